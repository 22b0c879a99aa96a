/*
 * Copies a checked range of elements between two IntLongObjArray instances, and applies one
 * packet-driven animation and value update to a Camera according to flag bits. copyRegion runs
 * both arrays through StateValidator, resolves a length of -1 and checks both ranges before
 * handing the copy to RecordComparator. Any RuntimeException from either static method is rethrown
 * through ErrorHelper.wrapException, tagged with a short label.
 */
package unnamed;

public class ArrayUtil {
	static final int DEFAULT_CAPACITY = 74;
	public static final String EMPTY_TEXT = "";
	int maxY;
	int maxX;
	int minX;
	int minY;

	// A length of -1 copies everything from srcStart to the end of the source.
	public static void copyRegion(IntLongObjArray source, IntLongObjArray destination, int srcStart, int destStart, int length, int guard) {
		try {
			StateValidator.checkState(source, null, false, (byte) 0);
			StateValidator.checkState(destination, source.kind, true, (byte) 0);
			// Both sizes are read before any length is resolved, so the range checks below compare
			// against the sizes as they are at entry.
			int srcLen = source.getSize(-452826674);
			int destLen = destination.getSize(1567550227);
			if (length == -1) {
				if (guard >= -196180718) {
					throw new IllegalStateException();
				}
				// For example, a source of size 10 with srcStart 4 gives a length of 6.
				length = source.getSize(-172303503) - srcStart;
			}

			// A length of zero copies nothing and skips every range check.
			if (0 != length) {
				if (guard >= -196180718) {
					return;
				}

				// Copying an array onto itself at the same offset would change nothing, so it
				// returns before the range checks.
				if (source == destination) {
					if (srcStart == destStart) {
						return;
					}
				}

				// For example, srcLen 10, srcStart 4 and length 7 reach 11 and throw; negative
				// offsets also throw.
				if (srcStart < 0 || srcStart + length > srcLen) {
					throw new RuntimeException();
				}

				if (destStart < 0 || length + destStart > destLen) {
					throw new RuntimeException();
				}

				RecordComparator.copyArrayData(source, srcStart, destination, destStart, length, (byte) -75);
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hf.al(" + ')');
		}
	}

	/**
	 * minX and minY start at fixed constants while maxX and maxY start at zero.
	 */
	ArrayUtil() {
		this.minX = 820998907;
		this.maxX = 0;
		this.minY = -2107418509;
		this.maxY = 0;
	}

	static void readUpdate(Camera camera, PacketBuffer2 buffer, int updateFlags, byte guard) {
		try {
			// Bit 2 carries an unsigned short sequence id followed by an unsigned byte delay.
			if ((updateFlags & 2) != 0) {
				if (guard != 0) {
					throw new IllegalStateException();
				}
				int seqId = buffer.readUShort(-1949524749);
				int length = buffer.readUByte((byte) -37);

				AnimationDef current;
				int restartMode;
				// The id 65535 clears the sequence by setting it to -1 and restarts the frame and
				// delay.
				if (65535 == seqId) {
					AnimationController.setSequence(camera.animation, -1, 108960076);
					camera.animation.resetFrameAndTimer(461909079);
					camera.sequenceDelay = length * -810074297;
				} else if ((current = AnimationController.getSequenceOf(camera.animation, -1445610365)) != null) {
					// Replaying the running sequence depends on its restartMode: 1 resets the
					// frame and delay, 2 only resets the frame timer, and any other mode leaves it
					// running.
					if (Camera.currentSequenceId(camera, (byte) 0) == seqId) {
						restartMode = current.restartMode * -1553941237;
						if (restartMode == 1) {
							camera.animation.resetFrameAndTimer(461909079);
							camera.sequenceDelay = length * -810074297;
						}

						if (2 == restartMode) {
							AnimationController.resetFrameTimerOf(camera.animation, -260982720);
						}
					} else {
						// A different sequence replaces the current one only if its rotationOffset
						// is at least the current one's; otherwise the update is dropped.
						int newPriority = FrameGroup.loadAnimation(seqId, -418799649).rotationOffset * -1232992871;
						if (newPriority >= current.rotationOffset * -1232992871) {
							AnimationController.setSequence(camera.animation, seqId, 1385460180);
							camera.animation.resetFrameAndTimer(461909079);
							camera.sequenceDelay = -810074297 * length;
						}
					}
				} else {
					// With no current sequence, the new id starts straight away.
					AnimationController.setSequence(camera.animation, seqId, 1385460180);
					camera.animation.resetFrameAndTimer(461909079);
					camera.sequenceDelay = -810074297 * length;
				}
			}

			// Bit 1 carries one unsigned short, handed to Camera.applyUpdateValue.
			if ((updateFlags & 1) != 0) {
				if (guard != 0) {
					throw new IllegalStateException();
				}
				int value = buffer.readUShort(725450625);
				Camera.applyUpdateValue(camera, value, (short) 5281);
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hf.ag(" + ')');
		}
	}
}
