/*
 * Defines four fixed Indexed instances whose four index getters all return the stored id times one
 * constant. It also holds static helpers. One copies the MIDI channel slots into a list. One steps
 * a shared widget seed. One adds a menu entry unless the menu is blocked. One searches a typed
 * array for a value within a clamped range. One writes and queues a packet carrying a name and a
 * value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class Mode3 implements Indexed {

   public static final int START_MARKER = 33;
   public static final int END_MARKER = 34;
   static final int SEPARATOR = 93;
   public static final Mode3 NONE = new Mode3(-1);
   public static final Mode3 FIRST = new Mode3(0);
   public static final Mode3 SECOND = new Mode3(1);
   public static final Mode3 THIRD = new Mode3(2);
   static Thread worker;
   // The game connection kept while the client reconnects (state 40).
   static ByteStream lostStream;
   static ByteStore dataStore;
   final int id;


   Mode3(int id) {
      // The id is stored multiplied by a constant, and every getter multiplies it by another
      // before returning it.
      this.id = id * 1879179693;
   }

   /**
    * Returns a fresh list, so callers may change it without touching MidiManager.channelSlots.
    * Each element is cast to PlaylistEntry, and a wrong type throws a wrapped ClassCastException.
    */
   static ArrayList collectPending(int check) {
      try {
         ArrayList list = new ArrayList();
         Iterator iterator = MidiManager.channelSlots.iterator();

         while(iterator.hasNext()) {
            if(check == 1565433452) {
               throw new IllegalStateException();
            }

            PlaylistEntry entry = (PlaylistEntry)iterator.next();
            list.add(entry);
         }

         return list;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ky.al(" + ')');
      }
   }

   @Override
   public int getIndexChecked(int dummy) {
      try {
         return this.id * -1864824283;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ky.ag(" + ')');
      }
   }

   @Override
   public int getIndexAlt() {
      return this.id * -1864824283;
   }

   @Override
   public int getIndexAlt2() {
      return this.id * -1864824283;
   }

   static int nextIndex(byte dummy) {
      try {
         // Changes the static WidgetCache.seed on every call, so two calls return different
         // values.
         return (WidgetCache.seed -= 1373160227) * 846166901 - 1;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ky.ak(" + ')');
      }
   }

   static final int queueRegionDraw(String option, String target, int type, int first, int second, int third, int fourth, boolean flag, int key, int dummy) {
      try {
         // Returns -1 when the client menu is blocked or the option is not allowed for this key
         // and type. Otherwise it returns whatever StreamUtil.addEntry gives back for the new
         // entry.
         return client.menuBlocked?-1:(!StringVarHandler.canUseMenuOption(key, type, -540505866)?-1:StreamUtil.addEntry(client.menu, option, target, type, first, second, third, fourth, flag, key, 1956687884));
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ky.fl(" + ')');
      }
   }

   @Override
   public int getIndex() {
      return this.id * -1864824283;
   }

   /**
    * Linear search returning the first index in [from, to) that holds value, or -1.
    */
   public static int indexOfValue(IntLongObjArray array, Object value, int from, int to, int check) {
      try {
         if(from < 0) {
            if(check == -776631127) {
               throw new IllegalStateException();
            }

            // A negative from is clamped to 0. A negative to, or one past the size, becomes the
            // size. With size 5, from -3 and to -1, indices 0 to 4 are searched.
            from = 0;
         }

         if(to >= 0) {
            if(check == -776631127) {
               throw new IllegalStateException();
            }

            if(to > array.getSize(678081461)) {
               if(check == -776631127) {
                  throw new IllegalStateException();
               }

               to = array.getSize(212311546);
            }
         } else {
            to = array.getSize(212311546);
         }

         int index;
         if(ArrayKind.INT == array.kind) {
            if(check == -776631127) {
               throw new IllegalStateException();
            }

            int[] ints = array.getIntDataChecked(-2012049492);
            // value must be an Integer here and a Long in the next branch; any other type or null
            // throws, and the exception is wrapped.
            int intValue = ((Integer)value).intValue();

            for(index = from; index < to; ++index) {
               if(check == -776631127) {
                  throw new IllegalStateException();
               }

               if(ints[index] == intValue) {
                  return index;
               }
            }
         } else if(ArrayKind.LONG == array.kind) {
            if(check == -776631127) {
               throw new IllegalStateException();
            }

            long[] longs = IntLongObjArray.getLongDataStatic(array, 1570937139);
            long longValue = ((Long)value).longValue();

            for(int longIndex = from; longIndex < to; ++longIndex) {
               if(check == -776631127) {
                  throw new IllegalStateException();
               }

               if(longValue == longs[longIndex]) {
                  if(check == -776631127) {
                     throw new IllegalStateException();
                  }

                  return longIndex;
               }
            }
         } else {
            Object[] objects = array.getObjData((short)4266);

            for(index = from; index < to; ++index) {
               if(check == -776631127) {
                  throw new IllegalStateException();
               }

               // Identity is tested before equals, so a null value matches the first null slot and
               // null slots are never asked equals.
               if(value == objects[index]) {
                  return index;
               }

               if(check == -776631127) {
                  throw new IllegalStateException();
               }

               if(objects[index] != null) {
                  if(check == -776631127) {
                     throw new IllegalStateException();
                  }

                  if(objects[index].equals(value)) {
                     if(check == -776631127) {
                        throw new IllegalStateException();
                     }

                     return index;
                  }
               }
            }
         }

         return -1;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ky.ag(" + ')');
      }
   }

   static final void sendNamedMessage(String name, int value, int dummy) {
      try {
         Packet packet = SceneEntry.createBuffer(Opcode.TYPE_55, client.packetWriter.channel, (byte)-58);
         // The length byte counts one for the value byte, plus what stringLengthPlusOne returns
         // for the name. It must be written before the value and the C-string that follow.
         packet.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(name, (byte)19) + 1, -2028467939);
         packet.buffer.writeByte(value, 1325718444);
         ByteBuffer.writeCStringStatic(packet.buffer, name, -950722843);
         client.packetWriter.enqueue(packet, -2077673808);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ky.ah(" + ')');
      }
   }
}
