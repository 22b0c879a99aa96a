/*
 * Holds static menu and text helpers: ASCII encoding, building menu entries for a definition's
 * options, and option label formatting.
 */
package unnamed;

public class MenuUtils {
	
	public static final int MAX_LEVEL = 11;
	
	static final int TYPE_LARGE = 3;
	static final int TYPE_BOLD = 1;
	static final int TYPE_PLAIN = 0;
	static final int TYPE_TINY = 2;
	static final int TYPE_SMALL = 3;
	static final int TYPE_ITALIC = 4;
	
	/**
	 * Throws on any construction, so the class serves only through its static methods.
	 */
	MenuUtils() throws Throwable {
		throw new Error();
	}

	
	/**
	 * Each char maps to one byte, so a surrogate pair becomes two bytes.
	 */
	public static byte[] encodeAscii(CharSequence sequence, byte guard) {
		try {
			int length = sequence.length();
			byte[] dst = new byte[length];
			
			for (int index = 0; index < length; ++index) {
				char ch = sequence.charAt(index);
				// Non-ASCII chars become 63, a question mark, but only when guard exceeds 15;
				// otherwise the call throws.
				if (ch > 127) {
					if (guard <= 15)
						throw new IllegalStateException();
					dst[index] = 63;
				} else
					dst[index] = (byte) ch;
			}
			return dst;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "hp.ak(" + ')');
		}
	}

	/**
	 * Only a guard below -995767115 lets the loop add entries; other values throw or return early.
	 * It visits option slots 4 down to 0 and inserts one entry per named option that passes the
	 * filters.
	 */
	static void addMenuEntries(int offset, IntArrayHolder definition, int threshold, boolean onlyHighlighted, Menu menu, String target, int identifier, int posX, int posY, int extra, int guard) {
		try {
			if (IntArrayHolder.resolve(definition, (byte) 44).hasOptions(1022863144)) {
				if (guard >= -995767115)
					throw new IllegalStateException();
				for (int index = 4; index >= 0; --index) {
					if (guard >= -995767115)
						throw new IllegalStateException();
					// Outside debug mode, slots are skipped while suppressOptions is set or the
					// menu reports them disabled.
					if (!client.debugMenu) {
						if (guard >= -995767115)
							throw new IllegalStateException();
						if (Access.suppressOptions)
							continue;
						if (guard >= -995767115)
							throw new IllegalStateException();
						if (!menu.isEnabled(index, (byte) 120))
							if (guard >= -995767115)
								break;
							else
								continue;
					}
					
					String name = IntArrayHolder.resolve(definition, (byte) 52).getOption(index, SortableEntry.indexTable, 1899227782);

					// In highlighted mode, only options equal to highlightedOption (ignoring case)
					// pass; in the other mode, those options are skipped.
					if (onlyHighlighted) {
						if (null == name)
							continue;

						if (guard >= -995767115)
							return;
						if (!name.equalsIgnoreCase(SoundTable.highlightedOption))
							continue;
					}

					if (!onlyHighlighted) {
						if (guard >= -995767115)
							throw new IllegalStateException();
						if (name != null) {
							if (guard >= -995767115)
								return;
							if (name.equalsIgnoreCase(SoundTable.highlightedOption)) {
								if (guard >= -995767115)
									throw new IllegalStateException();
								continue;
							}
						}
					}

					if (client.debugMenu) {
						if (guard >= -995767115)
							throw new IllegalStateException();
						name = formatOption(name, index, -1077904438);
					}

					if (null != name) {

						if (guard >= -995767115)
							throw new IllegalStateException();
						if (onlyHighlighted) {

							if (guard >= -995767115)
								throw new IllegalStateException();
							if (client.menuPriority == ValueLevel.HIGH) {

								if (guard >= -995767115)
									throw new IllegalStateException();
								continue;
							}
						}
						
						// In highlighted mode, HIGH priority skips the option and LOW raises
						// offset to 2000.
						if (onlyHighlighted) {
							if (client.menuPriority == ValueLevel.LOW)
								offset = 2000;
							else if (guard >= -995767115)
								return;
						}
						
						// NONE priority raises offset to 2000 when the definition's scaled level
						// exceeds threshold.
						if (ValueLevel.NONE == client.menuPriority)
							if (guard >= -995767115)
								return;
							else if (96908317 * definition.level > threshold)
								offset = 2000;
						 
						// The kind is the slot plus 9, plus offset. For example, slot 2 with
						// offset 0 gives 11, and with offset 2000 gives 2011.
						int kind = 0;
						
						if (index == 0)
							if (guard >= -995767115)
								return;
							else
								kind = 9 + offset;
						if (index == 1)
							kind = 10 + offset;
						if (index == 2)
							kind = offset + 11;
						if (index == 3)
							if (guard >= -995767115)
								break;
							else
								kind = offset + 12;
						if (4 == index)
							if (guard >= -995767115)
								return;
							else
								kind = offset + 13;
						
						MenuEntries.insertMenuItem(Mode3.queueRegionDraw(name, target, kind, identifier, posX, posY, -1, false, extra, -350433936), IntArrayHolder.resolve(definition, (byte) 21), index, target, kind, identifier, posX, posY, extra, -1355642205);
					}
				}
			}
		} catch (RuntimeException ce) {
			throw ErrorHelper.wrapException(ce, "hp.fr(" + ')');
		}
	}

	/**
	 * Numbers slots from 1. For example, index 2 with "Use" gives "3: Use", and a null option at
	 * index 0 gives "1: TEST".
	 */
	public static final String formatOption(String option, int index, int guard) {
		try {
			return null == option ? 1 + index + ": TEST" : 1 + index + ": " + option;
		} catch (RuntimeException ce) {
			throw ErrorHelper.wrapException(ce, "hp.be(" + ')');
		}
	}
}
