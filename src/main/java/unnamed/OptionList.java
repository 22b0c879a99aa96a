/*
 * Holds an option list node made of an array of option names, with flags, selected and count
 * stored multiplied by constants. Name lookups return null, and presence checks return false,
 * whenever the array is unset or the index falls outside it, so callers need no bounds checks of
 * their own. Flag tests read bits 0 to 4 of the flags after their multiplication and treat any
 * other bit number as set.
 */
package unnamed;

public final class OptionList extends LinkedNode2 {

	static final int MAX_INDEX = 122;
	String[] options;
	int indexA;
	int indexB;
	int indexC;
	int indexD;
	int indexE;
	int indexF;
	int indexG;
	int indexH;
	int indexI;
	int selected = 0;
	int indexJ;
	int indexK;
	int count = 397890449;
	int flags = 1080504839;
	static int counter;

	OptionList() {}

	void setNames(String[] names, int guard) {
		try {
			// The array is stored by reference, so later changes made by the caller show through
			// getNameAt and findName.
			this.options = names;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cs.ag(").append(')').toString());
		}
	}

	void setFlags(int mask, int guard) {
		try {
			// setFlags, setFlagMask and applyFlags all store the same product of the mask and
			// -1904807655.
			this.flags = -1904807655 * mask;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cs.ak(").append(')').toString());
		}
	}

	void setFlagMask(int state) {
		this.flags = state * -1904807655;
	}

	public static void applyFlags(OptionList list, int mask) {
		if (list == null) {
			list.setFlags(mask, mask);
		}
		list.flags = -1904807655 * mask;
	}

	public boolean isFlagEnabled(int bit) {
		return this.isFlagSet(bit, -260411347);
	}

	boolean testFlag(int bit) {
		// The mask tested is 1 << bit, so bit 3 tests 8. A bit below 0 or above 4 returns true
		// without looking at flags.
		if (bit >= 0 && bit <= 4) {
			return (-609494231 * this.flags & 1 << bit) != 0;
		}
		return true;
	}

	boolean isFlagSet(int bit, int guard) {
		try {
			if (bit >= 0) {
				if (guard != -260411347) throw new IllegalStateException();
				if (bit <= 4) {
					if (guard != -260411347) throw new IllegalStateException();
					boolean set;
					if ((-609494231 * this.flags & 1 << bit) != 0) {
						if (guard != -260411347) throw new IllegalStateException();
						set = true;
					} else {
						set = false;
					}
					return set;
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cs.az(").append(')').toString());
		}
	}

	public int getCount() {
		return this.count * -18468209;
	}

	public String getName(int index) {
		// The check byte passed is -13, never 8, so this takes the same bounds path as findName.
		return this.getNameAt(index, (byte) -13);
	}

	public static String getLabel(WorldMapRegion2 region) {
		return region.title;
	}

	void assignNames(String[] names) {
		this.options = names;

	}

	boolean hasName(int index, int check) {
		try {
			if (null != this.options) {
				if (check != -2141842470) throw new IllegalStateException();
				// An index that is in range but holds null still counts as absent.
				if (index >= 0 && index < this.options.length && null != this.options[index]) {
					if (check != -2141842470) throw new IllegalStateException();
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cs.av(").append(')').toString());
		}
	}

	String getNameAt(int index, byte check) {
		try {
			if (this.options != null && index >= 0) {
				if (check == 8) throw new IllegalStateException();
				if (index < this.options.length) {
					return this.options[index];
				}
				return null;
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("cs.ae(").append(')').toString());
		}
	}

	String findName(int index) {
		return this.options == null || index < 0 || index >= this.options.length ?
		null : this.options[index];
	}

	boolean hasNameAt(int index) {
		// Mirrors hasName without the check argument: true only for a non-null entry inside the
		// array.
		return null != this.options && index >= 0 && index < this.options.length ? null != this.options[index] : false;
	}

	public void setSelected(int idx) {
		this.selected = idx * -327858427;
	}

	static final int BITS = 31;
	static final int MIN_INDEX = 54;
}
