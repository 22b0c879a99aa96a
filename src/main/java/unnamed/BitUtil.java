/*
 * Static bit-field helpers that shift a packed int and mask one field. They use four layouts: 11
 * bits from bit 3, 10 bits from bit 14, 2 bits from bit 24, and 2 bits from bit 1. Several methods
 * share a layout, so unpackRegion, unpackLevel and unpackPosition give identical results, as do
 * unpackFlags, unpackLayer, unpackPlane and unpackAngle. The class also computes all-ones masks,
 * measures widget text and clamps a value to the camera elevation limits.
 */
package unnamed;

public class BitUtil {

	static final int TYPE_MASK = 0b11; // 2 bits
	static final int MASK_2 = 0x03;
	static final int LOW_BITS = 3;
	static final int MASK_10 = 0x3FF;
	static final int SHIFT_14 = 14;
	
	static final int SHIFT_24 = 24;
	
	/**
	 * Computes 2^bits with Math.pow, casts it to long and subtracts one; for example, bits 8 gives
	 * 256 - 1 = 255. For bits above 63, it throws FormatException, or IllegalStateException when
	 * dummy matches the sentinel.
	 */
	public static long maxUnsignedValue(int bits, int dummy) {
		try {
			if (bits > 63) {
				if (dummy == 1064819590) {
					throw new IllegalStateException();
				}
				throw new FormatException(
						"Cannot generate max unsigned value for more than 63 bits as" + " this is greater than the boundaries of a java long. Value provided: %d",
						new Object[] { bits });
			}
			return (long) Math.pow(2, bits) - 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ji.af(" + ')');
		}
	}
	
	public static int unpackWidth(int width) {
		// Bits 3 to 13; for example, 4664 >> 3 is 583, which fits in 11 bits and passes the mask
		// unchanged.
		return width >> LOW_BITS & 0x7FF;
	}


	public static final int VERSION = 104;
	
	public static int unpackFlags(int flags) {
		return (flags >> SHIFT_24) & MASK_2;
	}
	
	/**
	 * Bits 14 to 23; for example, 0x4000 yields 1.
	 */
	public static int unpackRegion(int l1) {
		return l1 >> SHIFT_14 & MASK_10;
	}

	public static int unpackLevel(int value) {
	        return value >> SHIFT_14 & MASK_10;
	    }

	public static int unpackLayer(int pack) {
        return pack >> SHIFT_24 & MASK_2;
    }
	
	public static int unpackHeight(int height) {

    return (height >> LOW_BITS) & 0x7FF;
}
	
	public static int unpackPlane(int l2) {
        // TYPE_MASK equals MASK_2, so this matches unpackFlags.
        return l2 >> SHIFT_24 & TYPE_MASK;
    }
	public static int unpackPosition(int position) {

    return (position >> SHIFT_14) & MASK_10;
}
	 public static int unpackAngle(int pack) {

	        return pack >> SHIFT_24 & MASK_2;
	    }
	 public static int unpackOrientation(int value) {
	        // Bits 1 and 2 only.
	        return value >> 1 & MASK_2;
	    }
	 
	 public static int lookupTextWidth(ScriptGroup font, int widgetId, int[] codes) {
		    if (font == null) {
		      font.prepare(widgetId);
		    } 
		    // The engine for widgetId chooses the code to measure through its scaled index into
		    // codes.
		    Engine engine = Widget2.locate(widgetId, 1425659899);
				return engine.measure(codes[2041933517 * engine.index], (byte) -24);
		  }
	 
	 /**
	  * Clamps into the viewport bounds. If the lower bound exceeds the upper, the upper bound wins
	  * because min is applied last. check is not read.
	  */
	 static final int clampViewport(int value, 	    int check) {
		    try {

		      return Math.min(Math.max(value, CameraLimits.minElevation(client.elevationLimits)),
		          CameraLimits.maxElevation(client.elevationLimits));
		    } catch (RuntimeException runtimeexception) {
		      throw ErrorHelper.wrapException(runtimeexception, "ji.bo(" + ')');
		    }
		  }

  /**
   * Always throws, so the class cannot be instantiated.
   */
  BitUtil() throws Throwable {
    throw new Error();
  }	
}
