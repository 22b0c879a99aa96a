/*
 * Computes a heading on a 2048-unit circle from an actor's position to a target point, first
 * carrying the target between camera-local and world coordinates when the two curve helpers name
 * different worlds. Vectors come from MayaThreadFactory.obtainVector and are handed back with
 * recycle once the angle is known. The two small helpers below copy or test single fields.
 */
package unnamed;

public class Angles {

    public static final int maxEntries = 40000;

    /**
     * Origin is the actor's position with y forced to 0. World id 0 means no camera: if only
     * from's id is 0, the point goes through to's camera with localToWorld; if only to's id is 0,
     * it goes through from's camera with worldToLocal; if both are nonzero, it goes to world
     * through to's camera and then back to local through from's camera.
     */
    static int computeAngle(EntityEffects actor, CurveHelper from, CurveHelper to, int x, int y, int check) {
        try {
            Vector3 origin = MayaThreadFactory.obtainVector(actor.RightArrow * -1254596105, 0.0F, actor.positionZ * -1009984759, (byte) -33);
            Vector3 target;
            if (1674941469 * from.worldId != 1674941469 * to.worldId) {
                if (0 == from.worldId * 1674941469)
                    target = ((Camera) Scene.scene.worldEntities.lookup(to.worldId * 1674941469)).localToWorld(x, y, -1368737079);
                else if (0 == 1674941469 * to.worldId) {
                    if (check <= 854292891)
                        throw new IllegalStateException();
                    target = ((Camera) Scene.scene.worldEntities.lookup(from.worldId * 1674941469)).worldToLocal(x, y, 172968906);
                } else {
                    Camera toActor = (Camera) Scene.scene.worldEntities.lookup(1674941469 * to.worldId);
                    Camera fromActor = (Camera) Scene.scene.worldEntities.lookup(1674941469 * from.worldId);
                    Vector3 sample = toActor.localToWorld(x, y, -840654472);
                    target = fromActor.worldToLocal((int) sample.x, (int) sample.z, 1589175229);
                    // The intermediate world-space vector is only needed for the second
                    // conversion, so it is recycled here.
                    sample.recycle(1907643862);
                }
            } else {
                target = MayaThreadFactory.obtainVector(x, 0.0F, y, (byte) -12);
            }

            // 325.949... = 2048 / (2 * PI): maps the angle onto 2048 units per turn
            int angle = -1;
            int deltaX = (int) (origin.x - target.x);
            int deltaY = (int) (origin.z - target.z);
            // When both deltas are zero the points coincide, no direction exists, and the result
            // stays -1.
            if (0 == deltaX) {
                if (check <= 854292891)
                    throw new IllegalStateException();
                if (0 != deltaY) {
                    if (check <= 854292891)
                        throw new IllegalStateException();
                    // atan2(dx, dy) measures from +z toward +x; dx 0 and dy -5 give PI, about 1024
                    // units or half a turn, and & 0x7ff folds negatives, so -512 becomes 1536.
                    angle = (int) (Math.atan2(deltaX, deltaY) * 325.94932345220167) & 0x7ff;
                }
            } else
                angle = (int) (Math.atan2(deltaX, deltaY) * 325.94932345220167) & 0x7ff;

            origin.recycle(2138671850);
            target.recycle(1925259123);
            return angle;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lk.cd(" + ')');
        }
    }

    /**
     * Stores counterZ, times a constant, into savedCounter.
     */
    public static void syncFlag(TextureBank bank) {
        bank.savedCounter = -896229749 * bank.counterZ;
    }

    public static boolean hasValue(DisplayName displayName) {
        return null != displayName.key;
    }

    /**
     * Constructing the class throws, so only its static members are used.
     */
    Angles() throws Throwable {
        throw new Error();
    }
}
