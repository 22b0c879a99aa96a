package unnamed;

/**
 * The decoder tables shared by every sound effect's SoundDecoder. The tables themselves are
 * VorbisDecoder's statics, filled by SoundDecoder.loadHeader; SoundEffect keeps one instance
 * standing for them.
 */
public class VorbisTables {
}
