/*
 * Sorts ComparableEntry objects by key, with an optional rule that puts the entry holding the
 * client's current source id first. The public comparison entry points cast their arguments and
 * hand them to compareEntries with the check value it accepts. compareNodes, compareRanked and
 * compareWeighted repeat the same ordering inline, without the check or the exception wrapping.
 * The equals variants all fall back to Object identity, and getDisplayedText is a separate static
 * helper that masks the typed input.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders ComparableEntry entries by value, ascending. When prioritiseLocal is set, the node whose value
 * equals client.preferredValue sorts before all others. Arguments that are not ComparableEntry make
 * compare throw ClassCastException.
 */
public class NodeOrderComparator implements Comparator {
   static final int ZERO_VALUE = 0;
   /**
    * Starts false, which gives plain ascending key order; once set, the entry whose key equals
    * client.currentSourceId sorts first.
    */
   boolean prioritiseLocal;

   // Returns the entered text, replaced by asterisks of the same length when the hide-username
   // preference is on.
   static String getDisplayedText(byte check) {
      try {
         if (WorldViewManager.settings.isHideUsernameFlag(743852948)) {
            // Only the masked branch checks the argument; the plain text is returned whatever
            // check is. With the preference on, text "abc" becomes "***".
            if (check != 1) {
               throw new IllegalStateException();
            }
            return TextUtil.repeat('*', InputState.text.length(), (byte)-39);
         }
         return InputState.text;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ci.ae(" + ')');
      }
   }

   // Orders by value; when prioritiseLocal is set, the client's preferred value sorts first.
   int compareEntries(ComparableEntry first, ComparableEntry second, int check) {
      try {
         // Equal keys return 0 before the source-id test, so an entry compared with itself stays
         // equal and the ordering stays consistent.
         if (-1790228487 * first.key == -1790228487 * second.key) {
            if (check != 1576288900) {
               throw new IllegalStateException();
            } else {
               return 0;
            }
         } else if (this.prioritiseLocal) {
            // Keys differ past this point, so at most one side can match the current source id.
            // With source id 7, compare(3, 7) returns 1 and compare(7, 3) returns -1, putting 7
            // first; compare(3, 5) falls through to key order and returns -1.
            if (-875989163 * client.currentSourceId == -1790228487 * first.key) {
               return -1;
            } else if (-875989163 * client.currentSourceId == -1790228487 * second.key) {
               if (check != 1576288900) {
                  throw new IllegalStateException();
               } else {
                  return 1;
               }
            } else if (-1790228487 * first.key >= -1790228487 * second.key) {
               return 1;
            } else if (check != 1576288900) {
               throw new IllegalStateException();
            } else {
               return -1;
            }
         } else if (-1790228487 * first.key >= -1790228487 * second.key) {
            return 1;
         } else if (check != 1576288900) {
            throw new IllegalStateException();
         } else {
            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ci.ak(" + ')');
      }
   }

   /**
    * Entry point for sorting code; a failed cast or any error inside compareEntries leaves through
    * ErrorHelper.wrapException.
    */
   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareEntries((ComparableEntry)first, (ComparableEntry)second, 1576288900);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ci.compare(" + ')');
      }
   }

   /**
    * Same ordering as compareEntries without the check argument. compareRanked and compareWeighted
    * are identical copies, so a change to the ordering has to be made in all four.
    */
   int compareNodes(ComparableEntry first, ComparableEntry second) {
      if (-1790228487 * first.key == -1790228487 * second.key) {
         return 0;
      } else if (this.prioritiseLocal) {
         if (-875989163 * client.currentSourceId == -1790228487 * first.key) {
            return -1;
         } else if (-875989163 * client.currentSourceId == -1790228487 * second.key) {
            return 1;
         } else {
            return -1790228487 * first.key >= -1790228487 * second.key ? 1 : -1;
         }
      } else {
         return -1790228487 * first.key >= -1790228487 * second.key ? 1 : -1;
      }
   }

   int compareRanked(ComparableEntry first, ComparableEntry second) {
      if (-1790228487 * first.key == -1790228487 * second.key) {
         return 0;
      } else if (this.prioritiseLocal) {
         if (-875989163 * client.currentSourceId == -1790228487 * first.key) {
            return -1;
         } else if (-875989163 * client.currentSourceId == -1790228487 * second.key) {
            return 1;
         } else {
            return -1790228487 * first.key >= -1790228487 * second.key ? 1 : -1;
         }
      } else {
         return -1790228487 * first.key >= -1790228487 * second.key ? 1 : -1;
      }
   }

   int compareWeighted(ComparableEntry first, ComparableEntry second) {
      if (-1790228487 * first.key == -1790228487 * second.key) {
         return 0;
      } else if (this.prioritiseLocal) {
         if (-875989163 * client.currentSourceId == -1790228487 * first.key) {
            return -1;
         } else if (-875989163 * client.currentSourceId == -1790228487 * second.key) {
            return 1;
         } else {
            return -1790228487 * first.key >= -1790228487 * second.key ? 1 : -1;
         }
      } else {
         return -1790228487 * first.key >= -1790228487 * second.key ? 1 : -1;
      }
   }

   public int compareAlternate(Object first, Object second) {
      return this.compareEntries((ComparableEntry)first, (ComparableEntry)second, 1576288900);
   }

   public boolean equalsSuper(Object other) {
      return super.equals(other);
   }

   public static int compareWith(NodeOrderComparator comparator, Object first, Object second) {
      if(comparator == null) {
         comparator.compareChecked(first,first);
      }
      return comparator.compareEntries((ComparableEntry)first, (ComparableEntry)second, 1576288900);
   }

   public int compareFallback(Object first, Object second) {
      return this.compareEntries((ComparableEntry)first, (ComparableEntry)second, 1576288900);
   }

   public boolean equalsDefault(Object other) {
      return super.equals(other);
   }

   /**
    * Object identity equality: two comparators with the same prioritiseLocal setting are still
    * unequal. equalsSuper, equalsDefault and equalsIdentity give the same answer without wrapping
    * exceptions.
    */
   @Override
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ci.equals(" + ')');
      }
   }

   public boolean equalsIdentity(Object other) {
      return super.equals(other);
   }

   NodeOrderComparator() {
   }

   /**
    * Like compareAlternate and compareFallback, it passes the check value compareEntries accepts,
    * so it never reaches the IllegalStateException branches.
    */
   public int compareChecked(Object first, Object second) {
      return this.compareEntries((ComparableEntry)first, (ComparableEntry)second, 1576288900);
   }
}
