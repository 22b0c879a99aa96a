package unnamed;

/**
 * The archives animation sequences are read from: the config archive (group 12 holds the
 * sequence definitions), the frame archive, the skeletal animation archive and the skeleton base
 * archive that frames and skeletal sequences are built from. Set once the archives are open.
 */
public class CacheRoot {

   /**
    * All four are null until the archives are open; read them only after that.
    */
   public static Archive3 configArchive;

   public static Archive3 frameArchive;

   public static Archive3 sequenceArchive;

   public static Archive3 baseArchive;

   CacheRoot() throws Throwable {
      throw new Error();
   }
}
