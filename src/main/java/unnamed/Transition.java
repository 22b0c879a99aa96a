/*
 * Eases a SoundTrack's volume, or in the rate methods its rate, toward a target over a duration
 * shaped by an Easing curve. A start method records the start value, start time, target,
 * distance-scaled duration and curve, but only when the target changes. A tick method then passes
 * the elapsed time to an interpolator, writes back any changed value and drops the track once it
 * reports it is done. Int and long fields are written through one multiplier and read through
 * another, so any new access must use the same pairs. Two unrelated static helpers place an object
 * model on a scene tile and load cached definitions.
 */
package unnamed;

/** Moves a track's value towards a target over time along an easing curve. */
public class Transition {

    /** The component whose value is interpolated. */
    SoundTrack component;

    /** The component's value when the current transition started. */
    int startValue;

    /** The duration of the current transition. */
    int transitionDuration;

    /** The easing curve of the current transition. */
    Easing curve = Easing.LINEAR;

    /** The value the current transition moves towards. */
    int targetValue;

    /** The time at which the current transition started. */
    long startTime;

    /**
     * Creates the track with createPitched, passing 100 and the volume. When that returns null,
     * component stays null, so the start and tick methods do nothing and the value getters return
     * 0.
     */
    public Transition(Sprite sound, int volume, int loopCount) {
        startTime = 0L;
        startValue = 0;
        transitionDuration = 0;
        targetValue = 0;
        component = SoundTrack.createPitched(sound, 100, volume);
        if(component == null) {
            return;
        }
        component.setLoopCount(loopCount);
    }

    /**
     * Builds the model for locId over its tile footprint and fills the actor with it; nothing is
     * placed when buildModel returns null. Any RuntimeException, including the one thrown when
     * check is 2139851407, is rethrown through ErrorHelper.wrapException.
     */
    static void buildTileEntry(int plane, int x, int y, int shape, int rotation, int layer, int locId, int startDelay, int endDelay, int minX, int minY, int maxX, int maxY, Actor other, int check) {
        try {
            FieldVisitor def = ModeType.loadDefinition(locId, 239270537);
            int sizeX;
            int sizeY;
            // For rotations 1 and 3 the footprint takes the height as its x size and the width as
            // its y size, so a definition 2 wide and 1 high covers 1 by 2 tiles.
            if(rotation != 1 && rotation != 3) {
                sizeX = 1444253843 * def.width;
                sizeY = 695712753 * def.height;
            } else {
                sizeX = def.height * 695712753;
                sizeY = def.width * 1444253843;
            }
            // These pick the corner lines nearest the footprint centre: for sizeX 1, west is x and
            // east is x + 1; for sizeX 3, they are x + 1 and x + 2. The same holds on y.
            int west = (sizeX >> 1) + x;
            int east = x + (sizeX + 1 >> 1);
            int south = (sizeY >> 1) + y;
            int north = (1 + sizeY >> 1) + y;
            int[][] heights = Scene.scene.tileHeights[plane];
            // average height of the four corners under the object
            int averageHeight = heights[west][south] + heights[east][south] + heights[west][north] + heights[east][north] >> 2;
            // The model is centred on the footprint at 128 units per tile: x 10 with sizeX 2 gives
            // 1280 + 128 = 1408, the middle of tiles 10 and 11.
            ModelData2 model = def.buildModel(shape, rotation, heights, (sizeX << 6) + (x << 7), averageHeight, (y << 7) + (sizeY << 6), (byte) -69);
            if(null != model) {
                if(check == 2139851407) {
                    throw new IllegalStateException();
                }
                SceneBuilder.placeObject(Scene.scene, plane, x, y, layer, -1, 0, 0, 31, null, startDelay + 1, endDelay + 1, (byte) 74);
                // tileX and tileY receive the current client cycle plus startDelay and endDelay,
                // each stored through its own multiplier.
                other.tileX = (client.cycle * -1675823537 + startDelay) * -503660307;
                other.tileY = (client.cycle * -1675823537 + endDelay) * 1998974043;
                other.model = model;
                // Both multipliers on each origin line share a factor of two. So originX is an
                // encoded multiple of sizeX + 2 * x, and originY of sizeY + 2 * y, the same sums
                // that centre the model.
                other.originX = 675331264 * sizeX + 1350662528 * x;
                other.originY = y * 1234115712 + sizeY * -1530425792;
                other.heightOffset = 32646491 * averageHeight;
                // Bounds may arrive in either order and are swapped so that min is at most max
                // before the tile offset is added: minX 3 and maxX -1 at x 10 become 9 and 13.
                if(minX > maxX) {
                    if(check == 2139851407) {
                        throw new IllegalStateException();
                    }
                    int tmp = minX;
                    minX = maxX;
                    maxX = tmp;
                }
                if(minY > maxY) {
                    int tmp = minY;
                    minY = maxY;
                    maxY = tmp;
                }
                other.minX = (minX + x) * 1617694467;
                other.maxX = (x + maxX) * 966815829;
                other.minY = -633333229 * (y + minY);
                other.maxY = (y + maxY) * 1933654219;
            }
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wj.df(").append(')').toString());
        }
    }

    /**
     * At the target, value is returned unchanged. Above the target the result is target + (1 - e)
     * * (start - target); below it, start + e * (target - start), where e is Easing.ease of
     * elapsed and duration. Start 0, target 100 and e 0.25 give 25; start 100 and target 0 give
     * 75. The branch follows the current value, not the start, and the result is truncated toward
     * zero.
     */
    int interpolateCurrent(int value, long elapsed) {
        if(this.targetValue * -1027618971 == value) {
            return value;
        }
        if(value > -1027618971 * this.targetValue) {
            return (int) ((1.0 - Easing.ease(elapsed, transitionDuration * -2109040313, curve)) * (-388721185 * startValue - this.targetValue * -1027618971)) + this.targetValue * -1027618971;
        }
        return (int) (Easing.ease(elapsed, -2109040313 * transitionDuration, curve) * (this.targetValue * -1027618971 - startValue * -388721185)) + startValue * -388721185;
    }

    /**
     * Same computation as interpolateCurrent; adjust passes it the track's rate.
     */
    int interpolate(int value, long elapsed) {
        if(this.targetValue * -1027618971 == value) {
            return value;
        }
        if(value > -1027618971 * this.targetValue) {
            return (int) ((1.0 - Easing.ease(elapsed, transitionDuration * -2109040313, curve)) * (-388721185 * startValue - this.targetValue * -1027618971)) + this.targetValue * -1027618971;
        }
        return (int) (Easing.ease(elapsed, -2109040313 * transitionDuration, curve) * (this.targetValue * -1027618971 - startValue * -388721185)) + startValue * -388721185;
    }

    /** Starts a transition on the given instance if its target changes. */
    public static void startTransitionStatic(Transition transition, int target, int maxDistance, int duration, Easing curve, int check) {
        if(transition == null) {
            transition.startTransitionStrict(target, target, target, curve, target);
            return;
        }
        try {
            // Nothing happens without a track. With a track, a check of 1316079283 throws, and the
            // exception comes back wrapped as a ClientException.
            if(null != transition.component) {
                if(check == 1316079283) {
                    throw new IllegalStateException();
                }
                // A transition restarts only when the target changes, so calling again with the
                // same target keeps the running start time and duration.
                if(-1027618971 * transition.targetValue != target) {
                    if(check == 1316079283) {
                        throw new IllegalStateException();
                    }
                    // The start value is the track's current volume and the start time is now, so
                    // an interrupted transition continues from wherever the track is.
                    transition.startValue = transition.component.getVolumeB() * -1730845153;
                    transition.startTime = Clock.nowMillis((short) 134) * -4029262334319522057L;
                    transition.targetValue = target * -1319693715;
                    // The distance passed is start minus target. For example, start 80, target 20,
                    // maxDistance 120 and duration 1000 give a duration of 500.
                    transition.transitionDuration = transition.scaleDuration(duration, -388721185 * transition.startValue - -1027618971 * transition.targetValue, maxDistance, 1798819048) * -1351139209;
                    transition.curve = curve;
                }
            }
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wj.ag(").append(')').toString());
        }
    }

    /** Scales the duration by the share of the maximum distance to cover. */
    int scaleFraction(int duration, int distance, int maxDistance) {
        // Returns duration * distance / maxDistance, truncated, or the full duration once distance
        // reaches maxDistance: 30 of 120 over 400 gives 100.
        return distance < maxDistance ? (int) ((float) distance / maxDistance * duration) : duration;
    }

    /**
     * Reports the track's volume, or 0 while there is no track.
     */
    public int getCurrentOrZero() {
        return null == component ? 0 : component.getVolumeB();
    }

    /**
     * Advances the volume transition one step as tick does, but only when check exceeds
     * 1923837110; a smaller check returns without touching the track.
     */
    public static void tickSafe(Transition t, int check) {
        if(t == null) {
            t.adjust(check);
            return;
        }
        try {
            if(t.component != null) {
                if(check <= 1923837110) {
                    return;
                }
                int volume = t.component.getVolumeB();
                // Elapsed time is now minus the stored start time, read back through its
                // multiplier.
                int value = t.interpolateChecked(volume, Clock.nowMillis((short) 134) - t.startTime * -8102483112993549625L);
                // The track is written only when the eased value differs from its current volume.
                if(value != volume) {
                    if(check <= 1923837110) {
                        throw new IllegalStateException();
                    }
                    t.component.setVolumeLevel(value);
                }
                // Once the track stops playing, the reference is cleared, which ends the
                // transition and makes the getters return 0.
                if(!t.component.isPlaying()) {
                    if(check <= 1923837110) {
                        throw new IllegalStateException();
                    }
                    t.component = null;
                }
            }
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wj.az(").append(')').toString());
        }
    }

    /**
     * Returns the track's volume, or 0 with no track, the same as getCurrentOrZero.
     */
    public int getSizeOrZero() {
        return null == component ? 0 : component.getVolumeB();
    }

    /**
     * Same start logic as startTransitionStatic, without the check argument or exception wrapping.
     */
    public void startTransitionIfChanged(int target, int maxDistance, int duration, Easing curve) {
        if(null != component && -1027618971 * targetValue != target) {
            startValue = component.getVolumeB() * -1730845153;
            startTime = Clock.nowMillis((short) 134) * -4029262334319522057L;
            targetValue = target * -1319693715;
            transitionDuration = scaleDuration(duration, -388721185 * startValue - -1027618971 * targetValue, maxDistance, 1798819048) * -1351139209;
            this.curve = curve;
        }
    }

    /**
     * Identical to startTransitionIfChanged.
     */
    public void startTransition(int target, int maxDistance, int duration, Easing curve) {
        if(null != component && -1027618971 * targetValue != target) {
            startValue = component.getVolumeB() * -1730845153;
            startTime = Clock.nowMillis((short) 134) * -4029262334319522057L;
            targetValue = target * -1319693715;
            transitionDuration = scaleDuration(duration, -388721185 * startValue - -1027618971 * targetValue, maxDistance, 1798819048) * -1351139209;
            this.curve = curve;
        }
    }

    /**
     * Also returns the track's volume, or 0 with no track.
     */
    public int getLengthOrZero() {
        return null == component ? 0 : component.getVolumeB();
    }

    /**
     * Same proportional scaling as scaleFraction.
     */
    int scaleClamped(int duration, int distance, int maxDistance) {
        return distance < maxDistance ? (int) ((float) distance / maxDistance * duration) : duration;
    }

    /**
     * Starts a transition on the track's rate rather than its volume, for use with adjust; a check
     * of 1316079283 throws once a track is present.
     */
    public void startTransitionStrict(int target, int maxDistance, int duration, Easing curve, int check) {
        try {
            if(null != component) {
                if(check == 1316079283) {
                    throw new IllegalStateException();
                }
                if(-1027618971 * targetValue != target) {
                    if(check == 1316079283) {
                        throw new IllegalStateException();
                    }
                    // The start value comes from getAbsRate, so the transition runs from the
                    // current rate.
                    startValue = component.getAbsRate() * -1730845153;
                    startTime = Clock.nowMillis((short) 134) * -4029262334319522057L;
                    targetValue = target * -1319693715;
                    transitionDuration = scaleDuration(duration, -388721185 * startValue - -1027618971 * targetValue, maxDistance, 1798819048) * -1351139209;
                    this.curve = curve;
                }
            }
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wj.ag(").append(')').toString());
        }
    }

    /**
     * Uses the rise duration and curve when the current volume is below the target and the fall
     * ones when it is above; volume 40 toward 70 uses rise. An equal volume starts nothing.
     */
    public void adjustTowards(int target, int maxDistance, FadeSettings settings) {
        int current = getValue(-1194720790);
        if(current < target) {
            startTransitionStatic(this, target, maxDistance, settings.getRiseDuration((byte) 89), settings.getRiseCurve((byte) 1), 1957015620);
        } else if(current > target) {
            startTransitionStatic(this, target, maxDistance, settings.getFallDuration((byte) 29), settings.getFallCurve(-1897016173), 1170891177);
        }
    }

    /**
     * Same start logic as startTransitionIfChanged.
     */
    public void restartTransition(int target, int maxDistance, int duration, Easing curve) {
        if(null != component && -1027618971 * targetValue != target) {
            startValue = component.getVolumeB() * -1730845153;
            startTime = Clock.nowMillis((short) 134) * -4029262334319522057L;
            targetValue = target * -1319693715;
            transitionDuration = scaleDuration(duration, -388721185 * startValue - -1027618971 * targetValue, maxDistance, 1798819048) * -1351139209;
            this.curve = curve;
        }
    }

    /**
     * Rate counterpart of tick: eases getAbsRate toward the target, writes it with setRateB and
     * drops the track once hasRemaining is false. Only a check above 1923837110 does anything.
     */
    public void adjust(int check) {
        try {
            if(component != null) {
                if(check <= 1923837110) {
                    return;
                }
                int rate = component.getAbsRate();
                int value = interpolate(rate, Clock.nowMillis((short) 134) - startTime * -8102483112993549625L);
                if(value != rate) {
                    if(check <= 1923837110) {
                        throw new IllegalStateException();
                    }
                    component.setRateB(value);
                }
                if(!component.hasRemaining()) {
                    if(check <= 1923837110) {
                        throw new IllegalStateException();
                    }
                    component = null;
                }
            }
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wj.az(").append(')').toString());
        }
    }

    /**
     * Same choice between rise and fall settings as adjustTowards.
     */
    public void adjustTowardsLate(int target, int maxDistance, FadeSettings settings) {
        int current = getValue(-802824078);
        if(current < target) {
            startTransitionStatic(this, target, maxDistance, settings.getRiseDuration((byte) 3), settings.getRiseCurve((byte) 1), 186252932);
        } else if(current > target) {
            startTransitionStatic(this, target, maxDistance, settings.getFallDuration((byte) 27), settings.getFallCurve(-1897016173), -421247970);
        }
    }

    public SoundTrack getComponentRef() {
        return component;
    }

    /**
     * Returns the track's volume, or 0 with no track. With a track, a check of 595403879 or more
     * throws, and each caller in this class passes less.
     */
    public int getValue(int check) {
        try {
            if(null != component) {
                if(check >= 595403879) {
                    throw new IllegalStateException();
                }
                return component.getVolumeB();
            }
            return 0;
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wj.av(").append(')').toString());
        }
    }

    /**
     * Returns the track; the argument is ignored.
     */
    public SoundTrack getTrack(int dummy) {
        try {
            return component;
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wj.ae(").append(')').toString());
        }
    }

    /**
     * Scales like scaleFraction, except that the full-duration branch throws unless check is
     * 1798819048, which every caller here passes.
     */
    int scaleDuration(int duration, int distance, int maxDistance, int check) {
        try {
            if(distance >= maxDistance) {
                if(check != 1798819048) {
                    throw new IllegalStateException();
                }
                return duration;
            }
            return (int) ((float) distance / maxDistance * duration);
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wj.ah(").append(')').toString());
        }
    }

    public SoundTrack getComponent() {
        return component;
    }

    /**
     * Each call moves the track to the value for the time elapsed since the start, so the step
     * size depends only on how often it runs; there is no check argument and no exception
     * wrapping.
     */
    public static void tick(Transition transition) {
        if(transition.component != null) {
            int volume = transition.component.getVolumeB();
            int value = transition.interpolateChecked(volume, Clock.nowMillis((short) 134) - transition.startTime * -8102483112993549625L);
            if(value != volume) {
                transition.component.setVolumeLevel(value);
            }
            if(!transition.component.isPlaying()) {
                transition.component = null;
            }
        }
    }

    public int getVolumeOrZero() {
        return null == component ? 0 : component.getVolumeB();
    }

    /**
     * Returns the holder's payload field as it is.
     */
    public static Object getPayload(SyncNode holder) {
        return holder.payload;
    }

    /** Returns the cached asset with the given id, loading and caching it on a miss. */
    static DefinitionCache loadFromCache(int id, int unused, byte check) {
        try {
            // Entries are keyed by the id shifted left 16 bits: id 3 is stored and looked up under
            // 196608.
            DefinitionCache cached = (DefinitionCache) DefinitionCache.cache.get(id << 16);
            if(cached != null) {
                return cached;
            }
            // The group is found by the decimal string of the id; -1 means there is no such group
            // and yields null.
            String name = String.valueOf(id);
            int groupId = KeyUtil.scriptArchive.getGroupId(name, (byte) 1);
            if(groupId == -1) {
                if(check != 0) {
                    throw new IllegalStateException();
                }
                return null;
            }
            byte[] data = Archive3.getSingleFile(KeyUtil.scriptArchive, groupId, (byte) 97);
            if(data != null) {
                if(check != 0) {
                    throw new IllegalStateException();
                }
                // Data of one byte or less returns null without caching, as does a failed decode,
                // so those ids are reloaded on every call.
                if(data.length <= 1) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
                DefinitionCache decoded = Opcode2.decodeDefinition(data, (byte) 112);
                if(decoded != null) {
                    if(check != 0) {
                        throw new IllegalStateException();
                    }
                    // Only successfully decoded definitions enter the cache, under the same
                    // shifted key as the lookup.
                    DefinitionCache.cache.put(decoded, id << 16);
                    return decoded;
                }
            }
            return null;
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wj.az(").append(')').toString());
        }
    }

    /**
     * Picks rise or fall settings as adjustTowards does, but throws unless check is -1180038547
     * whenever a transition is requested. An equal volume returns without testing check.
     */
    public void moveTowards(int target, int maxDistance, FadeSettings settings, int check) {
        try {
            int current = getValue(261329470);
            if(current < target) {
                if(check != -1180038547) {
                    throw new IllegalStateException();
                }
                startTransitionStatic(this, target, maxDistance, settings.getRiseDuration((byte) 127), settings.getRiseCurve((byte) 1), -721103810);
            } else if(current > target) {
                if(check != -1180038547) {
                    throw new IllegalStateException();
                }
                startTransitionStatic(this, target, maxDistance, settings.getFallDuration((byte) 52), settings.getFallCurve(-1897016173), 278493264);
            }
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wj.ak(").append(')').toString());
        }
    }

    /**
     * Same computation as interpolateCurrent, with failures wrapped by ErrorHelper; tick and
     * tickSafe use it.
     */
    int interpolateChecked(int value, long elapsed) {
        try {
            if(this.targetValue * -1027618971 == value) {
                return value;
            }
            if(value > -1027618971 * this.targetValue) {
                return (int) ((1.0 - Easing.ease(elapsed, transitionDuration * -2109040313, curve)) * (-388721185 * startValue - this.targetValue * -1027618971)) + this.targetValue * -1027618971;
            }
            return (int) (Easing.ease(elapsed, -2109040313 * transitionDuration, curve) * (this.targetValue * -1027618971 - startValue * -388721185)) + startValue * -388721185;
        } catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("wj.aw(").append(')').toString());
        }
    }

    /**
     * Same proportional scaling as scaleFraction.
     */
    int scaleProportional(int duration, int distance, int maxDistance) {
        return distance < maxDistance ? (int) ((float) distance / maxDistance * duration) : duration;
    }

}
