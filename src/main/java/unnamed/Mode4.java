/*
 * Defines eight Mode4 entries and a COMPOSITE built from five of them. Each instance keeps only a
 * scaled code and a label, which toString and getLabel return.
 */
package unnamed;

public class Mode4 {
   public static final Mode4 ENTRY_0 = new Mode4(2, 0, "", "");
   static final Mode4 ENTRY_1 = new Mode4(8, 1, "", "");
   static final Mode4 ENTRY_2 = new Mode4(5, 2, "", "");
   static final Mode4 ENTRY_3 = new Mode4(6, 3, "", "");
   static final Mode4 ENTRY_4 = new Mode4(7, 4, "", "");
   static final Mode4 ENTRY_5 = new Mode4(0, 5, "", "");
   static final Mode4 ENTRY_6 = new Mode4(4, 6, "", "");
   static final Mode4 ENTRY_7 = new Mode4(3, 7, "", "");
   public static final Mode4 COMPOSITE;
   final int code;
   final String label;

   static {
      // Static initializers run in textual order, so the entries passed here are already created
      // and not null.
      COMPOSITE = new Mode4(1, -1, "", "", true, new Mode4[]{ENTRY_0, ENTRY_1, ENTRY_2, ENTRY_4, ENTRY_3});
   }

   /**
    * Only code and label are stored. The id, name, grouped and members arguments are dropped, so
    * COMPOSITE keeps no reference to its entries.
    */
   Mode4(int code, int id, String name, String label, boolean grouped, Mode4[] members) {
      this.code = 1341862539 * code;
      this.label = label;
   }

   Mode4(int code, int id, String name, String label) {
      this.code = code * 1341862539;
      this.label = label;
   }

   @Override
   public String toString() {
      try {
         return this.label;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "zo.toString(" + ')');
      }
   }

   public String getLabel() {
      return this.label;
   }
}
