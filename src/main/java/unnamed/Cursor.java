package unnamed;

/**
 * Text tags WidgetRenderer joins into widget text (line break, end of a colour); the client's own
 * text, left unset here.
 */
public class Cursor {
	/**
	 * Both stay null until they are set, and joining a null into Java text inserts "null".
	 */
	public static String lineBreak;
	public static String colorEnd;
}
