/*
 * Decodes a packed byte array into 128-entry per-slot tables (sound ids, pitch offsets, exclusive
 * groups, volumes, pans and shared VoiceSettings), then turns the ids of selected slots into
 * CacheLoader objects on demand. The constructor reads the stream in a fixed order:
 * zero-terminated run-length tables with their value blocks, then per-slot streams, then envelope
 * and curve data, then per-voice parameters, so every read depends on all the earlier ones. The
 * loading passes share soundIds, sounds and pending. A slot whose loader is available gets it in
 * sounds and has its id set to 0, so a repeat call retries only what is still missing. The other
 * static helpers, for script handler opcodes, actor turning, engine rate and region files, use
 * none of these fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Decodes a packed description of 128 slots into parallel per-slot arrays, then resolves slot ids
 * to sounds on demand. Every slot array has 128 entries.
 */
public class TileGrid extends LinkedNode2 {

	public static final int BLOCK_SIZE = 32;
	static byte[][] cachedRegions;
	static int decodeCounter;
	static final int SIZE_X = 97;
	static final int SIZE_Y = 79;
	int baseVolume;
	/**
	 * Sound id per slot; 0 means the slot is empty or already has its loader in sounds. In id - 1,
	 * the low bit picks effect sound or holder and the bits from 2 up give the archive index.
	 */
	int[] soundIds;
	/**
	 * Loader per slot, set by the loading passes at the moment the slot's id is zeroed.
	 */
	CacheLoader[] sounds;
	short[] pitchOffsets;
	byte[] pans;
	byte[] volumes;
	/**
	 * All slots in one run share the same VoiceSettings object, and runs can reuse a group, so
	 * changing one slot's settings changes every slot in that group.
	 */
	VoiceSettings[] voiceSettings;
	/**
	 * Holds the stored value minus one, so a stored 0 becomes -1. Slots with id 0 keep the default
	 * 0.
	 */
	byte[] exclusiveGroups;
	static final int TILE_SHIFT = 8;
	/**
	 * Each available loader that a pass fetches is appended here, once per change of id within
	 * that pass; this class never removes entries.
	 */
	ArrayList pending = new ArrayList(8);
	public static final int FLAG_NONE = 0;

	/**
	 * Reads mostly through the ByteBuffer cursor. The exclusive-group and volume values are read
	 * straight from buffer.data at offsets saved during the header scan, so those two blocks are
	 * consumed out of cursor order.
	 */
	TileGrid(byte[] data) {
		sounds = new CacheLoader[128];
		pitchOffsets = new short[128];
		pans = new byte[128];
		volumes = new byte[128];
		voiceSettings = new VoiceSettings[128];
		exclusiveGroups = new byte[128];
		soundIds = new int[128];
		ByteBuffer buffer = new ByteBuffer(data);
		int countA;

		// zero-terminated run-length table; the values it refers to follow it
		for (countA = 0; buffer.data[countA
				+ -661977895 * buffer.offset] != 0; countA++)
			;
		// Each byte of this table is a run length. The exclusive-group values for those runs are not read
		// here; they are picked up later through baseA.
		byte[] valuesA = new byte[countA];
		for (int idxA = 0; idxA < countA; idxA++) {
			valuesA[idxA] = buffer.readByteRaw(412704007);
		}
		// Skips the zero that ends the table.
		buffer.offset += 228932457;

		countA++;
		// A table of n run lengths is followed by n + 1 values; the extra one fills every slot
		// after the last run. baseA saves where the values start and the cursor jumps past them.
		// For run bytes 3, 2 and then 0, three value bytes are reserved.
		int baseA = buffer.offset * -661977895;
		buffer.offset += 228932457 * countA;

		int countB;
		for (countB = 0; 0 != buffer.data[buffer.offset * -661977895
				+ countB]; countB++)
			;
		byte[] valuesB = new byte[countB];
		for (int idxB = 0; idxB < countB; idxB++) {
			valuesB[idxB] = buffer.readByteRaw(-69874312);
		}
		buffer.offset += 228932457;
		countB++;
		// Same layout for the volume runs: baseB marks the value block that the volume loop later
		// reads directly.
		int baseB = -661977895 * buffer.offset;
		buffer.offset += 228932457 * countB;

		int countC;
		for (countC = 0; buffer.data[countC
				+ buffer.offset * -661977895] != 0; countC++)
			;
		byte[] valuesC = new byte[countC];
		for (int idxC = 0; idxC < countC; idxC++) {
			valuesC[idxC] = buffer.readByteRaw(-1750691241);
		}
		buffer.offset += 228932457;

		// countC becomes the number of voice runs, counting the open-ended last one, and
		// groupIndex maps each run to a voice group.
		countC++;
		byte[] groupIndex = new byte[countC];
		int groupCount;
		// Run 0 uses group 0 and run 1 uses group 1. Each later byte either opens a new group (0)
		// or names an earlier one. Bytes up to prevGroup are shifted down by one and larger bytes
		// are used as they are. With prevGroup 2 and groupCount 3, byte 2 gives group 1 and byte 0
		// gives group 3.
		if (countC > 1) {
			groupIndex[1] = 1;
			int prevGroup = 1;
			groupCount = 2;
			for (int g = 2; g < countC; g++) {
				int value = buffer.readUByte((byte) -72);
				if (value == 0) {
					prevGroup = groupCount++;
				} else {
					if (value <= prevGroup) {
						value--;
					}

					prevGroup = value;
				}

				groupIndex[g] = (byte) prevGroup;
			}
		} else {
			// With no voice runs there is a single group, and groupIndex[0] stays 0.
			groupCount = countC;
		}

		VoiceSettings[] voices = new VoiceSettings[groupCount];
		for (int v = 0; v < voices.length; v++) {
			VoiceSettings voice = voices[v] = new VoiceSettings();
			int envelopeSize = buffer.readUByte((byte) 1);
			if (envelopeSize > 0) {
				// Pairs of (position, value). Index 0 keeps position 0, because positions are
				// filled from index 2.
				voice.pitchEnvelope = new byte[envelopeSize * 2];
			}

			int centeredSize = buffer.readUByte((byte) 2);
			if (centeredSize > 0) {
				// Has one extra leading pair, position 0 with value 64. Values are read only for
				// the middle pairs, so the last pair's value stays 0.
				voice.ampEnvelope = new byte[2 + 2 * centeredSize];
				voice.ampEnvelope[1] = 64;
			}
		}

		int panCount = buffer.readUByte((byte) -19);
		// Pairs of (position, scale) for the pan curve; null when there are no points.
		byte[] panTable = panCount > 0 ? new byte[panCount * 2] : null;
		int volumeCount = buffer.readUByte((byte) 42);
		byte[] volumeTable = volumeCount > 0 ? new byte[volumeCount * 2] : null;
		int countD;
		for (countD = 0; 0 != buffer.data[-661977895
				* buffer.offset + countD]; countD++)
			;
		// These run lengths drive both the sound-id loop and the pan loop.
		byte[] soundIdRuns = new byte[countD];
		for (int k0 = 0; k0 < countD; k0++) {
			soundIdRuns[k0] = buffer.readByteRaw(561637319);
		}

		buffer.offset += 228932457;
		countD++;
		// The low byte of each pitch offset is a running sum of the first 128 bytes, so bytes 3 and 2
		// give 3 and 5. The second 128 bytes are summed into the high byte. The short keeps only
		// 16 bits.
		int pitchLow = 0;
		for (int k1 = 0; k1 < 128; k1++) {
			pitchLow += buffer.readUByte((byte) 43);
			pitchOffsets[k1] = (short) pitchLow;
		}

		int pitchHigh = 0;
		for (int k2 = 0; k2 < 128; k2++) {
			pitchHigh += buffer.readUByte((byte) 9);
			pitchOffsets[k2] += pitchHigh << 8;
		}

		int runLeft = 0;
		int runIdx = 0;
		int soundId = 0;
		// Each run length covers that many consecutive slots with one id. Once the table runs out,
		// runLeft is set to -1 and never reaches 0 again, so the last id read fills all remaining
		// slots. Runs 2 and 1 give slots 0-1 the first id, slot 2 the second, and slots 3-127 a
		// third.
		for (int key = 0; key < 128; key++) {
			if (0 == runLeft) {
				if (runIdx < soundIdRuns.length) {
					runLeft = soundIdRuns[runIdx++];
				} else {
					runLeft = -1;
				}

				// One id is read per run. An id of 0 marks an empty slot, which the exclusive-group,
				// volume and voice loops skip.
				soundId = buffer.readVarInt((short) 5600);
			}
			// Sets bit 15 of the pitch offset when bit 1 of (id - 1) is set.
			pitchOffsets[key] += (soundId - 1 & 2) << 14;
			soundIds[key] = soundId;
			runLeft--;
		}

		int runLeftB = 0;
		int runIdxB = 0;
		int exclusiveVal = 0;
		// Runs here count only slots with a nonzero id; an empty slot neither uses up a run nor
		// gets a value.
		for (int key = 0; key < 128; key++) {
			if (soundIds[key] != 0) {
				if (0 == runLeftB) {
					if (runIdxB < valuesA.length) {
						runLeftB = valuesA[runIdxB++];
					} else {
						runLeftB = -1;
					}

					// Read directly from the value block saved at baseA, not through the cursor.
					exclusiveVal = buffer.data[baseA++] - 1;
				}
				exclusiveGroups[key] = (byte) exclusiveVal;
				runLeftB--;
			}
		}

		int volumeLeft = 0;
		int volumeIdx = 0;
		int volumeVal = 0;
		for (int key = 0; key < 128; key++) {
			if (0 != soundIds[key]) {
				if (volumeLeft == 0) {
					if (volumeIdx < valuesB.length) {
						volumeLeft = valuesB[volumeIdx++];
					} else {
						volumeLeft = -1;
					}

					// Addition binds before the shift, so this is (byte + 16) * 4: byte 0 gives 64
					// and byte 16 gives 128.
					volumeVal = buffer.data[baseB++] + 16 << 2;
				}
				volumes[key] = (byte) volumeVal;
				volumeLeft--;
			}
		}

		int voiceLeft = 0;
		int voiceIdx = 0;
		VoiceSettings currentVoice = null;
		for (int key = 0; key < 128; key++) {
			if (0 != soundIds[key]) {
				if (0 == voiceLeft) {
					// Run i takes voices[groupIndex[i]]. After the runs are exhausted, voiceIdx
					// stays at the table length, which is the last groupIndex entry.
					currentVoice = voices[groupIndex[voiceIdx]];
					if (voiceIdx < valuesC.length) {
						voiceLeft = valuesC[voiceIdx++];
					} else {
						voiceLeft = -1;
					}
				}
				voiceSettings[key] = currentVoice;
				voiceLeft--;
			}
		}

		int panLeft = 0;
		int panIdx = 0;
		int panVal = 0;
		// Uses the same run boundaries as the sound ids, but covers every slot, empty ones
		// included.
		for (int key = 0; key < 128; key++) {
			if (0 == panLeft) {
				if (panIdx < soundIdRuns.length) {
					panLeft = soundIdRuns[panIdx++];
				} else {
					panLeft = -1;
				}
				// A new pan is read only when a run starts on a slot with a positive id.
				// Otherwise the previous pan carries on.
				if (soundIds[key] > 0) {
					panVal = buffer.readUByte((byte) -23) + 1;
				}
			}

			pans[key] = (byte) panVal;
			panLeft--;
		}

		// The byte holds the volume minus one, so 0 means 1.
		baseVolume = (buffer.readUByte((byte) 31) + 1) * -840615431;
		// From here on, each kind of field is stored for all voices or curve points before the
		// next kind begins. These loops must keep this order to stay aligned with the stream.
		for (int k3 = 0; k3 < groupCount; k3++) {
			VoiceSettings voice = voices[k3];
			if (voice.pitchEnvelope != null) {
				for (int k4 = 1; k4 < voice.pitchEnvelope.length; k4 += 2) {
					voice.pitchEnvelope[k4] = buffer.readByteRaw(-545746081);
				}
			}
			if (voice.ampEnvelope != null) {
				for (int k4 = 3; k4 < voice.ampEnvelope.length - 2; k4 += 2) {
					voice.ampEnvelope[k4] = buffer.readByteRaw(631402217);
				}
			}
		}
		if (panTable != null) {
			for (int k5 = 1; k5 < panTable.length; k5 += 2) {
				panTable[k5] = buffer.readByteRaw(-130876328);
			}
		}
		if (null != volumeTable) {
			for (int k5 = 1; k5 < volumeTable.length; k5 += 2) {
				volumeTable[k5] = buffer.readByteRaw(-1132714457);
			}
		}
		// even entries hold positions stored as deltas
		for (int k6 = 0; k6 < groupCount; k6++) {
			VoiceSettings voice = voices[k6];
			if (voice.ampEnvelope != null) {
				int acc = 0;
				// Each position is the previous one plus the byte plus 1, so bytes 0 and 2 give
				// positions 1 and 4.
				for (int k7 = 2; k7 < voice.ampEnvelope.length; k7 += 2) {
					acc = 1 + acc + buffer.readUByte((byte) 2);
					voice.ampEnvelope[k7] = (byte) acc;
				}
			}
		}
		for (int k8 = 0; k8 < groupCount; k8++) {
			VoiceSettings voice = voices[k8];
			if (voice.pitchEnvelope != null) {
				int acc = 0;
				for (int k9 = 2; k9 < voice.pitchEnvelope.length; k9 += 2) {
					// Uses the same delta rule as the amp envelope positions.
					acc = acc + 1 + buffer.readUByte((byte) -39);
					voice.pitchEnvelope[k9] = (byte) acc;
				}
			}
		}
		if (panTable != null) {
			// The first curve point is absolute and later ones use the +1 delta rule, so bytes 10
			// and 5 give positions 10 and 16.
			int position = buffer.readUByte((byte) -16);
			panTable[0] = (byte) position;
			for (int k10 = 2; k10 < panTable.length; k10 += 2) {
				position = 1 + position + buffer.readUByte((byte) -16);
				panTable[k10] = (byte) position;
			}

			// scale pans by a piecewise linear curve
			byte from = panTable[0];
			byte fromScale = panTable[1];
			// Slots before the first point are scaled by the first point's scale alone.
			for (int k11 = 0; k11 < from; k11++) {
				// This computes (32 + pan * scale) >> 6, scaling by scale/64 with rounding to
				// nearest. A pan of 100 at scale 32 gives 50.
				pans[k11] = (byte) (32 + pans[k11] * fromScale >> 6);
			}

			for (int k12 = 2; k12 < panTable.length; k12 += 2) {
				byte to = panTable[k12];
				byte toScale = panTable[k12 + 1];
				// span / width is the scale interpolated from fromScale to toScale, rounded by the
				// added half width, and span grows by the scale difference at each slot. Going
				// from scale 64 at position 0 to scale 0 at position 4, span starts at 258 and
				// slots 0-3 get factors 64, 48, 32 and 16.
				int span = (to - from) * fromScale + (to - from) / 2;
				for (int k13 = from; k13 < to; k13++) {
					int width = to - from;
					// Java division truncates toward zero. Adding the sign bit before dividing and
					// subtracting it afterwards rounds negative spans down instead, so -1 / 4
					// gives -1, not 0.
					int sign = span >>> 31;
					int factor = (span + sign) / width - sign;
					pans[k13] = (byte) (pans[k13] * factor + 32 >> 6);
					span += toScale - fromScale;
				}

				from = to;
				fromScale = toScale;
			}

			// Slots after the last point keep the last point's scale.
			for (int k14 = from; k14 < 128; k14++) {
				pans[k14] = (byte) (pans[k14] * fromScale + 32 >> 6);
			}
			Object o = null;
		}
		if (null != volumeTable) {
			int position = buffer.readUByte((byte) 39);
			volumeTable[0] = (byte) position;
			for (int k15 = 2; k15 < volumeTable.length; k15 += 2) {
				position = 1 + position + buffer.readUByte((byte) 11);
				volumeTable[k15] = (byte) position;
			}

			// offset volumes by a piecewise linear curve, clamped to 0..128
			byte from = volumeTable[0];
			// Slopes are doubled. Volume is treated as unsigned and clamped to 0..128 at every
			// step.
			int slope = volumeTable[1] << 1;
			// Slots before the first point are shifted by the first slope.
			for (int k16 = 0; k16 < from; k16++) {
				int level = slope + (volumes[k16] & 255);
				if (level < 0) {
					level = 0;
				}
				if (level > 128) {
					level = 128;
				}
				volumes[k16] = (byte) level;
			}

			for (int k17 = 2; k17 < volumeTable.length; k17 += 2) {
				byte to = volumeTable[k17];
				int nextSlope = volumeTable[1 + k17] << 1;
				// Same interpolation as the pan curve, but the factor is added to the volume
				// instead of scaling it. Going from slope 0 to 20 over four slots, span starts at
				// 2 and the offsets are 0, 5, 10 and 15.
				int span = (to - from) * slope + (to - from) / 2;
				for (int k18 = from; k18 < to; k18++) {
					int width = to - from;
					int sign = span >>> 31;
					int factor = (span + sign) / width - sign;
					int level = (volumes[k18] & 255) + factor;
					if (level < 0) {
						level = 0;
					}
					if (level > 128) {
						level = 128;
					}
					volumes[k18] = (byte) level;
					span += nextSlope - slope;
				}

				from = to;
				slope = nextSlope;
			}

			// Slots after the last point take the last slope.
			for (int k19 = from; k19 < 128; k19++) {
				int level = (volumes[k19] & 255) + slope;
				if (level < 0) {
					level = 0;
				}
				if (level > 128) {
					level = 128;
				}
				volumes[k19] = (byte) level;
			}
			Object o = null;
		}
		// Read for every voice first, because the next loop uses it to decide whether each voice
		// has an lfoDepth byte.
		for (int k20 = 0; k20 < groupCount; k20++) {
			voices[k20].tremoloDepth = buffer.readUByte((byte) 61) * 1801427509;
		}
		// Each voice's optional bytes come in this order: pitchDepth if it has a pitch envelope,
		// ampDepth if it has an amp envelope, and lfoDepth if its tremolo depth test is positive.
		// A field that is absent takes no byte.
		for (int k21 = 0; k21 < groupCount; k21++) {
			VoiceSettings voice = voices[k21];
			if (voice.pitchEnvelope != null) {
				voice.pitchDepth = buffer.readUByte((byte) -13) * -1944401091;
			}

			if (voice.ampEnvelope != null) {
				voice.ampDepth = buffer.readUByte((byte) 13) * 953011147;
			}
			if (1647208477 * voice.tremoloDepth > 0) {
				voice.lfoDepth = buffer.readUByte((byte) -38) * 882171611;
			}
		}

		for (int k22 = 0; k22 < groupCount; k22++) {
			voices[k22].vibratoStep = buffer.readUByte((byte) 45) * 466865201;
		}
		// A vibratoDelay byte exists only for voices whose vibratoStep test is positive, and a
		// sweepRate byte only for voices whose vibratoDelay test is positive, so each pass depends
		// on the one before.
		for (int k23 = 0; k23 < groupCount; k23++) {
			VoiceSettings voice = voices[k23];
			if (voice.vibratoStep * 365169873 > 0) {
				voice.vibratoDelay = buffer.readUByte((byte) -83) * 304823245;
			}
		}
		for (int k24 = 0; k24 < groupCount; k24++) {
			VoiceSettings voice = voices[k24];
			if (1323575557 * voice.vibratoDelay > 0) {
				voice.sweepRate = buffer.readUByte((byte) -79) * -501942129;
			}
		}

	}

	/**
	 * Sets the grid's soundIds to null; the loading passes index that array, so they cannot run on
	 * the grid afterwards. A RuntimeException is rethrown, wrapped by ErrorHelper with a tag
	 * string.
	 */
	public static void clearSoundIds(TileGrid grid, int check) {
		if (grid == null) {
			grid.releaseSoundIds(check);
			return;
		}
		try {
			grid.soundIds = null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ms.ag(" + ')');
		}
	}

	/**
	 * Walks each run of set bits in set, from nextSetBit up to the next clear bit, and gives a
	 * loader to each selected slot with a nonzero id. A new id is fetched once and reused while
	 * later selected slots share it, even across runs. In id - 1, even selects fetchEffectSound
	 * wrapped in a CacheLoader and odd selects fetchHolder, both at index (id - 1) >> 2, so id 9
	 * fetches effect sound 2 and id 6 fetches holder 1.
	 */
	public static boolean loadSounds(TileGrid grid, Archive archive, BitSet set) {
		if (grid == null) {
			grid.resetSoundIds();
		}
		boolean ok = true;
		// lastId holds the id before the decrement, so it compares directly with the stored ids;
		// starting at 0 forces a fetch for the first nonzero id.
		int lastId = 0;
		CacheLoader loader = new CacheLoader();

		int nextClearBit;
		for (int nextSetBit = set.nextSetBit(0); nextSetBit != -1; nextSetBit = set
				.nextSetBit(nextClearBit)) {
			nextClearBit = set.nextClearBit(nextSetBit);
			for (int key = nextSetBit; key < nextClearBit; key++) {
				if (set.get(key)) {
					int id = grid.soundIds[key];
					// a zero id marks a slot that is empty or already loaded
					if (id != 0) {
						// Consecutive slots with the same id share one fetch, and each loader is
						// added to pending once per change of id.
						if (id != lastId) {
							lastId = id;
							if ((--id & 1) == 0) {
								loader = new CacheLoader(Archive.fetchEffectSound(
										archive, id >> 2, 477216408));
							} else {
								loader = Archive.fetchHolder(archive, id >> 2, (byte) -100);
							}

							// When a loader is unavailable the result becomes false. Slots with
							// that id keep their ids, so a later call tries them again.
							if (loader.checkNoHolder(-1141726011)) {
								ok = false;
							} else {
								grid.pending.add(grid.pending.size(),
										loader);
							}
						}

						if (!loader.checkNoHolder(1499943810)) {
							grid.sounds[key] = loader;
							grid.soundIds[key] = 0;
						}
					}
				}
			}
		}

		// True only if every loader fetched in this call was available.
		return ok;
	}

	/**
	 * Same pass as loadSounds, with the same result and the same side effects on grid.
	 */
	public static boolean loadSoundsIndexed(TileGrid grid, Archive archive, BitSet set) {
		if (grid == null) {
			grid.discardSoundIds();
		}
		boolean ok = true;
		int lastId = 0;
		CacheLoader loader = new CacheLoader();

		int nextClearBit;
		for (int nextSetBit = set.nextSetBit(0); nextSetBit != -1; nextSetBit = set
				.nextSetBit(nextClearBit)) {
			nextClearBit = set.nextClearBit(nextSetBit);
			for (int key = nextSetBit; key < nextClearBit; key++) {
				if (set.get(key)) {
					int id = grid.soundIds[key];
					if (id != 0) {
						if (id != lastId) {
							lastId = id;
							if ((--id & 1) == 0) {
								loader = new CacheLoader(Archive.fetchEffectSound(
										archive, id >> 2, 505633358));
							} else {
								loader = Archive.fetchHolder(archive, id >> 2, (byte) -83);
							}
							if (loader.checkNoHolder(556856982)) {
								ok = false;
							} else {
								grid.pending.add(grid.pending.size(),
										loader);
							}
						}

						if (!loader.checkNoHolder(317106548)) {
							grid.sounds[key] = loader;
							grid.soundIds[key] = 0;
						}
					}
				}
			}
		}

		return ok;
	}

	/**
	 * Passes i on to the level's engine through setRate.
	 */
	public static void setEngineRate(LevelInfo level, int i) {
		level.engine.setRate(i, 536780813);
	}

	/**
	 * Same loading pass as loadSoundsInto, but any guard of 257346150 or more throws
	 * IllegalStateException.
	 */
	boolean loadSoundsChecked(Archive archive, BitSet set, int guard) {
		try {
			boolean ok = true;
			int lastId = 0;
			CacheLoader loader = new CacheLoader();

			int nextClearBit;
			for (int nextSetBit = set.nextSetBit(0); nextSetBit != -1; nextSetBit = set
					.nextSetBit(nextClearBit)) {
				if (guard >= 257346150) {
					throw new IllegalStateException();
				}
				nextClearBit = set.nextClearBit(nextSetBit);
				for (int key = nextSetBit; key < nextClearBit; key++) {
					if (guard >= 257346150) {
						throw new IllegalStateException();
					}
					if (set.get(key)) {
						if (guard >= 257346150) {
							throw new IllegalStateException();
						}
						int id = soundIds[key];
						if (id != 0) {
							if (id != lastId) {
								if (guard >= 257346150) {
									throw new IllegalStateException();
								}
								lastId = id;
								if ((--id & 1) == 0) {
									if (guard >= 257346150) {
										throw new IllegalStateException();
									}
									loader = new CacheLoader(
											Archive.fetchEffectSound(archive, id >> 2, 1351962952));
								} else {
									loader = Archive.fetchHolder(archive, id >> 2, (byte) 34);
								}

								if (loader.checkNoHolder(-730535525)) {
									if (guard >= 257346150) {
										throw new IllegalStateException();
									}
									ok = false;
								} else {
									pending.add(pending.size(), loader);
								}
							}

							if (!loader.checkNoHolder(-880622484)) {
								if (guard >= 257346150) {
									throw new IllegalStateException();
								}
								sounds[key] = loader;
								soundIds[key] = 0;
							}
						}
					}
				}
			}

			return ok;
		} catch (RuntimeException e) {
			// Wraps every RuntimeException, including the guard's IllegalStateException, with a
			// method tag.
			throw ErrorHelper.wrapException(e, "ms.ak(" + ')');
		}
	}

	/**
	 * Sets one script handler on a widget and returns 1, or returns 2 for an opcode it does not
	 * handle. Opcodes of 2000 and up take their widget from an int popped off the stack and are
	 * reduced by 1000 to share the 1400 range; lower opcodes use the cached scope or the active
	 * widget, as fromScope picks. Stack values are popped in this order: the signature string, an
	 * optional trigger list, the arguments from last to first, and finally the handler id that
	 * becomes args[0].
	 */
	static int executeScriptOp(int opcode, DefinitionCache definitions, boolean fromScope, int check) {
		int value;
		Widget2 widget;
		try {
			if (opcode >= 2000) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				opcode -= 1000;
				widget = InterfaceCache.cache.getEntry(
						ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte) -79);
			} else {
				Widget2 scope;

				if (fromScope) {
					if (check != 1234262441) {
						throw new IllegalStateException();
					}
					scope = ScriptHelper.cachedScope;
				} else {
					scope = ScriptStack.activeWidget;
				}
				widget = scope;
			}
			String signature = (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];

			int[] triggers = null;

			// a trailing 'Y' means a list of trigger ids follows on the stack
			if (!signature.isEmpty() && signature.charAt(signature.length() - 1) == 89) {
				value = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				if (value > 0) {
					if (check != 1234262441) {
						throw new IllegalStateException();
					}

					// The topmost trigger goes into the last index, so a count of 2 fills
					// triggers[1] first.
					triggers = new int[value];

					while (value-- > 0) {
						if (check != 1234262441) {
							throw new IllegalStateException();
						}
						triggers[value] = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];

					}
				}

				signature = signature.substring(0, signature.length() - 1);
			}

			Object[] args = new Object[signature.length() + 1];

			// Argument i is typed by signature character i - 1: W, X and s pop from the object
			// stack, 'Ï' pops a long, and any other character pops an int. Popping from the end
			// keeps the order in which the values were pushed.
			for (value = args.length - 1; value >= 1; --value) {
				switch (signature.charAt(value - 1)) {
				case 'W':
				case 'X':
				case 's':
					args[value] = ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
					break;
				case 'Ï':
					args[value] = new Long(
							ScriptStack.longStack[(LongStackState.longPointer -= 432101741) * 867932261]);
					break;
				default:
					args[value] = new Integer(
							ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
				}
			}

			value = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
			// A handler id of -1 sets args to null, which clears the handler field below.
			if (value != -1) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				args[0] = new Integer(value);
			} else {
				args = null;
			}

			// Each opcode writes args to its own handler field. Only 1407, 1414 and 1415 keep the
			// popped triggers; the other opcodes drop them.
			if (opcode == 1400) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}

				widget.handler1400 = args;
			} else if (opcode == 1401) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1401 = args;
			} else if (1402 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1402 = args;
			} else if (1403 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1403 = args;
			} else if (1404 == opcode) {
				widget.handler1404 = args;
			} else if (1405 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1405 = args;
			} else if (1406 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1406 = args;
			} else if (1407 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1407 = args;
				widget.triggers1407 = triggers;
			} else if (1408 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1408 = args;
			} else if (opcode == 1409) {
				widget.handler1409 = args;
			} else if (1410 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}

				widget.handler1410 = args;
			} else if (1411 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1411 = args;
			} else if (1412 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1412 = args;
			} else if (opcode == 1414) {
				widget.handler1414 = args;
				widget.triggers1414 = triggers;
			} else if (1415 == opcode) {
				widget.handler1415 = args;
				widget.triggers1415 = triggers;
			} else if (1416 == opcode) {
				widget.handler1416 = args;
			} else if (1417 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1417 = args;
			} else if (opcode == 1418) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1418 = args;
			} else if (opcode == 1419) {
				widget.handler1419 = args;
			} else if (opcode == 1420) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}

				widget.handler1420 = args;
			} else if (1421 == opcode) {
				widget.handler1421 = args;
			} else if (opcode == 1422) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}

				widget.handler1422 = args;
			} else if (opcode == 1423) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1423 = args;
			} else if (opcode == 1424) {
				widget.handler1424 = args;
			} else if (1425 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}

				widget.handler1425 = args;
			} else if (1426 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1426 = args;
			} else if (opcode == 1427) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1427 = args;
			} else if (1428 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1428 = args;
			} else if (opcode == 1429) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}

				widget.handler1429 = args;
			} else if (1430 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1430 = args;
			} else if (1431 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}

				widget.handler1431 = args;
			} else if (1434 == opcode) {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}

				widget.handler1434 = args;
			} else if (opcode != 1435) {
				TaskSubmitter loader;
				label489:
				{
					// Unmatched opcodes such as 1413 or 1432 return 2 here, after all their stack
					// values have already been popped.
					if (opcode < 1436) {
						return 2;
					}
					if (check != 1234262441) {
						throw new IllegalStateException();
					}

					if (opcode > 1439) {
						return 2;
					}
					if (check != 1234262441) {
						throw new IllegalStateException();
					}

					// Opcodes 1436-1439 store args on the widget's task instead. With no task
					// nothing is stored, yet the call still marks the widget and returns 1.
					loader = widget.getTask((byte) -115);
					if (loader != null) {
						if (opcode == 1436) {
							if (check != 1234262441) {
								throw new IllegalStateException();
							}

							loader.onFocusChangeListener = args;
							break label489;
						}

						if (1437 == opcode) {
							loader.entries = args;
							break label489;
						}

						if (opcode == 1438) {
							if (check != 1234262441) {
								throw new IllegalStateException();
							}

							loader.onSubmitListener = args;
							break label489;
						}

						if (opcode == 1439) {
							if (check != 1234262441) {
								throw new IllegalStateException();
							}

							loader.sharedPool = args;
						}
					}
				}
			} else {
				if (check != 1234262441) {
					throw new IllegalStateException();
				}
				widget.handler1435 = args;
			}

			// Reached for every stored handler, including a null one.
			widget.hasHandlers = true;
			return 1;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ms.am(" + ')');
		}
	}

	/**
	 * Nulls the id array; the loading passes index soundIds, so they cannot run on this grid
	 * afterwards.
	 */
	void discardSoundIds() {
		soundIds = null;
	}

	/**
	 * Same effect as discardSoundIds.
	 */
	void resetSoundIds() {
		soundIds = null;
	}

	/**
	 * Instance form of the loading pass, with the same walk, fetch rules and result as loadSounds,
	 * updating this grid's pending, sounds and soundIds.
	 */
	boolean loadSoundsInto(Archive archive, BitSet set) {
		boolean ok = true;
		int lastId = 0;
		CacheLoader loader = new CacheLoader();

		int nextClearBit;
		for (int nextSetBit = set.nextSetBit(0); nextSetBit != -1; nextSetBit = set
				.nextSetBit(nextClearBit)) {
			nextClearBit = set.nextClearBit(nextSetBit);
			for (int key = nextSetBit; key < nextClearBit; key++) {
				if (set.get(key)) {
					int id = soundIds[key];
					if (id != 0) {
						if (id != lastId) {
							lastId = id;
							if ((--id & 1) == 0) {
								loader = new CacheLoader(Archive.fetchEffectSound(
										archive, id >> 2, 748627194));
							} else {
								loader = Archive.fetchHolder(archive, id >> 2, (byte) -86);
							}

							if (loader.checkNoHolder(-1024065988)) {
								ok = false;
							} else {
								pending.add(pending.size(),
										loader);
							}
						}

						if (!loader.checkNoHolder(2042051489)) {
							sounds[key] = loader;
							soundIds[key] = 0;
						}
					}
				}
			}
		}

		return ok;
	}

	/**
	 * Turns the actor one step toward targetOrientation on a 2048-unit circle and, while it shows
	 * its idle animation, switches it to a turning sequence. When the orientation already matches,
	 * it runs onTurnComplete once if a turn was pending and resets turnTicks.
	 */
	static final void stepMovement(CurveHelper helper, Actor2 actor, int guard) {
		try {
			// angular distance to the target, in 1/2048 turns
			int delta = actor.targetOrientation * 2119824673 - 1559125397 * actor.orientation & 2047;
			if (delta != 0) {
				if (guard != 1764677584) {
					throw new IllegalStateException();
				} else {
					int stepNeg = -1;
					int stepPos = 1;
					actor.turnTicks -= 106376315;
					int dirSign;
					// A delta above 1024 means the target is nearer going the other way, so the
					// step is negative: delta 1500 turns backwards and delta 100 turns forwards.
					if (delta > 1024) {
						if (guard != 1764677584) {
							throw new IllegalStateException();
						}

						dirSign = -stepPos;
					} else {
						dirSign = stepPos;
					}

					actor.orientation += actor.turnSpeed * 1581158923 * dirSign
							* -450034243;
					int moving = 1;
					// Snaps to the target when the remaining distance in either direction is below
					// one step, and moving then drops to 0. With speed 32, delta 20 snaps forward
					// and delta 2030 snaps back across the 18 units the target is behind.
					if (delta >= actor.turnSpeed * 1581158923) {
						if (delta > 2048 - actor.turnSpeed * 1581158923) {
							if (guard != 1764677584) {
								throw new IllegalStateException();
							}

							actor.orientation = actor.targetOrientation * -1509908899;
							moving = 0;
						}
					} else {
						actor.orientation = actor.targetOrientation * -1509908899;
						moving = 0;
					}

					l1:
					{
						if (1581158923 * actor.turnSpeed > 0) {
							if (guard != 1764677584) {
								return;
							}

							// Only an actor showing its idle animation gets a turning sequence.
							// When turnTicks is at most 25 and the turn has just ended, the
							// sequence is left alone. Otherwise the left or right sequence plays
							// if it is not -1, with turnSequence as the fallback.
							if (actor.currentSequence((byte) 50) == 760936839 * actor.idleAnimId) {
								if (actor.turnTicks * -2080232115 <= 25) {
									if (guard != 1764677584) {
										return;
									}

									if (moving == 0) {
										break l1;
									}

									if (guard != 1764677584) {
										throw new IllegalStateException();
									}
								}

								if (stepNeg == dirSign) {
									if (guard != 1764677584) {
										throw new IllegalStateException();
									}

									if (stepNeg != actor.turnLeftSequence * 183519091) {
										if (guard != 1764677584) {
											throw new IllegalStateException();
										}

										actor.playSequence(183519091 * actor.turnLeftSequence, (byte) 95);
										break l1;
									}
								}

								if (stepPos == dirSign) {
									if (guard != 1764677584) {
										throw new IllegalStateException();
									}

									if (stepNeg != 211698817 * actor.turnRightSequence) {
										if (guard != 1764677584) {
											throw new IllegalStateException();
										}

										actor.playSequence(actor.turnRightSequence * 211698817, (byte) 78);
										break l1;
									}
								}

								actor.playSequence(-126880905 * actor.turnSequence, (byte) 52);
							}
						}
					}

					// Wraps the stepped orientation back into 0..2047, so a negative step of 32
					// from 10 ends at 2026.
					actor.orientation = -450034243 * (actor.orientation * 1559125397 & 2047);
				}
			} else {
				if (actor.turnPending) {
					Actor2.onTurnComplete(actor, (byte) 75);
					actor.turnPending = false;
				}

				actor.turnTicks = 0;
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ms.cq(" + ')');
		}
	}

	/**
	 * Reads the file at regionX, regionZ from mask. Returns false when none is available;
	 * otherwise it hands the bytes to SpriteLoader2 for decoding and returns true.
	 */
	static boolean loadRegionFile(Archive3 mask, int regionX, int regionZ, byte check) {
		try {
			byte[] data = mask.readFile(regionX, regionZ, 584982574);
			if (null == data) {
				return false;
			} else {
				SpriteLoader2.decodeSpriteArchive(data);
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ms.ar(" + ')');
		}
	}

	/**
	 * Nulls the id array like discardSoundIds, wrapping any RuntimeException with a method tag.
	 */
	void releaseSoundIds(int check) {
		try {
			soundIds = null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ms.ag(" + ')');
		}
	}
}
