/*
 * Holds a sortKey comparator and several client-state helpers. The comparator orders Component2
 * entries by sortKey alone through compareStatic and compareInstance, with reversed choosing the
 * direction. readString decodes a length-prefixed Huffman string from a ByteBuffer. setVarbit
 * writes a bit range into the shared index table. resetSession returns client, packet-writer,
 * widget, interface and scene state to starting values and ends with a notification. The several
 * equals-style methods all reduce to Object identity.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public class SessionComparator implements Comparator {

   static final int SESSION_LEVEL = 21;
   final boolean reversed;
   static final int SESSION_FLAG = 1;
   static final int SESSION_LIMIT = 16;
   static StoreContext sharedStore;
   // The preference directory FileStore.open is given; none is chosen in this tree (FileStore takes null as its root).
   static final PreferenceDirectory shared = new PreferenceDirectory();

   /**
    * When reversed is true, the result is the first key minus the second, which gives ascending
    * order; otherwise it is the reverse. With reversed set, a guard of zero or more throws, and
    * compare passes -33.
    */
   public static int compareStatic(SessionComparator comparator, Component2 first, Component2 second, byte guard) {
      if(comparator == null) {
         return comparator.compareInstance(first, first, guard);
      }

      try {
         int result;
         if(comparator.reversed) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            result = first.sortKey * -981389945 - second.sortKey * -981389945;
         } else {
            result = second.sortKey * -981389945 - first.sortKey * -981389945;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "es.ak(" + ')');
      }
   }

   public SessionComparator(boolean reversed) {
      this.reversed = reversed;
   }

   /**
    * The length is a smart value. If it exceeds maxLength and guard is not -1684678759, an
    * IllegalStateException is raised, and the inner catch turns it into the fixed fallback string;
    * any other decode failure also returns that string instead of throwing.
    */
   static String readString(ByteBuffer buffer, int maxLength, int guard) {
      try {
         try {
            int length = buffer.readSmartU((byte) 11);
            if(length > maxLength) {
               if(guard != -1684678759) {
                  throw new IllegalStateException();
               }

               length = maxLength;
            }

            byte[] bytes = new byte[length];
            // Advances the offset by the count the Huffman decoder returns, not by length, and
            // then hands the decoded bytes to decodeCp1252String.
            buffer.offset += HuffmanCodec.decodeStatic(EntityAnimator.huffman, buffer.data, buffer.offset * -661977895, bytes, 0, length, -1601279515) * 228932457;
            return MapElementDefinition.decodeCp1252String(bytes, 0, length, -1550704679);
         } catch (Exception e) {
            return "Cabbage";
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "es.az(" + ')');
      }
   }

   /**
    * Delegates to lookupString on the holder's lookup, passing fallback through.
    */
   public static String formatText(ItemDefinition holder, int id, String fallback) {
      return PairBlock.lookupString(holder.lookup, id, fallback, -2115410796);
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         return compareStatic(this, (Component2)first, (Component2)second, (byte)-33);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "es.compare(" + ')');
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "es.equals(" + ')');
      }
   }

   /**
    * Overwrites the predicate at slot; an index outside the array throws
    * ArrayIndexOutOfBoundsException.
    */
   public static void setSlot(Access access, CharPredicate predicate, int slot) {
      access.predicates[slot] = predicate;
   }

   public boolean matches(Object other) {
      return super.equals(other);
   }

   /**
    * Looks up the varbit definition for its index, low bit and high bit, and takes the mask from
    * powersOfTwo at high minus low. A value below 0 or above that mask is stored as 0. The mask is
    * then shifted to the low bit, those bits are cleared and the shifted value is written in, and
    * bits outside the mask are kept. Finally the slot is marked dirty.
    */
   public static void setVarbit(int varbitId, int value, int guard) {
      try {
         Engine varbit = Widget2.locate(varbitId, 1425659899);
         int index = varbit.index * 2041933517;
         int shift = varbit.lowBit * 316985927;
         int bitCount = -384013537 * varbit.highBit;
         int mask = PackedBitSet.powersOfTwo[bitCount - shift];
         if(value < 0 || value > mask) {
            value = 0;
         }

         mask <<= shift;
         SortableEntry.indexTable[index] = SortableEntry.indexTable[index] & ~mask | value << shift & mask;
         client.markSlotDirty(index);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "es.az(" + ')');
      }
   }

   /**
    * A guard of -761713741 makes this method throw or return at several points, leaving the state
    * only partly reset.
    */
   static void resetSession(int guard) {
      try {
         client.sessionToken = 7204152881265977L;
         // The scene cache cursor is rewound only when a cache exists.
         if(MapRegion3.sceneCache != null) {
            if(guard == -761713741) {
               throw new IllegalStateException();
            }

            MapRegion3.sceneCache.cursor = 0;
         }

         CollisionMap3.enabled = true;
         client.pendingReload = true;
         client.sessionKey = 6367152160194799937L;
         StatBuffer.initHelper((byte) -115);
         // Clears the packet writer, then zeroes its buffer offset, target, packet-type history
         // and counters.
         client.packetWriter.clearState(-883105296);
         client.packetWriter.mode = 0;
         client.packetWriter.buffer.offset = 0;
         client.packetWriter.target = null;
         client.packetWriter.packetType = null;
         client.packetWriter.lastPacketType = null;
         client.packetWriter.secondLastPacketType = null;
         client.packetWriter.count = 0;
         client.packetWriter.index = 0;
         client.pendingSlot = 0;
         client.chatText = "";
         client.activeTab = 0;
         LocationDef.clearTypeStatic(client.target, (byte) 83);
         client.worldViews.reset((byte) 1);
         MouseInput.clickTicks = 0;
         client.resetView(-1);
         WidgetCache.groups.clear();
         LinkedLookup.clear(WidgetCache.widgets);
         FrameFormat.clearList(WidgetCache.tree);
         WidgetCache.seed = 0;
         client.eventCounter = 0;
         client.menuOpen = false;
         Location.soundQueue.resetSize((short) -109);
         client.scrollY = 0;
         client.mouseButton = 0;
         LocRecord.splatter = null;
         MinimapRenderer.minimapState = 0;
         MinimapRenderer.lastPlane = 177233865;
         client.pendingAction = 0;
         client.pendingActionB = 0;
         client.primaryLevel = ValueLevel.HIGH;
         client.secondaryLevel = ValueLevel.HIGH;
         client.mainPairQueue.reset((byte) 82);
         client.chatScroll = 0;
         LinkedQueue.clearQueue(client.eventQueue);
         client.secondaryPairQueue.reset(2032872613);
         AsyncLoader2.friendSystem.clearLists(865744554);
         Navigator.reset(1253147664);
         if(null != ItemState.activeItem) {
            if(guard == -761713741) {
               return;
            }

            ItemState.activeItem.clearSlot(735758763);
         }

         client.nextWidgetId = -1515799147;
         // Clears the interface group named by stateCounter only when that value is not -1.
         if(243771749 * InterfaceCache.cache.stateCounter != -1) {
            if(guard == -761713741) {
               throw new IllegalStateException();
            }

            ArchiveCache.clearGroupOf(InterfaceCache.cache, 243771749 * InterfaceCache.cache.stateCounter, (byte) 58);
         }

         EntityDef entity;
         // Each entity is removed from the registry while the list is still populated. resetState
         // has to come after this loop.
         for(entity = (EntityDef)InterfaceCache.cache.interfaceParents.first(); null != entity; entity = (EntityDef)InterfaceCache.cache.interfaceParents.next()) {
            if(guard == -761713741) {
               return;
            }

            LayoutNode.registry.remove(entity, true, InterfaceCache.cache, 1136724696);
         }

         InterfaceCache.cache.resetState(651783488);
         // Resets worldViews a second time, after the interface cache has been reset.
         client.worldViews.reset((byte) 1);
         client.settings.setCamera(null, null, new int[]{0, 0, 0, 0, 0}, 0, -1, 1462745962);

         int slot;
         // For each of the eight slots, clears the text, clears the slot and sets its dirty flag
         // to false.
         for(slot = 0; slot < 8; ++slot) {
            if(guard == -761713741) {
               throw new IllegalStateException();
            }

            client.slotTexts[slot] = null;
            client.clearSlot(slot);
            client.slotDirty[slot] = false;
         }

         Base64.initBuffer(-1937793057);
         client.sceneReady = true;
         // A packet carrying the display mode, canvas width and canvas height is enqueued only
         // when the writer has both a target and a channel.
         if(null != client.packetWriter.getTarget()) {
            if(guard == -761713741) {
               return;
            }

            if(client.packetWriter.channel == null) {
               if(guard == -761713741) {
                  throw new IllegalStateException();
               }
            } else {
               Packet packet = SceneEntry.createBuffer(Opcode.TYPE_42, client.packetWriter.channel, (byte) -64);
               packet.buffer.writeByte(ConnectionHolder.getDisplayMode(-604039437), 187851782);
               ByteBuffer.writeShortStatic(packet.buffer, Applet.canvasWidth * 1505978507, -1305742109);
               ByteBuffer.writeShortStatic(packet.buffer, 2096610047 * Applet.canvasHeight, 550797038);
               client.packetWriter.enqueue(packet, -2020750490);
            }
         }

         StringSplitter.friendsChat = null;
         client.resetInterfaces(-1);
         Layer.guestClanSettings = null;
         Arrays.fill(client.widgetArray, null);
         PacketSender.connection = null;
         client.resetRoutes(-1);
         Arrays.fill(client.secondaryWidgetArray, null);

         // Each of the eight offer slots gets a new GrandExchangeOfferImpl and is then reset.
         for(slot = 0; slot < 8; ++slot) {
            if(guard == -761713741) {
               return;
            }

            client.instancedItems[slot] = new GrandExchangeOfferImpl();
            client.resetOffer(slot);
         }

         ColourPalette.cacheHolder = null;
         client.sceneOffsetX = 0;
         client.sceneOffsetY = 0;
         client.sceneOffsetZ = 0;
         client.sceneScale = 0;
         // The notifier is called last, with true, after all state above is reset.
         ClientHolder.notifier.notify(true, -2114388439);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "es.ad(" + ')');
      }
   }

   int compareInstance(Component2 first, Component2 second, byte guard) {
      try {
         int result;
         if(this.reversed) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            result = first.sortKey * -981389945 - second.sortKey * -981389945;
         } else {
            result = second.sortKey * -981389945 - first.sortKey * -981389945;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "es.ak(" + ')');
      }
   }

   /**
    * For a non-null comparator this uses superEquals; because this class extends Object, that is
    * reference identity, as for equals, matches, sameAs and equalsDefault.
    */
   public static boolean equalsStatic(SessionComparator comparator, Object other) {
      return comparator == null?comparator.equalsDefault(other):comparator.superEquals(other);
   }

   /**
    * Index 0 returns primary; any other index returns secondary.
    */
   public static int getValueAt(ModelKey key, int index) {
      return key == null?key.getDefaultValue(index):(index == 0?2026738091 * key.primary:-1271217717 * key.secondary);
   }

   public boolean sameAs(Object other) {
      return super.equals(other);
   }

   public boolean equalsDefault(Object other) {
      return super.equals(other);
   }

   private boolean superEquals(Object other) {
      return super.equals(other);
   }
}
