/*
 * Holds a component's layout values: size, layer, priority, index and count, along with title and
 * label strings and a listener. Each integer setter stores its argument times a per-field
 * constant, and each getter returns the field times another constant, so the raw fields do not
 * hold the values that were passed in.
 */
package unnamed;

import java.util.function.Consumer;

public class ComponentLayout {

	boolean enabled;
	int index;
	static GameCanvas rightArrowSprite;
	int width;
	int height;
	public Consumer listener;
	int count;
	String title;
	String label;
	int priority;
	int layer;
	static final int LAYOUT_ID = 14;

	public void setWidth(int width) {
		this.width = width * 1938802821;
	}

	public void setHeight(int height) {
		this.height = height * 1434533299;
	}

	public void setLayer(int layer) {
		this.layer = layer * 1850932291;
	}

	public void setPriority(int priority) {
		this.priority = priority * 1871583563;
	}

	public void setIndex(int index) {
		this.index = index * -41755663;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getHeight() {
		return height * -1762936453;
	}

	public void setCount(int count) {
		this.count = count * -1042596647;
	}

	public int getPriority() {
		return priority * -1787189149;
	}

	public int getCount() {
		return count * -505838743;
	}

	public int getWidth() {
		return width * -134942643;
	}

	/**
	 * Leaves counterZ unchanged and sets counterX from it, scaled by a constant.
	 */
	public static void copyValue(EventBuffer buffer) {
		if(buffer == null) {
			buffer.resetCounters();
			return;
		}

		buffer.counterX = buffer.counterZ * -153247624;
	}

	public int getIndex() {
		return index * -1750158063;
	}
	public String getTitle() {
		return title;
	}

	public int getLayer() {
		return layer * -575917973;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	ComponentLayout() {
	}
}
