package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * The engine shell: owns the window's canvas and its listeners, runs the loop at a steady rate
 * (cycles at 50 per second, a draw after each batch), follows focus and shuts down.
 */
public abstract class Applet implements Runnable, FocusListener, WindowListener {

	public static Applet instance;
	public static volatile boolean killed;
	// The access the page granted, if any.
	public static Access state;
	// Written multiplied by -8551541295085722617L; 7842594969102404023L decodes it to milliseconds.
	public static long stopDeadline;
	// Read multiplied by -1366203475; each cycle adds the step that decodes to one.
	public static int tickCount;
	public static long lastGcTime;
	public static long lastWallTime;
	public static long[] startTimes = new long[32];
	public static long[] endTimes = new long[32];
	static int timeSlot;
	public static volatile boolean hasFocus = true;
	static volatile boolean redraw = true;
	public static KeyListener keyListener;
	// The canvas size, read multiplied by 1505978507 (width) and 2096610047 (height).
	public static int canvasWidth;
	public static int canvasHeight;

	public Canvas canvas;
	public Dimension size;
	Container frame;
	Thread thread;
	int cycleMillis = 20;
	int minSleep = 1;
	long nextCycle;
	public int fps;

	protected Applet() {
	}

	/**
	 * Builds the canvas inside container, then starts the loop thread.
	 */
	public final void startApplet(Container container, int width, int height) {
		this.frame = container;
		this.canvas = new Canvas();
		this.canvas.setSize(width, height);
		this.canvas.setBackground(Color.black);
		// Lets Tab and Shift+Tab reach the key listener instead of moving focus.
		this.canvas.setFocusTraversalKeysEnabled(false);
		container.add(this.canvas);
		this.size = new Dimension(width, height);
		canvasWidth = width * 771473187;
		canvasHeight = height * 1567573247;
		// Sets instance before the loop thread starts, so the thread sees it.
		start(this, 2072206514);
		this.thread = new Thread(this, "client");
		this.thread.start();
	}

	/**
	 * Makes applet the running shell and hooks the input devices to its canvas.
	 */
	public static void start(Applet applet, int check) {
		instance = applet;
		killed = false;
		attach(applet.canvas, check);
	}

	/**
	 * Adds the mouse, keyboard and focus listeners to canvas, dropping any added before.
	 */
	public static void attach(Component canvas, int check) {
		if (canvas == null) {
			return;
		}
		// Removed, then added, so attaching twice leaves one listener of each.
		canvas.removeMouseListener(MouseInput.instance);
		canvas.removeMouseMotionListener(MouseInput.instance);
		canvas.removeFocusListener(MouseInput.instance);
		canvas.addMouseListener(MouseInput.instance);
		canvas.addMouseMotionListener(MouseInput.instance);
		canvas.addFocusListener(MouseInput.instance);
		if (keyListener != null) {
			canvas.removeKeyListener(keyListener);
			canvas.addKeyListener(keyListener);
		}
		if (instance != null) {
			canvas.removeFocusListener(instance);
			canvas.addFocusListener(instance);
		}
	}

	/**
	 * Parses text, already checked by the caller, as a signed decimal.
	 */
	public static int toInt(String text, int check) {
		return Integer.parseInt(text);
	}

	@Override
	public void run() {
		try {
			this.setUp();
			this.nextCycle = System.nanoTime();
			while (!killed) {
				// A stopDeadline of 0 means no deadline. It is only checked between batches.
				if (stopDeadline != 0L && System.currentTimeMillis() > stopDeadline * 7842594969102404023L) {
					break;
				}
				int steps = this.waitCycles(this.cycleMillis, this.minSleep);
				for (int i = 0; i < steps; i++) {
					this.cycle();
				}
				this.draw();
			}
		} catch (Throwable t) {
			// Any throwable ends the loop, and shutDown still runs after it.
			this.error(t);
		}
		this.shutDown();
	}

	/**
	 * Sleeps until the next cycle is due, at least minSleep milliseconds, and returns how many
	 * cycles are due: at least one, at most 10. A loop that fell further behind resumes from now.
	 */
	int waitCycles(int cycle, int minSleep) {
		long wait = (this.nextCycle - System.nanoTime()) / 1000000L;
		// Always sleeps at least minSleep, even when the loop is behind.
		if (wait < minSleep) {
			wait = minSleep;
		}
		try {
			Thread.sleep(wait);
		} catch (InterruptedException e) {
		}
		long now = System.nanoTime();
		int steps;
		// At least one cycle, then one for each cycle length the clock is past, up to 10. For
		// example, with 20 ms cycles and 65 ms late, 4 cycles are due.
		for (steps = 0; steps < 10 && (steps < 1 || this.nextCycle < now); steps++) {
			this.nextCycle += cycle * 1000000L;
		}
		// More than 10 cycles behind, the rest is dropped rather than run later.
		if (this.nextCycle < now) {
			this.nextCycle = now;
		}
		return steps;
	}

	final void cycle() {
		startTimes[timeSlot] = System.currentTimeMillis();
		tickCount += -1010698203;
		MouseInput.poll();
		this.doCycle();
		endTimes[timeSlot] = System.currentTimeMillis();
		// A 32-slot ring of cycle timings.
		timeSlot = timeSlot + 1 & 31;
	}

	final void draw() {
		// From the start of the oldest slot to the end of the newest spans 32 cycles; (timeSlot -
		// 1) & 31 wraps 0 to 31. 32000 / ms gives cycles a second; for example, 640 ms gives 50.
		long elapsed = endTimes[timeSlot - 1 & 31] - startTimes[timeSlot & 31];
		if (elapsed > 0L) {
			this.fps = (int) (32000L / elapsed);
		}
		Dimension current = this.canvas.getSize();
		if (this.size == null || current.width != this.size.width || current.height != this.size.height) {
			this.size = current;
			canvasWidth = current.width * 771473187;
			canvasHeight = current.height * 1567573247;
			redraw = true;
		}
		Graphics g = this.canvas.getGraphics();
		if (g == null) {
			return;
		}
		try {
			this.doDraw(g, redraw);
			// Cleared only after a draw that returned; a missing Graphics or a throw keeps the
			// full redraw pending.
			redraw = false;
		} finally {
			g.dispose();
		}
	}

	// Whether the shell counts as focused.
	void setActive(boolean active) {
		hasFocus = active;
	}

	// The cycle length in milliseconds.
	void applyValue(int value) {
		this.cycleMillis = value;
	}

	/**
	 * Stops the loop; the loop thread runs shutDown on its way out.
	 */
	public void release() {
		killed = true;
	}

	final synchronized void shutDown() {
		killed = true;
		this.tearDown();
		if (this.frame instanceof java.awt.Window) {
			((java.awt.Window) this.frame).dispose();
		}
		// Cleared only if no other shell has taken over since.
		if (instance == this) {
			instance = null;
		}
	}

	void error(Throwable t) {
		t.printStackTrace();
	}

	protected abstract void setUp();

	// What the subclass stops as the loop ends (its worker threads).
	protected void tearDown() {
	}

	protected abstract void doCycle();

	protected abstract void doDraw(Graphics g, boolean full);


	@Override
	public final void focusGained(FocusEvent event) {
		hasFocus = true;
		redraw = true;
	}

	@Override
	public final void focusLost(FocusEvent event) {
		hasFocus = false;
	}

	@Override
	public final void windowClosing(WindowEvent event) {
		// Gives the loop up to four seconds to finish; it then runs shutDown itself.
		stopDeadline = (System.currentTimeMillis() + 4000L) * -8551541295085722617L;
		this.release();
	}

	@Override
	public final void windowActivated(WindowEvent event) {
	}

	@Override
	public final void windowClosed(WindowEvent event) {
	}

	@Override
	public final void windowDeactivated(WindowEvent event) {
	}

	@Override
	public final void windowDeiconified(WindowEvent event) {
	}

	@Override
	public final void windowIconified(WindowEvent event) {
	}

	@Override
	public final void windowOpened(WindowEvent event) {
	}
}
