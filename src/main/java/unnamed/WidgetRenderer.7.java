package unnamed;

public class WidgetRenderer {
	final GameSettings renderObjects;
	final Client assets;
	int baseX;
	int baseY;
	final ModelSource imageCache;
	final FrameInfo2 drawer;
	final RenderQueue buffer = new RenderQueue();
	final SpriteLoader animator;
	Widget2[] widgets;
	int pendingOffset;

	/**
	 * Draws components[first..last], both ends inclusive, so last must be below components.length.
	 * Null entries are skipped. Every drawing call is limited to the clip rectangle (clipLeft,
	 * clipTop) to (clipRight, clipBottom), and widget positions are offset by offsetX/offsetY.
	 */
	void renderObjects(Widget2[] components, int first, int last, int groupId, int childId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, NodeTable menu, int frame, int guard) {
		// This call sits outside the try block, so a RuntimeException thrown here reaches the
		// caller unwrapped. Exceptions from the loop are wrapped at the catch.
		blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
		try {
			Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
			RenderCore.beginDraw();
			for (int index = first; index <= last; index++) {
				// Whenever guard is 95947698 or more, each of these checks either throws
				// IllegalStateException or calls blendViewportWidgets or drawItemWidgets and
				// returns at once. Below that value, the checks do nothing and drawing goes on as
				// normal.
				if (guard >= 95947698) throw new IllegalStateException();
				Widget2 widget = components[index];
				if (null == widget) {
					if (guard >= 95947698) {
						blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
						return;
					}
					continue;
				}
				// draw only the requested child, or the dragged widget in the drag pass
				matched: {
					// A widget is drawn if its parent group and child index match the request.
					// Otherwise it is drawn only when groupId is -1412584499 and the widget is the
					// one being dragged. Every other widget is skipped.
					if (groupId == widget.parentGroupId * 694320263) {
						if (guard >= 95947698) throw new IllegalStateException();
						if (childId == -1661012943 * widget.childIndex) {
							break matched;
						}
					}
					if (groupId != -1412584499) {
						continue;
					}
					if (guard >= 95947698) {
						drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
						return;
					}
					if (widget != menu.getDraggedWidget(-1003756208)) {
						if (guard >= 95947698) throw new IllegalStateException();
						continue;
					}
				}
				if (widget.hidden) {
					if (guard >= 95947698) throw new IllegalStateException();
					if (menu.isSuppressed(widget, 1660561649)) {
						if (guard >= 95947698) throw new IllegalStateException();
						continue;
					}
				}
				if (-1748990469 * widget.scrollHeight > 0) {
					if (guard >= 95947698) throw new IllegalStateException();
					applyOffset(widget, frame, (byte) 1);
				}
				int x = offsetX + -450643537 * widget.relativeX;
				int y = widget.relativeY * 214412161 + offsetY;
				int alpha = widget.transparency * 1577740823;
				if (menu.getDraggedWidget(-2059588395) == widget) {
					if (guard >= 95947698) throw new IllegalStateException();
					NodeCursor cursor = menu.getCursor(-2107008289);
					if (groupId != -1412584499) {
						if (guard >= 95947698) throw new IllegalStateException();
						if (!widget.draggable) {
							if (guard >= 95947698) {
								blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
								return;
							}
							// If the dragged widget is not draggable and this is not the drag
							// pass, it is not drawn here. Instead the array and offsets are stored
							// in the widgets, baseX and baseY fields.
							this.widgets = components;
							this.baseX = offsetX * -1764817877;
							baseY = -1779111183 * offsetY;
							continue;
						}
					}
					if (cursor.isActive(822048190)) {
						if (guard >= 95947698) throw new IllegalStateException();
						if (NodeCursor.isDragging(cursor, -1277717986)) {
							if (guard >= 95947698) throw new IllegalStateException();
							// keep the dragged widget inside its drag area
							int regionX = cursor.getOriginX(1045554451);
							int regionY = cursor.getOriginY(-79080406);
							int regionWidth = cursor.getBounds(-1094587272).width * -1223437005;
							int regionHeight = cursor.getBounds(-1094587272).height * 124430729;
							int mouseX = -1655706797 * Mouse.x;
							int mouseY = 239763703 * Mouse.y;
							int dragX = mouseX - cursor.getOriginX(633153695);
							int dragY = mouseY - cursor.getGrabY((byte) 66);
							if (dragX < regionX) {
								dragX = regionX;
							}
							if (dragX + widget.width * -1223437005 > regionX + regionWidth) {
								if (guard >= 95947698) throw new IllegalStateException();
								dragX = regionX + regionWidth - widget.dragWidth * -1223437005;
							}
							if (dragY < regionY) {
								if (guard >= 95947698) {
									blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
									return;
								}
								dragY = regionY;
							}
							if (widget.height * 124430729 + dragY > regionY + regionHeight) {
								if (guard >= 95947698) throw new IllegalStateException();
								dragY = regionHeight + regionY - widget.lineMode * 124430729;
							}
							x = dragX;
							y = dragY;
						}
					}
					// A dragged widget that is not shadowed is drawn at half opacity. The alpha of
					// 128 later becomes 256 - 128 = 128 in the alpha draw calls.
					if (!widget.shadowed) {
						alpha = 128;
					}
				}
				int visLeft;
				int visTop;
				int visBottom;
				int visRight;
				// For contentType 9, the end point can lie above or to the left of the start, so
				// the corners are swapped into order. Each end is then widened by one pixel so the
				// last pixel of the line is included. For example, x 50 with a span of -10 gives
				// the range 40 to 51.
				if (widget.contentType * 1404198381 == 9) {
					if (guard >= 95947698) throw new IllegalStateException();
					int x0 = x;
					int y0 = y;
					int x1 = x + -1223437005 * widget.spanX;
					int y1 = y + 124430729 * widget.drawType;
					if (x1 < x0) {
						if (guard >= 95947698) throw new IllegalStateException();
						int tmp = x0;
						x0 = x1;
						x1 = tmp;
					}
					if (y1 < y0) {
						if (guard >= 95947698) throw new IllegalStateException();
						int tmp = y0;
						y0 = y1;
						y1 = tmp;
					}
					x1++;
					y1++;
					visLeft = x0 > clipLeft ? x0 : clipLeft;
					visTop = y0 > clipTop ? y0 : clipTop;
					visRight = x1 < clipRight ? x1 : clipRight;
					int bottom;
					if (y1 < clipBottom) {
						if (guard >= 95947698) {
							drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
							return;
						}
						bottom = y1;
					} else {
						bottom = clipBottom;
					}
					visBottom = bottom;
				} else {
					int x0 = widget.type * -1223437005 + x;
					int y0 = 124430729 * widget.heightOffset + y;
					visLeft = x > clipLeft ? x : clipLeft;
					visTop = y > clipTop ? y : clipTop;
					int x1;
					if (x0 < clipRight) {
						if (guard >= 95947698) throw new IllegalStateException();
						x1 = x0;
					} else {
						x1 = clipRight;
					}
					visRight = x1;
					int y1;
					if (y0 < clipBottom) {
						if (guard >= 95947698) {
							drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
							return;
						}
						y1 = y0;
					} else {
						y1 = clipBottom;
					}
					visBottom = y1;
				}
				// Only hidden widgets are skipped when their visible rectangle is empty. Widgets
				// that are not hidden continue even if nothing of them is on screen.
				if (widget.hidden) {
					if (guard >= 95947698) {
						drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
						return;
					}
					if (visLeft >= visRight) {
						continue;
					}
					if (guard >= 95947698) {
						blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
						return;
					}
					if (visTop >= visBottom) {
						if (guard >= 95947698) throw new IllegalStateException();
						continue;
					}
				}
				// The special ids 1336 to 1339 draw their own content and then skip the rest of
				// the widget. The clip is reset after each one so the next widget starts from this
				// call's clip rectangle. Ids 1400 to 1402 do not skip, so the normal type drawing
				// below still runs for them.
				if (0 != widget.drawType * -1748990469) {
					if (guard >= 95947698) {
						drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
						return;
					}
					if (1336 == widget.specialId * -1748990469) {
						if (guard >= 95947698) {
							blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
							return;
						}
						drawDebugStats(x, y, -1223437005 * widget.overlayColor, 203047997);
						continue;
					}
					if (widget.secondaryColor * -1748990469 == 1337) {
						if (guard >= 95947698) throw new IllegalStateException();
						drawer.drawMinimap(x, y, widget.viewWidth * -1223437005, widget.viewHeight * 124430729, -1208787945);
						Draw2D.restoreClip(clipLeft, clipTop, clipRight, clipBottom);
						continue;
					}
					if (1338 == widget.areaMode * -1748990469) {
						if (guard >= 95947698) {
							blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
							return;
						}
						drawer.drawCompass(widget, x, y, 1096810380);
						Draw2D.resetClip(clipLeft, clipTop, clipRight, clipBottom);
						continue;
					}
					if (1339 == widget.scrollY * -1748990469) {
						if (guard >= 95947698) throw new IllegalStateException();
						drawSpriteAt(widget, x, y, menu, -1699916772);
						Draw2D.restoreClip(clipLeft, clipTop, clipRight, clipBottom);
						continue;
					}
					if (1400 == widget.animationFrame * -1748990469) {
						if (guard >= 95947698) {
							blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
							return;
						}
						drawer.drawWorldMap(x, y, -1223437005 * widget.zoom, widget.zoomX * 124430729, frame, DrawConfig.resolve(assets.getWorldView(1939133209), -1708420678));
					}
					if (widget.spriteAngle * -1748990469 == 1401) {
						if (guard >= 95947698) throw new IllegalStateException();
						drawer.drawMapOverlay(x, y, widget.drawType * -1223437005, widget.relativeX * 124430729, 1099094645);
					}
					if (widget.rotationAngle * -1748990469 == 1402) {
						if (guard >= 95947698) throw new IllegalStateException();
						drawer.drawMapFrame(x, frame, (byte) -101);
					}
				}
				// Containers draw their static child range first, then their dynamic children,
				// then a linked sub-interface when layerId resolves to -1. Children are clipped to
				// this widget's visible rectangle and shifted by its scroll offsets.
				if (0 == widget.type * 1404198381) {
					if (guard >= 95947698) {
						drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
						return;
					}
					// A suppressed container is drawn only while the hover state contains it.
					if (!widget.ignoreHover && menu.isSuppressed(widget, 1274684196)) {
						if (guard >= 95947698) {
							drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
							return;
						}
						if (!menu.getHoverState((byte) -30).contains(widget, 210930741)) {
							if (guard >= 95947698) throw new IllegalStateException();
							continue;
						}
					}
					if (!widget.flipped) {
						if (guard >= 95947698) throw new IllegalStateException();
						if (9463393 * widget.scrollPosition > 235919357 * widget.scrollContentHeight - 124430729 * widget.relativeX) {
							widget.scrollLimit = 1188994845 * widget.contentHeight - widget.scrollY * -622279639;
						}
						if (widget.scrollHeight * 9463393 < 0) {
							if (guard >= 95947698) {
								blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
								return;
							}
							widget.spriteAngle = 0;
						}
					}
					renderNodes(this, components, widget.relativeY * 545998793, widget.firstChild * -324157087, widget.layerId * 1461045985, -2140649577 * widget.lastChild, visLeft, visTop, visRight, visBottom, x - widget.scrollX * 590540907, y - 9463393 * widget.scrollY, menu, frame, -1046481876);
					if (widget.children != null) {
						if (guard >= 95947698) throw new IllegalStateException();
						renderNodes(this, widget.children, 0, widget.children.length - 1, 1461045985 * widget.componentId, -1, visLeft, visTop, visRight, visBottom, x - widget.childIndex * 590540907, y - widget.childScrollY * 9463393, menu, frame, -1308901615);
					}
					if (-2140649577 * widget.layerId == -1) {
						if (guard >= 95947698) throw new IllegalStateException();
						EntityDef entityDef = (EntityDef) LinkedLookup.get(menu.entityNodes, 1461045985 * widget.subInterfaceId);
						if (null != entityDef) {
							if (guard >= 95947698) throw new IllegalStateException();
							drawChildren(entityDef.interfaceId * -1786860027, visLeft, visTop, visRight, visBottom, x, y, menu, frame, 883816832);
						}
					}
					// The child draws narrowed the clip, so the caller's clip is restored before
					// any later widget is drawn.
					Draw2D.resetClip(clipLeft, clipTop, clipRight, clipBottom);
					RenderCore.restore();
				} else if (11 == 1404198381 * widget.scrollHeight) {
					if (guard >= 95947698) throw new IllegalStateException();
					if (menu.isSuppressed(widget, 1926466679)) {
						if (guard >= 95947698) throw new IllegalStateException();
						if (!menu.getHoverState((byte) -61).contains(widget, 1410010888)) {
							if (guard >= 95947698) throw new IllegalStateException();
							continue;
						}
					}
					if (widget.children != null) {
						if (guard >= 95947698) throw new IllegalStateException();
						renderNodes(this, widget.children, 0, widget.children.length - 1, widget.relativeY * 1461045985, -1, visLeft, visTop, visRight, visBottom, x - widget.layerId * 590540907, y - 9463393 * widget.itemId, menu, frame, -1061961330);
					}
					Draw2D.reapplyClip(clipLeft, clipTop, clipRight, clipBottom);
					RenderCore.restoreAfterLayer();
				}
				// A scrollbar is drawn only when the content is taller than the view.
				if (widget.spriteAngle * 1404198381 == 0) {
					if (guard >= 95947698) {
						drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
						return;
					}
					if (!widget.spriteItemMode) {
						if (guard >= 95947698) throw new IllegalStateException();
						if (235919357 * widget.scrollHeight > widget.scrollViewHeight * 124430729) {
							if (guard >= 95947698) throw new IllegalStateException();
							drawScrollbar(this, -1223437005 * widget.scrollbarOffset + x, y, 9463393 * widget.scrollbarWidth, 124430729 * widget.scrollLimit, 235919357 * widget.scrollContentHeight, 127827488);
						}
					}
				}
				if (1404198381 * widget.childIndex == 1) {
					if (guard >= 95947698) {
						drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
						return;
					}
				} else if (widget.relativeY * 1404198381 == 3) {
					if (guard >= 95947698) {
						drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
						return;
					}
					// The colour depends on hasFlag and on hover. A hover colour replaces the base
					// colour only when that colour is non-zero.
					int color;
					if (hasFlag(widget, -918091783)) {
						color = widget.activeColor * 239766897;
						if (menu.getHoverState((byte) -37).contains(widget, 1141299165) && 0 != widget.hoverColor * 1723920971) {
							if (guard >= 95947698) {
								blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
								return;
							}
							color = 1723920971 * widget.boxWidth;
						}
					} else {
						color = 681955997 * widget.color;
						if (menu.getHoverState((byte) -122).contains(widget, 1130717140)) {
							if (guard >= 95947698) {
								drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
								return;
							}
							if (0 != widget.rotationAngle * 802525691) {
								if (guard >= 95947698) throw new IllegalStateException();
								color = widget.transparency * 802525691;
							}
						}
					}
					if (widget.filled) {
						if (guard >= 95947698) throw new IllegalStateException();
						// Fill mode 1 draws an opaque gradient. Mode 2 draws a gradient with
						// per-end opacity, where 255 - (v & 0xff) maps v 0x40 to 191. Any other
						// mode draws a flat fill.
						switch (-79906945 * widget.fillMode.value) {
							case 1:
								Draw2D.fillGradient(x, y, widget.rectWidth * -1223437005, 124430729 * widget.rectHeight, 681955997 * widget.zoomX, widget.scrollPosition * 239766897);
								break;
							case 2:
								Draw2D.fillGradientAlpha(x, y, -1223437005 * widget.activeColor, widget.componentId * 124430729, 681955997 * widget.hoverColor, 239766897 * widget.secondaryColor, 255 - (widget.overlayColor * 1577740823 & 0xff), 255 - (widget.lastChild * -111792431 & 0xff));
								break;
							default:
								// An alpha of 0 selects the opaque draw. Otherwise opacity is 256
								// - (alpha & 0xff), so alpha 64 draws at 192.
								if (0 == alpha) {
									Draw2D.fillRect(x, y, widget.scrollHeight * -1223437005, widget.rectWidth * 124430729, color);
									break;
								}
								Draw2D.fillRectAlpha(x, y, -1223437005 * widget.type, widget.fillHeight * 124430729, color, 256 - (alpha & 0xff));
								break;
						}
					} else if (0 == alpha) {
						if (guard >= 95947698) throw new IllegalStateException();
						Draw2D.drawRect(x, y, widget.scrollPosition * -1223437005, 124430729 * widget.hoverColor, color);
					} else {
						Draw2D.drawRectAlpha(x, y, widget.relativeX * -1223437005, widget.contentType * 124430729, color, 256 - (alpha & 0xff));
					}
				} else if (4 == 1404198381 * widget.layerId) {
					if (guard >= 95947698) throw new IllegalStateException();
					Cache3 sprite = widget.getFont(menu, (byte) -81);
					// If the widget has no font, nothing is drawn for this text widget.
					if (sprite == null) {
						if (guard >= 95947698) throw new IllegalStateException();
					} else {
						String text = widget.text;
						int color;
						if (hasFlag(widget, 1199326574)) {
							color = 239766897 * widget.scrollHeight;
							if (menu.getHoverState((byte) -59).contains(widget, 676286778)) {
								if (guard >= 95947698) throw new IllegalStateException();
								if (0 != 1723920971 * widget.hoverTextColor) {
									color = widget.hoverTextColor * 1723920971;
								}
							}
							if (!widget.text.isEmpty()) {
								text = widget.text;
							}
						} else {
							color = 681955997 * widget.firstChild;
							if (menu.getHoverState((byte) -11).contains(widget, -246657978)) {
								if (guard >= 95947698) throw new IllegalStateException();
								if (802525691 * widget.hoverFillColor != 0) {
									if (guard >= 95947698) throw new IllegalStateException();
									color = widget.scrollContentHeight * 802525691;
								}
							}
						}
						resolved: {
							if (widget.flipped) {
								if (guard >= 95947698) throw new IllegalStateException();
								if (-1 != widget.textItemId * 1243874365) {
									if (guard >= 95947698) throw new IllegalStateException();
									ItemDefinition holder = DefinitionLoader.loadModel(widget.itemId * 1243874365, -1752383175);
									text = holder.name;
									// A definition with no name falls back to Strings.nullName, so
									// the label is never null.
									if (text == null) {
										if (guard >= 95947698) throw new IllegalStateException();
										text = Strings.nullName;
									}
									// A non-stackable item with quantity 1 keeps its plain name.
									// In every other case where the quantity is not -1, a coloured
									// "x" plus the formatted quantity is appended.
									if (-2061559521 * holder.stackable != 1) {
										if (guard >= 95947698) throw new IllegalStateException();
										if (-1632782049 * widget.itemQuantity == 1) {
											break resolved;
										}
									}
									if (-1 != -1632782049 * widget.itemQuantity) {
										if (guard >= 95947698) throw new IllegalStateException();
										text = new StringBuilder().append(Color.colorTag(16748608, -1940547058)).append(text).append(Cursor.lineBreak).append(" ").append('x').append(Widget2.formatQuantity(widget.width * -1632782049, -505211850)).toString();
									}
								}
							}
						}
						// A selected widget shows Strings.selectedText in place of any text
						// resolved above, and also switches to a different colour.
						if (NodeTable.isSelected(menu, widget, -1978074686)) {
							text = Strings.selectedText;
							color = widget.parentGroupId * 681955997;
						}
						// Raw text is drawn exactly as stored. All other text goes through
						// formatWidgetText first.
						if (!widget.rawText) {
							if (guard >= 95947698) throw new IllegalStateException();
							text = formatWidgetText(text, widget, 1952022857);
						}
						String label = text;
						int tx = x;
						int ty = y;
						int tw = -1223437005 * widget.boxWidth;
						int th = widget.itemQuantity * 124430729;
						int tcolor = color;
						int shadow;
						// A shadow argument of 0 draws a shadow, and -1 draws none.
						if (widget.shadowed) {
							if (guard >= 95947698) throw new IllegalStateException();
							shadow = 0;
						} else {
							shadow = -1;
						}
						sprite.drawLines(label, tx, ty, tw, th, tcolor, shadow, TextStyle.fromId(1577740823 * widget.scrollX, -2076704421), 2082962145 * widget.subInterfaceId, -1857652109 * widget.rectHeight, -1198739519 * widget.scrollPosition);
					}
				} else if (1404198381 * widget.drawType == 5) {
					if (guard >= 95947698) throw new IllegalStateException();
					if (!widget.spriteItemMode) {
						if (guard >= 95947698) {
							blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
							return;
						}
						Sprite sprite = widget.getSprite(menu, hasFlag(widget, -162730403), assets.getCycle(-1937754236), -423043034);
						if (null != sprite) {
							if (guard >= 95947698) throw new IllegalStateException();
							Sprite.draw(sprite, x, y);
						}
					} else {
						Sprite sprite;
						if (widget.childIndex * 1243874365 != -1) {
							if (guard >= 95947698) throw new IllegalStateException();
							// The item sprite is requested at no less than 36 by 32. For example,
							// a width of 20 becomes 36.
							sprite = PacketSender.getItemSprite(widget.secondaryColor * 1243874365, -1632782049 * widget.spriteQuantity, widget.hoverFillColor * -1443261961, widget.contentType * 1891222921, -43374303 * widget.boxWidth, false, Math.max(36, -1223437005 * widget.hoverColor), Math.max(32, 124430729 * widget.itemQuantity), 816340897);
						} else {
							sprite = widget.getSprite(menu, false, assets.getCycle(-1439416521), -423043034);
						}
						if (null != sprite) {
							if (guard >= 95947698) {
								drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
								return;
							}
							int spriteW = sprite.width;
							int spriteH = sprite.height;
							if (widget.tiled) {
								if (guard >= 95947698) throw new IllegalStateException();
								Draw2D.setClipRect(x, y, widget.tileWidth * -1223437005 + x, y + widget.activeColor * 124430729);
								// The column and row counts round up, so partly covered tiles are
								// still drawn and then cut off by the clip set just above. For
								// example, width 100 with spriteW 32 gives (31 + 100) / 32 = 4
								// columns. A sprite width or height of 0 would throw
								// ArithmeticException here.
								int cols = (spriteW - 1 + widget.width * -1223437005) / spriteW;
								int rows = (spriteH - 1 + 124430729 * widget.hoverFillColor) / spriteH;
								for (int col = 0; col < cols; col++) {
									for (int row = 0; row < rows; row++) {
										if (guard >= 95947698) throw new IllegalStateException();
										if (0 != widget.spriteAngle * 323515003) {
											sprite.drawRotated(col * spriteW + x + spriteW / 2, spriteH / 2 + (y + spriteH * row), widget.hoverTextColor * 323515003, 4096);
										} else if (alpha != 0) {
											if (guard >= 95947698) throw new IllegalStateException();
											SpriteRenderer.drawAlpha(sprite, spriteW * col + x, row * spriteH + y, 256 - (alpha & 0xff));
										} else {
											Sprite.draw(sprite, spriteW * col + x, spriteH * row + y);
										}
									}
								}
								// Restores the caller's clip after it was narrowed for tiling.
								Draw2D.restoreClipBounds(clipLeft, clipTop, clipRight, clipBottom);
							} else {
								// This line also divides by spriteW, so a zero-width sprite throws
								// here as well.
								int scale = widget.transparency * 1028861952 / spriteW;
								if (0 != widget.rotationAngle * 323515003) {
									sprite.drawRotatedScaled(x + widget.hoverColor * -1223437005 / 2, 124430729 * widget.rectWidth / 2 + y, 323515003 * widget.relativeY, scale);
								} else if (0 != alpha) {
									ViewPanel.drawScaledAlpha(sprite, x, y, widget.drawWidth * -1223437005, 124430729 * widget.contentType, 256 - (alpha & 0xff));
								} else {
									// If the sprite already matches the widget's native size, it
									// is drawn unscaled and the scaled draw is skipped.
									if (widget.nativeWidth * -1223437005 == spriteW) {
										if (guard >= 95947698) throw new IllegalStateException();
										if (spriteH == widget.hoverTextColor * 124430729) {
											Sprite.draw(sprite, x, y);
											continue;
										}
										if (guard >= 95947698) throw new IllegalStateException();
									}
									sprite.drawScaled(x, y, widget.scrollbarWidth * -1223437005, 124430729 * widget.spriteQuantity);
								}
							}
						}
					}
				} else if (widget.drawType * 1404198381 == 6) {
					if (guard >= 95947698) {
						drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
						return;
					}
					ComponentInfo info = null;
					int seq = -1;
					boolean useAlt = hasFlag(widget, -1174297123);
					int animId;
					if (useAlt) {
						animId = widget.activeSequence * 137820669;
					} else {
						animId = widget.scrollPosition * -1754977669;
					}
					// The sequence and frame are looked up only when animId is not -1. Otherwise
					// the model getters receive null and -1.
					if (animId != -1) {
						if (guard >= 95947698) {
							blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
							return;
						}
						info = CameraSpeedConfig.getSequence(animId, -1219140646);
						seq = -150852659 * widget.animationFrame;
					}
					Object placeholder = null;
					int offsetSize = 0;
					ModelData2 model;
					if (widget.relativeX * 1243874365 != -1) {
						if (guard >= 95947698) throw new IllegalStateException();
						model = imageCache.getItemModel(widget, -587650022);
						if (null != model) {
							// Bounds must be calculated before model.height is read. Half the
							// height is then used as the extra horizontal offset for item models.
							model.calculateBounds();
							offsetSize = model.height * -1271205903 / 2;
						}
					} else if (5 == -1233078613 * widget.firstChild) {
						if (guard >= 95947698) throw new IllegalStateException();
						model = imageCache.getPlayerModel(widget, 2078151528);
					} else if (widget.itemId * -1233078613 == 7) {
						model = imageCache.getLocalModel(widget, 1188315573);
					} else if (8 == widget.scrollHeight * -1233078613) {
						if (guard >= 95947698) throw new IllegalStateException();
						model = imageCache.getNpcModel(widget, info, seq, 406371674);
					} else if (widget.activeColor * -1233078613 == 9) {
						if (guard >= 95947698) throw new IllegalStateException();
						model = imageCache.getObjectModel(widget, info, seq, -1652518394);
					} else if (-1233078613 * widget.overlayColor == 6) {
						if (guard >= 95947698) {
							drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
							return;
						}
						model = imageCache.getPlayerHeadModel(widget, info, seq, useAlt, 45159315);
					} else if (widget.rectWidth * -1233078613 == 2) {
						if (guard >= 95947698) throw new IllegalStateException();
						model = imageCache.getNpcHeadModel(widget, info, seq, useAlt, (byte) 0);
					} else {
						model = imageCache.getModel(widget, info, seq, useAlt, -195877758);
					}
					// The render centre is moved to the middle of the widget, and resetCenter runs
					// afterwards even when no model was found.
					RenderCore.setCenter(x + widget.modelWidth * -1223437005 / 2, 124430729 * widget.rotationAngle / 2 + y);
					// Multiplying by a table value and shifting right by 16 divides by 65536,
					// rounding down. For example, 32768 * 200 >> 16 = 100.
					int offX = RenderCore.sine[-519645809 * widget.pitch] * (-70630065 * widget.zoomX) >> 16;
					int offY = RenderCore.cosine[-519645809 * widget.pitch] * (-70630065 * widget.hoverColor) >> 16;
					if (null != model) {
						if (guard >= 95947698) {
							blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
							return;
						}
						// Depth buffering is turned off before the model is drawn.
						RenderCore.setDepthBuffered(false);
						if (!widget.perspective) {
							model.draw(0, -590379409 * widget.viewHeight, 0, -519645809 * widget.yaw, 0, offX, offY);
						} else {
							model.resetBounds();
							if (widget.tiled) {
								if (guard >= 95947698) {
									blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
									return;
								}
								model.drawOrtho(0, -590379409 * widget.roll, widget.scrollbarWidth * 1471705067, widget.rectHeight * -519645809, -253349227 * widget.drawWidth, widget.componentId * -1003471525 + (offsetSize + offX), widget.modelOffsetY * -1003471525 + offY, -70630065 * widget.zoom);
							} else {
								model.draw(0, widget.rotationZ * -590379409, widget.boxWidth * 1471705067, widget.scrollX * -519645809, -253349227 * widget.pitch, -1003471525 * widget.itemQuantity + (offsetSize + offX), offY + -1003471525 * widget.transparency);
							}
						}
					}
					RenderCore.resetCenter();
				} else if (1404198381 * widget.type == 8) {
					if (guard >= 95947698) throw new IllegalStateException();
					if (Sprites.shouldShowTooltip(menu.getHoverState((byte) -116), widget, (byte) 120)) {
						if (guard >= 95947698) {
							blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
							return;
						}
						Cache3 font = animator.getFont(FontId.p12Full, (byte) 2);
						int textWidth = 0;
						int textHeight = 0;
						Cache3 measurer = font;
						String text = formatWidgetText(widget.tooltipText, widget, 1802493465);
						// Each tooltip line is measured, and the widest line and the summed line
						// heights set the box size. Cutting at sep + 4 assumes the separator is
						// four characters long.
						while (!text.isEmpty()) {
							if (guard >= 95947698) throw new IllegalStateException();
							int sep = text.indexOf(Cursor.breakTag);
							String piece;
							if (sep != -1) {
								if (guard >= 95947698) throw new IllegalStateException();
								piece = text.substring(0, sep);
								text = text.substring(sep + 4);
							} else {
								piece = text;
								text = "";
							}
							int lineWidth = measurer.stringWidth(piece);
							if (lineWidth > textWidth) {
								textWidth = lineWidth;
							}
							textHeight += measurer.ascent + 1;
						}
						// This adds 3 pixels of padding on each side horizontally, and extra
						// height for the border and baseline.
						textWidth += 6;
						textHeight += 7;
						// The box is placed to the left of the widget's right edge, then kept at
						// least 5 pixels right of x. The right-clip check runs last, so when the
						// box is too wide for both limits, the clip edge decides.
						int boxX = -1223437005 * widget.boxWidth + x - 5 - textWidth;
						int boxY = 5 + (y + 124430729 * widget.hoverFillColor);
						if (boxX < 5 + x) {
							boxX = 5 + x;
						}
						if (boxX + textWidth > clipRight) {
							if (guard >= 95947698) {
								blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
								return;
							}
							boxX = clipRight - textWidth;
						}
						// The box is moved up so it ends at clipBottom rather than being cut off.
						if (textHeight + boxY > clipBottom) {
							if (guard >= 95947698) throw new IllegalStateException();
							boxY = clipBottom - textHeight;
						}
						Draw2D.fillBox(boxX, boxY, textWidth, textHeight, 16777120);
						Draw2D.drawRect(boxX, boxY, textWidth, textHeight, 0);
						String raw = widget.text;
						int lineY = 2 + (measurer.ascent + boxY);
						String rest = formatWidgetText(raw, widget, 1869079501);
						while (!rest.isEmpty()) {
							if (guard >= 95947698) throw new IllegalStateException();
							int sep = rest.indexOf(Cursor.lineBreak);
							String line;
							if (sep != -1) {
								if (guard >= 95947698) throw new IllegalStateException();
								line = rest.substring(0, sep);
								// This also assumes a four-character separator.
								rest = rest.substring(sep + 4);
							} else {
								line = rest;
								rest = "";
							}
							TextMeasurer.drawString(measurer, line, boxX + 3, lineY, 0, -1);
							lineY += measurer.lineSpacing + 1;
						}
					}
				} else if (widget.hoverTextColor * 1404198381 == 9) {
					if (guard >= 95947698) throw new IllegalStateException();
					int startX;
					int endX;
					int startY;
					int endY;
					// A flipped line runs from bottom-left to top-right, and an unflipped line
					// runs from top-left to bottom-right.
					if (widget.flipped) {
						if (guard >= 95947698) throw new IllegalStateException();
						startX = x;
						startY = y + 124430729 * widget.scrollbarWidth;
						endX = widget.height * -1223437005 + x;
						endY = y;
					} else {
						startX = x;
						startY = y;
						endX = -1223437005 * widget.dragWidth + x;
						endY = widget.height * 124430729 + y;
					}
					// Line mode 1 draws a one-pixel line. Every other mode draws a thick line of
					// lineWidth.
					if (1412403275 * widget.lineMode == 1) {
						if (guard >= 95947698) {
							blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
							return;
						}
						Draw2D.drawLine(startX, startY, endX, endY, widget.scrollContentHeight * 681955997);
					} else {
						Draw2D.drawThickLine(startX, startY, endX, endY, widget.lineWidth * 1412403275, 681955997 * widget.hoverColor);
					}
				} else if (widget.contentHeight * 1404198381 == 12) {
					if (guard >= 95947698) throw new IllegalStateException();
					TextEditor editor = Widget2.getEditor(widget, -856077719);
					ArchiveStore archive = widget.getArchive(1206336948);
					// An editor is drawn only when both the editor and the archive exist, the
					// editor is active, and a font is available.
					if (null != editor && null != archive) {
						if (guard >= 95947698) throw new IllegalStateException();
						if (editor.isActive(-1765930295)) {
							Cache3 sprite = widget.getFont(menu, (byte) -24);
							if (null != sprite) {
								if (guard >= 95947698) throw new IllegalStateException();
								// The layout must run before setColors and drawText, because it
								// receives the text, caret, selection and focus state that the
								// drawing uses.
								buffer.layout(x, y, -1223437005 * widget.itemQuantity, 124430729 * widget.width, TextEditor.getText(editor, -2125530277), editor.getCaret((byte) 67), TextEditor.getSelectionStart(editor, (byte) 41), editor.getSelectionEnd(-1474522448), editor.isFocused((byte) -93), 2081872195);
								int colorIndex = widget.perspective ? widget.scrollbarOffset * 1891222921 : -1;
								if (!editor.isFocused((byte) 91)) {
									if (guard >= 95947698) {
										drawItemWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
										return;
									}
									// An unfocused editor with a selection uses the archive's
									// colours and the wrapped lines. Otherwise the widget's
									// selection colour and the plain lines are used.
									if (TextEditor.getLines(editor, (byte) 49).hasSelection(1939769251)) {
										if (guard >= 95947698) {
											blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
											return;
										}
										buffer.setColors(archive.selectionColor * 1955114669, colorIndex, -1056040297 * archive.selectionColor, 173762865 * archive.textColor, 655180396);
										buffer.drawText(TextEditor.getWrappedLines(editor, -1960433763), sprite, (byte) 77);
									} else {
										buffer.setColors(681955997 * widget.selectionColor, colorIndex, -1056040297 * archive.backgroundColor, 173762865 * archive.selectionColor, 1504158713);
										buffer.drawText(TextEditor.getLines(editor, (byte) -95), sprite, (byte) 77);
									}
								} else {
									buffer.setColors(681955997 * widget.selectionColor, colorIndex, -1056040297 * archive.backgroundColor, 173762865 * archive.selectionColor, 1504158713);
									buffer.drawText(TextEditor.getLines(editor, (byte) -95), sprite, (byte) 77);
								}
								// Restores the caller's clip after the editor draw.
								Draw2D.restoreClipBounds(clipLeft, clipTop, clipRight, clipBottom);
							}
						}
					}
				}
			}
			// On normal completion this runs once more after all widgets, in the same way as the
			// early-exit paths do.
			blendViewportWidgets(components, first, last, groupId, childId, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, menu, frame);
		} catch (RuntimeException e) {
			// Any RuntimeException from the drawing loop is passed to ErrorWrapper along with a
			// fixed label string, and whatever ErrorWrapper returns is thrown in its place.
			throw ErrorHelper.wrapException(e, new StringBuilder().append("gc.az(").append(')').toString());
		}
	}
}
