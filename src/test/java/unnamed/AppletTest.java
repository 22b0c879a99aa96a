package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class AppletTest {

	@Test
	void loopRunsAtMostTenCyclesWhenBehindThenResumesFromNow() {
		Applet shell = new Applet() {
			protected void setUp() {
			}

			protected void doCycle() {
			}

			protected void doDraw(Graphics g, boolean full) {
			}
		};
		// One second behind at 20 cycles a second owes 20 cycles, more than the cap of 10 the loop
		// will run.
		shell.nextCycle = System.nanoTime() - 1000000000L;
		assertEquals(10, shell.waitCycles(20, 1));
		// Once it has run up to the cap, the schedule restarts from the present instead of staying
		// behind.
		assertTrue(System.nanoTime() - shell.nextCycle < 100000000L);
		// Resumed from now, the next wait owes a single cycle.
		assertEquals(1, shell.waitCycles(20, 1));
	}

	@Test
	void pressIsSeenForOneCycleOnly() {
		java.awt.Canvas canvas = new java.awt.Canvas();
		MouseInput.instance.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 30, 40, 1, false, MouseEvent.BUTTON1));
		MouseInput.poll();
		assertEquals(1, MouseInput.lastButton * 650181903);
		assertEquals(30, MouseInput.clickX * 1541106701);
		assertEquals(40, MouseInput.clickY * -696668623);
		// A second poll with no new press clears the last button, while the held state stays 1 as
		// no release came.
		MouseInput.poll();
		assertEquals(0, MouseInput.lastButton * 650181903);
		assertEquals(1, MouseInput.buttonState * 520063087);
	}

	@Test
	void theLoopsEndStopsTheWorldButtonsWebWorker() {
		// The world button's connector runs a thread that is no daemon: left running, it would
		// keep the program up after the window is closed.
		HttpConnector connector = new HttpConnector(false, 238);
		SceneRefresher.connector = connector;
		new client().shutDown();
		// Cleared again for the tests that follow.
		Applet.killed = false;
		assertFalse(connector.thread.isAlive());
	}

	@Test
	void theWebWorkerStopsEvenRightAfterItStarts() {
		// A stop landing between the worker's loop check and its wait was lost, and the join hung.
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
			for (int i = 0; i < 5000; i++) {
				HttpConnector connector = new HttpConnector(false, 238);
				// Spins for up to about 50 microseconds (199 × 250 ns), varying with i, so the
				// stop lands at different points of the worker's start.
				for (long end = System.nanoTime() + i % 200 * 250L; System.nanoTime() < end;) {
				}
				connector.shutdown((byte) 0);
			}
		});
	}
}
