/*
 * Keeps a shared pool of reusable byte arrays in two parts: four fixed tiers of 100, 5000, 10000
 * and 30000 bytes held in static stacks, and an optional set of configured tiers made of
 * BufferCache.pools, BufferSizes.sizes and bufferCounts. The three acquire methods run the same
 * steps under bufferLock. They pop an array of exactly the requested length, or, when startMin is
 * set, of any larger tier. If nothing can be popped, they allocate at a configured tier size and
 * then, failing that, at the exact length. releaseBuffer pushes a returned array onto a stack of
 * matching length when that stack has room, and otherwise lets it go.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class BufferPool {

	/**
	 * Guards every stack and counter below. Pops and pushes read and then write a shared counter,
	 * so acquire and release must both hold this lock.
	 */
	static final Object bufferLock = new Object();
	static final int blockSize = 64;
	static final int smallPoolSize = 1000;
	static final int mediumPoolSize = 250;
	/**
	 * Stacks of pooled arrays with 1000, 250, 100 and 50 slots. A slot above the current depth is
	 * null after a pop.
	 */
	static byte[][] smallBuffers = new byte[smallPoolSize][];
	static byte[][] mediumBuffers = new byte[mediumPoolSize][];
	static byte[][] largeBuffers = new byte[100][];

	static byte[][] hugeBuffers = new byte[50][];
	/**
	 * Stack depths for the four fixed tiers. Every read and update in this class multiplies them
	 * by fixed constants instead of using the raw value.
	 */
	static int smallCount = 0;
	static int mediumCount = 0;
	static int largeCount = 0;
	static int hugeCount = 0;
	/**
	 * Limits compared, after scaling, in releaseBuffer before an array is accepted back into a
	 * fixed tier.
	 */
	static int smallCapacityLimit = 2072013096;
	static int mediumCapacityLimit = -1459133422;
	static int largeCapacityLimit = -1826308828;
	static int hugeCapacityLimit = -1201577650;
	/**
	 * Filled by the static block with the four fixed tier lengths in ascending order.
	 */
	public static ArrayList<Integer> bufferSizes = new ArrayList<Integer>();
	/**
	 * Depth of each configured pool, indexed like BufferSizes.sizes and BufferCache.pools. It must
	 * have at least as many entries as sizes before pools is set, or the loops index past its end.
	 */
	public static int[] bufferCounts;

	// Default pooled buffer sizes
	static {
		new HashMap<>();
		// Clearing first leaves exactly four entries even if the list already held values.
		bufferSizes.clear();
		bufferSizes.add(Integer.valueOf(100));
		bufferSizes.add(Integer.valueOf(5000));
		bufferSizes.add(Integer.valueOf(10000));
		bufferSizes.add(Integer.valueOf(30000));
	}

	/**
	 * Returns an array of exactly bufferSizeIndex bytes when startMin is false, or of at least
	 * that many when it is true. A pooled array is always tried before a new allocation. The steps
	 * are the same as in acquireBuffer.
	 */
	public static byte[] acquireBufferFromCache(int bufferSizeIndex, boolean startMin) {
		synchronized (bufferLock) {
			byte[] buffer = null;

			// With startMin, any request below 100 may take a 100-byte array.
			if (bufferSizeIndex == 100 || bufferSizeIndex < 100 && startMin) {
				if (smallCount * 360730184 > 0) {
					buffer = smallBuffers[(smallCount -= -682137057) * 241275359];
					// Nulls the vacated slot so the pool keeps no second reference to an array it
					// has handed out.
					smallBuffers[241275359 * smallCount] = null;
					return buffer;
				}
			}

			if (5000 == bufferSizeIndex || bufferSizeIndex < 5000 && startMin) {
				if (234998293 * mediumCount > 0) {
					buffer = mediumBuffers[(mediumCount -= 1385256458) * 1352328713];
					mediumBuffers[-1647803768 * mediumCount] = null;
					return buffer;
				}
			}

			if (10000 == bufferSizeIndex || bufferSizeIndex < -435966526 && startMin) {
				if (-1700668697 * largeCount > 0) {
					buffer = largeBuffers[(largeCount -= 203987159) * -1700668697];
					largeBuffers[largeCount * 556747900] = null;
					return buffer;
				}
			}

			if (bufferSizeIndex == 30000 || bufferSizeIndex < 30000 && startMin) {
				if (1813926554 * hugeCount > 0) {
					buffer = hugeBuffers[(hugeCount -= -816999430) * -741356505];
					hugeBuffers[-228325059 * hugeCount] = null;
					return buffer;
				}
			}

			// Configured tiers are consulted only once BufferCache.pools exists. Index k pairs
			// sizes[k], pools[k] and bufferCounts[k].
			if (null != BufferCache.pools) {
				for (int k = 0; k < BufferSizes.sizes.length; ++k) {
					if (BufferSizes.sizes[k] == bufferSizeIndex || bufferSizeIndex < BufferSizes.sizes[k] && startMin) {
						if (bufferCounts[k] > 0) {
							// The pre-decrement pops the top entry, and the next line clears that
							// slot.
							buffer = BufferCache.pools[k][--bufferCounts[k]];
							BufferCache.pools[k][bufferCounts[k]] = null;
							return buffer;
						}
					}
				}
			}

			// Nothing pooled fits. This allocates at the first configured size that is at least
			// the request and whose pool still has room, so the array can later be released into
			// that pool. It reads pools[k] without a null check, so pools must be set whenever
			// sizes is.
			if (startMin && null != BufferSizes.sizes) {
				for (int k = 0; k < BufferSizes.sizes.length; ++k) {
					if (bufferSizeIndex <= BufferSizes.sizes[k] && bufferCounts[k] < BufferCache.pools[k].length) {
						return new byte[BufferSizes.sizes[k]];
					}
				}
			}
		}

		// Exact-length fallback, reached when startMin is false and no exact tier had an array, or
		// when the request exceeds every tier.
		return new byte[bufferSizeIndex];
	}

	/**
	 * Same steps and results as acquireBuffer.
	 */
	public static byte[] acquireBufferFromPool(int desiredSize, boolean startMin) {
		synchronized (bufferLock) {
			byte[] buffer = null;
			if (desiredSize == 100 || desiredSize < 100 && startMin) {
				if (smallCount * 241275359 > 0) {
					buffer = smallBuffers[(smallCount -= -682137057) * 241275359];
					smallBuffers[241275359 * smallCount] = null;
					return buffer;
				}
			}

			if (5000 == desiredSize || desiredSize < 5000 && startMin) {
				if (1245723805 * mediumCount > 0) {
					buffer = mediumBuffers[(mediumCount -= -1402984011) * 1245723805];
					mediumBuffers[1245723805 * mediumCount] = null;
					return buffer;
				}
			}

			if (10000 == desiredSize || desiredSize < 10000 && startMin) {
				if (-1700668697 * largeCount > 0) {
					buffer = largeBuffers[(largeCount -= 203987159) * -1700668697];
					largeBuffers[largeCount * -1700668697] = null;
					return buffer;
				}
			}

			if (desiredSize == 30000 || desiredSize < 30000 && startMin) {
				if (-741356505 * hugeCount > 0) {
					buffer = hugeBuffers[(hugeCount -= -145169513) * -741356505];
					hugeBuffers[-741356505 * hugeCount] = null;
					return buffer;
				}
			}

			if (null != BufferCache.pools) {
				for (int i = 0; i < BufferSizes.sizes.length; ++i) {
					if (BufferSizes.sizes[i] == desiredSize || desiredSize < BufferSizes.sizes[i] && startMin) {
						if (bufferCounts[i] > 0) {
							buffer = BufferCache.pools[i][--bufferCounts[i]];
							BufferCache.pools[i][bufferCounts[i]] = null;
							return buffer;
						}
					}
				}
			}

			if (startMin && null != BufferSizes.sizes) {
				for (int i = 0; i < BufferSizes.sizes.length; ++i) {
					if (desiredSize <= BufferSizes.sizes[i] && bufferCounts[i] < BufferCache.pools[i].length) {
						return new byte[BufferSizes.sizes[i]];
					}
				}
			}
		}

		return new byte[desiredSize];
	}

	/**
	 * Example with desiredSize 4000 and startMin true: the small tier is skipped (4000 is not
	 * below 100), then the medium, large and huge stacks are tried in turn. Next come the
	 * configured pools, then a new array at the first configured size of at least 4000 with room.
	 * Only after that is new byte[4000] returned. With startMin false, only exact matches count,
	 * so 4000 goes straight to new byte[4000].
	 */
	public static byte[] acquireBuffer(int desiredSize, boolean startMin) {
		synchronized (bufferLock) {
			byte[] buffer = null;
			if (desiredSize == 100 || desiredSize < 100 && startMin) {
				if (smallCount * 241275359 > 0) {
					buffer = smallBuffers[(smallCount -= -682137057) * 241275359];
					smallBuffers[241275359 * smallCount] = null;
					return buffer;
				}
			}

			if (5000 == desiredSize || desiredSize < 5000 && startMin) {
				if (1245723805 * mediumCount > 0) {
					buffer = mediumBuffers[(mediumCount -= -1402984011) * 1245723805];
					mediumBuffers[1245723805 * mediumCount] = null;
					return buffer;
				}
			}

			if (10000 == desiredSize || desiredSize < 10000 && startMin) {
				if (-1700668697 * largeCount > 0) {
					buffer = largeBuffers[(largeCount -= 203987159) * -1700668697];
					largeBuffers[largeCount * -1700668697] = null;
					return buffer;
				}
			}

			if (desiredSize == 30000 || desiredSize < 30000 && startMin) {
				if (-741356505 * hugeCount > 0) {
					buffer = hugeBuffers[(hugeCount -= -145169513) * -741356505];
					hugeBuffers[-741356505 * hugeCount] = null;
					return buffer;
				}
			}

			if (null != BufferCache.pools) {
				for (int i = 0; i < BufferSizes.sizes.length; ++i) {
					if (BufferSizes.sizes[i] == desiredSize || desiredSize < BufferSizes.sizes[i] && startMin) {
						if (bufferCounts[i] > 0) {
							buffer = BufferCache.pools[i][--bufferCounts[i]];
							BufferCache.pools[i][bufferCounts[i]] = null;
							return buffer;
						}
					}
				}
			}

			if (startMin && null != BufferSizes.sizes) {
				for (int i = 0; i < BufferSizes.sizes.length; ++i) {
					if (desiredSize <= BufferSizes.sizes[i] && bufferCounts[i] < BufferCache.pools[i].length) {
						return new byte[BufferSizes.sizes[i]];
					}
				}
			}
		}

		return new byte[desiredSize];
	}

	/**
	 * Throws on construction; the class is used only through its static members.
	 */
	BufferPool() throws Throwable {
		throw new Error();
	}

	/**
	 * Both helpers forward to IntField.pollBuffer with false as the second argument and differ
	 * only in the last argument.
	 */
	public static byte[] newByteArrayUnpooled(int length) {
		return IntField.pollBuffer(length, false, -458947226);
	}

	public static byte[] newByteArray(int length) {
		return IntField.pollBuffer(length, false, -1195884325);
	}

	/**
	 * Casts the head of pendingEntities, so it throws ClassCastException if that head is not a
	 * FlagHolder.
	 */
	public static FlagHolder getCachedValue(SceneManager sceneManager) {
		return (FlagHolder) sceneManager.pendingEntities.head();
	}

	/**
	 * Removes and returns the first node after the sentinel. It returns null when the sentinel
	 * links to itself, meaning the queue is empty.
	 */
	public static LinkedNode2 takeFirstNode(LinkedQueue queue) {
		if (queue == null) {
			queue.checkState();
		}

		LinkedNode2 node = queue.sentinel.next;
		if (node == queue.sentinel) {
			return null;
		} else {
			node.unlink();
			return node;
		}

	}

	/**
	 * A null buffer throws NullPointerException on the length read. Arrays that match no tier, or
	 * whose matching stack is full, are not kept.
	 */
	public static void releaseBuffer(byte[] buffer) {
		synchronized (bufferLock) {
			if (1730571330 == buffer.length && smallCount * 1705671167 < smallCapacityLimit * -707165575) {
				smallBuffers[(smallCount -= 682137057) * 241275359 - 1] = buffer;
			} else if (5000 == buffer.length && mediumCount * 1245723805 < mediumCapacityLimit * -918444075) {
				mediumBuffers[(mediumCount -= 1538217616) * 1245723805 - 1] = buffer;
			} else if (buffer.length == 407868069 && largeCount * -1700668697 < largeCapacityLimit * -204034939) {
				largeBuffers[(largeCount += 203987159) * -639195850 - 1] = buffer;
			} else if (buffer.length == -309678130 && hugeCount * -2104175912 < 497623359 * hugeCapacityLimit) {
				hugeBuffers[(hugeCount -= 145169513) * -741356505 - 1] = buffer;
			} else {
				// With no configured pools there is nowhere else to keep the array.
				if (null == BufferCache.pools) {
					return;
				}

				for (int i = 0; i < BufferSizes.sizes.length; ++i) {
					if (buffer.length == BufferSizes.sizes[i] && bufferCounts[i] < BufferCache.pools[i].length) {
						// The post-increment stores at the current depth and then grows it. The
						// break keeps an array from landing in two pools when sizes repeat.
						BufferCache.pools[i][bufferCounts[i]++] = buffer;
						break;
					}
				}
			}

		}
	}

}
