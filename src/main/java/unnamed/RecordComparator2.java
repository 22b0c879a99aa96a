/*
 * Orders TileSize records by ascending tile count, and holds two static loaders. loadRecords polls
 * a network download, then parses it into a sorted LoaderEntry table; it keeps its progress in
 * LoaderEntry.pendingLoad, so callers call it repeatedly until it returns true. loadArchive reads
 * one archive file and hands its bytes to StreamUtil. Most compare variants call compareRecords,
 * and the equality variants use Object identity.
 */
package unnamed;

import java.net.URL;
import java.util.Comparator;

public class RecordComparator2
implements Comparator {
    static final int KEY_A = 75;
    static final int KEY_B = 1076101384;
    static final int KEY_C = 25;
    public static final int VERSION = 6;

    // Starts the download on the first call; returns true once the entries are parsed and sorted.
    static boolean loadRecords(byte check) {
        try {
            try {
                if (null == LoaderEntry.pendingLoad) {
                    // A check of 31 or more throws before any download is queued.
                    if (check >= 31) {
                        throw new IllegalStateException();
                    }
                    LoaderEntry.pendingLoad = SceneRefresher.connector.enqueue(new URL(Trig.label), (byte)87);
                    return false;
                }
                // Until the request reports done, each call returns false at once and leaves
                // pendingLoad in place for the next poll.
                if (!LoaderEntry.pendingLoad.isDone((byte)-14)) {
                    return false;
                }
                byte[] records = LoaderEntry.pendingLoad.getData((byte)-9);
                ByteBuffer buffer = new ByteBuffer(records);
                // The leading int is read and discarded so the buffer is positioned at the entry
                // count.
                buffer.readInt((byte)-2);
                // The count is an unsigned short, so there are at most 65535 entries. It is stored
                // scaled and read back through a second constant to size the array and bound the
                // loop.
                LoaderEntry.entryCount = buffer.readUShort(1426247009) * -1488244755;
                IntHashTable.cachedEntries = new LoaderEntry[LoaderEntry.entryCount * 1178109413];
                for (int k = 0; k < 1178109413 * LoaderEntry.entryCount; ++k) {
                    LoaderEntry entry = IntHashTable.cachedEntries[k] = new LoaderEntry();
                    // Each record is read in a fixed order: unsigned short id, int properties, two
                    // strings for host and activity, unsigned byte location, then signed short
                    // population.
                    entry.id = buffer.readUShort(1404784368) * -1303500929;
                    entry.properties = buffer.readInt((byte)-61) * 743149367;
                    entry.host = ByteBuffer.readCStringStatic2(buffer, -1962007566);
                    entry.activity = ByteBuffer.readCStringStatic2(buffer, 354774734);
                    entry.location = buffer.readUByte((byte)22) * 1033205887;
                    entry.population = buffer.readSignedShort(1156269875) * 146001391;
                    entry.resolve(-1);
                    // index keeps each entry's position in download order, which the sort below
                    // rearranges.
                    entry.index = k * -526178009;
                }
                // Sorts the whole array, indexes 0 through length - 1 inclusive, together with
                // LoaderEntry.keys and values. Clearing pendingLoad afterwards means the next call
                // starts a fresh download.
                LoaderEntry.sortEntries(IntHashTable.cachedEntries, 0, IntHashTable.cachedEntries.length - 1, LoaderEntry.keys, LoaderEntry.values, -1056972390);
                LoaderEntry.pendingLoad = null;
                return true;
            }
            catch (Exception exception) {
                // Any Exception from the block lands here, including a bad URL, a parse failure or
                // the IllegalStateException from the check test. It is printed, pendingLoad is
                // cleared so the next call starts over, and the result is false.
                exception.printStackTrace();
                LoaderEntry.pendingLoad = null;
                return false;
            }
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gv.ak(").append(')').toString());
        }
    }

    public static boolean loadArchive(Archive3 archive, int archiveId, int check) {
        try {
            byte[] data = Archive3.readFile(archive, archiveId, (byte)127);
            // Missing data returns false; with a check of -1684678759 or more it throws
            // instead.
            if (data == null) {
                if (check >= -1684678759) {
                    throw new IllegalStateException();
                }
                return false;
            }
            // The file's bytes go to StreamUtil.storeBytes, and true means they were handed over.
            StreamUtil.storeBytes(data, 1471828694);
            return true;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gv.af(").append(')').toString());
        }
    }

    RecordComparator2() {
    }

    /**
     * Both arguments must be TileSize; anything else fails the cast and is rethrown wrapped with
     * the gv.compare tag.
     */
    @Override
    public int compare(Object object, Object object2) {
        try {
            return this.compareRecords((TileSize)object, (TileSize)object2, (byte)0);
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gv.compare(").append(')').toString());
        }
    }

    /**
     * Subtracts the tile counts, so a smaller count sorts first: counts 4 and 9 give -5, which
     * puts the first record ahead.
     */
    int compareRecords(TileSize tileSize1, TileSize tileSize2, byte check) {
        try {
            return tileSize1.getTileCount(93143085) - tileSize2.getTileCount(93143085);
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gv.ak(").append(')').toString());
        }
    }

    /**
     * Uses Object identity, so two separate comparator instances are never equal.
     */
    @Override
    public boolean equals(Object object) {
        try {
            return super.equals(object);
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gv.equals(").append(')').toString());
        }
    }

    public int compareObjects(Object a, Object b) {
        return this.compareRecords((TileSize)a, (TileSize)b, (byte)0);
    }

    public boolean isSameObject(Object a) {
        return super.equals(a);
    }

    public boolean isSameInstance(Object a) {
        return super.equals(a);
    }

    public boolean isIdentical(Object a) {
        return super.equals(a);
    }

    int compareTileCounts(TileSize a, TileSize b) {
        return a.getTileCount(93143085) - b.getTileCount(93143085);
    }

    int diffTileCounts(TileSize a, TileSize b) {
        return a.getTileCount(93143085) - b.getTileCount(93143085);
    }

    public int compareObjectsAlt(Object a, Object b) {
        return this.compareRecords((TileSize)a, (TileSize)b, (byte)0);
    }

    public static int compareEntries(RecordComparator2 comparator, Object left, Object right) {
        if(comparator == null) {
            return comparator.compareObjects(left, left);
        }
        return comparator.compareRecords((TileSize) left, (TileSize) right, (byte) 0);
    }

}
