/*
 * Builds offer packets in the layout the client decodes, turns them into SortedOfferList objects
 * and checks the order each comparator gives. It checks lists sorted directly and a list held
 * after the server packet is dispatched and then sorted by a script. order joins a list's names so
 * one string comparison checks a whole ordering.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GrandExchangeTest {

	static SortedOfferList offers(int world, String[] names, int[] prices) {
		return new SortedOfferList(new ByteBuffer(packet(world, names, prices)), false);
	}

	/**
	 * Per offer: an id counting up from 1000, item 4151, the price, two counts and a total of
	 * price times 3, then the name and an empty string.
	 */
	static byte[] packet(int world, String[] names, int[] prices) {
		ByteBuffer out = new ByteBuffer(300);
		out.writeShort(world, 0);
		out.writeByte(0, 0);
		out.writeShort(names.length, 0);
		for (int i = 0; i < names.length; i++) {
			out.writeLong(1000L + i);
			out.writeByte(5, 0);
			out.writeShort(4151, 0);
			out.writeInt(prices[i], 0);
			out.writeInt(10, 0);
			out.writeInt(3, 0);
			out.writeInt(prices[i] * 3, 0);
			ByteBuffer.writeCStringStatic(out, names[i], 0);
			ByteBuffer.writeCStringStatic(out, "", 0);
		}
		// The backing array is returned without trimming to the written length.
		return out.data;
	}

	static String order(SortedOfferList list) {
		StringBuilder names = new StringBuilder();
		for (Object entry : list.offers) {
			names.append(((ComparableEntry) entry).primaryName).append(' ');
		}
		return names.toString();
	}

	@Test
	@SuppressWarnings("unchecked")
	void offersAreDecodedAndSortedByPriceNameAndWorld() {
		// The prices give the order Bob, Cat, Amy, while the names give Amy, Bob, Cat, so each
		// sort can be told apart.
		SortedOfferList list = offers(301, new String[] {"Bob", "Amy", "Cat"}, new int[] {250, 90000, 1200});
		ComparableEntry bob = (ComparableEntry) list.offers.get(0);
		assertEquals(4151, bob.offer.itemId * -2082911);
		// 250 times 3 is the 750 written as the total.
		assertEquals(750, bob.offer.getSpent());
		SortedOfferList.sortOffersStatic(list, SortedOfferList.priceComparator, true, 623273710);
		assertEquals("Bob Cat Amy ", order(list));
		SortedOfferList.sortOffersStatic(list, SortedOfferList.priceComparator, false, 623273710);
		assertEquals("Amy Cat Bob ", order(list));
		SortedOfferList.sortOffersStatic(list, SortedOfferList.defaultComparator, true, 623273710);
		assertEquals("Amy Bob Cat ", order(list));
		// Dan and Eve come from worlds 302 and 300 with price 1, so only the custom comparator's
		// world handling sets them apart from each other.
		list.offers.addAll(offers(302, new String[] {"Dan"}, new int[] {1}).offers);
		list.offers.addAll(offers(300, new String[] {"Eve"}, new int[] {1}).offers);
		// With prioritiseLocal set, the expected order puts Dan, on the matching world 302, first.
		client.currentSourceId = 302 * 1677643261;
		client.customComparator.prioritiseLocal = true;
		SortedOfferList.sortOffersStatic(list, client.customComparator, true, 623273710);
		assertEquals("Dan Eve Amy Bob Cat ", order(list));
	}

	@Test
	void theServersListIsHeldForTheScriptsToSort() {
		PacketBuffer2 in = new PacketBuffer2(300);
		in.data = packet(301, new String[] {"Bob", "Amy", "Cat"}, new int[] {250, 90000, 1200});
		// The whole packet array is handed to the dispatcher under opcode 66, and the decoded list
		// is expected in ColourPalette.cacheHolder.
		client.dispatchServerPacket(66, in, in.data.length);
		// 3915: by price, the popped flag 1 ascending.
		ScriptStack.intStack[(StackPointer.intStackSize += -1684678759) * -776631127 - 1] = 1;
		ValueComparator.createByRange(3915, null, false, 0);
		assertEquals("Bob Cat Amy ", order(ColourPalette.cacheHolder));
	}
}
