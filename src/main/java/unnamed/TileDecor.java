/*
 * Defines six fixed TileDecor instances, each pairing an equal x and y with a decor type, and
 * returns stored values through getters that multiply originY or decorType by a constant. The main
 * routine, drawTileDecor, paints one tile of the minimap. It reads three keys for the tile from
 * the current scene's collision map and, for each nonzero key, loads a definition. It then either
 * draws that definition's map scene sprite or writes wall, corner or diagonal pixels straight into
 * the minimap sprite's pixel array. Small static helpers read a text editor's selection start and
 * compare two keys through a Comparison.
 */
package unnamed;

public class TileDecor implements Indexed {
    final int originX;
    final int originY;
    final int decorType;

    static final TileDecor DIAGONAL = new TileDecor(3, 3, null, 6);
    static final TileDecor OBJECT = new TileDecor(5, 5, null, 3);
    static final TileDecor WALL = new TileDecor(1, 1, null, 9);
    static final TileDecor WALL_CORNER = new TileDecor(2, 2, null, 3);
    static final TileDecor FLOOR_DECOR = new TileDecor(4, 4, null, 1);
    static final TileDecor EMPTY = new TileDecor(0, 0, null, 0);

    static int sharedFlag;
    static final int PLANE_LIMIT = 21;
    static final int HEIGHT_OFFSET = 36;
    static final int DEPTH_OFFSET = 41;

    public static int selectionStartOf(TextEditor editor) {
        // Returns the editor's selectionStart field multiplied by a constant, the same pattern the
        // getters in this class apply to their own fields.
        return editor.selectionStart * -2043137107;
    }

    @Override
    public int getIndexAlt() {
        return originY * -2055513329;
    }

    /**
     * The check argument is ignored.
     */
    int getDecorTypeAt(int check) {
        try {
            return decorType * -1325068223;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "se.ak(" + ')');
        }
    }

    @Override
    public int getIndexChecked(int check) {
        try {
            return originY * -2055513329;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "se.ag(" + ')');
        }
    }

    @Override
    public int getIndex() {
        return originY * -2055513329;
    }

    /**
     * Each argument is multiplied by its own constant before being stored, and the name argument
     * is discarded; every instance above passes null for it.
     */
    TileDecor(int x, int y, String name, int decor) {
        originX = -1279310791 * x;
        originY = 1848521711 * y;
        decorType = decor * -2139160639;
    }

    @Override
    public int getIndexAlt2() {
        return originY * -2055513329;
    }

    int getDecorTypeRaw() {
        return decorType * -1325068223;
    }

    public static int compareKeys(Comparison comparison, Object a, Object b) {
        if(comparison == null)
            comparison.equals(a);

        // Both objects are cast to Key before comparing, so passing any other non-null type throws
        // ClassCastException, which the caller receives unwrapped.
        return Comparison.compareStatic(comparison, (Key) a, (Key) b, (byte) -58);
    }

    int getDecorTypeCopy() {
        return decorType * -1325068223;
    }

    //Draws the wall, wall decoration and ground objects of one tile onto the minimap sprite
    static final void drawTileDecor(int plane, int x, int y, int colorA, int colorB, int check) {
        try {
            // All three layers below are read from this one map for the same plane, x and y, and a
            // zero key from any getter means that layer is empty and is skipped.
            CollisionMap collisionMap = Scene.scene.getScene();
            long keyA = collisionMap.getKeyA(plane, x, y);
            if (keyA != 0L) {
                // Any check value other than the expected one ends the method here or at a later
                // branch, either returning quietly or throwing IllegalStateException, before that
                // branch writes a pixel.
                if (check != 2094148658) {
                    return;
                }

                int packed = collisionMap.getPacked(plane, x, y, keyA);

                //bits 6-7 hold the rotation
                int rotation = packed >> 6 & 3;
                //lowest 5 bits hold the shape
                int shape = packed & 0x1f;
                //default color
                int color = colorA;

                // The first and second layers both test this flag on their own key to switch
                // colour; in this layer the alternate colour comes from the caller's colorB.
                if (Opcode2.hasClearFlag19(keyA)) {
                    if (check != 2094148658) {
                        throw new IllegalStateException();
                    }

                    //set the color to the color b param provided to this method
                    color = colorB;
                }

                //A integer array representing the pixel "colors" of the minimap sprite
                int[] pixels = MinimapRenderer.minimapSprite.pixels;

                //Compute the index within the pixels array; rows are 512 pixels wide and y is flipped
                int index = (103 - y) * 2048 + (24624 + 4 * x);

                //Load the definition for the key's hash
                FieldVisitor def = ModeType.loadDefinition(ComponentTasks.extractHash(keyA), 239270537);
                //A definition with a map sprite draws that sprite, otherwise the wall is drawn as lines
                if (def.mapSceneId * -720581821 != -1) {
                    GameCanvas sprite = Panel.mapScenes[-720581821 * def.mapSceneId];
                    if (sprite != null) {
                        //Centre the sprite over the object's footprint
                        int offsetX = (1482048076 * def.sizeX - sprite.width) / 2;
                        int offsetY = (-1512116284 * def.sizeY - sprite.height) / 2;
                        // The destination uses the same 48-pixel margin and 4-pixel tile step as
                        // the pixel index, with the row taken from 104 minus y minus a term from
                        // the definition's sizeY, so a taller footprint starts higher on the
                        // sprite.
                        sprite.drawOpaqueClipped(offsetX + (x * 4 + 48), 48 + 4 * (104 - y - 695712753 * def.sizeY) + offsetY);
                    }
                } else {
                    //Only shapes 0 and 2 draw the first wall line
                    l1:
                    {
                        // Shape 0 goes straight to the rotation tests and shape 2 passes both
                        // checks to reach them too, while any other shape breaks out of the
                        // labelled block without drawing a line.
                        if (shape != 0) {
                            if (check != 2094148658) {
                                throw new IllegalStateException();
                            }

                            if (2 != shape) {
                                break l1;
                            }

                            if (check != 2094148658) {
                                throw new IllegalStateException();
                            }
                        }

                        // Each rotation picks one 4-pixel edge of the tile's 4x4 block; adding
                        // 512, 1024 and 1536 steps one, two and three rows down, and adding 1 to 3
                        // steps right.
                        if (0 == rotation) {
                            if (check != 2094148658) {
                                throw new IllegalStateException();
                            }

                            //Left edge, 4 pixels top to bottom
                            pixels[index] = color;
                            pixels[512 + index] = color;
                            pixels[1024 + index] = color;
                            pixels[1536 + index] = color;
                        } else if (1 == rotation) {
                            //Top edge, 4 pixels left to right
                            if (check != 2094148658) {
                                return;
                            }
                            pixels[index] = color;
                            pixels[index + 1] = color;
                            pixels[2 + index] = color;
                            pixels[3 + index] = color;
                        } else if (2 == rotation) {
                            if (check != 2094148658) {
                                return;
                            }

                            //Right edge, 4 pixels top to bottom
                            pixels[index + 3] = color;
                            pixels[512 + (3 + index)] = color;
                            pixels[3 + index + 1024] = color;
                            pixels[1536 + (3 + index)] = color;
                        } else if (3 == rotation) {
                            //Bottom edge, 4 pixels left to right
                            if (check != 2094148658) {
                                throw new IllegalStateException();
                            }
                            pixels[index + 1536] = color;
                            pixels[1 + (1536 + index)] = color;
                            pixels[index + 1536 + 2] = color;
                            pixels[index + 1536 + 3] = color;
                        }
                    }

                    //Shape 3 draws a single corner pixel
                    if (shape == 3) {
                        // Shape 3 never reaches the line block above, because the labelled block
                        // breaks for it, so it marks only the single corner pixel that the
                        // rotation picks.
                        if (check != 2094148658) {
                            return;
                        }

                        if (rotation == 0) {
                            if (check != 2094148658) {
                                return;
                            }

                            //Top left pixel
                            pixels[index] = color;
                        } else if (1 == rotation) {
                            if (check != 2094148658) {
                                return;
                            }

                            //Top right pixel
                            pixels[index + 3] = color;
                        } else if (2 == rotation) {
                            if (check != 2094148658) {
                                throw new IllegalStateException();
                            }

                            //Bottom right pixel
                            pixels[3 + index + 1536] = color;
                        } else if (3 == rotation) {
                            if (check != 2094148658) {
                                return;
                            }

                            //Bottom left pixel
                            pixels[index + 1536] = color;
                        }
                    }

                    //Shape 2 draws a second line, forming a corner with the first
                    if (shape == 2) {
                        if (check != 2094148658) {
                            throw new IllegalStateException();
                        }

                        // Shape 2 already drew one edge in the labelled block, and here each
                        // rotation draws the edge one step clockwise from it, so the two lines
                        // meet at a corner. For example, rotation 0 drew the left edge above and
                        // draws the top edge here, while rotation 3 drew the bottom edge and now
                        // adds the left edge.
                        if (rotation == 3) {
                            if (check != 2094148658) {
                                throw new IllegalStateException();
                            }

                            //Left edge, top to bottom
                            pixels[index] = color;
                            pixels[512 + index] = color;
                            pixels[index + 1024] = color;
                            pixels[index + 1536] = color;
                        } else if (0 == rotation) {
                            if (check != 2094148658) {
                                throw new IllegalStateException();
                            }

                            //Top edge, left to right
                            pixels[index] = color;
                            pixels[1 + index] = color;
                            pixels[index + 2] = color;
                            pixels[3 + index] = color;
                        } else if (rotation == 1) {
                            //Right edge, top to bottom
                            if (check != 2094148658) {
                                return;
                            }

                            pixels[index + 3] = color;
                            pixels[512 + (index + 3)] = color;
                            pixels[3 + index + 1024] = color;
                            pixels[1536 + (3 + index)] = color;
                        } else if (2 == rotation) {
                            if (check != 2094148658) {
                                return;
                            }

                            //Bottom edge, left to right
                            pixels[1536 + index] = color;
                            pixels[1536 + index + 1] = color;
                            pixels[2 + (index + 1536)] = color;
                            pixels[3 + (index + 1536)] = color;
                        }
                    }
                }
            }

            // The second layer draws either a map scene sprite or, for shape 9 only, a diagonal
            // line; any other shape without a sprite leaves the tile untouched.
            long keyB = collisionMap.getKeyB(plane, x, y);
            if (keyB != 0L) {
                // Shape and rotation are unpacked from the packed value with the same bit layout
                // as in the first layer.
                int packed = collisionMap.getPacked(plane, x, y, keyB);

                //bits 6-7 hold the rotation
                int rotation = packed >> 6 & 3;

                //lowest 5 bits hold the shape, 0x1f = 31
                int shape = packed & 0x1f;
                FieldVisitor def = ModeType.loadDefinition(ComponentTasks.extractHash(keyB), 239270537);
                // A sprite takes precedence, so a shape 9 key whose definition has a map scene is
                // drawn as that sprite and not as a diagonal.
                if (-1 != def.mapSceneId * -720581821) {
                    if (check != 2094148658) {
                        throw new IllegalStateException();
                    }

                    GameCanvas sprite = Panel.mapScenes[def.mapSceneId * -720581821];
                    if (null != sprite) {
                        if (check != 2094148658) {
                            throw new IllegalStateException();
                        }

                        int offsetX = (1482048076 * def.sizeX - sprite.width) / 2;
                        int offsetY = (-1512116284 * def.sizeY - sprite.height) / 2;
                        sprite.drawOpaqueClipped(48 + x * 4 + offsetX, 4 * (104 - y - 695712753 * def.sizeY) + 48 + offsetY);
                    }
                } else if (shape == 9) {
                    if (check != 2094148658) {
                        throw new IllegalStateException();
                    }

                    //Near white
                    int color = 15658734;

                    //Red when the flag is set
                    if (Opcode2.hasClearFlag19(keyB)) {
                        if (check != 2094148658) {
                            return;
                        }

                        color = 15597568;
                    }

                    int[] pixels = MinimapRenderer.minimapSprite.pixels;
                    // For example, x = 0 and y = 103 give index 24624, which is row 48 and column
                    // 48 of a 512-wide sprite, the same margin the sprite draws use. x = 1 and y =
                    // 102 give 26676, row 52 and column 52, one 4-pixel tile further on each axis.
                    int index = 24624 + 4 * x + (103 - y) * 2048;
                    //Diagonal wall: top left to bottom right, or bottom left to top right
                    if (rotation != 0 && 2 != rotation) {
                        // Rotations 1 and 3 step one row down and one column right per pixel,
                        // running from the top-left corner to the bottom-right.
                        pixels[index] = color;
                        pixels[512 + index + 1] = color;
                        pixels[1024 + index + 2] = color;
                        pixels[3 + (index + 1536)] = color;
                    } else {
                        // Rotations 0 and 2 start at the bottom-left pixel and climb one row for
                        // each column, ending at the top-right.
                        pixels[1536 + index] = color;
                        pixels[1 + (index + 1024)] = color;
                        pixels[2 + (512 + index)] = color;
                        pixels[3 + index] = color;
                    }
                }
            }

            // The third layer is drawn only when its definition has a map scene sprite; unlike the
            // first two layers, it never writes pixels directly.
            long keyC = collisionMap.getKeyC(plane, x, y);
            if (0L != keyC) {
                if (check != 2094148658) {
                    throw new IllegalStateException();
                }
                FieldVisitor def = ModeType.loadDefinition(ComponentTasks.extractHash(keyC), 239270537);

                if (-1 != -720581821 * def.mapSceneId) {
                    if (check != 2094148658) {
                        throw new IllegalStateException();
                    }

                    GameCanvas sprite = Panel.mapScenes[def.mapSceneId * -720581821];
                    if (null != sprite) {
                        // The same centring as the other layers, written as one expression: the
                        // tile origin 48 + 4x plus half the gap between the footprint and the
                        // sprite width, and the matching row term for y.
                        sprite.drawOpaqueClipped(4 * x + 48 + (1482048076 * def.sizeX - sprite.width) / 2, (def.sizeY * -1512116284 - sprite.height) / 2 + (4 * (104 - y - def.sizeY * 695712753) + 48));
                    }
                }
            }

        } catch (RuntimeException runtimeexception) {
            // Any runtime failure here, such as an index outside the pixel array for an x or y out
            // of range, is rethrown wrapped with this method's tag.
            throw ErrorHelper.wrapException(runtimeexception, "se.ar(" + ')');
        }

    }

}
