/*
 * Holds an RSA modulus and public exponent, each parsed from a system property with a built-in
 * default, together with three static helpers that share no state with each other. sendPacket
 * builds one packet and queues it on client.packetWriter. loadDefinition returns a LookupTable by
 * id through client.lookupCache. applyToScene walks a world view's entity list, queues each
 * qualifying entity for rendering and attaches its started spot animations. The helpers read and
 * write client-wide statics such as client.renderCycle and worldView.tileStamp rather than fields
 * of this class.
 */
package unnamed;

import java.math.BigInteger;

public class RsaHelper {

   static CacheResource interfaceArchive;
   /**
    * RSA modulus, parsed from base 16; it pairs with publicExponent. The setting unnamed.rsa.modulus
    * (and unnamed.rsa.exponent) replaces the pair, e.g. with the stand-in server's own key.
    */
   static final BigInteger modulus = new BigInteger(System.getProperty("unnamed.rsa.modulus", "a7b1ae885e95f7c5ea4e2fcdde65a02ea9e37539818a80e81e923f874a7454426401a58defc93f41f7f1209fac21dcbe31517b3bb090a2ab114c507703c15a454047b103ed22cc16199c820c87a073c6ec3fa0252d2522c53c4f78ed393e065ef5b0ed32aa4fd9f1d37d33589237457b380ecbe58d100e975d539167f318f8f3"), 16);
   static final int BLOCK_BITS = 9;
   static int lastSent;
   /**
    * Upper Y corner of the picking box (PickingUtil.setBoundsFromCorners); stored multiplied.
    */
   static int maxY;
   /**
    * Parsed from base 16 like the modulus, so the default "10001" is 65537; a value set through
    * the property must also be hex.
    */
   static final BigInteger publicExponent = new BigInteger(System.getProperty("unnamed.rsa.exponent", "10001"), 16);


   /**
    * The wire order is third as an int, then one byte, then second and then first as shorts, which
    * is not the parameter order. A reader of this packet must follow the wire order.
    */
   public static void sendPacket(int first, int second, int third, boolean flag, byte check) {
      try {
         Packet packet = SceneEntry.createBuffer(Opcode.TYPE_4, client.packetWriter.channel, (byte)-35);
         packet.buffer.writeInt(third, -652374910);
         // When flag is false the byte is 0; otherwise it carries client.pendingFlags times the
         // constant.
         packet.buffer.writeByte(flag?client.pendingFlags * -942631889:0, -1444815553);
         packet.buffer.writeShort(second, -150440565);
         packet.buffer.writeShort(first, -68735139);
         client.packetWriter.enqueue(packet, -2053308088);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bu.he()");
      }
   }

   /**
    * Returns the cached table for id. On a miss it builds one from DefinitionLoader.defaults,
    * shiftRight12(id) and the archive loaded for id. A table whose isLoaded check fails is
    * returned as null and is not cached, so a later call builds it again; a loaded one is stored
    * under id and reused from then on.
    */
   static LookupTable loadDefinition(int id, int check) {
      try {
         LookupTable table = (LookupTable)client.lookupCache.get(id);
         if(table == null) {
            if(check <= 558796766) {
               throw new IllegalStateException();
            }

            table = new LookupTable(DefinitionLoader.defaults, ArchiveIndex.shiftRight12(id, -1987685408), Archive2.loadArchive(id, -2064520104));
            if(!table.isLoaded((short)189)) {
               return null;
            }

            client.lookupCache.put(table, id);
         }

         return table;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bu.hv()");
      }
   }

   RsaHelper() throws Throwable {
      throw new Error();
   }

   /**
    * Queues for rendering each entity in worldView.entityIds that is non-null and visible, whose
    * definition's owner is flags and passes isValid, and whose tile is walkable. After a
    * successful queue it also attaches each of the entity's spot animations whose start cycle has
    * been reached.
    */
   static final void applyToScene(CurveHelper worldView, SceneFlags flags, int check) {
      try {
         for(int index = 0; index < worldView.entityIds.getSize((byte)-78); ++index) {
            if(check >= 1003509737) {
               throw new IllegalStateException();
            }

            Menu entity = (Menu)worldView.entityMap.get(IntStack.getChecked(worldView.entityIds, index, (byte)12));
            if(null != entity && entity.isVisible(1646425248) && entity.definition.owner == flags && entity.definition.isValid(-1019607204)) {
               int plane = -457350413 * worldView.plane;
               // Local coordinates are turned into tile indices here; the same tile indices
               // address worldView.tileStamp below.
               int tileX = Coordinate.tileFromLocal(-1254596105 * entity.localX, -1684678759);
               int tileY = Coordinate.tileFromLocal(entity.localY * -1009984759, -1684678759);
               if(worldView.isWalkable(tileX, tileY, 1853908949)) {
                  // A single-tile entity centred on its tile is only added once per cycle.
                  if(1 == entity.size * -2106839931) {
                     // Centred means the low 7 bits of each local coordinate are 64, half of a
                     // 128-unit tile. For example, localX 1600 gives 1600 & 127 = 64, so it counts
                     // as centred; 1610 gives 74, so it does not.
                     if((entity.localX * -1254596105 & 127) == 64 && (entity.localY * -1009984759 & 127) == 64) {
                        if(client.renderCycle * 1935543171 == worldView.tileStamp[tileX][tileY]) {
                           continue;
                        }

                        worldView.tileStamp[tileX][tileY] = client.renderCycle * 1935543171;
                     }
                  }

                  boolean unlocked = !entity.definition.locked;
                  // The tag built here from the entity index, its locked state and the world
                  // view's time base is passed both to the entity and to its attached animations.
                  long tag = ClientSettings.computeTag(0, 0, 0, 1, unlocked, entity.index, worldView.timeBase * 1674941469, (byte)39);
                  entity.lastUpdateCycle = client.clientTick * -333254287;
                  int height = ClientUtil2.minSampleCost(worldView, entity.localX * -1254596105, entity.localY * -1009984759, plane, entity.getHeightOffset((byte)49), (byte)2);
                  int offset = entity.size * -1693769408 - 64 + 60;
                  entity.visible = WidgetHelper.isVisibleTarget(entity, (byte)127);
                  // The spot animations are handled only when queueRender returns true. An entity
                  // that is not queued gets no attached animations, and one with a count of zero
                  // skips the iterator.
                  if(worldView.renderer.queueRender(plane, entity.localX * -1254596105, entity.localY * -1009984759, height, offset, entity, entity.orientation * 1559125397, tag, entity.interactable)) {
                     if(entity.spotAnimationCount * -1126782829 == 0) {
                        continue;
                     }

                     client.spotIterator.reset(entity.spotAnimations);

                     for(SpotAnimation2 animation = (SpotAnimation2)client.spotIterator.first(); null != animation; animation = (SpotAnimation2)client.spotIterator.next()) {
                        // Animations whose start cycle lies after the current client cycle are
                        // skipped, so delayed effects appear only from their start cycle on.
                        if(client.cycle * -1675823537 < animation.startCycle * -982125955) {
                           continue;
                        }

                        // An animation that fails the isLoadedFor check gets tag -1 instead of the
                        // entity's tag.
                        long animationTag = SpotAnimation2.isLoadedFor(animation, (byte)-21)?tag:-1L;
                        worldView.renderer.addAttached(plane, entity.localX * -1254596105, entity.localY * -1009984759, height, animation, entity.orientation * 1559125397, animationTag);
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "bu.cm()");
      }

   }
}
