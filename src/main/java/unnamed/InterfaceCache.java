package unnamed;

/**
 * Holds the interface table: the one NodeTable of loaded widget groups that the client builds
 * while loading and that scripts, menus and the renderer look widgets up in.
 */
public class InterfaceCache {
   /**
    * Static and shared, so replacing it changes the table every reader sees.
    */
   public static NodeTable cache;
}
