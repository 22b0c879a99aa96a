package unnamed;

/**
 * Status of an input: a flag and a value.
 */
public class InputStatus {
	boolean flag;
	int value;

	boolean isSet(byte check) {
		return this.flag;
	}

	int getValue(int check) {
		return this.value;
	}
}
