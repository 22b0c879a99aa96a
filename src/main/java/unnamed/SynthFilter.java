/*
 * Reads a two-channel multi-band filter setting from a byte stream and turns it into polynomial
 * coefficients for one point of a blend between a start and an end setting. Each channel holds up
 * to MAX_STAGES bands, and each band has a raw frequency and a raw amplitude at the start (index
 * 0) and at the end (index 1). The settings readers fill these arrays. The coefficient builders
 * then interpolate them by blend, turn each band into an angle and a radius, and multiply the
 * bands' second-order terms into the static coefficients and fixedCoefficients arrays. Because
 * those arrays and the gain are static, every instance writes to the same storage, and only a
 * channel-0 build refreshes gain. Several readers, angle helpers and coefficient builders repeat
 * one computation under different names.
 */
package unnamed;

public class SynthFilter {

	static final int MAX_STAGES = 4;
	/**
	 * Raw band frequencies indexed [channel][0 = start, 1 = end][band]; the angle helpers
	 * interpolate the two ends by blend and multiply by 1/8192 to get a power-of-two exponent
	 * above BASE_FREQUENCY.
	 */
	int[][][] frequencies;
	static final float FILTER_SCALE = 8.0F;
	static final float BASE_FREQUENCY = 32.703197F;
	/**
	 * Shared by all instances: each channel's row holds the product polynomial without its leading
	 * 1, two entries per band; a build overwrites only the first 2 * bandCounts[channel] entries,
	 * and later entries keep older values.
	 */
	static float[][] coefficients = new float[2][8];
	/**
	 * Rebuilt from coefficients at the end of every build, but only for that channel's used
	 * entries.
	 */
	static int[][] fixedCoefficients = new int[2][8];
	static final float GAIN_LIMIT = 100.0F;
	/**
	 * Linear gain from the latest channel-0 build; it also scales channel 0's coefficients.
	 */
	static float gain;
	/**
	 * Bands in use per channel, taken from the two nibbles of the first settings byte; 0 means the
	 * channel yields no coefficients.
	 */
	int[] bandCounts;
	/**
	 * gain times 65536, truncated; for example, gain 0.1 gives 6553.
	 */
	static int fixedGain;
	/**
	 * Raw band amplitudes in the same [channel][start/end][band] layout as frequencies;
	 * dampingFactor turns them into a radius.
	 */
	int[][][] amplitudes;
	/**
	 * Start and end raw gain levels, both set to zero when the settings byte reports no bands.
	 */
	int[] levels;

	/**
	 * Interpolates the band's start and end frequency by blend (0 gives the start, 1 the end),
	 * scales by 1/8192 and converts through cyclesToRadians; for example, raw 16384 at blend 0
	 * gives exponent 2, so the result is 4 * BASE_FREQUENCY * pi / (scale / 2).
	 */
	float bandAngle(int channel, int band, float blend, int scale) {
		float freq = (frequencies[channel][0][band] + blend * (frequencies[channel][1][band] - frequencies[channel][0][band])) * 0.00012207031F;
		return cyclesToRadians(freq, scale);
	}

	/**
	 * The stream layout is: the band-count byte; then, if it is nonzero, two level shorts, a flag
	 * byte, start frequency/amplitude pairs for every band of channel 0 and then channel 1, and
	 * end pairs only for flagged bands.
	 */
	final void readSettings(ByteBuffer buf, EnvelopeTrack g) {
		int left;
		int right;

		// high nibble: band count of channel 0, low nibble: band count of channel 1
		int bandCountByte = buf.readUByte((byte) 31);
		// For 0x32, channel 0 gets 3 bands and channel 1 gets 2.
		bandCounts[0] = bandCountByte >> 4;
		bandCounts[1] = bandCountByte & 15;
		if (bandCountByte != 0) {
			levels[0] = buf.readUShort(440329120);
			levels[1] = buf.readUShort(424616719);
			int modifyFlags = buf.readUByte((byte) -56);

			for (left = 0; left < 2; ++left) {
				for (right = 0; right < bandCounts[left]; ++right) {
					frequencies[left][0][right] = buf.readUShort(1969286193);
					amplitudes[left][0][right] = buf.readUShort(1185472606);
				}
			}

			for (left = 0; left < 2; ++left) {
				for (right = 0; right < bandCounts[left]; ++right) {
					// Channel 0 uses flag bits 0 to 3 and channel 1 uses bits 4 to 7; for example,
					// channel 1, band 2 tests 1 << 4 << 2 = 0x40.
					if ((modifyFlags & 1 << 4 * left << right) != 0) {
						frequencies[left][1][right] = buf.readUShort(1283066828);
						amplitudes[left][1][right] = buf.readUShort(1408123908);
					} else {
						// Unflagged bands copy their start values, so blending leaves them
						// constant.
						frequencies[left][1][right] = frequencies[left][0][right];
						amplitudes[left][1][right] = amplitudes[left][0][right];
					}
				}
			}

			// g reads its points from the stream only when some band has an end value or the two
			// levels differ; otherwise this setting consumes nothing more.
			if (modifyFlags != 0 || levels[1] != levels[0]) {

				g.readPoints(buf);
			}
		} else {
			// Frequencies and amplitudes keep their old entries here, but both band counts are 0,
			// so no build reads them.
			levels[0] = levels[1] = 0;
		}

	}

	/**
	 * Computes BASE_FREQUENCY * 2^octaves * pi divided by sample / 2 in integer arithmetic, so
	 * 22050 divides by 11025 and an odd sample drops its remainder.
	 */
	static float logToHertz(float octaves, int sample) {
		float freq = BASE_FREQUENCY * (float) Math.pow(2.0D, octaves) * 3.1415927F / (sample / 2);
		return freq;
	}

	/**
	 * Builds the channel's polynomial at blend and returns how many entries it wrote: 2 per band,
	 * or 0 for a channel with no bands.
	 */
	int computeCoefficients(int channel, float blend, int sample) {
		int band;
		// A channel-1 call keeps whatever gain the last channel-0 call stored.
		if (channel == 0) {
			// A level interpolated to 6554 scales to about 20, and 0.1 raised to 20/20 gives gain
			// 0.1; a level of 0 gives gain 1 and fixedGain 65536.
			gain = (float) Math.pow(0.1D, (levels[0] + (levels[1] - levels[0]) * blend) * 0.0030517578F / 20.0F);
			fixedGain = (int) (65536.0F * gain);
		}

		if (bandCounts[channel] == 0) {
			return 0;
		} else {
			// The first band seeds the polynomial as 1 + c0 z^-1 + c1 z^-2, with c0 = -2 r
			// cos(angle) and c1 = r squared, where r comes from dampingFactor.
			float amplitude = dampingFactor(this, channel, 0, blend);
			coefficients[channel][0] = (float) 
					-2.0D * amplitude * (float) Math.cos((double) bandAngle(channel, 0, blend, sample));
			coefficients[channel][1] = amplitude * amplitude;

			// multiply in one second-order section per additional band
			for (band = 1; band < bandCounts[channel]; ++band) {
				float linear = -2.0F * dampingFactor(this, channel, band, blend)
						* (float) Math.cos((double) bandAngle(channel, band, blend, sample));
				float quadratic = dampingFactor(this, channel, band, blend) * dampingFactor(this, channel, band, blend);
				// Multiplying by 1 + linear z^-1 + quadratic z^-2 adds two terms; the two new top
				// entries are written first, from the previous values.
				coefficients[channel][band * 2 + 1] = quadratic * coefficients[channel][band * 2 - 1];
				coefficients[channel][band * 2] = quadratic * coefficients[channel][band * 2 - 2]
						+ linear * coefficients[channel][band * 2 - 1];

				// Walking downward updates each entry before the lower entries it reads change, so
				// every term uses the previous product; for example, with a first band [a, b], a
				// second band gives [a + l, b + q + l a, q a + l b, q b].
				for (int index = band * 2 - 1; index >= 2; --index) {
					coefficients[channel][index] += quadratic * coefficients[channel][index - 2]
							+ linear * coefficients[channel][index - 1];
				}

				// Entries 1 and 0 are handled outside the loop because the implicit leading 1
				// stands in for the index -1 term, and index -2 contributes nothing.
				coefficients[channel][1] += quadratic + linear * coefficients[channel][0];
				coefficients[channel][0] += linear;
			}

			// Scaling happens after the whole product is formed, and only for channel 0.
			if (channel == 0) {
				for (band = 0; band < bandCounts[0] * 2; ++band) {
					coefficients[0][band] *= gain;
				}
			}

			// 16.16 fixed point copy
			for (band = 0; band < bandCounts[channel] * 2; ++band) {
				fixedCoefficients[channel][band] = (int) (65536.0F * coefficients[channel][band]);
			}

			return bandCounts[channel] * 2;
		}
	}

	/**
	 * Sizes every band array at MAX_STAGES per channel and end; all values stay 0 until a settings
	 * reader fills them.
	 */
	SynthFilter() {
		bandCounts = new int[2];
		frequencies = new int[2][2][MAX_STAGES];
		amplitudes = new int[2][2][MAX_STAGES];
		levels = new int[2];
	}

	/**
	 * Same formula as logToHertz.
	 */
	static float logToRadians(float octaves, int sample) {
		float freq = BASE_FREQUENCY * (float) Math.pow(2.0D, octaves) * 3.1415927F / (sample / 2);
		return freq;
	}

	/**
	 * Same formula as logToHertz; bandAngle and the other angle helpers pass their 1/8192-scaled
	 * frequency through it.
	 */
	static float cyclesToRadians(float freq, int sample) {
		freq = BASE_FREQUENCY * (float) Math.pow(2.0D, freq) * 3.1415927F / (sample / 2);
		return freq;
	}

	/**
	 * Same computation as bandAngle.
	 */
	float bandAngleFor(int channel, int band, float blend, int sample) {
		float freq = (frequencies[channel][0][band] + blend * (frequencies[channel][1][band] - frequencies[channel][0][band])) * 0.00012207031F;
		return cyclesToRadians(freq, sample);
	}

	/**
	 * Same formula as logToHertz.
	 */
	static float octavesToRadians(float octaves, int sample) {
		float freq = BASE_FREQUENCY * (float) Math.pow(2.0D, octaves) * 3.1415927F / (sample / 2);
		return freq;
	}

	/**
	 * Same computation as bandAngle.
	 */
	float bandAngleAt(int channel, int band, float blend, int sample) {
		float freq = (frequencies[channel][0][band] + blend * (frequencies[channel][1][band] - frequencies[channel][0][band])) * 0.00012207031F;
		return cyclesToRadians(freq, sample);
	}

	/**
	 * Static form of bandAngle that reads the given filter's frequencies.
	 */
	public static float bandAngleStatic(SynthFilter filter, int channel, int band, float blend, int sample) {
		if (filter == null) {
			filter.mixedBandAngle(channel, channel, blend, channel);
		}

		float freq = (filter.frequencies[channel][0][band] + blend * (filter.frequencies[channel][1][band] - filter.frequencies[channel][0][band]))
				* 0.00012207031F;
		return cyclesToRadians(freq, sample);
	}

	/**
	 * Same computation as bandAngle.
	 */
	float bandAngleOf(int channel, int band, float blend, int sample) {
		float freq = (frequencies[channel][0][band] + blend * (frequencies[channel][1][band] - frequencies[channel][0][band])) * 0.00012207031F;
		return cyclesToRadians(freq, sample);
	}

	/**
	 * Reads the same stream layout as readSettings into this instance.
	 */
	final void readSettingsAlt(ByteBuffer buf, EnvelopeTrack g) {
		int left;
		int right;
		int bandCountByte = buf.readUByte((byte) 43);
		bandCounts[0] = bandCountByte >> 4;
		bandCounts[1] = bandCountByte & 15;
		if (bandCountByte != 0) {
			levels[0] = buf.readUShort(610951953);
			levels[1] = buf.readUShort(1386790199);
			int modifyFlags = buf.readUByte((byte) -77);

			for (left = 0; left < 2; ++left) {
				for (right = 0; right < bandCounts[left]; ++right) {
					frequencies[left][0][right] = buf.readUShort(2066249684);
					amplitudes[left][0][right] = buf.readUShort(1181184960);
				}
			}

			for (left = 0; left < 2; ++left) {
				for (right = 0; right < bandCounts[left]; ++right) {
					if ((modifyFlags & 1 << 4 * left << right) != 0) {
						frequencies[left][1][right] = buf.readUShort(1436309102);
						amplitudes[left][1][right] = buf.readUShort(1865518234);
					} else {
						frequencies[left][1][right] = frequencies[left][0][right];
						amplitudes[left][1][right] = amplitudes[left][0][right];
					}
				}
			}

			if (modifyFlags != 0 || levels[1] != levels[0]) {

				g.readPoints(buf);
			}
		} else {
			levels[0] = levels[1] = 0;
		}

	}

	/**
	 * Static form of computeCoefficients that uses filter's bands and levels but still writes the
	 * shared static coefficients, fixedCoefficients, gain and fixedGain.
	 */
	public static int computeCoefficientsFor(SynthFilter filter, int channel, float blend, int sample) {
		int band;
		if (filter == null) {
			filter.bandAngleAt(channel, channel, blend, channel);
		}

		if (channel == 0) {
			gain = (float) Math.pow(0.1D, (filter.levels[0] + (filter.levels[1] - filter.levels[0]) * blend) * 0.0030517578F / 20.0F);
			fixedGain = (int) (65536.0F * gain);
		}

		if (filter.bandCounts[channel] == 0) {
			return 0;
		} else {
			float amplitude = dampingFactor(filter, channel, 0, blend);
			coefficients[channel][0] = (float) -2.0D * amplitude * (float) Math.cos((double) filter.bandAngle(channel, 0, blend, sample));
			coefficients[channel][1] = amplitude * amplitude;

			for (band = 1; band < filter.bandCounts[channel]; ++band) {
				float linear = -2.0F * dampingFactor(filter, channel, band, blend) * (float) Math.cos((double) filter.bandAngle(channel, band, blend, sample));
				float quadratic = dampingFactor(filter, channel, band, blend) * dampingFactor(filter, channel, band, blend);
				coefficients[channel][band * 2 + 1] = quadratic * coefficients[channel][band * 2 - 1];
				coefficients[channel][band * 2] = quadratic * coefficients[channel][band * 2 - 2] + linear * coefficients[channel][band * 2 - 1];

				for (int index = band * 2 - 1; index >= 2; --index) {
					coefficients[channel][index] += quadratic * coefficients[channel][index - 2] + linear * coefficients[channel][index - 1];
				}

				coefficients[channel][1] += quadratic + linear * coefficients[channel][0];
				coefficients[channel][0] += linear;
			}

			if (channel == 0) {
				for (band = 0; band < filter.bandCounts[0] * 2; ++band) {
					coefficients[0][band] *= gain;
				}
			}

			for (band = 0; band < filter.bandCounts[channel] * 2; ++band) {
				fixedCoefficients[channel][band] = (int) (65536.0F * coefficients[channel][band]);
			}

			return filter.bandCounts[channel] * 2;
		}
	}

	/**
	 * Same computation as computeCoefficients, with the same shared outputs.
	 */
	int computeCoefficientsAlt(int channel, float blend, int sample) {
		int band;
		if (channel == 0) {
			gain = (float) Math.pow(0.1D, (levels[0] + (levels[1] - levels[0]) * blend) * 0.0030517578F / 20.0F);
			fixedGain = (int) (65536.0F * gain);
		}

		if (bandCounts[channel] == 0) {
			return 0;
		} else {
			float amplitude = dampingFactor(this, channel, 0, blend);
			coefficients[channel][0] = (float) -2.0D * amplitude * (float) Math.cos((double) bandAngle(channel, 0, blend, sample));
			coefficients[channel][1] = amplitude * amplitude;

			for (band = 1; band < bandCounts[channel]; ++band) {
				float linear = -2.0F * dampingFactor(this, channel, band, blend) * (float) Math.cos((double) bandAngle(channel, band, blend, sample));
				float quadratic = dampingFactor(this, channel, band, blend) * dampingFactor(this, channel, band, blend);
				coefficients[channel][band * 2 + 1] = quadratic * coefficients[channel][band * 2 - 1];
				coefficients[channel][band * 2] = quadratic * coefficients[channel][band * 2 - 2] + linear * coefficients[channel][band * 2 - 1];

				for (int index = band * 2 - 1; index >= 2; --index) {
					coefficients[channel][index] += quadratic * coefficients[channel][index - 2] + linear * coefficients[channel][index - 1];
				}

				coefficients[channel][1] += quadratic + linear * coefficients[channel][0];
				coefficients[channel][0] += linear;
			}

			if (channel == 0) {
				for (band = 0; band < bandCounts[0] * 2; ++band) {
					coefficients[0][band] *= gain;
				}
			}

			for (band = 0; band < bandCounts[channel] * 2; ++band) {
				fixedCoefficients[channel][band] = (int) (65536.0F * coefficients[channel][band]);
			}

			return bandCounts[channel] * 2;
		}
	}

	/**
	 * Reads the same stream layout as readSettings into the given filter's arrays.
	 */
	public static void readSettingsFrom(SynthFilter filter, ByteBuffer buf, EnvelopeTrack g) {
		int left;
		int right;
		if (filter == null) {
			filter.readSettingsBackup(buf, g);
		}

		int bandCountByte = buf.readUByte((byte) -14);
		filter.bandCounts[0] = bandCountByte >> 4;
		filter.bandCounts[1] = bandCountByte & 15;
		if (bandCountByte != 0) {
			filter.levels[0] = buf.readUShort(1836876186);
			filter.levels[1] = buf.readUShort(1546013126);
			int modifyFlags = buf.readUByte((byte) 33);

			for (left = 0; left < 2; ++left) {
				for (right = 0; right < filter.bandCounts[left]; ++right) {
					filter.frequencies[left][0][right] = buf.readUShort(411384459);
					filter.amplitudes[left][0][right] = buf.readUShort(641041027);
				}
			}

			for (left = 0; left < 2; ++left) {
				for (right = 0; right < filter.bandCounts[left]; ++right) {
					if ((modifyFlags & 1 << 4 * left << right) != 0) {
						filter.frequencies[left][1][right] = buf.readUShort(1102649004);
						filter.amplitudes[left][1][right] = buf.readUShort(1906777956);
					} else {
						filter.frequencies[left][1][right] = filter.frequencies[left][0][right];
						filter.amplitudes[left][1][right] = filter.amplitudes[left][0][right];
					}
				}
			}

			if (modifyFlags != 0 || filter.levels[1] != filter.levels[0]) {

				g.readPoints(buf);
			}
		} else {
			filter.levels[0] = filter.levels[1] = 0;
		}

	}

	/**
	 * Same formula as logToHertz.
	 */
	static float semitonesToRadians(float semitones, int sample) {
		float freq = BASE_FREQUENCY * (float) Math.pow(2.0D, semitones) * 3.1415927F / (sample / 2);
		return freq;
	}

	/**
	 * Turns the interpolated raw amplitude into the radius 1 - 10^(-A/20), where A is the raw
	 * value divided by 655.36; for example, raw 13107 gives A of about 20 and a radius of 0.9, and
	 * raw 0 gives 0.
	 */
	public static float dampingFactor(SynthFilter filter, int channel, int band, float blend) {
		if (filter == null) {
			return filter.attenuation(channel, channel, blend);
		} else {
			float amplitude = (filter.amplitudes[channel][0][band] + blend * (filter.amplitudes[channel][1][band] - filter.amplitudes[channel][0][band])) * 0.0015258789F;
			return 1.0F - (float) Math.pow(10.0D, -amplitude / 20.0F);
		}
	}

	/**
	 * Replaces buf's cipher field with the given NodeState, so the last call decides it.
	 */
	public static void setSource(PacketBuffer2 buf, NodeState cipher) {
		if (buf == null) {
			buf.readUnsignedByteEncrypted();
		}

		buf.cipher = cipher;
	}

	/**
	 * Reads the same stream layout as readSettings into this instance.
	 */
	final void readSettingsBackup(ByteBuffer buf, EnvelopeTrack g) {
		int left;
		int right;
		int bandCountByte = buf.readUByte((byte) 8);
		bandCounts[0] = bandCountByte >> 4;
		bandCounts[1] = bandCountByte & 15;
		if (bandCountByte != 0) {
			levels[0] = buf.readUShort(719854016);
			levels[1] = buf.readUShort(1032375684);
			int modifyFlags = buf.readUByte((byte) -89);

			for (left = 0; left < 2; ++left) {
				for (right = 0; right < bandCounts[left]; ++right) {
					frequencies[left][0][right] = buf.readUShort(701184854);
					amplitudes[left][0][right] = buf.readUShort(360375029);
				}
			}

			for (left = 0; left < 2; ++left) {
				for (right = 0; right < bandCounts[left]; ++right) {
					if ((modifyFlags & 1 << 4 * left << right) != 0) {
						frequencies[left][1][right] = buf.readUShort(836547224);
						amplitudes[left][1][right] = buf.readUShort(1637939450);
					} else {
						frequencies[left][1][right] = frequencies[left][0][right];
						amplitudes[left][1][right] = amplitudes[left][0][right];
					}
				}
			}

			if (modifyFlags != 0 || levels[1] != levels[0]) {

				g.readPoints(buf);
			}
		} else {
			levels[0] = levels[1] = 0;
		}

	}

	float attenuation(int channel, int band, float blend) {
		float atten = (amplitudes[channel][0][band] + blend * (amplitudes[channel][1][band] - frequencies[channel][0][band])) * 0.0015258789F;
		return 1.0F - (float) Math.pow(10.0D, -atten / 20.0F);
	}

	float mixedBandAngle(int channel, int band, float blend, int sample) {
		float freq = (frequencies[channel][0][band] + blend * (frequencies[channel][1][band] - amplitudes[channel][0][band])) * 0.00012207031F;
		return logToRadians(freq, sample);
	}
}
