/*
 * Holds one public long value on a LinkedNode2 subclass, set at construction.
 */
package unnamed;

public class LongNode extends LinkedNode2 {
	public long value;

	public LongNode(long value) {
		this.value = value;
	}
}
