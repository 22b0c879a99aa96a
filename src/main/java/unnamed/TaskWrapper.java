package unnamed;

/**
 * Runs one music task and then its follow-ups as a single task.
 */
public class TaskWrapper extends BaseTask {
	BaseTask task;

	public TaskWrapper(BaseTask task) {
		super(null);
		this.name = "TaskWrapper";
		this.task = task;
	}

	@Override
	public boolean advance() {
		// While step returns true the same task runs again next frame. A false return either ends
		// in the error report or moves on to the follow-up.
		if (this.task != null && !this.task.step(0)) {
			if (this.task.hasFailed((byte) 0)) {
				BaseTask.handleError(this, BaseTask.describe(this.task, 0), (byte) 0);
				// After a failure the follow-ups of the failed task are never run, and the wrapper
				// reports done.
				return true;
			}
			this.task = this.task.getFollowUp(0);
		}
		return this.task == null;
	}

	@Override
	public boolean runFrame(short check) {
		return this.advance();
	}
}
