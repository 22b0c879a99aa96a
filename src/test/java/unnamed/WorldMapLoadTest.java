package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class WorldMapLoadTest {

	/** An archive of one-file groups 0, 1, 2..., each group and its file named. */
	static class NamedArchive extends TestArchive {
		NamedArchive(String[] groupNames, String[] fileNames, byte[]... files) throws IOException {
			// The parent needs an archive to start from. The index decoded below sets the groups
			// used here.
			super(new int[] {0}, new int[] {0}, new byte[] {0});
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream index = new DataOutputStream(bytes);
			index.write(new byte[] {5, 1});
			index.writeShort(files.length);
			for (int i = 0; i < files.length; i++)
				index.writeShort(i == 0 ? 0 : 1);
			for (String name : groupNames)
				index.writeInt(name.hashCode());
			index.write(new byte[files.length * 8]);
			for (int i = 0; i < files.length; i++)
				index.writeShort(1);
			index.write(new byte[files.length * 2]);
			for (String name : fileNames)
				index.writeInt(name.hashCode());
			decodeIndex(container(bytes.toByteArray()));
			// files[i] becomes group i, so files, groupNames and fileNames must line up by index.
			for (int i = 0; i < files.length; i++)
				blocks[i] = container(files[i]);
		}
	}

	@Test
	void areaIsReadFromDetailsAndItsRegionDrawnFromGeographyAndGround() throws IOException {
		// Area 0 "main", origin tile (32, 32); one region section (type 2): plane 0, one plane, world
		// region (0, 0) shown at display region (0, 0).
		byte[] area = {'m', 'a', 'i', 'n', 0, 'M', 0, 0, 8, 0, 32, 1, 2, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0};
		// Its composite map: one whole region (tag 0, plane 0, one plane, display region (0, 0),
		// world region (0, 0), geography ids 0 and 0), no chunks, no icons.
		byte[] composite = {0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		// Group "details" holds area as file "main", "compositemap" holds composite as "main", and
		// "main" holds a one-byte "labels" file.
		NamedArchive map = new NamedArchive(new String[] {"details", "compositemap", "main"}, new String[] {"main", "main", "labels"}, area, composite, new byte[] {0});
		// Geography: every tile an underlay (flag 1, id 1), tile (32, 32) none (flag 0).
		ByteArrayOutputStream tiles = new ByteArrayOutputStream();
		// Tile (32, 32) is index 32 * 64 + 32 = 2080, the only one written as a lone 0 byte. Every
		// other tile takes three bytes.
		for (int tile = 0; tile < 64 * 64; tile++)
			tiles.writeBytes(tile == 32 * 64 + 32 ? new byte[] {0} : new byte[] {1, 0, 1});
		// Ground: the underlay colour of each tile, a 64 by 64 image.
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 64; y++)
				image.setRGB(x, y, 0x3a7d2c);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);

		LogSink sink = new LogSink();
		sink.loadAreas(map, new TestArchive(new int[] {0}, new int[] {0}, tiles.toByteArray()), new TestArchive(new int[] {0}, new int[] {0}, png.toByteArray()));
		assertEquals("main", sink.getCurrentRegion(0).getNameRaw(0));
		// 32 is the origin x from the area's details.
		assertEquals(32, LogSink.getViewX(sink, (byte) 0));

		int[] pixels = new int[64 * 64];
		// drawShape draws into the raster set here, which is 64 by 64 pixels.
		Draw2D.setRaster(pixels, 64, 64);
		LogSink.drawShape(sink, 0, 0, 64, 64, 0, RenderCore.getGamma());
		// At 4 pixels a tile the view centre, tile (32, 32), is drawn at x 32..35, y 28..31 (y runs up).
		assertEquals(0x3a7d2c, pixels[40 * 64 + 40] & 0xffffff);
		// Row 27 sits just above rows 28..31 (64 - 32 - 4 = 28), so this pixel is still ground.
		assertEquals(0x3a7d2c, pixels[27 * 64 + 31] & 0xffffff);
		// The tile with no underlay takes the area's fill colour (black).
		assertEquals(0, pixels[29 * 64 + 33] & 0xffffff);
		assertFalse(sink.regionViews.isEmpty());
	}

	@Test
	void aCompositeMapsChunkHeaderDecodes() {
		// Tag 1, one plane, sizes 64 by 64, origin (1, 2), base (3, 4), archive and file 0.
		byte[] chunk = {1, 0, 1, 0, 64, 0, 64, 0, 0, 0, 1, 0, 2, 3, 4, 0, 0, 0, 0};
		MapRegion2 region = new MapRegion2();
		region.decodeFull(new ByteBuffer(chunk), 0);
		// The hash holds the four values a byte each, 1 lowest and 4 highest, giving 0x04030201.
		assertEquals(0x04030201, region.hashCode());
	}
}
