package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * The mouse: the listener side records position, held button and the last press as they come;
 * poll copies them once a cycle into the fields the game reads (x, y, buttonState, the click).
 * Buttons are 1 left, 2 right, 4 middle.
 */
public class MouseInput implements MouseListener, MouseMotionListener, FocusListener {

	public static MouseInput instance = new MouseInput();

	/**
	 * -1 marks the pointer as outside the component, as set on exit.
	 */
	static volatile int currentX = -1;
	static volatile int currentY = -1;
	static volatile int currentButton;
	static volatile int pressButton;
	static volatile int pressX;
	static volatile int pressY;
	/**
	 * This counts polls since the last mouse event; poll reports it as clickTicks before
	 * incrementing it.
	 */
	static volatile int idleTicks;

	// Position and held button for this cycle.
	public static int x;
	public static int y;
	public static int buttonState;
	// The press taken this cycle (lastButton 0 when none; whoever uses it may clear it).
	public static int lastButton;
	public static int clickX;
	public static int clickY;
	public static int clickTicks;
	public static int pollRate;

	MouseInput() {
	}

	/**
	 * Takes the listener's state for this cycle, kept in the fields' encodings.
	 */
	public static final synchronized void poll() {
		x = currentX * -1856925477;
		y = currentY * -1125629753;
		buttonState = currentButton * -550840689;
		clickTicks = idleTicks;
		lastButton = pressButton * 1176392175;
		clickX = pressX * -464207163;
		clickY = pressY * -126817583;
		// A press is taken only once: clearing it here makes the next cycle report no press unless
		// a new one arrives.
		pressButton = 0;
		idleTicks++;
	}

	static int buttonOf(MouseEvent event) {
		// The middle button maps to 4; meta-down or button 3 maps to 2; anything else maps to 1.
		if (event.getButton() == MouseEvent.BUTTON2) {
			return 4;
		}
		return event.isMetaDown() || event.getButton() == MouseEvent.BUTTON3 ? 2 : 1;
	}

	@Override
	public final synchronized void mousePressed(MouseEvent event) {
		idleTicks = 0;
		pressX = event.getX();
		pressY = event.getY();
		pressButton = buttonOf(event);
		// A press also sets the held button. A press and release within one cycle still show in
		// lastButton even though buttonState is back to 0.
		currentButton = pressButton;
		// Popup triggers are consumed, so later listeners see the event as already handled.
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	@Override
	public final synchronized void mouseReleased(MouseEvent event) {
		idleTicks = 0;
		currentButton = 0;
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	@Override
	public final void mouseClicked(MouseEvent event) {
		if (event.isPopupTrigger()) {
			event.consume();
		}
	}

	@Override
	public final synchronized void mouseEntered(MouseEvent event) {
		// Entering and dragging update the position just as a move does.
		this.mouseMoved(event);
	}

	@Override
	public final synchronized void mouseExited(MouseEvent event) {
		idleTicks = 0;
		currentX = -1;
		currentY = -1;
	}

	@Override
	public final synchronized void mouseDragged(MouseEvent event) {
		this.mouseMoved(event);
	}

	@Override
	public final synchronized void mouseMoved(MouseEvent event) {
		idleTicks = 0;
		currentX = event.getX();
		currentY = event.getY();
	}

	@Override
	public final void focusGained(FocusEvent event) {
	}

	@Override
	public final synchronized void focusLost(FocusEvent event) {
		// A release missed while unfocused would leave the button held, so losing focus clears it.
		currentButton = 0;
	}
}
