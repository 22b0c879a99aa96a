package unnamed;

import java.awt.event.WindowEvent;

public interface Indexed
{
	/**
	 * Forwards a fixed index; implementers supply getStateFor.
	 */
	default int getDefaultState()
	{
		return getStateFor(3111403);
	}

	int getStateFor(int check);

	int getIndex();

	static void closeFrame(Applet client, WindowEvent event)
	{
		if (client == null)
		{
			client.release();
		}
	}

	int getPrimaryId();

	int getSecondaryId();
}
