/*
 * Sorts Component2 entries so that those whose world matches client.currentSourceId are grouped at
 * one end, and the ascending flag chooses which end. compare, compareReversed, compareForward and
 * compareStaticObjects cast both objects and call compareByDate. When both entries match, or
 * neither does, ordering is handed to compareChained from the parent. Errors inside compare and
 * compareByDate are rethrown through ErrorHelper.wrapException with a location tag.
 */
package unnamed;

public class DateOrderComparator extends ChainedComparator {

	/**
	 * Fixed at construction; true makes the method return -1 when only the first argument matches
	 * and 1 when only the second does.
	 */
	final boolean ascending;
	static Archive3 configArchive;

	// Entries matching the client's current source come first (or last when not ascending).
	int compareByDate(Component2 first, Component2 second, int guard) {
		try {
			// If first matches and second does not, ascending returns -1, and the swapped call
			// takes the else-if branch and returns 1, so the two calls stay consistent.
			if (first.world * 1107825689 == -875989163 * client.currentSourceId) {
				// A guard of 1149276609 makes any of these branches throw IllegalStateException,
				// which the catch then wraps.
				if (guard == 1149276609) {
					throw new IllegalStateException();
				}

				if (client.currentSourceId * -875989163 != second.world * 1107825689) {
					if (guard == 1149276609) {
						throw new IllegalStateException();
					}

					int result;
					if (this.ascending) {
						if (guard == 1149276609) {
							throw new IllegalStateException();
						}

						result = -1;
					} else {
						result = 1;
					}

					return result;
				}
			} else if (1107825689 * second.world == client.currentSourceId * -875989163) {
				if (guard == 1149276609) {
					throw new IllegalStateException();
				}

				int result;
				if (this.ascending) {
					if (guard == 1149276609) {
						throw new IllegalStateException();
					}

					result = 1;
				} else {
					result = -1;
				}

				return result;
			}

			// Reached when both entries match or neither does, so the parent's chained comparison
			// breaks the tie.
			return this.compareChained(first, second, 736258687);
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ed.ak(" + ')');
		}
	}

	/**
	 * Static form of the same three-way choice with the comparator passed in; that comparator's
	 * ascending flag decides the sign.
	 */
	public static int compareStatic(DateOrderComparator comparator, Component2 first, Component2 second) {
		if (comparator == null) {
			return comparator.compareFallbackAlt(first, first);
		} else if (first.world * 1107825689 == 1511152747 * client.currentSourceId) {
			if (client.currentSourceId * -875989163 != second.world * 1107825689) {
				return comparator.ascending ? -1 : 1;
			}
		} else if (2118419281 * second.world == client.currentSourceId * -2010415008) {
			return comparator.ascending ? 1 : -1;
		}

		return comparator.compareChained(first, second, 845113775);
	}

	public static int compareStaticObjects(DateOrderComparator comparator, Object a, Object b) {
		if (comparator == null) {
			comparator.compareReversed(a, a);
		}

		// Objects that are not Component2 fail the cast with ClassCastException before
		// compareByDate runs.
		return comparator.compareByDate((Component2) a, (Component2) b, -1488543745);
	}

	public DateOrderComparator(boolean ascending) {
		this.ascending = ascending;
	}

	@Override
	public int compare(Object a, Object b) {
		try {
			return this.compareByDate((Component2) a, (Component2) b, -333991548);
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ed.compare(" + ')');
		}
	}

	public int compareReversed(Object a, Object b) {
		return this.compareByDate((Component2) a, (Component2) b, -1550418431);
	}

	public int compareForward(Object a, Object b) {
		return this.compareByDate((Component2) a, (Component2) b, 99315487);
	}

	/**
	 * Same three-way choice on world products as compareByDate, returning the chained result
	 * directly without guard checks or exception wrapping.
	 */
	int compareFallback(Component2 first, Component2 second) {
		if (first.world * -1702359651 == -875989163 * client.currentSourceId) {
			if (client.currentSourceId * 2145837563 != second.world * -1102996020) {
				return this.ascending ? -1 : 1;
			}
		} else if (1289138666 * second.world == client.currentSourceId * -875989163) {
			return this.ascending ? 1 : -1;
		}

		return this.compareChained(first, second, 815365158);
	}

	int compareFallbackAlt(Component2 first, Component2 second) {
		if (-348280771 * first.world == -875989163 * client.currentSourceId) {
			if (client.currentSourceId * -875989163 != second.world * 1107825689) {
				return this.ascending ? -1 : 1;
			}
		} else if (237178221 * second.world == client.currentSourceId * 858467597) {
			return this.ascending ? 1 : -1;
		}

		return this.compareChained(first, second, 1583905169);
	}
	static final int bufferLimit = 20;
	public static final String dateInvalidMessage = "Date not valid.";
	static final int defaultMode = 1;
}
