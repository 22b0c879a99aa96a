/*
 * Reads four numbers from a ByteBuffer and hands them to ClanChatSettings.setPackedBits; the four
 * read methods all do the same reads, and the four apply methods all make the same call. The class
 * also has two static scene routines. One walks the active player indices and draws a minimap
 * marker for each visible actor, picking the sprite by the actor's status. The other drops a set
 * of static scene tables by setting them to null.
 */
package unnamed;

public class ParamBlock extends CodecBase {

	static final int SLOT_LIMIT = 9;

	static final int BUFFER_SIZE = 108;

	public static final int DEFAULT_PRIORITY = 17;

	static final int ICON_SIZE = 8;

	static Archive3 configArchive;

	public static SoundEngine sharedDecoder;

	/**
	 * size, width, height and depth are stored scaled on read, and each apply multiplies them by a
	 * second constant; keep each pair of constants together.
	 */
	int size = 1667100961;

	int width;

	int height;

	int depth;

	final ClanSyncState owner;

	ParamBlock(ClanSyncState owner) {
		this.owner = owner;
	}

	@Override
	void readVersioned(ByteBuffer buffer, int check) {
		try {
			// Field order in the buffer is fixed: unsigned short, int, unsigned byte, unsigned
			// byte, eight bytes in all; reordering these reads shifts every later field.
			this.size = -1667100961 * buffer.readUnsignedShort(2108486118);
			this.width = -1277973693 * buffer.readInt((byte) -119);
			this.height = 290759567 * buffer.readUnsignedByte((byte) -52);
			this.depth = 1398403481 * buffer.readUnsignedByte((byte) 48);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"if.ak(" + ')');
		}
	}

	@Override
	void applyState(ClanChatSettings settings) {
		ClanChatSettings.setPackedBits(settings, this.size * 865938719,
				this.width * 720157035, this.height * 1705188207,
				this.depth * -2098146647, -331136546);
	}

	@Override
	void copyTo(ClanChatSettings settings, int check) {
		try {
			ClanChatSettings.setPackedBits(settings, this.size * 865938719,
					this.width * 720157035, this.height * 1705188207,
					this.depth * -2098146647, -331136546);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"if.ag(" + ')');
		}
	}

	@Override
	void readState(ByteBuffer buffer) {
		this.size = -1667100961 * buffer.readUnsignedShort(1299312804);
		this.width = -1277973693 * buffer.readInt((byte) -76);
		this.height = 290759567 * buffer.readUnsignedByte((byte) -31);
		this.depth = 1398403481 * buffer.readUnsignedByte((byte) -66);
	}

	@Override
	void applyTo(ClanChatSettings settings) {
		ClanChatSettings.setPackedBits(settings, this.size * 865938719,
				this.width * 720157035, this.height * 1705188207,
				this.depth * -2098146647, -331136546);
	}

	@Override
	void copyFields(ClanChatSettings settings) {
		ClanChatSettings.setPackedBits(settings, this.size * 865938719,
				this.width * 720157035, this.height * 1705188207,
				this.depth * -2098146647, -331136546);
	}

	@Override
	void readCompact(ByteBuffer buffer) {
		this.size = -1667100961 * buffer.readUnsignedShort(1074064088);
		this.width = -1277973693 * buffer.readInt((byte) -73);
		this.height = 290759567 * buffer.readUnsignedByte((byte) -75);
		this.depth = 1398403481 * buffer.readUnsignedByte((byte) 26);
	}

	@Override
	void readLegacy(ByteBuffer buffer) {
		this.size = -1667100961 * buffer.readUnsignedShort(1559188159);
		this.width = -1277973693 * buffer.readInt((byte) -111);
		this.height = 290759567 * buffer.readUnsignedByte((byte) 60);
		this.depth = 1398403481 * buffer.readUnsignedByte((byte) -52);
	}

	static void renderEntities(CurveHelper scene, int drawX, int drawY, int angle,
			IndexRanges ranges, byte check) {
		try {
			// count bounds the loop, so only the first count entries of activeIndices are read.
			int count = client.playerManager.activeCount * -273927123;
			int[] indices = client.playerManager.activeIndices;
			int selectedValue = StatType.getSelectedWidgetValue(1701727096);

			for (int i = 0; i < count; ++i) {
				if (check >= 49) {
					throw new IllegalStateException();
				}

				// The loop skips, without drawing, any index with no actor in actorTable and any
				// actor that is inactive or hidden.
				Actor actor = (Actor) scene.actorTable.get(indices[i]);
				if (null != actor) {
					if (check >= 49) {
						throw new IllegalStateException();
					}

					if (actor.isActive(1557993055)) {
						if (check >= 49) {
							return;
						}

						if (!actor.hidden) {
							Vector3 point = Renderer.getRegionPoint(scene,
									actor.localX * -1254596105,
									-1009984759 * actor.localY, -1276154647);
							// x and z are copied to locals first, and only these copies are used
							// after point.recycle.
							int pointX = (int) point.x;
							int pointZ = (int) point.z;
							point.recycle(2016501310);
							// Each side is divided by 32 before the subtraction, so each is
							// truncated on its own: pointX 100 and a scaled playerX of 70 give 3 -
							// 2 = 1, not 30 / 32 = 0.
							int dx = pointX / 32 - client.playerX * -543324623
									/ 32;
							int dy = pointZ / 32 - client.playerY * -736788129
									/ 32;
							if (-1857618981 * actor.index == 750844961
									* client.localPlayerIndex) {
								if (check >= 49) {
									throw new IllegalStateException();
								}

								// rotate the local actor's offset by the view angle
								int sin = RenderCore.sinTable[angle];
								int cos = RenderCore.cosTable[angle];
								// The >> 16 drops 16 low bits from each product; with sin 0 and
								// cos 65536, dx 2 and dy 5 stay 2 and 5. The local actor gets no
								// marker; its rotated offset is stored in MinimapRenderer instead.
								int rotatedX = sin * dy + dx * cos >> 16;
								int rotatedY = dy * cos - sin * dx >> 16;
								MinimapRenderer.pendingOffsetX = rotatedX
										* 2091861559;
								MinimapRenderer.pendingOffsetY = -1082247867
										* rotatedY;
							} else if (actor.isHighlighted((byte) 0)) {
								if (check >= 49) {
									throw new IllegalStateException();
								}

								// Highlighted actors get sprites[3] ahead of any team or group
								// check.
								RevisionOrderComparator.drawOverlay(drawX, drawY,
										dx, dy, angle, MarkerIcons.sprites[3], ranges,
										2010932500);
							} else {
								// A team match needs both a nonzero selected value and a nonzero
								// scaled team. When they are equal, sprites[4] is drawn and
								// continue skips the group checks; otherwise control falls through
								// to them.
								if (selectedValue != 0) {
									if (check >= 49) {
										throw new IllegalStateException();
									}

									if (1123602841 * actor.team != 0) {
										if (check >= 49) {
											throw new IllegalStateException();
										}

										if (selectedValue == 1123602841 * actor.team) {
											if (check >= 49) {
												throw new IllegalStateException();
											}

											RevisionOrderComparator
													.drawOverlay(drawX, drawY,
															dx, dy,
															angle,
															MarkerIcons.sprites[4], ranges,
															349238986);
											continue;
										}
									}
								}

								// Group membership is tested before the alternate group, so an
								// actor in both gets sprites[5]; an actor in neither gets
								// sprites[2].
								if (Actor.isGroupMember(actor, (byte) -45)) {
									if (check >= 49) {
										throw new IllegalStateException();
									}

									RevisionOrderComparator.drawOverlay(drawX,
											drawY, dx, dy, angle,
											MarkerIcons.sprites[5], ranges, 250112268);
								} else if (actor.isAltGroupMember(-725743415)) {
									if (check >= 49) {
										throw new IllegalStateException();
									}

									RevisionOrderComparator.drawOverlay(drawX,
											drawY, dx, dy, angle,
											MarkerIcons.sprites[6], ranges, 389222327);
								} else {
									RevisionOrderComparator.drawOverlay(drawX,
											drawY, dx, dy, angle,
											MarkerIcons.sprites[2], ranges, 1065897819);
								}
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"if.ae(" + ')');
		}
	}

	static void clearCaches(int check) {
		try {
			// Twelve static tables are set to null; any code reading them afterward sees null
			// until something assigns them again.
			TileSamples.sampleTable = (short[][][]) null;
			TileHeights.heights = (short[][][]) null;
			SortableEntry.overlayShapes = (byte[][][]) null;
			SocketStream.overlayRotations = (byte[][][]) null;
			ChecksUtil.tableCache = (int[][][]) null;
			PacketSender.shadowLevels = (byte[][][]) null;
			TileState.rotationTable = (int[][]) null;
			PathSegment.tableCache = null;
			SceneFlags.cache = null;
			PlayerList.colorCache = null;
			Clock.buffer = null;
			SceneState.rowBuffer = null;

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					"if.ag(" + ')');
		}
	}

}
