/*
 * Supplies sprites, fonts and a placeholder texture through the ArchiveLoader methods, and holds
 * static scene routines that work on shared client state. refreshMinimapFlags refills
 * LocRecord.splatter with one point per scene actor, updateIdleTimer counts calls and sends one
 * packet once the count is high enough or a send is forced, and placeObject queues a timed loc
 * change on a view. shadeRegion turns the per-plane underlay, overlay, shape, rotation and shadow
 * tables into lit, coloured tiles on the scene's CollisionMap, then merges runs of flagged tiles
 * into larger quads. It needs those tables filled for every plane before the call and sets each
 * one to null once its plane is done. Most methods rethrow any RuntimeException through
 * ErrorHelper.wrapException with a fixed label string.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

/**
 * Instances only answer the ArchiveLoader lookups; every other member is static and reads or
 * writes fields that belong to other classes.
 */
public class SceneBuilder implements ArchiveLoader {
   /**
    * This and loadScrollbarSprites return the same shared array, so callers see each other's
    * changes.
    */
   @Override public GameCanvas[] listScrollbarSprites() {
      return NodeCursor.scrollbarSprites;
   }

   @Override public Cache3 getFont(ConnectionHolder fontId, byte check) {
      try {
         // The lookup is cast, so an entry that is not a Cache3 throws
         // ClassCastException. The byte argument is not used.
         return (Cache3) client.fonts.get(fontId);
      } catch (RuntimeException e) {
         // Any RuntimeException, the ClassCastException from the cast included, is rethrown as
         // whatever ErrorHelper.wrapException builds from it and this method's label; most methods
         // below use the same catch-and-wrap pattern.
         throw ErrorHelper.wrapException(e, "bf.ak(" + ')');
      }
   }

   /**
    * Rebuilds the splatter's points from the current actor list: it stamps client.cycleStamp from
    * the frame count, resets the splatter's count, then adds one point per actor in the scene.
    * Nothing happens while LocRecord.splatter is null, and a non-negative check throws
    * IllegalStateException once the splatter exists.
    */
   static void refreshMinimapFlags(byte check) {
      try {
         if (null != LocRecord.splatter) {
            if (check >= 0) throw new IllegalStateException();
            client.cycleStamp = 71286477 * client.frameCount;
            // Resetting first means the points added below replace those from the previous call
            // instead of piling up after them.
            PointSplatter.resetCountStatic(LocRecord.splatter, 1297363397);
            Iterator<Actor> iterator = SecureRandomLoader.scene.actors.iterator();
            while (iterator.hasNext()) {
               if (check >= 0) throw new IllegalStateException();
               Actor actor = iterator.next();
               // Each coordinate is the actor product shifted right by 7, which floor-divides it
               // by 128 (a product of 640 gives 5, and -1 gives -1). The x point adds the scene's
               // originX product, while the y point subtracts the originY product.
               PointSplatter.addPointChecked(LocRecord.splatter, (actor.tileX * -1254596105 >> 7) + -106081977 * SecureRandomLoader.scene.originX,
                     1497807591 * -SecureRandomLoader.scene.originY + (-1009984759 * actor.tileY >> 7), 323851189);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bf.hq(" + ')');
      }
   }

   /**
    * Empties the buffer's glyph list in place; a null textBuffer throws NullPointerException.
    */
   public static void clearPending(TextBuffer textBuffer) {
      textBuffer.glyphs.clear();
   }

   @Override public GameCanvas[] loadScrollbarSprites(byte check) {
      try {
         return NodeCursor.scrollbarSprites;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bf.ag(" + ')');
      }
   }

   /**
    * Same lookup and cast as getFont, but without the catch, so a ClassCastException or any other
    * RuntimeException reaches the caller unwrapped.
    */
   @Override public Cache3 getFontAlt(ConnectionHolder fontId) {
      return (Cache3) client.fonts.get(fontId);
   }

   /**
    * Identical to getFontAlt: an unwrapped cast of the client.fonts entry for fontId.
    */
   @Override public Cache3 getFontAlt2(ConnectionHolder fontId) {
      return (Cache3) client.fonts.get(fontId);
   }

   /**
    * The check is ignored; every call returns the same placeholder.
    */
   @Override public Bitmap getTexture(int check) {
      try {
         return WidgetHeader.placeholder;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bf.az(" + ')');
      }
   }

   /**
    * Called repeatedly, it bumps packetWriter.idleCounter on every call and sends only when the
    * count read back reaches 50 or force is true. Sending resets the counter, builds an
    * Opcode.TYPE_73 packet on the writer's channel, queues it and flushes the queue. The check
    * value 8404 throws IllegalStateException on each branch it reaches.
    */
   static final void updateIdleTimer(boolean force, short check) {
      try {
         // Runs on every call, before the counter is touched and whether or not a packet goes out.
         PrefetchInputStream.reserved(735818971);
         client.packetWriter.idleCounter += 1855595823;
         // Below the threshold an unforced call returns here and the counter keeps its new value;
         // a forced call falls through and sends at once.
         if (client.packetWriter.idleCounter * -1945812529 < 50) {
            if (check == 8404) throw new IllegalStateException();
            if (!force) return;
         }
         // Zeroed before the connection checks, so a lost connection or a missing target still
         // restarts the count without sending anything.
         client.packetWriter.idleCounter = 0;
         if (!client.connectionLost) {
            if (check == 8404) throw new IllegalStateException();
            // Without a target the counter has been reset but no packet is built.
            if (client.packetWriter.getTarget(-1032714655) != null) {
               if (check == 8404) throw new IllegalStateException();
               Packet packet = SceneEntry.createBuffer(Opcode.TYPE_73, client.packetWriter.channel, (byte) -120);
               // The packet is only queued here; the flush on the next line is what writes it out.
               client.packetWriter.enqueue(packet, -2085082702);
               try {
                  client.packetWriter.flushQueue((byte) 29);
               } catch (IOException e) {
                  // Only an IOException from the flush is caught; it marks the connection lost,
                  // and while client.connectionLost stays true later calls reset the counter but
                  // skip the send.
                  client.connectionLost = true;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bf.dr(" + ')');
      }
   }

   /**
    * The check argument is ignored.
    */
   static boolean isReady(int check) {
      try {
         return client.ready;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bf.gc(" + ')');
      }
   }

   SceneBuilder() {
   }

   static final int MAP_SIZE_LIMIT = 55;
   public static final int FLAG_BRIDGE = 4096;
   public static final int FLAG_WALL = 8;
   static final int FLAG_BLOCKED = 1;
   static GameCanvas[] sprites;

   /**
    * Builds terrain for every plane in phases that must keep this order: mark floor decorations,
    * drift the global hue and lightness shifts, light each tile from its height slope, blend
    * underlay colours over a window, add each tile to scene.collision, set tile planes, free the
    * plane's tables, shade, then merge flagged runs into quads. Tile colours from later planes
    * rely on the shift values drifted first. A guard of 179 or less throws IllegalStateException
    * or returns part way, leaving the shared tables half-built.
    */
   static final void shadeRegion(CurveHelper scene, short guard) {
      try {
         // sizeX bounds the first tile index (x, row) and sizeY the second (y, column) in every
         // loop below.
         int sizeX = scene.sizeX * -1334495393;
         int sizeY = 930798681 * scene.sizeY;
         int[][][] heights = scene.heights;
         byte[][][] flagMap = scene.flagMap;
         CollisionMap collision = scene.collision;
         CollisionMap2[] collisionMaps = scene.collisionMaps;
         int plane;
         for (plane = 0; plane < CurveHelper.PLANES; plane++) {
            if (guard <= 179) throw new IllegalStateException();
            for (int x = 0; x < sizeX; x++) {
               for (int y = 0; y < sizeY; y++) {
                  // For tiles with bit 1 set, the decoration goes on the plane below when plane 1
                  // carries bit 2 at that spot; plane 1 is read whatever the current plane is. On
                  // plane 0 that gives -1, which the next test skips, so plane 0 bridged tiles get
                  // no mark.
                  if (1 == (scene.flagMap[plane][x][y] & 1)) {
                     if (guard <= 179) throw new IllegalStateException();
                     int lowerPlane = plane;
                     if (2 == (scene.flagMap[1][x][y] & 2)) {
                        if (guard <= 179) throw new IllegalStateException();
                        lowerPlane--;
                     }
                     if (lowerPlane >= 0) {
                        if (guard <= 179) throw new IllegalStateException();
                        // The call is skipped entirely when scene.collisionMaps is null; otherwise
                        // the array needs an entry for every plane index reached.
                        if (collisionMaps != null) collisionMaps[lowerPlane].markFloorDecoration(x, y, (byte) -111);
                     }
                  }
               }
            }
         }
         // random drift of the hue and lightness offsets
         ClientSettings.shiftX += 1061236965 * ((int) (Math.random() * 5.0) - 2);
         // Each drift step is Math.random() * 5 cast to 0..4 minus 2, so -2..+2 per call. Once the
         // read value passes -8 or +8 it is set to a fixed stored value instead of being clamped
         // to the limit.
         if (1379863789 * ClientSettings.shiftX < -8) {
            if (guard <= 179) throw new IllegalStateException();
            ClientSettings.shiftX = 100038872;
         }
         if (1379863789 * ClientSettings.shiftX > 8) {
            if (guard <= 179) throw new IllegalStateException();
            ClientSettings.shiftX = -100038872;
         }
         ClientSettings.shiftY += 1923545515 * ((int) (Math.random() * 5.0) - 2);
         // Lightness drift works the same way with limits -16 and +16; past +16 a low guard
         // returns before the reset.
         if (1130117379 * ClientSettings.shiftY < -16) {
            if (guard <= 179) throw new IllegalStateException();
            ClientSettings.shiftY = -711957168;
         }
         if (1130117379 * ClientSettings.shiftY > 16) {
            if (guard <= 179) return;
            ClientSettings.shiftY = 711957168;
         }
         for (plane = 0; plane < CurveHelper.PLANES; plane++) {
            if (guard <= 179) return;
            byte[][] shadeMap = PacketSender.shadowLevels[plane];
            // Length of the light vector (-50, -10, -50) times 3: (int) sqrt(5100) is 71, 71 * 768
            // = 54528, and 54528 >> 8 = 213.
            int normScale = (int) Math.sqrt(5100.0) * 768 >> 8;
            int y;
            for (y = 1; y < sizeY - 1; y++) {
               if (guard <= 179) throw new IllegalStateException();
               for (int x = 1; x < sizeX - 1; x++) {
                  if (guard <= 179) throw new IllegalStateException();
                  // Central height differences across x and y; only inner tiles get a value, so
                  // border entries of TileLighting.intensity are not written by this loop.
                  int gradX = heights[plane][1 + x][y] - heights[plane][x - 1][y];
                  int gradY = heights[plane][x][1 + y] - heights[plane][x][y - 1];
                  // The surface normal is (gradX, 256, gradY) scaled to length 256; adding 65536
                  // (256 squared) keeps gradLen at 256 or more, so the divisions below never
                  // divide by zero.
                  int gradLen = (int) Math.sqrt(gradY * gradY + (gradX * gradX + 65536));
                  int nx = (gradX << 8) / gradLen;
                  int ny = 65536 / gradLen;
                  // Shade is 96 plus the normal dotted with the light vector over normScale. A
                  // flat tile gives gradLen 256, ny 256, nx 0, so 96 + (-2560 / 213) = 96 - 12 =
                  // 84 with Java's truncating division.
                  int shade = 96 + ((gradY << 8) / gradLen * -50 + (ny * -10 + -50 * nx)) / normScale;
                  // Smoothed shadow weights the tile by 1/2, its x - 1, y - 1 and y + 1 neighbours
                  // by 1/4 or 1/8 and its x + 1 neighbour by 1/8; byte values are sign-extended
                  // before shifting. It is taken off the slope shade.
                  int smooth = (shadeMap[x][y] >> 1) + ((shadeMap[1 + x][y] >> 3) + (shadeMap[x - 1][y] >> 2)
                        + (shadeMap[x][y - 1] >> 2) + (shadeMap[x][y + 1] >> 3));
                  TileLighting.intensity[x][y] = shade - smooth;
               }
            }
            // The five per-column accumulators restart at zero for every plane; each must hold at
            // least sizeY entries.
            for (int col = 0; col < sizeY; col++) {
               if (guard <= 179) throw new IllegalStateException();
               PathSegment.tableCache[col] = 0;
               BlendBuffer.saturationSums[col] = 0;
               PlayerList.colorCache[col] = 0;
               Clock.buffer[col] = 0;
               SceneState.rowBuffer[col] = 0;
            }
            // sliding-window sums of the underlay colours around each tile
            for (int row = -5; row < 5 + sizeX; row++) {
               if (guard <= 179) throw new IllegalStateException();
               for (int col = 0; col < sizeY; col++) {
                  if (guard <= 179) throw new IllegalStateException();
                  // Each row step adds row + 5 and removes row - 5, so after the step the column
                  // sums cover rows row - 4 through row + 5, clipped to the map. At row 5, rows
                  // 0..10 have been added and row 0 removed, leaving rows 1..10.
                  int addRow = 5 + row;
                  if (addRow >= 0) {
                     if (guard <= 179) throw new IllegalStateException();
                     if (addRow < sizeX) {
                        // Ids under this mask are 1-based, so zero means no underlay and the
                        // colour definition index is id - 1.
                        int mask = (int) BitUtil.maxUnsignedValue(15, -1705354380);
                        int flagBits = CollisionFlagsHolder.cache[plane][addRow][col] & mask;
                        if (flagBits > 0) {
                           if (guard <= 179) throw new IllegalStateException();
                           ColorDefinition colorDef = ColorDefinition.loadColor(flagBits - 1);
                           // Hue, saturation, lightness and chroma are kept as separate sums, and
                           // the count tracks how many tiles in the column window had an underlay.
                           PathSegment.tableCache[col] += -950026169 * colorDef.hue;
                           BlendBuffer.saturationSums[col] += 528044483 * colorDef.saturation;
                           PlayerList.colorCache[col] += colorDef.lightness * -1319693609;
                           Clock.buffer[col] += colorDef.chroma * -972830305;
                           SceneState.rowBuffer[col]++;
                        }
                     }
                  }
                  // Removal reads the same table entries that were added ten steps earlier, so the
                  // sums return exactly to what the remaining rows contribute.
                  int removeRow = row - 5;
                  if (removeRow >= 0) {
                     if (guard <= 179) throw new IllegalStateException();
                     if (removeRow < sizeX) {
                        if (guard <= 179) throw new IllegalStateException();
                        int mask2 = (int) BitUtil.maxUnsignedValue(15, 1939039673);
                        int flagBits2 = CollisionFlagsHolder.cache[plane][removeRow][col] & mask2;
                        if (flagBits2 > 0) {
                           ColorDefinition colorDef = ColorDefinition.loadColor(flagBits2 - 1);
                           PathSegment.tableCache[col] -= -950026169 * colorDef.hue;
                           BlendBuffer.saturationSums[col] -= colorDef.saturation * 528044483;
                           PlayerList.colorCache[col] -= colorDef.lightness * -1319693609;
                           Clock.buffer[col] -= colorDef.chroma * -972830305;
                           SceneState.rowBuffer[col]--;
                        }
                     }
                  }
               }
               // Only inner rows emit tiles; rows 0 and sizeX - 1 and the five beyond each end
               // only feed the window.
               if (row >= 1 && row < sizeX - 1) {
                  if (guard <= 179) throw new IllegalStateException();
                  int sumHue = 0;
                  int sumSat = 0;
                  int sumLight = 0;
                  int sumLum = 0;
                  int sumCount = 0;
                  // Same sliding window across columns: at column c the running sums hold columns
                  // c - 4 through c + 5, so each tile blends a ten-by-ten block of underlays.
                  for (int column = -5; column < 5 + sizeY; column++) {
                     if (guard <= 179) throw new IllegalStateException();
                     int addColumn = 5 + column;
                     if (addColumn >= 0) {
                        if (guard <= 179) throw new IllegalStateException();
                        if (addColumn < sizeY) {
                           sumHue += PathSegment.tableCache[addColumn];
                           sumSat += BlendBuffer.saturationSums[addColumn];
                           sumLight += PlayerList.colorCache[addColumn];
                           sumLum += Clock.buffer[addColumn];
                           sumCount += SceneState.rowBuffer[addColumn];
                        }
                     }
                     int removeColumn = column - 5;
                     if (removeColumn >= 0) {
                        if (guard <= 179) throw new IllegalStateException();
                        if (removeColumn < sizeY) {
                           if (guard <= 179) throw new IllegalStateException();
                           sumHue -= PathSegment.tableCache[removeColumn];
                           sumSat -= BlendBuffer.saturationSums[removeColumn];
                           sumLight -= PlayerList.colorCache[removeColumn];
                           sumLum -= Clock.buffer[removeColumn];
                           sumCount -= SceneState.rowBuffer[removeColumn];
                        }
                     }
                     if (column >= 1) {
                        if (guard <= 179) return;
                        if (column < sizeY - 1) {
                           if (guard <= 179) throw new IllegalStateException();
                           // With full detail on, a tile whose plane 0 entry lacks bit 2 and whose
                           // own entry has bit 16 is skipped. The window sums were already
                           // advanced for this column, so skipping keeps them right for the next
                           // one.
                           if (client.fullDetail) {
                              if (guard <= 179) throw new IllegalStateException();
                              if ((flagMap[0][row][column] & 2) == 0) {
                                 if (guard <= 179) throw new IllegalStateException();
                                 if (0 != (flagMap[plane][row][column] & 16)) {
                                    if (guard <= 179) return;
                                    continue;
                                 }
                              }
                           }
                           // ClientSettings.maxPlane is rewritten with the current plane whenever
                           // the current plane is below the value read from it.
                           if (plane < -465339283 * ClientSettings.maxPlane) {
                              if (guard <= 179) throw new IllegalStateException();
                              ClientSettings.maxPlane = plane * -2004095643;
                           }
                           int mask3 = (int) BitUtil.maxUnsignedValue(15, -1185437236);
                           int lowBits = CollisionFlagsHolder.cache[plane][row][column] & mask3;
                           int overlayId = OverlayTable.overlays[plane][row][column] & mask3;
                           // A tile with neither an underlay id nor an overlay id produces
                           // nothing.
                           if (lowBits <= 0) {
                              if (guard <= 179) return;
                              if (overlayId <= 0) continue;
                              if (guard <= 179) throw new IllegalStateException();
                           }
                           // Corners go (row, column), (row + 1, column), (row + 1, column + 1),
                           // (row, column + 1); the intensities below use the same order and are
                           // matched with them in addTile.
                           int hA = heights[plane][row][column];
                           int hB = heights[plane][1 + row][column];
                           int hC = heights[plane][1 + row][1 + column];
                           int hD = heights[plane][row][1 + column];
                           int sA = TileLighting.intensity[row][column];
                           int sB = TileLighting.intensity[1 + row][column];
                           int sC = TileLighting.intensity[1 + row][1 + column];
                           int sD = TileLighting.intensity[row][1 + column];
                           int tileIdA = -1;
                           int tileIdB = -1;
                           if (lowBits > 0) {
                              // Hue comes out as the hue sum times 256 over the chroma sum, while
                              // saturation and lightness are plain averages over the counted
                              // tiles. The current tile has an underlay and sits inside its own
                              // window, so sumCount is at least 1 here.
                              int hueIndex = sumHue * 256 / sumLum;
                              int satVal = sumSat / sumCount;
                              int litVal = sumLight / sumCount;
                              tileIdA = TileIndex2.computeIndex(hueIndex, satVal, litVal, (byte) 121);
                              // + binds tighter than &, so the shift is added before wrapping: hue
                              // 250 plus shift 8 gives 258 & 0xff = 2. Lightness is clamped to
                              // 0..255 instead of wrapped.
                              int hueShift = ClientSettings.shiftX * 1379863789 + hueIndex & 0xff;
                              int litClamp = litVal + 1130117379 * ClientSettings.shiftY;
                              if (litClamp < 0) {
                                 if (guard <= 179) throw new IllegalStateException();
                                 litClamp = 0;
                              } else if (litClamp > 255) {
                                 if (guard <= 179) throw new IllegalStateException();
                                 litClamp = 255;
                              }
                              tileIdB = TileIndex2.computeIndex(hueShift, satVal, litClamp, (byte) 76);
                           }
                           if (plane > 0) {
                              if (guard <= 179) return;
                              int visible = 1;
                              // On upper planes, a tile with no underlay but a non-zero overlay
                              // shape counts as not visible. So does a tile whose overlay
                              // definition is marked not visible. Neither kind gets the flat-tile
                              // flags.
                              if (lowBits == 0 && SortableEntry.overlayShapes[plane][row][column] != 0) {
                                 if (guard <= 179) throw new IllegalStateException();
                                 visible = 0;
                              }
                              if (overlayId > 0) {
                                 if (guard <= 179) return;
                                 int overlayIndex = overlayId - 1;
                                 HslColour overlay = (HslColour) HslColour.cache.get(overlayIndex);
                                 HslColour resolved;
                                 if (overlay != null) {
                                    resolved = overlay;
                                 } else {
                                    // On a cache miss the definition is read from group 4 of the
                                    // config archive. A missing entry still gets computeColour and
                                    // is cached, so later lookups return that default object
                                    // rather than reading again.
                                    byte[] bytes = NameEntry.configArchive.readCached(4, overlayIndex, 584982574);
                                    HslColour fresh = new HslColour();
                                    if (null != bytes) {
                                       if (guard <= 179) throw new IllegalStateException();
                                       fresh.decode(new ByteBuffer(bytes), overlayIndex, -522976155);
                                    }
                                    fresh.computeColour((byte) -31);
                                    HslColour.cache.put(fresh, overlayIndex);
                                    resolved = fresh;
                                 }
                                 if (!resolved.visible) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    visible = 0;
                                 }
                              }
                              if (visible != 0) {
                                 if (guard <= 179) throw new IllegalStateException();
                                 if (hB == hA) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    if (hC == hA) {
                                       if (guard <= 179) return;
                                       // All four corners at the same height mark the tile flat.
                                       // 2340 is 4 | 32 | 256 | 2048, which are bitC for the first
                                       // four levels of the merge pass below, and only planes
                                       // above 0 get them here.
                                       if (hA == hD) ChecksUtil.tableCache[plane][row][column] |= 2340;
                                    }
                                 }
                              }
                           }
                           // The minimap colour uses the shifted index tileIdB; it stays 0 when
                           // the tile has no underlay.
                           int tileColor = 0;
                           if (tileIdB != -1) {
                              if (guard <= 179) throw new IllegalStateException();
                              tileColor = RenderCore.pixelBuffer[RenderMode2.clampRange(tileIdB, 96, (byte) -18)];
                           }
                           if (0 == overlayId) {
                              // Tiles with only an underlay pass zero for the overlay shape and
                              // rotation, and -1 for the texture.
                              collision.addTile(plane, row, column, 0, 0, -1, hA, hB, hC, hD,
                                    RenderMode2.clampRange(tileIdA, sA, (byte) -24),
                                    RenderMode2.clampRange(tileIdA, sB, (byte) -43),
                                    RenderMode2.clampRange(tileIdA, sC, (byte) -52),
                                    RenderMode2.clampRange(tileIdA, sD, (byte) -3), 0, 0, 0, 0, tileColor, 0);
                           } else {
                              // The stored shape is passed plus one, which keeps 0 free to mean
                              // the underlay-only case above.
                              int shape = SortableEntry.overlayShapes[plane][row][column] + 1;
                              byte rotation = SocketStream.overlayRotations[plane][row][column];
                              HslColour overlayDef = HslColour.fetchById(overlayId - 1);
                              int overlayTex = overlayDef.shadowValue * -257869793;
                              int overlayColor;
                              int overlayInt;
                              // Three cases set the overlay's texture, colour index and vertex
                              // index: a texture id of 0 or more takes its colour from the render
                              // state and sets the vertex index to -1. A base colour equal to
                              // 16711935 sets both indexes to -2 and the texture to -1. Any other
                              // overlay computes both from its own HSL, the shifted one with hue
                              // wrapped and lightness clamped.
                              if (overlayTex >= 0) {
                                 if (guard <= 179) throw new IllegalStateException();
                                 overlayColor = RenderCore.renderState.textureSource.getValue(overlayTex, (byte) -49);
                                 overlayInt = -1;
                              } else if (16711935 == -818707745 * overlayDef.baseRgb) {
                                 if (guard <= 179) throw new IllegalStateException();
                                 overlayInt = -2;
                                 overlayTex = -1;
                                 overlayColor = -2;
                              } else {
                                 overlayInt = TileIndex2.computeIndex(2003604399 * overlayDef.hue, overlayDef.saturation * 1612882831, overlayDef.lightness * -318949387,
                                       (byte) 46);
                                 int hueMix = overlayDef.hue * 2003604399 + ClientSettings.shiftX * 1379863789 & 0xff;
                                 int litMix = 1130117379 * ClientSettings.shiftY + overlayDef.lightness * -318949387;
                                 if (litMix < 0) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    litMix = 0;
                                 } else if (litMix > 255) {
                                    if (guard <= 179) return;
                                    litMix = 255;
                                 }
                                 overlayColor = TileIndex2.computeIndex(hueMix, 1612882831 * overlayDef.saturation, litMix, (byte) 116);
                              }
                              int overlayShade = 0;
                              // A colour index of -2 leaves overlayShade at 0.
                              if (overlayColor != -2) {
                                 if (guard <= 179) throw new IllegalStateException();
                                 overlayShade = RenderCore.pixelBuffer[ClampUtil.scaleValue(overlayColor, 96, -1870453814)];
                              }
                              // When the rgb field read back is not -1, the saved HSL values,
                              // shifted and clamped the same way, replace the overlay shade worked
                              // out just above.
                              if (-1 != overlayDef.rgb * 118789131) {
                                 if (guard <= 179) throw new IllegalStateException();
                                 int ovHue = ClientSettings.shiftX * 1379863789 + overlayDef.savedHue * -1404626681 & 0xff;
                                 int ovLit = 1130117379 * ClientSettings.shiftY + 969392233 * overlayDef.savedLightness;
                                 if (ovLit < 0) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    ovLit = 0;
                                 } else if (ovLit > 255) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    ovLit = 255;
                                 }
                                 int ovIndex = TileIndex2.computeIndex(ovHue, overlayDef.savedSaturation * -1747055815, ovLit, (byte) 90);
                                 overlayShade = RenderCore.pixelBuffer[ClampUtil.scaleValue(ovIndex, 96, -448342991)];
                              }
                              // Underlay vertex colours go through RenderMode2.clampRange and
                              // overlay vertex colours through ClampUtil.scaleValue, each paired
                              // with the same corner intensity.
                              collision.addTile(plane, row, column, shape, rotation, overlayTex, hA, hB, hC, hD,
                                    RenderMode2.clampRange(tileIdA, sA, (byte) -80),
                                    RenderMode2.clampRange(tileIdA, sB, (byte) -123),
                                    RenderMode2.clampRange(tileIdA, sC, (byte) -11),
                                    RenderMode2.clampRange(tileIdA, sD, (byte) -15),
                                    ClampUtil.scaleValue(overlayInt, sA, 870450729),
                                    ClampUtil.scaleValue(overlayInt, sB, 1144830384),
                                    ClampUtil.scaleValue(overlayInt, sC, 7448834),
                                    ClampUtil.scaleValue(overlayInt, sD, 718157665), tileColor, overlayShade);
                           }
                        }
                     }
                  }
               }
            }
            // Level chosen for each inner tile: bit 8 forces 0; otherwise an upper plane drops one
            // when plane 1 carries bit 2 there, so plane 2 under that bit gets level 1; else the
            // plane itself.
            for (y = 1; y < sizeY - 1; y++) {
               if (guard <= 179) throw new IllegalStateException();
               for (int x = 1; x < sizeX - 1; x++) {
                  if (guard <= 179) return;
                  int tLevel;
                  if (0 != (scene.flagMap[plane][x][y] & 8)) {
                     if (guard <= 179) throw new IllegalStateException();
                     tLevel = 0;
                  } else if (plane > 0) {
                     if (guard <= 179) throw new IllegalStateException();
                     if ((scene.flagMap[1][x][y] & 2) != 0) {
                        if (guard <= 179) throw new IllegalStateException();
                        tLevel = plane - 1;
                     } else {
                        tLevel = plane;
                     }
                  } else {
                     tLevel = plane;
                  }
                  collision.setPlane(plane, x, y, tLevel);
               }
            }
            // Each plane's source tables are released once its tiles are built, so a later call
            // needs them filled again or throws NullPointerException on first use.
            CollisionFlagsHolder.cache[plane] = null;
            OverlayTable.overlays[plane] = null;
            SortableEntry.overlayShapes[plane] = null;
            SocketStream.overlayRotations[plane] = null;
            PacketSender.shadowLevels[plane] = null;
         }
         // Uses the same light vector (-50, -10, -50) as the per-tile slope shade above.
         CollisionMap.applyShading(collision, -50, -10, -50);
         // Here plane runs as the first tile index up to sizeX and x as the second up to sizeY;
         // tiles with plane 1 bit 2 are marked on the collision map.
         for (plane = 0; plane < sizeX; plane++) {
            if (guard <= 179) throw new IllegalStateException();
            for (int x = 0; x < sizeY; x++) {
               if (guard <= 179) throw new IllegalStateException();
               if ((flagMap[1][plane][x] & 2) == 2) {
                  if (guard <= 179) throw new IllegalStateException();
                  CollisionMap.markOverlay(collision, plane, x);
               }
            }
         }
         // merge runs of flagged tiles into larger boxes
         if (scene.hasDetailedWalls(-787091592)) {
            if (guard <= 179) throw new IllegalStateException();
            int maxX = scene.sizeX * -1334495393;
            int maxY = scene.sizeY * 930798681;
            int[][][] heights2 = scene.heights;
            CollisionMap collision2 = scene.collision;
            // Each level has its own trio of bits, shifted left 3 per level: 1, 2, 4 at level 0,
            // 8, 16, 32 at level 1, 64, 128, 256 at level 2, and 512, 1024, 2048 at level 3.
            int bitA = 1;
            int bitB = 2;
            int bitC = 4;
            int level;
            for (level = 0; level < CurveHelper.PLANES; level++) {
               if (guard <= 179) throw new IllegalStateException();
               if (level > 0) {
                  if (guard <= 179) throw new IllegalStateException();
                  bitA <<= 3;
                  bitB <<= 3;
                  bitC <<= 3;
               }
               // Planes 0 through level are scanned, and x and y run up to maxX and maxY
               // inclusive, so ChecksUtil.tableCache needs at least maxX + 1 by maxY + 1 entries
               // on each plane.
               for (int p = 0; p <= level; p++) {
                  if (guard <= 179) throw new IllegalStateException();
                  for (int y = 0; y <= maxY; y++) {
                     if (guard <= 179) throw new IllegalStateException();
                     for (int x = 0; x <= maxX; x++) {
                        if (guard <= 179) throw new IllegalStateException();
                        // A bitA cell grows into a run along y at fixed x, then into the plane
                        // below and above while every cell of that y-run is also set, stopping at
                        // level. Cells of runs too small for a quad keep their bit and can be
                        // reached again from another start.
                        if (0 != (ChecksUtil.tableCache[p][x][y] & bitA)) {
                           int runLowY = y;
                           int runHighY = y;
                           int runLowP = p;
                           int runHighP = p;
                           while (runLowY > 0) {
                              if (guard <= 179) throw new IllegalStateException();
                              if (0 == (ChecksUtil.tableCache[p][x][runLowY - 1] & bitA)) {
                                 break;
                              }
                              if (guard <= 179) return;
                              runLowY--;
                           }
                           while (runHighY < maxY) {
                              if (guard <= 179) throw new IllegalStateException();
                              if (0 == (ChecksUtil.tableCache[p][x][1 + runHighY] & bitA)) {
                                 break;
                              }
                              runHighY++;
                           }
                           // The labelled continue lowers runLowP only when the whole y-run is set
                           // one plane down; the first gap breaks out for good.
                           l4:
                           while (runLowP > 0) {
                              if (guard <= 179) throw new IllegalStateException();
                              int scan = runLowY;
                              while (true) {
                                 if (scan > runHighY) {
                                    runLowP--;
                                    continue l4;
                                 }
                                 if (guard <= 179) throw new IllegalStateException();
                                 if (0 == (ChecksUtil.tableCache[runLowP - 1][x][scan] & bitA)) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    break;
                                 }
                                 scan++;
                              }
                              break;
                           }
                           l6:
                           while (runHighP < level) {
                              if (guard <= 179) throw new IllegalStateException();
                              int scan = runLowY;
                              while (true) {
                                 if (scan > runHighY) {
                                    runHighP++;
                                    continue l6;
                                 }
                                 if (guard <= 179) throw new IllegalStateException();
                                 if ((ChecksUtil.tableCache[1 + runHighP][x][scan] & bitA) == 0) break;
                                 scan++;
                              }
                              break;
                           }
                           // A box of at least 8 cells becomes a quad standing at x * 128 across
                           // y. A run over y 3..6 on planes 0..1 is 4 * 2 = 8, spanning y 384 to
                           // 896. Its cells lose bitA so later cells are not merged twice.
                           if ((runHighY - runLowY + 1) * (1 + runHighP - runLowP) >= 8) {
                              collision2.addQuad(level, 1, x * 128, x * 128, 128 * runLowY, 128 + 128 * runHighY,
                                    heights2[runHighP][x][runLowY] - 240, heights2[runLowP][x][runLowY]);
                              for (int lp = runLowP; lp <= runHighP; lp++) {
                                 if (guard <= 179) throw new IllegalStateException();
                                 for (int ly = runLowY; ly <= runHighY; ly++) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    ChecksUtil.tableCache[lp][x][ly] &= ~bitA;
                                 }
                              }
                           }
                        }
                        // bitB does the same along x at fixed y, growing through planes, and makes
                        // a quad standing at y * 128 across x.
                        if (0 != (ChecksUtil.tableCache[p][x][y] & bitB)) {
                           if (guard <= 179) throw new IllegalStateException();
                           int runLowX = x;
                           int runHighX = x;
                           int runLowP2 = p;
                           int runHighP2 = p;
                           while (runLowX > 0 && (ChecksUtil.tableCache[p][runLowX - 1][y] & bitB) != 0) {
                              if (guard <= 179) throw new IllegalStateException();
                              runLowX--;
                           }
                           while (runHighX < maxX) {
                              if (guard <= 179) throw new IllegalStateException();
                              if (0 == (ChecksUtil.tableCache[p][runHighX + 1][y] & bitB)) {
                                 break;
                              }
                              if (guard <= 179) return;
                              runHighX++;
                           }
                           l9:
                           while (runLowP2 > 0) {
                              if (guard <= 179) throw new IllegalStateException();
                              int scan = runLowX;
                              while (true) {
                                 if (scan > runHighX) {
                                    runLowP2--;
                                    continue l9;
                                 }
                                 if (guard <= 179) throw new IllegalStateException();
                                 if ((ChecksUtil.tableCache[runLowP2 - 1][scan][y] & bitB) == 0) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    break;
                                 }
                                 scan++;
                              }
                              break;
                           }
                           l11:
                           while (runHighP2 < level) {
                              if (guard <= 179) return;
                              int scan = runLowX;
                              while (true) {
                                 if (scan > runHighX) {
                                    runHighP2++;
                                    continue l11;
                                 }
                                 if (guard <= 179) return;
                                 if (0 == (ChecksUtil.tableCache[1 + runHighP2][scan][y] & bitB)) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    break;
                                 }
                                 scan++;
                              }
                              break;
                           }
                           // The threshold is again 8 cells over the x length and plane count; the
                           // top height is taken 240 below the highest plane's height at the run
                           // start.
                           if ((runHighP2 + 1 - runLowP2) * (runHighX - runLowX + 1) >= 8) {
                              if (guard <= 179) throw new IllegalStateException();
                              collision2.addQuad(level, 2, runLowX * 128, 128 * runHighX + 128, y * 128, y * 128,
                                    heights2[runHighP2][runLowX][y] - 240, heights2[runLowP2][runLowX][y]);
                              for (int lp = runLowP2; lp <= runHighP2; lp++) {
                                 if (guard <= 179) throw new IllegalStateException();
                                 for (int lx = runLowX; lx <= runHighX; lx++) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    ChecksUtil.tableCache[lp][lx][y] &= ~bitB;
                                 }
                              }
                           }
                        }
                        // bitC grows within one plane only, first along y, then across x while
                        // every cell of the y-run is set, giving a flat rectangle.
                        if (0 != (ChecksUtil.tableCache[p][x][y] & bitC)) {
                           if (guard <= 179) return;
                           int runLowX3 = x;
                           int runHighX3 = x;
                           int runLowY3 = y;
                           int runHighY3 = y;
                           while (runLowY3 > 0 && 0 != (ChecksUtil.tableCache[p][x][runLowY3 - 1] & bitC)) {
                              if (guard <= 179) return;
                              runLowY3--;
                           }
                           while (runHighY3 < maxY) {
                              if (guard <= 179) throw new IllegalStateException();
                              if ((ChecksUtil.tableCache[p][x][1 + runHighY3] & bitC) == 0) {
                                 break;
                              }
                              if (guard <= 179) throw new IllegalStateException();
                              runHighY3++;
                           }
                           l14:
                           while (runLowX3 > 0) {
                              int scan = runLowY3;
                              while (true) {
                                 if (scan > runHighY3) {
                                    runLowX3--;
                                    continue l14;
                                 }
                                 if (guard <= 179) throw new IllegalStateException();
                                 if ((ChecksUtil.tableCache[p][runLowX3 - 1][scan] & bitC) == 0) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    break;
                                 }
                                 scan++;
                              }
                              break;
                           }
                           l16:
                           while (runHighX3 < maxX) {
                              if (guard <= 179) return;
                              int scan = runLowY3;
                              while (true) {
                                 if (scan > runHighY3) {
                                    runHighX3++;
                                    continue l16;
                                 }
                                 if (guard <= 179) return;
                                 if ((ChecksUtil.tableCache[p][1 + runHighX3][scan] & bitC) == 0) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    break;
                                 }
                                 scan++;
                              }
                              break;
                           }
                           // Flat boxes need only 4 cells, so a 2 by 2 block qualifies; both
                           // heights come from the box's first corner, so the quad is level.
                           if ((1 + (runHighX3 - runLowX3)) * (runHighY3 - runLowY3 + 1) >= 4) {
                              if (guard <= 179) return;
                              int quadH = heights2[p][runLowX3][runLowY3];
                              collision2.addQuad(level, 4, runLowX3 * 128, 128 * runHighX3 + 128, runLowY3 * 128, runHighY3 * 128 + 128, quadH, quadH);
                              for (int lx = runLowX3; lx <= runHighX3; lx++) {
                                 if (guard <= 179) throw new IllegalStateException();
                                 for (int ly = runLowY3; ly <= runHighY3; ly++) {
                                    if (guard <= 179) throw new IllegalStateException();
                                    ChecksUtil.tableCache[p][lx][ly] &= ~bitC;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bf.an(" + ')');
      }
   }

   /**
    * Stores value, multiplied by a constant, into MouseInput.pollRate before asking the client to
    * reset its input state.
    */
   public static void resetViewport(int value, int unused) {
      try {
         MouseInput.pollRate = -453549775 * value;
         client.resetInputState(-1);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bf.az(" + ')');
      }
   }

	/**
	 * Queues a timed change of one loc slot on the view: after spawnDelay ticks the loc id (of the
	 * given rotation and shape, -1 for none) is put there, after removeDelay the slot is restored.
	 * A slot not yet queued takes the loc now in it as the one the restore puts back.
	 */
	static void placeObject(CurveHelper view, int plane, int x, int y, int layer, int id, int rotation, int shape, int extra, Object data, int spawnDelay, int removeDelay, byte check) {
		// A linear search finds the entry already queued for this plane, x, y and layer; a match
		// is updated in place, so repeated calls for one slot keep a single entry.
		PendingSpawn spawn = null;
		for (PendingSpawn node = (PendingSpawn) view.pendingSpawns.first(); node != null; node = (PendingSpawn) LinkedQueue.next(view.pendingSpawns)) {
			if (plane == node.plane * -2088386951 && x == node.x * 824850307 && y == node.y * -81365575 && layer == node.layer * 372487533) {
				spawn = node;
				break;
			}
		}
		if (spawn == null) {
			spawn = new PendingSpawn();
			spawn.plane = plane * -357545015;
			spawn.layer = layer * 2136448101;
			spawn.x = x * 1614286635;
			spawn.y = y * -1857879927;
			// Runs only when the entry is created, so a slot queued again keeps the loc recorded
			// the first time as the one the restore puts back.
			LazyResultHolder.resolveTileLocation(view, spawn, -1323804254);
			LinkedQueue.append(view.pendingSpawns, spawn);
		}
		// These writes happen for new and found entries alike, so the latest call's id, rotation,
		// shape, extra value and both delays replace any earlier queued values.
		spawn.newObjectId = id * 1730959355;
		spawn.newOrientation = rotation * -681290193;
		spawn.newObjectType = shape * 2136667179;
		spawn.extraValue = extra * -85669797;
		spawn.spawnDelay = spawnDelay * -327858427;
		spawn.removeDelay = removeDelay * -397890449;
	}
}
