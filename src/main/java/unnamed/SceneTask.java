package unnamed;

import java.util.concurrent.Executor;

/**
 * The scene-transition task client.activeTask holds: NameEntry.beginTransition makes one once a
 * region load (state 25 or 30) has to be turned into a scene, copies its origin into the scene,
 * sets sceneIndex to the scene's plane and starts it, then polls isDone each cycle until
 * client.finishTask can take it down. The work is the step the client passes in
 * (client.taskOptions), run on its executor (client.taskContext); its one caller passes 0 for
 * kind. Nothing in the tree moves the origin from 0, 0, 0.
 */
public class SceneTask implements Runnable {
	final Executor context;
	final int kind;
	final CurveHelper scene;
	final Runnable work;
	/**
	 * Starts at 0, 0, 0 and is copied into the scene before start.
	 */
	final Position origin = new Position();
	int sceneIndex;
	volatile boolean started;
	/**
	 * done is written on the executor thread and polled on the client thread, hence volatile.
	 */
	volatile boolean done;

	SceneTask(Executor context, int kind, CurveHelper scene, Runnable work) {
		this.context = context;
		this.kind = kind;
		this.scene = scene;
		this.work = work;
	}

	// Started once; a second call is ignored.
	void start() {
		if (this.started) {
			return;
		}
		this.started = true;
		// Runs on the client's executor, so a failure of the step surfaces there, not in the
		// caller.
		this.context.execute(this);
	}

	@Override
	public void run() {
		try {
			if (this.work != null) {
				this.work.run();
			}
		} finally {
			// Done even when the step failed, so the transition is not polled for ever.
			this.done = true;
		}
	}

	// Cancelled when the client leaves the state it runs in: seen as done from then on (a step
	// already running on the executor finishes on its own).
	void cancel(int check) {
		// started is set too, so a later start cannot run the step after the cancel.
		this.started = true;
		this.done = true;
	}

	boolean isDone() {
		return this.done;
	}
}
