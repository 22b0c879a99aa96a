package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

/**
 * The keyboard: each key and focus event becomes a ModeHandler (1 key down, 2 key up, 3 typed
 * character, 4 focus) queued here, and the game thread hands the queue to its handlers once a
 * cycle. Key codes are the client's, through KeyTable.keyCodes.
 */
public class KeyInput implements KeyListener, FocusListener {

	public static KeyInput instance = new KeyInput();

	/**
	 * queue is filled from the AWT thread under the lock; taken is only used inside dispatch.
	 */
	ArrayList<ModeHandler> queue = new ArrayList<>();
	ArrayList<ModeHandler> taken = new ArrayList<>();

	KeyInput() {
	}

	synchronized void push(int mode, int operand) {
		this.queue.add(new ModeHandler(mode, operand));
	}

	static int codeOf(KeyEvent event) {
		int key = event.getKeyCode();
		// Codes outside the table, or mapped to a negative value, give -1 and are not queued.
		return key >= 0 && key < KeyTable.keyCodes.length ? KeyTable.keyCodes[key] : -1;
	}

	/**
	 * Gives every event queued since the last call to each handler, in order.
	 */
	public void dispatch(CharPredicate[] handlers) {
		synchronized (this) {
			// Swapping under the lock sends events pushed during dispatch into the other list, for
			// the next cycle. Handlers run after the lock is released.
			ArrayList<ModeHandler> events = this.taken;
			this.taken = this.queue;
			this.queue = events;
		}
		for (ModeHandler event : this.taken) {
			for (CharPredicate handler : handlers) {
				// Every handler sees each event, in array order, before the next event is handed
				// out.
				event.dispatchGuarded(handler, 0);
			}
		}
		// Cleared so that this list can serve empty as the next queue.
		this.taken.clear();
	}

	@Override
	public final void keyPressed(KeyEvent event) {
		int code = codeOf(event);
		if (code >= 0) {
			this.push(1, code);
		}
		// Consumed whether or not it was queued.
		event.consume();
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		int code = codeOf(event);
		if (code >= 0) {
			this.push(2, code);
		}
		event.consume();
	}

	@Override
	public final void keyTyped(KeyEvent event) {
		char c = event.getKeyChar();
		// Presses with no character give CHAR_UNDEFINED and are not queued as typed.
		if (c != 0 && c != KeyEvent.CHAR_UNDEFINED) {
			this.push(3, c);
		}
		event.consume();
	}

	@Override
	public final void focusGained(FocusEvent event) {
		// Operand 1 means focus gained; 0 means focus lost.
		this.push(4, 1);
	}

	@Override
	public final void focusLost(FocusEvent event) {
		this.push(4, 0);
	}
}
