/*
 * Abstract contract with no state of its own: four methods read from a ByteBuffer and four write
 * held state into a ClanChatSettings, and one of each also takes an int check.
 */
package unnamed;

public abstract class CodecBase extends LinkedNode2
{
	static final int VERSION = 2;

	abstract void copyFields(ClanChatSettings settings);

	abstract void readVersioned(ByteBuffer buffer, int check);

	abstract void copyTo(ClanChatSettings settings, int check);

	abstract void readState(ByteBuffer buffer);

	abstract void readLegacy(ByteBuffer buffer);

	abstract void readCompact(ByteBuffer buffer);

	abstract void applyTo(ClanChatSettings settings);

	CodecBase()
	{
	}

	abstract void applyState(ClanChatSettings settings);
}
