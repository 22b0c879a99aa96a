/*
 * Drives an ambient sound from an npc whose definition can change by transform. The constructor
 * seeds the source from the npc's base definition and then its transform. update, reset and
 * onStart repeat one refresh that resolves the transform again, swaps sounds through
 * setDefinition, and sets finished when the transform fails or changes the sound id. Most getters
 * return the npc's x or y field times a fixed multiplier, several of them identically. Three
 * static helpers clear a tile attachment, decode one terrain tile's opcodes into the scene tables,
 * and build sprites from loaded frame data.
 */
package unnamed;

/**
 * An ambient sound source bound to an npc. It plays the area sound of the npc's definition, or
 * of its transformed definition when the npc transforms.
 */
public final class SceneLocation extends AmbientSoundSource {
   static final int MAX_LEVEL = 87;
   static final int CHUNK_SIZE = 24;
   /**
    * Assigned once from the constructor argument, which is dereferenced before the assignment, so
    * it is never null after construction.
    */
   final Menu definition2;

   /**
    * getIndex, getPriority, getKind, getVariant, getChannel, getFlags and getTimer all return this
    * same y-based value.
    */
   @Override
   int getIndex() {
      return -1009984759 * this.definition2.y;
   }

   // Takes the transformed definition's sounds, marking the source finished when that fails.
   @Override
   void update(int check) {
      try {
         // With a check of -996111700, the missing-definition, no-transform and failed-transform
         // branches throw, and a changed sound id returns without setting finished; any other
         // value behaves like reset.
         if(null == this.definition2) {
            if(check == -996111700) {
               return;
            }
         } else if(this.definition2.definition == null) {
            if(check == -996111700) {
               throw new IllegalStateException();
            }

            // Only reached when the npc has no definition. The source is released rather than
            // updated.
            this.unregisterChecked(-1117391115);
         } else if(null == this.definition2.definition.transforms) {
            // An npc without transforms keeps its current sounds untouched.
            if(check == -996111700) {
               throw new IllegalStateException();
            }
         } else {
            IntArrayHolder target = this.definition2.definition.transform((byte)6);
            if(null == target) {
               if(check == -996111700) {
                  throw new IllegalStateException();
               }

               // A transform that no longer resolves ends the source instead of leaving it in place.
               this.finished = true;
            } else {
               // The sound effect id is taken before the change. A new id after setDefinition
               // marks the source finished.
               int before = 1077344343 * this.definition.size;
               this.setDefinition(target.areaSound, target.backgroundSounds, -1937441824);
               if(before != this.definition.size * 1077344343) {
                  if(check == -996111700) {
                     return;
                  }

                  this.finished = true;
               }

            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ck.ak(" + ')');
      }
   }

   /**
    * getVolume, getState, getSoundCount, getSlotIndex and getRange all return this same x-based
    * value.
    */
   @Override
   int getVolume(int check) {
      try {
         return this.definition2.x * -1254596105;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ck.ag(" + ')');
      }
   }

   SceneLocation(Menu actor) {
      // The source starts with the definition's own sounds. It takes the transformed ones only
      // when the transform resolves. Unlike update, a failed resolve here does not mark it
      // finished. A null npc or definition throws.
      super(actor.getPlane(-1673494455), actor.definition.areaSound, actor.definition.backgroundSounds);
      this.definition2 = actor;
      if(null != actor.definition.transforms) {
         IntArrayHolder target = actor.definition.transform((byte)6);
         if(null != target) {
            this.setDefinition(target.areaSound, target.backgroundSounds, -1937441824);
         }
      }

   }

   @Override
   int getPriority(byte check) {
      try {
         return -1009984759 * this.definition2.y;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ck.av(" + ')');
      }
   }

   /**
    * Removes only the tile's attachment and keeps the tile itself. An empty tile is left alone,
    * and an out-of-range level, x or y throws ArrayIndexOutOfBoundsException.
    */
   public static void clearLocation(LocationMap map, int level, int x, int y) {
      VectorY tile = map.tiles[level][x][y];
      if(tile == null) {
         return;
      }

      tile.attachment = null;
   }

   @Override
   int getKind() {
      return -1009984759 * this.definition2.y;
   }

   /**
    * Same refresh as update without the check argument. onStart repeats it again, so all three
    * must be kept in step.
    */
   @Override
   void reset() {
      if(null == this.definition2) {
         return;
      }
      if(this.definition2.definition == null) {
         this.unregisterChecked(-989052079);
         return;
      } else if(null == this.definition2.definition.transforms) {
         return;
      }

      IntArrayHolder target = this.definition2.definition.transform((byte)6);
      if(null == target) {
         this.finished = true;
      } else {
         int before = 1077344343 * this.definition.size;
         this.setDefinition(target.areaSound, target.backgroundSounds, -1937441824);
         if(before != this.definition.size * 1077344343) {
            this.finished = true;
         }

      }
   }

   @Override
   void onStart() {
      if(null == this.definition2) {
         return;
      }

      if(this.definition2.definition == null) {
         this.unregisterChecked(-464071440);
         return;
      } else if(null == this.definition2.definition.transforms) {
         return;
      }

      IntArrayHolder target = this.definition2.definition.transform((byte)6);
      if(null == target) {
         this.finished = true;
      } else {
         int before = 1077344343 * this.definition.size;
         this.setDefinition(target.areaSound, target.backgroundSounds, -1937441824);
         if(before != this.definition.size * 1077344343) {
            this.finished = true;
         }

      }
   }

   @Override
   int getVariant(int check) {
      try {
         return this.definition2.y * -1009984759;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ck.ae(" + ')');
      }
   }

   @Override
   int getState() {
      return this.definition2.x * -1254596105;
   }

   @Override
   int getSoundCount() {
      return this.definition2.x * -1254596105;
   }

   @Override
   int getSlotIndex() {
      return this.definition2.x * -1254596105;
   }

   /**
    * getSlot, getDuration and getLayer also read x, and getCount reads y, but each uses its own
    * multiplier, so none matches the shared x or y getters.
    */
   @Override
   int getSlot() {
      return this.definition2.x * -317542311;
   }

   @Override
   int getDuration() {
      return this.definition2.x * -1453489211;
   }

   @Override
   int getChannel() {
      return this.definition2.y * -1009984759;
   }

   @Override
   int getCount() {
      return this.definition2.y * -84459444;
   }

   @Override
   int getFlags() {
      return this.definition2.y * -1009984759;
   }

   @Override
   int getLayer() {
      return this.definition2.x * -1818112678;
   }

   @Override
   int getRange(int check) {
      try {
         return this.definition2.x * -1254596105;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ck.az(" + ')');
      }
   }

   @Override
   int getTimer() {
      return -1009984759 * this.definition2.y;
   }

   // Reads one tile's opcodes: 0 and 1 end the tile with a height, 2..49 set overlay data,
   // 50..81 set the tile settings, higher values set the sample entry.
   static final void decodeTerrain(CurveHelper scene, ByteBuffer buffer, int level, int x, int y, int baseX, int baseY, int rotation, int check) {
      try {
         // Coordinates must satisfy 0 <= level < CurveHelper.PLANES and leave the last column and
         // row free, with x and y below each dimension minus one. A tile outside that range stores
         // nothing, and its data goes to HitTester.skipTile. Most branches throw unless check is
         // above -116346001.
         int[][][] heights = scene.heights;
         byte[][][] settings = scene.settings;
         if(level >= 0) {
            if(check <= -116346001) {
               throw new IllegalStateException();
            }
            if(level < CurveHelper.PLANES && x >= 0) {
               if(check <= -116346001) {
                  throw new IllegalStateException();
               }
               if(x < heights[0].length - 1) {
                  if(check <= -116346001) {
                     throw new IllegalStateException();
                  }
                  if(y >= 0) {
                     if(check <= -116346001) {
                        throw new IllegalStateException();
                     }
                     if(y < heights[0][0].length - 1) {
                        // Settings are reset before reading, so a tile with no 50..81 opcode ends
                        // with 0.
                        settings[level][x][y] = 0;

                        while(true) {
                           int opcode = buffer.readUShort(1675093771);
                           if(opcode == 0) {
                              if(check <= -116346001) {
                                 throw new IllegalStateException();
                              }
                              if(0 == level) {
                                 if(check <= -116346001) {
                                    return;
                                 }
                                 // Level 0 with no explicit height takes -8 times the noise shade,
                                 // which lies in 10..60, so the height falls between -480 and -80.
                                 // The shade coordinates are offset from the base position.
                                 heights[0][x][y] = -8 * ShadeUtil.computeShade(932731 + baseX, baseY + 556238, -1007381678);
                                 return;
                              }

                              // Upper levels read the level below, so levels must be decoded from
                              // 0 upward; each stands 240 lower in value than the one beneath.
                              heights[level][x][y] = heights[level - 1][x][y] - 240;
                              return;
                           }

                           if(opcode == 1) {
                              int height = buffer.readUByte((byte)50);
                              // A stored height of 1 counts as 0. Byte 5 on level 2, above a
                              // level-1 height of -100, gives -100 - 40 = -140.
                              if(height == 1) {
                                 if(check <= -116346001) {
                                    throw new IllegalStateException();
                                 }
                                 height = 0;
                              }

                              if(level == 0) {
                                 if(check <= -116346001) {
                                    throw new IllegalStateException();
                                 }
                                 heights[0][x][y] = -height * 8;
                                 return;
                              }

                              heights[level][x][y] = heights[level - 1][x][y] - height * 8;
                              return;
                           }

                           if(opcode <= 49) {
                              if(check <= -116346001) {
                                 throw new IllegalStateException();
                              }
                              OverlayTable.overlays[level][x][y] = (short)buffer.readSignedShort(1156269875);
                              // overlayShapes gets (opcode - 2) / 4, which is 0..11.
                              // overlayRotations gets (opcode - 2 + rotation) & 3. Opcode 11 with
                              // rotation 3 stores 2 and (9 + 3) & 3 = 0.
                              SortableEntry.overlayShapes[level][x][y] = (byte)((opcode - 2) / 4);
                              SocketStream.overlayRotations[level][x][y] = (byte)(opcode - 2 + rotation & 3);
                              continue;
                           }

                           if(opcode <= 81) {
                              if(check <= -116346001) {
                                 throw new IllegalStateException();
                              }
                              // Opcodes 50..81 store settings 1..32, and a later one overwrites an
                              // earlier one.
                              settings[level][x][y] = (byte)(opcode - 49);
                              continue;
                           }

                           // Opcodes 82 and up store opcode - 81, so 82 gives 1. The loop ends
                           // only on opcode 0 or 1.
                           CollisionFlagsHolder.cache[level][x][y] = (short)(opcode - 81);
                        }
                     }
                  }
               }
            }
         }

         HitTester.skipTile(buffer, (byte)-5);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ck.aw(" + ')');
      }
   }

   public static GameCanvas[] buildModels(Archive3 archive, int group, int file, int check) {
      try {
         // A failed region load returns null without building any sprite.
         if(!TileGrid.loadRegionFile(archive, group, file, (byte)-93)) {
            return null;
         } else {
            GameCanvas[] sprites = new GameCanvas[764623883 * SpriteLoader2.frameCount];

            // Each frame becomes one sprite. All sprites share the common origin size and the same
            // palette object, and each gets its own offsets, size and pixel array. With zero
            // frames the loop never runs and an empty array is returned.
            for(int i = 0; i < SpriteLoader2.frameCount * 764623883; ++i) {
               if(check != 321423357) {
                  throw new IllegalStateException();
               }

               GameCanvas sprite = sprites[i] = new GameCanvas();
               sprite.originalWidth = 1144730429 * SpriteLoader2.originX;
               sprite.originalHeight = 1459641139 * SpriteLoader2.originY;
               sprite.offsetX = SpriteLoader2.offsetsX[i];
               sprite.offsetY = SpriteLoader2.offsetsY[i];
               sprite.width = SpriteLoader2.widths[i];
               sprite.height = SpriteLoader2.heights[i];
               sprite.palette = SpriteLoader2.palette;
               sprite.pixels = LookupTable.data[i];
            }

            // Runs only after every frame has been copied into its sprite.
            CacheUtil.clearCaches((byte)-73);
            return sprites;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ck.ak(" + ')');
      }
   }
}
