/*
 * Queues outgoing packets and writes them to a ByteStream target in batches. enqueue records the
 * bytes each packet has written, rewinds its buffer and adds the amount to queuedBytes. flushQueue
 * and flushAll copy whole packets from the head of the queue into the 5000-byte scratch buffer,
 * write that buffer to the target in one call, and hand each sent packet to Packet.releaseStatic.
 * The target is attached and detached through the setter methods, and releaseTarget writes one
 * final byte before dropping it. With no target, flushing does nothing.
 */
package unnamed;

import java.io.IOException;

public class PacketOutputBuffer {
   Opcode2 outputA;
   Opcode2 outputB;
   public NodeState channel;
   /**
    * Packets waiting to be sent, oldest first; flushes take them from the head.
    */
   LinkedQueue queue = new LinkedQueue();
   PacketBuffer2 buffer;
   Opcode2 pendingTarget;
   int offset;
   boolean flushing;
   int pendingCount;
   /**
    * Running total of queued packet sizes, in the same multiplied form as usage. enqueue adds each
    * packet's amount and flushes subtract it again. The clear methods zero it together with the
    * queue.
    */
   int queuedBytes = 0;
   // Counts SceneBuilder.updateIdleTimer calls; the idle packet goes out every 50.
   int idleCounter;
   int writePosition;
   int limit;
   int bufferedCount;
   /**
    * Staging area for one flush; packets are added only while the next one fits in its remaining
    * space.
    */
   ByteBuffer scratch = new ByteBuffer(5000);
   Opcode2 outputC;
   // The server packet being read: its type, the two before it, its payload length; and the
   // read state the session reset clears.
   Opcode2 packetType;
   Opcode2 lastPacketType;
   Opcode2 secondLastPacketType;
   int payloadSize;
   int mode;
   int count;
   int index;
   /**
    * Stream that flushes write to. While it is null, flushes return without writing.
    */
   ByteStream target;
   public static final int DEFAULT_MODE = 1;
   static ByteStream sharedTarget;

   /**
    * Does nothing without a target or when queuedBytes is zero; check must be above 7. Packets are
    * taken from the head while each fits in the space left in scratch. The first one that does not
    * fit stays at the head, so send order is preserved. For example, with 5000 bytes of room and
    * packets of 3000, 1500 and 800, the first two are written and the 800 waits.
    */
   final void flushQueue(byte check) throws IOException {
      try {
         if(null == this.target) {
            return;
         }

         if(check <= 7) {
            throw new IllegalStateException();
         }

         if(1375883479 * this.queuedBytes <= 0) {
            return;
         }

         // Each flush fills scratch from position 0, so bytes from an earlier batch are
         // overwritten, not resent.
         this.scratch.offset = 0;

         while(true) {
            Packet packet = (Packet)this.queue.peekFirst();
            if(packet == null) {
               if(check <= 7) {
                  throw new IllegalStateException();
               }
               break;
            }

            if(packet.usage * 1810843567 > this.scratch.data.length - -661977895 * this.scratch.offset) {
               if(check <= 7) {
                  return;
               }
               break;
            }

            this.scratch.writeBytes(packet.buffer.data, 0, 1810843567 * packet.usage, -460905393);
            this.queuedBytes -= -1276154647 * packet.usage;
            // The packet is unlinked and its buffer reset before it goes to Packet.releaseStatic,
            // so it must not be used after this point.
            packet.unlink();
            packet.buffer.resetBuffer(-1569172296);
            Packet.releaseStatic(packet, -1028140513);
         }

         // One write of everything batched. A head packet that did not fit stays queued for the
         // next flush.
         this.target.fillBytes(this.scratch.data, 0, -661977895 * this.scratch.offset, (byte)-81);
         this.writePosition = 0;
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("df.ag(").append(')').toString());
      }
   }

   /**
    * Same batching as flushQueue, without the check argument. If queuedBytes is positive but the
    * queue is empty, the target still receives a zero-length write.
    */
   final void flushAll() throws IOException {
      if(null != this.target) {
         if(1375883479 * this.queuedBytes > 0) {
            this.scratch.offset = 0;

            while(true) {
               Packet packet = (Packet)this.queue.peekFirst();
               if(packet == null) {
                  break;
               }

               if(packet.usage * 1810843567 > this.scratch.data.length - -661977895 * this.scratch.offset) {
                  break;
               }

               this.scratch.writeBytes(packet.buffer.data, 0, 1810843567 * packet.usage, -460905393);
               this.queuedBytes -= -1276154647 * packet.usage;
               packet.unlink();
               packet.buffer.resetBuffer(-1569172296);
               Packet.releaseStatic(packet, 264569260);
            }

            this.target.fillBytes(this.scratch.data, 0, -661977895 * this.scratch.offset, (byte)-35);
            this.writePosition = 0;
         }
      }
   }

   /**
    * Drops every queued packet without sending it. queuedBytes is zeroed at the same time, so the
    * flush test on it stays consistent with the queue.
    */
   final void clearQueue() {
      this.queue.clear();
      this.queuedBytes = 0;
   }

   final void clearQueueIndexed(int check) {
      try {
         this.queue.clear();
         this.queuedBytes = 0;
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("df.ak(").append(')').toString());
      }
   }

   /**
    * Appends packet and records its size. usage is read from buffer.offset before offset is
    * rewound to 0; in the reverse order every packet would record zero bytes. For example, a
    * packet with 12 bytes written gets usage derived from 12, its offset reset to 0, and
    * queuedBytes raised by the matching amount.
    */
   public final void enqueue(Packet packet, int check) {
      try {
         LinkedQueue.addLast(this.queue, packet);
         packet.usage = 1481414135 * packet.buffer.offset;
         packet.buffer.offset = 0;
         this.queuedBytes += -1276154647 * packet.usage;
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("df.az(").append(')').toString());
      }
   }

   /**
    * Same steps as enqueue, without exception wrapping.
    */
   public final void enqueue2(Packet packet) {
      LinkedQueue.addLast(this.queue, packet);
      packet.usage = 1481414135 * packet.buffer.offset;
      packet.buffer.offset = 0;
      this.queuedBytes += -1276154647 * packet.usage;
   }

   public final void resetQueue() {
      this.queue.clear();
      this.queuedBytes = 0;
   }

   /**
    * Same steps as enqueue2.
    */
   public final void enqueue2Alt(Packet packet) {
      LinkedQueue.addLast(this.queue, packet);
      packet.usage = 1481414135 * packet.buffer.offset;
      packet.buffer.offset = 0;
      this.queuedBytes += -1276154647 * packet.usage;
   }

   /**
    * Allocates a PacketBuffer2 of 40000, with no target and an empty queue, and sets flushing to
    * true.
    */
   PacketOutputBuffer() {
      this.buffer = new PacketBuffer2(40000);
      this.pendingTarget = null;
      this.bufferedCount = 0;
      this.flushing = true;
      this.pendingCount = 0;
      this.writePosition = 0;
      this.offset = 0;
   }

   /**
    * Writes one byte to the target, then detaches it; with no target it does nothing. Later
    * flushes return early until a new target is set.
    */
   void releaseTarget(int tag) {
      try {
         if(this.target != null) {
            this.target.writeByte((byte)86);
            this.target = null;
         }
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("df.av(").append(')').toString());
      }
   }

   void setTarget3(ByteStream stream) {
      this.target = stream;
   }

   void clearTarget(int check) {
      try {
         this.target = null;
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("df.ae(").append(')').toString());
      }
   }

   ByteStream getTarget(int check) {
      try {
         return this.target;
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("df.ah(").append(')').toString());
      }
   }

   void setTarget(ByteStream stream, int tag) {
      try {
         this.target = stream;
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("df.aw(").append(')').toString());
      }
   }

   /**
    * Returns a new array on each call, holding thirteen RadixParser constants in a fixed order.
    */
   public static RadixParser[] getKinds(int tag) {
      try {
         return new RadixParser[]{RadixParser.STYLE_FOUR_A, RadixParser.STYLE_SEVENTEEN, RadixParser.STYLE_SEVEN_B, RadixParser.STYLE_ELEVEN, RadixParser.STYLE_FOUR_B, RadixParser.STYLE_TWO, RadixParser.STYLE_MINUS_TWO, RadixParser.STYLE_TWENTY_FOUR, RadixParser.STYLE_SEVEN_A, RadixParser.STYLE_SEVEN_C, RadixParser.STYLE_FOURTEEN_A, RadixParser.STYLE_SIX, RadixParser.STYLE_FOURTEEN_B};
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("df.ak(").append(')').toString());
      }
   }

   // Drops the queued packets and the scratch bytes not yet written.
   final void clearState(int check) {
      resetQueue(this);
      this.scratch.offset = 0;
   }

   /**
    * Static form of the queue reset: empties the queue and zeroes queuedBytes.
    */
   public static void resetQueue(PacketOutputBuffer buffer) {
      buffer.queue.clear();
      buffer.queuedBytes = 0;
   }

   /**
    * Same as releaseTarget(int), but with a different final byte.
    */
   void releaseTarget2() {
      if(this.target != null) {
         this.target.writeByte((byte)112);
         this.target = null;
      }
   }

   void setTarget2(ByteStream stream) {
      this.target = stream;
   }

   void detachTarget2() {
      this.target = null;
   }

   void detachTarget3() {
      this.target = null;
   }

   void detachTarget() {
      this.target = null;
   }

   void clearTarget() {
      this.target = null;
   }

   ByteStream getTarget() {
      return this.target;
   }

   void setTarget(ByteStream stream) {
      this.target = stream;
   }

   /**
    * Same as releaseTarget(int), but with a different final byte.
    */
   void releaseTarget() {
      if(this.target != null) {
         this.target.writeByte((byte)70);
         this.target = null;
      }
   }
}
