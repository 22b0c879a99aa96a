/*
 * Holds a keyframe curve read from a ByteBuffer as an ordered chain of BoundsReader nodes, and
 * turns it into a table of float samples. readNodes or readNodeList fill nodes and link each node
 * to the next through its child field. The findIndex family then finds the node covering a time,
 * first by reusing the cached cursor and otherwise by binary search. One of the buildSamples
 * variants must run after reading: it evaluates the curve at each integer index from the first to
 * the last node position, stores the values just outside that span, and sets nodes to null. After
 * that, valueAt, sampleValue and sampleAt answer lookups from the table.
 */
package unnamed;

public class KeyframeCurve {

	float scale;
	boolean hasTangents;
	boolean looping;
	SceneLevel startHandle;
	float tension;
	boolean reversed;
	float bias;
	/**
	 * Value returned for any index below the sampled span; endValue plays the same role above it.
	 */
	float beforeValue;
	float gain;
	float offset;
	float afterValue;
	/**
	 * Nodes in read order, each linked to the next through child. Set to null once samples are
	 * built, after which nodeCount reports 0.
	 */
	BoundsReader[] nodes;
	float rangeMin;
	float rangeMax;
	float damping;
	float finalValue;
	/**
	 * Starts true and is set to true again whenever a lookup moves the cursor to a different node.
	 */
	boolean dirty = true;
	/**
	 * Node found by the last lookup, stored scaled: every read multiplies by -1643290347 and every
	 * write by 452716093. The raw 0 start reads as node 0, so the first lookup tries that node.
	 */
	int cursor = 0;
	/**
	 * One value per integer index from the first to the last node position inclusive, so
	 * samples[0] belongs to the first position.
	 */
	float[] samples;
	/**
	 * Position of the first node, written by the build methods and read through getFirstIndex.
	 * Before any build it reads as 0.
	 */
	int firstIndex;
	/**
	 * Position of the last node, read through lastIndexOf or getLastIndex with their own
	 * multiplier.
	 */
	int lastIndex;
	SceneLevel endHandle;
	/**
	 * Value returned for any index above the sampled span.
	 */
	float endValue;
	public static final int DEFAULT_RESOLUTION = 37;
	static final int MAX_NODES = 2160;

	/**
	 * Returns the node whose span contains time, or null when findIndex reports -1 because time
	 * lies outside the first and last positions.
	 */
	BoundsReader getNodeAt(float time) {
		int index = findIndex(time, -1720829150);
		if (index >= 0 && index < nodes.length) {
			return nodes[index];
		}
		return null;
	}

	/**
	 * Reads, in this order: an unsigned short node count, a mode byte, the end handle id byte, the
	 * start handle id byte, a loop byte (nonzero means looping), then count nodes. An unknown mode
	 * byte falls back to Level2.LEVEL_8. A guard at or below 1412403275 throws as soon as an
	 * optional branch or the node loop is reached.
	 */
	int readNodes(ByteBuffer buffer, int version, int guard) {
		try {
			int count = buffer.readUShort(1604964136);
			int modeId = buffer.readUByte((byte) 105);
			Level2 mode = (Level2) StatusCode.findByCode(new Level2[] { Level2.LEVEL_0, Level2.LEVEL_1, Level2.LEVEL_2, Level2.LEVEL_3, Level2.LEVEL_4, Level2.LEVEL_5, Level2.LEVEL_6, Level2.LEVEL_7, Level2.LEVEL_8 }, modeId, 1079629719);
			if (null == mode) {
				if (guard <= 1412403275) {
					throw new IllegalStateException();
				}
				mode = Level2.LEVEL_8;
			}
			// The end handle byte comes before the start handle byte in the stream; reading them
			// in the other order would assign each to the wrong field.
			endHandle = (SceneLevel) StatusCode.findByCode(SceneLevel.values(), buffer.readUByte((byte) -78), 1079629719);
			startHandle = (SceneLevel) StatusCode.findByCode(SceneLevel.values(), buffer.readUByte((byte) -58), 1079629719);
			boolean loopFlag = false;
			boolean loopByte = buffer.readUByte((byte) 14) != 0;
			if (loopByte) {
				if (guard <= 1412403275) {
					throw new IllegalStateException();
				}
				loopFlag = true;
			}
			looping = loopFlag;
			nodes = new BoundsReader[count];
			BoundsReader previous = null;
			// Each node reads itself from the buffer, then the previous node's child is pointed at
			// it. This builds the forward chain that findIndex's fast path follows; the last node
			// keeps a null child.
			for (int i = 0; i < count; i++) {
				if (guard <= 1412403275) {
					throw new IllegalStateException();
				}
				BoundsReader node = new BoundsReader();
				node.read(buffer, version, (byte) -33);
				nodes[i] = node;
				if (null != previous) {
					if (guard <= 1412403275) {
						throw new IllegalStateException();
					}
					previous.child = node;
				}
				previous = node;
			}
			return count;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("sn.ak(").append(')').toString());
		}
	}

	/**
	 * Static form of getNodeAt for the given curve.
	 */
	public static BoundsReader nodeOf(KeyframeCurve curve, float time) {
		if (curve == null)
			curve.nodeTotalAlt();
		int index = curve.findIndex(time, -1756171609);
		if (index >= 0 && index < curve.nodes.length) {
			return curve.nodes[index];
		}
		return null;
	}

	/**
	 * Same value as lastIndexOf, without the exception wrapper.
	 */
	int getLastIndex() {
		return lastIndex * -1120103045;
	}

	/**
	 * Static form of buildSamplesAt: it builds the sample table for curve and throws
	 * IllegalStateException when guard is -135357391 and the loop body runs.
	 */
	public static void initSamples(KeyframeCurve curve, int guard) {
		if (curve == null)
			curve.buildSamplesAt(guard);
		try {
			// Needs at least one node; with nodes null or empty, this access fails and the failure
			// is rethrown through ErrorHelper.
			curve.firstIndex = curve.nodes[0].index * 1990344675;
			curve.lastIndex = curve.nodes[curve.nodeCount(627168511) - 1].index * -2067607215;
			// The length is last minus first plus one; for nodes at 2 and 6, that gives 5 slots
			// covering indices 2 through 6.
			curve.samples = new float[lastIndexStatic(curve, 1258112541) + 1];
			for (int index = curve.getFirstIndex((byte) 67); index <= curve.lastIndexOf(2078726865); index++) {
				if (guard == -135357391) {
					throw new IllegalStateException();
				}
				curve.samples[index - curve.getFirstIndex((byte) 67)] = AmbientSoundSource.evaluateCurve(curve, index, -2057812032);
			}
			// nodes is cleared before the two out-of-span values are evaluated, so evaluateCurve
			// sees no node array for those two calls.
			curve.nodes = null;
			curve.beforeValue = AmbientSoundSource.evaluateCurve(curve, curve.getFirstIndex((byte) 67) - 1, -2071122597);
			curve.endValue = AmbientSoundSource.evaluateCurve(curve, curve.lastIndexOf(1468331516) + 1, -1904067853);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("sn.ag(").append(')').toString());
		}
	}

	/**
	 * An index below the span returns beforeValue, one above it returns endValue, and one inside
	 * it reads samples at index minus first. The above-span branch throws IllegalStateException
	 * unless guard is 1037730495.
	 */
	public float sampleAt(int index, int guard) {
		try {
			if (index < getFirstIndex((byte) 67)) {
				return beforeValue;
			} else if (index > lastIndexOf(-72682759)) {
				if (guard != 1037730495) {
					throw new IllegalStateException();
				}
				return endValue;
			} else {
				// With first 2 and last 6, index 4 reads samples[2].
				return samples[index - getFirstIndex((byte) 67)];
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("sn.az(").append(')').toString());
		}
	}

	/**
	 * Returns firstIndex multiplied by -1334228135, the form every range check and slot offset
	 * uses.
	 */
	int getFirstIndex(byte guard) {
		try {
			return -1334228135 * firstIndex;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("sn.av(").append(')').toString());
		}
	}

	/**
	 * Returns the index of the node whose position is at or below time and whose successor's
	 * position is above it. Returns -1 when time is outside the first and last positions. Any
	 * guard at or above -1302247577 throws IllegalStateException when a check is reached.
	 */
	int findIndex(float time, int guard) {
		try {
			// Reuse the cached cursor while the time still falls inside its node
			if (-1643290347 * cursor >= 0) {
				if (guard >= -1302247577) {
					throw new IllegalStateException();
				} else if (nodes[cursor * -1643290347].index * 157988587 <= time) {
					if (guard >= -1302247577) {
						throw new IllegalStateException();
					} else if (nodes[-1643290347 * cursor].child == null) {
						return -1643290347 * cursor;
					} else if (guard >= -1302247577) {
						throw new IllegalStateException();
					} else if (nodes[-1643290347 * cursor].child.index * 157988587 > time) {
						if (guard >= -1302247577) {
							throw new IllegalStateException();
						} else {
							return -1643290347 * cursor;
						}
					}
				}
			}
			// The range test uses the positions set by the build methods; before a build, both
			// read as 0.
			if (time < getFirstIndex((byte) 67)) {
				return -1;
			} else if (guard >= -1302247577) {
				throw new IllegalStateException();
			} else if (time > lastIndexOf(2042261780)) {
				if (guard >= -1302247577) {
					throw new IllegalStateException();
				}
				return -1;
			} else {
				int count = nodeCount(1815951430);
				// If the loop ends without a match, found keeps the current cursor, so the cursor
				// stays unchanged.
				int found = -1643290347 * cursor;
				// Binary search over the node indices
				if (count > 0) {
					if (guard >= -1302247577) {
						throw new IllegalStateException();
					}
					int low = 0;
					int high = count - 1;
					while (true) {
						// mid is (high + low) >> 1, because + binds tighter than >>.
						int mid = high + low >> 1;
						// If time is before mid's position and after the previous node's position,
						// the previous node covers it; otherwise the search continues in the lower
						// half.
						if (time < 157988587 * nodes[mid].index) {
							if (guard >= -1302247577) {
								throw new IllegalStateException();
							}
							if (time > 157988587 * nodes[mid - 1].index) {
								if (guard >= -1302247577) {
									throw new IllegalStateException();
								}
								found = mid - 1;
								break;
							}
							high = mid - 1;
						} else {
							// A time equal to mid's position picks mid. A later time also picks
							// mid when it falls before the next position. With positions 0, 10,
							// 20, 30 and time 15, mid 1 is chosen since 15 lies between 10 and 20.
							// Time 20 first moves low to 2, then matches mid 2 exactly.
							if (!(time > 157988587 * nodes[mid].index)) {
								found = mid;
								break;
							}
							if (guard >= -1302247577) {
								throw new IllegalStateException();
							}
							if (time < 157988587 * nodes[1 + mid].index) {
								if (guard >= -1302247577) {
									throw new IllegalStateException();
								}
								found = mid;
								break;
							}
							low = mid + 1;
						}
						if (low > high) {
							if (guard >= -1302247577) {
								throw new IllegalStateException();
							}
							break;
						}
					}
				}
				// Only a change of node rewrites the cursor and marks the curve dirty; repeated
				// hits on the same node leave dirty as it was.
				if (cursor * -1643290347 != found) {
					cursor = found * 452716093;
					dirty = true;
				}
				return cursor * -1643290347;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("sn.aw(").append(')').toString());
		}
	}

	/**
	 * Returns 0 once a build has cleared nodes, otherwise the array length.
	 */
	int nodeCount(int guard) {
		try {
			if (null == nodes) {
				return 0;
			}
			return nodes.length;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("sn.as(").append(')').toString());
		}
	}

	/**
	 * Static node lookup. For a nonnegative index, a guard at or below -1503721167 throws
	 * IllegalStateException before the range check.
	 */
	public static BoundsReader findNodeAt(KeyframeCurve curve, float time, int guard) {
		if (curve == null)
			curve.findNodeWithin(time, guard);
		try {
			int index = curve.findIndex(time, -1309804343);
			if (index >= 0) {
				if (guard <= -1503721167) {
					throw new IllegalStateException();
				} else if (index < curve.nodes.length) {
					return curve.nodes[index];
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("sn.ay(").append(')').toString());
		}
	}

	/**
	 * Static node lookup with no guard and no wrapper.
	 */
	public static BoundsReader nodeAtStatic(KeyframeCurve curve, float time) {
		if (curve == null)
			curve.sampleCount();
		int index = curve.findIndex(time, -1361369468);
		if (index >= 0 && index < curve.nodes.length) {
			return curve.nodes[index];
		}
		return null;
	}

	/**
	 * Same wire layout as readNodes, with no guard checks. Unknown mode bytes still fall back to
	 * Level2.LEVEL_8.
	 */
	int readNodeList(ByteBuffer buffer, int version) {
		int count = buffer.readUShort(1462713370);
		int modeId = buffer.readUByte((byte) 62);
		Level2 mode = (Level2) StatusCode.findByCode(new Level2[] { Level2.LEVEL_0, Level2.LEVEL_1, Level2.LEVEL_2, Level2.LEVEL_3, Level2.LEVEL_4, Level2.LEVEL_5, Level2.LEVEL_6, Level2.LEVEL_7, Level2.LEVEL_8 }, modeId, -527957208);
		if (null == mode) {
			mode = Level2.LEVEL_8;
		}
		endHandle = (SceneLevel) StatusCode.findByCode(SceneLevel.values(), buffer.readUByte((byte) -21), 1079629719);
		startHandle = (SceneLevel) StatusCode.findByCode(SceneLevel.values(), buffer.readUByte((byte) 60), 1079629719);
		boolean loopFlag = false;
		boolean loopByte = buffer.readUByte((byte) 18) != 0;
		if (loopByte) {
			loopFlag = true;
		}
		looping = loopFlag;
		// Nodes are linked in read order as in readNodes, so the child chain matches array order.
		nodes = new BoundsReader[count];
		BoundsReader previous = null;
		for (int i = 0; i < count; i++) {
			BoundsReader node = new BoundsReader();
			node.read(buffer, version, (byte) -2);
			nodes[i] = node;
			if (null != previous) {
				previous.child = node;
			}
			previous = node;
		}
		return count;
	}

	/**
	 * Static build for curve, with the same steps and order as buildSamples.
	 */
	public static void buildSamplesOf(KeyframeCurve curve) {
		if (curve == null) {
			curve.buildSamplesTail();
			return;
		}
		curve.firstIndex = curve.nodes[0].index * 1990344675;
		curve.lastIndex = curve.nodes[curve.nodeCount(222576147) - 1].index * -2067607215;
		curve.samples = new float[lastIndexStatic(curve, -702504720) + 1];
		for (int index = curve.getFirstIndex((byte) 67); index <= curve.lastIndexOf(-1857336696); index++) {
			curve.samples[index - curve.getFirstIndex((byte) 67)] = AmbientSoundSource.evaluateCurve(curve,index, -2049510786);
		}
		curve.nodes = null;
		curve.beforeValue = AmbientSoundSource.evaluateCurve(curve, curve.getFirstIndex((byte) 67) - 1, -1933343480);
		curve.endValue = AmbientSoundSource.evaluateCurve(curve, curve.lastIndexOf(1644446444) + 1, -2023818032);
	}

	/**
	 * Sets the first and last positions from the first and last nodes and evaluates every integer
	 * index between them with AmbientSoundSource.evaluateCurve. It then clears nodes and stores
	 * the values at first - 1 and last + 1 as beforeValue and endValue.
	 */
	void buildSamples() {
		firstIndex = nodes[0].index * 1990344675;
		lastIndex = nodes[nodeCount(879646295) - 1].index * -2067607215;
		samples = new float[lastIndexStatic(this, -1251080431) + 1];
		for (int index = getFirstIndex((byte) 67); index <= lastIndexOf(1216109596); index++) {
			// The slot is index minus first, so the loop writes slots 0 through last - first.
			samples[index - getFirstIndex((byte) 67)] = AmbientSoundSource.evaluateCurve(this, index, -1734078478);
		}
		nodes = null;
		beforeValue = AmbientSoundSource.evaluateCurve(this, getFirstIndex((byte) 67) - 1, -1722347015);
		endValue = AmbientSoundSource.evaluateCurve(this, lastIndexOf(-1537461120) + 1, -1109612687);
	}

	/**
	 * Same build as buildSamples, for the given curve.
	 */
	public static void buildSamplesFor(KeyframeCurve curve) {
		curve.firstIndex = curve.nodes[0].index * 1990344675;
		curve.lastIndex = curve.nodes[curve.nodeCount(2145273258) - 1].index * -2067607215;
		curve.samples = new float[lastIndexStatic(curve, 1270526723) + 1];
		for (int index = curve.getFirstIndex((byte) 67); index <= curve.lastIndexOf(1116126407); index++) {
			curve.samples[index - curve.getFirstIndex((byte) 67)] = AmbientSoundSource.evaluateCurve(curve, index, -1023174961);
		}
		curve.nodes = null;
		curve.beforeValue = AmbientSoundSource.evaluateCurve(curve, curve.getFirstIndex((byte) 67) - 1, -1699407555);
		curve.endValue = AmbientSoundSource.evaluateCurve(curve, curve.lastIndexOf(1783723421) + 1, -1890994236);
	}

	/**
	 * Same build as buildSamples.
	 */
	void buildSamplesNow() {
		firstIndex = nodes[0].index * 1990344675;
		lastIndex = nodes[nodeCount(700023772) - 1].index * -2067607215;
		samples = new float[lastIndexStatic(this, -1773066626) + 1];
		for (int index = getFirstIndex((byte) 67); index <= lastIndexOf(926630029); index++) {
			samples[index - getFirstIndex((byte) 67)] = AmbientSoundSource.evaluateCurve(this, index, -1579809206);
		}
		nodes = null;
		beforeValue = AmbientSoundSource.evaluateCurve(this, getFirstIndex((byte) 67) - 1, -1465292145);
		endValue = AmbientSoundSource.evaluateCurve(this, lastIndexOf(1827107402) + 1, -1302372294);
	}

	/**
	 * Same lookup as sampleAt, without the guard or wrapper; in-span indices need samples to be
	 * built first.
	 */
	public float valueAt(int index) {
		if (index < getFirstIndex((byte) 67)) {
			return beforeValue;
		} else if (index > lastIndexOf(834694306)) {
			return endValue;
		} else {
			return samples[index - getFirstIndex((byte) 67)];
		}
	}

	/**
	 * Same lookup as valueAt.
	 */
	public float sampleValue(int index) {
		if (index < getFirstIndex((byte) 67))
			return beforeValue;
		else if (index > lastIndexOf(-919401540))
			return endValue;
		else
			return samples[index - getFirstIndex((byte) 67)];
	}

	KeyframeCurve() {
	}

	int nodeTotal() {
		if (null == nodes) {
			return 0;
		}
		return nodes.length;
	}

	/**
	 * Last minus first, one less than the number of samples; with first 2 and last 6, this is 4.
	 */
	int sampleCount() {
		return lastIndexOf(1294627921) - getFirstIndex((byte) 67);
	}

	int sampleSpan() {
		return lastIndexOf(-1094945174) - getFirstIndex((byte) 67);
	}

	/**
	 * Same search as findIndex, without guard checks or the wrapper. It also moves the cursor and
	 * sets dirty when the node changes.
	 */
	int cursorFor(float time) {
		if (-1643290347 * cursor >= 0 && nodes[cursor * -1643290347].index * 157988587 <= time && (nodes[-1643290347 * cursor].child == null || nodes[-1643290347 * cursor].child.index * 157988587 > time))
			return cursor * -1643290347;
		if (time < getFirstIndex((byte) 67) || time > lastIndexOf(470273160))
			return -1;
		int count = nodeCount(484941049);
		int found = -1643290347 * cursor;
		if (count > 0) {
			int low = 0;
			int high = count - 1;
			while (true) {
				int mid = high + low >> 1;
				if (time < nodes[mid].index * 157988587) {
					if (time > nodes[mid - 1].index * 157988587) {
						found = mid - 1;
						break;
					}
					high = mid - 1;
				} else if (!(time > 157988587 * nodes[mid].index)) {
					found = mid;
					break;
				} else if (time < 157988587 * nodes[1 + mid].index) {
					found = mid;
					break;
				} else
					low = mid + 1;
				if (low > high)
					break;
			}
		}
		if (cursor * -1643290347 != found) {
			cursor = found * 452716093;
			dirty = true;
		}
		return cursor * -1643290347;
	}

	/**
	 * Returns lastIndex multiplied by -1120103045, the form used by every upper range check.
	 */
	int lastIndexOf(int guard) {
		try {
			return lastIndex * -1120103045;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("sn.ae(").append(')').toString());
		}
	}

	BoundsReader nodeAtValue(float time) {
		int index = findIndex(time, -1893463386);
		if (index >= 0 && index < nodes.length) {
			return nodes[index];
		}
		return null;
	}

	/**
	 * When the provider is active, its current item has id 1460918061 and entry.text is empty,
	 * copies that item's text into the entry.
	 */
	public static void applyOverride(ScriptEntry entry) {
		// No provider, or an inactive one, leaves the entry untouched.
		if (entry.provider == null || !entry.provider.isActive(991928703))
			return;
		if (entry.provider.isActive(-1330214245) && entry.provider.current(1762930664).getId((byte) 75) == 1460918061 && entry.text.isEmpty()) {
			String value = entry.provider.current(-1107469455).getText((byte) 0);
			// An empty provider text returns here, so update is skipped in that case.
			if (value.isEmpty())
				return;
			else
				entry.text = value;
		}
		// Otherwise update runs whenever the scaled pendingCount is nonzero.
		if (0 != entry.pendingCount * -684795194) {
			entry.update(-1871616205);
		}
	}

	/**
	 * Last minus first, the same span as sampleCount.
	 */
	int lastOffset() {
		return lastIndexOf(1592372387) - getFirstIndex((byte) 67);
	}

	/**
	 * Same search as cursorFor, moving the cursor and setting dirty on a change of node.
	 */
	int locateCursor(float time) {
		if (-1643290347 * cursor >= 0 && nodes[cursor * -1643290347].index * 157988587 <= time && (nodes[-1643290347 * cursor].child == null || nodes[-1643290347 * cursor].child.index * 157988587 > time))
			return cursor * -1643290347;
		if (time < getFirstIndex((byte) 67) || time > lastIndexOf(-672222899))
			return -1;
		int count = nodeCount(583641655);
		int found = -1643290347 * cursor;
		if (count > 0) {
			int low = 0;
			int high = count - 1;
			while (true) {
				int mid = high + low >> 1;
				if (time < nodes[mid].index * 157988587) {
					if (time > nodes[mid - 1].index * 157988587) {
						found = mid - 1;
						break;
					}
					high = mid - 1;
				} else if (!(time > 157988587 * nodes[mid].index)) {
					found = mid;
					break;
				} else if (time < 157988587 * nodes[1 + mid].index) {
					found = mid;
					break;
				} else
					low = mid + 1;
				if (low > high)
					break;
			}
		}
		if (cursor * -1643290347 != found) {
			cursor = found * 452716093;
			dirty = true;
		}
		return cursor * -1643290347;
	}

	int nodeTotalAlt() {
		if (null == nodes) {
			return 0;
		}
		return nodes.length;
	}

	/**
	 * Last minus first, with runtime failures wrapped.
	 */
	int endIndex(int guard) {
		try {
			return lastIndexOf(-599766287) - getFirstIndex((byte) 67);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("sn.ah(").append(')').toString());
		}
	}

	/**
	 * Same build as buildSamples.
	 */
	void buildSamplesTail() {
		firstIndex = nodes[0].index * 1990344675;
		lastIndex = nodes[nodeCount(1214777363) - 1].index * -2067607215;
		samples = new float[lastIndexStatic(this, -61841188) + 1];
		for (int index = getFirstIndex((byte) 67); index <= lastIndexOf(-1347689765); index++) {
			samples[index - getFirstIndex((byte) 67)] = AmbientSoundSource.evaluateCurve(this, index, -1066999012);
		}
		nodes = null;
		beforeValue = AmbientSoundSource.evaluateCurve(this, getFirstIndex((byte) 67) - 1, -2014437706);
		endValue = AmbientSoundSource.evaluateCurve(this, lastIndexOf(2146554926) + 1, -1694136414);
	}

	/**
	 * Static last minus first, wrapped like endIndex; used to size the samples array.
	 */
	public static int lastIndexStatic(KeyframeCurve curve, int guard) {
		if (curve == null)
			curve.endIndex(guard);
		try {
			return curve.lastIndexOf(-599766287) - curve.getFirstIndex((byte) 67);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("sn.ah(").append(')').toString());
		}
	}

	/**
	 * Static node lookup with no guard, same as nodeAtStatic.
	 */
	public static BoundsReader nodeAtStatic2(KeyframeCurve curve, float time) {
		if (curve == null)
			curve.nodeTotalAlt();
		int index = curve.findIndex(time, -1330671143);
		if (index >= 0 && index < curve.nodes.length) {
			return curve.nodes[index];
		}
		return null;
	}

	/**
	 * Instance form of initSamples, with the same guard rule inside the loop.
	 */
	void buildSamplesAt(int guard) {
		try {
			firstIndex = nodes[0].index * 1990344675;
			lastIndex = nodes[nodeCount(627168511) - 1].index * -2067607215;
			samples = new float[lastIndexStatic(this, 1258112541) + 1];
			for (int index = getFirstIndex((byte) 67); index <= lastIndexOf(2078726865); index++) {
				if (guard == -135357391) {
					throw new IllegalStateException();
				}
				samples[index - getFirstIndex((byte) 67)] = AmbientSoundSource.evaluateCurve(this, index, -2057812032);
			}
			nodes = null;
			beforeValue = AmbientSoundSource.evaluateCurve(this, getFirstIndex((byte) 67) - 1, -2071122597);
			endValue = AmbientSoundSource.evaluateCurve(this, lastIndexOf(1468331516) + 1, -1904067853);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("sn.ag(").append(')').toString());
		}
	}

	/**
	 * Current cursor node index, decoded the same way every lookup reads it.
	 */
	int getCursor() {
		return cursor * -1643290347;
	}

	/**
	 * Static build for curve, with the same steps as buildSamplesTail.
	 */
	public static void buildSamplesStatic(KeyframeCurve curve) {
		if (curve == null)
			curve.nodeTotal();
		curve.firstIndex = curve.nodes[0].index * 1990344675;
		curve.lastIndex = curve.nodes[curve.nodeCount(1214777363) - 1].index * -2067607215;
		curve.samples = new float[lastIndexStatic(curve, -61841188) + 1];
		for (int index = curve.getFirstIndex((byte) 67); index <= curve.lastIndexOf(-1347689765); index++) {
			curve.samples[index - curve.getFirstIndex((byte) 67)] = AmbientSoundSource.evaluateCurve(curve, index, -1066999012);
		}
		curve.nodes = null;
		curve.beforeValue = AmbientSoundSource.evaluateCurve(curve, curve.getFirstIndex((byte) 67) - 1, -2014437706);
		curve.endValue = AmbientSoundSource.evaluateCurve(curve, curve.lastIndexOf(2146554926) + 1, -1694136414);
	}

	/**
	 * Instance form of findNodeAt, with the same guard rule.
	 */
	BoundsReader findNodeWithin(float time, int guard) {
		try {
			int index = findIndex(time, -1309804343);
			if (index >= 0) {
				if (guard <= -1503721167) {
					throw new IllegalStateException();
				} else if (index < nodes.length) {
					return nodes[index];
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("sn.ay(").append(')').toString());
		}
	}
}
