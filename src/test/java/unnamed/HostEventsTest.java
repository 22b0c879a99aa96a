/*
 * Checks that a container change recorded in an EventBuffer reaches the host callbacks as an
 * ItemContainerChanged event, and that the flush then delivers a ClientTick after it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;

import host.LoggingCallbacks;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.ItemContainerChanged;
import org.junit.jupiter.api.Test;

class HostEventsTest {

	@Test
	void containerChangesReachTheHostBeforeTheTick() {
		client game = new client();
		// The print stream discards output; the events are still kept in the host's list.
		LoggingCallbacks host = new LoggingCallbacks(new PrintStream(OutputStream.nullOutputStream()));
		game.setCallbacks(host);
		ClientItemContainer inventory = new ClientItemContainer();
		// Registering the inventory under 0x805D lets the event carry it, shown in decimal as
		// 32861.
		game.getItemContainers().put(inventory, 0x805DL);
		Scene.scene = new CurveHelper(0, 1, 1, 0, Mode.ON);
		EventBuffer events = new EventBuffer();
		events.recordContainerChange(0x805D, 0);
		EventBuffer.advanceAndFlush(events, 0);
		List<Object> seen = host.getEvents();
		// Exactly two events: the change, then the tick.
		assertEquals(2, seen.size());
		assertInstanceOf(ItemContainerChanged.class, seen.get(0));
		assertTrue(LoggingCallbacks.describe(seen.get(0)).startsWith("ItemContainerChanged containerId=32861 itemContainer=ClientItemContainer"));
		assertInstanceOf(ClientTick.class, seen.get(1));
	}
}
