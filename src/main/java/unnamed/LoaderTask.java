/*
 * Runs a codec over a byte buffer as a Callable job, and holds static helpers that run script
 * opcodes against the shared ScriptStack and client camera fields, sample JVM garbage-collection
 * load, and wrap int arrays. The script helpers read and write ScriptStack.intStack or objectStack
 * at positions computed from the shared size counters in StackPointer and Counter, so each push or
 * pop changes that counter as part of the index expression. runClientOp returns 1 when it handles
 * an opcode and 2 when it does not. Runtime failures in most methods are rethrown through
 * ErrorHelper.wrapException with a short tag.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.Iterator;
import java.util.concurrent.Callable;

public class LoaderTask implements Callable {

   static final int OPCODE_LIMIT = 21;
   /**
    * The codec and the buffer are the only inputs that call, computeResult and invokeLoader
    * combine; all three fields are fixed by the constructor.
    */
   final BufferCodec codec;
   final AsyncLoader asyncLoader;
   static final int MAX_CYCLES = 475000;
   final ByteBuffer stream;
   public static final int FLAG_ALPHA = 33;
   static final int SHIFT_BITS = 4;
   public static final int BUFFER_SIZE = 16384;
   static final int SEED_VALUE = -306674912;
   static final int RETRY_COUNT = 10;

   /**
    * Multiplies the stored scale by the constant and treats the product as a percentage, so a
    * product of 150 gives 1.5F; the float cast happens after the int multiply, so any int overflow
    * has already occurred.
    */
   public static float uiScaleFactor(GameSettings settings) {
      return (float) (settings.uiScale * 1539521221) / 100.0F;
   }

   /**
    * Pushes 1 and records the widget when it is non-null, or pushes 0 when it is null, so the
    * script can test the result. The check guard throws only on the non-null path.
    */
   static void pushWidget(Widget2 widget, boolean useCached, int check) {
      try {
         if (null != widget) {
            if (check >= -1275761650) {
               throw new IllegalStateException();
            }

            // The size counter is changed inside the index expression, so the write lands in the
            // slot the new size points to.
            ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
                    * -776631127
                    - 1] =
                    1;
            // The flag picks which shared slot receives the widget: ScriptHelper.cachedScope or
            // ScriptStack.activeWidget. The other slot is left unchanged.
            if (useCached) {
               if (check >= -1275761650) {
                  throw new IllegalStateException();
               }

               ScriptHelper.cachedScope = widget;
            } else {
               ScriptStack.activeWidget = widget;
            }
         } else {
            ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
                    * -776631127
                    - 1] =
                    0;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ag.af(" + ')');
      }
   }

   @Override
   public Object call() {
      try {
         return this.codec.encode(this.stream);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ag.call(" + ')');
      }
   }

   public Object computeResult() {
      return this.codec.encode(this.stream);
   }

   // Returns the percentage of time spent in garbage collection since the previous call.
   protected static int sampleGcLoad(int check) {
      // load stays 0 whenever no bean can be found, the bean lookup throws, or no previous reading
      // exists.
      try {
         int load = 0;
         findBean:
         {
            // A cached bean that is still valid is reused without scanning; otherwise the scan
            // below runs.
            if (null != BufferHolder.gcBean) {
               if (check != 1722644261) {
                  throw new IllegalStateException();
               }

               if (BufferHolder.gcBean.isValid()) {
                  break findBean;
               }

               if (check != 1722644261) {
                  throw new IllegalStateException();
               }
            }

            // The loop does not stop at the first match, so when several beans are valid the last
            // one wins. Every match also resets the stored previous readings, so no delta is
            // computed against timestamps from another bean.
            try {
               Iterator iterator = ManagementFactory.getGarbageCollectorMXBeans().iterator();

               while (iterator.hasNext()) {
                  if (check != 1722644261) {
                     throw new IllegalStateException();
                  }

                  GarbageCollectorMXBean bean = (GarbageCollectorMXBean) iterator.next();
                  if (bean.isValid()) {
                     if (check != 1722644261) {
                        throw new IllegalStateException();
                     }

                     BufferHolder.gcBean = bean;
                     Applet.lastWallTime = -480692785040575911L;
                     Applet.lastGcTime = -560329468120651783L;
                  }
               }
            } catch (Throwable ignored) {
            }
         }

         if (BufferHolder.gcBean != null) {
            long now = Clock.nowMillis((short) 134);
            long collectionTime = BufferHolder.gcBean.getCollectionTime();
            // The delta is computed only when the stored previous GC time differs from the reset
            // marker written at selection time, so the first sample after choosing a bean returns
            // 0.
            if (Applet.lastGcTime * -5042111273304058441L != -1L) {
               if (check != 1722644261) {
                  throw new IllegalStateException();
               }

               long gcDelta = collectionTime - -5042111273304058441L * Applet.lastGcTime;
               long wallDelta = now - -2614904480533837289L * Applet.lastWallTime;
               // A zero wall-clock delta skips the division. Example: collection time rose by 50
               // ms over 1000 ms of wall time, giving 50 * 100 / 1000 = 5.
               if (0L != wallDelta) {
                  if (check != 1722644261) {
                     throw new IllegalStateException();
                  }

                  load = (int) (gcDelta * 100L / wallDelta);
               }
            }

            // The current readings are always stored, so the next call measures only the interval
            // since this one.
            Applet.lastGcTime = collectionTime * 560329468120651783L;
            Applet.lastWallTime = now * 480692785040575911L;
         }

         return load;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ag.agv(" + ')');
      }
   }

   LoaderTask(AsyncLoader asyncLoader, ByteBuffer stream, BufferCodec codec) {
      this.asyncLoader = asyncLoader;
      this.stream = stream;
      this.codec = codec;
   }

   /**
    * The check guard applies only to handled opcodes; any other opcode returns 2 without checking
    * it. The cache and flag arguments are not read.
    */
   static int runClientOp(int opcode, DefinitionCache cache, boolean flag, byte check) {
      try {
         if (5504 == opcode) {
            if (check <= 2) {
               throw new IllegalStateException();
            } else {
               // Two ints are popped together: first lies at the new size position and second at
               // the slot just after it.
               StackPointer.intStackSize -= 925609778;
               int first =
                       ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
               int second =
                       ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
               // While the camera is locked, the popped values are discarded and the opcode still
               // counts as handled.
               if (!client.cameraLocked) {
                  if (check <= 2) {
                     throw new IllegalStateException();
                  }

                  client.cameraPitch =
                          first * -1814572343;
                  // refreshCamera runs after the pitch is set but before the yaw is, so it sees
                  // the new pitch with the old yaw.
                  client.refreshCamera(-1);
                  client.cameraYaw =
                          814406037 * second;
               }

               return 1;
            }
         } else if (5505 == opcode) {
            if (check <= 2) {
               throw new IllegalStateException();
            } else {
               ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
                       * -776631127
                       - 1] =
                       -1938102407 * client.cameraPitch;
               return 1;
            }
         } else if (opcode == 5506) {
            if (check <= 2) {
               throw new IllegalStateException();
            } else {
               ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
                       * -776631127
                       - 1] =
                       1307748797 * client.cameraYaw;
               return 1;
            }
         } else if (5530 == opcode) {
            if (check <= 2) {
               throw new IllegalStateException();
            } else {
               int height =
                       ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
                               * -776631127];
               // Negative heights are clamped to 0 before being stored; larger values are stored
               // as given.
               if (height < 0) {
                  if (check <= 2) {
                     throw new IllegalStateException();
                  }

                  height = 0;
               }

               client.cameraHeight =
                       -1151749943 * height;
               return 1;
            }
         } else if (opcode == 5531) {
            if (check <= 2) {
               throw new IllegalStateException();
            } else {
               ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
                       * -776631127
                       - 1] =
                       768698745 * client.cameraHeight;
               return 1;
            }
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ag.bn(" + ')');
      }
   }

   /**
    * Resolves a string through the widget only when its type (as computed here) is 11. Any other
    * type overwrites the top object-stack entry with an empty string without changing the stack
    * size.
    */
   static int runStringOp(Widget2 widget, int check) {
      try {
         if (widget.type * 1404198381 != 11) {
            if (check == -1425653942) {
               throw new IllegalStateException();
            } else {
               ScriptStack.objectStack[Counter.objectStackSize
                       * -836183525
                       - 1] =
                       "";
               return 1;
            }
         } else {
            // The popped text is read from the adjusted position, and the counter is then adjusted
            // again so the resolved string is written back over the top entry.
            String text =
                    (String) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517)
                            * -836183525];
            ScriptStack.objectStack[(Counter.objectStackSize -= 211521517)
                    * -836183525
                    - 1] =
                    widget.resolveString(text, (short) -13319);
            return 1;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ag.at(" + ')');
      }
   }

   /**
    * Wraps the given array as the INT data of a new IntLongObjArray and fills size and capacity
    * from its length. A null array throws when its length is read, and that exception is wrapped.
    */
   public static IntLongObjArray newIntArrayResult(int[] values, byte check) {
      try {
         IntLongObjArray array =
                 new IntLongObjArray(ArrayKind.INT, true);
         array.intData = values;
         array.size = -69344095 * values.length;
         array.capacity = values.length * -1841794027;
         return array;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ag.al(" + ')');
      }
   }

   public Object invokeLoader() {
      return this.codec.encode(this.stream);
   }

   static void setStoredSetting(int value, byte token) {
      try {
         // Only the scaled value is stored; the token argument plays no part.
         client.cameraMode = value * -2074939765;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ag.hd(" + ')');
      }
   }
}
