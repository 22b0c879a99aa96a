/*
 * Decodes packets that add, move, update and remove world entities in a scene, and runs two groups
 * of widget script opcodes against the shared script stacks. updateScene and updateSceneAlt read
 * an entity count and a change code for each kept entity from a PacketBuffer2. They drop the scene
 * views and players of removed entities, reposition kept ones, and then create Camera entries for
 * every id that follows until the payload is used up; each entity's update block goes to
 * ArrayUtil.readUpdate. The applyState methods decode a small mask of animation and delta changes
 * for one Camera. executeScriptOp and executeScriptOpAlt take arguments from ScriptStack.intStack
 * and ScriptStack.objectStack, whose sizes are kept in StackPointer.intStackSize and
 * Counter.objectStackSize, and either change a widget or push a result. stopAll copies the current
 * area volume and UI scale into the sound levels.
 */
package unnamed;

/**
 * Every field and method here is static, so the class is only a holder and is never meant to have
 * instances.
 */
public class ThreadPool {
   static final int ROW_LIMIT = 18;
   static final int OPCODE_BASE = 123;
   static final String ACCEPT_HEADER = "Accept";
   static final int LEGACY_LIMIT = 92;
   public static Cache3 renderer;
   static final int SCAN_LIMIT = 17;
   static String[] names;
   public static final int DEFAULT_WAIT = 12;

   /**
    * Any attempt to construct this class fails at once with an Error, which keeps the static-only
    * holder from being instantiated.
    */
   ThreadPool() throws Throwable {
      throw new Error();
   }

   /**
    * Brings the entity list of curve in line with one update packet, keeping entities in
    * curve.entities and their ids in curve.slotStack. The packet is read strictly in order: first
    * the count of kept entities, then one change record for each of them, then records for new
    * entities until the payload ends. Ids past the count are dropped first, so their views and
    * players are gone before the kept entries are reread. A count larger than the current stack is
    * rejected before anything else is read.
    */
   static void updateScene(CurveHelper curve, PacketBuffer2 packet) {
      // Number of leading entries in slotStack that survive this update. Every entry at this
      // position or later is treated as removed.
      int count = packet.readUByte((byte) -8);
      // Trims the tail: for each id from count up to the current stack size, its view, the players
      // in that view and the entity itself are taken down. When count equals or exceeds the size,
      // this loop does nothing.
      if (count < curve.slotStack.getSize((byte) -93)) {
         for (int i = count; i < curve.slotStack.getSize((byte) 40); i++) {
            int id = IntStack.getChecked(curve.slotStack, i, (byte) 30);
            // A removed entity may own a separate world view. Players are cleared out of that view
            // before the view itself is removed, so no player is left attached to a view that no
            // longer exists.
            CurveHelper view = client.worldViews.getViewByIndex(id, (byte) -88);
            if (null != view) {
               // Walks every active player index held by the player manager. Each index is looked
               // up in this view's actorMap, and the result, whether found or not, is passed to
               // removePlayer.
               for (int j = 0; j < -273927123 * client.playerManager.activeCount; j++) {
                  int value = client.playerManager.activeIndices[j];
                  PlayerManager.removePlayer(
                     client.playerManager,
                     (Actor) view.actorMap.get(value),
                     1610651027
                  );
               }

               // The view is removed only after all of its players have been handed to
               // removePlayer.
               WorldViewManager.removeViewStatic(client.worldViews, id, -748506671);
            }

            // The entity is unlinked from curve.entities even when it had no view of its own.
            Camera worldEntity = (Camera) curve.entities.get(id);
            if (worldEntity != null) {
               worldEntity.unlink();
            }
         }
      }

      // A count above the stack size would refer to entries that do not exist. The method throws a
      // RuntimeException with an empty message, and nothing after the count byte has been read at
      // that point.
      if (count > curve.slotStack.getSize((byte) 98)) {
         throw new RuntimeException("");
      } else {
         // The stack is cleared and then rebuilt from the records below. Each kept id is pushed
         // back in order, and each new id is pushed after them.
         curve.slotStack.clearTo(-684791948);
         // One scratch Position is reused for every kept entity. It is always refilled from the
         // entity before any offsets are applied.
         Position pos = new Position();

         for (int idx = 0; idx < count; idx++) {
            int id = IntStack.getChecked(curve.slotStack, idx, (byte) 51);
            Camera worldEntity = (Camera) curve.entities.get(id);
            // Change code for this entity. 0 removes it, 1 keeps it in place, 2 moves it through
            // applyTo, and any other value moves it through setPositionTo. Every code except 0 is
            // followed by an update block.
            int ex = packet.readUByte((byte) 84);
            if (0 == ex) {
               // entry removed: drop its scene view and unlink it
               CurveHelper view = client.worldViews.getViewByIndex(id, (byte) -48);
               if (null != view) {
                  for (int j = 0; j < -273927123 * client.playerManager.activeCount; j++) {
                     int value = client.playerManager.activeIndices[j];
                     PlayerManager.removePlayer(
                        client.playerManager,
                        (Actor) view.actorMap.get(value),
                        1610651027
                     );
                  }

                  WorldViewManager.removeViewStatic(client.worldViews, id, -1215530032);
               }

               if (null != worldEntity) {
                  worldEntity.unlink();
               }
            } else {
               // Only entities that stay are pushed back, so a 0 code leaves a gap that the stack
               // closes up. For example, ids 5, 9, 12 with codes 1, 0, 1 rebuild the stack as 5,
               // 12.
               curve.slotStack.push(id, (byte) 93);
               // Code 1 skips all movement. The code falls straight through to the update-flag
               // byte and readUpdate.
               if (1 != ex) {
                  // Starts from the entity's current position, so the offsets below are relative
                  // to where it is now.
                  pos.copyFrom(worldEntity.getPosition((byte) 4), -318949387);
                  // A signed byte that tells which offsets follow. When it is zero, no offset
                  // operands are read and the position is applied unchanged.
                  byte loc = packet.readByteRaw(323097550);
                  if (0 != loc) {
                     // Each of the four readOperandByBits calls is given loc and a bit position of
                     // 0, 2, 4 or 6. All four run in this order before offsetAll, so their packet
                     // reads happen left to right.
                     Position.offsetAll(
                        pos,
                        IntTableData.readOperandByBits(packet, loc, 0, (byte) 64),
                        IntTableData.readOperandByBits(packet, loc, 2, (byte) 104),
                        IntTableData.readOperandByBits(packet, loc, 4, (byte) 67),
                        IntTableData.readOperandByBits(packet, loc, 6, (byte) 123),
                        2025516786
                     );
                  }

                  // Code 2 moves the entity through applyTo with curve. Codes of 3 and higher use
                  // setPositionTo instead. Both receive the offset copy, not the entity's own
                  // position object.
                  if (2 == ex) {
                     worldEntity.applyTo(curve, pos, (byte) 39);
                  } else {
                     worldEntity.setPositionTo(pos, (byte) 5);
                  }
               }

               // The byte after any movement data is passed to readUpdate, which decodes the
               // entity's update block from the same packet.
               int provided = packet.readUByte((byte) 11);
               ArrayUtil.readUpdate(worldEntity, packet, provided, (byte) 0);
            }
         }

         // remaining bits describe newly added entries
         while (packet.offsetFrom(1329156629 * client.packetWriter.payloadSize, 1182291587) > 0) {
            // New-entity header fields, in packet order: unsigned short id, a byte later given to
            // readUpdate, a signed short definition id, a byte that selects the mode type, and a
            // byte of two packed size fields.
            int id = packet.readUShort(1035263075);
            int ex = packet.readUByte((byte) 0);
            int loc = ByteBuffer.readShortSignedStatic(packet, (byte) 28);
            int provided = packet.readUByte((byte) 0);
            int mask = packet.readUByte((byte) 5);
            curve.slotStack.push(id, (byte) 93);
            // Each nibble of mask is scaled by 8 to give the view's two extents. For example, mask
            // 0x35 (53) gives 8*3 = 24 and 8*5 = 40. The view starts with the current zoom level
            // and Mode.OFF.
            CurveHelper view = WorldViewManager.createViewStatic(
               client.worldViews,
               id,
               8 * (mask >> 4 & 15),
               8 * (mask & 15),
               WorldViewManager.settings.getZoomLevel((byte) 1),
               Mode.OFF,
               (byte) 119
            );
            // The Camera is registered in curve.entities under its id before its definition,
            // position and mode are applied. Later lookups by id in this method find it there.
            Camera camera = new Camera(id, view);
            curve.entities.put(camera, id);
            // slot and startTick are derived from the id and from curve's current frameTick. Both
            // are set before the definition is attached.
            camera.slot = 755061937 * id;
            camera.startTick = curve.frameTick * 1903490745;
            // Attaches the cached definition selected by the signed short read for this record.
            camera.attachTo(
               ClientUtil3.loadCachedDef(loc, 1969103706),
               -1491541196
            );
            // drawSprite is given the packet and camera.position. It runs before applyTo, which
            // places the camera at that position in curve.
            HttpConnector.drawSprite(packet, camera.position, 0, 0, -1606419926);
            camera.applyTo(curve, camera.position, (byte) 16);
            // The mode type is looked up by code among the values from SlotArray.getModes and cast
            // to ModeType before it is set on the camera.
            camera.setModeType(
               (ModeType) StatusCode.findByCode(
                  SlotArray.getModes(1148375399),
                  provided,
                  458013770
               ),
               (byte) 4
            );
            // As with kept entities, the record ends with an update block. Here the second header
            // byte selects how readUpdate decodes it.
            ArrayUtil.readUpdate(camera, packet, ex, (byte) 0);
         }
      }
   }

   /**
    * Decodes one entity's state block, driven by bits of mask. Bit 2 carries an animation change
    * with a delay byte, and bit 1 carries one byte for Camera.applyDelta. When both bits are set,
    * the animation data comes first in the packet. The other applyState methods follow the same
    * steps and differ only in constant arguments and pendingDelay factors.
    */
   static void applyStateA(Camera worldEntity, PacketBuffer2 packet, int mask) {
      if ((mask & 2) != 0) {
         // The animation id and delay byte are both read before any decision, so the packet stays
         // aligned whichever branch runs.
         int readId = packet.readShort(-1949524749);
         int delay = packet.readUByte((byte) 21);
         // The id value 65535 clears the current sequence. It sets -1, resets the frame and timer,
         // and still records the delay.
         if (65535 == readId) {
            AnimationController.setSequence(worldEntity.animController, -1, -941443304);
            worldEntity.animController.resetFrameAndTimer(461909079);
            worldEntity.pendingDelay = -810074297 * delay;
         } else {
            // The definition of the sequence now playing, or null when none is playing.
            AnimationDef def = AnimationController.getSequenceOf(worldEntity.animController, 952142506);
            if (null != def) {
               // Asking for the animation already playing does not restart it from scratch.
               // restartMode 1 resets the frame, timer and delay, restartMode 2 resets only the
               // frame timer, and any other mode leaves playback untouched.
               if (readId == Camera.resolveIndex(worldEntity, (byte) 0)) {
                  int loop = def.restartMode * -1553941237;
                  if (loop == 1) {
                     worldEntity.animController.resetFrameAndTimer(461909079);
                     worldEntity.pendingDelay = -275969367 * delay;
                  }

                  if (2 == loop) {
                     AnimationController.resetFrameTimerOf(worldEntity.animController, 1416724464);
                  }
               } else {
                  // A different animation replaces the current one only when its rotationOffset is
                  // at least the current one's. A request whose value is lower is dropped.
                  AnimationDef nextDef = FrameGroup.loadAnimation(readId, 916621298);
                  if (nextDef.rotationOffset * -1232992871 >= -1232992871 * def.rotationOffset) {
                     AnimationController.setSequence(worldEntity.animController, readId, 826214266);
                     worldEntity.animController.resetFrameAndTimer(461909079);
                     worldEntity.pendingDelay = -810074297 * delay;
                  }
               }
            } else {
               // With nothing playing, any id other than 65535 starts right away, with no
               // comparison.
               AnimationController.setSequence(worldEntity.animController, readId, 826214266);
               worldEntity.animController.resetFrameAndTimer(461909079);
               worldEntity.pendingDelay = -810074297 * delay;
            }
         }
      }

      // Bit 1 reads one unsigned byte and applies it to the entity through applyDelta.
      if ((mask & 1) != 0) {
         int at = packet.readUByte((byte) 0);
         Camera.applyDelta(worldEntity, at, (short) -6057);
      }
   }

   /**
    * Same decoding as applyStateA: bit 2 is the animation change and bit 1 the delta byte. It
    * differs only in constant arguments and in the factors used for pendingDelay.
    */
   static void applyStateB(Camera worldEntity, PacketBuffer2 packet, int mask) {
      if ((mask & 2) != 0) {
         int readId = packet.readShort(-1949524749);
         int delay = packet.readUByte((byte) 59);
         if (65535 == readId) {
            AnimationController.setSequence(worldEntity.animController, -1, -1798730614);
            worldEntity.animController.resetFrameAndTimer(461909079);
            worldEntity.pendingDelay = -810074297 * delay;
         } else {
            AnimationDef def = AnimationController.getSequenceOf(worldEntity.animController, 1870714705);
            if (null != def) {
               if (readId == Camera.resolveIndex(worldEntity, (byte) 0)) {
                  int loop = def.restartMode * -1553941237;
                  if (loop == 1) {
                     worldEntity.animController.resetFrameAndTimer(461909079);
                     worldEntity.pendingDelay = -810074297 * delay;
                  }

                  if (2 == loop) {
                     AnimationController.resetFrameTimerOf(worldEntity.animController, 1251977082);
                  }
               } else {
                  AnimationDef nextDef = FrameGroup.loadAnimation(readId, -1906557084);
                  if (nextDef.rotationOffset * -1232992871 >= -1232992871 * def.rotationOffset) {
                     AnimationController.setSequence(worldEntity.animController, readId, -1472032433);
                     worldEntity.animController.resetFrameAndTimer(461909079);
                     worldEntity.pendingDelay = -404766165 * delay;
                  }
               }
            } else {
               AnimationController.setSequence(worldEntity.animController, readId, -1472032433);
               worldEntity.animController.resetFrameAndTimer(461909079);
               worldEntity.pendingDelay = -404766165 * delay;
            }
         }
      }

      if ((mask & 1) != 0) {
         int at = packet.readUByte((byte) 0);
         Camera.applyDelta(worldEntity, at, (short) 316);
      }
   }

   /**
    * Same decoding as applyStateA and applyStateB, with its own constant arguments and
    * pendingDelay factors.
    */
   static void applyStateC(Camera worldEntity, PacketBuffer2 packet, int mask) {
      if ((mask & 2) != 0) {
         int readId = packet.readShort(-1949524749);
         int delay = packet.readUByte((byte) -58);
         if (65535 == readId) {
            AnimationController.setSequence(worldEntity.animController, -1, -693903617);
            worldEntity.animController.resetFrameAndTimer(461909079);
            worldEntity.pendingDelay = -810074297 * delay;
         } else {
            AnimationDef def = AnimationController.getSequenceOf(worldEntity.animController, -51914944);
            if (null != def) {
               if (readId == Camera.resolveIndex(worldEntity, (byte) 0)) {
                  int loop = def.restartMode * -1553941237;
                  if (loop == 1) {
                     worldEntity.animController.resetFrameAndTimer(461909079);
                     worldEntity.pendingDelay = -1173386847 * delay;
                  }

                  if (2 == loop) {
                     AnimationController.resetFrameTimerOf(worldEntity.animController, -13655653);
                  }
               } else {
                  AnimationDef nextDef = FrameGroup.loadAnimation(readId, -307434231);
                  if (nextDef.rotationOffset * -1232992871 >= -1232992871 * def.rotationOffset) {
                     AnimationController.setSequence(worldEntity.animController, readId, 1707587549);
                     worldEntity.animController.resetFrameAndTimer(461909079);
                     worldEntity.pendingDelay = 76258851 * delay;
                  }
               }
            } else {
               AnimationController.setSequence(worldEntity.animController, readId, 1707587549);
               worldEntity.animController.resetFrameAndTimer(461909079);
               worldEntity.pendingDelay = 76258851 * delay;
            }
         }
      }

      if ((mask & 1) != 0) {
         int at = packet.readUByte((byte) 0);
         Camera.applyDelta(worldEntity, at, (short) -6478);
      }
   }

   /**
    * Same packet layout and steps as updateScene, except that entities are looked up and
    * registered in curve.actors instead of curve.entities, and camera.slot uses a different
    * factor. Kept ids are rebuilt in curve.slotStack in the same way.
    */
   static void updateSceneAlt(CurveHelper curve, PacketBuffer2 packet) {
      int count = packet.readUByte((byte) -5);
      if (count < curve.slotStack.getSize((byte) 89)) {
         for (int i = count; i < curve.slotStack.getSize((byte) 6); i++) {
            int id = IntStack.getChecked(curve.slotStack, i, (byte) 92);
            CurveHelper view = client.worldViews.getViewByIndex(id, (byte) -83);
            if (null != view) {
               for (int j = 0; j < -273927123 * client.playerManager.activeCount; j++) {
                  int value = client.playerManager.activeIndices[j];
                  PlayerManager.removePlayer(
                     client.playerManager,
                     (Actor) view.actorMap.get(value),
                     1610651027
                  );
               }

               WorldViewManager.removeViewStatic(client.worldViews, id, -790075282);
            }

            // The trimmed entity is found in curve.actors. Its view and players are removed first,
            // as in updateScene.
            Camera worldEntity = (Camera) curve.actors.get(id);
            if (worldEntity != null) {
               worldEntity.unlink();
            }
         }
      }

      if (count > curve.slotStack.getSize((byte) 26)) {
         throw new RuntimeException("");
      } else {
         curve.slotStack.clearTo(-1724093109);
         Position pos = new Position();

         for (int idx = 0; idx < count; idx++) {
            int id = IntStack.getChecked(curve.slotStack, idx, (byte) 94);
            // The kept entity for this position is read from curve.actors. Its change code follows
            // in the packet, with the same meaning as in updateScene.
            Camera worldEntity = (Camera) curve.actors.get(id);
            int ex = packet.readUByte((byte) -83);
            if (0 == ex) {
               // entry removed: drop its scene view and unlink it
               CurveHelper view = client.worldViews.getViewByIndex(id, (byte) -51);
               if (null != view) {
                  for (int j = 0; j < -273927123 * client.playerManager.activeCount; j++) {
                     int value = client.playerManager.activeIndices[j];
                     PlayerManager.removePlayer(
                        client.playerManager,
                        (Actor) view.actorMap.get(value),
                        1610651027
                     );
                  }

                  WorldViewManager.removeViewStatic(client.worldViews, id, 202663498);
               }

               if (null != worldEntity) {
                  worldEntity.unlink();
               }
            } else {
               curve.slotStack.push(id, (byte) 93);
               if (1 != ex) {
                  pos.copyFrom(worldEntity.getPosition((byte) 4), -318949387);
                  byte loc = packet.readByteRaw(-1601815521);
                  if (0 != loc) {
                     Position.offsetAll(
                        pos,
                        IntTableData.readOperandByBits(packet, loc, 0, (byte) 31),
                        IntTableData.readOperandByBits(packet, loc, 2, (byte) 21),
                        IntTableData.readOperandByBits(packet, loc, 4, (byte) 125),
                        IntTableData.readOperandByBits(packet, loc, 6, (byte) 119),
                        520903463
                     );
                  }

                  if (2 == ex) {
                     worldEntity.applyTo(curve, pos, (byte) 14);
                  } else {
                     worldEntity.setPositionTo(pos, (byte) 5);
                  }
               }

               int provided = packet.readUByte((byte) -91);
               ArrayUtil.readUpdate(worldEntity, packet, provided, (byte) 0);
            }
         }

         // remaining bits describe newly added entries
         while (packet.offsetFrom(1329156629 * client.packetWriter.payloadSize, 1305712101) > 0) {
            int id = packet.readUShort(486252107);
            int ex = packet.readUByte((byte) 0);
            int loc = ByteBuffer.readShortSignedStatic(packet, (byte) -19);
            int provided = packet.readUByte((byte) 0);
            int mask = packet.readUByte((byte) 4);
            curve.slotStack.push(id, (byte) 93);
            CurveHelper view = WorldViewManager.createViewStatic(
               client.worldViews,
               id,
               8 * (mask >> 4 & 15),
               8 * (mask & 15),
               WorldViewManager.settings.getZoomLevel((byte) 1),
               Mode.OFF,
               (byte) 46
            );
            Camera camera = new Camera(id, view);
            // The new Camera is registered in curve.actors under its id before its definition,
            // position and mode are applied.
            curve.actors.put(camera, id);
            camera.slot = 365941235 * id;
            camera.startTick = curve.frameTick * 1903490745;
            camera.attachTo(
               ClientUtil3.loadCachedDef(loc, 397503496),
               -1346831260
            );
            HttpConnector.drawSprite(packet, camera.position, 0, 0, -1944610683);
            camera.applyTo(curve, camera.position, (byte) 44);
            camera.setModeType(
               (ModeType) StatusCode.findByCode(
                  SlotArray.getModes(1148375399),
                  provided,
                  587292187
               ),
               (byte) 4
            );
            ArrayUtil.readUpdate(camera, packet, ex, (byte) 0);
         }
      }
   }

   /**
    * Fourth variant of the state-block decoder. The mask bits mean the same as in applyStateA, and
    * only the constants and pendingDelay factors differ.
    */
   static void applyStateD(Camera worldEntity, PacketBuffer2 packet, int mask) {
      if ((mask & 2) != 0) {
         int readId = packet.readShort(-1949524749);
         int delay = packet.readUByte((byte) -67);
         if (65535 == readId) {
            AnimationController.setSequence(worldEntity.animController, -1, -1076305804);
            worldEntity.animController.resetFrameAndTimer(461909079);
            worldEntity.pendingDelay = 1628602387 * delay;
         } else {
            AnimationDef def = AnimationController.getSequenceOf(worldEntity.animController, -925575028);
            if (null != def) {
               if (readId == Camera.resolveIndex(worldEntity, (byte) 0)) {
                  int loop = def.restartMode * -1553941237;
                  if (loop == 1) {
                     worldEntity.animController.resetFrameAndTimer(461909079);
                     worldEntity.pendingDelay = -810074297 * delay;
                  }

                  if (2 == loop) {
                     AnimationController.resetFrameTimerOf(worldEntity.animController, 906867074);
                  }
               } else {
                  AnimationDef nextDef = FrameGroup.loadAnimation(readId, 1033109668);
                  if (nextDef.rotationOffset * -1232992871 >= -1232992871 * def.rotationOffset) {
                     AnimationController.setSequence(worldEntity.animController, readId, -1264573544);
                     worldEntity.animController.resetFrameAndTimer(461909079);
                     worldEntity.pendingDelay = -729477213 * delay;
                  }
               }
            } else {
               AnimationController.setSequence(worldEntity.animController, readId, -1264573544);
               worldEntity.animController.resetFrameAndTimer(461909079);
               worldEntity.pendingDelay = -729477213 * delay;
            }
         }
      }

      if ((mask & 1) != 0) {
         int at = packet.readUByte((byte) 0);
         Camera.applyDelta(worldEntity, at, (short) 4793);
      }
   }

   /**
    * Copies the area volume and UI scale from WorldViewManager.settings into
    * ConnectionHolder.soundLevels in a single setAreaLevel call.
    */
   static final void stopAll(int dummy) {
      try {
         ConnectionHolder.soundLevels
            .setAreaLevel(
               WorldViewManager.settings.getAreaVolume(2143209424),
               GameSettings.getUiScaleStatic(WorldViewManager.settings, 465869533),
               -1665949775
            );
      } catch (RuntimeException e) {
         // Any RuntimeException from the settings reads or setAreaLevel is passed to
         // ErrorHelper.wrapException with this fixed tag, and the result is rethrown.
         throw ErrorHelper.wrapException(e, "cu.gt(" + ')');
      }
   }

   /**
    * Runs one widget-setting opcode against the int and object script stacks. It returns 1 when
    * the opcode was handled and 2 when it is not one of these, in which case nothing is consumed.
    * Most handled paths refuse a check of 3 or more with IllegalStateException.
    */
   static int executeScriptOp(
      int opcode,
      DefinitionCache layout,
      boolean fetchCached,
      byte check
   ) {
      // Any RuntimeException from a branch below is passed to ErrorHelper.wrapException, including
      // the IllegalStateException thrown for check, and the wrapped result is rethrown.
      try {
         Widget2 item1;
         // Codes of 2000 and above name their target widget explicitly. The widget id is taken
         // from the int stack and looked up in the interface cache.
         if (opcode >= 2000) {
            if (check >= 3) {
               throw new IllegalStateException();
            }

            // Subtracting 1000 maps the explicit-target form onto the same handler. For example,
            // 2101 on widget id 7 runs the 1101 branch against cache entry 7.
            opcode -= 1000;
            int id = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
            item1 = InterfaceCache.cache.getEntry(id, (byte) -12);
         } else if (fetchCached) {
            if (check >= 3) {
               throw new IllegalStateException();
            }

            // Without an explicit target, fetchCached chooses between the cached scope widget and
            // the active widget.
            item1 = ScriptHelper.cachedScope;
         } else {
            item1 = ScriptStack.activeWidget;
         }

         if (opcode == 1100) {
            if (check >= 3) {
               throw new IllegalStateException();
            }

            // Takes two int arguments, horizontal then vertical scroll. The first is the deeper
            // entry on the stack.
            StackPointer.intStackSize -= 925609778;
            int scrollLeft = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
            int opcode2 = ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127];
            // Type 12 widgets hand scrolling to their text editor. If no editor exists, the
            // arguments are still consumed and 1 is returned with nothing changed.
            if (1404198381 * item1.type == 12) {
               if (check >= 3) {
                  throw new IllegalStateException();
               }

               TextEditor haystack = Widget2.getTextEditor(item1, -1490859162);
               if (haystack == null) {
                  return 1;
               }

               if (check >= 3) {
                  throw new IllegalStateException();
               }

               if (haystack.setScrollPosition(scrollLeft, opcode2, -215392135)) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  } else {
                     return 1;
                  }
               } else {
                  return 1;
               }
            } else {
               // Other widgets clamp scrollX to scrollWidth minus width and then to zero. For
               // example, scrollWidth 300, width 100 and a request of 250 give 200, and a request
               // of -5 gives 0.
               item1.scrollX = 410401859 * scrollLeft;
               if (item1.scrollX * 590540907
                  > 879314393 * item1.scrollWidth - -1223437005 * item1.width) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  // When scrollWidth is smaller than width, this upper limit is negative. The zero
                  // check below then brings scrollX back to 0, so scrollWidth 50 and width 100
                  // always give 0.
                  item1.scrollX = item1.scrollWidth * -302898229 - item1.width * -1649754023;
               }

               if (590540907 * item1.scrollX < 0) {
                  item1.scrollX = 0;
               }

               // scrollY is clamped the same way, first to scrollHeight minus height and then to
               // zero.
               item1.scrollY = -1143292511 * opcode2;
               if (9463393 * item1.scrollY
                  > 235919357 * item1.scrollHeight - 124430729 * item1.height) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  item1.scrollY = 1188994845 * item1.scrollHeight - item1.height * -622279639;
               }

               if (item1.scrollY * 9463393 < 0) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  item1.scrollY = 0;
               }

               return 1;
            }
         } else if (1101 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               // Opcodes 1101 to 1107 each take one int and store it in a single field. Flags such
               // as hidden and wrapText are true only for exactly 1, so 2 or -1 counts as false.
               item1.color = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] * -1472248907;
               return 1;
            }
         } else if (opcode == 1102) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.hidden = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1;
               return 1;
            }
         } else if (1103 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.fontId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] * 1658809767;
               return 1;
            }
         } else if (opcode == 1104) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.spriteId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] * -2082490013;
               return 1;
            }
         } else if (1105 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.colorA = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] * -1277215969;
               return 1;
            }
         } else if (1106 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.colorB = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] * -298869581;
               return 1;
            }
         } else if (opcode == 1107) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.wrapText = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1;
               return 1;
            }
         } else if (1108 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               // fontMode is always set to the same fixed value before textAlign is taken from the
               // stack.
               item1.fontMode = -1800825853;
               item1.textAlign = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] * 340962923;
               return 1;
            }
         } else if (opcode == 1109) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               // Takes six ints, which fill clipX, clipY, clipW, clipH, clipD and clipE in that
               // order, with the deepest entry first.
               StackPointer.intStackSize -= -1518137962;
               item1.clipX = 1016596669 * ScriptStack.intStack[StackPointer.intStackSize * -776631127];
               item1.clipY = -139613485 * ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
               item1.clipW = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 2] * 689088879;
               item1.clipH = ScriptStack.intStack[3 + -776631127 * StackPointer.intStackSize] * -455174001;
               item1.clipD = ScriptStack.intStack[4 + -776631127 * StackPointer.intStackSize] * 496517315;
               item1.clipE = -964578897 * ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 5];
               return 1;
            }
         } else if (1110 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               int variant = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                  * -776631127];
               // Setting the animation that is already assigned does nothing, so a script can
               // repeat this opcode every tick without restarting the animation. A new id resets
               // animFrame and animTick to 0.
               if (item1.animationId * -1754977669 != variant) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  item1.animationId = variant * 968762547;
                  item1.animFrame = 0;
                  item1.animTick = 0;
               }

               return 1;
            }
         } else if (opcode == 1111) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.dragEnabled = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                     * -776631127]
                  == 1;
               return 1;
            }
         } else if (1112 == opcode) {
            // The string is taken from the object stack, not the int stack.
            String item = (String) ScriptStack.objectStack
               [(Counter.objectStackSize -= -211521517) * -836183525];
            if (12 == item1.type * 1404198381) {
               if (check >= 3) {
                  throw new IllegalStateException();
               }

               TextEditor s = Widget2.getTextEditor(item1, -1623913455);
               if (s != null) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  // On a type 12 widget whose editor is capturing, the text goes to the editor and
                  // textValue is left as it was. In every other case the string ends up in
                  // textValue.
                  if (s.isCapturing(-2112859411)) {
                     if (check >= 3) {
                        throw new IllegalStateException();
                     }

                     s.setText(item, -300527548);
                     return 1;
                  }
               }

               item1.textValue = item;
            } else if (!item.equals(item1.textValue)) {
               item1.textValue = item;
            }

            return 1;
         } else if (1113 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.modelId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                     * -776631127]
                  * -57339867;
               // A text editor's layout depends on this id, so the layout of a type 12 widget's
               // editor is invalidated after the change.
               if (12 == 1404198381 * item1.type) {
                  TextEditor s = Widget2.getTextEditor(item1, -1733517326);
                  if (s != null) {
                     TextEditor.invalidateLayout(s, -984124514);
                  }
               }

               return 1;
            }
         } else if (1114 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               // Takes three ints: two margins and a width hint.
               StackPointer.intStackSize -= -759068981;
               // For a type 12 widget these go to its editor. When the editor is missing, the
               // three values are consumed and dropped.
               if (item1.type * 1404198381 == 12) {
                  TextEditor haystack = Widget2.getTextEditor(item1, -1542167732);
                  if (null != haystack) {
                     if (check >= 3) {
                        throw new IllegalStateException();
                     }

                     TextEditor.setMargins(
                        haystack,
                        ScriptStack.intStack[StackPointer.intStackSize * -776631127],
                        ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize],
                        -942324028
                     );
                     haystack.setWidthHint(
                        ScriptStack.intStack[2 + StackPointer.intStackSize * -776631127],
                        1614495542
                     );
                  }
               } else {
                  item1.marginX = ScriptStack.intStack[-776631127 * StackPointer.intStackSize] * -272676575;
                  item1.marginY = 2097134267 * ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
                  item1.widthHint = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 2] * -1709219775;
               }

               return 1;
            }
         } else if (opcode == 1115) {
            boolean enabled = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                  * -776631127]
               == 1;
            // Only enabling is refused at check 3 or more. Disabling is always applied.
            if (enabled && check >= 3) {
               throw new IllegalStateException();
            }

            item1.inputEnabled = enabled;
            return 1;
         } else if (1116 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.layerOrder = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                     * -776631127]
                  * -2019917881;
               return 1;
            }
         } else if (1117 == opcode) {
            // 1117 sets layerBias without any comparison with check.
            item1.layerBias = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] * 468598969;
            return 1;
         } else if (opcode == 1118) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.dropShadow = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                     * -776631127]
                  == 1;
               return 1;
            }
         } else if (1119 == opcode) {
            boolean outline = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1;
            // As with 1115, only turning the outline on is compared with check.
            if (outline && check >= 3) {
               throw new IllegalStateException();
            }

            item1.outline = outline;
            return 1;
         } else if (1120 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               // Takes two ints, the new scrollWidth and scrollHeight.
               StackPointer.intStackSize -= 925609778;
               item1.scrollWidth = ScriptStack.intStack[-776631127 * StackPointer.intStackSize]
                  * -1601508759;
               item1.scrollHeight = -348242603 * ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127];
               // A type 0 widget also has its layout recomputed by drawEntity against its sibling
               // list, so children see the new scroll extents.
               if (1404198381 * item1.type == 0) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  Widget2[] haystack;
                  // An index of -1 takes the siblings from the top-level cache list selected by
                  // the upper 16 bits of the widget id. Otherwise the siblings are the children of
                  // the groupId entry.
                  if (item1.index * -2140649577 == -1) {
                     if (check >= 3) {
                        throw new IllegalStateException();
                     }

                     haystack =
                        InterfaceCache.cache.entries[
                           item1.id * 1461045985 >> 16
                        ];
                  } else {
                     haystack = InterfaceCache.cache.getEntry(
                           694320263 * item1.groupId, (byte) -93
                        )
                        .children;
                  }

                  ComponentCanvas.drawEntity(
                     haystack,
                     item1,
                     false,
                     InterfaceCache.cache,
                     client.uiRoot,
                     1387931102
                  );
               }

               return 1;
            }
         } else if (opcode == 1121) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               // Sends an interface action for the widget's id and index, then marks the widget as
               // pending in the interface cache.
               ActionType.sendInterfaceAction(
                  1461045985 * item1.id,
                  -2140649577 * item1.index,
                  (byte) -108
               );
               NodeTable.setPendingStatic(
                  InterfaceCache.cache, item1, (byte) -112
               );
               return 1;
            }
         } else if (opcode == 1122) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.lineGap = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                     * -776631127]
                  * 759334455;
               return 1;
            }
         } else if (opcode == 1123) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.spacing = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                     * -776631127]
                  * 1919849361;
               return 1;
            }
         } else if (1124 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.radius = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                     * -776631127]
                  * -841553359;
               return 1;
            }
         } else if (1125 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               int opcode2 = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                  * -776631127];
               // The int is looked up as a Priority code. An unknown code leaves the widget's
               // priority unchanged, but the argument is still consumed.
               Priority states = (Priority) StatusCode.findByCode(
                  SceneState.getStates(803950911), opcode2, 262979246
               );
               if (null != states) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  item1.priority = states;
               }

               return 1;
            }
         } else if (1126 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               boolean active = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                     * -776631127]
                  == 1;
               item1.interactive = active;
               return 1;
            }
         } else if (1127 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               item1.focusable = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                     * -776631127]
                  == 1;
               return 1;
            }
         } else if (opcode == 1129) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               // 1129 sets label from a string taken from the object stack.
               item1.label = (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
               return 1;
            }
         } else if (1130 == opcode) {
            // No check comparison applies here. The second argument is always an empty string.
            item1.setAction(
               (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525],
               "",
               CollationStrength.DEFAULT,
               MoveMode.getClientStamp((byte) 8)
            );
            return 1;
         } else if (1131 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               // Takes two ints, width and height, which are passed to setSize.
               StackPointer.intStackSize -= 925609778;
               item1.setSize(
                  ScriptStack.intStack[-776631127 * StackPointer.intStackSize],
                  ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1],
                  -1639598140
               );
               return 1;
            }
         } else if (opcode == 1132) {
            // Takes one string from the object stack and one int from the int stack. Java
            // evaluates arguments left to right, so the string is taken first.
            item1.setTextAt(
               (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525],
               ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                  * -776631127],
               -1257377898
            );
            return 1;
         } else if (opcode == 1133) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               // 1133, 1134 and 1136 each take one int and write it into the widget's style as
               // coordZ, coordY or coordX. If getStyle returns null, the int is still consumed.
               StackPointer.intStackSize -= -1684678759;
               StreamHelper item = item1.getStyle(433557637);
               if (null != item) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  item.coordZ =
                     ScriptStack.intStack[StackPointer.intStackSize * -776631127]
                        * -437058265;
               }

               return 1;
            }
         } else if (opcode == 1134) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               StackPointer.intStackSize -= -1684678759;
               StreamHelper item = item1.getStyle(1480955805);
               if (null != item) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  item.coordY =
                     171528145 * ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
               }

               return 1;
            }
         } else if (1135 == opcode) {
            // The placeholder string is consumed whether or not the widget has a text editor. It
            // is stored only when an editor exists.
            Counter.objectStackSize -= -211521517;
            if (null != Widget2.getTextEditor(item1, -1666728989)) {
               if (check >= 3) {
                  throw new IllegalStateException();
               }

               item1.placeholderText =
                  (String)ScriptStack.objectStack[-836183525 * Counter.objectStackSize];
            }

            return 1;
         } else if (1136 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               StackPointer.intStackSize -= -1684678759;
               StreamHelper item = item1.getStyle(1079272719);
               if (null != item) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  item.coordX = ScriptStack.intStack[-776631127 * StackPointer.intStackSize] * 699852069;
               }

               return 1;
            }
         } else if (opcode == 1137) {
            // 1137 is compared with check only when an editor exists. A widget without an editor
            // simply drops the argument.
            StackPointer.intStackSize -= -1684678759;
            TextEditor editor = Widget2.getTextEditor(item1, -1139226057);
            if (editor != null) {
               if (check >= 3) {
                  throw new IllegalStateException();
               }

               if (editor.setCursorIndex(
                     ScriptStack.intStack[StackPointer.intStackSize * -776631127], (byte) 126
                  )
                  && check >= 3) {
                  throw new IllegalStateException();
               }
            }

            return 1;
         } else if (opcode == 1138) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               StackPointer.intStackSize -= -1684678759;
               TextEditor editor = Widget2.getTextEditor(item1, -1250024763);
               if (editor != null) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  if (editor.setMaxLength(
                        ScriptStack.intStack[StackPointer.intStackSize * -776631127], (byte) 124
                     )
                     && check >= 3) {
                     throw new IllegalStateException();
                  }
               }

               return 1;
            }
         } else if (opcode == 1139) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               StackPointer.intStackSize -= -1684678759;
               TextEditor s = Widget2.getTextEditor(item1, -756682881);
               if (null != s) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  if (s.deleteAtB(
                        ScriptStack.intStack[-776631127 * StackPointer.intStackSize]
                     )
                     && check >= 3) {
                     throw new IllegalStateException();
                  }
               }

               return 1;
            }
         } else if (opcode == 1140) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               boolean focused = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                     * -776631127]
                  == 1;
               // Focus is cleared before the editor is examined. A widget regains focus only if
               // its editor accepts setActive with a true argument.
               client.focusTracker.clear(-960124588);
               TextEditor editor = Widget2.getTextEditor(item1, -1198421969);
               if (null != editor) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  if (editor.setActive(focused, 2002586330) && focused) {
                     if (check >= 3) {
                        throw new IllegalStateException();
                     }

                     client.focusTracker.focus(item1, 114546440);
                  }
               }

               return 1;
            }
         } else if (opcode == 1141) {
            boolean editable = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                  * -776631127]
               == 1;
            if (editable && check >= 3) {
               throw new IllegalStateException();
            }

            // Making a widget non-editable while it holds focus clears the focus first, so focus
            // is never left on a widget that cannot be edited.
            if (!editable && client.focusTracker.getFocusedWidget(804468052) == item1) {
               if (check >= 3) {
                  throw new IllegalStateException();
               }

               client.focusTracker.clear(-1303066008);
            }

            TextEditor s = Widget2.getTextEditor(item1, -1184278282);
            if (null != s) {
               // The editor's own editable flag is set even when the widget did not hold focus.
               s.setEditableFlag(editable, -869441037);
            }

            return 1;
         } else if (1142 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               StackPointer.intStackSize -= 925609778;
               TextEditor editor = Widget2.getTextEditor(item1, -1331814710);
               if (null != editor) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  if (editor.setSelection(
                        ScriptStack.intStack[-776631127 * StackPointer.intStackSize],
                        ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127],
                        (byte) -65
                     )
                     && check >= 3) {
                     throw new IllegalStateException();
                  }
               }

               return 1;
            }
         } else if (opcode == 1143) {
            StackPointer.intStackSize -= -1684678759;
            TextEditor editor = Widget2.getTextEditor(item1, -1059187441);
            if (editor != null) {
               if (check >= 3) {
                  throw new IllegalStateException();
               }

               // The single argument is passed as both ends of the selection, so the selection's
               // start and end are the same position.
               if (editor.setSelection(
                  ScriptStack.intStack[StackPointer.intStackSize * -776631127],
                  ScriptStack.intStack[StackPointer.intStackSize * -776631127],
                  (byte) -47
               )) {
               }
            }

            return 1;
         } else if (1144 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               StackPointer.intStackSize -= -1684678759;
               TextEditor editor = Widget2.getTextEditor(item1, -963645206);
               if (editor != null) {
                  // 1144 and 1145 set the editor's text and selection colours without any second
                  // check.
                  editor.setTextColor(ScriptStack.intStack[-776631127 * StackPointer.intStackSize], (byte) 71);
               }

               return 1;
            }
         } else if (opcode == 1145) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               StackPointer.intStackSize -= -1684678759;
               TextEditor editor = Widget2.getTextEditor(item1, -1042335482);
               if (null != editor) {
                  editor.setSelectionColor(ScriptStack.intStack[-776631127 * StackPointer.intStackSize], 1696215992);
               }

               return 1;
            }
         } else if (opcode == 1146) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               StackPointer.intStackSize -= -1684678759;
               TextEditor editor = Widget2.getTextEditor(item1, -1283387706);
               if (null != editor) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  editor.setCursorColor(ScriptStack.intStack[StackPointer.intStackSize * -776631127], 454796407);
               }

               return 1;
            }
         } else if (opcode == 1147) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               StackPointer.intStackSize -= -1684678759;
               TextEditor editor = Widget2.getTextEditor(item1, -1146190688);
               if (editor != null) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  TextEditor.setCursorWidth(
                     editor,
                     ScriptStack.intStack[-776631127 * StackPointer.intStackSize],
                     -1516753832
                  );
               }

               return 1;
            }
         } else if (opcode == 1148) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               StackPointer.intStackSize -= 925609778;
               ByteSource slot = item1.getTextSlot(-1587502902);
               if (slot != null) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  slot.setRange(
                     ScriptStack.intStack[-776631127 * StackPointer.intStackSize],
                     ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1],
                     (byte) 60
                  );
               }

               return 1;
            }
         } else if (opcode == 1149) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               StackPointer.intStackSize -= 925609778;
               ByteSource slot = item1.getTextSlot(-999092036);
               if (null != slot) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  // The first int is cast to char, so only its low 16 bits reach setCharRange. For
                  // example, 0x10041 becomes 'A'.
                  slot.setCharRange(
                     (char)ScriptStack.intStack[-776631127 * StackPointer.intStackSize],
                     ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127],
                     -1204933043
                  );
               }

               return 1;
            }
         } else if (1150 == opcode) {
            // 1150 passes one string to setName without any comparison with check.
            item1.setName(
               (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525],
               CollationStrength.DEFAULT,
               (byte) -90
            );
            return 1;
         } else if (opcode == 1151) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               // Takes three strings: the text, the URL and the options, with the text deepest on
               // the stack.
               Counter.objectStackSize -= -634564551;
               String text = (String) ScriptStack.objectStack[-836183525 * Counter.objectStackSize];
               String url = (String) ScriptStack.objectStack[1 + -836183525 * Counter.objectStackSize];
               String options = (String) ScriptStack.objectStack
                  [-836183525 * Counter.objectStackSize + 2];
               // Placeholder values. A user id or user hash of -1 means the value is absent, and
               // an empty device id means the same.
               long userId = MoveMode.getClientStamp((byte) 8);
               long userHash = NameEntry.currentTime((byte) 1);
               String deviceId = Identity.get(-1117950881).formatDeviceId(
                  Identity.get(-23318258).accountId * -2048773107, -1938580588
               );
               // Only values that are present replace their placeholders. For example, with user
               // id 42, "id=%userid%" becomes "id=42". With a user id of -1 the placeholder text
               // stays as it is.
               if (userId != -1L) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  text = text.replaceAll("%userid%", Long.toString(userId));
               }

               if (-1L != userHash) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  text = text.replaceAll("%userhash%", Long.toString(userHash));
               }

               if (!deviceId.isEmpty()) {
                  text = text.replaceAll("%deviceid%", deviceId);
               }

               // setDialog always receives the user hash as a string, even when it is -1, in which
               // case it gets "-1".
               item1.setDialog(
                  text, url, options, deviceId, Long.toString(userHash), CollationStrength.DEFAULT, -566809948
               );
               return 1;
            }
         } else if (1152 == opcode) {
            if (check >= 3) {
               throw new IllegalStateException();
            } else {
               // Only type 11 widgets are accepted. Any other type throws a RuntimeException,
               // which the catch below wraps.
               if (11 == item1.type * 1404198381) {
                  if (check >= 3) {
                     throw new IllegalStateException();
                  }

                  Label label = item1.getLabel(794992659);
                  boolean matches;
                  if (null != label) {
                     if (check >= 3) {
                        throw new IllegalStateException();
                     }

                     // matches is true only when the label exists, has a value, and that value's
                     // code matches an entry in the default context.
                     if (label.hasValue((byte) 3)) {
                        if (check >= 3) {
                           throw new IllegalStateException();
                        }

                        matches = ScriptEntry.matchesEntry(
                           LoadingScreen.getDefaultContext((byte) 2),
                           label.getValueCode((short) -15950),
                           -2032933431
                        );
                     } else {
                        matches = false;
                     }
                  } else {
                     matches = false;
                  }

                  // Pushes the result as 1 or 0 onto the int stack for the script to read.
                  ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
                        * -776631127
                     - 1] = matches ? 1 : 0;
                  return 1;
               } else {
                  throw new RuntimeException();
               }
            }
         } else {
            // Unknown opcodes return 2 so the caller can try another handler. Any explicit widget
            // id for a code of 2000 or above has already been taken from the stack.
            return 2;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cu.au(" + ')');
      }
   }

   /**
    * Read-only widget queries. Codes 1500 to 1506 each push one int describing the selected widget
    * and return 1. Any other code returns 2 and leaves both stacks untouched. Failures are wrapped
    * in the same way as in executeScriptOp.
    */
   static int executeScriptOpAlt(int wait, DefinitionCache ctx, boolean animate, int check) {
      try {
         // animate chooses cachedScope over activeWidget, matching the fetchCached choice in
         // executeScriptOp.
         Widget2 item = animate ? ScriptHelper.cachedScope : ScriptStack.activeWidget;
         if (1500 == wait) {
            // 1500 to 1503 push the widget's x, y, width and height, with no comparison with
            // check.
            ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -450643537 * item.x;
            return 1;
         } else if (1501 == wait) {
            ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 214412161 * item.y;
            return 1;
         } else if (1502 == wait) {
            ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1223437005 * item.width;
            return 1;
         } else if (1503 == wait) {
            ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 124430729 * item.height;
            return 1;
         } else if (wait == 1504) {
            // One specific check value makes codes 1504 to 1506 throw IllegalStateException.
            if (check == -1713247771) {
               throw new IllegalStateException();
            } else {
               // Pushes 1 when hiddenState is set and 0 otherwise.
               ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = item.hiddenState ? 1 : 0;
               return 1;
            }
         } else if (wait == 1505) {
            if (check == -1713247771) {
               throw new IllegalStateException();
            } else {
               // Pushes the widget's group id as stored, which may be -1.
               ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 694320263 * item.groupId;
               return 1;
            }
         } else if (wait == 1506) {
            if (check == -1713247771) {
               throw new IllegalStateException();
            } else {
               int result = item.groupId * 694320263;
               // A widget with no group id searches interfaceParents for the entry whose key
               // equals the upper 16 bits of its packed id. The first match supplies its hash,
               // cast to int. With no match, -1 is pushed.
               if (result == -1) {
                  if (check == -1713247771) {
                     throw new IllegalStateException();
                  }

                  NodeTable controller = InterfaceCache.cache;

                  // The first entry whose interfaceId equals the top 16 bits of the widget id
                  // wins, and the loop ends there. For example, id 0x00050003 is compared with 5.
                  for (EntityDef entry = (EntityDef)controller.interfaceParents.first();
                     null != entry;
                     entry = (EntityDef)controller.interfaceParents.next()
                  ) {
                     if (check == -1713247771) {
                        throw new IllegalStateException();
                     }

                     if (-1786860027 * entry.interfaceId == 1461045985 * item.id >> 16) {
                        if (check == -1713247771) {
                           throw new IllegalStateException();
                        }

                        // The entry's hash is narrowed to int, so only its low 32 bits are pushed.
                        result = (int)entry.hash;
                        break;
                     }
                  }
               }

               // Pushes either the group id, the parent hash found above, or -1 when the search
               // finds nothing.
               ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
                     * -776631127
                  - 1] = result;
               return 1;
            }
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         // RuntimeExceptions from the queries above are wrapped by ErrorHelper.wrapException with
         // a fixed tag and rethrown.
         throw ErrorHelper.wrapException(e, "cu.ad(" + ')');
      }
   }
}
