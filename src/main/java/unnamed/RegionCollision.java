/*
 * Describes one map block, tests whether coordinates fall inside it, and converts coordinates
 * between two spaces. Any of the four read methods fills the six int fields from a ByteBuffer.
 * Every query reads those fields back through constant products. Membership is a 64-unit block
 * test (value >> 6), and the getTile and getDisplayTile methods add or subtract the same shift
 * built from baseX, baseY, offsetX and offsetY, returning null for coordinates outside the block.
 * The register methods widen an ArrayUtil's min/max bounds, while the static camera routine and
 * the cached-long lookup use no instance state.
 */
package unnamed;

public class RegionCollision implements CollisionMap4 {
	/**
	 * Each field is stored as a product with a fixed constant and read as a product with another
	 * constant, so any new read or write must reuse the same constants as the existing code.
	 */
	int width;
	int plane;
	int offsetX;
	int offsetY;
	int baseX;
	int baseY;
	public static final int SIZE_LIMIT = 67;
	static final int PADDING = 14;

	@Override
	public boolean containsDisplayTileAlt3(int x, int y) {
		// A right shift by 6 gives the 64-unit block index; for example, x = 3205 gives 50, which
		// must equal the decoded baseX, and y must likewise match baseY.
		return x >> 6 == -532632893 * baseX && y >> 6 == baseY * -1487296945;
	}

	RegionCollision() {
	}

	@Override
	public void unregisterWith(ArrayUtil handler, byte check) {
		try {
			// Each test overwrites a handler minimum that is larger than this block's base, or a
			// maximum that is smaller, so the handler's bounds grow to cover the block; X and Y
			// bounds use baseX and baseY alone.
			if (2115450829 * handler.minX > -532632893 * baseX) {
				handler.minX = -662651697 * baseX;
			}
			if (-1291504879 * handler.maxX < baseX * -532632893) {
				handler.maxX = 38721683 * baseX;
			}
			if (-1683164347 * handler.minY > -1487296945 * baseY) {
				handler.minY = 318907011 * baseY;
			}
			if (-1936218911 * handler.maxY < -1487296945 * baseY) {
				// check equal to 3 throws only when maxY would otherwise be raised, so other calls
				// with 3 return normally.
				if (check == 3) {
					throw new IllegalStateException();
				}
				handler.maxY = -837975761 * baseY;
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorHelper.wrapException with a tag for
			// this method.
			throw ErrorHelper.wrapException(e, "hq.ak(" + ')');
		}
	}

	// Recomputes the camera position and orientation, either from the focus point or from the custom sources.
	static final void updateCameraTarget(int guard) {
		try {
			if (!client.useCustomCameraPosition) {
				// Every branch that is taken first rejects a guard of 1853005914 or lower by
				// throwing.
				if (guard <= 1853005914) {
					throw new IllegalStateException();
				}
				// Without a custom position, the camera sits at the focus point converted to local
				// coordinates, with its height taken from the scene value at that point minus a
				// height offset.
				int x = Coordinate.toLocal(1338931103 * ValueLevel.frameCounter, (byte) 272706330);
				int y = Coordinate.toLocal(ItemState.cameraY * -1741926049, (byte) 111722110);
				Display.setCameraPosition(x, RenderMode2.computeIndex(Scene.scene, x, y, Scene.scene.plane * -457350413, (byte) -55) - -43899203 * Executors2.cameraHeightOffset, y, (byte) 45);
			} else if (null != client.cameraPositionSource) {
				if (guard <= 1853005914) {
					throw new IllegalStateException();
				}
				// With a position source, the source supplies x and y; height is either absolute
				// or measured from the scene value at that point downward by the source's value.
				SyncUtils.pendingCount = ((PathSegment2) client.cameraPositionSource).getXAlt(1295367969) * -1242416717;
				MapRegion.regionCount = ((PathSegment2) client.cameraPositionSource).getY(387692916) * 914526953;
				if (client.cameraHeightAbsolute) {
					OptionList.counter = ((PathSegment2) client.cameraPositionSource).getValueAlt(-2043137107) * -942740307;
				} else {
					OptionList.counter = (RenderMode2.computeIndex(Scene.scene, SyncUtils.pendingCount * -1223221893, MapRegion.regionCount * -1705155239, -457350413 * Scene.scene.plane, (byte) -91) - ((PathSegment2) client.cameraPositionSource).getValueAlt(-2043137107)) * -942740307;
				}
				// The source is advanced only after its values are read, so this frame uses the
				// values before advancing.
				Interpolator2.advanceStatic(client.cameraPositionSource, (byte) -64);
			}
			if (!client.useCustomCameraAngles) {
				if (guard <= 1853005914) {
					throw new IllegalStateException();
				}
				int targetX = Coordinate.toLocal(LoginState2.lookAtX * 628273903, (byte) -2035230689);
				int targetY = Coordinate.toLocal(-1192683753 * RegionState.lookAtY, (byte) 1417173506);
				int targetHeight = RenderMode2.computeIndex(Scene.scene, targetX, targetY, -457350413 * Scene.scene.plane, (byte) -102) - SceneState.lookAtHeight * -1715128639;
				// The differences from camera to target drive both angles: pitch comes from the
				// height difference over the horizontal distance, and yaw comes from atan2(dx,
				// dy), negated.
				int dx = targetX - SyncUtils.pendingCount * -1223221893;
				int dHeight = targetHeight - OptionList.counter * 57497381;
				int dy = targetY - -1705155239 * MapRegion.regionCount;
				// Masking with 2047 wraps each angle into 0..2047, so negative yaw values become
				// positive.
				FlagsCodec.updateAngle((int) (Math.atan2(dHeight, (int) Math.sqrt(dy * dy + dx * dx)) * 325.9490051269531) & 2047, (int) (Math.atan2(dx, dy) * -325.9490051269531) & 2047, -233689290);
			} else {
				if (null != client.cameraPitchSource) {
					if (guard <= 1853005914) {
						throw new IllegalStateException();
					}
					// The pitch source's value passes through BitUtil.clampViewport before it is
					// stored, so its range is bounded there.
					FlagsCodec.counter = (int) client.cameraPitchSource.getValue((byte) 0) * -535892387;
					FlagsCodec.counter = BitUtil.clampViewport(-70953483 * FlagsCodec.counter, 1492664311) * -535892387;
					Interpolator2.advanceStatic(client.cameraPitchSource, (byte) 17);
				}
				if (null != client.cameraYawSource) {
					if (guard <= 1853005914) {
						throw new IllegalStateException();
					}
					// Only yaw is wrapped with 2047; pitch relies on the clamp above instead.
					SoundEngine.sampleCount = ((int) client.cameraYawSource.getValue((byte) 0) & 2047) * 1850245907;
					Interpolator2.advanceStatic(client.cameraYawSource, (byte) -92);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hq.bu(" + ')');
		}
	}

	@Override
	public void register(ArrayUtil handler) {
		if (2115450829 * handler.minX > -532632893 * baseX) {
			handler.minX = -662651697 * baseX;
		}
		if (-1291504879 * handler.maxX < baseX * -532632893) {
			handler.maxX = 38721683 * baseX;
		}
		if (-1683164347 * handler.minY > -1487296945 * baseY) {
			handler.minY = 318907011 * baseY;
		}
		if (-1936218911 * handler.maxY < -1487296945 * baseY) {
			handler.maxY = -837975761 * baseY;
		}
	}

	void reset() {
	}

	@Override
	public void readState(ByteBuffer buffer) {
		// Reads a byte for plane, a byte for width, then four shorts; the other read methods use
		// this order too, so the writer must match it.
		plane = buffer.readByte((byte) 66) * 1060023351;
		width = buffer.readByte((byte) -12) * -1369141987;
		offsetX = buffer.readShort(1784667682) * 1523524831;
		offsetY = buffer.readShort(938001395) * -2076798181;
		baseX = buffer.readShort(2147123124) * 1883624939;
		baseY = buffer.readShort(986706619) * -883969873;
		// checkState only returns, so reading performs no validation.
		checkState(-1553198209);
	}

	@Override
	public void readFlagsFrom(ByteBuffer buffer, int check) {
		try {
			plane = buffer.readByte((byte) -41) * 1060023351;
			width = buffer.readByte((byte) -96) * -1369141987;
			offsetX = buffer.readShort(562377708) * 1523524831;
			offsetY = buffer.readShort(1233740466) * -2076798181;
			baseX = buffer.readShort(672521851) * 1883624939;
			baseY = buffer.readShort(1384084254) * -883969873;
			checkState(-1553198209);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hq.ah(" + ')');
		}
	}

	@Override
	public void readDelta(ByteBuffer buffer) {
		plane = buffer.readByte((byte) 8) * 1060023351;
		width = buffer.readByte((byte) -29) * -1369141987;
		offsetX = buffer.readShort(2025042786) * 1523524831;
		offsetY = buffer.readShort(1428752548) * -2076798181;
		baseX = buffer.readShort(466567009) * 1883624939;
		baseY = buffer.readShort(1721079486) * -883969873;
		checkState(-1553198209);
	}

	void checkState(int check) {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hq.aw(" + ')');
		}
	}

	@Override
	public void unregister(ArrayUtil handler) {
		// Has the same body as register, so calling this widens the bounds rather than shrinking
		// them.
		if (2115450829 * handler.minX > -532632893 * baseX) {
			handler.minX = -662651697 * baseX;
		}
		if (-1291504879 * handler.maxX < baseX * -532632893) {
			handler.maxX = 38721683 * baseX;
		}
		if (-1683164347 * handler.minY > -1487296945 * baseY) {
			handler.minY = 318907011 * baseY;
		}
		if (-1936218911 * handler.maxY < -1487296945 * baseY) {
			handler.maxY = -837975761 * baseY;
		}
	}

	@Override
	public void removeObserver(ArrayUtil handler) {
		// Uses different constants for minX and minY than register does, so the values compared
		// and stored here are computed differently.
		if (1170033762 * handler.minX > -532632893 * baseX) {
			handler.minX = 425535163 * baseX;
		}
		if (-1291504879 * handler.maxX < baseX * -532632893) {
			handler.maxX = 797239133 * baseX;
		}
		if (1411254520 * handler.minY > 1091937952 * baseY) {
			handler.minY = 765241001 * baseY;
		}
		if (710688995 * handler.maxY < -1487296945 * baseY) {
			handler.maxY = -837975761 * baseY;
		}
	}

	// The last argument is an integrity guard; unexpected values throw.
	@Override
	public boolean containsTileChecked(int x, int y, int z, int check) {
		try {
			// A point is inside when x lies in [plane, plane + width) and the 64-unit blocks of y
			// and z match offsetX and offsetY.
			if (x >= plane * 1647626631) {
				// The guard throws for check values of -422328398 or higher; every caller here
				// passes a value below that, such as -733683465, so the test runs normally.
				if (check >= -422328398) {
					throw new IllegalStateException();
				}
				if (x < width * -1208705739 + 1647626631 * plane) {
					if (y >> 6 == offsetX * -801794273) {
						if (check >= -422328398) {
							throw new IllegalStateException();
						}
						if (z >> 6 == -2134536429 * offsetY) {
							if (check >= -422328398) {
								throw new IllegalStateException();
							}
							return true;
						}
					}
					return false;
				}
				if (check >= -422328398) {
					throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hq.ag(" + ')');
		}
	}

	@Override
	public boolean containsDisplayTileAlt2(int x, int y) {
		return x >> 6 == -532632893 * baseX && y >> 6 == baseY * -1487296945;
	}

	@Override
	public int[] getDisplayTile(int x, int y, int z) {
		// Returns null when the point is outside this block's x range or its offset blocks.
		if (!containsTileChecked(x, y, z, -733683465)) {
			return null;
		}
		int[] offsets = new int[2];
		// Moves y and z into the base space. getTile applies the exact negation of this shift, so
		// the two methods map in opposite directions.
		offsets[0] = y + (271233216 * baseX - 224774080 * offsetX);
		offsets[1] = z + (-697723968 * baseY - offsetY * 828622016);
		return offsets;
	}

	@Override
	public boolean containsDisplayTileAlt5(int x, int y) {
		return x >> 6 == -532632893 * baseX && y >> 6 == baseY * -1487296945;
	}

	@Override
	public boolean containsDisplayTileAlt(int x, int y) {
		return x >> 6 == 384876459 * baseX && y >> 6 == baseY * -1487296945;
	}

	@Override
	public boolean containsDisplayTileAlt4(int x, int y) {
		return x >> 6 == -532632893 * baseX && y >> 6 == baseY * -1487296945;
	}

	void clear() {
	}

	@Override
	public int[] getDisplayTileAlt(int x, int y, int z) {
		if (!containsTileChecked(x, y, z, -1074297260)) {
			return null;
		}
		int[] offsets = new int[2];
		offsets[0] = y + (271233216 * baseX - 224774080 * offsetX);
		// The Y shift uses a different multiplier on baseY than getDisplayTile does, so results
		// can differ from that method.
		offsets[1] = z + (1239690750 * baseY - offsetY * 828622016);
		return offsets;
	}

	@Override
	public int[] getDisplayTileAlt2(int x, int y, int z) {
		if (!containsTileChecked(x, y, z, -1775328854)) {
			return null;
		}
		int[] offsets = new int[2];
		offsets[0] = y + (271233216 * baseX - -617246741 * offsetX);
		offsets[1] = z + (848785000 * baseY - offsetY * -716889699);
		return offsets;
	}

	@Override
	public Coordinate getTile(int x, int y) {
		// Membership here is tested against baseX and baseY, the opposite space from
		// getDisplayTile, and the returned Coordinate takes plane as its first value.
		if (!containsDisplayTile(x, y, (byte) 35)) {
			return null;
		}
		int tileX = x + (offsetX * 224774080 - baseX * 271233216);
		int tileY = y + (828622016 * offsetY - -697723968 * baseY);
		return new Coordinate(plane * 1647626631, tileX, tileY);
	}

	@Override
	public Coordinate getTileAlt(int x, int y) {
		if (!containsDisplayTile(x, y, (byte) 20)) {
			return null;
		}
		int tileX = x + (offsetX * 224774080 - baseX * 271233216);
		int tileY = y + (828622016 * offsetY - -697723968 * baseY);
		return new Coordinate(plane * 1647626631, tileX, tileY);
	}

	@Override
	public void readFull(ByteBuffer buffer) {
		plane = buffer.readByte((byte) -53) * 1060023351;
		width = buffer.readByte((byte) -87) * -1369141987;
		offsetX = buffer.readShort(678603637) * 1523524831;
		offsetY = buffer.readShort(1987621918) * -2076798181;
		baseX = buffer.readShort(643094523) * 1883624939;
		baseY = buffer.readShort(1312872487) * -883969873;
		checkState(-1553198209);
	}

	@Override
	public boolean containsTile(int x, int y, int z) {
		// Has the same test as containsTileChecked without the guard; an x below plane returns
		// false before the other fields are read.
		if (x < plane * 1647626631) {
			return false;
		}
		return x < 1647626631 * plane + width * -1208705739 && y >> 6 == offsetX * -801794273 && z >> 6 == -2134536429 * offsetY;
	}

	void flush() {
	}

	@Override
	public int[] getDisplayTileChecked(int x, int y, int z, int check) {
		try {
			// A failed check returns null only when check is -145367476. Any other check throws, and
			// the exception is rewrapped below.
			if (!containsTileChecked(x, y, z, -1946648384)) {
				// Example: a point outside the block with check -145367476 returns null, while the
				// same point with check 0 throws and is wrapped.
				if (check == -145367476) {
					return null;
				}
				throw new IllegalStateException();
			}
			int[] offsets = new int[2];
			offsets[0] = y + (271233216 * baseX - 224774080 * offsetX);
			offsets[1] = z + (-697723968 * baseY - offsetY * 828622016);
			return offsets;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hq.av(" + ')');
		}
	}

	void cleanup() {
	}

	@Override
	public Coordinate getTileChecked(int x, int y, byte check) {
		try {
			// The byte check is never read, so it does not affect the result.
			if (!containsDisplayTile(x, y, (byte) 3)) {
				return null;
			}
			int tileX = x + (offsetX * 224774080 - baseX * 271233216);
			int tileY = y + (828622016 * offsetY - -697723968 * baseY);
			return new Coordinate(plane * 1647626631, tileX, tileY);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hq.ae(" + ')');
		}
	}

	@Override
	public boolean containsDisplayTile(int x, int y, byte check) {
		try {
			// The byte check is ignored; the result depends only on the block indices of x and y.
			return x >> 6 == -532632893 * baseX && y >> 6 == baseY * -1487296945;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hq.az(" + ')');
		}
	}

	public static void assertValid(ByteStreamHolder holder, boolean flag) {
		// A non-null holder returns without any action, and the flag argument is never read.
		if (holder == null) {
			holder.release();
		}
	}

	static long readCachedLong(LinkedLookup resolver, int key, long fallback) {
		try {
			// The fallback is returned when there is no resolver or no node for the key; a node of
			// another type fails the LongNode cast with a ClassCastException, which is then
			// wrapped.
			if (null == resolver) {
				return fallback;
			}
			LongNode node = (LongNode) resolver.lookup(key);
			if (node == null) {
				return fallback;
			}
			return node.value;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hq.az(" + ')');
		}
	}
}
