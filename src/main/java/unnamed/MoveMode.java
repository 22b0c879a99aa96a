/*
 * Three movement modes each carry a code, a priority and a threshold, all stored multiplied by
 * per-field constants and multiplied back on every read. The modes can be listed, looked up by
 * priority and tested against a float threshold. Alongside them sit static client helpers: one
 * adds an actor and its spot animations to the scene graph, one reports whether anything overlaps
 * a camera, one decodes two config opcodes from a buffer, and one checks an area against a
 * collision map.
 */
package unnamed;

public class MoveMode {

	/**
	 * Builds a new array on every call, always in the order BLOCKED, WALKABLE, SWIMMABLE, which
	 * fixes the search order of the lookups below.
	 */
	static MoveMode[] getValues(int guard) {
		try {
			return new MoveMode[] { BLOCKED, WALKABLE, SWIMMABLE };
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hb.ak(").append(')').toString());
		}
	}

	static final int SIZE = 2;

	/**
	 * Compares v with the threshold field multiplied by 1512025203; passesThreshold and
	 * reachesThreshold use the same test.
	 */
	boolean meetsThreshold(float v) {
		return v >= threshold * 1512025203;
	}

	final int code;

	static AppearanceDef sharedState;

	final int priority;

	boolean passesThreshold(float v) {
		return v >= threshold * 1512025203;
	}

	final int threshold;

	/**
	 * Returns client.clientStamp multiplied by the long constant rather than the raw field.
	 */
	static long getClientStamp(byte guard) {
		try {
			return client.clientStamp * 2208411254673398471L;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hb.at(").append(')').toString());
		}
	}

	static final int KEY_SEED = 117;

	/**
	 * Returns true on the threshold test but throws IllegalStateException when it passes and guard
	 * equals -686376978.
	 */
	boolean reachesThreshold(float v, int guard) {
		try {
			if (v >= threshold * 1512025203) {
				if (guard == -686376978) {
					throw new IllegalStateException();
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hb.az(").append(')').toString());
		}
	}

	static byte[][] bitmaskTable;

	static MoveMode[] allModes() {
		return new MoveMode[] { BLOCKED, WALKABLE, SWIMMABLE };
	}

	static MoveMode[] modeList() {
		return new MoveMode[] { BLOCKED, WALKABLE, SWIMMABLE };
	}

	/**
	 * Matches on the priority field multiplied by 974792281, not on the code field, so the
	 * argument must be a priority value; the first match in getValues order wins and null comes
	 * back when none match.
	 */
	static MoveMode lookupByCode(int code) {
		MoveMode[] values = getValues(-1817651385);
		for (int i = 0; i < values.length; i++) {
			MoveMode candidate = values[i];
			if (974792281 * candidate.priority == code) {
				return candidate;
			}
		}

		return null;
	}

	/**
	 * Same search as lookupByCode, except any guard of 602902779 or more throws before the first
	 * candidate is checked.
	 */
	static MoveMode findByCode(int code, int guard) {
		try {
			MoveMode[] values = getValues(-1817651385);
			for (int i = 0; i < values.length; i++) {
				if (guard >= 602902779) {
					throw new IllegalStateException();
				}
				MoveMode candidate = values[i];
				if (974792281 * candidate.priority == code) {
					return candidate;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hb.ag(").append(')').toString());
		}
	}

	/**
	 * Actors that are missing, inactive or hidden are skipped without error; otherwise the actor
	 * is placed in the scene graph at its current height and, if placed, its started spot
	 * animations are attached at that height.
	 */
	static void updateEntityMovement(CurveHelper scene, int id, boolean forced, byte guard) {
		try {
			Actor actor = (Actor) scene.actors.lookup(id);
			if (null != actor) {
				if (guard >= 33) {
					throw new IllegalStateException();
				}
				if (actor.isActive(1575376834) && !actor.hidden) {
					// The scaled-back plane is the level argument to every graph call below.
					int stamp = actor.plane * 956740035;
					actor.simplified = false;
					// && binds tighter than ||, so this is (lowDetail and over 50 players) or over
					// 200 players regardless of detail.
					if (client.lowDetail && -273927123 * client.playerManager.activeCount > 50 || -273927123 * client.playerManager.activeCount > 200) {
						// Only actors showing their idle animation, and only when forced is set,
						// are marked simplified.
						if (forced && actor.getPoseAnimation((byte) 114) == 760936839 * actor.idleAnimId) {
							actor.simplified = true;
						}
					}

					// Local coordinates hold 128 units per tile, so a scaled-back x of 200 gives
					// tile 1.
					int tileX = actor.localX * -1254596105 >> 7;
					int tileY = actor.localY * -1009984759 >> 7;
					if (scene.isInBounds(tileX, tileY, 1049173337)) {
						long packed = ClientSettings.computeTag(0, 0, 0, 0, false, -1857618981 * actor.index, scene.worldId * 1674941469, (byte) 2);
						boolean drawn;
						int size;
						// The transform window includes its start cycle and excludes its end
						// cycle.
						if (null != actor.transformModel && client.cycle * -1675823537 >= actor.transformStart * -628777755 && client.cycle * -1675823537 < actor.transformEnd * 531981267) {
							actor.simplified = false;
							actor.height = -1048184143 * ClientUtil2.minSampleCost(scene, actor.localX * -1254596105, -1009984759 * actor.localY, stamp, actor.getHeightOffset((byte) 115), (byte) 2);
							actor.lastUpdateCycle = -333254287 * client.cycle;
							drawn = scene.graph.addTransformed(stamp, -1254596105 * actor.localX, -1009984759 * actor.localY, 1288048209 * actor.height, 60, actor, actor.orientation * 1559125397, packed, -1728293973 * actor.boundsMinX, -1351237605 * actor.boundsMinY, -1283912451 * actor.boundsMaxX, actor.boundsMaxY * 1174367459);
						} else {
							// entities centred on a tile are drawn at most once per render cycle
							if (64 == (-1254596105 * actor.localX & 0x7f) && (-1009984759 * actor.localY & 0x7f) == 64) {
								// A scaled-back x of 192 leaves 64 after the 0x7f mask, so it
								// counts as centred; a second centred actor on that tile in the
								// same render cycle returns here without being added.
								if (client.renderCycle * 1935543171 == scene.tileCycles[tileX][tileY]) {
									return;
								}

								scene.tileCycles[tileX][tileY] = client.renderCycle * 1935543171;
							}

							actor.height = -1048184143 * ClientUtil2.minSampleCost(scene, actor.localX * -1254596105, actor.localY * -1009984759, stamp, actor.getHeightOffset((byte) 92), (byte) 2);
							actor.lastUpdateCycle = -333254287 * client.cycle;
							drawn = scene.graph.add(stamp, actor.localX * -1254596105, actor.localY * -1009984759, 1288048209 * actor.height, 60, actor, 1559125397 * actor.orientation, packed, actor.interactable);
						}

						if (drawn) {
							size = 1288048209 * actor.height;
							if (-1126782829 * actor.spotCount != 0) {
								client.spotIterator.reset(actor.spotAnimations);

								for (SpotAnimation2 spot = (SpotAnimation2) client.spotIterator.first(); null != spot; spot = (SpotAnimation2) client.spotIterator.next()) {
									if (-1675823537 * client.cycle >= spot.startCycle * -982125955) {
										// Unless the spot animation is loaded, it is attached with
										// tag -1 instead of the actor's packed tag.
										long mask = -1L;
										if (SpotAnimation2.isLoadedFor(spot, (byte) -67)) {
											mask = packed;
										}

										scene.graph.addAttached(stamp, actor.localX * -1254596105, -1009984759 * actor.localY, size, spot, 1559125397 * actor.orientation, mask);
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hb.cw(").append(')').toString());
		}
	}

	/**
	 * Checks in turn the active players, enabled menus and other cameras, returning true on the
	 * first overlap; every Area obtained here is released before returning, so any new return path
	 * must release model1 and model2 too.
	 */
	static boolean hasNearbyAlly(Camera camera, CurveHelper scene, byte guard) {
		try {
			int i;
			for (i = 0; i < client.playerManager.activeCount * -273927123; ++i) {
				if (OverlapTest.overlaps(camera, (Actor) scene.actors.lookup(client.playerManager.activeIndices[i]), 1369599634)) {
					if (guard == 3) {
						throw new IllegalStateException();
					}
					return true;
				}
			}

			for (i = 0; i < scene.menuIds.size((byte) -11); ++i) {
				if (guard == 3) {
					throw new IllegalStateException();
				}
				Menu npc = (Menu) scene.menus.lookup(IntStack.getChecked(scene.menuIds, i, (byte) 112));
				if (npc != null && npc.definition.isEnabled(-440698366) && OverlapTest.overlaps(camera, npc, 1707703827)) {
					return true;
				}
			}

			Area model1 = ValueComparator.obtainRotatedRect(camera.position, camera.orientation.value(1755258691), -1341950899);

			for (i = 0; i < scene.cameraIds.size((byte) -26); ++i) {
				if (guard == 3) {
					throw new IllegalStateException();
				}
				Camera other = (Camera) scene.cameras.find(IntStack.getChecked(scene.cameraIds, i, (byte) 118));
				// Only other cameras whose scene is on the current client cycle are compared, and
				// the camera never tests against itself.
				if (other != null && camera != other && client.cycle * -1675823537 == other.view.scene.cycle) {
					Area model2 = ValueComparator.obtainRotatedRect(other.position, other.orientation.value(1755258691), -1341950899);
					if (Area.intersects(model1, model2, 2133316190)) {
						model1.release(138536557);
						model2.release(384396867);
						return true;
					}

					model2.release(-599200901);
				}
			}

			model1.release(325589643);
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hb.cu(").append(')').toString());
		}
	}

	/**
	 * Opcode 3 reads a count byte, then entries of id, length byte and that many smart values
	 * until an id of 255; opcode 4 sets sizeHint; other opcodes change nothing.
	 */
	public static void decodeProperty(ConfigDef def, ByteBuffer buf, int opcode) {
		if (def == null) {
			def.readFrom(buf, opcode);
		}

		if (opcode == 3) {
			int count = buf.readUByte((byte) 46);
			// Arrays are sized only on first use, so a later count is ignored and each id must
			// stay below the existing length or indexing throws.
			if (def.objectValues == null) {
				def.objectValues = new Object[count][];
				def.intValues = new int[count][];
			}

			for (int id = buf.readUByte((byte) -11); id != 255; id = buf.readUByte((byte) -2)) {
				int len = buf.readUByte((byte) -59);
				int[] values = new int[len];
				for (int j = 0; j < len; j++) {
					values[j] = buf.readSmartU((byte) -8);
				}

				// The values just read are passed to readArray before being stored under the same
				// id.
				def.objectValues[id] = FlagBits.readArray(buf, values, 1509318208);
				def.intValues[id] = values;
			}
		} else if (4 == opcode) {
			def.sizeHint = buf.readVarIntRaw(-2051038118) * -839790679;
		}
	}

	public static boolean canPlace(EntityNode map, int x, int y, int w, int h, boolean b) {
		if (map == null) {
			map.reset(x, x, x, x, b);
		}
		// Checks the area against the map's own collisionFlags.
		return map.checkArea(map.collisionFlags, x, y, w, h, b);
	}

	/**
	 * Constructor arguments are code, priority and threshold.
	 */
	public static final MoveMode BLOCKED = new MoveMode(0, 2, 0);

	public static final MoveMode WALKABLE = new MoveMode(1, 0, 3);

	public static final MoveMode SWIMMABLE = new MoveMode(2, 1, 2);

	/**
	 * Each field is multiplied by its own constant here, and every reader multiplies it by a
	 * matching constant before use.
	 */
	MoveMode(int code, int priority, int threshold) {
		this.code = code * 402150327;
		this.priority = priority * -866467351;
		this.threshold = threshold * 1848957115;
	}
}
