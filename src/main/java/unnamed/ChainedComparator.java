/*
 * Builds singly linked chains of Comparators, where each instance holds at most one next link, and
 * also hosts three static helpers that share no state with the chain. Appending starts at the head
 * and recurses down through ChainedComparator links until it finds an empty slot. Subclasses
 * compare NameableEntity pairs by delegating to the next link; a missing link yields 0. The
 * helpers count name matches in two Archive3 inputs, run script opcodes against the shared
 * ScriptStack int and object stacks, and find the index of the largest element of an
 * IntLongObjArray. Each helper rethrows any RuntimeException through ErrorHelper.wrapException
 * with a short tag.
 */
package unnamed;

import java.awt.Image;
import java.util.Comparator;

/**
 * Abstract, so each concrete comparator is a subclass that usually calls compareChained or
 * compareLinked to break ties through the rest of the chain.
 */
public abstract class ChainedComparator implements Comparator {

	/**
	 * Next link in the chain, or null at the tail; it is filled at most once by the append methods
	 * and never cleared here.
	 */
	Comparator nextComparator;
	static Image image;
	static final int level = 7;

	/**
	 * Static form of the append methods below: an empty slot on host takes link directly, and a
	 * ChainedComparator next link receives it recursively. If the next link is a plain Comparator,
	 * link is not stored anywhere and the call returns normally.
	 */
	public static void chainComparatorTo(ChainedComparator host, Comparator link) {
		if (host.nextComparator == null) {
			host.nextComparator = link;
		} else if (host.nextComparator instanceof ChainedComparator) {
			ChainedComparator subChain = (ChainedComparator) host.nextComparator;
			// The guard passed here is above the threshold in appendComparator, so the append
			// continues past a chained next link.
			subChain.appendComparator(link, 1630011462);
		}

	}

	/**
	 * Same append rule as chainComparatorTo, applied to this instance; the guard it passes is also
	 * above the threshold, so the walk reaches the tail.
	 */
	final void attachComparator(Comparator next) {
		if (this.nextComparator == null) {
			this.nextComparator = next;
		} else if (this.nextComparator instanceof ChainedComparator) {
			ChainedComparator sub = (ChainedComparator) this.nextComparator;
			sub.appendComparator(next, 1944096270);
		}

	}

	/**
	 * Recurses once per ChainedComparator in the chain, so depth grows with chain length. An empty
	 * slot is filled whatever guard holds; only when a chained next link exists does a guard of
	 * 1009318698 or less stop the walk and drop the new link.
	 */
	final void appendComparator(Comparator next, int guard) {
		try {
			if (this.nextComparator == null) {
				this.nextComparator = next;
			} else if (this.nextComparator instanceof ChainedComparator) {
				if (guard <= 1009318698) {
					return;
				}

				ChainedComparator sub = (ChainedComparator) this.nextComparator;
				// The recursive call passes a guard above the threshold, so every deeper level
				// keeps walking regardless of the value this call received.
				sub.appendComparator(next, 1834539092);
			}

		} catch (RuntimeException e) {
			// Only RuntimeException is wrapped; an Error such as StackOverflowError from a very
			// deep chain passes through unchanged.
			throw ErrorHelper.wrapException(e, "rz.ay(" + ')');
		}
	}

	/**
	 * Returns 0 at the tail, so when every link ties, the whole chain reports the two entities as
	 * equal.
	 */
	protected final int compareChained(NameableEntity entityA, NameableEntity entityB, int guard) {
		try {
			return null == this.nextComparator ? 0 : this.nextComparator.compare(entityA, entityB);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "rz.as(" + ')');
		}
	}

	/**
	 * Adds up matches from three passes: each primaryNames entry found in source, each
	 * secondaryNames entry found in target, and each tertiaryNames entry that target both finds
	 * through indexOf and reports through contains. Repeated names in a list are counted once per
	 * entry, and empty lists add 0. For example, two primary hits, one secondary hit and no
	 * tertiary hits return 3.
	 */
	static int countMatches(Archive3 source, Archive3 target, int guard) {
		try {
			int count = 0;
			String[] tokensA = LoginState.primaryNames;

			for (int i = 0; i < tokensA.length; i++) {
				String name = tokensA[i];
				if (source.contains(name, "", -343906562)) {
					++count;
					// The IllegalStateException raised when guard equals -1753127511 is itself a
					// RuntimeException, so the catch below wraps it like any other failure.
					if (guard == -1753127511) {
						throw new IllegalStateException();
					}
				}
			}

			String[] secondaryTokens = LoginState.secondaryNames;

			for (int i = 0; i < secondaryTokens.length; i++) {
				String name = secondaryTokens[i];
				if (target.contains(name, "", -1690900591)) {
					++count;
					if (guard == -1753127511) {
						throw new IllegalStateException();
					}
				}
			}

			// Unlike the first two passes, this one checks guard on every entry and not only on
			// hits, so the guarded value fails as soon as the list has any entry.
			String[] tokensB = LoginState.tertiaryNames;

			for (int i = 0; i < tokensB.length; i++) {
				if (guard == -1753127511) {
					throw new IllegalStateException();
				}

				String name = tokensB[i];
				// A name counts here only when both lookups on target succeed; a name that indexOf
				// rejects is never passed to contains.
				if (target.indexOf(name, (byte) 1) != -1) {
					if (guard == -1753127511) {
						throw new IllegalStateException();
					}

					if (target.contains(name, "", -1326032769)) {
						++count;
						if (guard == -1753127511) {
							throw new IllegalStateException();
						}
					}
				}
			}

			return count;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "rz.ak(" + ')');
		}
	}

	/**
	 * super here is Object, so this and the next two methods compare references and ignore any
	 * equals override in a subclass.
	 */
	public boolean isSameObject(Object other) {
		return super.equals(other);
	}

	public boolean isIdentical(Object other) {
		return super.equals(other);
	}

	public boolean matchesObject(Object other) {
		return super.equals(other);
	}

	/**
	 * Same append rule and tail walk as attachComparator.
	 */
	final void linkComparator(Comparator next) {
		if (this.nextComparator == null) {
			this.nextComparator = next;
		} else if (this.nextComparator instanceof ChainedComparator) {
			ChainedComparator sub = (ChainedComparator) this.nextComparator;
			sub.appendComparator(next, 1892291221);
		}

	}

	/**
	 * Also reference equality via Object.equals, but unlike the three methods above, this is the
	 * method a subclass would override.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "rz.equals(" + ')');
		}
	}

	/**
	 * Same append rule and tail walk as attachComparator.
	 */
	final void chainComparatorTail(Comparator next) {
		if (this.nextComparator == null) {
			this.nextComparator = next;
		} else if (this.nextComparator instanceof ChainedComparator) {
			ChainedComparator chain = (ChainedComparator) this.nextComparator;
			chain.appendComparator(next, 1413775503);
		}

	}

	/**
	 * Runs the script opcodes 3100 to 3189.
	 *
	 * @return 1 when the opcode was handled here, 2 when it is left to another handler
	 */
	static int executeScriptCommand(int op, DefinitionCache context, boolean useCached, int guard) {
		// Operands are popped by decreasing StackPointer.intStackSize or Counter.objectStackSize
		// by a fixed constant and indexing the stack with the new size times another constant;
		// results are pushed with the opposite-signed constant, writing one slot below the new
		// index. Each branch must pop and push exactly what the script expects, or every later
		// operand shifts. Opcodes with no branch, such as 3102, 3183, 3184, 3187 and 3188, fall
		// through to the final return 2.
		try {
			// Opcode 3100 is handled in the else branch at the bottom of this chain.
			if (op != 3100) {
				if (3101 == op) {
					// Most branches require guard to equal 1682113248 and throw
					// IllegalStateException otherwise, which the catch wraps; several branches
					// skip that check on some or all paths.
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// Reads two ints, the one at the new stack top and the one above it, and
					// passes both with the object from getGameObjectCv to setActorSequence.
					StackPointer.intStackSize -= 925609778;
					ItemActionHandler.setActorSequence(ObjectDefinition.getGameObjectCv(406647496),
							ScriptStack.intStack[StackPointer.intStackSize * -776631127],
							ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1], -174199054);
					return 1;
				}

				if (3103 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// A stop request is recorded only while no script is running; while one runs,
					// the opcode changes nothing but still reports it was handled.
					if (!ScriptStack.running) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						ScriptStack.stopRequested = true;
					}

					return 1;
				} else if (op == 3104) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					String logMsg = (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517)
							* -836183525];
					// The hash stays 0 when StringUtil.nonEmpty rejects the popped string, so the
					// TYPE_85 packet is sent in every case.
					int hash = 0;
					if (StringUtil.nonEmpty(logMsg, 380390695)) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						hash = StringHash.hash(logMsg, 798748289);
					}

					Packet packet = Packet.createBuffer(Opcode.TYPE_85, client.packetWriter.channel, (byte) -22);
					packet.buffer.writeIntBE2(hash, (byte) 109);
					client.packetWriter.enqueue(packet, -2068682552);
					return 1;
				} else if (3105 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					String logMsg = (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517)
							* -836183525];
					Packet packet = Packet.createBuffer(Opcode.TYPE_28, client.packetWriter.channel, (byte) -55);
					// The string's length plus one is written as a single byte ahead of the
					// string, and opcode 3106 builds its TYPE_52 packet with the same layout.
					packet.buffer.writeByte(logMsg.length() + 1, -699218215);
					ByteBuffer.writeCStringStatic(packet.buffer, logMsg, -638166850);
					client.packetWriter.enqueue(packet, -2144878818);
					return 1;
				} else if (op == 3106) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					String logMsg = (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517)
							* -836183525];
					Packet packet = Packet.createBuffer(Opcode.TYPE_52, client.packetWriter.channel, (byte) -82);
					packet.buffer.writeByte(logMsg.length() + 1, -693112908);
					ByteBuffer.writeCStringStatic(packet.buffer, logMsg, 487699711);
					client.packetWriter.enqueue(packet, -2055692382);
					return 1;
				} else if (op == 3107) {
					if (guard == 1682113248) {
						// Java evaluates arguments from left to right, so the int is popped before
						// the string.
						Links.openLink(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127],
								(String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517)
										* -836183525],
								966695779);
						return 1;
					}

					throw new IllegalStateException();
				} else if (op == 3108) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// Reads three ints: x, y and the widget id used to look up the target widget.
					StackPointer.intStackSize -= -759068981;
					int x = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
					int y = ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127];
					int widgetId = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 2];
					Widget2 target = InterfaceCache.cache.getEntry(widgetId, (byte) -10);
					// The && short-circuits, so tryInteract is never called while input is locked;
					// the opcode returns 1 whether or not the interaction succeeds.
					if (!client.inputLocked && NodeTable
							.tryInteract(InterfaceCache.cache, target, x, y, -1686578572)) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						ObjectDefinition.captureSelectedItem((byte) 0);
						return 1;
					}

					return 1;
				} else if (op == 3109) {
					StackPointer.intStackSize -= 925609778;
					int x = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
					int y = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
					// Same flow as 3108, but only x and y come from the stack, and the target
					// widget comes from useCached instead.
					Widget2 target = useCached ? ScriptHelper.cachedScope : ScriptStack.activeWidget;
					if (!client.inputLocked) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						if (NodeTable.tryInteract(InterfaceCache.cache, target, x, y, 2099187829)) {
							if (guard != 1682113248) {
								throw new IllegalStateException();
							}

							ObjectDefinition.captureSelectedItem((byte) 0);
							return 1;
						}
					}

					return 1;
				} else if (3110 == op) {
					boolean dirty;
					// Any popped value other than 1, including 0 and negatives, clears
					// Position.dirty.
					if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						dirty = true;
					} else {
						dirty = false;
					}
					Position.dirty = dirty;
					return 1;
				} else if (op == 3111) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// Pushes the current mute state as 1 or 0.
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] =
							WorldViewManager.settings.isMuted((byte) -80) ? 1 : 0;
					return 1;
				} else if (op == 3112) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// Pops one int; only 1 mutes, and any other value unmutes.
					WorldViewManager.settings.setMuted(
							ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1,
							(byte) 5);
					return 1;
				} else if (3113 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					String text = (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517)
							* -836183525];
					// An int operand is popped and discarded, so the script must push one int
					// alongside the string.
					StackPointer.intStackSize -= -1684678759;
					ResourceLoader.openBrowser(text, 421100607);
					return 1;
				} else if (op == 3114) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					String text = (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517)
							* -836183525];
					long number = 0L;
					// When tryParseInt rejects the text, such as a non-numeric string, the packet
					// carries 0 and is still sent.
					if (IntStringHandler.tryParseInt(text, (byte) 3)) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						number = PathGrid.parseLong(text, -624673456);
					}

					Packet packet = Packet.createBuffer(Opcode.TYPE_36, client.packetWriter.channel, (byte) -17);
					packet.buffer.writeLong5(number);
					client.packetWriter.enqueue(packet, -2036530743);
					return 1;
				} else if (op == 3115) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					int value = ScriptStack.intStack[(StackPointer.intStackSize -=
							-1684678759) * -776631127];
					// Pops one int and writes it as a short into a TYPE_110 packet.
					Packet packet = Packet.createBuffer(Opcode.TYPE_110, client.packetWriter.channel, (byte) -76);
					ByteBuffer.writeShortStatic(packet.buffer, value, -1075692507);
					client.packetWriter.enqueue(packet, -2054338244);
					return 1;
				} else if (3116 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// Pops one int and then two strings; first is read from the lower slot and
					// second from the slot above it.
					int value = ScriptStack.intStack[(StackPointer.intStackSize -=
							-1684678759) * -776631127];
					Counter.objectStackSize -= -423043034;
					String first = (String) ScriptStack.objectStack[Counter.objectStackSize * -836183525];
					String second = (String) ScriptStack.objectStack[-836183525 * Counter.objectStackSize
							+ 1];
					// A string over 500 characters cancels the send, but all three operands have
					// already been popped.
					if (first.length() > 500) {
						return 1;
					}

					if (second.length() > 500) {
						return 1;
					}

					Packet packet = Packet.createBuffer(Opcode.TYPE_48, client.packetWriter.channel, (byte) -112);
					// The leading short is the sum of both sizes plus one; if stringLengthPlusOne
					// gives 3 for first and 2 for second, it writes 6. The fields then follow in
					// the order second, value, first.
					ByteBuffer.writeShortStatic(packet.buffer,
							StringSizer.stringLengthPlusOne(first, (byte) -61)
									+ StringSizer.stringLengthPlusOne(second, (byte) -72) + 1, 1484355307);
					ByteBuffer.writeCStringStatic(packet.buffer, second, 1072139550);
					packet.buffer.writeByteNeg(value, -652374910);
					ByteBuffer.writeCStringStatic(packet.buffer, first, 1930875267);
					client.packetWriter.enqueue(packet, -2015815792);
					return 1;
				} else if (3117 == op) {
					StackPointer.intStackSize -= -1684678759;
					return 1;
				} else if (op == 3118) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// This opcode and 3119, 3125 and 3126 each pop one int and set a client flag
					// to true only when that int is 1.
					client.keepAlive = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
							* -776631127] == 1;
					return 1;
				} else if (3119 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					client.focused = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]
							== 1;
					return 1;
				} else if (3120 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// client.modeFlags is multiplied by one constant before the bit changes and by
					// another after, so the field stays in that scaled form. Opcode 3120 sets or
					// clears the bit with value 1 (mask -2 clears it), 3121 value 2, 3122 value 4
					// and 3123 value 8.
					if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
						client.modeFlags = (959732103 * client.modeFlags | 1) * 165289015;
					} else {
						client.modeFlags = (959732103 * client.modeFlags & -2) * 165289015;
					}

					return 1;
				} else if (op == 3121) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						client.modeFlags = (959732103 * client.modeFlags | 2) * 165289015;
					} else {
						client.modeFlags = 165289015 * (client.modeFlags * 959732103 & -3);
					}

					return 1;
				} else if (op == 3122) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						client.modeFlags = 165289015 * (959732103 * client.modeFlags | 4);
					} else {
						client.modeFlags = (959732103 * client.modeFlags & -5) * 165289015;
					}

					return 1;
				} else if (op == 3123) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						client.modeFlags = 165289015 * (959732103 * client.modeFlags | 8);
					} else {
						client.modeFlags = (959732103 * client.modeFlags & -9) * 165289015;
					}

					return 1;
				} else if (op == 3124) {
					if (guard == 1682113248) {
						// Clears every mode flag at once; zero is stored directly because it needs
						// no scaling.
						client.modeFlags = 0;
						return 1;
					}

					throw new IllegalStateException();
				} else if (op == 3125) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					client.showCursor = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]
							== 1;
					return 1;
				} else if (3126 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					client.showPanel = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]
							== 1;
					return 1;
				} else if (op == 3127) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// Pops one int and passes true to setFlag only when it is 1.
					RenderState2.setFlag(
							ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1,
							(byte) -4);
					return 1;
				} else if (op == 3128) {
					int[] stack = ScriptStack.intStack;
					// The push index is computed before isReady runs; the slot receives 1 when the
					// scene is ready and 0 otherwise.
					int index = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
					int ready;
					if (SceneBuilder.isReady(720157035)) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						ready = 1;
					} else {
						ready = 0;
					}
					stack[index] = ready;
					return 1;
				} else if (op == 3129) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					StackPointer.intStackSize -= 925609778;
					// Pops two ints, normal speed from the lower slot and fast speed from the one
					// above, and multiplies each by its own constant before storing it.
					client.normalMoveSpeed = ScriptStack.intStack[StackPointer.intStackSize * -776631127] * -342853823;
					client.fastMoveSpeed = -868002529 * ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
					return 1;
				} else if (op == 3130) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// This opcode, 3131, 3133, 3135 and 3157 only discard int operands and change
					// no other state.
					StackPointer.intStackSize -= 925609778;
					return 1;
				} else if (3131 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					StackPointer.intStackSize -= -1684678759;
					return 1;
				} else if (op == 3132) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// Two pushes, width first and then height, so height ends on top of the stack.
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] =
							1505978507 * Applet.canvasWidth;
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] =
							2096610047 * Applet.canvasHeight;
					return 1;
				} else if (3133 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					StackPointer.intStackSize -= -1684678759;
					return 1;
				} else if (op == 3134) {
					if (guard == 1682113248) {
						return 1;
					}

					throw new IllegalStateException();
				} else if (3135 == op) {
					StackPointer.intStackSize -= 925609778;
					return 1;
				} else if (op == 3136) {
					if (guard == 1682113248) {
						// 3136 and 3137 set both slotCount and menuLimit. 3138 and 3139 set slotCount only and
						// leave menuLimit as it was.
						InterfaceCache.cache.slotCount = -930786535;
						InterfaceCache.cache.menuLimit =
								ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]
										* 1812970079;
						return 1;
					}

					throw new IllegalStateException();
				} else if (op == 3137) {
					if (guard == 1682113248) {
						InterfaceCache.cache.slotCount = -2052180122;
						InterfaceCache.cache.menuLimit =
								ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]
										* 1812970079;
						return 1;
					}

					throw new IllegalStateException();
				} else if (3138 == op) {
					if (guard == 1682113248) {
						InterfaceCache.cache.slotCount = 0;
						return 1;
					}

					throw new IllegalStateException();
				} else if (op == 3139) {
					if (guard == 1682113248) {
						InterfaceCache.cache.slotCount = 1121393587;
						return 1;
					}

					throw new IllegalStateException();
				} else if (3140 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					InterfaceCache.cache.slotCount = -930786535;
					// Uses the same slotCount value as 3136, but menuLimit comes from the chosen
					// widget's scope id instead of the stack.
					InterfaceCache.cache.menuLimit =
							1812970079 * (useCached ? ScriptHelper.cachedScope.id * 1461045985
									: ScriptStack.activeWidget.id * 1461045985);
					return 1;
				} else if (3141 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// Pops one int and sets the hide-username setting only when it is 1; 3142
					// pushes that setting back as 1 or 0.
					boolean enabled = ScriptStack.intStack[(StackPointer.intStackSize -=
							-1684678759) * -776631127] == 1;
					GameSettings settings = WorldViewManager.settings;
					settings.setHideUsername(enabled, (byte) 116);
					return 1;
				} else if (op == 3142) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] =
							WorldViewManager.settings.isHideUsernameFlag(2146222987) ? 1 : 0;
					return 1;
				} else if (op == 3143) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					boolean locked = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
							* -776631127] == 1;
					client.usernameLocked = locked;
					// Unlocking also stores an empty username in settings; locking leaves the
					// stored name as it was.
					if (!locked) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						WorldViewManager.settings.storeUsername("", -1312248585);
					}

					return 1;
				} else if (op == 3144) {
					int[] stack = ScriptStack.intStack;
					// Pushes 1 when the username is locked and 0 otherwise, mirroring 3143.
					int index = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
					int locked;
					if (client.usernameLocked) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						locked = 1;
					} else {
						locked = 0;
					}
					stack[index] = locked;
					return 1;
				} else if (op == 3145) {
					if (guard == 1682113248) {
						return 1;
					}

					throw new IllegalStateException();
				} else if (3146 == op) {
					int flag;
					// The flag is inverted: a popped 1 turns fullscreen off, and any other value
					// turns it on.
					if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						flag = 1;
					} else {
						flag = 0;
					}
					GameSettings settings = WorldViewManager.settings;
					if (flag == 0) {
						if (guard != 1682113248) {
							throw new IllegalStateException();
						}

						GameSettings.setFullscreenStatic(settings, true, (byte) 2);
						return 1;
					} else {
						GameSettings.setFullscreenStatic(settings, false, (byte) 2);
						return 1;
					}
				} else if (3147 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// Pushes 0 when fullscreen is on and 1 when it is off, matching the inverted
					// input of 3146.
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] =
							GameSettings.isFullscreenStatic(WorldViewManager.settings, (short) 27165) ? 0 : 1;
					return 1;
				} else if (op == 3148) {
					// This opcode, 3156, 3176 and 3177 touch neither stack, while 3134, 3145, 3169
					// and 3179 only check guard.
					return 1;
				} else if (3149 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// This opcode and 3150 to 3152, 3158 to 3160, 3170, 3171 and 3175 push a
					// constant 0 without reading anything.
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (op == 3150) {
					if (guard == 1682113248) {
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
						return 1;
					}

					throw new IllegalStateException();
				} else if (op == 3151) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (op == 3152) {
					if (guard == 1682113248) {
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
						return 1;
					}

					throw new IllegalStateException();
				} else if (3153 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] =
							184246067 * LoginState.loginStatus;
					return 1;
				} else if (3154 == op) {
					if (guard == 1682113248) {
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] =
								StatConstants.getStatValue((byte) 86);
						return 1;
					}

					throw new IllegalStateException();
				} else if (op == 3155) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					Counter.objectStackSize -= -211521517;
					return 1;
				} else if (op == 3156) {
					return 1;
				} else if (3157 == op) {
					StackPointer.intStackSize -= 925609778;
					return 1;
				} else if (op == 3158) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (3159 == op) {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (3160 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (op == 3161) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// Opcodes 3161 to 3167 pop int operands and, except 3164, push a 0 result;
					// 3166 and 3167 pop with the same constant that 3101 uses for its two
					// operands.
					StackPointer.intStackSize -= -1684678759;
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (op == 3162) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					StackPointer.intStackSize -= -1684678759;
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (3163 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					Counter.objectStackSize -= -211521517;
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (3164 == op) {
					StackPointer.intStackSize -= -1684678759;
					// Pops an int and pushes an empty string onto the object stack as the result.
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
					return 1;
				} else if (3165 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					StackPointer.intStackSize -= -1684678759;
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (3166 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					StackPointer.intStackSize -= 925609778;
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (op == 3167) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					StackPointer.intStackSize -= 925609778;
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (op == 3168) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					StackPointer.intStackSize -= 925609778;
					// Pops the int operands and pushes nine empty strings, one after another, onto
					// the object stack.
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
					return 1;
				} else if (op == 3169) {
					if (guard == 1682113248) {
						return 1;
					}

					throw new IllegalStateException();
				} else if (op == 3170) {
					if (guard == 1682113248) {
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
						return 1;
					}

					throw new IllegalStateException();
				} else if (3171 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (3172 == op) {
					if (guard == 1682113248) {
						StackPointer.intStackSize -= -1684678759;
						return 1;
					}

					throw new IllegalStateException();
				} else if (3173 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					StackPointer.intStackSize -= -1684678759;
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (3174 == op) {
					if (guard == 1682113248) {
						StackPointer.intStackSize -= -1684678759;
						return 1;
					}

					throw new IllegalStateException();
				} else if (op == 3175) {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				} else if (3176 == op) {
					return 1;
				} else if (3177 == op) {
					return 1;
				} else if (op == 3178) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// This opcode, 3155 and 3180 only discard one string from the object stack.
					Counter.objectStackSize -= -211521517;
					return 1;
				} else if (op == 3179) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					return 1;
				} else if (op == 3180) {
					if (guard == 1682113248) {
						Counter.objectStackSize -= -211521517;
						return 1;
					}

					throw new IllegalStateException();
				} else if (3181 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					// Pops one int and passes it to updateProgress.
					UrlDataLoader.updateProgress(
							ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127],
							(byte) 54);
					return 1;
				} else if (3182 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] =
							TileFlags.getVolumePercent(503193454);
					return 1;
				} else if (op == 3185) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					int size = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
					WorldViewManager.settings.setChatSize(size, 2132603015);
					return 1;
				} else if (3186 == op) {
					// Reads the chat size from settings and pushes it, the reverse of 3185, which
					// pops an int into setChatSize.
					int size = WorldViewManager.settings.getChatSize((byte) 1);
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = size;
					return 1;
				} else if (3189 == op) {
					if (guard != 1682113248) {
						throw new IllegalStateException();
					}

					PlayerSyncDecoder.queueIdleEntity(
							ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte) -43);
					return 1;
				} else {
					// Any opcode not matched above returns 2 with both stacks untouched, so
					// another handler can consume its operands.
					return 2;
				}
			} else {
				if (guard != 1682113248) {
					throw new IllegalStateException();
				}

				// Opcode 3100 pops one string and passes it to sendMessage as the message text,
				// with type 0 and an empty second argument.
				IntStringHandler.sendMessage(0, "", (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517)
						* -836183525], (byte) 19);
				return 1;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper
					.wrapException(e, "rz.bs(" + ')');
		}
	}

	final void addComparatorLink(Comparator next) {
		if (this.nextComparator == null) {
			this.nextComparator = next;
		} else if (this.nextComparator instanceof ChainedComparator) {
			ChainedComparator link = (ChainedComparator) this.nextComparator;
			link.appendComparator(next, 1107447631);
		}

	}

	protected final int compareLinked(NameableEntity first, NameableEntity second) {
		return null == this.nextComparator ? 0 : this.nextComparator.compare(first, second);
	}

	/**
	 * Protected, so instances come only from subclasses, and each starts with an empty next link.
	 */
	protected ChainedComparator() {
	}

	/**
	 * Returns the index of the largest element, or -1 for an empty array or a kind other than INT,
	 * LONG or OBJECT. Strict greater-than keeps the earliest of equal values: ints [3, 7, 7, 2]
	 * give 1. StateValidator.checkState runs before any data is read.
	 */
	public static int indexOfMax(IntLongObjArray array, byte guard) {
		try {
			StateValidator.checkState(array, null, false, (byte) 0);
			int start = 0;
			int size = array.getSize(290299252);
			int maxIndex = -1;
			int i;
			int j;
			if (ArrayKind.INT == array.kind) {
				// A guard of 0 or less throws at once for INT and OBJECT arrays, but LONG arrays
				// check it only inside the loop, so an empty LONG array returns -1 without
				// throwing.
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				int[] ints = array.getIntDataChecked(-462308747);

				for (i = start; i < size; ++i) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}

					if (-1 == maxIndex || ints[i] > ints[maxIndex]) {
						maxIndex = i;
					}
				}
			} else if (ArrayKind.LONG == array.kind) {
				long[] longs = IntLongObjArray.getLongDataStatic(array, -1735702581);

				for (i = start; i < size; ++i) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}

					if (maxIndex == -1 || longs[i] > longs[maxIndex]) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}

						maxIndex = i;
					}
				}
			} else if (array.kind == ArrayKind.OBJECT) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				String maxValue = null;
				// Each element is cast to String, so a non-String element raises
				// ClassCastException, which the catch wraps.
				Object[] values = array.getObjData((short) 21851);

				for (j = start; j < size; ++j) {
					if (guard <= 0) {
						throw new IllegalStateException();
					}

					String value = (String) values[j];
					// Index 0 is taken even when its value is null, and maxValue then stays null,
					// so any later non-null value replaces it; a null after that is skipped. For
					// [null, "b", "a"] the result is 1.
					if (maxIndex == -1 || null != value && (maxValue == null || value.compareTo(maxValue) > 0)) {
						if (guard <= 0) {
							throw new IllegalStateException();
						}

						maxIndex = j;
						maxValue = value;
					}
				}
			}

			return maxIndex;
		} catch (RuntimeException e) {
			throw ErrorHelper
					.wrapException(e, "rz.ah(" + ')');
		}
	}

}
