/*
 * Reads an unsigned short and flag bytes into value through several reader overrides, and hands
 * value, scaled by a constant, to ClanChannelData.removeMember from each frame callback. The
 * readers share one layout: an unsigned short, a skipped byte, then a marker byte that, when it
 * differs from a constant, moves the offset back and reads a long. The static pollBuffer hands out
 * byte arrays from size-tiered pools guarded by BufferPool.bufferLock, and allocates when no
 * pooled array fits.
 */
package unnamed;

public class IntField extends FrameHandler {

   public static final int TYPE_ID = 3;
   public static final int MAX_BUFFER_SIZE = 65536;
   final FrameGroup frameGroup;
   static final int ENABLED_FLAG = 1;
   int value = -1318359009;


   @Override
   void readHeader(ByteBuffer buffer) {
      // Same layout as readData, but the marker byte is compared to a different constant and the
      // offset moves by a different amount.
      this.value = buffer.readUShort(1999653962) * 1318359009;
      buffer.readUByte((byte) 76);
      // When the marker does not match, the offset is moved back by a fixed amount so the long
      // read below starts before the end of the marker.
      if(buffer.readUByte((byte) -22) != 609791365) {
         buffer.offset -= -785863105;
         buffer.readLong(151640323);
      }

   }

   @Override
   void onFrame(ClanChannelData stream, byte check) {
      // Any RuntimeException is rethrown wrapped with a tag naming this method, so failures point
      // back here.
      try {
         stream.removeMember(this.value * 1754788897, -2137836981);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ic.ag(" + ')');
      }
   }

   IntField(FrameGroup frameGroup) {
      this.frameGroup = frameGroup;
   }

   @Override
   void readData(ByteBuffer buffer, int check) {
      try {
         this.value = buffer.readUShort(421229745) * 1318359009;
         buffer.readUByte((byte) -88);
         // A marker of 255 means no long follows; any other value moves the offset back and reads
         // a long whose result is discarded.
         if(buffer.readUByte((byte) -64) != 255) {
            buffer.offset -= 228932457;
            buffer.readLong(-2012107076);
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ic.ak(" + ')');
      }
   }

   @Override
   void readPayload(ByteBuffer guard) {
      this.value = guard.readUShort(1045588579) * 1318359009;
      guard.readUByte((byte) 49);
      if(guard.readUByte((byte) 35) != 255) {
         guard.offset -= 228932457;
         guard.readLong(163159251);
      }

   }

   @Override
   void readExtra(ByteBuffer buffer) {
      // Uses a different multiplier from the other readers, so the stored value differs for the
      // same input.
      this.value = buffer.readUShort(635163785) * 1952510641;
      buffer.readUByte((byte) 68);
      if(buffer.readUByte((byte) -40) != 1648679957) {
         buffer.offset -= -1931079345;
         buffer.readLong(-1004698788);
      }

   }

   @Override
   void onFrameEnd(ClanChannelData guard) {
      guard.removeMember(this.value * 1451797213, -2129628985);
   }

   @Override
   void onUpdate(ClanChannelData guard) {
      guard.removeMember(this.value * 1974361991, -2136914290);
   }

   @Override
   void onFrameStart(ClanChannelData guard) {
      guard.removeMember(this.value * 1901455139, -2128602860);
   }

   /**
    * Returns a pooled array when a tier can serve the request, otherwise a new one; the caller may
    * receive an array longer than size only when allowLarger is true.
    */
   public static byte[] pollBuffer(int size, boolean allowLarger, int guard) {
      try {
         synchronized(BufferPool.bufferLock) {
            // this guard value is always rejected
            if(guard == 121335108) {
               throw new IllegalStateException();
            }

            // A tier serves the request when size equals the tier size, or is smaller and
            // allowLarger is set. Example: size 80 with allowLarger tries the 100 tier first, then
            // 5000, 10000 and 30000; with allowLarger false none match.
            if(100 == size || size < 100 && allowLarger) {
               if(BufferPool.smallCount * 241275359 > 0) {
                  // Pops the top entry: the count field is updated first, the index comes from the
                  // updated count, and that slot is cleared so the pool no longer holds the
                  // handed-out array.
                  byte[] buffer = BufferPool.smallBuffers[(BufferPool.smallCount -= -682137057) * 241275359];
                  BufferPool.smallBuffers[241275359 * BufferPool.smallCount] = null;
                  return buffer;
               }
            }

            if(5000 == size || size < 5000 && allowLarger) {
               if(BufferPool.mediumCount * 1245723805 > 0) {
                  byte[] buffer = BufferPool.mediumBuffers[(BufferPool.mediumCount -= -1402984011) * 1245723805];
                  BufferPool.mediumBuffers[1245723805 * BufferPool.mediumCount] = null;
                  return buffer;
               }
            }

            if(10000 == size || size < 10000 && allowLarger) {
               if(-1700668697 * BufferPool.largeCount > 0) {
                  byte[] buffer = BufferPool.largeBuffers[(BufferPool.largeCount -= 203987159) * -1700668697];
                  BufferPool.largeBuffers[BufferPool.largeCount * -1700668697] = null;
                  return buffer;
               }
            }

            if(30000 == size || size < 30000 && allowLarger) {
               if(-741356505 * BufferPool.hugeCount > 0) {
                  byte[] buffer = BufferPool.hugeBuffers[(BufferPool.hugeCount -= -145169513) * -741356505];
                  BufferPool.hugeBuffers[-741356505 * BufferPool.hugeCount] = null;
                  return buffer;
               }
            }

            // Generic pools are indexed in step with BufferSizes.sizes and bufferCounts; the same
            // equal-or-smaller rule picks a pool.
            if(null != BufferCache.pools) {
               for(int index = 0; index < BufferSizes.sizes.length; ++index) {
                  if(BufferSizes.sizes[index] == size || size < BufferSizes.sizes[index] && allowLarger) {
                     if(BufferPool.bufferCounts[index] > 0) {
                        byte[] buffer = BufferCache.pools[index][--BufferPool.bufferCounts[index]];
                        BufferCache.pools[index][BufferPool.bufferCounts[index]] = null;
                        return buffer;
                     }
                  }
               }
            }

            // With allowLarger and nothing pooled, allocates the first listed size that is at
            // least size and whose pool is not full.
            if(allowLarger && null != BufferSizes.sizes) {
               for(int index = 0; index < BufferSizes.sizes.length; ++index) {
                  if(size <= BufferSizes.sizes[index] && BufferPool.bufferCounts[index] < BufferCache.pools[index].length) {
                     return new byte[BufferSizes.sizes[index]];
                  }
               }
            }
         }

         // Reached when no pool served the request; the array has exactly the requested size.
         return new byte[size];
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ic.ak(" + ')');
      }
   }
}
