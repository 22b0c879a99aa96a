/*
 * Keeps the owning applet's recorded size in step with its canvas by copying the canvas size on
 * every resize event. A static helper also forwards a player's update flags and a packet buffer to
 * Cell.readInto.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentResizeAdapter extends ComponentAdapter
{

	/* **************************************************************
	 * Fields
	 * ************************************************************** */

	public final Applet owner;

	/* **************************************************************
	 * Methods
	 * ************************************************************** */

	public ComponentResizeAdapter(Applet applet)
	{
		super();
		this.owner = applet;
	}
	
	/**
	 * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
	 */
	@Override
	public void componentResized(ComponentEvent event)
	{
		// The size is read when the event arrives, so the owner always holds the latest layout
		// size and not a cached one.
		owner.size = owner.canvas.getSize();
	}

	public static void dispatchEvent(Actor2 player, int flags, PacketBuffer2 buffer)
	{
		Cell.readInto(player.cell, flags, buffer, (byte) -51);
	}
}
