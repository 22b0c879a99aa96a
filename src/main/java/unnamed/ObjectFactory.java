package unnamed;

public class ObjectFactory implements DefinitionSource {
   public static final int DEFAULT_SIZE = 66;
   public static final int LAYER_TOP = 2;
   public static final int LAYER_BOTTOM = 1;

   ObjectFactory() {
   }

   /**
    * The check is ignored: both lookups delegate to PackingUtil.loadDefinition with mode 0, so the
    * same id gives the same result.
    */
   @Override
   public HslColour lookupDefinition(int id, int check) {
      try {
         return PackingUtil.loadDefinition(id, (byte)0);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "hl.ak(" + ')');
      }
   }

   @Override
   public HslColour findDefinition(int id) {
      return PackingUtil.loadDefinition(id, (byte)0);
   }
}
