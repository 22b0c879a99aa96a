/*
 * Tracks which widget has keyboard focus and turns key and character input into edits on that
 * widget's text editor. The `target` field holds the focused widget. `setTarget`, `setTargetOf`
 * and the release methods swap it, switching the old and new editors' active state and queueing
 * the task's `onFocusChangeListener` script event into `client.scriptEventQueue` whenever that
 * state actually changes. Key-press callbacks ask the target's `ByteSource` whether a code is
 * handled: codes 81 and 82 become the `qKeyHeld` and `rKeyHeld` flags, and other codes go to a key
 * map that edits text, moves the caret, uses the clipboard or submits. Release callbacks clear
 * those flags, and character callbacks type filtered characters into the editor. The flags live
 * across calls, so a flag set on a press stays set until a release for the same code arrives.
 */
package unnamed;

/**
 * The key and character overrides report whether the input was consumed; with no target they all
 * return false, and otherwise the answer comes from the target's `ByteSource`.
 */
public class KeyboardHandler implements CharPredicate {
	/**
	 * Set on a handled press of code 81 and cleared on its release; the key map passes it
	 * unchanged as the boolean argument of every caret move, and for code 84 it chooses a newline
	 * over submitting.
	 */
	boolean qKeyHeld;
	/**
	 * Set on a handled press of code 82 and cleared on its release; gates select-all and the
	 * clipboard codes, and switches each delete or move code to its word, whole-text, scroll or
	 * view variant.
	 */
	boolean rKeyHeld;

	static final int MODE_MASK = 4;
	public static final int MAX_KEYS = 11;
	/**
	 * The focused widget, or null when nothing has focus; every key and character path returns
	 * false while it is null.
	 */
	Widget2 target = null;
	static int eventCount;
	static final int HASH_SEED = 1076101378;

	/**
	 * Releases focus with the same steps as `resetTarget`, minus the guard checks.
	 */
	public void clearTarget() {
		if (null == this.target) {
			return;
		}

		// The task is read while `target` still refers to the widget, because the field is cleared
		// on the next lines.
		TaskSubmitter task = this.target.getTask((byte) -19);
		Widget2 target = this.target;
		// Clearing the field before queueing means the event gets the old widget through the local
		// copy, and any nested release call sees no target and returns at once.
		this.target = null;

		if (task == null) {
			return;
		}

		// A holder is queued only if the queue was active and has an onFocusChangeListener. The
		// queue is deactivated either way.
		if (task.editor.isActive((byte) 37) && task.onFocusChangeListener != null) {
			FlagHolder holder = Handle2.create(Vector3.wrapView(target, -1192019641).setArgs(task.onFocusChangeListener, 1689150636), -647579338);
			client.scriptEventQueue.add(holder, -451393056);
		}

		task.editor.setActive(false, -1005623726);
	}

	@Override
	public boolean acceptsFlagged(boolean count, int guard) {
		try {
			return false;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "fu.aw(" + ')');
		}
	}

	/**
	 * Gives focus to `target`, or releases focus when it is null. Example: with A focused,
	 * `setTarget(B)` first releases A, queueing A's focus-change event if A's editor was active,
	 * and then queues B's if B's was inactive, so A's event comes first. Calling it again with B
	 * skips the release, and because B's editor is already active no second event is queued.
	 */
	public void setTarget(Widget2 target, int guard) {
		try {
			if (target != null) {
				// Every guard check here expects 114546440; any other value throws before `target`
				// changes. The check at 74 is different: it returns after the new target is stored
				// but before its editor is activated.
				if (guard != 114546440) {
					throw new IllegalStateException();
				}

				if (target != this.target) {
					if (guard != 114546440) {
						throw new IllegalStateException();
					}

					// The old widget is released before the field is overwritten, so its
					// focus-change event is queued ahead of the new widget's.
					this.resetTarget(-1920155853);
					this.target = target;
				}

				TaskSubmitter targetTask = target.getTask((byte) -18);
				if (null != targetTask) {
					if (guard != 114546440) {
						throw new IllegalStateException();
					}

					// The event fires only on a switch from inactive to active, so re-focusing an
					// active editor queues nothing.
					if (!targetTask.editor.isActive((byte) 53)) {
						if (guard != 114546440) {
							throw new IllegalStateException();
						}

						if (targetTask.onFocusChangeListener != null) {
							if (guard != 114546440) {
								return;
							}

							FlagHolder holder = Handle2.create(Vector3.wrapView(target, -1192019641).setArgs(targetTask.onFocusChangeListener, 1137326740), 136569995);
							client.scriptEventQueue.add(holder, -451393056);
						}
					}

					// Activation happens whether or not a listener exists.
					targetTask.editor.setActive(true, 557623689);
				}
			} else {
				this.resetTarget(63969930);
			}

		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "fu.ag(" + ')');
		}
	}

	/**
	 * Shared release step for the setters, the key maps and `clear`. The guard checks trigger only
	 * for values of 212119776 or more; every call made from this class passes a smaller value, so
	 * those calls never throw or return early here.
	 */
	public void resetTarget(int guard) {
		try {
			if (null == this.target) {
				return;
			}

			TaskSubmitter task = this.target.getTask((byte) -82);
			Widget2 previous = this.target;
			this.target = null;
			if (task == null) {
				// With no task and a guard below the threshold, control drops to the end of the
				// method, which has the same effect as returning.
				if (guard >= 212119776) {
					return;
				}
			} else {
				// The focus-change event is queued only if the editor was active and a listener is
				// set.
				if (task.editor.isActive((byte) 11)) {
					if (guard >= 212119776) {
						throw new IllegalStateException();
					}

					if (task.onFocusChangeListener != null) {
						if (guard >= 212119776) {
							return;
						}

						FlagHolder holder = Handle2.create(Vector3.wrapView(previous, -1192019641).setArgs(task.onFocusChangeListener, 1393114814), -1014325858);
						client.scriptEventQueue.add(holder, -451393056);
					}
				}

				// The editor is deactivated whenever the widget has a task, whether or not an
				// event was queued.
				task.editor.setActive(false, -742076002);
			}

		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "fu.az(" + ')');
		}
	}

	// The names the event handlers and script ops use for the focus calls.
	public void focus(Widget2 target, int guard) {
		this.setTarget(target, guard);
	}

	public void clear(int guard) {
		this.resetTarget(guard);
	}

	/**
	 * The guard is passed on, but `getTarget` ignores it.
	 */
	public Widget2 getFocusedWidget(int guard) {
		return this.getTarget(guard);
	}

	/**
	 * `arrayIndex` is ignored; this returns the current focus or null.
	 */
	public Widget2 getTarget(int arrayIndex) {
		try {
			return this.target;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "fu.ak(" + ')');
		}
	}

	@Override
	public boolean acceptsPair(int first, int guard) {
		try {
			switch (first) {
				case 81:
					this.qKeyHeld = false;

					return false;
				case 82:
					this.rKeyHeld = false;

					return false;
				default:
					return false;
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "fu.ae(" + ')');
		}
	}

	@Override
	public boolean testCharShort(char ch, short guard) {
		try {
			if (null == target) {
				if (guard >= 1148) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			}

			// Characters that `Panel2.isValidChar` rejects are dropped before the editor or source
			// is looked up.
			if (!Panel2.isValidChar(ch, 662554966)) {
				return false;
			}

			TextEditor editor = Widget2.getTextEditor(target, -1846945402);
			if (editor != null) {
				if (!editor.isEditable()) {
					if (guard >= 1148) {
						throw new IllegalStateException();
					}
				} else {
					ByteSource source = target.getSource(-880640763);
					if (source == null) {
						if (guard >= 1148) {
							throw new IllegalStateException();
						} else {
							return false;
						}
					}

					// Typing and consuming are decided separately: `shouldInsert` controls whether
					// the character is typed, and `consumesChar` controls the return value. A
					// character can therefore be consumed without being typed, or typed and still
					// passed on.
					if (ByteSource.shouldInsert(source, ch, 1237386574)) {
						if (guard >= 1148) {
							throw new IllegalStateException();
						}

						editor.typeChar(ch, -1901330082);
					}

					return ByteSource.consumesChar(source, ch, -2050140537);
				}
			}

			return false;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "fu.ah(" + ')');
		}
	}

	@Override
	public boolean checkChar(char ch) {
		if (null == this.target) {
			return false;
		} else if (!Panel2.isValidChar(ch, 662554966)) {
			return false;
		} else {
			TextEditor editor = Widget2.getTextEditor(this.target, -1581555677);
			if (editor != null && editor.isEditable()) {
				ByteSource source = this.target.getSource(-1127869004);
				if (source == null) {
					return false;
				} else {
					if (ByteSource.shouldInsert(source, ch, 1237386574)) {
						editor.typeChar(ch, -1863847196);
					}

					return ByteSource.consumesChar(source, ch, -2050140537);
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean matchesCode(int code) {
		if (null == this.target) {
			return false;
		} else {
			ByteSource keybinds = this.target.getSource(-471988559);
			if (null == keybinds) {
				return false;
			} else {
				if (keybinds.handlesKey(code, 860199001)) {
					// keys 81 and 82 only set the held flags, all others are handled as actions
					switch (code) {
						case 81:
							this.qKeyHeld = true;
							break;
						case 82:
							this.rKeyHeld = true;
							break;
						default:
							this.handleKeyAction(code, -1056040297);
					}
				}

				return keybinds.consumesKey(code, -868160242);
			}
		}
	}

	/**
	 * Same result as `getTarget`.
	 */
	public Widget2 getTargetAlpha() {
		return this.target;
	}

	public Widget2 getTargetBeta() {
		return this.target;
	}

	/**
	 * Releases focus with the same steps as `clearTarget`.
	 */
	public void releaseTarget() {
		if (null == this.target) {
			return;
		}

		TaskSubmitter task = this.target.getTask((byte) -110);
		Widget2 previous = this.target;
		this.target = null;
		if (task == null) {
			return;
		}

		if (task.editor.isActive((byte) 123) && task.onFocusChangeListener != null) {
			FlagHolder holder = Handle2.create(Vector3.wrapView(previous, -1192019641).setArgs(task.onFocusChangeListener, 1777861026), 1122132537);
			client.scriptEventQueue.add(holder, -451393056);
		}

		task.editor.setActive(false, -1091160815);
	}

	public KeyboardHandler() {
		this.rKeyHeld = false;
		this.qKeyHeld = false;
	}

	/**
	 * Key map for press codes other than 81 and 82. `guard` must equal -1056040297, which is the
	 * value `matchesCode` and `matchesRange` pass; any other value throws. The map returns false
	 * when there is no target or editor, when the editor is not editable, or when the code is
	 * unmapped. For every mapped code it returns true, even when a flag gate means nothing was
	 * done.
	 */
	boolean handleKeyAction(int eventKey, int guard) {
		try {
			if (null == this.target) {
				if (guard != -1056040297) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				TextEditor textEditor = Widget2.getTextEditor(this.target, -2036298342);
				if (null != textEditor) {
					if (guard != -1056040297) {
						throw new IllegalStateException();
					} else if (!textEditor.isEditable()) {
						if (guard != -1056040297) {
							throw new IllegalStateException();
						} else {
							return false;
						}
					} else {
						switch (eventKey) {
							// Code 13 releases focus without queueing a submit event; only the
							// focus-change event from `resetTarget` may be queued.
							case 13:
								this.resetTarget(-2079231628);

								return true;
							case 48:
								// Without `rKeyHeld` the code still returns true, so the key
								// counts as handled although nothing happens.
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									textEditor.selectAll((byte) 17);
								}

								return true;
							case 65:
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									// The clipboard is fetched again on every use, never cached.
									textEditor.copySelectionAlt(WallCollision.getClipboard((short) 1536));
								}

								return true;
							case 66:
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									textEditor.cut(WallCollision.getClipboard((short) 1536), 187115210);
								}

								return true;
							case 67:
								if (this.rKeyHeld) {
									textEditor.pasteClipboard(WallCollision.getClipboard((short) 1536));
								}

								return true;
							// In line mode 0, code 84 always inserts character 10. Otherwise,
							// without qKeyHeld, it submits the task's onSubmitListener holder and
							// releases focus. With qKeyHeld it inserts 10 only if acceptsNewline
							// allows it, and submits otherwise.
							case 84:
								if (textEditor.getMaxLinesAlt() == 0) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									textEditor.typeChar(10, -2108954523);
								} else {
									if (!this.qKeyHeld) {
										// The submit holder is built while `target` is still set
										// and queued before `resetTarget`, so the submit event
										// comes before the focus-change event.
										TaskSubmitter task = this.target.getTask((byte) -8);
										FlagHolder holder = Handle2.create(Vector3.wrapView(this.target, -1192019641).setArgs(task.onSubmitListener, 2039739737), -1895834598);
										client.scriptEventQueue.add(holder, -451393056);
										this.resetTarget(-496927382);

										return true;
									}

									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									if (textEditor.allowsMultiLine((byte) 3)) {
										if (guard != -1056040297) {
											throw new IllegalStateException();
										}

										textEditor.typeChar(10, -1931464981);

										return true;
									}

									TaskSubmitter task = this.target.getTask((byte) -8);
									FlagHolder holder = Handle2.create(Vector3.wrapView(this.target, -1192019641).setArgs(task.onSubmitListener, 2039739737), -1895834598);
									client.scriptEventQueue.add(holder, -451393056);
									this.resetTarget(-496927382);
								}

								return true;
							case 85:
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									// With `rKeyHeld` a whole word before the caret is deleted;
									// otherwise a single backspace.
									textEditor.deleteWordBackward(-938226791);
								} else {
									textEditor.backspace((byte) -64);
								}

								return true;
							case 96:
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									// `qKeyHeld` is passed unchanged to both the word move and the
									// single-step move.
									textEditor.moveWordLeft(this.qKeyHeld, -530323749);
								} else {
									TextEditor.moveLeftOf(textEditor, this.qKeyHeld, 59455936);
								}

								return true;
							case 97:
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									textEditor.moveWordRight(this.qKeyHeld, -642656167);
								} else {
									textEditor.moveRight(this.qKeyHeld, (short) 249);
								}

								return true;
							case 98:
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									// With `rKeyHeld`, codes 98 and 99 scroll the view instead of
									// moving the caret by a line.
									TextEditor.scrollUp(textEditor, -1491707083);
								} else {
									textEditor.moveLineUp(this.qKeyHeld, (byte) 69);
								}

								return true;
							case 99:
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									textEditor.scrollLineDown((byte) 126);
								} else {
									textEditor.moveLineDown(this.qKeyHeld, -1972915256);
								}

								return true;
							case 101:
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									textEditor.deleteWordForward(-409119003);
								} else {
									textEditor.deleteForward((byte) 43);
								}

								return true;
							case 102:
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									// With `rKeyHeld`, codes 102 and 103 jump to the start or end
									// of the whole text instead of the current line.
									textEditor.moveToStart(this.qKeyHeld, -1929936476);
								} else {
									textEditor.moveLineStart(this.qKeyHeld, 734133874);
								}

								return true;
							case 103:
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									textEditor.moveToEnd(this.qKeyHeld, 144200783);
								} else {
									textEditor.moveLineEnd(this.qKeyHeld, 1564464331);
								}

								return true;
							case 104:
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									// With `rKeyHeld`, codes 104 and 105 move to the top or bottom
									// of the view instead of by a page.
									textEditor.moveToViewTop(this.qKeyHeld);
								} else {
									textEditor.movePageUp(this.qKeyHeld, -409653296);
								}

								return true;
							case 105:
								if (this.rKeyHeld) {
									if (guard != -1056040297) {
										throw new IllegalStateException();
									}

									textEditor.moveToViewBottom(this.qKeyHeld, (byte) 92);
								} else {
									textEditor.movePageDown(this.qKeyHeld, -969599876);
								}

								return true;
							default:
								// Unmapped codes return false and leave the editor unchanged.
								return false;
						}
					}
				} else {
					return false;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "fu.ay(" + ')');
		}
	}

	public Widget2 getTargetGamma() {
		return this.target;
	}

	@Override
	public boolean matchesInt(int code) {
		switch (code) {
			case 81:
				this.qKeyHeld = false;
				return false;
			case 82:
				this.rKeyHeld = false;
				return false;
			default:
				return false;
		}
	}

	@Override
	public boolean checkInt(int remaining) {
		switch (remaining) {
			case 81:
				this.qKeyHeld = false;

				return false;
			case 82:
				this.rKeyHeld = false;

				return false;
			default:
				return false;
		}
	}

	@Override
	public boolean matchesChar(char ch) {
		if (null == this.target) {
			return false;
		} else if (!Panel2.isValidChar(ch, 662554966)) {
			return false;
		} else {
			TextEditor editor = Widget2.getTextEditor(this.target, -608550615);
			if (editor != null && editor.isEditable()) {
				ByteSource source = this.target.getSource(-366938840);
				if (source == null) {
					return false;
				} else {
					if (ByteSource.shouldInsert(source, ch, 1237386574)) {
						editor.typeChar(ch, -2127150101);
					}

					return ByteSource.consumesChar(source, ch, -2050140537);
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * This is the same key map as handleKeyAction, without guard checks. For 84 the branch is
	 * compressed: a newline is inserted when qKeyHeld is set and acceptsNewline allows it, and
	 * otherwise the onSubmitListener holder is submitted before focus is released.
	 */
	boolean handleKeyCode(int code) {
		if (null == this.target) {
			return false;
		} else {
			TextEditor editor = Widget2.getTextEditor(this.target, -1857169845);
			if (null != editor && editor.isEditable()) {
				switch (code) {
					case 13:
						this.resetTarget(-1593103102);

						return true;
					case 48:
						if (this.rKeyHeld) {
							editor.selectAll((byte) 36);
						}

						return true;
					case 65:
						if (this.rKeyHeld) {
							editor.copySelectionAlt(WallCollision.getClipboard((short) 1536));
						}

						return true;
					case 66:
						if (this.rKeyHeld) {
							editor.cut(WallCollision.getClipboard((short) 1536), 187115210);
						}

						return true;
					case 67:
						if (this.rKeyHeld) {
							editor.pasteClipboard(WallCollision.getClipboard((short) 1536));
						}

						return true;
					case 84:
						// Example: when `getMaxLinesAlt` returns 0, a newline is typed regardless
						// of the flags; when it is nonzero and `qKeyHeld` is false, the submit
						// event is queued and focus is released.
						if (editor.getMaxLinesAlt() == 0) {
							editor.typeChar(10, -2006800602);
						} else if (this.qKeyHeld && editor.allowsMultiLine((byte) 3)) {
							editor.typeChar(10, -2147049126);
						} else {
							TaskSubmitter task = this.target.getTask((byte) -77);
							FlagHolder holder = Handle2.create(Vector3.wrapView(this.target, -1192019641).setArgs(task.onSubmitListener, 1834814694), -1020438527);
							client.scriptEventQueue.add(holder, -451393056);
							this.resetTarget(-280162806);
						}

						return true;
					case 85:
						if (this.rKeyHeld) {
							editor.deleteWordBackward(-938226791);
						} else {
							editor.backspace((byte) -38);
						}

						return true;
					case 96:
						if (this.rKeyHeld) {
							editor.moveWordLeft(this.qKeyHeld, -1285887263);
						} else {
							TextEditor.moveLeftOf(editor, this.qKeyHeld, -819520715);
						}

						return true;
					case 97:
						if (this.rKeyHeld) {
							editor.moveWordRight(this.qKeyHeld, -642656167);
						} else {
							editor.moveRight(this.qKeyHeld, (short) 249);
						}

						return true;
					case 98:
						if (this.rKeyHeld) {
							TextEditor.scrollUp(editor, -1491707083);
						} else {
							editor.moveLineUp(this.qKeyHeld, (byte) 36);
						}

						return true;
					case 99:
						if (this.rKeyHeld) {
							editor.scrollLineDown((byte) 113);
						} else {
							editor.moveLineDown(this.qKeyHeld, -214583844);
						}

						return true;
					case 101:
						if (this.rKeyHeld) {
							editor.deleteWordForward(-663005552);
						} else {
							editor.deleteForward((byte) 107);
						}

						return true;
					case 102:
						if (this.rKeyHeld) {
							editor.moveToStart(this.qKeyHeld, -1910947423);
						} else {
							editor.moveLineStart(this.qKeyHeld, 1674238720);
						}

						return true;
					case 103:
						if (this.rKeyHeld) {
							editor.moveToEnd(this.qKeyHeld, 144200783);
						} else {
							editor.moveLineEnd(this.qKeyHeld, 1681862821);
						}

						return true;
					case 104:
						if (this.rKeyHeld) {
							editor.moveToViewTop(this.qKeyHeld);
						} else {
							editor.movePageUp(this.qKeyHeld, 600257999);
						}

						return true;
					case 105:
						if (this.rKeyHeld) {
							editor.moveToViewBottom(this.qKeyHeld, (byte) 92);
						} else {
							editor.movePageDown(this.qKeyHeld, -1125012098);
						}

						return true;
					default:
						return false;
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * Static form of `handleKeyCode`: it runs the same key map on the given handler, reading that
	 * handler's target and flags.
	 */
	public static boolean handleKeyCodeOf(KeyboardHandler handler, int code) {
		if (handler == null) {
			handler.handleKeyCodeAlt(code);
		}

		// Returns false when the handler has no focus, just as the instance key maps do.
		if (null == handler.target) {
			return false;
		} else {
			TextEditor editor = Widget2.getTextEditor(handler.target, -1636292002);
			if (null != editor && editor.isEditable()) {
				switch (code) {
					case 13:
						handler.resetTarget(-1465231534);

						return true;
					case 48:
						if (handler.rKeyHeld) {
							editor.selectAll((byte) 90);
						}

						return true;
					case 65:
						if (handler.rKeyHeld) {
							editor.copySelectionAlt(WallCollision.getClipboard((short) 1536));
						}

						return true;
					case 66:
						if (handler.rKeyHeld) {
							editor.cut(WallCollision.getClipboard((short) 1536), 187115210);
						}

						return true;
					case 67:
						if (handler.rKeyHeld) {
							editor.pasteClipboard(WallCollision.getClipboard((short) 1536));
						}

						return true;
					case 84:
						if (editor.getMaxLinesAlt() == 0) {
							editor.typeChar(10, -2125378103);
						} else if (handler.qKeyHeld && editor.allowsMultiLine((byte) 3)) {
							editor.typeChar(10, -1903519439);
						} else {
							TaskSubmitter task = handler.target.getTask((byte) -67);
							FlagHolder holder = Handle2.create(Vector3.wrapView(handler.target, -1192019641).setArgs(task.onSubmitListener, 1450601038), -1118365983);
							client.scriptEventQueue.add(holder, -451393056);
							handler.resetTarget(128238515);
						}

						return true;
					case 85:
						if (handler.rKeyHeld) {
							editor.deleteWordBackward(-938226791);
						} else {
							editor.backspace((byte) -11);
						}

						return true;
					case 96:
						if (handler.rKeyHeld) {
							editor.moveWordLeft(handler.qKeyHeld, 291292125);
						} else {
							TextEditor.moveLeftOf(editor, handler.qKeyHeld, 1125277383);
						}

						return true;
					case 97:
						if (handler.rKeyHeld) {
							editor.moveWordRight(handler.qKeyHeld, -642656167);
						} else {
							editor.moveRight(handler.qKeyHeld, (short) 249);
						}

						return true;
					case 98:
						if (handler.rKeyHeld) {
							TextEditor.scrollUp(editor, -1491707083);
						} else {
							editor.moveLineUp(handler.qKeyHeld, (byte) 30);
						}

						return true;
					case 99:
						if (handler.rKeyHeld) {
							editor.scrollLineDown((byte) 65);
						} else {
							editor.moveLineDown(handler.qKeyHeld, -216958939);
						}

						return true;
					case 101:
						if (handler.rKeyHeld) {
							editor.deleteWordForward(778132311);
						} else {
							editor.deleteForward((byte) 100);
						}

						return true;
					case 102:
						if (handler.rKeyHeld) {
							editor.moveToStart(handler.qKeyHeld, -1885493019);
						} else {
							editor.moveLineStart(handler.qKeyHeld, 220022225);
						}

						return true;
					case 103:
						if (handler.rKeyHeld) {
							editor.moveToEnd(handler.qKeyHeld, 144200783);
						} else {
							editor.moveLineEnd(handler.qKeyHeld, 1356429453);
						}

						return true;
					case 104:
						if (handler.rKeyHeld) {
							editor.moveToViewTop(handler.qKeyHeld);
						} else {
							editor.movePageUp(handler.qKeyHeld, -206949414);
						}

						return true;
					case 105:
						if (handler.rKeyHeld) {
							editor.moveToViewBottom(handler.qKeyHeld, (byte) 92);
						} else {
							editor.movePageDown(handler.qKeyHeld, -426240879);
						}

						return true;
					default:
						return false;
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean testChar(char ch) {
		if (null == target) {
			return false;
		} else if (!Panel2.isValidChar(ch, 662554966)) {
			return false;
		} else {
			TextEditor editor = Widget2.getTextEditor(target, -1965066647);
			if (editor != null && editor.isEditable()) {
				ByteSource source = target.getSource(-1276289611);
				if (source == null) {
					return false;
				} else {
					if (ByteSource.shouldInsert(source, ch, 1237386574)) {
						editor.typeChar(ch, -1969297977);
					}

					return ByteSource.consumesChar(source, ch, -2050140537);
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean testCharAlt(char ch) {
		if (null == target) {
			return false;
		} else if (!Panel2.isValidChar(ch, 662554966)) {
			return false;
		} else {
			TextEditor editor = Widget2.getTextEditor(target, -1131305452);
			if (editor != null && editor.isEditable()) {
				ByteSource source = target.getSource(-1540174045);
				if (source == null) {
					return false;
				} else {
					if (ByteSource.shouldInsert(source, ch, 1237386574)) {
						editor.typeChar(ch, -1872144663);
					}

					return ByteSource.consumesChar(source, ch, -2050140537);
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean acceptsChar(char ch) {
		if (null == this.target) {
			return false;
		} else if (!Panel2.isValidChar(ch, 662554966)) {
			return false;
		} else {
			TextEditor editor = Widget2.getTextEditor(this.target, -1002976713);
			if (editor != null && editor.isEditable()) {
				ByteSource source = this.target.getSource(-328223950);
				if (source == null) {
					return false;
				} else {
					if (ByteSource.shouldInsert(source, ch, 1237386574)) {
						editor.typeChar(ch, -1897915995);
					}

					return ByteSource.consumesChar(source, ch, -2050140537);
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * Static, unguarded form of `setTarget` acting on `handler`. The order is the same: the old
	 * target is released first, then the new editor is activated, with events queued only on state
	 * changes.
	 */
	public static void setTargetOf(KeyboardHandler handler, Widget2 target) {
		if (handler == null) {
			handler.clearTarget();
			return;
		}

		if (target != null) {
			// Passing the widget that already has focus skips the release, so no focus-change
			// event is queued for it.
			if (target != handler.target) {
				handler.resetTarget(-1519707878);
				handler.target = target;
			}

			TaskSubmitter targetTask = target.getTask((byte) -80);
			if (null != targetTask) {
				if (!targetTask.editor.isActive((byte) 112) && targetTask.onFocusChangeListener != null) {
					FlagHolder holder = Handle2.create(Vector3.wrapView(target, -1192019641).setArgs(targetTask.onFocusChangeListener, 2065537764), 961550513);
					client.scriptEventQueue.add(holder, -451393056);
				}

				targetTask.editor.setActive(true, 307152082);
			}
		} else {
			handler.resetTarget(-438203150);
		}
	}

	@Override
	public boolean testFlag(boolean flag) {
		return false;
	}

	@Override
	public boolean testBool(boolean flag) {
		return false;
	}

	/**
	 * Static form of `releaseTarget`: clears the handler's focus, then queues the listener event
	 * only if the editor was active, and deactivates it.
	 */
	public static void releaseTargetOf(KeyboardHandler handler) {
		if (null == handler.target) {
			return;
		}

		TaskSubmitter task = handler.target.getTask((byte) -72);
		Widget2 previous = handler.target;
		handler.target = null;
		if (task == null) {
			return;
		}

		if (task.editor.isActive((byte) 54) && task.onFocusChangeListener != null) {
			FlagHolder holder = Handle2.create(Vector3.wrapView(previous, -1192019641).setArgs(task.onFocusChangeListener, 1530044253), 333741254);
			client.scriptEventQueue.add(holder, -451393056);
		}

		task.editor.setActive(false, -1599556542);
	}

	@Override
	public boolean matchesRange(int start, int guard) {
		try {
			if (null == this.target) {
				if (guard <= 1509682725) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			}

			ByteSource source = this.target.getSource(2104338765);

			if (null == source) {
				if (guard <= 1509682725) {
					throw new IllegalStateException();
				}

				return false;
			}

			// When the source handles the code, codes 81 and 82 set their flag and any other code
			// goes through the key map. Consumption is still decided by `consumesKey`.
			if (source.handlesKey(start, 860199001)) {
				if (guard <= 1509682725)
					throw new IllegalStateException();

				switch (start) {
					case 81:
						this.qKeyHeld = true;
						break;
					case 82:
						this.rKeyHeld = true;
						break;
					default:
						this.handleKeyAction(start, -1056040297);
				}
			}

			return source.consumesKey(start, -868160242);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "fu.av(" + ')');
		}
	}

	public Widget2 getTargetDelta() {
		return this.target;
	}

	/**
	 * Handles the same codes as `handleKeyCode` but requires `editor.hasFocus()` instead of
	 * `isEditable()`. Many cases call different editor methods or test the other flag, so each
	 * case has to be read on its own.
	 */
	boolean handleKeyCodeAlt(int code) {
		if (null == this.target) {
			return false;
		} else {
			TextEditor editor = Widget2.getTextEditor(this.target, -1636292002);
			if (null != editor && editor.hasFocus()) {
				switch (code) {
					case 13:
						this.resetTarget(-1465231534);

						return true;
					case 48:
						if (this.rKeyHeld) {
							// Here code 48 with `rKeyHeld` calls `deleteForward`, not `selectAll`.
							editor.deleteForward((byte) 90);
						}

						return true;
					case 65:
						// The clipboard codes 65 to 67 are gated on `qKeyHeld` in this method, not
						// on `rKeyHeld`.
						if (this.qKeyHeld) {
							editor.copySelectionAlt(WallCollision.getClipboard((short) 1536));
						}

						return true;
					case 66:
						if (this.qKeyHeld) {
							editor.cut(WallCollision.getClipboard((short) 1536), 187115210);
						}

						return true;
					case 67:
						if (this.qKeyHeld) {
							editor.pasteClipboard(WallCollision.getClipboard((short) 1536));
						}

						return true;
					case 84:
						if (editor.getMaxLinesAlt() == 0) {
							editor.typeChar(10, -2125378103);
						} else if (this.qKeyHeld && editor.allowsMultiLine((byte) 3)) {
							editor.typeChar(10, -1903519439);
						} else {
							// This submit branch wraps the task's `onFocusChangeListener`, not
							// `onSubmitListener`, and still queues it before releasing focus.
							TaskSubmitter task = this.target.getTask((byte) -67);
							FlagHolder holder = Handle2.create(Vector3.wrapView(this.target, -1192019641).setArgs(task.onFocusChangeListener, 1450601038), -1118365983);
							client.scriptEventQueue.add(holder, -451393056);
							this.resetTarget(128238515);
						}

						return true;
					case 85:
						if (this.rKeyHeld) {
							editor.deleteWordBackward(-938226791);
						} else {
							// Without `rKeyHeld`, code 85 calls `scrollLineDown` in this method.
							editor.scrollLineDown((byte) -11);
						}

						return true;
					case 96:
						if (this.qKeyHeld) {
							editor.moveToEnd(this.qKeyHeld, 291292125);
						} else {
							TextEditor.moveLeftOf(editor, this.qKeyHeld, 1125277383);
						}

						return true;
					case 97:
						// Codes 97, 99, 103 and 105 pass `rKeyHeld` rather than `qKeyHeld` as the
						// editor calls' boolean argument in at least one branch.
						if (this.rKeyHeld) {
							editor.moveToViewTop(this.rKeyHeld);
						} else {
							editor.moveRight(this.rKeyHeld, (short) 249);
						}

						return true;
					case 98:
						if (this.qKeyHeld) {
							TextEditor.scrollUp(editor, -1491707083);
						} else {
							editor.moveLineUp(this.qKeyHeld, (byte) 30);
						}

						return true;
					case 99:
						if (this.rKeyHeld) {
							editor.deleteForward((byte) 65);
						} else {
							editor.moveLineDown(this.rKeyHeld, -216958939);
						}

						return true;
					case 101:
						if (this.rKeyHeld) {
							editor.deleteWordForward(778132311);
						} else {
							editor.scrollLineDown((byte) 100);
						}

						return true;
					case 102:
						if (this.qKeyHeld) {
							editor.moveToStart(this.qKeyHeld, -1885493019);
						} else {
							editor.moveLineStart(this.qKeyHeld, 220022225);
						}

						return true;
					case 103:
						if (this.rKeyHeld) {
							editor.moveWordLeft(this.rKeyHeld, 144200783);
						} else {
							editor.moveToEnd(this.rKeyHeld, 1356429453);
						}

						return true;
					case 104:
						if (this.rKeyHeld) {
							editor.moveLineStart(this.qKeyHeld, -1215824910);
						} else {
							editor.movePageUp(this.qKeyHeld, -206949414);
						}

						return true;
					case 105:
						if (this.qKeyHeld) {
							editor.moveToViewBottom(this.qKeyHeld, (byte) 92);
						} else {
							editor.moveWordLeft(this.rKeyHeld, -426240879);
						}

						return true;
					default:
						// Unmapped codes return false, as in the other key maps.
						return false;
				}
			} else {
				return false;
			}
		}
	}
}
