package unnamed;

/**
 * A definition read from archive group 72 and kept in a shared cache by id. The raw buffer stays
 * with it for the readers that decode it later; joiner is the kind it is joined under.
 */
public class CachedDefinition extends LinkedNode {
	static LruCache cache = new LruCache(64);

	int id;
	int slot;
	ByteBuffer buffer;
	ArrayJoiner joiner;
	// The sprite group of the map icon, -1 for none; an entity can be clicked unless told otherwise.
	int mapIconId = -1;
	boolean clickable = true;

	CachedDefinition() {
	}

	void decode(ByteBuffer buffer, int check) {
		this.buffer = buffer;
	}

	void postDecode(int check) {
		if (this.joiner == null) {
			this.joiner = ArrayJoiner.DEFAULT;
		}
	}

	Bitmap getMapIcon(int check) {
		return mapIconId < 0 ? null : SpriteLoader2.loadSingleFrame(ChatState2.spriteArchive, mapIconId, 0);
	}

	static ArrayJoiner lookup(int code, byte check) {
		return (ArrayJoiner) StatusCode.findByCode(new ArrayJoiner[] { ArrayJoiner.ZERO, ArrayJoiner.ONE, ArrayJoiner.TWO, ArrayJoiner.THREE }, code, 1);
	}
}
