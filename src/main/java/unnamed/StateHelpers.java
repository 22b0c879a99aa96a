/*
 * Static helpers that attach a sound archive and a mixer to a spawner, and that write one value
 * into a buffer slot before marking it dirty.
 */
package unnamed;

public interface StateHelpers extends Marker {
    static void assignPair(final NpcSpawner spawner, final CacheResource soundEffectArchive, final SoundMixer mixer) {

        if (spawner == null) {
            spawner.bindWorldNoCheck(soundEffectArchive, mixer);
        }
        spawner.soundEffectArchive = soundEffectArchive;
        spawner.mixer = mixer;
    }

    static void setSlot(final Buffer component, int index, final int value) {

        if (component == null) {
            component.setRange(index, index);
            return;
        }
        // index must lie within values; markDirty runs only after the write succeeds.
        component.values[index] = value;
        component.markDirty((short) 2263);
    }
}
