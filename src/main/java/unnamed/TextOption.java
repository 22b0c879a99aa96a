/*
 * Decodes an optional string with two signed bytes and writes them into a ClanChannelData. Every
 * read override takes the same layout: a nullable string, then, only when the string is present,
 * one unsigned byte that is skipped and two bytes kept as flagA and flagB. Every channel override
 * copies the text as the channel name, null included, and sets maxRank and minRank only for
 * non-null text, so ranks set earlier survive a null name. The static decodeMap walks delta-coded
 * object locations and adds each in-bounds one to a region.
 */
package unnamed;

public class TextOption extends FrameHandler {
   public static final int OPTION_A = 72;
   byte flagA;
   String text;
   final FrameGroup outer;
   public static final int OPTION_B = 17;
   byte flagB;
   static final int OPTION_C = 46;
   public static final int OPTION_D = 44;
   public static final int OPTION_E = 16384;

   @Override
   void readData(ByteBuffer buf, int guard) {
      try {
         this.text = buf.readStringOrNull(61863779);
         if(null != this.text) {
            if(guard != 142218418) {
               throw new IllegalStateException();
            }

            // The byte is read only to advance the buffer; dropping this read would shift flagA
            // and flagB by one byte.
            buf.readUByte((byte) -29);
            this.flagA = buf.readByteRaw(699243610);
            this.flagB = buf.readByteRaw(1194818027);
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, new StringBuilder().append("iv.ak(").append(')').toString());
      }
   }

   TextOption(FrameGroup outer) {
      this.outer = outer;
   }

   @Override
   void readHeader(ByteBuffer buf) {
      this.text = buf.readStringOrNull(-336657760);
      if(null != this.text) {
         buf.readUByte((byte) -85);
         this.flagA = buf.readByteRaw(-2000012381);
         this.flagB = buf.readByteRaw(207975166);
      }

   }

   @Override
   void readPayload(ByteBuffer field) {
      this.text = field.readStringOrNull(1860678373);
      if(null != this.text) {
         field.readUByte((byte) -9);
         this.flagA = field.readByteRaw(-829839535);
         this.flagB = field.readByteRaw(-1908284796);
      }

   }

   @Override
   void onFrame(ClanChannelData channel, byte guard) {
      try {
         channel.name = this.text;
         if(null != this.text) {
            // A guard of 100 or more throws before the ranks are set, leaving only the name
            // changed.
            if(guard >= 100) {
               throw new IllegalStateException();
            }

            channel.maxRank = this.flagA;
            channel.minRank = this.flagB;
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, new StringBuilder().append("iv.ag(").append(')').toString());
      }
   }

   @Override
   void readExtra(ByteBuffer buf) {
      this.text = buf.readStringOrNull(1963639987);
      if(null != this.text) {
         buf.readUByte((byte) 56);
         this.flagA = buf.readByteRaw(312589474);
         this.flagB = buf.readByteRaw(80861255);
      }

   }

   @Override
   void onFrameEnd(ClanChannelData channel) {
      channel.name = this.text;
      if(null != this.text) {
         channel.maxRank = this.flagA;
         channel.minRank = this.flagB;
      }

   }

   @Override
   void onUpdate(ClanChannelData channel) {
      channel.name = this.text;
      if(null != this.text) {
         channel.maxRank = this.flagA;
         channel.minRank = this.flagB;
      }

   }

   @Override
   void onFrameStart(ClanChannelData channel) {
      channel.name = this.text;
      if(null != this.text) {
         channel.maxRank = this.flagA;
         channel.minRank = this.flagB;
      }

   }

   // Each entry packs its position as (level << 12 | localX << 6 | localY) and its attributes as (type << 2 | orientation).
   static final void decodeMap(CurveHelper region, byte[] data, int baseX, int baseY, int guard) {
      try {
         ByteBuffer buffer = new ByteBuffer(data);
         // Ids are delta coded from -1, so a first delta of 1 names object 0; an id delta of 0
         // ends the whole stream.
         int objectId = -1;

         while(true) {
            int idDelta = buffer.readLargeSmartAlt((byte) 101);
            if(idDelta == 0) {
               // With guard at or below -1519464882 no location is ever added, because every path
               // to addLocation throws or returns first.
               if(guard <= -1519464882) {
                  return;
               }

               return;
            }

            objectId += idDelta;
            // Positions restart at 0 for each object id and are delta coded in ascending order; a
            // position delta of 0 ends this object's list.
            int packedPos = 0;

            while(true) {
               int posDelta = buffer.readSmartU((byte) -41);
               if(0 == posDelta) {
                  if(guard <= -1519464882) {
                     throw new IllegalStateException();
                  }
                  break;
               }

               // Deltas are stored plus one so that 0 can serve as terminator. For example, a
               // first delta of 4163 gives 4162 = 1<<12 | 1<<6 | 2, which is level 1, localX 1,
               // localY 2.
               packedPos += posDelta - 1;
               int localY = packedPos & 63;
               int localX = packedPos >> 6 & 63;
               int level = packedPos >> 12;
               // The attribute byte is read before any bounds check, so dropped tiles still
               // consume it and the stream stays aligned; for example, 43 gives type 10 and
               // orientation 3.
               int attributes = buffer.readUByte((byte) -61);
               int type = attributes >> 2;
               int orientation = attributes & 3;
               int x = localX + baseX;
               int y = baseY + localY;
               // Only x from 1 to tileHeights[0].length - 3, and y likewise against
               // tileHeights[0][0].length, is added; other tiles are skipped silently.
               if(x > 0) {
                  if(guard <= -1519464882) {
                     throw new IllegalStateException();
                  }

                  if(y > 0) {
                     if(guard <= -1519464882) {
                        throw new IllegalStateException();
                     }

                     if(x < region.tileHeights[0].length - 2) {
                        if(guard <= -1519464882) {
                           return;
                        }

                        if(y < region.tileHeights[0][0].length - 2) {
                           if(guard <= -1519464882) {
                              return;
                           }

                           int collisionLevel = level;
                           // When bit 2 of tileFlags[1] is set at the tile, the collision map one
                           // level lower is used while the location keeps its own level; on level
                           // 0 this gives -1 and therefore no collision map.
                           if(2 == (region.tileFlags[1][x][y] & 2)) {
                              --collisionLevel;
                           }

                           CollisionMap2 collisionMap = null;
                           if(collisionLevel >= 0) {
                              if(guard <= -1519464882) {
                                 return;
                              }

                              // Without collisionMaps the location is still added, with a null
                              // map.
                              if(region.collisionMaps != null) {
                                 if(guard <= -1519464882) {
                                    throw new IllegalStateException();
                                 }

                                 collisionMap = region.collisionMaps[collisionLevel];
                              }
                           }

                           EntryStore.addLocation(region, level, x, y, objectId, orientation, type, collisionMap, (byte) 19);
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, new StringBuilder().append("iv.al(").append(')').toString());
      }
   }
}
