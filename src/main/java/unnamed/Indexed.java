/*
 * Interface for objects exposing an index through several accessors; one default method forwards a
 * fixed argument to getIndexChecked.
 */
package unnamed;

import java.awt.event.WindowEvent;

public interface Indexed
{
	/**
	 * Forwards a fixed index; implementers supply getIndexChecked.
	 */
	default int getIndexAlt3()
	{
		return getIndexChecked(3111403);
	}

	int getIndexChecked(int check);

	int getIndex();

	static void closeFrame(Applet client, WindowEvent event)
	{
		if (client == null)
		{
			client.release();
		}
	}

	int getIndexAlt();

	int getIndexAlt2();
}
