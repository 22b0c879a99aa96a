/*
 * Stand-in for the host program that loads the client: it creates the client, hands it the
 * host's Callbacks (host.LoggingCallbacks, when that stand-in is on the class path and the client
 * takes them), puts it in a window and starts it.
 */
package host;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.lang.reflect.Method;

import unnamed.client;

public final class Launcher {

	static final int WIDTH = 765;
	static final int HEIGHT = 503;

	private Launcher() {
	}

	public static void main(String[] args) throws Exception {
		client game = new client();
		handCallbacks(game);
		EventQueue.invokeAndWait(() -> {
			Frame frame = new Frame();
			frame.setLayout(new BorderLayout());
			frame.addWindowListener(game);
			game.startApplet(frame, WIDTH, HEIGHT);
			frame.pack();
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
			game.canvas.requestFocusInWindow();
		});
	}

	/**
	 * Gives the client a LoggingCallbacks through its setCallbacks, if both are there.
	 */
	static void handCallbacks(client game) {
		Object callbacks;
		try {
			callbacks = Class.forName("host.LoggingCallbacks").getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			return;
		}
		for (Method method : game.getClass().getMethods()) {
			if (method.getName().equals("setCallbacks") && method.getParameterCount() == 1
					&& method.getParameterTypes()[0].isInstance(callbacks)) {
				try {
					method.invoke(game, callbacks);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
				return;
			}
		}
	}
}
