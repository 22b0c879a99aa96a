package unnamed;

public class Settings {

	public static int matchCount;
	// The results of the last search (4210), read in order by 4211 from matchCursor.
	public static short[] matchResults;
	public static int matchCursor;

	Settings() throws Throwable {
		throw new Error();
	}
}
