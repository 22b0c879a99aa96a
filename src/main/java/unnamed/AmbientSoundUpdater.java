/*
 * Walks a queue of pending ambient sounds on each call, counting every entry's delay down and
 * dropping entries whose delay has run too far below zero. An entry's SoundEffect is loaded from
 * the archive the first time it is needed and cached on the entry. Once the delay is negative, a
 * track is added to the SoundMixer and the delay is reset to a fixed value. Volume comes from the
 * interpolator channel for unplaced sounds, or from a distance falloff between the player and a
 * tile in the sound's region view. The constructor throws, so the class is used only through its
 * static methods.
 */
package unnamed;

/**
 * Starts ambient sounds whose timers have run out, scaling their volume
 * by the listener's distance to the sound source.
 */
public class AmbientSoundUpdater {
	static final int TYPE_AMBIENT = 3;

	public static void updateAmbientSounds(SoundQueue queue, WorldViewManager regionData, SoundMixer soundMixer, Archive3 world, Interpolator interpolator, boolean firstPerson) {
		// Both values are read once per call: channel is the flat volume for unplaced sounds, and
		// frame scales the falloff for placed ones.
		int channel = interpolator.getChannel((byte) -95);
		int frame = interpolator.getFrame(-782441098);

		for (int soundIndex = 0; soundIndex < queue.getSize(-1588000720); ++soundIndex) {

			// Count the sound's delay down and drop the sound once it has run out.
			ModelParams ambientSound = queue.entryAt(soundIndex, 1357397268);
			// The delay is reduced on every call. When the entry is removed, the index steps back
			// so the entry compacted into this slot is visited next, and the loop re-reads the
			// queue size.
			ambientSound.offsetY -= 1324699929;
			if (ambientSound.offsetY * -1080591575 < -10) {
				queue.compactFrom(soundIndex, (byte) 30);
				soundIndex--;
			} else {
				SoundEffect ambientSynthesizer = ambientSound.transform;
				// If loading returns null, the entry is left untouched and loading is tried again
				// on the next call.
				if (null == ambientSynthesizer) {
					int cacheIndex = world.getEntryType(1848815349 * ambientSound.depth, 1134307) - 1;
					ambientSynthesizer = SoundEffect.loadFromArchive(world, ambientSound.depth * 1848815349, cacheIndex);
					if (ambientSynthesizer == null)
						continue;
					// The value from trimLeadingSilence is added to the same delay counter that is
					// reduced above.
					ambientSound.offsetY += 1324699929 * ambientSynthesizer.trimLeadingSilence();
					ambientSound.transform = ambientSynthesizer;
				}

				if (ambientSound.offsetY * -1080591575 < 0) {
					int volume;
					// A zero sizeY marks an unplaced sound. Otherwise its low byte is the size,
					// bits 16 to 23 are the second coordinate and bits 8 to 15 are the third.
					if (1311020513 * ambientSound.sizeY != 0) {
						// Calculate the size and location of the ambient sound.
						int soundWorldSize = Coordinate.toLocalUnits(ambientSound.sizeY * 1311020513 & 255, (byte) -36);
						int extractedY = ambientSound.sizeY * 1311020513 >> 16 & 255;
						int extractedX = 1311020513 * ambientSound.sizeY >> 8 & 255;
						int soundRegionIndex = ambientSound.offsetX * 326840029;
						Vector3 vec = Renderer.getRegionPoint(regionData.getViewByIndex(soundRegionIndex, (byte) -68),
								Coordinate.toLocalUnits(extractedY, (byte) -10),
								Coordinate.toLocalUnits(extractedX, (byte) 45),
								-1276154647);
						int radiationTileX = Coordinate.tileFromLocal((int) vec.x, -1684678759);
						int radiationTileY = Coordinate.tileFromLocal((int) vec.z, -1684678759);
						vec.recycle(1928405994);
						int localX = client.playerX * -543324623;
						int localY = client.playerY * -736788129;
						int absoluteDistX = Math.abs(Coordinate.centreOfTile(radiationTileX, 461847981) - localX);
						// This is the Manhattan distance minus 128, clamped at zero; for example,
						// dx 300 and dy 100 give 272.
						int distFromRadiation = Math.max(Math.abs(Coordinate.centreOfTile(radiationTileY, -1924271841) - localY) + absoluteDistX - 128, 0);
						// When the low five bits of rotation are zero, the argument is -1 and the
						// result is clamped to 0.
						int radiationRadius = Math.max(Coordinate.toLocalUnits((317317117 * ambientSound.rotation & 31) - 1, (byte) -120), 0);

						// Calculate whether the sound should be played at all, based on the camera of the sound's region.
						Camera defaultCamera = CurveHelper.getCurrentCamera(669722267);
						Camera soundRegionCamera = regionData.getWorldEntityAt(soundRegionIndex, (byte) 35);
						boolean hidden = ambientSound.hidden;
						boolean isSoundInDefaultRegion;
						// The sound plays when its region has no camera or shares the current one.
						// It is muted when only its region has a camera, and otherwise follows its
						// hidden flag.
						if (soundRegionCamera == defaultCamera) {
							isSoundInDefaultRegion = true;
						} else if (null == soundRegionCamera) {
							isSoundInDefaultRegion = true;
						} else if (defaultCamera == null) {
							isSoundInDefaultRegion = false;
						} else {
							isSoundInDefaultRegion = hidden;
						}
						// A sound out of range or muted gets its delay reset without playing, so
						// it is tried again later.
						if (distFromRadiation >= soundWorldSize || !isSoundInDefaultRegion) {
							ambientSound.offsetY = 673993276;
							continue;
						}

						// The falloff is linear between the inner radius and the size. With size
						// 1024, radius 256, distance 640 and frame 255, this gives 0.5 × 255,
						// rounded up to 128. A radius not below the size gives full volume.
						volume = (int) Math.ceil((radiationRadius < soundWorldSize
								? Math.min(Math.max((float) (soundWorldSize - distFromRadiation) / (soundWorldSize - radiationRadius), 0.0F), 1.0F)
								: 1.0F) * frame);
					} else {
						volume = channel;
					}

					// Add the sound to the mixer, if it is audible.
					if (volume > 0) {
						SoundTrack track = SoundTrack.createPitched(ambientSynthesizer.getSynthesized(firstPerson), 100, volume);
						if (null != track) {
							// The loop count is sizeX minus one.
							track.setLoopCount(981243095 * ambientSound.sizeX - 1);
							soundMixer.addEffect(track);
						}
					}

					// The delay is reset even when createPitched returned null.
					ambientSound.offsetY = 673993276;
				}
			}
		}

	}

	/**
	 * Performs the same steps as updateAmbientSounds, with bool passed to getSynthesized.
	 */
	public static void updateAmbientSoundsScaled(SoundQueue queue, WorldViewManager regionData, SoundMixer mixer, Archive3 world, Interpolator interpolator, boolean bool) {
		int volume1 = interpolator.getChannel((byte) -61);
		int volume2 = interpolator.getFrame(498225312);

		for (int index = 0; index < queue.getSize(-1628126425); ++index) {
			ModelParams param = queue.entryAt(index, 1220667411);
			param.offsetY -= 1324699929;
			if (-1080591575 * param.offsetY < -10) {
				queue.compactFrom(index, (byte) 56);
				index--;
			} else {
				SoundEffect synth = param.transform;
				if (null == synth) {
					int tier = world.getEntryType(param.depth * 1848815349, -1206280447) - 1;
					synth = SoundEffect.loadFromArchive(world, param.depth * 1848815349, tier);
					if (synth == null)
						continue;
					param.offsetY += 1324699929 * synth.trimLeadingSilence();
					param.transform = synth;
				}

				if (param.offsetY * -1080591575 < 0) {
					int volume;
					if (param.sizeY * 1311020513 != 0) {
						int radius = Coordinate.toLocalUnits(param.sizeY * 1311020513 & 255, (byte) 105);
						int range1 = param.sizeY * 1311020513 >> 16 & 255;
						int range2 = 1311020513 * param.sizeY >> 8 & 255;
						int rotation = param.offsetX * 326840029;
						Vector3 vector = Renderer.getRegionPoint(regionData.getViewByIndex(rotation, (byte) -117),
							Coordinate.toLocalUnits(range1, (byte) 18),
							Coordinate.toLocalUnits(range2, (byte) -49),
							-1276154647);
						int tile = Coordinate.tileFromLocal((int) vector.x, -1684678759);
						int tile0 = Coordinate.tileFromLocal((int) vector.z, -1684678759);
						vector.recycle(1810856019);
						int x1 = client.playerX * -543324623;
						int z1 = client.playerY * -736788129;
						int tileX = Coordinate.centreOfTile(tile, -886207295);
						int dX = Math.abs(tileX - x1);
						int tileZ = Coordinate.centreOfTile(tile0, 644566492);
						// Like distFromRadiation above, this is the Manhattan distance to the tile
						// centre minus 128, clamped at zero.
						int xRange = Math.abs(tileZ - z1) + dX - 128;
						xRange = Math.max(xRange, 0);
						int zRange = Math.max(Coordinate.toLocalUnits((317317117 * param.rotation & 31) - 1, (byte) -16), 0);
						Camera active = CurveHelper.getCurrentCamera(870932350);
						Camera old = regionData.getWorldEntityAt(rotation, (byte) 3);
						boolean bool0 = param.hidden;
						boolean bool1;
						if (old == active) {
							bool1 = true;
						} else if (null == old) {
							bool1 = true;
						} else if (active == null) {
							bool1 = false;
						} else {
							bool1 = bool0;
						}
						if (xRange >= radius || !bool1) {
							param.offsetY = 673993276;
							continue;
						}

						volume = (int) Math.ceil((zRange < radius
							? Math.min(Math.max((float) (radius - xRange) / (radius - zRange), 0.0F), 1.0F)
							: 1.0F) * volume2);
					} else {
						volume = volume1;
					}

					if (volume > 0) {
						SoundTrack track = SoundTrack.createPitched(synth.getSynthesized(bool), 100, volume);
						if (null != track) {
							track.setLoopCount(981243095 * param.sizeX - 1);
							mixer.addEffect(track);
						}
					}

					param.offsetY = 673993276;
				}
			}
		}

	}

	/**
	 * Throwing here stops instances from being created.
	 */
	AmbientSoundUpdater() throws Throwable {
		throw new Error();
	}
}
