/*
 * Holds two shared Bucket instances with scaled capacities, and counts a channel's entries as the
 * size of its members collection.
 */
package unnamed;

public class Bucket {
   static final Bucket SMALL = new Bucket(1);
   static final Bucket LARGE = new Bucket(3);
   final int capacity;
   static final int DEFAULT_LIMIT = 20;

   Bucket(int capacity) {
      this.capacity = -65012999 * capacity;
   }

   public static int countEntries(ClanChannelData channel) {
      int count;
      count = channel.members.size();
      return count;
   }
}
