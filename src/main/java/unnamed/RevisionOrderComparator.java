/*
 * Orders Component2 entries by their rank field, and also holds three static routines: a count of
 * names available in an archive, a rotated icon draw, and a per-tick actor update. compare,
 * compareDirect, compareReversed and compareForward cast their arguments and call compareEntries,
 * which returns the rank difference or falls through to compareChained. processPlayerTick runs
 * Actor2.preTick, then movement, animation and spot-animation upkeep, then Actor2.postTick.
 * Packet.frameSoundPlayer is aimed at the actor in between.
 */
package unnamed;

public class RevisionOrderComparator extends ChainedComparator {

	/**
	 * True returns first minus second rank, so lower ranks sort first; false negates the
	 * difference.
	 */
	final boolean ascending;
	static final int defaultSortMode = 3;

	@Override
	public int compare(Object a, Object b) {
		try {
			return this.compareEntries((Component2) a, (Component2) b, -1087736254);
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ec.compare(" + ')');
		}
	}

	public int compareDirect(Object a, Object b) {
		return this.compareEntries((Component2) a, (Component2) b, 1986070163);
	}

	// Orders by revision; ties are passed on to the chained comparator.
	int compareEntries(Component2 first, Component2 second, int guard) {
		try {
			// With ranks 3 and 8 and ascending set, the result is 3 - 8 = -5, so the first entry
			// sorts ahead; descending gives 5. Equal ranks go to compareChained. A guard of
			// 2123719017 throws IllegalStateException, which the catch wraps.
			if (first.rank * 964405635 != second.rank * 964405635) {
				if (guard == 2123719017) {
					throw new IllegalStateException();
				} else {
					int result;
					if (this.ascending) {
						if (guard == 2123719017) {
							throw new IllegalStateException();
						}

						result = 964405635 * first.rank - 964405635 * second.rank;
					} else {
						result = 964405635 * second.rank - first.rank * 964405635;
					}

					return result;
				}
			} else {
				return this.compareChained(first, second, 938694724);
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ec.ak(" + ')');
		}
	}

	/**
	 * Counts every primary and secondary name unconditionally, then adds one for each optional
	 * name the archive can locate. For example, 4 primary, 2 secondary and 3 optional names with
	 * only one found returns 7. A guard of 1772113914 throws on the first loop pass if there are
	 * any optional names.
	 */
	static int countKnownNames(Archive3 archive, int guard) {
		try {
			int count = Constants.primaryNames.length + Constants.secondaryNames.length;
			String[] names = Constants.optionalNames;

			for (int index = 0; index < names.length; ++index) {
				if (guard == 1772113914) {
					throw new IllegalStateException();
				}

				// A findIndex result of -1 is treated as absent; any other value counts.
				if (archive.findIndex(names[index], (byte) 1) != -1) {
					++count;
				}
			}

			return count;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ec.ag(" + ')');
		}
	}

	public int compareReversed(Object a, Object b) {
		return this.compareEntries((Component2) a, (Component2) b, 1002924416);
	}

	public int compareForward(Object a, Object b) {
		return this.compareEntries((Component2) a, (Component2) b, 2110043671);
	}

	/**
	 * Same rank ordering as compareEntries, but without guard checks or exception wrapping.
	 */
	int compareFallback(Component2 first, Component2 second) {
		if (first.rank * 964405635 != second.rank * 964405635) {
			return this.ascending ? 964405635 * first.rank - 964405635 * second.rank : 964405635 * second.rank - first.rank * 964405635;
		} else {
			return this.compareChained(first, second, 2097297573);
		}
	}
	static final int noneSortMode = 0;
	public static Archive3 patchArchive;

	/**
	 * Draws icon at a rotated offset from the centre of the area described by ranges. It skips the
	 * icon when it is null or when the offset is longer than 80, since 80 squared is 6400. Any
	 * exception, including the wrapped one, is swallowed by the outer catch, so a failed draw is
	 * silent.
	 */
	static final void drawOverlay(int baseX, int baseY, int offsetX, int offsetY, int angle, Bitmap icon, IndexRanges ranges, int check) {
		try {
			int guard = 920811827;

			try {
				if (icon == null) {
					if (guard <= -700147054) {
						throw new IllegalStateException();
					}

				} else {
					int distanceSq = offsetX * offsetX + offsetY * offsetY;
					if (distanceSq > 6400) {
						if (guard <= -700147054) {
							throw new IllegalStateException();
						}

					} else {
						// rotate the offset by the given angle (16.16 fixed point)
						int sin = RenderCore.sinTable[angle];
						int cos = RenderCore.cosTable[angle];
						// rotatedY is subtracted when positioning, so a positive offsetY moves the
						// icon up on screen.
						int rotatedX = sin * offsetY + offsetX * cos >> 16;
						int rotatedY = cos * offsetY - sin * offsetX >> 16;
						// Offsets longer than 50 (squared distance 2500) go to drawMasked. It
						// receives the icon position relative to the area, with baseX, baseY and
						// the ranges' starts and lengths passed separately. Nearer offsets use
						// drawAt with absolute coordinates. Both centre the icon by subtracting
						// half its width and height.
						if (distanceSq > 2500) {
							if (guard <= -700147054) {
								throw new IllegalStateException();
							}

							icon.drawMasked(rotatedX + ranges.rangeCount * 1695529785 / 2 - icon.width / 2, 1318626859 * ranges.tag / 2 - rotatedY - icon.height / 2, baseX, baseY, ranges.rangeCount * 1695529785, ranges.tag * 1318626859, ranges.starts, ranges.lengths);
						} else {
							Bitmap.drawAt(icon, baseX + 1695529785 * ranges.rangeCount / 2 + rotatedX - icon.width / 2, baseY + 1318626859 * ranges.tag / 2 - rotatedY - icon.height / 2);
						}
					}
				}
			} catch (RuntimeException ex) {
				throw ErrorHelper.wrapException(ex, "ec.ah(" + ')');
			}
		} catch (Exception ignored) {
			;
		}

	}

	public RevisionOrderComparator(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * Updates one actor for a tick. preTick runs outside the try, so its exceptions are not
	 * wrapped. Every path that returns normally calls postTick first. The guard decides many
	 * branches: at or above -506972580 the checks throw IllegalStateException or end the tick
	 * early, so the full update runs only for guard values below it.
	 */
	static final void processPlayerTick(CurveHelper curve, Actor2 actor, int tickIndex, int guard) {
		Actor2.preTick(curve, actor, tickIndex);

		try {
			Actor2.stepPath(actor, 0);
			TileGrid.stepMovement(curve, actor, 1764677584);
			// The frameSoundPlayer gets the actor position and whether the actor's owner is the
			// local index before any flags are read from it.
			Packet.frameSoundPlayer.applyTarget(curve, actor.x * -1254596105, -1009984759 * actor.y, -1857618981 * actor.ownerIndex == 750844961 * client.localPlayerIndex, 1415794631);
			// When bit 2 of computeFlags is set for the current animation, its frame and timer are
			// reset before the idle sequence is refreshed.
			if ((CursorWalker.computeFlags(actor.currentAnim, 1, Packet.frameSoundPlayer) & 2) != 0) {
				if (guard >= -506972580) {
					Actor2.postTick(curve, actor, tickIndex);
					return;
				}

				actor.currentAnim.resetFrameAndTimer(461909079);
			}

			AnimationController.setSequence(actor.idleAnim, actor.idleAnimId * 760936839, 1122482500);
			// When the current animation has a positive cycle time and the idle one is below 30,
			// the idle animation copies the current state if both share an animation id. Otherwise
			// it is reset when its own bit 2 flag is set.
			if (actor.currentAnim.getCycleTimeAt(890266544) > 0 && actor.idleAnim.getCycleTimeAt(1600159170) < 30) {
				if (guard >= -506972580) {
					throw new IllegalStateException();
				}

				if (AnimationController.getAnimIdOf(actor.currentAnim, (byte) -83) == AnimationController.getAnimIdOf(actor.idleAnim, (byte) -101)) {
					actor.idleAnim.copyFromWithFlag(actor.currentAnim, 2141305404);
				} else if (0 != (CursorWalker.computeFlags(actor.idleAnim, 1, null) & 2)) {
					actor.idleAnim.resetFrameAndTimer(461909079);
				}
			}

			LinkedIterator iterator = new LinkedIterator(actor.getSpotAnimations(1330810262));

			SpotAnimation2 spot;
			// Spot animations with id -1 are left alone, and those whose startCycle is still ahead
			// of client.cycle are skipped this tick. The rest are unlinked when they have no
			// sequence or report bit 1, and each removal lowers spotAnimationCount by its stored
			// step.
			for (spot = (SpotAnimation2) iterator.first(); null != spot; spot = (SpotAnimation2) iterator.next()) {
				if (1978294967 * spot.animationId != -1) {
					if (guard >= -506972580) {
						throw new IllegalStateException();
					}

					// not started yet
					if (-1675823537 * client.cycle < spot.startCycle * -982125955) {
						if (guard >= -506972580) {
							throw new IllegalStateException();
						}
						continue;
					}

					AnimationController animation = spot.animState;
					if (!AnimationController.hasSequenceOf(animation, 1574813173)) {
						if (guard >= -506972580) {
							throw new IllegalStateException();
						}

						spot.unlink();
						actor.spotAnimationCount -= 1187558811;
					} else if ((CursorWalker.computeFlags(animation, 1, Packet.frameSoundPlayer) & 1) != 0) {
						if (guard >= -506972580) {
							throw new IllegalStateException();
						}

						spot.unlink();
						actor.spotAnimationCount -= 1187558811;
					}
				}
			}

			// The tick ends early when an action sequence is present, actionDelay is at most 1,
			// the sequence cycleState is 1 and steps are still queued. The move window must also
			// have started and ended before client.cycle. actionDelay is then set to the same
			// stored amount the next block subtracts.
			if (AnimationController.hasSequenceOf(actor.actionAnim, 2132159812)) {
				if (guard >= -506972580) {
					throw new IllegalStateException();
				}

				if (791409263 * actor.actionDelay <= 1) {
					if (guard >= -506972580) {
						throw new IllegalStateException();
					}

					if (1794806863 * AnimationController.getSequenceOf(actor.actionAnim, -1880126789).cycleState == 1) {
						if (guard >= -506972580) {
							Actor2.postTick(curve, actor, tickIndex);
							return;
						}

						if (-1010277063 * actor.queuedSteps > 0) {
							if (guard >= -506972580) {
								throw new IllegalStateException();
							}

							if (-900515773 * actor.moveStartCycle <= -1675823537 * client.cycle && -309406545 * actor.moveEndCycle < client.cycle * -1675823537) {
								if (guard >= -506972580) {
									throw new IllegalStateException();
								}

								actor.actionDelay = 234859663;
								Actor2.postTick(curve, actor, tickIndex);
								return;
							}
						}
					}
				}
			}

			// A positive delay only counts down. Otherwise an action animation reporting bit 2 is
			// cleared, and if the actor is moving while showing its idle animation, the current
			// animation restarts.
			if (actor.actionDelay * 791409263 > 0) {
				if (guard >= -506972580) {
					throw new IllegalStateException();
				}

				actor.actionDelay -= 234859663;
			} else if ((CursorWalker.computeFlags(actor.actionAnim, 1, Packet.frameSoundPlayer) & 2) != 0) {
				if (guard >= -506972580) {
					Actor2.postTick(curve, actor, tickIndex);
					return;
				}

				AnimationController.clearSequenceOf(actor.actionAnim, -905967946);
				if (AnimationController.getAnimIdOf(actor.currentAnim, (byte) -101) == 760936839 * actor.idleAnimId) {
					if (guard >= -506972580) {
						throw new IllegalStateException();
					}

					if (actor.isMoving(-1929476635)) {
						if (guard >= -506972580) {
							throw new IllegalStateException();
						}

						actor.currentAnim.resetFrameAndTimer(461909079);
					}
				}
			}

			// locked is true only when an action sequence exists and that sequence has
			// hasExtraFlag set.
			boolean locked;
			if (AnimationController.hasSequenceOf(actor.actionAnim, -22066463)) {
				if (guard >= -506972580) {
					throw new IllegalStateException();
				}

				if (AnimationController.getSequenceOf(actor.actionAnim, 1913648692).hasExtraFlag) {
					if (guard >= -506972580) {
						Actor2.postTick(curve, actor, tickIndex);
						return;
					}

					locked = true;
				} else {
					locked = false;
				}
			} else {
				locked = false;
			}

			actor.locked = locked;
			// The frameSoundPlayer is finished before postTick runs.
			Packet.frameSoundPlayer.clearTarget(1854892545);
			Actor2.postTick(curve, actor, tickIndex);
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ec.bg(" + ')');
		}
	}

}
