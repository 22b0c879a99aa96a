/*
 * Static helpers that classify integer codes and draw an image slot; the constructor throws, so
 * the class is never instantiated.
 */
package unnamed;

import java.awt.Graphics;

public class RenderUtil2 {

   public static final int CATEGORY_A = 13;
   public static final int CATEGORY_B = 14;
   public static final int CATEGORY_C = 16;


    RenderUtil2() throws Throwable { throw new Error(); }

   public static boolean isLayoutCode(int code) {
      // True for 10 through 17 inclusive; isCategoryCode gives the same answer.
      return code == 10 || code == 11 || code == 12 || 13 == code || code == 14 || code == 15 || 16 == code || code == 17;
   }

   public static void drawFrame(ImageSlot slot, Graphics graphics, int x, int y) {
      try {
         // The component is passed as the image observer.
         graphics.drawImage(slot.image, x, y, slot.component);
      } catch (Exception e) {
         // On any failure the method asks the component to repaint instead of propagating the
         // exception.
         slot.component.repaint();
      }

   }

   public static boolean isCategoryCode(int code) {
      return code == 10 || code == 11 || code == 12 || 13 == code || code == 14 || code == 15 || 16 == code || code == 17;
   }

   public static boolean isSpecialType(int code) {
      // All three special predicates accept only 18.
      return 18 == code;
   }

   public static boolean isSpecialKind(int code) {
      return 18 == code;
   }

   public static boolean isSpecialFlag(int code) {
      return 18 == code;
   }
}
