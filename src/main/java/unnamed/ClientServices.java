package unnamed;

/**
 * Hands out the client's shared services: the key state, the input queue, the url loader, the
 * log sink, the saved settings and the event buffer. Each service is reachable under several
 * names, some with a dummy check argument.
 */
public interface ClientServices {

	/**
	 * Each service has several getters. The int argument of the At forms is a check value, not an
	 * index into a list.
	 */
	InputBuffer getInputBufferAt(int guard);

	InputBuffer getPrimaryInputBuffer();

	InputBuffer getDefaultInputBuffer();

	IntPairQueue getIntPairQueueAt(int guard);

	IntPairQueue getPrimaryIntPairQueue();

	IntPairQueue getAltIntPairQueue();

	AsyncUrlLoader getUrlLoaderAt(int guard);

	AsyncUrlLoader getUrlLoader();

	AsyncUrlLoader getSecondary();

	LogSink getLogSinkAt(int guard);

	LogSink getPrimaryLogSink();

	LogSink getAltLogSink();

	GameSettings getNodeAt(int guard);

	GameSettings getPrimaryNode();

	GameSettings getDefaultSettings();

	GameSettings getLastSettings();

	GameSettings getAltSettings();

	GameSettings getOtherSettings();

	EventBuffer getEventBufferAt(int guard);

	EventBuffer getPrimaryEventBuffer();

	EventBuffer getAltEventBuffer();
}
