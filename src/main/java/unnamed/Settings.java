package unnamed;

public class Settings {

	public static int matchCount;

	Settings() throws Throwable {
		throw new Error();
	}
}
