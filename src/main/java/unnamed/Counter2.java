/*
 * Declares a contract of boolean status queries and int getters that the implementing class
 * answers. Several methods take an int or byte check argument, and the four score methods each
 * take a Widget2 and an index.
 */
package unnamed;

public interface Counter2 {

	boolean isBitSet(int check);

	int getCountA();

	boolean isVisible(int check);

	boolean isEnabled(int check);

	boolean isLocked(int check);

	int getValueAt(int check);
	
	boolean isDirty();
	
	int getValueB(byte check);

	int getScoreAt(Widget2 wg, int i, int check);

	boolean isEmpty();

	boolean isFull();

	int getCount();

	boolean isReady();

	boolean isActive();

	int getLevel(byte check);

	int getOffset();

	int getIndexFor(int check);

	boolean isHidden();

	boolean isOpen();

	boolean isValid();

	boolean isDone();

	boolean isSelected(int check);

	boolean isPaused();

	int getSize();

	int getCapacity();

	int getScoreB(Widget2 widget, int i);

	int getScoreC(Widget2 w, int i);

	int getScoreD(Widget2 wg, int i);

	boolean isStale();

	int getTotal();
}
