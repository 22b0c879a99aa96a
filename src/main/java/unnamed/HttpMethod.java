/*
 * Defines fixed HTTP method constants, each holding a numeric code, a name, a cacheable flag and a
 * has-body flag. The code is stored multiplied by one constant, and every index getter multiplies
 * it by another before returning. Accessors that take an int ignore it; the try-wrapped ones pass
 * any RuntimeException to ErrorHelper with a fixed label.
 */
package unnamed;

public class HttpMethod implements Indexed {
	/**
	 * POST has code 0 and GET code 1; these two are the only cacheable ones, while every method
	 * except GET carries a body.
	 */
	public static final HttpMethod GET = new HttpMethod(1, "GET", true, false);
	public static final HttpMethod POST = new HttpMethod(0, "POST", true, true);
	static final HttpMethod PUT = new HttpMethod(2, "PUT", false, true);
	static final HttpMethod PATCH = new HttpMethod(3, "PATCH", false, true);
	static final HttpMethod DELETE = new HttpMethod(4, "DELETE", false, true);
	int code;
	String methodName;
	boolean cacheable;
	boolean hasBody;
	static final int LETTER_COUNT = 26;

	boolean isCacheable() {
		return cacheable;
	}

	boolean isCacheableAt(int i) {
		try {
			return cacheable;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qe.ak(" + ')');
		}
	}

	public static int keyOf(TextEditor editor) {
		// Int multiplication wraps on overflow, so the key can be negative.
		return 640340333 * editor.cursor;
	}

	public String getMethodNameAt(int i) {
		try {
			return methodName;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qe.az(" + ')');
		}
	}

	boolean hasBodyAt(int i) {
		try {
			return hasBody;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qe.aw(" + ')');
		}
	}

	@Override
	public int getIndexChecked(int check) {
		try {
			// The argument is unused; all four index getters return this same product.
			return -1605516367 * code;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qe.ag(" + ')');
		}
	}

	@Override
	public int getIndex() {
		return -1605516367 * code;
	}

	@Override
	public int getIndexAlt() {
		return -1605516367 * code;
	}

	boolean hasBodyCheck() {
		return hasBody;
	}

	boolean checkCacheable() {
		return cacheable;
	}

	boolean isCacheableCheck() {
		return cacheable;
	}

	@Override
	public int getIndexAlt2() {
		return -1605516367 * code;
	}

	public String getToken() {
		return methodName;
	}

	HttpMethod(int code, String methodName, boolean cacheable, boolean hasBody) {
		// Stored with int wraparound, so the field rarely equals the code passed in.
		this.code = code * -1853577903;
		this.methodName = methodName;
		this.cacheable = cacheable;
		this.hasBody = hasBody;
	}

	boolean hasBodyFlag() {
		return hasBody;
	}

	boolean hasBodyState() {
		return hasBody;
	}

	public static TextEffect[] supportedMethods(byte b) {
		try {
			// Builds a new array on each call; the byte is ignored.
			return new TextEffect[]{TextEffect.ZERO, TextEffect.EFFECT_ONE, TextEffect.EFFECT_TWO};
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qe.ak(" + ')');
		}
	}

	public String getMethodName() {
		return methodName;
	}

}
