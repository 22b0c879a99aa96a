/*
 * Holds one map region's header values and decodes its tile data from a ByteBuffer. A header
 * reader (decodeFull, readHeader, decodeLite or readIdentity) checks a leading marker byte against
 * Mode2.ONE.code and fills the size, count, flag and coordinate fields. The tile decoders then
 * size the per-layer arrays from decodeFlags and call readTileFlags for each cell of an 8×8 grid,
 * using baseX and baseY that the header readers set. Four of them (decodeHeader, decodeBlock,
 * decodeChunk, decodeMarkers) first read a marker and four coordinate bytes and reject data that
 * names a different region. equals, hashCode and the packing methods rest on the same four values:
 * originX, originY, baseX and baseY. The file also has static helpers: a row lookup on ConfigDef,
 * an ordering for IntLongObjArray keys and a list of Opcode2 constants.
 */
package unnamed;

public class MapRegion2 extends RegionDecoder {

	static final int MAX_COUNT = 20;
	/**
	 * tileCount, baseX, flags and baseY are stored as the decoded value times a fixed constant and
	 * read by multiplying with another constant, so new code should write and read them through
	 * the same constants the existing methods use.
	 */
	int tileCount;
	int baseX;
	int flags;
	int baseY;
	
	/**
	 * Reads, in fixed stream order, sizeZ, decodeFlags, sizeX, sizeY, tileCount, flags, originX,
	 * originY, baseX and baseY as unsigned bytes or shorts, then archiveId and fileId through
	 * readSmartStatic2; reordering any read shifts every later value.
	 */
	void decodeFull(ByteBuffer buffer, int guard) {
		try {
			// A marker other than Mode2.ONE.code always throws; guard only decides whether the
			// exception has an empty message or none.
			if(+(buffer.readUByte((byte) 84)) != 149085321 * Mode2.ONE.code) {
				if (guard <= 1235721391)
					throw new IllegalStateException();
				throw new IllegalStateException("");
			} else {
				this.sizeZ = buffer.readUByte((byte) 71) * 1434151257;
				this.decodeFlags = buffer.readUByte((byte) 14) * -743701221;
				this.sizeX = buffer.readUShort(2060964339) * 332931321;
				this.sizeY = buffer.readUShort(2116151832) * 655381533;
				this.tileCount = buffer.readUByte((byte) -33) * 1238908643;
				this.flags = buffer.readUByte((byte) -49) * -14544471;
				this.originX = buffer.readUShort(346533150) * 397839381;
				this.originY = buffer.readUShort(1821697306) * 801361027;
				this.baseX = buffer.readUByte((byte) -61) * 300049851;
				this.baseY = buffer.readUByte((byte) -87) * 1190459339;
				this.archiveId = ByteBuffer.readSmartStatic2(buffer, (byte) -77) * 2109938455;
				this.fileId = ByteBuffer.readSmartStatic2(buffer, (byte) -11) * 420613169;
			}
		} catch (RuntimeException e) {
			// Any RuntimeException, including the marker failure above, is rethrown through
			// ErrorHelper.wrapException with this method's tag string.
			throw ErrorHelper.wrapException(e, "gy.ag(" + ')');
		}
	}

	/**
	 * All fields stay zero until one of the header readers fills them.
	 */
	MapRegion2() {
	}
	
	/**
	 * Packs originX, originY, baseX and baseY at bit offsets 0, 8, 16 and 24, the same four values
	 * equals compares, so equal regions hash alike. originX and originY come from unsigned shorts,
	 * so values above 255 reach into the next field's bits. Example: originX 3, originY 2, baseX
	 * 1, baseY 0 gives 3 | 512 | 65536 = 66051.
	 */
	@Override
	public int hashCode() {
		try {
			return -22879427 * this.originX | this.originY * 1331421739 << 8 | 1437702003 * this.baseX << 16 | 411694563 * this.baseY << 24; 
		} catch (RuntimeException e) { 
			throw ErrorHelper.wrapException(e, "gy.hashCode(" + ')'); 
		}
	}
	
	
	/**
	 * Replaces the tile arrays, checks a marker byte and four coordinate bytes against this
	 * region, then reads the 8×8 grid. When check is 3 or more, a matching coordinate throws at
	 * once, so the grid is read only with check below 3.
	 */
	@Override
	void decodeHeader(ByteBuffer buffer, byte check) { 
		try {
			// Caps the layer count at 4 and stores it back with the multiplier the header readers
			// use; a count of 6 becomes 4 and a count of 2 stays 2. Every per-layer array below is
			// sized from this count, while primaryIds always has one layer.
			this.decodeFlags = Math.min(-507523821 * this.decodeFlags, 4) * -743701221;
			// The arrays are allocated before the marker is read, so a failed check still leaves
			// this region with fresh, empty arrays in place of the old ones.
			this.primaryIds = new short[1][64][64];
			this.secondaryIds = new short[this.decodeFlags * -507523821][64][64];
			this.shapes = new byte[-507523821 * this.decodeFlags][64][64];
			this.rotations = new byte[-507523821 * this.decodeFlags][64][64];
			this.objects = new HexCodec[this.decodeFlags * -507523821][64][64][];
			int code = buffer.readUByte((byte) 56);
			if(code != 149085321 * Mode2.ONE.code) {
				// A wrong marker throws only when check is below 3. With check 3 or more, the
				// method returns with the new arrays left empty.
				if (check < 3)
					throw new IllegalStateException("");
			} else {
				// These are compared in order with originX, originY, baseX and baseY; any mismatch
				// falls through to the final throw.
				int checkX = buffer.readUByte((byte) 8);
				int checkY = buffer.readUByte((byte) -24);
				int checkZ = buffer.readUByte((byte) 41);
				int checkW = buffer.readUByte((byte) 41);
				// the stored coordinates must match this region's
				if (checkX == originX * -22879427) {
					if (check >= 3)
						throw new IllegalStateException();
					if (checkY == originY * 1331421739) {
						if (check >= 3)
							throw new IllegalStateException();
						if (checkZ == baseX * 1437702003) {
							if (check >= 3)
								throw new IllegalStateException();
							if (checkW == 411694563 * baseY) {
								// Visits 64 cells, x outer and y inner, each at a position offset
								// by values derived from baseX and baseY; readTileFlags reads from
								// buffer, so this visiting order fixes which bytes go to which
								// cell.
								for (int x = 0; x < 8; ++x) {
									if (check >= 3)
										throw new IllegalStateException();

									for (int y = 0; y < 8; ++y) {
										if (check >= 3)
											throw new IllegalStateException();

										this.readTileFlags(x + baseX * -1383285864, y + baseY * -1001410792, buffer, -135752201);
									}
								}
								// Only a fully matching region returns here with its grid read.
								return;
							}
							if (check >= 3)
								throw new IllegalStateException();
						}
					}
				}
				// Reached when any of the four coordinate bytes differs from this region.
				throw new IllegalStateException("");
			}
		} catch(RuntimeException e) { 
			throw ErrorHelper.wrapException(e, "gy.av(" + ')'); 
		}
	}

	/**
	 * Same array setup as decodeHeader, but reads the 8×8 grid at the buffer's current position
	 * with no marker or coordinate check.
	 */
	@Override
	void decodeExtras(ByteBuffer buffer) {	
		this.decodeFlags = Math.min(this.decodeFlags * -507523821, 4) * -743701221;
		this.primaryIds = new short[1][64][64];
		this.secondaryIds = new short[this.decodeFlags * -507523821][64][64];
		this.shapes = new byte[this.decodeFlags * -507523821][64][64];
		this.rotations = new byte[this.decodeFlags * -507523821][64][64];
		this.objects = new HexCodec[this.decodeFlags * -507523821][64][64][];

		for (int x = 0; x < 8; ++x) {
			for (int y = 0; y < 8; ++y) {
				this.readTileFlags(x + -1383285864 * this.baseX, y + baseY * -1001410792, buffer, -135752201);
			}
		}
	}
	
	/**
	 * True when other is a MapRegion2 whose originX, originY, baseX and baseY match; sizes, flags,
	 * ids and tile arrays are ignored. A null other fails the instanceof test and gives false.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			if (!(other instanceof MapRegion2)) 
				return false; 
			MapRegion2 that = (MapRegion2)other;
			if (that.originX * -22879427 != originX * -22879427) 
				return false;
			 
			if (1331421739 * that.originY == 1331421739 * originY) {
				if (1437702003 * that.baseX == baseX * 1437702003) {
					if (411694563 * that.baseY == baseY * 411694563) 
						return true;  
				}
			}
			return false;
		} catch (RuntimeException e) { 
			throw ErrorHelper.wrapException(e, "gy.equals(" + ')'); 
		}
	}

	/**
	 * Same steps as decodeExtras: cap the layer count, replace the arrays, read the 8×8 grid
	 * unchecked.
	 */
	@Override
	void decodeFooter(ByteBuffer buffer) { 
		this.decodeFlags = Math.min(this.decodeFlags * -507523821, 4) * -743701221;
		this.primaryIds = new short[1][64][64];
		this.secondaryIds = new short[-507523821 * this.decodeFlags][64][64];
		this.shapes = new byte[this.decodeFlags * -507523821][64][64];
		this.rotations = new byte[this.decodeFlags * -507523821][64][64];
		this.objects = new HexCodec[this.decodeFlags * -507523821][64][64][];

		for (int x = 0; x < 8; ++x) { 
			for (int y = 0; y < 8; ++y) { 
				this.readTileFlags(x + baseX * -1383285864, y + -1001410792 * baseY, buffer, -135752201);
			}
		}
	}

	/**
	 * Returns tileCount through the same multiplier as getTileCountRaw and getTileCountAlt, with
	 * failures wrapped.
	 */
	int getTileCount(int guard) {
		try {
			return -100075829 * this.tileCount;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gy.ae(" + ')');
		}
	}

	/**
	 * Same multiplier as getFlagsRaw; getFlagsScaled reads the same field through another constant
	 * and can return a different value.
	 */
	int getFlags(byte guard) {
		try {
			return -254598503 * this.flags;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gy.ah(" + ')');
		}
	}

	/**
	 * Returns the objectValues row at index, or null when config has no objectValues; an index
	 * outside the array throws ArrayIndexOutOfBoundsException and a null config throws
	 * NullPointerException.
	 */
	public static Object[] getRow(ConfigDef config, int index) {
		if (null == config.objectValues) {
			return null;
		} else {
			return config.objectValues[index];
		}
	}
	
	/**
	 * Reads the same header fields as decodeFull except archiveId and fileId, so the buffer is
	 * left just after baseY.
	 */
	void decodeLite(ByteBuffer buffer, int guard) {
		try {
			if (+(buffer.readUByte((byte) 9)) == Mode2.ONE.code * 149085321) {
				this.sizeZ = buffer.readUByte((byte) -17) * 1434151257;
				this.decodeFlags = buffer.readUByte((byte) 64) * -743701221;
				this.sizeX = buffer.readUShort(519222553) * 332931321;
				this.sizeY = buffer.readUShort(691310188) * 655381533;
				this.tileCount = buffer.readUByte((byte) -47) * 1238908643;
				this.flags = buffer.readUByte((byte) 115) * -14544471;
				this.originX = buffer.readUShort(1894838390) * 397839381;
				this.originY = buffer.readUShort(1586636974) * 801361027;
				this.baseX = buffer.readUByte((byte) -81) * 300049851;
				this.baseY = buffer.readUByte((byte) 16) * 1190459339;
			} else {
				// On a wrong marker, a guard at or below -252176539 returns with the fields
				// untouched; any other guard throws.
				if (guard <= -252176539)
					return;
				throw new IllegalStateException("");
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gy.ak(" + ')');
		}
	}

	/**
	 * Same value as getBaseYRaw, with failures wrapped.
	 */
	int getBaseYChecked(byte guard) {
		try {
			return this.baseY * 411694563;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gy.ay(" + ')');
		}
	}

	/**
	 * Same test as equals, without wrapping errors: true only when all four coordinate values
	 * match.
	 */
	public boolean matchesCoordsLoose(Object other) {
		if (!(other instanceof MapRegion2)) 
			return false;
		
		MapRegion2 that = (MapRegion2)other;
		if (that.originX * -22879427 == originX * -22879427) {
			if (1331421739 * that.originY == 1331421739 * originY) {
				if (1437702003 * that.baseX == baseX * 1437702003) {
					if (411694563 * that.baseY == baseY * 411694563) 
						return true; 
				}
			}
		}
		return false;
	}
	
	
	/**
	 * Same four-field test as equals and matchesCoordsLoose.
	 */
	public boolean matchesKey(Object other) {
		if (!(other instanceof MapRegion2)) 
			return false; 
		
		MapRegion2 that = (MapRegion2)other;
		if (that.originX * -22879427 == originX * -22879427) {
			if (1331421739 * that.originY == 1331421739 * originY) {
				if (1437702003 * that.baseX == baseX * 1437702003) {
					if (411694563 * that.baseY == baseY * 411694563) 
						return true; 
				}
			}
		}
		return false;
	}
	
	/**
	 * Same four-field test as equals and matchesKey.
	 */
	public boolean matchesKeyAlt(Object other) { 
		if (!(other instanceof MapRegion2)) 
			return false; 
		
		MapRegion2 that = (MapRegion2)other;
		if (that.originX * -22879427 == originX * -22879427) { 
			if (1331421739 * that.originY == 1331421739 * originY) {
				if (1437702003 * that.baseX == baseX * 1437702003) {
					if (411694563 * that.baseY == baseY * 411694563) 
						return true; 
				}
			}
		}
		return false;
	}
	
	/**
	 * Same steps as decodeExtras, with no marker or coordinate check before the grid.
	 */
	@Override
	void decodeIndex(ByteBuffer buffer) {
		 
		this.decodeFlags = Math.min(this.decodeFlags * -507523821, 4) * -743701221; 
		this.primaryIds = new short[1][64][64]; 
		this.secondaryIds = new short[-507523821 * this.decodeFlags][64][64]; 
		this.shapes = new byte[this.decodeFlags * -507523821][64][64];
		this.rotations = new byte[this.decodeFlags * -507523821][64][64]; 
		this.objects = new HexCodec[this.decodeFlags * -507523821][64][64][];
		for (int x = 0; x < 8; ++x) { 
			for (int y = 0; y < 8; ++y) { 
				this.readTileFlags(x + baseX * -1383285864, y + -1001410792 * baseY, buffer, -135752201);
			}
		}
		
	}
	
	/**
	 * Same reads as decodeFull with no guard and no wrapping; a wrong marker always throws.
	 */
	void readHeader(ByteBuffer buffer) { 
		if (+(buffer.readUByte((byte) -58)) != Mode2.ONE.code * 149085321) {
			throw new IllegalStateException("");
		} else {
			this.sizeZ = buffer.readUByte((byte) -52) * 1434151257; 
			this.decodeFlags = buffer.readUByte((byte) 6) * -743701221; 
			this.sizeX = buffer.readUShort(1601548325) * 332931321; 
			this.sizeY = buffer.readUShort(1783702992) * 655381533;
			this.tileCount = buffer.readUByte((byte) 52) * 1238908643; 
			this.flags = buffer.readUByte((byte) -33) * -14544471;
			this.originX = buffer.readUShort(1401997359) * 397839381; 
			this.originY = buffer.readUShort(1423953815) * 801361027;
			this.baseX = buffer.readUByte((byte) -54) * 300049851;
			this.baseY = buffer.readUByte((byte) -79) * 1190459339;
			this.archiveId = ByteBuffer.readSmartStatic2(buffer, (byte) -73) * 2109938455; 
			this.fileId = ByteBuffer.readSmartStatic2(buffer, (byte) -79) * 420613169; 
		}
	}
	
	/**
	 * Same steps as decodeExtras: the arrays are replaced and the grid is read without any check.
	 */
	@Override
	void decodeSection(ByteBuffer buffer) { 
		this.decodeFlags = Math.min(this.decodeFlags * -507523821, 4) * -743701221;
		this.primaryIds = new short[1][64][64]; 
		this.secondaryIds = new short[-507523821 * this.decodeFlags][64][64];
		this.shapes = new byte[this.decodeFlags * -507523821][64][64]; 
		this.rotations = new byte[this.decodeFlags * -507523821][64][64];
		this.objects = new HexCodec[this.decodeFlags * -507523821][64][64][];

		for (int x = 0; x < 8; ++x) { 
			for (int y = 0; y < 8; ++y) { 
				this.readTileFlags(x + baseX * -1383285864, y + baseY * -1001410792, buffer, -135752201);
			}
		}
		
	}
	
	int getTileCountRaw() {
		return -100075829 * this.tileCount;
	}

	/**
	 * Same packing as hashCode. Example: originX 16, originY 1, baseX 0, baseY 2 gives 16 | 256 |
	 * 33554432 = 33554704.
	 */
	public int packedId() {
		return -22879427 * this.originX | this.originY * 1331421739 << 8 | 1437702003 * this.baseX << 16 | 411694563 * this.baseY << 24;
	}

	/**
	 * Strict form of decodeHeader. After the marker passes, all four coordinate bytes are read
	 * before any is compared, so four more bytes are consumed even when the first one differs. The
	 * grid is read only when all four match.
	 */
	@Override
	void decodeBlock(ByteBuffer buffer) {
		this.decodeFlags = Math.min(-507523821 * this.decodeFlags, 4) * -743701221;
		this.primaryIds = new short[1][64][64];
		this.secondaryIds = new short[this.decodeFlags * -507523821][64][64];
		this.shapes = new byte[-507523821 * this.decodeFlags][64][64];
		this.rotations = new byte[-507523821 * this.decodeFlags][64][64];
		this.objects = new HexCodec[-507523821 * this.decodeFlags][64][64][];
				
		if(buffer.readUByte((byte) -3) != 149085321 * Mode2.ONE.code) {
			throw new IllegalStateException("");
		} else {
			
			int checkX = buffer.readUByte((byte) 7); 
			int checkY = buffer.readUByte((byte) -37); 
			int checkZ = buffer.readUByte((byte) 100); 
			int checkW = buffer.readUByte((byte) -12);
			// Each mismatch throws at once, checked in the order originX, originY, baseX, baseY.
			if (checkX != originX * -22879427) 
				throw new IllegalStateException("");  

			if (checkY != originY * 1331421739) 
				throw new IllegalStateException("");  

			if (checkZ != baseX * 1437702003) 
				throw new IllegalStateException("");  

			if (checkW != baseY * 411694563)
				throw new IllegalStateException("");   

			for (int x = 0; x < 8; ++x) { 
				for (int y = 0; y < 8; ++y) { 
					this.readTileFlags(x + baseX * -1383285864, y + baseY * -1001410792, buffer, -135752201);
				}
			}

		}
	}

	/**
	 * Same checks, order and buffer use as decodeBlock.
	 */
	@Override
	void decodeChunk(ByteBuffer buffer) {
		this.decodeFlags = Math.min(this.decodeFlags * -507523821, 4) * -743701221;
		this.primaryIds = new short[1][64][64];
		this.secondaryIds = new short[this.decodeFlags * -507523821][64][64];
		this.shapes = new byte[this.decodeFlags * -507523821][64][64];
		this.rotations = new byte[this.decodeFlags * -507523821][64][64]; 
		this.objects = new HexCodec[this.decodeFlags * -507523821][64][64][];
		
		if(buffer.readUByte((byte) -20) != Mode2.ONE.code * 149085321) {
			throw new IllegalStateException("");
		} else {  

			int checkX = buffer.readUByte((byte) 29); 
			int checkY = buffer.readUByte((byte) -10); 
			int checkZ = buffer.readUByte((byte) 5); 
			int checkW = buffer.readUByte((byte) 56); 
			
			if (checkX != originX * -22879427) 
				throw new IllegalStateException("");  

			if (checkY != originY * 1331421739) 
				throw new IllegalStateException("");  

			if (checkZ != 1437702003 * baseX) 
				throw new IllegalStateException("");  

			if (checkW != baseY * 411694563) 
				throw new IllegalStateException("");  

			for(int x = 0; x < 8; ++x) { 
				for(int y = 0; y < 8; ++y) { 
					this.readTileFlags(x + baseX * -1383285864, y + baseY * -1001410792, buffer, -135752201);
				}
			}

		}
	}

	/**
	 * Behaves as decodeBlock: the nested test on checkY has the same outcome, throwing when it
	 * differs.
	 */
	@Override
	void decodeMarkers(ByteBuffer buffer) {
		this.decodeFlags = Math.min(-507523821 * this.decodeFlags, 4) * -743701221; 
		this.primaryIds = new short[1][64][64]; 
		this.secondaryIds = new short[this.decodeFlags * -507523821][64][64]; 
		this.shapes = new byte[-507523821 * this.decodeFlags][64][64]; 
		this.rotations = new byte[-507523821 * this.decodeFlags][64][64]; 
		this.objects = new HexCodec[-507523821 * this.decodeFlags][64][64][]; 
		
		if(buffer.readUByte((byte) -12) != Mode2.ONE.code * 149085321) {
			throw new IllegalStateException("");
		} else {   

			int checkX = buffer.readUByte((byte) -100); 
			int checkY = buffer.readUByte((byte) 22); 
			int checkZ = buffer.readUByte((byte) -56);  
			int checkW = buffer.readUByte((byte) 6);   

			if (checkX != -22879427 * originX) {              
				throw new IllegalStateException("");
			} 

			if (checkY == originY * 1331421739) {     

				if (checkZ != baseX * 1437702003)                
					throw new IllegalStateException("");   

				if (checkW != 411694563 * baseY)                    
					throw new IllegalStateException("");    

				for (int x = 0; x < 8; ++x) { 		              
					for (int y = 0; y < 8; ++y) {
						this.readTileFlags(x + baseX * -1383285864, y + baseY * -1001410792, buffer, -135752201);
					}
				}
			} else {
				throw new IllegalStateException("");
			}
		}
	}

	/**
	 * Same value as packedId, hashCode and packKey.
	 */
	public int packedIdAlt() {
		return -22879427 * this.originX | this.originY * 1331421739 << 8 | 1437702003 * this.baseX << 16 | 411694563 * this.baseY << 24;
	}

	/**
	 * Same value as getBaseXRaw; getBaseXAlt reads the same field through another constant.
	 */
	int getBaseX(byte guard) {
		try {
			return 1437702003 * this.baseX;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gy.aw(" + ')');
		}
	}

	/**
	 * Reads the same fields as decodeLite but always throws on a wrong marker, whatever the
	 * caller.
	 */
	void readIdentity(ByteBuffer buffer) {
		if (+(buffer.readUByte((byte) 86)) == Mode2.ONE.code * 149085321) {
			this.sizeZ = buffer.readUByte((byte) 15) * 1434151257;
			this.decodeFlags = buffer.readUByte((byte) -85) * -743701221;
			this.sizeX = buffer.readUShort(381467173) * 332931321; 
			this.sizeY = buffer.readUShort(654927590) * 655381533; 
			this.tileCount = buffer.readUByte((byte) 73) * 1238908643;
			this.flags = buffer.readUByte((byte) -76) * -14544471;
			this.originX = buffer.readUShort(1271601493) * 397839381; 
			this.originY = buffer.readUShort(572047831) * 801361027;
			this.baseX = buffer.readUByte((byte) -39) * 300049851; 
			this.baseY = buffer.readUByte((byte) -1) * 1190459339;
		} else {
			throw new IllegalStateException("");
		}
	}

	int getBaseYRaw() {
		return this.baseY * 411694563;
	}
	
	/**
	 * Static form of packedId; a null region throws NullPointerException.
	 */
	public static int packKey(MapRegion2 region) {
		return -22879427 * region.originX | region.originY * 1331421739 << 8 | 1437702003 * region.baseX << 16 | 411694563 * region.baseY << 24;
	}

	int getTileCountAlt() {
		return -100075829 * this.tileCount;
	}

	@Override
	void decodeTrailer(ByteBuffer buffer) {
		this.decodeFlags = Math.min(this.decodeFlags * -507523821, 4) * -743701221;
		this.primaryIds = new short[1][64][64];
		this.secondaryIds = new short[this.decodeFlags * -507523821][64][64];
		this.shapes = new byte[this.decodeFlags * -507523821][64][64];
		this.rotations = new byte[this.decodeFlags * -507523821][64][64];
		this.objects = new HexCodec[this.decodeFlags * -507523821][64][64][];

		for (int x = 0; x < 8; ++x) { 
			for(int y = 0; y < 8; ++y) { 
				this.readTileFlags(x + baseX * -1383285864, y + -1001410792 * baseY, buffer, -135752201);
			}
		}
	}

	int getFlagsRaw() {
		return -254598503 * this.flags;
	}

	/**
	 * Uses a multiplier unlike getFlags and getFlagsRaw, so its result can differ from theirs for
	 * the same stored flags.
	 */
	int getFlagsScaled() {
		return 1418988863 * this.flags;
	}

	int getBaseXAlt() {
		return -436629029 * this.baseX;
	}

	int getBaseXRaw() {
		return 1437702003 * this.baseX;
	}

	/**
	 * Reads baseY through a multiplier unlike getBaseYRaw, so the two can return different values.
	 */
	int getBaseYScaled() {
		return this.baseY * 1399477208;
	}
	
	/**
	 * Same setup as decodeExtras, wrapped for errors.
	 */
	@Override
	void decodeBody(ByteBuffer buffer, int guard) {
		try {
			this.decodeFlags = Math.min(this.decodeFlags * -507523821, 4) * -743701221;
			this.primaryIds = new short[1][64][64];
			this.secondaryIds = new short[this.decodeFlags * -507523821][64][64];
			this.shapes = new byte[this.decodeFlags * -507523821][64][64];
			this.rotations = new byte[this.decodeFlags * -507523821][64][64];
			this.objects = new HexCodec[this.decodeFlags * -507523821][64][64][];

			for(int x = 0; x < 8; ++x) {
				for(int y = 0; y < 8; ++y) {
					// Any guard other than -559781011 returns before the first readTileFlags call,
					// leaving the new arrays empty and the buffer unread.
					if (guard != -559781011)
						return;
					
					this.readTileFlags(x + baseX * -1383285864, y + -1001410792 * baseY, buffer, -135752201);
				}
			}
		
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gy.az(" + ')');
		}
	}
	
	// Compares element by element, then by size.
	public static int compareKeys(IntLongObjArray left, IntLongObjArray right, int guard) {
		// Orders two IntLongObjArray keys and returns only -1, 0 or 1. The same reference gives 0
		// (both null included), a null left sorts first and a null right last; otherwise both keys
		// must share the INT, LONG or STRING kind.
		try {
			int result;
			if (left == right) { 
				// For every branch here, a guard at or above 1579278517 throws instead of
				// returning.
				if (guard < 1579278517)
					return 0;
				else
					throw new IllegalStateException();
			} else if (left == null) {
				if (guard < 1579278517)
					result = -1;
				else
					throw new IllegalStateException();
				return result;
			} else if (right == null) {
				if (guard < 1579278517)
					result = 1;
				else
					throw new IllegalStateException();
				return result;
			} else {
				// Only the first minSize elements are compared; if all match, the sizes decide.
				// Example: [1,2] against [1,2,0] ties on two elements and gives -1; [1,3] against
				// [1,2,9] gives 1 at index 1.
				int leftSize = left.getSize(-540130928);
				int rightSize = right.getSize(1714022396);
				int minSize = Math.min(leftSize, rightSize);
				l1: {
					if (ArrayKind.INT == left.kind) { 
						if (guard >= 1579278517)
							throw new IllegalStateException();
						else if (ArrayKind.INT == right.kind) { 
							if (guard >= 1579278517)
								throw new IllegalStateException();
							else {
								int[] leftInts = left.getIntDataChecked(-1684384576);
								int[] rightInts = right.getIntDataChecked(-545460962);

								int index;
								for (index = 0; index < minSize; ++index) {
									if (guard >= 1579278517)
										throw new IllegalStateException();
									if (leftInts[index] < rightInts[index]) {
										if (guard >= 1579278517)
											throw new IllegalStateException();
										else {
											result = -1;
											return result;
										}
									}

									if (leftInts[index] > rightInts[index]) {
										result = 1;
										return result;
									}
								}
								break l1;
							}
						}
					}

					// An INT left whose right is not INT also arrives here and then passes the
					// STRING test, so mixed kinds end in the RuntimeException below.
					if (left.kind == ArrayKind.LONG) {
						if (guard >= 1579278517)
							throw new IllegalStateException();
						else if (right.kind == ArrayKind.LONG) {
							if (guard >= 1579278517)
								throw new IllegalStateException();
							else {
								long[] leftLongs = IntLongObjArray.getLongDataStatic(left, 948608140);
								long[] rightLongs = IntLongObjArray.getLongDataStatic(right, 863395644);

								for (int index = 0; index < minSize; ++index) {
									if (guard >= 1579278517)
										throw new IllegalStateException();
									
									if (leftLongs[index] < rightLongs[index]) {
										if (guard >= 1579278517)
											throw new IllegalStateException();
										else {
											result = -1;
											return result;
										}
									}

									if (leftLongs[index] > rightLongs[index]) {
										if (guard >= 1579278517)
											throw new IllegalStateException();
										else {
											result = 1;
											return result;
										}
									}
								}
								break l1;
							}
						}
					}

					if (ArrayKind.STRING == left.kind) { 
						if (guard >= 1579278517)
							throw new IllegalStateException();
						else if (right.kind == ArrayKind.STRING) {
							if (guard >= 1579278517)
								throw new IllegalStateException();
							else {
								Object[] leftObjs = left.getObjData((short) 12698);
								Object[] rightObjs = right.getObjData((short) 1919);

								for (int index = 0; index < minSize; ++index) {
									if (guard >= 1579278517)
										throw new IllegalStateException();
									
									// Uses String.compareTo, so order follows UTF-16 code units; a
									// null element throws NullPointerException and a non-String
									// element throws ClassCastException, both wrapped.
									int cmp = ((String)leftObjs[index]).compareTo((String)rightObjs[index]);
									if (cmp < 0) {
										if (guard >= 1579278517)
											throw new IllegalStateException();
										else {
											result = -1;
											return result;
										}
									}

									if (cmp > 0) {
										if (guard >= 1579278517)
											throw new IllegalStateException();
										else {
											result = 1;
											return result;
										}
									}
								}
								break l1;
							}
						}
					}

					// Reached for mixed kinds or for any kind other than these three.
					throw new RuntimeException();
				}

				// Reached only when the shared prefix is equal; the shorter key sorts first.
				if (leftSize < rightSize) { 
					result = -1;
				} else if (leftSize == rightSize) { 
					if (guard < 1579278517) 
						result = 0;
					else
						throw new IllegalStateException();
				} else { 
					result = 1;
				}

				return result;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gy.ak(" + ')');
		}
	}
	
	/**
	 * Builds a new array on each call holding OP_0 through OP_138 in order, 139 entries, so index
	 * i holds OP_i and callers get their own copy to change.
	 */
	public static Opcode2[] allKinds(short guard) {
		try {
			return new Opcode2[]{Opcode2.OP_0, Opcode2.OP_1, Opcode2.OP_2, Opcode2.OP_3,Opcode2.OP_4, Opcode2.OP_5, Opcode2.OP_6, Opcode2.OP_7, 
					Opcode2.OP_8, Opcode2.OP_9, Opcode2.OP_10, Opcode2.OP_11, Opcode2.OP_12, Opcode2.OP_13, Opcode2.OP_14, Opcode2.OP_15, 
					Opcode2.OP_16, Opcode2.OP_17, Opcode2.OP_18, Opcode2.OP_19, Opcode2.OP_20, Opcode2.OP_21, Opcode2.OP_22, Opcode2.OP_23,
					Opcode2.OP_24, Opcode2.OP_25, Opcode2.OP_26, Opcode2.OP_27, Opcode2.OP_28, Opcode2.OP_29, Opcode2.OP_30, Opcode2.OP_31, 
					Opcode2.OP_32, Opcode2.OP_33, Opcode2.OP_34, Opcode2.OP_35, Opcode2.OP_36, Opcode2.OP_37, Opcode2.OP_38, Opcode2.OP_39, 
					Opcode2.OP_40, Opcode2.OP_41, Opcode2.OP_42, Opcode2.OP_43, Opcode2.OP_44, Opcode2.OP_45, Opcode2.OP_46, Opcode2.OP_47, 
					Opcode2.OP_48, Opcode2.OP_49, Opcode2.OP_50, Opcode2.OP_51, Opcode2.OP_52, Opcode2.OP_53, Opcode2.OP_54, Opcode2.OP_55,
					Opcode2.OP_56, Opcode2.OP_57, Opcode2.OP_58, Opcode2.OP_59, Opcode2.OP_60, Opcode2.OP_61, Opcode2.OP_62, Opcode2.OP_63, 
					Opcode2.OP_64, Opcode2.OP_65, Opcode2.OP_66, Opcode2.OP_67, Opcode2.OP_68, Opcode2.OP_69, Opcode2.OP_70, Opcode2.OP_71, 
					Opcode2.OP_72, Opcode2.OP_73, Opcode2.OP_74, Opcode2.OP_75, Opcode2.OP_76, Opcode2.OP_77, Opcode2.OP_78, Opcode2.OP_79,
					Opcode2.OP_80, Opcode2.OP_81, Opcode2.OP_82, Opcode2.OP_83, Opcode2.OP_84, Opcode2.OP_85, Opcode2.OP_86, Opcode2.OP_87,
					Opcode2.OP_88, Opcode2.OP_89, Opcode2.OP_90, Opcode2.OP_91, Opcode2.OP_92, Opcode2.OP_93, Opcode2.OP_94, Opcode2.OP_95,
					Opcode2.OP_96, Opcode2.OP_97, Opcode2.OP_98, Opcode2.OP_99, Opcode2.OP_100, Opcode2.OP_101, Opcode2.OP_102, Opcode2.OP_103, 
					Opcode2.OP_104, Opcode2.OP_105, Opcode2.OP_106, Opcode2.OP_107, Opcode2.OP_108, Opcode2.OP_109, Opcode2.OP_110, Opcode2.OP_111,
					Opcode2.OP_112, Opcode2.OP_113, Opcode2.OP_114, Opcode2.OP_115, Opcode2.OP_116, Opcode2.OP_117, Opcode2.OP_118, 
					Opcode2.OP_119, Opcode2.OP_120, Opcode2.OP_121, Opcode2.OP_122, Opcode2.OP_123, Opcode2.OP_124, Opcode2.OP_125,
					Opcode2.OP_126, Opcode2.OP_127,Opcode2.OP_128, Opcode2.OP_129, Opcode2.OP_130, Opcode2.OP_131, Opcode2.OP_132,
					Opcode2.OP_133, Opcode2.OP_134, Opcode2.OP_135, Opcode2.OP_136, Opcode2.OP_137, Opcode2.OP_138};
			
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gy.ak(" + ')');
		}
	}
}
