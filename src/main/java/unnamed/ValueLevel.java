/*
 * Defines five ValueLevel instances wrapping one scaled int: NONE in its initializer and four more
 * in the static block. worldMap is shared static state, which DrawDispatcher.resetGameState sets
 * to null. updateInteractions steps through every entity of every world view each call. For each
 * one it sets the camera target, points the frame sound player at the entity's tile, and advances
 * or ends the primary and secondary animations. loadDefinition serves IntArrayHolder instances
 * from a cache backed by an archive, and createBackend picks a Renderer implementation.
 */
package unnamed;

import java.util.Iterator;

public class ValueLevel implements Indexed {

    static final ValueLevel NONE = new ValueLevel(0);

    static final float HALF_SCALE = 0.5F;
    final int value;
    public static final int DEFAULT_SIZE = 10;
    static final ValueLevel LOW;
    static final ValueLevel MEDIUM;
    static final ValueLevel HIGH;
    static final ValueLevel MAXIMUM;
    public static final int DEFAULT_PADDING = 16;

    static LogSink worldMap;
    static int frameCounter;
    static final int HASH_SEED = 1076101519;

    @Override
    public int getIndexChecked(int check) {
        try {
            return 1249352911 * this.value;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ca.ag(" + ')');
        }
    }

    @Override
    public int getIndexAlt() {
        return 1249352911 * this.value;
    }

    @Override
    public int getIndexAlt2() {
        return 1249352911 * this.value;
    }

    @Override
    public int getIndex() {
        // The constant here differs from the one in getIndexChecked, getIndexAlt and getIndexAlt2.
        return 553553360 * this.value;
    }

    ValueLevel(int i) {
        this.value = 893119023 * i;
    }

    static void updateInteractions(byte check) {
        try {
            Iterator iterator = client.worldViews.iterator();

            while (iterator.hasNext()) {
                if (check == -1) {
                    throw new IllegalStateException();
                }

                CurveHelper curveHelper = (CurveHelper) iterator.next();

                for (int i = 0; i < curveHelper.ids.getSize((byte) 43); ++i) {
                    if (check == -1) {
                        return;
                    }

                    int id = IntStack.getChecked(curveHelper.ids, i, (byte) 104);
                    Camera camera = (Camera) curveHelper.entities.get(id);
                    if (null != camera) {
                        if (check == -1) {
                            return;
                        }

                        // Entities with no camera skip the rest of this body, so they are never
                        // targeted and never cleared.
                        camera.setTarget(-1675823537 * client.cycle, -185821699);
                    } else {
                        continue;
                    }

                    // The sound player's target stays on this entity's view and tile while both
                    // animations are checked, and is cleared at the end of this body.
                    Packet.frameSoundPlayer.applyTarget(curveHelper, camera.getTileX(527100376), camera.getTileY(189745805), false, 1415794631);
                    if (AnimationController.getSequenceOf(camera.animation, -1894763174) != null) {
                        if (check == -1) {
                            return;
                        }

                        // Animation work runs only when a sequence exists and its lookup is not
                        // -1.
                        if (AnimationController.getSequenceOf(camera.animation, 1663193010).lookup(466080322) != -1) {
                            if (check == -1) {
                                throw new IllegalStateException();
                            }

                            // While the sequence delay is positive it only counts down. The flag test
                            // waits until the delay reaches zero.
                            if (526957175 * camera.sequenceDelay > 0) {
                                camera.sequenceDelay -= -810074297;
                            } else if (0 != (CursorWalker.computeFlags(camera.animation, 1, Packet.frameSoundPlayer) & 2)) {
                                if (check == -1) {
                                    throw new IllegalStateException();
                                }

                                AnimationController.clearSequenceOf(camera.animation, -94627265);
                                camera.secondaryAnim.resetFrameAndTimer(461909079);
                            }
                        }
                    }

                    if (AnimationController.getSequenceOf(camera.secondaryAnim, 1314145926) != null) {
                        if (check == -1) {
                            throw new IllegalStateException();
                        }

                        if (AnimationController.getSequenceOf(camera.secondaryAnim, 1519812108).lookup(-554248240) != -1) {
                            if (check == -1) {
                                throw new IllegalStateException();
                            }

                            // The secondary animation has no delay countdown, and bit 2 only
                            // resets its frame and timer.
                            if (0 != (CursorWalker.computeFlags(camera.secondaryAnim, 1, Packet.frameSoundPlayer) & 2)) {
                                if (check == -1) {
                                    throw new IllegalStateException();
                                }

                                camera.secondaryAnim.resetFrameAndTimer(461909079);
                            }
                        }
                    }

                    Packet.frameSoundPlayer.clearTarget(2084058832);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ca.bq(" + ')');
        }
    }

    static {
        LOW = new ValueLevel(1);
        MEDIUM = new ValueLevel(2);
        HIGH = new ValueLevel(3);
        MAXIMUM = new ValueLevel(4);
    }

    /**
     * Returns the cached holder for id i if one exists. Otherwise it reads file i of group 9 from
     * the archive. When no bytes exist, an undecoded holder is still registered and cached, so
     * later calls for that id do not go to the archive again.
     */
    public static IntArrayHolder loadDefinition(int i, byte check) {
        try {
            IntArrayHolder intArrayHolder = (IntArrayHolder) IntArrayHolder.cache.get(i);
            if (intArrayHolder != null) {
                if (check != -9) {
                    throw new IllegalStateException();
                } else {
                    return intArrayHolder;
                }
            } else {
                byte[] bytes = IntArrayHolder.archive.getFile(9, i, 584982574);
                intArrayHolder = new IntArrayHolder();
                intArrayHolder.sourceId = -1080240607 * i;
                if (bytes != null) {
                    if (check != -9) {
                        throw new IllegalStateException();
                    }

                    intArrayHolder.decodeFrom(new ByteBuffer(bytes), (byte) 51);
                }

                IntArrayHolder.register(intArrayHolder, (byte) 12);
                IntArrayHolder.cache.put(intArrayHolder, i);
                return intArrayHolder;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ca.az(" + ')');
        }
    }

    public static Renderer createBackend(byte b) {
        try {
            try {
                // Any Throwable from the FrameLimiter constructor, including an Error, falls back
                // to a TimingBuffer, so this method always returns a Renderer.
                return new FrameLimiter();
            } catch (Throwable e) {
                return new TimingBuffer();
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ca.ar(" + ')');
        }
    }

}
