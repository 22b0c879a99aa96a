package unnamed;

/**
 * Characters a name may hold besides letters and digits (Panel2.isValidChar checks both tables).
 * The tables are not part of this tree and stand empty, as CharMap's does.
 */
public class CharTables {

   /**
    * This table stays empty, so it lets no symbol through.
    */
   public static final char[] allowedSymbols = {};

   public static final char[] allowedExtras = {};
}
