/*
 * Decodes one member update from a ByteBuffer and applies it to a member entry of a
 * ClanChannelData. The four read overrides parse the same layout into id, flag, level and label.
 * The four apply overrides look up the member at id and overwrite its rank index, world id and
 * name, so a read has to run on an instance before any apply. The class also carries static
 * helpers: drawSprites advances queued sound entries and hands audible ones to the mixer, and
 * allocateBuffers replaces two shared int arrays.
 */
package unnamed;

public class ConfigEntry2 extends FrameHandler {

	byte flag;
	/**
	 * Member index, stored multiplied by a constant and multiplied by a second constant wherever
	 * it is read; every write and read in this class uses the same two constants.
	 */
	int id = -1646839257;
	/**
	 * Written scaled by -1252647239 and read scaled by -1927577727 everywhere in this class; the
	 * raw field does not hold the plain value.
	 */
	int level;
	String label;
	final FrameGroup outer;

	@Override
	void onFrameStart(ClanChannelData data) {
		// The cast assumes the entry at id is a ClanMemberInfo; rank index, world id and name are
		// all overwritten, nothing is merged with the old values.
		ClanMemberInfo info = (ClanMemberInfo) data.members.get(id * -1504482711);
		info.rankIndex = this.flag;
		info.worldId = level * -1927577727;
		info.nameHolder = new DisplayName(this.label);
	}

	@Override
	void readData(ByteBuffer input, int check) {
		try {
			// Layout: unsigned short id, one raw byte flag, unsigned short level, a long that is
			// read and dropped, then a C string label; each read advances the buffer, so the order
			// must stay as is.
			id = input.readUShort(715847347) * 1646839257;
			flag = input.readByteRaw(946415111);
			level = input.readUShort(2085302509) * -1252647239;
			// The long is consumed only so that the buffer position reaches the label.
			input.readLong(-558446584);
			label = ByteBuffer.readCStringStatic2(input, -72389201);
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown wrapped with a short method tag.
			throw ErrorHelper.wrapException(e, "iy.ak(" + ')');
		}
	}

	@Override
	void onFrame(ClanChannelData data, byte check) {
		try {
			ClanMemberInfo info = (ClanMemberInfo) data.members.get(id * -1504482711);
			info.rankIndex = this.flag;
			info.worldId = level * -1927577727;
			info.nameHolder = new DisplayName(this.label);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "iy.ag(" + ')');
		}
	}

	public static boolean isReady(LinkedQueue target) {
		if (target == null) {
			target.isDrained();
		}
		return !target.isEmpty(); // ready once something is queued
	}

	@Override
	void readPayload(ByteBuffer buffer) {
		id = buffer.readUShort(1931848724) * 1646839257;
		flag = buffer.readByteRaw(1420583815);
		level = buffer.readUShort(836600235) * -1252647239;
		buffer.readLong(980915430);
		label = ByteBuffer.readCStringStatic2(buffer, 1610361376);
	}

	@Override
	void readHeader(ByteBuffer buffer) {
		id = buffer.readUShort(1713987036) * 1646839257;
		flag = buffer.readByteRaw(1590241682);
		level = buffer.readUShort(2106503600) * -1252647239;
		buffer.readLong(-1036790430);
		label = ByteBuffer.readCStringStatic2(buffer, -1922392821);
	}

	@Override
	void onFrameEnd(ClanChannelData data) {
		ClanMemberInfo info = (ClanMemberInfo) data.members.get(id * -1504482711);
		info.rankIndex = this.flag;
		info.worldId = level * -1927577727;
		info.nameHolder = new DisplayName(this.label);
	}

	public static void drawSprites(SoundQueue queue, WorldViewManager regionList, SoundMixer mixer, Archive3 entryTable,
			Interpolator interpolator, boolean eightBit, int check) {
		try {
			// The plain volume for entries without position data, and the base volume for
			// positional falloff, are read once before the loop.
			int defaultVolume = interpolator.getChannel((byte) -102);
			int areaVolume = interpolator.getFrame(309792422);
			// getSize is evaluated again on every pass because compactFrom can shrink the queue
			// inside the loop.
			for (int index = 0; index < queue.getSize(1843281162); index++) {
				if (check == 1729870373) {
					throw new IllegalStateException();
				}
				ModelParams params = queue.entryAt(index, -232616148);
				// Each call lowers the entry's stored delay by a fixed amount; once the decoded
				// delay is below -10 the entry is dropped.
				params.offsetY -= 1324699929;
				if (params.offsetY * -1080591575 < -10) {
					if (check == 1729870373) {
						throw new IllegalStateException();
					}
					// index is stepped back so that the same slot is examined again after
					// compactFrom.
					queue.compactFrom(index, (byte) 48);
					index--;
				} else {
					SoundEffect effect = params.transform;
					// Effects are loaded on first use, with fileId one less than what lookupIndex
					// returns for the entry's depth; if loading yields null the entry is left
					// unchanged and tried again on a later call.
					if (null == effect) {
						if (check == 1729870373) {
							return;
						}
						int fileId = entryTable.lookupIndex(params.depth * 1848815349, -1262793162) - 1;
						effect = SoundEffect.loadFromArchive(entryTable, params.depth * 1848815349, fileId);
						if (effect == null) {
							continue;
						}
						if (check == 1729870373) {
							throw new IllegalStateException();
						}
						// The value returned by trimLeadingSilence is added, scaled, to the stored
						// delay before the effect is cached on the entry.
						params.offsetY += effect.trimLeadingSilence() * 1324699929;
						params.transform = effect;
					}
					// Only entries whose decoded delay has gone negative are handled; the others
					// wait for later calls.
					if (params.offsetY * -1080591575 < 0) {
						int volume = 0;
						// A nonzero sizeY marks a positional sound: bits 0-7 give the range, and
						// bits 16-23 and 8-15 give x and y inside the region view chosen by
						// offsetX.
						if (params.sizeY * 1311020513 != 0) {
							if (check == 1729870373) {
								return;
							}
							int range = Coordinate.toLocalUnits(params.sizeY * 1311020513 & 0xff, (byte) -94);
							int packedX = params.sizeY * 1311020513 >> 16 & 0xff;
							int packedY = params.sizeY * 1311020513 >> 8 & 0xff;
							int viewIndex = params.offsetX * 326840029;
							Vector3 point = Renderer.getRegionPoint(regionList.getViewByIndex(viewIndex, (byte) -109),
									Coordinate.toLocalUnits(packedX, (byte) -1), Coordinate.toLocalUnits(packedY, (byte) 7),
									-1276154647);
							int sourceX = Coordinate.tileFromLocal((int) point.x, -1684678759);
							int sourceY = Coordinate.tileFromLocal((int) point.z, -1684678759);
							point.recycle(2096640987);
							int originX = client.playerX * -543324623;
							int originY = client.playerY * -736788129;
							int dx = Math.abs(Coordinate.centreOfTile(sourceX, 1721697603) - originX);
							// Distance is the Manhattan distance from the player to the tile
							// centre minus 128, floored at 0; for example dx 300 and dy 100 give
							// 400 - 128 = 272.
							int distance = Math.max(dx + Math.abs(Coordinate.centreOfTile(sourceY, -1181658350) - originY) - 128, 0);
							// innerRange is the low five bits of rotation minus one, converted to
							// local units and floored at 0; closer than that, the falloff stays at
							// 1.
							int innerRange = Math.max(
									Coordinate.toLocalUnits((params.rotation * 317317117 & 0x1f) - 1, (byte) 36), 0);
							Camera camMovement = CurveHelper.getCamera(-1250611039);
							Camera layer = regionList.getWorldEntityAt(viewIndex, (byte) 14);
							// Audible when the region's camera is the current one or the region
							// has no camera, silent when there is no current camera, and otherwise
							// follows params.hidden.
							boolean isActiveRegionCamera;
							if (layer == camMovement) {
								if (check == 1729870373) {
									throw new IllegalStateException();
								}
								isActiveRegionCamera = true;
							} else if (null == layer) {
								if (check == 1729870373) {
									throw new IllegalStateException();
								}
								isActiveRegionCamera = true;
							} else if (camMovement == null) {
								if (check == 1729870373) {
									throw new IllegalStateException();
								}
								isActiveRegionCamera = false;
							} else {
								isActiveRegionCamera = params.hidden;
							}
							// Out-of-range or inaudible entries keep volume 0, so nothing is mixed
							// for them.
							if (distance >= range) {
								params.offsetY = 673993276;
							} else if (!isActiveRegionCamera) {
								if (check == 1729870373) {
									return;
								}
								params.offsetY = 673993276;
							} else {
								// volume fades out linearly between the inner range and the full range
								float falloff;
								// With range 1280, innerRange 256 and distance 768 the ratio is
								// (1280 - 768) / (1280 - 256) = 0.5, so an areaVolume of 200 gives
								// volume 100; the ratio is clamped to 0..1 and ceil rounds up.
								if (innerRange < range) {
									if (check == 1729870373) {
										throw new IllegalStateException();
									}
									falloff = Math.min(
											Math.max((float) (range - distance) / (float) (range - innerRange), 0.0F),
											1.0F);
								} else {
									falloff = 1.0F;
								}
								volume = (int) Math.ceil(falloff * areaVolume);
							}
						} else {
							volume = defaultVolume;
						}
						if (volume > 0) {
							if (check == 1729870373) {
								throw new IllegalStateException();
							}
							// The synthesized samples for the requested bit depth are passed with
							// 100 and the volume; the loop count is the decoded sizeX minus one.
							SoundTrack sound = SoundTrack.createPitched(effect.getSynthesized(eightBit), 100, volume);
							if (null != sound) {
								if (check == 1729870373) {
									throw new IllegalStateException();
								}
								sound.setLoopCount(params.sizeX * 981243095 - 1);
								mixer.addEffect(sound);
							}
						}
						// Every entry that reaches this point, audible or not, gets the same fixed
						// stored delay written here.
						params.offsetY = 673993276;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "iy.ak(" + ')');
		}
	}

	@Override
	void onUpdate(ClanChannelData data) {
		ClanMemberInfo info = (ClanMemberInfo) data.members.get(id * -1504482711);
		info.rankIndex = this.flag;
		info.worldId = level * -1927577727;
		info.nameHolder = new DisplayName(this.label);
	}

	/**
	 * Replaces both shared int buffers with new arrays of the given length.
	 *
	 * @param newLength the length of the new arrays
	 * @param unused    not used
	 */
	public static void allocateBuffers(int newLength, int unused) {
		try {
			// Both arrays are replaced rather than resized, so any old contents are discarded, and
			// clearScene runs only after both new arrays exist.
			PackedBitSet.flags = new int[newLength];
			SortableEntry.indexTable = new int[newLength];
			client.clearScene(-1);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "iy.ak(" + ')');
		}
	}

	ConfigEntry2(FrameGroup outer) {
		super();
		this.outer = outer;
	}

	@Override
	void readExtra(ByteBuffer buffer) {
		id = buffer.readUShort(601499523) * 1646839257;
		flag = buffer.readByteRaw(371653895);
		level = buffer.readUShort(1956361293) * -1252647239;
		buffer.readLong(-447341437);
		label = ByteBuffer.readCStringStatic2(buffer, -260381580);
	}

}
