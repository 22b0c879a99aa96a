package unnamed;

/**
 * Login status and its variants, the session id and text, and three string lists.
 */
public class LoginState {

	public static int loginStatus;
	public static int stateVariant;
	public static int errorVariant;
	public static String sessionInfo;
	public static String[] primaryNames;
	public static String[] secondaryNames;
	public static String[] tertiaryNames;

	/**
	 * Never instantiated: every member is static, and building one throws.
	 */
	LoginState() throws Throwable {
		throw new Error();
	}
}
