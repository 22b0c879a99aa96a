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
		return font.charWidths[ch & 255];
	}

   public static String getLabelText(Label label) {
      return label.content.text;
   }
}
