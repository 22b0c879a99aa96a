package unnamed;

/**
 * Three fixed render modes, with flags growing by index: NONE has neither flag, PARTIAL is visible
 * only, and FULL is visible and solid.
 */
public class RenderMode2 implements Indexed {

	public static final RenderMode2 NONE = new RenderMode2(0, 0, false, false);
	public static final RenderMode2 PARTIAL = new RenderMode2(1, 1, true, false);
	public static final RenderMode2 FULL = new RenderMode2(2, 2, true, true);
	static final int LIMIT_9 = 9;
	final int scale;
	public final boolean visible;
	public final boolean solid;
	/**
	 * Declared after FULL so it picks up an initialized value. Moved above FULL's declaration, it
	 * would be null.
	 */
	public static final RenderMode2 DEFAULT = FULL;
	final int index;

	public static void setLabel(GameSettings gameSettings, String username) {
		if (gameSettings == null) {
			gameSettings.setRememberedUsername(username);
		} else {
			gameSettings.rememberedUsername = username;
			ClientHolder.preferencesChanged((byte) 47);
		}

	}

	@Override
	public int getIndexAlt() {
		return (this.scale * -238867033);
	}

	RenderMode2(int index, int scale, boolean visible, boolean solid) {
		this.index = index * -1574455057;
		this.scale = scale * -1670731241;
		this.visible = visible;
		this.solid = solid;
	}

	public static Layer getLayer(LayeredScene scene) {
		return scene.layer;
	}

	@Override
	public int getIndex() {
		return (scale * -238867033);
	}

	@Override
	public int getIndexChecked(int check) {
		try {
			return (scale * -238867033);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "jf.ag(" + ')');
		}
	}

	@Override
	public int getIndexAlt2() {
		return (scale * -238867033);
	}

    /**
     * Extracts the seven bits starting at bit 7 of the given value.
     *
     * @param l the long value from which bits are to be extracted
     * @return the extracted integer value
     */
    public static int extractBits(final long l) {
        try {
            // Example: 0x3F80, with bits 7 to 13 set, gives 127. Bits above 13 are ignored.
            return (int)(l >>> 7 & 127L);
        }
        catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "jf.av(" + ')');
        }
    }

	   static final int computeIndex(CurveHelper curve, int x, int y, int z, byte check) {
			try {
				return curve.sample(x, y, z, 1764729525);
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, "jf.dv(" + ')');
			}
		}

    static void drawEntity(final int i1, final int i2, final int i3, final int i4, final int i5, final int i6, final int i7, final int i8, final int i9, final boolean wantsBrill3Icon, final byte check) {
        try {
            final CurveHelper data = ScaleMode.mainView;
            SceneUtil.addLocation(data, i1, i2, i3, i4, i5, i6, i7, i8, i9, wantsBrill3Icon, (byte)24);
        }
        catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "jf.dj(" + ')');
        }
    }

    /**
     * Scales the low seven bits of the value and clamps them to the range 2 to 126,
     * keeping the upper bits.
     *
     * @param i1 The input value to be processed.
     * @param i2 The factor applied to the low seven bits.
     * @return The adjusted value, or 12345678 if i1 is -1.
     */
    static final int clampRange(final int i1, final int i2, final byte check) {
        try {
            if (-1 == i1) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                return 12345678;
            }
            // Example: i1 = 0x0140 and i2 = 64 give low bits 64 * 64 / 128 = 32, so the result is
            // 0x0100 + 32 = 0x0120.
            int adjusted = (i1 & 127) * i2 / 128;
            if (adjusted < 2) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                adjusted = 2;
            }
            else if (adjusted > 126) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                adjusted = 126;
            }
            // The mask 65408 keeps only bits 7 to 15, so any bits above 15 in i1 are cleared.
            return (i1 & 65408) + adjusted;
        }
        catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "jf.ad(" + ')');
        }
    }

}
