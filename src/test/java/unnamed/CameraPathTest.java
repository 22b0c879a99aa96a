package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CameraPathTest {

	@Test
	void cameraSegmentEasesFromStartToEndAndStops() {
		// x 100 -> 300, y 200 -> 600, height 50 -> 150 over 4 frames, easing 4 (ease-in quad).
		PathSegment2 path = new IntervalScaler(100, 200, 50, 300, 600, 150, 4, 4);
		// Before any step the position is the start.
		assertEquals(100, path.getXAlt(1295367969));
		// The frame loop reads the position, then steps the source.
		Interpolator2.advanceStatic(path, (byte) -64);
		Interpolator2.advanceStatic(path, (byte) -64);
		// Half way in time, a quarter of the way in distance.
		assertEquals(150, path.getXAlt(1295367969));
		// A quarter of each span: x 100 + 50, y 200 + 100, height 50 + 25.
		assertEquals(300, path.getY(387692916));
		assertEquals(75, path.getValueAlt(-2043137107));
		// Stepping past the fourth frame holds the end point instead of overshooting it.
		for (int i = 0; i < 5; i++) {
			Interpolator2.advanceStatic(path, (byte) -64);
		}
		assertEquals(300, path.getXAlt(1295367969));
		assertEquals(600, path.getY(387692916));
		assertEquals(150, path.getValueAlt(-2043137107));
	}
}
