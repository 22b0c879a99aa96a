package unnamed;

/**
 * Running per-column saturation sums of the underlay blend in SceneBuilder.
 */
public class BlendBuffer {
	/**
	 * One static array, shared by every blend pass over the scene.
	 */
	static int[] saturationSums;
}
