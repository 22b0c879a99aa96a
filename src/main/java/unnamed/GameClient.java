package unnamed;

/**
 * A definition read from two archives (set together by GameStateAccessor.setSources), with one
 * cache per archive; both caches are emptied with the other definition caches. A timed queue made
 * for it keeps each entry extraTicks ticks past its start plus duration.
 */
public class GameClient extends LinkedNode {
   public static Archive3 primaryArchive;
   public static Archive3 secondaryArchive;
   /**
    * Each archive has its own 64-entry cache, so a definition is cached per archive it came from.
    */
   public static LruCache primaryCache = new LruCache(64);
   public static LruCache secondaryCache = new LruCache(64);
   int extraTicks;
}
