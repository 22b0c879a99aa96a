/*
 * Provides scale and rendering helpers alongside a set of fixed ZoomLevel constants. A sink's
 * scale maps to a percentage, and an entity is placed in a scene at a distance from the player
 * that depends on camera pitch and viewport height. Item sprites are rendered by pointing the
 * global Draw2D and RenderCore state at a new Bitmap, layering template sprites, the model,
 * outlines, a shadow and a stack count, then restoring that state. Only un-noted 36 by 32 sprites
 * pass through ItemDefinition.spriteCache. Each constant stores its level multiplied by 215973115.
 */
package unnamed;

public class ZoomLevel {

    public static int zoomPercent(LogSink sink) {
        if (sink == null) {
            sink.flush();
        }

        // These are exact double comparisons: 1.0, 1.5, 2.0, 3.0 and 4.0 give 25, 37, 50, 75 and
        // 100, and any other scale, 2.5 included, gives 200.
        if (1.0 == sink.scale) {
            return 25;
        } else if (1.5 == sink.scale) {
            return 37;
        } else if (2.0 == sink.scale) {
            return 50;
        } else if (sink.scale == 3.0) {
            return 75;
        } else {
            return 4.0 == sink.scale ? 100 : 200;
        }
    }

    public static boolean hasLinkedTarget(IntSource source) {
        if (source == null) {
            return source.isLinked();
        } else {
            // True while a sequence is loaded, that is while its buffer holds data.
            return source.owner.data != null;
        }
    }

    static void sendMapRequest(CurveHelper curve, int clickX, ModelData2 md, int check) {
        try {
            // The factor is 1 when the scaled viewport height reads 334. With that factor and a
            // scaled pitch of 128, distance is 1400 - 512 = 888, while a pitch of 300 gives 200,
            // which is clamped up to 512.
            float zoomFactor = (float) (client.viewportHeight * 607679773) / 334.0F;
            int distance = Math.max(512, (int) (1400.0F - (float) (client.cameraPitch * 1597877631) * 4.0F / zoomFactor));
            // The point lies distance units from the player, offset by the two values
            // StructDef.getSinTable and ClanMemberInfo.fixedToDouble return for clickX; clickX is
            // also passed on to addEntity.
            int nbLocX = client.playerX * -543324623 - (int) (StructDef.getSinTable(clickX, 1260693398) * distance);
            int nbLocY = client.playerY * -736788129 - (int) (ClanMemberInfo.fixedToDouble(clickX, (byte) -109) * distance);
            // The tag combines plane, the point's tile coordinates and curve.entityId with fixed
            // arguments, and it goes to addEntity together with the same position.
            long nbRefModel = ClientSettings.computeTag(curve.plane * -457350413, Coordinate.tileFromLocal(nbLocX, -1684678759), Coordinate.tileFromLocal(nbLocY, -1684678759), 5, false, -1, curve.entityId * 1674941469, (byte) 110);
            curve.scene.addEntity(-457350413 * curve.plane, nbLocX, nbLocY, -1955541631 * client.cameraZ, 60, md, clickX, nbRefModel, false);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("ud.ca(").append(')').toString());
        }
    }

    public static final Bitmap buildItemSprite(int id, int stack, int linked, int outline, int customized, boolean noted, int width, int height, int check) {
        try {
            // First settle customized. Any size other than 36 by 32 forces 0. At 36 by 32, a stack
            // of -1 forces 0, and 2 with a stack other than 1 becomes 1, so 2 survives only for a
            // stack of exactly 1.
            if (width == 36) {
                if (height == 32) {
                    // Each guard check throws when check is at or below -1094841667. The
                    // recursive calls below all pass values above it.
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    if (stack == -1) {
                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        customized = 0;
                    } else if (2 == customized) {
                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        if (stack != 1) {
                            if (check <= -1094841667) {
                                throw new IllegalStateException();
                            }

                            customized = 1;
                        }
                    }
                } else {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    customized = 0;
                }
            } else {
                customized = 0;
            }

            // cache key packs every parameter that changes the sprite's look
            long cacheKey = ((long) customized << 40) + (((long) linked << 38) + (((long) stack << 16) + id)) + ((long) outline << 42);
            if (!noted) {
                if (check <= -1094841667) {
                    throw new IllegalStateException();
                }

                if (width == 36) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    if (height == 32) {
                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        Bitmap cached = (Bitmap) ItemDefinition.spriteCache.get(cacheKey);
                        if (cached != null) {
                            if (check <= -1094841667) {
                                throw new IllegalStateException();
                            }

                            return cached;
                        }
                    }
                }
            }

            ItemDefinition definition = LazyRef.loadModel(id, -1752383175);
            if (stack > 1) {
                if (check <= -1094841667) {
                    throw new IllegalStateException();
                }

                if (definition.stackVariantIds != null) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    int variantId = -1;

                    // The loop scans all 10 entries, so stackVariantAmounts must hold at least 10;
                    // the last entry with a nonzero amount not above stack wins. Amounts 2, 3, 5
                    // and the rest 0 with a stack of 4 pick entry 1.
                    for (int i = 0; i < 10; ++i) {
                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        if (stack >= definition.stackVariantAmounts[i]) {
                            if (check <= -1094841667) {
                                throw new IllegalStateException();
                            }

                            if (definition.stackVariantAmounts[i] != 0) {
                                if (check <= -1094841667) {
                                    throw new IllegalStateException();
                                }

                                variantId = definition.stackVariantIds[i];
                            }
                        }
                    }

                    if (-1 != variantId) {
                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        definition = LazyRef.loadModel(variantId, -1752383175);
                    }
                }
            }

            ModelData2 model = definition.getModel(1, (byte) -110);
            if (null == model) {
                return null;
            } else {
                Bitmap templateSprite = null;
                // Only one template sprite is built, with note first, then overlay, then underlay.
                // Each comes from a recursive call made before the drawing state is saved, so the
                // nested render has already restored everything when this one starts, and a null
                // template makes the whole result null.
                if (-1 != -1756350359 * definition.noteTemplateId) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    // The note template is the linked item drawn as noted with stack 10 and linked
                    // 1, so it skips the cache and gets the 1.5 zoom.
                    templateSprite = buildItemSprite(-279611401 * definition.noteLinkedId, 10, 1, 0, 0, true, width, height, 257849719);
                    if (null == templateSprite) {
                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        return null;
                    }
                } else if (-1 != -905965499 * definition.overlayTemplateId) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    templateSprite = buildItemSprite(552268435 * definition.overlayLinkedId, stack, linked, outline, 0, false, width, height, -242128600);
                    if (templateSprite == null) {
                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        return null;
                    }
                } else if (-1 != definition.underlayTemplateId * -446176385) {
                    // The underlay drops linked and outline, so it carries no outline or shadow of
                    // its own.
                    templateSprite = buildItemSprite(definition.underlayLinkedId * 261173237, stack, 0, 0, 0, false, width, height, 995674031);
                    if (templateSprite == null) {
                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        return null;
                    }
                }

                // Draw2D and RenderCore are global and get pointed at the sprite. Every null
                // return happens before this save, so each normal return passes through the
                // restore at the end.
                int[] savedPixels = Draw2D.destPixels;
                int savedWidth = Draw2D.stride;
                int savedHeight = Draw2D.height;
                float[] savedDepth = Draw2D.depth;
                int[] savedClip = new int[4];
                Draw2D.saveClip(savedClip);
                Bitmap sprite = new Bitmap(width, height);
                // The sprite's pixels become the draw target with no depth buffer, and clip and
                // viewport are reset to cover it.
                RenderCore.drawPixels(sprite.pixels, width, height, null);
                Draw2D.resetClip();
                RenderCore.resetViewport();
                int half = height >> 1;
                // Both arguments are half the height: 16 for a 32-pixel sprite.
                RenderCore.fillRowAtStart(half, half);
                RenderCore.renderState.visible = false;
                if (-446176385 * definition.underlayTemplateId != -1) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    // Drawn first, so the model is drawn over it.
                    Bitmap.drawAt(templateSprite, 0, 0);
                }

                // When width is not 36, zoom is scaled by 32 / width: a reading of 2000 at width
                // 64 gives 1000. Noted sprites then get 1.5 times (2000 to 3000); otherwise linked
                // 2 gets 1.04 times (2000 to 2080).
                int zoom = definition.zoom2d * -1724104019;
                if (36 != width) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    zoom = zoom * 32 / width;
                }

                if (noted) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    zoom = (int) ((double) zoom * 1.5);
                } else if (linked == 2) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    zoom = (int) ((double) zoom * 1.04);
                }

                // Both offsets are zoom times a 16-bit table entry for angleX2d, shifted right by
                // 16. The sine part plus half the model height and offsetY2d feeds one draw
                // position, and the cosine part plus offsetY2d feeds the last argument.
                int sinOffset = (zoom * RenderCore.sinTable[definition.angleX2d * -64616359]) >> 16;
                int cosOffset = (zoom * RenderCore.cosTable[definition.angleX2d * -64616359]) >> 16;
                model.computeBounds();
                model.draw(0, -146741915 * definition.angleY2d, definition.angleZ2d * 797322967, definition.angleX2d * -64616359, 382174259 * definition.offsetX2d, 265715523 * definition.offsetY2d + sinOffset + (model.height * -1271205903) / 2, 265715523 * definition.offsetY2d + cosOffset);
                // Drawn after the model, so it covers it.
                if (-1 != -905965499 * definition.overlayTemplateId) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    Bitmap.drawAt(templateSprite, 0, 0);
                }

                // Outlines stack: linked 1 draws with 1, and linked 2 or more also draws a second
                // outline with 0xffffff, white.
                if (linked >= 1) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    sprite.drawOutline(1);
                }

                if (linked >= 2) {
                    sprite.drawOutline(16777215);
                }

                if (outline != 0) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    sprite.drawShadow(outline);
                }

                // Points drawing at the sprite again before the note template is stamped over the
                // outlined image.
                RenderCore.drawPixels(sprite.pixels, width, height, null);
                if (-1 != definition.noteTemplateId * -1756350359) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    Bitmap.drawAt(templateSprite, 0, 0);
                }

                label391:
                {
                    // The count is drawn when customized is 1, or when it is 2 and the scaled
                    // stackable reads 1; otherwise the block is left.
                    if (customized != 1) {
                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        if (2 != customized) {
                            break label391;
                        }

                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        if (-2061559521 * definition.stackable != 1) {
                            break label391;
                        }

                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }
                    }

                    Cache3 font = ArchiveIndex.stackCountFont;
                    String text;
                    // Below 100000 the exact count is drawn in yellow. Below 10000000 it is whole
                    // thousands with thousandsSuffix in white (150000 gives 150). Otherwise it is
                    // whole millions with millionsSuffix in 00ff80 (25000000 gives 25).
                    if (stack < 100000) {
                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        text = new StringBuilder().append("<col=ffff00>").append(stack).append("</col>").toString();
                    } else if (stack < 10000000) {
                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        text = new StringBuilder().append("<col=ffffff>").append(stack / 1000).append(Strings.thousandsSuffix).append("</col>").toString();
                    } else {
                        text = new StringBuilder().append("<col=00ff80>").append(stack / 1000000).append(Strings.millionsSuffix).append("</col>").toString();
                    }

                    TextMeasurer.drawText(font, text, 0, 9, 16776960, 1);
                }

                // Stored under the same condition as the lookup, so lookup and store agree on
                // which sprites the key covers.
                if (!noted) {
                    if (check <= -1094841667) {
                        throw new IllegalStateException();
                    }

                    if (width == 36) {
                        if (check <= -1094841667) {
                            throw new IllegalStateException();
                        }

                        if (height == 32) {
                            if (check <= -1094841667) {
                                throw new IllegalStateException();
                            }

                            ItemDefinition.spriteCache.put(sprite, cacheKey);
                        }
                    }
                }

                // Restores the saved target, depth and clip; visible is set to true rather than to
                // its earlier value.
                RenderCore.drawPixels(savedPixels, savedWidth, savedHeight, savedDepth);
                Draw2D.restoreClip(savedClip);
                RenderCore.resetViewport();
                RenderCore.renderState.visible = true;
                return sprite;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ud.az(" + ')');
        }
    }

    ZoomLevel(int level) {
        // Stores level multiplied by 215973115, wrapping on overflow; LEVEL_0 holds 0.
        value = level * 215973115;
    }

    public final int value;

    public static final ZoomLevel LEVEL_0 = new ZoomLevel(0);
    public static final ZoomLevel LEVEL_1 = new ZoomLevel(1);
    public static final ZoomLevel LEVEL_2 = new ZoomLevel(2);
    public static final ZoomLevel LEVEL_3 = new ZoomLevel(3);
    public static final ZoomLevel LEVEL_4 = new ZoomLevel(4);
    public static final ZoomLevel LEVEL_5 = new ZoomLevel(5);
    public static final ZoomLevel LEVEL_6 = new ZoomLevel(6);
    public static final ZoomLevel LEVEL_7 = new ZoomLevel(7);
    public static final ZoomLevel LEVEL_8 = new ZoomLevel(8);
    public static final ZoomLevel LEVEL_9 = new ZoomLevel(9);
    public static final ZoomLevel LEVEL_10 = new ZoomLevel(10);
    public static final ZoomLevel LEVEL_11 = new ZoomLevel(11);
    public static final ZoomLevel LEVEL_12 = new ZoomLevel(12);
    public static final ZoomLevel LEVEL_13 = new ZoomLevel(13);
    public static final ZoomLevel LEVEL_14 = new ZoomLevel(14);
    public static final ZoomLevel LEVEL_15 = new ZoomLevel(15);
    /**
     * Built from 255, not 16; no constant here is built from 16.
     */
    static final ZoomLevel LEVEL_MAX = new ZoomLevel(255);
    public static final ZoomLevel LEVEL_17 = new ZoomLevel(17);
    public static final ZoomLevel LEVEL_18 = new ZoomLevel(18);
    public static final ZoomLevel LEVEL_19 = new ZoomLevel(19);
    public static final ZoomLevel LEVEL_20 = new ZoomLevel(20);
    public static final ZoomLevel LEVEL_21 = new ZoomLevel(21);
    public static final ZoomLevel LEVEL_22 = new ZoomLevel(22);
    public static final ZoomLevel LEVEL_23 = new ZoomLevel(23);
    static final ZoomLevel LEVEL_24 = new ZoomLevel(24);
    static final ZoomLevel LEVEL_25 = new ZoomLevel(25);
    static final int THRESHOLD = 70;

    // A widget's transparency (0 opaque, 255 clear) as a draw alpha (256 opaque).
    static int toAlpha(int transparency, int guard) {
        // Only the low 8 bits count: 0 gives 256, 255 gives 1, and 300 wraps to 44 and gives 212.
        return 256 - (transparency & 255);
    }
}
