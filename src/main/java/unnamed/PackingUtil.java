/*
 * Static helpers. Several join a high and a low value into one int as high shifted left 8 plus
 * low. The others resolve the camera target, look up cached HslColour definitions, place a widget
 * by its parent's size, and return byte arrays to BufferPool's size-class pools under its lock.
 * The class cannot be instantiated.
 */
package unnamed;

public class PackingUtil {

	static int sequence;

	/**
	 * The subtraction binds before the shift, so high 0 and low 5 give (-3 << 8) + 5 = -763. Low
	 * is not masked, so values of 256 or more spill into the high part.
	 */
	public static int packNeg(int high, int low)
	{
		return (-3 - high << 8) + low;
	}

	/**
	 * Starts from SecureRandomLoader.scene and keeps it for case 2 and for unknown codes. Cases 0
	 * and 1 search client.worldViews by the camera target id. Case 3 splits the id using
	 * Coordinate's packed layout and looks the view up by x and y.
	 */
	static CurveHelper resolveTarget(byte check) {
		try {
			CurveHelper target = SecureRandomLoader.scene;
			switch (VarpStore.sharedInstance.code * 1895191005) {
				case 0:
					target = Tier2.findMatching(client.cameraTargetId * -1206590615, client.worldViews, 2119205898);
					break;
				case 1:
					target = IndexedPriorityQueue.findMatch(-1206590615 * client.cameraTargetId, client.worldViews, -360461026);
					break;
				case 2:
					target = SecureRandomLoader.scene;
					break;
				case 3:
					Coordinate.unpackPlane(client.cameraTargetId * -1206590615, 680113809);
					int x = Coordinate.xOfIndexed(-1206590615 * client.cameraTargetId, -71089155);
					int y = Coordinate.unpackYChecked(-1206590615 * client.cameraTargetId, -1001782397);
					target = client.worldViews.findViewAtArea(x, y, -1945699131);
					break;
				default:
					break;
			}
			return target;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kl.hk(" + ')');
		}
	}

	/**
	 * High 2 and low 5 give 517. Low is added, not ORed, so a low of 256 or more carries into the
	 * high bits.
	 */
	public static int packAlt(int high, int low)
	{
		return low + (high << 8);
	}

	public static final int SIXTEEN = 16;

	static final int NEG_THREE = -3;

	static final int EIGHT = 8;

	static final int NEG_TWO = -2;

	static final int FOUR = 4;

	static final int FIFTEEN = 15;

	public static int packIndex(int high, int low) {
		return low + (high << 8);
	}

	public static int packIndexB(int high, int low) {
		return low + (high << 8);
	}

	public static int keyHash(KeyHolder holder)  {
		return holder.key.hashCode();
	}

	/**
	 * Shifts the value down by 512: 512 gives 0 and 0 gives -512.
	 */
	public static int offsetBy512(int value)  {
		return value - 512;
	}

	public static int packNegAlt(int high, int low) {
		return (-3 - high << 8) + low;
	}

	public static int packIndexC(int high, int low) {
		return low + (high << 8);
	}

	/**
	 * Decodes the stored size field of the chat lines.
	 */
	public static int sizeOf(ChatLines lines) {
		return lines.size * 708301057;
	}

	/**
	 * A cache hit is returned directly, and it throws if check is not 0. On a miss it reads file
	 * id from group 4 of the config archive and decodes it when present; otherwise the definition
	 * keeps its defaults. It then runs computeColour and caches the result, so the next call for
	 * that id is a hit.
	 */
	public static HslColour loadDefinition(int id, byte check) {
		try {
			HslColour cached = (HslColour) HslColour.cache.get(id);
			if (cached != null) {
				if (check != 0) {
					throw new IllegalStateException();
				}
				return cached;
			}

			byte[] data = NameEntry.configArchive.getFile(4, id, 584982574);
			HslColour definition = new HslColour();

			if (data != null) {
				definition.decode(new ByteBuffer(data), id, -1542877189);
			}

			definition.computeColour((byte) -13);
			HslColour.cache.put(definition, id);
			return definition;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kl.ag(" + ')');
		}
	}

	/**
	 * A parentId of -1 means no parent, so the target size comes from refX and refY. Otherwise the
	 * parent widget from menu.getChild supplies its width and height. stepEntity runs first and
	 * applyLayout second, and both receive the same target size.
	 */
	public static void placeEntity(Widget2 entity, int refX, int refY, NodeTable menu, SceneManager sceneManager, int check)  {
		try {
			Widget2 alignRef;
			if (-1 == entity.parentId * 694320263) {
				if (check >= -616671675) {
					throw new IllegalStateException();
				}
				alignRef = null;
			} else {
				alignRef = menu.getChild(entity.parentId * 694320263, -1661012943 * entity.parentIndex, -639060534);
			}

			int targetX;
			int targetY;
			if (null == alignRef) {
				if (check >= -616671675) {
					throw new IllegalStateException();
				}

				targetX = refX;
				targetY = refY;
			} else {
				targetX = -1223437005 * alignRef.width;
				targetY = alignRef.height * 124430729;
			}

			MovementUtil.stepEntity(entity, targetX, targetY, false, menu, sceneManager);

			ScoreComparator.applyLayout(entity, targetX, targetY, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kl.ah(" + ')');
		}
	}

	/**
	 * Accepts only arrays of exactly 100, 5000, 10000 or 30000 bytes, each into its own pool while
	 * that pool's count is below its limit. Other lengths may go into ChatMessage.regionData when
	 * a matching size exists there. Any array that fits nowhere is dropped. All of this happens
	 * under BufferPool.bufferLock.
	 */
	public static void queueBuffer(byte[] data, short check) {
		try {
			synchronized (BufferPool.bufferLock) {
				if (100 == data.length && BufferPool.smallCount * 241275359 < BufferPool.smallCapacityLimit * -707165575) {
					if (check >= 1000) {
						throw new IllegalStateException();
					}

					// Updates the count in its scaled form. The updated, decoded count minus one
					// is the slot that gets written.
					BufferPool.smallBuffers[(BufferPool.smallCount -= 682137057) * 241275359 - 1] = data;
					return;
				}

				if (5000 == data.length) {
					if (check >= 1000) {
						throw new IllegalStateException();
					}
					if (1245723805 * BufferPool.mediumCount < BufferPool.mediumCapacityLimit * -918444075) {
						if (check >= 1000) {
							return;
						}
						BufferPool.mediumBuffers[(BufferPool.mediumCount -= 1402984011) * 1245723805 - 1] = data;
						return;
					}
				}

				if (data.length == 10000 && BufferPool.largeCount * -1700668697 < BufferPool.largeCapacityLimit * 387299921) {
					if (check >= 1000) {
						throw new IllegalStateException();
					}
					BufferPool.largeBuffers[(BufferPool.largeCount += 203987159) * -1700668697 - 1] = data;
					return;
				}

				if (data.length == 30000) {
					if (check >= 1000) {
						throw new IllegalStateException();
					}
					if (BufferPool.hugeCount * -741356505 < 497623359 * BufferPool.hugeCapacityLimit) {
						if (check >= 1000) {
							throw new IllegalStateException();
						}
						BufferPool.hugeBuffers[(BufferPool.hugeCount -= 145169513) * -741356505 - 1] = data;
						return;
					}
				}

				if (null != ChatMessage.regionData) {
					if (check >= 1000) {
						throw new IllegalStateException();
					}
					// AsyncLoader.scratchBuffer lists the sizes in order. Slot i takes arrays of
					// length scratchBuffer[i] while bufferCounts[i] is below that row's length.
					for (int i = 0; i < AsyncLoader.scratchBuffer.length; ++i) {
						if (check >= 1000) {
							throw new IllegalStateException();
						}
						if (data.length == AsyncLoader.scratchBuffer[i]) {
							if (check >= 1000) {
								throw new IllegalStateException();
							}
							if (BufferPool.bufferCounts[i] < ChatMessage.regionData[i].length) {
								if (check >= 1000) {
									return;
								}
								ChatMessage.regionData[i][BufferPool.bufferCounts[i]++] = data;
								return;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kl.az(" + ')');
		}
	}

	/**
	 * Always throws, so the class can only be used through its static members.
	 */
	PackingUtil() throws Throwable {
		throw new Error();
	}
}
