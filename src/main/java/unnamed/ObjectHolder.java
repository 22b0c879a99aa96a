/*
 * Wraps one fixed object: all three status checks return false, and all four getters return the
 * value given to the constructor, with code passed to ResultHolder.
 */
package unnamed;

public class ObjectHolder extends ResultHolder {

	Object value;

	ObjectHolder(Object value, int code) {
		super(code);
		this.value = value;
	}

	@Override
	boolean isResolved() {
		return false;
	}

	@Override
	boolean isReady() {
		return false;
	}

	@Override
	boolean isValid() {
		return false;
	}

	@Override
	Object getRaw() {
		return this.value;
	}

	@Override
	Object getDefault() {
		return this.value;
	}

	@Override
	Object getCached() {
		return this.value;
	}

	@Override
	Object getValue() {
		return this.value;
	}

}
