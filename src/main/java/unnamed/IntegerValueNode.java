/*
 * Holds one mutable int on a LinkedNode2 subclass, read and written through the IntegerNode
 * accessors.
 */
package unnamed;

import net.runelite.api.IntegerNode;

public class IntegerValueNode extends LinkedNode2 implements IntegerNode {
	public int value;

	@Override
	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public IntegerValueNode(int value) {
		this.value = value;
	}
}
