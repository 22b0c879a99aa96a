package unnamed;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.cert.X509Certificate;

/**
 * Holds an enabled flag followed by four signed bytes, read in that order. They are copied as the
 * chat, kick, ban and talk ranks.
 */
public class FlagsCodec extends CodecBase
{
	boolean enabled;

	byte firstByte;

	byte secondByte;

	byte thirdByte;

	byte fourthByte;

	final ClanSyncState owner;

	static final int MAGIC_A = 1076101603;

	static final int MAGIC_B = 79;

	static int counter;

	static Bitmap sharedBuffer;

	FlagsCodec(ClanSyncState owner)
	{
		super();

		this.owner = owner;
	}

	@Override
	void readVersioned(ByteBuffer buffer, int version)
	{
		try
		{
			boolean value;

			// Only a byte of exactly 1 enables; any other value disables. When it is 1, version
			// must be below 1870278714, or it throws.
			if (buffer.readUByte((byte)80) == 1)
			{
				if (version >= 1870278714)
					throw new IllegalStateException();

				value = true;
			}
			else
				value = false;

			enabled = value;
			// The four byte reads must stay in this order, because each lands in a distinct rank
			// field.
			firstByte = buffer.readByteRaw(-1961259440);
			secondByte = buffer.readByteRaw(604706521);
			thirdByte = buffer.readByteRaw(666873428);
			fourthByte = buffer.readByteRaw(-1308060419);
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hu.ak(").append(')').toString());
		}
	}

	@Override
	void readLegacy(ByteBuffer buffer)
	{
		enabled = buffer.readUByte((byte)9) == 1;
		firstByte = buffer.readByteRaw(705582686);
		secondByte = buffer.readByteRaw(-347759385);
		thirdByte = buffer.readByteRaw(532993964);
		fourthByte = buffer.readByteRaw(-761993049);
	}

	@Override
	void readState(ByteBuffer buffer)
	{
		enabled = buffer.readUByte((byte)74) == 1;
		firstByte = buffer.readByteRaw(384547486);
		secondByte = buffer.readByteRaw(648341475);
		thirdByte = buffer.readByteRaw(-1349750416);
		fourthByte = buffer.readByteRaw(-1083172097);
	}

	@Override
	void applyState(ClanChatSettings settings)
	{
		// All four copy methods write the same mapping, so a field change must be made in each.
		settings.enabled = enabled;
		settings.chatRank = firstByte;
		settings.kickRank = secondByte;
		settings.banRank = thirdByte;
		settings.talkRank = fourthByte;
	}

	@Override
	void readCompact(ByteBuffer buffer)
	{
		enabled = buffer.readUByte((byte)12) == 1;
		firstByte = buffer.readByteRaw(687806846);
		secondByte = buffer.readByteRaw(-521485600);
		thirdByte = buffer.readByteRaw(84405502);
		fourthByte = buffer.readByteRaw(1210179112);
	}

	public static X509Certificate[] getPeerCerts(NetworkSocket socket) throws SSLPeerUnverifiedException
	{
		if (socket == null)
			socket.getPeerPort();

		return null;
	}

	@Override
	void applyTo(ClanChatSettings settings)
	{
		settings.enabled = enabled;
		settings.chatRank = firstByte;
		settings.kickRank = secondByte;
		settings.banRank = thirdByte;
		settings.talkRank = fourthByte;
	}

	@Override
	void copyTo(ClanChatSettings settings, int mode)
	{
		try
		{
			settings.enabled = enabled;
			settings.chatRank = firstByte;
			settings.kickRank = secondByte;
			settings.banRank = thirdByte;
			settings.talkRank = fourthByte;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hu.ag(").append(')').toString());
		}
	}

	@Override
	void copyFields(ClanChatSettings settings)
	{
		settings.enabled = enabled;
		settings.chatRank = firstByte;
		settings.kickRank = secondByte;
		settings.banRank = thirdByte;
		settings.talkRank = fourthByte;
	}
}
