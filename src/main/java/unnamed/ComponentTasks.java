/*
 * Holds per-instance script buffers with a cursor and an owner, plus static helpers. One helper
 * extends a text editor's selection while dragging, one extracts a hash slice from a long, and two
 * walk scene spot animations each tick.
 */
package unnamed;

public class ComponentTasks {

	long[] longBuffer;
	static long lastTime;
	int[] intBuffer;
	Object[] objectBuffer;
	int cursor = 1907444061;
	DefinitionCache owner;
	static final int CAPACITY = 2048;
	static CacheResource scriptArchive;
	public static final int MODE_NONE = 0;

	/**
	 * Works only while the editor is capturing and active. It adds the scroll to the mouse
	 * position, subtracts the viewport offset, and hit-tests the result to a text index.
	 */
	public static void handleDrag(TextEditor underlyingTextView, int mouseX, int mouseY) {
		if(underlyingTextView == null) {
			underlyingTextView.deleteWordBackward(mouseX);
		}

		if(underlyingTextView.capturing && underlyingTextView.isActive((byte)26)) {
			mouseX += 923206363 * underlyingTextView.scrollX;
			mouseY += 2139851407 * underlyingTextView.scrollY;
			IntPair viewportOffset = underlyingTextView.computeViewport((byte)-66);
			int selX = underlyingTextView.buffer.hitTestLineAt(mouseX - ((Integer)viewportOffset.first).intValue(), mouseY - ((Integer)viewportOffset.second).intValue(), (byte)0);
			// Drag state 0 selects by character from selectionStart, 1 snaps both ends to whole
			// words from dragAnchor, and 2 snaps both to whole lines. Any other state leaves the
			// selection as it is.
			switch(-1937188379 * underlyingTextView.dragState) {
			case 0:
				underlyingTextView.setSelection( -2043137107 * underlyingTextView.selectionStart, selX, (byte) -88);
				break;
			case 1:
				underlyingTextView.setSelectionRange(underlyingTextView.findWordRange( 729035921 * underlyingTextView.dragAnchor, (byte)0), underlyingTextView.findWordRange(selX, (byte)0),  -1997972020);
				break;
			case 2:
				underlyingTextView.setSelectionRange(underlyingTextView.findLineRange( 729035921 * underlyingTextView.dragAnchor, (byte)52), underlyingTextView.findLineRange(selX, (byte)50),  -1982314314);
			}
		}

	}

	/**
	 * Returns bits 20 through 51 of l; for example, l = 3 << 20 gives 3.
	 */
	public static int extractHash(long l) {
		try {
			return (int)(l >>> 20 & 0xFFFFFFFFL);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bj.ae(" + ')');
		}
	}

	/**
	 * Clears the root view's pending spot animations first, then those of every world entity's view. Entities
	 * with no map entry are skipped. Guard must be -1518008311 whenever there is at least one
	 * entity.
	 */
	static final void refreshChildren(int guard) {
		try {
			Scene.rootView.pending.clear();
			for(int i = 0; i < Scene.rootView.worldEntityIndices.size((byte)52); i++) {
				if(guard != -1518008311) {
					throw new IllegalStateException();
				}

				Camera camera = (Camera)Scene.rootView.worldEntities.get(IntStack.getChecked(Scene.rootView.worldEntityIndices, i, (byte)48));
				if(camera != null) {
					if(guard != -1518008311) {
						throw new IllegalStateException();
					}

					camera.view.pending.clear();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bj.cp(" + ')');
		}
	}

	/**
	 * Walks the pending spot animations in queue order. Entries on another plane are unlinked, and
	 * so are entries whose isActive returns true. Entries whose start cycle is still ahead wait
	 * for a later call. The rest advance by clientTick and are then unlinked or handed to the
	 * scheduler.
	 */
	static final void processPending(CurveHelper curveProcessor, byte check) {
		try {
			SpotAnimation spriteAnim = (SpotAnimation)curveProcessor.pending.first();

			for (; null != spriteAnim; spriteAnim = (SpotAnimation)LinkedQueue.next(curveProcessor.pending)) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				if (curveProcessor.currentPlane * -457350413 != spriteAnim.level * 128457163) {
					spriteAnim.unlink();
					continue;
				}
				if(spriteAnim.isActive( 2010441399)) {
					// With check equal to 1, the walk stops here and the remaining entries are
					// left untouched.
					if(check == 1) {
						return;
					}

					spriteAnim.unlink();
					continue;
				}

				// Not due yet, so it stays queued without advancing.
				if (client.cycle * -1675823537 < -319818577 * spriteAnim.startCycle) {
					continue;
				}

				if (check == 1) {
					throw new IllegalStateException();
				}

				// Advancing can change isActive, so it is checked again right after.
				spriteAnim.advance(client.clientTick * 516851021, 783018406);
				if (spriteAnim.isActive( 2123820200)) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					spriteAnim.unlink();
				} else {
					// The animation is scheduled at its own level and x, y and z position.
					curveProcessor.scheduler.schedule(spriteAnim.level * 128457163, spriteAnim.x * 1790360641, spriteAnim.y * -1815087979, spriteAnim.z * -598188085, 60, spriteAnim, 0, -1L, false);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bj.cj(" + ')');
		}
	}

	ComponentTasks() {
	}
}
