/*
 * Runs queued tasks from a priority queue held by a MidiSynth, and also carries several unrelated
 * static helpers. call, drainTasks and pollTasks use the same loop. Each takes the queue's lock
 * and returns null once the queue is empty or the cancelled flag is set. Otherwise it removes the
 * head and executes that task's context after the lock is released. The static helpers pick a
 * node's state from the ignore list, test whether a character is printable, quicksort parallel key
 * and value arrays, and build a text report from WidgetCache.widgets.
 */
package unnamed;

import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import net.runelite.api.NPC;

class QueueWorker implements Callable {

	public static void applyState(FriendsChatNode node) {
		if (node == null) {
			node.invalidate((byte) 8);
		} else {
			// A name on the ignore list gets rightInstance, and every other name gets
			// defaultInstance.
			node.state = AsyncLoader2.friendSystem.ignoreList.contains(node.currentName, 673626674) ? InputDispatcher.rightInstance : InputDispatcher.defaultInstance;
		}
	}

	public static boolean isPrintableChar(char c, byte guard) {
		try {
			// Every path rejects a guard value of 24 or less
			if (guard <= 24) {
				throw new IllegalStateException();
			}
			// Accepts space through tilde and U+00A0 through U+00FF; outside those ranges only
			// U+20AC, U+0152, U+2014, U+0153 and U+0178 return true.
			if (c >= ' ' && c <= '~') {
				return true;
			} else if (c >= '\u00a0' && c <= '\u00ff') {
				return true;
			} else if (c != '\u20ac') {
				if ('\u0152' != c) {
					if (c != '\u2014') {
						if (c != '\u0153') {
							if (c != '\u0178') {
								return false;
							}
						}
					}
				}
				return true;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "md.ai(" + ')');
		}
	}

	public static void sortByKeys(String[] keys, long[] values, int low, int high, int guard) {
		try {
			if (low < high) {
				if (guard <= 16777215) {
					throw new IllegalStateException();
				}
				// Quicksort with the middle element as pivot, parked at high while partitioning;
				// keys and values are swapped together so each value stays with its key.
				int mid = (low + high) / 2;
				int store = low;
				String pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				long pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;

				for (int i = low; i < high; i++) {
					// An entry moves left when the pivot and key are both non-null and the key
					// compares below the pivot; at odd indices an equal key also moves left, which
					// splits runs of equal keys across both halves. A null key stays on the right,
					// and a null pivot sends every entry left.
					if (!(null != pivot && (null == keys[i] || keys[i].compareTo(pivot) >= (i & 1)))) {
						String key = keys[i];
						keys[i] = keys[store];
						keys[store] = key;
						long value = values[i];
						values[i] = values[store];
						values[store++] = value;
					}
				}

				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				// Both recursive guard values exceed 16777215, so the inner calls pass the check
				// that every call with low below high makes.
				sortByKeys(keys, values, low, store - 1, 1852246553);
				sortByKeys(keys, values, 1 + store, high, 1581115878);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "md.av(" + ')');
		}
	}

	QueueWorker(final MidiSynth synth, final AtomicBoolean cancelled) {
		this.synth = synth;
		this.cancelled = cancelled;
	}

	@Override
	public Object call() {
		try {
			PriorityQueue tasks = this.synth.pending;
			while (true) {
				while (true) {
					WidgetHelper helper;
					// The lock is held only to test and remove, so tasks can be added while
					// another executes; cancellation is seen between tasks, never during one.
					synchronized (tasks) {
						if (tasks.isEmpty() || this.cancelled.get()) {
							return null;
						}

						helper = (WidgetHelper) tasks.remove();
					}

					helper.context.execute((byte) -60);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "md.call(" + ')');
		}
	}

	public static void setDefinition(Menu npc, IntArrayHolder definition) {
		if (npc == null) {
			((NPC) npc).getComposition();
		}
		npc.definition = definition;
	}

	public Object drainTasks() {
		PriorityQueue tasks = this.synth.pending;
		while (true) {
			while (true) {
				WidgetHelper helper;
				synchronized (tasks) {
					if (tasks.isEmpty() || this.cancelled.get()) {
						return null;
					}
					helper = (WidgetHelper) tasks.remove();
				}

				helper.context.execute((byte) -22);
			}
		}
	}

	public Object pollTasks() {
		PriorityQueue tasks = this.synth.pending;
		while (true) {
			while (true) {
				WidgetHelper helper;
				synchronized (tasks) {
					if (tasks.isEmpty() || this.cancelled.get()) {
						return null;
					}

					helper = (WidgetHelper) tasks.remove();
				}

				helper.context.execute((byte) -117);
			}
		}
	}

	static String buildReport(int guard) {
		try {
			StringBuilder builder = new StringBuilder();
			Iterator iterator = WidgetCache.widgets.iterator();

			while (iterator.hasNext()) {
				if (guard == -95214299) {
					throw new IllegalStateException();
				}
				// Each entry becomes "name:value" plus a newline, and the "name:" prefix is
				// dropped when the name is null or empty.
				ChatMessage message = (ChatMessage) iterator.next();
				if (null != message.name && !message.name.isEmpty()) {
					builder.append(message.name).append(':');
				}

				builder.append(message.value).append('\n');
			}

			return builder.toString();
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "md.af(" + ')');
		}
	}

   final AtomicBoolean cancelled;

   final MidiSynth synth;
}
