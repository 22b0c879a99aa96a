/*
 * An abstract holder of byte data, with header, payload, footer, metadata and segment parts that
 * subclasses set and read, plus static helpers. Three converters turn an Object into a byte array:
 * null stays null, a raw array is returned as is or copied, and a BinaryValue supplies its own
 * bytes through getDataAt. indexOfMin scans an IntLongObjArray by its kind and returns the
 * position of its least element, rethrowing any runtime failure through ErrorHelper with a tag.
 */
package unnamed;

public abstract class BinaryValue
   {
   	static CacheResource archive;
   	static final int chunkSize = 24;
   
   	public abstract void setData(byte[] data);
   
   	abstract byte[] getDataAt(int check);
   
   	/**
   	 * With copy false the caller gets the very array passed in, so writes through either reference
   	 * are seen by both. With copy true a new array of the same length receives every byte. For a
   	 * BinaryValue the copy flag is not consulted; whatever getDataAt returns is handed back. Any
   	 * other type throws IllegalArgumentException.
   	 */
   	public static byte[] copyBytes(Object input, boolean copy) {
   		if(input == null) {
   			return null;
   		} else if(input instanceof byte[]) {
   			byte[] bytes = (byte[]) input;
   			if(copy) {
   				int length = bytes.length;
   				byte[] copied = new byte[length];
   				System.arraycopy(bytes, 0, copied, 0, length);
   				return copied;
   			} else {
   				return bytes;
   			}
   		} else if(input instanceof BinaryValue) {
   			return ((BinaryValue) input).getDataAt(-2121716164);
   		} else {
   			throw new IllegalArgumentException();
   		}
   	}
   
   	/**
   	 * Same branches as copyBytes; only the key handed to getDataAt differs.
   	 */
   	public static byte[] toByteArray(Object input, boolean copy) {
   		if(input == null) {
   			return null;
   		} else if(input instanceof byte[]) {
   			byte[] bytes = (byte[]) input;
   			if(copy) {
   				int length = bytes.length;
   				byte[] copied = new byte[length];
   				System.arraycopy(bytes, 0, copied, 0, length);
   				return copied;
   			} else {
   				return bytes;
   			}
   		} else if(input instanceof BinaryValue) {
   			return ((BinaryValue) input).getDataAt(-1851135624);
   		} else {
   			throw new IllegalArgumentException();
   		}
   	}
   
   	BinaryValue() {
   	}
   
   	/**
   	 * A third variant with the same branches as copyBytes and toByteArray; a change to one of them
   	 * is not picked up by the others.
   	 */
   	public static byte[] asByteArray(Object input, boolean copy) {
   		if(input == null) {
   			return null;
   		} else if(input instanceof byte[]) {
   			byte[] bytes = (byte[]) input;
   			if(copy) {
   				int length = bytes.length;
   				byte[] copied = new byte[length];
   				System.arraycopy(bytes, 0, copied, 0, length);
   				return copied;
   			} else {
   				return bytes;
   			}
   		} else if(input instanceof BinaryValue) {
   			return ((BinaryValue) input).getDataAt(-1478358422);
   		} else {
   			throw new IllegalArgumentException();
   		}
   	}
   
   	public abstract void setHeader(byte[] data);
   
   	abstract byte[] getHeader();
   
   	abstract byte[] getPayload();
   
   	abstract byte[] getFooter();
   
   	abstract byte[] getMetadata();
   
   	public abstract void setSegment(byte[] data, byte flag);
   
   	public abstract void setPayload(byte[] data);
   
   	public abstract void setFooter(byte[] data);
   
   	public abstract void setMetadata(byte[] data);
   
   	// Index of the smallest element of the array, or -1 if there is none.
   	public static int indexOfMin(IntLongObjArray array, int check) {
   		try {
   			StateValidator.checkState(array, null, false, (byte)0);
   			int start = 0;
   			// Only indices below this size are scanned, from start 0. An array of any other kind
   			// skips every branch and leaves best at -1.
   			int size = array.getSize(1549816486);
   			int best = -1;
   			if(ArrayKind.INT == array.kind) {
   				if(check == -1254596105) {
   					throw new IllegalStateException();
   				}
   
   				int[] ints = array.getIntDataChecked(-2064603627);
   
   				for(int idx = start; idx < size; ++idx) {
   					if(best != -1) {
   						if(check == -1254596105) {
   							throw new IllegalStateException();
   						}
   
   						// The strict comparison keeps the earliest of equal minima: for {5, 2, 2}
   						// the scan picks index 1, not 2.
   						if(ints[idx] >= ints[best]) {
   							continue;
   						}
   
   						if(check == -1254596105) {
   							throw new IllegalStateException();
   						}
   					}
   
   					best = idx;
   				}
   			} else if(ArrayKind.LONG == array.kind) {
   				if(check == -1254596105) {
   					throw new IllegalStateException();
   				}
   
   				long[] longs = IntLongObjArray.getLongDataStatic(array, 212580981);
   
   				for(int idx = start; idx < size; ++idx) {
   					if(check == -1254596105) {
   						throw new IllegalStateException();
   					}
   
   					// Same tie rule as the int branch; the -1 test takes index 0 on the first
   					// pass.
   					if(-1 == best || longs[idx] < longs[best]) {
   						if(check == -1254596105) {
   							throw new IllegalStateException();
   						}
   
   						best = idx;
   					}
   				}
   			} else if(ArrayKind.OBJECT == array.kind) {
   				String prev = null;
   				Object[] objs = array.getObjData((short) 25286);
   
   				for(int idx = start; idx < size; ++idx) {
   					if(check == -1254596105) {
   						throw new IllegalStateException();
   					}
   
   					// Elements are cast to String, so a non-string entry throws
   					// ClassCastException, which the catch below wraps. Example: {null, b, a} takes
   					// index 0, then 1 because the best so far is null, then 2 because a orders
   					// before b.
   					String cur = (String) objs[idx];
   					// The first element is taken whatever it holds. After that, only a non-null
   					// string replaces it: a null best, or one it orders strictly before.
   					if(-1 == best || cur != null && (prev == null || cur.compareTo(prev) < 0)) {
   						if(check == -1254596105) {
   							throw new IllegalStateException();
   						}
   
   						best = idx;
   						prev = cur;
   					}
   				}
   			}
   
   			return best;
   		} catch (RuntimeException e) {
   			throw ErrorHelper.wrapException(e, "zs.ae(" + ')');
   		}
   	}
   }
