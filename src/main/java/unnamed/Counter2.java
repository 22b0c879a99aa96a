package unnamed;

/**
 * Queries over indexed entries: bit, visibility, lock and selection state, counts, sizes and
 * per-widget scores.
 */
public interface Counter2 {

	boolean isBitSet(int i);

	int getCountA();

	boolean isVisible(int i);

	boolean isEnabled(int i);

	boolean isLocked(int index);

	int getValueAt(int index);
	
	boolean isDirty();
	
	int getValueB(byte value);

	int getScoreAt(Widget2 wg, int i, int i2);

	boolean isEmpty();

	boolean isFull();

	int getCount();

	boolean isReady();

	boolean isActive();

	int getLevel(byte value);

	int getOffset();

	int getIndexFor(int i);

	boolean isHidden();

	boolean isOpen();

	boolean isValid();

	boolean isDone();

	boolean isSelected(int i);

	boolean isPaused();

	int getSize();

	int getCapacity();

	int getScoreB(Widget2 widget, int i);

	int getScoreC(Widget2 w, int i);

	int getScoreD(Widget2 wg, int i);

	boolean isStale();

	int getTotal();
}
