package unnamed;

/**
 * Reads an npc definition's value list (PacketSender2.readVarBits).
 */
public class Client2 {

	// The value at index, or fallback when the list holds none there.
	static int readValue(int[] values, int index, int fallback, byte check) {
		return values != null && index >= 0 && index < values.length ? values[index] : fallback;
	}
}
