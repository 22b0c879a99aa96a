package unnamed;

/**
 * Waits a number of frames before its follow-up task runs.
 */
public class DelayFadeTask extends BaseTask {
	int delay;
	int elapsed;

	public DelayFadeTask(BaseTask followUp, int delay) {
		super(followUp);
		this.name = "DelayFadeTask";
		this.delay = delay;
	}

	@Override
	public boolean advance() {
		// Counts before comparing, so delay 0 or 1 ends on the first frame and delay 3 on the
		// third.
		return ++this.elapsed >= this.delay;
	}

	@Override
	public boolean runFrame(short check) {
		return this.advance();
	}
}
