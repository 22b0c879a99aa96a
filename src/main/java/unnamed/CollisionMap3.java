package unnamed;

import java.util.Iterator;

/**
 * Maps positions between a target area and a source area, each given as a 64-tile region plus a
 * first and last 8-tile chunk on each axis. Planes run from plane up to, but not including, plane
 * plus regionSize.
 */
public class CollisionMap3 implements CollisionMap4 {

	/**
	 * Number of planes covered, counted upwards from {@link #plane}.
	 */
	int regionSize;

	public static final int CHUNK_SIZE = 24;

	/**
	 * Source region X, in 64-tile units.
	 */
	int baseX;

	/**
	 * Source region Y, in 64-tile units.
	 */
	int baseY;

	/**
	 * Target region X, in 64-tile units.
	 */
	int chunkX;

	/**
	 * Target region Y, in 64-tile units.
	 */
	int chunkY;

	/**
	 * First source chunk X within the source region, in 8-tile units.
	 */
	int offsetX;

	/**
	 * First source chunk Y within the source region, in 8-tile units.
	 */
	int offsetY;

	/**
	 * Last source chunk X within the source region, in 8-tile units.
	 */
	int sizeX;

	/**
	 * Last source chunk Y within the source region, in 8-tile units.
	 */
	int sizeY;

	/**
	 * First target chunk X within the target region, in 8-tile units.
	 */
	int localMinX;

	/**
	 * First target chunk Y within the target region, in 8-tile units.
	 */
	int localMinY;

	/**
	 * Lowest plane covered by this map.
	 */
	int plane;

	/**
	 * Last target chunk X within the target region, in 8-tile units.
	 */
	int localMaxX;

	/**
	 * Last target chunk Y within the target region, in 8-tile units.
	 */
	int localMaxY;

	public static final int MAX_SIZE = 256;

	static final int defaultFlag = 139;

	protected static boolean enabled;

	/**
	 * Maps a target position to a source Coordinate, or returns null when it lies outside the target region.
	 */
	@Override
	public Coordinate getTileChecked(int x, int y, byte check) {
		try {
			if (!containsDisplayTile(x, y, (byte) 37)) {
				if (check >= 0) {
					throw new IllegalStateException();
				}

				return null;
			}

			// Adds the gap between the source and target origins to x and y, so each coordinate is
			// moved and never scaled. The check argument is not used for the plane: the result
			// always sits on this map's lowest plane.
			int tileX = offsetX * -133847832 - 1302752104 * localMinX + (x + (baseX * -573620288 - chunkX * 300855104));
			int tileY = offsetY * 1339838296 - localMinY * 670667896 + (y + (baseY * -66684992 - 131784768 * chunkY));
			return new Coordinate(-1915075895 * plane, tileX, tileY);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hd.ae("
					+ ')');
		}
	}

	/**
	 * Extends the observer's bounds to cover this map's target region.
	 */
	@Override
	public void unregisterWith(ArrayUtil observer, byte check) {
		try {
			// Only chunkX and chunkY are compared, never the chunk offsets, so the whole 64-tile
			// target region is counted. minX and minY act as lower bounds and maxX and
			// maxY as upper bounds.
			if (2115450829 * observer.minX > chunkX * -1605911875) {
				// With check 3, the X checks return before the Y bounds are reached, and the Y
				// checks throw.
				if (check == 3) {
					return;
				}

				observer.minX = chunkX * -1575960911;
			}

			if (observer.maxX * -1291504879 < chunkX * -1605911875) {
				if (check == 3) {
					return;
				}

				observer.maxX = chunkX * 1150825709;
			}

			if (observer.minY * -1683164347 > -132158591 * chunkY) {
				if (check == 3) {
					throw new IllegalStateException();
				}

				observer.minY = 671833357 * chunkY;
			}

			if (observer.maxY * -1936218911 < -132158591 * chunkY) {
				if (check == 3) {
					throw new IllegalStateException();
				}

				observer.maxY = chunkY * -1872889183;
			}

			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hd.ak("
					+ ')');
		}
	}

	/**
	 * Tests whether this map holds data for the coordinates and level.
	 */
	@Override
	public boolean containsTileChecked(int plane, int globalX, int globalY, int guard) {
		try {
			// The plane test has an inclusive start and an exclusive end. With regionSize 0, no
			// plane matches.
			if (plane >= this.plane * -1915075895) {
				// The guard must be below this value or the call throws as soon as a check passes.
				// Callers in this class pass values that meet this.
				if (guard >= -422328398) {
					throw new IllegalStateException();
				}

				if (plane < 69749613 * regionSize + -1915075895 * this.plane) {
					if (guard >= -422328398) {
						throw new IllegalStateException();
					}

					// x and y are tested against the source area, from the first source chunk
					// through the inclusive end of the last one.
					if (globalX >= (997670143 * baseX << 6) + (this.offsetX * -16730979 << 3) && globalX <= (997670143 * baseX << 6) + (this.sizeX * 1720016651 << 3) + 7) {
						if (guard >= -422328398) {
							throw new IllegalStateException();
						}

						if (globalY >= (this.offsetY * -1980003861 << 3) + (-1074783777 * this.baseY << 6)) {
							if (guard >= -422328398) {
								throw new IllegalStateException();
							}

							return globalY <= (-1074783777 * this.baseY << 6) + (this.sizeY * 1759212255 << 3) + 7;
						}
					}

					return false;
				}

				if (guard >= -422328398) {
					throw new IllegalStateException();
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hd.ag("
					+ ')');
		}
	}

	@Override
	public boolean containsDisplayTile(int x, int y, byte check) {
		try {
			if (x >= (-1605911875 * chunkX << 6) + (this.localMinX * 162844013 << 3)) {
				if (check <= 0) {
					throw new IllegalStateException();
				}

				// Every upper bound adds 7 so that all 8 tiles of the last chunk count. For
				// example, region term 50, first chunk 2 and last chunk 3 accept x from 3216
				// (50*64+2*8) through 3231 (3200+24+7), with both ends included.
				return x <= (-1605911875 * chunkX << 6) + (this.localMaxX * 1880902939 << 3) + 7
						&& y >= (-132158591 * chunkY << 6) + (-2063650161 * this.localMinY << 3) && y <= (this.chunkY * -132158591 << 6)
						+ (this.localMaxY * -1579075557 << 3) + 7;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hd.az("
					+ ')');
		}
	}

	/**
	 * Maps a source position to target coordinates.
	 *
	 * @param level the plane
	 * @param x     the source x
	 * @param y     the source y
	 * @param guard unused check value
	 * @return the target x and y, or null when the position lies outside the source area
	 */
	@Override
	public int[] getDisplayTileChecked(int level, int x, int y, int guard) {
		try {
			// This is the inverse of getTileChecked and uses the same offsets with opposite signs.
			// A position outside the source area, including one on the wrong plane, gives null.
			if (!containsTileChecked(level, x, y, -1751802665)) {
				return null;
			}

			// Each call returns a new two-element array holding only x and y. The plane is not
			// translated.
			int[] coords = new int[2];
			coords[0] = 1302752104 * this.localMinX - this.offsetX * -133847832 + (x + (300855104 * this.chunkX - -573620288 * this.baseX));
			coords[1] = 131784768 * this.chunkY - -66684992 * this.baseY + y + (670667896 * this.localMinY - this.offsetY * 1339838296);
			return coords;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hd.av("
					+ ')');
		}
	}

	/**
	 * Extends the observer's bounds to cover this map's target region.
	 */
	@Override
	public void unregister(ArrayUtil observer) {
		if (597851061 * observer.minX > this.chunkX * -1605911875) {
			observer.minX = this.chunkX * -1575960911;
		}

		if (observer.maxX * 1969446075 < this.chunkX * -1605911875) {
			observer.maxX = this.chunkX * -390125662;
		}

		if (observer.minY * 296470539 > -132158591 * this.chunkY) {
			observer.minY = 671833357 * this.chunkY;
		}

		if (observer.maxY * -1936218911 < this.chunkY * -132158591) {
			observer.maxY = this.chunkY * -47386585;
		}
	}

	/**
	 * Reads this map's bounds from the buffer.
	 */
	@Override
	public void readFlagsFrom(ByteBuffer packetBuffer, int guard) {
		try {
			// The wire layout is ten unsigned bytes and four unsigned shorts, which makes 18
			// bytes. Bytes give 0 to 255 and shorts give 0 to 65535. readFull, readState and
			// readDelta read this same order, so all four must change together.
			this.plane = 1257469817 * packetBuffer.readUByte((byte) 95);
			this.regionSize = 317617765 * packetBuffer.readUByte((byte) -6);
			this.baseX = packetBuffer.readUShort(739479522) * 1526711039;
			this.offsetX = 397636021 * packetBuffer.readUByte((byte) -58);
			this.sizeX = packetBuffer.readUByte((byte) -78) * 1983575203;
			this.baseY = packetBuffer.readUShort(705661527) * 61530655;
			this.offsetY = packetBuffer.readUByte((byte) -22) * -1309452605;
			this.sizeY = packetBuffer.readUByte((byte) 30) * 591710495;
			this.chunkX = packetBuffer.readUShort(1118644762) * -1603366763;
			this.localMinX = packetBuffer.readUByte((byte) -14) * -1958591387;
			this.localMaxX = 255477011 * packetBuffer.readUByte((byte) 30);
			this.chunkY = packetBuffer.readUShort(2065579547) * 1428477057;
			this.localMinY = packetBuffer.readUByte((byte) 19) * 118467695;
			this.localMaxY = packetBuffer.readUByte((byte) 22) * 1750327827;
			// Called only after every field is assigned, so an override sees the complete new
			// bounds.
			this.onStateLoaded((byte) 45);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hd.ah("
					+ ')');
		}
	}

	/**
	 * Hook called after the bounds have been read.
	 */
	void onStateLoaded(byte guard) {
		try {
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hd.aw("
					+ ')');
		}
	}

	/**
	 * Tests whether the coordinates lie inside this map's target region.
	 */
	@Override
	public boolean containsDisplayTileAlt3(int x, int y) {
		// This is the same target-region test as containsDisplayTile, without the level check.
		return x >= (-1605911875 * chunkX << 6) + (this.localMinX * 162844013 << 3) && x <= (-1605911875 * chunkX << 6) + (this.localMaxX * 1880902939 << 3) + 7
				&& y >= (-132158591 * chunkY << 6) + (-2063650161 * this.localMinY << 3) && y <= (this.chunkY * -132158591 << 6) + (this.localMaxY * -1579075557 << 3) + 7;
	}

	void onInit() {
	}

	/**
	 * Extends the observer's bounds to cover this map's target region.
	 */
	@Override
	public void removeObserver(ArrayUtil observer) {
		if (367766040 * observer.minX > this.chunkX * 184848232) {
			observer.minX = this.chunkX * -1968437939;
		}

		if (observer.maxX * -1291504879 < this.chunkX * -1605911875) {
			observer.maxX = this.chunkX * 1653518072;
		}

		if (observer.minY * 1942149395 > -132158591 * this.chunkY) {
			observer.minY = -722362839 * this.chunkY;
		}

		if (observer.maxY * -1936218911 < -132158591 * this.chunkY) {
			observer.maxY = this.chunkY * -1872889183;
		}
	}

	/**
	 * Tests whether the coordinates lie inside this map's target region.
	 */
	@Override
	public boolean containsDisplayTileAlt2(int x, int y) {
		// This is the same target-region test as containsDisplayTile, without the level check.
		return x >= (-1605911875 * chunkX << 6) + (this.localMinX * 162844013 << 3) && x <= (-1605911875 * chunkX << 6) + (this.localMaxX * 1880902939 << 3) + 7
				&& y >= (-132158591 * chunkY << 6) + (-2063650161 * this.localMinY << 3) && y <= (this.chunkY * -132158591 << 6) + (this.localMaxY * -1579075557 << 3) + 7;
	}

	/**
	 * Extends the observer's bounds to cover this map's target region.
	 */
	@Override
	public void register(ArrayUtil observer) {
		if (2115450829 * observer.minX > chunkX * -1605911875) {
			observer.minX = chunkX * -1575960911;
		}

		if (observer.maxX * -1291504879 < chunkX * -1605911875) {
			observer.maxX = chunkX * 1150825709;
		}

		if (observer.minY * -1683164347 > -132158591 * chunkY) {
			observer.minY = 671833357 * chunkY;
		}

		if (observer.maxY * -1936218911 < -132158591 * chunkY) {
			observer.maxY = chunkY * -1872889183;
		}
	}

	/**
	 * Tests whether the coordinates lie inside this map's target region.
	 */
	@Override
	public boolean containsDisplayTileAlt5(int x, int y) {
		// This is the same target-region test as containsDisplayTile, without the level check.
		return x >= (-1605911875 * this.chunkX << 6) + (this.localMinX * 162844013 << 3) && x <= (-1605911875 * this.chunkX << 6) + (this.localMaxX * 1880902939 << 3) + 7
				&& y >= (-132158591 * chunkY << 6) + (-2063650161 * this.localMinY << 3) && y <= (this.chunkY * -132158591 << 6) + (this.localMaxY * -1579075557 << 3) + 7;
	}

	@Override
	public boolean containsDisplayTileAlt(int x, int y) {
		// This is the same target-region test as containsDisplayTile, without the level check.
		return x >= (this.chunkX * -1605911875 << 6) + (this.localMinX * 162844013 << 3) && x <= (-1605911875 * this.chunkX << 6) + (this.localMaxX * 1880902939 << 3) + 7
				&& y >= (-132158591 * this.chunkY << 6) + (-2063650161 * this.localMinY << 3) && y <= (-132158591 * this.chunkY << 6) + (-1579075557 * this.localMaxY << 3) + 7;
	}

	@Override
	public boolean containsDisplayTileAlt4(int x, int y) {
		return x >= (-1605911875 * this.chunkX << 6) + (this.localMinX * 162844013 << 3) && x <= (-445622071 * this.chunkX << 6) + (-1344767987 * this.localMaxX << 3) + 7
				&& y >= (-254491986 * this.chunkY << 6) + (this.localMinY * 1844112460 << 3) && y <= (-132158591 * this.chunkY << 6) + (-795475681 * this.localMaxY << 3) + 7;
	}

	@Override
	public int[] getDisplayTile(int level, int x, int y) {
		if (!containsTileChecked(level, x, y, -1703796573)) {
			return null;
		}

		int[] coords = new int[2];
		coords[0] = 1302752104 * this.localMinX - this.offsetX * -133847832 + (x + (300855104 * this.chunkX - -573620288 * this.baseX));
		coords[1] = 131784768 * this.chunkY - -66684992 * this.baseY + y + (670667896 * this.localMinY - this.offsetY * 1339838296);
		return coords;
	}

	@Override
	public int[] getDisplayTileAlt(int level, int x, int y) {
		if (!containsTileChecked(level, x, y, -1470183180)) {
			return null;
		}

		int[] coords = new int[2];
		coords[0] = 1302752104 * this.localMinX - this.offsetX * -133847832 + (x + (300855104 * this.chunkX - -573620288 * this.baseX));
		coords[1] = 131784768 * this.chunkY - -66684992 * this.baseY + y + (670667896 * this.localMinY - this.offsetY * 1339838296);
		return coords;
	}

	@Override
	public int[] getDisplayTileAlt2(int level, int x, int y) {
		if (!containsTileChecked(level, x, y, -1824196848)) {
			return null;
		}

		int[] coords = new int[2];
		coords[0] = 46502951 * this.localMinX - this.offsetX * 1728358217 + (x + (69908981 * this.chunkX - 1249211606 * this.baseX));
		coords[1] = -474468549 * this.chunkY - -60337336 * this.baseY + y + (-655152850 * this.localMinY - this.offsetY * -348591306);
		return coords;
	}

	@Override
	public Coordinate getTile(int x, int y) {
		if (!containsDisplayTile(x, y, (byte) 114)) {
			return null;
		}

		// The plane in the result is always this map's lowest plane, whatever plane the caller
		// started from.
		int tileX = offsetX * -133847832 - 1302752104 * localMinX + (x + (baseX * -573620288 - chunkX * 300855104));
		int tileY = offsetY * 1339838296 - localMinY * 670667896 + (y + (baseY * -66684992 - 131784768 * chunkY));
		return new Coordinate(-1915075895 * plane, tileX, tileY);
	}

	CollisionMap3() {
	}

	/**
	 * Advances the controller's frame state by the given distance. The result has bit 4 set when a
	 * frame was passed, bit 1 when the sequence wrapped and bit 2 when it ran out.
	 */
	static int stepAlongPath(AnimationController controller, int distance, ResponseListener listener,
			byte guard) {
		try {
			int result = 0;
			// The result bits can combine. For example, 5 means frames were passed and the
			// sequence wrapped, but it has not run out.
			AnimationDef def = AnimationController.getSequenceOf(controller, -1939825987);
			if (def.frameStep * 780273437 > 0) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				// The distance is reduced modulo the total frame length before stepping, so a
				// large distance does not walk through the frames one at a time. This happens only
				// when both frameStep and frameLengthSum are positive.
				if (def.frameLengthSum * 86449255 > 0) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					distance %= def.frameLengthSum * 86449255;
				}
			}

			int frameIndex = controller.getFrameGroupAt(757038204);
			int frameTick = controller.getFrameAt(-1840133392);
			int loops = controller.getFrameTimerAt(301043610);

			// A stored frame index beyond the sequence restarts it at frame 0 with no elapsed
			// time.
			if (frameIndex >= def.frameIds.length) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				frameIndex = 0;
				frameTick = 0;
			}

			int elapsed = frameTick + distance;

			// The test is strict, so elapsed time equal to a frame's length stays on that frame.
			// Example: frame lengths 4, 4, 4, starting at frame 0 tick 0 with distance 9, end at
			// frame 2 with elapsed 1 and result 4.
			while (elapsed > def.frameLengths[frameIndex]) {
				if (guard == 0) {
					throw new IllegalStateException();
				}

				elapsed -= def.frameLengths[frameIndex];
				++frameIndex;
				result |= 4;
				if ((result & 2) == 0) {
					if (guard == 0) {
						throw new IllegalStateException();
					}

					// The listener hears about each frame entered, but only until the run-out bit
					// is set.
					if (listener != null) {
						if (guard == 0) {
							throw new IllegalStateException();
						}

						listener.onScroll(def, frameIndex, -411593668);
					}
				}

				if (frameIndex >= def.frameIds.length) {
					++loops;
					result |= 1;
					// On wrap, the index moves back by frameStep. The sequence runs out once the
					// loop count reaches priority, or when the new index falls outside the frames.
					// In both cases the index is reset to 0.
					frameIndex -= 780273437 * def.frameStep;
					if (loops >= -1013782557 * def.priority) {
						if (guard == 0) {
							throw new IllegalStateException();
						}

						result |= 2;
					}

					if (frameIndex >= 0) {
						if (guard == 0) {
							throw new IllegalStateException();
						}

						if (frameIndex >= def.frameIds.length) {
							if (guard == 0) {
								throw new IllegalStateException();
							}

							result |= 2;
							frameIndex = 0;
						}
					} else {
						result |= 2;
						frameIndex = 0;
					}

					if (0 == (result & 2)) {
						if (guard == 0) {
							throw new IllegalStateException();
						}

						if (listener != null) {
							if (guard == 0) {
								throw new IllegalStateException();
							}

							listener.onScroll(def, frameIndex, -1516537250);
						}
					}
				}
			}

			// The state is written once, after the loop. An exception in a listener leaves the
			// controller unchanged.
			controller.setFrameState(frameIndex, elapsed, loops, (byte) 50);
			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hd.ag(" + ')');
		}
	}

	/**
	 * Reads this map's bounds from the buffer.
	 */
	@Override
	public void readFull(ByteBuffer buffer) {
		// This uses the same 18-byte layout and field order as readFlagsFrom.
		this.plane = buffer.readUByte((byte) 52) * 1257469817;
		this.regionSize = buffer.readUByte((byte) -83) * 317617765;
		this.baseX = buffer.readUShort(829692898) * 1526711039;
		this.offsetX = buffer.readUByte((byte) -74) * 397636021;
		this.sizeX = buffer.readUByte((byte) 82) * 1983575203;
		this.baseY = buffer.readUShort(1634808513) * 61530655;
		this.offsetY = buffer.readUByte((byte) -106) * -1309452605;
		this.sizeY = buffer.readUByte((byte) -15) * 591710495;
		this.chunkX = buffer.readUShort(1435707333) * -1603366763;
		this.localMinX = buffer.readUByte((byte) 35) * -1958591387;
		this.localMaxX = buffer.readUByte((byte) 14) * 255477011;
		this.chunkY = buffer.readUShort(401919526) * 1428477057;
		this.localMinY = buffer.readUByte((byte) 56) * 118467695;
		this.localMaxY = buffer.readUByte((byte) -32) * 1750327827;
		this.onStateLoaded((byte) 96);
	}

	/**
	 * Reads this map's bounds from the buffer.
	 */
	@Override
	public void readState(ByteBuffer buffer) {
		// This uses the same 18-byte layout and field order as readFlagsFrom.
		this.plane = buffer.readUByte((byte) -36) * 1257469817;
		this.regionSize = buffer.readUByte((byte) -15) * 317617765;
		this.baseX = buffer.readUShort(1170018592) * 1526711039;
		this.offsetX = buffer.readUByte((byte) 57) * 397636021;
		this.sizeX = buffer.readUByte((byte) -43) * 1983575203;
		this.baseY = buffer.readUShort(604953541) * 61530655;
		this.offsetY = buffer.readUByte((byte) 47) * -1309452605;
		this.sizeY = buffer.readUByte((byte) -65) * 591710495;
		this.chunkX = buffer.readUShort(1234496669) * -1603366763;
		this.localMinX = buffer.readUByte((byte) -34) * -1958591387;
		this.localMaxX = buffer.readUByte((byte) -67) * 255477011;
		this.chunkY = buffer.readUShort(509801193) * 1428477057;
		this.localMinY = buffer.readUByte((byte) -13) * 118467695;
		this.localMaxY = buffer.readUByte((byte) 64) * 1750327827;
		this.onStateLoaded((byte) 96);
	}

	void onReset() {
	}

	/**
	 * Returns the holder's stored size.
	 */
	public static int getSizeOf(FlagHolder holder) {
		if (holder == null) {
			holder.isLinked();
		}

		return holder.count * -1842485713;
	}

	/**
	 * Maps a target position to a source Coordinate, or returns null when it lies outside the target region.
	 *
	 * @param x the target x
	 * @param y the target y
	 */
	@Override
	public Coordinate getTileAlt(int x, int y) {
		if (!containsDisplayTile(x, y, (byte) 1))
		{
			return null;
		} else {
			int tileX = offsetX * -133847832 - 1302752104 * localMinX + (x + (baseX * -573620288 - chunkX * 300855104));
			int tileY = offsetY * 1339838296 - localMinY * 670667896 + (y + (baseY * -66684992 - 131784768 * chunkY));
			return new Coordinate(-1915075895 * plane, tileX, tileY);
		}
	}

	/**
	 * Reads this map's bounds from the buffer.
	 */
	@Override
	public void readDelta(ByteBuffer buffer) {
		// This uses the same 18-byte layout and field order as readFlagsFrom.
		this.plane = buffer.readUByte((byte) -90) * 1257469817;
		this.regionSize = buffer.readUByte((byte) -22) * 317617765;
		this.baseX = buffer.readUShort(839363820) * 1526711039;
		this.offsetX = buffer.readUByte((byte) 47) * 397636021;
		this.sizeX = buffer.readUByte((byte) 5) * 1983575203;
		this.baseY = buffer.readUShort(341008353) * 61530655;
		this.offsetY = buffer.readUByte((byte) -38) * -1309452605;
		this.sizeY = buffer.readUByte((byte) 73) * 591710495;
		this.chunkX = buffer.readUShort(1048361451) * -1603366763;
		this.localMinX = buffer.readUByte((byte) 83) * -1958591387;
		this.localMaxX = buffer.readUByte((byte) 55) * 255477011;
		this.chunkY = buffer.readUShort(819713030) * 1428477057;
		this.localMinY = buffer.readUByte((byte) 12) * 118467695;
		this.localMaxY = buffer.readUByte((byte) 91) * 1750327827;
		this.onStateLoaded((byte) 72);
	}

	void onTick() {
	}

	void onDispose() {
	}

	/**
	 * Runs movement updates for listed entities, except the local index and the selected index.
	 */
	static void refreshNearbyEntities(CurveHelper helper, int guard) {
		try {
			// The count is read once, so entries added during the loop are not visited.
			int count = -273927123 * client.playerManager.activeCount;
			int[] indices = client.playerManager.activeIndices;

			for (int i = 0; i < count; ++i) {
				if (guard >= -2118970203) {
					throw new IllegalStateException();
				}

				if (indices[i] != 1808338927 * client.targetPlayerIndex) {
					if (guard >= -2118970203) {
						return;
					}

					if (indices[i] == client.localPlayerIndex * 750844961) {
						if (guard >= -2118970203) {
							throw new IllegalStateException();
						}
					} else {
						MoveMode.updateEntityMovement(helper, indices[i], true, (byte) 16);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hd.cg(" + ')');
		}
	}

	@Override
	public boolean containsTile(int plane, int x, int y) {
		// This is the same source-area and plane test as containsTileChecked, without the guard.
		if (plane >= this.plane * -1915075895 && plane < 69749613 * this.regionSize + -1915075895 * this.plane) {
			return x >= (this.baseX * 997670143 << 6) + (this.offsetX * -16730979 << 3) && x <= (997670143 * this.baseX << 6) + (1720016651 * this.sizeX << 3) + 7
					&& y >= (this.offsetY * -1980003861 << 3) + (-1074783777 * this.baseY << 6) && y <= (-1074783777 * this.baseY << 6) + (this.sizeY * 1759212255 << 3) + 7;
		} else {
			return false;
		}
	}

	/**
	 * Counts down the timers of listed actors and of every menu in each helper.
	 */
	final static void decayHitCounters(int guard) {
		try {
			int[] indices = client.playerManager.activeIndices;
			Iterator helpers = client.worldViews.iterator();

			while (helpers.hasNext()) {
				if (guard >= 848495071) {
					throw new IllegalStateException();
				}

				CurveHelper helper = (CurveHelper) helpers.next();

				// Here the count is re-read on every pass, unlike in refreshNearbyEntities.
				for (int i = 0; i < -273927123 * client.playerManager.activeCount; ++i) {
					if (guard >= 848495071) {
						throw new IllegalStateException();
					}

					Actor actor = (Actor) helper.actors.get(indices[i]);
					if (actor != null) {
						if (guard >= 848495071) {
							throw new IllegalStateException();
						}

						// Timers at zero or below are left alone. The end callback fires only on
						// the step that brings a timer to exactly zero.
						if (actor.timer * -997542447 > 0) {
							if (guard >= 848495071) {
								throw new IllegalStateException();
							}

							actor.timer -= 98943793;
							if (0 == actor.timer * -997542447) {
								// timedValue is cleared before onTimerEnd runs, so the callback
								// already sees it empty.
								actor.timedValue = null;
								actor.onTimerEnd(-1);
							}
						}
					}
				}

				Iterator entries = helper.menus.iterator();

				while (entries.hasNext()) {
					if (guard >= 848495071) {
						throw new IllegalStateException();
					}

					Menu menu = (Menu) entries.next();
					if (null != menu) {
						if (guard >= 848495071) {
							throw new IllegalStateException();
						}

						if (-997542447 * menu.timer > 0) {
							if (guard >= 848495071) {
								throw new IllegalStateException();
							}

							menu.timer -= 98943793;
							if (-997542447 * menu.timer == 0) {
								if (guard >= 848495071) {
									throw new IllegalStateException();
								}

								menu.timedValue = null;
								menu.onTimerEnd(-1);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hd.bl(" + ')');
		}
	}
}
