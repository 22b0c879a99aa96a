package unnamed;

/**
 * Change counter of the chat view: notifyChanged moves counterZ on, and syncFlag saves it so a
 * later redraw can tell whether anything was added in between.
 */
public class TextureBank {
	int counterZ;
	int savedCounter;

	static void notifyChanged(TextureBank bank, int check) {
		// Moves forward by exactly one and wraps past Integer.MAX_VALUE. check is never read.
		++bank.counterZ;
	}
}
