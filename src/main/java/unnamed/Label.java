package unnamed;

/**
 * Holds the archive PickingUtil.setStateRefs stores, and measures one character of a font as the
 * input-field drawing needs it.
 */
public class Label {
	public static Archive3 archive;
	int storedId;
	// The widget whose text the label shows (getLabelText).
	Widget2 content;

	/**
	 * The font's advance for ch; characters past the 256-entry table wrap into it.
	 */
	public static int charWidth(TextMeasurer font, char ch) {
		// & 255 keeps the index inside the table, so character 300 measures as character 44.
		return font.charWidths[ch & 255];
	}

	/** The outline points and the item list a label carries (VarpStore.getFloats, Coordinate.getList); null unless set. */
	Shape shape;
	Details details;

	static class Shape {
		float[] points;
	}

	static class Details {
		java.util.ArrayList items;
	}

	/** The value code a web widget's label carries (op 1152); null when it has none. */
	String valueCode;

	boolean hasValue(byte guard) {
		return this.valueCode != null;
	}

	String getValueCode(short guard) {
		return this.valueCode;
	}

   public static String getLabelText(Label label) {
      // content must be set; it is read without a null check.
      return label.content.text;
   }
}
