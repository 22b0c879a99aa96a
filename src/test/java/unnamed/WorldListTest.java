package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.URL;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** J5: the downloaded world list decoded and sorted, the world select opened, then the list sorted again by a chosen column. */
class WorldListTest {

	@Test
	void worldListIsDecodedSortedByIdThenByPopulationWithOfflineLast() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0);
		out.writeShort(3);
		// The ids are out of order so that the sort by id shows. Population -1 marks world 301
		// offline.
		int[][] worlds = {{330, 900}, {301, -1}, {302, 1500}};
		for (int[] world : worlds) {
			out.writeShort(world[0]);
			out.writeInt(1);
			// writeBytes keeps only the low byte of each char, so names must stay ASCII. Each
			// string ends in a 0 byte.
			out.writeBytes("w" + world[0] + ".host\0-\0");
			out.writeByte(0);
			out.writeShort(world[1]);
		}
		UrlDataLoader download = new UrlDataLoader(new URL("https://example.invalid/worlds"));
		download.data = bytes.toByteArray();
		download.revision = 200 * -497484341;
		LoaderEntry.pendingLoad = download;
		LoaderEntry.keys = new int[] {0, 1, 2, 3};
		LoaderEntry.values = new int[4];
		// The world button's step (SpriteRenderer.resetFlags) opens the world select once the list is in.
		SpriteRenderer.resetFlags(1179793578);
		assertTrue(Constants.lobbyVisible);
		LoaderEntry[] list = IntHashTable.cachedEntries;
		assertEquals("w301.host", list[0].host);
		assertArrayEquals(new int[] {301, 302, 330}, ids(list));
		// Population chosen, ascending then descending: the offline world (-1) stays last.
		StateUtil.removeEntry(1, 0, 0);
		assertArrayEquals(new int[] {330, 302, 301}, ids(list));
		StateUtil.removeEntry(1, 1, 0);
		assertArrayEquals(new int[] {302, 330, 301}, ids(list));
		// This is closed again so later tests do not start with the world select open.
		Constants.lobbyVisible = false;
	}

	static int[] ids(LoaderEntry[] list) {
		return Arrays.stream(list).mapToInt(e -> e.id * -407267201).toArray();
	}
}
