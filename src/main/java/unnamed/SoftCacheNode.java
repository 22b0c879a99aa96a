/*
 * Cache node that holds its value through a SoftReference, so the garbage collector may clear it
 * under memory pressure, after which every getter returns null. WeightedCache builds these when
 * downgrading idle entries and tells them apart because isReady() returns true.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftCacheNode extends ResultHolder {
   SoftReference reference;

   @Override
   Object getDefault() {
      return this.reference.get();
   }

   @Override
   Object getRaw() {
      return this.reference.get();
   }

   @Override
   boolean isReady() {
      return true;
   }

   @Override
   Object getValue() {
      return this.reference.get();
   }

   SoftCacheNode(Object value, int weight) {
      super(weight);
      this.reference = new SoftReference(value);
   }

   @Override
   Object getCached() {
      return this.reference.get();
   }

   @Override
   boolean isResolved() {
      return true;
   }

   public static int sizeOf(RestResponse response) {
      if(response == null) {
         response.getHeaderFields();
      }

      return response.statusCode * 1586408085;
   }

   @Override
   boolean isValid() {
      return true;
   }
}
