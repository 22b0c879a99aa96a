/*
 * Defines 28 shared easing curves and maps a time fraction through one of them. Each of ease,
 * easeProgress and easedFraction turns elapsed over duration into a fraction clamped to [0, 1]. It
 * then picks a formula by the instance's stored curve code and pins the result to exactly 0 or 1
 * at the ends. The static initializer builds BY_INDEX from the array returned by
 * Utf8Codec.easingValues, putting each easing at the slot its index accessors report. values and
 * listAll return fresh arrays of all 28 constants in declaration order.
 */
package unnamed;

public class Easing implements Indexed {
   public static final Easing LINEAR = new Easing(0, 0);
   static final Easing EASE_IN_SINE = new Easing(1, 1);
   static final Easing EASE_OUT_SINE = new Easing(2, 2);
   static final Easing EASE_IN_OUT_SINE = new Easing(3, 3);
   static final Easing EASE_IN_QUAD = new Easing(4, 4);
   static final Easing EASE_OUT_QUAD = new Easing(5, 5);
   static final Easing EASE_IN_OUT_QUAD = new Easing(6, 6);
   static final Easing EASE_IN_CUBIC = new Easing(7, 7);
   static final Easing EASE_OUT_CUBIC = new Easing(8, 8);
   static final Easing EASE_IN_OUT_CUBIC = new Easing(9, 9);
   static final Easing EASE_IN_QUART = new Easing(10, 10);
   static final Easing EASE_OUT_QUART = new Easing(11, 11);
   static final Easing EASE_IN_OUT_QUART = new Easing(12, 12);
   static final Easing EASE_IN_QUINT = new Easing(13, 13);
   static final Easing EASE_OUT_QUINT = new Easing(14, 14);
   static final Easing EASE_IN_OUT_QUINT = new Easing(15, 15);
   static final Easing EASE_IN_EXPO = new Easing(16, 16);
   static final Easing EASE_OUT_EXPO = new Easing(17, 17);
   static final Easing EASE_IN_OUT_EXPO = new Easing(18, 18);
   static final Easing EASE_IN_CIRC = new Easing(19, 19);
   static final Easing EASE_OUT_CIRC = new Easing(20, 20);
   static final Easing EASE_IN_OUT_CIRC = new Easing(21, 21);
   static final Easing EASE_IN_BACK = new Easing(22, 22);
   static final Easing EASE_OUT_BACK = new Easing(23, 23);
   static final Easing EASE_IN_OUT_BACK = new Easing(24, 24);
   static final Easing EASE_IN_ELASTIC = new Easing(25, 25);
   static final Easing EASE_OUT_ELASTIC = new Easing(26, 26);
   static final Easing EASE_IN_OUT_ELASTIC = new Easing(27, 27);
   /**
    * Filled once in the static initializer. Its length equals that of the array from
    * Utf8Codec.easingValues, and any slot that no entry maps to stays null.
    */
   public static final Easing[] BY_INDEX;
   /**
    * Stored already multiplied by a constant. Each switch multiplies it by a second constant
    * before matching the case labels, so any new reader has to apply that same multiplier.
    */
   final int curve;
   /**
    * Stored scaled the same way. The static initializer and all four index accessors multiply it
    * by one shared constant, so they agree on the slot number.
    */
   final int index;
   static final int DEFAULT_ID = 39;

   static {
      // Lookup table from decoded index to easing.
      Easing[] values = Utf8Codec.easingValues(1199532596);
      BY_INDEX = new Easing[values.length];

      for(int i = 0; i < values.length; ++i) {
         Easing easing = values[i];
         // Each product must fall in 0..length-1. Otherwise the array store throws during class
         // initialization and Easing fails to load. If two entries yield the same slot, the later
         // one in the array overwrites the earlier.
         BY_INDEX[easing.index * -1993632925] = easing;
      }

   }

   /**
    * Both arguments are stored multiplied by constants, so code that reads curve or index has to
    * use the matching multipliers applied elsewhere in this class.
    */
   Easing(int curve, int index) {
      this.curve = curve * -1490414399;
      this.index = index * -713914805;
   }

   /**
    * Builds a new array on every call, so a caller may reorder or overwrite it without affecting
    * other callers. The order is declaration order, with LINEAR first.
    */
   static Easing[] values() {
      return new Easing[]{LINEAR, EASE_IN_SINE, EASE_OUT_SINE, EASE_IN_OUT_SINE, EASE_IN_QUAD, EASE_OUT_QUAD, EASE_IN_OUT_QUAD, EASE_IN_CUBIC, EASE_OUT_CUBIC, EASE_IN_OUT_CUBIC, EASE_IN_QUART, EASE_OUT_QUART, EASE_IN_OUT_QUART, EASE_IN_QUINT, EASE_OUT_QUINT, EASE_IN_OUT_QUINT, EASE_IN_EXPO, EASE_OUT_EXPO, EASE_IN_OUT_EXPO, EASE_IN_CIRC, EASE_OUT_CIRC, EASE_IN_OUT_CIRC, EASE_IN_BACK, EASE_OUT_BACK, EASE_IN_OUT_BACK, EASE_IN_ELASTIC, EASE_OUT_ELASTIC, EASE_IN_OUT_ELASTIC};
   }

   // Maps elapsed/duration, clamped to [0, 1], through the easing curve.
   public static double ease(long elapsed, long duration, Easing easing) {
      double clamped;
      // A zero or negative duration skips the division and treats the animation as finished, so
      // the result is 1 for every curve.
      if(duration > 0L) {
         // The division is done in float. An elapsed past the duration, such as 1500 of 1000,
         // becomes 1, and a negative elapsed becomes 0. Longs above 2^24 lose precision in the
         // cast.
         clamped = (double)Math.max(0.0F, Math.min((float)elapsed / (float)duration, 1.0F));
      } else {
         clamped = 1.0D;
      }

      // Example: elapsed 250, duration 1000 gives clamped = 0.25, and EASE_IN_QUAD then returns 0.0625.
      double eased = clamped;
      double overshoot;
      double term;
      double frequency;
      // Curve 0, or any code without a case, leaves eased equal to clamped, which is linear.
      switch(easing.curve * 878213953) {
      case 1:
         eased = 1.0D - Math.cos(clamped * 3.141592653589793D / 2.0D);
         break;
      case 2:
         eased = Math.sin(clamped * 3.141592653589793D / 2.0D);
         break;
      case 3:
         eased = -(Math.cos(clamped * 3.141592653589793D) - 1.0D) / 2.0D;
         break;
      case 4:
         eased = clamped * clamped;
         break;
      case 5:
         eased = 1.0D - (1.0D - clamped) * (1.0D - clamped);
         break;
      case 6:
         // Piecewise: both halves give 0.5 at t = 0.5, so the curve is continuous there. At t =
         // 0.75 the second half gives 1 - 0.5²/2 = 0.875.
         eased = clamped < 0.5D?clamped * (2.0D * clamped):1.0D - Math.pow(-2.0D * clamped + 2.0D, 2.0D) / 2.0D;
         break;
      case 7:
         eased = clamped * (clamped * clamped);
         break;
      case 8:
         eased = 1.0D - Math.pow(1.0D - clamped, 3.0D);
         break;
      case 9:
         // At t = 0.25 the first branch gives 4 × 0.25³ = 0.0625.
         eased = clamped < 0.5D?4.0D * clamped * clamped * clamped:1.0D - Math.pow(-2.0D * clamped + 2.0D, 3.0D) / 2.0D;
         break;
      case 10:
         eased = clamped * (clamped * clamped * clamped);
         break;
      case 11:
         eased = 1.0D - Math.pow(1.0D - clamped, 4.0D);
         break;
      case 12:
         // At t = 0.25 the first branch gives 8 × 0.25⁴ = 0.03125.
         eased = clamped < 0.5D?clamped * (clamped * (8.0D * clamped)) * clamped:1.0D - Math.pow(-2.0D * clamped + 2.0D, 4.0D) / 2.0D;
         break;
      case 13:
         eased = clamped * (clamped * (clamped * clamped * clamped));
         break;
      case 14:
         eased = 1.0D - Math.pow(1.0D - clamped, 5.0D);
         break;
      case 15:
         // At t = 0.25 the first branch gives 16 × 0.25⁵ = 0.015625.
         eased = clamped < 0.5D?clamped * (clamped * (16.0D * clamped) * clamped * clamped):1.0D - Math.pow(-2.0D * clamped + 2.0D, 5.0D) / 2.0D;
         break;
      case 16:
         // At t = 0.5 this gives 2^-5 = 0.03125.
         eased = Math.pow(2.0D, 10.0D * clamped - 10.0D);
         break;
      case 17:
         // At t = 0.5 this gives 1 - 2^-5 = 0.96875.
         eased = 1.0D - Math.pow(2.0D, -10.0D * clamped);
         break;
      case 18:
         // At t = 0.25 the first branch gives 2^-5 / 2 = 0.015625. At t = 0.5 the second branch
         // gives (2 - 1) / 2 = 0.5.
         eased = clamped < 0.5D?Math.pow(2.0D, 20.0D * clamped - 10.0D) / 2.0D:(2.0D - Math.pow(2.0D, -20.0D * clamped + 10.0D)) / 2.0D;
         break;
      case 19:
         // The clamp keeps clamped in [0, 1], so the square root never gets a negative argument.
         eased = 1.0D - Math.sqrt(1.0D - Math.pow(clamped, 2.0D));
         break;
      case 20:
         // At t = 0.4, (t - 1)² = 0.36, so the result is sqrt(0.64) = 0.8.
         eased = Math.sqrt(1.0D - Math.pow(clamped - 1.0D, 2.0D));
         break;
      case 21:
         // At t = 0.25, 2t = 0.5 and the first branch gives (1 - sqrt(0.75)) / 2, about 0.067.
         eased = clamped < 0.5D?(1.0D - Math.sqrt(1.0D - Math.pow(2.0D * clamped, 2.0D))) / 2.0D:(Math.sqrt(1.0D - Math.pow(-2.0D * clamped + 2.0D, 2.0D)) + 1.0D) / 2.0D;
         break;
      case 22:
         // Back curves leave [0, 1] inside the interval. At clamped = 0.25 this gives about -0.064, and
         // the value is returned unclamped.
         overshoot = 1.70158D;
         term = 2.70158D;
         eased = clamped * (term * clamped) * clamped - overshoot * clamped * clamped;
         break;
      case 23:
         overshoot = 1.70158D;
         term = 2.70158D;
         // Overshoots above 1 near the end. At t = 0.75 this gives 1 + 2.70158 × (-0.015625) +
         // 1.70158 × 0.0625, about 1.064, returned unclamped.
         eased = 1.0D + term * Math.pow(clamped - 1.0D, 3.0D) + overshoot * Math.pow(clamped - 1.0D, 2.0D);
         break;
      case 24:
         overshoot = 1.70158D;
         term = 2.5949095D;
         // 7.189819 is twice 3.5949095, which is term + 1. At t = 0.25 the first branch gives
         // about -0.0997. At t = 0.5 the second gives (1 × (-1) + 2) / 2 = 0.5.
         eased = clamped < 0.5D?Math.pow(2.0D * clamped, 2.0D) * (7.189819D * clamped - term) / 2.0D:(Math.pow(2.0D * clamped - 2.0D, 2.0D) * (3.5949095D * (clamped * 2.0D - 2.0D) + term) + 2.0D) / 2.0D;
         break;
      case 25:
         frequency = 2.0943951023931953D;
         // Dips below 0 before the end. At t = 0.9 the factor 2^-1 = 0.5 times the sine value 0.5
         // gives -0.25.
         eased = -Math.pow(2.0D, 10.0D * clamped - 10.0D) * Math.sin((10.0D * clamped - 10.75D) * frequency);
         break;
      case 26:
         frequency = 2.0943951023931953D;
         // Rises above 1 early. At t = 0.1 this gives 0.5 × sin(0.25 × frequency) + 1 = 0.5 × 0.5
         // + 1 = 1.25.
         eased = Math.pow(2.0D, -10.0D * clamped) * Math.sin((10.0D * clamped - 0.75D) * frequency) + 1.0D;
         break;
      case 27:
         frequency = 1.3962634015954636D;
         // term is computed once before the branch because both halves scale the same sine. At t =
         // 0.75 it is about -0.766, and the second branch gives about 0.988.
         term = Math.sin((20.0D * clamped - 11.125D) * frequency);
         eased = clamped < 0.5D?-(Math.pow(2.0D, 20.0D * clamped - 10.0D) * term) / 2.0D:Math.pow(2.0D, -20.0D * clamped + 10.0D) * term / 2.0D + 1.0D;
      }

      // The endpoints are forced to exactly 0 and 1. Without this, EASE_IN_EXPO at clamped = 0 would
      // return 2^-10, about 0.00098.
      if(clamped > 0.0D && clamped < 1.0D) {
         return eased;
      } else {
         return clamped <= 0.0D?0.0D:1.0D;
      }
   }

   // Maps elapsed/duration, clamped to [0, 1], through the easing curve.
   public static double easeProgress(long elapsed, long duration, Easing easing) {
      // Same computation as ease, case for case. A curve changed here has to be changed in ease
      // and easedFraction too, or the three stop returning equal values.
      double clamped;
      if(duration > 0L) {
         // With elapsed 3 and duration 4 this gives 0.75, and EASE_OUT_QUAD then returns 1 - 0.25²
         // = 0.9375.
         clamped = (double)Math.max(0.0F, Math.min((float)elapsed / (float)duration, 1.0F));
      } else {
         clamped = 1.0D;
      }

      double eased = clamped;
      double overshoot;
      double term;
      double frequency;
      // Curve 0, or any code without a case, leaves eased equal to clamped.
      switch(easing.curve * 878213953) {
      case 1:
         eased = 1.0D - Math.cos(clamped * 3.141592653589793D / 2.0D);
         break;
      case 2:
         eased = Math.sin(clamped * 3.141592653589793D / 2.0D);
         break;
      case 3:
         eased = -(Math.cos(clamped * 3.141592653589793D) - 1.0D) / 2.0D;
         break;
      case 4:
         eased = clamped * clamped;
         break;
      case 5:
         eased = 1.0D - (1.0D - clamped) * (1.0D - clamped);
         break;
      case 6:
         eased = clamped < 0.5D?clamped * (2.0D * clamped):1.0D - Math.pow(-2.0D * clamped + 2.0D, 2.0D) / 2.0D;
         break;
      case 7:
         eased = clamped * (clamped * clamped);
         break;
      case 8:
         eased = 1.0D - Math.pow(1.0D - clamped, 3.0D);
         break;
      case 9:
         eased = clamped < 0.5D?4.0D * clamped * clamped * clamped:1.0D - Math.pow(-2.0D * clamped + 2.0D, 3.0D) / 2.0D;
         break;
      case 10:
         eased = clamped * (clamped * clamped * clamped);
         break;
      case 11:
         eased = 1.0D - Math.pow(1.0D - clamped, 4.0D);
         break;
      case 12:
         eased = clamped < 0.5D?clamped * (clamped * (8.0D * clamped)) * clamped:1.0D - Math.pow(-2.0D * clamped + 2.0D, 4.0D) / 2.0D;
         break;
      case 13:
         eased = clamped * (clamped * (clamped * clamped * clamped));
         break;
      case 14:
         eased = 1.0D - Math.pow(1.0D - clamped, 5.0D);
         break;
      case 15:
         eased = clamped < 0.5D?clamped * (clamped * (16.0D * clamped) * clamped * clamped):1.0D - Math.pow(-2.0D * clamped + 2.0D, 5.0D) / 2.0D;
         break;
      case 16:
         eased = Math.pow(2.0D, 10.0D * clamped - 10.0D);
         break;
      case 17:
         eased = 1.0D - Math.pow(2.0D, -10.0D * clamped);
         break;
      case 18:
         eased = clamped < 0.5D?Math.pow(2.0D, 20.0D * clamped - 10.0D) / 2.0D:(2.0D - Math.pow(2.0D, -20.0D * clamped + 10.0D)) / 2.0D;
         break;
      case 19:
         eased = 1.0D - Math.sqrt(1.0D - Math.pow(clamped, 2.0D));
         break;
      case 20:
         eased = Math.sqrt(1.0D - Math.pow(clamped - 1.0D, 2.0D));
         break;
      case 21:
         eased = clamped < 0.5D?(1.0D - Math.sqrt(1.0D - Math.pow(2.0D * clamped, 2.0D))) / 2.0D:(Math.sqrt(1.0D - Math.pow(-2.0D * clamped + 2.0D, 2.0D)) + 1.0D) / 2.0D;
         break;
      case 22:
         overshoot = 1.70158D;
         term = 2.70158D;
         eased = clamped * (term * clamped) * clamped - overshoot * clamped * clamped;
         break;
      case 23:
         overshoot = 1.70158D;
         term = 2.70158D;
         eased = 1.0D + term * Math.pow(clamped - 1.0D, 3.0D) + overshoot * Math.pow(clamped - 1.0D, 2.0D);
         break;
      case 24:
         overshoot = 1.70158D;
         term = 2.5949095D;
         eased = clamped < 0.5D?Math.pow(2.0D * clamped, 2.0D) * (7.189819D * clamped - term) / 2.0D:(Math.pow(2.0D * clamped - 2.0D, 2.0D) * (3.5949095D * (clamped * 2.0D - 2.0D) + term) + 2.0D) / 2.0D;
         break;
      case 25:
         frequency = 2.0943951023931953D;
         eased = -Math.pow(2.0D, 10.0D * clamped - 10.0D) * Math.sin((10.0D * clamped - 10.75D) * frequency);
         break;
      case 26:
         frequency = 2.0943951023931953D;
         eased = Math.pow(2.0D, -10.0D * clamped) * Math.sin((10.0D * clamped - 0.75D) * frequency) + 1.0D;
         break;
      case 27:
         frequency = 1.3962634015954636D;
         term = Math.sin((20.0D * clamped - 11.125D) * frequency);
         eased = clamped < 0.5D?-(Math.pow(2.0D, 20.0D * clamped - 10.0D) * term) / 2.0D:Math.pow(2.0D, -20.0D * clamped + 10.0D) * term / 2.0D + 1.0D;
      }

      // As in ease, the ends are forced to exactly 0 and 1. For example, EASE_OUT_EXPO's formula
      // at t = 1 gives 1 - 2^-10, but 1 is returned.
      if(clamped > 0.0D && clamped < 1.0D) {
         return eased;
      } else {
         return clamped <= 0.0D?0.0D:1.0D;
      }
   }

   /**
    * Returns the container's content field directly. A null container throws NullPointerException.
    */
   public static DataSource2 getContent(HeaderSource container) {
      return container.content;
   }

   @Override
   public int getIndexChecked(int check) {
      // The check argument is not read, and the result equals getIndex. A RuntimeException is
      // rethrown through ErrorHelper.wrapException with a fixed label string.
      try {
         return -1993632925 * this.index;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "zm.ag(" + ')');
      }
   }

   @Override
   public int getIndex() {
      // Applies the same multiplier as the static initializer. So BY_INDEX at this value holds the
      // entry that produced it, unless a later entry shared the slot.
      return -1993632925 * this.index;
   }

   @Override
   public int getIndexAlt() {
      // Returns the same value as getIndex.
      return -1993632925 * this.index;
   }

   @Override
   public int getIndexAlt2() {
      // Returns the same value as getIndex.
      return -1993632925 * this.index;
   }

   // Maps elapsed/duration, clamped to [0, 1], through the easing curve.
   public static double easedFraction(long elapsed, long duration, Easing easing) {
      // Third copy of the ease computation, so it returns the same value as ease and easeProgress
      // for the same arguments.
      double clamped;
      if(duration > 0L) {
         // Elapsed 0 with a positive duration gives 0, and the pin below then returns 0 for every
         // curve.
         clamped = (double)Math.max(0.0F, Math.min((float)elapsed / (float)duration, 1.0F));
      } else {
         clamped = 1.0D;
      }

      double eased = clamped;
      double overshoot;
      double term;
      double frequency;
      // Curve 0, or any code without a case, leaves eased equal to clamped.
      switch(easing.curve * 878213953) {
      case 1:
         eased = 1.0D - Math.cos(clamped * 3.141592653589793D / 2.0D);
         break;
      case 2:
         eased = Math.sin(clamped * 3.141592653589793D / 2.0D);
         break;
      case 3:
         eased = -(Math.cos(clamped * 3.141592653589793D) - 1.0D) / 2.0D;
         break;
      case 4:
         eased = clamped * clamped;
         break;
      case 5:
         eased = 1.0D - (1.0D - clamped) * (1.0D - clamped);
         break;
      case 6:
         eased = clamped < 0.5D?clamped * (2.0D * clamped):1.0D - Math.pow(-2.0D * clamped + 2.0D, 2.0D) / 2.0D;
         break;
      case 7:
         eased = clamped * (clamped * clamped);
         break;
      case 8:
         eased = 1.0D - Math.pow(1.0D - clamped, 3.0D);
         break;
      case 9:
         eased = clamped < 0.5D?4.0D * clamped * clamped * clamped:1.0D - Math.pow(-2.0D * clamped + 2.0D, 3.0D) / 2.0D;
         break;
      case 10:
         eased = clamped * (clamped * clamped * clamped);
         break;
      case 11:
         eased = 1.0D - Math.pow(1.0D - clamped, 4.0D);
         break;
      case 12:
         eased = clamped < 0.5D?clamped * (clamped * (8.0D * clamped)) * clamped:1.0D - Math.pow(-2.0D * clamped + 2.0D, 4.0D) / 2.0D;
         break;
      case 13:
         eased = clamped * (clamped * (clamped * clamped * clamped));
         break;
      case 14:
         eased = 1.0D - Math.pow(1.0D - clamped, 5.0D);
         break;
      case 15:
         eased = clamped < 0.5D?clamped * (clamped * (16.0D * clamped) * clamped * clamped):1.0D - Math.pow(-2.0D * clamped + 2.0D, 5.0D) / 2.0D;
         break;
      case 16:
         eased = Math.pow(2.0D, 10.0D * clamped - 10.0D);
         break;
      case 17:
         eased = 1.0D - Math.pow(2.0D, -10.0D * clamped);
         break;
      case 18:
         eased = clamped < 0.5D?Math.pow(2.0D, 20.0D * clamped - 10.0D) / 2.0D:(2.0D - Math.pow(2.0D, -20.0D * clamped + 10.0D)) / 2.0D;
         break;
      case 19:
         eased = 1.0D - Math.sqrt(1.0D - Math.pow(clamped, 2.0D));
         break;
      case 20:
         eased = Math.sqrt(1.0D - Math.pow(clamped - 1.0D, 2.0D));
         break;
      case 21:
         eased = clamped < 0.5D?(1.0D - Math.sqrt(1.0D - Math.pow(2.0D * clamped, 2.0D))) / 2.0D:(Math.sqrt(1.0D - Math.pow(-2.0D * clamped + 2.0D, 2.0D)) + 1.0D) / 2.0D;
         break;
      case 22:
         overshoot = 1.70158D;
         term = 2.70158D;
         eased = clamped * (term * clamped) * clamped - overshoot * clamped * clamped;
         break;
      case 23:
         overshoot = 1.70158D;
         term = 2.70158D;
         eased = 1.0D + term * Math.pow(clamped - 1.0D, 3.0D) + overshoot * Math.pow(clamped - 1.0D, 2.0D);
         break;
      case 24:
         overshoot = 1.70158D;
         term = 2.5949095D;
         eased = clamped < 0.5D?Math.pow(2.0D * clamped, 2.0D) * (7.189819D * clamped - term) / 2.0D:(Math.pow(2.0D * clamped - 2.0D, 2.0D) * (3.5949095D * (clamped * 2.0D - 2.0D) + term) + 2.0D) / 2.0D;
         break;
      case 25:
         frequency = 2.0943951023931953D;
         eased = -Math.pow(2.0D, 10.0D * clamped - 10.0D) * Math.sin((10.0D * clamped - 10.75D) * frequency);
         break;
      case 26:
         frequency = 2.0943951023931953D;
         eased = Math.pow(2.0D, -10.0D * clamped) * Math.sin((10.0D * clamped - 0.75D) * frequency) + 1.0D;
         break;
      case 27:
         frequency = 1.3962634015954636D;
         term = Math.sin((20.0D * clamped - 11.125D) * frequency);
         eased = clamped < 0.5D?-(Math.pow(2.0D, 20.0D * clamped - 10.0D) * term) / 2.0D:Math.pow(2.0D, -20.0D * clamped + 10.0D) * term / 2.0D + 1.0D;
      }

      // Values strictly inside (0, 1) pass through unclamped, so back and elastic curves can still
      // return below 0 or above 1 here.
      if(clamped > 0.0D && clamped < 1.0D) {
         return eased;
      } else {
         return clamped <= 0.0D?0.0D:1.0D;
      }
   }

   /**
    * Same contents and order as values, also in a new array on each call.
    */
   static Easing[] listAll() {
      return new Easing[]{LINEAR, EASE_IN_SINE, EASE_OUT_SINE, EASE_IN_OUT_SINE, EASE_IN_QUAD, EASE_OUT_QUAD, EASE_IN_OUT_QUAD, EASE_IN_CUBIC, EASE_OUT_CUBIC, EASE_IN_OUT_CUBIC, EASE_IN_QUART, EASE_OUT_QUART, EASE_IN_OUT_QUART, EASE_IN_QUINT, EASE_OUT_QUINT, EASE_IN_OUT_QUINT, EASE_IN_EXPO, EASE_OUT_EXPO, EASE_IN_OUT_EXPO, EASE_IN_CIRC, EASE_OUT_CIRC, EASE_IN_OUT_CIRC, EASE_IN_BACK, EASE_OUT_BACK, EASE_IN_OUT_BACK, EASE_IN_ELASTIC, EASE_OUT_ELASTIC, EASE_IN_OUT_ELASTIC};
   }
}
