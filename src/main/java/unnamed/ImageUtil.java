/*
 * Turns encoded image bytes into a Bitmap of packed pixels through ImageIO and PixelGrabber, and
 * offers two small numeric helpers. Disk caching is switched off once in the static block, so
 * ImageIO buffers its streams in memory.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageUtil
{
	static int counter;
	final static int BUFFER_SIZE = 256;
	
	/**
	 * Returns null when ImageIO recognizes no format, on IOException, or when pixel grabbing is
	 * interrupted. Pixels are stored row by row, so pixel (x, y) sits at y * width + x. Reading is
	 * synchronized on ImageIO.class, so concurrent decodes run one at a time; decodeImageCopy
	 * behaves identically.
	 */
	public static final Bitmap decodeImage(byte[] data) {
		Object image = null;
		try {
			synchronized(ImageIO.class) {
				image = ImageIO.read(new ByteArrayInputStream(data));
			}
			if (null == image) {
				return null;
			}
			
			int width = ((BufferedImage) image).getWidth();
			int height = ((BufferedImage) image).getHeight();
			
			int[] pixels = new int[width * height];
			PixelGrabber pixelGrabber = new PixelGrabber(((BufferedImage) image), 0, 0, width, height, pixels, 0, width);
			pixelGrabber.grabPixels();
			
			return new Bitmap(pixels, width, height);
		} catch (IOException ex) {
			return null;
		} catch (InterruptedException e) {
			return null;
		}
	}
	
	static {
		ImageIO.setUseCache(false);
	}
	
	public static int hashOf(VertexBuffer buffer) {
		return buffer.frame * 1781155862;
	}
	
	ImageUtil() throws Throwable {
		throw new Error();
	}
	
	/**
	 * The 12-bit mask also keeps the sign bit, so 1.0 yields 1023 and -1.0 yields 3071; only an
	 * all-ones field, 4095, becomes -1.
	 */
	public static int extractExponent(long value) {
		int exponent;
		try {
			exponent = (int) (value >>> 52 & 0xFFFL);
			if (exponent == 4095L) {
				exponent = -1;
			}
			return exponent;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ty.ah(" + ')');
		}
	}
	
	public static final Bitmap decodeImageCopy(byte[] data) {
		Object image = null;
		try {
			synchronized(ImageIO.class) {
				image = ImageIO.read(new ByteArrayInputStream(data));
			}
			if (null == image) {
				return null;
			}
			
			int width = ((BufferedImage) image).getWidth();
			int height = ((BufferedImage) image).getHeight();
			
			int[] pixels = new int[width * height];
			PixelGrabber pixelGrabber = new PixelGrabber(((BufferedImage) image), 0, 0, width, height, pixels, 0, width);
			pixelGrabber.grabPixels();
			
			return new Bitmap(pixels, width, height);
		} catch (IOException ex) {
			return null;
		} catch (InterruptedException e) {
			return null;
		}
	}
}
