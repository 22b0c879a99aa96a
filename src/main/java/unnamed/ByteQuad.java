/*
 * Holds four byte components named red, green, blue and alpha. The empty state has red, green and
 * blue at -1 and alpha at 0. A quad counts as set only while alpha is positive. The copy methods
 * take all four fields from another quad, the reset methods return to the empty state, and the
 * static setters write all four fields into a given quad.
 */
package unnamed;

public class ByteQuad {

	public static final byte MAX_VALUE = 127; // low bound is -128
	
	byte red = -1;
	byte green = -1;
	byte blue = -1;
	byte alpha;
	
	public ByteQuad(byte r, byte g, byte b, byte a) {
		alpha = 0;
		
		this.red = r;
		this.green = g;
		this.blue = b;
		this.alpha = a;
	}
	
	public ByteQuad() {
		alpha = 0;
	}
	
	/**
	 * Alpha values 1 to 127 read as set, while 0 and every negative alpha read as unset; hasValue
	 * gives the same answer.
	 */
	public boolean isSet() {
		return alpha > 0;
	}
	
	public boolean hasValue() {
		return alpha > 0;
	}
	
	public void setComponents(byte a, byte a2, byte r, byte b) {
		this.alpha = a;
		this.alpha = a2;
		this.red = r;
		this.blue = b;
	}
	
	/**
	 * Copies all four fields through copyFieldsFrom; assignFrom, overwriteFrom and replaceWith
	 * copy the same fields.
	 */
	public void copyFrom(ByteQuad source) {
		copyFieldsFrom(source);
	}
	
	void assignFrom(final ByteQuad o) {
		this.red = o.red;
		this.green = o.green;
		this.blue = o.blue;
		this.alpha = o.alpha;
	}
	
	void copyFieldsFrom(final ByteQuad o) {
		this.red = o.red;
		this.green = o.green;
		this.blue = o.blue;
		this.alpha = o.alpha;
	}

	void overwriteFrom(final ByteQuad o) {
		this.red = o.red;
		this.green = o.green;
		this.blue = o.blue;
		this.alpha = o.alpha;
	}
	
	void replaceWith(final ByteQuad o) {
		this.red = o.red;
		this.green = o.green;
		this.blue = o.blue;
		this.alpha = o.alpha;
	}

	/**
	 * Restores the state of a quad made with the no-argument constructor; clearAll, clearValues
	 * and resetValues do the same.
	 */
	public void reset() {
		this.red = -1;
		this.green = -1;
		this.blue = -1;
		this.alpha = 0;
	}

	public void clearAll() {
		this.red = -1;
		this.green = -1;
		this.blue = -1;
		this.alpha = 0;
	}
	
	public void clearValues() {
		this.red = -1;
		this.green = -1;
		this.blue = -1;
		this.alpha = 0;
	}
	
	public void resetValues() {
		this.red = -1;
		this.green = -1;
		this.blue = -1;
		this.alpha = 0;
	}

	public static void setValues(ByteQuad quad, byte r, byte g, byte b, byte a) {
		if (null == quad) {
			quad.resetValues();
		}
		quad.red = r;
		quad.green = g;
		quad.blue = b;
		quad.alpha = a;
	}
	
	public static void setValuesFallback(ByteQuad quad, byte r, byte g, byte b, byte a) {
		if (null == quad) {
			quad.isSet();
		}
		quad.red = r;
		quad.green = g;
		quad.blue = b;
		quad.alpha = a;
	}
	
	public static void setValuesChecked(ByteQuad quad, byte r, byte g, byte b, byte a) {
		if (null == quad) {
			quad.setComponents(r, r, r, r);
		}
		quad.red = r;
		quad.green = g;
		quad.blue = b;
		quad.alpha = a;
	}
	

	
}
