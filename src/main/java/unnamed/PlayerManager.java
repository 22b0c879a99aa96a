/*
 * Keeps a table of 2048 player slots in step with a bit-packed player-update packet and with the
 * actors each scene shows for those slots. A full resync reads the local player's position and a
 * coarse region for every other slot. After that, each update packet runs one pipeline: bit-level
 * passes over the active and inactive slot lists, removal of actors for slots the sync dropped,
 * placement or removal of actors per scene by bounds, one update block per queued slot, and a
 * final flush of queued mode changes. These steps share the index lists, their encoded counts, the
 * per-slot flag bits and the pending queues, so within one packet they must run in that order, and
 * the bytes consumed are then checked against the size the caller passed. Many methods repeat one
 * of these steps with the same wire layout, without the check argument or the exception wrapping.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import net.runelite.api.events.PlayerDespawned;

public class PlayerManager {

	/**
	 * Same values as the two low bits of PlayerList.flag that the update passes test and set. Bit
	 * 1 chooses which pass reads a slot, and bit 2 marks the slot for the next packet before the
	 * shift moves it down.
	 */
	static final int FLAG_ONE = 1;
	static final int FLAG_TWO = 2;
	static final int PLAYER_SLOT_BITS = 29;

	/**
	 * Same value that the active-list searches return for a slot that is not in the list, although
	 * they write the literal -1 themselves.
	 */
	public static final int NO_INDEX = -1;
	// The counts below are kept multiplied by fixed constants; multiplying by the inverse constant decodes them.
	final int[] activeIndices = new int[2048];
	/**
	 * Slots not in view, read by the third and fourth passes through readPlayerMask. Like
	 * activeIndices, it is filled from slot 1 upward by a resync or by the rebuild at the end of
	 * each update, so each list is in ascending slot order.
	 */
	final int[] inactiveIndices;
	/**
	 * Slots that a type-0 sync with no pending block dropped during this packet.
	 * updateAddedPlayers and its copies remove their actors from every scene, and the next update
	 * read starts the list again by zeroing addedCount.
	 */
	final int[] addedIndices;
	/**
	 * Slots whose sync set the pending bit, in the order those bits were read. readBlocks reads
	 * one update block per entry in this order, so the order must match the order of the blocks in
	 * the packet.
	 */
	final int[] pendingIndices;
	/**
	 * True when a move has queued pendingModels[i] for the flush at the end of the packet. A
	 * type-0 sync that carries a block, a slot coming into view and a 0x2000 block each set it
	 * false again, which cancels the queued change.
	 */
	final boolean[] hasPendingUpdate;
	/**
	 * One PlayerList per slot, created once in the constructor and reset in place afterwards; no
	 * shown code assigns a new element, so a reference to a slot stays valid across resyncs.
	 */
	final PlayerList[] players;
	/**
	 * Mode handed to applyMode for each slot during the flush. Moves copy the slot's current mode
	 * here, and the 0x800 and 0x8000 blocks overwrite it later in the same packet.
	 */
	final Layer[] pendingModels;
	/**
	 * Scratch array for the three strings of a 0x400 block. It is refilled on each such block and
	 * the same array is passed to setOptionsStatic every time.
	 */
	final String[] tempStrings;
	/**
	 * Shared 5000-byte scratch buffer for chat text and for the bytes of a 0x80 block. Its offset
	 * is set to 0 before and after each use, so every reader starts at the front.
	 */
	final ByteBuffer buffer;
	/**
	 * Encoded length of activeIndices; loops decode it by multiplying by -273927123.
	 */
	int activeCount;
	/**
	 * Encoded length of inactiveIndices; loops decode it by multiplying by 1540972327.
	 */
	int inactiveCount;
	/**
	 * Encoded length of addedIndices; loops decode it by multiplying by 450716151.
	 */
	int addedCount;
	/**
	 * Encoded length of pendingIndices; loops decode it by multiplying by -910506503.
	 */
	int pendingCount;

	/**
	 * Allocates every slot table with 2048 entries and gives each slot its own PlayerList built
	 * with its index. All four counts start at 0, which stands for an empty list in the encoded
	 * form as well, since 0 times any multiplier is 0.
	 */
	PlayerManager() {
		this.players = new PlayerList[2048];
		this.hasPendingUpdate = new boolean[2048];
		this.pendingModels = new Layer[2048];
		this.buffer = new ByteBuffer(new byte[5000]);
		this.tempStrings = new String[3];
		this.inactiveIndices = new int[2048];
		this.addedIndices = new int[2048];
		this.pendingIndices = new int[2048];
		this.activeCount = 0;
		this.inactiveCount = 0;
		this.addedCount = 0;
		this.pendingCount = 0;
		for (int i = 0; i < 2048; i++) {
			this.players[i] = new PlayerList(i);
		}
	}

	/**
	 * Empties the active list and resets all 2048 slots, where resetAll stops at
	 * CurveHelper.MAX_PLAYERS. The inactive and added counts stay as they are, so a resync caller
	 * must reset inactiveCount itself, as readLocalPlayer does.
	 */
	void resetPlayers(int check) {
		try {
			this.activeCount = 0;
			for (int i2 = 0; i2 < 2048; i2++) {
				this.players[i2].reset(1991707552);
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorHelper.wrapException with a fixed tag
			// string for this method; the other wrapped methods follow the same pattern.
			throw ErrorHelper.wrapException(e, "di.an(" + ')');
		}
	}

	/**
	 * For each slot dropped in the last update, removes and recycles that slot's actor in every
	 * world view, then calls clearPlayers on the slot. This is the same work updateAddedPlayers
	 * does, without its check argument.
	 */
	void clearPlayers() {
		for (int i = 0; i < 450716151 * this.addedCount; i++) {
			int index = this.addedIndices[i];
			PlayerList currentActivePlayer = this.players[index];
			for (CurveHelper scene : (Iterable<CurveHelper>) client.worldViews) {
				Actor actor = (Actor) scene.actors.get(index);
				if (actor != null) {
					currentActivePlayer.removePlayer(actor, -654740915);
					actor.recycle();
				}
			}
			// clearPlayers runs once per slot, after every scene has been handled.
			currentActivePlayer.clearPlayers(-545932035);
		}
	}

	/**
	 * Full resync. It reads a 30-bit packed position for the local player, then 18 bits for every
	 * other slot from 1 to 2047: plane in the top 2 bits, region x in the next 8 and region y in
	 * the low 8. For example, (1 << 16) | (50 << 8) | 53 gives plane 1, x 50, y 53. The argument check
	 * must be -1207804782.
	 */
	final void readLocalPlayer(PacketBuffer2 buf, int check) {
		try {
			// Starts from a clean table: the active count goes to 0 and all 2048 slots are reset
			// before a single bit is read.
			resetPlayers(1892411727);
			// Everything up to alignToByte is read bit by bit; the 30-bit local position and the
			// 18 bits for each other slot must all be consumed, or everything after this section
			// is read at the wrong offset.
			buf.beginBitAccess(1835603047);
			// The local slot index is kept encoded in client.localPlayerIndex and decoded by this
			// multiplication.
			int localIndex = client.localPlayerIndex * 750844961;
			PlayerList player = this.players[localIndex];
			int packed = buf.readBits(30, -106081977);
			// The local slot gets -1 as the second argument, where every other slot gets a
			// Coordinate.pack result built from its 18-bit entry.
			PlayerList.resetAll(player, -1, (byte) 1);
			player.position.setPacked(packed, 1511929594);
			// A flag of 0 puts the local player in the first pass, the one for slots not skipped
			// last time, on the next update.
			player.flag = 0;
			this.activeCount = 0;
			// The local slot becomes the first and, for now, only entry of the active list; every
			// other slot starts inactive.
			this.activeIndices[(this.activeCount -= 9684059) * -273927123 - 1] = localIndex;
			this.inactiveCount = 0;
			// Slot 0 is never read. The loop covers slots 1 to MAX_PLAYERS - 1 and skips the local
			// slot, so when the local slot lies in that range the section holds 18 × (MAX_PLAYERS
			// - 2) bits after the 30-bit position.
			for (int i2 = 1; i2 < CurveHelper.MAX_PLAYERS; i2++) {
				// The check test sits inside the loop, so a wrong check throws on the first slot,
				// before any 18-bit entry is read.
				if (check != -1207804782) {
					throw new IllegalStateException();
				}
				// The local slot has no 18-bit entry; skipping it keeps every later slot's bits in
				// line.
				if (i2 == localIndex) {
					if (check != -1207804782) {
						return;
					}
				} else {
					int region = buf.readBits(18, -106081977);
					// The 18 bits split as in the comment above: region 0x2FF00 gives plane 2, x
					// 255 and y 0. The plane part, region >> 16, can only be 0 to 3 because the
					// value has 18 bits.
					PlayerList.resetAll(this.players[i2], Coordinate.pack(region >> 16, region >> 8 & 0xff, region & 0xff, 265991461), (byte) 1);
					// Appends the slot to the inactive list; slots arrive in ascending order.
					this.inactiveIndices[(this.inactiveCount -= 260300649) * 1540972327 - 1] = i2;
				}
			}
			// Drops any leftover bits so the next read starts on a byte boundary.
			buf.alignToByte(872525068);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.ag(" + ')');
		}
	}

	/**
	 * Clears the active scene id and then syncs each scene. An check of 1199024922 returns before any
	 * scene is handled, leaving the id at 0.
	 */
	void updateAllViewers(int check) {
		try {
			// Reset before the scan, so it stays 0 unless the local player is found inside a scene
			// with a nonzero id.
			client.activeSceneId = 0;
			Iterator it = client.worldViews.iterator();
			while (it.hasNext()) {
				if (check == 1199024922) {
					return;
				}
				// Scenes are handled in the order of client.worldViews; if the local player lies
				// inside more than one scene with a nonzero id, the last one wins.
				updateViewerPlayers((CurveHelper) it.next(), -1496394045);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.as(" + ')');
		}
	}

	/**
	 * Posts a PlayerDespawned event through the client callbacks; a null actor posts nothing.
	 */
	public void postPlayerDespawned(Actor actor) {
		if (actor != null) {
			ClientHolder.instance.getCallbacks().post(new PlayerDespawned(actor));
		}
	}

	// Four passes: active players not skipped last time, active players skipped, inactive skipped, inactive not skipped.
	// A run of skipped players is sent as a count.
	void readPlayerUpdates(PacketBuffer2 buf, byte check) {
		try {
			// Starts a fresh dropped list for this packet. pendingCount is not reset here; the
			// pipeline callers zero it before this runs.
			this.addedCount = 0;
			// Holds what is left of the current skip run. While it is above 0, each eligible slot
			// takes one from it and reads no bits at all.
			int readSkip = 0;
			buf.beginBitAccess(1354976927);
			// Pass 1: active slots whose flag bit 1 is clear. Each pass opens its own bit access
			// and ends aligned, so the four passes are separate byte-aligned sections of the
			// packet.
			for (int i = 0; i < -273927123 * this.activeCount; i++) {
				// The check argument must be below 1; otherwise the first slot the loop visits
				// throws, and the later guards may return early with the stream half read.
				if (check >= 1) {
					throw new IllegalStateException();
				}
				int index = this.activeIndices[i];
				// Each active slot is read in exactly one of the two active passes, chosen by bit
				// 1 of its flag as the last packet left it.
				if ((this.players[index].flag & 1) == 0) {
					// A skipped slot gets bit 2, which the shift at the end turns into bit 1, so
					// the next packet reads it in pass 2 instead of pass 1.
					if (readSkip > 0) {
						readSkip--;
						this.players[index].flag |= 2;
					} else if (0 == buf.readBits(1, -106081977)) {
						if (check >= 1) {
							throw new IllegalStateException();
						}
						readSkip = readSkipCount(this, buf, 196256772);
						this.players[index].flag |= 2;
					} else {
						// A 1 bit means the slot has a sync entry; readPlayerSync reads its
						// movement and may queue it for an update block.
						readPlayerSync(buf, index, (byte) -87);
					}
				}
			}
			buf.alignToByte(934723216);
			// A skip run may not carry over into the next pass. A count left over means the data
			// does not fit the lists, and parsing stops with an exception.
			if (readSkip != 0) {
				if (check >= 1) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			buf.beginBitAccess(934871781);
			// Pass 2: active slots with flag bit 1 set, which are those skipped or brought into
			// view in the last packet.
			for (int i = 0; i < this.activeCount * -273927123; i++) {
				int index = this.activeIndices[i];
				if (0 != (this.players[index].flag & 1)) {
					if (readSkip > 0) {
						readSkip--;
						this.players[index].flag |= 2;
					} else if (buf.readBits(1, -106081977) == 0) {
						readSkip = readSkipCount(this, buf, 539464846);
						this.players[index].flag |= 2;
					} else {
						readPlayerSync(buf, index, (byte) 41);
					}
				}
			}
			buf.alignToByte(-903449990);
			if (readSkip != 0) {
				if (check >= 1) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			buf.beginBitAccess(-613165895);
			// Pass 3: inactive slots with flag bit 1 set. Inactive slots are read by
			// readPlayerMask, which returns true only when the slot comes into view.
			for (int i = 0; i < 1540972327 * this.inactiveCount; i++) {
				if (check >= 1) {
					throw new IllegalStateException();
				}
				int index = this.inactiveIndices[i];
				if ((this.players[index].flag & 1) != 0) {
					if (check >= 1) {
						return;
					}
					if (readSkip > 0) {
						readSkip--;
						this.players[index].flag |= 2;
					} else if (buf.readBits(1, -106081977) == 0) {
						if (check >= 1) {
							throw new IllegalStateException();
						}
						readSkip = readSkipCount(this, buf, -270786553);
						this.players[index].flag |= 2;
					} else if (readPlayerMask(buf, index, (byte) -12)) {
						if (check >= 1) {
							throw new IllegalStateException();
						}
						this.players[index].flag |= 2;
					}
				}
			}
			buf.alignToByte(1868826832);
			if (readSkip != 0) {
				throw new RuntimeException();
			}
			buf.beginBitAccess(1363379217);
			// Pass 4: inactive slots with flag bit 1 clear.
			for (int i = 0; i < this.inactiveCount * 1540972327; i++) {
				if (check >= 1) {
					throw new IllegalStateException();
				}
				int index = this.inactiveIndices[i];
				if (0 == (this.players[index].flag & 1)) {
					if (readSkip > 0) {
						if (check >= 1) {
							return;
						}
						readSkip--;
						this.players[index].flag |= 2;
					} else if (buf.readBits(1, -106081977) == 0) {
						readSkip = readSkipCount(this, buf, 1887156882);
						this.players[index].flag |= 2;
					} else if (readPlayerMask(buf, index, (byte) -79)) {
						if (check >= 1) {
							throw new IllegalStateException();
						}
						this.players[index].flag |= 2;
					}
				}
			}
			buf.alignToByte(1477499512);
			if (0 != readSkip) {
				if (check >= 1) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			// Rebuilds both lists from scratch from slot 1 upward, so each list ends in ascending
			// slot order. Doing it here, after all four passes, keeps the lists unchanged while
			// the passes iterate them.
			this.activeCount = 0;
			this.inactiveCount = 0;
			for (int i = 1; i < CurveHelper.MAX_PLAYERS; i++) {
				if (check >= 1) {
					return;
				}
				// The shift drops the last packet's bit 1 and moves this packet's bit 2 down into
				// its place: a flag of 3 or 2 becomes 1, and a flag of 1 becomes 0.
				this.players[i].flag >>= 1;
				// isActive on the slot decides which list it goes to, so a slot added or dropped
				// in this packet changes lists here.
				if (this.players[i].isActive(1349718386)) {
					if (check >= 1) {
						return;
					}
					this.activeIndices[(this.activeCount -= 9684059) * -273927123 - 1] = i;
				} else {
					this.inactiveIndices[(this.inactiveCount -= 260300649) * 1540972327 - 1] = i;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.av(" + ')');
		}
	}

	// Movement types: 0 = no move or removal, 1 = one tile, 2 = two tiles, 3 = relative or absolute teleport.
	void readPlayerSync(PacketBuffer2 buf, int id, byte check) {
		try {
			boolean pending;
			// The first bit says whether an update block for this slot follows in the block
			// section. If it is set, the slot is appended to pendingIndices at once, so blocks are
			// later read in sync order.
			if (buf.readBits(1, -106081977) == 1) {
				// The argument check must not be 33, or the method throws or returns at the first
				// guard it reaches.
				if (check == 33) {
					throw new IllegalStateException();
				}
				pending = true;
			} else {
				pending = false;
			}
			if (pending) {
				if (check == 33) {
					throw new IllegalStateException();
				}
				this.pendingIndices[(this.pendingCount -= 1004737463) * -910506503 - 1] = id;
			}
			// Two bits pick the movement type listed above.
			int type = buf.readBits(2, -106081977);
			PlayerList player = this.players[id];
			// Type 0 with a pending block leaves the slot where it is and only cancels its queued
			// mode change. Without a block the slot is dropped.
			if (type == 0) {
				if (check == 33) {
					throw new IllegalStateException();
				}
				if (pending) {
					if (check == 33) {
						return;
					}
					this.hasPendingUpdate[id] = false;
					return;
				}
				// A type-0 drop of the local slot throws a RuntimeException and ends the parse.
				if (750844961 * client.localPlayerIndex == id) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				}
				// The slot is refreshed first, and then, if the next bit is 1, a region update for
				// it is read from the same bit stream.
				PlayerList.refreshIndex(player, -178250224);
				if (buf.readBits(1, -106081977) != 0) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					readPlayerMask(buf, id, (byte) 71);
				}
				// Appended to the dropped list, so updateAddedPlayers removes the slot's actors
				// from every scene once the bit passes are done.
				this.addedIndices[(this.addedCount += 727166919) * 450716151 - 1] = id;
				return;
			}
			if (type == 1) {
				// Three bits pick one of eight single-tile steps. Each branch adds or subtracts
				// fixed amounts in the stored encoded form, so the coordinates are moved without
				// being decoded.
				int direction = buf.readBits(3, -106081977);
				Coordinate coordinate = player.position;
				if (direction == 0) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX -= -1810751103;
					coordinate.sceneY -= -1225554487;
				} else if (1 == direction) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneY -= -1225554487;
				} else if (direction == 2) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX -= 1810751103;
					coordinate.sceneY -= -1225554487;
				} else if (3 == direction) {
					if (check == 33) {
						return;
					}
					coordinate.sceneX -= -1810751103;
				} else if (4 == direction) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX -= 1810751103;
				} else if (direction == 5) {
					coordinate.sceneX -= -1810751103;
					coordinate.sceneY -= 1225554487;
				} else if (6 == direction) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneY -= 1225554487;
				} else if (7 == direction) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX -= 1810751103;
					coordinate.sceneY -= 1225554487;
				}
				// Every move queues the current mode, so the flush calls applyMode for this slot
				// even when no 0x800 or 0x8000 block arrives, provided the slot is still active
				// after the rebuild.
				this.hasPendingUpdate[id] = true;
				this.pendingModels[id] = player.mode;
				return;
			}
			if (type == 2) {
				// Four bits pick one of 16 two-tile steps, applied the same way with larger
				// encoded amounts.
				int direction = buf.readBits(4, -106081977);
				Coordinate coordinate = player.position;
				if (0 == direction) {
					coordinate.sceneX -= 673465090;
					coordinate.sceneY -= 1843858322;
				} else if (1 == direction) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX -= -1810751103;
					coordinate.sceneY -= 1843858322;
				} else if (direction == 2) {
					if (check == 33) {
						return;
					}
					coordinate.sceneY -= 1843858322;
				} else if (direction == 3) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX -= 1810751103;
					coordinate.sceneY -= 1843858322;
				} else if (direction == 4) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX += 673465090;
					coordinate.sceneY -= 1843858322;
				} else if (direction == 5) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX -= 673465090;
					coordinate.sceneY -= -1225554487;
				} else if (direction == 6) {
					if (check == 33) {
						return;
					}
					coordinate.sceneX += 673465090;
					coordinate.sceneY -= -1225554487;
				} else if (7 == direction) {
					coordinate.sceneX -= 673465090;
				} else if (direction == 8) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX += 673465090;
				} else if (direction == 9) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX -= 673465090;
					coordinate.sceneY -= 1225554487;
				} else if (direction == 10) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX += 673465090;
					coordinate.sceneY -= 1225554487;
				} else if (direction == 11) {
					if (check == 33) {
						return;
					}
					coordinate.sceneX -= 673465090;
					coordinate.sceneY += 1843858322;
				} else if (12 == direction) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX -= -1810751103;
					coordinate.sceneY += 1843858322;
				} else if (direction == 13) {
					coordinate.sceneY += 1843858322;
				} else if (direction == 14) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX -= 1810751103;
					coordinate.sceneY += 1843858322;
				} else if (15 == direction) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					coordinate.sceneX += 673465090;
					coordinate.sceneY += 1843858322;
				}
				this.hasPendingUpdate[id] = true;
				this.pendingModels[id] = player.mode;
				return;
			}
			// Type 3: a 0 bit means a 12-bit relative teleport, and a 1 bit means a 30-bit packed
			// offset.
			if (0 == buf.readBits(1, -106081977)) {
				if (check == 33) {
					throw new IllegalStateException();
				}
				// Relative teleport: 2 bits plane, 5 bits signed x, 5 bits signed y.
				int delta = buf.readBits(12, -106081977);
				// Example: delta (1 << 10) | (30 << 5) | 3 gives plane +1, x 30 - 32 = -2 and y
				// +3. Five-bit values 16 to 31 stand for -16 to -1, so each axis moves by -16 to
				// +15 tiles.
				int deltaPlane = delta >> 10;
				int deltaX = delta >> 5 & 0x1f;
				if (deltaX > 15) {
					deltaX -= 32;
				}
				int deltaY = delta & 0x1f;
				if (deltaY > 15) {
					if (check == 33) {
						throw new IllegalStateException();
					}
					deltaY -= 32;
				}
				Coordinate coordinate = player.position;
				// The plane is decoded, changed, wrapped to 0 to 3 and stored encoded again: plane
				// 3 with delta 2 becomes 1.
				coordinate.plane = 615342573 * (byte) (coordinate.plane * 1846813669 + deltaPlane & 3);
				// The signed deltas are multiplied into the encoded form and added, with no
				// wrapping on x or y.
				coordinate.sceneX += deltaX * -1810751103;
				coordinate.sceneY += deltaY * -1225554487;
				this.hasPendingUpdate[id] = true;
				this.pendingModels[id] = player.mode;
				return;
			}
			// The 30-bit form is split by the Coordinate helpers, and each part is added to the
			// current position rather than replacing it.
			int packed = buf.readBits(30, -106081977);
			int deltaPlane = Coordinate.unpackPlane(packed, 680113809);
			int deltaX = Coordinate.xOfIndexed(packed, 531864745);
			int deltaY = Coordinate.unpackYChecked(packed, 2079555429);
			Coordinate coordinate = player.position;
			coordinate.plane = (byte) (deltaPlane + 1846813669 * coordinate.plane & 3) * 615342573;
			// x and y wrap at 14 bits: x 16380 plus 10 gives 6. The plane wraps at 4 as in the
			// relative case.
			coordinate.sceneX = -1810751103 * (deltaX + coordinate.sceneX * -621797759 & 0x3fff);
			coordinate.sceneY = -1225554487 * (coordinate.sceneY * 1479124089 + deltaY & 0x3fff);
			this.hasPendingUpdate[id] = true;
			this.pendingModels[id] = player.mode;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.ah(" + ')');
		}
	}

	/**
	 * Posts the despawn event before the actor leaves its slot. A null actor returns without
	 * removing anything, and then check must be 1610651027.
	 */
	public static void removePlayer(PlayerManager playerManager, Actor actor, int check) {
		if (playerManager == null) {
			playerManager.removePlayerSlot(actor, check);
		}
		// The event is posted first, while the actor is still attached to its slot; a null actor
		// posts nothing.
		playerManager.postPlayerDespawned(actor);
		try {
			if (actor == null) {
				if (check != 1610651027) {
					throw new IllegalStateException();
				}
				return;
			}
			// The slot is found from the actor's own encoded index, not by searching the lists.
			playerManager.players[-1857618981 * actor.index].removePlayer(actor, -611577879);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.ax(" + ')');
		}
	}

	/**
	 * Bounds-checked slot lookup: any index outside 0 to 2047 gives null instead of throwing.
	 */
	public static TileView getPlayer(PlayerManager playerManager, int i) {
		if (playerManager == null) {
			playerManager.clearAddedPlayers();
		}
		if (i >= 0 && i < playerManager.players.length) {
			return playerManager.players[i];
		}
		return null;
	}

	/**
	 * Reads a region-level change for a slot outside the local view. The position is held in
	 * cursor, stored encoded. The result is true only for type 0, which brings the player
	 * into view. The check argument must not be 8.
	 */
	boolean readPlayerMask(PacketBuffer2 buf, int id, byte check) {
		try {
			PlayerList player = this.players[id];
			int type = buf.readBits(2, -106081977);
			// Type 0 places the slot in view at a 13-bit local position.
			if (type == 0) {
				if (check == 8) {
					throw new IllegalStateException();
				}
				// A set bit means a nested region update for the same slot comes first in the
				// stream, read by a recursive call that can itself nest again.
				if (buf.readBits(1, -106081977) != 0) {
					if (check == 8) {
						throw new IllegalStateException();
					}
					readPlayerMask(buf, id, (byte) 26);
				}
				// Each 13-bit value is in 0 to 8191; x is read before y.
				int localX = buf.readBits(13, -106081977);
				int localY = buf.readBits(13, -106081977);
				boolean pending;
				// As in readPlayerSync, a set bit queues an update block for this slot in
				// pendingIndices.
				if (buf.readBits(1, -106081977) == 1) {
					if (check == 8) {
						throw new IllegalStateException();
					}
					pending = true;
				} else {
					pending = false;
				}
				if (pending) {
					this.pendingIndices[(this.pendingCount -= 1004737463) * -910506503 - 1] = id;
				}
				// A slot that is already active cannot be placed again; the method throws a
				// RuntimeException after the pending bit has been read.
				if (player.isActive(2066800489)) {
					if (check == 8) {
						throw new IllegalStateException();
					}
					throw new RuntimeException();
				}
				player.setPosition(localX, localY, 230632533);
				// A newly placed slot starts with no queued mode change, so the flush leaves it
				// alone in this packet unless a later read queues one.
				this.hasPendingUpdate[id] = false;
				return true;
			}
			// Type 1 changes only the plane: (plane + delta) & 3 goes into bits 28 and up, and the
			// low 28 bits are kept, so plane 3 with delta 1 becomes 0 while x and y stay put.
			if (1 == type) {
				if (check == 8) {
					throw new IllegalStateException();
				}
				int deltaPlane = buf.readBits(2, -106081977);
				// Multiplying by -104994775 decodes cursor, and multiplying by 1483486233
				// encodes it again on the way back.
				int packed = -104994775 * player.cursor;
				int plane = Coordinate.unpackPlane(packed, 680113809) + deltaPlane & 3;
				PlayerList.setLevelStatic(player, plane, (byte) 45);
				// setLevelStatic above gets the same wrapped plane that is written into the cursor
				// here.
				player.cursor = 1483486233 * ((plane << 28) + (packed & 0xfffffff));
				return false;
			}
			if (2 == type) {
				// Five bits: the top two are a plane delta and the low three a direction. Example:
				// 14, binary 01110, gives plane +1 and direction 6.
				int bits = buf.readBits(5, -106081977);
				int deltaPlane = bits >> 3;
				int direction = bits & 7;
				int packed = player.cursor * -104994775;
				int plane = Coordinate.unpackPlane(packed, 680113809) + deltaPlane & 3;
				// Region x comes from bits 14 to 21 of the decoded value and region y from bits 0
				// to 7.
				int regionX = packed >> 14 & 0xff;
				int regionY = packed & 0xff;
				// Directions as (x, y): 0 = (-1, -1), 1 = (0, -1), 2 = (+1, -1), 3 = (-1, 0), 4 =
				// (+1, 0), 5 = (-1, +1), 6 = (0, +1), 7 = (+1, +1). The results go to
				// Coordinate.pack without masking.
				if (0 == direction) {
					regionX--;
					regionY--;
				}
				if (direction == 1) {
					regionY--;
				}
				if (direction == 2) {
					regionX++;
					regionY--;
				}
				if (3 == direction) {
					if (check == 8) {
						throw new IllegalStateException();
					}
					regionX--;
				}
				if (direction == 4) {
					if (check == 8) {
						throw new IllegalStateException();
					}
					regionX++;
				}
				if (5 == direction) {
					if (check == 8) {
						throw new IllegalStateException();
					}
					regionX--;
					regionY++;
				}
				if (6 == direction) {
					if (check == 8) {
						throw new IllegalStateException();
					}
					regionY++;
				}
				if (7 == direction) {
					regionX++;
					regionY++;
				}
				PlayerList.setLevelStatic(player, plane, (byte) 45);
				player.cursor = Coordinate.pack(plane, regionX, regionY, 217877946) * 1483486233;
				return false;
			}
			// Type 3: 18 bits holding a 2-bit plane delta and 8-bit x and y deltas. Each delta is
			// added and wrapped to 8 bits, so x 250 plus 10 gives 4.
			int bits = buf.readBits(18, -106081977);
			int deltaPlane = bits >> 16;
			int deltaX = bits >> 8 & 0xff;
			int deltaY = bits & 0xff;
			int packed = player.cursor * -104994775;
			PlayerList.setLevelStatic(player, Coordinate.unpackPlane(packed, 680113809) + deltaPlane & 3, (byte) 45);
			int regionX = Coordinate.xOfIndexed(packed, 1465366437) + deltaX & 0xff;
			int regionY = Coordinate.unpackYChecked(packed, -456129369) + deltaY & 0xff;
			// The plane comes from getLevel, read after setLevelStatic has set it above.
			player.cursor = Coordinate.pack(player.getLevel(1970928487), regionX, regionY, 1937725108) * 1483486233;
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.aw(" + ')');
		}
	}

	/**
	 * Reads one update block per queued slot, in the order the slots were queued during the
	 * bit-level passes. The argument check must not be 915197995.
	 */
	void readBlocks(PacketBuffer2 buf, int check) {
		try {
			for (int i2 = 0; i2 < this.pendingCount * -910506503; i2++) {
				if (check == 915197995) {
					throw new IllegalStateException();
				}
				int index = this.pendingIndices[i2];
				// The first mask byte. Bit 2 means a second byte follows, which is added in as
				// bits 8 to 15.
				int mask = buf.readUByte((byte) -1);
				if ((mask & 2) != 0) {
					if (check == 915197995) {
						return;
					}
					mask += buf.readUByte((byte) 14) << 8;
				}
				// Bit 0x4000 can only come from the second byte; when it is set, a third byte
				// supplies bits 16 to 23. Example: bytes 0x03, 0x40, 0x02 give 0x24003, which
				// includes the 0x20000 block.
				if (0 != (mask & 0x4000)) {
					if (check == 915197995) {
						throw new IllegalStateException();
					}
					mask += buf.readUByte((byte) -13) << 16;
				}
				// Bits 2 and 0x4000 only extend the mask; readBlockMask tests neither of them.
				readBlockMask(buf, index, mask, -2088174785);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.af(" + ')');
		}
	}

	/**
	 * Reads one slot's update blocks with the same layout, order and read methods as
	 * readBlockMask, but with no check tests and no exception wrapping.
	 */
	void readMaskBlocks(PacketBuffer2 buf, int i, int mask) {
		PlayerList player = this.players[i];
		int sentinel = Integer.MAX_VALUE;
		// 0x20000: a short count, then per entry a smart type and a smart value. A value of 32767
		// hands only the type to drawPlayerGroup; any other value goes to drawFrame with more
		// fields.
		if ((mask & 0x20000) != 0) {
			int count = buf.readShortAlt(-830871970);
			if (count > 0) {
				for (int i3 = 0; i3 < count; i3++) {
					int type = buf.readSmartU((byte) 88);
					int value = buf.readSmartU((byte) -105);
					if (value != 32767) {
						int delay = buf.readSmartU((byte) 33);
						int current = buf.readUByte((byte) -46);
						// The target byte is present only when value is above 0; with value 0 the
						// current byte is used as the target and nothing more is read.
						PlayerList.drawFrame(player, type, value, delay, current, value > 0 ? buf.readUByteNeg6(1898450231) : current, -168989512);
					} else {
						PlayerList.drawPlayerGroup(player, type, 201272883);
					}
				}
			}
		}
		// 0x100: a message block. Extra bytes follow the text only for levels 13 to 20, one to
		// eight of them: level 13 reads 1 byte and level 20 reads 8.
		if (0 != (mask & 0x100)) {
			int effects = ByteBuffer.readShortLE(buf, (byte) 1);
			int level = effects >> 8;
			int extraLength = level >= 13 && level <= 20 ? level - 12 : 0;
			Tier chatType = (Tier) StatusCode.findByCode(ScanMode.listAll((byte) 8), buf.readUByteNeg6(1898450231), 1643793529);
			boolean autoChat = buf.readUByteNeg6(1898450231) == 1;
			int length = buf.readShortAlt(-2054249748);
			// The text bytes are copied into the shared scratch buffer and parsed from offset 0;
			// the second reset leaves the buffer at 0 for the next user. The length comes from the
			// packet and must fit the 5000-byte array.
			this.buffer.offset = 0;
			buf.readBytes(this.buffer.data, 0, length, (byte) 8);
			this.buffer.offset = 0;
			String text = TextMeasurer.toText(StringVarHandler.toSentenceCase(WorldMapObject.readString(this.buffer, (byte) -114), -793949605));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];
				for (int i5 = 0; i5 < extraLength; i5++) {
					extra[i5] = buf.readByteOffset(-1134409442);
				}
			}
			// extra stays null when the level is outside 13 to 20.
			player.handleMessages(effects, chatType, autoChat, text, extra, (byte) -60);
		}
		if (0 != (mask & 8)) {
			PlayerList.sendPacketStatic(player, buf.readUByteNeg6(1898450231), buf, -1243308823);
		}
		if ((mask & 0x10) != 0) {
			player.sendChat(ByteBuffer.readStringStatic(buf, 166496896), -1286278843);
		}
		if ((mask & 0x800) != 0) {
			// 0x800 sets the slot's mode at once and also queues it, so the flush at the end of
			// the packet applies it again if a move set hasPendingUpdate.
			player.mode = (Layer) StatusCode.findByCode(HexCodec.getDirections(-824479380), ByteBuffer.readByteNegStatic(buf, -1708285175), 902855244);
			if (Integer.MAX_VALUE == sentinel) {
				this.pendingModels[i] = player.mode;
			}
		}
		if ((mask & 0x10000) != 0) {
			int count = buf.readUByte((byte) -6);
			for (int i3 = 0; i3 < count; i3++) {
				int id = buf.readShortAlt(351777336);
				int height = buf.readShortNeg2((byte) 86);
				int packed = buf.readIntMixed3((byte) -7);
				PlayerList.drawAllStatic(player, id, height, packed >> 16, packed & 0xffff, 1523497849);
			}
		}
		if ((mask & 0x8000) != 0) {
			byte modeId = buf.readByteRaw(1309128811);
			// A byte of 127 queues Layer.MINUS_ONE instead of a lookup; this block changes only
			// the queue, not player.mode.
			if (modeId == Byte.MAX_VALUE) {
				this.pendingModels[i] = Layer.MINUS_ONE;
			} else {
				this.pendingModels[i] = (Layer) StatusCode.findByCode(HexCodec.getDirections(-1241675626), modeId, 995877537);
			}
		}
		if ((mask & 0x1000) != 0) {
			// Both times are offsets added to the decoded client.cycle, so they are passed as
			// cycle numbers rather than as delays.
			player.setColors(client.cycle * -1675823537 + buf.readShortAlt(-1949524749), -1675823537 * client.cycle + ByteBuffer.readShortLE(buf, (byte) 1),
					ByteBuffer.readByteNegStatic(buf, -1985742420), ByteBuffer.readByteNegStatic(buf, -1894270363), ByteBuffer.readByteNegStatic(buf, -1628943203), (byte) buf.readUByte((byte) -9),
					1946956526);
		}
		if ((mask & 0x80) != 0) {
			// The 0x80 block's fields are read and not used here; reading them keeps the stream
			// position right for the blocks after it.
			ByteBuffer.readShortLE(buf, (byte) 1);
			buf.readUByteNeg6(1898450231);
			ByteBuffer.readUByteNegStatic(buf, -1527157562);
			int length = buf.readUByte((byte) -5);
			this.buffer.offset = 0;
			buf.readBytesReverse2(this.buffer.data, 0, length, -1297020828);
			this.buffer.offset = 0;
		}
		if (0 != (mask & 0x400)) {
			// Exactly three strings are read; the shared tempStrings array is filled and handed
			// on.
			for (int i3 = 0; i3 < 3; i3++) {
				this.tempStrings[i3] = ByteBuffer.readStringStatic(buf, 1705045318);
			}
			PlayerList.setOptionsStatic(player, this.tempStrings, (byte) -37);
		}
		if ((mask & 0x40000) != 0) {
			int count = buf.readUByteNeg6(1898450231);
			if (count > 0) {
				for (int i3 = 0; i3 < count; i3++) {
					player.addEffect(buf.readSmartU((byte) -59), buf.readSmartU((byte) 39), buf.readSmartU((byte) 27), buf.readSmartU((byte) -21), 2070569461);
				}
			}
		}
		if ((mask & 0x40) != 0) {
			player.moveTo(buf.readShortNeg2((byte) 43), buf.readUByteNeg6(1898450231), (byte) 1);
		}
		if ((mask & 1) != 0) {
			int animation = buf.readShortAlt(-1949524749);
			// 65535 in the unsigned short stands for no animation and becomes -1.
			if (animation == 65535) {
				animation = -1;
			}
			player.applyAnimation(animation, buf.readShortAlt(673920706), (byte) 8);
		}
		if (0 != (mask & 4)) {
			int length = buf.readShortAlt(-1743252765);
			// A new array of the given length is made for each 0x4 block and wrapped, so setScene
			// gets its own bytes rather than the shared scratch buffer.
			byte[] data = new byte[length];
			ByteBuffer wrapped = new ByteBuffer(data);
			buf.readBytesMinus(data, 0, length, -1928562144);
			player.setScene(wrapped, (byte) -127);
		}
		if (0 != (mask & 0x20)) {
			player.queueWalk(buf.readShortAlt(-1949524749), 326977321);
		}
		if ((mask & 0x2000) != 0) {
			PlayerList.setAllStatic(player, buf.readByteRaw(1127100194), buf.readByteNeg(1469597225), ByteBuffer.readByteNegStatic(buf, -1984396702), buf.readByteOffset(-1134409442),
					buf.readShortNeg2((byte) 25) + -1675823537 * client.cycle, ByteBuffer.readShortLE(buf, (byte) 1) + -1675823537 * client.cycle,
					buf.readShortNeg2((byte) 125), (short) 26850);
			// A 0x2000 block cancels any mode change queued for this slot in this packet.
			this.hasPendingUpdate[i] = false;
		}
	}

	/**
	 * Adds or removes this scene's actor for each active player, depending on whether the player's
	 * tile lies strictly inside the scene. Tiles exactly on the base line, or at base plus size,
	 * count as outside. The argument check must be below -344962779.
	 */
	void updateViewerPlayers(CurveHelper scene, int check) {
		try {
			for (int i2 = 0; i2 < this.activeCount * -273927123; i2++) {
				if (check >= -344962779) {
					return;
				}
				int index = this.activeIndices[i2];
				PlayerList player = this.players[index];
				Coordinate coordinate = player.position;
				// The actor this scene holds for the slot, or null when it has none.
				Actor actor = (Actor) scene.actors.get(index);
				boolean inside;
				// All four bounds are strict: with baseX 0 and sizeX 104, x from 1 to 103 counts
				// as inside, while 0 and 104 do not. Base and size are decoded from the scene's
				// stored fields.
				if (coordinate.sceneX * -621797759 > scene.baseX * -106081977) {
					if (check >= -344962779) {
						throw new IllegalStateException();
					}
					if (coordinate.sceneY * 1479124089 > scene.baseY * -1497807591) {
						if (check >= -344962779) {
							throw new IllegalStateException();
						}
						if (coordinate.sceneX * -621797759 < -106081977 * scene.baseX + -1334495393 * scene.sizeX) {
							if (check >= -344962779) {
								return;
							}
							if (coordinate.sceneY * 1479124089 < -1497807591 * scene.baseY + 930798681 * scene.sizeY) {
								if (check >= -344962779) {
									throw new IllegalStateException();
								}
								inside = true;
							} else {
								inside = false;
							}
						} else {
							inside = false;
						}
					} else {
						inside = false;
					}
				} else {
					inside = false;
				}
				// Within this method only the local slot sets activeSceneId, and only for a scene
				// whose id is nonzero.
				if (client.localPlayerIndex * 750844961 == index) {
					if (check >= -344962779) {
						throw new IllegalStateException();
					}
					if (inside) {
						if (check >= -344962779) {
							throw new IllegalStateException();
						}
						if (0 != scene.id * 1674941469) {
							if (check >= -344962779) {
								throw new IllegalStateException();
							}
							client.activeSceneId = -1784608945 * scene.id;
						}
					}
				}
				if (inside) {
					if (check >= -344962779) {
						throw new IllegalStateException();
					}
					// Inside with no actor yet: one is created for this scene, recorded on the
					// slot and stored in the scene's actor list under the slot index. The continue
					// skips the outside test; an inside slot that already has an actor is left as
					// it is.
					if (actor == null) {
						Actor createPlayer = player.createPlayer(index, scene, (byte) 0);
						PlayerList.addStatic(player, createPlayer, -1629734723);
						ActorList.add(scene.actors, createPlayer, index);
						continue;
					}
				}
				// Outside with an actor: the actor is detached from the slot and recycled. Outside
				// with no actor needs nothing.
				if (!inside) {
					if (check >= -344962779) {
						return;
					}
					if (null != actor) {
						if (check >= -344962779) {
							throw new IllegalStateException();
						}
						player.removePlayer(actor, 428324790);
						actor.recycle();
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.ar(" + ')');
		}
	}

	/**
	 * Static form of the per-packet pipeline: it runs the same five steps as readPlayers but
	 * leaves Actor2.dirty and the actor refresh alone.
	 */
	public static void readPlayersStatic(PlayerManager playerManager, PacketBuffer2 buf, int i) {
		if (playerManager == null) {
			playerManager.flushPendingBlocksAlt2();
		}
		// The start offset is decoded so the bytes consumed can be compared with i, the size the
		// caller expects this section to take.
		int start = buf.offset * -661977895;
		playerManager.pendingCount = 0;
		playerManager.readPlayerUpdates(buf, (byte) -42);
		// Dropped slots lose their actors before the per-scene pass, which walks only the rebuilt
		// active list.
		playerManager.updateAddedPlayers((byte) 34);
		playerManager.updateAllViewers(1256262501);
		// Blocks are read only after every bit pass has aligned to a byte, since they follow the
		// bit section in the packet.
		playerManager.readBlocks(buf, -1698084881);
		playerManager.removeAddedPlayers(1217613053);
		// A mismatch throws with both numbers in the message, for example "37 40" when 37 bytes
		// were read but 40 were expected.
		if (buf.offset * -661977895 - start != i) {
			throw new RuntimeException(-661977895 * buf.offset - start + " " + i);
		}
	}

	/**
	 * Same bounds-checked lookup as getPlayer, as an instance method.
	 */
	TileView getPlayerAtIndex(int i) {
		if (i >= 0 && i < this.players.length) {
			return this.players[i];
		}
		return null;
	}

	/**
	 * Blocks are read in a fixed order of mask bits, not in bit order. The sender uses the same
	 * order, so any change here must match it or every later block is misread. The argument check
	 * must be below -2049343944, or the method throws or returns early.
	 */
	void readBlockMask(PacketBuffer2 buf, int i, int mask, int check) {
		try {
			PlayerList player = this.players[i];
			int sentinel = Integer.MAX_VALUE;
			// 0x20000 is the first block read; all later blocks sit after its variable-length
			// entries, so a misread count here shifts everything that follows.
			if ((mask & 0x20000) != 0) {
				if (check >= -2049343944) {
					throw new IllegalStateException();
				}
				int count = buf.readShortAlt(1780898315);
				if (count > 0) {
					if (check >= -2049343944) {
						return;
					}
					for (int i4 = 0; i4 < count; i4++) {
						if (check >= -2049343944) {
							throw new IllegalStateException();
						}
						int type = buf.readSmartU((byte) 93);
						int value = buf.readSmartU((byte) 81);
						// 32767 is the marker for a group entry: only the type is kept and no
						// delay, current or target bytes are read.
						if (value != 32767) {
							if (check >= -2049343944) {
								throw new IllegalStateException();
							}
							int delay = buf.readSmartU((byte) -69);
							int current = buf.readUByte((byte) 37);
							int target;
							// A target byte follows only for a positive value; value 0 reuses the
							// current byte as its target.
							if (value > 0) {
								if (check >= -2049343944) {
									return;
								}
								target = buf.readUByteNeg6(1898450231);
							} else {
								target = current;
							}
							PlayerList.drawFrame(player, type, value, delay, current, target, -1788903067);
						} else {
							PlayerList.drawPlayerGroup(player, type, 201272883);
						}
					}
				}
			}
			// 0x100 carries a message: a little-endian short whose high byte is the level, a chat
			// type code, an auto-chat byte, then the text.
			if (0 != (mask & 0x100)) {
				int effects = ByteBuffer.readShortLE(buf, (byte) 1);
				int level = effects >> 8;
				int extraLength;
				// Levels 13 to 20 map to 1 to 8 extra bytes after the text, so level 16 reads 4;
				// any other level reads none.
				if (level >= 13) {
					if (check >= -2049343944) {
						throw new IllegalStateException();
					}
					if (level <= 20) {
						if (check >= -2049343944) {
							throw new IllegalStateException();
						}
						extraLength = level - 12;
					} else {
						extraLength = 0;
					}
				} else {
					extraLength = 0;
				}
				// The type code is looked up in the list from ScanMode.listAll; the auto-chat flag
				// is true only for a byte equal to 1.
				Tier chatType = (Tier) StatusCode.findByCode(ScanMode.listAll((byte) 8), buf.readUByteNeg6(1898450231), 756911157);
				boolean autoChat;
				if (buf.readUByteNeg6(1898450231) == 1) {
					if (check >= -2049343944) {
						throw new IllegalStateException();
					}
					autoChat = true;
				} else {
					autoChat = false;
				}
				// The text goes through the shared scratch buffer, read from offset 0, then
				// sentence case and toText are applied before it reaches handleMessages.
				int length = buf.readShortAlt(710815630);
				this.buffer.offset = 0;
				buf.readBytes(this.buffer.data, 0, length, (byte) 8);
				this.buffer.offset = 0;
				String text = TextMeasurer.toText(StringVarHandler.toSentenceCase(WorldMapObject.readString(this.buffer, (byte) 77), -1545916930));
				byte[] extra = null;
				// The guard on length 8 keeps the array within the 1 to 8 range the level mapping
				// produces.
				if (extraLength > 0) {
					if (check >= -2049343944) {
						throw new IllegalStateException();
					}
					if (extraLength <= 8) {
						if (check >= -2049343944) {
							return;
						}
						extra = new byte[extraLength];
						for (int i7 = 0; i7 < extraLength; i7++) {
							if (check >= -2049343944) {
								throw new IllegalStateException();
							}
							extra[i7] = buf.readByteOffset(-1134409442);
						}
					}
				}
				// effects is passed whole, level byte included, with extra null when no extra
				// bytes were read.
				player.handleMessages(effects, chatType, autoChat, text, extra, (byte) 71);
			}
			// 0x8: a byte is read first and passed to sendPacketStatic together with the buffer,
			// which reads the rest of this block itself.
			if (0 != (mask & 8)) {
				if (check >= -2049343944) {
					throw new IllegalStateException();
				}
				PlayerList.sendPacketStatic(player, buf.readUByteNeg6(1898450231), buf, -1243308823);
			}
			// 0x10: a single string is handed to sendChat.
			if ((mask & 0x10) != 0) {
				if (check >= -2049343944) {
					return;
				}
				player.sendChat(ByteBuffer.readStringStatic(buf, -1592067221), -1286278843);
			}
			// 0x800 updates player.mode and queues the same value in pendingModels, so the flush
			// applies it if a move marked the slot.
			if ((mask & 0x800) != 0) {
				player.mode = (Layer) StatusCode.findByCode(HexCodec.getDirections(-1925779397), ByteBuffer.readByteNegStatic(buf, -1510198870), 224763094);
				if (Integer.MAX_VALUE == sentinel) {
					this.pendingModels[i] = player.mode;
				}
			}
			// 0x10000: a byte count, then per entry a short id, a short height and an int whose
			// high 16 bits and low 16 bits are passed separately. Example: 0x00050003 gives 5 and
			// 3.
			if ((mask & 0x10000) != 0) {
				if (check >= -2049343944) {
					throw new IllegalStateException();
				}
				int count = buf.readUByte((byte) -18);
				for (int i4 = 0; i4 < count; i4++) {
					if (check >= -2049343944) {
						throw new IllegalStateException();
					}
					int id = buf.readShortAlt(462641390);
					int height = buf.readShortNeg2((byte) 120);
					int packed = buf.readIntMixed3((byte) 49);
					PlayerList.drawAllStatic(player, id, height, packed >> 16, packed & 0xffff, -1640076571);
				}
			}
			// 0x8000 changes only the queue; 127 stands for Layer.MINUS_ONE, and any other byte is
			// looked up. Without a move in this packet hasPendingUpdate stays false and the flush
			// skips it.
			if ((mask & 0x8000) != 0) {
				if (check >= -2049343944) {
					return;
				}
				byte modeId = buf.readByteRaw(809298492);
				if (modeId == Byte.MAX_VALUE) {
					this.pendingModels[i] = Layer.MINUS_ONE;
				} else {
					this.pendingModels[i] = (Layer) StatusCode.findByCode(HexCodec.getDirections(-2042151594), modeId, 1303853183);
				}
			}
			// 0x1000: two time offsets made absolute by adding the decoded client.cycle, three
			// signed bytes and one unsigned byte, passed in that order to setColors.
			if ((mask & 0x1000) != 0) {
				if (check >= -2049343944) {
					return;
				}
				player.setColors(client.cycle * -1675823537 + buf.readShortAlt(-1949524749),
						-1675823537 * client.cycle + ByteBuffer.readShortLE(buf, (byte) 1), ByteBuffer.readByteNegStatic(buf, -2138521840),
						ByteBuffer.readByteNegStatic(buf, -1873587485), ByteBuffer.readByteNegStatic(buf, -2021156308), (byte) buf.readUByte((byte) 14), -1278270422);
			}
			// 0x80: a short and two bytes are read and not kept, then a length byte and that many
			// bytes are copied, reversed by readBytesReverse2, into the scratch buffer.
			if ((mask & 0x80) != 0) {
				if (check >= -2049343944) {
					return;
				}
				ByteBuffer.readShortLE(buf, (byte) 1);
				buf.readUByteNeg6(1898450231);
				ByteBuffer.readUByteNegStatic(buf, -519527577);
				int length = buf.readUByte((byte) 10);
				this.buffer.offset = 0;
				buf.readBytesReverse2(this.buffer.data, 0, length, -1541353078);
				this.buffer.offset = 0;
			}
			// 0x400: three strings, read into tempStrings and passed on as one array.
			if (0 != (mask & 0x400)) {
				for (int i4 = 0; i4 < 3; i4++) {
					this.tempStrings[i4] = ByteBuffer.readStringStatic(buf, 1955261850);
				}
				PlayerList.setOptionsStatic(player, this.tempStrings, (byte) -94);
			}
			// 0x40000: an unsigned byte count, then four smarts per entry, each set handed to
			// addEffect in read order.
			if ((mask & 0x40000) != 0) {
				if (check >= -2049343944) {
					throw new IllegalStateException();
				}
				int count = buf.readUByteNeg6(1898450231);
				if (count > 0) {
					if (check >= -2049343944) {
						return;
					}
					for (int i4 = 0; i4 < count; i4++) {
						if (check >= -2049343944) {
							throw new IllegalStateException();
						}
						player.addEffect(buf.readSmartU((byte) -47), buf.readSmartU((byte) -38), buf.readSmartU((byte) 47), buf.readSmartU((byte) -32),
								1572844042);
					}
				}
			}
			// 0x40: a short and a byte for moveTo.
			if ((mask & 0x40) != 0) {
				if (check >= -2049343944) {
					throw new IllegalStateException();
				}
				player.moveTo(buf.readShortNeg2((byte) 49), buf.readUByteNeg6(1898450231), (byte) 1);
			}
			// 0x1: an animation id, where 65535 becomes -1, then a short delay.
			if ((mask & 1) != 0) {
				if (check >= -2049343944) {
					throw new IllegalStateException();
				}
				int animation = buf.readShortAlt(-1949524749);
				if (animation == 65535) {
					animation = -1;
				}
				player.applyAnimation(animation, buf.readShortAlt(829956722), (byte) 8);
			}
			// 0x4: a short length and that many bytes in a fresh array, wrapped and passed to
			// setScene, so the bytes do not share the scratch buffer.
			if (0 != (mask & 4)) {
				if (check >= -2049343944) {
					throw new IllegalStateException();
				}
				int length = buf.readShortAlt(1941856304);
				byte[] data = new byte[length];
				ByteBuffer wrapped = new ByteBuffer(data);
				buf.readBytesMinus(data, 0, length, 1382587346);
				player.setScene(wrapped, (byte) -119);
			}
			// 0x20: one short for queueWalk.
			if (0 != (mask & 0x20)) {
				if (check >= -2049343944) {
					throw new IllegalStateException();
				}
				player.queueWalk(buf.readShortAlt(-1949524749), 598308189);
			}
			// 0x2000 is the last block read: four signed bytes, two times made absolute with the
			// decoded client.cycle, and one more short.
			if ((mask & 0x2000) != 0) {
				if (check >= -2049343944) {
					throw new IllegalStateException();
				}
				PlayerList.setAllStatic(player, buf.readByteRaw(815912735), buf.readByteNeg(1513370254), ByteBuffer.readByteNegStatic(buf, -1956679190), buf.readByteOffset(-1134409442),
						buf.readShortNeg2((byte) 41) + -1675823537 * client.cycle, ByteBuffer.readShortLE(buf, (byte) 1) + -1675823537 * client.cycle,
						buf.readShortNeg2((byte) 65), (short) 15083);
				// This block also cancels any mode change queued for the slot in this packet.
				this.hasPendingUpdate[i] = false;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.au(" + ')');
		}
	}

	/**
	 * Same mask assembly as readBlocks without the check test; each slot's blocks go to
	 * readBlockMask with a check value that passes its guards.
	 */
	void readBlocksAlt(PacketBuffer2 buf) {
		for (int i = 0; i < this.pendingCount * -910506503; i++) {
			int index = this.pendingIndices[i];
			int mask = buf.readUByte((byte) -95);
			// Same rule as readBlocks: a second byte only after bit 2, a third only after 0x4000
			// from the second.
			if ((mask & 2) != 0) {
				mask += buf.readUByte((byte) -24) << 8;
			}
			if (0 != (mask & 0x4000)) {
				mask += buf.readUByte((byte) 14) << 16;
			}
			readBlockMask(buf, index, mask, -2134460834);
		}
	}

	/**
	 * Repeats readPlayerSync's wire layout and effects with no check argument and no exception
	 * wrapping.
	 */
	void readClientSyncOld(PacketBuffer2 buf, int i) {
		boolean pending = buf.readBits(1, -106081977) == 1;
		if (pending) {
			this.pendingIndices[(this.pendingCount -= 1004737463) * -910506503 - 1] = i;
		}
		int type = buf.readBits(2, -106081977);
		PlayerList player = this.players[i];
		if (type == 0) {
			// Type 0 with a block keeps the slot and only clears its queued mode change.
			if (pending) {
				this.hasPendingUpdate[i] = false;
				return;
			}
			// A drop aimed at the local slot throws before anything else is read.
			if (750844961 * client.localPlayerIndex == i) {
				throw new RuntimeException();
			}
			PlayerList.refreshIndex(player, 1606003730);
			if (buf.readBits(1, -106081977) != 0) {
				readPlayerMask(buf, i, (byte) -37);
			}
			this.addedIndices[(this.addedCount += 727166919) * 450716151 - 1] = i;
			return;
		}
		if (type == 1) {
			int direction = buf.readBits(3, -106081977);
			Coordinate coordinate = player.position;
			if (direction == 0) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY -= -1225554487;
			} else if (1 == direction) {
				coordinate.sceneY -= -1225554487;
			} else if (direction == 2) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY -= -1225554487;
			} else if (3 == direction) {
				coordinate.sceneX -= -1810751103;
			} else if (4 == direction) {
				coordinate.sceneX -= 1810751103;
			} else if (direction == 5) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY -= 1225554487;
			} else if (6 == direction) {
				coordinate.sceneY -= 1225554487;
			} else if (7 == direction) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY -= 1225554487;
			}
			this.hasPendingUpdate[i] = true;
			this.pendingModels[i] = player.mode;
			return;
		}
		if (type == 2) {
			int direction = buf.readBits(4, -106081977);
			Coordinate coordinate = player.position;
			if (0 == direction) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY -= 1843858322;
			} else if (1 == direction) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY -= 1843858322;
			} else if (direction == 2) {
				coordinate.sceneY -= 1843858322;
			} else if (direction == 3) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY -= 1843858322;
			} else if (direction == 4) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY -= 1843858322;
			} else if (direction == 5) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY -= -1225554487;
			} else if (direction == 6) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY -= -1225554487;
			} else if (7 == direction) {
				coordinate.sceneX -= 673465090;
			} else if (direction == 8) {
				coordinate.sceneX += 673465090;
			} else if (direction == 9) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY -= 1225554487;
			} else if (direction == 10) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY -= 1225554487;
			} else if (direction == 11) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY += 1843858322;
			} else if (12 == direction) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY += 1843858322;
			} else if (direction == 13) {
				coordinate.sceneY += 1843858322;
			} else if (direction == 14) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY += 1843858322;
			} else if (15 == direction) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY += 1843858322;
			}
			this.hasPendingUpdate[i] = true;
			this.pendingModels[i] = player.mode;
			return;
		}
		// A 0 bit here picks the 12-bit relative teleport; the 30-bit form below is added to the
		// position as well.
		if (0 == buf.readBits(1, -106081977)) {
			int delta = buf.readBits(12, -106081977);
			int deltaPlane = delta >> 10;
			int deltaX = delta >> 5 & 0x1f;
			if (deltaX > 15) {
				deltaX -= 32;
			}
			int deltaY = delta & 0x1f;
			if (deltaY > 15) {
				deltaY -= 32;
			}
			Coordinate coordinate = player.position;
			coordinate.plane = 615342573 * (byte) (coordinate.plane * 1846813669 + deltaPlane & 3);
			coordinate.sceneX += deltaX * -1810751103;
			coordinate.sceneY += deltaY * -1225554487;
			this.hasPendingUpdate[i] = true;
			this.pendingModels[i] = player.mode;
			return;
		}
		// Plane wraps at 4 and x, y at 16384, as in readPlayerSync.
		int packed = buf.readBits(30, -106081977);
		int deltaPlane = Coordinate.unpackPlane(packed, 680113809);
		int deltaX = Coordinate.xOfIndexed(packed, -507976300);
		int deltaY = Coordinate.unpackYChecked(packed, 1432092800);
		Coordinate coordinate = player.position;
		coordinate.plane = (byte) (deltaPlane + 1846813669 * coordinate.plane & 3) * 615342573;
		coordinate.sceneX = -1810751103 * (deltaX + coordinate.sceneX * -621797759 & 0x3fff);
		coordinate.sceneY = -1225554487 * (coordinate.sceneY * 1479124089 + deltaY & 0x3fff);
		this.hasPendingUpdate[i] = true;
		this.pendingModels[i] = player.mode;
	}

	/**
	 * Another copy of readPlayerSync's layout and effects, without the check argument and the
	 * exception wrapping.
	 */
	void readClientSync(PacketBuffer2 buf, int i) {
		boolean pending = buf.readBits(1, -106081977) == 1;
		if (pending) {
			this.pendingIndices[(this.pendingCount -= 1004737463) * -910506503 - 1] = i;
		}
		int type = buf.readBits(2, -106081977);
		PlayerList player = this.players[i];
		if (type == 0) {
			if (pending) {
				this.hasPendingUpdate[i] = false;
				return;
			}
			if (750844961 * client.localPlayerIndex == i) {
				throw new RuntimeException();
			}
			PlayerList.refreshIndex(player, -1190222514);
			if (buf.readBits(1, -106081977) != 0) {
				readPlayerMask(buf, i, (byte) 51);
			}
			this.addedIndices[(this.addedCount += 727166919) * 450716151 - 1] = i;
			return;
		}
		if (type == 1) {
			int direction = buf.readBits(3, -106081977);
			Coordinate coordinate = player.position;
			if (direction == 0) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY -= -1225554487;
			} else if (1 == direction) {
				coordinate.sceneY -= -1225554487;
			} else if (direction == 2) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY -= -1225554487;
			} else if (3 == direction) {
				coordinate.sceneX -= -1810751103;
			} else if (4 == direction) {
				coordinate.sceneX -= 1810751103;
			} else if (direction == 5) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY -= 1225554487;
			} else if (6 == direction) {
				coordinate.sceneY -= 1225554487;
			} else if (7 == direction) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY -= 1225554487;
			}
			this.hasPendingUpdate[i] = true;
			this.pendingModels[i] = player.mode;
			return;
		}
		if (type == 2) {
			int direction = buf.readBits(4, -106081977);
			Coordinate coordinate = player.position;
			if (0 == direction) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY -= 1843858322;
			} else if (1 == direction) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY -= 1843858322;
			} else if (direction == 2) {
				coordinate.sceneY -= 1843858322;
			} else if (direction == 3) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY -= 1843858322;
			} else if (direction == 4) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY -= 1843858322;
			} else if (direction == 5) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY -= -1225554487;
			} else if (direction == 6) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY -= -1225554487;
			} else if (7 == direction) {
				coordinate.sceneX -= 673465090;
			} else if (direction == 8) {
				coordinate.sceneX += 673465090;
			} else if (direction == 9) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY -= 1225554487;
			} else if (direction == 10) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY -= 1225554487;
			} else if (direction == 11) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY += 1843858322;
			} else if (12 == direction) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY += 1843858322;
			} else if (direction == 13) {
				coordinate.sceneY += 1843858322;
			} else if (direction == 14) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY += 1843858322;
			} else if (15 == direction) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY += 1843858322;
			}
			this.hasPendingUpdate[i] = true;
			this.pendingModels[i] = player.mode;
			return;
		}
		if (0 == buf.readBits(1, -106081977)) {
			int delta = buf.readBits(12, -106081977);
			int deltaPlane = delta >> 10;
			int deltaX = delta >> 5 & 0x1f;
			if (deltaX > 15) {
				deltaX -= 32;
			}
			int deltaY = delta & 0x1f;
			if (deltaY > 15) {
				deltaY -= 32;
			}
			Coordinate coordinate = player.position;
			coordinate.plane = 615342573 * (byte) (coordinate.plane * 1846813669 + deltaPlane & 3);
			coordinate.sceneX += deltaX * -1810751103;
			coordinate.sceneY += deltaY * -1225554487;
			this.hasPendingUpdate[i] = true;
			this.pendingModels[i] = player.mode;
			return;
		}
		int packed = buf.readBits(30, -106081977);
		int deltaPlane = Coordinate.unpackPlane(packed, 680113809);
		int deltaX = Coordinate.xOfIndexed(packed, 622706364);
		int deltaY = Coordinate.unpackYChecked(packed, 1489238009);
		Coordinate coordinate = player.position;
		coordinate.plane = (byte) (deltaPlane + 1846813669 * coordinate.plane & 3) * 615342573;
		coordinate.sceneX = -1810751103 * (deltaX + coordinate.sceneX * -621797759 & 0x3fff);
		coordinate.sceneY = -1225554487 * (coordinate.sceneY * 1479124089 + deltaY & 0x3fff);
		this.hasPendingUpdate[i] = true;
		this.pendingModels[i] = player.mode;
	}

	/**
	 * Bounds-checked lookup like getPlayer; out-of-range indexes give null.
	 */
	TileView getPlayerByIndex(int i) {
		if (i >= 0 && i < this.players.length) {
			return this.players[i];
		}
		return null;
	}

	/**
	 * Full resync with the same layout and effects as readLocalPlayer, but with no check argument
	 * and no exception wrapping.
	 */
	final void initLocalPlayer(PacketBuffer2 buf) {
		resetPlayers(1576106432);
		buf.beginBitAccess(-379543771);
		int localIndex = client.localPlayerIndex * 750844961;
		PlayerList player = this.players[localIndex];
		int packed = buf.readBits(30, -106081977);
		PlayerList.resetAll(player, -1, (byte) 1);
		player.position.setPacked(packed, 1994604055);
		player.flag = 0;
		this.activeCount = 0;
		this.activeIndices[(this.activeCount -= 9684059) * -273927123 - 1] = localIndex;
		this.inactiveCount = 0;
		// Slot 0 and the local slot are skipped; each other slot below MAX_PLAYERS reads 18 bits
		// and starts inactive.
		for (int i = 1; i < CurveHelper.MAX_PLAYERS; i++) {
			if (i != localIndex) {
				int region = buf.readBits(18, -106081977);
				PlayerList.resetAll(this.players[i], Coordinate.pack(region >> 16, region >> 8 & 0xff, region & 0xff, 812951229), (byte) 1);
				this.inactiveIndices[(this.inactiveCount -= 260300649) * 1540972327 - 1] = i;
			}
		}
		buf.alignToByte(292636571);
	}

	/**
	 * Bounds-checked lookup like getPlayer; out-of-range indexes give null.
	 */
	TileView getPlayerForIndex(int i) {
		if (i >= 0 && i < this.players.length) {
			return this.players[i];
		}
		return null;
	}

	/**
	 * Full resync with the same layout as readLocalPlayer, no check argument and no exception
	 * wrapping.
	 */
	final void initLocalPlayerAlt(PacketBuffer2 buf) {
		resetPlayers(1876152777);
		buf.beginBitAccess(-367097064);
		int localIndex = client.localPlayerIndex * 750844961;
		PlayerList player = this.players[localIndex];
		int packed = buf.readBits(30, -106081977);
		PlayerList.resetAll(player, -1, (byte) 1);
		player.position.setPacked(packed, 541676652);
		player.flag = 0;
		this.activeCount = 0;
		this.activeIndices[(this.activeCount -= 9684059) * -273927123 - 1] = localIndex;
		this.inactiveCount = 0;
		for (int i = 1; i < CurveHelper.MAX_PLAYERS; i++) {
			if (i != localIndex) {
				int region = buf.readBits(18, -106081977);
				PlayerList.resetAll(this.players[i], Coordinate.pack(region >> 16, region >> 8 & 0xff, region & 0xff, -647206287), (byte) 1);
				this.inactiveIndices[(this.inactiveCount -= 260300649) * 1540972327 - 1] = i;
			}
		}
		buf.alignToByte(-1404776600);
	}

	/**
	 * The argument check must be above 0, or nothing is removed.
	 */
	void updateAddedPlayers(byte check) {
		try {
			// Each slot dropped in this packet is cleared from every world view in turn, before
			// the per-scene pass runs.
			for (int i = 0; i < 450716151 * this.addedCount; i++) {
				if (check <= 0) {
					return;
				}
				int index = this.addedIndices[i];
				PlayerList player = this.players[index];
				Iterator it = client.worldViews.iterator();
				while (it.hasNext()) {
					if (check <= 0) {
						throw new IllegalStateException();
					}
					// The scene's actor for the slot is looked up by slot index; scenes that hold
					// none are skipped.
					Actor actor = (Actor) ((CurveHelper) it.next()).actors.get(index);
					if (actor != null) {
						if (check <= 0) {
							return;
						}
						player.removePlayer(actor, -559196352);
						actor.recycle();
					}
				}
				// clearPlayers runs once per dropped slot, after all scenes have been handled.
				player.clearPlayers(751745270);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.ay(" + ')');
		}
	}

	/**
	 * Sets the shared dirty flag before a packet is parsed; notifyAllPlayers clears it once the
	 * parse has finished with matching byte counts.
	 */
	public void markNeedsRedraw(PacketBuffer2 buf, int i) {
		Actor2.dirty = true;
	}

	/**
	 * Finds the first ground item on the tile matching both z and id and updates it. Slot, bit and
	 * hash values of -1 leave that part unchanged, and out-of-range slot or bit indexes are
	 * ignored. The argument check must be below 7.
	 */
	static void updateObjectAt(CurveHelper scene, int plane, int x, int y, int z, int id, short slotValue, int slot, short bitValue, int bitIndex, int hash, byte check) {
		try {
			// Ground items are kept per plane, x and y; a tile without a queue is left alone and
			// gets no redraw.
			LinkedQueue linkedQueue = scene.groundItems[plane][x][y];
			if (linkedQueue != null) {
				if (check >= 7) {
					throw new IllegalStateException();
				}
				for (GroundItem groundItem = (GroundItem) linkedQueue.head(); groundItem != null; groundItem = (GroundItem) LinkedQueue.nextNode(linkedQueue)) {
					if (check >= 7) {
						throw new IllegalStateException();
					}
					// A match needs both the decoded item index equal to z and the decoded count
					// index equal to id; only the first match is changed, since the break ends the
					// scan.
					if (500879017 * groundItem.itemIndex == z) {
						if (check >= 7) {
							return;
						}
						if (id == -1736653849 * groundItem.countIndex) {
							if (check >= 7) {
								return;
							}
							ModelKey modelKey = groundItem.getModelKey(853948365);
							if (modelKey == null) {
								if (check >= 7) {
									throw new IllegalStateException();
								}
								// When the item has no key, a new one is built from z so the
								// update can still be applied.
								modelKey = new ModelKey(z);
							}
							// Slots are written only when ModelKey.check passes and slot is in
							// range; a slot of -1 leaves them unchanged.
							if (ModelKey.check(modelKey, (byte) -1)) {
								if (check >= 7) {
									throw new IllegalStateException();
								}
								if (slot > -1 && slot < modelKey.slots.length) {
									modelKey.slots[slot] = slotValue;
								}
							}
							// Bits follow the same rule: hasBits must pass and bitIndex must lie
							// in 0 to bits.length - 1.
							if (modelKey.hasBits((byte) 53)) {
								if (check >= 7) {
									throw new IllegalStateException();
								}
								if (bitIndex > -1) {
									if (check >= 7) {
										throw new IllegalStateException();
									}
									if (bitIndex < modelKey.bits.length) {
										if (check >= 7) {
											return;
										}
										modelKey.bits[bitIndex] = bitValue;
									}
								}
							}
							// A hash of -1 or below leaves both hash and cache as they are; any
							// other value is stored encoded and cache is set to null.
							if (hash > -1) {
								if (check >= 7) {
									throw new IllegalStateException();
								}
								modelKey.hash = hash * 1659238233;
								modelKey.cache = null;
							}
							// The key is stored back on the item even when nothing in it changed,
							// which also attaches a key built above.
							GroundItem.setModelKeyStatic(groundItem, modelKey, -2091273894);
							break;
						}
					}
				}
				// The tile's draw call is queued whether or not a matching item was found.
				Opcode2.queueDrawCall(plane, x, y, 1192229927);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.dy(" + ')');
		}
	}

	/**
	 * Applies each queued mode change once, after all update blocks are read, so a 0x8000 block in
	 * the same packet takes effect. The argument check must be 1217613053.
	 */
	void removeAddedPlayers(int check) {
		try {
			for (int i2 = 0; i2 < this.activeCount * -273927123; i2++) {
				if (check != 1217613053) {
					throw new IllegalStateException();
				}
				int index = this.activeIndices[i2];
				// Only active slots are flushed; a change queued on a slot that left the active
				// list stays queued until a later flush finds it active again.
				if (this.hasPendingUpdate[index]) {
					if (check != 1217613053) {
						return;
					}
					this.players[index].applyMode(this.pendingModels[index], (byte) 76);
					// The flag is cleared after applying, so each queued change is applied once.
					this.hasPendingUpdate[index] = false;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.al(" + ')');
		}
	}

	/**
	 * Static copy of readPlayerSync's layout and effects, working on the given manager's tables.
	 */
	public static void refreshAllViewers(PlayerManager playerManager, PacketBuffer2 buf, int i) {
		if (playerManager == null) {
			playerManager.readPlayerSyncAlt(buf, i);
		}
		boolean pending = buf.readBits(1, -106081977) == 1;
		if (pending) {
			playerManager.pendingIndices[(playerManager.pendingCount -= 1004737463) * -910506503 - 1] = i;
		}
		int type = buf.readBits(2, -106081977);
		PlayerList player = playerManager.players[i];
		if (type == 0) {
			if (pending) {
				playerManager.hasPendingUpdate[i] = false;
				return;
			}
			if (750844961 * client.localPlayerIndex == i) {
				throw new RuntimeException();
			}
			PlayerList.refreshIndex(player, -1152427193);
			if (buf.readBits(1, -106081977) != 0) {
				playerManager.readPlayerMask(buf, i, (byte) 19);
			}
			playerManager.addedIndices[(playerManager.addedCount += 727166919) * 450716151 - 1] = i;
			return;
		}
		if (type == 1) {
			int direction = buf.readBits(3, -106081977);
			Coordinate coordinate = player.position;
			if (direction == 0) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY -= -1225554487;
			} else if (1 == direction) {
				coordinate.sceneY -= -1225554487;
			} else if (direction == 2) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY -= -1225554487;
			} else if (3 == direction) {
				coordinate.sceneX -= -1810751103;
			} else if (4 == direction) {
				coordinate.sceneX -= 1810751103;
			} else if (direction == 5) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY -= 1225554487;
			} else if (6 == direction) {
				coordinate.sceneY -= 1225554487;
			} else if (7 == direction) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY -= 1225554487;
			}
			playerManager.hasPendingUpdate[i] = true;
			playerManager.pendingModels[i] = player.mode;
			return;
		}
		if (type == 2) {
			int direction = buf.readBits(4, -106081977);
			Coordinate coordinate = player.position;
			if (0 == direction) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY -= 1843858322;
			} else if (1 == direction) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY -= 1843858322;
			} else if (direction == 2) {
				coordinate.sceneY -= 1843858322;
			} else if (direction == 3) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY -= 1843858322;
			} else if (direction == 4) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY -= 1843858322;
			} else if (direction == 5) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY -= -1225554487;
			} else if (direction == 6) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY -= -1225554487;
			} else if (7 == direction) {
				coordinate.sceneX -= 673465090;
			} else if (direction == 8) {
				coordinate.sceneX += 673465090;
			} else if (direction == 9) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY -= 1225554487;
			} else if (direction == 10) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY -= 1225554487;
			} else if (direction == 11) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY += 1843858322;
			} else if (12 == direction) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY += 1843858322;
			} else if (direction == 13) {
				coordinate.sceneY += 1843858322;
			} else if (direction == 14) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY += 1843858322;
			} else if (15 == direction) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY += 1843858322;
			}
			playerManager.hasPendingUpdate[i] = true;
			playerManager.pendingModels[i] = player.mode;
			return;
		}
		if (0 == buf.readBits(1, -106081977)) {
			int delta = buf.readBits(12, -106081977);
			int deltaPlane = delta >> 10;
			int deltaX = delta >> 5 & 0x1f;
			if (deltaX > 15) {
				deltaX -= 32;
			}
			int deltaY = delta & 0x1f;
			if (deltaY > 15) {
				deltaY -= 32;
			}
			Coordinate coordinate = player.position;
			coordinate.plane = 615342573 * (byte) (coordinate.plane * 1846813669 + deltaPlane & 3);
			coordinate.sceneX += deltaX * -1810751103;
			coordinate.sceneY += deltaY * -1225554487;
			playerManager.hasPendingUpdate[i] = true;
			playerManager.pendingModels[i] = player.mode;
			return;
		}
		int packed = buf.readBits(30, -106081977);
		int deltaPlane = Coordinate.unpackPlane(packed, 680113809);
		int deltaX = Coordinate.xOfIndexed(packed, 2054832409);
		int deltaY = Coordinate.unpackYChecked(packed, 277297510);
		Coordinate coordinate = player.position;
		coordinate.plane = (byte) (deltaPlane + 1846813669 * coordinate.plane & 3) * 615342573;
		coordinate.sceneX = -1810751103 * (deltaX + coordinate.sceneX * -621797759 & 0x3fff);
		coordinate.sceneY = -1225554487 * (coordinate.sceneY * 1479124089 + deltaY & 0x3fff);
		playerManager.hasPendingUpdate[i] = true;
		playerManager.pendingModels[i] = player.mode;
	}

	final void readPlayers(PacketBuffer2 buf, int i, byte check) {
		// dirty is set before parsing and cleared only by notifyAllPlayers at the end, so it stays
		// set if the parse throws or the byte count does not match.
		markNeedsRedraw(buf, i);
		try {
			// The decoded start offset lets the method check that the whole section was consumed,
			// no more and no less.
			int start = buf.offset * -661977895;
			this.pendingCount = 0;
			readPlayerUpdates(buf, (byte) -1);
			updateAddedPlayers((byte) 48);
			updateAllViewers(1266968455);
			readBlocks(buf, -1676625560);
			removeAddedPlayers(1217613053);
			// With a check of 1 or below the mismatch throws an IllegalStateException instead of
			// the message with both counts.
			if (buf.offset * -661977895 - start != i) {
				if (check <= 1) {
					throw new IllegalStateException();
				}
				throw new RuntimeException(-661977895 * buf.offset - start + " " + i);
			}
			// Actors are refreshed only after the counts agree.
			notifyAllPlayers(buf, i);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.az(" + ')');
		}
	}

	/**
	 * Same work as clearPlayers: actors of dropped slots are removed and recycled in every scene,
	 * then the slot is cleared.
	 */
	void clearAddedPlayers() {
		for (int i = 0; i < 450716151 * this.addedCount; i++) {
			int index = this.addedIndices[i];
			PlayerList player = this.players[index];
			for (CurveHelper scene : (Iterable<CurveHelper>) client.worldViews) {
				Actor actor = (Actor) scene.actors.get(index);
				if (actor != null) {
					player.removePlayer(actor, -1878357570);
					actor.recycle();
				}
			}
			player.clearPlayers(-1789026075);
		}
	}

	/**
	 * The four-pass update read of readPlayerUpdates without check tests or exception wrapping;
	 * readPlayerSync, readPlayerMask and readSkipCount are called with check values that pass
	 * their guards.
	 */
	void readPlayerUpdatesAlt(PacketBuffer2 buf) {
		this.addedCount = 0;
		int skip = 0;
		buf.beginBitAccess(-2097965206);
		for (int i = 0; i < -273927123 * this.activeCount; i++) {
			int index = this.activeIndices[i];
			if ((this.players[index].flag & 1) == 0) {
				if (skip > 0) {
					skip--;
					this.players[index].flag |= 2;
				} else if (0 == buf.readBits(1, -106081977)) {
					skip = readSkipCount(this, buf, 1770819933);
					this.players[index].flag |= 2;
				} else {
					readPlayerSync(buf, index, (byte) 65);
				}
			}
		}
		buf.alignToByte(-582404284);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.beginBitAccess(-259252045);
		for (int i = 0; i < this.activeCount * -273927123; i++) {
			int index = this.activeIndices[i];
			if (0 != (this.players[index].flag & 1)) {
				if (skip > 0) {
					skip--;
					this.players[index].flag |= 2;
				} else if (buf.readBits(1, -106081977) == 0) {
					skip = readSkipCount(this, buf, 701584633);
					this.players[index].flag |= 2;
				} else {
					readPlayerSync(buf, index, (byte) -30);
				}
			}
		}
		buf.alignToByte(-2043446941);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.beginBitAccess(-2134816069);
		for (int i = 0; i < 1540972327 * this.inactiveCount; i++) {
			int index = this.inactiveIndices[i];
			if ((this.players[index].flag & 1) != 0) {
				if (skip > 0) {
					skip--;
					this.players[index].flag |= 2;
				} else if (buf.readBits(1, -106081977) == 0) {
					skip = readSkipCount(this, buf, 901029536);
					this.players[index].flag |= 2;
				} else if (readPlayerMask(buf, index, (byte) 81)) {
					this.players[index].flag |= 2;
				}
			}
		}
		buf.alignToByte(-249702873);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.beginBitAccess(1188762499);
		for (int i = 0; i < this.inactiveCount * 1540972327; i++) {
			int index = this.inactiveIndices[i];
			if (0 == (this.players[index].flag & 1)) {
				if (skip > 0) {
					skip--;
					this.players[index].flag |= 2;
				} else if (buf.readBits(1, -106081977) == 0) {
					skip = readSkipCount(this, buf, -160690296);
					this.players[index].flag |= 2;
				} else if (readPlayerMask(buf, index, (byte) 39)) {
					this.players[index].flag |= 2;
				}
			}
		}
		buf.alignToByte(-1984317787);
		if (0 != skip) {
			throw new RuntimeException();
		}
		// The flags are shifted and both lists rebuilt from slot 1 upward, exactly as at the end
		// of readPlayerUpdates.
		this.activeCount = 0;
		this.inactiveCount = 0;
		for (int i = 1; i < CurveHelper.MAX_PLAYERS; i++) {
			this.players[i].flag >>= 1;
			if (this.players[i].isActive(461887062)) {
				this.activeIndices[(this.activeCount -= 9684059) * -273927123 - 1] = i;
			} else {
				this.inactiveIndices[(this.inactiveCount -= 260300649) * 1540972327 - 1] = i;
			}
		}
	}

	/**
	 * Static copy of the four-pass update read, with the same pass order, skip rules and list
	 * rebuild as readPlayerUpdates.
	 */
	public static void readPlayerUpdatesStatic(PlayerManager playerManager, PacketBuffer2 buf) {
		if (playerManager == null) {
			playerManager.initLocalPlayer(buf);
		}
		playerManager.addedCount = 0;
		int skip = 0;
		buf.beginBitAccess(836096032);
		for (int i = 0; i < -273927123 * playerManager.activeCount; i++) {
			int index = playerManager.activeIndices[i];
			if ((playerManager.players[index].flag & 1) == 0) {
				if (skip > 0) {
					skip--;
					playerManager.players[index].flag |= 2;
				} else if (0 == buf.readBits(1, -106081977)) {
					skip = readSkipCount(playerManager, buf, 1896914067);
					playerManager.players[index].flag |= 2;
				} else {
					playerManager.readPlayerSync(buf, index, (byte) -1);
				}
			}
		}
		buf.alignToByte(-1118488724);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.beginBitAccess(502767353);
		for (int i = 0; i < playerManager.activeCount * -273927123; i++) {
			int index = playerManager.activeIndices[i];
			if (0 != (playerManager.players[index].flag & 1)) {
				if (skip > 0) {
					skip--;
					playerManager.players[index].flag |= 2;
				} else if (buf.readBits(1, -106081977) == 0) {
					skip = readSkipCount(playerManager, buf, -352563614);
					playerManager.players[index].flag |= 2;
				} else {
					playerManager.readPlayerSync(buf, index, (byte) 16);
				}
			}
		}
		buf.alignToByte(-1487355310);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.beginBitAccess(740331866);
		for (int i = 0; i < 1540972327 * playerManager.inactiveCount; i++) {
			int index = playerManager.inactiveIndices[i];
			if ((playerManager.players[index].flag & 1) != 0) {
				if (skip > 0) {
					skip--;
					playerManager.players[index].flag |= 2;
				} else if (buf.readBits(1, -106081977) == 0) {
					skip = readSkipCount(playerManager, buf, 1691837623);
					playerManager.players[index].flag |= 2;
				} else if (playerManager.readPlayerMask(buf, index, (byte) 96)) {
					playerManager.players[index].flag |= 2;
				}
			}
		}
		buf.alignToByte(639822474);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.beginBitAccess(-1624596660);
		for (int i = 0; i < playerManager.inactiveCount * 1540972327; i++) {
			int index = playerManager.inactiveIndices[i];
			if (0 == (playerManager.players[index].flag & 1)) {
				if (skip > 0) {
					skip--;
					playerManager.players[index].flag |= 2;
				} else if (buf.readBits(1, -106081977) == 0) {
					skip = readSkipCount(playerManager, buf, -271097813);
					playerManager.players[index].flag |= 2;
				} else if (playerManager.readPlayerMask(buf, index, (byte) -63)) {
					playerManager.players[index].flag |= 2;
				}
			}
		}
		buf.alignToByte(521791823);
		if (0 != skip) {
			throw new RuntimeException();
		}
		playerManager.activeCount = 0;
		playerManager.inactiveCount = 0;
		for (int i = 1; i < CurveHelper.MAX_PLAYERS; i++) {
			playerManager.players[i].flag >>= 1;
			if (playerManager.players[i].isActive(786239521)) {
				playerManager.activeIndices[(playerManager.activeCount -= 9684059) * -273927123 - 1] = i;
			} else {
				playerManager.inactiveIndices[(playerManager.inactiveCount -= 260300649) * 1540972327 - 1] = i;
			}
		}
	}

	/**
	 * Another copy of the four-pass update read; any change to the pass layout has to match
	 * readPlayerUpdates to stay in step with the same packet.
	 */
	void readPlayerUpdatesAlt2(PacketBuffer2 buf) {
		this.addedCount = 0;
		int skip = 0;
		buf.beginBitAccess(895686739);
		for (int i = 0; i < -273927123 * this.activeCount; i++) {
			int index = this.activeIndices[i];
			if ((this.players[index].flag & 1) == 0) {
				if (skip > 0) {
					skip--;
					this.players[index].flag |= 2;
				} else if (0 == buf.readBits(1, -106081977)) {
					skip = readSkipCount(this, buf, -426564967);
					this.players[index].flag |= 2;
				} else {
					readPlayerSync(buf, index, (byte) -34);
				}
			}
		}
		buf.alignToByte(1671762047);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.beginBitAccess(-1634664914);
		for (int i = 0; i < this.activeCount * -273927123; i++) {
			int index = this.activeIndices[i];
			if (0 != (this.players[index].flag & 1)) {
				if (skip > 0) {
					skip--;
					this.players[index].flag |= 2;
				} else if (buf.readBits(1, -106081977) == 0) {
					skip = readSkipCount(this, buf, 1442253107);
					this.players[index].flag |= 2;
				} else {
					readPlayerSync(buf, index, (byte) -61);
				}
			}
		}
		buf.alignToByte(519795553);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.beginBitAccess(-2049525542);
		for (int i = 0; i < 1540972327 * this.inactiveCount; i++) {
			int index = this.inactiveIndices[i];
			if ((this.players[index].flag & 1) != 0) {
				if (skip > 0) {
					skip--;
					this.players[index].flag |= 2;
				} else if (buf.readBits(1, -106081977) == 0) {
					skip = readSkipCount(this, buf, -626022447);
					this.players[index].flag |= 2;
				} else if (readPlayerMask(buf, index, (byte) 38)) {
					this.players[index].flag |= 2;
				}
			}
		}
		buf.alignToByte(-1099543678);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.beginBitAccess(-758833977);
		for (int i = 0; i < this.inactiveCount * 1540972327; i++) {
			int index = this.inactiveIndices[i];
			if (0 == (this.players[index].flag & 1)) {
				if (skip > 0) {
					skip--;
					this.players[index].flag |= 2;
				} else if (buf.readBits(1, -106081977) == 0) {
					skip = readSkipCount(this, buf, 276873181);
					this.players[index].flag |= 2;
				} else if (readPlayerMask(buf, index, (byte) 50)) {
					this.players[index].flag |= 2;
				}
			}
		}
		buf.alignToByte(-1827357665);
		if (0 != skip) {
			throw new RuntimeException();
		}
		this.activeCount = 0;
		this.inactiveCount = 0;
		for (int i = 1; i < CurveHelper.MAX_PLAYERS; i++) {
			this.players[i].flag >>= 1;
			if (this.players[i].isActive(467706174)) {
				this.activeIndices[(this.activeCount -= 9684059) * -273927123 - 1] = i;
			} else {
				this.inactiveIndices[(this.inactiveCount -= 260300649) * 1540972327 - 1] = i;
			}
		}
	}

	/**
	 * The pipeline of readPlayers without the dirty flag, the actor refresh or the exception
	 * wrapping.
	 */
	final void readPlayersAlt(PacketBuffer2 buf, int i) {
		int start = buf.offset * -661977895;
		this.pendingCount = 0;
		readPlayerUpdates(buf, (byte) -38);
		updateAddedPlayers((byte) 101);
		updateAllViewers(-1430480506);
		readBlocks(buf, -1997951482);
		removeAddedPlayers(1217613053);
		if (buf.offset * -661977895 - start != i) {
			throw new RuntimeException(-661977895 * buf.offset - start + " " + i);
		}
	}

	/**
	 * readPlayerMask's layout without check tests; a nested region update is still read through
	 * readPlayerMask.
	 */
	boolean readPlayerMaskAlt(PacketBuffer2 buf, int id) {
		PlayerList player = this.players[id];
		int type = buf.readBits(2, -106081977);
		if (type == 0) {
			if (buf.readBits(1, -106081977) != 0) {
				readPlayerMask(buf, id, (byte) 14);
			}
			int localX = buf.readBits(13, -106081977);
			int localY = buf.readBits(13, -106081977);
			if ((buf.readBits(1, -106081977) == 1 ? 1 : 0) != 0) {
				this.pendingIndices[(this.pendingCount -= 1004737463) * -910506503 - 1] = id;
			}
			if (player.isActive(1646902685)) {
				throw new RuntimeException();
			}
			player.setPosition(localX, localY, 1849567894);
			this.hasPendingUpdate[id] = false;
			return true;
		}
		if (1 == type) {
			int deltaPlane = buf.readBits(2, -106081977);
			int packed = -104994775 * player.cursor;
			int plane = Coordinate.unpackPlane(packed, 680113809) + deltaPlane & 3;
			PlayerList.setLevelStatic(player, plane, (byte) 45);
			player.cursor = 1483486233 * ((plane << 28) + (packed & 0xfffffff));
			return false;
		}
		if (2 == type) {
			int bits = buf.readBits(5, -106081977);
			int deltaPlane = bits >> 3;
			int direction = bits & 7;
			int packed = player.cursor * -104994775;
			int plane = Coordinate.unpackPlane(packed, 680113809) + deltaPlane & 3;
			int regionX = packed >> 14 & 0xff;
			int regionY = packed & 0xff;
			if (0 == direction) {
				regionX--;
				regionY--;
			}
			if (direction == 1) {
				regionY--;
			}
			if (direction == 2) {
				regionX++;
				regionY--;
			}
			if (3 == direction) {
				regionX--;
			}
			if (direction == 4) {
				regionX++;
			}
			if (5 == direction) {
				regionX--;
				regionY++;
			}
			if (6 == direction) {
				regionY++;
			}
			if (7 == direction) {
				regionX++;
				regionY++;
			}
			PlayerList.setLevelStatic(player, plane, (byte) 45);
			player.cursor = Coordinate.pack(plane, regionX, regionY, -751061436) * 1483486233;
			return false;
		}
		int bits = buf.readBits(18, -106081977);
		int deltaPlane = bits >> 16;
		int deltaX = bits >> 8 & 0xff;
		int deltaY = bits & 0xff;
		int packed = player.cursor * -104994775;
		PlayerList.setLevelStatic(player, Coordinate.unpackPlane(packed, 680113809) + deltaPlane & 3, (byte) 45);
		int regionX = Coordinate.xOfIndexed(packed, -684653224) + deltaX & 0xff;
		int regionY = Coordinate.unpackYChecked(packed, -837474970) + deltaY & 0xff;
		player.cursor = Coordinate.pack(player.getLevel(740887796), regionX, regionY, -1959918400) * 1483486233;
		return false;
	}

	/**
	 * Same layout as readPlayerMaskAlt: type 0 places the slot in view and returns true, types 1
	 * to 3 change its encoded cursor and return false.
	 */
	boolean readPlayerMaskAlt2(PacketBuffer2 buf, int id) {
		PlayerList player = this.players[id];
		int type = buf.readBits(2, -106081977);
		if (type == 0) {
			if (buf.readBits(1, -106081977) != 0) {
				readPlayerMask(buf, id, (byte) 87);
			}
			int localX = buf.readBits(13, -106081977);
			int localY = buf.readBits(13, -106081977);
			if ((buf.readBits(1, -106081977) == 1 ? 1 : 0) != 0) {
				this.pendingIndices[(this.pendingCount -= 1004737463) * -910506503 - 1] = id;
			}
			if (player.isActive(-475022545)) {
				throw new RuntimeException();
			}
			player.setPosition(localX, localY, 155167432);
			this.hasPendingUpdate[id] = false;
			return true;
		}
		if (1 == type) {
			int deltaPlane = buf.readBits(2, -106081977);
			int packed = -104994775 * player.cursor;
			int plane = Coordinate.unpackPlane(packed, 680113809) + deltaPlane & 3;
			PlayerList.setLevelStatic(player, plane, (byte) 45);
			player.cursor = 1483486233 * ((plane << 28) + (packed & 0xfffffff));
			return false;
		}
		if (2 == type) {
			int bits = buf.readBits(5, -106081977);
			int deltaPlane = bits >> 3;
			int direction = bits & 7;
			int packed = player.cursor * -104994775;
			int plane = Coordinate.unpackPlane(packed, 680113809) + deltaPlane & 3;
			int regionX = packed >> 14 & 0xff;
			int regionY = packed & 0xff;
			if (0 == direction) {
				regionX--;
				regionY--;
			}
			if (direction == 1) {
				regionY--;
			}
			if (direction == 2) {
				regionX++;
				regionY--;
			}
			if (3 == direction) {
				regionX--;
			}
			if (direction == 4) {
				regionX++;
			}
			if (5 == direction) {
				regionX--;
				regionY++;
			}
			if (6 == direction) {
				regionY++;
			}
			if (7 == direction) {
				regionX++;
				regionY++;
			}
			PlayerList.setLevelStatic(player, plane, (byte) 45);
			player.cursor = Coordinate.pack(plane, regionX, regionY, 1132560375) * 1483486233;
			return false;
		}
		int bits = buf.readBits(18, -106081977);
		int deltaPlane = bits >> 16;
		int deltaX = bits >> 8 & 0xff;
		int deltaY = bits & 0xff;
		int packed = player.cursor * -104994775;
		PlayerList.setLevelStatic(player, Coordinate.unpackPlane(packed, 680113809) + deltaPlane & 3, (byte) 45);
		int regionX = Coordinate.xOfIndexed(packed, 963751516) + deltaX & 0xff;
		int regionY = Coordinate.unpackYChecked(packed, -1569615600) + deltaY & 0xff;
		player.cursor = Coordinate.pack(player.getLevel(-524841822), regionX, regionY, -557250635) * 1483486233;
		return false;
	}

	/**
	 * One more copy of the four-pass update read, with the same skip-run rule: a run left over at
	 * the end of a pass throws.
	 */
	void readPlayerUpdatesAlt3(PacketBuffer2 buf) {
		this.addedCount = 0;
		int skip = 0;
		buf.beginBitAccess(-1314493947);
		for (int i = 0; i < -273927123 * this.activeCount; i++) {
			int index = this.activeIndices[i];
			if ((this.players[index].flag & 1) == 0) {
				if (skip > 0) {
					skip--;
					this.players[index].flag |= 2;
				} else if (0 == buf.readBits(1, -106081977)) {
					skip = readSkipCount(this, buf, 2023356513);
					this.players[index].flag |= 2;
				} else {
					readPlayerSync(buf, index, (byte) -45);
				}
			}
		}
		buf.alignToByte(-1563528929);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.beginBitAccess(-2050731280);
		for (int i = 0; i < this.activeCount * -273927123; i++) {
			int index = this.activeIndices[i];
			if (0 != (this.players[index].flag & 1)) {
				if (skip > 0) {
					skip--;
					this.players[index].flag |= 2;
				} else if (buf.readBits(1, -106081977) == 0) {
					skip = readSkipCount(this, buf, 1667595136);
					this.players[index].flag |= 2;
				} else {
					readPlayerSync(buf, index, (byte) -31);
				}
			}
		}
		buf.alignToByte(1050125400);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.beginBitAccess(-40678327);
		for (int i = 0; i < 1540972327 * this.inactiveCount; i++) {
			int index = this.inactiveIndices[i];
			if ((this.players[index].flag & 1) != 0) {
				if (skip > 0) {
					skip--;
					this.players[index].flag |= 2;
				} else if (buf.readBits(1, -106081977) == 0) {
					skip = readSkipCount(this, buf, 103524476);
					this.players[index].flag |= 2;
				} else if (readPlayerMask(buf, index, (byte) 65)) {
					this.players[index].flag |= 2;
				}
			}
		}
		buf.alignToByte(271331872);
		if (skip != 0) {
			throw new RuntimeException();
		}
		buf.beginBitAccess(508003816);
		for (int i = 0; i < this.inactiveCount * 1540972327; i++) {
			int index = this.inactiveIndices[i];
			if (0 == (this.players[index].flag & 1)) {
				if (skip > 0) {
					skip--;
					this.players[index].flag |= 2;
				} else if (buf.readBits(1, -106081977) == 0) {
					skip = readSkipCount(this, buf, 1923886505);
					this.players[index].flag |= 2;
				} else if (readPlayerMask(buf, index, (byte) -17)) {
					this.players[index].flag |= 2;
				}
			}
		}
		buf.alignToByte(-1734829887);
		if (0 != skip) {
			throw new RuntimeException();
		}
		this.activeCount = 0;
		this.inactiveCount = 0;
		for (int i = 1; i < CurveHelper.MAX_PLAYERS; i++) {
			this.players[i].flag >>= 1;
			if (this.players[i].isActive(489552778)) {
				this.activeIndices[(this.activeCount -= 9684059) * -273927123 - 1] = i;
			} else {
				this.inactiveIndices[(this.inactiveCount -= 260300649) * 1540972327 - 1] = i;
			}
		}
	}

	/**
	 * Same work as clearPlayers, without a check argument.
	 */
	void clearAddedPlayersAlt() {
		for (int i = 0; i < 450716151 * this.addedCount; i++) {
			int index = this.addedIndices[i];
			PlayerList player = this.players[index];
			for (CurveHelper scene : (Iterable<CurveHelper>) client.worldViews) {
				Actor actor = (Actor) scene.actors.get(index);
				if (actor != null) {
					player.removePlayer(actor, 1271443610);
					actor.recycle();
				}
			}
			player.clearPlayers(-1931965696);
		}
	}

	/**
	 * Same as updateAllViewers without the check argument; every scene is handled.
	 */
	void updateAllViewersAlt() {
		client.activeSceneId = 0;
		for (CurveHelper scene : (Iterable<CurveHelper>) client.worldViews) {
			updateViewerPlayers(scene, -579489706);
		}
	}

	/**
	 * Compact form of updateViewerPlayers without check tests: the same strict bounds, the same
	 * activeSceneId rule, and creation or removal of this scene's actor.
	 */
	void updateViewerPlayersAlt(CurveHelper scene) {
		for (int i = 0; i < this.activeCount * -273927123; i++) {
			int index = this.activeIndices[i];
			PlayerList player = this.players[index];
			Coordinate coordinate = player.position;
			Actor actor = (Actor) scene.actors.get(index);
			// Strict on all four sides, as in updateViewerPlayers: a tile on the base line or at
			// base plus size is outside.
			boolean inside = coordinate.sceneX * -621797759 > scene.baseX * -106081977 && coordinate.sceneY * 1479124089 > scene.baseY * -1497807591
					&& coordinate.sceneX * -621797759 < -106081977 * scene.baseX + -1334495393 * scene.sizeX
					&& coordinate.sceneY * 1479124089 < -1497807591 * scene.baseY + 930798681 * scene.sizeY;
			if (client.localPlayerIndex * 750844961 == index && inside && 0 != scene.id * 1674941469) {
				client.activeSceneId = -1784608945 * scene.id;
			}
			// Inside with an actor, and outside without one, change nothing.
			if (inside && actor == null) {
				Actor createPlayer = player.createPlayer(index, scene, (byte) 0);
				PlayerList.addStatic(player, createPlayer, -1226907778);
				ActorList.add(scene.actors, createPlayer, index);
			} else if (!inside && null != actor) {
				player.removePlayer(actor, 203874006);
				actor.recycle();
			}
		}
	}

	/**
	 * Another compact copy of updateViewerPlayers with identical bounds and effects.
	 */
	void updateViewerPlayersAlt2(CurveHelper scene) {
		for (int i = 0; i < this.activeCount * -273927123; i++) {
			int index = this.activeIndices[i];
			PlayerList player = this.players[index];
			Coordinate coordinate = player.position;
			Actor actor = (Actor) scene.actors.get(index);
			boolean inside = coordinate.sceneX * -621797759 > scene.baseX * -106081977 && coordinate.sceneY * 1479124089 > scene.baseY * -1497807591
					&& coordinate.sceneX * -621797759 < -106081977 * scene.baseX + -1334495393 * scene.sizeX
					&& coordinate.sceneY * 1479124089 < -1497807591 * scene.baseY + 930798681 * scene.sizeY;
			if (client.localPlayerIndex * 750844961 == index && (inside && 0 != scene.id * 1674941469)) {
				client.activeSceneId = -1784608945 * scene.id;
			}
			if (inside && actor == null) {
				Actor createPlayer = player.createPlayer(index, scene, (byte) 0);
				PlayerList.addStatic(player, createPlayer, -602451377);
				ActorList.add(scene.actors, createPlayer, index);
			} else if (!inside && null != actor) {
				player.removePlayer(actor, 177458037);
				actor.recycle();
			}
		}
	}

	/**
	 * Detaches an actor from the slot named by its decoded index without posting a despawn event;
	 * a null actor is ignored.
	 */
	void removeActorFromSlot(Actor actor) {
		if (actor != null) {
			this.players[-1857618981 * actor.index].removePlayer(actor, 80733994);
		}
	}

	/**
	 * Same flush as removeAddedPlayers without the check argument: queued modes are applied to
	 * active slots and the flags cleared.
	 */
	void flushPendingBlocksAlt() {
		for (int i = 0; i < this.activeCount * -273927123; i++) {
			int index = this.activeIndices[i];
			if (this.hasPendingUpdate[index]) {
				this.players[index].applyMode(this.pendingModels[index], (byte) 40);
				this.hasPendingUpdate[index] = false;
			}
		}
	}

	/**
	 * Same flush as removeAddedPlayers without the check argument.
	 */
	void flushPendingBlocksAlt2() {
		for (int i = 0; i < this.activeCount * -273927123; i++) {
			int index = this.activeIndices[i];
			if (this.hasPendingUpdate[index]) {
				this.players[index].applyMode(this.pendingModels[index], (byte) -5);
				this.hasPendingUpdate[index] = false;
			}
		}
	}

	/**
	 * Same flush as removeAddedPlayers without the check argument.
	 */
	void flushPendingBlocksAlt3() {
		for (int i = 0; i < this.activeCount * -273927123; i++) {
			int index = this.activeIndices[i];
			if (this.hasPendingUpdate[index]) {
				this.players[index].applyMode(this.pendingModels[index], (byte) -50);
				this.hasPendingUpdate[index] = false;
			}
		}
	}

	/**
	 * Position of slot i in the active list, or -1. The argument check must be 1464483175.
	 */
	public static int findPlayerIndex(PlayerManager playerManager, int i, int check) {
		if (playerManager == null) {
			playerManager.findInRemoved(i, i);
		}
		try {
			// A linear scan of the active list, so the cost grows with the number of slots in
			// view.
			for (int i3 = 0; i3 < playerManager.activeCount * -273927123; i3++) {
				if (check != 1464483175) {
					throw new IllegalStateException();
				}
				if (i == playerManager.activeIndices[i3]) {
					if (check != 1464483175) {
						throw new IllegalStateException();
					}
					return i3;
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.aa(" + ')');
		}
	}

	/**
	 * Another block reader with the layout and order of readBlockMask and no check tests; 0x10000
	 * entries pass their id, height and the two 16-bit halves to drawAllStatic.
	 */
	void readPlayerBlocksAlt(PacketBuffer2 buf, int id, int mask) {
		PlayerList player = this.players[id];
		int sentinel = Integer.MAX_VALUE;
		if ((mask & 0x20000) != 0) {
			int count = buf.readShortAlt(-1886740181);
			if (count > 0) {
				for (int i3 = 0; i3 < count; i3++) {
					int type = buf.readSmartU((byte) -59);
					int value = buf.readSmartU((byte) 25);
					if (value != 32767) {
						int delay = buf.readSmartU((byte) 45);
						int current = buf.readUByte((byte) -88);
						PlayerList.drawFrame(player, type, value, delay, current, value > 0 ? buf.readUByteNeg6(1898450231) : current, -714844734);
					} else {
						PlayerList.drawPlayerGroup(player, type, 201272883);
					}
				}
			}
		}
		if (0 != (mask & 0x100)) {
			int effects = ByteBuffer.readShortLE(buf, (byte) 1);
			int level = effects >> 8;
			int extraLength = level >= 13 && level <= 20 ? level - 12 : 0;
			Tier chatType = (Tier) StatusCode.findByCode(ScanMode.listAll((byte) 8), buf.readUByteNeg6(1898450231), 749455446);
			boolean autoChat = buf.readUByteNeg6(1898450231) == 1;
			int length = buf.readShortAlt(1856209281);
			this.buffer.offset = 0;
			buf.readBytes(this.buffer.data, 0, length, (byte) 8);
			this.buffer.offset = 0;
			String text = TextMeasurer.toText(StringVarHandler.toSentenceCase(WorldMapObject.readString(this.buffer, (byte) 4), -2014099659));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];
				for (int i5 = 0; i5 < extraLength; i5++) {
					extra[i5] = buf.readByteOffset(-1134409442);
				}
			}
			player.handleMessages(effects, chatType, autoChat, text, extra, (byte) 5);
		}
		if (0 != (mask & 8)) {
			PlayerList.sendPacketStatic(player, buf.readUByteNeg6(1898450231), buf, -1243308823);
		}
		if ((mask & 0x10) != 0) {
			player.sendChat(ByteBuffer.readStringStatic(buf, 1086031367), -1286278843);
		}
		if ((mask & 0x800) != 0) {
			player.mode = (Layer) StatusCode.findByCode(HexCodec.getDirections(-769087485), ByteBuffer.readByteNegStatic(buf, -1843574869), -526466612);
			if (Integer.MAX_VALUE == sentinel) {
				this.pendingModels[id] = player.mode;
			}
		}
		if ((mask & 0x10000) != 0) {
			int count = buf.readUByte((byte) -87);
			for (int i3 = 0; i3 < count; i3++) {
				int spotId = buf.readShortAlt(-209724113);
				int height = buf.readShortNeg2((byte) 80);
				int packed = buf.readIntMixed3((byte) 6);
				PlayerList.drawAllStatic(player, spotId, height, packed >> 16, packed & 0xffff, -1840383453);
			}
		}
		if ((mask & 0x8000) != 0) {
			byte modeId = buf.readByteRaw(-23463823);
			if (modeId == Byte.MAX_VALUE) {
				this.pendingModels[id] = Layer.MINUS_ONE;
			} else {
				this.pendingModels[id] = (Layer) StatusCode.findByCode(HexCodec.getDirections(-549387871), modeId, 1669376429);
			}
		}
		if ((mask & 0x1000) != 0) {
			player.setColors(client.cycle * -1675823537 + buf.readShortAlt(-1949524749), -1675823537 * client.cycle + ByteBuffer.readShortLE(buf, (byte) 1),
					ByteBuffer.readByteNegStatic(buf, -2129449402), ByteBuffer.readByteNegStatic(buf, -1528258303), ByteBuffer.readByteNegStatic(buf, -1800096019),
					(byte) buf.readUByte((byte) -40), 1786837581);
		}
		if ((mask & 0x80) != 0) {
			ByteBuffer.readShortLE(buf, (byte) 1);
			buf.readUByteNeg6(1898450231);
			ByteBuffer.readUByteNegStatic(buf, 976110331);
			int length = buf.readUByte((byte) -87);
			this.buffer.offset = 0;
			buf.readBytesReverse2(this.buffer.data, 0, length, -549130521);
			this.buffer.offset = 0;
		}
		if (0 != (mask & 0x400)) {
			for (int i3 = 0; i3 < 3; i3++) {
				this.tempStrings[i3] = ByteBuffer.readStringStatic(buf, -347592161);
			}
			PlayerList.setOptionsStatic(player, this.tempStrings, (byte) -84);
		}
		if ((mask & 0x40000) != 0) {
			int count = buf.readUByteNeg6(1898450231);
			if (count > 0) {
				for (int i3 = 0; i3 < count; i3++) {
					player.addEffect(buf.readSmartU((byte) -18), buf.readSmartU((byte) 33), buf.readSmartU((byte) -81), buf.readSmartU((byte) 64), 1885725842);
				}
			}
		}
		if ((mask & 0x40) != 0) {
			player.moveTo(buf.readShortNeg2((byte) 67), buf.readUByteNeg6(1898450231), (byte) 1);
		}
		if ((mask & 1) != 0) {
			int animation = buf.readShortAlt(-1949524749);
			if (animation == 65535) {
				animation = -1;
			}
			player.applyAnimation(animation, buf.readShortAlt(386240032), (byte) 8);
		}
		if (0 != (mask & 4)) {
			int length = buf.readShortAlt(111276323);
			byte[] data = new byte[length];
			ByteBuffer wrapped = new ByteBuffer(data);
			buf.readBytesMinus(data, 0, length, 1177492401);
			player.setScene(wrapped, (byte) -7);
		}
		if (0 != (mask & 0x20)) {
			player.queueWalk(buf.readShortAlt(-1949524749), 1065271050);
		}
		if ((mask & 0x2000) != 0) {
			PlayerList.setAllStatic(player, buf.readByteRaw(-1032951505), buf.readByteNeg(1410723405), ByteBuffer.readByteNegStatic(buf, -2106261374), buf.readByteOffset(-1134409442),
					buf.readShortNeg2((byte) 26) + -1675823537 * client.cycle, ByteBuffer.readShortLE(buf, (byte) 1) + -1675823537 * client.cycle,
					buf.readShortNeg2((byte) 83), (short) 27335);
			this.hasPendingUpdate[id] = false;
		}
	}

	/**
	 * Same flush as removeAddedPlayers without the check argument.
	 */
	void flushPendingBlocks() {
		for (int i = 0; i < this.activeCount * -273927123; i++) {
			int index = this.activeIndices[i];
			if (this.hasPendingUpdate[index]) {
				this.players[index].applyMode(this.pendingModels[index], (byte) 15);
				this.hasPendingUpdate[index] = false;
			}
		}
	}

	/**
	 * Reads a 2-bit size prefix, then 0, 5, 8 or 11 bits: prefix 1 allows 0 to 31, prefix 2 up to
	 * 255 and prefix 3 up to 2047.
	 */
	public static int readPlayerIndexBits(PlayerManager playerManager, PacketBuffer2 buf) {
		if (playerManager == null) {
			playerManager.clearAddedPlayers();
		}
		int type = buf.readBits(2, -106081977);
		int count;
		if (0 == type) {
			count = 0;
		} else if (1 == type) {
			count = buf.readBits(5, -106081977);
		} else if (type == 2) {
			count = buf.readBits(8, -106081977);
		} else {
			count = buf.readBits(11, -106081977);
		}
		return count;
	}

	/**
	 * Detaches the actor from the slot given by its decoded index, with no despawn event; null is
	 * ignored.
	 */
	void removePlayerFromSlot(Actor actor) {
		if (actor != null) {
			this.players[-1857618981 * actor.index].removePlayer(actor, 590190817);
		}
	}

	/**
	 * Detaches the actor from the slot given by its decoded index, with no despawn event; null is
	 * ignored.
	 */
	void removeFromSlotAlt(Actor actor) {
		if (actor != null) {
			this.players[-1857618981 * actor.index].removePlayer(actor, -180868292);
		}
	}

	// The skip count has a 2-bit size prefix: none, 5, 8 or 11 bits.
	public static int readSkipCount(PlayerManager playerManager, PacketBuffer2 buf, int check) {
		if (playerManager == null) {
			playerManager.readSkipCountAlt(buf, check);
		}
		try {
			// The count covers the eligible players after the current one, not the current one
			// itself. The argument check must be above -756247824 unless the prefix is 3.
			int type = buf.readBits(2, -106081977);
			int count;
			// Example: prefix 2 followed by 8 bits holding 200 skips the current slot and 200 more
			// eligible slots after it.
			if (0 == type) {
				if (check <= -756247824) {
					throw new IllegalStateException();
				}
				count = 0;
			} else if (1 == type) {
				if (check <= -756247824) {
					throw new IllegalStateException();
				}
				count = buf.readBits(5, -106081977);
			} else if (type == 2) {
				if (check <= -756247824) {
					throw new IllegalStateException();
				}
				count = buf.readBits(8, -106081977);
			} else {
				count = buf.readBits(11, -106081977);
			}
			return count;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.ae(" + ')');
		}
	}

	/**
	 * Clears the dirty flag set by markNeedsRedraw and calls refresh on every actor held by every
	 * active slot.
	 */
	public void notifyAllPlayers(PacketBuffer2 buf, int i) {
		Actor2.dirty = false;
		for (int i2 = 0; i2 < this.activeCount * -273927123; i2++) {
			ArrayList actors = this.players[this.activeIndices[i2]].actors;
			for (int i3 = 0; i3 < actors.size(); i3++) {
				((Actor) actors.get(i3)).refresh();
			}
		}
	}

	/**
	 * Detaches the actor from the slot given by its decoded index, with no despawn event; null is
	 * ignored.
	 */
	void removeFromSlotAltTwo(Actor actor) {
		if (actor != null) {
			this.players[-1857618981 * actor.index].removePlayer(actor, 230404865);
		}
	}

	/**
	 * Like resetPlayers, but resets only slots below CurveHelper.MAX_PLAYERS and has no check
	 * argument or exception wrapping.
	 */
	void resetAll() {
		this.activeCount = 0;
		for (int i = 0; i < CurveHelper.MAX_PLAYERS; i++) {
			this.players[i].reset(99451347);
		}
	}

	/**
	 * Static form of updateAllViewers: activeSceneId is cleared and every scene is handled.
	 */
	public static void refreshAllViewersStatic(PlayerManager playerManager) {
		if (playerManager == null) {
			playerManager.flushPendingBlocksAlt2();
			return;
		}
		client.activeSceneId = 0;
		for (CurveHelper scene : (Iterable<CurveHelper>) client.worldViews) {
			playerManager.updateViewerPlayers(scene, -372757021);
		}
	}

	/**
	 * Position of slot i in the active list, or -1 when it is not there.
	 */
	int findActiveIndex(int i) {
		for (int i2 = 0; i2 < this.activeCount * -273927123; i2++) {
			if (i == this.activeIndices[i2]) {
				return i2;
			}
		}
		return -1;
	}

	/**
	 * Position of slot i in the active list, or -1 when it is not there.
	 */
	int findActiveIndexAlt(int i) {
		for (int i2 = 0; i2 < this.activeCount * -273927123; i2++) {
			if (i == this.activeIndices[i2]) {
				return i2;
			}
		}
		return -1;
	}

	/**
	 * Null for negative or too-large indexes. The argument check must not be 2.
	 */
	TileView getPlayerChecked(int i, byte check) {
		try {
			if (i >= 0) {
				if (check == 2) {
					throw new IllegalStateException();
				}
				if (i < this.players.length) {
					return this.players[i];
				}
				if (check == 2) {
					throw new IllegalStateException();
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.ak(" + ')');
		}
	}

	/**
	 * Instance form of readSkipCount with the same prefix sizes and the same check rule.
	 */
	int readSkipCountAlt(PacketBuffer2 buf, int check) {
		try {
			int type = buf.readBits(2, -106081977);
			int count;
			if (0 == type) {
				if (check <= -756247824) {
					throw new IllegalStateException();
				}
				count = 0;
			} else if (1 == type) {
				if (check <= -756247824) {
					throw new IllegalStateException();
				}
				count = buf.readBits(5, -106081977);
			} else if (type == 2) {
				if (check <= -756247824) {
					throw new IllegalStateException();
				}
				count = buf.readBits(8, -106081977);
			} else {
				count = buf.readBits(11, -106081977);
			}
			return count;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.ae(" + ')');
		}
	}

	/**
	 * Static copy of readLocalPlayer's full resync, without the check argument.
	 */
	public static void readLocalPlayerStatic(PlayerManager playerManager, PacketBuffer2 buf) {
		if (playerManager == null) {
			playerManager.initLocalPlayerAlt(buf);
		}
		playerManager.resetPlayers(1664051548);
		buf.beginBitAccess(-901582417);
		int localIndex = client.localPlayerIndex * 750844961;
		PlayerList player = playerManager.players[localIndex];
		int packed = buf.readBits(30, -106081977);
		PlayerList.resetAll(player, -1, (byte) 1);
		player.position.setPacked(packed, 1612377218);
		player.flag = 0;
		playerManager.activeCount = 0;
		playerManager.activeIndices[(playerManager.activeCount -= 9684059) * -273927123 - 1] = localIndex;
		playerManager.inactiveCount = 0;
		for (int i = 1; i < CurveHelper.MAX_PLAYERS; i++) {
			if (i != localIndex) {
				int region = buf.readBits(18, -106081977);
				PlayerList.resetAll(playerManager.players[i], Coordinate.pack(region >> 16, region >> 8 & 0xff, region & 0xff, 296991851), (byte) 1);
				playerManager.inactiveIndices[(playerManager.inactiveCount -= 260300649) * 1540972327 - 1] = i;
			}
		}
		buf.alignToByte(1972545492);
	}

	/**
	 * Like the static removePlayer, but the slot comes from actor.slotIndex and the actor is
	 * detached with removeActorAlt; the despawn event is still posted first, and a null actor
	 * needs check 1610651027.
	 */
	void removePlayerSlot(Actor actor, int check) {
		postPlayerDespawned(actor);
		try {
			if (actor == null) {
				if (check != 1610651027) {
					throw new IllegalStateException();
				}
				return;
			}
			this.players[-1857618981 * actor.slotIndex].removeActorAlt(actor, -611577879);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.ax(" + ')');
		}
	}

	/**
	 * Searches the active list for slot i and returns its position or -1; the argument check must
	 * be 1464483175.
	 */
	int findInRemoved(int i, int check) {
		try {
			for (int i3 = 0; i3 < this.activeCount * -273927123; i3++) {
				if (check != 1464483175) {
					throw new IllegalStateException();
				}
				if (i == this.activeIndices[i3]) {
					if (check != 1464483175) {
						throw new IllegalStateException();
					}
					return i3;
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "di.aa(" + ')');
		}
	}

	/**
	 * Static copy of readBlocks: mask bytes are assembled as there and each queued slot's blocks
	 * go to readBlockMask.
	 */
	public static void readBlocksStatic(PlayerManager playerManager, PacketBuffer2 buf) {
		for (int i = 0; i < playerManager.pendingCount * -910506503; i++) {
			int index = playerManager.pendingIndices[i];
			int mask = buf.readUByte((byte) -1);
			if ((mask & 2) != 0) {
				mask += buf.readUByte((byte) 41) << 8;
			}
			if (0 != (mask & 0x4000)) {
				mask += buf.readUByte((byte) -30) << 16;
			}
			playerManager.readBlockMask(buf, index, mask, -2091823155);
		}
	}

	/**
	 * Full resync like readLocalPlayer, except that the 18-bit region entries are read with
	 * readBitsAlt.
	 */
	final void initLocalPlayerAlt2(PacketBuffer2 buf) {
		resetPlayers(1576106432);
		buf.beginBitAccess(-1765525869);
		int localIndex = client.localPlayerIndex * 750844961;
		PlayerList player = this.players[localIndex];
		int packed = buf.readBits(30, -106081977);
		PlayerList.resetAll(player, -1, (byte) 1);
		player.position.setPacked(packed, -483414489);
		player.flag = 0;
		this.activeCount = 0;
		this.activeIndices[(this.activeCount -= 9684059) * -273927123 - 1] = localIndex;
		this.inactiveCount = 0;
		for (int i = 1; i < CurveHelper.MAX_PLAYERS; i++) {
			if (i != localIndex) {
				// Each entry is unpacked exactly as in readLocalPlayer: top 2 bits plane, then 8
				// bits x and 8 bits y.
				int region = buf.readBitsAlt(18, -106081977);
				PlayerList.resetAll(this.players[i], Coordinate.pack(region >> 16, region >> 8 & 0xff, region & 0xff, 621601430), (byte) 1);
				this.inactiveIndices[(this.inactiveCount -= 260300649) * 1540972327 - 1] = i;
			}
		}
		buf.alignToByte(366283578);
	}

	/**
	 * readPlayerSync's layout, reading the type, the type-0 flag bit, the two-tile direction, the
	 * teleport choice bit and the 30-bit form with readBitsAlt, and the other fields with
	 * readBits.
	 */
	void readPlayerSyncAlt(PacketBuffer2 buf, int i) {
		boolean pending = buf.readBits(1, -106081977) == 1;
		if (pending) {
			this.pendingIndices[(this.pendingCount -= 1004737463) * -910506503 - 1] = i;
		}
		int type = buf.readBitsAlt(2, -106081977);
		PlayerList player = this.players[i];
		if (type == 0) {
			if (pending) {
				this.hasPendingUpdate[i] = false;
				return;
			}
			if (750844961 * client.localPlayerIndex == i) {
				throw new RuntimeException();
			}
			PlayerList.refreshIndex(player, -1152427193);
			if (buf.readBitsAlt(1, -106081977) != 0) {
				readPlayerMask(buf, i, (byte) 19);
			}
			this.addedIndices[(this.addedCount += 727166919) * 450716151 - 1] = i;
			return;
		}
		if (type == 1) {
			int direction = buf.readBits(3, -106081977);
			Coordinate coordinate = player.position;
			if (direction == 0) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY -= -1225554487;
			} else if (1 == direction) {
				coordinate.sceneY -= -1225554487;
			} else if (direction == 2) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY -= -1225554487;
			} else if (3 == direction) {
				coordinate.sceneX -= -1810751103;
			} else if (4 == direction) {
				coordinate.sceneX -= 1810751103;
			} else if (direction == 5) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY -= 1225554487;
			} else if (6 == direction) {
				coordinate.sceneY -= 1225554487;
			} else if (7 == direction) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY -= 1225554487;
			}
			this.hasPendingUpdate[i] = true;
			this.pendingModels[i] = player.mode;
			return;
		}
		if (type == 2) {
			int direction = buf.readBitsAlt(4, -106081977);
			Coordinate coordinate = player.position;
			if (0 == direction) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY -= 1843858322;
			} else if (1 == direction) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY -= 1843858322;
			} else if (direction == 2) {
				coordinate.sceneY -= 1843858322;
			} else if (direction == 3) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY -= 1843858322;
			} else if (direction == 4) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY -= 1843858322;
			} else if (direction == 5) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY -= -1225554487;
			} else if (direction == 6) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY -= -1225554487;
			} else if (7 == direction) {
				coordinate.sceneX -= 673465090;
			} else if (direction == 8) {
				coordinate.sceneX += 673465090;
			} else if (direction == 9) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY -= 1225554487;
			} else if (direction == 10) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY -= 1225554487;
			} else if (direction == 11) {
				coordinate.sceneX -= 673465090;
				coordinate.sceneY += 1843858322;
			} else if (12 == direction) {
				coordinate.sceneX -= -1810751103;
				coordinate.sceneY += 1843858322;
			} else if (direction == 13) {
				coordinate.sceneY += 1843858322;
			} else if (direction == 14) {
				coordinate.sceneX -= 1810751103;
				coordinate.sceneY += 1843858322;
			} else if (15 == direction) {
				coordinate.sceneX += 673465090;
				coordinate.sceneY += 1843858322;
			}
			this.hasPendingUpdate[i] = true;
			this.pendingModels[i] = player.mode;
			return;
		}
		if (0 == buf.readBitsAlt(1, -106081977)) {
			int delta = buf.readBits(12, -106081977);
			int deltaPlane = delta >> 10;
			int deltaX = delta >> 5 & 0x1f;
			if (deltaX > 15) {
				deltaX -= 32;
			}
			int deltaY = delta & 0x1f;
			if (deltaY > 15) {
				deltaY -= 32;
			}
			Coordinate coordinate = player.position;
			coordinate.plane = 615342573 * (byte) (coordinate.plane * 1846813669 + deltaPlane & 3);
			coordinate.sceneX += deltaX * -1810751103;
			coordinate.sceneY += deltaY * -1225554487;
			this.hasPendingUpdate[i] = true;
			this.pendingModels[i] = player.mode;
			return;
		}
		int packed = buf.readBitsAlt(30, -106081977);
		int firstPart = Coordinate.unpackPlane(packed, 680113809);
		int offset = Coordinate.xOfIndexed(packed, 2054832409);
		int secondPart = Coordinate.unpackYChecked(packed, 277297510);
		Coordinate coordinate = player.position;
		coordinate.plane = (byte) (firstPart + 1846813669 * coordinate.plane & 3) * 615342573;
		coordinate.sceneX = -1810751103 * (offset + coordinate.sceneX * -621797759 & 0x3fff);
		coordinate.sceneY = -1225554487 * (coordinate.sceneY * 1479124089 + secondPart & 0x3fff);
		this.hasPendingUpdate[i] = true;
		this.pendingModels[i] = player.mode;
	}

	/**
	 * Bounds-checked lookup like getPlayer; out-of-range indexes give null.
	 */
	TileView getPlayerAt(int i) {
		if (i >= 0 && i < this.players.length) {
			return this.players[i];
		}
		return null;
	}

    /**
     * Static bounds-checked lookup on the given manager's slot table; indexes outside 0 to 2047
     * give null.
     */
    public static TileView getChild(PlayerManager cache, int index) {
        if (cache == null) {
            cache.getPlayerAt(index);
        }
        if (index >= 0 && index < cache.players.length) {
            return cache.players[index];
        }
        return null;
    }
}
