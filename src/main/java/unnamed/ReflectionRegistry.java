package unnamed;

/**
 * The reflection checks the server asked for and the client has yet to answer (ReflectCache
 * nodes); StatBuffer.initHelper starts it anew.
 */
public class ReflectionRegistry {
	/**
	 * Replacing this queue, as StatBuffer.initHelper does, drops every check still unanswered.
	 */
	static LinkedQueue store = new LinkedQueue();
}
