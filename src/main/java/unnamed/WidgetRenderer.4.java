package unnamed;

/**
 * Draws a widget tree onto Draw2D and drives per-cycle widget animation. The widgets and pending
 * offset fields hold the dragged widget's sibling array and parent offsets, recorded when that
 * widget is skipped in the normal pass.
 */
public class WidgetRenderer {

    final Counter2 counter;
    final SceneView sceneView;
    int baseX;
    int baseY;
    final DrawOps imageCache;
    final ShapeRenderer drawer;
    final WidgetLayout buffer = new WidgetLayout();
    int pendingOffset;
    final ArchiveLoader animator;
    Widget2[] widgets;
    int pendingOffsetY;

    /**
     * Draws children[startIndex..endIndex], both ends inclusive, so endIndex must be below
     * children.length. Only widgets matching requiredRoot and requiredForum are drawn, plus the
     * dragged widget in the drag pass. Later indices paint over earlier ones, and every branch
     * that narrows the clip puts the enclosing clip back before the next child.
     */
    void drawComponents(Widget2[] children, int startIndex, int endIndex, int requiredRoot, int requiredForum,
                        int clipLeft, int clipTop0, int clipRight, int clipBottom,
                        int offsetX, int offsetY, NodeTable menu, int extra) {
        Draw2D.setClip(clipLeft, clipTop0, clipRight, clipBottom);
        RenderCore.resetClip();
        for (int i = startIndex; i <= endIndex; i++) {
            Widget2 widget = children[i];
            // A widget is drawn when it belongs to this parent id and layer. When requiredRoot is
            // the drag-pass value, it is drawn only if it is the widget being dragged. Null slots
            // are skipped.
            boolean needDraw = null != widget
                    && (694320263 * widget.parentId == requiredRoot && widget.parentLayer * -1661012943 == requiredForum
                    || requiredRoot == -1412584499 && widget == menu.getDraggedWidget(-1153462332));

            // Hidden generated widgets are dropped here. Hidden non-generated containers are
            // checked later, where hovering can still keep them visible.
            if (needDraw && widget.generated && menu.isHidden(widget, 1567120333)) {
                needDraw = false;
            }
            if (needDraw) {
                if (-1748990469 * widget.contentType > 0) {
                    playWidgetEffect(widget, extra, (byte) 1);
                }
                int boundsX = offsetX + -450643537 * widget.relativeX;
                int boundsY = widget.relativeY * 214412161 + offsetY;
                int boundsWidth = -1223437005 * widget.width;
                int boundsHeight = 124430729 * widget.height;
                // Zero fill takes the opaque drawing paths. Otherwise alpha is 256 - (fill & 255),
                // so fill 128 gives alpha 128, about half coverage.
                int fill = widget.transparency * 1577740823;
                if (menu.getDraggedWidget(-602086756) == widget) {
                    DragState menuBuilder = menu.getDragState(-2087074881);
                    if (requiredRoot != -1412584499 && !widget.dragInPlace) {
                        // remember where the dragged widget sits and skip it here
                        widgets = children;
                        pendingOffset = offsetX * -1764817877;
                        pendingOffsetY = -1779111183 * offsetY;
                        continue;
                    }
                    // While a drag is active and has moved, the widget follows the mouse minus the
                    // grab point, kept inside the drag area. With area x 100, width 200 and widget
                    // width 50, offX is held to 100..250.
                    if (menuBuilder.isActive(-257358849) && DragState.hasMoved(menuBuilder, -1201008014)) {
                        int dragMinX = menuBuilder.getAreaX(752034013);
                        int dragMinY = menuBuilder.getAreaY(-79080406);
                        int dragRangeX = menuBuilder
                                .getArea(-1094587272).width * -1223437005;
                        int dragRangeY = menuBuilder
                                .getArea(-1094587272).height * 124430729;
                        int mouseX = Mouse.x * -1655706797;
                        int mouseY = Mouse.y * 239763703;
                        int offX = mouseX - menuBuilder.getGrabX(1616575628);
                        int offY = mouseY - menuBuilder.getGrabY((byte) 64);
                        if (offX < dragMinX) {
                            offX = dragMinX;
                        }
                        // The upper clamp runs after the lower one, so a widget wider than the
                        // drag area ends up left of dragMinX rather than at it.
                        if (offX + widget.width * -1223437005 > dragMinX + dragRangeX) {
                            offX = dragMinX + dragRangeX - widget.width * -1223437005;
                        }
                        if (offY < dragMinY) {
                            offY = dragMinY;
                        }
                        if (offY + widget.height * 124430729 > dragMinY + dragRangeY) {
                            offY = dragRangeY + dragMinY - widget.height * 124430729;
                        }
                        boundsX = offX;
                        boundsY = offY;
                    }
                    // A dragged widget that does not stay in place is drawn at fill 128, making it
                    // half transparent.
                    if (!widget.dragInPlace) {
                        fill = 128;
                    }
                }
                // clip rectangle of this widget, limited to the enclosing clip
                int innerLeft;
                int innerTop;
                int innerRight;
                int innerBottom;
                // Line widgets may have negative width or height, so the ends are sorted before
                // clipping. The +1 keeps a zero-length line from getting an empty clip. With
                // boundsX 10 and width -4, the span is 6..11.
                if (widget.type * 1404198381 == 9) {
                    int boundsRight = boundsX + boundsWidth;
                    int boundsBottom = boundsY + boundsHeight;
                    int triLeft;
                    int triTop;
                    int triRight;
                    int triBottom;
                    if (boundsRight < boundsX) {
                        triLeft = boundsRight;
                        triRight = boundsX;
                    } else {
                        triLeft = boundsX;
                        triRight = boundsRight;
                    }
                    if (boundsBottom < boundsY) {
                        triTop = boundsBottom;
                        triBottom = boundsY;
                    } else {
                        triTop = boundsY;
                        triBottom = boundsBottom;
                    }
                    triRight++;
                    triBottom++;
                    innerLeft = triLeft > clipLeft ? triLeft : clipLeft;
                    innerTop = triTop > clipTop0 ? triTop : clipTop0;
                    innerRight = triRight < clipRight ? triRight : clipRight;
                    innerBottom = triBottom < clipBottom ? triBottom : clipBottom;
                } else {
                    int boundsRight = boundsWidth + boundsX;
                    int boundsBottom = boundsHeight + boundsY;
                    innerLeft = boundsX > clipLeft ? boundsX : clipLeft;
                    innerTop = boundsY > clipTop0 ? boundsY : clipTop0;
                    innerRight = boundsRight < clipRight ? boundsRight : clipRight;
                    innerBottom = boundsBottom < clipBottom ? boundsBottom : clipBottom;
                }
                // Generated widgets are skipped when their clip is empty. Non-generated widgets
                // always go on, so their content-type and container handling still run.
                if (!widget.generated
                        || innerLeft < innerRight && innerTop < innerBottom) {
                    ClippedRenderer text;
                    Bitmap sprite;
                    int color;
                    // Content types 1336 to 1339 draw specially and skip the normal type drawing.
                    // 1337 to 1339 then restore the enclosing clip. Types 1400 to 1402 draw extra
                    // content and fall through to the normal drawing below.
                    if (0 != widget.contentType * -1748990469) {
                        if (1336 == widget.contentType * -1748990469) {
                            drawDebugStats(boundsX, boundsY, widget.width * -1223437005, 1718484613);
                            continue;
                        } else {
                            if (widget.contentType * -1748990469 == 1337) {
                                drawer.drawViewport(boundsX, boundsY, widget.width * -1223437005,
                                        widget.height * 124430729, -585131191);
                                Draw2D.setClip(clipLeft, clipTop0, clipRight, clipBottom);
                                continue;
                            } else if (1338 == widget.contentType * -1748990469) {
                                drawer.drawWidgetView(widget, boundsX, boundsY, 1096810380);
                                Draw2D.setClip(clipLeft, clipTop0, clipRight, clipBottom);
                                continue;
                            } else if (1339 == widget.contentType * -1748990469) {
                                drawSpriteAt(widget, boundsX, boundsY, menu, -1688506379);
                                Draw2D.setClip(clipLeft, clipTop0, clipRight, clipBottom);
                                continue;
                            } else {
                                if (1400 == widget.contentType * -1748990469) {
                                    drawer.drawOverlay(boundsX, boundsY, widget.width * -1223437005,
                                            widget.height * 124430729, extra,
                                            GameSettings.fromState(sceneView.getState(955288262), -1697659908));
                                }
                                if (widget.contentType * -1748990469 == 1401) {
                                    drawer.drawPanel(boundsX, boundsY, widget.width * -1223437005,
                                            widget.height * 124430729, -1103188440);
                                }
                                if (widget.contentType * -1748990469 == 1402) {
                                    drawer.drawStrip(boundsX, extra, (byte) -44);
                                }
                            }
                        }
                    }
                    // Type 0 is a container. A hidden non-generated container is skipped unless it
                    // is hovered.
                    if (0 == widget.type * 1404198381) {
                        if (!widget.generated && menu.isHidden(widget, 1654029141)
                                && !menu.getHoverTracker((byte) -119).isHovered(widget, 101650167)) {
                            continue;
                        }
                        if (!widget.generated) {
                            // The scroll offset is limited to [0, scrollHeight - height]. The zero
                            // check comes second, so content shorter than the widget (scrollHeight
                            // 100, height 150, giving -50) ends at 0.
                            if (9463393 * widget.scrollY > 235919357 * widget.scrollHeight - 124430729 * widget.height) {
                                widget.scrollY = 1188994845 * widget.scrollHeight - widget.height * -622279639;
                            }
                            if (widget.scrollY * 9463393 < 0) {
                                widget.scrollY = 0;
                            }
                        }
                        // The child range and sub widgets are drawn inside this widget's inner
                        // clip, shifted up and left by its scroll offset.
                        renderNodes(this, children, widget.firstChildIndex * 545998793, widget.lastChildIndex * -324157087, widget.id * 1461045985, -2140649577 * widget.layer,
                                innerLeft, innerTop, innerRight, innerBottom, boundsX - widget.scrollX * 590540907, boundsY - 9463393 * widget.scrollY, menu, extra, -521264444);
                        if (widget.subWidgets != null) {
                            renderNodes(this, widget.subWidgets, 0, widget.subWidgets.length - 1, widget.id * 1461045985, -1, innerLeft, innerTop, innerRight, innerBottom, boundsX - widget.scrollX * 590540907, boundsY - widget.scrollY * 9463393, menu, extra, -1265231379);
                        }
                        // Only layer -1 widgets look up an attached group by id. That group gets
                        // the same clip but the unscrolled bounds, so it does not move with
                        // scrolling.
                        if (-2140649577 * widget.layer == -1) {
                            AttachedGroup entity = (AttachedGroup) KeyedTable.find(menu.attachedGroups, widget.id * 1461045985);
                            if (null != entity) {
                                drawChildren(entity.groupId * -1786860027, innerLeft, innerTop, innerRight, innerBottom, boundsX, boundsY, menu, extra, 2071356359);
                            }
                        }
                        // Recursive drawing sets its own clips, so the enclosing clip is restored
                        // before the next sibling.
                        Draw2D.setClip(clipLeft, clipTop0, clipRight, clipBottom);
                        RenderCore.resetClip();
                    } else if (11 == widget.type * 1404198381) {
                        // Type 11 uses the same hide-unless-hovered rule, but for generated
                        // widgets too, and draws only its sub widgets.
                        if (menu.isHidden(widget, 2080075274) && !menu.getHoverTracker((byte) -32).isHovered(widget, -790070089)) {
                            continue;
                        }
                        if (widget.subWidgets != null) {
                            renderNodes(this, widget.subWidgets, 0, widget.subWidgets.length - 1, widget.id * 1461045985, -1, innerLeft, innerTop, innerRight, innerBottom, boundsX - widget.scrollX * 590540907, boundsY - widget.scrollY * 9463393, menu, extra, -83222016);
                        }
                        Draw2D.setClip(clipLeft, clipTop0, clipRight, clipBottom);
                        RenderCore.resetClip();
                    }
                    // The scrollbar sits just past the right edge (boundsX + width). It is drawn
                    // only for non-generated containers whose content is taller than the widget.
                    if (widget.type * 1404198381 == 0 && (!widget.generated && 235919357 * widget.scrollHeight > widget.height * 124430729)) {
                        drawScrollbar(this, widget.width * -1223437005 + boundsX, boundsY, widget.scrollY * 9463393, widget.height * 124430729, widget.scrollHeight * 235919357, -1957438449);
                    }
                    if (widget.type * 1404198381 == 3) {
                        // The alt state picks the alt colours. A hover colour of 0 means none, so
                        // the base or alt colour stays.
                        if (hasAltState(widget, 1184466282)) {
                            color = widget.altColor * 239766897;
                            if (menu.getHoverTracker((byte) -47).isHovered(widget, -1371867427) && 0 != widget.altHoverColor * 1723920971) {
                                color = 1723920971 * widget.altHoverColor;
                            }
                        } else {
                            color = 681955997 * widget.color;
                            if (menu.getHoverTracker((byte) -57).isHovered(widget, 1478505218) && 0 != widget.hoverColor * 802525691) {
                                color = widget.hoverColor * 802525691;
                            }
                        }
                        if (widget.filled) {
                            // Gradient modes always use color and altColor and ignore hover and
                            // the drag fill. Mode 2 uses 255 - transparency, so transparency 0
                            // gives 255 at both ends.
                            switch (-79906945 * widget.fillMode.id) {
                                case 1:
                                    Draw2D.fillGradient(boundsX,
                                            boundsY,
                                            boundsWidth,
                                            boundsHeight,
                                            681955997 * widget.color,
                                            widget.altColor * 239766897);
                                    break;
                                case 2:
                                    Draw2D.fillGradientAlpha(boundsX,
                                            boundsY,
                                            boundsWidth,
                                            boundsHeight,
                                            681955997 * widget.color,
                                            239766897 * widget.altColor,
                                            255 - (widget.transparency * 1577740823 & 255),
                                            255 - (widget.transparencyBottom * -111792431 & 255));
                                    break;
                                default:
                                    if (0 == fill) {
                                        Draw2D.fillRect(boundsX,
                                                boundsY,
                                                boundsWidth,
                                                boundsHeight,
                                                color);
                                    } else {
                                        Draw2D.fillRectAlpha(boundsX,
                                                boundsY,
                                                boundsWidth,
                                                boundsHeight,
                                                color,
                                                256 - (fill & 255));
                                    }
                            }
                        } else if (0 == fill) {
                            Draw2D.drawRect(boundsX,
                                    boundsY,
                                    boundsWidth,
                                    boundsHeight,
                                    color);
                        } else {
                            Draw2D.drawRectAlpha(boundsX,
                                    boundsY,
                                    boundsWidth,
                                    boundsHeight,
                                    color,
                                    256 - (fill & 255));
                        }
                    } else if (4 == 1404198381 * widget.type) {
                        // Text widgets without a font are skipped entirely.
                        text = widget.getFont(menu, (byte) 8);
                        if (text == null) {
                            continue;
                        }

                        String content = widget.text;
                        if (hasAltState(widget, 1192623094)) {
                            color = widget.altColor * 239766897;
                            if (menu.getHoverTracker((byte) -117).isHovered(widget, -382307495) && 0 != widget.altHoverColor * 1723920971) {
                                color = widget.altHoverColor * 1723920971;
                            }
                            // Alt text replaces the text only when it is non-empty.
                            if (!widget.altText.isEmpty()) {
                                content = widget.altText;
                            }
                        } else {
                            color = 681955997 * widget.color;
                            if (menu.getHoverTracker((byte) -72).isHovered(widget, 290822061) && 802525691 * widget.hoverColor != 0) {
                                color = widget.hoverColor * 802525691;
                            }
                        }
                        // A generated widget with an item shows the item name, or
                        // UserList.nullItemName when the name is null.
                        if (widget.generated && -1 != widget.itemId * 1243874365) {
                            ItemDef type = ItemLookup.get(widget.itemId * 1243874365, -1752383175);
                            content = type.name;
                            if (content == null) {
                                content = UserList.nullItemName;
                            }
                            // The quantity suffix (" x" plus the formatted amount) is added for
                            // stackable items or any quantity other than 1, but never for quantity
                            // -1. A non-stackable item with quantity 1 shows just the name.
                            if ((-2061559521 * type.stackable == 1 || -1632782049 * widget.itemQuantity != 1)
                                    && -1 != -1632782049 * widget.itemQuantity) {
                                content = InputManager.colorTag(16748608, -1940547058) + content + LongStackState.colorEnd + " x"
                                        + Widget2.formatQuantity(widget.itemQuantity * -1632782049, -1363966432);
                            }
                        }
                        // The selected target always shows UserList.selectedText in the base
                        // colour, overriding alt and hover colours.
                        if (NodeTable.isSelectedTarget(menu, widget, -1978074686)) {
                            content = UserList.selectedText;
                            color = widget.color * 681955997;
                        }
                        if (!widget.generated) {
                            content = formatWidgetText(content, widget, 1894901822);
                        }
                        // Shadow colour 0 draws a shadow; -1 draws none.
                        text.drawText(content, boundsX, boundsY, boundsWidth, boundsHeight, color, widget.textShadowed ? 0 : -1, ColourPalette.toAlpha(1577740823 * widget.transparency, -1996981698), 2082962145 * widget.horizontalAlignment, -1857652109 * widget.verticalAlignment, -1198739519 * widget.lineSpacing);
                    } else if (1404198381 * widget.type == 5) {
                        // Non-generated sprite widgets are drawn once at their top-left without
                        // scaling, tiling or the drag fill.
                        if (!widget.generated) {
                            sprite = widget.getSprite(menu, hasAltState(widget, -368645726), sceneView.getSpriteCache(1066344343), -423043034);
                            if (null != sprite) {
                                Bitmap.draw(sprite, boundsX, boundsY);
                            }
                        } else {
                            if (widget.itemId * 1243874365 != -1) {
                                // Item sprites are requested at least 36 wide and 32 high,
                                // whatever the widget size.
                                sprite = ZoomLevel.createItemSprite(widget.itemId * 1243874365, -1632782049 * widget.itemQuantity, widget.outline * -1443261961, widget.shadowColor * 1891222921, -43374303 * widget.quantityMode, false, Math.max(36, widget.width * -1223437005), Math.max(32, widget.height * 124430729), -640438103);
                            } else {
                                sprite = widget.getSprite(menu, false, sceneView.getSpriteCache(1174099967), -423043034);
                            }
                            if (null != sprite) {
                                int spriteW = sprite.width;
                                int spriteH = sprite.height;
                                int x;
                                if (widget.tiled) {
                                    // Tiling is clipped to the widget bounds, so the last row and
                                    // column may be cut off.
                                    Draw2D.intersectClip(boundsX, boundsY, boundsX + widget.width * -1223437005, boundsY + widget.height * 124430729);
                                    // The tile count is the ceiling of size over sprite size, so
                                    // sprite width and height must be positive. Width 100 with
                                    // 32-pixel tiles gives (31 + 100) / 32 = 4 columns.
                                    x = (spriteW - 1 + widget.width * -1223437005) / spriteW;
                                    int y = (spriteH - 1 + widget.height * 124430729) / spriteH;
                                    for (int cellX = 0; cellX < x; ++cellX) {
                                        for (int cellY = 0; cellY < y; ++cellY) {
                                            if (0 != widget.spriteAngle * 323515003) {
                                                // Rotated tiles are placed by their centres, half a
                                                // tile in from each cell corner.
                                                sprite.drawRotated(
                                                        spriteW * cellX + boundsX + spriteW / 2,
                                                        boundsY + cellY * spriteH + spriteH / 2,
                                                        widget.spriteAngle * 323515003,
                                                        4096);
                                            } else if (fill != 0) {
                                                SpriteRenderer.drawAlpha(sprite,
                                                        cellX * spriteW + boundsX,
                                                        boundsY + cellY * spriteH,
                                                        256 - (fill & 255));
                                            } else {
                                                Bitmap.draw(sprite,
                                                        cellX * spriteW + boundsX,
                                                        boundsY + cellY * spriteH);
                                            }
                                        }
                                    }
                                    Draw2D.setClip(clipLeft, clipTop0, clipRight, clipBottom);
                                } else {
                                    x = 1028861952 * widget.width / spriteW;

                                    if (0 != widget.spriteAngle * 323515003) {
                                        sprite.drawRotated(boundsX + widget.width * -1223437005 / 2, boundsY + widget.height * 124430729 / 2, 323515003 * widget.spriteAngle, x);
                                    } else if (0 != fill) {
                                        MViewPanel.drawScaledAlpha(sprite, boundsX, boundsY, widget.width * -1223437005, widget.height * 124430729, 256 - (fill & 255));
                                    } else if (widget.width * -1223437005 == spriteW && spriteH == widget.height * 124430729) {
                                        Bitmap.draw(sprite, boundsX, boundsY);
                                    } else {
                                        sprite.drawScaled(boundsX, boundsY, widget.width * -1223437005, widget.height * 124430729);
                                    }
                                }
                            }
                        }
                    } else if (widget.type * 1404198381 == 6) {
                        AnimationDef def = null;
                        int frame = -1;
                        boolean altState = hasAltState(widget, 1260059126);

                        // An animation id of -1 leaves def null and frame -1 for the model lookup.
                        int id = altState ? widget.altAnimationId * 137820669 : widget.animationId * -1754977669;

                        if (id != -1) {
                            def = FrameGroup.lookup(id, 748522934);
                            frame = -150852659 * widget.animationFrame;
                        }
                        Object o = null;

                        int yOffset = 0;
                        ModelData2 model;
                        if (widget.itemId * 1243874365 != -1) {
                            model = imageCache.getItemModel(widget, 1963376538);
                            if (null != model) {
                                // Bounds must be computed before the height is read. Half the item
                                // model height is added to the vertical offset of generated
                                // widgets.
                                model.computeBounds();
                                yOffset = model.height * -1271205903 / 2;
                            }
                        } else if (5 == -1233078613 * widget.modelType) {
                            model = imageCache.getKitModel(widget, 1488519674);
                        } else if (widget.modelType * -1233078613 == 7) {
                            model = imageCache.getHeadModel(widget, 432907332);
                        } else if (8 == widget.modelType * -1233078613) {
                            model = imageCache.getAnimatedModel(widget, def, frame, -1067322245);
                        } else if (widget.modelType * -1233078613 == 9) {
                            model = imageCache.getSequenceModel(widget, def, frame, 1292995548);
                        } else if (-1233078613 * widget.modelType == 6) {
                            model = imageCache.getCharacterModel(widget, def, frame, altState, -570800027);
                        } else if (widget.modelType * -1233078613 == 2) {
                            model = imageCache.getEntityModel(widget, def, frame, altState, (byte) 0);
                        } else {
                            model = imageCache.getWidgetModel(widget, def, frame, altState, -195877758);
                        }
                        // Models are centred on the widget. The centre is restored after drawing,
                        // even when no model was found.
                        RenderCore.setCenter(widget.width * -1223437005 / 2 + boundsX, widget.height * 124430729 / 2 + boundsY);

                        // The sine and cosine entries are scaled by zoom and shifted right 16
                        // bits. An entry of 32768 with zoom 1000 gives 500. The rotation must be a
                        // valid table index.
                        int x = RenderCore.sine[-519645809 * widget.modelRotationX] * (-70630065 * widget.zoom) >> 16;
                        int z = RenderCore.cosine[-519645809 * widget.modelRotationX] * (-70630065 * widget.zoom) >> 16;
                        if (null != model) {
                            RenderCore.setClipping(false);
                            if (!widget.generated) {
                                model.render(0, -590379409 * widget.modelRotationY, 0, -519645809 * widget.modelRotationX, 0, x, z);
                            } else {
                                model.computeBounds();
                                if (widget.orthographic) {
                                    model.renderOrthographic(0, -590379409 * widget.modelRotationY, 1471705067 * widget.modelRotationZ, widget.modelRotationX * -519645809, -253349227 * widget.modelOffsetX, x + yOffset + widget.modelOffsetY * -1003471525, z + widget.modelOffsetY * -1003471525, -70630065 * widget.zoom);
                                } else {
                                    model.render(0, widget.modelRotationY * -590379409, widget.modelRotationZ * 1471705067, widget.modelRotationX * -519645809, -253349227 * widget.modelOffsetX, yOffset + x + -1003471525 * widget.modelOffsetY, z + -1003471525 * widget.modelOffsetY);
                                }
                            }
                        }
                        RenderCore.restoreCenter();
                    } else if (1404198381 * widget.type == 8) {
                        // The tooltip text is formatted and split twice: once to size the box and
                        // once to draw it.
                        if (UiSprites.isTooltipVisible(menu.getHoverTracker((byte) -89), widget, (byte) 120)) {
                            ClippedRenderer font = animator.loadFont(FontId.tooltip, (byte) 2);
                            int boxWidth = 0;
                            int textHeight = 0;
                            String contents = formatWidgetText(widget.text, widget, 1897183185);

                            // measure the widest line and the total height of the box
                            while (!contents.isEmpty()) {
                                int index = contents.indexOf(LongStackState.lineBreak);
                                String line;
                                if (index != -1) {
                                    line = contents.substring(0, index);
                                    // Skipping index + 4 requires LongStackState.lineBreak to be
                                    // four characters long.
                                    contents = contents.substring(index + 4);
                                } else {
                                    line = contents;
                                    contents = "";
                                }

                                int lineWidth = font.stringWidth(line);
                                if (lineWidth > boxWidth) {
                                    boxWidth = lineWidth;
                                }

                                // Each line adds its height plus 1. Two lines 40 and 60 wide with
                                // lineHeight 12 give a box of 66 by 33 after the padding below.
                                // Empty text gives 6 by 7.
                                textHeight += font.lineHeight + 1;
                            }
                            boxWidth += 6;
                            textHeight += 7;
                            // The box is right-aligned 5 pixels inside the widget's right edge and
                            // 5 pixels below its bottom.
                            int left = boundsX + widget.width * -1223437005 - 5 - boxWidth;
                            int top = boundsY + widget.height * 124430729 + 5;

                            if (left < boundsX + 5) {
                                left = boundsX + 5;
                            }

                            // The clip checks run after the left-margin check, so near clipRight
                            // the box can sit left of boundsX + 5. Near clipBottom it moves up
                            // over the widget.
                            if (left + boxWidth > clipRight) {
                                left = clipRight - boxWidth;
                            }

                            if (top + textHeight > clipBottom) {
                                top = clipBottom - textHeight;
                            }

                            Draw2D.fillRect(left, top, boxWidth, textHeight, 16777120);
                            Draw2D.drawRect(left, top, boxWidth, textHeight, 0);
                            String s = widget.text;
                            // The first baseline is one line height plus 2 below the box top. Text
                            // starts 3 pixels in.
                            int lineY = 2 + (font.lineHeight + top);
                            int xx = left + 3;

                            contents = formatWidgetText(s, widget, 2051256994);
                            while (!contents.isEmpty()) {
                                int index = contents.indexOf(LongStackState.lineBreak);
                                String line;
                                if (index != -1) {
                                    line = contents.substring(0, index);
                                    contents = contents.substring(index + 4);
                                } else {
                                    line = contents;
                                    contents = "";
                                }

                                Font.drawString(font, line, xx, lineY, 0, -1);
                                lineY += font.lineHeight + 1;
                            }
                        }
                    } else if (widget.type * 1404198381 == 9) {
                        int x1;
                        int y1;
                        int x2;
                        int y2;
                        // A mirrored line runs from bottom-left to top-right instead of top-left
                        // to bottom-right.
                        if (widget.lineMirrored) {
                            x1 = boundsX;
                            y1 = boundsY + widget.height * 124430729;
                            x2 = boundsX + widget.width * -1223437005;
                            y2 = boundsY;
                        } else {
                            x1 = boundsX;
                            y1 = boundsY;
                            x2 = boundsX + widget.width * -1223437005;
                            y2 = boundsY + widget.height * 124430729;
                        }
                        // Width 1 uses the plain line call; any other width goes to the thick-line
                        // call.
                        if (1412403275 * widget.lineWidth == 1) {
                            Draw2D.drawLine(x1, y1, x2, y2, widget.color * 681955997);
                        } else {
                            Draw2D.drawThickLine(x1, y1, x2, y2, widget.lineWidth * 1412403275, widget.color * 681955997);
                        }
                    } else if (widget.type * 1404198381 == 12) {
                        TextEditor editor = Widget2.getEditor(widget, -1118603260);
                        StreamHelper cursor = widget.getSelectionStyle(-155332722);
                        // An input field draws nothing without an editor, a selection style, the
                        // editor enabled, and a font.
                        if (null == editor || null == cursor || !editor.isEnabled(-1325007840)) {
                            continue;
                        }

                        text = widget.getFont(menu, (byte) -10);
                        if (null == text) {
                            continue;
                        }

                        buffer.layout(boundsX, boundsY, widget.width * -1223437005, widget.height * 124430729, TextEditor.getLines(editor, -2130589422), editor.getScrollX((byte) 34), TextEditor.getScrollY(editor, (byte) 62), editor.getLineSpacing(-45350486), editor.getAlignment((byte) -34), 2081872195);
                        int c = widget.textShadowed ? widget.shadowColor * 1891222921 : -1;
                        // The placeholder is shown only when the editor is unfocused and its
                        // content is empty. It uses the placeholder colour in place of the widget
                        // colour.
                        if (editor.isFocused((byte) 68) || !TextEditor.getContent(editor, (byte) -73).isEmpty(1939769251)) {
                            buffer.setColors(681955997 * widget.color, c, -1056040297 * cursor.selectionBackground, 173762865 * cursor.selectionForeground, 1911392274);
                            buffer.draw(TextEditor.getContent(editor, (byte) 92), text, (byte) 77);
                        } else {
                            buffer.setColors(cursor.placeholderColor * 1955114669, c, -1056040297 * cursor.selectionBackground, 173762865 * cursor.selectionForeground, -365467647);
                            buffer.draw(TextEditor.getPlaceholder(editor, 1796298475), text, (byte) 77);
                        }
                        // The enclosing clip is restored after the editor text is drawn.
                        Draw2D.setClip(clipLeft, clipTop0, clipRight, clipBottom);
                    }
                }
            }
        }
    }

    /**
     * Updates special content types once per cycle. Two types swap activeValue between captured
     * values by counter phase; two spin the model by the cycle.
     */
    void animateComponent(Widget2 widget, int cycle) {
        int type = 1933780857 * widget.contentType;
        if (type == -1673002497) {
            // The captured values are read only while baseY reads as -1. After that, the widget's
            // own values are ignored for this toggle.
            if (-1 == baseY * -189673617) {
                baseY = widget.activeValue * 1195044950;
                baseX = -1672772631 * widget.alternateValue;
            }

            if (counter.getPhase((byte) 0) == 1) {
                widget.activeValue = baseY * -351816847;
            } else {
                widget.activeValue = baseX * 1206983871;
            }
        } else if (-991084423 == type) {
            if (-1 == baseY * -189673617) {
                baseY = widget.activeValue * -2107593327;
                baseX = widget.alternateValue * -32410905;
            }

            if (counter.getPhase((byte) 0) == 1) {
                widget.activeValue = 1206983871 * baseX;
            } else {
                widget.activeValue = baseY * -1442961350;
            }
        } else if (327 == type) {
            widget.modelRotationX = 284116746;
            // The spin follows sin(cycle / 40) times 256, repeating about every 251 cycles. The
            // mask wraps negative results, so -128 becomes 1920.
            widget.modelRotationY = (((int) (Math.sin((double) cycle / 40.0D) * 256.0D)) & 2047) * -1449543758;
            widget.modelType = 399119440;
            widget.modelMode = 0;
        } else if (642351838 == type) {
            widget.modelRotationX = 1432218559;
            widget.modelRotationY = (((int) (Math.sin((double) cycle / 40.0D) * 256.0D)) & 0x12a04757) * -455174001;
            widget.modelType = -414194673;
            widget.modelMode = 340962923;
        }

    }
}
