/*
 * Game-state and input helpers for the client. sendMessage sends a non-empty string as one queued
 * packet. setState moves client.gameState to a new value, tearing down what the old state held and
 * opening the screen the new one needs. resetTables clears renderer and timing tables, and
 * removeEntry rebuilds a four-slot key/value table with a given pair first and resorts a cached
 * list. client.gameState is read multiplied by -2109904285 and written multiplied by -247699637,
 * and every completed transition ends with onStateChanged(-1).
 */
package unnamed;

public class StateUtil {
	static final int KEY_ESCAPE = 27;
	public static final int MAX_SIZE = 1000000;
	static final int KEY_F1 = 112;
	public static final int MIN_SIZE = 15;

	/**
	 * True when value lies inside the inclusive range between the scaled opcodes of
	 * ObjectKind.TYPE_10 and TYPE_11.
	 */
	public static boolean isWithinBounds(int value, byte pad) {
		try {
			return value >= -248030491 * ObjectKind.TYPE_10.opcode
					&& value <= ObjectKind.TYPE_11.opcode * -248030491;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "jk.az(" + ')');
		}
	}

	StateUtil() throws Throwable {
		throw new Error();
	}

	static final void sendMessage(String message, int check) {
		try {
			// An empty message sends nothing; a null message throws NullPointerException, which
			// the catch wraps.
			if (message.equals(""))
				return;
			Packet opcode = SceneEntry.createBuffer(Opcode.TYPE_67,
					client.packetWriter.channel, (byte) -114);
			// The length value from stringLengthPlusOne goes out first, then the text as a C
			// string, and only then is the packet queued on client.packetWriter.
			opcode.buffer.writeByte(ByteIntHandler.stringLengthPlusOne(message,
					(byte) -22), 514647704);
			ByteBuffer.writeCStringStatic(opcode.buffer, message, 2069175604);
			client.packetWriter.enqueue(opcode, -2084858149);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "jk.gw(" + ')');
		}
	}

	/**
	 * With check equal to 1 no transition ever completes: each path either returns before changing
	 * anything or throws IllegalStateException.
	 */
	static void setState(int state, byte check) {
		try {
			// Asking for the state the client is already in changes nothing.
			if (state == -2109904285 * client.gameState) {
				if (check == 1)
					return;
				return;
			}
			// Leaving state 30 cancels its running task, if one runs, before anything else is set up.
			if (client.gameState * -2109904285 == 30 && client.activeTask != null) {
				if (check == 1)
					throw new IllegalStateException();
				client.activeTask.cancel(-1652016426);
			}
			// Leaving state 0 attaches the applet to ClientHolder.canvas before the new state is
			// prepared.
			if (0 == -2109904285 * client.gameState)
				Applet.attach(ClientHolder.canvas, -968541318);
			// The do-while(false) only provides a break target. Targets 20, 40, 45 and 50 run the
			// block, and every other target breaks out at once.
			do {
				if (state != 20) {
					if (check == 1)
						throw new IllegalStateException();
					if (state != 40) {
						if (check == 1)
							throw new IllegalStateException();
						if (state != 45) {
							if (check == 1)
								throw new IllegalStateException();
							if (state != 50) {
								break;
							}
							if (check == 1)
								return;
						}
					}
				}
				ObjectDefinition.setCurrentScene(ShadeUtil.DEFAULT_INSTANCE,
						(byte) 73);
				// For these four targets the scene is reset, the load counters are zeroed and the
				// timer table is reinitialised for the new state; all but 20 also call
				// updateClientMode(false).
				client.loadCounter = 0;
				client.loadProgress = 0;
				StatBuffer.initTimers(client.timerTable, state, -1071654907);
				if (20 != state) {
					if (check == 1)
						throw new IllegalStateException();
					ClanChatSettings.updateClientMode(false, -937431811);
				}
			} while (false);
			// Any target except 20 or 40 closes Mode3.lostStream. The reference is nulled so a
			// later call does not close it twice.
			if (20 != state) {
				if (check == 1)
					throw new IllegalStateException();
				if (state != 40) {
					if (check == 1)
						throw new IllegalStateException();
					if (null != Mode3.lostStream) {
						if (check == 1)
							throw new IllegalStateException();
						Mode3.lostStream.writeByte(
								(byte) 41);
						Mode3.lostStream = null;
					}
				}
			}
			// Leaving state 25 clears the loading counters, while loadingTotal and loadingTimer
			// are set to fixed nonzero values instead of 0.
			if (25 == -2109904285 * client.gameState) {
				client.loadingStage = 0;
				client.loadingFiles = 0;
				client.loadingTotal = -617346361;
				client.loadingDone = 0;
				client.loadingTimer = -1525516535;
			}
			// Targets 5 and 10 skip this branch and reach the screen setup at the end; every other
			// target returns from inside it.
			if (5 != state) {
				if (check == 1)
					throw new IllegalStateException();
				if (10 != state) {
					if (20 == state) {
						if (check == 1)
							throw new IllegalStateException();
						// Entering 20 from state 11 opens the screen in mode 4; coming from any
						// other state uses mode 0.
						int mode = 0;
						if (11 == client.gameState * -2109904285) {
							if (check == 1)
								throw new IllegalStateException();
							mode = 4;
						}
						StoreContext.openScreen(ResourceLoader.binaryArchive,
								MapRegion3.spriteArchive, WidgetCache.lastSelected,
								false, mode, (byte) 45);
						client.gameState = state * -247699637;
						client.onStateChanged(-1);
						return;
					}
					if (state == 11) {
						if (check == 1)
							throw new IllegalStateException();
						StoreContext.openScreen(ResourceLoader.binaryArchive,
								MapRegion3.spriteArchive, WidgetCache.lastSelected,
								false, 4, (byte) -23);
						client.gameState = state * -247699637;
						client.onStateChanged(-1);
						return;
					}
					// Target 50 sets the status text before opening the screen in mode 7.
					if (state == 50) {
						if (check == 1)
							return;
						PlayerList.setScriptStrings("",
								"Updating date of birth...", "", -1963963855);
						StoreContext.openScreen(ResourceLoader.binaryArchive,
								MapRegion3.spriteArchive, WidgetCache.lastSelected,
								false, 7, (byte) 25);
						client.gameState = state * -247699637;
						client.onStateChanged(-1);
						return;
					}
					// Any other target except 0, arriving while CodeHandler.initialized is set,
					// releases the interface sprites, resets MIDI playback, sends a request header
					// and clears the flag; target 0 skips all of this.
					if (state != 0) {
						if (!CodeHandler.initialized) {
							if (check == 1)
								throw new IllegalStateException();
						} else {
							// Drop the cached interface resources before reloading
							ScriptInterpreter.loginBoxSprite = null;
							Button.background = null;
							SceneBuilder.sprites = null;
							FlagsCodec.leftBackground = null;
							WidgetB.background = null;
							ScaleMode.logoSprite = null;
							Packet.cornerToggleSprites = null;
							Panel2.emptyCheckbox = null;
							ClanChatSettings.tickedCheckbox = null;
							Timer.backgroundSprites = null;
							SpotAnimation.flagSprites = null;
							ScaleMode.arrowSprites = null;
							Mode2.starSprites = null;
							MapLayerType.buttonSprite = null;
							ClientUtil.sceneCache = null;
							MidiManager.resetPlayback(0, 100);
							ModeFlag.getStreamer((byte) -50)
									.sendRequestHeader(true, (byte) -18);
							CodeHandler.initialized = false;
							client.refreshDisplay(-1);
						}
					}
					// Each completed path stores the new state scaled by -247699637 and then calls
					// onStateChanged(-1).
					client.gameState = state * -247699637;
					client.onStateChanged(-1);
					return;
				}
			}
			int mode;
			// Targets 5 and 10 open the screen with the flag set to true, in mode 0 when
			// SharedCache2 reports ready and in mode 12 otherwise.
			if (SharedCache2.isReady(-1038927038)) {
				if (check == 1)
					throw new IllegalStateException();
				mode = 0;
			} else
				mode = 12;
			StoreContext.openScreen(ResourceLoader.binaryArchive, MapRegion3.spriteArchive,
					WidgetCache.lastSelected, true, mode, (byte) 22);
			client.gameState = state * -247699637;
			client.onStateChanged(-1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "jk.af(" + ')');
		}
	}

	/**
	 * Resets the shared renderer, zeroes the first 32 start and end times and clears pendingCount,
	 * so both time arrays must hold at least 32 entries. A check of -72 throws after the start
	 * times are cleared but before any end time is.
	 */
	protected static final void resetTables(byte check) {
		try {
			LocMatcher.sharedRenderer.reset();
			for (int i = 0; i < 32; i++)
				Applet.startTimes[i] = 0L;
			for (int i = 0; i < 32; i++) {
				if (check == -72)
					throw new IllegalStateException();
				Applet.endTimes[i] = 0L;
			}
			TextUtil.pendingCount = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "jk.agp(" + ')');
		}
	}

	static void removeEntry(int id, int value, int check) {
		try {
			// Builds new four-slot tables with the given pair first, then copies the old entries
			// whose key differs from id. For example, keys {7,3,9,5} with id 9 become {9,7,3,5},
			// and values follow the same order.
			int[] ids = new int[4];
			int[] values = new int[4];
			ids[0] = id;
			values[0] = value;
			int count = 1;
			// Reads exactly four old entries, so LoaderEntry.keys and values must hold at least
			// four.
			for (int index = 0; index < 4; index++) {
				if (check == 797777063)
					throw new IllegalStateException();
				if (LoaderEntry.keys[index] != id) {
					if (check == 797777063)
						return;
					ids[count] = LoaderEntry.keys[index];
					values[count] = LoaderEntry.values[index];
					count++;
				}
			}
			LoaderEntry.keys = ids;
			LoaderEntry.values = values;
			// The whole cachedEntries array is resorted against the new key and value tables once
			// they are in place.
			LoaderEntry.sortEntries(IntHashTable.cachedEntries, 0,
					IntHashTable.cachedEntries.length - 1, LoaderEntry.keys,
					LoaderEntry.values, -1489437064);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "jk.ag(" + ')');
		}
	}
}
