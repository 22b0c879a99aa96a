package unnamed;

/**
 * Walks widget lists for one parent and draws a scrollbar from its arrow sprites and filled
 * rectangles.
 */
public class WidgetRenderer {

	final WidgetLayout buffer = new WidgetLayout();

	int clipTop;

	final ArchiveLoader assets;

	Widget2[] widgets;

	int pendingOffset;

	/**
	 * Visits list[start..end] with end inclusive, handling only entries whose parent and child
	 * index match groupId and childId. Each non-hidden type-0 entry recurses into its children.
	 * Content kind 6 also advances animation frames and rotation by tick.
	 */
	void updateWidgets(Widget2[] list, int start, int end, int groupId,
	    int childId, SceneInteractionMenu menu, int tick, int guard) {
		try {
			for (int index = start; index <= end; index++) {
				Widget2 widget = list[index];
				if (widget == null) {
					if (guard >= 1973786740)
						return;
					continue;
				}
				if (groupId != widget.parentId * 694320263)
					continue;
				if (guard >= 1973786740)
					throw new IllegalStateException();
				if (childId != -1661012943 * widget.childIndex) {
					if (guard >= 1973786740)
						throw new IllegalStateException();
					continue;
				}
				if (widget.hideable) {
					if (guard >= 1973786740)
						throw new IllegalStateException();
					if (menu.isHidden(widget, 2012333178)) {
						if (guard >= 1973786740)
							throw new IllegalStateException();
						continue;
					}
				}
				if (1404198381 * widget.type == 0) {
					if (guard >= 1973786740)
						throw new IllegalStateException();
					if (!widget.forceVisible
					    && menu.isHidden(widget, 1947183283)) {
						if (guard >= 1973786740)
							throw new IllegalStateException();
						if (!menu.visibilityRules((byte) -100).allows(widget,
						    -644876950)) {
							if (guard >= 1973786740)
								throw new IllegalStateException();
							continue;
						}
					}
					drawWidgetList(this, list, 545998793 * widget.childStart,
					    -324157087 * widget.childEnd, widget.id * 1461045985,
					    -2140649577 * widget.childSlot, menu, tick,
					    -1468954732);
					if (null != widget.dynamicChildren) {
						if (guard >= 1973786740)
							throw new IllegalStateException();
						// Dynamic children are always drawn in full, and -1 is passed in place of
						// a child slot.
						drawWidgetList(this, widget.dynamicChildren, 0,
						    widget.dynamicChildren.length - 1,
						    widget.id * 1461045985, -1, menu, tick,
						    -2058725771);
					}
					if (-1 == -2140649577 * widget.linkedId) {
						if (guard >= 1973786740)
							return;
						// When no linked id is set, the widget's entity is looked up and its
						// component is drawn as well.
						EntityDef entity = (EntityDef) ArrayRegistry.lookup(
						    menu.entities, widget.lookupKey * 1461045985);
						if (entity != null) {
							if (guard >= 1973786740)
								return;
							drawComponent(-1786860027 * entity.componentId,
							    menu, tick, (byte) -117);
						}
					}
				}
				if (1404198381 * widget.contentKind == 6) {
					// The do/while(false) lets a break skip the frame update while still reaching
					// the rotation step below.
					do {
						if (-1 == -1754977669 * widget.sequenceFrame) {
							if (guard >= 1973786740)
								throw new IllegalStateException();
							if (widget.sequenceFrame * 137820669 == -1)
								break;
							if (guard >= 1973786740)
								throw new IllegalStateException();
						}
						int sequenceId;
						if (usesActiveSequence(widget, 861601511)) {
							if (guard >= 1973786740)
								throw new IllegalStateException();
							sequenceId = 137820669 * widget.activeSequenceId;
						} else
							sequenceId = widget.sequenceId * -1754977669;
						if (-1 != sequenceId) {
							if (guard >= 1973786740)
								throw new IllegalStateException();
							AnimationDef animation = FrameGroup.getAnimation(
							    sequenceId, -664018778);
							if (!animation.isSkeletal(1119457634)) {
								if (guard >= 1973786740)
									throw new IllegalStateException();
								widget.frameTime = widget.frameBase + tick
								    * 431147417;
								while (668367529 * widget.frameCycle > animation.frameEnds[-150852659
								    * widget.frameIndex]) {
									widget.remainingTime = (widget.elapsedTime - 431147417
									    * animation.frameDurations[widget.currentFrame * -150852659]);
									widget.nextFrame = (widget.baseFrame + 1720105221);
									if (-150852659 * widget.frameCursor >= animation.frameDurations.length) {
										if (guard >= 1973786740)
											return;
										widget.loopOffset = (widget.loopStart - 651958417
										    * animation.loopOffset);
										if (widget.loopCount * -150852659 >= 0) {
											if (guard >= 1973786740)
												throw new IllegalStateException();
											if (-150852659
											    * widget.restartFrame < animation.frameDurations.length)
												continue;
											if (guard >= 1973786740)
												throw new IllegalStateException();
										}
										widget.frameState = 0;
									}
								}
							} else {
								widget.sequenceFrame = widget.linkedId + tick
								    * 1720105221;
								int span = animation.getDuration(-1509908899);
								if (-150852659 * widget.modelFrame >= span) {
									if (guard >= 1973786740)
										throw new IllegalStateException();
									widget.childSlot = (widget.modelLoopStart - 651958417
									    * animation.skeletalLoopOffset);
									if (widget.modelLoopCount * -150852659 >= 0) {
										if (guard >= 1973786740)
											throw new IllegalStateException();
										if (widget.modelLoopStart * -150852659 >= span) {
											if (guard >= 1973786740)
												throw new IllegalStateException();
											widget.childStart = 0;
										}
									} else
										widget.childStart = 0;
								}
							}
						}
					} while (false);
					// advance the rotation by the packed per-tick rates, wrapped to 11 bits
					if (widget.rotationSpeed * -405011595 != 0) {
						if (guard >= 1973786740)
							throw new IllegalStateException();
						if (!widget.rotationPaused) {
							if (guard >= 1973786740)
								throw new IllegalStateException();
							// An arithmetic right shift keeps the sign of the upper halfword.
							int half = -405011595 * widget.rotationRates >> 16;
							// Shifting left then right by 16 keeps the low 16 bits sign-extended,
							// so 0xFFFF becomes -1 and the step can turn backwards.
							int low = -405011595 * widget.lookupKey << 16 >> 16;
							int stepX = half * tick;
							int stepY = low * tick;
							widget.rotationX = (-519645809 * widget.loopOffset
							    + stepX & 0x7ff) * 689088879;
							widget.rotationY = (widget.frameBase * -590379409
							    + stepY & 0x7ff) * -455174001;
						}
					}
				}
			}
		} catch (RuntimeException exception) {
			// The method tag is attached so the failing routine can be told apart from other
			// wrapped errors.
			throw ErrorHelper.wrapException(exception, ("gc.al(" + ')'));
		}
	}

	void drawScrollbar(int x, int y, int scrollPos, int height,
	    int contentHeight, int guard) {
		try {
			PaletteSprite[] sprites = assets.loadModels((byte) -85);
			sprites[0].drawOpaqueBounded(x, y);
			// The two 16-pixel arrow sprites sit at the top and bottom, leaving height - 32 pixels
			// of track between them.
			sprites[1].drawOpaqueRegion(x, y + height - 16);
			Draw2D.fillRect(x, y + 16, 16, height - 32, 2301979);
			// The thumb is scaled to the visible share of the track. For example, height 100 and
			// contentHeight 400 give 68 * 100 / 400 = 17 pixels, and anything under 8 is raised to
			// 8.
			int thumbHeight = (height - 32) * height / contentHeight;
			if (thumbHeight < 8) {
				if (guard == 1079337350)
					throw new IllegalStateException();
				thumbHeight = 8;
			}
			// This maps scrollPos from 0 to contentHeight - height onto the free track. With the
			// numbers above and scrollPos 150, the offset is (68 - 17) * 150 / 300 = 25.
			int thumbOffset = ((height - 32 - thumbHeight) * scrollPos / (contentHeight
			    - height));
			Draw2D.fillRectOpaque(x, (thumbOffset + (y + 16)), 16, thumbHeight,
			    5063219);
			Draw2D.drawVerticalLine(x, thumbOffset + (y + 16), thumbHeight, 7759444);
			Draw2D.drawVerticalLineShaded(x + 1, thumbOffset + (y + 16), thumbHeight,
			    7759444);
			Draw2D.drawHorizontalLine(x, y + 16 + thumbOffset, 16, 7759444);
			Draw2D.drawHorizontalLineShaded(x, y + 16 + thumbOffset + 1, 16, 7759444);
			Draw2D.drawVerticalEdge(x + 15, y + 16 + thumbOffset, thumbHeight,
			    3353893);
			Draw2D.drawHorizontalLine(x + 14, y + 16 + thumbOffset + 1, thumbHeight - 1,
			    3353893);
			Draw2D.drawHorizontalLine(x, y + 15 + thumbOffset + thumbHeight, 16,
			    3353893);
			Draw2D.drawHorizontalEdge(x + 1, y + 14 + thumbOffset + thumbHeight,
			    15, 3353893);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, ("gc.aw(" + ')'));
		}
	}
}
