/*
 * Carries one update to a clan channel member that is already listed, read from a ByteBuffer and
 * then applied to a ClanChannelData. Each of the four read methods parses the same layout: a
 * skipped unsigned byte, an unsigned short member index, a signed rank byte, an unsigned short
 * world value, a discarded long, a C string name and a trailing skipped byte. Each of the four
 * apply methods looks the member up by that index in the stream's member list and overwrites its
 * rank, world and name, so a read must come before any apply on the same instance.
 */
package unnamed;

public class ClanChannelRecord extends FrameHandler {
	/**
	 * Member index as parsed, kept multiplied by a constant; the apply methods multiply it by a
	 * different constant before using it as the list index.
	 */
	int recordId;

	final FrameGroup frameGroup;

	static final int RECORD_MARKER;

	static final int SECOND_MARKER;

	String recordName;

	/**
	 * World value kept scaled; the apply methods rescale it into ClanMemberInfo.worldId, which
	 * getWorld rescales once more.
	 */
	int recordValue;

	byte rankByte;

	ClanChannelRecord(FrameGroup group) {
		this.recordId = 1846039331;
		this.frameGroup = group;
	}

	@Override
	void readPayload(ByteBuffer buffer) {
		buffer.readUByte((byte) 50);
		this.recordId = buffer.readUShort(1683487437) * -1846039331;
		this.rankByte = buffer.readByteRaw(1226203759);
		this.recordValue = buffer.readUShort(1667524459) * -1121286165;
		buffer.readLong(640194980);
		this.recordName = ByteBuffer.readCStringStatic2(buffer, -640532537);
		buffer.readUByte((byte) 90);
	}

	@Override
	void readHeader(ByteBuffer buffer) {
		buffer.readUByte((byte) 95);
		this.recordId = buffer.readUShort(1238525998) * -1846039331;
		this.rankByte = buffer.readByteRaw(-1891131071);
		this.recordValue = buffer.readUShort(1516083799) * -1121286165;
		buffer.readLong(605628788);
		this.recordName = ByteBuffer.readCStringStatic2(buffer, -1768111407);
		buffer.readUByte((byte) 49);
	}

	@Override
	void onFrame(ClanChannelData stream, byte check) {
		try {
			// The index must name a member already in the list; any RuntimeException from the
			// lookup or the field writes is rethrown through ErrorHelper.
			ClanMemberInfo member = (ClanMemberInfo) stream.members.get(this.recordId * -90535051);
			member.rankIndex = this.rankByte;
			member.worldId = this.recordValue * -76768917;
			// A new DisplayName replaces the member's previous name holder rather than changing
			// it.
			member.nameHolder = new DisplayName(this.recordName);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hz.ag(" + ')');
		}
	}

	@Override
	void readData(ByteBuffer buffer, int check) {
		try {
			buffer.readUByte((byte) 38);
			this.recordId = buffer.readUShort(386463001) * -1846039331;
			this.rankByte = buffer.readByteRaw(-504519723);
			this.recordValue = buffer.readUShort(835300434) * -1121286165;
			buffer.readLong(-1839298949);
			this.recordName = ByteBuffer.readCStringStatic2(buffer, -1276049740);
			buffer.readUByte((byte) 20);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hz.ak(" + ')');
		}
	}

	@Override
	void onFrameStart(ClanChannelData stream) {
		ClanMemberInfo member = (ClanMemberInfo) stream.members.get(this.recordId * -90535051);
		member.rankIndex = this.rankByte;
		member.worldId = this.recordValue * -76768917;
		member.nameHolder = new DisplayName(this.recordName);
	}

	@Override
	void readExtra(ByteBuffer buffer) {
		buffer.readUByte((byte) -71);
		this.recordId = buffer.readUShort(977035492) * -1846039331;
		this.rankByte = buffer.readByteRaw(-1120546285);
		this.recordValue = buffer.readUShort(1699529235) * -1121286165;
		buffer.readLong(371891125);
		this.recordName = ByteBuffer.readCStringStatic2(buffer, 991464915);
		buffer.readUByte((byte) 29);
	}

	@Override
	void onFrameEnd(ClanChannelData stream) {
		ClanMemberInfo member = (ClanMemberInfo) stream.members.get(this.recordId * -90535051);
		member.rankIndex = this.rankByte;
		member.worldId = this.recordValue * -76768917;
		member.nameHolder = new DisplayName(this.recordName);
	}

	@Override
	void onUpdate(ClanChannelData stream) {
		ClanMemberInfo member = (ClanMemberInfo) stream.members.get(this.recordId * -90535051);
		member.rankIndex = this.rankByte;
		member.worldId = this.recordValue * -76768917;
		member.nameHolder = new DisplayName(this.recordName);
	}

	static void setLookupName(String name, byte check) {
		try {
			// Overwrites the shared Constants.lookupName, so later readers see only the most
			// recent name set here.
			Constants.lookupName = ModelParams.stripPrefix(name, -1699354081);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hz.aj(" + ')');
		}
	}

	static {
		RECORD_MARKER = 46;
		SECOND_MARKER = 30;
	}
}
