/*
 * Decodes a batch of typed update records from a ByteBuffer and replays them onto a
 * ClanChatSettings. Every read method first reads a long into hash and an int into revision. It
 * then loops on a type byte, builds the matching CodecBase subclass bound to this state, lets that
 * record read its own payload, and appends it to nodes, stopping at type 0. The apply methods run
 * only when hash and revision match the settings' lastId and settingsVersion. They then copy each
 * queued record into the settings in queue order and step settingsVersion. The static helpers
 * sumValues and isFinished use none of this state.
 */
package unnamed;

public class ClanSyncState {
   public static final int MAX_DEPTH = 30;
   static final int TYPE_TWO = 2;
   /**
    * Records in stream order. The constructor creates this queue before reading, because every
    * read method appends to it and the apply methods walk it from first to last.
    */
   LinkedQueue nodes;
   static final int TYPE_SEVEN = 7;
   /**
    * The header long, stored times a fixed constant, is checked against the settings' lastId
    * before any record is applied.
    */
   long hash;
   static final int TYPE_FIVE = 5;
   /**
    * Starts at a fixed value and is replaced by the header int times a constant. It must match
    * settingsVersion for an apply to proceed.
    */
   public int revision = -1404100429;
   public static final int TYPE_NINE = 9;
   static Bitmap[] minimapMarkerSprites;
   static final int TYPE_ONE = 1;

   // Reads the header, then typed entries until a type id of 0.
   void readNodes(ByteBuffer buffer) {
      this.hash = buffer.readLong(1174823850) * 4429065240478798487L;
      this.revision = buffer.readInt((byte)-14) * 1404100429;

      // Type table: 1 NameEntry, 2 ByteIntHandler, 3 LongStringField, 4 FlagsCodec, 5
      // IntVarHandler, 6 IntBlock, 7 ParamBlock, 8 PairBlock, 9 LongBlock, 10 IntStringHandler, 11
      // ConfigEntry, 12 StringVarHandler, 13 ObjectSorter, 14 BoolBlock, 15 VarConfigHandler.
      // Example: bytes type 3, its payload, then 0 queue a single LongStringField.
      for(int type = buffer.readUByte((byte)8); type != 0; type = buffer.readUByte((byte)-13)) {
         CodecBase node;
         if(type == 3) {
            node = new LongStringField(this);
         } else if(1 == type) {
            node = new NameEntry(this);
         } else if(13 == type) {
            node = new ObjectSorter(this);
         } else if(type == 4) {
            node = new FlagsCodec(this);
         } else if(type == 6) {
            node = new IntBlock(this);
         } else if(5 == type) {
            node = new IntVarHandler(this);
         } else if(2 == type) {
            node = new ByteIntHandler(this);
         } else if(type == 7) {
            node = new ParamBlock(this);
         } else if(14 == type) {
            node = new BoolBlock(this);
         } else if(type == 8) {
            node = new PairBlock(this);
         } else if(9 == type) {
            node = new LongBlock(this);
         } else if(type == 10) {
            node = new IntStringHandler(this);
         } else if(type == 11) {
            node = new ConfigEntry(this);
         } else if(12 == type) {
            node = new StringVarHandler(this);
         } else {
            if(15 != type) {
               // Any type outside 1 to 15 throws with an empty message. Records already queued
               // stay in nodes, and the buffer is left mid-stream.
               throw new RuntimeException("");
            }

            node = new VarConfigHandler(this);
         }

         // Each record reads its own payload. The next type byte is read from wherever the buffer
         // then stands, so a record must consume exactly its own bytes.
         node.readVersioned(buffer, -193612900);
         // Records are appended, so the apply order equals the stream order.
         LinkedQueue.addNode(this.nodes, node);
      }

   }

   public static long sumValues(IntLongObjArray array, int guard) {
      try {
         // The array is checked as ArrayKind.INT before its int data is fetched.
         StateValidator.checkState(array, ArrayKind.INT, false, (byte)0);
         int[] values = array.getIntDataChecked(-2069220084);
         int size = array.getSize(1521987014);
         // A long accumulator keeps sums past the int range exact. Example: 2147483647 and 1 give
         // 2147483648. A size of 0 returns 0.
         long sum = 0L;

         // The loop is bounded by getSize, not by values.length.
         for(int i = 0; i < size; ++i) {
            // A guard of exactly -455174001 throws on the first iteration; with size 0 it is never
            // checked.
            if(guard == -455174001) {
               throw new IllegalStateException();
            }

            sum += (long)values[i];
         }

         return sum;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ia.an(" + ')');
      }
   }

   public void applyChanges(ClanChatSettings settings, int guard) {
      try {
         // Each side is multiplied by its own fixed constant before comparing, so the match is on
         // those products, not on the raw fields. A mismatch throws with an empty message, which
         // ErrorHelper wraps with a method tag.
         if(1966566564862348583L * this.hash != settings.lastId * 3509774569710105249L) {
            throw new RuntimeException("");
         } else if(guard < 1674941469) {
            if(-583569019 * this.revision != settings.settingsVersion * 335420205) {
               throw new RuntimeException("");
            } else {
               for(CodecBase node = (CodecBase)this.nodes.getFirst(); null != node; node = (CodecBase)this.nodes.getNext()) {
                  if(guard >= 1674941469) {
                     throw new IllegalStateException();
                  }

                  // Each record copies its values into settings, one by one in queue order.
                  node.copyTo(settings, 1136319698);
               }

               // 1950880603 and 335420205 are both odd, so their product is odd and never wraps to
               // 0. This step therefore always changes settingsVersion * 335420205, and applying
               // the same state a second time fails the version check.
               settings.settingsVersion -= 1950880603;
            }
         } else {
            throw new IllegalStateException();
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ia.ag(" + ')');
      }
   }

   public static boolean isFinished(ChatMessage message) {
      // When friendState is leftInstance, updateFriendFlagTo runs first. The result then tests
      // friendState against rightInstance, so any change that call makes shows in the answer. Both
      // tests compare by identity.
      if(InputDispatcher.leftInstance == message.friendState) {
         message.updateFriendFlagTo(-776631127);
      }

      return InputDispatcher.rightInstance == message.friendState;
   }

   /**
    * Same header, type table and termination as readNodes.
    */
   void readNodesUnchecked(ByteBuffer buffer) {
      this.hash = buffer.readLong(6661307) * 4429065240478798487L;
      this.revision = buffer.readInt((byte)-108) * 1404100429;

      for(int type = buffer.readUByte((byte)26); type != 0; type = buffer.readUByte((byte)-70)) {
         CodecBase node;
         if(type == 3) {
            node = new LongStringField(this);
         } else if(1 == type) {
            node = new NameEntry(this);
         } else if(13 == type) {
            node = new ObjectSorter(this);
         } else if(type == 4) {
            node = new FlagsCodec(this);
         } else if(type == 6) {
            node = new IntBlock(this);
         } else if(5 == type) {
            node = new IntVarHandler(this);
         } else if(2 == type) {
            node = new ByteIntHandler(this);
         } else if(type == 7) {
            node = new ParamBlock(this);
         } else if(14 == type) {
            node = new BoolBlock(this);
         } else if(type == 8) {
            node = new PairBlock(this);
         } else if(9 == type) {
            node = new LongBlock(this);
         } else if(type == 10) {
            node = new IntStringHandler(this);
         } else if(type == 11) {
            node = new ConfigEntry(this);
         } else if(12 == type) {
            node = new StringVarHandler(this);
         } else {
            if(15 != type) {
               throw new RuntimeException("");
            }

            node = new VarConfigHandler(this);
         }

         node.readVersioned(buffer, 429083393);
         LinkedQueue.addNode(this.nodes, node);
      }

   }

   /**
    * Same header, type table and termination as readNodes.
    */
   void readNodesVersioned(ByteBuffer buffer) {
      this.hash = buffer.readLong(1091527213) * 4429065240478798487L;
      this.revision = buffer.readInt((byte)-7) * 1404100429;

      for(int type = buffer.readUByte((byte)-64); type != 0; type = buffer.readUByte((byte)-97)) {
         CodecBase node;
         if(type == 3) {
            node = new LongStringField(this);
         } else if(1 == type) {
            node = new NameEntry(this);
         } else if(13 == type) {
            node = new ObjectSorter(this);
         } else if(type == 4) {
            node = new FlagsCodec(this);
         } else if(type == 6) {
            node = new IntBlock(this);
         } else if(5 == type) {
            node = new IntVarHandler(this);
         } else if(2 == type) {
            node = new ByteIntHandler(this);
         } else if(type == 7) {
            node = new ParamBlock(this);
         } else if(14 == type) {
            node = new BoolBlock(this);
         } else if(type == 8) {
            node = new PairBlock(this);
         } else if(9 == type) {
            node = new LongBlock(this);
         } else if(type == 10) {
            node = new IntStringHandler(this);
         } else if(type == 11) {
            node = new ConfigEntry(this);
         } else if(12 == type) {
            node = new StringVarHandler(this);
         } else {
            if(15 != type) {
               throw new RuntimeException("");
            }

            node = new VarConfigHandler(this);
         }

         node.readVersioned(buffer, 1721219377);
         LinkedQueue.addNode(this.nodes, node);
      }

   }

   /**
    * Same checks, copy loop and version step as applyChanges, without the guard test or error
    * wrapping.
    */
   public void applyState(ClanChatSettings settings) {
      if(1966566564862348583L * this.hash != settings.lastId * 3509774569710105249L) {
         throw new RuntimeException("");
      } else if(-583569019 * this.revision != settings.settingsVersion * 335420205) {
         throw new RuntimeException("");
      } else {
         for(CodecBase node = (CodecBase)this.nodes.getFirst(); null != node; node = (CodecBase)this.nodes.getNext()) {
            node.copyTo(settings, -56092734);
         }

         settings.settingsVersion -= 1950880603;
      }
   }

   /**
    * Same header, type table and termination as readNodes.
    */
   void readNodesPlain(ByteBuffer buffer) {
      this.hash = buffer.readLong(212299371) * 4429065240478798487L;
      this.revision = buffer.readInt((byte)-50) * 1404100429;

      for(int type = buffer.readUByte((byte)41); type != 0; type = buffer.readUByte((byte)47)) {
         CodecBase node;
         if(type == 3) {
            node = new LongStringField(this);
         } else if(1 == type) {
            node = new NameEntry(this);
         } else if(13 == type) {
            node = new ObjectSorter(this);
         } else if(type == 4) {
            node = new FlagsCodec(this);
         } else if(type == 6) {
            node = new IntBlock(this);
         } else if(5 == type) {
            node = new IntVarHandler(this);
         } else if(2 == type) {
            node = new ByteIntHandler(this);
         } else if(type == 7) {
            node = new ParamBlock(this);
         } else if(14 == type) {
            node = new BoolBlock(this);
         } else if(type == 8) {
            node = new PairBlock(this);
         } else if(9 == type) {
            node = new LongBlock(this);
         } else if(type == 10) {
            node = new IntStringHandler(this);
         } else if(type == 11) {
            node = new ConfigEntry(this);
         } else if(12 == type) {
            node = new StringVarHandler(this);
         } else {
            if(15 != type) {
               throw new RuntimeException("");
            }

            node = new VarConfigHandler(this);
         }

         node.readVersioned(buffer, -1972609725);
         LinkedQueue.addNode(this.nodes, node);
      }

   }

   void readNodesChecked(ByteBuffer buffer, int guard) {
      try {
         this.hash = buffer.readLong(844731269) * 4429065240478798487L;
         this.revision = buffer.readInt((byte)-93) * 1404100429;

         for(int type = buffer.readUByte((byte)-52); type != 0; type = buffer.readUByte((byte)-49)) {
            // The constructor passes -230228195, which is above -1402835320, so no guard branch
            // here fires on that path. For lower guards, some types return early, leaving the
            // header and earlier records in place, while others throw.
            if(guard <= -1402835320) {
               throw new IllegalStateException();
            }

            CodecBase node;
            if(type == 3) {
               if(guard <= -1402835320) {
                  throw new IllegalStateException();
               }

               node = new LongStringField(this);
            } else if(1 == type) {
               if(guard <= -1402835320) {
                  return;
               }

               node = new NameEntry(this);
            } else if(13 == type) {
               if(guard <= -1402835320) {
                  throw new IllegalStateException();
               }

               node = new ObjectSorter(this);
            } else if(type == 4) {
               if(guard <= -1402835320) {
                  throw new IllegalStateException();
               }

               node = new FlagsCodec(this);
            } else if(type == 6) {
               if(guard <= -1402835320) {
                  throw new IllegalStateException();
               }

               node = new IntBlock(this);
            } else if(5 == type) {
               if(guard <= -1402835320) {
                  return;
               }

               node = new IntVarHandler(this);
            } else if(2 == type) {
               if(guard <= -1402835320) {
                  return;
               }

               node = new ByteIntHandler(this);
            } else if(type == 7) {
               if(guard <= -1402835320) {
                  return;
               }

               node = new ParamBlock(this);
            } else if(14 == type) {
               if(guard <= -1402835320) {
                  throw new IllegalStateException();
               }

               node = new BoolBlock(this);
            } else if(type == 8) {
               if(guard <= -1402835320) {
                  throw new IllegalStateException();
               }

               node = new PairBlock(this);
            } else if(9 == type) {
               if(guard <= -1402835320) {
                  return;
               }

               node = new LongBlock(this);
            } else if(type == 10) {
               if(guard <= -1402835320) {
                  return;
               }

               node = new IntStringHandler(this);
            } else if(type == 11) {
               if(guard <= -1402835320) {
                  throw new IllegalStateException();
               }

               node = new ConfigEntry(this);
            } else if(12 == type) {
               if(guard <= -1402835320) {
                  throw new IllegalStateException();
               }

               node = new StringVarHandler(this);
            } else {
               if(15 != type) {
                  throw new RuntimeException("");
               }

               if(guard <= -1402835320) {
                  throw new IllegalStateException();
               }

               node = new VarConfigHandler(this);
            }

            node.readVersioned(buffer, -300954499);
            LinkedQueue.addNode(this.nodes, node);
         }

      } catch (RuntimeException e) {
         // Any failure, including an unknown type, is rethrown wrapped with a method tag.
         throw ErrorHelper.wrapException(e, "ia.ak(" + ')');
      }
   }

   /**
    * Same header, type table and termination as readNodes.
    */
   void readNodesSimple(ByteBuffer buffer) {
      this.hash = buffer.readLong(-1517548190) * 4429065240478798487L;
      this.revision = buffer.readInt((byte)-29) * 1404100429;

      for(int type = buffer.readUByte((byte)7); type != 0; type = buffer.readUByte((byte)14)) {
         CodecBase node;
         if(type == 3) {
            node = new LongStringField(this);
         } else if(1 == type) {
            node = new NameEntry(this);
         } else if(13 == type) {
            node = new ObjectSorter(this);
         } else if(type == 4) {
            node = new FlagsCodec(this);
         } else if(type == 6) {
            node = new IntBlock(this);
         } else if(5 == type) {
            node = new IntVarHandler(this);
         } else if(2 == type) {
            node = new ByteIntHandler(this);
         } else if(type == 7) {
            node = new ParamBlock(this);
         } else if(14 == type) {
            node = new BoolBlock(this);
         } else if(type == 8) {
            node = new PairBlock(this);
         } else if(9 == type) {
            node = new LongBlock(this);
         } else if(type == 10) {
            node = new IntStringHandler(this);
         } else if(type == 11) {
            node = new ConfigEntry(this);
         } else if(12 == type) {
            node = new StringVarHandler(this);
         } else {
            if(15 != type) {
               throw new RuntimeException("");
            }

            node = new VarConfigHandler(this);
         }

         node.readVersioned(buffer, -1722809779);
         LinkedQueue.addNode(this.nodes, node);
      }

   }

   /**
    * Same checks, copy loop and version step as applyState.
    */
   public void applyStateChecked(ClanChatSettings settings) {
      if(1966566564862348583L * this.hash != settings.lastId * 3509774569710105249L) {
         throw new RuntimeException("");
      } else if(-583569019 * this.revision != settings.settingsVersion * 335420205) {
         throw new RuntimeException("");
      } else {
         for(CodecBase node = (CodecBase)this.nodes.getFirst(); null != node; node = (CodecBase)this.nodes.getNext()) {
            node.copyTo(settings, -1220058839);
         }

         settings.settingsVersion -= 1950880603;
      }
   }

   public ClanSyncState(ByteBuffer buffer) {
      this.nodes = new LinkedQueue();
      this.readNodesChecked(buffer, -230228195);
   }
}
