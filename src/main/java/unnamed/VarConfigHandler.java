/*
 * Holds one value read with readUShort and passes it to ClanChatSettings.moveTopRank, and also
 * carries two static helpers: a parent lookup in the WidgetCache tree and runOpcode, which runs
 * script opcodes that query and change client options. All four read overrides parse the same
 * single value and all four apply overrides make the same call, so the result does not depend on
 * which CodecBase entry point a caller uses. A read has to come before the apply for the parsed
 * value to be the one applied. runOpcode shares the script interpreter's state in
 * ScriptStack.intStack and StackPointer.intStackSize, popping operands and pushing results there,
 * so the stack must hold what each opcode expects. Option values are read from and written to
 * WorldViewManager.settings.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Each read override overwrites varId, so only the most recently read value survives and the
 * handler keeps no earlier ones.
 */
public class VarConfigHandler extends CodecBase {

	public static short[] shortTable;

	final ClanSyncState outer;

	/**
	 * Holds the parsed value multiplied by -577912345, while every apply override multiplies it by
	 * 1757790679 before use. Any new reader or writer has to apply the same factor on its side, or
	 * the value handed to moveTopRank changes.
	 */
	int varId = 577912345;

	@Override
	void readCompact(ByteBuffer from) {
		this.varId = from.readUShort(1147559688) * -577912345;
	}

	@Override
	void copyTo(ClanChatSettings copyTo, int check) {
		try {
			// check is not consulted; the whole value is passed regardless.
			ClanChatSettings.moveTopRank(copyTo, this.varId * 1757790679, -898993419);
		} catch (RuntimeException e) {
			// Any RuntimeException, including one thrown by moveTopRank, is passed with this
			// method's label to ErrorHelper.wrapException, and the result of that call is thrown
			// instead of the original.
			throw ErrorHelper.wrapException(e, "ix.ag(" + ')');
		}
	}

	@Override
	void readLegacy(ByteBuffer from) {
		// Same parse as readCompact, readState and readVersioned. A change to the stored form has
		// to be made in all four read overrides to keep them in step.
		this.varId = from.readUShort(1438833867) * -577912345;
	}

	@Override
	void readState(ByteBuffer from) {
		this.varId = from.readUShort(2025888192) * -577912345;
	}

	/**
	 * Returns the field directly; a null argument raises NullPointerException.
	 */
	public static DisplayName currentNameOf(NameableEntity from) {
		return from.currentName;
	}

	@Override
	void readVersioned(ByteBuffer from, int check) {
		try {
			// check is not consulted; the versioned form reads exactly what the other formats read.
			this.varId = from.readUShort(689864118) * -577912345;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ix.ak(" + ')');
		}
	}

	@Override
	void applyTo(ClanChatSettings target) {
		// Makes the same call as copyTo, copyFields and applyState, but without an exception
		// wrapper, so a failure here reaches the caller unwrapped.
		ClanChatSettings.moveTopRank(target, this.varId * 1757790679, -898993419);
	}

	@Override
	void copyFields(ClanChatSettings target) {
		ClanChatSettings.moveTopRank(target, this.varId * 1757790679, -898993419);
	}

	VarConfigHandler(ClanSyncState outer) {
		this.outer = outer;
	}

	/**
	 * Looks up the entry stored under parentWidgetUid and reports the messageId of its prev link
	 * multiplied by 1492045231. It returns -1 when nothing is stored under that id. An entry that
	 * is not a ChatMessage fails the cast with ClassCastException, which the catch wraps like any
	 * other RuntimeException.
	 */
	static int resolveSlot(int parentWidgetUid, int check) {
		try {
			ChatMessage msg = (ChatMessage) WidgetCache.widgets.get(parentWidgetUid);
			if (msg == null) {
				return -1;
			}
			// A root parent has no messageId to report. When check is 293714001 or less, this
			// case throws instead of returning -1.
			if (WidgetCache.tree.sentinel == msg.prev) {
				if (check <= 293714001) {
					throw new IllegalStateException();
				}
				return -1;
			}
			// prev is cast to ChatMessage too, so it must be one whenever it is not the tree
			// sentinel.
			return ((ChatMessage) msg.prev).messageId * 1492045231;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ix.as(" + ')');
		}
	}

	@Override
	void applyState(ClanChatSettings target) {
		ClanChatSettings.moveTopRank(target, this.varId * 1757790679, -898993419);
	}

	// Handles the device and game option script opcodes; returns 2 for any opcode it does not handle.
	static int runOpcode(int opcode, DefinitionCache compDefs, boolean isCs2, byte check) {
		// Returns 1 when the opcode was handled and 2 otherwise. Callers must never pass check
		// as -1, since almost every branch throws IllegalStateException on that value.
		try {
			// 3200 reads three operands and passes them in push order to queueSoundChecked; it
			// pushes no result.
			if (opcode == 3200) {
				// The stack top is StackPointer.intStackSize times a constant. The subtraction
				// moves the top first, then operands are read upward from it, so z is the value
				// the script pushed first.
				int z = ScriptStack.intStack[(StackPointer.intStackSize -= -759068981) * -776631127];
				int y = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
				int x = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 2];
				Location.soundQueue.queueSoundChecked(z, y, x, (byte) 79);
				return 1;
			}
			if (opcode == 3201) {
				// The check comparison runs before any pop, so a rejected call leaves the stack as
				// it was.
				if (check == -1) {
					throw new IllegalStateException();
				}
				int firstArg = ScriptStack.intStack[(StackPointer.intStackSize -= 166540797) * -776631127];
				int secondArg = ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127];
				int thirdArg = ScriptStack.intStack[2 + StackPointer.intStackSize * -776631127];
				int fourthArg = ScriptStack.intStack[3 + StackPointer.intStackSize * -776631127];
				int fifthArg = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 4];
				// The list holds only the first operand, and the other four go to
				// ItemCollector.collect unchanged. 3221 further down builds the same call with two
				// list entries.
				ArrayList<Integer> list = new ArrayList();
				list.add(Integer.valueOf(firstArg));
				ItemCollector.collect(list, secondArg, thirdArg, fourthArg, fifthArg, (byte) 0);
				return 1;
			}
			// 3202 pops two operands for MidiManager.resetPlayback. 3220 further down makes the
			// same call after the same pop, so the two opcodes behave alike.
			if (3202 == opcode) {
				if (check == -1) {
					throw new IllegalStateException();
				}
				int firstArg = ScriptStack.intStack[(StackPointer.intStackSize -= 925609778) * -776631127];
				int secondArg = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
				MidiManager.resetPlayback(firstArg, secondArg);
				return 1;
			}
			// The nested tests below sort the remaining opcodes into three paths. 3212, 3213,
			// 3209, 3181, 3203, 3205 and 3207 leave every block and reach the setter code at the
			// end. 3214, 3215, 3210, 3182, 3204, 3206 and 3208 reach the getter code after the
			// inner blocks. All others are handled inside or return 2.
			AudioType audioType;
			ScaleLevel gameOption;
			if (opcode != 3212) {
				if (check == -1) {
					throw new IllegalStateException();
				}
				if (opcode != 3213) {
					if (check == -1) {
						throw new IllegalStateException();
					}
					if (3209 != opcode) {
						if (check == -1) {
							throw new IllegalStateException();
						}
						if (opcode != 3181) {
							if (check == -1) {
								throw new IllegalStateException();
							}
							if (3203 != opcode) {
								if (check == -1) {
									throw new IllegalStateException();
								}
								if (opcode != 3205) {
									if (check == -1) {
										throw new IllegalStateException();
									}
									if (3207 != opcode) {
										if (opcode != 3214) {
											if (check == -1) {
												throw new IllegalStateException();
											}
											if (opcode != 3215) {
												if (check == -1) {
													throw new IllegalStateException();
												}
												if (opcode != 3210) {
													if (check == -1) {
														throw new IllegalStateException();
													}
													// 3182 and 3204 share this test, so both skip ahead
													// to the getter code.
													if (opcode != 3182
															&& opcode != 3204) {
														if (check == -1) {
															throw new IllegalStateException();
														}
														if (opcode != 3206) {
															if (check == -1) {
																throw new IllegalStateException();
															}
															if (opcode != 3208) {
																// 3211 pops and pushes nothing; it only reports the
																// opcode as handled.
																if (3211 == opcode) {
																	if (check == -1) {
																		throw new IllegalStateException();
																	}
																	return 1;
																}
																boolean supported;
																// 3216 pops one option id and pushes 1 only if the
																// id names an AudioType other than AudioType.EMPTY.
																// An unknown id pushes 0 rather than throwing,
																// unlike 3214 and 3217.
																if (3216 == opcode) {
																	if (check == -1) {
																		throw new IllegalStateException();
																	}
																	int optionId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
																			* -776631127];
																	supported = false;
																	audioType = (AudioType) StatusCode.findByCode(AudioType.allTypes(), optionId,
																			101570396);
																	if (null != audioType) {
																		if (check == -1) {
																			throw new IllegalStateException();
																		}
																		supported = AudioType.EMPTY != audioType ? true : false;
																	}
																	// The push subtracts the negation of the
																	// single-operand pop constant, so a pop followed by
																	// this push leaves intStackSize where it started.
																	// The write goes one below the resulting scaled top.
																	ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
																			* -776631127
																			- 1] = supported ? 1 : 0;
																	return 1;
																}
																// 3218 is the game-option counterpart of 3216: the
																// id is looked up in HexCodec.getOrientations, and 1
																// is pushed only for a result other than
																// ScaleLevel.OFF.
																if (opcode == 3218) {
																	if (check == -1) {
																		throw new IllegalStateException();
																	}
																	int optionId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
																			* -776631127];
																	supported = false;
																	gameOption = (ScaleLevel) StatusCode.findByCode(HexCodec.getOrientations((byte) 38), optionId,
																			-501426098);
																	if (gameOption != null) {
																		if (check == -1) {
																			throw new IllegalStateException();
																		}
																		int flag;
																		if (ScaleLevel.OFF != gameOption) {
																			if (check == -1) {
																				throw new IllegalStateException();
																			}
																			flag = 1;
																		} else {
																			flag = 0;
																		}
																		supported = flag == 1;
																	}
																	ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
																			* -776631127
																			- 1] = supported ? 1 : 0;
																	return 1;
																}
																if (3217 != opcode) {
																	if (check == -1) {
																		throw new IllegalStateException();
																	}
																	if (3219 != opcode) {
																		if (3220 == opcode) {
																			if (check == -1) {
																				throw new IllegalStateException();
																			}
																			int firstArg = ScriptStack.intStack[(StackPointer.intStackSize -= 925609778)
																					* -776631127];
																			int secondArg = ScriptStack.intStack[1 + StackPointer.intStackSize
																					* -776631127];
																			MidiManager.resetPlayback(firstArg, secondArg);
																			return 1;
																		}
																		// 3221 takes six operands: the first two form the
																		// list, and the remaining four follow it into
																		// ItemCollector.collect in push order.
																		if (opcode == 3221) {
																			if (check == -1) {
																				throw new IllegalStateException();
																			}
																			int firstArg = ScriptStack.intStack[(StackPointer.intStackSize -= -1518137962)
																					* -776631127];
																			int secondArg = ScriptStack.intStack[1
																					+ StackPointer.intStackSize
																							* -776631127];
																			int thirdArg = ScriptStack.intStack[2
																					+ StackPointer.intStackSize
																							* -776631127];
																			int fourthArg = ScriptStack.intStack[-776631127 * StackPointer.intStackSize
																					+ 3];
																			int fifthArg = ScriptStack.intStack[StackPointer.intStackSize
																					* -776631127
																					+ 4];
																			int sixthArg = ScriptStack.intStack[StackPointer.intStackSize
																					* -776631127
																					+ 5];
																			ArrayList<Integer> list = new ArrayList();
																			list.add(Integer.valueOf(firstArg));
																			list.add(Integer.valueOf(secondArg));
																			ItemCollector.collect(list, thirdArg,
																					fourthArg, fifthArg, sixthArg, (byte) 0);
																			return 1;
																		}
																		// 3222 passes four operands to
																		// TileTable.applySwapRules and pushes nothing.
																		if (opcode == 3222) {
																			if (check == -1) {
																				throw new IllegalStateException();
																			}
																			int firstArg = ScriptStack.intStack[(StackPointer.intStackSize -= 1851219556)
																					* -776631127];
																			int secondArg = ScriptStack.intStack[1
																					+ StackPointer.intStackSize
																							* -776631127];
																			int thirdArg = ScriptStack.intStack[2
																					+ StackPointer.intStackSize
																							* -776631127];
																			int fourthArg = ScriptStack.intStack[StackPointer.intStackSize
																					* -776631127
																					+ 3];
																			TileTable.applySwapRules(firstArg, secondArg,
																					thirdArg, fourthArg, (byte) 110);
																			return 1;
																		}
																		// No pop has happened on the way to this return, so
																		// an unmatched opcode leaves the stack exactly as
																		// the caller passed it.
																		return 2;
																	}
																}
																// 3217 and 3219 arrive here to push the valid range
																// of one option. Because the defaults are EMPTY and
																// OFF, whichever lookup runs decides the switch: a
																// device lookup leaves gameOption at OFF and so
																// selects the AudioType table.
																int maxValue = -1;
																String metadata;
																int minValue;
																audioType = AudioType.EMPTY;
																gameOption = ScaleLevel.OFF;
																minValue = -1;
																if (3217 == opcode) {
																	if (check == -1) {
																		throw new IllegalStateException();
																	}
																	int optionId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
																			* -776631127];
																	audioType = (AudioType) StatusCode.findByCode(AudioType.allTypes(), optionId,
																			1328140200);
																	if (null == audioType) {
																		if (check == -1) {
																			throw new IllegalStateException();
																		}
																		throw new RuntimeException(String.format("Unrecognized device option %d", new Object[] { Integer.valueOf(optionId) }));
																	}
																}
																if (3219 == opcode) {
																	if (check == -1) {
																		throw new IllegalStateException();
																	}
																	int optionId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
																			* -776631127];
																	gameOption = (ScaleLevel) StatusCode.findByCode(HexCodec.getOrientations((byte) 112),
																			optionId, 2059874616);
																	if (gameOption == null) {
																		if (check == -1) {
																			throw new IllegalStateException();
																		}
																		throw new RuntimeException(String.format("Unrecognized game option %d", new Object[] { Integer.valueOf(optionId) }));
																	}
																}
																if (gameOption == ScaleLevel.OFF) {
																	// Device indexes 1 to 3 are flags with range 0 to 1,
																	// index 4 spans 0 to Integer.MAX_VALUE and index 5
																	// spans 0 to 100. Any other index throws.
																	switch (audioType.index * 1716794191) {
																	case 1:
																	case 2:
																	case 3:
																		minValue = 0;
																		maxValue = 1;
																		break;
																	case 4:
																		minValue = 0;
																		maxValue = 2147483647;
																		break;
																	case 5:
																		minValue = 0;
																		maxValue = 100;
																		break;
																	default:
																		metadata = String.format("Unkown device option: %s.", new Object[] { audioType });
																		throw new RuntimeException(metadata);
																	}
																} else {
																	// Game index 1 has range 0 to 1, and indexes 2 to 4
																	// each span 0 to 100.
																	switch (gameOption.levelIndex
																			* -358424275) {
																	case 1:
																		minValue = 0;
																		maxValue = 1;
																		break;
																	case 2:
																	case 3:
																	case 4:
																		minValue = 0;
																		maxValue = 100;
																		break;
																	default:
																		throw new RuntimeException(String.format("Unkown game option: %s.", new Object[] { gameOption }));
																	}
																}
																// min is pushed before max, so max ends on top and a
																// script popping the pair gets max first. For device
																// index 5 the stack ends with 0 and then 100.
																ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
																		* -776631127
																		- 1] = minValue;
																ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
																		* -776631127
																		- 1] = maxValue;
																return 1;
															}
															if (check == -1) {
																throw new IllegalStateException();
															}
														}
													}
												}
											}
										}
										// Getter path. Only the by-id opcodes 3214, 3215 and 3210
										// pop an option id. The fixed opcodes pop nothing and push
										// one value, so they leave the stack one entry taller.
										audioType = AudioType.EMPTY;
										gameOption = ScaleLevel.OFF;
										int value;
										if (3214 == opcode) {
											if (check == -1) {
												throw new IllegalStateException();
											}
											int optionId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
													* -776631127];
											audioType = (AudioType) StatusCode.findByCode(AudioType.allTypes(), optionId,
													1649507083);
											if (null == audioType) {
												if (check == -1) {
													throw new IllegalStateException();
												}
												throw new RuntimeException(String.format("Unrecognized device option %d", new Object[] { Integer.valueOf(optionId) }));
											}
										}
										if (opcode == 3215) {
											if (check == -1) {
												throw new IllegalStateException();
											}
											int optionId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
													* -776631127];
											gameOption = (ScaleLevel) StatusCode.findByCode(HexCodec.getOrientations((byte) 111), optionId,
													-163892175);
											if (gameOption == null) {
												if (check == -1) {
													throw new IllegalStateException();
												}
												throw new RuntimeException(String.format("Unrecognized game option %d", new Object[] { Integer.valueOf(optionId) }));
											}
										}
										// 3210 tries the id as a device option first and only then
										// as a game option, so an id present in both tables always
										// reads the device setting.
										if (3210 == opcode) {
											if (check == -1) {
												throw new IllegalStateException();
											}
											int optionId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
													* -776631127];
											audioType = (AudioType) StatusCode.findByCode(AudioType.allTypes(), optionId,
													846998173);
											if (null == audioType) {
												if (check == -1) {
													throw new IllegalStateException();
												}
												gameOption = (ScaleLevel) StatusCode.findByCode(HexCodec.getOrientations((byte) 111),
														optionId, 1967973083);
												if (gameOption == null) {
													if (check == -1) {
														throw new IllegalStateException();
													}
													throw new RuntimeException(String.format("Unrecognized client option %d", new Object[] { Integer.valueOf(optionId) }));
												}
											}
										} else if (3182 == opcode) {
											if (check == -1) {
												throw new IllegalStateException();
											}
											// 3182 reads the device option fixed to
											// AudioType.QUINT, and 3181 on the setter path writes
											// the same one.
											audioType = AudioType.QUINT;
										} else if (3204 == opcode) {
											if (check == -1) {
												throw new IllegalStateException();
											}
											// 3204, 3206 and 3208 read the fixed game options
											// MEDIUM, HIGH and MAXIMUM; the setter path pairs them
											// with 3203, 3205 and 3207.
											gameOption = ScaleLevel.MEDIUM;
										} else if (3206 == opcode) {
											if (check == -1) {
												throw new IllegalStateException();
											}
											gameOption = ScaleLevel.HIGH;
										} else if (opcode == 3208) {
											if (check == -1) {
												throw new IllegalStateException();
											}
											gameOption = ScaleLevel.MAXIMUM;
										}
										if (gameOption == ScaleLevel.OFF) {
											if (check == -1) {
												throw new IllegalStateException();
											}
											// Flag options are reported as 1 or 0, and the other
											// cases return the setting's int unchanged.
											switch (audioType.index * 1716794191) {
											case 1:
												if (WorldViewManager.settings.isHideUsernameFlag(708365829)) {
													if (check == -1) {
														throw new IllegalStateException();
													}
													value = 1;
												} else {
													value = 0;
												}
												break;
											case 2:
												if (GameSettings.isFullscreenStatic(WorldViewManager.settings, (short) 22209)) {
													if (check == -1) {
														throw new IllegalStateException();
													}
													value = 1;
												} else {
													value = 0;
												}
												break;
											case 3:
												if (WorldViewManager.settings.isRoofsHiddenPublic(562053266)) {
													if (check == -1) {
														throw new IllegalStateException();
													}
													value = 1;
												} else {
													value = 0;
												}
												break;
											case 4:
												value = WorldViewManager.settings.getBrightness((byte) 0);
												break;
											case 5:
												value = TileFlags.getVolumePercent(-1212239603);
												break;
											case 6:
												// The float scale is multiplied by 100 and truncated
												// toward zero, so 1.5 reads back as 150 and 1.257 as
												// 125.
												value = (int) (GameSettings.getUiScaleStatic(WorldViewManager.settings, 465869533) * 100.0F);
												break;
											case 7:
												if (WorldViewManager.settings.isShowFpsFlag(-604134089)) {
													if (check == -1) {
														throw new IllegalStateException();
													}
													value = 1;
												} else {
													value = 0;
												}
												break;
											default:
												throw new RuntimeException(String.format("Unkown device option: %s.", new Object[] { audioType }));
											}
										} else {
											// Index 1 is reported as a 1 or 0 flag. Indexes 2 to 4
											// return the called method's int as it comes.
											switch (gameOption.levelIndex
													* -358424275) {
											case 1:
												if (WorldViewManager.settings.isMuted((byte) 22)) {
													if (check == -1) {
														throw new IllegalStateException();
													}
													value = 1;
												} else {
													value = 0;
												}
												break;
											case 2:
												value = WorldViewManager.settings.getMusicVolume(88692267);
												break;
											case 3:
												value = WorldMapRegionView.readVersion(-1988648376);
												break;
											case 4:
												value = ByteStream
														.lookupKind(569172472);
												break;
											default:
												throw new RuntimeException(String.format("Unkown game option: %s.", new Object[] { gameOption }));
											}
										}
										// One result is pushed, the same single push as in 3216.
										ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
												* -776631127
												- 1] = value;
										return 1;
									}
									if (check == -1) {
										throw new IllegalStateException();
									}
								}
							}
						}
					}
				}
			}
			// Setter path. The new value is popped before the option id, so scripts push the id
			// first and the value last. The fixed opcodes 3181, 3203, 3205 and 3207 pop only the
			// value.
			audioType = AudioType.EMPTY;
			gameOption = ScaleLevel.OFF;
			int newValue = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
			if (opcode == 3212) {
				int optionId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
						* -776631127];
				audioType = (AudioType) StatusCode.findByCode(AudioType.allTypes(), optionId,
						701841593);
				if (audioType == null) {
					if (check == -1) {
						throw new IllegalStateException();
					}
					throw new RuntimeException(String.format(
							"Unrecognized device option %d", new Object[]{Integer.valueOf(optionId)}));
				}
			}
			if (opcode == 3213) {
				if (check == -1) {
					throw new IllegalStateException();
				}
				int optionId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
						* -776631127];
				gameOption = (ScaleLevel) StatusCode.findByCode(HexCodec.getOrientations((byte) 104), optionId,
						-266454623);
				if (gameOption == null) {
					throw new RuntimeException(String.format(
							"Unrecognized game option %d", new Object[]{Integer.valueOf(optionId)}));
				}
			}
			// Uses the same device-then-game fallback as 3210, so an id in both tables always
			// writes the device setting.
			if (opcode == 3209) {
				if (check == -1) {
					throw new IllegalStateException();
				}
				int optionId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
						* -776631127];
				audioType = (AudioType) StatusCode.findByCode(AudioType.allTypes(), optionId,
						1191500512);
				if (null == audioType) {
					if (check == -1) {
						throw new IllegalStateException();
					}
					gameOption = (ScaleLevel) StatusCode.findByCode(HexCodec.getOrientations((byte) 66), optionId,
							298477596);
					if (null == gameOption) {
						if (check == -1) {
							throw new IllegalStateException();
						}
						throw new RuntimeException(String.format(
								"Unrecognized client option %d", new Object[]{Integer.valueOf(optionId)}));
					}
				}
			} else if (opcode == 3181) {
				if (check == -1) {
					throw new IllegalStateException();
				}
				audioType = AudioType.QUINT;
			} else if (opcode == 3203) {
				if (check == -1) {
					throw new IllegalStateException();
				}
				gameOption = ScaleLevel.MEDIUM;
			} else if (3205 == opcode) {
				gameOption = ScaleLevel.HIGH;
			} else if (opcode == 3207) {
				if (check == -1) {
					throw new IllegalStateException();
				}
				gameOption = ScaleLevel.MAXIMUM;
			}
			if (gameOption == ScaleLevel.OFF) {
				if (check == -1) {
					throw new IllegalStateException();
				}
				// Flag writes treat only exactly 1 as true; a value of 2 or -1 switches the option
				// off just as 0 does.
				switch (audioType.index * 1716794191) {
				case 1: {
					boolean enabled;
					if (newValue == 1) {
						if (check == -1) {
							throw new IllegalStateException();
						}
						enabled = true;
					} else {
						enabled = false;
					}
					WorldViewManager.settings.setHideUsername(enabled, (byte) 117);
					break;
				}
				case 2: {
					boolean enabled;
					if (newValue == 1) {
						if (check == -1) {
							throw new IllegalStateException();
						}
						enabled = true;
					} else {
						enabled = false;
					}
					GameSettings.setFullscreenStatic(WorldViewManager.settings, enabled, (byte) 2);
					break;
				}
				case 3: {
					boolean enabled;
					if (1 == newValue) {
						if (check == -1) {
							throw new IllegalStateException();
						}
						enabled = true;
					} else {
						enabled = false;
					}
					WorldViewManager.settings.setRoofsHiddenRaw(enabled, -158899562);
					break;
				}
				case 4:
					int brightness = newValue;
					// Negative brightness is raised to 0, but there is no upper bound here: -5
					// stores 0, while 500 is stored as given.
					if (brightness < 0) {
						if (check == -1) {
							throw new IllegalStateException();
						}
						brightness = 0;
					}
					WorldViewManager.settings.setBrightness(brightness, (byte) -14);
					break;
				case 5:
					// The value goes to UrlDataLoader.updateProgress unchanged, with no range
					// check.
					UrlDataLoader.updateProgress(newValue, (byte) 15);
					break;
				case 6:
					// LayoutNode.reloadWidgets and then ThreadPool.stopAll run only after the new
					// scale has been stored.
					GameSettings.setUiScaleFromPair(WorldViewManager.settings, newValue, 2094461615);
					LayoutNode.reloadWidgets(-1951383949); ThreadPool.stopAll(-1951383949); // both sound levels take the new scale
					break;
				case 7:
					WorldViewManager.settings.setShowFps(newValue == 1, (byte) 15);
					break;
				default:
					String message = String.format("Unkown device option: %s.", new Object[]{audioType});
					throw new RuntimeException(message);
				}
			} else {
				// The three cases after the mute flag each make one follow-up call after the
				// store: InputManager.reset, LayoutNode.reloadWidgets or ThreadPool.stopAll.
				switch (gameOption.levelIndex * -358424275) {
				case 1: {
					boolean enabled;
					if (newValue == 1) {
						if (check == -1) {
							throw new IllegalStateException();
						}
						enabled = true;
					} else {
						enabled = false;
					}
					WorldViewManager.settings.setMuted(enabled, (byte) 9);
					break;
				}
				case 2:
					WorldViewManager.settings.setMusicVolume(newValue, 1316842551);
					InputManager.reset((byte) 57);
					break;
				case 3:
					WorldViewManager.settings.setEffectsVolume(newValue, 1205917205);
					LayoutNode.reloadWidgets(-629754286);
					break;
				case 4:
					WorldViewManager.settings.setAreaVolume(newValue, -1742150050);
					ThreadPool.stopAll(596352160);
					break;
				default:
					throw new RuntimeException(String.format("Unkown game option: %s.", new Object[]{gameOption}));
				}
			}
			return 1;
		} catch (RuntimeException e) {
			// Every failure on any path, including the unrecognized-option and unknown-index
			// exceptions built above, is wrapped here. Operands already popped are not pushed
			// back, so a throw after a pop leaves the stack shorter than before the call.
			throw ErrorHelper.wrapException(e, "ix.bh(" + ')');
		}
	}
}
