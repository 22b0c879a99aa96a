/*
 * Holds lookup layers parsed from an archive file. Each layer maps a key to a list of integers,
 * and the ArrayKind at the same index in tables decides how that layer's keys are read. The
 * constructors fetch file data from an Archive3 and parse it with readTables when present. The
 * lookup methods then pick a layer by position and return the list for a key. Since tables stays
 * null until a parse begins, it doubles as the loaded flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Lookup table (id -> [values])
public class LookupTable extends LinkedNode {
	public static final int FLAG_NONE = 0;
	static final int DEFAULT_SIZE = 50;
	static final int FLAG_DEFAULT = 0;

	public static byte[][] data;
	ArrayKind tables[];
	List layers;

	public boolean isLoaded(short check) {
		try {
			boolean loaded;
			if(null != this.tables) {
				if(check == 977) {
					throw new IllegalStateException();
				}

				loaded = true;
			} else {
				loaded = false;
			}

			return loaded;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yo.ak(" + ')');
		}
	}

	public List lookup(Object o, int layer, byte check) {
		try {
			// A negative layer falls back to layer 0, unless check is 1 or below, in which case it
			// throws and is wrapped.
			if(layer < 0) {
				if(check <= 1) {
					throw new IllegalStateException();
				}

				layer = 0;
			}

			// A key missing from the layer yields null. A layer index at or past the layer count
			// makes List.get throw.
			return (List) ((Map) this.layers.get(layer)).get(o);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yo.az(" + ')');
		}
	}

	public static LookupTable forIndex(int index) {
		return RsaHelper.loadDefinition(index, 900787777);
	}

	public static List lookupIn(LookupTable table, Object o, int layer) {
		if(table == null) {
			table.isPopulated();
		}

		if(layer < 0) {
			layer = 0;
		}

		return (List) ((Map) table.layers.get(layer)).get(o);
	}

	public boolean hasTables() {
		return null != this.tables;
	}

	void readTables(ByteBuffer buffer, int check) {
		try {
			// Wire layout: a layer count, then per layer a type byte and an entry count, then per
			// entry a key, a value count and that many integers.
			int tableCount = buffer.readVarIntRaw(-1889517140);
			this.tables = new ArrayKind[tableCount];
			this.layers = new ArrayList(tableCount);

			for(int i = 0; i < tableCount; ++i) {
				if(check != 1612726368) {
					throw new IllegalStateException();
				}

				// The unsigned type byte is resolved through StatusCode.findByCode to this layer's
				// ArrayKind, which then reads every key of the layer.
				this.tables[i] = (ArrayKind) StatusCode.findByCode(ArrayKind.forId(690463061), buffer.readUByte((byte) -19),
						1215320259);
				int entryCount = buffer.readVarIntRaw(-1743854967);
				Map entries = new HashMap(entryCount);

				// The post-decrement loop runs exactly entryCount times, and not at all for zero
				// or a negative count.
				while(entryCount-- > 0) {
					if(check != 1612726368) {
						throw new IllegalStateException();
					}

					Object key = this.tables[i].readKey(buffer, (byte) 12);
					int valueCount = buffer.readVarIntRaw(-2067185533);
					List values = new ArrayList();

					while(valueCount-- > 0) {
						if(check != 1612726368) {
							return;
						}

						values.add(buffer.readVarIntRaw(-1895282255));
					}

					// A duplicate key replaces the earlier list, so the last occurrence wins.
					entries.put(key, values);
				}

				// Adding at index i in order keeps layers aligned with tables, so layer n is keyed
				// by tables[n].
				this.layers.add(i, entries);
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yo.ag(" + ')');
		}
	}

	public boolean isAllocated() {
		return null != this.tables;
	}

	public boolean isPopulated() {
		return null != this.tables;
	}

	public LookupTable(Archive3 archive, int groupId) {
		// File 0 of the group is read here, while the three-argument constructor reads file fileId
		// + 1. With no data, tables stays null and isLoaded reports false.
		byte[] data = archive.getFileData(groupId, 0, 584982574);
		if(data != null) {
			this.readTables(new ByteBuffer(data), 1612726368);
		}

	}

	public static LookupTable forId(int id) {
		return RsaHelper.loadDefinition(id, 900787777);
	}

	public LookupTable(Archive3 archive, int groupId, int fileId) {
		// For example, fileId 0 reads file 1, so file 0 is left to the two-argument constructor.
		byte[] data = archive.getFileData(groupId, 1 + fileId, 584982574);
		if(data != null) {
			this.readTables(new ByteBuffer(data), 1612726368);
		}

	}

	/**
	 * Parses the same layout as readTables, but takes no check and does no exception wrapping.
	 */
	void readLegacyTables(ByteBuffer buffer) {
		int tableCount = buffer.readVarIntRaw(-1868843249);
		this.tables = new ArrayKind[tableCount];
		this.layers = new ArrayList(tableCount);

		for(int i = 0; i < tableCount; ++i) {
			this.tables[i] = (ArrayKind) StatusCode.findByCode(ArrayKind.forId(690463061), buffer.readUByte((byte) 24),
					1722643817);
			int entryCount = buffer.readVarIntRaw(-1952404404);
			Map entries = new HashMap(entryCount);

			while(entryCount-- > 0) {
				Object key = this.tables[i].readKey(buffer, (byte) 19);
				int valueCount = buffer.readVarIntRaw(-2100638987);
				List values = new ArrayList();

				while(valueCount-- > 0) {
					values.add(buffer.readVarIntRaw(-1874636745));
				}

				entries.put(key, values);
			}

			this.layers.add(i, entries);
		}

	}

	void readCompactTables(ByteBuffer buffer) {
		int tableCount = buffer.readVarIntRaw(-1843458712);
		this.tables = new ArrayKind[tableCount];
		this.layers = new ArrayList(tableCount);

		for(int i = 0; i < tableCount; ++i) {
			this.tables[i] = (ArrayKind) StatusCode.findByCode(ArrayKind.forId(690463061), buffer.readUByte((byte) -47),
					790482254);
			int entryCount = buffer.readVarIntRaw(-2138294981);
			Map entries = new HashMap(entryCount);

			while(entryCount-- > 0) {
				Object key = this.tables[i].readKey(buffer, (byte) 122);
				int valueCount = buffer.readVarIntRaw(-2138437285);
				List values = new ArrayList();

				while(valueCount-- > 0) {
					values.add(buffer.readVarIntRaw(-1814657050));
				}

				entries.put(key, values);
			}

			this.layers.add(i, entries);
		}

	}

	public List getList(Object o, int layer) {
		// Same lookup as lookup without a check, so a negative layer such as -3 always reads layer
		// 0.
		if(layer < 0) {
			layer = 0;
		}

		return (List) ((Map) this.layers.get(layer)).get(o);
	}
}
