/*
 * Static scene helpers: queuing a ground item on a tile, fixed-point rotation by sine and cosine
 * pairs, float scaling formulas and a logarithmic scale. addLocation fills in a GroundItem,
 * appends it to the scene's queue for that plane, x and y (creating the queue on first use), then
 * calls Opcode2.queueDrawCall for that tile. The constructor always throws, so the class is never
 * instantiated.
 */
package unnamed;

public class SceneUtil {

    public static final int MAX_LEVEL = 8;
    static final int SCRATCH_SIZE = 151;
    static int scratchCounter;

    static void addLocation(CurveHelper scene, int plane, int x, int y, int someIndex, int count, int flags, int wx, int wy, int hash, boolean flag, byte check) {
        try {
            GroundItem item = new GroundItem();
            item.itemIndex = someIndex * -430590567;
            int c = count * -1329750057;
            item.notifyQuantityChanged(c * -1736653849);
            item.countIndex = c;
            item.setFlags(flags, 317035601);
            item.visibleTime = 1511522651 * (wx + client.gameCycle * -601288915);
            item.despawnBase = 1785931029 * (-601288915 * client.gameCycle + wy);
            item.ownership = hash * 791450657;
            item.privateOwned = flag;
            // Queues are created lazily per tile, so a tile that has never received an item holds
            // null rather than an empty queue.
            if (scene.queues[plane][x][y] == null)
                scene.queues[plane][x][y] = new LinkedQueue();
            scene.queues[plane][x][y].add(item);
            Opcode2.queueDrawCall(plane, x, y, 632922540);
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ErrorHelper.wrapException with a fixed tag
            // string.
            throw ErrorHelper.wrapException(e, "fg.es(" + ')');
        }
    }

    static final int rotateX(int x, int z, int sinX, int cosX)
    {
        // The trigonometric factors are scaled by 65536, and the shift right by 16 returns the
        // result to the input's scale; for example, x 100, z 0, sinX 65536 gives 100.
        return sinX * x + z * cosX >> 16;
    }

    static final int rotateXAlt(int x, int z, int sinX, int cosX)
    {
        return sinX * x + z * cosX >> 16;
    }

    static final int rotateY(int y, int z, int sinY, int cosY)
    {
        return sinY * z - cosY * y >> 16;
    }

    static final int rotateYAlt(int y, int z, int sinY, int cosY)
    {
        return sinY * z - cosY * y >> 16;
    }

    public static final float toScaledFloat(float value) {
        return 150.75377f / (value - 1.0100503f) / 14925.0f / 1.0100503f;
    }

    static final float crossProductFloat(float x1, float y1, float x2, float y2)
    {
        // Two-dimensional cross product; its sign tells which side of the first vector the second
        // one lies on, and zero means the two are parallel.
        return x1 * y2 - y1 * x2;
    }

    public static int decorTypeOf(TileDecor def) {
        return def.decorType * -1325068223;
    }

    SceneUtil() throws Throwable {
        // Always throws, so no instance can exist.
        throw new Error();
    }

    static final int rotateZ(int x, int y, int sinZ, int cosZ)
    {
        return sinZ * y - cosZ * x >> 16;
    }

    public static final float toScaledFloatAlt(float value) {
        return 150.75377f / (value - 1.0100503f) / 14925.0f / 1.0100503f;
    }

    public static final float toScaledFloatAlt21(float value) {
        return 150.75377f / (value - 1.0100503f) / 14925.0f / 1.0100503f;
    }

    public static void applyTexture(Model2 texture, int x, float y) {
        if (texture == null) texture.setup(x,y,x);
        int t = texture.sample(x,y, 127, (byte) 97);
        texture.textureColor = -1198010238 * Model2.lookupTable[t];
    }

    static int logScale(int value, int reference) {
        try {
            // Dividing the natural log by ScriptStack.logBase gives a log in that base;
            // subtracting 7 and multiplying by 256 gives 8 fractional bits. A value of 0 yields
            // negative infinity, which the cast turns into Integer.MIN_VALUE, and a negative value
            // yields NaN, which the cast turns into 0.
            return (int) ((Math.log(value) / ScriptStack.logBase - 7.0D) * 256.0D);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "fg.ba(" + ')');
        }
    }

}
