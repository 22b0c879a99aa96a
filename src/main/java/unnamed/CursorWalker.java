/*
 * Advances an animation controller's playback by a number of steps and reports the outcome as a
 * bit set. The bits are 1 when the position passed the end and was moved back, 2 when playback
 * should stop, 4 when the position moved at all, and 8 when the scaled frameStep equals -1. The
 * two computeFlags entry points handle a missing sequence and the cycle time, then pass the step
 * count to one of two stepping routines elsewhere, chosen by whether the sequence is skinned. The
 * advanceCursor and seekCursor methods read the controller's frame index and timer, step through
 * the sequence, and write the new state back in one call at the end.
 */
package unnamed;

public class CursorWalker
{
    /**
     * These bit values match the literals 0x1, 0x2, 0x4 and 0x8 that the methods below OR into
     * their results.
     */
    static final int FLAG_ADVANCED = 4;
    public static final int FLAG_FINISHED = 2;
    public static final int FLAG_WRAPPED = 1;
    public static final int FLAG_EMPTY = 8;
    
    /**
     * Without a sequence, the cycle time is reset to 0 and 0 is returned with no flags set.
     * Otherwise the cycle time is reset when the sequence has a frame group, or grown by steps
     * when it does not. The flags from the chosen stepping routine are then OR'd onto the possible
     * 8.
     */
    public static int computeFlags(final AnimationController controller, final int steps, final ResponseListener listener) {
        int flags = 0;
        if (!AnimationController.hasSequenceOf(controller, -547871024)) {
            AnimationController.setCycleTimeStatic(controller, 0, (short)256);
            return flags;
        }
        final AnimationDef animSequence = AnimationController.getSequenceOf(controller, 752228892);
        // Flag 8 is set only when the scaled frameStep equals -1, and the rest of the method still
        // runs after it.
        if (-1 == 780273437 * animSequence.frameStep) {
            flags |= 0x8;
        }
        if (animSequence.hasFrameGroup((byte)(-32))) {
            AnimationController.setCycleTimeStatic(controller, 0, (short)256);
        }
        else {
            AnimationController.setCycleTimeStatic(controller, controller.getCycleTimeAt(620507548) + steps, (short)256);
        }
        // Unskinned sequences go through CollisionMap3.stepAlongPath and skinned ones through
        // ColorDefinition.traverseRegion, and both receive the same steps and listener.
        if (!animSequence.isSkinned(-707819531)) {
            flags |= CollisionMap3.stepAlongPath(controller, steps, listener, (byte)86);
        }
        else {
            flags |= ColorDefinition.traverseRegion(controller, steps, listener, -550314696);
        }
        return flags;
    }
    
    /**
     * Follows the same flow as computeFlags, with its own scaling constants and check arguments.
     */
    public static int computeFlagsAlt(final AnimationController controller, final int steps, final ResponseListener listener) {
        int flags = 0;
        if (!AnimationController.hasSequenceOf(controller, 884942233)) {
            AnimationController.setCycleTimeStatic(controller, 0, (short)256);
            return flags;
        }
        final AnimationDef animSequence = AnimationController.getSequenceOf(controller, 545739500);
        if (-1 == -836205342 * animSequence.frameStep) {
            flags |= 0x8;
        }
        if (animSequence.hasFrameGroup((byte)25)) {
            AnimationController.setCycleTimeStatic(controller, 0, (short)256);
        }
        else {
            AnimationController.setCycleTimeStatic(controller, controller.getCycleTimeAt(546588811) + steps, (short)256);
        }
        if (!animSequence.isSkinned(1276374030)) {
            flags |= CollisionMap3.stepAlongPath(controller, steps, listener, (byte)(-59));
        }
        else {
            flags |= ColorDefinition.traverseRegion(controller, steps, listener, 2016059172);
        }
        return flags;
    }
    
    /**
     * Moves the frame index forward one unit per step. At the sequence's total span it wraps back
     * by the scaled frameStep and counts each wrap in the frame timer. The new index and timer are
     * stored together at the end.
     */
    static int advanceCursorForward(final AnimationController controller, int steps, final ResponseListener listener) {
        int flags = 0;
        final AnimationDef animSequence = AnimationController.getSequenceOf(controller, -1965677411);
        // When the scaled frameStep s is positive, steps is cut to a value in 1..s that is
        // congruent to the original modulo s, so long skips don't loop through whole cycles.
        // Example: s = 4 and steps = 10 give 10 - (9 / 4) * 4 = 2, while steps = 8 gives 4, not 0.
        if (780273437 * animSequence.frameStep > 0 && steps > 0) {
            steps -= (steps - 1) / (780273437 * animSequence.frameStep) * (animSequence.frameStep * 780273437);
        }
        int frameIndex = controller.getFrameGroupAt(-1431102927);
        int frameTime = controller.getFrameTimerAt(-557190630);
        // Once flag 2 is set the loop keeps stepping, but the listener is no longer told about new
        // indices.
        while (steps > 0) {
            --steps;
            ++frameIndex;
            flags |= 0x4;
            if (0 == (flags & 0x2) && null != listener) {
                listener.onScroll(animSequence, frameIndex, -630398320);
            }
            final int totalSpan = animSequence.getTotalSpan(-1509908899);
            // Reaching the span counts one more pass in frameTime and moves the index back by the
            // scaled frameStep. Example: with span 5 and step 2, index 4 plus one step gives 5, so
            // frameTime rises by one and the index becomes 3.
            if (frameIndex >= totalSpan) {
                ++frameTime;
                flags |= 0x1;
                frameIndex -= 780273437 * animSequence.frameStep;
                // Flag 2 is set when the timer reaches the scaled priority. It is also set when
                // the stepped-back index falls outside 0..span-1, and in that case the index
                // restarts at 0.
                if (frameTime >= animSequence.priority * -1013782557) {
                    flags |= 0x2;
                }
                if (frameIndex < 0 || frameIndex >= totalSpan) {
                    flags |= 0x2;
                    frameIndex = 0;
                }
                if (0 == (flags & 0x2) && null != listener) {
                    listener.onScroll(animSequence, frameIndex, 1679551068);
                }
            }
        }
        AnimationController.setFrameAndTimer(controller, frameIndex, frameTime, -1787458532);
        return flags;
    }
    
    /**
     * Moves a position within per-frame lengths instead of whole frames. Steps is added to the
     * position inside the current frame, and each time the position exceeds that frame's length
     * the excess carries into the next frame.
     */
    static int seekCursor(final AnimationController controller, int steps, final ResponseListener listener) {
        int flags = 0;
        final AnimationDef animSequence = AnimationController.getSequenceOf(controller, -1188339784);
        // When both the scaled frameStep and the scaled frameLengthSum are positive, steps is
        // reduced modulo the length sum, so a skip of several full passes costs no loop work.
        if (animSequence.frameStep * 780273437 > 0 && animSequence.frameLengthSum * 86449255 > 0) {
            steps %= animSequence.frameLengthSum * 86449255;
        }
        int frameIndex = controller.getFrameGroupAt(481257475);
        int framePos = controller.getFrameAt(-1840133392);
        int frameTime = controller.getFrameTimerAt(35866272);
        // A stored index already past the frame list is treated as a fresh start at frame 0,
        // position 0.
        if (frameIndex >= animSequence.frameIds.length) {
            frameIndex = 0;
            framePos = 0;
        }
        framePos += steps;
        // The test is strictly greater, so a position equal to the frame length stays in that
        // frame. Example: with lengths {3, 4}, index 0, position 2 and steps 5, position 7 becomes
        // 4 at index 1, and since 4 does not exceed 4 it stops there.
        while (framePos > animSequence.frameLengths[frameIndex]) {
            framePos -= animSequence.frameLengths[frameIndex];
            ++frameIndex;
            flags |= 0x4;
            if (0 == (flags & 0x2) && null != listener) {
                listener.onScroll(animSequence, frameIndex, 549526393);
            }
            // End-of-list handling matches advanceCursorForward, but the bounds use
            // frameIds.length instead of the total span.
            if (frameIndex >= animSequence.frameIds.length) {
                ++frameTime;
                flags |= 0x1;
                frameIndex -= 780273437 * animSequence.frameStep;
                if (frameTime >= -1013782557 * animSequence.priority) {
                    flags |= 0x2;
                }
                if (frameIndex < 0 || frameIndex >= animSequence.frameIds.length) {
                    flags |= 0x2;
                    frameIndex = 0;
                }
                if (0 == (flags & 0x2) && null != listener) {
                    listener.onScroll(animSequence, frameIndex, -1198076194);
                }
            }
        }
        // Index, position and timer are written back together after the loop.
        controller.setFrameState(frameIndex, framePos, frameTime, (byte)(-32));
        return flags;
    }
    
    /**
     * This constructor always throws, so the class cannot be instantiated and its static methods
     * are called directly.
     */
    CursorWalker() throws Throwable {
        throw new Error();
    }
    
    /**
     * Uses the same stepping loop as advanceCursorForward, with its own scaling constants for the
     * reduction, wrap and priority checks.
     */
    static int advanceCursorByLayout(final AnimationController controller, int steps, final ResponseListener listener) {
        int flags = 0;
        final AnimationDef animSequence = AnimationController.getSequenceOf(controller, -1407240925);
        if (780273437 * animSequence.frameStep > 0 && steps > 0) {
            steps -= (steps - 1) / (780273437 * animSequence.frameStep) * (animSequence.frameStep * 1700503059);
        }
        int frameIndex = controller.getFrameGroupAt(1592467296);
        int frameTime = controller.getFrameTimerAt(-449756272);
        while (steps > 0) {
            --steps;
            ++frameIndex;
            flags |= 0x4;
            if (0 == (flags & 0x2) && null != listener) {
                listener.onScroll(animSequence, frameIndex, 584011578);
            }
            final int totalSpan = animSequence.getTotalSpan(-1509908899);
            if (frameIndex >= totalSpan) {
                ++frameTime;
                flags |= 0x1;
                frameIndex -= 755403540 * animSequence.frameStep;
                if (frameTime >= animSequence.priority * -1552940690) {
                    flags |= 0x2;
                }
                if (frameIndex < 0 || frameIndex >= totalSpan) {
                    flags |= 0x2;
                    frameIndex = 0;
                }
                if (0 == (flags & 0x2) && null != listener) {
                    listener.onScroll(animSequence, frameIndex, 1397593300);
                }
            }
        }
        AnimationController.setFrameAndTimer(controller, frameIndex, frameTime, -1078050970);
        return flags;
    }
    
    /**
     * Uses the same stepping loop as advanceCursorForward, with the index, timer, flag and
     * listener handling in the same order.
     */
    static int advanceCursorSimple(final AnimationController controller, int steps, final ResponseListener listener) {
        int flags = 0;
        final AnimationDef animSequence = AnimationController.getSequenceOf(controller, 1933871695);
        if (780273437 * animSequence.frameStep > 0 && steps > 0) {
            steps -= (steps - 1) / (780273437 * animSequence.frameStep) * (animSequence.frameStep * 780273437);
        }
        int frameIndex = controller.getFrameGroupAt(-314314164);
        int frameTime = controller.getFrameTimerAt(1364351);
        while (steps > 0) {
            --steps;
            ++frameIndex;
            flags |= 0x4;
            if (0 == (flags & 0x2) && null != listener) {
                listener.onScroll(animSequence, frameIndex, 1308887512);
            }
            final int totalSpan = animSequence.getTotalSpan(-1509908899);
            if (frameIndex >= totalSpan) {
                ++frameTime;
                flags |= 0x1;
                frameIndex -= 780273437 * animSequence.frameStep;
                if (frameTime >= animSequence.priority * 1161374934) {
                    flags |= 0x2;
                }
                if (frameIndex < 0 || frameIndex >= totalSpan) {
                    flags |= 0x2;
                    frameIndex = 0;
                }
                if (0 == (flags & 0x2) && null != listener) {
                    listener.onScroll(animSequence, frameIndex, -404385462);
                }
            }
        }
        AnimationController.setFrameAndTimer(controller, frameIndex, frameTime, -1633427180);
        return flags;
    }
}
