/*
 * Abstract base whose subclasses supply several two-int operations plus release, reset, flush and
 * applyFrame; computeWith forwards to compute with a fixed check value. The static helpers stand
 * on their own. renderPiece applies a transform and then measures a ray against a box.
 * sortByKeysInt quicksorts a string array together with a parallel int array. getRegionPoint maps
 * x and z to a point through the current scene's region table.
 */
package unnamed;

public abstract class Renderer {

	public static final String DATE_HINT = "Please ensure date follows the format";

	static final int SEED = 7759444;

	public static final int MAX_SIZE = 56;

	static String label;

	static final int MIN_SIZE = 114;

	static final int DEFAULT_LIMIT = 100;

	public int computeWith(int first, int second) {
		return this.compute(first, second, 1099094056);
	}

	Renderer() {
	}

	static int renderPiece(ModelData2 model, int attachmentIndex, int x, int y, int z, Matrix matrix, int rotX, int rotY, int rotZ, byte guard) {
		try {
			// Runs the sprite transform with the matrix and rotations before the distance query.
			// The query's point is x, y and z minus three static values, and its box comes from
			// six static bounds, each read through its multiplier. The model's attachment at
			// attachmentIndex is passed last.
			PickingUtil.drawTransformedSprite(matrix, rotX, rotY, rotZ);
			return PickingUtil.rayBoxDistance(
				x - MapRegion3.loadCounter * 1990891223,
				y - -127556197 * ErrorHelper.counter,
				z - PlayerSyncDecoder.lastIndex * -490901309,
				-218757885 * HitTester.minX,
				-1898870905 * AxisLimitX.minY,
				ViewSpanY.minZ * -1506382237,
				OffsetA.maxX * 729179861,
				RsaHelper.maxY * -1625136171,
				ExtentHolder.maxZ * -2045274159,
				model.findAttachment(attachmentIndex)
			);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "mf.ad(" + ')');
		}
	}

	public abstract int transform(int first, int second);

	public static void sortByKeysInt(String[] keys, int[] values, int low, int high, byte guard) {
		try {
			if (low < high) {
				int mid = (low + high) / 2;
				int store = low;
				String pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				int pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;

				for (int i = low; i < high; i++) {
					// The guard must be below 1 whenever the loop runs, and both recursive calls
					// pass negative values.
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					// Same partition rule as QueueWorker.sortByKeys: keys below the pivot go left,
					// equal keys go left only at odd indices, and null keys stay right.
					if (!(null != pivot && (null == keys[i] || keys[i].compareTo(pivot) >= (i & 1)))) {
						String key = keys[i];
						keys[i] = keys[store];
						keys[store] = key;
						int value = values[i];
						values[i] = values[store];
						values[store++] = value;
					}
				}

				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				sortByKeysInt(keys, values, low, store - 1, (byte) -68);
				sortByKeysInt(keys, values, 1 + store, high, (byte) -79);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "mf.az(" + ')');
		}
	}

	public abstract void release();

	public abstract int clip(int first, int second);

	public abstract int project(int first, int second);

	public abstract int measure(int first, int second);

	public abstract int compute(int first, int second, int check);

	public abstract void reset();

	public abstract void flush();

	public abstract void applyFrame(byte check);

	public static Vector3 getRegionPoint(CurveHelper curve, int x, int z, int guard) {
		try {
			if (curve != null) {
				if (guard != -1276154647) {
					throw new IllegalStateException();
				}
				// A null curve, or the curve that is the current scene, gets a flat point at
				// height 0. Otherwise the region keyed by curve.id is looked up, and a missing
				// region also falls back to the flat point.
				if (SecureRandomLoader.scene != curve) {
					Camera camera = (Camera) SecureRandomLoader.scene.regions.get(1674941469 * curve.id);
					if (camera == null) {
						return MayaThreadFactory.obtainVector(x, 0.0F, z, (byte) 10);
					} else {
						return camera.regionPoint(x, z, 1275202034);
					}
				}
			}
			return MayaThreadFactory.obtainVector(x, 0.0F, z, (byte) 23);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "mf.bn(" + ')');
		}
	}
}
