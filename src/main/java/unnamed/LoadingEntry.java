package unnamed;

/**
 * Something loaded in steps, as MapRegionBase.isReady tests it: state is stored scaled and reads
 * 2 (times 1680595947) once loading is complete.
 */
public class LoadingEntry {

	/**
	 * Kept scaled, so write and compare it only through the multiplier.
	 */
	int state;
}
