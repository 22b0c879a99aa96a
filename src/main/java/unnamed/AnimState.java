package unnamed;

/**
 * An on/off state that TextEditor.isAnimEnabled reads.
 */
public class AnimState {
	/**
	 * False by default, so animation counts as off until set.
	 */
	public boolean enabled;
}
