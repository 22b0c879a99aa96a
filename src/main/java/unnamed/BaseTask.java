package unnamed;

/**
 * A step of MidiManager's music command queue. advance (or runFrame, its checked form) runs one
 * frame and returns true once the task is over; the follow-up task is queued after it.
 */
public abstract class BaseTask {
	BaseTask followUp;
	String name;
	boolean finished;
	boolean failed;
	String error;

	public BaseTask(BaseTask followUp) {
		this.followUp = followUp;
	}

	public abstract boolean advance();

	public abstract boolean runFrame(short check);

	/**
	 * Runs one frame unless the task is over. Returns true while it is still running. A frame that
	 * throws (a song or instrument that does not decode) fails the task (handleError).
	 */
	boolean step(int check) {
		if (!this.finished) {
			try {
				// finished comes only from advance, so a task whose advance keeps returning false
				// never ends.
				this.finished = this.advance();
			} catch (RuntimeException e) {
				// Only RuntimeException is caught; an Error reaches the caller.
				handleError(this, e.toString(), (byte) 0);
			}
		}
		return !this.finished;
	}

	boolean isReady(short check) {
		return this.finished;
	}

	boolean hasFailed(byte check) {
		return this.failed;
	}

	BaseTask getFollowUp(int check) {
		return this.followUp;
	}

	static String describe(BaseTask task, int check) {
		return task.name + ": " + task.error;
	}

	/**
	 * Marks the task failed with message; MidiManager then reports it and clears its queue.
	 */
	static void handleError(BaseTask task, String message, byte check) {
		task.failed = true;
		task.error = message;
		// finished is set too, so step never runs a failed task again and returns false.
		task.finished = true;
	}
}
