/*
 * Hands out shared client objects through ClientServices: the input and event buffers, an int-pair
 * queue, a URL loader, game settings and a log sink, each read from static fields or from
 * Clock.getWorldMap. It also holds static helpers: loading a 24-byte seed from SeedStorage.file,
 * queuing an animation's sequence id, pulling an angle back toward a reference value, and
 * resetting the ColorDefinition cache. The largest helper decodes update blocks. For each index in
 * client.updatedIndices it looks up a Menu in world.menus, reads a flag mask and then one block
 * per set flag, all in a fixed order. Getters that take an int argument pass any RuntimeException
 * to ErrorHelper.wrapException with a tag string; the others return the same objects directly.
 */
package unnamed;

import java.io.IOException;

public class PlayerSyncDecoder implements ClientServices {
   static final float TWO_THIRDS = 0.6666667F;
   static int lastIndex;
   static final int BYTE_MARK = 103;
   static final int MANTISSA_MASK = 8388607;
   static String label;
   public static final int RETRY_LIMIT = 12;

   /**
    * Returns the first 24 bytes of SeedStorage.file, or 24 bytes of -1 when the read throws or
    * every byte read is zero. With a guard of 24, the first check throws IllegalStateException
    * inside the inner try. The Exception handler catches it and then throws again on its own first
    * step, so the caller gets the wrapped exception.
    */
   public static byte[] createSeedBytes(byte guard) {
      try {
         // The array length, both loop bounds and the read length are all 24; they must change
         // together.
         byte[] seed = new byte[24];

         try {
            // Seeking to 0 makes the read start at the beginning of the file whatever position
            // earlier use left behind.
            SeedStorage.file.seek(0L);
            SeedStorage.file.read(seed, 0, seed.length, -17);
            // i ends as the index of the first nonzero byte, or 24 when there is none.
            int i = 0;

            // A stored seed made only of zero bytes counts as missing.
            while(i < 24) {
               if (guard == 24) {
                  throw new IllegalStateException();
               }

               if (seed[i] == 0) {
                  ++i;
               } else {
                  if (guard == 24) {
                     throw new IllegalStateException();
                  }

                  break;
               }
            }

            // Example: a file holding 24 zero bytes runs the loop to i = 24, reaches the
            // IOException, and the handler below turns the seed into 24 bytes of -1.
            if (i >= 24) {
               if (guard == 24) {
                  throw new IllegalStateException();
               }

               // Throwing here sends an all-zero seed down the same fallback path as a failed
               // read.
               throw new IOException();
            }
         } catch (Exception e) {
            for(int i = 0; i < 24; ++i) {
               if (guard == 24) {
                  throw new IllegalStateException();
               }

               // Every byte is overwritten, so partial data from a failed read never reaches the
               // caller.
               seed[i] = -1;
            }
         }

         return seed;
      } catch (RuntimeException e) {
         // The tag string names the method in the wrapped exception; the getters below follow the
         // same pattern.
         throw ErrorHelper.wrapException(e, "bv.ae(" + ')');
      }
   }

   @Override
   public InputBuffer getInputBufferAt(int guard) {
      try {
         return client.inputBuffer;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bv.ak(" + ')');
      }
   }

   @Override
   public IntPairQueue getIntPairQueueAt(int guard) {
      // Same queue as getPrimaryIntPairQueue and getAltIntPairQueue, reached through the wrapping
      // path.
      try {
         return client.intPairQueue;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bv.ag(" + ')');
      }
   }

   @Override
   public AsyncUrlLoader getUrlLoaderAt(int guard) {
      // Same connector that getUrlLoader and getSecondary return without wrapping.
      try {
         return SceneRefresher.connector;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bv.az(" + ')');
      }
   }

   PlayerSyncDecoder() {
   }

   @Override
   public LogSink getLogSinkAt(int guard) {
      try {
         return Clock.getWorldMap((byte)1);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bv.ae(" + ')');
      }
   }

   /**
    * Multiplies curve.firstIndex by a fixed constant in int arithmetic, so a large product wraps
    * around modulo 2^32 instead of failing.
    */
   public static int getDecodedId(KeyframeCurve curve) {
      return -1334228135 * curve.firstIndex;
   }

   @Override
   public GameSettings getNodeAt(int guard) {
      try {
         return WorldViewManager.settings;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bv.ah(" + ')');
      }
   }

   @Override
   public IntPairQueue getPrimaryIntPairQueue() {
      return client.intPairQueue;
   }

   /**
    * Loads the animation and does nothing unless it is skinned. It appends its sequence id to
    * client.pendingSequenceIds only when GameStateAccessor reports status 2 for that id. A guard
    * of 0 or more throws IllegalStateException on both of these paths, and in the status-2 case it
    * throws before the add.
    */
   static void queueIdleEntity(int animationId, byte guard) {
      try {
         AnimationDef animation = FrameGroup.loadAnimation(animationId, 1984743805);
         if (!animation.isSkinned(-844258176)) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }

            return;
         }

         // The same scaled sequence id is passed to the status check and added to the list, so
         // both see one value.
         if (GameStateAccessor.getPlayerStatus(animation.sequenceId * -2142444285, -1594681059) == 2) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }

            client.pendingSequenceIds.add(Integer.valueOf(animation.sequenceId * -2142444285));
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bv.hx(" + ')');
      }
   }

   /**
    * Reference value: SoundEngine.sampleCount times a constant. When angle lies more than 1024
    * away from it, one full 2048 step is added or subtracted toward the reference; otherwise angle
    * comes back unchanged. Example: reference 100 and angle 2000 differ by 1900, so the result is
    * 2000 - 2048 = -48, now 148 away. A difference of exactly 1024 is left alone. Only one step is
    * applied, so an angle more than 3072 away still ends more than 1024 away.
    */
   static final int wrapAngleTowardTarget(int angle, int guard) {
      try {
         if (Math.abs(angle - SoundEngine.sampleCount * -334119141) > 1024) {
            // A guard at or below this bound throws, but only on the wrapping path; unwrapped
            // angles return normally.
            if (guard <= -1684678759) {
               throw new IllegalStateException();
            }

            int direction;
            if (angle < SoundEngine.sampleCount * -334119141) {
               if (guard <= -1684678759) {
                  throw new IllegalStateException();
               }

               direction = 1;
            } else {
               direction = -1;
            }

            // direction is +1 when angle is below the reference and -1 otherwise, so the shift
            // always moves toward it.
            int wrapped = angle + 2048 * direction;
            return wrapped;
         } else {
            return angle;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bv.bp(" + ')');
      }
   }

   @Override
   public IntPairQueue getAltIntPairQueue() {
      return client.intPairQueue;
   }

   @Override
   public AsyncUrlLoader getUrlLoader() {
      return SceneRefresher.connector;
   }

   @Override
   public EventBuffer getEventBufferAt(int guard) {
      try {
         return client.eventBuffer;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bv.av(" + ')');
      }
   }

   @Override
   public EventBuffer getPrimaryEventBuffer() {
      return client.eventBuffer;
   }

   @Override
   public AsyncUrlLoader getSecondary() {
      return SceneRefresher.connector;
   }

   @Override
   public LogSink getPrimaryLogSink() {
      return Clock.getWorldMap((byte)1);
   }

   @Override
   public InputBuffer getPrimaryInputBuffer() {
      return client.inputBuffer;
   }

   @Override
   public GameSettings getDefaultSettings() {
      return WorldViewManager.settings;
   }

   @Override
   public GameSettings getLastSettings() {
      return WorldViewManager.settings;
   }

   @Override
   public GameSettings getAltSettings() {
      return WorldViewManager.settings;
   }

   @Override
   public GameSettings getOtherSettings() {
      return WorldViewManager.settings;
   }

   @Override
   public InputBuffer getDefaultInputBuffer() {
      return client.inputBuffer;
   }

   @Override
   public GameSettings getPrimaryNode() {
      return WorldViewManager.settings;
   }

   @Override
   public LogSink getAltLogSink() {
      return Clock.getWorldMap((byte)1);
   }

   @Override
   public EventBuffer getAltEventBuffer() {
      return client.eventBuffer;
   }

   /**
    * Only resets ColorDefinition.cache; the guard argument is not consulted.
    */
   public static void flushPendingUpdates(byte guard) {
      try {
         ColorDefinition.cache.reset();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bv.ag(" + ')');
      }
   }

   /**
    * Decodes one update block per entry in client.updatedIndices, in the fixed order below. The
    * buffer has no per-block lengths, so each read must match the sender exactly. Reordering,
    * adding or dropping a read shifts every later field and every later entry.
    */
   static final void decodePlayerUpdates(CurveHelper world, PacketBuffer2 buffer, int guard) {
      try {
         // Entries are handled in updatedIndices order, and each one consumes its bytes before the
         // next entry starts.
         for(int entry = 0; entry < 1900822009 * client.updateCount; ++entry) {
            // Each check against 727166919 here and below either throws or returns in the middle
            // of an entry, leaving the buffer partly read.
            if (guard == 727166919) {
               throw new IllegalStateException();
            }

            // index selects the entity in world.menus; the blocks below only change that Menu's
            // fields.
            int index = client.updatedIndices[entry];
            Menu menu = (Menu)world.menus.get(index);
            // Bits 0x2, 0x100 and 0x20000 each announce one more mask byte.
            int mask = buffer.readUByte((byte)-75);
            if (0 != (mask & 2)) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Example: a first byte of 0x02 and a second byte of 0x01 give mask 0x102. That
               // sets 0x100, so a third byte is read next. 0x100 can only come from the second
               // byte and 0x20000 only from the third, so each extension byte depends on the one
               // before it.
               mask += buffer.readUByte((byte)-12) << 8;
            }

            if (0 != (mask & 256)) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               mask += buffer.readUByte((byte)54) << 16;
            }

            if ((mask & 131072) != 0) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               mask += buffer.readUByte((byte)-13) << 24;
            }

            if ((mask & 16) != 0) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Flag 0x10: an unsigned short followed by an unsigned byte, handed together to
               // setIndexWithFlags.
               menu.setIndexWithFlags(buffer.readUShort(794095956), buffer.readUByte((byte) 0), (byte)42);
            }

            if (0 != (mask & 8192)) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Flag 0x2000: one int stored into levelOverride.
               menu.levelOverride = ByteBuffer.readIntAt(buffer, 1274797101) * -1574452697;
            }

            if ((mask & 64) != 0) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Flag 0x40: these values are read and discarded. The reads must stay so that later
               // blocks begin at the right position.
               buffer.readUShort(-1709235813);
               ByteBuffer.readUByteNegStatic(buffer, 1072821124);
               ByteBuffer.readUByteNegStatic(buffer, -479374172);
               buffer.readUByte((byte)-15);
            }

            if (0 != (mask & 4194304)) {
               if (guard == 727166919) {
                  return;
               }

               // Flag 0x400000: a little-endian short id and a byte whose value 1 means true and
               // anything else false.
               int id = ByteBuffer.readShortLE(buffer, (byte)1);
               boolean flag;
               if (buffer.readUByte((byte) 0) == 1) {
                  if (guard == 727166919) {
                     return;
                  }

                  flag = true;
               } else {
                  flag = false;
               }

               menu.setIdWithToggle(id, flag, 1299083104);
            }

            animationUpdate: {
               if ((mask & 8) != 0) {
                  // Flag 0x8: 65535 means no sequence and becomes -1. The delay byte is read
                  // before any decision, so the buffer stays aligned even when the update is
                  // skipped.
                  int sequenceId = buffer.readShortAlt(-1949524749);
                  if (sequenceId == 65535) {
                     sequenceId = -1;
                  }

                  int delay = ByteBuffer.readUByteNegStatic(buffer, 1500538901);
                  AnimationDef current = AnimationController.getSequenceOf(menu.animation, -266276921);
                  // Same sequence again: restartMode 1 restarts frame and timer and applies the
                  // delay, 2 only resets the frame timer, and any other mode leaves the animation
                  // running as it is.
                  if (sequenceId == menu.getSequenceId(85592568) && sequenceId != -1) {
                     int restartMode = current.restartMode * -1553941237;
                     if (restartMode == 1) {
                        if (guard == 727166919) {
                           return;
                        }

                        menu.animation.resetFrameAndTimer(461909079);
                        menu.actionDelay = 234859663 * delay;
                     }

                     if (2 == restartMode) {
                        if (guard == 727166919) {
                           throw new IllegalStateException();
                        }

                        AnimationController.resetFrameTimerOf(menu.animation, 83126811);
                     }
                  } else {
                     if (sequenceId != -1) {
                        if (guard == 727166919) {
                           return;
                        }

                        // A new sequence replaces one already playing only if its rotationOffset
                        // is at least the current one's. A lower value breaks out and keeps the
                        // current animation. A -1 skips this test and always clears the sequence.
                        if (AnimationController.hasSequenceOf(menu.animation, 1204426167)) {
                           if (guard == 727166919) {
                              return;
                           }

                           if (FrameGroup.loadAnimation(sequenceId, 24153358).rotationOffset * -1232992871 < -1232992871 * current.rotationOffset) {
                              break animationUpdate;
                           }

                           if (guard == 727166919) {
                              throw new IllegalStateException();
                           }
                        }
                     }

                     // The sequence is set, restarted and given its delay together, and
                     // animationPathLength is copied from pathLength to mark where the animation
                     // began.
                     AnimationController.setSequence(menu.animation, sequenceId, -1932914994);
                     menu.animation.resetFrameAndTimer(461909079);
                     menu.actionDelay = 234859663 * delay;
                     menu.animationPathLength = 261216131 * menu.pathLength;
                  }
               }
            }

            if ((mask & 2048) != 0) {
               if (guard == 727166919) {
                  return;
               }

               // Flag 0x800: a zero-terminated string shown as a message on the entity.
               menu.showMessage(ByteBuffer.readCStringStatic2(buffer, -175374935), (byte)104);
            }

            if ((mask & 0x8000) != 0) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Flag 0x8000: a single unsigned byte passed to setState.
               menu.setState(buffer.readUByte((byte)5), 1675800422);
            }

            if (0 != (mask & 2097152)) {
               // Flag 0x200000: a count, then per entry a slot byte, an effect id and one int that
               // carries two values.
               int effectCount = ByteBuffer.readUByteNegStatic(buffer, 1752626329);

               for(int n = 0; n < effectCount; ++n) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  int slot = ByteBuffer.readUByteNegStatic(buffer, -1331509297);
                  int effectId = buffer.readUShort(2011570229);
                  int packed = buffer.readIntMixed(-2124090416);
                  // The upper 16 bits (an arithmetic shift, so they keep their sign) and the lower
                  // 16 bits are split apart. Example: 0x00050064 gives 5 and 100. They go to
                  // drawArea in the order id, high, slot, low.
                  menu.drawArea(effectId, packed >> 16, slot, packed & 0xffff, (byte)-110);
               }
            }

            if ((mask & 16777216) != 0) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Flag 0x1000000: an unsigned-short count of bar entries, each starting with a type
               // and a duration as smart values.
               int barCount = buffer.readUShort(-20545956);
               if (barCount > 0) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  for(int n = 0; n < barCount; ++n) {
                     if (guard == 727166919) {
                        throw new IllegalStateException();
                     }

                     int barType = buffer.readSmartU((byte)17);
                     int duration = buffer.readSmartU((byte)-91);
                     // 32767 removes the entry instead of adding one.
                     if (duration != 32767) {
                        if (guard == 727166919) {
                           throw new IllegalStateException();
                        }

                        int delay = buffer.readSmartU((byte)-45);
                        int start = buffer.readUByte((byte)-64);
                        // The end byte is only present when duration is positive; otherwise end
                        // equals start. Example: duration 0 with start 40 gives end 40 and reads
                        // no fifth value.
                        int end = duration > 0 ? ByteBuffer.readUByteNegStatic(buffer, 996744555) : start;
                        // Entries are stamped with the current client.cycle, so their timing
                        // counts from when this packet is decoded.
                        Actor2.addBarEntry(menu, barType, -1675823537 * client.cycle, duration, delay, start, end, -1778737047);
                     } else {
                        menu.removeBarEntry(barType, 1100355631);
                     }
                  }
               }
            }

            if ((mask & 262144) != 0) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Each set bit overrides one pose animation; unset ones fall back to the definition.
               int overrides = buffer.readInt((byte)-75);
               int value;
               // Each of the 15 override bits uses its own reader (alternate, unsigned,
               // little-endian or negated short), and the order and encoding must match the sender
               // slot by slot. An unset bit reads nothing and copies the value from
               // menu.definition instead.
               if (0 != (overrides & 1)) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  value = buffer.readShortAlt(-1949524749);
               } else {
                  value = 336258841 * menu.definition.firstPoseAnimation;
               }

               menu.turnLeftSequence = value * 390804923;
               if (0 != (overrides & 2)) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  value = buffer.readUShort(859074156);
               } else {
                  value = -1478906749 * menu.definition.secondPoseAnimation;
               }

               menu.turnRightSequence = value * -1735001215;
               // Bit 0x4 is handled inline: an unsigned short when set, the definition's third
               // pose animation otherwise.
               menu.turnSequence = (0 != (overrides & 4) ? buffer.readUShort(1973184112) : -1091792243 * menu.definition.thirdPoseAnimation) * 1736627783;
               if ((overrides & 8) != 0) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  value = ByteBuffer.readShortLE(buffer, (byte)1);
               } else {
                  value = menu.definition.fourthPoseAnimation * -1851976721;
               }

               menu.fourthPoseAnimation = value * -906384375;
               if ((overrides & 16) != 0) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  value = buffer.readShortAlt(-1949524749);
               } else {
                  value = menu.definition.fifthPoseAnimation * 210253519;
               }

               menu.fifthPoseAnimation = value * 302068843;
               // Bit 0x20 is likewise inline and reads an alternate short.
               menu.sixthPoseAnimation = ((overrides & 32) != 0 ? buffer.readShortAlt(-1949524749) : menu.definition.sixthPoseAnimation * -475101711) * 1430908963;
               if (0 != (overrides & 64)) {
                  if (guard == 727166919) {
                     return;
                  }

                  value = buffer.readUShort(1750346712);
               } else {
                  value = menu.definition.seventhPoseAnimation * -255667527;
               }

               menu.seventhPoseAnimation = value * -1064017983;
               if (0 != (overrides & 128)) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  value = buffer.readShortNeg2((byte)33);
               } else {
                  value = -1499633401 * menu.definition.eighthPoseAnimation;
               }

               menu.eighthPoseAnimation = value * -723732983;
               if ((overrides & 256) != 0) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  value = buffer.readShortNeg2((byte)60);
               } else {
                  value = menu.definition.ninthPoseAnimation * 1388456395;
               }

               menu.ninthPoseAnimation = value * 1891294377;
               if ((overrides & 512) != 0) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  value = ByteBuffer.readShortLE(buffer, (byte)1);
               } else {
                  value = 1464675467 * menu.definition.tenthPoseAnimation;
               }

               menu.tenthPoseAnimation = value * 2026858021;
               if ((overrides & 1024) != 0) {
                  if (guard == 727166919) {
                     return;
                  }

                  value = buffer.readShortAlt(-1949524749);
               } else {
                  value = menu.definition.eleventhPoseAnimation * 2060519443;
               }

               menu.eleventhPoseAnimation = value * 1193412131;
               if ((overrides & 2048) != 0) {
                  if (guard == 727166919) {
                     return;
                  }

                  value = buffer.readShortAlt(-1949524749);
               } else {
                  value = 741240633 * menu.definition.twelfthPoseAnimation;
               }

               menu.twelfthPoseAnimation = value * -1154485879;
               if ((overrides & 4096) != 0) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  value = buffer.readUShort(413718879);
               } else {
                  value = 1075284735 * menu.definition.thirteenthPoseAnimation;
               }

               menu.thirteenthPoseAnimation = value * 1351494141;
               if ((overrides & 8192) != 0) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  value = buffer.readShortAlt(-1949524749);
               } else {
                  value = 927763251 * menu.definition.fourteenthPoseAnimation;
               }

               menu.fourteenthPoseAnimation = value * 1841939653;
               // Bit 0x4000 is the last pose slot; it fills idleAnimId.
               menu.idleAnimId = (0 != (overrides & 16384) ? buffer.readShortAlt(-1949524749) : -1339705085 * menu.definition.fifteenthPoseAnimation) * -1804501961;
            }

            if (0 != (mask & 32)) {
               // Flag 0x20: a new label string. onLabelChanged runs after the field is set, and
               // labelTimer then restarts at a fixed value.
               menu.label = ByteBuffer.readCStringStatic2(buffer, -1528037850);
               menu.onLabelChanged(-1);
               menu.labelTimer = 1304444708;
            }

            if (0 != (mask & 1024)) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Flag 0x400: four signed byte offsets for the start and end points, two cycle
               // offsets added to client.cycle, and a direction. Each uses a different byte or
               // short reader, so the order must not change.
               menu.startX = buffer.readByteNeg(1971620389) * 801314783;
               menu.startY = buffer.readByteRaw(-906377001) * -366519347;
               menu.endX = ByteBuffer.readByteNegStatic(buffer, -1929967812) * -725275729;
               menu.endY = buffer.readByteOffset(-1134409442) * -1314563731;
               menu.moveStartCycle = (buffer.readShortAlt(-1949524749) + client.cycle * -1675823537) * -287255445;
               menu.moveEndCycle = (buffer.readUShort(492183133) + -1675823537 * client.cycle) * -139656625;
               menu.moveDirection = buffer.readShortNeg2((byte)117) * -2077547763;
               // Clearing both path lengths drops any queued walking, so the new movement starts
               // from the first path step.
               menu.pathLength = 0;
               menu.animationPathLength = 0;
               // The offsets are relative to the first path step.
               menu.startX += menu.pathX[0] * 801314783;
               menu.startY += -366519347 * menu.pathY[0];
               menu.endX += menu.pathX[0] * -725275729;
               menu.endY += menu.pathY[0] * -1314563731;
            }

            if (0 != (mask & 65536)) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Flag 0x10000: a byte count, then four smart values per entry, each entry added
               // with the current client.cycle.
               int markCount = buffer.readUByte((byte)-9);
               if (markCount > 0) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  for(int n = 0; n < markCount; ++n) {
                     if (guard == 727166919) {
                        throw new IllegalStateException();
                     }

                     int markType = buffer.readSmartU((byte)83);
                     int markValue = buffer.readSmartU((byte)12);
                     int markExtra = buffer.readSmartU((byte)7);
                     int markDelay = buffer.readSmartU((byte)37);
                     Actor2.addMarkEntry(menu, markType, markValue, -1675823537 * client.cycle, markExtra, markDelay, (byte)-86);
                  }
               }
            }

            if ((mask & 4096) != 0) {
               buffer.readUByte((byte) 0);
               buffer.readUShort(223920816);
               buffer.readShortAlt(-1949524749);
               buffer.readUShort(810751768);
               ByteBuffer.readShortLE(buffer, (byte)1);
               buffer.readUByte((byte)-53);
            }

            if ((mask & 1) != 0) {
               if (guard == 727166919) {
                  return;
               }

               // Flag 0x1: a new definition from a little-endian short id. prepareDefinitionChange
               // sees the old menu.definition because it runs before the field is replaced, and
               // applyDefinition runs after. This block comes before flags 0x800000 and 0x80000,
               // whose recolor and retexture counts are taken from menu.definition.
               IntArrayHolder definition = ValueLevel.loadDefinition(ByteBuffer.readShortLE(buffer, (byte)1), (byte)-9);
               menu.prepareDefinitionChange(definition);
               menu.definition = definition;
               MenuUpdater.applyDefinition(menu, (byte)113);
            }

            if (0 != (mask & 128)) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Flag 0x80: decodeExtra receives a byte and the buffer itself, so however many
               // bytes it reads decides where the next block starts.
               menu.decodeExtra(ByteBuffer.readUByteNegStatic(buffer, 128597814), buffer, (byte)-32);
            }

            if (0 != (mask & 4)) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Flag 0x4: a short and an int read only to move past them.
               buffer.readShortAlt(-1949524749);
               buffer.readIntMixed(-2088407929);
            }

            if (0 != (mask & 1048576)) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Flag 0x100000: a byte of slot bits; zero clears every overlay and reads nothing
               // more.
               int overlayMask = buffer.readUByte((byte) 0);
               if (overlayMask == 0) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  menu.clearOverlays(-2041361568);
               } else {
                  int[] overlayIds = new int[8];
                  short[] overlayValues = new short[8];

                  for(int slot = 0; slot < 8; ++slot) {
                     if (guard == 727166919) {
                        return;
                     }

                     // Example: bits 0x05 read an id and a value for slots 0 and 2, while slots 1
                     // and 3 to 7 get -1 in both arrays.
                     if ((overlayMask & 1 << slot) != 0) {
                        if (guard == 727166919) {
                           return;
                        }

                        overlayIds[slot] = ByteBuffer.readSmartStatic2(buffer, (byte)-118);
                        overlayValues[slot] = (short)ByteBuffer.readSmartStatic3(buffer, -2111893666);
                     } else {
                        overlayIds[slot] = -1;
                        overlayValues[slot] = -1;
                     }
                  }

                  menu.setOverlays(overlayIds, overlayValues, (short)-21618);
               }
            }

            if ((mask & 512) != 0) {
               // Flag 0x200: read and discarded, kept only so the position stays right.
               buffer.readUByte((byte) 0);
               buffer.readUByte((byte)-75);
               buffer.readUShort(706915349);
               buffer.readUShort(1813791644);
               buffer.readShortNeg2((byte)40);
               buffer.readUByte((byte)122);
            }

            if ((mask & 8388608) != 0) {
               if (guard == 727166919) {
                  return;
               }

               int overrideFlags = buffer.readUShort(582277868);
               // Flag 0x800000: bit 1 clears the primary override and reads nothing more.
               // Otherwise bits 2, 4, 8 and 16 add ids, recolors, retextures and a flag, in that
               // order.
               if (1 == (overrideFlags & 1)) {
                  if (guard == 727166919) {
                     throw new IllegalStateException();
                  }

                  Menu.clearPrimaryOverride(menu, 70884293);
               } else {
                  int[] overrideIds = null;
                  if (2 == (overrideFlags & 2)) {
                     if (guard == 727166919) {
                        throw new IllegalStateException();
                     }

                     // Ids come with their own byte count from the buffer.
                     int idCount = buffer.readUByte((byte)-38);
                     overrideIds = new int[idCount];

                     for(int n = 0; n < idCount; ++n) {
                        if (guard == 727166919) {
                           throw new IllegalStateException();
                        }

                        overrideIds[n] = buffer.readIntMixed3((byte)61);
                     }
                  }

                  short[] recolors = null;
                  if (4 == (overrideFlags & 4)) {
                     if (guard == 727166919) {
                        throw new IllegalStateException();
                     }

                     // The recolor count comes from the current definition, not the buffer. A
                     // definition without recolors gives an empty array and reads nothing, so the
                     // sender has to use the same definition.
                     int recolorCount = 0;
                     if (menu.definition.recolors != null) {
                        if (guard == 727166919) {
                           return;
                        }

                        recolorCount = menu.definition.recolors.length;
                     }

                     recolors = new short[recolorCount];

                     for(int n = 0; n < recolorCount; ++n) {
                        if (guard == 727166919) {
                           throw new IllegalStateException();
                        }

                        recolors[n] = (short)ByteBuffer.readShortLE(buffer, (byte)1);
                     }
                  }

                  short[] retextures = null;
                  if (8 == (overrideFlags & 8)) {
                     if (guard == 727166919) {
                        throw new IllegalStateException();
                     }

                     // Retextures follow the same rule, with the count taken from
                     // menu.definition.retextures.
                     int retextureCount = 0;
                     if (null != menu.definition.retextures) {
                        if (guard == 727166919) {
                           throw new IllegalStateException();
                        }

                        retextureCount = menu.definition.retextures.length;
                     }

                     retextures = new short[retextureCount];

                     for(int n = 0; n < retextureCount; ++n) {
                        if (guard == 727166919) {
                           return;
                        }

                        retextures[n] = (short)buffer.readShortNeg2((byte)56);
                     }
                  }

                  boolean flag = false;
                  if ((overrideFlags & 16) != 0) {
                     if (guard == 727166919) {
                        throw new IllegalStateException();
                     }

                     flag = buffer.readUByte((byte)-33) == 1;
                  }

                  // Each override built here advances Menu.primaryOverrideCounter first and takes
                  // its id from the new counter value.
                  long overrideId = (Menu.primaryOverrideCounter += 1655828877) * -1977108155 - 1;
                  menu.setPrimaryOverride(new NpcOverride(overrideId, overrideIds, recolors, retextures, flag), -1631846114);
               }
            }

            if ((mask & 524288) != 0) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Flag 0x80000: the same layout as the primary override, but the flags come in one
               // byte and the ids, recolors and flag use different readers. The secondary counter
               // is also stepped differently.
               int overrideFlags = buffer.readUByte((byte) 0);
               if ((overrideFlags & 1) == 1) {
                  menu.clearSecondaryOverride(-1573802115);
               } else {
                  int[] overrideIds = null;
                  if ((overrideFlags & 2) == 2) {
                     if (guard == 727166919) {
                        return;
                     }

                     int idCount = buffer.readUByte((byte) 0);
                     overrideIds = new int[idCount];

                     for(int n = 0; n < idCount; ++n) {
                        if (guard == 727166919) {
                           throw new IllegalStateException();
                        }

                        overrideIds[n] = buffer.readIntMixed(-2061596857);
                     }
                  }

                  short[] recolors = null;
                  if (4 == (overrideFlags & 4)) {
                     if (guard == 727166919) {
                        throw new IllegalStateException();
                     }

                     int recolorCount = 0;
                     if (menu.definition.recolors != null) {
                        if (guard == 727166919) {
                           throw new IllegalStateException();
                        }

                        recolorCount = menu.definition.recolors.length;
                     }

                     recolors = new short[recolorCount];

                     for(int n = 0; n < recolorCount; ++n) {
                        if (guard == 727166919) {
                           return;
                        }

                        recolors[n] = (short)buffer.readShortNeg2((byte)26);
                     }
                  }

                  short[] retextures = null;
                  if ((overrideFlags & 8) == 8) {
                     if (guard == 727166919) {
                        throw new IllegalStateException();
                     }

                     int retextureCount = 0;
                     if (menu.definition.retextures != null) {
                        if (guard == 727166919) {
                           throw new IllegalStateException();
                        }

                        retextureCount = menu.definition.retextures.length;
                     }

                     retextures = new short[retextureCount];

                     for(int n = 0; n < retextureCount; ++n) {
                        if (guard == 727166919) {
                           throw new IllegalStateException();
                        }

                        retextures[n] = (short)buffer.readShortNeg2((byte)67);
                     }
                  }

                  boolean flag = false;
                  if (0 != (overrideFlags & 16)) {
                     boolean toggled;
                     // Only a value of exactly 1 turns the flag on.
                     if (ByteBuffer.readUByteNegStatic(buffer, 1561466228) == 1) {
                        if (guard == 727166919) {
                           return;
                        }

                        toggled = true;
                     } else {
                        toggled = false;
                     }

                     flag = toggled;
                  }

                  // Uses its own counter, Menu.secondaryOverrideCounter, so primary and secondary
                  // ids are numbered separately.
                  long overrideId = (Menu.secondaryOverrideCounter -= 596753387) * 2121362237 - 1;
                  menu.setSecondaryOverride(new NpcOverride(overrideId, overrideIds, recolors, retextures, flag), -776631127);
               }
            }

            if ((mask & 16384) != 0) {
               if (guard == 727166919) {
                  throw new IllegalStateException();
               }

               // Flag 0x4000: start and end cycles are offsets from client.cycle, read as
               // alternate shorts.
               menu.colorStartCycle = (-1675823537 * client.cycle + buffer.readShortAlt(-1949524749)) * 1547875309;
               menu.colorEndCycle = (-1675823537 * client.cycle + buffer.readShortAlt(-1949524749)) * 63892773;
               // The four values use three different signed readers and one unsigned read, in this
               // fixed order, and are then stored together through setValuesChecked.
               byte first = buffer.readByteNeg(1453360341);
               byte second = ByteBuffer.readByteNegStatic(buffer, -2025545866);
               byte third = buffer.readByteNeg(1812139816);
               byte fourth = (byte)buffer.readUByte((byte)5);
               ByteQuad.setValuesChecked(menu.colorValues, first, second, third, fourth);
            }
         }

      } catch (RuntimeException e) {
         // Any RuntimeException from any entry is rethrown wrapped, and decoding stops for all
         // remaining entries.
         throw ErrorHelper.wrapException(e, "bv.em(" + ')');
      }
   }
}
