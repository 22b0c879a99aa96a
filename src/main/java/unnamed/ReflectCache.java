/*
 * Holds parallel reflection arrays of methods, fields, indices, buffers and counts, plus total and
 * cursor counters.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectCache extends LinkedNode2 {

	public static final int KIND = 3;

	Method[] methods;
	int[] indices;
	byte[][][] buffers;
	int[] counts;
	Field[] fields;
	int[] slots;
	int total;
	int cursor;

	ReflectCache() {
	}

}
