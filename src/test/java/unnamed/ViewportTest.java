/*
 * Checks the bounds a Viewport derives from its width and height, centred or offset.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ViewportTest {

	@Test
	void centredBoundsGiveTheOddPixelToThePositiveSide() {
		Viewport viewport = new Viewport();
		viewport.width = 801;
		viewport.height = 500;
		// At 801 wide, half is 400 and the extra pixel goes right, giving -400 to 401.
		viewport.centreViewport();
		assertEquals(400, viewport.getOriginX());
		assertEquals(-400, viewport.getMinX());
		assertEquals(401, viewport.getMaxX());
		assertEquals(250, viewport.getMaxY());
		assertEquals(801, viewport.getMaxX() - viewport.getMinX());
	}

	@Test
	void offsetBoundsKeepTheWidth() {
		Viewport viewport = new Viewport();
		viewport.width = 765;
		viewport.height = 503;
		// Traced: 100 - 300 = -200 and 20 - 50 = -30 are the minima; each maximum adds the full
		// size, giving 565 and 473.
		viewport.applyBounds(300, 100, 50, 20);
		assertEquals(-200, viewport.getMinX());
		assertEquals(565, viewport.getMaxX());
		assertEquals(-30, viewport.getMinY());
		assertEquals(473, viewport.getMaxY());
	}
}
