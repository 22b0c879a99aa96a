package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.Callable;

/**
 * The background task SecureRandomLoader submits: builds a SecureRandom and draws from it once,
 * so the costly seeding happens off the caller's thread. Also holds a few shared archives.
 */
public class TaskRunnable implements Callable {
	static Archive3 sampleArchive;
	static Archive3 extraArchive;
	static CacheResource store;

	TaskRunnable() {
	}

	@Override
	public Object call() {
		SecureRandom random = new SecureRandom();
		// The first draw forces the seeding here rather than on the thread that later uses the
		// result.
		random.nextInt();
		return random;
	}
}
