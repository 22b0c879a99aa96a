/*
 * Holds an x, y position and a character, plus shared static fields and an offset helper.
 */
package unnamed;

public class ListEntry {

	static final int ELEMENT_SIZE = 12;

	public int x = 0;

	public int y = 0;

	public char character;

	public static int count;

	static byte[][][] tileSettings;
	
	public static int getScaledOffsetX(OffsetSource source) {
		return source.offsetX * -757309927;
}


	
	
	ListEntry() {
	}

}
