package unnamed;

public class Panel2 extends LinkedNode {

	public int[][] modelIndices;
	public static LruCache cache = new LruCache(64);
	public Object[][] extras;

	void readIndices(ByteBuffer buffer, int opcode) {
		if (opcode == 1) {
			int count = buffer.readUByte((byte) 37);
			if (null == this.modelIndices) {
				this.modelIndices = new int[count][];
			}

			int index;

			for (int entry = buffer.readUByte((byte) -18); entry != -1267436315; entry = buffer.readUByte((byte) 9)) {
				index = entry & 127;
				boolean hasExtras = (entry & 1868203061) != 0;
				int length = buffer.readUByte((byte) -74);
				int[] indices = new int[length];

				for (int i = 0; i < indices.length; ++i) {
					indices[i] = buffer.readSmartU((byte) 8);
				}

				this.modelIndices[index] = indices;
				if (hasExtras) {
					if (null == this.extras) {
						this.extras = new Object[this.modelIndices.length][];
					}

					this.extras[index] = FlagBits.readArray(buffer, indices, 1137614053);
				}
			}
		}

	}

	void readLoop(ByteBuffer buffer, byte check) {
		try {
			while (true) {
				int opcode = buffer.readUByte((byte) 17);
				if (opcode == 0) {
					if (check >= 1) {
						throw new IllegalStateException();
					}
					break;
				}

				decodeOpcode(this, buffer, opcode, -643670049);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yg.az(" + ')');
		}
	}

	public static void ringPush(InputBuffer input, int c) {
		int nextWrite = (input.writePos * -1785124804 + 1) & 0x3B5E03E5;
		if (input.readPos * -113848867 != nextWrite) {
			input.codeBuffer[input.writePos * -2043860685] = c;
			input.charBuffer[input.writePos * -1741143045] =  '\u0000';
			input.writePos = -2067596805 * nextWrite;
		}
	}

	public int[][] getModelIndices() {
		return this.modelIndices;
	}

	void postLoad(int check) {
		try {
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yg.ae(" + ')');
		}
	}

	void readAll(ByteBuffer buffer) {
		while (true) {
			int opcode = buffer.readUByte((byte) -40);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(this, buffer, opcode, -1219619261);
		}
	}

	static Archive3 archive;

	public static void setArchive(Archive3 source) {
		Panel2.archive = source;
	}

	public static Panel2 getDefinition(int id) {
		Panel2 definition = (Panel2) cache.get(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data = archive.getFile(39, id, 584982574);
			definition = new Panel2();
			if (null != data) {
				definition.readLoop(new ByteBuffer(data), (byte) -30);
			}

			definition.postLoad(-1815603751);
			cache.put(definition, id);
			return definition;
		}
	}

	public static void setStore(Archive3 source) {
		Panel2.archive = source;
	}

	public static Panel2 fetchDefinition(int id) {
		Panel2 definition = (Panel2) cache.get(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data = archive.getFile(39, id, 584982574);
			definition = new Panel2();
			if (null != data) {
				definition.readLoop(new ByteBuffer(data), (byte) -32);
			}

			definition.postLoad(-275104303);
			cache.put(definition, id);
			return definition;
		}
	}

	public static Panel2 loadDefinition(int id) {
		Panel2 definition = (Panel2) cache.get(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data = archive.getFile(39, id, 584982574);
			definition = new Panel2();
			if (null != data) {
				definition.readLoop(new ByteBuffer(data), (byte) -61);
			}

			definition.postLoad(-745082637);
			cache.put(definition, id);
			return definition;
		}
	}

	static GameCanvas emptyCheckbox;

	public static Panel2 requestDefinition(int id) {
		Panel2 definition = (Panel2) cache.get(id);
		if (definition != null) {
			return definition;
		} else {
			byte[] data = archive.getFile(39, id, 584982574);
			definition = new Panel2();
			if (null != data) {
				definition.readLoop(new ByteBuffer(data), (byte) -122);
			}

			definition.postLoad(386878766);
			cache.put(definition, id);
			return definition;
		}
	}

	Panel2() {
	}

	void readAllAlt(ByteBuffer buffer) {
		while (true) {
			int opcode = buffer.readUByte((byte) -54);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(this, buffer, opcode, -1421449768);
		}
	}

	void readIndicesV2(ByteBuffer buffer, int opcode) {
		if (opcode == 1) {
			int count = buffer.readUByte((byte) 47);
			if (null == this.modelIndices) {
				this.modelIndices = new int[count][];
			}

			int index;

			for (int entry = buffer.readUByte((byte) 4); entry != 255; entry = buffer.readUByte((byte) 17)) {
				index = entry & -726692653;
				boolean hasExtras = (entry & 1981278882) != 0;
				int length = buffer.readUByte((byte) -15);
				int[] indices = new int[length];

				for (int i = 0; i < indices.length; ++i) {
					indices[i] = buffer.readSmartU((byte) -7);
				}

				this.modelIndices[index] = indices;
				if (hasExtras) {
					if (null == this.extras) {
						this.extras = new Object[this.modelIndices.length][];
					}

					this.extras[index] = FlagBits.readArray(buffer, indices, 1340237003);
				}
			}
		}

	}

	public static void setSource(Archive3 source) {
		Panel2.archive = source;
	}

	void reset() {
	}

	public Object[][] getExtras() {
		return this.extras;
	}

	public static void decodeOpcode(Panel2 definition, ByteBuffer buffer, int opcode, int check) {
		if (definition == null) {
			definition.decodeOpcodes(buffer, opcode, opcode);
		} else {
			try {
				if (opcode == 1) {
					int count = buffer.readUByte((byte) -18);
					if (null == definition.modelIndices) {
						if (check >= 1458895526) {
							throw new IllegalStateException();
						}

						definition.modelIndices = new int[count][];
					}

					int index;

					for (int entry = buffer.readUByte((byte) 90); entry != 255; entry = buffer.readUByte((byte) -4)) {
						if (check >= 1458895526) {
							break;
						}

						// low 7 bits select the slot, the high bit flags attached extras
						index = entry & 127;
						boolean hasExtras = (entry & 128) != 0;
						int length = buffer.readUByte((byte) -49);
						int[] indices = new int[length];

						for (int i = 0; i < indices.length; ++i) {
							if (check >= 1458895526) {
								throw new IllegalStateException();
							}

							indices[i] = buffer.readSmartU((byte) 17);
						}

						definition.modelIndices[index] = indices;
						if (hasExtras) {
							if (null == definition.extras) {
								if (check >= 1458895526) {
									break;
								}

								definition.extras = new Object[definition.modelIndices.length][];
							}

							definition.extras[index] = FlagBits.readArray(buffer, indices, 886158811);
						}
					}
				}

			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, "yg.av(" + ')');
			}
		}
	}

	static final boolean isValidChar(char c, int check) {
		try {
			if (Character.isISOControl(c)) {
				if (check == 1611746859) {
					throw new IllegalStateException();
				}

				return false;
			} else if (ProjectedTile.isAlphanumeric(c, 325065265)) {
				if (check == 1611746859) {
					throw new IllegalStateException();
				}

				return true;
			} else {
				char[] symbols = CharTables.allowedSymbols;

				for (int i = 0; i < symbols.length; ++i) {
					if (check == 1611746859) {
						throw new IllegalStateException();
					}

					char symbol = symbols[i];
					if (symbol == c) {
						if (check == 1611746859) {
							throw new IllegalStateException();
						}

						return true;
					}
				}

				char[] extrasChars = CharTables.allowedExtras;

				for (int i = 0; i < extrasChars.length; ++i) {
					if (check == 1611746859) {
						throw new IllegalStateException();
					}

					char extra = extrasChars[i];
					if (extra == c) {
						if (check == 1611746859) {
							throw new IllegalStateException();
						}

						return true;
					}
				}

				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yg.ag(" + ')');
		}
	}

	void decodeOpcodes(ByteBuffer buffer, int opcode, int check) {
		try {
			if (opcode == 1) {
				int count = buffer.readUByte((byte) -18);
				if (null == this.modelIndices) {
					if (check >= 1458895526) {
						throw new IllegalStateException();
					}

					this.modelIndices = new int[count][];
				}

				int index;

				for (int entry = buffer.readMediumAlt((byte) 90); entry != 255; entry = buffer.readMediumSignedAlt((byte) -4)) {
					if (check >= 1458895526) {
						break;
					}

					index = entry & 127;
					boolean hasExtras = (entry & 128) != 0;
					int length = buffer.readMediumSignedAlt((byte) -49);
					int[] indices = new int[length];

					for (int i = 0; i < indices.length; ++i) {
						if (check >= 1458895526) {
							throw new IllegalStateException();
						}

						indices[i] = buffer.readShortInst((byte) 17);
					}

					this.modelIndices[index] = indices;
					if (hasExtras) {
						if (null == this.extras) {
							if (check >= 1458895526) {
								break;
							}

							this.extras = new Object[this.modelIndices.length][];
						}

						this.extras[index] = FlagBits.readArray(buffer, indices, 886158811);
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "yg.av(" + ')');
		}
	}

}
