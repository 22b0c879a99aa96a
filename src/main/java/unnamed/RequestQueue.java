package unnamed;

/**
 * The cache disk worker. Archive requests are queued on queue (the same list is reached as
 * instance, entries and queueA): offset 0 writes data to the store under the request's hash,
 * offset 1 reads the entry and hands it to the owner (to keep when the request says so). state counts down while the queue is idle
 * (LocationDef.startWorker sets it to 600) and the thread ends at zero. pending is set by
 * RecordComparator.waitAndFlush, which waits on monitor until the queue has been emptied.
 */
public class RequestQueue implements Runnable {
	static final LinkedQueue queue = new LinkedQueue();
	static final LinkedQueue instance = queue;
	static final LinkedQueue entries = queue;
	static final LinkedQueue queueA = queue;
	static final LinkedQueue queueB = new LinkedQueue();
	static final Object monitor = new Object();
	static final Object lock = new Object();
	static int pending;
	static int state;

	RequestQueue() {
	}

	@Override
	public void run() {
		try {
			for (;;) {
				ArchiveRequest request;
				// Producers add requests to this queue from other threads, so every access holds
				// its lock.
				synchronized (queue) {
					request = (ArchiveRequest) queue.first();
				}

				if (request == null) {
					synchronized (monitor) {
						// Wakes waitAndFlush only when the queue is found empty.
						if (-11286113 * pending != 0) {
							pending = 0;
							monitor.notifyAll();
						}
					}
					// Each idle pass sleeps 100 ms, so a count of 600 keeps the thread alive for
					// about a minute without requests.
					Thread.sleep(100L);
					synchronized (lock) {
						if (-11286113 * state <= 1) {
							state = 0;
							return;
						}
						state = 811930207 * (-11286113 * state - 1);
					}
					continue;
				}

				int kind = -751563713 * request.offset;
				byte[] data = null;
				if (kind == 0) {
					request.cursor.writeEntryDefault((int) request.hash, request.data, request.data.length);
				} else if (kind == 1) {
					data = request.cursor.readEntry((int) request.hash);
				}
				// Unlinked only after the disk work is done, so the queue is never seen empty
				// while a request is still being carried out.
				synchronized (queue) {
					request.unlink();
				}
				if (kind == 1 && request.owner != null) {
					request.owner.onBlockReceived(request.cursor, (int) request.hash, data, request.retain, 0);
				}
				synchronized (lock) {
					// Every handled request restarts the idle countdown.
					state = 811930207 * 600;
				}
			}
		} catch (InterruptedException exception) {
			// An interrupt ends the thread with state 0, so the worker counts as stopped.
			synchronized (lock) {
				state = 0;
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "rq.run(" + ')');
		}
	}
}
