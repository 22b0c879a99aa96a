/*
 * Reads bit fields from a byte array with the lowest bit of each byte first, and builds multi-bit
 * values so that the first bit read lands in bit 0. A buffer is first attached at a byte offset
 * through setBuffer, resetBuffer or attachBuffer, each of which also resets the bit offset to
 * zero. The read methods then share and advance the byte and bit positions, moving to the next
 * byte whenever the bit offset reaches 8. The class also holds a script opcode handler that pushes
 * widget and text editor properties onto the script stacks, plus small float and bit helpers.
 */
package unnamed;

public class BitBuffer {

	// Positions are stored scaled by a multiplier and decoded on each access.
	int bytePos = 0;
	/**
	 * Once decoded, this is the bit offset inside the current byte, and every read leaves it
	 * between 0 and 7; bytePos decoded is the index into buffer.
	 */
	int bitPos = 0;
	/**
	 * Null until a buffer is attached, so any read before that throws NullPointerException.
	 */
	byte[] buffer = null;
	
	static final int HEADER_BITS = 24;
	public static final int FIELD_BITS = 44;
	static int bitCursor;
	static final int TRAILER_BITS = 30;

	/**
	 * Returns the bit at the current bit offset of the current byte and moves one bit forward.
	 */
	int readBit(int check) {
		try {
			int bit = this.buffer[this.bytePos * -1842857219] >> 370435613 * this.bitPos & 1;
			this.bitPos += 779848757;
			// Carries into the next byte when the offset reaches 8. For example, at offset 7 the
			// offset becomes 8, 8 >> 3 adds one byte, and 8 & 7 resets the offset to 0.
			this.bytePos += (370435613 * this.bitPos >> 3) * 961229397;
			this.bitPos = (370435613 * this.bitPos & 7) * 779848757;
			return bit;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bh.ag(" + ')');
		}
	}

	/**
	 * Reads count bits, taking whole remainders of bytes in the loop and then a partial piece from
	 * the current byte. For example, at bit offset 5 with count 6, the loop puts the top 3 bits of
	 * this byte into bits 0-2 and moves to the next byte at offset 0. The tail then puts that
	 * byte's low 3 bits into bits 3-5 and leaves the offset at 3.
	 */
	int readBits(int count, int guard) {
		try {
			int value = 0;
			int shift = 0;
			int chunk;

			// The loop runs while the request covers the rest of the current byte. An exact fit is
			// also consumed here, so the offset moves to 0 of the next byte instead of resting at
			// 8.
			for (; count >= 8 - 370435613 * this.bitPos; count -= chunk) {
				// The guard is checked only when at least one loop pass runs. A guard of
				// 1220486282 or more throws.
				if (guard >= 1220486282) {
					throw new IllegalStateException();
				}

				chunk = 8 - this.bitPos * 370435613;
				// Shifts the unread bits of the byte down to bit 0, masks them to chunk bits, and
				// places them above the bits already gathered.
				value += (this.buffer[-1842857219 * this.bytePos] >> this.bitPos * 370435613 & (1 << chunk) - 1) << shift;
				this.bitPos = 0;
				this.bytePos += 961229397;
				shift += chunk;
			}

			// A count of 0 never enters the loop, because the remaining bit count is always at
			// least 1, so nothing is read and 0 is returned.
			if (count > 0) {
				value += (this.buffer[-1842857219 * this.bytePos] >> this.bitPos * 370435613 & (1 << count) - 1) << shift;
				this.bitPos += count * 779848757;
			}

			return value;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bh.ak(" + ')');
		}
	}

	/**
	 * Points reads at byte index len of data with bit offset 0, so len is used as the starting
	 * position.
	 */
	public static void attachBuffer(BitBuffer bitBuffer, byte[] data, int len) {
		if(bitBuffer == null) {
			bitBuffer.readUnsignedBits(len);
		}

		bitBuffer.buffer = data;
		bitBuffer.bytePos = len * 961229397;
		bitBuffer.bitPos = 0;
	}

	/**
	 * Same bit assembly as readBits, but without the guard check or exception wrapping.
	 */
	int readUnsignedBits(int count) {
		int value = 0;
		int shift = 0;
		int chunk;

		for (; count >= 8 - 370435613 * this.bitPos; count -= chunk) {
			chunk = 8 - 370435613 * this.bitPos;
			value += (this.buffer[-1842857219 * this.bytePos] >> this.bitPos * 370435613 & (1 << chunk) - 1) << shift;
			this.bitPos = 0;
			this.bytePos += 961229397;
			shift += chunk;
		}

		if (count > 0) {
			value += (this.buffer[-1842857219 * this.bytePos] >> this.bitPos * 370435613 & (1 << count) - 1) << shift;
			this.bitPos += count * 779848757;
		}

		return value;
	}

	/**
	 * Gives the same result as readUnsignedBits, but each pass tests for the final partial piece
	 * first. When fewer bits are wanted than the byte has left, it takes them and returns.
	 * Otherwise it takes the rest of the byte and repeats.
	 */
	int readBitField(int count) {
		int value = 0;
		int shift = 0;

		do {
			// The test is strict, so a request that exactly fills the byte goes to the whole-byte
			// branch. For example, at offset 6 with count 2, both bits are taken there, the read
			// moves to the next byte, and the next pass returns with count 0.
			if (count < 8 - this.bitPos * 370435613) {
				if (count > 0) {
					value += (this.buffer[-1842857219 * this.bytePos] >> this.bitPos * 370435613 & (1 << count) - 1) << shift;
					this.bitPos += count * 779848757;
				}

				return value;
			}

			int chunk = 8 - 370435613 * this.bitPos;
			value += (this.buffer[-1842857219 * this.bytePos] >> 370435613 * this.bitPos & (1 << chunk) - 1) << shift;
			this.bitPos = 0;
			this.bytePos += 961229397;
			shift += chunk;
			count -= chunk;
		} while(true);
	}

	/**
	 * Static form of the single-bit read, with the same carry into the next byte when the offset
	 * passes 7.
	 */
	public static int readBitFrom(BitBuffer bitBuffer) {
		int bit = bitBuffer.buffer[bitBuffer.bytePos * -1842857219] >> 370435613 * bitBuffer.bitPos & 1;
		bitBuffer.bitPos += 779848757;
		bitBuffer.bytePos += (370435613 * bitBuffer.bitPos >> 3) * 961229397;
		bitBuffer.bitPos = (370435613 * bitBuffer.bitPos & 7) * 779848757;
		return bit;
	}

	/**
	 * Shares the given array rather than copying it, and starts reading at byte offset with bit
	 * offset 0.
	 */
	void setBuffer(byte[] data, int offset, int check) {
		try {
			this.buffer = data;
			this.bytePos = offset * 961229397;
			this.bitPos = 0;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bh.az(" + ')');
		}
	}

	// Handles widget property opcodes 1600-1634; returns 2 when the opcode is not handled here.
	static int runIntOp(int opcode, DefinitionCache cache, boolean useScope, byte guard) {
		try {
			Widget2 widget;
			// When useScope is true, the target widget is ScriptHelper.cachedScope; otherwise it
			// is ScriptStack.activeWidget.
			if(useScope) {
				// Each branch that tests the guard throws when the guard is 19 or more.
				if(guard >= 19) {
					throw new IllegalStateException();
				}
				widget = ScriptHelper.cachedScope;
			} else {
				widget = ScriptStack.activeWidget;
			}
			if(1600 == opcode) {
				// Each single-value integer opcode updates the stack size first, then writes the
				// widget field, scaled by a constant, into the slot just below the new size. A
				// return of 1 means the opcode was handled.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 590540907 * widget.x;
				return 1;
			} else if(opcode == 1601) {
				if(guard >= 19) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.y * 9463393;
					return 1;
				}
			} else if(1602 == opcode) {
				if(guard >= 19) {
					throw new IllegalStateException();
				} else {
					// A widget of type 12 that has a text editor pushes the editor's buffer text.
					// If the type differs or no editor exists, widget.text is pushed instead.
					if(12 == widget.type * 1404198381) {
						if(guard >= 19) {
							throw new IllegalStateException();
						}

						TextEditor editor = Widget2.getTextEditor(widget, -2038984526);
						if(null != editor) {
							if(guard >= 19) {
								throw new IllegalStateException();
							}

							// String results use the object stack and its own size counter, not
							// the integer stack.
							ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = TextEditor.getBufferOf(editor, (byte)45).getString( -1213754399);
							return 1;
						}
					}

					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = widget.text;
					return 1;
				}
			} else if(1603 == opcode) {
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.width * 879314393;
				return 1;
			} else if(opcode == 1604) {
				if(guard >= 19) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 235919357 * widget.height;
					return 1;
				}
			} else if(1605 == opcode) {
				if(guard >= 19) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.scrollWidth * -70630065;
					return 1;
				}
			} else if(1606 == opcode) {
				if(guard >= 19) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.scrollHeight * -519645809;
					return 1;
				}
			} else if(1607 == opcode) {
				if(guard >= 19) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.alpha * 1471705067;
					return 1;
				}
			} else if(opcode == 1608) {
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.rotation * -590379409;
				return 1;
			} else if(1609 == opcode) {
				if(guard >= 19) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.modelId * 1577740823;
					return 1;
				}
			} else if(opcode == 1610) {
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.modelOffset * -111792431;
				return 1;
			} else if(opcode == 1611) {
				if(guard >= 19) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 681955997 * widget.fontId;
					return 1;
				}
			} else if(1612 == opcode) {
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.spriteId * 239766897;
				return 1;
			} else if(opcode == 1613) {
				if(guard >= 19) {
					throw new IllegalStateException();
				} else {
					// A widget with no priority object pushes 0.
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = null != widget.priority?widget.priority.getIndexChecked( 1510166875):0;
					return 1;
				}
			} else if(opcode == 1614) {
				if(guard >= 19) {
					throw new IllegalStateException();
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.hidden?1:0;
					return 1;
				}
			} else {
				// Opcodes 1615 and 1616 match no branch in this chain, so they fall through to the
				// final return 2.
				if(1617 == opcode) {
					if(guard >= 19) {
						throw new IllegalStateException();
					}

					StreamHelper stream = widget.getStyle( -578232759);
					// The style-based opcodes 1617, 1618 and 1620 push 0 when the widget has no
					// style.
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = null != stream?stream.coordZ * -1056040297:0;
					return 1;
				}

				if(opcode == 1618) {
					if(guard >= 19) {
						throw new IllegalStateException();
					} else {
						StreamHelper stream = widget.getStyle( -139402965);
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = null != stream?stream.coordY * 173762865:0;
						return 1;
					}
				} else if(opcode == 1619) {
					if(guard >= 19) {
						throw new IllegalStateException();
					} else {
						TextEditor editor = Widget2.getTextEditor(widget, -1498262069);
						// With no editor, an empty string is pushed rather than null.
						ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = null != editor?TextEditor.getAuxBufferOf(editor, -394538818).getString( -400774108):"";
						return 1;
					}
				} else if(1620 == opcode) {
					if(guard >= 19) {
						throw new IllegalStateException();
					} else {
						StreamHelper stream = widget.getStyle( -214998846);
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = null != stream?stream.coordX * 1955114669:0;
						return 1;
					}
				} else if(1621 == opcode) {
					if(guard >= 19) {
						throw new IllegalStateException();
					} else {
						TextEditor editor = Widget2.getTextEditor(widget, -842594304);
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = null != editor?TextEditor.getMaxWidthOf(editor,  -1079282144):0;
						return 1;
					}
				} else if(1622 == opcode) {
					if(guard >= 19) {
						throw new IllegalStateException();
					} else {
						TextEditor editor = Widget2.getTextEditor(widget, -539610030);
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = editor != null?editor.getLineCountShort((short)-26975):0;
						return 1;
					}
				} else if(1623 == opcode) {
					TextEditor editor = Widget2.getTextEditor(widget, -696605918);
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = editor != null?editor.getMaxLength((byte)5):0;
					return 1;
				} else if(1624 == opcode) {
					if(guard >= 19) {
						throw new IllegalStateException();
					} else {
						TextEditor editor = Widget2.getTextEditor(widget, -1506481867);
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = editor != null?(editor.isActive((byte)34)?1:0):0;
						return 1;
					}
				} else if(1625 == opcode) {
					if(guard >= 19) {
						throw new IllegalStateException();
					} else {
						TextEditor editor = Widget2.getTextEditor(widget, -669148820);
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = editor != null?(editor.isEditableD( -1226620542)?1:0):0;
						return 1;
					}
				} else if(opcode == 1626) {
					if(guard >= 19) {
						throw new IllegalStateException();
					} else {
						TextEditor editor = Widget2.getTextEditor(widget, -2123873050);
						ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = null != editor?editor.getSelectionView().getText():"";
						return 1;
					}
				} else if(opcode == 1627) {
					if(guard >= 19) {
						throw new IllegalStateException();
					} else {
						TextEditor editor = Widget2.getTextEditor(widget, -1087251015);
						// When the editor is missing, both values are 0.
						int selectionStart = editor != null?editor.getSelectionStart():0;
						int cursor = editor != null?TextEditor.getCursorOf(editor, (byte)-29):0;
						// Pushes the smaller of the selection start and cursor first, then the
						// larger, so the range comes out ordered whichever way it was dragged. For
						// example, a start of 10 and a cursor of 4 push 4 and then 10.
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Math.min(selectionStart, cursor);
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Math.max(selectionStart, cursor);
						return 1;
					}
				} else if(1628 == opcode) {
					if(guard >= 19) {
						throw new IllegalStateException();
					} else {
						TextEditor editor = Widget2.getTextEditor(widget, -1125385900);
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = null != editor?TextEditor.getCursorOf(editor, (byte)33):0;
						return 1;
					}
				} else if(1629 == opcode) {
					TextEditor editor = Widget2.getTextEditor(widget, -1761619998);
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = editor != null?editor.getCapacity( 295663233):0;
					return 1;
				} else if(1630 == opcode) {
					if(guard >= 19) {
						throw new IllegalStateException();
					} else {
						TextEditor editor = Widget2.getTextEditor(widget, -1029534996);
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = editor != null?editor.getWrapWidth( 1460442651):0;
						return 1;
					}
				} else if(opcode == 1631) {
					if(guard >= 19) {
						throw new IllegalStateException();
					} else {
						TextEditor editor = Widget2.getTextEditor(widget, -819351958);
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = editor != null?TextEditor.getCharFilterOf(editor, (byte)121):0;
						return 1;
					}
				} else if(opcode == 1632) {
					TextEditor editor = Widget2.getTextEditor(widget, -2012092754);
					// The slot is claimed before the editor is checked, so the push happens in
					// every case and holds 0 when there is no editor.
					int index = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
					int lineHeight = 0;
					if(editor != null) {
						if(guard >= 19) {
							throw new IllegalStateException();
						}
						lineHeight = editor.getLineGap( -501907753);
					}
					ScriptStack.intStack[index] = lineHeight;
					return 1;
				} else if(1633 == opcode) {
					// Unlike the other opcodes, this reads its argument from the current top of
					// the integer stack and overwrites it with the result, so the stack size does
					// not change. The result is 0 when there is no source.
					ByteSource source = widget.getSource( -1356446230);
					int width = 0;
					if(null != source) {
						if(guard >= 19) {
							throw new IllegalStateException();
						}
						width = source.widthOfCode(ScriptStack.intStack[StackPointer.intStackSize * -776631127 - 1], 321331076);
					}
					ScriptStack.intStack[StackPointer.intStackSize * -776631127 - 1] = width;
					return 1;
				} else if(1634 == opcode) {
					ByteSource source = widget.getSource( -263555530);
					int width = 0;
					if(source != null) {
						if(guard >= 19) {
							throw new IllegalStateException();
						}
						// The top stack value is cast to char before its width is measured.
						width = source.widthOfChar((char)ScriptStack.intStack[StackPointer.intStackSize * -776631127 - 1], (byte)-78);
					}
					ScriptStack.intStack[StackPointer.intStackSize * -776631127 - 1] = width;
					return 1;
				} else {
					// Any opcode outside the handled set returns 2 and leaves the stacks
					// untouched.
					return 2;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bh.ao(" + ')');
		}
	}

	BitBuffer() {
	}

	/**
	 * Instance copy of readBit without exception wrapping.
	 */
	int readSingleBit() {
		int bit = this.buffer[this.bytePos * -1842857219] >> 370435613 * this.bitPos & 1;
		this.bitPos += 779848757;
		this.bytePos += (370435613 * this.bitPos >> 3) * 961229397;
		this.bitPos = (370435613 * this.bitPos & 7) * 779848757;
		return bit;
	}

	void resetBuffer(byte[] data, int offset) {
		this.buffer = data;
		this.bytePos = offset * 961229397;
		this.bitPos = 0;
	}

	/**
	 * Same bit assembly as readUnsignedBits.
	 */
	int readBitValue(int count) {
		int value = 0;
		int shift = 0;
		int chunk;

		for (; count >= 8 - 370435613 * this.bitPos; count -= chunk) {
			chunk = 8 - 370435613 * this.bitPos;
			value += (this.buffer[-1842857219 * this.bytePos] >> this.bitPos * 370435613 & (1 << chunk) - 1) << shift;
			this.bitPos = 0;
			this.bytePos += 961229397;
			shift += chunk;
		}

		if (count > 0) {
			value += (this.buffer[-1842857219 * this.bytePos] >> this.bitPos * 370435613 & (1 << count) - 1) << shift;
			this.bitPos += count * 779848757;
		}

		return value;
	}

	/**
	 * Returns ax*by - ay*bx, the 2D cross product of (ax, ay) and (bx, by); note that by comes
	 * before bx in the parameters. For example, ax=1, ay=0, by=1, bx=0 gives 1.
	 */
	static final float cross2(float ax, float ay, float by, float bx, int check) {
		try {
			return ax * by - ay * bx;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bh.az(" + ')');
		}
	}

	/**
	 * Tests bit number bit of value; for example, value 6 and bit 1 give (6 >> 1) & 1 = 1, so the
	 * result is true. A set bit throws unless the guard is above 1454828656.
	 */
	public static boolean isBitSet(int value, int bit, int guard) {
		try {
			boolean z = ((value >> bit) & 1) != 0;
			if(z && guard <= 1454828656)
				throw new IllegalStateException();
			return z;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bh.ak(" + ')');
		}
	}
}
