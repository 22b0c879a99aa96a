/*
 * Provides two fixed instances, ON and OFF. Each values-style method returns a new array holding
 * them in that order, so a caller can change its copy freely.
 */
package unnamed;

public class Mode {

   public static final Mode ON = new Mode();
   public static final Mode OFF = new Mode();

   Mode() {}

   public static Mode[] values() {
      return new Mode[]{ON, OFF};
   }

   public static Mode[] copyValues() {
      return new Mode[]{ON, OFF};
   }

   public static Mode[] valuesList() {
      return new Mode[]{ON, OFF};
   }

   public static Mode[] valuesArray() {
      return new Mode[]{ON, OFF};
   }

   public static Mode[] valuesCopy() {
      return new Mode[]{ON, OFF};
   }
}
