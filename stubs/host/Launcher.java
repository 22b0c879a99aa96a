/*
 * Stand-in for the host program that loads the client: it creates the client, hands it the
 * host's Callbacks (host.LoggingCallbacks, which logs each event posted), puts it in a window and starts it.
 */
package host;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;

import unnamed.client;

public final class Launcher {

	static final int WIDTH = 765;
	static final int HEIGHT = 503;

	private Launcher() {
	}

	public static void main(String[] args) throws Exception {
		client game = new client();
		game.setCallbacks(new LoggingCallbacks());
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
}
