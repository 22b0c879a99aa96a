/*
 * Decodes config entries from an in-memory archive and checks what the loaders build from them: an
 * overlay colour with its HSL fields, a spot animation's model and recolours, and an item's count
 * variants. The last two tests skip the archive and feed single fields straight to the colour
 * reader, to pin which opcode fills the base colour and which fills the saved one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConfigDefinitionTest {

	@Test
	void overlayAndSpotAnimationDecodeFromTheConfigArchive() throws Exception {
		// Overlay 7: rgb 0x00ff00, an opcode this build does not know (3, no data), hidden.
		byte[] overlay = {1, 0, (byte) 0xff, 0, 3, 5, 0};
		// Spot animation 7: sequence 0x123, one recolour 0x1111 -> 0x2222, not interactable.
		byte[] spot = {2, 1, 0x23, 40, 1, 0x11, 0x11, 0x22, 0x22, 10, 0};
		TestArchive config = new TestArchive(new int[] {4, 13}, new int[] {7, 7}, overlay, spot);
		HslColour.setLoader(config);
		MapLayerType.configArchive = config;

		HslColour colour = HslColour.fetchById(7);
		// Pure green converts on a 0 to 255 scale to hue 85 (120 of 360 degrees), full saturation,
		// and lightness 127, the midpoint of max 255 and min 0 rounded down.
		assertEquals(0x00ff00, colour.getBaseRgb());
		assertEquals(85, colour.getHue());
		assertEquals(255, colour.getSaturation());
		assertEquals(127, colour.getLightness());
		// No opcode 7 was read, so the saved rgb stays at -1.
		assertEquals(-1, colour.getRgb());
		assertFalse(colour.visible);
		// A second fetch must return the cached instance, not a fresh decode.
		assertSame(colour, HslColour.fetchById(7));

		ObjectDefinition anim = ObjectDefinition.getDefinition(7);
		assertEquals(0x123, anim.sourceModelId * 158714689);
		assertArrayEquals(new short[] {0x1111}, anim.oldColors);
		assertArrayEquals(new short[] {0x2222}, anim.newColors);
		assertFalse(anim.isInteractable());
	}

	@Test
	void itemWithCountVariantsDecodes() throws Exception {
		// Item 7: count variant 0 (opcode 100) is item 995 from a stack of 2.
		byte[] item = {100, 0x03, (byte) 0xe3, 0, 2, 0};
		DateOrderComparator.configArchive = new TestArchive(new int[] {10}, new int[] {7}, item);
		ItemDefinition definition = LazyRef.loadModel(7, -1752383175);
		assertEquals(995, definition.opcode100Keys[0]);
		assertEquals(2, definition.opcode100Values[0]);
	}

	@Test
	void colourFieldsReadOneByOneKeepTheirRgb() {
		HslColour colour = new HslColour();
		// Each colour field is three bytes, high byte first, so 0x12 0x34 0x56 reads as 0x123456.
		colour.readFieldAlt(new ByteBuffer(new byte[] {0x12, 0x34, 0x56}), 1, 0);
		colour.readFieldAlt(new ByteBuffer(new byte[] {0x65, 0x43, 0x21}), 7, 0);
		assertEquals(0x123456, colour.getBaseRgb());
		assertEquals(0x654321, colour.getRgb());
	}

	@Test
	void recomputedColourTakesSavedFieldsFromRgbAndLiveOnesFromTheBase() {
		// Base 0x00ff00 (opcode 1), saved colour 0xff0000 (opcode 7).
		HslColour colour = new HslColour();
		colour.readField(new ByteBuffer(new byte[] {0, (byte) 0xff, 0}), 1, 0, 1804819550);
		colour.readField(new ByteBuffer(new byte[] {(byte) 0xff, 0, 0}), 7, 0, 1804819550);
		colour.recomputeColour();
		// The saved saturation of 255 comes from the red saved colour, while hue 85 and saturation
		// 255 still come from the green base.
		assertEquals(255, colour.getSavedSaturation());
		assertEquals(85, colour.getHue());
		assertEquals(255, colour.getSaturation());
	}
}
