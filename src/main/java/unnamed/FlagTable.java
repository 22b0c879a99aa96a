/*
 * Reads every file of one archive group into frame readers indexed by file id, all sharing one int
 * table loaded from a second archive, and answers flag queries per index from them. Static helpers
 * repeat a character into a string, report whether MidiManager has selected entries, and pass id
 * lookups to AnimationDef.
 */
package unnamed;

public class FlagTable extends LinkedNode {

   public static final int SENTINEL_ID = -2;

   static final int DEFAULT_SIZE = 47;

   static int loadedCount;

   public static final int MAX_COUNT = 48;

   static final int SMALL_SIZE = 22;

   public static final int BIT_WIDTH = 15;

   static final int BIT_DEPTH = 15;

   FrameTableReader[] entries;

   static final int LARGE_SIZE = 50;

   /**
    * Gives count copies of ch. A count of 0 returns an empty string whatever guard is, and any
    * positive count needs a negative guard. Every failure, a negative count included, is rethrown
    * through ErrorHelper.
    */
   public static String repeatChar(char ch, int count, byte guard) {
		try {
			char[] chars = new char[count];

			for(int i = 0; i < count; ++i) {
				if(guard >= 0) {
					throw new IllegalStateException();
				}

				chars[i] = ch;
			}

			return new String(chars);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "fe.aa(" + ')');
		}
	}

   public boolean isEnabledAt(int index) {
      return this.isFlagSet(index, 1231207598);
   }

   /**
    * dummy is ignored. A null or out-of-range entry throws, and here the exception is wrapped by
    * ErrorHelper, while hasFlag and hasFlagAlt let it escape unwrapped.
    */
   public boolean isFlagSet(int index, int dummy) {
      try {
         return this.entries[index].hasFlag5;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "fe.ag(" + ')');
      }
   }

   /**
    * Entries are indexed by file id, so ids the group doesn't list stay null. The table id is
    * big-endian in the first two bytes of the first file read, e.g. 0x01, 0x2C gives 300, and that
    * one table is shared by every reader.
    */
   FlagTable(Archive3 archive, Archive3 tableArchive, int group) {
      this.entries = new FrameTableReader[archive.countEntries(group, -532144643)];
      IntTableData tableData = null;
      int[] fileIds = archive.listIndices(group, (byte)50);
      for(int i = 0; i < fileIds.length; i++) {
         byte[] data = archive.readEntry(group, fileIds[i], 584982574);
         if(null == tableData) {
            int tableId = (data[0] & 255) << 8 | data[1] & 255;
            tableData = new IntTableData(tableId, tableArchive.readBlock(tableId, 0, -1209533637));
         }
         this.entries[fileIds[i]] = new FrameTableReader(data, tableData);
      }
   }

   public boolean hasFlag(int index) {
      return this.entries[index].hasFlag5;
   }

   public boolean hasFlagAlt(int index) {
      return this.entries[index].hasFlag5;
   }

   public static FlagTable getInstance(int id) {
      return AnimationDef.getFrameGroup(id);
   }

   /**
    * True only when selectedEntries is non-empty; in that case check must equal the expected
    * constant, or a wrapped IllegalStateException is thrown.
    */
   public static boolean isQueueEmpty(int check) {
		try {
			boolean result = false;
			if(!MidiManager.selectedEntries.isEmpty()) {
				if(check != -181635512) {
					throw new IllegalStateException();
				}

				result = true;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "fe.aw(" + ')');
		}
	}
}
