package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

/**
 * A list of named entries (friends, ignores, friends-chat members) holding at most maxSize of
 * them, in list order, looked up by their current and by their previous name. Subclasses make
 * the entries; they hear of joins and removals through onMemberJoined and onMemberLeft.
 */
public abstract class NamedEntryList {
	final int maxSize;
	int entryCount;
	NameableEntity[] entries;
	final HashMap byName;
	final HashMap byPreviousName;

	NamedEntryList(int maxSize) {
		this.entryCount = 0;
		this.byName = new HashMap();
		this.byPreviousName = new HashMap();
		// maxSize is stored multiplied and read back as 556586179 * maxSize.
		this.maxSize = maxSize * -504005653;
	}

	abstract NameableEntity allocateMember(byte guard);

	abstract NameableEntity[] newMemberArray(int count, int guard);

	public void onMemberJoined(DisplayName name, DisplayName previous) {
	}

	public void onMemberLeft(NameableEntity entry) {
	}

	public final int size(int check) {
		return this.entryCount;
	}

	public final int getCount(int check) {
		return this.entryCount;
	}

	public final boolean isFull(byte check) {
		// The list is full at maxSize, but addEntry does not check this itself.
		return this.entryCount >= 556586179 * this.maxSize;
	}

	public final void clear(int check) {
		this.entryCount = 0;
		if (null != this.entries) {
			// The slots are nulled so removed entries are no longer referenced; the array keeps
			// its length.
			Arrays.fill(this.entries, null);
		}

		this.byName.clear();
		this.byPreviousName.clear();
	}

	public final NameableEntity getByIndex(int index, int check) {
		if (index >= 0 && index < this.entryCount) {
			return this.entries[index];
		} else {
			// Indices at or past entryCount are rejected even when the array is longer.
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	public final NameableEntity get(int index, int check) {
		return this.getByIndex(index, check);
	}

	/**
	 * The entry whose current name matches, or null. An invalid name matches nothing.
	 */
	public final NameableEntity getByName(DisplayName name, byte check) {
		// A null or invalid name returns null without touching the map.
		return null != name && name.isValid(1004146027) ? (NameableEntity) this.byName.get(name) : null;
	}

	final NameableEntity findByName(DisplayName name, byte check) {
		return this.getByName(name, check);
	}

	public final NameableEntity findEntry(DisplayName name, int check) {
		return this.getByName(name, (byte) 0);
	}

	final NameableEntity lookupByName(DisplayName name) {
		return this.getByName(name, (byte) 0);
	}

	public NameableEntity findByName(String name) {
		return this.getByName(new DisplayName(name, Slot.loginType), (byte) 0);
	}

	final NameableEntity getByPreviousName(DisplayName name) {
		return null != name && name.isValid(1004146027) ? (NameableEntity) this.byPreviousName.get(name) : null;
	}

	public final boolean contains(DisplayName name, int check) {
		return null != this.getByName(name, (byte) 0);
	}

	/**
	 * With withPrevious set, an entry that went by this name before counts too.
	 */
	public final boolean contains(DisplayName name, boolean withPrevious, byte check) {
		// Current names are checked first; previous names are checked only when withPrevious is
		// set.
		return this.contains(name, 0) || withPrevious && null != this.getByPreviousName(name);
	}

	/**
	 * Appends a new entry at the end of the list. Callers check the size first (isFull, or their
	 * own limit); the array grows if one more is added than maxSize.
	 */
	final NameableEntity addEntry(DisplayName name, DisplayName previous, byte check) {
		if (null == this.entries) {
			// The first add allocates maxSize slots.
			this.entries = this.newMemberArray(556586179 * this.maxSize, 0);
		}

		// The array grows by exactly one slot, so every add past its length copies the whole
		// array.
		if (this.entryCount == this.entries.length) {
			NameableEntity[] grown = this.newMemberArray(this.entryCount + 1, 0);
			System.arraycopy(this.entries, 0, grown, 0, this.entryCount);
			this.entries = grown;
		}

		// Names are assigned before mapping so the maps key on them, and the listener hears of the
		// join only once the entry is listed and mapped.
		NameableEntity entry = this.allocateMember((byte) 0);
		entry.assignNames(name, previous);
		this.entries[this.entryCount++] = entry;
		this.mapNames(entry);
		this.onMemberJoined(name, previous);
		return entry;
	}

	final NameableEntity addByName(DisplayName name, int check) {
		return this.addEntry(name, null, (byte) 0);
	}

	final void remove(NameableEntity entry, int check) {
		int index = this.indexOf(entry);
		if (-1 != index) {
			// The listener hears of the removal while the entry is still listed and mapped.
			this.onMemberLeft(entry);
			this.unmapNames(entry);
			// Later entries shift down one to keep list order, then the freed last slot is
			// cleared.
			System.arraycopy(this.entries, index + 1, this.entries, index, this.entryCount - index - 1);
			this.entries[--this.entryCount] = null;
		}
	}

	public final boolean removeByName(DisplayName name, int check) {
		NameableEntity entry = this.getByName(name, (byte) 0);
		if (null == entry) {
			return false;
		} else {
			this.remove(entry, check);
			return true;
		}
	}

	/**
	 * The entry keeps its place in the list; only its names and their lookups change.
	 */
	final void rename(NameableEntity entry, DisplayName name, DisplayName previous, int check) {
		// Unmapping must come before assigning: unmapNames looks up by the entry's current names,
		// so running it later would leave the old keys in the maps.
		this.unmapNames(entry);
		entry.assignNames(name, previous);
		this.mapNames(entry);
	}

	final int indexOf(NameableEntity entry) {
		for (int i = 0; i < this.entryCount; ++i) {
			if (this.entries[i] == entry) {
				return i;
			}
		}

		return -1;
	}

	final void mapNames(NameableEntity entry) {
		// A second entry with the same current name replaces the first in the lookup, while the
		// list keeps both.
		this.byName.put(entry.currentName, entry);
		// An invalid previous name is never mapped, just as getByPreviousName never looks one up.
		if (null != entry.previousName && entry.previousName.isValid(1004146027)) {
			this.byPreviousName.put(entry.previousName, entry);
		}
	}

	final void unmapNames(NameableEntity entry) {
		// The key is removed only if it still points at this entry, so an entry sharing a name
		// does not drop another entry's mapping.
		if (this.byName.get(entry.currentName) == entry) {
			this.byName.remove(entry.currentName);
		}

		if (null != entry.previousName && this.byPreviousName.get(entry.previousName) == entry) {
			this.byPreviousName.remove(entry.previousName);
		}
	}

	/**
	 * Sorts the list with the given order; equal entries keep their places.
	 */
	public final void setOrder(Comparator order, int check) {
		// Arrays.sort on objects is stable; lists of 0 or 1 entries need no sort.
		if (this.entryCount > 1) {
			Arrays.sort(this.entries, 0, this.entryCount, order);
		}
	}

	/**
	 * Back to the entries' own order (by name, or for ignores the order they were added in).
	 */
	public final void resetOrder(byte check) {
		// A null comparator makes Arrays.sort use the entries' natural ordering, so the entries
		// must be Comparable.
		this.setOrder(null, 0);
	}
}
