/*
 * Holds one int constant; its constructor always throws, so no instance is ever completed.
 */
package unnamed;

public class ConstantHolder extends ModelUtil {

	ConstantHolder() throws Throwable {
		throw new Error();
	}

	public static final int LIMIT = 49;
}
