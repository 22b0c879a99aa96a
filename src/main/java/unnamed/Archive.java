package unnamed;

/**
 * The sound banks MidiSynth instruments draw their samples from: synthesized sound effects in
 * effects and Vorbis-coded samples in samples, each sample stored as file 0 of the group with its
 * id.
 */
public class Archive {
	Archive3 effects;
	Archive3 samples;
	// The font archive the hitsplat fonts are read from (with their sprites, ObjectDefinition2).
	static Archive3 fontArchive;

	Archive(Archive3 effects, Archive3 samples) {
		this.effects = effects;
		this.samples = samples;
	}

	/**
	 * The synthesized sound for id, or null while its data is not available.
	 */
	static Sprite fetchEffectSound(Archive archive, int id, int check) {
		// A null effect is passed on as null rather than thrown, so callers can ask again on a
		// later frame.
		SoundEffect effect = SoundEffect.loadFromArchive(archive.effects, id, 0);
		return effect == null ? null : effect.getSound();
	}

	/**
	 * A holder for the Vorbis sample id, decoded later by the synth's worker. It holds nothing
	 * while the sample or the shared setup is not available yet.
	 */
	static CacheLoader fetchHolder(Archive archive, int id, byte check) {
		// The holder is created even when the loader returns null, so callers always get a
		// CacheLoader and never null.
		return new CacheLoader(VorbisDecoder.loadFromArchive(archive.samples, id, 0), null);
	}
}
