/*
 * Holds one region's tile data in arrays indexed [layer][x][y] and fills them from ByteBuffers.
 * Each tile entry starts with a flag byte: 0 means nothing follows; bit 1 selects the short form
 * (optional secondary id, then primary id); otherwise the full form reads a primary id, optional
 * per-layer secondary ids with a shape/rotation byte, and optional object lists for 1 to 4 layers.
 * Subclasses supply the section decoders. A successful load sets hasData and decoded, which
 * isReady tests and clearArrays/clearData reset along with the arrays. The class also has static
 * helpers for moving entities and for rebuilding the music command queue.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class RegionDecoder {
   /**
    * The size and origin fields are kept in a scaled form and read back through getters that
    * multiply by a constant, such as getSizeX and getOriginX.
    */
   int sizeY;
   int originY;
   /**
    * Holds the 2-bit value taken from the low bits of each packed shape/rotation byte.
    */
   byte[][][] rotations;
   /**
    * Kept scaled, like archiveId; loadArchive multiplies both by constants before passing them to
    * Archive3.getFile.
    */
   int fileId = -420613169;
   /**
    * The tile decoders store each unsigned 16-bit id by casting it to short, so ids above 32767
    * read back negative.
    */
   short[][][] primaryIds;
   /**
    * Holds the upper six bits of the packed byte, so values range from 0 to 63.
    */
   byte[][][] shapes;
   int decodeFlags;
   /**
    * A zero id in the stream leaves the slot's earlier value in place, so reusing the arrays
    * without clearing them keeps old data.
    */
   short[][][] secondaryIds;
   int sizeZ;
   int originX;
   /**
    * Per-tile arrays of HexCodec entries. A slot stays as it was when that layer's count byte is
    * 0.
    */
   HexCodec[][][][] objects;
   static int regionCount = 0;
   static Archive3 archive;
   int archiveId = -2109938455;
   /**
    * Set together with decoded after a successful decode and cleared together with it; isReady
    * needs both to be true.
    */
   boolean hasData = false;
   boolean decoded = false;
   static final int DATA_TAG = 171;
   static final int LAYER_COUNT = 32;
   static final int LIMIT = 114;
   int sizeX;

   /**
    * The check is ignored; the result is the same as scaledOriginY.
    */
   int getOriginY(byte check) {
      try {
         return this.originY * 1331421739;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.by(" + ')');
      }
   }

   /**
    * Full-form decode. The byte order is: primary ushort; if bit 2 is set, a layer-count byte,
    * then for each layer a ushort and, only when that ushort is nonzero, a packed byte; if bit 4
    * is set, for each object layer a count byte followed by that many (id, attach byte) pairs.
    */
   void readTileData(int x, int y, ByteBuffer buffer, int flags) {
      // Bits 3 and 4 give the number of object layers minus one: for flags 30, (30 & 24) >> 3 = 3,
      // so z = 4.
      int z = 1 + ((flags & 24) >> 3);
      boolean hasSecondary = 0 != (flags & 2);
      boolean hasObjects = 0 != (flags & 4);
      this.primaryIds[0][x][y] = (short)buffer.readUShort(1778577903);
      if(hasSecondary) {
         // The count comes from the stream, so it must not exceed the layer arrays' first
         // dimension, or the store throws ArrayIndexOutOfBoundsException.
         int layerCount = buffer.readUByte((byte)26);

         for(int layer = 0; layer < layerCount; ++layer) {
            int value = buffer.readUShort(2009504174);
            // A zero id has no packed byte after it, so skipping that read keeps the stream
            // aligned with the next layer.
            if(value != 0) {
               this.secondaryIds[layer][x][y] = (short)value;
               // upper six bits hold the shape, lower two bits the rotation
               int packed = buffer.readUByte((byte)27);
               this.shapes[layer][x][y] = (byte)(packed >> 2);
               this.rotations[layer][x][y] = (byte)(packed & 3);
            }
         }
      }

      if(hasObjects) {
         for(int layer = 0; layer < z; ++layer) {
            // A zero count reads nothing more for this layer and leaves its objects slot
            // untouched.
            int hexCount = buffer.readUByte((byte)39);
            if(hexCount != 0) {
               HexCodec[] hexes = this.objects[layer][x][y] = new HexCodec[hexCount];

               for(int i = 0; i < hexCount; ++i) {
                  int configHash;
                  // Which id encoding is read depends on PeerCertificates.revision, so the same
                  // bytes decode differently under another revision.
                  if(2080132325 * PeerCertificates.revision < 238) {
                     configHash = ByteBuffer.readSmartStatic2(buffer, (byte) - 28);
                  } else {
                     configHash = buffer.readValueByType(SizeLookup.FALLBACK.backend, -249694298);
                  }

                  // The attach byte is split like the shape byte: 45 (binary 101101) gives 11 and
                  // 1 to the HexCodec.
                  int attach = buffer.readUByte((byte) - 54);
                  hexes[i] = new HexCodec(configHash, attach >> 2, attach & 3);
               }
            }
         }
      }

   }

   /**
    * Static dispatch on the tile's flag byte. A 0 flag consumes only that byte; an odd flag takes
    * the short form; any other value takes the full form with a negative check, so decodeTileFull
    * reads everything.
    */
   public static void decodeTileEntry(RegionDecoder region, int x, int y, ByteBuffer buffer) {
      if(region == null) {
         region.getSizeX(x);
      }

      // For flags 6 the low bit is clear, so the full form reads a secondary block (bit 2) and
      // object lists (bit 4).
      int flags = buffer.readUByte((byte) - 48);
      if(0 == flags) {
         return;
      } else if(0 != (flags & 1)) {
         region.readOverlay(x, y, buffer, flags, 478090309);
      } else {
         decodeTileFull(region, x, y, buffer, flags, (byte) - 4);
      }
   }

   /**
    * Reads the region's file only while isReady is false. If getFile returns null, both flags stay
    * false, so a later call tries again.
    */
   void loadArchive(Archive3 source, byte check) {
      try {
         // When already loaded, any check other than 5 throws IllegalStateException.
         if(this.isReady(487742369)) {
            if(check != 5) {
               throw new IllegalStateException();
            }
         } else {
            // The archive and file ids are the scaled fields multiplied by constants at each call.
            byte[] chunk = source.getFile(-556413785 * this.archiveId, this.fileId * -719467311, 584982574);
            if(null != chunk) {
               // The flags are set only after decodeHeader returns, so a header that throws leaves
               // the region not ready.
               this.decodeHeader(new ByteBuffer(chunk), (byte) - 126);
               this.hasData = true;
               this.decoded = true;
            }
         }

      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown through ErrorHelper.wrapException with this method's
         // label added.
         throw ErrorHelper.wrapException(e, "hi.be(" + ')');
      }
   }

   /**
    * Drops every tile array and clears both flags, so isReady returns false. The tile decoders
    * need the arrays assigned again before they are used.
    */
   void clearArrays(byte check) {
      try {
         this.primaryIds = (short[][][])null;
         this.secondaryIds = (short[][][])null;
         this.shapes = (byte[][][])null;
         this.rotations = (byte[][][])null;
         this.objects = (HexCodec[][][][])null;
         this.hasData = false;
         this.decoded = false;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.bs(" + ')');
      }
   }

   /**
    * Same dispatch as decodeTileEntry, on this instance. The value passed to readOverlay is above
    * its cutoff, so the secondary id is read.
    */
   void readTileFlags(int x, int y, ByteBuffer buffer, int check) {
      try {
         int f = buffer.readUByte((byte) - 42);
         if(0 == f) {
            return;
         }

         if(0 != (f & 1)) {
            this.readOverlay(x, y, buffer, f, 964502770);
         } else {
            decodeTileFull(this, x, y, buffer, f, (byte) - 16);
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.bh(" + ')');
      }

   }

   /**
    * The secondary id comes before the primary id in the stream, so the reads must stay in this
    * order.
    */
   void readOverlay(int x, int y, ByteBuffer buffer, int flags, int check) {
      try {
         boolean hasSecondary = 0 != (flags & 2);
         if(hasSecondary) {
            // With the secondary bit set and check at or below the cutoff, neither id is read and
            // the buffer stays just past the flag byte.
            if(check <= -1303311666) {
               return;
            }

            this.secondaryIds[0][x][y] = (short)buffer.readUShort(938708135);
         }

         this.primaryIds[0][x][y] = (short)buffer.readUShort(971843906);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.bk(" + ')');
      }
   }

   /**
    * A null buffer leaves the region's state and flags unchanged.
    */
   public static void readRegion(RegionDecoder region, ByteBuffer buffer) {
      if (region == null) {
         region.readIfPresent(buffer);
      }

      // The flags are set after decodeBody returns, so an exception from the body leaves them as
      // they were.
      if(buffer != null) {
         region.decodeBody(buffer, -559781011);
         region.hasData = true;
         region.decoded = true;
      }
   }

   /**
    * Every reader here calls this with the same fixed check value.
    */
   abstract void decodeBody(ByteBuffer buffer, int check);

   /**
    * Like readRegion, but a check of 1 or less returns before decoding and leaves the flags
    * unchanged.
    */
   public static void readRegionSafe(RegionDecoder region, ByteBuffer buffer, byte check) {
      if(region == null) {
         region.readIfNotNull(buffer, check);
      }

      try {
         if(buffer != null) {
            if(check <= 1) {
               return;
            }

            region.decodeBody(buffer, -559781011);
            region.hasData = true;
            region.decoded = true;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.br(" + ')');
      }
   }

   /**
    * Called by loadArchive on the bytes of the archive file.
    */
   abstract void decodeHeader(ByteBuffer buffer, byte check);

   int scaledOriginY() {
      return this.originY * 1331421739;
   }

   /**
    * Short-form read with no cutoff: an optional secondary ushort, then the primary ushort, both
    * stored in layer 0.
    */
   void readLayerB(int x, int y, ByteBuffer buffer, int flags) {
      boolean hasSecondary = 0 != (flags & 2);
      if(hasSecondary) {
         this.secondaryIds[0][x][y] = (short)buffer.readUShort(416693814);
      }

      this.primaryIds[0][x][y] = (short)buffer.readUShort(1293055338);
   }

   RegionDecoder() {
      new LinkedList();
   }

   /**
    * Returns the node at the cursor and moves the cursor along next3. Reaching the sentinel clears
    * the cursor and returns null, which ends the walk.
    */
   public static LinkedNode pollFirst(NodeList pool) {
      if (pool == null) {
         pool.moveCursor();
      }

      LinkedNode cursor = pool.cursor;
      if (cursor == pool.sentinel) {
         pool.cursor = null;
         return null;
      } else {
         pool.cursor = cursor.next3;
         return cursor;
      }
   }

   abstract void decodeSection(ByteBuffer buffer);

   abstract void decodeFooter(ByteBuffer buffer);

   abstract void decodeExtras(ByteBuffer buffer);

   /**
    * Returns the input stream of the holder's TLS client protocol, so reads go through that
    * protocol's record layer.
    */
   public static InputStream openInputStream(ByteStreamHolder socket) throws IOException {
      return socket.tlsClientProtocol.getInputStream();
   }

   /**
    * Static short form with the same byte order as readOverlay, without a cutoff.
    */
   public static void readTileIds(RegionDecoder region, int x, int y, ByteBuffer buffer, int flags) {
      if(region == null) {
         region.getSizeX(x);
      }

      boolean hasSecondary = 0 != (flags & 2);
      if(hasSecondary) {
         region.secondaryIds[0][x][y] = (short)buffer.readUShort(1021104367);
      }

      region.primaryIds[0][x][y] = (short)buffer.readUShort(542340857);
   }

   /**
    * Same reads as readTileIds.
    */
   public static void readTileIdsAlt(RegionDecoder region, int x, int y, ByteBuffer buffer, int flags) {
      if(region == null) {
         region.readIfPresent(buffer);
      }

      boolean hasSecondary = 0 != (flags & 2);
      if(hasSecondary) {
         region.secondaryIds[0][x][y] = (short)buffer.readUShort(1153396724);
      }

      region.primaryIds[0][x][y] = (short)buffer.readUShort(797374631);
   }

   abstract void decodeChunk(ByteBuffer buffer);

   abstract void decodeMarkers(ByteBuffer buffer);

   /**
    * Reads the same byte layout as readTileData into the same arrays.
    */
   void readTileLayers(int x, int y, ByteBuffer buffer, int flags) {
      int z = 1 + ((flags & 24) >> 3);
      boolean hasSecondary = 0 != (flags & 2);
      boolean hasObjects = 0 != (flags & 4);
      this.primaryIds[0][x][y] = (short)buffer.readUShort(1892101803);
      if(hasSecondary) {
         int layerCount = buffer.readUByte((byte)113);

         for(int layer = 0; layer < layerCount; ++layer) {
            int value = buffer.readUShort(2068819735);
            if(value != 0) {
               this.secondaryIds[layer][x][y] = (short)value;
               int packed = buffer.readUByte((byte)103);
               this.shapes[layer][x][y] = (byte)(packed >> 2);
               this.rotations[layer][x][y] = (byte)(packed & 3);
            }
         }
      }

      if(hasObjects) {
         for(int layer = 0; layer < z; ++layer) {
            int hexCount = buffer.readUByte((byte) - 45);
            if(hexCount != 0) {
               HexCodec[] hexes = this.objects[layer][x][y] = new HexCodec[hexCount];

               for(int i = 0; i < hexCount; ++i) {
                  int configHash;
                  if(2080132325 * PeerCertificates.revision < 238) {
                     configHash = ByteBuffer.readSmartStatic2(buffer, (byte) - 25);
                  } else {
                     configHash = buffer.readValueByType(SizeLookup.FALLBACK.backend, -392451600);
                  }

                  int attach = buffer.readUByte((byte)9);
                  hexes[i] = new HexCodec(configHash, attach >> 2, attach & 3);
               }
            }
         }
      }

   }

   /**
    * Instance form of readRegion: decodes the body and sets both flags only for a non-null buffer.
    */
   void readIfPresent(ByteBuffer buffer) {
      if (buffer != null) {
         this.decodeBody(buffer, -559781011);
         this.hasData = true;
         this.decoded = true;
      }
   }

   /**
    * Same behaviour as readIfPresent.
    */
   void readOptional(ByteBuffer buffer) {
      if(buffer != null) {
         this.decodeBody(buffer, -559781011);
         this.hasData = true;
         this.decoded = true;
      }
   }

   /**
    * Returns originX times the same multiplier that getOriginX and getSizeX use.
    */
   public static int getOriginXOf(RegionDecoder region, int x) {
      if (region == null) {
         return region.getSizeX(x);
      }

      try {
         return region.originX * -22879427;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.bf(" + ')');
      }
   }

   /**
    * Same resets as clearArrays, without the exception wrapper.
    */
   void clearData() {
      this.primaryIds = (short[][][])null;
      this.secondaryIds = (short[][][])null;
      this.shapes = (byte[][][])null;
      this.rotations = (byte[][][])null;
      this.objects = (HexCodec[][][][])null;
      this.hasData = false;
      this.decoded = false;
   }

   abstract void decodeBlock(ByteBuffer buffer);

   /**
    * Same dispatch as readTileFlags. Its readOverlay check is above the cutoff, so both ids are
    * read when bit 2 is set.
    */
   void readTileFlagsSimple(int x, int y, ByteBuffer buffer) {
      int f = buffer.readUByte((byte)31);
      if(0 == f) {
         return;
      }

      if(0 != (f & 1)) {
         this.readOverlay(x, y, buffer, f, 416584023);
      } else {
         decodeTileFull(this, x, y, buffer, f, (byte) - 80);
      }

   }

   /**
    * Static full-form decode. With a non-negative check it stops after the primary id when the
    * secondary bit is set, or throws when objects are present, so callers pass negative modes.
    */
   public static void decodeTileFull(RegionDecoder levelCodec, int x, int y, ByteBuffer buffer, int flags, byte check) {
      if(levelCodec == null) {
         levelCodec.decodeTileFlags(x, x, buffer, x, check);
      }

      try {
         int z = 1 + ((flags & 24) >> 3);
         boolean hasSecondary = 0 != (flags & 2);
         boolean hasObjects = 0 != (flags & 4);
         levelCodec.primaryIds[0][x][y] = (short)buffer.readUShort(605536879);
         int hexCount;
         int value;
         if(hasSecondary) {
            if(check >= 0) {
               return;
            }

            // Here hexCount holds the secondary layer count and value the layer index. In the
            // object loop below they hold the layer index and the entry count instead.
            hexCount = buffer.readUByte((byte)1);

            for(value = 0; value < hexCount; ++value) {
               int packed = buffer.readUShort(1172763370);
               if(packed != 0) {
                  levelCodec.secondaryIds[value][x][y] = (short)packed;
                  int hexRed = buffer.readUByte((byte) - 19);
                  levelCodec.shapes[value][x][y] = (byte)(hexRed >> 2);
                  levelCodec.rotations[value][x][y] = (byte)(hexRed & 3);
               }
            }
         }

         // The check is tested on each object layer, so a non-negative check throws before any
         // object byte is read.
         if(hasObjects) {
            for(hexCount = 0; hexCount < z; ++hexCount) {
               if(check >= 0) {
                  throw new IllegalStateException();
               }

               value = buffer.readUByte((byte) - 51);
               if(value != 0) {
                  HexCodec[] hexes = levelCodec.objects[hexCount][x][y] = new HexCodec[value];

                  for(int i = 0; i < value; ++i) {
                     int configHash;
                     if(2080132325 * PeerCertificates.revision < 238) {
                        configHash = ByteBuffer.readSmartStatic2(buffer, (byte) - 126);
                     } else {
                        configHash = buffer.readValueByType(SizeLookup.FALLBACK.backend, -2113363876);
                     }

                     int attach = buffer.readUByte((byte)106);
                     hexes[i] = new HexCodec(configHash, attach >> 2, attach & 3);
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.bj(" + ')');
      }
   }

   /**
    * Short-form read, matching readTileIds.
    */
   public static void readOverlayIds(RegionDecoder region, int x, int y, ByteBuffer buffer, int flags) {
      if (region == null) {
         region.readOptional(buffer);
      }

      boolean hasSecondary = 0 != (flags & 2);
      if(hasSecondary) {
         region.secondaryIds[0][x][y] = (short)buffer.readUShort(791966768);
      }

      region.primaryIds[0][x][y] = (short)buffer.readUShort(1348302527);
   }

   /**
    * True only when hasData and decoded are both set. While hasData is set, a check of 420116565
    * throws instead.
    */
   boolean isReady(int check) {
      try {
         if(this.hasData) {
            if(check == 420116565) {
               throw new IllegalStateException();
            }

            if(this.decoded) {
               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.bz(" + ')');
      }
   }

   /**
    * Short-form read, matching readLayerB.
    */
   void readLayerSecondary(int x, int y, ByteBuffer buffer, int flags) {
      boolean hasSecondary = 0 != (flags & 2);
      if(hasSecondary) {
         this.secondaryIds[0][x][y] = (short)buffer.readUShort(805645736);
      }

      this.primaryIds[0][x][y] = (short)buffer.readUShort(989135006);
   }

   abstract void decodeTrailer(ByteBuffer buffer);

   int getOriginX() {
      return this.originX * -22879427;
   }

   abstract void decodeIndex(ByteBuffer buffer);

   /**
    * Decides whether to set the entity's position by interpolating between its movement start and
    * end. That happens when the current cycle equals moveEndCycle, when the entity is not
    * animating, or when its sequence is missing, is a Maya animation, or has run past the current
    * frame's length. Stepping and orientation are reset afterwards. With check 17, every path
    * throws or returns before reaching those resets.
    */
   static final void updateTarget(Actor2 entity, byte check) {
      try {
         boolean visible;
         if(entity.moveEndCycle * -309406545 != client.cycle * -1675823537) {
            if(check == 17) {
               throw new IllegalStateException();
            }

            if(Actor2.isAnimating(entity, -1785293096)) {
               visible = false;
            } else {
               if(check == 17) {
                  throw new IllegalStateException();
               }

               visible = true;
            }
         } else {
            visible = true;
         }

         boolean discard = visible;
         if(!discard) {
            if(check == 17) {
               return;
            }

            AnimationDef sequence = AnimationController.getSequenceOf(entity.animation, -908991619);
            if(sequence != null) {
               if(check == 17) {
                  throw new IllegalStateException();
               }

               if(!sequence.isMayaAnim()) {
                  boolean finished;
                  // The sequence counts as finished when the next frame index passes the length
                  // listed for the current frame group.
                  if(entity.animation.getFrameAt(-1840133392) + 1 > sequence.frameLengths[entity.animation.getFrameGroupAt(1249317534)]) {
                     if(check == 17) {
                        throw new IllegalStateException();
                     }

                     finished = true;
                  } else {
                     finished = false;
                  }

                  discard = finished;
               } else {
                  if(check == 17) {
                     return;
                  }

                  discard = true;
               }
            } else {
               discard = true;
            }
         }

         if(discard) {
            if(check == 17) {
               throw new IllegalStateException();
            }

            // interpolate the position between the movement start and end
            int duration = entity.moveEndCycle * -309406545 - -900515773 * entity.moveStartCycle;
            int elapsed = -1675823537 * client.cycle - entity.moveStartCycle * -900515773;
            int fromX = -911077504 * entity.startX + -1693769408 * entity.size;
            int fromY = entity.size * -1693769408 + 42238592 * entity.startY;
            int toX = -1693769408 * entity.size + 1954916224 * entity.endX;
            int toY = -1693769408 * entity.size + -1144245632 * entity.endY;
            // A linear blend: with duration 10, elapsed 4, start 0 and end 1280, the result is
            // (6*0 + 4*1280) / 10 = 512 before scaling.
            entity.x = 1315745735 * (((duration - elapsed) * fromX + toX * elapsed) / duration);
            entity.y = 153690937 * (((duration - elapsed) * fromY + toY * elapsed) / duration);
         }

         entity.stepCount = 0;
         entity.targetOrientation = entity.moveDirection * 338376229;
         entity.orientation = -1509908899 * entity.targetOrientation;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.bb(" + ')');
      }
   }

   /**
    * Rebuilds the music command queue from entries. An empty list returns first (a check of 15731
    * throws there). Otherwise the queued entries and commands are cleared and the channel slots
    * are flushed. In reverse mode every slot is stopped and the list is emptied; in the other mode
    * the list is pruned. The queue is then refilled only if EntrySelector.configure leaves queued
    * entries.
    */
   public static void rebuildWidgets(ArrayList entries, int x, int y, int width, int height, boolean reverse, short check) {
      try {
         if (entries.isEmpty()) {
            if (check == 15731) {
               throw new IllegalStateException();
            }

            return;
         }

         MidiManager.queuedEntries.clear();
         MidiManager.commandQueue.clear();
         if (reverse) {
            Iterator it = MidiManager.channelSlots.iterator();

            while(it.hasNext()) {
               if (check == 15731) {
                  throw new IllegalStateException();
               }

               PlaylistEntry entry = (PlaylistEntry)it.next();
               if (entry == null) {
                  if (check == 15731) {
                     throw new IllegalStateException();
                  }

                  continue;
               }

               entry.channel.stopSequence((byte) -128);
               entry.channel.stopAll(-488474872);
               entry.channel.setMasterVolume(0, (short) 9118);
               entry.channel.counter = 0;
               // Each stopped slot reports its x and y to TickScheduler.notifyListeners after its
               // channel is silenced.
               TickScheduler.notifyListeners(entry.x * -2020637421, entry.y * 1016349043, -1082340948);
            }

            MidiManager.channelSlots.clear();
         } else {
            // entries are marked stale on one pass and dropped on the next
            for(int i = 0; i < MidiManager.channelSlots.size(); ++i) {
               if (check == 15731) {
                  throw new IllegalStateException();
               }

               PlaylistEntry entry = (PlaylistEntry)MidiManager.channelSlots.get(i);
               if (entry == null) {
                  if (check == 15731) {
                     return;
                  }

                  MidiManager.channelSlots.remove(i);
                  // Removing at i shifts the next slot into i, so i is decremented to avoid
                  // skipping it.
                  --i;
               } else if (entry.ready) {
                  if (0 < entry.channel.counter * -1034371599) {
                     if (check == 15731) {
                        return;
                     }

                     // The counter is lowered by a fixed amount only while its scaled value is
                     // positive.
                     entry.channel.counter -= 296391441;
                  }

                  entry.channel.stopSequence((byte) -30);
                  entry.channel.stopAll(-488474872);
                  entry.channel.setMasterVolume(0, (short) -4493);
                  MidiManager.channelSlots.remove(i);
                  --i;
               } else {
                  entry.ready = true;
               }
            }
         }

         // The return below depends on what this call leaves in queuedEntries, since that list was
         // emptied above.
         EntrySelector.configure(entries, reverse, -1299851160);
         if (MidiManager.queuedEntries.isEmpty()) {
            if (check == 15731) {
               return;
            }

            return;
         }

         MidiManager.setLayout(x, y, width, height);
         // Commands run in queue order: the separator first, then the header with the patch,
         // sample and sound-effect archives, then the fade tasks.
         MidiManager.commandQueue.add(new WidgetSeparator((WidgetSeparator)null));
         MidiManager.commandQueue.add(new WidgetHeader((WidgetHeader)null, RevisionOrderComparator.patchArchive, MidiManager.sampleArchive, MidiManager.soundEffectArchive));
         ArrayList fadeTasks = new ArrayList();
         fadeTasks.add(new TaskWrapper(new FadeInTask((FadeInTask)null, 0, true, -163004517 * MidiManager.clipHeight)));
         // If slots survived the flush, one parallel task runs the delayed fade-in alongside a
         // delayed, repeating stop of the pending songs. Otherwise a delay is queued before the
         // fade-in.
         if (!MidiManager.channelSlots.isEmpty()) {
            if (check == 15731) {
               throw new IllegalStateException();
            }

            ArrayList channelTasks = new ArrayList();
            channelTasks.add(new DelayFadeTask(new ParallelTasks((BaseTask) null, fadeTasks), 1244459339 * MidiManager.clipWidth));
            ArrayList channelUpdates = Mode3.collectPending(1536117898);
            channelTasks.add(new DelayFadeTask(new RepeatTask(new StopSongsTask((BaseTask)null, channelUpdates), 0, false, 1555461303 * MidiManager.clipY), MidiManager.clipX * -2062391689));
            MidiManager.commandQueue.add(new ParallelTasks((BaseTask) null, channelTasks));
         } else {
            MidiManager.commandQueue.add(new DelayFadeTask((DelayFadeTask)null, 1244459339 * MidiManager.clipWidth));
            MidiManager.commandQueue.add(new ParallelTasks((BaseTask) null, fadeTasks));
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.az(" + ')');
      }
   }

   /**
    * Reads the same layout as decodeTileFull, but through the buffer's transformed readers
    * (readShortUnsigned2, readUByteNeg6/Neg7, readShortNeg4, readUByteMinus) and, from revision
    * 238 on, the DEFAULT backend for ids. It therefore matches only data written with those
    * encodings. A non-negative check stops or throws as in decodeTileFull.
    */
   void decodeTileFlags(int x, int y, ByteBuffer buffer, int flags, byte check) {
      try {
         int z = 1 + ((flags & 24) >> 3);
         boolean hasSecondary = 0 != (flags & 2);
         boolean hasObjects = 0 != (flags & 4);
         this.primaryIds[0][x][y] = (short) buffer.readShortUnsigned2();
         if(hasSecondary) {
            if(check >= 0) {
               return;
            }

            int layerCount = buffer.readUByteNeg6((byte)1);

            for(int layer = 0; layer < layerCount; ++layer) {
               int value = buffer.readShortNeg4();
               if(value != 0) {
                  this.primaryIds[layer][x][y] = (short)value;
                  int packed = buffer.readUByteNeg7((byte) - 19);
                  this.rotations[layer][x][y] = (byte)(packed >> 2);
                  this.shapes[layer][x][y] = (byte)(packed & 3);
               }
            }
         }

         if(hasObjects) {
            for(int layer = 0; layer < z; ++layer) {
               if(check >= 0) {
                  throw new IllegalStateException();
               }

               int hexCount = buffer.readUByteNeg7((byte) - 51);
               if(hexCount != 0) {
                  HexCodec[] hexes = this.objects[layer][x][y] = new HexCodec[hexCount];

                  for(int i = 0; i < hexCount; ++i) {
                     int configHash;
                     if(2080132325 * PeerCertificates.revision < 238) {
                        configHash = ByteBuffer.readSmartStatic2(buffer, (byte) - 126);
                     } else {
                        configHash = buffer.readValueByType(SizeLookup.DEFAULT.backend, -2113363876);
                     }

                     int attach = buffer.readUByteMinus((byte)106);
                     hexes[i] = new HexCodec(configHash, attach >> 2, attach & 3);
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.bj(" + ')');
      }

   }

   /**
    * Instance form of readRegionSafe: a check of 1 or less skips the decode.
    */
   void readIfNotNull(ByteBuffer buffer, byte check) {
      try {
         if(buffer != null) {
            if(check <= 1) {
               return;
            }

            this.decodeBody(buffer, -559781011);
            this.hasData = true;
            this.decoded = true;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.br(" + ')');
      }
   }

   /**
    * The argument is ignored; the result is sizeX times the multiplier that getOriginX uses.
    */
   int getSizeX(int dummy) {
      try {
         return this.sizeX * -22879427;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hi.bf(" + ')');
      }
   }
}
