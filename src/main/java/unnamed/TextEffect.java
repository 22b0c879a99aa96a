/*
 * Three constant effects (0, 1, 2) store index and weight scaled by constants, and the Indexed
 * accessors report weight through a second multiplier. getAll and allValues each build a new array
 * of all three. drawWaveText draws a string centred on x, with each character shifted vertically
 * along a sine wave.
 */
package unnamed;

public class TextEffect implements Indexed {

    public static final TextEffect EFFECT_ONE = new TextEffect(1, 1);
    public static final TextEffect EFFECT_TWO = new TextEffect(2, 2);
    public static final int ONE = 1;
    final int index;
    final int weight;
    static final TextEffect ZERO = new TextEffect(0, 0);
    public static final int TWENTY_FIVE = 25;
    static final int SEVENTY = 70;
    public static final int FIVE = 5;

    public static void drawWaveText(TextMeasurer font, String text, int x, int y, int originX, int originY, int phase, int[] charParams) {
       if(font == null) {
          font.drawText(text, x, x, x, x);
       }

       if(text == null) {
          return;
       }

       TextMeasurer.setOrigin(font, originX, originY);
       int[] measured = null;
       if(charParams != null) {
          // Per-character values are requested only when charParams is given; otherwise null is
          // passed to the draw call.
          measured = font.measureChars(charParams, text.length());
       }

       int[] yOffsets = new int[text.length()];

       // vertical sine wave per character
       for(int i = 0; i < text.length(); ++i) {
          // The offset is 5·sin(i/2 + phase/5) truncated toward zero, so it stays within -5..5;
          // with phase 0, i = 0 gives 0 and i = 3 gives 5·sin(1.5) ≈ 4.99, truncated to 4.
          yOffsets[i] = (int)(Math.sin((double)i / 2.0D + (double)phase / 5.0D) * 5.0D);
       }

       // Subtracting half of stringWidth centres the text horizontally on x; y is used as given.
       font.drawWithOffsets(text, x - font.stringWidth(text) / 2, y, measured, (int[])null, yOffsets);
    }

    TextEffect(int index, int weight) {
       this.index = -976895071 * index;
       this.weight = weight * -1060926933;
    }

    /**
     * Returns a fresh array on each call, so callers can change it without touching the constants.
     */
    public static TextEffect[] getAll() {
       return new TextEffect[]{ZERO, EFFECT_ONE, EFFECT_TWO};
    }

    /**
     * getIndex, getIndexAlt, getIndexAlt2 and getIndexChecked all return the same value, derived
     * from weight.
     */
    @Override
    public int getIndex() {
       return 1470555267 * this.weight;
    }

    @Override
    public int getIndexAlt() {
       return 1470555267 * this.weight;
    }

    @Override
    public int getIndexAlt2() {
       return 1470555267 * this.weight;
    }

    public static TextEffect[] allValues() {
       return new TextEffect[]{ZERO, EFFECT_ONE, EFFECT_TWO};
    }

    @Override
    public int getIndexChecked(int guard) {
       try {
          return 1470555267 * this.weight;
       } catch (RuntimeException e) {
          throw ErrorHelper.wrapException(e, "ss.ag(" + ')');
       }
    }
}
