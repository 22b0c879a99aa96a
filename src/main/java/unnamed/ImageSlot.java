package unnamed;

import java.awt.Component;
import java.awt.Image;

/**
 * An off-screen image and the component it is presented on (ImageRenderer.drawImage,
 * RenderUtil2.drawFrame draw the one onto the other's graphics and ask it to repaint on failure).
 */
public class ImageSlot {
	Image image;
	Component component;
}
