/*
 * Static client helpers: a script-opcode handler that sets a widget's model or item display from
 * values popped off ScriptStack.intStack, a map-icon redraw filtered by an id set, a notice
 * selector driven by client.worldFlags, a cached definition loader, a reset of three static
 * fields, and an HSL to packed RGB conversion. The script handler shares ScriptStack.intStack and
 * StackPointer.intStackSize with its callers, and each opcode branch pops its own operands before
 * using them. The class has no instances.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;

public class ClientUtil3 {
	static final int MAX_ITEMS = 53;
	public static final int SPRITE_SLOT = 9;
	static final int FLAG_ENABLED = 1;
	static int pendingCount;

	// Opcodes of 2000 and above act on the widget whose id is popped from the stack.
	static int runScriptCommand(int cmd, DefinitionCache args, boolean flag, int check) {
		try {
			Widget2 widget;
			if (cmd >= 2000) {
				if (check != 52381291) {
					throw new IllegalStateException();
				}
				// Subtracting 1000 lets opcodes of 2000 and above reuse the 1xxx branches; for
				// example, 2201 is handled as 1201.
				cmd -= 1000;
				widget = InterfaceCache.cache.getEntry(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte) -22);
			} else if (flag) {
				if (check != 52381291) {
					throw new IllegalStateException();
				}
				// Without a widget id on the stack, flag chooses between ScriptHelper.cachedScope
				// and ScriptStack.activeWidget.
				widget = ScriptHelper.cachedScope;
			} else {
				widget = ScriptStack.activeWidget;
			}

			if (1200 != cmd) {
				if (check != 52381291) {
					throw new IllegalStateException();
				}

				// Opcodes 1200, 1205 and 1212 skip this chain and fall through to the item-display
				// code below.
				if (cmd != 1205 && cmd != 1212) {
					if (cmd == 1201) {
						widget.modelType = 693315590;
						widget.modelId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] * 340962923;
						return 1;
					} else if (1202 == cmd) {
						widget.modelType = -1107510263;
						Actor actor = ObjectDefinition.getGameObjectCv(406647496);
						// With no actor, the model id is stored as -1.
						int loadSafe = actor != null ? Buffer.lookupId(actor.buffer, 2035269373) : -1;
						widget.modelId = loadSafe * 340962923;
						return 1;
					} else if (1207 == cmd) {
						boolean enabled = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1;
						Actor actor = ObjectDefinition.getGameObjectCv(406647496);
						Buffer source = actor != null ? actor.buffer : null;
						widget.applyBuffer(source, enabled, 1705960674);
						return 1;
					} else if (1208 == cmd) {
						int value = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
						// The operand is already popped when a missing appearance makes this throw
						// with an empty message.
						if (null == widget.appearance) {
							throw new RuntimeException("");
						}

						widget.appearance.setValue(value, (byte) 0);
						return 1;
					} else if (1209 == cmd) {
						// Both operands are popped at once; first comes from the lower slot and
						// second from the slot above it.
						int first = ScriptStack.intStack[(StackPointer.intStackSize -= 925609778) * -776631127];
						int second = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
						if (widget.appearance == null) {
							throw new RuntimeException("");
						}

						widget.appearance.setValues(first, second, 2142798814);
						return 1;
					} else if (cmd == 1210) {
						int value = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
						if (null == widget.appearance) {
							throw new RuntimeException("");
						}

						Actor actor = ObjectDefinition.getGameObjectCv(406647496);
						int typeId = actor != null ? 1953147203 * actor.buffer.typeId : 0;
						Buffer.applyTo(widget.appearance, typeId, value, 1742298493);
						return 1;
					} else if (1214 == cmd) {
						widget.modelType = -1521704936;
						widget.modelId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] * 340962923;
						return 1;
					} else if (cmd == 1215) {
						widget.modelType = 972436507;
						widget.modelId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] * 340962923;
						return 1;
					}

					// An unknown opcode pops nothing more, though opcodes of 2000 and above have
					// already consumed their widget id.
					return 2;
				}
			}

			// Pops two slots: the item id from the lower one and the amount from the one above.
			StackPointer.intStackSize -= 925609778;
			int objectId = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
			int amount = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
			widget.objectId = 481932053 * objectId;
			widget.objectAmount = amount * -1709800737;
			// The widget's rotation, offsets and zoom are copied from the item definition's 2D
			// view values.
			ItemDefinition definition = LazyRef.loadModel(objectId, -1752383175);
			widget.rotationX = definition.angleX2d * 1195532183;
			widget.rotationY = definition.angleY2d * -2029380757;
			widget.rotationZ = -376214075 * definition.angleZ2d;
			widget.offsetX = definition.offsetX2d * 2142646695;
			widget.offsetY = definition.offsetY2d * 596927033;
			widget.zoom = -780652221 * definition.zoom2d;
			// Opcode 1205 sets amountMode to zero; otherwise opcode 1212 or a stackable item picks
			// one mode, and anything else picks the other.
			if (cmd == 1205) {
				widget.amountMode = 0;
			} else {
				int forced;
				if (cmd == 1212) {
					if (check != 52381291) {
						throw new IllegalStateException();
					}
					forced = 1;
				} else {
					forced = 0;
				}

				int stackable;
				if (definition.stackable * -2061559521 == 1) {
					if (check != 52381291) {
						throw new IllegalStateException();
					}
					stackable = 1;
				} else {
					stackable = 0;
				}

				if ((forced | stackable) != 0) {
					if (check != 52381291) {
						throw new IllegalStateException();
					}
					widget.amountMode = 108305121;
				} else {
					widget.amountMode = 216610242;
				}
			}

			// Zoom is rescaled by the base width when it is positive, otherwise by the base
			// height; if neither is positive, the definition's zoom is kept.
			if (widget.baseWidth * -2054244789 > 0) {
				if (check != 52381291) {
					throw new IllegalStateException();
				}
				widget.zoom = 2034805216 * widget.zoom / (-2054244789 * widget.baseWidth) * -964578897;
			} else if (0 < widget.baseHeight * -1413997313) {
				if (check != 52381291) {
					throw new IllegalStateException();
				}
				widget.zoom = -964578897 * (2034805216 * widget.zoom / (widget.baseHeight * -1413997313));
			}

			return 1;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hh.ax(" + ')');
		}
	}

	public static CurveHelper getNode(WorldViewManager manager, int key) {
		// Returns whatever viewList holds under key, cast to CurveHelper; a non-CurveHelper entry
		// throws ClassCastException.
		return (CurveHelper) manager.viewList.get(key);
	}

	/**
	 * Each indexed icon whose info id is in ids is drawn as a marker at its base coordinates
	 * relative to the origin. drawAllIcons then runs with the same id set.
	 */
	public static void refreshMatches(WorldMapRegionView view, HashSet ids, int originX, int originY) {
		for (WorldMapObject element : (Collection<WorldMapObject>) view.iconMap.values()) {
			if (element.isIndexed((byte) 105)) {
				int elementId = element.getInfoId(1455480072);
				if (ids.contains(elementId)) {
					WorldMapRegionView.drawMarkerStatic(view, Trig.getCachedPc(elementId, 1647702892), 1665745171 * element.baseX, element.baseY * 90492281,
							originX, originY, -2047673427);
				}
			}
		}

		view.drawAllIcons(ids, originX, originY, (byte) 41);
	}

	ClientUtil3() throws Throwable {
		// The constructor always throws, so the class has no instances.
		throw new Error();
	}

	/**
	 * The flags are tested in order: bit 25, then bit 2 (with a separate text when bit 10 is also
	 * set), then bit 10 alone. The first match sets the message lines and title, calls
	 * updateCounter with 1 and returns true; with none set, the text is left unchanged and it
	 * returns false.
	 */
	static boolean selectLoginState(int guard) {
		try {
			if ((2008522695 * client.worldFlags & FlagBits.BIT_25.getIndexChecked(744655113)) != 0) {
				if (guard >= -925330140) {
					throw new IllegalStateException();
				}
				// Only the bit 25 case blanks the title; the other two use noticeTitle.
				Constants.titleText = "";
				Constants.messageLine1 = SoundTable.flag25Line1;
				Constants.messageLine2 = SoundTable.flag25Line2;
				Constants.messageLine3 = SoundTable.flag25Line3;
				CounterUtil.updateCounter(1, (byte) -48);
				return true;
			} else if ((client.worldFlags * 2008522695 & FlagBits.BIT_2.getIndexChecked(-584858116)) != 0) {
				if (guard >= -925330140) {
					throw new IllegalStateException();
				}
				if ((2008522695 * client.worldFlags & FlagBits.BIT_10.getIndexChecked(586742921)) != 0) {
					Constants.messageLine1 = SoundTable.flag2And10Line1;
					Constants.messageLine2 = SoundTable.flag2And10Line2;
					Constants.messageLine3 = SoundTable.flag2And10Line3;
				} else {
					Constants.messageLine1 = SoundTable.flag2Line1;
					Constants.messageLine2 = SoundTable.flag2Line2;
					Constants.messageLine3 = SoundTable.flag2Line3;
				}

				Constants.titleText = SoundTable.noticeTitle;
				CounterUtil.updateCounter(1, (byte) -122);
				return true;
			} else if ((client.worldFlags * 2008522695 & FlagBits.BIT_10.getIndexChecked(-1955905863)) != 0) {
				if (guard >= -925330140) {
					throw new IllegalStateException();
				}
				Constants.messageLine1 = SoundTable.flag10Line1;
				Constants.messageLine2 = SoundTable.flag10Line2;
				Constants.messageLine3 = SoundTable.flag10Line3;
				Constants.titleText = SoundTable.noticeTitle;
				CounterUtil.updateCounter(1, (byte) -65);
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hh.ar(" + ')');
		}
	}

	public static CachedDefinition loadCachedDef(int id, int guard) {
		try {
			// A cache hit is returned without touching the archive.
			CachedDefinition cached = (CachedDefinition) CachedDefinition.cache.get(id);
			if (cached != null) {
				if (guard == -1519217307) {
					throw new IllegalStateException();
				}
				return cached;
			} else {
				// On a miss, the entry is read from group 72 of configArchive. A null result still
				// yields a definition that skips decode but is post-decoded and cached like any
				// other.
				byte[] buffer = RankComparator.configArchive.getFileData(72, id, 584982574);
				CachedDefinition definition = new CachedDefinition();
				definition.id = id * 775051757;
				if (buffer != null) {
					definition.decode(new ByteBuffer(buffer), 50610823);
				}

				definition.postDecode(-2026285218);
				CachedDefinition.cache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hh.ag(" + ')');
		}
	}

	static final void clearCaches(int guard) {
		try {
			ChatState2.current = null;
			PlayerList.modelArchive = null;
			InputBuffer.sharedCounter = 0;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hh.bm(" + ')');
		}
	}

	/**
	 * Saturation 0 leaves all channels at l, giving gray; for example, l 0.25 scales each channel
	 * to 64 and returns 64*65536 + 64*256 + 64 = 4210752.
	 */
	public static final int hslToRgb(double hue, double saturation, double l) {
		double r1 = l;
		double g1 = l;
		double b1 = l;
		if (0.0 != saturation) {
			double q;
			if (l < 0.5) {
				q = l * (saturation + 1.0);
			} else {
				q = l + saturation - l * saturation;
			}

			double p = 2.0 * l - q;
			// Red uses the hue shifted up by a third and blue uses it shifted down, each wrapped
			// back into 0 to 1 by one step.
			double hueR = hue + 0.3333333333333333;
			if (hueR > 1.0) {
				--hueR;
			}

			double hueB = hue - 0.3333333333333333;
			if (hueB < 0.0) {
				++hueB;
			}

			// Each channel is piecewise over its shifted hue: a rise from p to q below 1/6, q up
			// to 1/2, a fall back to p up to 2/3, then p.
			if (6.0 * hueR < 1.0) {
				r1 = p + (q - p) * 6.0 * hueR;
			} else if (2.0 * hueR < 1.0) {
				r1 = q;
			} else if (3.0 * hueR < 2.0) {
				r1 = p + (q - p) * (0.6666666666666666 - hueR) * 6.0;
			} else {
				r1 = p;
			}

			if (6.0 * hue < 1.0) {
				g1 = p + (q - p) * 6.0 * hue;
			} else if (2.0 * hue < 1.0) {
				g1 = q;
			} else if (3.0 * hue < 2.0) {
				g1 = p + (q - p) * (0.6666666666666666 - hue) * 6.0;
			} else {
				g1 = p;
			}

			if (6.0 * hueB < 1.0) {
				b1 = p + (q - p) * 6.0 * hueB;
			} else if (2.0 * hueB < 1.0) {
				b1 = q;
			} else if (3.0 * hueB < 2.0) {
				b1 = p + (q - p) * (0.6666666666666666 - hueB) * 6.0;
			} else {
				b1 = p;
			}
		}

		int red = (int) (256.0 * r1);
		int green = (int) (256.0 * g1);
		int blue = (int) (b1 * 256.0);
		// Channels are packed as red in bits 16 and up, green in bits 8 and up, and blue in the
		// low bits.
		return blue + (green << 8) + (red << 16);
	}
}
