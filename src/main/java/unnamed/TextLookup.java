/*
 * Resolves a text parameter of a StructDef by id, passing the struct's params, the id and the
 * default to PairBlock.lookupString.
 */
package unnamed;

public class TextLookup implements Localized {

   static final int LOOKUP_A = 65;
   static final int LOOKUP_B = 6;

   public static String localizeText(StructDef struct, int id, String defaultValue) {
      return PairBlock.lookupString(struct.params, id, defaultValue, -2115410796);
   }

}
