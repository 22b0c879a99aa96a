package unnamed;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * The mouse wheel listener: it sums the wheel notches turned since the last reset.
 */
public class MouseWheelHandler implements MouseWheelListener {
	int rotation;

	void attachTo(Component component) {
		component.addMouseWheelListener(this);
	}

	synchronized void reset() {
		this.rotation = 0;
	}

	@Override
	public synchronized void mouseWheelMoved(MouseWheelEvent event) {
		// Negative notches are away from the user and positive ones toward the user. The sum keeps
		// growing until reset.
		this.rotation += event.getWheelRotation();
	}

	/**
	 * Positive ids index the view's actor table (after subtracting 1); 0 and negative ids do not.
	 */
	static boolean isIndexedId(int id, int guard) {
		return id > 0;
	}
}
