/*
 * Static helpers that reach the page hosting an applet through JSObject.getWindow, then either
 * call a named JavaScript function with an argument array or null, or evaluate a script string.
 * Three of them, callScript, evalScript and callFunction, wrap RuntimeExceptions with a tag
 * through ErrorHelper, and the rest let them propagate. Two unrelated helpers select a text
 * editor's whole buffer and empty a linked node ring.
 */
package unnamed;

import netscape.javascript.JSObject;

public class BrowserScript {

   /**
    * The guard parameter is not read; the window lookup happens again on every call.
    */
   public static Object callScript(Applet applet, String name, Object[] args, byte guard) throws Throwable {
      try {
         JSObject window = JSObject.getWindow(applet);
         return window.call(name, args);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sw.az(" + ')');
      }
   }

   public static void evalScript(Applet applet, String script, int guard) throws Throwable {
      try {
         JSObject window = JSObject.getWindow(applet);
         window.eval(script);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sw.ak(" + ')');
      }
   }

   public static Object callNoArgs(Applet applet, String name) throws Throwable {
      JSObject window = JSObject.getWindow(applet);
      // Casting null to Object[] makes the call resolve to the array overload of JSObject.call.
      return window.call(name, (Object[]) null);
   }

   public static Object callWithArgs(Applet applet, String name, Object[] args) throws Throwable {
      JSObject window = JSObject.getWindow(applet);
      return window.call(name, args);
   }

   public static void evaluate(Applet applet, String script) throws Throwable {
      JSObject window = JSObject.getWindow(applet);
      window.eval(script);
   }

   public static void execute(Applet applet, String script) throws Throwable {
      JSObject window = JSObject.getWindow(applet);
      window.eval(script);
   }

   public static Object invokeFunction(Applet applet, String name) throws Throwable {
      JSObject window = JSObject.getWindow(applet);
      return window.call(name, (Object[]) null);
   }

   /**
    * Any instantiation fails, so the class is used only through its statics.
    */
   BrowserScript() throws Throwable {
      throw new Error();
   }

   public static Object callFunction(Applet applet, String name, int guard) throws Throwable {
      try {
         JSObject window = JSObject.getWindow(applet);
         return window.call(name, (Object[]) null);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sw.ag(" + ')');
      }
   }

   public static Object invokeScript(Applet applet, String name) throws Throwable {
      JSObject window = JSObject.getWindow(applet);
      return window.call(name, (Object[]) null);
   }

   public static void resetEntity(TextEditor editor) {
      // Selects from offset 0 to the buffer's current size, which covers all of the text.
      editor.setSelection(0, editor.buffer.getSize(296229558), (byte) -33);
   }

   public static Object callWindowFunction(Applet applet, String name) throws Throwable {
      JSObject window = JSObject.getWindow(applet);
      return window.call(name, (Object[]) null);
   }

   public static Object invokeWithArgs(Applet applet, String name, Object[] args) throws Throwable {
      JSObject window = JSObject.getWindow(applet);
      return window.call(name, args);
   }

   public static void clearRing(NodeList list) {
      // Repeatedly unlinks the node after the sentinel; the loop ends only when sentinel.next3
      // refers back to the sentinel, so it depends on unlinkSelf taking the node out of that
      // chain.
      while (list.sentinel.next3 != list.sentinel) {
         (list.sentinel.next3).unlinkSelf();
      }

   }
}
