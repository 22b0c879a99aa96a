/*
 * Keeps a short queue of timed nodes for a GameClient, and insertion holds it at no more than four
 * nodes. A new entry either refreshes a node with the same start tick, is linked at the last node
 * that started by then, or is dropped. The poll methods walk the queue for a given tick, unlink
 * the nodes already overtaken, and return the current node while its start plus duration plus the
 * owner's extra ticks lies past that tick. Static helpers cover prefix stripping, struct loading
 * with caching and callback posting, and small field reads.
 */
package unnamed;

import net.runelite.api.events.PostStructComposition;

public class TimedEventQueue extends LinkedNode2 {

	GameClient owner;

	LinkedQueue queue;

	static final String CHARACTER_ID_KEY = "JX_CHARACTER_ID";

	static final int MAX_NODES = 4;

	TimedEventQueue(GameClient owner) {
		this.queue = new LinkedQueue();
		this.owner = owner;
	}

	public TimedNode pollExpired(int tick) {
		return this.removeExpired(tick, -2133265273);
	}

	/**
	 * A node with the same start tick is updated in place and nothing is added. Otherwise last
	 * ends as the final scanned node that starts at or before tick, and count holds the number of
	 * nodes.
	 */
	void insertSorted(int tick, int duration, int value, int extra) {
		TimedNode last = null;
		int count = 0;

		TimedNode node;
		for (node = (TimedNode) this.queue.head(); null != node; node = (TimedNode) this.queue.next()) {
			++count;
			if (tick == node.startTick * 1025494695) {
				node.update(tick, duration, value, extra, 1159160881);
				return;
			}

			if (1025494695 * node.startTick <= tick) {
				last = node;
			}
		}

		// With no such node, the new one is added only while fewer than four exist, so a tick
		// earlier than every node is dropped on a full queue. Otherwise it is linked at last and
		// the head is unlinked to keep four: ticks 10, 20, 30, 40 plus 25 drops 10.
		if (null == last) {
			if (count < 4) {
				this.queue.insert(new TimedNode(tick, duration, value, extra));
			}

		} else {
			LinkedQueue.link(new TimedNode(tick, duration, value, extra), last);
			if (count >= 4) {
				this.queue.head().unlink();
			}

		}
	}

	/**
	 * Follows the same steps as insertSorted, with runtime errors wrapped by ErrorHelper.
	 */
	void addNode(int tick, int duration, int value, int extra, int guard) {
		try {
			TimedNode last = null;
			int count = 0;

			TimedNode node;
			for (node = (TimedNode) this.queue.head(); null != node; node = (TimedNode) this.queue.next()) {
				++count;
				if (tick == node.startTick * 1025494695) {
					node.update(tick, duration, value, extra, 1159160881);
					return;
				}

				if (1025494695 * node.startTick <= tick) {
					if (guard == -762052998) return;
					last = node;

				}
			}

			if (null == last) {
				if (count < 4) {
					if(guard == -762052998) throw new IllegalStateException();
					this.queue.insert(new TimedNode(tick, duration, value, extra));
				}
				return;

			} else {
				LinkedQueue.link(new TimedNode(tick, duration, value, extra), last);
				if (count >= 4) {
					if(guard == -762052998) throw new IllegalStateException();
					this.queue.head().unlink();

				}
				return;

			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cr.ak(").append(')').toString());
		}
	}

	boolean hasNodes() {
		// This method and hasQueuedNodes return isDrained directly, while isQueueEmpty asks
		// isEmpty instead.
		return this.queue.isDrained();
	}

	boolean hasQueuedNodes() {
		return this.queue.isDrained();
	}

	public static boolean checkQueueEmpty(TimedEventQueue queue, int tick) {
		if(queue == null) return queue.isQueueEmpty(tick);
		try {
			return queue.queue.isDrained();
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cr.az(").append(')').toString());
		}
	}

	TimedNode removeExpired(int tick, int check) {
		try {
			TimedNode node = (TimedNode) this.queue.head();
			if (node != null) {
				if (check >= -2102675429) throw new IllegalStateException();
				if (node.startTick * 1025494695 <= tick) {
					// Each node whose successor has also started by tick is unlinked, so node ends
					// as the latest started one. For example, starts 10 and 20 at tick 22 unlink
					// 10.
					for (TimedNode next = (TimedNode) this.queue.next(); next != null; next = (TimedNode) this.queue.next()) {
						if (check >= -2102675429) throw new IllegalStateException();
						if (next.startTick * 1025494695 > tick) break;

						if (check >= -2102675429) throw new IllegalStateException();
						node.unlink();
						node = next;
					}

					// The survivor is returned, still linked, while start plus duration plus the
					// owner's extraTicks exceeds tick. With start 20, duration 5 and no extra
					// ticks, it is returned at tick 22 and unlinked, with null returned, at tick
					// 26.
					if (this.owner.extraTicks * -457605973 + (node.startTick * 1025494695 + node.duration * 1830449577) > tick) {
						if (check >= -2102675429) throw new IllegalStateException();
						return node;
					} else {
						node.unlink();
						return null;
					}
				} else {
					if (check >= -2102675429) throw new IllegalStateException();
					return null;
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cr.ag(").append(')').toString());
		}
	}

	boolean isQueueEmpty(int tick) {
		try {
			return this.queue.isEmpty();
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cr.az(").append(')').toString());
		}
	}

	TimedNode pollUntil(int tick) {
		// Uses the same walk and expiry test as removeExpired without the check argument, and
		// pollCurrent below repeats it again.
		TimedNode node = (TimedNode) this.queue.head();
		if (node != null) {
			if (node.startTick * 1025494695 <= tick) {
				for (TimedNode next = (TimedNode) this.queue.next(); next != null; next = (TimedNode) this.queue.next()) {
					if (next.startTick * 1025494695 > tick) break;

					node.unlink();
					node = next;
				}

				if (this.owner.extraTicks * -457605973 + (node.startTick * 1025494695 + node.duration * 1830449577) > tick) {
					return node;
				} else {
					node.unlink();
					return null;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	TimedNode pollCurrent(int tick) {
		TimedNode node = (TimedNode) this.queue.head();
		if (node != null) {
			if (node.startTick * 1025494695 <= tick) {
				for (TimedNode next = (TimedNode) this.queue.next(); next != null; next = (TimedNode) this.queue.next()) {
					if (next.startTick * 1025494695 > tick) break;

					node.unlink();
					node = next;
				}

				if (this.owner.extraTicks * -457605973 + (node.startTick * 1025494695 + node.duration * 1830449577) > tick) {
					return node;
				} else {
					node.unlink();
					return null;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public GameClient getOwner() {
		return this.owner;
	}

	public static int getOriginY(TileTable table, int index) {
		// index & 15 keeps the index in 0..15, so index 17 reads originY[1].
		return table.originY[index & 15];
	}

	static String stripPrefix(String text, int guard) {
		try {
			Tier[] tiers = ScanMode.listAll((byte) 8);

			// Only the first tier whose rank is not -1 and whose prefix starts text is stripped.
			// Text with no matching prefix comes back unchanged.
			for (int index = 0; index < tiers.length; ++index) {
				if (guard >= 1191485516) throw new IllegalStateException();
				Tier tier = tiers[index];
				if (-308601617 * tier.rank != -1) {
					if (guard >= 1191485516) throw new IllegalStateException();
					if (text.startsWith(ItemCollector.prefixFor(tier.rank * -308601617, (byte) -113))) {
						// Removes 6 characters plus the digits of the rank, so rank 12 removes 8
						// characters.
						text = text.substring(6 + Integer.toString(tier.rank * -308601617).length());
						break;
					}
				}
			}

			return text;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cr.hs(").append(')').toString());
		}
	}

	public static String getName(HttpMethod httpMethod) {
		if(httpMethod == null) {
			httpMethod.getMethodName();
		}
		// Returns the methodName field as stored, without calling getMethodName.
		return httpMethod.methodName;
	}

	public static final int DEFAULT_FLAGS = 0;

	public static StructDef loadStruct(int id, int guard) {
		int check = 1180010774;
		StructDef loaded;
		try {
			// A cached struct is returned as is. Otherwise group 34 supplies the bytes, and when
			// that file is missing the new struct keeps its default fields but is still finished
			// and cached under id.
			StructDef cached = (StructDef)StructDef.cache.get(id);
			if(null != cached) {
				if (check <= -1101991371) throw new IllegalStateException();
				loaded = cached;
			} else {
				byte[] data = StructDef.archive.getFile(34, id, 584982574);
				StructDef created = new StructDef();
				if(data != null) {
					if (check <= -1101991371) throw new IllegalStateException();
					created.decodeWith(new ByteBuffer(data), 1272609368);
				}

				StructDef.finishLoad(created, -311726867);
				StructDef.cache.put(created, id);
				loaded = created;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cr.ak(").append(')').toString());
		}

		// a struct without an id yet gets one and is announced through the callbacks
		if (loaded.getId() == -1) {
			loaded.structId = id;
			PostStructComposition composition = new PostStructComposition();
			composition.setStructComposition(loaded);
			ClientHolder.instance.getCallbacks().post(composition);
		}
		return loaded;
	}
}
