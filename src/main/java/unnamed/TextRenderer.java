/*
 * The class does two separate jobs. First, it draws text with inline tags through a TextMeasurer.
 * Second, it loads definitions from archive group 16, whose only decoded property is modelScale
 * (opcode 5). Each getDefinition variant checks the shared 64-entry cache; on a miss it loads the
 * file, decodes an opcode stream ending at 0, caches the result and returns it. setArchive must
 * run before any load, since it sets the archive they read.
 */
package unnamed;

public class TextRenderer extends LinkedNode {
    public int modelScale;
    static final int OPCODE_MODEL_SCALE = 5;
    static Archive3 archive;
    public static LruCache cache = new LruCache(64);
    static final int DEFAULT_VALUE = 0;

    public static void drawTaggedText(TextMeasurer measurer, String text, int x, int y) {
        // Moving y up by lineHeight makes it the line top. An icon is drawn at y + lineHeight
        // minus its height, so its bottom sits on the original y.
        y -= measurer.lineHeight;
        int tagStart = -1;
        int prevChar = -1;

        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != 0) {
                // Mapping to CP1252 and masking to 0..255 keeps every per-character table lookup
                // in range.
                int chInt = (char) (CharMap.charToCp1252(text.charAt(i)) & 255);

                // 60 is '<' and 62 is '>', so a tag runs from the latest '<' to the next '>'.
                // Characters after an unclosed '<' are never drawn, since drawing requires
                // tagStart to be -1.
                if (chInt == 60) {
                    tagStart = i;
                } else {
                    if (chInt == 62 && tagStart != -1) {
                        String tag = text.substring(tagStart + 1, i);
                        tagStart = -1;

                        // <lt> and <gt> fall through and draw a literal '<' or '>' as normal
                        // glyphs; every other tag is consumed by the continue below.
                        if (tag.equals("lt")) {
                            chInt = 60;
                        } else if (tag.equals("gt")) {
                            chInt = 62;
                        } else {
                            if (tag.startsWith("img=")) {
                                try {
                                    // img=N draws icon N and advances x by its width. Any
                                    // exception from parsing or indexing is swallowed, so a bad
                                    // icon draws nothing. prevChar is reset so no kerning applies
                                    // across the icon.
                                    int iconIndex = TextUtil.indexOfText(tag.substring(4), 10, 0);
                                    GameCanvas icon = TextMeasurer.glyphs[iconIndex];
                                    icon.drawOpaqueClipped(x, y + measurer.lineHeight - icon.originalHeight);
                                    x += icon.originalWidth;
                                    prevChar = -1;
                                } catch (Exception e) {
                                }
                            } else {
                                // Any other tag is passed to measurer.applyTag and draws nothing
                                // itself.
                                measurer.applyTag(tag);
                            }
                            continue;
                        }
                    }

                    // 160, the non-breaking space, is treated as an ordinary space, including
                    // space stretching.
                    if (chInt == 160) {
                        chInt = 32;
                    }

                    if (tagStart == -1) {
                        if (measurer.kerning != null && prevChar != -1) {
                            // Kerning is a 256x256 table indexed by (previous << 8) + current;
                            // e.g. previous 65 and current 86 read entry 16726.
                            x += measurer.kerning[(prevChar << 8) + chInt];
                        }

                        int atlasW = measurer.widths[chInt];
                        int atlasH = measurer.heights[chInt];

                        if (chInt != 32) {
                            // An alpha of 256 uses the unscaled draws; other values pass alpha to
                            // the scaled variants. The shadow is drawn first, one pixel right and
                            // down, so the glyph covers it.
                            if (TextMeasurer.alpha == 256) {
                                if (TextMeasurer.shadowColor != -1) {
                                    measurer.drawClippedTransparent(measurer.glyphIds[chInt], x + measurer.offsetX[chInt] + 1, y + measurer.offsetY[chInt] + 1, atlasW, atlasH, TextMeasurer.shadowColor);
                                }
                                measurer.drawClipped(measurer.glyphIds[chInt], x + measurer.offsetX[chInt], y + measurer.offsetY[chInt], atlasW, atlasH, TextMeasurer.color);
                            } else {
                                if (TextMeasurer.shadowColor != -1) {
                                    measurer.drawClippedScaledAlt(measurer.glyphIds[chInt], x + measurer.offsetX[chInt] + 1, y + measurer.offsetY[chInt] + 1, atlasW, atlasH, TextMeasurer.shadowColor, TextMeasurer.alpha);
                                }
                                measurer.drawClippedScaled(measurer.glyphIds[chInt], x + measurer.offsetX[chInt], y + measurer.offsetY[chInt], atlasW, atlasH, TextMeasurer.color, TextMeasurer.alpha);
                            }
                        } else if (TextMeasurer.spaceStep > 0) {
                            // The accumulator holds extra space width in 1/256 pixel steps and
                            // keeps the fraction. From 0 with step 384, the first space adds 1
                            // pixel (leaving 128) and the next adds 2 (512 >> 8).
                            TextMeasurer.spaceAccum += TextMeasurer.spaceStep;
                            x += TextMeasurer.spaceAccum >> 8;
                            TextMeasurer.spaceAccum &= 255;
                        }

                        int advance = measurer.charWidths[chInt];
                        if (TextMeasurer.strikeColor != -1) {
                            // The strike line sits at 70% of lineHeight below the line top; the
                            // underline sits one pixel below the baseline.
                            int strikeY = y + (int) (measurer.lineHeight * 0.7);
                            TextMeasurer.drawHorizontalLine(x, strikeY, advance, TextMeasurer.strikeColor);
                        }

                        if (TextMeasurer.underlineColor != -1) {
                            TextMeasurer.drawHorizontalLine(x, y + measurer.lineHeight + 1, advance, TextMeasurer.underlineColor);
                        }

                        // Spaces also advance by their charWidths entry, on top of any stretch.
                        x += advance;
                        prevChar = chInt;
                    }
                }
            }
        }
    }

    public static TextRenderer getDefinition(int id) {
        // A cached instance is returned as is. A missing file still yields an instance with
        // modelScale 0, and that instance is cached so later lookups skip the archive.
        TextRenderer td = (TextRenderer) cache.get(id);
        if (null != td) return td;
        byte[] data = archive.loadFile(16, id, 584982574);
        td = new TextRenderer();
        if (null != data) td.decodeAll(new ByteBuffer(data), (byte) 60);
        cache.put(td, id);
        return td;
    }

    public static TextRenderer getDefinitionVariantY(int id) {
        // Same as getDefinition except for the value passed to decodeAll, which also exceeds 1.
        TextRenderer td = (TextRenderer) cache.get(id);
        if (null != td) return td;
        byte[] data = archive.loadFile(16, id, 584982574);
        td = new TextRenderer();
        if (null != data) td.decodeAll(new ByteBuffer(data), (byte) 98);
        cache.put(td, id);
        return td;
    }

    public static TextRenderer getDefinitionVariantW(int id) {
        TextRenderer td = (TextRenderer) cache.get(id);
        if (null != td) return td;
        byte[] data = archive.loadFile(16, id, 584982574);
        td = new TextRenderer();
        if (null != data) td.decodeAll(new ByteBuffer(data), (byte) 104);
        cache.put(td, id);
        return td;
    }

    public static void dispatchNode(SceneManager holder, FlagHolder entry) {
        if (holder == null) holder.scheduleRemoval(entry);
        LinkedQueue.append(holder.entities, entry);
    }

    void readScaleOpcode(ByteBuffer buf, int op) {
        // Only opcode 5 is read, as an unsigned short; other opcodes are ignored. No loop in this
        // class calls this method.
        if (op == OPCODE_MODEL_SCALE) modelScale = buf.readUShort(1765693018) * 1733391823;
    }

    public static void clearEntityFields(ModelGeometry model) {
        if (model == null) model.getVertexNormals();
        // Drops cached normals and face overrides and marks bounds as not computed.
        model.vertexNormals = null;
        model.faceOverrides = null;
        model.faceNormals = null;
        model.boundsComputed = false;
    }

    public static void setArchive(Archive3 archive) {
        TextRenderer.archive = archive;
        // The version of archive group 16 is stored scaled in SessionState.archiveVersion; a null
        // archive throws here.
        SessionState.archiveVersion = TextRenderer.archive.getVersion(16, -493013599) * 522905465;
    }

    void decodeOpcode(ByteBuffer buf, int op, byte dummy) {
        try {
            // Any opcode other than 5 consumes no bytes, so the bytes that follow it are read as
            // the next opcode.
            if (op == OPCODE_MODEL_SCALE) {
                // A value of 10 or more throws here; the loops in this class pass 2, 9 and -11.
                if (dummy >= 10) throw new IllegalStateException();
                modelScale = buf.readUShort(1968632054) * 1733391823;
            }
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "oh.av(" + ')');
        }
    }

    TextRenderer() {
        // 0 is the value kept when no opcode 5 is decoded.
        modelScale = 0;
    }

    static final void resetState(int check) {
        try {
            AsyncLoader2.notifyListeners((byte) 40);
            // Listeners are notified first. Friends-chat members are reset only when a chat
            // exists, and the check value can throw only on that path.
            if (null != StringSplitter.friendsChat) {
                if (check != -1819596118) throw new IllegalStateException();
                StringSplitter.friendsChat.resetMembers((byte) 65);
            }
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "oh.gy(" + ')');
        }
    }

    void finish(int check) {
        try {
            // no-op
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "oh.ae(" + ')');
        }
    }

    public static TextRenderer getDefinitionVariantF(int id) {
        TextRenderer td = (TextRenderer) cache.get(id);
        if (null != td) return td;
        byte[] data = archive.loadFile(16, id, 584982574);
        td = new TextRenderer();
        if (null != data) td.decodeAll(new ByteBuffer(data), (byte) 19);
        cache.put(td, id);
        return td;
    }

    void readLoop(ByteBuffer buf) {
        while (true) {
            int op = buf.readUByte((byte) -44);
            // Opcode 0 ends the stream, after which finish runs and does nothing.
            if (op == 0) break;
            decodeOpcode(buf, op, (byte) 2);
        }
        finish(1814542469);
    }

    void readLoopAlt(ByteBuffer buf) {
        while (true) {
            int op = buf.readUByte((byte) 37);
            if (op == 0) break;
            // Same loop as readLoop, with a different value passed to decodeOpcode.
            decodeOpcode(buf, op, (byte) 9);
        }
        finish(1814542469);
    }

    public static TextRenderer getDefinitionVariantS(int id) {
        TextRenderer td = (TextRenderer) cache.get(id);
        if (null != td) return td;
        byte[] data = archive.loadFile(16, id, 584982574);
        td = new TextRenderer();
        if (null != data) td.decodeAll(new ByteBuffer(data), (byte) 66);
        cache.put(td, id);
        return td;
    }

    void readScaleOpcodeAlt(ByteBuffer buf, int op) {
        if (op == OPCODE_MODEL_SCALE) modelScale = buf.readUShort(1225485449) * 1733391823;
    }

    void init() {
        // no-op
    }

    void decodeAll(ByteBuffer buf, byte dummy) {
        try {
            while (true) {
                int op = buf.readUByte((byte) -21);
                // Reaching opcode 0 with a value of 1 or less throws; every getDefinition variant
                // passes 19 or more, so their decodes end normally.
                if (op == 0) {
                    if (dummy <= 1) throw new IllegalStateException();
                    break;
                }
                decodeOpcode(buf, op, (byte) -11);
            }
            finish(1814542469);
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "oh.az(" + ')');
        }
    }
}
