/*
 * Holds an optional timestamp and a nullable text read from a ByteBuffer, and passes both to
 * ClanChatSettings.addMember. Every reader shares one layout: a marker byte, then a long timestamp
 * only when the marker is not 255, then a string that may be null. Several unrelated static
 * helpers sit alongside: keyOf, a recursive resetTree, sendMessage and closeStream.
 */
package unnamed;

public class LongStringField extends CodecBase {
   public static final int TYPE_STRING = 68;
   final ClanSyncState clanState;
   public static final int TYPE_LONG_STRING = 6;
   long timestamp;
   String text;
   static int[] cachedIndices = null;
   static final int SLOT_SIZE = 40;
   static final int HEADER_LENGTH = 25;
   static final int SLOT_COUNT = 71;

   LongStringField(ClanSyncState clanState) {
      // The timestamp starts at a fixed constant and keeps it whenever a read finds the 255
      // marker.
      this.timestamp = -186047548659460739L;
      this.clanState = clanState;
      this.text = null;
   }

   public static int keyOf(Actor2 actor) {
      // A null actor makes this call itself throw NullPointerException, so null input never
      // reaches the return.
      if(actor == null) {
         actor.validate();
      }

      return actor.mode.getIndexChecked(-2006244178);
   }

   @Override
   void readVersioned(ByteBuffer buffer, int check) {
      try {
         if(buffer.readUByte((byte) -6) != 255) {
            // A check value at or above this bound throws, but only when the timestamp branch is
            // taken.
            if(check >= 1870278714) {
               throw new IllegalStateException();
            }

            // Moves the offset back so the long is read from before the end of the marker byte.
            buffer.offset -= 228932457;
            this.timestamp = buffer.readLong(1022937383) * 186047548659460739L;
         }

         // Read whether or not a timestamp was present, so text is always overwritten.
         this.text = buffer.readStringOrNull(-780694328);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ie.ak(" + ')');
      }
   }

   @Override
   void copyTo(ClanChatSettings output, int check) {
      try {
         output.addMember(this.timestamp * -1738948502613052373L, this.text, 0, (byte) 48);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ie.ag(" + ')');
      }
   }

   /**
    * Disables effect, zeroes its listener's flags, then recurses into each child; recursion depth
    * follows tree depth.
    */
   static final void resetTree(BaseSampler effect, int guard) {
      try {
         effect.enabled = false;
         if(null != effect.listener) {
            // With a listener present, a wrong guard throws; without one, the loop below stops
            // after fetching the first child.
            if(guard != -1052960615) {
               throw new IllegalStateException();
            }

            effect.listener.flags = 0;
         }

         // The first child comes from copyState and each later one from clone, until null ends the
         // walk.
         for(BaseSampler child = effect.copyState(); null != child; child = effect.clone()) {
            if(guard != -1052960615) {
               break;
            }

            resetTree(child, -1052960615);
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ie.ag(" + ')');
      }
   }

   @Override
   void readLegacy(ByteBuffer buffer) {
      if(buffer.readUByte((byte) -14) != 255) {
         buffer.offset -= 228932457;
         this.timestamp = buffer.readLong(-1297935346) * 186047548659460739L;
      }

      this.text = buffer.readStringOrNull(-1299130861);
   }

   @Override
   void readCompact(ByteBuffer buffer) {
      if(buffer.readUByte((byte) 18) != 255) {
         buffer.offset -= 228932457;
         this.timestamp = buffer.readLong(1423955828) * 186047548659460739L;
      }

      this.text = buffer.readStringOrNull(-1471509181);
   }

   @Override
   void applyTo(ClanChatSettings output) {
      output.addMember(this.timestamp * -1738948502613052373L, this.text, 0, (byte) 68);
   }

   @Override
   void copyFields(ClanChatSettings output) {
      output.addMember(this.timestamp * -1738948502613052373L, this.text, 0, (byte) -33);
   }

   @Override
   void applyState(ClanChatSettings guard) {
      guard.addMember(this.timestamp * -1738948502613052373L, this.text, 0, (byte) 42);
   }

   static void sendMessage(CurveHelper scene, int check) {
      try {
         // Sends only when a cached model exists and the scaled marker timer is positive;
         // otherwise does nothing.
         if(null != ClientState.cachedModel && client.markerTimer * 1535740627 > 0) {
            ZoomLevel.sendMapRequest(scene, client.mapRequestId * 642440832, ClientState.cachedModel, 1109126615);
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ie.cr(" + ')');
      }
   }

    /**
     * A null connection makes this a no-op; a null holder throws NullPointerException.
     */
    public static void closeStream(SocketHolder holder) {
        if(holder.connection != null) {
            try {
                holder.connection.writeByte((byte)90);
            } catch (Exception e) {
                // A failing write is ignored so the connection reference is still dropped below.
                ;
            }

            holder.connection = null;
        }
    }



   @Override
   void readState(ByteBuffer buffer) {
      if(buffer.readUByte((byte) 2) != 255) {
         buffer.offset -= 228932457;
         this.timestamp = buffer.readLong(-378869192) * 186047548659460739L;
      }

      this.text = buffer.readStringOrNull(-1830685579);
   }
}
