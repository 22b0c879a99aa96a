package unnamed;

/**
 * One Grand Exchange offer event: the world it was made on, when, the offer itself and the two
 * names shown with it. The world and the time are stored scaled; read them back with their
 * paired constants.
 */
public class ComparableEntry {
	int key;
	long timestamp;
	GrandExchangeOfferImpl offer;
	String primaryName;
	String secondaryName;

	/**
	 * Layout after the list's header: the time as a long, the offer (with its slot records when
	 * flag is 1), then the primary and secondary names. The world comes from the list header.
	 */
	ComparableEntry(ByteBuffer buffer, byte flag, int world) {
		// Stored multiplied, like timestamp. Readers multiply by the paired constant to get the
		// world back.
		this.key = world * -668022199;
		this.timestamp = buffer.readLong(-582268727) * 2523908444292968395L;
		// Slot records are read only when flag is exactly 1; any other flag value skips them.
		this.offer = new GrandExchangeOfferImpl(buffer, flag == 1);
		// The primary name comes before the secondary in the buffer, so these two reads must keep
		// this order.
		this.primaryName = ByteBuffer.readCStringStatic2(buffer, 1369579673);
		this.secondaryName = ByteBuffer.readCStringStatic2(buffer, 1369579673);
	}

	public static String getPrimaryName(ComparableEntry entry, int check) {
		try {
			return entry.primaryName;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "nz.ak(" + ')');
		}
	}

	public String getSecondaryName(byte check) {
		try {
			return this.secondaryName;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "nz.al(" + ')');
		}
	}
}
