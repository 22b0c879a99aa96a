/*
 * Splits a string on a literal, non-empty delimiter into an object-kind IntLongObjArray of
 * substrings. Two indexOf passes are made: the first counts non-overlapping matches to size the
 * array at matches plus one, and the second fills it in order.
 */
package unnamed;

public class StringSplitter {
   public static final int TAG_THREE = 3;
   public static final int TAG_ONE = 1;
   public static final int TAG_TWO = 2;
   static final int TAG_TWENTY = 20;
   public static final int TAG_SEVEN = 7;
   public static final int TAG_NONE = 0;
   static final int TAG_FOURTEEN = 14;
   public static final int TAG_FORTY_THREE = 43;
   static FriendsChat friendsChat;

   public static IntLongObjArray split(String text, String delimiter, int guard) {
      try {
         // A null or empty delimiter throws RuntimeException, which is wrapped like other errors;
         // null text fails at the first indexOf.
         if (null != delimiter && !delimiter.isEmpty()) {
            int len = delimiter.length();
            int count = 1;

            int idx;
            for(int pos = 0; (idx = text.indexOf(delimiter, pos)) != -1; pos = idx + len) {
               if (guard == 1791266011) {
                  throw new IllegalStateException();
               }

               ++count;
            }

            IntLongObjArray result = new IntLongObjArray(ArrayKind.OBJECT, null, count, count);
            int start = 0;
            int searchPos = 0;

            int segmentIndex;
            for(segmentIndex = 0; (idx = text.indexOf(delimiter, searchPos)) != -1; start = searchPos) {
               if (guard == 1791266011) {
                  throw new IllegalStateException();
               }

               result.getObjData((short)16482)[segmentIndex++] = text.substring(start, idx);
               searchPos = idx + len;
            }

            // The text after the last match is always stored, so "a,,b" on "," gives "a", "", "b",
            // a trailing delimiter gives a final empty string, and empty text gives one empty
            // string.
            result.getObjData((short)22966)[segmentIndex] = text.substring(start);
            return result;
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "jr.ai(" + ')');
      }
   }

   StringSplitter() throws Throwable {
      throw new Error();
   }
}
