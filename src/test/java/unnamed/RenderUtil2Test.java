/*
 * Checks two static helpers: drawFrame paints a slot's image onto a Graphics at an offset, and
 * isLayoutCode accepts exactly the codes 10 to 17.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class RenderUtil2Test {

	@Test
	void drawFrameCopiesTheSlotImageAtTheOffset() {
		BufferedImage frame = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
		frame.setRGB(0, 0, 0xff0000);
		ImageSlot slot = new ImageSlot();
		slot.image = frame;
		slot.component = new Canvas();
		BufferedImage target = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		// The frame's red pixel at (0, 0) must land at (1, 2) on the target.
		RenderUtil2.drawFrame(slot, target.getGraphics(), 1, 2);
		assertEquals(0xff0000, target.getRGB(1, 2) & 0xffffff);
		assertEquals(0, target.getRGB(0, 0) & 0xffffff);
	}

	@Test
	void layoutCodesAreTenThroughSeventeen() {
		// Both edges are probed from each side: 9 and 18 fail, 10 and 17 pass.
		assertFalse(RenderUtil2.isLayoutCode(9));
		assertTrue(RenderUtil2.isLayoutCode(10));
		assertTrue(RenderUtil2.isLayoutCode(17));
		assertFalse(RenderUtil2.isLayoutCode(18));
	}
}
