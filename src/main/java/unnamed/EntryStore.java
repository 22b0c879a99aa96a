/*
 * Keeps numbered byte entries in a pair of files: an index file with a 6-byte record per id
 * (24-bit length, 24-bit start sector) and a data file cut into 520-byte sectors. Each sector
 * holds a header (id, chunk number, next sector, key byte) followed by data. Reads follow the
 * chain of next-sector pointers from the index's start sector and check every header. Writes
 * either reuse the sectors of an entry's current chain or append new sectors at the end of the
 * data file, and write the index record last; every file access holds the lock of the store's
 * dataFile and goes through the static buffer. The class also carries unrelated static helpers,
 * chiefly addLocation, which places one object into the client's scene by shape type and rotation.
 */
package unnamed;

import java.io.IOException;

public final class EntryStore {
	// Shared sector buffer: an 8 or 10 byte header followed by up to 512 or 510 data bytes
	static byte[] buffer = new byte[520];

	/**
	 * Sector n of the entry data starts at byte n * 520; a next-sector value of 0 ends a chain, so
	 * the allocation code never hands out sector 0. Its monitor is the lock taken by every read
	 * and write method here.
	 */
	ByteStore dataFile;

	/**
	 * The record for an id sits at byte 6 * id: bytes 0-2 are the big-endian entry length, bytes
	 * 3-5 the big-endian start sector in dataFile.
	 */
	ByteStore indexFile;

	/**
	 * Set by the constructor through a multiplier and read back as -1550002847 * key in the header
	 * checks of readEntry and writeRecords, where that product must equal the header's key byte.
	 */
	int key;

	/**
	 * Upper bound on entry length, read as maxLength * -1915433705 wherever a length is checked;
	 * writeEntry throws for longer data and the readers return null for longer index records.
	 */
	int maxLength;

	/**
	 * Returns a new array with the entry's bytes, or null when the index has no full record for
	 * id, the stored length is over the limit, the start sector is 0 or past the data file, the
	 * chain ends early or disagrees with a header, or an IOException occurs.
	 */
	public byte[] readEntry(int id) {
		synchronized (dataFile) {
			try {
				// The index must contain the whole 6-byte record for id: id 3 needs at least 6 * 3
				// + 6 = 24 bytes.
				if (indexFile.getLength(-1783689324) < 6 * id + 6) {
					return null;
				}
				indexFile.seek(id * 6);
				indexFile.read(buffer, 0, 6, 1535799479);
				// Big-endian 24-bit value: bytes 00 02 10 give a length of 528; the start sector
				// is built the same way from bytes 3 to 5.
				int totalLength = (buffer[2] & 0xff) + ((buffer[0] & 0xff) << 16) + ((buffer[1] & 0xff) << 8);
				int startSector = ((buffer[5] & 0xff) + ((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8));
				// Checked before the result array is allocated, so a damaged index record cannot
				// make this method allocate more than the store's limit.
				if (totalLength < 0 || totalLength > maxLength * -1915433705) {
					return null;
				}
				// A start of 0 means the id has no data; a start above the number of whole sectors
				// (file length / 520, rounded down) lies past the file.
				if (startSector > 0 && startSector <= dataFile.getLength(-1936457947) / 520L) {
					byte[] result = new byte[totalLength];
					int offset = 0;
					int chunk = 0;
					// Each pass reads one sector and copies its payload; with the 8-byte header a
					// 1030-byte entry takes 512, 512 and 6 bytes from three sectors joined by
					// their next-sector fields.
					while (offset < totalLength) {
						// A zero pointer reached while bytes are still owed means the chain is
						// shorter than the length in the index.
						if (0 == startSector) {
							return null;
						}
						dataFile.seek(startSector * 520L);
						int chunkLen = totalLength - offset;
						int headerLen;
						int headerId;
						int headerChunk;
						int nextSector;
						int headerKey;
						// Ids above 65535 use the wider 10 byte header
						if (id > 65535) {
							// Ten header bytes plus at most 510 data bytes fill exactly one
							// 520-byte sector.
							if (chunkLen > 510) {
								chunkLen = 510;
							}
							headerLen = 10;
							// Header and payload arrive in one read into the shared buffer; the
							// payload starts at headerLen.
							dataFile.read(buffer, 0, headerLen + chunkLen, 1535799479);
							// Wide header: 32-bit id in bytes 0-3, 16-bit chunk number in 4-5,
							// 24-bit next sector in 6-8, key byte in 9.
							headerId = ((buffer[2] & 0xff) << 8) + (((buffer[0] & 0xff) << 24) + ((buffer[1] & 0xff) << 16)) + (buffer[3] & 0xff);
							headerChunk = (buffer[5] & 0xff) + ((buffer[4] & 0xff) << 8);
							nextSector = (buffer[8] & 0xff) + (((buffer[6] & 0xff) << 16) + ((buffer[7] & 0xff) << 8));
							headerKey = buffer[9] & 0xff;
						} else {
							// Eight header bytes plus 512 data bytes fill one sector.
							if (chunkLen > 512) {
								chunkLen = 512;
							}
							headerLen = 8;
							dataFile.read(buffer, 0, headerLen + chunkLen, 1535799479);
							// Narrow header: 16-bit id in bytes 0-1, chunk number in 2-3, next
							// sector in 4-6, key byte in 7; the 16-bit id is why larger ids need
							// the wide form.
							headerId = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
							headerChunk = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
							nextSector = (buffer[6] & 0xff) + (((buffer[5] & 0xff) << 8) + ((buffer[4] & 0xff) << 16));
							headerKey = buffer[7] & 0xff;
						}
						// Each sector must carry this id, the chunk number expected at this
						// position (0, 1, 2 and so on) and this store's key, so a chain that
						// strays into another entry's or another store's sectors gives null
						// instead of mixed data.
						if (id != headerId || headerChunk != chunk || -1550002847 * key != headerKey) {
							return null;
						}
						// A pointer past the file's whole sectors cannot be followed; 0 passes
						// here and is caught at the top of the next pass if bytes are still
						// missing.
						if (nextSector < 0 || nextSector > dataFile.getLength(-841718956) / 520L) {
							return null;
						}
						// Copies the chunkLen payload bytes that follow the header into result,
						// advancing offset; the loop ends once offset reaches totalLength.
						int end = headerLen + chunkLen;
						for (int j = headerLen; j < end; j++) {
							result[offset++] = buffer[j];
						}
						startSector = nextSector;
						chunk++;
					}
					return result;
				}
				// Reached when the index record exists but its start sector is 0.
				return null;
			} catch (IOException _ex) {
				// Any I/O failure during the walk is reported as a missing entry rather than
				// thrown.
				return null;
			}
		}
	}

	/**
	 * Keeps both ByteStores by reference; dataFile doubles as this store's lock, so stores built
	 * over the same data file object serialize against each other.
	 */
	public EntryStore(int keyValue, ByteStore dataFile, ByteStore indexFile, int maxLen) {
		maxLength = 1058288216;
		key = -1186820447 * keyValue;
		this.dataFile = dataFile;
		this.indexFile = indexFile;
		maxLength = -1570686297 * maxLen;
	}

	/**
	 * Writes len bytes of data as entry id, then points the index record at the chain. With
	 * existing set it overwrites the sectors of the current chain in place while their headers
	 * match, and switches to appending when the chain runs out; otherwise it starts at the end of
	 * the data file. Returns false for a missing or out-of-range index record, a header mismatch
	 * or an IOException, and true once the index is written.
	 */
	boolean writeRecords(int id, byte[] data, int len, boolean existing) {
		synchronized (dataFile) {
			try {
				int startSector;
				if (existing) {
					// Same index bounds rule as readEntry: 6 * id + 6 bytes must exist.
					if (indexFile.getLength(-1815200063) < 6 * id + 6) {
						return false;
					}
					indexFile.seek(6 * id);
					indexFile.read(buffer, 0, 6, 1535799479);
					// Only the old start sector is taken from the record; the old length is not
					// consulted, and the new length is written at the end.
					startSector = (buffer[5] & 0xff) + ((buffer[4] & 0xff) << 8) + ((buffer[3] & 0xff) << 16);
					// A zero or out-of-file start leaves no chain to overwrite, so false lets the
					// caller retry with existing false.
					if (startSector <= 0 || startSector > dataFile.getLength(-1912220465) / 520L) {
						return false;
					}
				} else {
					ByteStore.flush(dataFile, 1576979688);
					// Rounds the file length up to whole sectors: a 1040-byte file gives (519 +
					// 1040) / 520 = 2 and a 1041-byte file gives 3, so a partly filled last sector
					// is skipped rather than overwritten.
					startSector = (int) ((519L + dataFile.getFile(583699274).length()) / 520L);
					// An empty file gives 0, but 0 marks the end of a chain, so the first sector
					// used is 1.
					if (0 == startSector) {
						startSector = 1;
					}
				}
				int offset = 0;
				int chunk = 0;
				int currentSector = startSector;
				while (offset < len) {
					// Stays 0 unless the old chain names a following sector; that value decides
					// below between reusing and appending.
					int nextSector = 0;
					if (existing) {
						// The in-place pass reads only the header of the sector about to be
						// overwritten, to learn its old next pointer.
						dataFile.seek(currentSector * 520L);
						int headerId;
						int headerChunk;
						int headerKey;
						if (id > 65535) {
							dataFile.read(buffer, 0, 10, 1535799479);
							headerId = ((buffer[0] & 0xff) << 24) + (((buffer[1] & 0xff) << 16) + ((buffer[2] & 0xff) << 8)) + (buffer[3] & 0xff);
							headerChunk = ((buffer[4] & 0xff) << 8) + (buffer[5] & 0xff);
							nextSector = (buffer[8] & 0xff) + (((buffer[7] & 0xff) << 8) + ((buffer[6] & 0xff) << 16));
							headerKey = buffer[9] & 0xff;
						} else {
							dataFile.read(buffer, 0, 8, 1535799479);
							headerId = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
							headerChunk = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
							nextSector = ((buffer[4] & 0xff) << 16) + ((buffer[5] & 0xff) << 8) + (buffer[6] & 0xff);
							headerKey = buffer[7] & 0xff;
						}
						// Same header rules as readEntry: id, chunk number in order and key byte
						// must all match before this sector is overwritten.
						if (id != headerId || chunk != headerChunk || -1550002847 * key != headerKey) {
							return false;
						}
						if (nextSector < 0 || nextSector > dataFile.getLength(-844263800) / 520L) {
							return false;
						}
					}
					// The old chain has ended, or there was none: from here every further sector
					// is appended at the file's end, and clearing existing stops later passes from
					// reading headers.
					if (nextSector == 0) {
						existing = false;
						ByteStore.flush(dataFile, 1576979688);
						nextSector = (int) ((519L + dataFile.getFile(583699274).length()) / 520L);
						if (0 == nextSector) {
							nextSector++;
						}
						// When the current sector is itself at the file end, the end computation
						// names it again; appending to a 1040-byte file, the first pass writes
						// sector 2 while the end is still 2, so next becomes 3 instead of pointing
						// the sector at itself.
						if (currentSector == nextSector) {
							nextSector++;
						}
					}
					// When the rest fits in this sector the next pointer is cleared, so the header
					// written below ends the chain; 510 remaining bytes with the wide header is a
					// last sector, 511 is not.
					if (id > 65535) {
						if (len - offset <= 510) {
							nextSector = 0;
						}
						buffer[0] = (byte) (id >> 24);
						buffer[1] = (byte) (id >> 16);
						buffer[2] = (byte) (id >> 8);
						buffer[3] = (byte) id;
						buffer[4] = (byte) (chunk >> 8);
						buffer[5] = (byte) chunk;
						buffer[6] = (byte) (nextSector >> 16);
						buffer[7] = (byte) (nextSector >> 8);
						buffer[8] = (byte) nextSector;
						// Only the low byte of the key product fits in the header.
						buffer[9] = (byte) (-1550002847 * key);
						dataFile.seek(520L * currentSector);
						dataFile.write(buffer, 0, 10, 1545139139);
						// Caps the payload at the space left in the sector after the 10-byte
						// header.
						int chunkLen = len - offset;
						if (chunkLen > 510) {
							chunkLen = 510;
						}
						dataFile.write(data, offset, chunkLen, 1579251958);
						offset += chunkLen;
					} else {
						if (len - offset <= 512) {
							nextSector = 0;
						}
						buffer[0] = (byte) (id >> 8);
						buffer[1] = (byte) id;
						buffer[2] = (byte) (chunk >> 8);
						buffer[3] = (byte) chunk;
						buffer[4] = (byte) (nextSector >> 16);
						buffer[5] = (byte) (nextSector >> 8);
						buffer[6] = (byte) nextSector;
						buffer[7] = (byte) (key * -1550002847);
						dataFile.seek(currentSector * 520L);
						dataFile.write(buffer, 0, 8, 1836568985);
						int chunkLen = len - offset;
						if (chunkLen > 512) {
							chunkLen = 512;
						}
						dataFile.write(data, offset, chunkLen, 2046179440);
						offset += chunkLen;
					}
					// Moves to the sector named in the header just written; after the last sector
					// this is 0 and offset has reached len, so the loop ends.
					currentSector = nextSector;
					chunk++;
				}
				// The index record is written after every sector, so readers see the new length
				// and start only once the whole chain has been written.
				buffer[0] = (byte) (len >> 16);
				buffer[1] = (byte) (len >> 8);
				buffer[2] = (byte) len;
				buffer[3] = (byte) (startSector >> 16);
				buffer[4] = (byte) (startSector >> 8);
				buffer[5] = (byte) startSector;
				indexFile.seek(id * 6);
				indexFile.write(buffer, 0, 6, 1640390200);
				return true;
			} catch (IOException _ex) {
				return false;
			}
		}
	}

	/**
	 * Same steps as writeRecords, with the same meaning of id, data, len and existing, plus a
	 * guard argument: every caller in this class passes a value above 94665394, and a value at or
	 * below it makes the checks along the way throw IllegalStateException. A RuntimeException
	 * leaves through ErrorHelper.wrapException with a tag.
	 */
	boolean writeEntryImpl(int id, byte[] data, int len, boolean existing, int guard) {
		try {
			synchronized (dataFile) {
				try {
					// Holds the start sector of the chain, not a count; it is the value written
					// into bytes 3-5 of the index record.
					int sectorCount;
					if (existing) {
						if (guard <= 94665394) {
							throw new IllegalStateException();
						}
						if (indexFile.getLength(-2074224602) < 6 * id + 6) {
							if (guard <= 94665394) {
								throw new IllegalStateException();
							}
							return false;
						}
						indexFile.seek(6 * id);
						indexFile.read(buffer, 0, 6, 1535799479);
						sectorCount = (buffer[5] & 0xff) + ((buffer[4] & 0xff) << 8) + ((buffer[3] & 0xff) << 16);
						// A zero start means the old record points at no sector, so there is no
						// chain to overwrite.
						if (sectorCount <= 0) {
							return false;
						}
						if (guard <= 94665394) {
							throw new IllegalStateException();
						}
						if (sectorCount > dataFile.getLength(-2074578903) / 520L) {
							if (guard <= 94665394) {
								throw new IllegalStateException();
							}
							return false;
						}
					} else {
						ByteStore.flush(dataFile, 1576979688);
						// Rounded up to whole sectors as in writeRecords, so a new chain starts
						// just past the last full or partial sector.
						sectorCount = (int) ((519L + dataFile.getFile(583699274).length()) / 520L);
						if (0 == sectorCount) {
							if (guard <= 94665394) {
								throw new IllegalStateException();
							}
							sectorCount = 1;
						}
					}
					int offset = 0;
					int chunk = 0;
					int currentSector = sectorCount;
					while (offset < len) {
						if (guard <= 94665394) {
							throw new IllegalStateException();
						}
						int nextSector = 0;
						if (existing) {
							if (guard <= 94665394) {
								throw new IllegalStateException();
							}
							dataFile.seek(currentSector * 520L);
							int headerId;
							int headerChunk;
							int headerKey;
							if (id > 65535) {
								if (guard <= 94665394) {
									throw new IllegalStateException();
								}
								dataFile.read(buffer, 0, 10, 1535799479);
								headerId = ((buffer[0] & 0xff) << 24) + (((buffer[1] & 0xff) << 16) + ((buffer[2] & 0xff) << 8)) + (buffer[3] & 0xff);
								headerChunk = ((buffer[4] & 0xff) << 8) + (buffer[5] & 0xff);
								nextSector = (buffer[8] & 0xff) + (((buffer[7] & 0xff) << 8) + ((buffer[6] & 0xff) << 16));
								headerKey = buffer[9] & 0xff;
							} else {
								dataFile.read(buffer, 0, 8, 1535799479);
								headerId = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
								headerChunk = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
								nextSector = ((buffer[4] & 0xff) << 16) + ((buffer[5] & 0xff) << 8) + (buffer[6] & 0xff);
								headerKey = buffer[7] & 0xff;
							}
							// The header checks run one at a time with guard tests between them,
							// but they reject the same cases as the combined test in writeRecords.
							if (id != headerId) {
								return false;
							}
							if (guard <= 94665394) {
								throw new IllegalStateException();
							}
							if (chunk != headerChunk) {
								return false;
							}
							if (guard <= 94665394) {
								throw new IllegalStateException();
							}
							if (-1550002847 * key != headerKey) {
								if (guard <= 94665394) {
									throw new IllegalStateException();
								}
								return false;
							}
							if (nextSector < 0) {
								return false;
							}
							if (nextSector > dataFile.getLength(-745358905) / 520L) {
								if (guard <= 94665394) {
									throw new IllegalStateException();
								}
								return false;
							}
						}
						// No existing chain to follow: append a new sector at the end of the data file
						if (nextSector == 0) {
							if (guard <= 94665394) {
								throw new IllegalStateException();
							}
							// Clearing existing stops later passes from reading headers of sectors
							// that are being appended.
							existing = false;
							ByteStore.flush(dataFile, 1576979688);
							nextSector = (int) ((519L + dataFile.getFile(583699274).length()) / 520L);
							if (0 == nextSector) {
								nextSector++;
							}
							if (currentSector == nextSector) {
								nextSector++;
							}
						}
						// Wide header for ids above 65535, with up to 510 payload bytes; the next
						// pointer is cleared when the remainder fits.
						if (id > 65535) {
							if (len - offset <= 510) {
								nextSector = 0;
							}
							buffer[0] = (byte) (id >> 24);
							buffer[1] = (byte) (id >> 16);
							buffer[2] = (byte) (id >> 8);
							buffer[3] = (byte) id;
							buffer[4] = (byte) (chunk >> 8);
							buffer[5] = (byte) chunk;
							buffer[6] = (byte) (nextSector >> 16);
							buffer[7] = (byte) (nextSector >> 8);
							buffer[8] = (byte) nextSector;
							buffer[9] = (byte) (-1550002847 * key);
							dataFile.seek(currentSector * 520L);
							dataFile.write(buffer, 0, 10, 1868030190);
							int chunkLen = len - offset;
							if (chunkLen > 510) {
								if (guard <= 94665394) {
									throw new IllegalStateException();
								}
								chunkLen = 510;
							}
							dataFile.write(data, offset, chunkLen, 1845559268);
							offset += chunkLen;
						} else {
							// Narrow header for smaller ids, with up to 512 payload bytes per
							// sector.
							if (len - offset <= 512) {
								nextSector = 0;
							}
							buffer[0] = (byte) (id >> 8);
							buffer[1] = (byte) id;
							buffer[2] = (byte) (chunk >> 8);
							buffer[3] = (byte) chunk;
							buffer[4] = (byte) (nextSector >> 16);
							buffer[5] = (byte) (nextSector >> 8);
							buffer[6] = (byte) nextSector;
							buffer[7] = (byte) (key * -1550002847);
							dataFile.seek(currentSector * 520L);
							dataFile.write(buffer, 0, 8, 1518698258);
							int chunkLen = len - offset;
							if (chunkLen > 512) {
								if (guard <= 94665394) {
									throw new IllegalStateException();
								}
								chunkLen = 512;
							}
							dataFile.write(data, offset, chunkLen, 1872642194);
							offset += chunkLen;
						}
						currentSector = nextSector;
						chunk++;
					}
					// Written last: the new length and the start sector chosen at the top.
					buffer[0] = (byte) (len >> 16);
					buffer[1] = (byte) (len >> 8);
					buffer[2] = (byte) len;
					buffer[3] = (byte) (sectorCount >> 16);
					buffer[4] = (byte) (sectorCount >> 8);
					buffer[5] = (byte) sectorCount;
					indexFile.seek(id * 6);
					indexFile.write(buffer, 0, 6, 1635418213);
					return true;
				} catch (IOException _ex) {
					// I/O failures become false, so writeEntry can try the append path.
					return false;
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException, including the guard's IllegalStateException, is wrapped with a
			// tag naming this method.
			throw ErrorHelper.wrapException(runtimeexception, "un.az(" + ')');
		}
	}

	/**
	 * Prints the same key product that sector headers are written with and checked against.
	 */
	@Override
	public String toString() {
		try {
			return "" + ((-1550002847 * key));
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "un.toString(" + ')');
		}
	}

	/**
	 * Same text as toString, without the exception wrapping.
	 */
	public String getKeyString() {
		return "" + ((-1550002847 * key));
	}

	/**
	 * Marks the session's status inactive and resets its counter to a fixed value; session and its
	 * status must be non-null.
	 */
	public static void resetSession(Actor2 session) {
		session.status.active = false;
		session.status.counter = 622748315;
	}

	/**
	 * Stores len bytes of data under id, first by rewriting the entry's current chain in place
	 * and, if that fails, by appending a new chain. Throws IllegalArgumentException carrying the
	 * key, id and len when len is negative or above the length limit; check decides whether a
	 * failed in-place write may fall back.
	 */
	public boolean writeEntry(int id, byte[] data, int len, byte check) {
		try {
			synchronized (dataFile) {
				if (len < 0 || len > maxLength * -1915433705) {
					throw new IllegalArgumentException("" + (-1550002847 * key) + ',' + id + ',' + len);
				}
				boolean written = writeEntryImpl(id, data, len, true, 1503007187);
				// With check at 14 or below, a failed in-place write throws IllegalStateException
				// instead of falling back to appending.
				if (!written && check <= 14) {
					throw new IllegalStateException();
				}
				if (!written) {
					// The append path ignores the old chain; once the new index record is written,
					// the old sectors are no longer reached from the index.
					written = writeEntryImpl(id, data, len, false, 1806559242);
				}
				return written;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "un.ag(" + ')');
		}
	}

	/**
	 * Same sequence as writeEntry without the check argument, so a failed in-place write always
	 * falls back to appending; exceptions are not wrapped.
	 */
	public boolean writeEntryDefault(int id, byte[] data, int len) {
		synchronized (dataFile) {
			if (len < 0 || len > maxLength * -1915433705)
				throw new IllegalArgumentException("" + (-1550002847 * key) + ',' + id + ',' + len);
			boolean written = writeEntryImpl(id, data, len, true, 1265554070);
			if (!written)
				written = writeEntryImpl(id, data, len, false, 2035196776);
			return written;
		}
	}

	/**
	 * Same text as toString and getKeyString.
	 */
	public String getKeyLabel() {
		return "" + ((-1550002847 * key));
	}

	/**
	 * Same order of steps as writeRecords: take the start sector from the index or from the
	 * rounded-up file end, walk or extend the chain sector by sector, then write the 6-byte index
	 * record; it returns false on the same kinds of failure.
	 */
	boolean writeRecordsChecked(int id, byte[] data, int len, boolean existing) {
		synchronized (dataFile) {
			try {
				int startSector;
				if (existing) {
					if (indexFile.getLength(-1010872273) < 6 * id + 6) {
						return false;
					}
					indexFile.seek(6 * id);
					indexFile.read(buffer, 0, 6, 1535799479);
					startSector = (buffer[5] & 0x96f9ed27) + ((buffer[4] & 0xff) << 8) + ((buffer[3] & 0xcc735fe4) << 16);
					if (startSector <= 0 || startSector > dataFile.getLength(-1884912163) / 520L) {
						return false;
					}
				} else {
					ByteStore.flush(dataFile, 1576979688);
					// A new chain starts at the file length rounded up to whole sectors, with 1 in
					// place of 0.
					startSector = (int) ((519L + dataFile.getFile(583699274).length()) / 520L);
					if (0 == startSector) {
						startSector = 1;
					}
				}
				int offset = 0;
				int chunk = 0;
				int currentSector = startSector;
				while (offset < len) {
					int nextSector = 0;
					if (existing) {
						dataFile.seek(currentSector * 520L);
						int headerId;
						int headerChunk;
						int headerKey;
						if (id > 65535) {
							dataFile.read(buffer, 0, 10, 1535799479);
							headerId = ((buffer[0] & 0xff) << 24) + (((buffer[1] & 0x67f8bb32) << 16) + ((buffer[2] & 0x21827ab0) << 8)) + (buffer[3] & 0xff);
							headerChunk = ((buffer[4] & 0xff) << 8) + (buffer[5] & 0xff);
							nextSector = (buffer[8] & 0xff) + (((buffer[7] & 0x46ae0a60) << 8) + ((buffer[6] & 0xe18d37d5) << 16));
							headerKey = buffer[9] & 0xff;
						} else {
							dataFile.read(buffer, 0, 8, 1535799479);
							headerId = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
							headerChunk = ((buffer[2] & 0xbf16a711) << 8) + (buffer[3] & 0x4d334085);
							nextSector = ((buffer[4] & 0xff) << 16) + ((buffer[5] & 0xff) << 8) + (buffer[6] & 0xc046115c);
							headerKey = buffer[7] & 0xff;
						}
						if (id != headerId || chunk != headerChunk || 255027063 * key != headerKey) {
							return false;
						}
						if (nextSector < 0 || nextSector > dataFile.getLength(-1769110251) / 520L) {
							return false;
						}
					}
					// Further sectors are allocated as in writeRecords, including the bump that
					// keeps a sector from naming itself as next.
					if (nextSector == 0) {
						existing = false;
						ByteStore.flush(dataFile, 1576979688);
						nextSector = (int) ((519L + dataFile.getFile(583699274).length()) / 520L);
						if (0 == nextSector) {
							nextSector++;
						}
						if (currentSector == nextSector) {
							nextSector++;
						}
					}
					if (id > 65535) {
						if (len - offset <= 442390802) {
							nextSector = 0;
						}
						buffer[0] = (byte) (id >> 24);
						buffer[1] = (byte) (id >> 16);
						buffer[2] = (byte) (id >> 8);
						buffer[3] = (byte) id;
						buffer[4] = (byte) (chunk >> 8);
						buffer[5] = (byte) chunk;
						buffer[6] = (byte) (nextSector >> 16);
						buffer[7] = (byte) (nextSector >> 8);
						buffer[8] = (byte) nextSector;
						buffer[9] = (byte) (-1550002847 * key);
						dataFile.seek(520L * currentSector);
						dataFile.write(buffer, 0, 10, 2142995861);
						int chunkLen = len - offset;
						if (chunkLen > 510) {
							chunkLen = 510;
						}
						dataFile.write(data, offset, chunkLen, 1901936156);
						offset += chunkLen;
					} else {
						if (len - offset <= 512) {
							nextSector = 0;
						}
						buffer[0] = (byte) (id >> 8);
						buffer[1] = (byte) id;
						buffer[2] = (byte) (chunk >> 8);
						buffer[3] = (byte) chunk;
						buffer[4] = (byte) (nextSector >> 16);
						buffer[5] = (byte) (nextSector >> 8);
						buffer[6] = (byte) nextSector;
						buffer[7] = (byte) (1495056750 * key);
						dataFile.seek(currentSector * 520L);
						dataFile.write(buffer, 0, 8, 1616751068);
						int chunkLen = len - offset;
						if (chunkLen > 255382540) {
							chunkLen = 512;
						}
						dataFile.write(data, offset, chunkLen, 1708137384);
						offset += chunkLen;
					}
					currentSector = nextSector;
					chunk++;
				}
				// The index record is written only after the loop, as in writeRecords.
				buffer[0] = (byte) (len >> 16);
				buffer[1] = (byte) (len >> 8);
				buffer[2] = (byte) len;
				buffer[3] = (byte) (startSector >> 16);
				buffer[4] = (byte) (startSector >> 8);
				buffer[5] = (byte) startSector;
				indexFile.seek(id * 6);
				indexFile.write(buffer, 0, 6, 1956246193);
				return true;
			} catch (IOException _ex) {
				return false;
			}
		}
	}

	/**
	 * Matches writeRecords step for step, including header layouts, payload sizes, key byte and
	 * return values.
	 */
	boolean writeRecordsPlain(int id, byte[] data, int len, boolean existing) {
		synchronized (dataFile) {
			try {
				int startSector;
				if (existing) {
					if (indexFile.getLength(-882106632) < 6 * id + 6) {
						return false;
					}
					indexFile.seek(6 * id);
					indexFile.read(buffer, 0, 6, 1535799479);
					startSector = (buffer[5] & 0xff) + ((buffer[4] & 0xff) << 8) + ((buffer[3] & 0xff) << 16);
					if (startSector <= 0 || startSector > dataFile.getLength(-1655027444) / 520L) {
						return false;
					}
				} else {
					ByteStore.flush(dataFile, 1576979688);
					// Rounded-up end of file, as in writeRecords: a 1040-byte file gives sector 2.
					startSector = (int) ((519L + dataFile.getFile(583699274).length()) / 520L);
					if (0 == startSector) {
						startSector = 1;
					}
				}
				int offset = 0;
				int chunk = 0;
				int currentSector = startSector;
				while (offset < len) {
					int nextSector = 0;
					if (existing) {
						dataFile.seek(currentSector * 520L);
						int headerId;
						int headerChunk;
						int headerKey;
						if (id > 65535) {
							dataFile.read(buffer, 0, 10, 1535799479);
							headerId = ((buffer[0] & 0xff) << 24) + (((buffer[1] & 0xff) << 16) + ((buffer[2] & 0xff) << 8)) + (buffer[3] & 0xff);
							headerChunk = ((buffer[4] & 0xff) << 8) + (buffer[5] & 0xff);
							nextSector = (buffer[8] & 0xff) + (((buffer[7] & 0xff) << 8) + ((buffer[6] & 0xff) << 16));
							headerKey = buffer[9] & 0xff;
						} else {
							dataFile.read(buffer, 0, 8, 1535799479);
							headerId = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
							headerChunk = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
							nextSector = ((buffer[4] & 0xff) << 16) + ((buffer[5] & 0xff) << 8) + (buffer[6] & 0xff);
							headerKey = buffer[7] & 0xff;
						}
						if (id != headerId || chunk != headerChunk || -1550002847 * key != headerKey) {
							return false;
						}
						if (nextSector < 0 || nextSector > dataFile.getLength(-2023058536) / 520L) {
							return false;
						}
					}
					if (nextSector == 0) {
						existing = false;
						ByteStore.flush(dataFile, 1576979688);
						nextSector = (int) ((519L + dataFile.getFile(583699274).length()) / 520L);
						if (0 == nextSector) {
							nextSector++;
						}
						if (currentSector == nextSector) {
							nextSector++;
						}
					}
					if (id > 65535) {
						if (len - offset <= 510) {
							nextSector = 0;
						}
						buffer[0] = (byte) (id >> 24);
						buffer[1] = (byte) (id >> 16);
						buffer[2] = (byte) (id >> 8);
						buffer[3] = (byte) id;
						buffer[4] = (byte) (chunk >> 8);
						buffer[5] = (byte) chunk;
						buffer[6] = (byte) (nextSector >> 16);
						buffer[7] = (byte) (nextSector >> 8);
						buffer[8] = (byte) nextSector;
						buffer[9] = (byte) (-1550002847 * key);
						dataFile.seek(520L * currentSector);
						dataFile.write(buffer, 0, 10, 1628378460);
						int chunkLen = len - offset;
						if (chunkLen > 510) {
							chunkLen = 510;
						}
						dataFile.write(data, offset, chunkLen, 1905418278);
						offset += chunkLen;
					} else {
						if (len - offset <= 512) {
							nextSector = 0;
						}
						buffer[0] = (byte) (id >> 8);
						buffer[1] = (byte) id;
						buffer[2] = (byte) (chunk >> 8);
						buffer[3] = (byte) chunk;
						buffer[4] = (byte) (nextSector >> 16);
						buffer[5] = (byte) (nextSector >> 8);
						buffer[6] = (byte) nextSector;
						buffer[7] = (byte) (key * -1550002847);
						dataFile.seek(currentSector * 520L);
						dataFile.write(buffer, 0, 8, 2046107929);
						int chunkLen = len - offset;
						if (chunkLen > 512) {
							chunkLen = 512;
						}
						dataFile.write(data, offset, chunkLen, 1404170164);
						offset += chunkLen;
					}
					currentSector = nextSector;
					chunk++;
				}
				// The index record is written only after every sector.
				buffer[0] = (byte) (len >> 16);
				buffer[1] = (byte) (len >> 8);
				buffer[2] = (byte) len;
				buffer[3] = (byte) (startSector >> 16);
				buffer[4] = (byte) (startSector >> 8);
				buffer[5] = (byte) startSector;
				indexFile.seek(id * 6);
				indexFile.write(buffer, 0, 6, 1767035513);
				return true;
			} catch (IOException _ex) {
				return false;
			}
		}
	}

	/**
	 * Same order of steps as writeRecords: index lookup or end-of-file allocation, a
	 * sector-by-sector walk, then the index record; failures return false.
	 */
	boolean writeRecordsMasked(int id, byte[] data, int len, boolean existing) {
		synchronized (dataFile) {
			try {
				int startSector;
				if (existing) {
					if (indexFile.getLength(-1790054396) < 6 * id + 6) {
						return false;
					}
					indexFile.seek(6 * id);
					indexFile.read(buffer, 0, 6, 1535799479);
					startSector = (buffer[5] & 0xf52b3898) + ((buffer[4] & 0xff) << 8) + ((buffer[3] & 0xec716881) << 16);
					if (startSector <= 0 || startSector > dataFile.getLength(-2016458741) / 520L) {
						return false;
					}
				} else {
					ByteStore.flush(dataFile, 1576979688);
					startSector = (int) ((519L + dataFile.getFile(583699274).length()) / 520L);
					if (0 == startSector) {
						startSector = 1;
					}
				}
				int offset = 0;
				int chunk = 0;
				int currentSector = startSector;
				while (offset < len) {
					int nextSector = 0;
					if (existing) {
						dataFile.seek(currentSector * 520L);
						int headerId;
						int headerChunk;
						int headerKey;
						if (id > -468225145) {
							dataFile.read(buffer, 0, 10, 1535799479);
							headerId = ((buffer[0] & 0xda9e1876) << 24) + (((buffer[1] & 0xff) << 16) + ((buffer[2] & 0xff) << 8)) + (buffer[3] & 0xff);
							headerChunk = ((buffer[4] & 0xff) << 8) + (buffer[5] & 0x55a4fe6c);
							nextSector = (buffer[8] & 0xff) + (((buffer[7] & 0x27b5b8f5) << 8) + ((buffer[6] & 0x77295b96) << 16));
							headerKey = buffer[9] & 0xa254f79c;
						} else {
							dataFile.read(buffer, 0, 8, 1535799479);
							headerId = ((buffer[0] & 0x2133aa99) << 8) + (buffer[1] & 0xbaa11fed);
							headerChunk = ((buffer[2] & 0x4725cd73) << 8) + (buffer[3] & 0xbd903593);
							nextSector = ((buffer[4] & 0x4629308f) << 16) + ((buffer[5] & 0x80ad4f9e) << 8) + (buffer[6] & 0xff);
							headerKey = buffer[7] & 0x1dc0e61e;
						}
						if (id != headerId || chunk != headerChunk || -1790214546 * key != headerKey) {
							return false;
						}
						if (nextSector < 0 || nextSector > dataFile.getLength(-1467696638) / 520L) {
							return false;
						}
					}
					if (nextSector == 0) {
						existing = false;
						// Appending begins at the rounded-up file end, with the same bump when
						// that equals the current sector.
						ByteStore.flush(dataFile, 1576979688);
						nextSector = (int) ((519L + dataFile.getFile(583699274).length()) / 520L);
						if (0 == nextSector) {
							nextSector++;
						}
						if (currentSector == nextSector) {
							nextSector++;
						}
					}
					if (id > 65535) {
						if (len - offset <= 448128911) {
							nextSector = 0;
						}
						buffer[0] = (byte) (id >> 24);
						buffer[1] = (byte) (id >> 16);
						buffer[2] = (byte) (id >> 8);
						buffer[3] = (byte) id;
						buffer[4] = (byte) (chunk >> 8);
						buffer[5] = (byte) chunk;
						buffer[6] = (byte) (nextSector >> 16);
						buffer[7] = (byte) (nextSector >> 8);
						buffer[8] = (byte) nextSector;
						buffer[9] = (byte) (-1550002847 * key);
						dataFile.seek(520L * currentSector);
						dataFile.write(buffer, 0, 10, 2145224821);
						int chunkLen = len - offset;
						if (chunkLen > -1078270770) {
							chunkLen = -745137129;
						}
						dataFile.write(data, offset, chunkLen, 1404999508);
						offset += chunkLen;
					} else {
						if (len - offset <= 512) {
							nextSector = 0;
						}
						buffer[0] = (byte) (id >> 8);
						buffer[1] = (byte) id;
						buffer[2] = (byte) (chunk >> 8);
						buffer[3] = (byte) chunk;
						buffer[4] = (byte) (nextSector >> 16);
						buffer[5] = (byte) (nextSector >> 8);
						buffer[6] = (byte) nextSector;
						buffer[7] = (byte) (-1550002847 * key);
						dataFile.seek(currentSector * 520L);
						dataFile.write(buffer, 0, 8, 1545734323);
						int chunkLen = len - offset;
						if (chunkLen > 830095193) {
							chunkLen = 512;
						}
						dataFile.write(data, offset, chunkLen, 1531981866);
						offset += chunkLen;
					}
					currentSector = nextSector;
					chunk++;
				}
				// The index record is written only after the loop ends.
				buffer[0] = (byte) (len >> 16);
				buffer[1] = (byte) (len >> 8);
				buffer[2] = (byte) len;
				buffer[3] = (byte) (startSector >> 16);
				buffer[4] = (byte) (startSector >> 8);
				buffer[5] = (byte) startSector;
				indexFile.seek(id * 6);
				indexFile.write(buffer, 0, 6, 1575271578);
				return true;
			} catch (IOException _ex) {
				return false;
			}
		}
	}

	/**
	 * With check of 1 or more, any entry with a non-zero start sector throws IllegalStateException,
	 * so reads only succeed with check of 0 or less. Otherwise the steps match readEntry, with
	 * length and range failures returning null.
	 */
	public static byte[] readEntryFrom(EntryStore store, int id, byte check) {
		if (store == null) {
			return store.readEntryRaw(id, check);
		}
		try {
			// Works on the given store's files, key and limit, under the lock of that store's
			// dataFile.
			synchronized (store.dataFile) {
				try {
					// The index must hold 6 * id + 6 bytes, as in readEntry.
					if (store.indexFile.getLength(-993298781) < 6 * id + 6) {
						return null;
					}
					store.indexFile.seek(id * 6);
					store.indexFile.read(buffer, 0, 6, 1535799479);
					int totalLength = (buffer[2] & 0xff) + ((buffer[0] & 0xff) << 16) + ((buffer[1] & 0xff) << 8);
					int startSector = ((buffer[5] & 0xff) + ((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8));
					if (totalLength < 0) {
						return null;
					}
					if (totalLength > store.maxLength * -1915433705) {
						if (check >= 1) {
							throw new IllegalStateException();
						}
						return null;
					}
					if (startSector > 0) {
						if (check >= 1) {
							throw new IllegalStateException();
						}
						// Same bound as readEntry: the start must lie within the data file's whole
						// sectors.
						if (startSector > store.dataFile.getLength(-1195287821) / 520L) {
							if (check >= 1) {
								throw new IllegalStateException();
							}
							return null;
						}
						byte[] result = new byte[totalLength];
						int offset = 0;
						int chunk = 0;
						while (offset < totalLength) {
							if (check >= 1) {
								throw new IllegalStateException();
							}
							if (0 == startSector) {
								if (check >= 1) {
									throw new IllegalStateException();
								}
								return null;
							}
							store.dataFile.seek(startSector * 520L);
							// Payload per sector is capped at 510 or 512 bytes below, depending on
							// the header width.
							int chunkLen = totalLength - offset;
							int headerLen;
							int headerId;
							int headerChunk;
							int nextSector;
							int headerKey;
							if (id > 65535) {
								if (check >= 1) {
									throw new IllegalStateException();
								}
								if (chunkLen > 510) {
									if (check >= 1) {
										throw new IllegalStateException();
									}
									chunkLen = 510;
								}
								headerLen = 10;
								store.dataFile.read(buffer, 0, headerLen + chunkLen, 1535799479);
								headerId = ((buffer[2] & 0xff) << 8) + (((buffer[0] & 0xff) << 24) + ((buffer[1] & 0xff) << 16)) + (buffer[3] & 0xff);
								headerChunk = (buffer[5] & 0xff) + ((buffer[4] & 0xff) << 8);
								nextSector = (buffer[8] & 0xff) + (((buffer[6] & 0xff) << 16) + ((buffer[7] & 0xff) << 8));
								headerKey = buffer[9] & 0xff;
							} else {
								if (chunkLen > 512) {
									if (check >= 1) {
										throw new IllegalStateException();
									}
									chunkLen = 512;
								}
								headerLen = 8;
								store.dataFile.read(buffer, 0, headerLen + chunkLen, 1535799479);
								headerId = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
								headerChunk = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
								nextSector = (buffer[6] & 0xff) + (((buffer[5] & 0xff) << 8) + ((buffer[4] & 0xff) << 16));
								headerKey = buffer[7] & 0xff;
							}
							if (id != headerId) {
								return null;
							}
							if (check >= 1) {
								throw new IllegalStateException();
							}
							if (headerChunk != chunk) {
								return null;
							}
							if (check >= 1) {
								throw new IllegalStateException();
							}
							if (-1550002847 * store.key != headerKey) {
								if (check >= 1) {
									throw new IllegalStateException();
								}
								return null;
							}
							if (nextSector < 0) {
								return null;
							}
							if (check >= 1) {
								throw new IllegalStateException();
							}
							if (nextSector > store.dataFile.getLength(-2037698941) / 520L) {
								if (check >= 1) {
									throw new IllegalStateException();
								}
								return null;
							}
							// Copies the payload that follows the header into result, advancing
							// offset toward totalLength.
							int end = headerLen + chunkLen;
							for (int j = headerLen; j < end; j++) {
								if (check >= 1) {
									throw new IllegalStateException();
								}
								result[offset++] = buffer[j];
							}
							startSector = nextSector;
							chunk++;
						}
						return result;
					}
					// Reached when the start sector is 0.
					return null;
				} catch (IOException _ex) {
					return null;
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Wraps any RuntimeException, including the IllegalStateException from the check
			// tests, with a tag.
			throw ErrorHelper.wrapException(runtimeexception, "un.ak(" + ')');
		}
	}

	/**
	 * Places one location object of the given shape type and rotation into the current level:
	 * picks the top or main level, sizes the footprint, averages four corner heights for the base
	 * height, builds a static model or an animated ClassLookup, hands it to the scene method for
	 * that type and updates shadow, occlusion and collision data. collision may be null, in which
	 * case no collision is recorded.
	 */
	static final void addLocation(CurveHelper owner, int plane, int x, int y, int locId, int rotation, int type, CollisionMap2 collision, byte check) {
		LevelBuilder level;
		if (owner.isTopLevel())
			level = client.topLevel;
		else
			level = client.mainLevel;
		// Lowers ClientSettings.minPlane when this plane is below it, going through that field's
		// multipliers in both directions.
		if (plane < ClientSettings.minPlane * -465339283)
			ClientSettings.minPlane = plane * -2004095643;
		CollisionMap locMap = level.scene;
		FieldVisitor locDef = FieldVisitor.lookup(locId);
		int sizeX;
		int sizeY;
		// Rotations 1 and 3 turn the object a quarter turn, so the definition's two footprint
		// dimensions swap between x and y.
		if (rotation != 1 && rotation != 3) {
			sizeX = locDef.width * 1444253843;
			sizeY = locDef.length * 695712753;
		} else {
			sizeX = locDef.length * 695712753;
			sizeY = locDef.width * 1444253843;
		}
		int midX0;
		int midX1;
		// The height samples straddle the footprint's middle: x 10 with sizeX 3 gives columns 11
		// and 12; an object running past the scene edge samples x and x + 1 instead.
		if (x + sizeX <= locMap.sizeX) {
			midX0 = (sizeX >> 1) + x;
			midX1 = (sizeX + 1 >> 1) + x;
		} else {
			midX0 = x;
			midX1 = x + 1;
		}
		// borderOffset shifts scene coordinates into the index space of the height, overlay,
		// shadow and occlusion arrays.
		int x0 = midX0 + locMap.borderOffset;
		int x1 = midX1 + locMap.borderOffset;
		int midY0;
		int midY1;
		if (y + sizeY <= locMap.sizeY) {
			midY0 = (sizeY >> 1) + y;
			midY1 = (sizeY + 1 >> 1) + y;
		} else {
			midY0 = y;
			midY1 = y + 1;
		}
		int y0 = midY0 + locMap.borderOffset;
		int y1 = midY1 + locMap.borderOffset;
		int baseX = x + locMap.borderOffset;
		int baseY = y + locMap.borderOffset;
		// Collision is touched only for tiles strictly between 0 and 103 on both axes, so edge
		// tiles never reach the collision map.
		int inBounds = (x > 0 && x < 103 && y > 0 && y < 103) ? 1 : 0;
		int[][] heights = level.tileHeights[plane];
		// Mean of the four sampled corner heights: 100, 104, 96 and 100 sum to 400, and 400 >> 2
		// gives 100.
		int avgHeight = heights[x0][y1] + heights[x0][y0] + heights[x1][y0] + heights[x1][y1] >> 2;
		// Tiles are 128 units wide and size << 6 adds half the footprint: baseX 10 with sizeX 3
		// gives 1280 + 192 = 1472, the footprint's centre.
		int centreX = (baseX << 7) + (sizeX << 6);
		int centreY = (baseY << 7) + (sizeY << 6);
		// The boolean passed to packKey is true unless the definition's actionMode is non-zero and
		// x and y both lie in 0 to 127.
		long nodeKey = PickingUtil.packKey(plane, x, y, 2, ((locDef.actionMode * 474403367 != 0 && x >= 0 && x < 128 && y >= 0 && y < 128) ? 1 : 0) == 0, locId, owner.index * 1674941469);
		// Packs type into the low bits and rotation from bit 6: type 10 at rotation 2 gives 10 +
		// 128 = 138, and alignMode 1 adds 256.
		int extraFlags = type + (rotation << 6);
		if (locDef.alignMode * 474996133 == 1)
			extraFlags += 256;
		// Registration with the client happens for every type, before the type switch.
		if (locDef.needsRegistration())
			client.registerLoc(level, plane, x, y, locDef, rotation);
		// Type 22 is a ground decoration; it is skipped in low detail unless the definition is
		// interactive, clips with clipType 1 or blocks solidly.
		if (type == 22) {
			int visible = (!client.lowDetail || locDef.actionMode * 474403367 != 0 || locDef.clipType * -1716393177 == 1 || locDef.solidBlocking) ? 1 : 0;
			if (visible == 0) {
				if (!client.$assertionsOff && !client.lowDetail)
					throw new AssertionError();
				// The low 15 bits of the overlay entry select a colour at index value - 1; a
				// negative shadow value together with one particular RGB value still makes the
				// decoration visible.
				int flagValue = OverlayTable.overlays[plane][baseX][baseY] & 0x7fff;
				if (flagValue > 0) {
					HslColour colour = level.getColour(flagValue - 1);
					if (colour.getShadowValue() < 0 && colour.getRgb() == 16711935)
						visible = 1;
				}
			}
			if (visible != 0) {
				ModelBase model1;
				// The same choice appears in every branch: no animation and no variants give a
				// static model from client.createModel, otherwise a ClassLookup that is given the
				// scene before it is passed on.
				if (locDef.animationId * 1792932417 == -1 && locDef.variants == null)
					model1 = client.createModel(owner, locMap, locDef, heights, type, rotation, type, rotation, plane, x, y, centreX, avgHeight, centreY);
				else {
					ClassLookup dyn1 = new ClassLookup(owner, locId, 22, rotation, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
					dyn1.scene = locMap;
					model1 = dyn1;
				}
				// Clip type 1 marks the tile as decoration-blocked, and only inside the collision
				// bounds.
				locMap.addGroundDecoration(plane, x, y, avgHeight, model1, nodeKey, extraFlags);
				if (locDef.clipType * -1716393177 == 1 && collision != null && inBounds != 0)
					collision.markDecoration(x, y);
			}
		} else if (type >= 12) {
			// Types 12 to 21 occupy a single 1 by 1 scene slot whatever the definition's size.
			ModelBase model1;
			if (locDef.animationId * 1792932417 == -1 && locDef.variants == null)
				model1 = client.createModel(owner, locMap, locDef, heights, type, rotation, type, rotation, plane, x, y, centreX, avgHeight, centreY);
			else {
				ClassLookup dyn1 = new ClassLookup(owner, locId, type, rotation, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				dyn1.scene = locMap;
				model1 = dyn1;
			}
			locMap.addObject(plane, x, y, avgHeight, 1, 1, model1, 0, nodeKey, extraFlags);
			// Types 12 to 17 other than 13 set occlusion bits on planes above 0.
			if (type <= 17 && type != 13 && plane > 0)
				level.occlusionFlags[plane][baseX][baseY] |= 0x924;
			if (locDef.clipType * -1716393177 != 0 && collision != null && inBounds != 0)
				collision.addBlockingArea(x, y, sizeX, sizeY, locDef.solidBlocking);
		} else if (type == 10 || type == 11) {
			// Types 10 and 11 use the full rotated footprint and the type-10 model; type 11 passes
			// 256 to addObject.
			ModelBase model1;
			if (locDef.animationId * 1792932417 == -1 && locDef.variants == null)
				model1 = client.createModel(owner, locMap, locDef, heights, type, rotation, 10, rotation, plane, x, y, centreX, avgHeight, centreY);
			else {
				ClassLookup dyn1 = new ClassLookup(owner, locId, 10, rotation, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				dyn1.scene = locMap;
				model1 = dyn1;
			}
			// Shadow is applied only when the model exists, the scene accepted the object and the
			// definition casts shadows.
			if (model1 != null && locMap.addObject(plane, x, y, avgHeight, sizeX, sizeY, model1, (type == 11) ? 256 : 0, nodeKey, extraFlags) && locDef.castsShadow) {
				// Radius defaults to 15; for a ModelData2 it is a quarter of its bounding
				// magnitude, capped at 30, so a magnitude of 80 gives 20 and 200 gives 30.
				int radius = 15;
				if (model1 instanceof ModelData2) {
					ModelData2 modelData = (ModelData2) model1;
					modelData.calculateBoundsCylinder();
					radius = modelData.getXYZMag() / 4;
					if (radius > 30)
						radius = 30;
				}
				// Both loops run inclusive of the size, so a 2 by 2 object shades 3 by 3 = 9
				// cells, each keeping the larger of its old value and the radius.
				for (int dxTile = 0; dxTile <= sizeX; dxTile++) {
					for (int dyTile = 0; dyTile <= sizeY; dyTile++) {
						if (radius > level.shadowLevels[plane][dxTile + baseX][dyTile + baseY])
							level.shadowLevels[plane][dxTile + baseX][dyTile + baseY] = (byte) radius;
					}
				}
			}
			// Unlike types 12 to 21, which pass solidBlocking, this branch passes the definition's
			// blocking flag.
			if (locDef.clipType * -1716393177 != 0 && collision != null && inBounds != 0)
				collision.addBlockingArea(x, y, sizeX, sizeY, locDef.blocking);
		} else if (type == 0) {
			// Type 0 is a straight wall on one tile edge; the mask 1 << rotation gives 1, 2, 4 or
			// 8.
			ModelBase model1;
			if (locDef.animationId * 1792932417 == -1 && locDef.variants == null)
				model1 = client.createModel(owner, locMap, locDef, heights, type, rotation, type, rotation, plane, x, y, centreX, avgHeight, centreY);
			else {
				ClassLookup dyn1 = new ClassLookup(owner, locId, 0, rotation, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				dyn1.scene = locMap;
				model1 = dyn1;
			}
			locMap.addWall(plane, x, y, avgHeight, model1, null, 1 << rotation, 0, nodeKey, extraFlags);
			// Each rotation shades the two cells along its edge with 50 and sets occlusion bits on
			// the cell that owns that edge.
			if (rotation == 0) {
				if (locDef.castsShadow) {
					level.shadowLevels[plane][baseX][baseY] = 50;
					level.shadowLevels[plane][baseX][baseY + 1] = 50;
				}
				if (locDef.occludes)
					level.occlusionFlags[plane][baseX][baseY] |= 0x249;
			} else if (rotation == 1) {
				if (locDef.castsShadow) {
					level.shadowLevels[plane][baseX][baseY + 1] = 50;
					level.shadowLevels[plane][baseX + 1][baseY + 1] = 50;
				}
				if (locDef.occludes)
					level.occlusionFlags[plane][baseX][baseY + 1] |= 0x492;
			} else if (rotation == 2) {
				if (locDef.castsShadow) {
					level.shadowLevels[plane][baseX + 1][baseY] = 50;
					level.shadowLevels[plane][baseX + 1][baseY + 1] = 50;
				}
				if (locDef.occludes)
					level.occlusionFlags[plane][baseX + 1][baseY] |= 0x249;
			} else if (rotation == 3) {
				if (locDef.castsShadow) {
					level.shadowLevels[plane][baseX][baseY] = 50;
					level.shadowLevels[plane][baseX + 1][baseY] = 50;
				}
				if (locDef.occludes)
					level.occlusionFlags[plane][baseX][baseY] |= 0x492;
			}
			// Wall collision uses the type and rotation, so the blocked edge follows the wall's
			// side.
			if (locDef.clipType * -1716393177 != 0 && collision != null && inBounds != 0)
				collision.addWallsInternal(x, y, type, rotation, locDef.blocking);
			// A decorOffset of 16 leaves the tile's wall decoration offset untouched; any other
			// value is stored plus one.
			if (locDef.decorOffset * -1071654907 != 16)
				locMap.setWallDecorationOffset(plane, x, y, locDef.decorOffset * -1071654907 + 1);
		} else if (type == 1 || type == 3) {
			// Types 1 and 3 use the mask 16 << rotation, giving 16 to 128, which stays clear of
			// the 1 to 8 bits used by straight walls.
			ModelBase model1;
			if (locDef.animationId * 1792932417 == -1 && locDef.variants == null)
				model1 = client.createModel(owner, locMap, locDef, heights, type, rotation, type, rotation, plane, x, y, centreX, avgHeight, centreY);
			else {
				ClassLookup dyn1 = new ClassLookup(owner, locId, type, rotation, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				dyn1.scene = locMap;
				model1 = dyn1;
			}
			locMap.addWall(plane, x, y, avgHeight, model1, null, 16 << rotation, 0, nodeKey, extraFlags);
			// One corner cell, chosen by rotation, gets shadow 50.
			if (locDef.castsShadow)
				if (rotation == 0) {
					level.shadowLevels[plane][baseX][baseY + 1] = 50;
				} else if (rotation == 1) {
					level.shadowLevels[plane][baseX + 1][baseY + 1] = 50;
				} else if (rotation == 2) {
					level.shadowLevels[plane][baseX + 1][baseY] = 50;
				} else if (rotation == 3) {
					level.shadowLevels[plane][baseX][baseY] = 50;
				}
			if (locDef.clipType * -1716393177 != 0 && collision != null && inBounds != 0)
				collision.addWallsInternal(x, y, type, rotation, locDef.blocking);
		} else if (type == 2) {
			// Type 2 is two walls meeting at a corner; the second side is the next rotation, so
			// rotation 3 pairs with 0, and the masks for rotation 1 are 2 and 4.
			int nextRot = rotation + 1 & 3;
			ModelBase model1;
			ModelBase model2;
			if (locDef.animationId * 1792932417 == -1 && locDef.variants == null) {
				model1 = locDef.getModel(2, rotation + 4, heights, centreX, avgHeight, centreY);
				model2 = locDef.getModel(2, nextRot, heights, centreX, avgHeight, centreY);
			} else {
				ClassLookup dyn1 = new ClassLookup(owner, locId, 2, rotation + 4, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				ClassLookup dyn2 = new ClassLookup(owner, locId, 2, nextRot, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				dyn2.scene = locMap;
				dyn1.scene = locMap;
				model1 = dyn1;
				model2 = dyn2;
			}
			locMap.addWall(plane, x, y, avgHeight, model1, model2, 1 << rotation, 1 << nextRot, nodeKey, extraFlags);
			// Occlusion bits go on the cells owning both edges of the corner.
			if (locDef.occludes)
				if (rotation == 0) {
					level.occlusionFlags[plane][baseX][baseY] |= 0x249;
					level.occlusionFlags[plane][baseX][baseY + 1] |= 0x492;
				} else if (rotation == 1) {
					level.occlusionFlags[plane][baseX][baseY + 1] |= 0x492;
					level.occlusionFlags[plane][baseX + 1][baseY] |= 0x249;
				} else if (rotation == 2) {
					level.occlusionFlags[plane][baseX + 1][baseY] |= 0x249;
					level.occlusionFlags[plane][baseX][baseY] |= 0x492;
				} else if (rotation == 3) {
					level.occlusionFlags[plane][baseX][baseY] |= 0x492;
					level.occlusionFlags[plane][baseX][baseY] |= 0x249;
				}
			if (locDef.clipType * -1716393177 != 0 && collision != null && inBounds != 0)
				collision.addWallsInternal(x, y, type, rotation, locDef.blocking);
			if (locDef.decorOffset * -1071654907 != 16)
				locMap.setWallDecorationOffset(plane, x, y, locDef.decorOffset * -1071654907 + 1);
		} else if (type == 9) {
			// Type 9 fills one scene slot, but its collision covers the whole rotated footprint.
			ModelBase model1;
			if (locDef.animationId * 1792932417 == -1 && locDef.variants == null)
				model1 = client.createModel(owner, locMap, locDef, heights, type, rotation, type, rotation, plane, x, y, centreX, avgHeight, centreY);
			else {
				ClassLookup dyn1 = new ClassLookup(owner, locId, type, rotation, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				dyn1.scene = locMap;
				model1 = dyn1;
			}
			locMap.addObject(plane, x, y, avgHeight, 1, 1, model1, 0, nodeKey, extraFlags);
			if (locDef.clipType * -1716393177 != 0 && collision != null && inBounds != 0)
				collision.addBlockingArea(x, y, sizeX, sizeY, locDef.blocking);
			// Uses half the decorOffset plus one: a decorOffset of 10 stores 6.
			if (locDef.decorOffset * -1071654907 != 16)
				locMap.setWallDecorationOffset(plane, x, y, locDef.decorOffset * -1071654907 / 2 + 1);
		} else if (type == 4) {
			// Type 4 is wall decoration placed with the per-rotation offset arrays, unscaled.
			ModelBase model1;
			if (locDef.animationId * 1792932417 == -1 && locDef.variants == null)
				model1 = client.createModel(owner, locMap, locDef, heights, type, rotation, type, rotation, plane, x, y, centreX, avgHeight, centreY);
			else {
				ClassLookup dyn1 = new ClassLookup(owner, locId, 4, rotation, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				dyn1.scene = locMap;
				model1 = dyn1;
			}
			locMap.addWallDecoration(plane, x, y, avgHeight, model1, null, 1 << rotation, 0, ClientSettings.decorOffsetX[rotation], ClientSettings.decorOffsetY[rotation], 0, 0, nodeKey, extraFlags);
		} else if (type == 5) {
			// The offset scale starts at 16, or at the decorOffset of the location already
			// recorded on this tile, plus one, so an empty tile scales the per-rotation offsets by
			// 17.
			int offset = 16;
			LocRecord locRecord = locMap.getLocRecord(plane, x, y);
			if (locRecord != null)
				offset = FieldVisitor.lookup(locRecord.getId()).decorOffset * -1071654907;
			offset++;
			ModelBase model1;
			if (locDef.animationId * 1792932417 == -1 && locDef.variants == null)
				model1 = client.createModel(owner, locMap, locDef, heights, type, rotation, 4, rotation, plane, x, y, centreX, avgHeight, centreY);
			else {
				ClassLookup dyn1 = new ClassLookup(owner, locId, 4, rotation, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				dyn1.scene = locMap;
				model1 = dyn1;
			}
			locMap.addWallDecoration(plane, x, y, avgHeight, model1, null, 1 << rotation, 0, offset * ClientSettings.decorOffsetX[rotation], offset * ClientSettings.decorOffsetY[rotation], 0, 0, nodeKey, extraFlags);
		} else if (type == 6) {
			// Diagonal decoration: the scale is 8, or half of the decorOffset of the tile's ground
			// slot definition, plus one, giving 9 on an empty slot; mask 256 with rotation passed
			// separately.
			int offset = 8;
			GroundItemSlot groundItem = locMap.getGroundItemSlot(plane, x, y);
			if (groundItem != null)
				offset = FieldVisitor.lookup(groundItem.getId()).decorOffset * -1071654907 / 2;
			offset++;
			ModelBase model1;
			if (locDef.animationId * 1792932417 == -1 && locDef.variants == null)
				model1 = client.createModel(owner, locMap, locDef, heights, type, rotation, 4, rotation + 4, plane, x, y, centreX, avgHeight, centreY);
			else {
				ClassLookup dyn1 = new ClassLookup(owner, locId, 4, rotation + 4, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				dyn1.scene = locMap;
				model1 = dyn1;
			}
			locMap.addWallDecoration(plane, x, y, avgHeight, model1, null, 256, rotation, offset * ClientSettings.diagonalOffsetX[rotation], offset * ClientSettings.diagonalOffsetY[rotation], 0, 0, nodeKey, extraFlags);
		} else if (type == 7) {
			// Type 7 faces the opposite corner, (rotation + 2) & 3, so rotation 3 becomes 1, and
			// its diagonal offsets are not scaled.
			int rot = rotation + 2 & 3;
			ModelBase model1;
			if (locDef.animationId * 1792932417 == -1 && locDef.variants == null)
				model1 = client.createModel(owner, locMap, locDef, heights, type, rotation, 4, rot + 4, plane, x, y, centreX, avgHeight, centreY);
			else {
				ClassLookup dyn1 = new ClassLookup(owner, locId, 4, rot + 4, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				dyn1.scene = locMap;
				model1 = dyn1;
			}
			locMap.addWallDecoration(plane, x, y, avgHeight, model1, null, 256, rot, ClientSettings.diagonalOffsetX[rot], ClientSettings.diagonalOffsetY[rot], 0, 0, nodeKey, extraFlags);
		} else if (type == 8) {
			// Type 8 places two diagonal models on opposite corners; only the first model's
			// offsets are scaled.
			int offset = 8;
			GroundItemSlot groundItem = locMap.getGroundItemSlot(plane, x, y);
			if (groundItem != null)
				offset = FieldVisitor.lookup(groundItem.getId()).decorOffset * -1071654907 / 2;
			offset++;
			int nextRot = rotation + 2 & 3;
			ModelBase model1;
			ModelBase model2;
			if (locDef.animationId * 1792932417 == -1 && locDef.variants == null) {
				model1 = locDef.getModel(4, rotation + 4, heights, centreX, avgHeight, centreY);
				model2 = locDef.getModel(4, nextRot + 4, heights, centreX, avgHeight, centreY);
			} else {
				ClassLookup dyn1 = new ClassLookup(owner, locId, 4, rotation + 4, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				ClassLookup dyn2 = new ClassLookup(owner, locId, 4, nextRot + 4, plane, x, y, locDef.animationId * 1792932417, locDef.animationFlag, null);
				dyn2.scene = locMap;
				dyn1.scene = locMap;
				model1 = dyn1;
				model2 = dyn2;
			}
			locMap.addWallDecoration(plane, x, y, avgHeight, model1, model2, 256, rotation, offset * ClientSettings.diagonalOffsetX[rotation], offset * ClientSettings.diagonalOffsetY[rotation], ClientSettings.diagonalOffsetX[nextRot], ClientSettings.diagonalOffsetY[nextRot], nodeKey,
					extraFlags);
		} else {
			// Unknown types are logged and add nothing to the scene, shadows or collision.
			client.logger.debug("unknown loc type {}", Integer.valueOf(type));
		}
	}

	/**
	 * Answers by looking o up as a key of queue.indexMap.
	 */
	public static boolean containsKey(IndexedPriorityQueue queue, Object o) {
		if (queue == null) {
			return queue.contains(o);
		}
		return queue.indexMap.containsKey(o);
	}

	/**
	 * Instance form of readEntryFrom, with the same null results and the same effect of check; the
	 * one step that differs is that each sector is positioned with dataFile.moveTo instead of
	 * seek.
	 */
	public byte[] readEntryRaw(int id, byte check) {
		try {
			synchronized (dataFile) {
				try {
					// The index must hold the full 6-byte record, 6 * id + 6 bytes.
					if (indexFile.getLength(-993298781) < 6 * id + 6) {
						return null;
					}
					indexFile.seek(id * 6);
					indexFile.read(buffer, 0, 6, 1535799479);
					int totalLength = (buffer[2] & 0xff) + ((buffer[0] & 0xff) << 16) + ((buffer[1] & 0xff) << 8);
					int startSector = ((buffer[5] & 0xff) + ((buffer[3] & 0xff) << 16) + ((buffer[4] & 0xff) << 8));
					if (totalLength < 0) {
						return null;
					}
					// With check of 1 or more an over-long record throws instead of returning
					// null.
					if (totalLength > maxLength * -1915433705) {
						if (check >= 1) {
							throw new IllegalStateException();
						}
						return null;
					}
					// With check of 1 or more, a positive start sector throws here, so only check
					// of 0 or less reaches the sector walk.
					if (startSector > 0) {
						if (check >= 1) {
							throw new IllegalStateException();
						}
						if (startSector > dataFile.getLength(-1195287821) / 520L) {
							if (check >= 1) {
								throw new IllegalStateException();
							}
							return null;
						}
						byte[] result = new byte[totalLength];
						int offset = 0;
						int chunk = 0;
						while (offset < totalLength) {
							if (check >= 1) {
								throw new IllegalStateException();
							}
							if (0 == startSector) {
								if (check >= 1) {
									throw new IllegalStateException();
								}
								return null;
							}
							dataFile.moveTo(startSector * 520L);
							int chunkLen = totalLength - offset;
							int headerLen;
							int headerId;
							int headerChunk;
							int nextSector;
							int headerKey;
							if (id > 65535) {
								if (check >= 1) {
									throw new IllegalStateException();
								}
								if (chunkLen > 510) {
									if (check >= 1) {
										throw new IllegalStateException();
									}
									chunkLen = 510;
								}
								headerLen = 10;
								// Wide header plus up to 510 payload bytes in one read, decoded as
								// in readEntry.
								dataFile.read(buffer, 0, headerLen + chunkLen, 1535799479);
								headerId = ((buffer[2] & 0xff) << 8) + (((buffer[0] & 0xff) << 24) + ((buffer[1] & 0xff) << 16)) + (buffer[3] & 0xff);
								headerChunk = (buffer[5] & 0xff) + ((buffer[4] & 0xff) << 8);
								nextSector = (buffer[8] & 0xff) + (((buffer[6] & 0xff) << 16) + ((buffer[7] & 0xff) << 8));
								headerKey = buffer[9] & 0xff;
							} else {
								if (chunkLen > 512) {
									if (check >= 1) {
										throw new IllegalStateException();
									}
									chunkLen = 512;
								}
								headerLen = 8;
								// Narrow header plus up to 512 payload bytes in one read.
								dataFile.read(buffer, 0, headerLen + chunkLen, 1535799479);
								headerId = ((buffer[0] & 0xff) << 8) + (buffer[1] & 0xff);
								headerChunk = ((buffer[2] & 0xff) << 8) + (buffer[3] & 0xff);
								nextSector = (buffer[6] & 0xff) + (((buffer[5] & 0xff) << 8) + ((buffer[4] & 0xff) << 16));
								headerKey = buffer[7] & 0xff;
							}
							if (id != headerId) {
								return null;
							}
							if (check >= 1) {
								throw new IllegalStateException();
							}
							if (headerChunk != chunk) {
								return null;
							}
							if (check >= 1) {
								throw new IllegalStateException();
							}
							// The header key byte must equal this store's key product, as in
							// readEntry.
							if (-1550002847 * key != headerKey) {
								if (check >= 1) {
									throw new IllegalStateException();
								}
								return null;
							}
							if (nextSector < 0) {
								return null;
							}
							if (check >= 1) {
								throw new IllegalStateException();
							}
							if (nextSector > dataFile.getLength(-2037698941) / 520L) {
								if (check >= 1) {
									throw new IllegalStateException();
								}
								return null;
							}
							// Copies the payload that follows the header, advancing offset toward
							// totalLength.
							int end = headerLen + chunkLen;
							for (int j = headerLen; j < end; j++) {
								if (check >= 1) {
									throw new IllegalStateException();
								}
								result[offset++] = buffer[j];
							}
							startSector = nextSector;
							chunk++;
						}
						return result;
					}
					// Reached when the start sector is 0.
					return null;
				} catch (IOException _ex) {
					return null;
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException, including those from the check tests, is wrapped with a tag.
			throw ErrorHelper.wrapException(runtimeexception, "un.ak(" + ')');
		}
	}
}
