/*
 * Abstract base holding a final code and seven abstract status and value accessors that subclasses
 * implement.
 */
package unnamed;

public abstract class ResultHolder extends LinkedNode {

	final int code;

	ResultHolder(int code) {
		this.code = code;
	}

	abstract boolean isResolved();

	abstract boolean isReady();

	abstract boolean isValid();

	abstract Object getRaw();

	abstract Object getDefault();

	abstract Object getCached();

	abstract Object getValue();

}
