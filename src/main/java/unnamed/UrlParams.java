/*
 * Turns a map of string keys and values into a UTF-8 URL-encoded query string and serves it as
 * bytes through DataSource2, while the chunk accessors return null. Entries appear in the map's
 * iteration order, joined by '&' after a leading '?', and an empty map gives an empty string.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UrlParams implements DataSource2 {
	/**
	 * Holds the caller's map itself, not a copy. Keys and values must be Strings or the casts
	 * throw ClassCastException, and a null key or value makes URLEncoder throw
	 * NullPointerException.
	 */
	final Map params;

	@Override
	public Chunk getByIndex(int check) {
		try {
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("vm.ak(").append(')').toString());
		}
	}

	/**
	 * Appends each key=value& pair, then drops the trailing '&' and prepends '?': {a=1, b=x y}
	 * gives ?a=1&b=x+y.
	 */
	public String buildQueryStringRaw() throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
			String encodedKey = URLEncoder.encode((String) entry.getKey(), "UTF-8");
			String encodedValue = URLEncoder.encode((String) entry.getValue(), "UTF-8");
			builder.append(encodedKey).append("=").append(encodedValue).append("&");
		}
		if (builder.length() == 0) return "";
		builder.deleteCharAt(builder.length() - 1);
		builder.insert(0, "?");
		return builder.toString();
	}

	@Override
	public byte[] readBytes(int index) throws UnsupportedEncodingException {
		try {
			// Ignores index and encodes the full query string; 268386284 is below the
			// toQueryString guard, so this call never raises its IllegalStateException.
			return toQueryString(268386284).getBytes("UTF-8");
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("vm.ag(").append(')').toString());
		}
	}

	/**
	 * Any check >= 609271145 throws IllegalStateException whether or not the map is empty.
	 * RuntimeExceptions are rewrapped with a tag, while UnsupportedEncodingException passes
	 * through unwrapped.
	 */
	public String toQueryString(int check) throws UnsupportedEncodingException {
		try {
			StringBuilder builder = new StringBuilder();
			Iterator iterator = params.entrySet().iterator();
			while (iterator.hasNext()) {
				// Because this guard sits inside the loop, an empty map with a high check skips it
				// and reaches the second guard below.
				if (check >= 609271145) {
					throw new IllegalStateException();
				}
				Map.Entry entry = (Map.Entry) iterator.next();
				String encodedKey = URLEncoder.encode((String) entry.getKey(), "UTF-8");
				String encodedValue = URLEncoder.encode((String) entry.getValue(), "UTF-8");
				builder.append(encodedKey).append("=").append(encodedValue).append("&");
			}
			if (builder.length() == 0) {
				if (check >= 609271145) {
					throw new IllegalStateException();
				}
				return "";
			}
			builder.deleteCharAt(builder.length() - 1);
			builder.insert(0, "?");
			return builder.toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, new StringBuilder().append("vm.ah(").append(')').toString());
		}
	}

	@Override
	public Chunk getPrimary() {
		return null;
	}

	@Override
	public Chunk getSecondary() {
		return null;
	}

	@Override
	public byte[] readAllBytes() throws UnsupportedEncodingException {
		// The negative check never trips the guard, so this yields the same bytes as readBytes.
		return toQueryString(-1280944997).getBytes("UTF-8");
	}

	/**
	 * Same output as buildQueryStringRaw and as toQueryString with a low check, without the
	 * exception wrapping.
	 */
	public String buildQueryStringEncoded() throws UnsupportedEncodingException {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
			String encodedKey = URLEncoder.encode((String) entry.getKey(), "UTF-8");
			String encodedValue = URLEncoder.encode((String) entry.getValue(), "UTF-8");
			builder.append(encodedKey).append("=").append(encodedValue).append("&");
		}
		if (builder.length() == 0) return "";
		builder.deleteCharAt(builder.length() - 1);
		builder.insert(0, "?");
		return builder.toString();
	}

	public UrlParams(Map params) {
		this.params = params;
	}
}
