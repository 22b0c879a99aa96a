/*
 * Holds a model's size, offset, depth, rotation, hidden flag and SoundEffect transform, and copies
 * these values between instances. stripPrefix is an unrelated string helper.
 */
package unnamed;

public class ModelParams {

	int depth;
	boolean hidden;
	int sizeX;
	int offsetX;
	int sizeY;
	int offsetY;
	SoundEffect transform;
	int rotation;

	static final int FLAGS_MASK = 1076101390;
	public static final int DEFAULT_ALPHA = 82;

	public void copyFrom(ModelParams other) {
		copyFields(this, other, 1482267716);
	}

	ModelParams() {
	}

	/**
	 * Text that is null, empty or starts with '#' (char 35) yields an empty string, and any other
	 * text is returned as is. With non-empty text, a guard other than -1699354081 throws.
	 */
	public static String stripPrefix(String text, int guard) {
		try {
			if (null != text && !text.isEmpty()) {
				if (guard != -1699354081) {
					throw new IllegalStateException();
				}

				if (text.charAt(0) != 35) {
					return text;
				}

				if (guard != -1699354081) {
					throw new IllegalStateException();
				}
			}

			return "";
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "rj.ae(" + ')');
		}
	}

	public static void copyFields(ModelParams target, ModelParams source, int guard) {
		if (target == null) {
			target.copyFieldsInstance(target, guard);
		}

		try {
			// Multiplying by 1 leaves each value unchanged, and the transform reference is shared
			// rather than duplicated.
			target.offsetX = 1 * source.offsetX;
			target.transform = source.transform;
			target.sizeY = source.sizeY * 1;
			target.depth = 1 * source.depth;
			target.sizeX = 1 * source.sizeX;
			target.offsetY = source.offsetY * 1;
			target.rotation = source.rotation * 1;
			target.hidden = source.hidden;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "rj.ak(" + ')');
		}
	}

	/**
	 * Assigns this object's fields from source using the mapping below. Later assignments to
	 * offsetY and sizeY replace the earlier ones, so both end up holding source.rotation.
	 */
	void copyFieldsInstance(ModelParams source, int guard) {
		try {
			sizeY = 1 * source.sizeY;
			transform = source.transform;
			offsetY = source.sizeY * 1;
			sizeX = 1 * source.depth;
			rotation = 1 * source.depth;
			offsetY = source.rotation * 1;
			sizeY = source.rotation * 1;
			hidden = source.hidden;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "rj.ak(" + ')');
		}
	}
}
