package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SoundEffectTest {

	static void envelope(ByteBuffer out, int shape, int start, int end, int level) {
		out.writeByte(shape, 0);
		out.writeInt(start, 0);
		out.writeInt(end, 0);
		out.writeByte(2, 0);
		out.writeShort(0, 0);
		out.writeShort(level, 0);
		out.writeShort(65535, 0);
		out.writeShort(level, 0);
	}

	@Test
	void toneIsSynthesizedAtItsPitchAndLength() {
		ByteBuffer out = new ByteBuffer(200);
		envelope(out, 1, 440, 440, 0);
		envelope(out, 0, 0, 65535, 65535);
		out.writeByte(0, 0);
		out.writeByte(0, 0);
		out.writeByte(0, 0);
		out.writeByte(100, 0);
		out.writeByte(64, 0);
		out.writeByte(0, 0);
		out.writeByte(0, 0);
		out.writeByte(0, 0);
		out.writeByte(0, 0);
		out.writeShort(100, 0);
		out.writeShort(0, 0);
		out.writeByte(0, 0);
		for (int i = 1; i < 10; i++) {
			out.writeByte(0, 0);
		}
		out.writeShort(0, 0);
		out.writeShort(100, 0);
		SoundEffect effect = new SoundEffect(new ByteBuffer(out.data), 0, null);
		Sprite sound = effect.synthesize(false);
		short[] pcm = sound.pixels;
		assertEquals(2205, pcm.length);
		int crossings = 0;
		int peak = 0;
		for (int i = 1; i < pcm.length; i++) {
			if ((pcm[i - 1] < 0) != (pcm[i] < 0)) {
				crossings++;
			}
			peak = Math.max(peak, Math.abs(pcm[i]));
		}
		assertTrue(crossings >= 86 && crossings <= 90, "crossings " + crossings);
		assertTrue(peak > 16000, "peak " + peak);
	}
}
