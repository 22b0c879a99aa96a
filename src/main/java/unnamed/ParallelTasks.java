package unnamed;

import java.util.ArrayList;

/**
 * Runs music tasks side by side, one frame each per step; a finished task is replaced by its
 * follow-up. Over once every task and follow-up is done, or when one fails.
 */
public class ParallelTasks extends BaseTask {
	ArrayList tasks;

	public ParallelTasks(BaseTask followUp, ArrayList tasks) {
		super(followUp);
		this.name = "ParallelTasks";
		this.tasks = tasks;
	}

	@Override
	public boolean advance() {
		for (int i = 0; i < this.tasks.size(); ++i) {
			BaseTask task = (BaseTask) this.tasks.get(i);
			if (task == null) {
				// i is stepped back so the element shifted into slot i is not skipped.
				this.tasks.remove(i--);
				continue;
			}
			if (!task.step(0)) {
				if (task.hasFailed((byte) 0)) {
					BaseTask.handleError(this, BaseTask.describe(task, 0), (byte) 0);
					// One failure ends the group at once, and the remaining tasks are left
					// unstepped.
					return true;
				}
				if (task.getFollowUp(0) != null) {
					// The follow-up takes the finished task's slot and runs from the next step.
					this.tasks.set(i, task.getFollowUp(0));
				} else {
					this.tasks.remove(i--);
				}
			}
		}
		// The group is done when no tasks remain, so an empty starting list finishes on the first
		// step.
		return this.tasks.isEmpty();
	}

	@Override
	public boolean runFrame(short check) {
		return this.advance();
	}
}
