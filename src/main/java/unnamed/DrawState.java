/*
 * Holds one draw slot's state, with a four-float value array, label, slot id, flags and count,
 * bound to a ConfigSet.
 */
package unnamed;

public class DrawState {

	static final int EMPTY = 0;

	public int slotId;

	public float[] values;

	public String label;

	public int flags;

	public int count;

	final ConfigSet configSet;

	DrawState(ConfigSet configSet) {
		this.configSet = configSet;
		this.values = new float[4];
		this.slotId = 2076829789;
		this.flags = -1827050167;
		this.count = 0;
	}
}
