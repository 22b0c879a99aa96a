package unnamed;

import java.util.Arrays;

/**
 * Decodes a sound effect stored as Vorbis data (SoundEffect fileId 1): loadHeader reads the
 * shared setup (codebooks, floors, residues, mappings) into VorbisDecoder's tables, readSetup the
 * sound's own header and packets; decodeToSound then gives its PCM.
 */
public class SoundDecoder {
	VorbisTables tables;
	VorbisDecoder decoder;

	SoundDecoder(VorbisTables tables) {
		this.tables = tables;
	}

	/**
	 * The setup starts at offset in data and runs to its end.
	 */
	void loadHeader(byte[] data, int offset, int check) {
		// Copies from offset to the end of data, so the setup must fill the rest; an offset past
		// the end throws.
		VorbisDecoder.loadSetup(Arrays.copyOfRange(data, offset, data.length));
	}

	/**
	 * The sound's header and packets run from the buffer's position to the end of its data.
	 */
	void readSetup(ByteBuffer buffer, int check) {
		int start = buffer.offset * -661977895;
		// A new decoder replaces the last, so readSetup must run before any reader below.
		this.decoder = new VorbisDecoder(Arrays.copyOfRange(buffer.data, start, buffer.data.length));
		// Marks the whole buffer read, in its multiplied offset form.
		buffer.offset = buffer.data.length * 228932457;
	}

	/**
	 * The first header int, which the decoded Sprite takes as its rate.
	 */
	int readSampleRate(int check) {
		// Null decoder until readSetup has run; these readers then throw.
		return this.decoder.sampleRate;
	}

	/**
	 * The third header int, which the decoded Sprite takes as its loop start.
	 */
	static int readLoopStart(SoundDecoder decoder, int check) {
		return decoder.decoder.loopStart;
	}

	int readLoopEnd(int check) {
		return this.decoder.loopEnd;
	}

	static Sprite decodeToSound(SoundDecoder decoder, int check) {
		return decoder.decoder.decodeToSound(null);
	}
}
