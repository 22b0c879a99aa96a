/*
 * Holds one JSON document as an org.json JSONObject and answers Chunk.JSON to every chunk query.
 * Text or UTF-8 bytes go through parseJson, or through the same logic repeated in setFromStringAlt
 * and setFromString. An object is stored as is, a top-level array is wrapped in a new object under
 * ARRAY_VALUES_KEY, and parse failures come out as UnsupportedEncodingException. readAllBytes and
 * readBytes serialize the stored object back to UTF-8, and dilateMask is a static bitmap helper
 * that uses no instance state.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonContent implements DataSource2 {
	JSONObject json;
	static final String ARRAY_VALUES_KEY = "arrayValues";

	/**
	 * Grows nonzero regions of the mask by one pixel: a zero pixel with a nonzero left, up, right
	 * or down neighbour becomes fill, and nonzero pixels stay. Neighbours are read from the
	 * unchanged source array and results go to a new one, so fill never spreads twice in one pass.
	 * Example: one row [0, 5, 0, 0] with fill 9 becomes [9, 5, 9, 0].
	 */
	public static void dilateMask(Bitmap bitmap, int fill) {
		final int[] result = new int[bitmap.width * bitmap.height];
		int index = 0;
		for (int y = 0; y < bitmap.height; ++y) {
			for (int x = 0; x < bitmap.width; ++x) {
				int value = bitmap.pixels[index];
				if (value == 0) {
					// The x and y bounds checks keep index ± 1 and index ± width inside the row
					// and the array; without them, edge pixels would read the neighbouring row or
					// run past either end.
					if (x > 0 && bitmap.pixels[index - 1] != 0) {
						value = fill;
					} else if (y > 0 && bitmap.pixels[index - bitmap.width] != 0) {
						value = fill;
					} else if (x < bitmap.width - 1 && bitmap.pixels[index + 1] != 0) {
						value = fill;
					} else if (y < bitmap.height - 1 && bitmap.pixels[index + bitmap.width] != 0) {
						value = fill;
					}
				}
				result[index++] = value;
			}
		}
		bitmap.pixels = result;
	}

	@Override
	public Chunk getPrimary() {
		return Chunk.JSON;
	}

	void setFromBytesAlt(byte[] bytes) throws UnsupportedEncodingException {
		this.parseJson(new String(bytes, "UTF-8"), (byte) 42);
	}

	public JsonContent(byte[] bytes) throws UnsupportedEncodingException {
		JsonContent.initFromBytes(this, bytes, -2600935);
	}

	@Override
	public Chunk getByIndex(int check) {
		try {
			return Chunk.JSON;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "vt.ak(" + ')');
		}
	}

	@Override
	public Chunk getSecondary() {
		return Chunk.JSON;
	}

	/**
	 * The index argument is ignored; the single stored object is returned.
	 */
	public JSONObject getJsonAt(int index) {
		try {
			return this.json;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "vt.ay(" + ')');
		}
	}

	public JsonContent(JSONObject json) {
		this.json = json;
	}

	public static void setFromString(JsonContent content, String text) throws UnsupportedEncodingException {
		if (content == null) {
			content.setFromStringAlt(text);
			return;
		}
		try {
			if (text.charAt(0) == '{') {
				content.json = new JSONObject(text);
			} else {
				if (text.charAt(0) != '[') {
					throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
				}
				final JSONArray array = new JSONArray(text);
				content.json = new JSONObject();
				content.json.put(JsonContent.ARRAY_VALUES_KEY, array);
			}
		} catch (JSONException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
	}

	@Override
	public byte[] readAllBytes() throws UnsupportedEncodingException {
		// A null object, as left by the JSONObject constructor given null, yields an empty array
		// instead of being serialized.
		if (this.json == null) {
			return new byte[0];
		}
		return this.json.toString().getBytes("UTF-8");
	}

	public static void initFromBytes(JsonContent content, byte[] bytes, int check) throws UnsupportedEncodingException {
		if (content == null) {
			content.initFromBytesAlt(bytes, check);
		}
		try {
			content.parseJson(new String(bytes, "UTF-8"), (byte) -1);
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "vt.ah(" + ')');
		}
	}

	@Override
	public byte[] readBytes(int index) throws UnsupportedEncodingException {
		try {
			if (this.json == null) {
				return new byte[0];
			}
			return this.json.toString().getBytes("UTF-8");
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "vt.ag(" + ')');
		}
	}

	public JSONObject getJson() {
		return this.json;
	}

	public static void setFromBytes(JsonContent content, byte[] bytes) throws UnsupportedEncodingException {
		if (content == null) {
			content.getPrimary();
		}
		content.parseJson(new String(bytes, "UTF-8"), (byte) 2);
	}

	void setFromBytesB(byte[] bytes) throws UnsupportedEncodingException {
		this.parseJson(new String(bytes, "UTF-8"), (byte) 21);
	}

	void parseJson(String text, byte check) throws UnsupportedEncodingException {
		try {
			try {
				// Only the first character chooses the parser, so leading whitespace is rejected;
				// an empty string throws StringIndexOutOfBoundsException, which the outer catch
				// wraps through ErrorHelper.
				if (text.charAt(0) == '{') {
					// A check of 73 throws IllegalStateException before parsing; the callers shown
					// pass other values, including 87 from the String constructor.
					if (check == 73) {
						throw new IllegalStateException();
					}
					this.json = new JSONObject(text);
				} else {
					if (text.charAt(0) != '[') {
						throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
					}
					final JSONArray array = new JSONArray(text);
					this.json = new JSONObject();
					this.json.put(JsonContent.ARRAY_VALUES_KEY, array);
				}
			} catch (JSONException e) {
				throw new UnsupportedEncodingException(e.getMessage());
			}
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "vt.aw(" + ')');
		}
	}

	void setFromBytesC(byte[] bytes) throws UnsupportedEncodingException {
		this.parseJson(new String(bytes, "UTF-8"), (byte) -64);
	}

	void setFromStringAlt(String text) throws UnsupportedEncodingException {
		try {
			if (text.charAt(0) == '{') {
				this.json = new JSONObject(text);
			} else {
				if (text.charAt(0) != '[') {
					throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
				}
				final JSONArray array = new JSONArray(text);
				this.json = new JSONObject();
				this.json.put(JsonContent.ARRAY_VALUES_KEY, array);
			}
		} catch (JSONException e) {
			throw new UnsupportedEncodingException(e.getMessage());
		}
	}

	public JsonContent(String str) throws UnsupportedEncodingException {
		this.parseJson(str, (byte) 87);
	}

	public JSONObject getJsonAlt() {
		return this.json;
	}

	void initFromBytesAlt(byte[] bytes, int check) {
		try {
			try {
				this.parseJson(new String(bytes, "UTF-8"), (byte) -1);
			} catch (RuntimeException ex) {
				throw ErrorHelper.wrapException(ex, "vt.ah(" + ')');
			}
		} catch (Throwable t) {
			// The checked UnsupportedEncodingException from parseJson leaves through
			// rethrowUnchecked, so this method needs no throws clause.
			throw JsonContent.<RuntimeException>rethrowUnchecked(t);
		}
	}

	/**
	 * Erasure makes the cast to T unchecked, so t is thrown unchanged whatever its type; the
	 * RuntimeException return type only lets callers write throw in front of the call.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
		throw (T) t;
	}
}
