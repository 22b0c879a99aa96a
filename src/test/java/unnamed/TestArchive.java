package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Test fixture: an archive holding one file per group, its index and groups packed as the update
 * server sends them (uncompressed containers), so the client's own index and group decoding runs.
 */
class TestArchive extends Archive3 {

	/** An archive with nothing decoded yet, its groups set by the test. */
	TestArchive() {
		super(false, false);
	}

	/**
	 * groups[i] must ascend, because ids are written as differences from the previous id. files[i]
	 * is the one file id in group i and data[i] is its content. Every group gets two zero ints and
	 * a file count of 1.
	 */
	TestArchive(int[] groups, int[] files, byte[]... data) throws IOException {
		super(false, false);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream index = new DataOutputStream(bytes);
		index.writeByte(5);
		index.writeByte(0);
		index.writeShort(groups.length);
		for (int i = 0; i < groups.length; i++)
			index.writeShort(groups[i] - (i == 0 ? 0 : groups[i - 1]));
		for (int i = 0; i < groups.length * 2; i++)
			index.writeInt(0);
		for (int i = 0; i < groups.length; i++)
			index.writeShort(1);
		for (int i = 0; i < groups.length; i++)
			index.writeShort(files[i]);
		decodeIndex(container(bytes.toByteArray()));
		for (int i = 0; i < groups.length; i++)
			blocks[groups[i]] = container(data[i]);
	}

	/**
	 * An uncompressed container is compression 0, then the length, then the bytes as they are.
	 */
	static byte[] container(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeInt(data.length);
		out.write(data);
		return bytes.toByteArray();
	}

	/**
	 * Every block reports itself as complete, so lookups never wait on a fetch.
	 */
	void queueLoad(int index, int guard) {}
	public int getBlockProgress(int index, int guard) { return 100; }
	public int getBlockStatus(int index) { return 100; }
	void queueRefresh(int index) {}
	void requestUrgentLoad(int index) {}
	void queueUrgentLoad(int index) {}
	public int getBlockAvailability(int index) { return 100; }
	public int getCompletion(int index) { return 100; }
	public int getPartCompletion(int index) { return 100; }
}
