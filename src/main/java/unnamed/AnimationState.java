package unnamed;

/**
 * Marks the social lists changed: the cycle given is kept so that whatever shows the lists can
 * tell it has to be redrawn.
 */
public class AnimationState {
	static int changedCycle;

	static void markChanged(int cycle, byte check) {
		// Only the latest cycle is kept; the byte argument is ignored.
		changedCycle = cycle;
	}
}
