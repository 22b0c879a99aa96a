package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import net.runelite.api.IndexedObjectSet;

/**
 * Index-keyed table of a world view's entities (players, npcs or world entities). Slots are
 * addressed by the entity index the server sends; an empty slot holds null. The lookup names
 * differ only by caller.
 */
public class ActorList implements IndexedObjectSet {
	final Object[] slots;
	int count;
	// One shared iterator handed out by WorldMapObject.iterateList.
	Iterator entries;

	public ActorList(int capacity) {
		this.slots = new Object[capacity];
		this.entries = iterator();
	}

	public Object get(int index) {
		if (index < 0 || index >= slots.length) {
			return null;
		}
		return slots[index];
	}

	public Object lookup(int index) {
		return get(index);
	}

	public Object find(int index) {
		return get(index);
	}

	public Object getById(int index) {
		return get(index);
	}

	public Object getByIndex(int index) {
		return get(index);
	}

	public Object getNode(int index) {
		return get(index);
	}

	public Object findById(int index) {
		return get(index);
	}

	@Override
	public Object byIndex(int index) {
		return get(index);
	}

	// A null value empties the slot.
	public void put(Object value, int index) {
		// count changes only from null to a value and back; replacing a value keeps it. Unlike
		// get, index is not range-checked and must be below capacity.
		if (slots[index] == null) {
			if (value != null) {
				++count;
			}
		} else if (value == null) {
			--count;
		}
		slots[index] = value;
	}

	public static void add(ActorList list, Object value, int index) {
		list.put(value, index);
	}

	public static void insert(ActorList list, Object value, int index) {
		list.put(value, index);
	}

	public Object remove(int index) {
		// An index out of range or an empty slot gives null and changes nothing.
		Object value = get(index);
		if (value != null) {
			put(null, index);
		}
		return value;
	}

	public int size() {
		return count;
	}

	public void clear() {
		for (int i = 0; i < slots.length; ++i) {
			slots[i] = null;
		}
		count = 0;
	}

	// Walks the filled slots in index order.
	@Override
	public Iterator iterator() {
		return new Cursor();
	}

	// Puts a cursor of this table back at the first filled slot.
	static void resetIterator(Iterator iterator) {
		((Cursor) iterator).next = ((Cursor) iterator).advance(0);
	}

	/** Walks the filled slots in index order. */
	final class Cursor implements Iterator {
		/**
		 * Positioned at creation; slots filled behind the cursor afterwards are not seen.
		 */
		int next = advance(0);

		int advance(int from) {
			while (from < slots.length && slots[from] == null) {
				++from;
			}
			return from;
		}

		@Override
		public boolean hasNext() {
			return next < slots.length;
		}

		@Override
		public Object next() {
			if (next >= slots.length) {
				throw new NoSuchElementException();
			}
			Object value = slots[next];
			next = advance(next + 1);
			return value;
		}
	}
}
