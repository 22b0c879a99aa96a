package unnamed;

/**
 * The login screen's state: where it stands (panelX, centre), which screen it shows, its three
 * message lines, the typed fields and the loading bar.
 */
public class Constants {

	public static int centre;
	public static String[] fieldValues;
	public static int hoverIndex;
	public static int inputActive;
	/**
	 * The string fields start as empty strings; the name arrays and lookupName stay null until
	 * assigned.
	 */
	public static String line1 = "";
	public static String line2 = "";
	public static String line3 = "";
	public static String loadingText = "";
	public static boolean lobbyVisible;
	public static String lookupName;
	public static String message = "";
	public static String messageLine1 = "";
	public static String messageLine2 = "";
	public static String messageLine3 = "";
	public static int optionIndex;
	public static String[] optionalNames;
	public static int panelX;
	public static String passwordText = "";
	public static int phase;
	public static String[] primaryNames;
	public static int progress;
	public static boolean rememberLogin;
	public static int screenState;
	public static int scrollLimit;
	public static int scrollPos;
	public static String[] secondaryNames;
	public static int selectedField;
	// Whether the mouse is over the login screen's left and right checkboxes.
	public static boolean leftCheckboxHovered;
	public static boolean rightCheckboxHovered;
	public static String statusText = "";
	public static String titleText = "";

	/**
	 * The class holds only static state; the constructor throws, so no instance can exist.
	 */
	Constants() throws Throwable {
		throw new Error();
	}
}
