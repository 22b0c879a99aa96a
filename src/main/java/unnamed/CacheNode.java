/*
 * Holds a node record with a reference count and a Position bound, alongside static helpers for
 * three jobs: linking list nodes, reusing pooled Quaternion objects and running one script opcode.
 * insertAfter places a node just before a deque's head sentinel, which puts it at the tail of the
 * circular list. acquireFromPool shares Quaternion.pool under its lock, and processCode reads the
 * shared script integer stack.
 */
package unnamed;

public class CacheNode {
	public static final int ENTRY_LIMIT = 25;
	int refCount;
	final Position bounds = new Position();
	public static final int TYPE_TERRAIN = 6;
	static final int BOUNDS_LIMIT = 103;

	public static void insertAfter(NodeDeque deque, LinkNode2 node) {
		if (deque == null) {
			deque.attach(node);
		}

		// A node that is already linked is unlinked first, so it never sits in two lists at once.
		if (node.prev != null) {
			LinkNode2.unlink(node);
		}

		// Splicing between head.prev and head makes the node the last element before the head
		// sentinel; the four assignments must all run, or the ring is left half-linked.
		node.prev = deque.head.prev;
		node.next = deque.head;
		node.prev.next = node;
		node.next.prev = node;
	}

	static Quaternion acquireFromPool(Quaternion source, byte guard) {
		try {
			// Locking the pool keeps the size check and the slot taken from it consistent when
			// several threads share Quaternion.pool.
			synchronized (Quaternion.pool) {
				// When the pool is empty, a new Quaternion is built from source; otherwise a
				// pooled instance is overwritten with source's values through copyFrom and
				// returned.
				if (770960779 * Quaternion.poolSize == 0) {
					if (guard <= 32) {
						throw new IllegalStateException();
					}
					return new Quaternion(source);
				}
				Quaternion.copyFrom(Quaternion.pool[770960779 * (Quaternion.poolSize -= -1833938397)], source, (byte) -16);
				return Quaternion.pool[((Quaternion.poolSize * 770960779))];
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "rk.az(" + ')');
		}
	}

	CacheNode() {
	}

	static int processCode(int opcode, DefinitionCache cache, boolean flag, int guard) {
		try {
			// Only opcode 7463 is handled here; it returns 1, and every other opcode returns 2.
			if (opcode == 7463) {
				if (guard != -2140649577) {
					throw new IllegalStateException();
				} else {
					boolean enabled;
					// The stack pointer is adjusted before indexing, and the value read there
					// turns the flag on only when it equals 1.
					if (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1) {
						if (guard != -2140649577) {
							throw new IllegalStateException();
						}

						enabled = true;
					} else {
						enabled = false;
					}

					ModelDefinition.setClientFlag(enabled, -1575199047);
					return 1;
				}
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "rk.cf(" + ')');
		}
	}
}
