/*
 * Maps a login or date-of-birth response code to client state and to the three message lines shown
 * through PlayerList.setScriptStrings, or, for some codes, to a counter update or LoginState
 * variant instead of text. handleDobAction records the code on client first, then picks state 11
 * for codes 56 and 57 or state 10 plus counter 9 for every other code, then branches on the code.
 * Code 68 triggers one retry before its message appears, tracked by client.responseRetried.
 * Runtime errors are rethrown through ErrorHelper.wrapException.
 */
package unnamed;

import java.util.Iterator;

public class DobDialogHandler {
   public static final int ACTION_NONE = 0;
   public static final int ACTION_TWO = 2;
   static final int ACTION_LIMIT = 10;
   public static final int ACTION_MASK = 32;

   /**
    * Calls resetFriendState on each element of WidgetCache.widgets; each element must be a
    * ChatMessage or the cast fails and the error is wrapped. With guard at or below 1275623879 the
    * first element raises IllegalStateException instead, while an empty collection never reaches
    * that check.
    */
   static void notifyListeners(int guard) {
      try {
         Iterator iterator = WidgetCache.widgets.iterator();

         while(iterator.hasNext()) {
            if (guard <= 1275623879) {
               throw new IllegalStateException();
            }

            ((ChatMessage)iterator.next()).resetFriendState(-114594914);
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "jp.aw(" + ')');
      }
   }

   static void handleDobAction(int responseCode, int guard) {
      // Runs before the try block, so the code is recorded even when a later branch throws or
      // returns early, and an exception from this call is not wrapped.
      client.setResponseCode(responseCode);

      try {
         // The state is chosen before the per-code handling below: state 11 for codes 56 and 57,
         // state 10 with counter 9 for all others.
         if (56 != responseCode) {
            if (guard <= 939878819) {
               throw new IllegalStateException();
            }

            if (57 != responseCode) {
               StateUtil.setState(10, (byte) 35);
               CounterUtil.updateCounter(9, (byte) -81);
            } else {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               StateUtil.setState(11, (byte) 68);
            }
         } else {
            StateUtil.setState(11, (byte) 68);
         }

         // With guard at or below 939878819 most branches below either throw IllegalStateException
         // or, for codes -1, 8, 12, 19, 22, 24, 61 and 68, return without showing anything, so
         // callers must pass a larger guard for the message to appear.
         if (responseCode == -3) {
            if (guard <= 939878819) {
               throw new IllegalStateException();
            }

            // Codes -3, -2 and -1 each set their own three message lines and nothing else.
            PlayerList.setScriptStrings(Strings.responseMinus3Line1, Strings.responseMinus3Line2, Strings.responseMinus3Line3, 1937727292);
         } else if (-2 == responseCode) {
            if (guard <= 939878819) {
               throw new IllegalStateException();
            }

            PlayerList.setScriptStrings(Strings.responseMinus2Line1, Strings.responseMinus2Line2, Strings.responseMinus2Line3, 592688829);
         } else if (-1 == responseCode) {
            if (guard <= 939878819) {
               return;
            }

            PlayerList.setScriptStrings(Strings.responseMinus1Line1, Strings.responseMinus1Line2, Strings.responseMinus1Line3, 727434344);
         } else if (3 == responseCode) {
            if (guard <= 939878819) {
               throw new IllegalStateException();
            }

            // Codes 3, 4, 18 and 32 show no text: code 3 moves counter 3 and sets errorVariant,
            // while 4, 18 and 32 move counter 14 and set stateVariant to a different value each.
            CounterUtil.updateCounter(3, (byte) -47);
            LoginState.errorVariant = 706415911;
         } else if (responseCode == 4) {
            if (guard <= 939878819) {
               throw new IllegalStateException();
            }

            CounterUtil.updateCounter(14, (byte) -119);
            LoginState.stateVariant = 0;
         } else if (5 == responseCode) {
            if (guard <= 939878819) {
               throw new IllegalStateException();
            }

            LoginState.errorVariant = 1412831822;
            // Code 5 sets errorVariant like code 3, to another value, and also shows its message.
            PlayerList.setScriptStrings(Strings.response5Line1, Strings.response5Line2, Strings.response5Line3, -1627273529);
         } else if (68 == responseCode) {
            if (guard <= 939878819) {
               return;
            }

            // The first time this response arrives, retry once before showing the message
            if (!client.responseRetried) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               // The flag is set before retrying, so a second code 68 falls through to the code 6
               // message instead of retrying again.
               client.responseRetried = true;
               LoginRetry.retry((byte) 6);
               return;
            }

            PlayerList.setScriptStrings(Strings.response6Line1, Strings.response6Line2, Strings.response6Line3, -880246682);
         } else {
            // When skipResponseSix is true, code 6 skips this message and fails every test below,
            // ending at the default lines; when it is false, a low guard throws here for every
            // code that reaches this branch.
            if (!client.skipResponseSix) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               if (responseCode == 6) {
                  if (guard <= 939878819) {
                     throw new IllegalStateException();
                  }

                  PlayerList.setScriptStrings(Strings.response6Line1, Strings.response6Line2, Strings.response6Line3, 801045735);
                  return;
               }
            }

            if (7 == responseCode) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response7Line1, Strings.response7Line2, Strings.response7Line3, 56565404);
            } else if (8 == responseCode) {
               if (guard <= 939878819) {
                  return;
               }

               PlayerList.setScriptStrings(Strings.response8Line1, Strings.response8Line2, Strings.response8Line3, 1489867320);
            } else if (responseCode == 9) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response9Line1, Strings.response9Line2, Strings.response9Line3, -62255269);
            } else if (10 == responseCode) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response10Line1, Strings.response10Line2, Strings.response10Line3, 45006181);
            } else if (responseCode == 11) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response11Line1, Strings.response11Line2, Strings.response11Line3, -422482580);
            } else if (responseCode == 12) {
               if (guard <= 939878819) {
                  return;
               }

               PlayerList.setScriptStrings(Strings.response12Line1, Strings.response12Line2, Strings.response12Line3, 722950843);
               // Code 12 also updates counter 34 after its message, as code 16 below updates
               // counter 33.
               CounterUtil.updateCounter(34, (byte) -3);
            } else if (responseCode == 13) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response13Line1, Strings.response13Line2, Strings.response13Line3, -91976541);
            } else if (14 == responseCode) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response14Line1, Strings.response14Line2, Strings.response14Line3, -1320352459);
            } else if (responseCode == 16) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response16Line1, Strings.response16Line2, Strings.response16Line3, -1859919508);
               CounterUtil.updateCounter(33, (byte) -110);
            } else if (responseCode == 17) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response17Line1, Strings.response17Line2, Strings.response17Line3, 862040209);
            } else if (18 == responseCode) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               CounterUtil.updateCounter(14, (byte) -119);
               LoginState.stateVariant = 1175957993;
            } else if (19 == responseCode) {
               if (guard <= 939878819) {
                  return;
               }

               PlayerList.setScriptStrings(Strings.response19Line1, Strings.response19Line2, Strings.response19Line3, 1041748313);
            } else if (responseCode == 20) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response20Line1, Strings.response20Line2, Strings.response20Line3, -938159007);
            } else if (responseCode == 22) {
               if (guard <= 939878819) {
                  return;
               }

               PlayerList.setScriptStrings(Strings.response22Line1, Strings.response22Line2, Strings.response22Line3, 1031404730);
            } else if (responseCode == 23) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response23Line1, Strings.response23Line2, Strings.response23Line3, -1132316655);
            } else if (24 == responseCode) {
               if (guard <= 939878819) {
                  return;
               }

               PlayerList.setScriptStrings(Strings.response24Line1, Strings.response24Line2, Strings.response24Line3, -624979677);
            } else if (25 == responseCode) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response25Line1, Strings.response25Line2, Strings.response25Line3, -1925746682);
            } else if (26 == responseCode) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response26Line1, Strings.response26Line2, Strings.response26Line3, -1754516218);
            } else if (responseCode == 27) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response27Line1, Strings.response27Line2, Strings.response27Line3, 1489640351);
            } else if (responseCode == 31) {
               PlayerList.setScriptStrings(Strings.response31Line1, Strings.response31Line2, Strings.response31Line3, -1893852101);
            } else if (responseCode == 32) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               CounterUtil.updateCounter(14, (byte) -109);
               LoginState.stateVariant = -1943051310;
            } else if (responseCode == 37) {
               PlayerList.setScriptStrings(Strings.response37Line1, Strings.response37Line2, Strings.response37Line3, 1469707345);
            } else if (responseCode == 38) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response38Line1, Strings.response38Line2, Strings.response38Line3, 280810899);
            } else if (74 == responseCode) {
               PlayerList.setScriptStrings(Strings.response74Line1, Strings.response74Line2, Strings.response74Line3, -636830288);
            } else if (55 == responseCode) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               // Code 55 only updates counter 8 and sets no message lines.
               CounterUtil.updateCounter(8, (byte) 5);
            } else if (responseCode == 56) {
               // Codes 56 and 57 already chose state 11 above; here they only get their message.
               PlayerList.setScriptStrings(Strings.response56Line1, Strings.response56Line2, Strings.response56Line3, 1839030632);
            } else if (57 == responseCode) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response57Line1, Strings.response57Line2, Strings.response57Line3, 1563633279);
            } else if (responseCode == 61) {
               if (guard <= 939878819) {
                  return;
               }

               // Code 61 shows a literal date-of-birth prompt with empty first and last lines and
               // moves counter 7.
               PlayerList.setScriptStrings("", "Please enter your date of birth (DD/MM/YYYY)", "", -267968209);
               CounterUtil.updateCounter(7, (byte) -110);
            } else if (responseCode == 62) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response62Line1, Strings.response62Line2, Strings.response62Line3, -289494330);
            } else if (63 == responseCode) {
               if (guard <= 939878819) {
                  throw new IllegalStateException();
               }

               PlayerList.setScriptStrings(Strings.response63Line1, Strings.response63Line2, Strings.response63Line3, -1414647804);
            } else {
               // The last codes are tested in nested order: 65 goes straight to the shared
               // message, 67 checks guard first, and 71, 73 and 72 are handled before the default.
               if (65 != responseCode) {
                  if (responseCode != 67) {
                     if (71 == responseCode) {
                        // Code 71 moves counter 7 like code 61 but shows a literal failure message
                        // and has no guard check.
                        CounterUtil.updateCounter(7, (byte) 14);
                        PlayerList.setScriptStrings("There was a problem updating your DOB.", "Please try again later. If the problem ", "persists, please contact Northwind Support.", -445598659);
                        return;
                     }

                     if (responseCode == 73) {
                        if (guard <= 939878819) {
                           throw new IllegalStateException();
                        }

                        CounterUtil.updateCounter(6, (byte) -50);
                        PlayerList.setScriptStrings(Strings.response73Line1, Strings.response73Line2, Strings.response73Line3, -862008456);
                        return;
                     }

                     if (72 == responseCode) {
                        if (guard <= 939878819) {
                           throw new IllegalStateException();
                        }

                        // Code 72 only updates counter 32 and shows nothing.
                        CounterUtil.updateCounter(32, (byte) -109);
                        return;
                     }

                     // Any code not matched above, such as 1, 15 or anything below -3, ends here
                     // with the default message.
                     PlayerList.setScriptStrings(Strings.responseDefaultLine1, Strings.responseDefaultLine2, Strings.responseDefaultLine3, 753777142);
                     return;
                  }

                  if (guard <= 939878819) {
                     throw new IllegalStateException();
                  }
               }

               // Codes 65 and 67 share the same message
               PlayerList.setScriptStrings(Strings.response65Line1, Strings.response65Line2, Strings.response65Line3, -326007076);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "jp.ao(" + ')');
      }
   }

   public static int packValue(int high, int low, int guard) {
      try {
         // Shifts high left by 8 and adds low: high 3 and low 5 give 773 (0x305). A low outside
         // 0..255 carries into or borrows from the high part, and the top 8 bits of high are lost
         // in the shift.
         return low + (high << 8);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "jp.ak(" + ')');
      }
   }

   /**
    * Always throws Error, so no instance can be created and the class is used through its static
    * members.
    */
   DobDialogHandler() throws Throwable {
      throw new Error();
   }
}
