package unnamed;

import java.util.HashMap;

/**
 * The key and character filter of an input field: script opcodes 1148/1149 set a mode per key code
 * or per character, and the keyboard handler asks it whether to act on a key or insert a character
 * and whether the key is then consumed. Mode 0 (the default) acts and consumes, 1 acts and lets the
 * key through, 2 consumes without acting, 3 neither acts nor consumes.
 */
public class ByteSource {
	HashMap keyModes = new HashMap();
	HashMap charModes = new HashMap();

	public void setRange(int code, int mode, byte guard) {
		// A later call for the same key replaces its mode. Key codes and characters are kept in
		// separate maps.
		this.keyModes.put(code, mode);
	}

	public void setCharRange(char ch, int mode, int guard) {
		this.charModes.put(ch, mode);
	}

	public int widthOfCode(int code, int guard) {
		Integer mode = (Integer) this.keyModes.get(code);
		// A key that was never set gets mode 0.
		return mode != null ? mode : 0;
	}

	public int widthOfChar(char ch, byte guard) {
		Integer mode = (Integer) this.charModes.get(ch);
		return mode != null ? mode : 0;
	}

	public boolean handlesKey(int code, int guard) {
		// Bit value 2 set (modes 2 and 3) means do not act.
		return (this.widthOfCode(code, guard) & 2) == 0;
	}

	public boolean consumesKey(int code, int guard) {
		// Bit value 1 set (modes 1 and 3) lets the key through.
		return (this.widthOfCode(code, guard) & 1) == 0;
	}

	public static boolean shouldInsert(ByteSource source, char ch, int guard) {
		return (source.widthOfChar(ch, (byte) 0) & 2) == 0;
	}

	public static boolean consumesChar(ByteSource source, char ch, int guard) {
		return (source.widthOfChar(ch, (byte) 0) & 1) == 0;
	}
}
