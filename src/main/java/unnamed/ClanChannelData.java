/*
 * Holds one clan channel's decoded header fields and member list, and exposes them through the
 * RuneLite ClanChannel interface. The constructor decodes everything from a ByteBuffer via
 * decodeFields. After that, the member list changes only through the add and remove methods.
 * addMember and removeMember also post ClanMemberJoined or ClanMemberLeft through the client
 * callbacks, while the Unchecked and static variants post nothing. A cached array of member
 * positions in name-key order is shared state: each add or remove clears it, and
 * buildSortedIndices or sortedIndices rebuild it on next use. findMember relies on that cache for
 * a binary search, while findMemberIndex and indexOfName scan the list linearly by display text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;

public class ClanChannelData extends LinkedNode2 implements ClanChannel {
   /**
    * When true, each decoded member record carries a name string, and findMemberIndex and
    * indexOfName may run; when false, both throw. The decoders only ever set it to true, and the
    * constructor sets it before decoding.
    */
   boolean displayNamesEnabled;
   /**
    * Stored as the long read from the stream times a fixed constant, not as read.
    */
   public long key;
   public String name = null;
   public List members;
   public byte minRank;
   /**
    * Set by flag bit 1; when true, each member record begins with an 8-byte long that the decoders
    * read and discard.
    */
   boolean hasMemberIds;
   public static final int DEFAULT_INDEX = 0;
   /**
    * Null means stale. Each add and remove method in this class sets it to null, and the two
    * builders refill it on demand.
    */
   int[] sortedIndices;
   public byte maxRank;
   static {
      new BitSet(65536);
   }

   public static int countMembers(ClanChannelData channel) {
      return channel.members.size();
   }

   // Member indices ordered by display-name sort key; rebuilt lazily after changes.
   public int[] buildSortedIndices(int guard) {
      try {
         if(null == this.sortedIndices) {
            // getSortedIndices passes 585672594, which is below the 1004461425 threshold, so
            // neither guard check fires on that path.
            if(guard >= 1004461425) {
               throw new IllegalStateException();
            }

            // keys[i] and sortedIndices[i] start paired by position, and the sort receives both
            // arrays and the inclusive range 0 to length-1. Example: keys {b, a, c} with indices
            // {0, 1, 2} end as indices {1, 0, 2}, which are member positions in key order.
            String[] keys = new String[this.members.size()];
            this.sortedIndices = new int[this.members.size()];

            for(int i = 0; i < this.members.size(); ++i) {
               if(guard >= 1004461425) {
                  throw new IllegalStateException();
               }

               keys[i] = DisplayName.sortKey(((ClanMemberInfo)this.members.get(i)).nameHolder, -120170284);
               this.sortedIndices[i] = i;
            }

            Renderer.sortByKeysInt(keys, this.sortedIndices, 0, keys.length - 1, (byte)-43);
         }

         return this.sortedIndices;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ib.ak(" + ')');
      }
   }

   /**
    * Appends the member, clears the cache, then posts the join event, so listeners already see the
    * member in getMembers().
    */
   void addMember(ClanMemberInfo member, int guard) {
      try {
         this.members.add(member);
         this.sortedIndices = null;
         this.postMemberJoined(member);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ib.ag(" + ')');
      }
   }

   /**
    * The leave event is posted before the removal because postMemberLeft looks the member up by
    * index. After remove(), that index would name the next member or fall past the end.
    */
   void removeMember(int index, int guard) {
      this.postMemberLeft(index);

      try {
         this.members.remove(index);
         this.sortedIndices = null;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ib.az(" + ')');
      }
   }

   public int getMemberCount(int guard) {
      try {
         return this.members.size();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ib.av(" + ')');
      }
   }

   /**
    * Same list and cache update as addMember, but no join event is posted.
    */
   void addMemberUnchecked(ClanMemberInfo member) {
      this.members.add(member);
      this.sortedIndices = null;
   }

   void decodeFields(ByteBuffer buffer, byte guard) {
      try {
         // Flag bits: 1 marks per-member ids, 2 enables names, and 4 means an explicit version
         // byte follows; without bit 4 the version stays 2. Example: flags 5 sets hasMemberIds,
         // reads a version byte and leaves displayNamesEnabled unchanged.
         int flags = buffer.readUByte((byte)41);
         if(0 != (flags & 1)) {
            // The constructor passes -44, so no guard >= 15 branch in this method is taken on that
            // path.
            if(guard >= 15) {
               return;
            }

            this.hasMemberIds = true;
         }

         if(0 != (flags & 2)) {
            if(guard >= 15) {
               throw new IllegalStateException();
            }

            this.displayNamesEnabled = true;
         }

         int version = 2;
         if((flags & 4) != 0) {
            if(guard >= 15) {
               throw new IllegalStateException();
            }

            version = buffer.readUByte((byte)-90);
         }

         // hash is not declared in this class, so it is inherited from LinkedNode2 or above. It is
         // stored as read, while key is scaled.
         this.hash = buffer.readLong(-1842374787);
         this.key = buffer.readLong(537191439) * -7223120255832776831L;
         this.name = ByteBuffer.readCStringStatic2(buffer, -347123913);
         // The value is read only to move past it; the stream is sequential, so every field must
         // be consumed in order even when it is unused.
         buffer.readBooleanFlag5(-2027205307);
         this.minRank = buffer.readByteRaw(-339466647);
         this.maxRank = buffer.readByteRaw(-2132926196);
         // The count is an unsigned 16-bit value, so at most 65535 member records follow.
         int count = buffer.readUShort(357625833);
         if(count > 0) {
            if(guard >= 15) {
               return;
            }

            // Each record is inserted at index i, which equals the list's current size, so members
            // keep stream order.
            this.members = new ArrayList(count);

            for(int i = 0; i < count; ++i) {
               if(guard >= 15) {
                  throw new IllegalStateException();
               }

               ClanMemberInfo member = new ClanMemberInfo();
               // Per-record layout: an optional discarded long, an optional name, a rank byte, and
               // an unsigned 16-bit world value stored times a fixed constant. From version 3 on,
               // a trailing flag follows that is read and dropped.
               if(this.hasMemberIds) {
                  if(guard >= 15) {
                     throw new IllegalStateException();
                  }

                  buffer.readLong(-1707916904);
               }

               if(this.displayNamesEnabled) {
                  if(guard >= 15) {
                     throw new IllegalStateException();
                  }

                  member.nameHolder = new DisplayName(ByteBuffer.readCStringStatic2(buffer, -1550465849));
               }

               member.rankIndex = buffer.readByteRaw(697605653);
               member.worldId = buffer.readUShort(1320424859) * 1009140281;
               if(version >= 3) {
                  buffer.readBooleanFlag5(-2083946153);
               }

               this.members.add(i, member);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ib.ah(" + ')');
      }
   }

   public void postMemberJoined(ClanMemberInfo member) {
      ClientHolder.instance.getCallbacks().post(new ClanMemberJoined(this, member));
   }

   public void postMemberLeft(int index) {
      ClanMemberInfo member = (ClanMemberInfo)this.getMembers().get(index);
      ClientHolder.instance.getCallbacks().post(new ClanMemberLeft(this, member));
   }

   /**
    * Builds the same cache as buildSortedIndices, without guard checks or error wrapping. Both
    * write the shared sortedIndices field, so whichever runs first after a change does the work.
    */
   public int[] sortedIndices() {
      if(null == this.sortedIndices) {
         String[] keys = new String[this.members.size()];
         this.sortedIndices = new int[this.members.size()];

         for(int i = 0; i < this.members.size(); ++i) {
            keys[i] = DisplayName.sortKey(((ClanMemberInfo)this.members.get(i)).nameHolder, 1311152590);
            this.sortedIndices[i] = i;
         }

         Renderer.sortByKeysInt(keys, this.sortedIndices, 0, keys.length - 1, (byte)-19);
      }

      return this.sortedIndices;
   }

   /**
    * Reads the same layout, in the same order, as decodeFields, with no guard checks and without
    * wrapping errors.
    */
   void decodeLegacy(ByteBuffer buffer) {
      int flags = buffer.readUByte((byte)-20);
      if(0 != (flags & 1)) {
         this.hasMemberIds = true;
      }

      if(0 != (flags & 2)) {
         this.displayNamesEnabled = true;
      }

      int version = 2;
      if((flags & 4) != 0) {
         version = buffer.readUByte((byte)89);
      }

      this.hash = buffer.readLong(-1684915550);
      this.key = buffer.readLong(1043933345) * -7223120255832776831L;
      this.name = ByteBuffer.readCStringStatic2(buffer, 1579531551);
      buffer.readBooleanFlag5(-1963408969);
      this.minRank = buffer.readByteRaw(-1536963227);
      this.maxRank = buffer.readByteRaw(-1578753919);
      int count = buffer.readUShort(1531756397);
      if(count > 0) {
         this.members = new ArrayList(count);

         for(int i = 0; i < count; ++i) {
            ClanMemberInfo member = new ClanMemberInfo();
            if(this.hasMemberIds) {
               buffer.readLong(648095204);
            }

            if(this.displayNamesEnabled) {
               member.nameHolder = new DisplayName(ByteBuffer.readCStringStatic2(buffer, -871510959));
            }

            member.rankIndex = buffer.readByteRaw(1046219842);
            member.worldId = buffer.readUShort(513651907) * 1009140281;
            if(version >= 3) {
               buffer.readBooleanFlag5(-1973844125);
            }

            this.members.add(i, member);
         }

      }
   }

   // Binary search over the members sorted by normalized name.
   @Override
   public ClanChannelMember findMember(String displayName) {
      // A name that normalizes to null ends the search at once with null.
      String normalized = (new DisplayName(displayName, Slot.loginType)).normalizedName();
      if(normalized == null) {
         return null;
      } else {
         List memberList = this.getMembers();
         // The halving search assumes this order agrees with compareTo on each member's normalized
         // name.
         int[] order = this.getSortedIndices();
         int low = 0;
         int high = order.length - 1;

         while(low <= high) {
            // The unsigned shift halves low + high correctly even if the sum passes
            // Integer.MAX_VALUE. Example: with 5 members, low 0 and high 4 give mid 2; a member
            // name below the target then moves low to 3.
            int mid = low + high >>> 1;
            ClanMemberInfo member = (ClanMemberInfo)memberList.get(order[mid]);
            int comparison = member.getNameHolder().normalizedName().compareTo(normalized);
            if(comparison < 0) {
               low = mid + 1;
            } else {
               // Here the comparison is 0, an exact match on the normalized name.
               if(comparison <= 0) {
                  return member;
               }

               high = mid - 1;
            }
         }

         return null;
      }
   }

   public static LinkedNode2 lookupChannel(LinkedLookup registry, long id) {
      return null == registry?registry.first():LinkedLookup.get(registry, id);
   }

   void removeMemberUnchecked(int index) {
      this.members.remove(index);
      this.sortedIndices = null;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public List getMembers() {
      return this.members;
   }

   /**
    * Scans each member's display text case-insensitively, so it does not depend on the sort cache.
    * It returns the first matching position, the kind of index removeMember takes, or -1.
    */
   public int findMemberIndex(String displayName, int guard) {
      try {
         if(!this.displayNamesEnabled) {
            throw new RuntimeException("Displaynames not available");
         } else {
            for(int i = 0; i < this.members.size(); ++i) {
               if(guard <= -1942322344) {
                  throw new IllegalStateException();
               }

               if(((ClanMemberInfo)this.members.get(i)).nameHolder.getDisplayText(417590657).equalsIgnoreCase(displayName)) {
                  if(guard <= -1942322344) {
                     throw new IllegalStateException();
                  }

                  return i;
               }
            }

            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ib.ae(" + ')');
      }
   }

   /**
    * Static removal that clears the cache and posts no leave event.
    */
   public static void removeMemberFrom(ClanChannelData channel, int index) {
      channel.members.remove(index);
      channel.sortedIndices = null;
   }

   /**
    * displayNamesEnabled is set before decoding, so member names are read whether or not flag bit
    * 2 is present. A malformed stream makes this constructor throw.
    */
   public ClanChannelData(ByteBuffer buffer) {
      this.displayNamesEnabled = true;
      this.decodeFields(buffer, (byte)-44);
   }

   /**
    * Used by findMember. The guard value it passes lets buildSortedIndices run normally.
    */
   public int[] getSortedIndices() {
      return this.buildSortedIndices(585672594);
   }

   /**
    * Same scan as findMemberIndex, without guard checks or error wrapping.
    */
   public int indexOfName(String displayName) {
      if(!this.displayNamesEnabled) {
         throw new RuntimeException("Displaynames not available");
      } else {
         for(int i = 0; i < this.members.size(); ++i) {
            if(((ClanMemberInfo)this.members.get(i)).nameHolder.getDisplayText(1633470833).equalsIgnoreCase(displayName)) {
               return i;
            }
         }

         return -1;
      }
   }
}
