/*
 * Three fixed modes with ids 0, 1 and 2, looked up by scanning them in order. Alongside them sit
 * unrelated static helpers that read scaled fields from other types and mix sound tones into a
 * sample array. buildSamples sizes its output from the longest tone, renders each tone and adds it
 * in at its start offset with clipping.
 */
package unnamed;

public class SpriteMode {

	static final SpriteMode NONE = new SpriteMode(0);
	public static final SpriteMode SMALL = new SpriteMode(1);
	static final SpriteMode LARGE = new SpriteMode(2);
	
	public final int id;

	SpriteMode(int id) {
		this.id = -597081171 * id;
	}

	/**
	 * Compares the argument with each stored id after multiplying that id back by a constant. An
	 * id that matches none of the three returns null. getById, forId, lookupById and fromValue
	 * repeat the same scan.
	 */
	public static SpriteMode findById(int id) {
		SpriteMode[] values = new SpriteMode[] { NONE, SMALL, LARGE };
		for (int i = 0; i < values.length; ++i) {
			SpriteMode spriteMethod = values[i];
			if (id == -967501787 * spriteMethod.id) {
				return spriteMethod;
			}
		}
		return null;
	}

	public static SpriteMode getById(int id) {
		SpriteMode[] values = new SpriteMode[] { NONE, SMALL, LARGE };
		for (int i = 0; i < values.length; ++i) {
			SpriteMode spriteMethod = values[i];
			if (id == -967501787 * spriteMethod.id) {
				return spriteMethod;
			}
		}
		return null;
	}

	public static SpriteMode forId(int id) {
		SpriteMode[] values = new SpriteMode[] { NONE, SMALL, LARGE };
		for (int i = 0; i < values.length; ++i) {
			SpriteMode spriteMethod = values[i];
			if (id == -967501787 * spriteMethod.id) {
				return spriteMethod;
			}
		}
		return null;
	}

	public static SpriteMode lookupById(int id) {
		SpriteMode[] values = new SpriteMode[] { NONE, SMALL, LARGE };
		for (int i = 0; i < values.length; ++i) {
			SpriteMode spriteMethod = values[i];
			if (id == -967501787 * spriteMethod.id) {
				return spriteMethod;
			}
		}
		return null;
	}

	public static SpriteMode fromValue(int val) {
		SpriteMode[] values = new SpriteMode[] { NONE, SMALL, LARGE };
		for (int i = 0; i < values.length; ++i) {
			SpriteMode spriteMethod = values[i];
			if (val == -967501787 * spriteMethod.id) {
				return spriteMethod;
			}
		}
		return null;
	}

	public static int getPriority(Coordinate coordinate) {
		if (coordinate == null)
			coordinate.toString();
		return coordinate.getPlane(1119276480);
	}

	public static String describeBounds(BaseTable table) {
		return String.format("%dx%d (offset %d,%d)", 1303599131 * table.zScale, table.baseScale * 1371401807, table.xScale * 1477932592, -230169305 * table.yScale);
	}

	public static int computeOffset(Camera camera) {
		return -558426560 * camera.anchor.position + camera.offset.get((byte) 0);
	}

	public static int getCount(WorldMapRegion2 region) {
		return region.info.plane * 1846813669;
	}

	/**
	 * Total length is the largest length plus loopStart over the ten tone slots, converted to
	 * samples by multiplying by sampleRate and dividing by 1000: 500 at a rate of 22050 gives
	 * 11025 samples. If no tone has any length, the result is an empty array.
	 */
	public static short[] buildSamples(SoundEffect sound, boolean eightBit) {
		if (sound == null)
			sound.trimLeadingSilence();
		int length = 0;
		for (int i = 0; i < 10; ++i) {
			if (sound.tones[i] != null && sound.tones[i].length + sound.tones[i].loopStart > length) {
				length = sound.tones[i].length + sound.tones[i].loopStart;
			}
		}
		if (length == 0) {
			return new short[0];
		}
		short[] array = new short[length * sound.sampleRate / 1000];
		for (int j = 0; j < 10; ++j) {
			if (sound.tones[j] != null) {
				int sampleCount = sound.tones[j].length * sound.sampleRate / 1000;
				final int start = sound.tones[j].loopStart * sound.sampleRate / 1000;
				final int[] samples = sound.tones[j].render(sampleCount, sound.tones[j].length, sound.sampleRate);

				// Tones are summed into the shared array, so overlaps add and are clipped per
				// sample. In 8-bit mode each rendered sample is shifted down 8 bits and the sum is
				// clamped to -128..127; otherwise it is clamped to the 16-bit range.
				if (eightBit) {
					for (int k = 0; k < sampleCount; ++k) {
						array[k + start] = (short) (byte) ClientHolder.clamp(-128, 127, array[k + start] + (samples[k] >> 8), -1385204023);
					}
				} else {
					for (int k = 0; k < sampleCount; ++k) {
						array[k + start] = (short) ClientHolder.clamp(-32768, 32767, array[k + start] + samples[k], -820947864);
					}
				}
			}
		}
		return array;
	}

}
