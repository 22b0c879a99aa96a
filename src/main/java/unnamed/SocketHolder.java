/*
 * Downloads keyed files over one stream. Callers queue each request as urgent or prefetch, and a
 * pump method, called repeatedly, sends them as 4-byte requests. The pump then reads back framed
 * responses in 512-byte blocks, checks each one with CRC32 and hands it to the CacheResource that
 * asked for it. A request sits in a waiting structure until it is sent, and in an in-flight table
 * until its response is complete; attaching a new stream moves every in-flight request back to
 * waiting, so it is asked for again. One special response becomes completedBuffer, a table of
 * 8-byte entries from which registered listeners are set up. pumpTransfers, drainQueue,
 * attachConnection, enqueueRequest, enqueueLocked and removeNode lock the instance; their
 * look-alike variants do not.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

/**
 * Holds one download connection and the request bookkeeping around it. Requests wait in a queue,
 * move to an in-flight table when their 4-byte request is sent, and leave when their whole
 * response has been read. Urgent and prefetch requests are tracked separately, and each has its
 * own in-flight limit.
 */
public class SocketHolder
{
	static final int REQUEST_URGENT = 2;
	static final int REQUEST_PREFETCH = 3;
	/**
	 * Urgent requests not yet sent, found by key; urgentCount rises and falls alongside it.
	 */
	LinkedLookup urgentQueue = new LinkedLookup(4096);
	int urgentCount = 0;
	/**
	 * Urgent requests already sent and awaiting a response. Incoming headers are matched here
	 * before prefetchLookup, and urgentPending counts these entries against their limit of 200.
	 */
	LinkedLookup urgentTable = new LinkedLookup(32);
	int urgentPending = 0;
	/**
	 * Waiting prefetch requests; each send takes whatever getFirst returns.
	 */
	DoublyLinkedList prefetchQueue = new DoublyLinkedList();
	/**
	 * Holds the same waiting prefetch entries by key, so enqueue and the addLast callers can find
	 * them without walking the queue.
	 */
	LinkedLookup prefetchTable = new LinkedLookup(4096);
	int prefetchCount = 0;
	/**
	 * Prefetch requests already sent; prefetchPending counts them against a limit of 200 that is
	 * separate from the urgent one.
	 */
	LinkedLookup prefetchLookup = new LinkedLookup(4096);
	int prefetchPending = 0;
	/**
	 * Time of the previous pump call, so each call can add the gap since then to idleTime.
	 */
	long lastTickTime;
	/**
	 * Time spent in pump calls with no readable data, added in steps of at most 200. It is reset
	 * when bytes arrive or a stream is attached, and once it passes 30000 the pump drops the
	 * stream.
	 */
	int idleTime = 0;
	ByteStream connection;
	/**
	 * Changed on each CRC mismatch and cleared by each verified response. ioFailures is changed on
	 * stream errors and cleared the same way, so callers can read a run of failures that a success
	 * ends.
	 */
	public int consecutiveFailures = 0;
	public int ioFailures = 0;
	/**
	 * Assembles the 8-byte response header, or the single marker byte after each 512-byte block;
	 * its offset lets either one arrive over several calls.
	 */
	ByteBuffer headerBuffer = new ByteBuffer(8);
	/**
	 * Buffer for the response being read, sized from its header; null between responses.
	 */
	ByteBuffer currentBuffer;
	/**
	 * The in-flight request the current response belongs to; null while the pump waits for a
	 * header.
	 */
	ArrayEntry currentRequest;
	/**
	 * Records which in-flight table currentRequest came from, so completion lowers the right
	 * count.
	 */
	boolean currentUrgent;
	/**
	 * Position within the current 512-byte block; zero with a response open means the next byte
	 * read is a block marker.
	 */
	int blockOffset = 0;
	/**
	 * Largest response length accepted; a header with a negative or larger length is an IO error
	 * that drops the stream.
	 */
	static final int MAX_FILE_SIZE = 200000000;
	static final int MAX_READ_CHUNK = 1;
	/**
	 * Payload arrives in blocks of this size; after each full block, if payload remains, one
	 * marker byte follows.
	 */
	static final int BLOCK_SIZE = 512;
	/**
	 * Shared by every check, so it is reset before each use.
	 */
	CRC32 checksum = new CRC32();
	/**
	 * Assets waiting for completedBuffer, by registration index 0 to 255; each one is set up when
	 * the table arrives.
	 */
	CacheResource[] listeners = new CacheResource[256];
	/**
	 * The table response; it is never cleared here, so once it is set, registrations are served
	 * from it at once instead of waiting.
	 */
	ByteBuffer completedBuffer;
	/**
	 * Works with upperBound through the registration methods. lowerBound follows the highest index
	 * taken by a non-prefetch asset, upperBound the lowest index taken by a prefetch asset without
	 * keepAlive, and each new index must stay on its own side.
	 */
	int lowerBound = -225757809;
	int upperBound = 237950383;
	/**
	 * Zero means responses are read as they arrive; otherwise every received byte is XORed with
	 * it. It is set after a CRC mismatch and sent on the next attach.
	 */
	byte xorKey = 0;
	
	public SocketHolder() {
	}
	
	void registerListener(final CacheResource asset, final int index, int guard) {
		try {
			// Non-prefetch indexes must stay below the indexes of prefetch assets without
			// keepAlive, and a violation throws RuntimeException. For example, after a
			// non-prefetch asset takes 40, a prefetch asset at 40 or lower is refused; one at 60
			// makes 60 the ceiling for later non-prefetch assets.
			if (asset.prefetch) {
				if (guard == 314166794) {
					throw new IllegalStateException();
				}
				if (!asset.keepAlive) {
					if (guard == 314166794) {
						throw new IllegalStateException();
					}
					if (index <= -599935343 * this.lowerBound) {
						if (guard == 314166794) {
							throw new IllegalStateException();
						}
						throw new RuntimeException("");
					}
					// Lowers the ceiling to this index when it is the smallest so far.
					if (index < -1929794127 * this.upperBound) {
						if (guard == 314166794) {
							throw new IllegalStateException();
						}
						this.upperBound = index * 1045199697;
					}
				}
			}
			else {
				// A non-prefetch index at or above the lowest prefetch index is refused; otherwise
				// the index may raise lowerBound.
				if (index >= this.upperBound * -1929794127) {
					if (guard == 314166794) {
						return;
					}
					throw new RuntimeException("");
				}
				else if (index > -599935343 * this.lowerBound) {
					this.lowerBound = index * 225757809;
				}
			}
			// Once the table has arrived, the listener is set up immediately. Before that, the
			// listener is stored and the table is queued as an urgent request for group 255, with
			// count 0 and size 0. Repeated registrations share one queued request, because
			// enqueueRequest ignores a key that is already waiting or in flight as urgent.
			if (this.completedBuffer != null) {
				if (guard == 314166794) {
					throw new IllegalStateException();
				}
				dispatchBlock(this, asset, index, 816684608);
			}
			else {
				enqueueRequest(this, null, 201272883 * ZoomLevel.LEVEL_MAX.value, 255, 0, (byte)0, true, 1041178105);
				// An index past 255 throws ArrayIndexOutOfBoundsException here, after the request
				// has been queued.
				this.listeners[index] = asset;
			}
		}
		catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "uu.av(" + ')');
		}
	}
	
	public void closeConnection(final byte guard) {
		try {
			// Sends one byte as a best-effort close and ignores any failure. Waiting and in-flight
			// requests are kept, so the next attach can send them again.
			if (this.connection != null) {
				if (guard != 49) {
					throw new IllegalStateException();
				}
				try {
					this.connection.writeByte((byte)96);
				}
				catch (Exception ex) {}
				this.connection = null;
			}
		}
		catch (RuntimeException ex2) {
			throw ErrorHelper.wrapException(ex2, "uu.ar(" + ')');
		}
	}
	
	int getLoadProgress(final int archive, final int group) {
		// Reports progress only for the response being read. The offset read so far is divided by
		// the payload length, which leaves out the flags spare bytes; integer division rounds
		// down, and 1 is added. Any other key returns 0.
		if (this.currentRequest != null && this.currentRequest.hash == group + (archive << 16)) {
			return 1 + -1111302165 * this.currentBuffer.offset / (this.currentBuffer.data.length - this.currentRequest.flags);
		}
		return 0;
	}
	
	void registerListenerFast(final CacheResource asset, final int index) {
		// Same registration rules and table request as the guard form of registerListener, without
		// the guard checks.
		if (asset.prefetch) {
			if (!asset.keepAlive) {
				if (index <= -599935343 * this.lowerBound) {
					throw new RuntimeException("");
				}
				if (index < -1929794127 * this.upperBound) {
					this.upperBound = index * 1045199697;
				}
			}
		}
		else {
			if (index >= this.upperBound * -1929794127) {
				throw new RuntimeException("");
			}
			if (index > -599935343 * this.lowerBound) {
				this.lowerBound = index * 225757809;
			}
		}
		if (this.completedBuffer != null) {
			dispatchBlock(this, asset, index, 971347203);
		}
		else {
			enqueueRequest(this, null, 201272883 * ZoomLevel.LEVEL_MAX.value, 255, 0, (byte)0, true, 1041178105);
			this.listeners[index] = asset;
		}
	}
	
	int progressFor(final int archive, final int group, final int guard) {
		try {
			// The key is built as in the pump, so it matches a request's hash only for the same
			// archive and group.
			final long key = group + (archive << 16);
			if (this.currentRequest != null) {
				if (guard != 2084810070) {
					throw new IllegalStateException();
				}
				// Only the response currently being read reports progress; waiting and in-flight
				// requests return 0.
				if (this.currentRequest.hash == key) {
					return 1 + -1111302165 * this.currentBuffer.offset / (this.currentBuffer.data.length - this.currentRequest.flags);
				}
				if (guard != 2084810070) {
					throw new IllegalStateException();
				}
			}
			return 0;
		}
		catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "uu.ay(" + ')');
		}
	}
	
	public int countPending(final boolean urgent, final boolean prefetch, final int guard) {
		try {
			int total = 0;
			// Adds the waiting and in-flight totals for the classes asked for; with both flags
			// false it returns 0.
			if (urgent) {
				if (guard != -1684678759) {
					throw new IllegalStateException();
				}
				total += 1335283987 * this.urgentPending + 715787267 * this.urgentCount;
			}
			if (prefetch) {
				if (guard != -1684678759) {
					throw new IllegalStateException();
				}
				total += 1376027999 * this.prefetchPending + 975366691 * this.prefetchCount;
			}
			return total;
		}
		catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "uu.as(" + ')');
		}
	}
	
	/**
	 * Runs one network step: sends queued requests within the in-flight limits, then reads at most
	 * 100 pieces of response data. Returns true when there is nothing to do or it is waiting for
	 * more bytes. Returns false when there is no connection or the connection has just been
	 * dropped. It holds the lock enqueueRequest takes, since the disk cache's worker thread queues
	 * requests (for blocks it finds missing) while this one takes them off.
	 */
	public synchronized boolean pumpTransfers(final int guard) {
		try {
			// Stores this call's time and adds the gap since the previous call to idleTime, capped
			// at 200. A five-second stall between calls therefore adds 200, not 5000.
			final long nowMillis = Clock.nowMillis((short)134);
			int elapsed = (int)(nowMillis - 4393259994206568441L * this.lastTickTime);
			this.lastTickTime = nowMillis * -1605864468055158199L;
			if (elapsed > 200) {
				// Passing 607611431 as guard makes this check, and each similar one in the method,
				// throw IllegalStateException.
				if (guard == 607611431) {
					throw new IllegalStateException();
				}
				elapsed = 200;
			}
			this.idleTime += -1817489975 * elapsed;
			// With nothing waiting and nothing in flight, the call succeeds even without a stream.
			if (0 == 1376027999 * this.prefetchPending) {
				if (guard == 607611431) {
					throw new IllegalStateException();
				}
				if (0 == 1335283987 * this.urgentPending) {
					if (guard == 607611431) {
						throw new IllegalStateException();
					}
					if (0 == 975366691 * this.prefetchCount && 0 == 715787267 * this.urgentCount) {
						return true;
					}
				}
			}
			// Work remains but there is no stream, so it reports failure and the caller can attach
			// one.
			if (null == this.connection) {
				if (guard == 607611431) {
					throw new IllegalStateException();
				}
				return false;
			}
			try {
				// More than 30000 of accumulated idle time is handled as an IO error, so the catch
				// at the end drops the stream.
				if (-1116447623 * this.idleTime > 30000) {
					if (guard == 607611431) {
						throw new IllegalStateException();
					}
					throw new IOException();
				}
				else {
					// Sends urgent requests until 200 are in flight, each as lead byte 1 followed
					// by the key written with writeMedium2. Urgent sends come before prefetch
					// sends in each call.
					while (1335283987 * this.urgentPending < 200 && 715787267 * this.urgentCount > 0) {
						if (guard == 607611431) {
							throw new IllegalStateException();
						}
						final ArrayEntry pendingRequest = (ArrayEntry)this.urgentQueue.pollFirst();
						final ByteBuffer byteBuffer = new ByteBuffer(4);
						byteBuffer.writeByte(1, 1594799150);
						byteBuffer.writeMedium2((int)pendingRequest.hash, -865758860);
						// The request moves to the in-flight table before its bytes are
						// written. If the write throws, the catch below drops the whole
						// connection, and the next connection queues it again.
						LinkedLookup.put(this.urgentTable, pendingRequest, pendingRequest.hash);
						this.urgentCount -= -287965525;
						this.urgentPending -= 430333669;
						this.connection.fillBytes(byteBuffer.data, 0, 4, (byte)-57);
					}
					// Prefetch requests use lead byte 0 and are written before they leave the
					// waiting queue, so a write that throws leaves the request waiting rather than
					// in flight.
					while (1376027999 * this.prefetchPending < 200) {
						if (guard == 607611431) {
							throw new IllegalStateException();
						}
						if (975366691 * this.prefetchCount <= 0) {
							break;
						}
						if (guard == 607611431) {
							throw new IllegalStateException();
						}
						final ArrayEntry pendingRequest2 = (ArrayEntry)this.prefetchQueue.getFirst();
						final ByteBuffer byteBuffer2 = new ByteBuffer(4);
						byteBuffer2.writeByte(0, -1579195848);
						byteBuffer2.writeMedium2((int)pendingRequest2.hash, 393699457);
						this.connection.fillBytes(byteBuffer2.data, 0, 4, (byte)-16);
						pendingRequest2.unlinkSelf();
						LinkedLookup.put(this.prefetchLookup, pendingRequest2, pendingRequest2.hash);
						this.prefetchCount -= -1120791157;
						this.prefetchPending -= 1155197281;
					}
					// Handles at most 100 pieces per call, each one a header, a marker byte or a
					// payload chunk.
					for (int i = 0; i < 100; ++i) {
						if (guard == 607611431) {
							throw new IllegalStateException();
						}
						// The result is used as the number of bytes readable now. Negative means
						// the stream failed and 0 means return and wait for more; a positive value
						// caps every read below, so no read asks for more than is there.
						final int writeBit = this.connection.writeBit((byte)-120);
						if (writeBit < 0) {
							if (guard == 607611431) {
								throw new IllegalStateException();
							}
							throw new IOException();
						}
						else {
							if (writeBit == 0) {
								if (guard == 607611431) {
									throw new IllegalStateException();
								}
								return true;
							}
							else {
								// Any readable data restarts the idle clock.
								this.idleTime = 0;
								// needed picks what to read: 8 for a response header when no
								// response is open, 1 for the marker at a block boundary, and 0
								// for payload.
								int needed = 0;
								if (null == this.currentRequest) {
									needed = 8;
								}
								else if (891644197 * this.blockOffset == 0) {
									if (guard == 607611431) {
										throw new IllegalStateException();
									}
									needed = 1;
								}
								if (needed > 0) {
									if (guard == 607611431) {
										throw new IllegalStateException();
									}
									// Reads only what is missing from the header, bounded by what
									// is readable. With 3 header bytes already held and 10
									// readable, it reads 5.
									int toRead = needed - -661977895 * this.headerBuffer.offset;
									if (toRead > writeBit) {
										if (guard == 607611431) {
											throw new IllegalStateException();
										}
										toRead = writeBit;
									}
									this.connection.readInto(this.headerBuffer.data, -661977895 * this.headerBuffer.offset, toRead, 551980226);
									// Undoes the XOR only on the bytes this read added, starting
									// at the old offset.
									if (this.xorKey != 0) {
										if (guard == 607611431) {
											throw new IllegalStateException();
										}
										for (int j = 0; j < toRead; ++j) {
											if (guard == 607611431) {
												throw new IllegalStateException();
											}
											final byte[] data = this.headerBuffer.data;
											final int pos = j + this.headerBuffer.offset * -661977895;
											data[pos] ^= this.xorKey;
										}
									}
									this.headerBuffer.offset += 228932457 * toRead;
									// A partial header returns here, and the next call continues
									// filling it from the saved offset.
									if (this.headerBuffer.offset * -661977895 < needed) {
										if (guard == 607611431) {
											throw new IllegalStateException();
										}
										return true;
									}
									else if (this.currentRequest == null) {
										if (guard == 607611431) {
											throw new IllegalStateException();
										}
										// The header holds an archive byte, a 2-byte group, a type
										// byte and a 4-byte length.
										this.headerBuffer.offset = 0;
										final int archive = this.headerBuffer.readUByte((byte)52);
										final int group = this.headerBuffer.readUShort(1356722622);
										final int type = this.headerBuffer.readUByte((byte)17);
										final int length = this.headerBuffer.readInt((byte)-69);
										if (length < 0 || length > MAX_FILE_SIZE) {
											throw new IOException();
										}
										// request key: archive in the high bits, group in the low 16 bits
										final long key = (archive << 16) + group;
										// Urgent in-flight requests are matched before prefetch
										// ones, and currentUrgent records which one matched. A
										// response whose key is in neither table is a protocol
										// error.
										ArrayEntry currentRequest = (ArrayEntry)LinkedLookup.get(this.urgentTable, key);
										this.currentUrgent = true;
										if (currentRequest == null) {
											if (guard == 607611431) {
												throw new IllegalStateException();
											}
											currentRequest = (ArrayEntry)LinkedLookup.get(this.prefetchLookup, key);
											this.currentUrgent = false;
										}
										if (null == currentRequest) {
											if (guard == 607611431) {
												throw new IllegalStateException();
											}
											throw new IOException();
										}
										else {
											// The buffer holds the type byte and the 4-byte
											// length, then the data, 4 more bytes when type is not
											// 0, and flags spare bytes that the stream never
											// fills. For example, length 1000, type 0 and flags 2
											// give a 1007-byte buffer, and reading stops at 1005.
											final int headerSize = type == 0 ? 5 : 9;
											this.currentRequest = currentRequest;
											(this.currentBuffer = new ByteBuffer(this.currentRequest.flags + (headerSize + length))).writeByte(type, 1748269954);
											this.currentBuffer.writeIntBE2(length, (byte)118);
											// A nonzero blockOffset makes the next pass read
											// payload rather than a marker byte.
											this.blockOffset = -837528216;
											this.headerBuffer.offset = 0;
										}
									}
									else if (this.blockOffset * 891644197 == 0) {
										if (guard == 607611431) {
											throw new IllegalStateException();
										}
										// The marker must be 0xFF, which is -1 as a signed byte,
										// for the same response to continue into the next block.
										if (-1 == this.headerBuffer.data[0]) {
											if (guard == 607611431) {
												throw new IllegalStateException();
											}
											this.blockOffset = 969050797;
											this.headerBuffer.offset = 0;
										}
										else {
											// Any other marker abandons the current response.
											// Because headerBuffer.offset is not reset, that byte
											// becomes the first of the next 8-byte header, and the
											// following pass reads only 7.
											this.currentRequest = null;
										}
									}
								}
								else {
									// Bytes from 0 up to payloadLength are filled; the flags spare
									// bytes past it stay untouched.
									final int payloadLength = this.currentBuffer.data.length - this.currentRequest.flags;
									// Each read stops at the end of the 512-byte block, the end of
									// the payload or the readable count, whichever comes first.
									// With blockOffset 500, 40 payload bytes left and 100
									// readable, it reads 12.
									int chunk = BLOCK_SIZE - this.blockOffset * 891644197;
									if (chunk > payloadLength - -661977895 * this.currentBuffer.offset) {
										if (guard == 607611431) {
											throw new IllegalStateException();
										}
										chunk = payloadLength - -661977895 * this.currentBuffer.offset;
									}
									if (chunk > writeBit) {
										chunk = writeBit;
									}
									this.connection.readInto(this.currentBuffer.data, this.currentBuffer.offset * -661977895, chunk, 551980226);
									if (0 != this.xorKey) {
										if (guard == 607611431) {
											throw new IllegalStateException();
										}
										for (int k = 0; k < chunk; ++k) {
											if (guard == 607611431) {
												throw new IllegalStateException();
											}
											final byte[] data2 = this.currentBuffer.data;
											final int pos = -661977895 * this.currentBuffer.offset + k;
											data2[pos] ^= this.xorKey;
										}
									}
									this.currentBuffer.offset += chunk * 228932457;
									this.blockOffset += chunk * 969050797;
									// The completion check comes before the block-boundary check,
									// so a response that ends exactly on a block edge expects no
									// marker byte.
									if (payloadLength == -661977895 * this.currentBuffer.offset) {
										if (guard == 607611431) {
											throw new IllegalStateException();
										}
										// 16711935 is (255 << 16) + 255, the key for archive 255,
										// group 255. That response skips the CRC check, becomes
										// completedBuffer, and every stored listener is then set
										// up from it.
										if (16711935L == this.currentRequest.hash) {
											this.completedBuffer = this.currentBuffer;
											for (int l = 0; l < 256; ++l) {
												final CacheResource asset = this.listeners[l];
												if (null != asset) {
													if (guard == 607611431) {
														throw new IllegalStateException();
													}
													dispatchBlock(this, asset, l, 841087548);
												}
											}
										}
										else {
											// Other responses are checked with CRC32 over the
											// whole payload, including the 5 bytes written before
											// the data.
											this.checksum.reset();
											this.checksum.update(this.currentBuffer.data, 0, payloadLength);
											final int crc = (int)this.checksum.getValue();
											// The expected value is the count given at enqueue. A
											// mismatch drops the stream without removing the
											// request from its in-flight table, so the next attach
											// sends it again.
											if (-808180635 * this.currentRequest.count != crc) {
												if (guard == 607611431) {
													throw new IllegalStateException();
												}
												try {
													this.connection.writeByte((byte)90);
												}
												catch (Exception ex) {}
												this.consecutiveFailures -= 1692679193;
												this.connection = null;
												// The random value lies in 1 to 255.x and is cast
												// through int to byte, so the new key is never 0 and
												// the next attach sends it.
												this.xorKey = (byte)(Math.random() * 255.0 + 1.0);
												return false;
											}
											// A verified response clears both failure counters.
											this.consecutiveFailures = 0;
											this.ioFailures = 0;
											final CacheResource owner = this.currentRequest.owner;
											// The owner receives the group as the file id. The
											// mask test on bits 16 to 23 tells it whether the
											// archive is 255.
											final int fileId = (int)(this.currentRequest.hash & 0xFFFFL);
											final byte[] data3 = this.currentBuffer.data;
											final boolean indexArchive;
											if ((this.currentRequest.hash & 0xFF0000L) == 0xFF0000L) {
												if (guard == 607611431) {
													throw new IllegalStateException();
												}
												indexArchive = true;
											}
											else {
												indexArchive = false;
											}
											owner.applyBlock(fileId, data3, indexArchive, this.currentUrgent, (byte)-5);
										}
										// The request leaves its in-flight table and the matching
										// count drops, which frees a slot for the next send.
										this.currentRequest.unlink();
										if (this.currentUrgent) {
											this.urgentPending -= -430333669;
										}
										else {
											this.prefetchPending -= -1155197281;
										}
										this.blockOffset = 0;
										this.currentRequest = null;
										this.currentBuffer = null;
									}
									else {
										// A block that is not full means the readable bytes ran
										// out, so the call returns. At exactly 512, blockOffset
										// goes back to 0, and the next pass reads a marker byte.
										if (BLOCK_SIZE != 891644197 * this.blockOffset) {
											return true;
										}
										if (guard == 607611431) {
											throw new IllegalStateException();
										}
										this.blockOffset = 0;
									}
								}
							}
						}
					}
					return true;
				}
			}
			catch (IOException ex2) {
				// IO errors, including the idle timeout and bad headers, send one byte
				// best-effort, change ioFailures and drop the stream. In-flight requests stay in
				// their tables until the next attach queues them again.
				try {
					this.connection.writeByte((byte)116);
				}
				catch (Exception ex3) {}
				this.ioFailures -= 460550043;
				this.connection = null;
				return false;
			}
		}
		catch (RuntimeException ex4) {
			throw ErrorHelper.wrapException(ex4, "uu.ak(" + ')');
		}
	}
	
	void requestSlot(final CacheResource assetLoader, final int index) {
		// Reads the entry at index from completedBuffer, past the type byte and length at its
		// start; index 3 reads bytes 29 to 36. completedBuffer must be set. The read moves
		// completedBuffer.offset, which every dispatch method shares.
		final int position = 8 * index + 5;
		int firstValue = 0;
		int secondValue = 0;
		if (position <= this.completedBuffer.data.length - 8) {
			this.completedBuffer.offset = position * 228932457;
			firstValue = this.completedBuffer.readInt((byte)(-53));
			secondValue = this.completedBuffer.readInt((byte)(-11));
		}
		// An all-zero entry, or one past the buffer's end, clears a prefetch asset's blocks and is
		// an error for any other asset.
		if (firstValue == 0 && 0 == secondValue) {
			if (assetLoader.prefetch) {
				assetLoader.clearBlocks((byte)104);
				return;
			}
			throw new RuntimeException("");
		}
		else {
			// Any entry with a nonzero value is passed to setupRequest as the two read values.
			CacheResource.setupRequest(assetLoader, firstValue, secondValue, -1401827433);
		}
	}
	
	public static void dispatchBlock(final SocketHolder socketHolder, final CacheResource assetLoader, final int index, final int guard) {
		if (socketHolder == null) {
			socketHolder.dispatchEntry(assetLoader, index, index);
			return;
		}
		try {
			// entries are 8 bytes each, starting at offset 5
			final int position = 8 * index + 5;
			int firstValue = 0;
			int secondValue = 0;
			// The entry must leave 8 bytes before the end. A 2053-byte buffer allows index 255, at
			// position 2045, but not index 256; an entry out of range reads as zeros.
			if (position <= socketHolder.completedBuffer.data.length - 8) {
				if (guard >= 1461045985) {
					throw new IllegalStateException();
				}
				socketHolder.completedBuffer.offset = position * 228932457;
				firstValue = socketHolder.completedBuffer.readInt((byte)-30);
				secondValue = socketHolder.completedBuffer.readInt((byte)-111);
			}
			// Only when both values are zero does the asset's prefetch flag decide between
			// clearing its blocks and throwing.
			if (firstValue == 0) {
				if (guard >= 1461045985) {
					throw new IllegalStateException();
				}
				if (0 == secondValue) {
					if (assetLoader.prefetch) {
						if (guard >= 1461045985) {
							throw new IllegalStateException();
						}
						assetLoader.clearBlocks((byte)33);
						return;
					}
					throw new RuntimeException("");
				}
			}
			// Either value nonzero is enough for setupRequest to run.
			CacheResource.setupRequest(assetLoader, firstValue, secondValue, 1980068694);
		}
		catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "uu.ae(" + ')');
		}
	}
	
	void dispatchEntry(final CacheResource assetLoader, final int index, final int guard) {
		try {
			// Instance form of dispatchBlock with the same entry layout, range check and zero
			// handling.
			final int position = 8 * index + 5;
			int firstValue = 0;
			int secondValue = 0;
			if (position <= this.completedBuffer.data.length - 8) {
				if (guard >= 1461045985) {
					throw new IllegalStateException();
				}
				this.completedBuffer.offset = position * 228932457;
				firstValue = this.completedBuffer.readInt((byte)-30);
				secondValue = this.completedBuffer.readInt((byte)-111);
			}
			if (firstValue == 0) {
				if (guard >= 1461045985) {
					throw new IllegalStateException();
				}
				if (0 == secondValue) {
					if (assetLoader.prefetch) {
						if (guard >= 1461045985) {
							throw new IllegalStateException();
						}
						assetLoader.clearBlocks((byte)33);
						return;
					}
					throw new RuntimeException("");
				}
			}
			CacheResource.setupRequest(assetLoader, firstValue, secondValue, 1980068694);
		}
		catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "uu.ae(" + ')');
		}
	}
	
	public void sendRequestHeader(final boolean active, final byte guard) {
		try {
			// Without a stream, nothing is sent and nothing changes.
			if (null == this.connection) {
				return;
			}
			try {
				final ByteBuffer byteBuffer = new ByteBuffer(4);
				int opcode;
				// Opcode 2 is sent when active and 3 otherwise, followed by a zero written with
				// writeMedium2, for 4 bytes in all.
				if (active) {
					if (guard == 32) {
						throw new IllegalStateException();
					}
					opcode = 2;
				}
				else {
					opcode = 3;
				}
				byteBuffer.writeByte(opcode, -1823358662);
				byteBuffer.writeMedium2(0, -464659522);
				this.connection.fillBytes(byteBuffer.data, 0, 4, (byte)-55);
			}
			catch (IOException ex) {
				// A write failure drops the stream and changes ioFailures; the caller gets no
				// exception.
				try {
					this.connection.writeByte((byte)91);
				}
				catch (Exception ex2) {}
				this.ioFailures -= 460550043;
				this.connection = null;
			}
		}
		catch (RuntimeException ex3) {
			throw ErrorHelper.wrapException(ex3, "uu.ag(" + ')');
		}
	}
	
	public static void addListenerTo(final SocketHolder socketHolder, final CacheResource assetLoader, final int index) {
		if (socketHolder == null) {
			socketHolder.disconnect();
		}
		// Static form of registerListener with the same index rules and table request.
		if (assetLoader.prefetch) {
			if (!assetLoader.keepAlive) {
				if (index <= -599935343 * socketHolder.lowerBound) {
					throw new RuntimeException("");
				}
				if (index < -1929794127 * socketHolder.upperBound) {
					socketHolder.upperBound = index * 1045199697;
				}
			}
		}
		else {
			if (index >= socketHolder.upperBound * -1929794127) {
				throw new RuntimeException("");
			}
			if (index > -599935343 * socketHolder.lowerBound) {
				socketHolder.lowerBound = index * 225757809;
			}
		}
		if (socketHolder.completedBuffer != null) {
			dispatchBlock(socketHolder, assetLoader, index, -193267389);
		}
		else {
			enqueueRequest(socketHolder, null, ZoomLevel.LEVEL_MAX.value * 201272883, 255, 0, (byte)0, true, 1041178105);
			socketHolder.listeners[index] = assetLoader;
		}
	}
	
	public static int getLoadProgressFor(final SocketHolder socketHolder, final int archive, final int group) {
		if (socketHolder == null) {
			socketHolder.dropPending(archive, archive);
		}
		// Same progress value as getLoadProgress, read from the given holder.
		if (socketHolder.currentRequest != null && socketHolder.currentRequest.hash == group + (archive << 16)) {
			return 1 + -1111302165 * socketHolder.currentBuffer.offset / (socketHolder.currentBuffer.data.length - socketHolder.currentRequest.flags);
		}
		return 0;
	}
	
	void registerListener(final CacheResource asset, final int index) {
		// Plain form of registerListener: same rules, no guard checks.
		if (asset.prefetch) {
			if (!asset.keepAlive) {
				if (index <= -599935343 * this.lowerBound) {
					throw new RuntimeException("");
				}
				if (index < -1929794127 * this.upperBound) {
					this.upperBound = index * 1045199697;
				}
			}
		}
		else {
			if (index >= this.upperBound * -1929794127) {
				throw new RuntimeException("");
			}
			if (index > -599935343 * this.lowerBound) {
				this.lowerBound = index * 225757809;
			}
		}
		if (this.completedBuffer != null) {
			dispatchBlock(this, asset, index, -2125245891);
		}
		else {
			enqueueRequest(this, null, 201272883 * ZoomLevel.LEVEL_MAX.value, 255, 0, (byte)0, true, 1041178105);
			this.listeners[index] = asset;
		}
	}
	
	public void disconnect() {
		// Sends one byte and ignores any failure, then forgets the stream. Requests keep their
		// waiting or in-flight state.
		if (this.connection != null) {
			try {
				this.connection.writeByte((byte)(0xFFFF - 0xFFE4));
			}
			catch (Exception ex) {}
			this.connection = null;
		}
	}
	
	public synchronized void attachConnection(final ByteStream connection, final boolean active, final byte guard) {
		try {
			// Closes any previous stream best-effort before taking the new one.
			if (this.connection != null) {
				if (guard != 20) {
					throw new IllegalStateException();
				}
				try {
					this.connection.writeByte((byte)69);
				}
				catch (Exception ex) {}
				this.connection = null;
			}
			this.connection = connection;
			// The state header goes first on the new stream. Receive state is then reset, which
			// discards any half-read response; that response is asked for again because its
			// request is moved back below.
			this.sendRequestHeader(active, (byte)54);
			this.headerBuffer.offset = 0;
			this.currentRequest = null;
			this.currentBuffer = null;
			this.blockOffset = 0;
			// Every urgent request still in flight returns to the urgent waiting queue, and the
			// counts move from in-flight to waiting. Each one is sent again on the next pump.
			while (true) {
				final ArrayEntry pendingRequest = (ArrayEntry)this.urgentTable.pollFirst();
				if (pendingRequest == null) {
					break;
				}
				LinkedLookup.put(this.urgentQueue, pendingRequest, pendingRequest.hash);
				this.urgentCount -= 287965525;
				this.urgentPending -= -430333669;
			}
			if (guard != 20) {
				throw new IllegalStateException();
			}
			// In-flight prefetch requests are appended to the prefetch queue and indexed again in
			// prefetchTable.
			while (true) {
				final ArrayEntry pendingRequest2 = (ArrayEntry)this.prefetchLookup.pollFirst();
				if (null == pendingRequest2) {
					break;
				}
				this.prefetchQueue.addLast(pendingRequest2);
				LinkedLookup.put(this.prefetchTable, pendingRequest2, pendingRequest2.hash);
				this.prefetchCount -= 1120791157;
				this.prefetchPending -= -1155197281;
			}
			// A nonzero key is announced as 4 bytes: 4, the key, and a zero short. A failure here
			// drops the new stream.
			if (this.xorKey != 0) {
				if (guard != 20) {
					throw new IllegalStateException();
				}
				try {
					final ByteBuffer byteBuffer = new ByteBuffer(4);
					byteBuffer.writeByte(4, -270527307);
					byteBuffer.writeByte(this.xorKey, -144581512);
					ByteBuffer.writeShortStatic(byteBuffer, 0, -359964370);
					this.connection.fillBytes(byteBuffer.data, 0, 4, (byte)-61);
				}
				catch (IOException ex2) {
					try {
						this.connection.writeByte((byte)12);
					}
					catch (Exception ex3) {}
					this.ioFailures -= 460550043;
					this.connection = null;
				}
			}
			// Restarting the idle clock and the tick time stops the first pump after attaching
			// from counting the time spent without a stream.
			this.idleTime = 0;
			this.lastTickTime = -1605864468055158199L * Clock.nowMillis((short)134);
		}
		catch (RuntimeException ex4) {
			throw ErrorHelper.wrapException(ex4, "uu.az(" + ')');
		}
	}
	
	void removeNode(final int archive, final int group, final byte check) {
		synchronized (this) {
			final int guard = 106;
			try {
				// Looks up the waiting prefetch entry for the key and calls addLast on the
				// prefetch queue with it. Counts and tables are unchanged, and a key that isn't
				// waiting is ignored.
				final ArrayEntry pendingRequest = (ArrayEntry)LinkedLookup.get(this.prefetchTable, group + (archive << 16));
				if (null == pendingRequest) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
				}
				else {
					this.prefetchQueue.addLast(pendingRequest);
				}
			}
			catch (RuntimeException ex) {
				throw ErrorHelper.wrapException(ex, "uu.aw(" + ')');
			}
		}
	}
	
	public static void enqueueRequest(final SocketHolder socketHolder, final CacheResource owner, final int archive, final int group, final int count, final byte size, final boolean urgent, final int guard) {
		if (socketHolder == null) {
			socketHolder.enqueueLocked(owner, archive, archive, archive, size, urgent, archive);
		}
		synchronized (socketHolder) {
			final int guardValue = 1041178105;
			try {
				final long key = group + (archive << 16);
				// A key already waiting or in flight as urgent is ignored.
				if (null == (ArrayEntry)LinkedLookup.get(socketHolder.urgentQueue, key)) {
					if (null != (ArrayEntry)LinkedLookup.get(socketHolder.urgentTable, key)) {
						if (guardValue != 1041178105) {
							throw new IllegalStateException();
						}
					}
					else {
						final ArrayEntry pendingRequest = (ArrayEntry)LinkedLookup.get(socketHolder.prefetchTable, key);
						if (null != pendingRequest) {
							if (guardValue != 1041178105) {
								throw new IllegalStateException();
							}
							// A waiting prefetch requested as urgent is promoted: it is unlinked
							// and filed in urgentQueue, and one count moves from prefetch to
							// urgent. A waiting prefetch requested again as prefetch changes
							// nothing.
							if (urgent) {
								if (guardValue != 1041178105) {
									throw new IllegalStateException();
								}
								pendingRequest.unlinkSelf();
								LinkedLookup.put(socketHolder.urgentQueue, pendingRequest, key);
								socketHolder.prefetchCount -= -1120791157;
								socketHolder.urgentCount -= 287965525;
							}
						}
						else {
							// A prefetch for a key already in flight is dropped. An urgent request
							// still gets a new entry even when the same key is in flight as a
							// prefetch.
							if (!urgent) {
								if (guardValue != 1041178105) {
									throw new IllegalStateException();
								}
								if (null != (ArrayEntry)LinkedLookup.get(socketHolder.prefetchLookup, key)) {
									if (guardValue != 1041178105) {
										throw new IllegalStateException();
									}
									return;
								}
							}
							// count is kept as the value the finished response's CRC32 must equal,
							// and size as the spare bytes reserved after the payload.
							final ArrayEntry pendingRequest2 = new ArrayEntry();
							pendingRequest2.owner = owner;
							pendingRequest2.count = -1243615891 * count;
							pendingRequest2.flags = size;
							if (urgent) {
								LinkedLookup.put(socketHolder.urgentQueue, pendingRequest2, key);
								socketHolder.urgentCount -= 287965525;
							}
							else {
								// New prefetch entries go into the queue through insertAfterHead
								// and are also indexed in prefetchTable.
								DoublyLinkedList.insertAfterHead(socketHolder.prefetchQueue, pendingRequest2);
								LinkedLookup.put(socketHolder.prefetchTable, pendingRequest2, key);
								socketHolder.prefetchCount -= 1120791157;
							}
						}
					}
				}
			}
			catch (RuntimeException ex) {
				throw ErrorHelper.wrapException(ex, "uu.ah(" + ')');
			}
		}
	}
	
	public static void enqueueRequestUnlocked(final SocketHolder socketHolder, final CacheResource owner, final int archive, final int group, final int count, final byte size, final boolean urgent) {
		if (socketHolder == null) {
			socketHolder.countPending(urgent, urgent, archive);
		}
		// Same checks and outcomes as enqueueRequest, but without synchronizing on the instance.
		final long key = group + (archive << 16);
		if (null != (ArrayEntry)LinkedLookup.get(socketHolder.urgentQueue, key)) {
			return;
		}
		if (null != (ArrayEntry)LinkedLookup.get(socketHolder.urgentTable, key)) {
			return;
		}
		final ArrayEntry pendingRequest = (ArrayEntry)LinkedLookup.get(socketHolder.prefetchTable, key);
		if (null != pendingRequest) {
			if (urgent) {
				pendingRequest.unlinkSelf();
				LinkedLookup.put(socketHolder.urgentQueue, pendingRequest, key);
				socketHolder.prefetchCount -= -1120791157;
				socketHolder.urgentCount -= 287965525;
			}
			return;
		}
		if (!urgent && null != (ArrayEntry)LinkedLookup.get(socketHolder.prefetchLookup, key)) {
			return;
		}
		final ArrayEntry pendingRequest2 = new ArrayEntry();
		pendingRequest2.owner = owner;
		pendingRequest2.count = count * -1243615891;
		pendingRequest2.flags = size;
		if (urgent) {
			LinkedLookup.put(socketHolder.urgentQueue, pendingRequest2, key);
			socketHolder.urgentCount -= 287965525;
		}
		else {
			DoublyLinkedList.insertAfterHead(socketHolder.prefetchQueue, pendingRequest2);
			LinkedLookup.put(socketHolder.prefetchTable, pendingRequest2, key);
			socketHolder.prefetchCount -= 1120791157;
		}
	}
	
	public static int getProgressStatic(final SocketHolder socketHolder, final int archive, final int group) {
		if (socketHolder == null) {
			return socketHolder.progressFor(archive, archive, archive);
		}
		// Static form of the progress query; 0 for any key other than the response being read.
		if (socketHolder.currentRequest != null && socketHolder.currentRequest.hash == group + (archive << 16)) {
			return 1 + -1111302165 * socketHolder.currentBuffer.offset / (socketHolder.currentBuffer.data.length - socketHolder.currentRequest.flags);
		}
		return 0;
	}
	
	void enqueueLocked(final CacheResource owner, final int archive, final int group, final int count, final byte size, final boolean urgent, final int guard) {
		synchronized (this) {
			final int guardValue = 1041178105;
			try {
				// Instance form of enqueueRequest, with the same lock and the same rules for
				// duplicates and promotion.
				final long key = group + (archive << 16);
				if (null == (ArrayEntry)LinkedLookup.get(this.urgentQueue, key)) {
					if (null != (ArrayEntry)LinkedLookup.get(this.urgentTable, key)) {
						if (guardValue != 1041178105) {
							throw new IllegalStateException();
						}
					}
					else {
						final ArrayEntry pendingRequest = (ArrayEntry)LinkedLookup.get(this.prefetchTable, key);
						if (null != pendingRequest) {
							if (guardValue != 1041178105) {
								throw new IllegalStateException();
							}
							if (urgent) {
								if (guardValue != 1041178105) {
									throw new IllegalStateException();
								}
								pendingRequest.unlinkSelf();
								LinkedLookup.put(this.urgentQueue, pendingRequest, key);
								this.prefetchCount -= -1120791157;
								this.urgentCount -= 287965525;
							}
						}
						else {
							if (!urgent) {
								if (guardValue != 1041178105) {
									throw new IllegalStateException();
								}
								if (null != (ArrayEntry)LinkedLookup.get(this.prefetchLookup, key)) {
									if (guardValue != 1041178105) {
										throw new IllegalStateException();
									}
									return;
								}
							}
							final ArrayEntry pendingRequest2 = new ArrayEntry();
							pendingRequest2.owner = owner;
							pendingRequest2.count = -1243615891 * count;
							pendingRequest2.flags = size;
							if (urgent) {
								LinkedLookup.put(this.urgentQueue, pendingRequest2, key);
								this.urgentCount -= 287965525;
							}
							else {
								DoublyLinkedList.insertAfterHead(this.prefetchQueue, pendingRequest2);
								LinkedLookup.put(this.prefetchTable, pendingRequest2, key);
								this.prefetchCount -= 1120791157;
							}
						}
					}
				}
			}
			catch (RuntimeException ex) {
				throw ErrorHelper.wrapException(ex, "uu.ah(" + ')');
			}
		}
	}
	
	public int countRemaining(final boolean urgent, final boolean prefetch) {
		// Same totals as countPending, without the guard.
		int total = 0;
		if (urgent) {
			total += 1335283987 * this.urgentPending + 715787267 * this.urgentCount;
		}
		if (prefetch) {
			total += 1376027999 * this.prefetchPending + 975366691 * this.prefetchCount;
		}
		return total;
	}
	
	public static void removeFromPrefetch(final SocketHolder socketHolder, final int archive, final int group) {
		if (socketHolder == null) {
			socketHolder.getLoadProgress(archive, archive);
		}
		// Only a waiting prefetch entry is affected, and only by addLast; in-flight and urgent
		// requests for the key are left alone.
		final ArrayEntry pendingRequest = (ArrayEntry)LinkedLookup.get(socketHolder.prefetchTable, group + (archive << 16));
		if (null == pendingRequest) {
			return;
		}
		socketHolder.prefetchQueue.addLast(pendingRequest);
	}
	
	public void closeQuietly() {
		// Best-effort close that leaves every request where it is for the next attach.
		if (this.connection != null) {
			try {
				this.connection.writeByte((byte)12);
			}
			catch (Exception ex) {}
			this.connection = null;
		}
	}
	
	public void sendControlHeader(final boolean active) {
		// Same 4-byte opcode header as sendRequestHeader, with the same drop on a write failure.
		if (null == this.connection) {
			return;
		}
		try {
			final ByteBuffer byteBuffer = new ByteBuffer(4);
			byteBuffer.writeByte(active ? 2 : 3, 2008557247);
			byteBuffer.writeMedium2(0, 516706484);
			this.connection.fillBytes(byteBuffer.data, 0, 4, (byte)-105);
		}
		catch (IOException ex) {
			try {
				this.connection.writeByte((byte)10);
			}
			catch (Exception ex2) {}
			this.ioFailures -= 460550043;
			this.connection = null;
		}
	}
	
	public void sendStateHeader(final boolean active) {
		// Another copy of the opcode header send: 2 when active, 3 otherwise, then a zero.
		if (null == this.connection) {
			return;
		}
		try {
			final ByteBuffer byteBuffer = new ByteBuffer(4);
			byteBuffer.writeByte(active ? 2 : 3, -1018517017);
			byteBuffer.writeMedium2(0, 1435629447);
			this.connection.fillBytes(byteBuffer.data, 0, 4, (byte)-63);
		}
		catch (IOException ex) {
			try {
				this.connection.writeByte((byte)5);
			}
			catch (Exception ex2) {}
			this.ioFailures -= 464716917;
			this.connection = null;
		}
	}
	
	public void sendStateUpdate(final boolean active) {
		// Same header again; a failed write drops the stream and changes ioFailures.
		if (null == this.connection) {
			return;
		}
		try {
			final ByteBuffer byteBuffer = new ByteBuffer(4);
			byteBuffer.writeByte(active ? 2 : 3, 88230309);
			byteBuffer.writeMedium2(0, 557765238);
			this.connection.fillBytes(byteBuffer.data, 0, 4, (byte)-15);
		}
		catch (IOException ex) {
			try {
				this.connection.writeByte((byte)11);
			}
			catch (Exception ex2) {}
			this.ioFailures -= 460550043;
			this.connection = null;
		}
	}
	
	public void reconnect(final ByteStream connection, final boolean active) {
		// Same steps as attachConnection, without the lock or the guard.
		if (this.connection != null) {
			try {
				this.connection.writeByte((byte)71);
			}
			catch (Exception ex) {}
			this.connection = null;
		}
		this.connection = connection;
		this.sendRequestHeader(active, (byte)-75);
		this.headerBuffer.offset = 0;
		this.currentRequest = null;
		this.currentBuffer = null;
		this.blockOffset = 0;
		// Requests in flight on the old stream are returned to waiting so the new stream asks for
		// them.
		while (true) {
			final ArrayEntry pendingRequest = (ArrayEntry)this.urgentTable.pollFirst();
			if (pendingRequest == null) {
				break;
			}
			LinkedLookup.put(this.urgentQueue, pendingRequest, pendingRequest.hash);
			this.urgentCount -= 287965525;
			this.urgentPending -= -430333669;
		}
		while (true) {
			final ArrayEntry pendingRequest2 = (ArrayEntry)this.prefetchLookup.pollFirst();
			if (null == pendingRequest2) {
				break;
			}
			this.prefetchQueue.addLast(pendingRequest2);
			LinkedLookup.put(this.prefetchTable, pendingRequest2, pendingRequest2.hash);
			this.prefetchCount -= 1120791157;
			this.prefetchPending -= -1155197281;
		}
		// The XOR key is announced only when a CRC mismatch has set one.
		if (this.xorKey != 0) {
			try {
				final ByteBuffer byteBuffer = new ByteBuffer(4);
				byteBuffer.writeByte(4, -782172980);
				byteBuffer.writeByte(this.xorKey, 1721560187);
				ByteBuffer.writeShortStatic(byteBuffer, 0, 144737707);
				this.connection.fillBytes(byteBuffer.data, 0, 4, (byte)-49);
			}
			catch (IOException ex2) {
				try {
					this.connection.writeByte((byte)29);
				}
				catch (Exception ex3) {}
				this.ioFailures -= 460550043;
				this.connection = null;
			}
		}
		this.idleTime = 0;
		this.lastTickTime = -1605864468055158199L * Clock.nowMillis((short)134);
	}
	
	public void resetConnection(final ByteStream connection, final boolean active) {
		// Another unlocked copy of attachConnection: close, header, reset, queue again, send the
		// key.
		if (this.connection != null) {
			try {
				this.connection.writeByte((byte)31);
			}
			catch (Exception ex) {}
			this.connection = null;
		}
		this.connection = connection;
		this.sendRequestHeader(active, (byte)-48);
		this.headerBuffer.offset = 0;
		this.currentRequest = null;
		this.currentBuffer = null;
		this.blockOffset = 0;
		// Urgent in-flight requests go back to urgentQueue, and prefetch ones go to the prefetch
		// queue and table.
		while (true) {
			final ArrayEntry pendingRequest = (ArrayEntry)this.urgentTable.pollFirst();
			if (pendingRequest == null) {
				break;
			}
			LinkedLookup.put(this.urgentQueue, pendingRequest, pendingRequest.hash);
			this.urgentCount -= 287965525;
			this.urgentPending -= -430333669;
		}
		while (true) {
			final ArrayEntry pendingRequest2 = (ArrayEntry)this.prefetchLookup.pollFirst();
			if (null == pendingRequest2) {
				break;
			}
			this.prefetchQueue.addLast(pendingRequest2);
			LinkedLookup.put(this.prefetchTable, pendingRequest2, pendingRequest2.hash);
			this.prefetchCount -= 1120791157;
			this.prefetchPending -= -1155197281;
		}
		if (this.xorKey != 0) {
			try {
				final ByteBuffer byteBuffer = new ByteBuffer(4);
				byteBuffer.writeByte(4, -1217992246);
				byteBuffer.writeByte(this.xorKey, -1606699204);
				ByteBuffer.writeShortStatic(byteBuffer, 0, 2146454789);
				this.connection.fillBytes(byteBuffer.data, 0, 4, (byte)-122);
			}
			catch (IOException ex2) {
				try {
					this.connection.writeByte((byte)3);
				}
				catch (Exception ex3) {}
				this.ioFailures -= 1745302128;
				this.connection = null;
			}
		}
		// Restarts idle timing so the gap without a stream is not counted.
		this.idleTime = 0;
		this.lastTickTime = -1605864468055158199L * Clock.nowMillis((short)134);
	}
	
	public boolean pollTransfers() {
		// Same step and return values as pumpTransfers, without the instance lock.
		final long nowMillis = Clock.nowMillis((short)134);
		int elapsed = (int)(nowMillis - 4393259994206568441L * this.lastTickTime);
		this.lastTickTime = nowMillis * -1605864468055158199L;
		// Calls 50 apart add 50 each, and any longer gap adds 200, so the 30000 timeout needs more
		// than 150 calls without data.
		if (elapsed > 200) {
			elapsed = 200;
		}
		this.idleTime += -1817489975 * elapsed;
		if (0 == 1376027999 * this.prefetchPending && 0 == 1335283987 * this.urgentPending && 0 == 975366691 * this.prefetchCount && 0 == 715787267 * this.urgentCount) {
			return true;
		}
		if (null == this.connection) {
			return false;
		}
		try {
			if (-1116447623 * this.idleTime > 30000) {
				throw new IOException();
			}
			// Up to 200 urgent requests and, separately, up to 200 prefetch requests can be in
			// flight at once.
			while (1335283987 * this.urgentPending < 200 && 715787267 * this.urgentCount > 0) {
				final ArrayEntry pendingRequest = (ArrayEntry)this.urgentQueue.pollFirst();
				final ByteBuffer byteBuffer = new ByteBuffer(4);
				byteBuffer.writeByte(1, 1114324705);
				byteBuffer.writeMedium2((int)pendingRequest.hash, -101723570);
				LinkedLookup.put(this.urgentTable, pendingRequest, pendingRequest.hash);
				this.urgentCount -= -287965525;
				this.urgentPending -= 430333669;
				this.connection.fillBytes(byteBuffer.data, 0, 4, (byte)-61);
			}
			while (1376027999 * this.prefetchPending < 200 && 975366691 * this.prefetchCount > 0) {
				final ArrayEntry pendingRequest2 = (ArrayEntry)this.prefetchQueue.getFirst();
				final ByteBuffer byteBuffer2 = new ByteBuffer(4);
				byteBuffer2.writeByte(0, -2091117715);
				byteBuffer2.writeMedium2((int)pendingRequest2.hash, 1282705647);
				this.connection.fillBytes(byteBuffer2.data, 0, 4, (byte)-81);
				pendingRequest2.unlinkSelf();
				LinkedLookup.put(this.prefetchLookup, pendingRequest2, pendingRequest2.hash);
				this.prefetchCount -= -1120791157;
				this.prefetchPending -= 1155197281;
			}
			for (int i = 0; i < 100; ++i) {
				// Stops reading as soon as no bytes are readable, so the call never blocks waiting
				// for data.
				final int writeBit = this.connection.writeBit((byte)(-55 - 23 - 16));
				if (writeBit < 0) {
					throw new IOException();
				}
				if (writeBit == 0) {
					return true;
				}
				this.idleTime = 0;
				int needed = 0;
				if (null == this.currentRequest) {
					needed = 8;
				}
				else if (891644197 * this.blockOffset == 0) {
					needed = 1;
				}
				if (needed > 0) {
					// Suppose 8 header bytes are needed and 6 are readable: it reads 6 and
					// returns, and the next call reads the other 2.
					int toRead = needed - -661977895 * this.headerBuffer.offset;
					if (toRead > writeBit) {
						toRead = writeBit;
					}
					this.connection.readInto(this.headerBuffer.data, -661977895 * this.headerBuffer.offset, toRead, 551980226);
					if (this.xorKey != 0) {
						for (int j = 0; j < toRead; ++j) {
							final byte[] data = this.headerBuffer.data;
							final int pos = j + this.headerBuffer.offset * -661977895;
							data[pos] ^= this.xorKey;
						}
					}
					this.headerBuffer.offset += 228932457 * toRead;
					if (this.headerBuffer.offset * -661977895 < needed) {
						return true;
					}
					if (this.currentRequest == null) {
						this.headerBuffer.offset = 0;
						final int archive = this.headerBuffer.readUByte((byte)(-65 + 52));
						final int group = this.headerBuffer.readUShort(649784396);
						final int type = this.headerBuffer.readUByte((byte)-11);
						final int length = this.headerBuffer.readInt((byte)-23);
						if (length < 0 || length > MAX_FILE_SIZE) {
							throw new IOException();
						}
						// Archive 3 and group 7 give key 196615, which must match an in-flight
						// request.
						final long key = (archive << 16) + group;
						ArrayEntry currentRequest = (ArrayEntry)LinkedLookup.get(this.urgentTable, key);
						this.currentUrgent = true;
						if (currentRequest == null) {
							currentRequest = (ArrayEntry)LinkedLookup.get(this.prefetchLookup, key);
							this.currentUrgent = false;
						}
						if (null == currentRequest) {
							throw new IOException();
						}
						// Type 0 reserves 5 bytes ahead of the data; any other type reserves 9.
						int headerSize = 5;
						if (type != 0) {
							headerSize = 9;
						}
						this.currentRequest = currentRequest;
						(this.currentBuffer = new ByteBuffer(this.currentRequest.flags + (headerSize + length))).writeByte(type, 1241677953);
						this.currentBuffer.writeIntBE2(length, (byte)(-24 + 106));
						this.blockOffset = -837528216;
						this.headerBuffer.offset = 0;
					}
					else if (this.blockOffset * 891644197 == 0) {
						// An 0xFF marker continues the response, and the header buffer is emptied
						// for later use.
						if (-1 == this.headerBuffer.data[0]) {
							this.blockOffset = 969050797;
							this.headerBuffer.offset = 0;
						}
						else {
							this.currentRequest = null;
						}
					}
				}
				else {
					// Type 1, length 1000 and flags 0 give a 1009-byte payload, of which 1004
					// bytes come from the stream.
					final int payloadLength = this.currentBuffer.data.length - this.currentRequest.flags;
					int chunk = BLOCK_SIZE - this.blockOffset * 891644197;
					if (chunk > payloadLength - -661977895 * this.currentBuffer.offset) {
						chunk = payloadLength - -661977895 * this.currentBuffer.offset;
					}
					if (chunk > writeBit) {
						chunk = writeBit;
					}
					this.connection.readInto(this.currentBuffer.data, this.currentBuffer.offset * -661977895, chunk, 551980226);
					if (0 != this.xorKey) {
						for (int k = 0; k < chunk; ++k) {
							final byte[] data2 = this.currentBuffer.data;
							final int pos = -661977895 * this.currentBuffer.offset + k;
							data2[pos] ^= this.xorKey;
						}
					}
					this.currentBuffer.offset += chunk * 228932457;
					this.blockOffset += chunk * 969050797;
					if (payloadLength == -661977895 * this.currentBuffer.offset) {
						// The table response for archive 255, group 255 is stored and dispatched
						// to listeners without a CRC check.
						if (16711935L == this.currentRequest.hash) {
							this.completedBuffer = this.currentBuffer;
							for (int l = 0; l < 256; ++l) {
								final CacheResource asset = this.listeners[l];
								if (null != asset) {
									dispatchBlock(this, asset, l, 460473738);
								}
							}
						}
						else {
							this.checksum.reset();
							this.checksum.update(this.currentBuffer.data, 0, payloadLength);
							final int crc = (int)this.checksum.getValue();
							// A mismatch sends one byte, drops the stream and picks a new nonzero
							// XOR key.
							if (-808180635 * this.currentRequest.count != crc) {
								try {
									this.connection.writeByte((byte)8);
								}
								catch (Exception ex) {}
								this.consecutiveFailures -= 433597054;
								this.connection = null;
								this.xorKey = (byte)(Math.random() * 255.0 + 1.0);
								return false;
							}
							this.consecutiveFailures = 0;
							this.ioFailures = 0;
							// The owner receives the group, the data, whether the archive is 255
							// and whether the request was urgent.
							this.currentRequest.owner.applyBlock((int)(this.currentRequest.hash & 0xFFFFL), this.currentBuffer.data, (this.currentRequest.hash & 0xFF0000L) == 0xFF0000L, this.currentUrgent, (byte)-8);
						}
						this.currentRequest.unlink();
						if (this.currentUrgent) {
							this.urgentPending -= -430333669;
						}
						else {
							this.prefetchPending -= -1155197281;
						}
						this.blockOffset = 0;
						this.currentRequest = null;
						this.currentBuffer = null;
					}
					else {
						// Returns when readable bytes run out mid-block, and resets at a full
						// block so a marker byte is read next.
						if (BLOCK_SIZE != 891644197 * this.blockOffset) {
							return true;
						}
						this.blockOffset = 0;
					}
				}
			}
			return true;
		}
		catch (IOException ex2) {
			// Any stream error drops the stream; in-flight requests are queued again on the next
			// attach.
			try {
				this.connection.writeByte((byte)62);
			}
			catch (Exception ex3) {}
			this.ioFailures -= 460550043;
			this.connection = null;
			return false;
		}
	}
	
	public void reconnectAndResend(final ByteStream connection, final boolean active) {
		// Third unlocked copy of attachConnection, with the same order of steps.
		if (this.connection != null) {
			try {
				this.connection.writeByte((byte)5);
			}
			catch (Exception ex) {}
			this.connection = null;
		}
		this.connection = connection;
		this.sendRequestHeader(active, (byte)6);
		this.headerBuffer.offset = 0;
		this.currentRequest = null;
		this.currentBuffer = null;
		this.blockOffset = 0;
		// Moves urgent requests from in-flight back to waiting, adjusting both counts.
		while (true) {
			final ArrayEntry pendingRequest = (ArrayEntry)this.urgentTable.pollFirst();
			if (pendingRequest == null) {
				break;
			}
			LinkedLookup.put(this.urgentQueue, pendingRequest, pendingRequest.hash);
			this.urgentCount -= 287965525;
			this.urgentPending -= -430333669;
		}
		// Moves prefetch requests from in-flight back to the waiting queue and table.
		while (true) {
			final ArrayEntry pendingRequest2 = (ArrayEntry)this.prefetchLookup.pollFirst();
			if (null == pendingRequest2) {
				break;
			}
			this.prefetchQueue.addLast(pendingRequest2);
			LinkedLookup.put(this.prefetchTable, pendingRequest2, pendingRequest2.hash);
			this.prefetchCount -= 1120791157;
			this.prefetchPending -= -1155197281;
		}
		if (this.xorKey != 0) {
			try {
				final ByteBuffer byteBuffer = new ByteBuffer(4);
				byteBuffer.writeByte(4, 790954276);
				byteBuffer.writeByte(this.xorKey, -1450679459);
				ByteBuffer.writeShortStatic(byteBuffer, 0, 1597771968);
				this.connection.fillBytes(byteBuffer.data, 0, 4, (byte)(-64 + 29));
			}
			catch (IOException ex2) {
				try {
					this.connection.writeByte((byte)77);
				}
				catch (Exception ex3) {}
				this.ioFailures -= 460550043;
				this.connection = null;
			}
		}
		// Fresh idle timing for the new stream.
		this.idleTime = 0;
		this.lastTickTime = -1605864468055158199L * Clock.nowMillis((short)134);
	}
	
	public static void dispatchFast(final SocketHolder socketHolder, final CacheResource assetLoader, final int index) {
		if (socketHolder == null) {
			socketHolder.requestSlot(assetLoader, index);
		}
		// Same lookup as dispatchBlock; index 0 reads the first entry at bytes 5 to 12.
		final int position = 8 * index + 5;
		int firstValue = 0;
		int secondValue = 0;
		if (position <= socketHolder.completedBuffer.data.length - 8) {
			socketHolder.completedBuffer.offset = position * 228932457;
			firstValue = socketHolder.completedBuffer.readInt((byte)(-120));
			secondValue = socketHolder.completedBuffer.readInt((byte)(-33 - 58));
		}
		// Zero entries clear a prefetch asset's blocks and throw for any other asset.
		if (firstValue == 0 && 0 == secondValue) {
			if (assetLoader.prefetch) {
				assetLoader.clearBlocks((byte)48);
				return;
			}
			throw new RuntimeException("");
		}
		else {
			CacheResource.setupRequest(assetLoader, firstValue, secondValue, 1905278844);
		}
	}
	
	public void requestResource(final CacheResource assetLoader, final int archive, final int group, final int count, final byte size, final boolean urgent) {
		// Queues under the lock through enqueueRequest. archive and group form the key, count is
		// the CRC the response must match, and size is the spare space after the payload.
		enqueueRequest(this, assetLoader, archive, group, count, size, urgent, 1041178105);
	}
	
	void dropPending(final int archive, final int group) {
		// Calls addLast on the prefetch queue with the key's waiting entry, if there is one;
		// counts stay the same.
		final ArrayEntry pendingRequest = (ArrayEntry)LinkedLookup.get(this.prefetchTable, group + (archive << 16));
		if (null == pendingRequest) {
			return;
		}
		this.prefetchQueue.addLast(pendingRequest);
	}
	
	void dropQueued(final int archive, final int group) {
		// Same as dropPending: it affects only a waiting prefetch entry.
		final ArrayEntry pendingRequest = (ArrayEntry)LinkedLookup.get(this.prefetchTable, group + (archive << 16));
		if (null == pendingRequest) {
			return;
		}
		this.prefetchQueue.addLast(pendingRequest);
	}
	
	public synchronized boolean drainQueue() {
		// Same step as pumpTransfers, holding the instance lock, without the guard argument.
		final long nowMillis = Clock.nowMillis((short)134);
		int elapsed = (int)(nowMillis - 4393259994206568441L * this.lastTickTime);
		this.lastTickTime = nowMillis * -1605864468055158199L;
		if (elapsed > 200) {
			elapsed = 200;
		}
		this.idleTime += -1817489975 * elapsed;
		// All four counts must be zero for an early success.
		if (0 == 1376027999 * this.prefetchPending && 0 == 1335283987 * this.urgentPending && 0 == 975366691 * this.prefetchCount && 0 == 715787267 * this.urgentCount) {
			return true;
		}
		if (null == this.connection) {
			return false;
		}
		try {
			// Idle time beyond 30000 drops the stream through the catch below.
			if (-1116447623 * this.idleTime > 30000) {
				throw new IOException();
			}
			// Urgent requests move to the in-flight table before their write, so a failure still
			// leaves them to be sent again after the next attach.
			while (1335283987 * this.urgentPending < 200 && 715787267 * this.urgentCount > 0) {
				final ArrayEntry pendingRequest = (ArrayEntry)this.urgentQueue.pollFirst();
				final ByteBuffer byteBuffer = new ByteBuffer(4);
				byteBuffer.writeByte(1, 890445056);
				byteBuffer.writeMedium2((int)pendingRequest.hash, 1258160838);
				LinkedLookup.put(this.urgentTable, pendingRequest, pendingRequest.hash);
				this.urgentCount -= -287965525;
				this.urgentPending -= 430333669;
				this.connection.fillBytes(byteBuffer.data, 0, 4, (byte)-106);
			}
			// Prefetch requests are written first and moved to in-flight only after the write
			// succeeds.
			while (1376027999 * this.prefetchPending < 200 && 975366691 * this.prefetchCount > 0) {
				final ArrayEntry pendingRequest2 = (ArrayEntry)this.prefetchQueue.getFirst();
				final ByteBuffer byteBuffer2 = new ByteBuffer(4);
				byteBuffer2.writeByte(0, -629453223);
				byteBuffer2.writeMedium2((int)pendingRequest2.hash, -128220630);
				this.connection.fillBytes(byteBuffer2.data, 0, 4, (byte)-38);
				pendingRequest2.unlinkSelf();
				LinkedLookup.put(this.prefetchLookup, pendingRequest2, pendingRequest2.hash);
				this.prefetchCount -= -1120791157;
				this.prefetchPending -= 1155197281;
			}
			for (int i = 0; i < 100; ++i) {
				// Negative means the stream failed; zero means nothing more can be read this call.
				final int writeBit = this.connection.writeBit((byte)-90);
				if (writeBit < 0) {
					throw new IOException();
				}
				if (writeBit == 0) {
					return true;
				}
				this.idleTime = 0;
				int needed = 0;
				if (null == this.currentRequest) {
					needed = 8;
				}
				else if (891644197 * this.blockOffset == 0) {
					needed = 1;
				}
				if (needed > 0) {
					// Reads the rest of the header or the marker, up to what is readable now.
					int toRead = needed - -661977895 * this.headerBuffer.offset;
					if (toRead > writeBit) {
						toRead = writeBit;
					}
					this.connection.readInto(this.headerBuffer.data, -661977895 * this.headerBuffer.offset, toRead, 551980226);
					if (this.xorKey != 0) {
						for (int j = 0; j < toRead; ++j) {
							final byte[] data = this.headerBuffer.data;
							final int pos = j + this.headerBuffer.offset * -661977895;
							data[pos] ^= this.xorKey;
						}
					}
					this.headerBuffer.offset += 228932457 * toRead;
					if (this.headerBuffer.offset * -661977895 < needed) {
						return true;
					}
					if (this.currentRequest == null) {
						this.headerBuffer.offset = 0;
						final int archive = this.headerBuffer.readUByte((byte)(-64 + 25));
						final int group = this.headerBuffer.readUShort(903260344);
						final int type = this.headerBuffer.readUByte((byte)(35 - 20 - 7));
						final int length = this.headerBuffer.readInt((byte)-55);
						// Lengths above 200000000, or negative, end the stream rather than
						// allocating.
						if (length < 0 || length > MAX_FILE_SIZE) {
							throw new IOException();
						}
						final long key = (archive << 16) + group;
						ArrayEntry currentRequest = (ArrayEntry)LinkedLookup.get(this.urgentTable, key);
						this.currentUrgent = true;
						if (currentRequest == null) {
							currentRequest = (ArrayEntry)LinkedLookup.get(this.prefetchLookup, key);
							this.currentUrgent = false;
						}
						if (null == currentRequest) {
							throw new IOException();
						}
						// Type decides the 5 or 9 bytes reserved ahead of the data; the type byte
						// and length fill the first 5.
						int headerSize = 5;
						if (type != 0) {
							headerSize = 9;
						}
						this.currentRequest = currentRequest;
						(this.currentBuffer = new ByteBuffer(this.currentRequest.flags + (headerSize + length))).writeByte(type, -1262097234);
						this.currentBuffer.writeIntBE2(length, (byte)126);
						this.blockOffset = -837528216;
						this.headerBuffer.offset = 0;
					}
					else if (this.blockOffset * 891644197 == 0) {
						// 0xFF continues the current response; anything else starts a new header
						// with that byte.
						if (-1 == this.headerBuffer.data[0]) {
							this.blockOffset = 969050797;
							this.headerBuffer.offset = 0;
						}
						else {
							this.currentRequest = null;
						}
					}
				}
				else {
					final int payloadLength = this.currentBuffer.data.length - this.currentRequest.flags;
					// Each chunk stays inside the current block, the payload and the readable
					// count.
					int chunk = BLOCK_SIZE - this.blockOffset * 891644197;
					if (chunk > payloadLength - -661977895 * this.currentBuffer.offset) {
						chunk = payloadLength - -661977895 * this.currentBuffer.offset;
					}
					if (chunk > writeBit) {
						chunk = writeBit;
					}
					this.connection.readInto(this.currentBuffer.data, this.currentBuffer.offset * -661977895, chunk, 551980226);
					if (0 != this.xorKey) {
						for (int k = 0; k < chunk; ++k) {
							final byte[] data2 = this.currentBuffer.data;
							final int pos = -661977895 * this.currentBuffer.offset + k;
							data2[pos] ^= this.xorKey;
						}
					}
					this.currentBuffer.offset += chunk * 228932457;
					this.blockOffset += chunk * 969050797;
					if (payloadLength == -661977895 * this.currentBuffer.offset) {
						// The table response replaces completedBuffer, and every registered
						// listener is set up from it.
						if (16711935L == this.currentRequest.hash) {
							this.completedBuffer = this.currentBuffer;
							for (int l = 0; l < 256; ++l) {
								final CacheResource asset = this.listeners[l];
								if (null != asset) {
									dispatchBlock(this, asset, l, -1347761861);
								}
							}
						}
						else {
							this.checksum.reset();
							this.checksum.update(this.currentBuffer.data, 0, payloadLength);
							final int crc = (int)this.checksum.getValue();
							// A CRC mismatch drops the stream and sets a new nonzero XOR key for
							// the next attach.
							if (-808180635 * this.currentRequest.count != crc) {
								try {
									this.connection.writeByte((byte)16);
								}
								catch (Exception ex) {}
								this.consecutiveFailures -= 1692679193;
								this.connection = null;
								this.xorKey = (byte)(Math.random() * 255.0 + 1.0);
								return false;
							}
							this.consecutiveFailures = 0;
							this.ioFailures = 0;
							// A verified response goes to its owner, with the file id taken from
							// the low 16 bits of the key.
							this.currentRequest.owner.applyBlock((int)(this.currentRequest.hash & 0xFFFFL), this.currentBuffer.data, (this.currentRequest.hash & 0xFF0000L) == 0xFF0000L, this.currentUrgent, (byte)(-84 - 3));
						}
						this.currentRequest.unlink();
						if (this.currentUrgent) {
							this.urgentPending -= -430333669;
						}
						else {
							this.prefetchPending -= -1155197281;
						}
						this.blockOffset = 0;
						this.currentRequest = null;
						this.currentBuffer = null;
					}
					else {
						// An unfinished block means the readable bytes ran out; a full block leads
						// to a marker read next.
						if (BLOCK_SIZE != 891644197 * this.blockOffset) {
							return true;
						}
						this.blockOffset = 0;
					}
				}
			}
			return true;
		}
		catch (IOException ex2) {
			// Stream errors send one byte best-effort, change ioFailures and drop the stream.
			try {
				this.connection.writeByte((byte)16);
			}
			catch (Exception ex3) {}
			this.ioFailures -= 460550043;
			this.connection = null;
			return false;
		}
	}
}
