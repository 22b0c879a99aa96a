/*
 * Delegates index lookups to a wrapped ObjectCollection, and each lookup method passes its own
 * fixed byte to indexOf. Static helpers sit alongside it. applyLighting shifts per-face byte
 * values of a model by a sampled curve value, containsName tests an archive for the hash of a
 * lowercased name, and isPresent inverts a controller's sequence check.
 */
package unnamed;

public class IndexMapper implements ListLookup
{
    /**
     * Set once by a constructor, which receives a ValueStore; every lookup method reads it.
     */
    public final ObjectCollection source;
    static int instanceCount;


    public int mapIndex(int rawIndex)
    {
        return source.indexOf(rawIndex, (byte) -56);
    }

    /**
     * Same delegation as mapIndex with a different byte; salt is not read. A RuntimeException from
     * indexOf comes back wrapped with a method tag.
     */
    public int lookup(int rawIndex, int salt)
    {
        try
        {
            return source.indexOf(rawIndex, (byte) 59);
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tv.ak(" + ')');
        }
    }

    public int mapIndexAlt(int rawIndex)
    {
        return source.indexOf(rawIndex, (byte) 11);
    }

    public int mapIndexOther(int rawIndex)
    {
        return source.indexOf(rawIndex, (byte) 102);
    }

    IndexMapper(ValueStore source)
    {
        this.source = source;
    }

    public static void applyLighting(ModelData2 lighting, MayaAnimation anim, int time)
    {
        if (lighting == null)
            lighting.getUvBufferOffset();
        IntTableData data = anim.header;
        // Only header entries keyed 5 are applied, and only when the first secondary track exists
        // and the model has both face arrays.
        for (int i = 0; i < data.entryCount * -1233104955; i++)
        {
            if (data.entryKeys[i] == 5 && anim.secondaryTracks != null && anim.secondaryTracks[i] != null && anim.secondaryTracks[i][0] != null && lighting.faceGroups != null && lighting.faceTransparencies != null)
            {
                KeyframeCurve format = anim.secondaryTracks[i][0];
                for (int q = 0; q < data.entryTables[i].length; q++)
                {
                    int p = data.entryTables[i][q];
                    // A group index past the end of faceGroups is skipped instead of failing.
                    if (p < lighting.faceGroups.length)
                    {
                        int k = lighting.faceGroups[p].length;
                        for (int i2 = 0; i2 < k; i2++)
                        {
                            int u = lighting.faceGroups[p][i2];
                            // The stored byte is read unsigned. From 200, a sample of 0.5 gives
                            // 200 + 127.5, truncated to 327 and clamped to 255. From 100, a sample
                            // of -1 gives -155, clamped to 0.
                            int v = (int) ((lighting.faceTransparencies[u] & 0xff) + format.sampleAt(time, 1037730495) * 255.0F);
                            if (v < 0)
                            {
                                v = 0;
                            }
                            else if (v > 255)
                            {
                                v = 255;
                            }

                            lighting.faceTransparencies[u] = (byte) v;
                        }
                    }
                }
            }
        }
    }

    public static boolean containsName(Archive3 index, String name)
    {
        if (index == null)
            index.ensureReady();
        // The name is lowercased before hashing, so case differences as toLowerCase defines them
        // do not matter. The hash picks an entry from groupNames, and that result is passed to
        // hasEntry.
        String lowerName = name.toLowerCase();
        return index.hasEntry(IntHashTable.lookupStatic(index.groupNames, HslColour.hashString(lowerName, 2059203940), 1375097570), -1517200498);
    }
    static final int MAX_INDEX = 34;

    public IndexMapper(AbstractRecordSet records)
    {
        this(new ValueStore(records));
    }
    public static boolean isPresent(SpotAnimation animation)
    {
        return !AnimationController.hasSequenceOf(animation.controller, -888296827);
    }
}
