package unnamed;

public class WidgetRenderer {
   final GameSettings settings;
   final Client client;
   int baseX;
   int baseY;
   public static int blendedColor;
   final DrawOps imageCache;
   final ShapeRenderer drawer;
   final RenderQueue buffer = new RenderQueue();
   int clipTop;
   final SpriteLoader animator;
   Widget2[] widgets;
   int pendingOffset;
   static final int LAYER_SENTINEL = -1412584499;
   public static final int MAX_DEPTH = 512;
   static final int MAX_PERCENT = 100;
   static final int BUTTON_HEIGHT = 148;


   /**
    * Draws widgets[start..end] (end inclusive) that belong to the parent given by parentId and
    * parentKey. Each widget is clipped to the given rectangle and placed relative to offsetX and
    * offsetY. Containers recurse into their children with a narrower clip. Once the loop finishes,
    * the same range is passed to drawItemWidgets. A RuntimeException is rethrown wrapped by
    * ErrorWrapper.
    */
   public static void drawWidgets(WidgetRenderer renderer, Widget2[] widgets, int start, int end, int parentId, int parentKey, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, NodeTable nodes, int frame, int guard) {
      // Render the interface

      if(renderer == null) {
         renderer.renderObjects(widgets, start, start, start, start, start, start, start, start, start, start, nodes, start, start);
      }

      renderer.prepareWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);

      try {
         // The parent's clip is set before any child draws. The same setClip and updateClip pair
         // is restored after each container recursion, because nested calls leave the clip
         // narrowed to the child box.
         Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
         PaletteCache.updateClip();

         // end is inclusive, so callers pass length - 1 when drawing a whole array, as the
         // dynamic-children calls do.
         for(int index = start; index <= end; ++index) {
            if(guard >= 95947698) {
               throw new IllegalStateException();
            }

            Widget2 widget = widgets[index];
            if(null == widget) {
               if(guard >= 95947698) {
                  renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                  return;
               }
            } else {
               // A widget whose parent id and key both match is drawn. Any other widget is skipped
               // unless this call has the LAYER_SENTINEL parent id and the widget is the one being
               // dragged. That lets the dragged widget be drawn at the top level even though it
               // belongs elsewhere.
               parentCheck: {
                  if(parentId == 694320263 * widget.parentId) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     if(parentKey == -1661012943 * widget.parentKey) {
                        break parentCheck;
                     }
                  }

                  if(parentId != -1412584499) {
                     continue;
                  }

                  if(guard >= 95947698) {
                     renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                     return;
                  }

                  if(widget != nodes.getDraggedWidget(-1003756208)) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }
                     continue;
                  }
               }

               if(widget.isModern) {
                  if(guard >= 95947698) {
                     throw new IllegalStateException();
                  }

                  // A hidden modern widget is skipped along with its whole subtree. Hidden legacy
                  // widgets are checked per type further down, where hovering can still show them.
                  if(nodes.isHidden(widget, 1660561649)) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }
                     continue;
                  }
               }

               if(-1748990469 * widget.contentType > 0) {
                  if(guard >= 95947698) {
                     throw new IllegalStateException();
                  }

                  // This runs before the position and clip box are worked out, and only for a
                  // positive content type.
                  renderer.prepareSpecialWidget(widget, frame, (byte)1);
               }

               // The position is the parent offset plus the widget's relative x and y. An alpha of
               // 0 means opaque. The draw calls below turn alpha into an opacity of 256 - (alpha &
               // 255), so alpha 64 gives 192.
               int x = offsetX + -450643537 * widget.x;
               int y = widget.y * 214412161 + offsetY;
               int alpha = widget.transparency * 1577740823;
               if(nodes.getDraggedWidget(-2059588395) == widget) {
                  if(guard >= 95947698) {
                     throw new IllegalStateException();
                  }

                  NodeCursor dragHandler = nodes.getDragHandler(-2107008289);
                  // Inside a nested level, a dragged widget that is not dragOpaque is not drawn in
                  // place. Its array and offsets are stored on the renderer and it is skipped
                  // here. When it is reached at the sentinel level, it is drawn with alpha 128.
                  if(parentId != -1412584499) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     if(!widget.dragOpaque) {
                        if(guard >= 95947698) {
                           renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                           return;
                        }

                        // Remember the dragged widget so it can be drawn later
                        renderer.widgets = widgets;
                        renderer.clipTop = offsetX * -1764817877;
                        renderer.pendingOffset = -1779111183 * offsetY;
                        continue;
                     }
                  }

                  if(dragHandler.isActive(822048190)) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     if(NodeCursor.isDragging(dragHandler, -1277717986)) {
                        if(guard >= 95947698) {
                           throw new IllegalStateException();
                        }

                        // The drag position is the mouse minus the grab offset, clamped into the
                        // bounds widget's box. The left and top clamps run first, then the right
                        // and bottom ones. If the widget is larger than the bounds, the right or
                        // bottom clamp wins and the widget overhangs on the left or top. Example:
                        // boundsX 10, boundsWidth 100, widget width 30, mouse minus grab 95: 95 +
                        // 30 > 110, so dragX becomes 80.
                        int boundsX = dragHandler.getBoundsX(1045554451);
                        int boundsY = dragHandler.getBoundsY(-79080406);
                        int boundsWidth = dragHandler.getBoundsWidget(-1094587272).width * -1223437005;
                        int boundsHeight = dragHandler.getBoundsWidget(-1094587272).height * 124430729;
                        int mouseX = -1655706797 * Mouse.x;
                        int mouseY = 239763703 * Mouse.y;
                        int dragX = mouseX - dragHandler.getGrabOffsetX(633153695);
                        int dragY = mouseY - dragHandler.getGrabOffsetY((byte)66);
                        if(dragX < boundsX) {
                           dragX = boundsX;
                        }

                        if(dragX + widget.width * -1223437005 > boundsX + boundsWidth) {
                           if(guard >= 95947698) {
                              throw new IllegalStateException();
                           }

                           dragX = boundsX + boundsWidth - widget.width * -1223437005;
                        }

                        if(dragY < boundsY) {
                           if(guard >= 95947698) {
                              renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                              return;
                           }

                           dragY = boundsY;
                        }

                        if(widget.height * 124430729 + dragY > boundsY + boundsHeight) {
                           if(guard >= 95947698) {
                              throw new IllegalStateException();
                           }

                           dragY = boundsHeight + boundsY - widget.height * 124430729;
                        }

                        x = dragX;
                        y = dragY;
                     }
                  }

                  // A non-opaque dragged widget gets alpha 128, which is drawn at opacity 256 -
                  // 128 = 128, half strength.
                  if(!widget.dragOpaque) {
                     alpha = 128;
                  }
               }

               int left;
               int top;
               int bottom;
               int right;
               // Line widgets (type 9) may have a negative width or height, so the corners are
               // swapped into order first.
               if(widget.type * 1404198381 == 9) {
                  if(guard >= 95947698) {
                     throw new IllegalStateException();
                  }

                  int x1 = x;
                  int y1 = y;
                  int x2 = x + -1223437005 * widget.width;
                  int y2 = y + 124430729 * widget.height;
                  if(x2 < x1) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     int swap = x1;
                     x1 = x2;
                     x2 = swap;
                  }

                  if(y2 < y1) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     int swap = y1;
                     y1 = y2;
                     y2 = swap;
                  }

                  // One is added so a zero-length line still gets a one-pixel clip box. Example: x
                  // 50 and width -20 give x1 30 and x2 51.
                  ++x2;
                  ++y2;
                  // The child clip is the widget box intersected with the parent clip.
                  left = x1 > clipLeft?x1:clipLeft;
                  top = y1 > clipTop?y1:clipTop;
                  right = x2 < clipRight?x2:clipRight;
                  int clampedBottom;
                  if(y2 < clipBottom) {
                     if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                     }

                     clampedBottom = y2;
                  } else {
                     clampedBottom = clipBottom;
                  }

                  bottom = clampedBottom;
               } else {
                  // For all other types, the box runs from (x, y) to (x + width, y + height) with
                  // no extra pixel.
                  int x2 = widget.width * -1223437005 + x;
                  int y2 = 124430729 * widget.height + y;
                  left = x > clipLeft?x:clipLeft;
                  top = y > clipTop?y:clipTop;
                  int clampedRight;
                  if(x2 < clipRight) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     clampedRight = x2;
                  } else {
                     clampedRight = clipRight;
                  }

                  right = clampedRight;
                  int clampedBottom;
                  if(y2 < clipBottom) {
                     if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                     }

                     clampedBottom = y2;
                  } else {
                     clampedBottom = clipBottom;
                  }

                  bottom = clampedBottom;
               }

               if(widget.isModern) {
                  if(guard >= 95947698) {
                     renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                     return;
                  }

                  // Only modern widgets are dropped when the intersection is empty. Legacy widgets
                  // go on drawing even when fully clipped out.
                  if(left >= right) {
                     continue;
                  }

                  if(guard >= 95947698) {
                     renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                     return;
                  }

                  if(top >= bottom) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }
                     continue;
                  }
               }

               // Content types 1336 to 1339 are drawn by their own routines and skip the normal
               // type drawing through continue. Types 1400 to 1402 draw their extra layer and then
               // fall through to the normal drawing for the widget's type.
               if(0 != widget.contentType * -1748990469) {
                  if(guard >= 95947698) {
                     renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                     return;
                  }

                  if(1336 == widget.contentType * -1748990469) {
                     if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                     }

                     renderer.drawDebugStats(x, y, -1223437005 * widget.width, 203047997);
                     continue;
                  }

                  if(widget.contentType * -1748990469 == 1337) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     // The scene, map and custom drawers may change the 2D clip, so the parent
                     // clip is restored after each of them.
                     renderer.drawer.drawScene(x, y, widget.width * -1223437005, widget.height * 124430729, -1208787945);
                     Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                     continue;
                  }

                  if(1338 == widget.contentType * -1748990469) {
                     if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                     }

                     renderer.drawer.drawMap(widget, x, y, 1096810380);
                     Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                     continue;
                  }

                  if(1339 == widget.contentType * -1748990469) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     renderer.drawCustomWidget(widget, x, y, nodes, -1699916772);
                     Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                     continue;
                  }

                  if(1400 == widget.contentType * -1748990469) {
                     if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                     }

                     renderer.drawer.drawOverlay(x, y, -1223437005 * widget.width, widget.height * 124430729, frame, ClientHolder.resolve(renderer.client.getState(1939133209), -1708420678));
                  }

                  if(widget.contentType * -1748990469 == 1401) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     renderer.drawer.drawPanel(x, y, widget.width * -1223437005, widget.height * 124430729, 1099094645);
                  }

                  if(widget.contentType * -1748990469 == 1402) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     renderer.drawer.drawMarker(x, frame, (byte)-101);
                  }
               }

               if(0 == widget.type * 1404198381) {
                  if(guard >= 95947698) {
                     renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                     return;
                  }

                  // A hidden legacy container is still drawn while the mouse hovers it.
                  if(!widget.isModern && nodes.isHidden(widget, 1274684196)) {
                     if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                     }

                     if(!nodes.getHoverState((byte)-30).isHovered(widget, 210930741)) {
                        if(guard >= 95947698) {
                           throw new IllegalStateException();
                        }
                        continue;
                     }
                  }

                  if(!widget.isModern) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     // Keep the scroll position inside the scrollable area
                     if(9463393 * widget.scrollY > 235919357 * widget.scrollHeight - 124430729 * widget.height) {
                        widget.scrollY = 1188994845 * widget.scrollHeight - widget.height * -622279639;
                     }

                     // The lower clamp runs after the upper one. If the content is shorter than
                     // the widget, the upper clamp goes negative and this resets scrollY to 0.
                     // Example: scrollHeight 300, height 100, scrollY 250 gives 200.
                     if(widget.scrollY * 9463393 < 0) {
                        if(guard >= 95947698) {
                           renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                           return;
                        }

                        widget.scrollY = 0;
                     }
                  }

                  // Children are offset by the scroll amount and clipped to this widget's visible
                  // box. Static children use this widget's id and key as their parent. Dynamic
                  // children are matched with key -1.
                  drawWidgets(renderer, widgets, widget.firstChild * 545998793, widget.lastChild * -324157087, widget.id * 1461045985, -2140649577 * widget.key, left, top, right, bottom, x - widget.scrollX * 590540907, y - 9463393 * widget.scrollY, nodes, frame, -1046481876);
                  if(widget.dynamicChildren != null) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     drawWidgets(renderer, widget.dynamicChildren, 0, widget.dynamicChildren.length - 1, 1461045985 * widget.id, -1, left, top, right, bottom, x - widget.scrollX * 590540907, y - widget.scrollY * 9463393, nodes, frame, -1308901615);
                  }

                  // An attached sub-interface is looked up by this widget's id, and only when the
                  // key is -1. It is drawn with the unscrolled x and y.
                  if(-2140649577 * widget.key == -1) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     Definition2 subInterface = (Definition2)LinkedLookup.get(nodes.subInterfaces, 1461045985 * widget.id);
                     if(null != subInterface) {
                        if(guard >= 95947698) {
                           throw new IllegalStateException();
                        }

                        renderer.drawChildren(subInterface.interfaceId * -1786860027, left, top, right, bottom, x, y, nodes, frame, 883816832);
                     }
                  }

                  // The recursive calls above narrowed the clip, so the parent clip is put back
                  // before this widget's own scrollbar and later siblings.
                  Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  PaletteCache.updateClip();
               } else if(11 == 1404198381 * widget.type) {
                  if(guard >= 95947698) {
                     throw new IllegalStateException();
                  }

                  if(nodes.isHidden(widget, 1926466679)) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     if(!nodes.getHoverState((byte)-61).isHovered(widget, 1410010888)) {
                        if(guard >= 95947698) {
                           throw new IllegalStateException();
                        }
                        continue;
                     }
                  }

                  if(widget.dynamicChildren != null) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     drawWidgets(renderer, widget.dynamicChildren, 0, widget.dynamicChildren.length - 1, widget.id * 1461045985, -1, left, top, right, bottom, x - widget.scrollX * 590540907, y - 9463393 * widget.scrollY, nodes, frame, -1061961330);
                  }

                  Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                  PaletteCache.updateClip();
               }

               // The scrollbar is drawn after the children so it sits on top of them. It is drawn
               // for legacy containers only, at the right edge x + width, and only when the
               // content is taller than the widget.
               if(widget.type * 1404198381 == 0) {
                  if(guard >= 95947698) {
                     renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                     return;
                  }

                  if(!widget.isModern) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     if(235919357 * widget.scrollHeight > widget.height * 124430729) {
                        if(guard >= 95947698) {
                           throw new IllegalStateException();
                        }

                        drawScrollbar(renderer, -1223437005 * widget.width + x, y, 9463393 * widget.scrollY, 124430729 * widget.height, 235919357 * widget.scrollHeight, 127827488);
                     }
                  }
               }

               // Type 1 draws nothing here.
               if(1404198381 * widget.type == 1) {
                  if(guard >= 95947698) {
                     renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                     return;
                  }
               } else if(widget.type * 1404198381 == 3) {
                  if(guard >= 95947698) {
                     renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                     return;
                  }

                  // A flagged widget uses activeColor, otherwise color. The hover colour replaces
                  // it only when it is non-zero, so 0 means "no hover colour".
                  int fillColor;
                  if(renderer.isFlagged(widget, -918091783)) {
                     fillColor = widget.activeColor * 239766897;
                     if(nodes.getHoverState((byte)-37).isHovered(widget, 1141299165) && 0 != widget.activeHoverColor * 1723920971) {
                        if(guard >= 95947698) {
                           renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                           return;
                        }

                        fillColor = 1723920971 * widget.activeHoverColor;
                     }
                  } else {
                     fillColor = 681955997 * widget.color;
                     if(nodes.getHoverState((byte)-122).isHovered(widget, 1130717140)) {
                        if(guard >= 95947698) {
                           renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                           return;
                        }

                        if(0 != widget.hoverColor * 802525691) {
                           if(guard >= 95947698) {
                              throw new IllegalStateException();
                           }

                           fillColor = widget.hoverColor * 802525691;
                        }
                     }
                  }

                  if(widget.filled) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     // Fill mode 1 is a vertical gradient from color to activeColor that ignores
                     // hover and flag. Mode 2 adds per-edge opacity 255 - (transparency & 255),
                     // top and bottom. Any other mode fills with fillColor.
                     switch(-79906945 * widget.fillMode.id) {
                     case 1:
                        Draw2D.fillGradient(x, y, widget.width * -1223437005, 124430729 * widget.height, 681955997 * widget.color, widget.activeColor * 239766897);
                        break;
                     case 2:
                        Draw2D.fillGradientAlpha(x, y, -1223437005 * widget.width, widget.height * 124430729, 681955997 * widget.color, 239766897 * widget.activeColor, 255 - (widget.transparency * 1577740823 & 255), 255 - (widget.transparencyBottom * -111792431 & 255));
                        break;
                     default:
                        // When alpha is 0, the opaque path is taken and the alpha blend is
                        // avoided.
                        if(0 == alpha) {
                           Draw2D.fillRect(x, y, widget.width * -1223437005, widget.height * 124430729, fillColor);
                           break;
                        }

                        Draw2D.fillRectAlpha(x, y, -1223437005 * widget.width, widget.height * 124430729, fillColor, 256 - (alpha & 255));
                        break;
                     }
                  } else if(0 == alpha) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     Draw2D.drawRect(x, y, widget.width * -1223437005, 124430729 * widget.height, fillColor);
                  } else {
                     Draw2D.drawRectAlpha(x, y, widget.width * -1223437005, widget.height * 124430729, fillColor, 256 - (alpha & 255));
                  }
               } else if(4 == 1404198381 * widget.type) {
                  if(guard >= 95947698) {
                     throw new IllegalStateException();
                  }

                  // With no font the text widget draws nothing.
                  Cache3 font = widget.getFont(nodes, (byte)-81);
                  if(font == null) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }
                  } else {
                     String text = widget.text;
                     int textColor;
                     if(renderer.isFlagged(widget, 1199326574)) {
                        textColor = 239766897 * widget.activeColor;
                        if(nodes.getHoverState((byte)-59).isHovered(widget, 676286778)) {
                           if(guard >= 95947698) {
                              throw new IllegalStateException();
                           }

                           if(0 != 1723920971 * widget.activeHoverColor) {
                              textColor = widget.activeHoverColor * 1723920971;
                           }
                        }

                        if(!widget.activeText.isEmpty()) {
                           text = widget.activeText;
                        }
                     } else {
                        textColor = 681955997 * widget.color;
                        if(nodes.getHoverState((byte)-11).isHovered(widget, -246657978)) {
                           if(guard >= 95947698) {
                              throw new IllegalStateException();
                           }

                           if(802525691 * widget.hoverColor != 0) {
                              if(guard >= 95947698) {
                                 throw new IllegalStateException();
                              }

                              textColor = widget.hoverColor * 802525691;
                           }
                        }
                     }

                     // A modern widget with an item shows the item's name. A name that is null
                     // falls back to Strings.nullName.
                     itemText: {
                        if(widget.isModern) {
                           if(guard >= 95947698) {
                              throw new IllegalStateException();
                           }

                           if(-1 != widget.itemId * 1243874365) {
                              if(guard >= 95947698) {
                                 throw new IllegalStateException();
                              }

                              ItemDefinition item = LazyRef.getItem(widget.itemId * 1243874365, -1752383175);
                              text = item.name;
                              if(text == null) {
                                 if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                 }

                                 text = Strings.nullName;
                              }

                              // A non-stackable item with quantity 1 shows the plain name.
                              // Otherwise any quantity other than -1 turns the name into a
                              // coloured tag followed by " x" and the formatted quantity.
                              if(-2061559521 * item.stackable != 1) {
                                 if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                 }

                                 if(-1632782049 * widget.itemQuantity == 1) {
                                    break itemText;
                                 }
                              }

                              if(-1 != -1632782049 * widget.itemQuantity) {
                                 if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                 }

                                 text = new StringBuilder().append(Color.colorTag(16748608, -1940547058)).append(text).append(Cursor.colorEnd).append(" ").append('x').append(Widget2.formatQuantity(widget.itemQuantity * -1632782049, -505211850)).toString();
                              }
                           }
                        }
                     }

                     // The waiting text overrides all of the above and always uses the base
                     // colour, ignoring the active and hover colours.
                     if(NodeTable.isWaiting(nodes, widget, -1978074686)) {
                        text = Strings.waitingText;
                        textColor = widget.color * 681955997;
                     }

                     // Only legacy text goes through formatWidgetText. Modern and item text is
                     // drawn as built.
                     if(!widget.isModern) {
                        if(guard >= 95947698) {
                           throw new IllegalStateException();
                        }

                        text = renderer.formatWidgetText(text, widget, 1952022857);
                     }

                     String textToDraw = text;
                     int textX = x;
                     int textY = y;
                     int textWidth = -1223437005 * widget.width;
                     int textHeight = widget.height * 124430729;
                     int drawColor = textColor;
                     int shadowColor;
                     // A shadowed widget passes 0 as the shadow colour, and an unshadowed one
                     // passes -1.
                     if(widget.textShadowed) {
                        if(guard >= 95947698) {
                           throw new IllegalStateException();
                        }

                        shadowColor = 0;
                     } else {
                        shadowColor = -1;
                     }

                     font.drawAligned(textToDraw, textX, textY, textWidth, textHeight, drawColor, shadowColor, ZoomLevel.toAlpha(1577740823 * widget.transparency, -2076704421), 2082962145 * widget.textAlignX, -1857652109 * widget.textAlignY, -1198739519 * widget.lineHeight);
                  }
               } else if(1404198381 * widget.type == 5) {
                  if(guard >= 95947698) {
                     throw new IllegalStateException();
                  }

                  if(!widget.isModern) {
                     if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                     }

                     Sprite sprite = widget.getSprite(nodes, renderer.isFlagged(widget, -162730403), renderer.client.getSpriteCache(-1937754236), -423043034);
                     if(null != sprite) {
                        if(guard >= 95947698) {
                           throw new IllegalStateException();
                        }

                        Sprite.draw(sprite, x, y);
                     }
                  } else {
                     Sprite sprite;
                     if(widget.itemId * 1243874365 != -1) {
                        if(guard >= 95947698) {
                           throw new IllegalStateException();
                        }

                        // The item sprite is made at least 36 by 32 even when the widget is
                        // smaller.
                        sprite = ItemSprites.create(widget.itemId * 1243874365, -1632782049 * widget.itemQuantity, widget.itemBorder * -1443261961, widget.shadowColor * 1891222921, -43374303 * widget.itemQuantityMode, false, Math.max(36, -1223437005 * widget.width), Math.max(32, 124430729 * widget.height), 816340897);
                     } else {
                        sprite = widget.getSprite(nodes, false, renderer.client.getSpriteCache(-1439416521), -423043034);
                     }

                     if(null != sprite) {
                        if(guard >= 95947698) {
                           renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                           return;
                        }

                        int spriteWidth = sprite.width;
                        int spriteHeight = sprite.height;
                        if(widget.spriteTiling) {
                           if(guard >= 95947698) {
                              throw new IllegalStateException();
                           }

                           // The tiles are clipped to the widget box. The parent clip is restored
                           // after the loops.
                           Draw2D.clipTo(x, y, widget.width * -1223437005 + x, y + widget.height * 124430729);
                           // These divisions round up, so a partly covered edge still gets a tile,
                           // cut off by the clip. Example: width 100 and sprite width 32 give (31
                           // + 100) / 32 = 4 columns.
                           int columns = (spriteWidth - 1 + widget.width * -1223437005) / spriteWidth;
                           int rows = (spriteHeight - 1 + 124430729 * widget.height) / spriteHeight;

                           for(int column = 0; column < columns; ++column) {
                              for(int row = 0; row < rows; ++row) {
                                 if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                 }

                                 if(0 != widget.spriteAngle * 323515003) {
                                    sprite.drawRotated(column * spriteWidth + x + spriteWidth / 2, spriteHeight / 2 + (y + spriteHeight * row), widget.spriteAngle * 323515003, 4096);
                                 } else if(alpha != 0) {
                                    if(guard >= 95947698) {
                                       throw new IllegalStateException();
                                    }

                                    SpriteEffects.drawAlpha(sprite, spriteWidth * column + x, row * spriteHeight + y, 256 - (alpha & 255));
                                 } else {
                                    Sprite.draw(sprite, spriteWidth * column + x, spriteHeight * row + y);
                                 }
                              }
                           }

                           Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                        } else {
                           int scale = widget.width * 1028861952 / spriteWidth;
                           if(0 != widget.spriteAngle * 323515003) {
                              sprite.drawRotated(x + widget.width * -1223437005 / 2, 124430729 * widget.height / 2 + y, 323515003 * widget.spriteAngle, scale);
                           } else if(0 != alpha) {
                              ModelSource.drawScaledAlpha(sprite, x, y, widget.width * -1223437005, 124430729 * widget.height, 256 - (alpha & 255));
                           } else {
                              // Only when the size matches exactly is the sprite drawn unscaled.
                              // Otherwise it is stretched to the widget box.
                              if(widget.width * -1223437005 == spriteWidth) {
                                 if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                 }

                                 if(spriteHeight == widget.height * 124430729) {
                                    Sprite.draw(sprite, x, y);
                                    continue;
                                 }

                                 if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                 }
                              }

                              sprite.drawScaled(x, y, widget.width * -1223437005, 124430729 * widget.height);
                           }
                        }
                     }
                  }
               } else if(widget.type * 1404198381 == 6) {
                  if(guard >= 95947698) {
                     renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                     return;
                  }

                  // A flagged widget plays activeAnimationId, otherwise animationId. When the id
                  // is -1 no animation is loaded and the frame stays -1.
                  ComponentInfo animation = null;
                  int animationFrame = -1;
                  boolean active = renderer.isFlagged(widget, -1174297123);
                  int animationId;
                  if(active) {
                     animationId = widget.activeAnimationId * 137820669;
                  } else {
                     animationId = widget.animationId * -1754977669;
                  }

                  if(animationId != -1) {
                     if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                     }

                     animation = CameraSpeedConfig.loadAnimation(animationId, -1219140646);
                     animationFrame = -150852659 * widget.animationFrame;
                  }

                  int heightOffset = 0;
                  ModelData2 model;
                  if(widget.itemId * 1243874365 != -1) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     // Item models are lifted by half their height once bounds are calculated, so
                     // they sit centred in the widget.
                     model = renderer.imageCache.getItemModel(widget, -587650022);
                     if(null != model) {
                        model.calculateBounds();
                        heightOffset = model.height * -1271205903 / 2;
                     }
                  } else if(5 == -1233078613 * widget.modelType) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     model = renderer.imageCache.getLocalPlayerModel(widget, 2078151528);
                  } else if(widget.modelType * -1233078613 == 7) {
                     model = renderer.imageCache.getLocalPlayerHeadModel(widget, 1188315573);
                  } else if(8 == widget.modelType * -1233078613) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     model = renderer.imageCache.getNpcModel(widget, animation, animationFrame, 406371674);
                  } else if(widget.modelType * -1233078613 == 9) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     model = renderer.imageCache.getNpcHeadModel(widget, animation, animationFrame, -1652518394);
                  } else if(-1233078613 * widget.modelType == 6) {
                     if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                     }

                     model = renderer.imageCache.getAnimatedModel(widget, animation, animationFrame, active, 45159315);
                  } else if(widget.modelType * -1233078613 == 2) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     model = renderer.imageCache.getPlayerKitModel(widget, animation, animationFrame, active, (byte)0);
                  } else {
                     model = renderer.imageCache.getModel(widget, animation, animationFrame, active, -195877758);
                  }

                  // The projection centre is moved to the widget centre. It is reset after drawing
                  // even when no model was found.
                  PaletteCache.setCenter(x + widget.width * -1223437005 / 2, 124430729 * widget.height / 2 + y);
                  // The camera offset is the sine or cosine of the pitch times the zoom, shifted
                  // right by 16 bits. Example: a table value of 32768 and zoom 1000 give 32768 *
                  // 1000 >> 16 = 500.
                  int modelY = PaletteCache.sine[-519645809 * widget.rotationX] * (-70630065 * widget.zoom) >> 16;
                  int modelZ = PaletteCache.cosine[-519645809 * widget.rotationX] * (-70630065 * widget.zoom) >> 16;
                  if(null != model) {
                     if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                     }

                     // 3D clipping is turned off for widget models before drawing.
                     PaletteCache.setClipEnabled(false);
                     if(!widget.isModern) {
                        model.draw(0, -590379409 * widget.rotationY, 0, -519645809 * widget.rotationX, 0, modelY, modelZ);
                     } else {
                        model.calculateBounds();
                        if(widget.orthographic) {
                           if(guard >= 95947698) {
                              renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                              return;
                           }

                           model.drawOrtho(0, -590379409 * widget.rotationY, widget.rotationZ * 1471705067, widget.rotationX * -519645809, -253349227 * widget.offsetX, widget.offsetY * -1003471525 + (heightOffset + modelY), widget.offsetY * -1003471525 + modelZ, -70630065 * widget.zoom);
                        } else {
                           model.draw(0, widget.rotationY * -590379409, widget.rotationZ * 1471705067, widget.rotationX * -519645809, -253349227 * widget.offsetX, -1003471525 * widget.offsetY + (heightOffset + modelY), modelZ + -1003471525 * widget.offsetY);
                        }
                     }
                  }

                  PaletteCache.resetCenter();
               } else if(1404198381 * widget.type == 8) {
                  if(guard >= 95947698) {
                     throw new IllegalStateException();
                  }

                  if(UiState.isTooltipVisible(nodes.getHoverState((byte)-116), widget, (byte)120)) {
                     if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                     }

                     Cache3 tooltipFont = renderer.animator.getFont(FontIds.tooltip, (byte)2);
                     // The tooltip is done in two passes over the same formatted text: first to
                     // measure the box, then to draw the lines. Both passes must split the text
                     // the same way or the box will not fit.
                     int boxWidth = 0;
                     int boxHeight = 0;
                     Cache3 font = tooltipFont;
                     String remaining = renderer.formatWidgetText(widget.text, widget, 1802493465);
                     // Measure the tooltip lines
                     while(!remaining.isEmpty()) {
                        if(guard >= 95947698) {
                           throw new IllegalStateException();
                        }

                        int breakIndex = remaining.indexOf(Cursor.lineBreak);
                        String line;
                        if(breakIndex != -1) {
                           if(guard >= 95947698) {
                              throw new IllegalStateException();
                           }

                           line = remaining.substring(0, breakIndex);
                           // Skipping four characters past the break assumes Cursor.lineBreak is
                           // exactly four characters long. The draw pass below relies on the same
                           // assumption.
                           remaining = remaining.substring(breakIndex + 4);
                        } else {
                           line = remaining;
                           remaining = "";
                        }

                        int lineWidth = font.stringWidth(line);
                        if(lineWidth > boxWidth) {
                           boxWidth = lineWidth;
                        }

                        boxHeight += font.height + 1;
                     }

                     // The box is the widest line plus 6, and the lines times (font height + 1)
                     // plus 7. Example: two lines with font height 12 and widest 80 give an 86 by
                     // 33 box.
                     boxWidth += 6;
                     boxHeight += 7;
                     // The box is placed 5 pixels below the widget with its right edge 5 pixels
                     // inside the widget's right edge. It is then kept at least 5 pixels right of
                     // x.
                     int boxX = -1223437005 * widget.width + x - 5 - boxWidth;
                     int boxY = 5 + (y + 124430729 * widget.height);
                     if(boxX < 5 + x) {
                        boxX = 5 + x;
                     }

                     // These clamps run last, so fitting inside the clip's right and bottom edges
                     // wins over the left margin above.
                     if(boxX + boxWidth > clipRight) {
                        if(guard >= 95947698) {
                           renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                           return;
                        }

                        boxX = clipRight - boxWidth;
                     }

                     if(boxHeight + boxY > clipBottom) {
                        if(guard >= 95947698) {
                           throw new IllegalStateException();
                        }

                        boxY = clipBottom - boxHeight;
                     }

                     Draw2D.fillRect(boxX, boxY, boxWidth, boxHeight, 16777120);
                     Draw2D.drawRect(boxX, boxY, boxWidth, boxHeight, 0);
                     String text = widget.text;
                     // The first baseline is one font height plus 2 below the top of the box. The
                     // text is inset 3 pixels from the left and each line steps down by font
                     // height + 1, matching the measuring pass.
                     int lineY = 2 + (font.height + boxY);
                     String remainingText = renderer.formatWidgetText(text, widget, 1869079501);
                     while(!remainingText.isEmpty()) {
                        if(guard >= 95947698) {
                           throw new IllegalStateException();
                        }

                        int breakIndex = remainingText.indexOf(Cursor.lineBreak);
                        String line;
                        if(breakIndex != -1) {
                           if(guard >= 95947698) {
                              throw new IllegalStateException();
                           }

                           line = remainingText.substring(0, breakIndex);
                           remainingText = remainingText.substring(breakIndex + 4);
                        } else {
                           line = remainingText;
                           remainingText = "";
                        }

                        TextDrawer.drawText(font, line, boxX + 3, lineY, 0, -1);
                        lineY += font.height + 1;
                     }
                  }
               } else if(widget.type * 1404198381 == 9) {
                  if(guard >= 95947698) {
                     throw new IllegalStateException();
                  }

                  int startX;
                  int endX;
                  int startY;
                  int endY;
                  // A mirrored line runs from bottom-left to top-right. Otherwise it runs from
                  // top-left to bottom-right.
                  if(widget.lineMirrored) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     startX = x;
                     startY = y + 124430729 * widget.height;
                     endX = widget.width * -1223437005 + x;
                     endY = y;
                  } else {
                     startX = x;
                     startY = y;
                     endX = -1223437005 * widget.width + x;
                     endY = widget.height * 124430729 + y;
                  }

                  // Width 1 takes the plain line routine. Any other width uses the thick-line
                  // routine.
                  if(1412403275 * widget.lineWidth == 1) {
                     if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                     }

                     Draw2D.drawLine(startX, startY, endX, endY, widget.color * 681955997);
                  } else {
                     Draw2D.drawThickLine(startX, startY, endX, endY, widget.lineWidth * 1412403275, 681955997 * widget.color);
                  }
               } else if(widget.type * 1404198381 == 12) {
                  if(guard >= 95947698) {
                     throw new IllegalStateException();
                  }

                  TextEditor editor = Widget2.getTextEditor(widget, -856077719);
                  StreamHelper style = widget.getEditStyle(1206336948);
                  // The editor is drawn only when the editor, its style and the font all exist and
                  // the editor reports ready.
                  if(null != editor && null != style) {
                     if(guard >= 95947698) {
                        throw new IllegalStateException();
                     }

                     if(editor.isReady(-1765930295)) {
                        Cache3 font = widget.getFont(nodes, (byte)-24);
                        if(null != font) {
                           if(guard >= 95947698) {
                              throw new IllegalStateException();
                           }

                           // Box, selection, cursor, scroll and line count go into the buffer
                           // before any text is rendered through it.
                           renderer.buffer.setEditorState(x, y, -1223437005 * widget.width, 124430729 * widget.height, TextEditor.getSelectionStart(editor, -2125530277), editor.getSelectionEnd((byte)67), TextEditor.getCursor(editor, (byte)41), editor.getScrollOffset(-1474522448), editor.getLineCount((byte)-93), 2081872195);
                           int shadowColor = widget.textShadowed ? widget.shadowColor * 1891222921 : -1;
                           if(!editor.isFocused((byte)91)) {
                              if(guard >= 95947698) {
                                 renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                 return;
                              }

                              // An empty unfocused editor shows its placeholder
                              if(TextEditor.getText(editor, (byte)49).isEmpty(1939769251)) {
                                 if(guard >= 95947698) {
                                    renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                    return;
                                 }

                                 // The placeholder uses the style's colour, while real text uses
                                 // the widget's colour. A focused editor always shows its text,
                                 // even when it is empty.
                                 renderer.buffer.setTextStyle(style.color * 1955114669, shadowColor, -1056040297 * style.alignX, 173762865 * style.alignY, 655180396);
                                 renderer.buffer.render(TextEditor.getPlaceholder(editor, -1960433763), font, (byte)77);
                              } else {
                                 renderer.buffer.setTextStyle(681955997 * widget.color, shadowColor, -1056040297 * style.alignX, 173762865 * style.alignY, 1504158713);
                                 renderer.buffer.render(TextEditor.getText(editor, (byte)-95), font, (byte)77);
                              }
                           } else {
                              renderer.buffer.setTextStyle(681955997 * widget.color, shadowColor, -1056040297 * style.alignX, 173762865 * style.alignY, 1504158713);
                              renderer.buffer.render(TextEditor.getText(editor, (byte)-95), font, (byte)77);
                           }

                           // The parent clip is restored after the editor text is rendered.
                           Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                        }
                     }
                  }
               }
            }
         }

         // drawItemWidgets runs once for the whole range after every widget in it has been drawn.
         renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
         return;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, new StringBuilder().append("gc.az(").append(')').toString());
      }
   }

}
