/*
 * Reads a clan channel member entry from a ByteBuffer and appends it to a ClanChannelData as a new
 * ClanMemberInfo, unlike ClanChannelRecord, which edits a member already present. Each of the four
 * read methods parses the same fields into nameText, worldNumber and rankValue, and each of the
 * four apply methods copies them into a fresh member passed to addMember, so a read has to precede
 * an apply. The file also holds static menu helpers: removeChildren clears a widget and its
 * descendants from a container's child array, and sendPlayerMessage builds the menu entries for a
 * Menu's target once canInteract admits it.
 */
package unnamed;

public class ClanNameRecord extends FrameHandler {
	final FrameGroup frameGroup;

	String nameText;

	int worldNumber;

	byte rankValue;

	static final long SIX_BIT_MASK;

	static final int READ_MARKER;

	static final int WRITE_MARKER;

	public static final int LARGE_FLAG;

	static final int LIST_MARKER;

	static final int SMALL_COUNT;

	ClanNameRecord(FrameGroup group) {
		this.nameText = null;
		this.frameGroup = group;
	}

	@Override
	void readHeader(ByteBuffer buffer) {
		// When the first byte is not 255, the offset is moved back by a constant and a long is
		// read and dropped; a 255 byte is simply consumed.
		if (buffer.readUByte((byte) -14) != 255) {
			buffer.offset -= 228932457;
			buffer.readLong(925935629);
		}

		// The name may be null and is passed to DisplayName as is; the long after the rank byte is
		// read and dropped.
		this.nameText = buffer.readStringOrNull(632227541);
		this.worldNumber = buffer.readUShort(1387046840) * -244390637;
		this.rankValue = buffer.readByteRaw(-1960473387);
		buffer.readLong(-1014031500);
	}

	@Override
	void readData(ByteBuffer buffer, int check) {
		try {
			if (buffer.readUByte((byte) -89) != 255) {
				// Any check other than 142218418 makes this branch throw, so callers must pass
				// that value whenever the first byte is not 255.
				if (check != 142218418) {
					throw new IllegalStateException();
				}
				buffer.offset -= 228932457;
				buffer.readLong(-2072870123);
			}

			this.nameText = buffer.readStringOrNull(-4810696);
			this.worldNumber = buffer.readUShort(718607721) * -244390637;
			this.rankValue = buffer.readByteRaw(-152750064);
			buffer.readLong(-525920078);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hy.ak(" + ')');
		}
	}

	@Override
	void onFrameEnd(ClanChannelData stream) {
		ClanMemberInfo member = new ClanMemberInfo();
		member.nameHolder = new DisplayName(this.nameText);
		// worldNumber is kept scaled; this multiplication rescales it into the form
		// ClanMemberInfo.worldId holds.
		member.worldId = 2085191939 * this.worldNumber;
		member.rankIndex = this.rankValue;
		// Each apply builds a new ClanMemberInfo, so two applies hand addMember two separate
		// objects.
		stream.addMember(member, -1613729020);
	}

	@Override
	void readPayload(ByteBuffer buffer) {
		if (buffer.readUByte((byte) -14) != 255) {
			buffer.offset -= 228932457;
			buffer.readLong(512021501);
		}

		this.nameText = buffer.readStringOrNull(827915840);
		this.worldNumber = buffer.readUShort(1977672211) * -244390637;
		this.rankValue = buffer.readByteRaw(3968468);
		buffer.readLong(335847961);
	}

	@Override
	void onUpdate(ClanChannelData stream) {
		ClanMemberInfo member = new ClanMemberInfo();
		member.nameHolder = new DisplayName(this.nameText);
		member.worldId = 2085191939 * this.worldNumber;
		member.rankIndex = this.rankValue;
		stream.addMember(member, -1757160166);
	}

	@Override
	void readExtra(ByteBuffer buffer) {
		if (buffer.readUByte((byte) -2) != 255) {
			buffer.offset -= 228932457;
			buffer.readLong(1223927121);
		}

		this.nameText = buffer.readStringOrNull(572141796);
		this.worldNumber = buffer.readUShort(1048755254) * -244390637;
		this.rankValue = buffer.readByteRaw(-1734165753);
		buffer.readLong(1067180530);
	}

	@Override
	void onFrameStart(ClanChannelData stream) {
		ClanMemberInfo member = new ClanMemberInfo();
		member.nameHolder = new DisplayName(this.nameText);
		member.worldId = this.worldNumber * 2085191939;
		member.rankIndex = this.rankValue;
		stream.addMember(member, -1466294004);
	}

	@Override
	void onFrame(ClanChannelData stream, byte check) {
		try {
			ClanMemberInfo member = new ClanMemberInfo();
			member.nameHolder = new DisplayName(this.nameText);
			member.worldId = this.worldNumber * 2085191939;
			member.rankIndex = this.rankValue;
			stream.addMember(member, -1568625618);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hy.ag(" + ')');
		}
	}

	static void removeChildren(Widget2 widget, Widget2 container, int check) {
		try {
			// Only widgets whose scaled type is zero are scanned for children; any other widget
			// just has its own slot cleared.
			if (widget.type * 1404198381 == 0) {
				// The scan covers childStart to childEnd inclusive; if the start is past the end
				// nothing is visited.
				for (int index = widget.childStart * 545998793; index <= widget.childEnd * -324157087; index++) {
					// A check of 16711935 or below throws here; the recursive call passes
					// 1257772621, which is above it, so nested levels continue.
					if (check <= 16711935) {
						throw new IllegalStateException();
					}
					Widget2 child = container.children[index];
					if (null != child) {
						if (check <= 16711935) {
							throw new IllegalStateException();
						}
						if (child.parentId * -1661012943 == widget.id * -2140649577) {
							if (check <= 16711935) {
								throw new IllegalStateException();
							}
							removeChildren(child, container, 1257772621);
						}
					}
				}
			}

			// The widget's own slot is cleared after its subtree: with a child range of 3 to 5,
			// matching children 3, 4 and 5 and their descendants are emptied first.
			container.children[widget.id * -2140649577] = null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hy.cz(" + ')');
		}
	}

	static final void sendPlayerMessage(Menu menu, int index, int x, int y, int extra, int check) {
		if (!canInteract(menu, false)) {
			return;
		}
		// opaque guard value; it never reaches the threshold tested below
		int guard = 295181013;
		try {
			IntArrayHolder config = menu.definition;
			// With 400 or more options already in the menu, nothing is added.
			if (client.menu.optionCount * -930898849 >= 400) {
				if (guard >= 1445788648) {
					throw new IllegalStateException();
				}
			} else {
				// The definition may be swapped for its transformed variant, which can be null; a
				// null or non-interactable result adds no entries.
				if (null != config.transforms) {
					if (guard >= 1445788648) {
						throw new IllegalStateException();
					}
					config = config.transform((byte) 6);
				}

				if (null != config && config.interactable) {
					if (config.ownerOnly) {
						if (guard >= 1445788648) {
							throw new IllegalStateException();
						}
						// Owner-only definitions add entries only when index equals
						// client.localIndex.
						if (client.localIndex * 1113479747 != index) {
							if (guard >= 1445788648) {
								throw new IllegalStateException();
							}
							return;
						}
					}
					int currentCount = ArrayUtils2.currentCount(-1003258937);
					String name = Menu.buildName(menu, (byte) 1);
					// The level suffix needs a nonzero definition level and a nonzero
					// levelOverride; an override of -1 falls back to the definition's level, any
					// other value replaces it.
					if (0 != 96908317 * config.level) {
						if (guard >= 1445788648) {
							throw new IllegalStateException();
						}
						if (0 != menu.levelOverride * 1100713367) {
							int level;
							if (menu.levelOverride * 1100713367 != -1) {
								if (guard >= 1445788648) {
									throw new IllegalStateException();
								}
								level = menu.levelOverride * 1100713367;
							} else {
								level = config.level * 96908317;
							}
							String colorTag;
							// The difference picks one of nine colour bands: below -9, -9 to -7,
							// -6 to -4, -3 to -1, zero, 1 to 3, 4 to 6, 7 to 9 and above 9. For
							// example, currentCount 50 against level 57 gives -7, the second band.
							int difference = currentCount - level;
							if (difference < -9) {
								if (guard >= 1445788648) {
									throw new IllegalStateException();
								}
								colorTag = InputManager.colorTag(16711680, -1940547058);
							} else if (difference < -6) {
								if (guard >= 1445788648) {
									throw new IllegalStateException();
								}
								colorTag = InputManager.colorTag(16723968, -1940547058);
							} else if (difference < -3) {
								if (guard >= 1445788648) {
									throw new IllegalStateException();
								}
								colorTag = InputManager.colorTag(16740352, -1940547058);
							} else if (difference < 0) {
								colorTag = InputManager.colorTag(16756736, -1940547058);
							} else if (difference > 9) {
								if (guard >= 1445788648) {
									return;
								}
								colorTag = InputManager.colorTag(65280, -1940547058);
							} else if (difference > 6) {
								if (guard >= 1445788648) {
									return;
								}
								colorTag = InputManager.colorTag(4259584, -1940547058);
							} else if (difference > 3) {
								if (guard >= 1445788648) {
									return;
								}
								colorTag = InputManager.colorTag(8453888, -1940547058);
							} else if (difference > 0) {
								if (guard >= 1445788648) {
									throw new IllegalStateException();
								}
								colorTag = InputManager.colorTag(12648192, -1940547058);
							} else {
								colorTag = InputManager.colorTag(16776960, -1940547058);
							}

							// The level text goes between levelOpen and levelClose, after the
							// chosen colour tag.
							name = name + colorTag + " " + LongStackState.levelOpen + SoundTable.levelLabel + level + LongStackState.levelClose;
						}
					}

					// A deprioritized target gets its 1003 entry here, ahead of the others, when
					// deprioritizing is enabled; the end of the method then returns before adding
					// it again.
					if (config.deprioritized) {
						if (guard >= 1445788648) {
							throw new IllegalStateException();
						}
						if (client.deprioritizeEnabled) {
							if (guard >= 1445788648) {
								throw new IllegalStateException();
							}
							Mode3.queueRegionDraw(SoundTable.primaryAction, InputManager.colorTag(16776960, -1940547058) + name, 1003, index, x, y, -1, false, extra, 1492426591);
						}
					}

					if (!Access.disabled) {
						if (guard >= 1445788648) {
							throw new IllegalStateException();
						}
						// In selection state 1 only a type 7 entry joining the selected name and
						// this name is added, and the method returns.
						if (client.selectionState * 363032105 == 1) {
							if (guard >= 1445788648) {
								return;
							}
							Mode3.queueRegionDraw(SoundTable.selectionAction, client.selectedName + " " + LongStackState.separator + " " + InputManager.colorTag(16776960, -1940547058) + name, 7, index, x, y, -1, false, extra, 1962727429);
							return;
						}
					}

					if (client.targetMode) {
						if (guard >= 1445788648) {
							throw new IllegalStateException();
						}
						if (!Access.disabled) {
							if (guard >= 1445788648) {
								throw new IllegalStateException();
							}
							// In target mode a type 8 entry is added only when bit 2 of the target
							// flags is set; no other entries follow.
							if ((MenuOptions.targetFlags * -1996164195 & 2) == 2) {
								if (guard >= 1445788648) {
									throw new IllegalStateException();
								}
								Mode3.queueRegionDraw(client.targetAction, client.targetName + " " + LongStackState.separator + " " + InputManager.colorTag(16776960, -1940547058) + name, 8, index, x, y, -1, false, extra, -126944289);
							}
						}
					} else {
						int priority = 0;
						if (config.deprioritized) {
							if (guard >= 1445788648) {
								throw new IllegalStateException();
							}
							if (client.deprioritizeEnabled) {
								// Deprioritized targets pass priority 2000 to both addMenuEntries
								// calls; all others pass 0.
								priority = 2000;
							}
						}

						MenuUtils.addMenuEntries(priority, config, currentCount, false, menu, InputManager.colorTag(16776960, -1940547058) + name, index, x, y, extra, -1333760723);
						MenuUtils.addMenuEntries(priority, config, currentCount, true, menu, InputManager.colorTag(16776960, -1940547058) + name, index, x, y, extra, -1405910078);
						if (config.deprioritized) {
							if (guard >= 1445788648) {
								throw new IllegalStateException();
							}
							if (client.deprioritizeEnabled) {
								return;
							}
						}
						// Without deprioritizing, the 1003 entry comes last, after the entries
						// from addMenuEntries.
						Mode3.queueRegionDraw(SoundTable.primaryAction, InputManager.colorTag(16776960, -1940547058) + name, 1003, index, x, y, -1, false, extra, 1809153198);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hy.fu(" + ')');
		}
	}

	static {
		SIX_BIT_MASK = 4095L;
		READ_MARKER = 65;
		WRITE_MARKER = 68;
		LIST_MARKER = 94;
		SMALL_COUNT = 3;
		LARGE_FLAG = 1073741824;
	}

	/**
	 * Whether the npc can take menu entries: it has a definition (none while its slot is being
	 * emptied) and, unless removing is allowed, is not waiting to be removed.
	 */
	static boolean canInteract(Menu menu, boolean allowRemoving) {
		return menu.definition != null && (allowRemoving || !menu.pendingRemoval);
	}
}
