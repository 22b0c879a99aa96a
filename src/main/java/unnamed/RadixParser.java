/*
 * Parses signed integers in bases 2 to 36 with overflow detection, and holds thirteen constant
 * instances built from small ints that the constructor does not keep. parseRadix reads an optional
 * leading sign, maps each character to a digit and accumulates with negated digits when the sign
 * is minus. getPercentage turns the settings UI scale into a fraction of 100.
 */
package unnamed;

public class RadixParser {
   public static final RadixParser STYLE_SEVEN_A;
   public static final RadixParser STYLE_SEVENTEEN;
   public static final RadixParser STYLE_SEVEN_B;
   public static final RadixParser STYLE_ELEVEN;
   public static final RadixParser STYLE_FOUR_B;
   public static final RadixParser STYLE_FOURTEEN_B;
   public static final RadixParser STYLE_TWO;
   public static final RadixParser STYLE_TWENTY_FOUR;
   public static final RadixParser STYLE_SEVEN_C;
   static boolean initialized;
   public static final RadixParser STYLE_FOURTEEN_A;
   public static final RadixParser STYLE_SIX;
   public static final RadixParser STYLE_MINUS_TWO;
   public static final RadixParser STYLE_FOUR_A = new RadixParser(4);

   static {
      STYLE_SEVENTEEN = new RadixParser(17);
      STYLE_SEVEN_B = new RadixParser(7);
      STYLE_ELEVEN = new RadixParser(11);
      STYLE_FOUR_B = new RadixParser(4);
      STYLE_TWO = new RadixParser(2);
      STYLE_MINUS_TWO = new RadixParser(-2);
      STYLE_TWENTY_FOUR = new RadixParser(24);
      STYLE_SEVEN_A = new RadixParser(7);
      STYLE_SEVEN_C = new RadixParser(7);
      STYLE_FOURTEEN_A = new RadixParser(14);
      STYLE_SIX = new RadixParser(6);
      STYLE_FOURTEEN_B = new RadixParser(14);
   }

   // Parses a signed integer in the given radix (2..36), rejecting overflow
   static int parseRadix(CharSequence value, int radix, boolean allowPlus, int guard) {
      try {
         // The radix is checked before any character is read: below 2 or above 36 throws
         // IllegalArgumentException carrying the radix, which is then wrapped like every other
         // runtime error here.
         if (radix < 2) {
            throw new IllegalArgumentException("" + radix);
         } else if (guard == 467259325) {
            throw new IllegalStateException();
         } else if (radix > 36) {
            throw new IllegalArgumentException("" + radix);
         } else {
            int result = 0;
            boolean neg = false;
            if (guard == 467259325) {
               throw new IllegalStateException();
            } else {
               boolean seenDigit = false;
               int length = value.length();

               for(int index = 0; index < length; ++index) {
                  if (guard == 467259325) {
                     throw new IllegalStateException();
                  }

                  int next = value.charAt(index);
                  // A sign is only recognised at index 0; a '-' or '+' anywhere later fails the
                  // digit test and throws NumberFormatException.
                  if (index == 0) {
                     if (guard == 467259325) {
                        throw new IllegalStateException();
                     }

                     if (45 == next) {
                        if (guard == 467259325) {
                           throw new IllegalStateException();
                        }

                        neg = true;
                        continue;
                     }

                     // A leading '+' is skipped only when allowPlus is true; otherwise it falls
                     // through to the digit test and is rejected.
                     if (next == 43) {
                        if (guard == 467259325) {
                           throw new IllegalStateException();
                        }

                        if (allowPlus) {
                           if (guard == 467259325) {
                              throw new IllegalStateException();
                           }
                           continue;
                        }
                     }
                  }

                  // ASCII '0'..'9' map to 0..9; 'A'..'Z' (minus 55) and 'a'..'z' (minus 87) both
                  // map to 10..35.
                  if (next >= 48 && next <= 57) {
                     next -= 48;
                  } else {
                     if (next < 65 || next > 90) {
                        if (next < 97 || next > 122) {
                           throw new NumberFormatException();
                        }

                        next -= 87;
                        // A letter worth at least the radix is rejected, for example 'g' (16) in
                        // radix 16.
                        if (next >= radix) {
                           throw new NumberFormatException();
                        }

                        if (neg) {
                           if (guard == 467259325) {
                              throw new IllegalStateException();
                           }

                           // For a negative number each digit is subtracted, so the value is built
                           // on the negative side and Integer.MIN_VALUE can be reached without a
                           // positive intermediate overflowing.
                           next = -next;
                        }

                        int product = result * radix;
                        int quotient = product + next;
                        // If the multiply-and-add wrapped, dividing back by the radix no longer
                        // gives the previous result; for "-7f" in radix 16, -7 becomes -7 * 16 -
                        // 15 = -127, and -127 / 16 = -7 matches, so -127 is returned.
                        if (result != quotient / radix) {
                           if (guard == 467259325) {
                              throw new IllegalStateException();
                           }

                           throw new NumberFormatException();
                        }

                        result = quotient;
                        seenDigit = true;
                        continue;
                     }

                     if (guard == 467259325) {
                        throw new IllegalStateException();
                     }

                     next -= 55;
                  }

                  // Decimal digits and upper-case letters share this range check and the
                  // accumulation below, which repeats the lower-case path above.
                  if (next >= radix) {
                     if (guard == 467259325) {
                        throw new IllegalStateException();
                     }

                     throw new NumberFormatException();
                  }

                  if (neg) {
                     if (guard == 467259325) {
                        throw new IllegalStateException();
                     }

                     next = -next;
                  }

                  int product = result * radix;
                  int quotient = product + next;
                  if (result != quotient / radix) {
                     if (guard == 467259325) {
                        throw new IllegalStateException();
                     }

                     throw new NumberFormatException();
                  }

                  result = quotient;
                  seenDigit = true;
               }

               // An empty string or a lone sign leaves seenDigit false and throws
               // NumberFormatException instead of returning 0.
               if (seenDigit == false) {
                  throw new NumberFormatException();
               } else {
                  return result;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "jt.ah(" + ')');
      }
   }

   /**
    * The argument is discarded, so instances differ only by identity.
    */
   RadixParser(int value) {
   }

   public static float getPercentage(GameSettings settings) {
      if (settings == null) {
         return settings.getUiScaleFloat();
      }

      // The scaled uiScale is divided by 100, so a product of 150 gives 1.5.
      return (float)(1539521221 * settings.uiScale) / 100.0F;
   }

   public static RadixParser[] values() {
      // Returns a new array on each call holding all thirteen constants.
      return new RadixParser[]{STYLE_FOUR_A, STYLE_SEVENTEEN, STYLE_SEVEN_B, STYLE_ELEVEN, STYLE_FOUR_B, STYLE_TWO, STYLE_MINUS_TWO, STYLE_TWENTY_FOUR, STYLE_SEVEN_A, STYLE_SEVEN_C, STYLE_FOURTEEN_A, STYLE_SIX, STYLE_FOURTEEN_B};
   }
}
