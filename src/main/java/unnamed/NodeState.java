/*
 * Generates a stream of pseudo-random 32-bit words from a 256-word pool (mixBuffer) and a 256-word
 * output block (outputBuffer). Each init method takes whatever outputBuffer holds as the seed. It
 * scrambles eight working values, folds the seed and then the pool itself into mixBuffer, and runs
 * one mix pass to produce the first block. The mix pass (mixStatic, remixInstance, remix,
 * remixStatic) rewrites every slot of both arrays and advances state, mixCounter and round. The
 * read methods take words at the scaled readPos and trigger a refill when it reaches zero. Two
 * static shade-sampling helpers and a player-list loop share the class.
 */
package unnamed;

public final class NodeState {

	static final int BLOCK_SIZE = 8;
	/**
	 * Running value carried from one mix step to the next: it feeds each new pool word, and each
	 * output word is derived from it. At the start of every pass it also absorbs round.
	 */
	int mixCounter;
	/**
	 * Read cursor kept in scaled form: the array index used is 402689221 * readPos. A scaled value
	 * of zero means the block is used up, and every reader then refills before reading.
	 */
	int readPos;
	/**
	 * Accumulator rewritten at every mix step by the shift-and-xor that the step's index selects.
	 */
	int state;
	/**
	 * Pool of 256 words. Indices into it are formed as (x & INDEX_MASK) >> 2, which always lands
	 * in 0..255.
	 */
	int[] mixBuffer = new int[256];
	/**
	 * Mask for bits 2 to 9, so (x & 1020) >> 2 yields 0..255. For example, x = 0x3FF gives 1020 >>
	 * 2 = 255.
	 */
	static final int INDEX_MASK = 1020;
	/**
	 * Holds the seed until an init method runs; after that, each mix pass overwrites all 256 slots
	 * with fresh output.
	 */
	int[] outputBuffer = new int[256];
	/**
	 * Advanced by a fixed step once per pass and folded into mixCounter, so two passes differ even
	 * if the pool were unchanged.
	 */
	int round;

	/**
	 * Steps readPos first and then reads at the new scaled position. When the block is exhausted
	 * it is refilled before the step, so a read never comes from a spent block.
	 */
	public final int nextInt() {
		if (0 == 402689221 * readPos) {
			// Any check other than 1 lets mixStatic run the full pass.
			mixStatic(this, (byte) -69);
			readPos = -149811968;
		}

		return this.outputBuffer[(readPos -= -50916851) * 402689221];
	}

	/**
	 * One mix pass over all 256 slots, with the same arithmetic as mixStatic but no check and no
	 * exception wrapping. It leaves readPos unchanged, so a caller must reset it itself.
	 */
	final void remix() {
		mixCounter += (round += 1645502445) * -1126753843;
		for (int idx = 0; idx < 256; idx++) {
			int prev = this.mixBuffer[idx];

			// The two low bits of idx choose the state update: 00 shifts left 13, 01 shifts right
			// 6 (unsigned), 10 shifts left 2, 11 shifts right 16. For example, idx 6 (binary 110)
			// takes the left-2 branch.
			if (0 == (idx & 2)) {
				if (0 == (idx & 1)) {
					state = (state * 2057456453 ^ 2057456453 * state << 13) * -1428320371;
				} else {
					state = -1428320371 * (2057456453 * state ^ 2057456453 * state >>> 6);
				}
			} else if (0 == (idx & 1)) {
				state = -1428320371 * (state * 2057456453 ^ 2057456453 * state << 2);
			} else {
				state = -1428320371 * (2057456453 * state ^ 2057456453 * state >>> 16);
			}

			// Adds the pool word from the opposite half of the pool. The & 0xff wraps the index,
			// so idx 200 reads slot 72.
			state += -1428320371 * mixBuffer[idx + 128 & 0xff];
			int next;
			// The new pool word combines state, the pool word chosen by bits 2 to 9 of the old
			// word, and mixCounter. It is stored before the next line runs, so that lookup may
			// land on it.
			mixBuffer[idx] = next = state * 2057456453 + mixBuffer[(prev & INDEX_MASK) >> 2] + mixCounter * -1933691783;
			// Bits 10 to 17 of the new word (next >> 8, then masked) pick a pool word, which is
			// added to the old word. mixCounter is updated inside the same expression, so the next
			// idx already sees the new value.
			outputBuffer[idx] = (mixCounter = (mixBuffer[(INDEX_MASK & next >> 8) >> 2] + prev) * 599389641) * -1933691783;
		}
	}

	/**
	 * Returns the word one below the scaled position without moving readPos. When the block is
	 * used up, check must be 4, or an IllegalStateException is raised before any refill; it leaves
	 * through ErrorHelper.wrapException.
	 */
	public final int peekLast(byte check) {
		try {
			// Uses the same refill rule as nextInt but never moves readPos, so repeated calls
			// return the same word until another reader steps the cursor.
			if (402689221 * readPos == 0) {
				if (check != 4) {
					throw new IllegalStateException();
				}
				mixStatic(this, (byte) 7);
				readPos = -149811968;
			}

			return outputBuffer[-1 + 402689221 * readPos];
		} catch (RuntimeException ex) {
			// Any RuntimeException, including the IllegalStateException above or a bad index, is
			// passed with a tag string to ErrorHelper.wrapException, and whatever that returns is
			// thrown.
			throw ErrorHelper.wrapException(ex, "yk.ag(" + ')');
		}
	}

	/**
	 * Builds the pool using outputBuffer's current contents as the seed, then produces the first
	 * output block. A check of -2109904285 is rejected in the first round, before any field changes.
	 */
	final void initWithSeed(int check) {
		try {
			// All eight working values start equal. The four scramble rounds below spread them
			// apart before any seed word is added.
			int a = -1640531527;
			int b = -1640531527;
			int c = -1640531527;
			int d = -1640531527;
			int e = -1640531527;
			int f = -1640531527;
			int g = -1640531527;
			int h = -1640531527;
			// scramble the starting values
			for (int i = 0; i < 4; i++) {
				// The check is tested before anything but locals has been written, so a rejected
				// call leaves the object as it was.
				if (check == -2109904285) {
					throw new IllegalStateException();
				}
				// Each value feeds the next through alternating left and right shifts of 11, 2, 8,
				// 16, 10, 4, 8 and 9, with additions chaining the results.
				int t0 = h ^ g << 11;
				int t1 = e + t0;
				int t2 = g + f ^ f >>> 2;
				int t3 = d + t2;
				int t4 = f + t1 ^ t1 << 8;
				int t5 = c + t4;
				e = t1 + t3 ^ t3 >>> 16;
				int t6 = b + e;
				d = t3 + t5 ^ t5 << 10;
				int t7 = a + d;
				c = t5 + t6 ^ t6 >>> 4;
				int t8 = t0 + c;
				b = t6 + t7 ^ t7 << 8;
				g = t2 + b;
				a = t7 + t8 ^ t8 >>> 9;
				f = t4 + a;
				h = t8 + g;
			}

			// fold the seed into the pool
			for (int i = 0; i < 256; i += 8) {
				// Each group of eight seed words is added to h down to a, scrambled, and stored
				// back: h goes to slot i and a to slot i + 7. The working values carry over, so
				// each group depends on all groups before it.
				int t0 = h + outputBuffer[i];
				int t1 = g + outputBuffer[1 + i];
				int t2 = f + outputBuffer[i + 2];
				int t3 = e + outputBuffer[3 + i];
				int t4 = d + outputBuffer[4 + i];
				int t5 = c + outputBuffer[i + 5];
				int t6 = b + outputBuffer[i + 6];
				int t7 = a + outputBuffer[i + 7];
				int t8 = t0 ^ t1 << 11;
				int t9 = t3 + t8;
				int t10 = t1 + t2 ^ t2 >>> 2;
				int t11 = t4 + t10;
				int t12 = t2 + t9 ^ t9 << 8;
				int t13 = t5 + t12;
				e = t9 + t11 ^ t11 >>> 16;
				int t14 = t6 + e;
				d = t11 + t13 ^ t13 << 10;
				int t15 = t7 + d;
				c = t13 + t14 ^ t14 >>> 4;
				int t16 = t8 + c;
				b = t14 + t15 ^ t15 << 8;
				g = t10 + b;
				a = t15 + t16 ^ t16 >>> 9;
				f = t12 + a;
				h = t16 + g;
				this.mixBuffer[i] = h;
				this.mixBuffer[i + 1] = g;
				this.mixBuffer[i + 2] = f;
				this.mixBuffer[3 + i] = e;
				this.mixBuffer[4 + i] = d;
				this.mixBuffer[5 + i] = c;
				this.mixBuffer[i + 6] = b;
				this.mixBuffer[i + 7] = a;
			}

			// second pass over the pool itself
			for (int i = 0; i < 256; i += 8) {
				// Reads the pool written by the first pass and continues with the values that pass
				// ended on. As a result, every pool word depends on every seed word.
				int t0 = h + mixBuffer[i];
				int t1 = g + mixBuffer[i + 1];
				int t2 = f + mixBuffer[i + 2];
				int t3 = e + mixBuffer[3 + i];
				int t4 = d + mixBuffer[i + 4];
				int t5 = c + mixBuffer[i + 5];
				int t6 = b + mixBuffer[6 + i];
				int t7 = a + mixBuffer[7 + i];
				int t8 = t0 ^ t1 << 11;
				int t9 = t3 + t8;
				int t10 = t1 + t2 ^ t2 >>> 2;
				int t11 = t4 + t10;
				int t12 = t2 + t9 ^ t9 << 8;
				int t13 = t5 + t12;
				e = t9 + t11 ^ t11 >>> 16;
				int t14 = t6 + e;
				d = t11 + t13 ^ t13 << 10;
				int t15 = t7 + d;
				c = t13 + t14 ^ t14 >>> 4;
				int t16 = t8 + c;
				b = t14 + t15 ^ t15 << 8;
				g = t10 + b;
				a = t15 + t16 ^ t16 >>> 9;
				f = t12 + a;
				h = t16 + g;
				this.mixBuffer[i] = h;
				this.mixBuffer[1 + i] = g;
				this.mixBuffer[i + 2] = f;
				this.mixBuffer[3 + i] = e;
				this.mixBuffer[i + 4] = d;
				this.mixBuffer[5 + i] = c;
				this.mixBuffer[6 + i] = b;
				this.mixBuffer[i + 7] = a;
			}

			// The first mix overwrites the seed in outputBuffer. readPos is reset only afterwards,
			// so the first read comes from this fresh block.
			mixStatic(this, (byte) -10);
			readPos = -149811968;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "yk.av(" + ')');
		}
	}

	/**
	 * Same steps as initWithSeed, without the check or exception wrapping. It seeds from whatever
	 * outputBuffer currently holds, which is all zero on a fresh array.
	 */
	final void initDefault() {
		int a = -1640531527;
		int b = -1640531527;
		int c = -1640531527;
		int d = -1640531527;
		int e = -1640531527;
		int f = -1640531527;
		int g = -1640531527;
		int h = -1640531527;
		// scramble the starting values
		for (int i = 0; i < 4; i++) {
			int t0 = h ^ g << 11;
			int t1 = e + t0;
			int t2 = g + f ^ f >>> 2;
			int t3 = d + t2;
			int t4 = f + t1 ^ t1 << 8;
			int t5 = c + t4;
			e = t1 + t3 ^ t3 >>> 16;
			int t6 = b + e;
			d = t3 + t5 ^ t5 << 10;
			int t7 = a + d;
			c = t5 + t6 ^ t6 >>> 4;
			int t8 = t0 + c;
			b = t6 + t7 ^ t7 << 8;
			g = t2 + b;
			a = t7 + t8 ^ t8 >>> 9;
			f = t4 + a;
			h = t8 + g;
		}

		// fold the seed into the pool
		for (int i = 0; i < 256; i += 8) {
			int t0 = h + outputBuffer[i];
			int t1 = g + outputBuffer[1 + i];
			int t2 = f + outputBuffer[i + 2];
			int t3 = e + outputBuffer[3 + i];
			int t4 = d + outputBuffer[4 + i];
			int t5 = c + outputBuffer[i + 5];
			int t6 = b + outputBuffer[i + 6];
			int t7 = a + outputBuffer[i + 7];
			int t8 = t0 ^ t1 << 11;
			int t9 = t3 + t8;
			int t10 = t1 + t2 ^ t2 >>> 2;
			int t11 = t4 + t10;
			int t12 = t2 + t9 ^ t9 << 8;
			int t13 = t5 + t12;
			e = t9 + t11 ^ t11 >>> 16;
			int t14 = t6 + e;
			d = t11 + t13 ^ t13 << 10;
			int t15 = t7 + d;
			c = t13 + t14 ^ t14 >>> 4;
			int t16 = t8 + c;
			b = t14 + t15 ^ t15 << 8;
			g = t10 + b;
			a = t15 + t16 ^ t16 >>> 9;
			f = t12 + a;
			h = t16 + g;
			this.mixBuffer[i] = h;
			this.mixBuffer[i + 1] = g;
			this.mixBuffer[i + 2] = f;
			this.mixBuffer[3 + i] = e;
			this.mixBuffer[4 + i] = d;
			this.mixBuffer[5 + i] = c;
			this.mixBuffer[i + 6] = b;
			this.mixBuffer[i + 7] = a;
		}

		// second pass over the pool itself
		for (int i = 0; i < 256; i += 8) {
			int t0 = h + mixBuffer[i];
			int t1 = g + mixBuffer[i + 1];
			int t2 = f + mixBuffer[i + 2];
			int t3 = e + mixBuffer[3 + i];
			int t4 = d + mixBuffer[i + 4];
			int t5 = c + mixBuffer[i + 5];
			int t6 = b + mixBuffer[6 + i];
			int t7 = a + mixBuffer[7 + i];
			int t8 = t0 ^ t1 << 11;
			int t9 = t3 + t8;
			int t10 = t1 + t2 ^ t2 >>> 2;
			int t11 = t4 + t10;
			int t12 = t2 + t9 ^ t9 << 8;
			int t13 = t5 + t12;
			e = t9 + t11 ^ t11 >>> 16;
			int t14 = t6 + e;
			d = t11 + t13 ^ t13 << 10;
			int t15 = t7 + d;
			c = t13 + t14 ^ t14 >>> 4;
			int t16 = t8 + c;
			b = t14 + t15 ^ t15 << 8;
			g = t10 + b;
			a = t15 + t16 ^ t16 >>> 9;
			f = t12 + a;
			h = t16 + g;
			this.mixBuffer[i] = h;
			this.mixBuffer[1 + i] = g;
			this.mixBuffer[i + 2] = f;
			this.mixBuffer[3 + i] = e;
			this.mixBuffer[i + 4] = d;
			this.mixBuffer[5 + i] = c;
			this.mixBuffer[6 + i] = b;
			this.mixBuffer[i + 7] = a;
		}

		// The mix must come before the readPos reset. Otherwise a reader could take words from the
		// seed rather than from generated output.
		mixStatic(this, (byte) 55);
		readPos = -149811968;
	}

	/**
	 * Behaves like nextInt. The byte sent to mixStatic affects nothing unless it is 1.
	 */
	public final int nextBuffered() {
		if (402689221 * readPos == 0) {
			mixStatic(this, (byte) -30);
			readPos = -149811968;
		}

		return this.outputBuffer[(readPos -= -50916851) * 402689221];
	}

	/**
	 * Also behaves like nextInt, differing only in the byte passed to mixStatic.
	 */
	public final int nextPending() {
		if (402689221 * readPos == 0) {
			mixStatic(this, (byte) 39);
			readPos = -149811968;
		}

		return this.outputBuffer[(readPos -= -50916851) * 402689221];
	}

	/**
	 * Refills when exhausted, then returns the word one below the scaled position without moving
	 * readPos.
	 */
	public final int peekTail() {
		if (0 == 402689221 * readPos) {
			mixStatic(this, (byte) 60);
			readPos = -149811968;
		}

		return this.outputBuffer[402689221 * readPos - 1];
	}

	/**
	 * For each entry in distributor.players, calls applyBuffer with distributor.cell. An entry
	 * that is not an Actor2 raises ClassCastException at the cast.
	 */
	public static void notifyListeners(PlayerList distributor) {
		if (distributor == null) {
			distributor.clearLocalPlayer();
		}

		// The size is reread on every iteration, so entries added by applyBuffer are visited as
		// well.
		for (int i = 0; i < distributor.players.size(); i++) {
			Actor2 actor = (Actor2) distributor.players.get(i);
			actor.applyBuffer(distributor.cell, 1558641038);
		}
	}

	public final int peekHead() {
		if (657512177 * readPos == 0) {
			mixStatic(this, (byte) 61);
			readPos = -149811968;
		}

		return outputBuffer[-1 + 402689221 * readPos];
	}

	/**
	 * Fills one of the tile's two shade triangles: face 0 has the south-west, south-east and
	 * north-east corners, face 1 the south-west, north-east and north-west ones, at 0 or 128 local
	 * units inside the tile, with the shades the grid holds for them (corners listed from the
	 * south-west, anticlockwise).
	 */
	static void loadSampleTiles(int face, int[][][][] grid, int plane, int x, int y, int[] xs, int[] values, int[] ys, byte check) {
		// Corner numbers run 0 to 3, listed from the south-west corner. Both faces share corners 0
		// and 2, which form the diagonal.
		int[] corners = face == 0 ? new int[]{0, 1, 2} : new int[]{0, 2, 3};
		// When the tile has no shade array, all three values become 0, while the corner positions
		// are still filled in.
		int[] shades = grid[plane][x][y];
		for (int i = 0; i < 3; i++) {
			int corner = corners[i];
			// Corners 1 and 2 sit at x 128, and corners 2 and 3 at y 128. For example, face 1's
			// third corner (corner 3) gives x 0, y 128.
			xs[i] = corner == 1 || corner == 2 ? 128 : 0;
			ys[i] = corner >= 2 ? 128 : 0;
			values[i] = shades == null ? 0 : shades[corner];
		}
	}

	/**
	 * A flat input returns corner 0's shade directly. Otherwise the shared CurveHelper triangle
	 * arrays are filled for both faces, and the point (sx, sy) is interpolated inside the first
	 * face that contains it. Here resolution acts as the tile x, level as the tile y and fixture
	 * as the plane.
	 */
	public static int sampleShade(CurveHelper scene, AnimationHelper input, int resolution, int level, int sx, int sy, int fixture) {
		if (scene == null) {
			return scene.computeShade(input, resolution, resolution, resolution, resolution, resolution);
		}

		if (input.flat) {
			return scene.shadeGrid[fixture][resolution][level][0];
		}

		// Both faces must be filled before the loop, because the loop reads their entries from the
		// shared static arrays.
		loadSampleTiles(0, scene.shadeGrid, fixture, resolution, level, CurveHelper.triangleX[0], CurveHelper.triangleValues[0], CurveHelper.triangleY[0], (byte) -75);
		loadSampleTiles(1, scene.shadeGrid, fixture, resolution, level, CurveHelper.triangleX[1], CurveHelper.triangleValues[1], CurveHelper.triangleY[1], (byte) -95);

		for (int face = 0; face < 2; face++) {
			int cx0 = CurveHelper.triangleX[face][0];
			int cy0 = CurveHelper.triangleY[face][0];
			int cx1 = CurveHelper.triangleX[face][1];
			int cy1 = CurveHelper.triangleY[face][1];
			int cx2 = CurveHelper.triangleX[face][2];
			int cy2 = CurveHelper.triangleY[face][2];
			// insideTriangle takes the point, then the three y values, then the three x values.
			// Keep this order if the arguments are changed.
			if (CollisionMap.insideTriangle(sx, sy, cy0, cy1, cy2, cx0, cx1, cx2)) {
				// interpolateBarycentric takes the x list before the y list, the opposite of
				// insideTriangle, followed by the three corner shades of the same face.
				return (int) StateFlags.interpolateBarycentric(sx, sy, cx0, cx1, cx2, cy0, cy1, cy2, CurveHelper.triangleValues[face][0], CurveHelper.triangleValues[face][1], CurveHelper.triangleValues[face][2], -515135545);
			}
		}

		// Reached only when neither face contains the point, for instance when it lies outside the
		// 0 to 128 square.
		return -664946938;
	}

	/**
	 * Runs the same pass as remix on the given instance, without a check or wrapping, and does not
	 * reset readPos.
	 */
	public static void remixStatic(NodeState state) {
		if (state == null) {
			state.remix();
			return;
		}

		state.mixCounter += (state.round += 1645502445) * -1126753843;
		for (int idx = 0; idx < 256; idx++) {
			int prev = state.mixBuffer[idx];

			if (0 == (idx & 2)) {
				if (0 == (idx & 1)) {
					state.state = (state.state * 2057456453 ^ 2057456453 * state.state << 13) * -1428320371;
				} else {
					state.state = -1428320371 * (2057456453 * state.state ^ state.state * 2057456453 >>> 6);
				}
			} else if (0 == (idx & 1)) {
				state.state = -1428320371 * (state.state * 2057456453 ^ 2057456453 * state.state << 2);
			} else {
				state.state = -1428320371 * (2057456453 * state.state ^ 2057456453 * state.state >>> 16);
			}

			state.state += -1428320371 * state.mixBuffer[255 & idx + 128];
			int next;
			state.mixBuffer[idx] = next = state.state * 2057456453 + state.mixBuffer[(prev & INDEX_MASK) >> 2] + state.mixCounter * -1933691783;
			state.outputBuffer[idx] = (state.mixCounter = (state.mixBuffer[((next >> 8 & INDEX_MASK) >> 2)] + prev) * 599389641) * -1933691783;
		}
	}

	/**
	 * Works like nextInt, but when a refill is due, check must be below -1497807591, or an
	 * IllegalStateException is raised before the pool changes.
	 */
	public final int nextIntChecked(int check) {
		// The check is tested only when a refill is due. While words remain, any check value
		// returns normally.
		try {
			if (402689221 * readPos == 0) {
				if (check >= -1497807591) {
					throw new IllegalStateException();
				}
				mixStatic(this, (byte) -1);
				readPos = -149811968;
			}

			return this.outputBuffer[(readPos -= -50916851) * 402689221];
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "yk.ak(" + ')');
		}
	}

	/**
	 * Identical in effect to peekTail, differing only in the byte passed to mixStatic.
	 */
	public final int rewindPeek() {
		if (402689221 * readPos == 0) {
			mixStatic(this, (byte) -32);
			readPos = -149811968;
		}

		return outputBuffer[402689221 * readPos - 1];
	}

	/**
	 * The mix pass that every init and refill path calls. A check of 1 throws during the first
	 * iteration, after round and mixCounter have already been advanced, so that call leaves them
	 * changed while both arrays stay as they were.
	 */
	public static void mixStatic(NodeState state, byte check) {
		if (state == null) {
			state.remixInstance(check);
			return;
		}

		try {
			// round must be advanced before it is added to mixCounter, because every output word
			// of the pass depends on the counter value set here.
			state.mixCounter += (state.round += 1645502445) * -1126753843;
			for (int idx = 0; idx < 256; idx++) {
				if (check == 1) {
					throw new IllegalStateException();
				}
				int prev = state.mixBuffer[idx];
				if (0 == (idx & 2)) {
					if (check == 1) {
						return;
					}
					if (0 == (idx & 1)) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						state.state = (state.state * 2057456453 ^ 2057456453 * state.state << 13) * -1428320371;
					} else {
						state.state = -1428320371 * (2057456453 * state.state ^ state.state * 2057456453 >>> 6);
					}
				} else if (0 == (idx & 1)) {
					state.state = -1428320371 * (state.state * 2057456453 ^ 2057456453 * state.state << 2);
				} else {
					state.state = -1428320371 * (2057456453 * state.state ^ 2057456453 * state.state >>> 16);
				}

				// Same step arithmetic as remix: opposite-half lookup, then new pool word, then
				// output word.
				state.state += -1428320371 * state.mixBuffer[255 & idx + 128];
				int next;
				state.mixBuffer[idx] = next = state.state * 2057456453 + state.mixBuffer[(prev & INDEX_MASK) >> 2] + state.mixCounter * -1933691783;
				state.outputBuffer[idx] = (state.mixCounter = (state.mixBuffer[((INDEX_MASK & next >> 8) >> 2)] + prev) * 599389641) * -1933691783;
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "yk.az(" + ')');
		}
	}

	/**
	 * Same three phases as initDefault but with different starting values for a, b and c, so the
	 * same seed gives a different stream.
	 */
	final void initAlt() {
		int a = -1968809079;
		int b = 1727546427;
		int c = 1940276743;
		int d = -1640531527;
		int e = -1640531527;
		int f = -1640531527;
		int g = -1640531527;
		int h = -1640531527;
		// scramble the starting values
		for (int i = 0; i < 4; i++) {
			int t0 = h ^ g << 11;
			int t1 = e + t0;
			int t2 = g + f ^ f >>> 2;
			int t3 = d + t2;
			int t4 = f + t1 ^ t1 << 8;
			int t5 = c + t4;
			e = t1 + t3 ^ t3 >>> 16;
			int t6 = b + e;
			d = t3 + t5 ^ t5 << 10;
			int t7 = a + d;
			c = t5 + t6 ^ t6 >>> 4;
			int t8 = t0 + c;
			b = t6 + t7 ^ t7 << 8;
			g = t2 + b;
			a = t7 + t8 ^ t8 >>> 9;
			f = t4 + a;
			h = t8 + g;
		}

		// fold the seed into the pool
		for (int i = 0; i < 256; i += 8) {
			int t0 = h + outputBuffer[i];
			int t1 = g + outputBuffer[1 + i];
			int t2 = f + outputBuffer[i + 2];
			int t3 = e + outputBuffer[3 + i];
			int t4 = d + outputBuffer[4 + i];
			int t5 = c + outputBuffer[i + 5];
			int t6 = b + outputBuffer[i + 6];
			int t7 = a + outputBuffer[i + 7];
			int t8 = t0 ^ t1 << 11;
			int t9 = t3 + t8;
			int t10 = t1 + t2 ^ t2 >>> 2;
			int t11 = t4 + t10;
			int t12 = t2 + t9 ^ t9 << 8;
			int t13 = t5 + t12;
			e = t9 + t11 ^ t11 >>> 16;
			int t14 = t6 + e;
			d = t11 + t13 ^ t13 << 10;
			int t15 = t7 + d;
			c = t13 + t14 ^ t14 >>> 4;
			int t16 = t8 + c;
			b = t14 + t15 ^ t15 << 8;
			g = t10 + b;
			a = t15 + t16 ^ t16 >>> 9;
			f = t12 + a;
			h = t16 + g;
			this.mixBuffer[i] = h;
			this.mixBuffer[i + 1] = g;
			this.mixBuffer[i + 2] = f;
			this.mixBuffer[3 + i] = e;
			this.mixBuffer[4 + i] = d;
			this.mixBuffer[5 + i] = c;
			this.mixBuffer[i + 6] = b;
			this.mixBuffer[i + 7] = a;
		}

		// second pass over the pool itself
		for (int i = 0; i < 256; i += 8) {
			int t0 = h + mixBuffer[i];
			int t1 = g + mixBuffer[i + 1];
			int t2 = f + mixBuffer[i + 2];
			int t3 = e + mixBuffer[3 + i];
			int t4 = d + mixBuffer[i + 4];
			int t5 = c + mixBuffer[i + 5];
			int t6 = b + mixBuffer[6 + i];
			int t7 = a + mixBuffer[7 + i];
			int t8 = t0 ^ t1 << 11;
			int t9 = t3 + t8;
			int t10 = t1 + t2 ^ t2 >>> 2;
			int t11 = t4 + t10;
			int t12 = t2 + t9 ^ t9 << 8;
			int t13 = t5 + t12;
			e = t9 + t11 ^ t11 >>> 16;
			int t14 = t6 + e;
			d = t11 + t13 ^ t13 << 10;
			int t15 = t7 + d;
			c = t13 + t14 ^ t14 >>> 4;
			int t16 = t8 + c;
			b = t14 + t15 ^ t15 << 8;
			g = t10 + b;
			a = t15 + t16 ^ t16 >>> 9;
			f = t12 + a;
			h = t16 + g;
			this.mixBuffer[i] = h;
			this.mixBuffer[1 + i] = g;
			this.mixBuffer[i + 2] = f;
			this.mixBuffer[3 + i] = e;
			this.mixBuffer[i + 4] = d;
			this.mixBuffer[5 + i] = c;
			this.mixBuffer[6 + i] = b;
			this.mixBuffer[i + 7] = a;
		}

		mixStatic(this, (byte) -3);
		readPos = -149811968;
	}

	/**
	 * Copies the seed into outputBuffer and builds the generator from it. A seed longer than 256
	 * raises ArrayIndexOutOfBoundsException, while a shorter one leaves the remaining slots zero.
	 */
	public NodeState(int[] seed) {
		for (int i = 0; i < seed.length; i++) {
			this.outputBuffer[i] = seed[i];
		}

		// This check value passes initWithSeed's test, so construction always goes on to the mix.
		this.initWithSeed(584055358);
	}

	/**
	 * Same three phases as initDefault, with c, d and f given their own starting values.
	 */
	final void initFromConstants() {
		int a = -1640531527;
		int b = -1640531527;
		int c = 2118136843;
		int d = -1667087617;
		int e = -1640531527;
		int f = 977319014;
		int g = -1640531527;
		int h = -1640531527;
		// scramble the starting values
		for (int i = 0; i < 4; i++) {
			int t0 = h ^ g << 11;
			int t1 = e + t0;
			int t2 = g + f ^ f >>> 2;
			int t3 = d + t2;
			int t4 = f + t1 ^ t1 << 8;
			int t5 = c + t4;
			e = t1 + t3 ^ t3 >>> 16;
			int t6 = b + e;
			d = t3 + t5 ^ t5 << 10;
			int t7 = a + d;
			c = t5 + t6 ^ t6 >>> 4;
			int t8 = t0 + c;
			b = t6 + t7 ^ t7 << 8;
			g = t2 + b;
			a = t7 + t8 ^ t8 >>> 9;
			f = t4 + a;
			h = t8 + g;
		}

		// fold the seed into the pool
		for (int i = 0; i < 256; i += 8) {
			int t0 = h + outputBuffer[i];
			int t1 = g + outputBuffer[1 + i];
			int t2 = f + outputBuffer[i + 2];
			int t3 = e + outputBuffer[3 + i];
			int t4 = d + outputBuffer[4 + i];
			int t5 = c + outputBuffer[i + 5];
			int t6 = b + outputBuffer[i + 6];
			int t7 = a + outputBuffer[i + 7];
			int t8 = t0 ^ t1 << 11;
			int t9 = t3 + t8;
			int t10 = t1 + t2 ^ t2 >>> 2;
			int t11 = t4 + t10;
			int t12 = t2 + t9 ^ t9 << 8;
			int t13 = t5 + t12;
			e = t9 + t11 ^ t11 >>> 16;
			int t14 = t6 + e;
			d = t11 + t13 ^ t13 << 10;
			int t15 = t7 + d;
			c = t13 + t14 ^ t14 >>> 4;
			int t16 = t8 + c;
			b = t14 + t15 ^ t15 << 8;
			g = t10 + b;
			a = t15 + t16 ^ t16 >>> 9;
			f = t12 + a;
			h = t16 + g;
			this.mixBuffer[i] = h;
			this.mixBuffer[i + 1] = g;
			this.mixBuffer[i + 2] = f;
			this.mixBuffer[3 + i] = e;
			this.mixBuffer[4 + i] = d;
			this.mixBuffer[5 + i] = c;
			this.mixBuffer[i + 6] = b;
			this.mixBuffer[i + 7] = a;
		}

		// second pass over the pool itself
		for (int i = 0; i < 256; i += 8) {
			int t0 = h + mixBuffer[i];
			int t1 = g + mixBuffer[i + 1];
			int t2 = f + mixBuffer[i + 2];
			int t3 = e + mixBuffer[3 + i];
			int t4 = d + mixBuffer[i + 4];
			int t5 = c + mixBuffer[i + 5];
			int t6 = b + mixBuffer[6 + i];
			int t7 = a + mixBuffer[7 + i];
			int t8 = t0 ^ t1 << 11;
			int t9 = t3 + t8;
			int t10 = t1 + t2 ^ t2 >>> 2;
			int t11 = t4 + t10;
			int t12 = t2 + t9 ^ t9 << 8;
			int t13 = t5 + t12;
			e = t9 + t11 ^ t11 >>> 16;
			int t14 = t6 + e;
			d = t11 + t13 ^ t13 << 10;
			int t15 = t7 + d;
			c = t13 + t14 ^ t14 >>> 4;
			int t16 = t8 + c;
			b = t14 + t15 ^ t15 << 8;
			g = t10 + b;
			a = t15 + t16 ^ t16 >>> 9;
			f = t12 + a;
			h = t16 + g;
			this.mixBuffer[i] = h;
			this.mixBuffer[1 + i] = g;
			this.mixBuffer[i + 2] = f;
			this.mixBuffer[3 + i] = e;
			this.mixBuffer[i + 4] = d;
			this.mixBuffer[5 + i] = c;
			this.mixBuffer[6 + i] = b;
			this.mixBuffer[i + 7] = a;
		}

		mixStatic(this, (byte) 6);
		readPos = -149811968;
	}

	/**
	 * Instance form of mixStatic's pass, with the same check rule and the same tag passed to
	 * ErrorHelper.wrapException on failure.
	 */
	final void remixInstance(byte check) {
		try {
			mixCounter += (round += 1645502445) * -1126753843;

			for (int idx = 0; idx < 256; idx++) {
				if (check == 1) {
					throw new IllegalStateException();
				}
				int prev = mixBuffer[idx];
				if (0 == (idx & 2)) {
					if (check == 1) {
						return;
					}
					if (0 == (idx & 1)) {
						if (check == 1) {
							throw new IllegalStateException();
						}
						state = (state * 2057456453 ^ 2057456453 * state << 13) * -1428320371;
					} else {
						state = -1428320371 * (2057456453 * state ^ state * 2057456453 >>> 6);
					}
				} else if (0 == (idx & 1)) {
					state = -1428320371 * (state * 2057456453 ^ 2057456453 * state << 2);
				} else {
					state = -1428320371 * (2057456453 * state ^ 2057456453 * state >>> 16);
				}

				// Wraps into the opposite half of the pool, as in remix.
				state += -1428320371 * mixBuffer[idx + 128 & 255];
				int next;
				mixBuffer[idx] = next = state * 2057456453 + mixBuffer[(prev & INDEX_MASK) >> 2] + mixCounter * -1933691783;
				outputBuffer[idx] = (mixCounter = (mixBuffer[((INDEX_MASK & next >> 8) >> 2)] + prev) * 599389641) * -1933691783;
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "yk.az(" + ')');
		}
	}
}
