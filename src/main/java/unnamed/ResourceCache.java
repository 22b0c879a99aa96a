/*
 * Holds a shared LruCache built with 64 and some static helpers; the constructor always throws, so
 * the class is used only through static members.
 */
package unnamed;

public class ResourceCache extends LinkedNode {

  static final int SLOT_COUNT = 4;

  static final int BLOCK_SIZE = 32;

  static final int LEVEL = 4;

  public static LruCache cache = new LruCache(64);

  public static int[] getTimestamps(PathGrid grid) {
    return grid.timestamps;
  }

  ResourceCache() throws Throwable {
    throw new Error();
  }

  /**
   * Returns 2 whatever the arguments are.
   */
  static int computeStatus(int id, DefinitionCache context, boolean flag, byte check) {
    try {
      return 2;
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "oa.cv(" + ')');
    }
  }
}
