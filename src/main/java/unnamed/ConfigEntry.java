/*
 * Decodes a record of two ints followed by two unsigned bytes from a ByteBuffer and hands it to
 * ClanChatSettings.setPackedBits. Each of the four read overrides consumes the fields in that same
 * order. Each of the four apply overrides sends the same four values, so a read must run first for
 * an apply to carry decoded data. Fields are kept multiplied by one constant and are multiplied by
 * a second constant when handed on. The static helpers build a scaled child widget, reset active
 * players' actors, format integers and check script arrays, and none of them touches instance
 * state.
 */
package unnamed;

public class ConfigEntry extends CodecBase {
   final ClanSyncState outer;
   /**
    * offsetX and offsetY come from unsigned bytes, so before scaling they lie in 0..255; primaryId
    * and secondaryId take full ints.
    */
   int offsetX;
   int primaryId;
   int offsetY;
   int secondaryId;
   static final int FLAG_HIDDEN = 7;
   static final int ARRAY_LIMIT = 110;

   /**
    * Distance falloff of an ambient sound: remaining over span, clamped to [0, 1], through the
    * easing.
    */
   static double computeFalloff(int remaining, int span, Easing easing, int guard) {
      return Easing.ease((long)remaining, (long)span, easing);
   }

   @Override
   void readLegacy(ByteBuffer buf) {
      // Wire order is int, int, unsigned byte, unsigned byte; reading in any other order would
      // assign every later field from the wrong bytes.
      this.primaryId = buf.readInt((byte)-75) * -609749321;
      this.secondaryId = buf.readInt((byte)-120) * -693423645;
      this.offsetX = buf.readUByte((byte)-25) * -26844697;
      this.offsetY = buf.readUByte((byte)-116) * 741252807;
   }

   @Override
   void readVersioned(ByteBuffer buf, int check) {
      try {
         this.primaryId = buf.readInt((byte)-99) * -609749321;
         this.secondaryId = buf.readInt((byte)-59) * -693423645;
         this.offsetX = buf.readUByte((byte)-86) * -26844697;
         this.offsetY = buf.readUByte((byte)28) * 741252807;
      } catch (RuntimeException e) {
         // A RuntimeException from the buffer is rethrown through ErrorHelper.wrapException,
         // tagged with this method.
         throw ErrorHelper.wrapException(e, new StringBuilder().append("is.ak(").append(')').toString());
      }
   }

   ConfigEntry(ClanSyncState outer) {
      this.outer = outer;
   }

   /**
    * Builds a dynamic child of source with type id at child slot x; y, w, h and z set the position
    * and size modes. The raw position and size come from the source's size times scales[0..3], so
    * scales needs at least four elements; the (int) cast truncates toward zero. unused is never read.
    */
   static Widget2 scaleWidget(int id, Widget2 source, int x, int y, int w, int h, int z, float[] scales, int unused) {
      try {
         // Width feeds both rawX and rawWidth, and height feeds both rawY and rawHeight, through
         // the same factors. For example, a scaled width of 101 with scales[0] of 0.5 gives 50.5,
         // which is cast to 50 before the outer factor is applied.
         Widget2 copy = new Widget2();
         copy.type = id * 1817348069;
         copy.parentId = 1050017623 * source.id;
         copy.childIndex = 2083432487 * x;
         copy.dynamic = true;
         copy.posModeX = -397328465 * y;
         copy.posModeY = w * 1584311635;
         copy.widthMode = h * -145422025;
         copy.heightMode = -2039943749 * z;
         copy.rawX = 1929139669 * (int)(-1223437005 * source.width * scales[0]);
         copy.rawY = 1723159913 * (int)(scales[1] * (source.height * 124430729));
         copy.rawWidth = (int)(scales[2] * (-1223437005 * source.width)) * 1543430911;
         copy.rawHeight = -794239085 * (int)(124430729 * source.height * scales[3]);
         return copy;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, new StringBuilder().append("is.ak(").append(')').toString());
      }
   }

   static final void clearCaches(int guard) {
      try {
         // For every world view, each active player index is looked up in that view's actorTable
         // and any actor found is reset; indices absent from a view are skipped.
         for(CurveHelper helper : (Iterable<CurveHelper>) client.worldViews) {
            for(int i = 0; i < client.playerManager.activeCount * -273927123; ++i) {
               Actor actor = (Actor)helper.actorTable.find(client.playerManager.activeIndices[i]);
               if(null != actor) {
                  // With guard at or above -581757754 the method returns at the first actor found,
                  // before resetting it and without the notifications below.
                  if(guard >= -581757754) {
                     return;
                  }

                  Actor.resetActor(actor, (byte) 98);
               }
            }
         }

         // Reached only after every view has been walked, so listeners and the friends chat are
         // notified once per call; with no friends chat set, that notification is skipped.
         DobDialogHandler.notifyListeners(1531610882);
         if(null != StringSplitter.friendsChat) {
            StringSplitter.friendsChat.notifyMembers(234455807);
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, new StringBuilder().append("is.gd(").append(')').toString());
      }
   }

   @Override
   void readCompact(ByteBuffer buf) {
      this.primaryId = buf.readInt((byte) -124) * -609749321;
      this.secondaryId = buf.readInt((byte)-57) * -693423645;
      this.offsetX = buf.readUByte((byte)-37) * -26844697;
      this.offsetY = buf.readUByte((byte)70) * 741252807;
   }

   @Override
   void applyTo(ClanChatSettings settings) {
      ClanChatSettings.setPackedBits(settings, 1600177927 * this.primaryId, 1186569163 * this.secondaryId, 1825776087 * this.offsetX, 901694199 * this.offsetY, (byte)82);
   }

   @Override
   void copyFields(ClanChatSettings settings) {
      ClanChatSettings.setPackedBits(settings, 1600177927 * this.primaryId, 1186569163 * this.secondaryId, 1825776087 * this.offsetX, 901694199 * this.offsetY, (byte)82);
   }

   @Override
   void applyState(ClanChatSettings settings) {
      ClanChatSettings.setPackedBits(settings, 1600177927 * this.primaryId, 1186569163 * this.secondaryId, 1825776087 * this.offsetX, 901694199 * this.offsetY, (byte)82);
   }

   @Override
   void copyTo(ClanChatSettings settings, int guard) {
      try {
         ClanChatSettings.setPackedBits(settings, 1600177927 * this.primaryId, 1186569163 * this.secondaryId, 1825776087 * this.offsetX, 901694199 * this.offsetY, (byte)82);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, new StringBuilder().append("is.ag(").append(')').toString());
      }
   }

   @Override
   void readState(ByteBuffer buf) {
      this.primaryId = buf.readInt((byte)-81) * -609749321;
      this.secondaryId = buf.readInt((byte)-84) * -693423645;
      this.offsetX = buf.readUByte((byte)26) * -26844697;
      this.offsetY = buf.readUByte((byte)-10) * 741252807;
   }

   /**
    * With flag false the result is Integer.toString(value). With flag true, guard must be 1 or
    * IllegalStateException is thrown; a value of 0 or more then goes through
    * ClientUtil2.toRadixString in base 10 with the flag, while a negative one such as -5 falls
    * back to Integer.toString and gives "-5".
    */
   public static String toText(int value, boolean flag, byte guard) {
      try {
         if(flag) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            if(value >= 0) {
               return ClientUtil2.toRadixString(value, 10, flag, (byte) -76);
            }

            if(guard != 1) {
               throw new IllegalStateException();
            }
         }

         return Integer.toString(value);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, new StringBuilder().append("is.ay(").append(')').toString());
      }
   }

   /**
    * A script value taken as an array: throws unless it is one of the given kind (any kind when
    * null).
    */
   static IntLongObjArray resolve(Object value, ArrayKind kind, byte check) {
      // A non-null value of another class fails this cast with ClassCastException before
      // StateValidator.checkState runs; null passes the cast and reaches the check.
      IntLongObjArray array = (IntLongObjArray)value;
      StateValidator.checkState(array, kind, false, (byte)0);
      return array;
   }
}
