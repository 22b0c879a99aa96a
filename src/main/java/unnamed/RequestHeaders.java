/*
 * Keeps two maps for an HTTPS request: header names to string values, and media types to qualities
 * clamped to 0..1. The headers are then copied onto an HttpsURLConnection. Each quality setter
 * rebuilds the Accept header from the whole quality map, sorted highest first. Authorization
 * values join a scheme name and the credentials. Header writes skip null or empty names and store
 * a null value as an empty string. Many methods catch RuntimeException and rethrow what
 * ErrorHelper.wrapException returns, tagged with a short label.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class RequestHeaders {
   /**
    * HashMap with String keys, so names are case-sensitive ("accept" and "Accept" are separate
    * entries). Headers are written in no defined order.
    */
   final Map headers = new HashMap();
   static final String AUTHORIZATION_HEADER = "Authorization";
   public static final String CONTENT_TYPE_HEADER = "Content-Type";
   /**
    * The only input to the Accept value. Each key holds one Float, and writing an equal key again
    * replaces its quality.
    */
   final Map qualities = new HashMap();
   /**
    * Formats at most two fraction digits, with no trailing zeros: 0.333 gives "0.33" and 0.5 gives
    * "0.5". The decimal separator is always a period, whatever the default locale.
    */
   final DecimalFormat qualityFormat = new DecimalFormat();
   public static final int MAX_ENTRIES = 11;
   static final int RETRY_LIMIT = 5;
   static final int MASK_BYTE = 249;


   /**
    * Clamps before storing: 1.5 becomes 1.0 and -0.2 becomes 0.0. NaN passes through Math.min and
    * Math.max unchanged.
    */
   void putQuality(Chunk type, float quality) {
      this.qualities.put(type, Float.valueOf(Math.max(0.0F, Math.min(1.0F, quality))));
      refreshAcceptStatic(this, 1094302496);
   }

   /**
    * setRequestProperty replaces any value already set for the same key. It must run before the
    * connection connects, or the connection throws IllegalStateException, which is rethrown here
    * wrapped.
    */
   public void applyHeaders(HttpsURLConnection connection, int guard) {
      try {
         for(Iterator iterator = this.headers.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry)iterator.next();
            connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.ak(" + ')');
      }
   }

   // Builds the Accept value: types sorted by quality, ";q=" added below 1.0.
   String buildAcceptValue(int guard) {
      try {
         // Copies the entries into a list because a HashMap's entry set cannot be sorted in place.
         List entries = new ArrayList(this.qualities.entrySet());
         // The sort is stable, so entries with equal quality keep the HashMap's iteration order,
         // which is unspecified.
         Collections.sort(entries, new QualityComparator(this));
         StringBuilder builder = new StringBuilder();
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            // Whenever at least one entry exists, the guard must equal -1195680930, or
            // IllegalStateException is thrown. Every caller in this class passes that value.
            if(guard != -1195680930) {
               throw new IllegalStateException();
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            if(builder.length() > 0) {
               if(guard != -1195680930) {
                  throw new IllegalStateException();
               }

               builder.append(",");
            }

            builder.append(((Chunk)entry.getKey()).toHeaderValue(-1442469949));
            float quality = ((Float)entry.getValue()).floatValue();
            // Only qualities below 1.0 get a q parameter. Entries at 1.0, 0.5 and 0.333 give the
            // first type's value alone, then the second with ";q=0.5", then the third with
            // ";q=0.33", joined by commas.
            if(quality < 1.0F) {
               if(guard != -1195680930) {
                  throw new IllegalStateException();
               }

               String formatted = this.qualityFormat.format((double)quality);
               builder.append(";q=").append(formatted);
            }
         }

         return builder.toString();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.au(" + ')');
      }
   }

   /**
    * The stored value is the scheme name, a space, then the credentials. String.format turns null
    * credentials into the text "null". Passing 96 to putHeaderOnto is what keeps the write from
    * being skipped.
    */
   public static void setAuthorizationStatic(RequestHeaders target, AuthScheme scheme, String credentials, int guard) {
      if(target == null) {
         target.setSchemeAuth(scheme, credentials, guard);
      }

      try {
         putHeaderOnto(target, "Authorization", String.format("%s %s", new Object[]{scheme.schemeName((byte)-88), credentials}), (byte)96);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.ae(" + ')');
      }

   }

   // drops the Content-Type header, so the connection's own default applies
   public static void applyDefaults(RequestHeaders target, int guard) {
      // Passes 0, below the threshold of 6 at which removeHeader throws for a non-null name.
      target.removeHeader("Content-Type", (byte)0);
   }

   public static void applyHeadersStatic(RequestHeaders target, HttpsURLConnection connection) {
      for(Iterator iterator = target.headers.entrySet().iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry)iterator.next();
         connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
      }

   }


   /**
    * Replaces any existing Content-Type with the type's header form. A null type fails inside the
    * call and is rethrown wrapped.
    */
   public void setContentType(Chunk type, int guard) {
      try {
         this.headers.put("Content-Type", type.toHeaderValue(-1442469949));
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.ay(" + ')');
      }
   }

   public void setBasicAuth(String credentials) {
      // Uses the BASIC scheme.
      setAuthorizationStatic(this, AuthScheme.BASIC, credentials, 1790880503);
   }

   /**
    * A null or empty name is ignored without error. A null value becomes "" so the connection
    * never receives a null.
    */
   public void putHeaderIfNamed(String name, String value) {
      if(name != null && !name.isEmpty()) {
         this.headers.put(name, null != value ? value : "");
      }

   }

   public RequestHeaders() {
      this.qualityFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ROOT));
      // DecimalFormat rounds with HALF_EVEN by default, so 0.125 is written as "0.12", not "0.13".
      this.qualityFormat.setMaximumFractionDigits(2);
   }


   public void putContentType(Chunk type) {
      this.headers.put("Content-Type", type.toHeaderValue(-1442469949));
   }

   public static void setAuthorizationTo(RequestHeaders target, String credentials, byte guard) {
      if(target == null) {
         target.setAuthorizationLegacy(credentials, guard);
         return;
      }

      try {
         // Always uses the BASIC scheme.
         setAuthorizationStatic(target, AuthScheme.BASIC, credentials, 1385298460);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.ah(" + ')');
      }

   }

   public void applyHeadersTo(HttpsURLConnection connection) {
      for(Iterator iterator = this.headers.entrySet().iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry)iterator.next();
         connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
      }

   }

   /**
    * With a non-null name, a guard of 6 or more throws IllegalStateException. Otherwise a
    * non-empty name is removed and an empty one is ignored.
    */
   public void removeHeader(String name, byte guard) {
      try {
         if(name != null) {
            if(guard >= 6) {
               throw new IllegalStateException();
            }

            if(!name.isEmpty()) {
               if(guard >= 6) {
                  return;
               }

               this.headers.remove(name);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.av(" + ')');
      }

   }

   public void applyHeadersAll(HttpsURLConnection connection) {
      for(Iterator iterator = this.headers.entrySet().iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry)iterator.next();
         connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
      }

   }


   /**
    * A quality of 1.0 puts the type in Accept without a q parameter.
    */
   public void setFullQuality(Chunk type) {
      this.putQualityChecked(type, 1.0F, -2040722444);
   }

   public void storeContentType(Chunk type) {
      this.headers.put("Content-Type", type.toHeaderValue(-1442469949));
   }

   public void putHeaderWithDefault(String name, String value) {
      if(name != null && !name.isEmpty()) {
         this.headers.put(name, null != value ? value : "");
      }

   }
   public void putHeaderValue(String name, String value) {
      if(name != null && !name.isEmpty()) {
         this.headers.put(name, null != value ? value : "");
      }

   }

   public static void addPlayer(PlayerList list, Actor actor) {
      // Appends straight to the list's players collection, with no checks.
      list.players.add(actor);
   }

   public static void setFullQualityStatic(RequestHeaders target, Chunk type) {
      if(target == null) {
         target.setFullQualityTo(type);
      }

      target.putQualityChecked(type, 1.0F, -558438998);
   }

   public void setOAuth(String credentials) {
      // Uses the BEARER scheme, as do setBearerAuth, setCustomAuth, setAuthorizationRaw and
      // setAuthorizationLegacy.
      setAuthorizationStatic(this, AuthScheme.BEARER, credentials, -1155676565);
   }

   public void putHeaderOrBlank(String name, String value) {
      if(name != null && !name.isEmpty()) {
         this.headers.put(name, null != value ? value : "");
      }

   }

   public void removeHeaderIfNamed(String name) {
      if(name != null && !name.isEmpty()) {
         this.headers.remove(name);
      }

   }

   public void removeHeaderNamed(String name) {
      if(name != null && !name.isEmpty()) {
         this.headers.remove(name);
      }

   }

   public void setBearerAuth(String credentials) {
      setAuthorizationStatic(this, AuthScheme.BEARER, credentials, 1505958397);
   }

   public void setCustomAuth(String credentials) {
      setAuthorizationStatic(this, AuthScheme.BEARER, credentials, -183241274);
   }

   public void setTokenAuth(String credentials) {
      // Uses the BASIC scheme.
      setAuthorizationStatic(this, AuthScheme.BASIC, credentials, 1255038985);
   }

   /**
    * Same clamp-and-rebuild as putQuality, but any RuntimeException is rethrown through
    * ErrorHelper.wrapException.
    */
   void putQualityChecked(Chunk type, float quality, int guard) {
      try {
         this.qualities.put(type, Float.valueOf(Math.max(0.0F, Math.min(1.0F, quality))));
         refreshAcceptStatic(this, -942108932);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.af(" + ')');
      }
   }

   /**
    * Returns the live map, not a copy, so a caller's edits change what later gets written to the
    * connection.
    */
   public Map getHeadersChecked(int guard) {
      try {
         return this.headers;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.ag(" + ')');
      }
   }

   public void writeHeaders(HttpsURLConnection connection) {
      for(Iterator iterator = this.headers.entrySet().iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry)iterator.next();
         connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
      }

   }

   public static void removeContentTypeStatic(RequestHeaders target, int guard) {
      if(target == null) {
         target.removeContentType(guard);
         return;
      }

      try {
         // Removing a name that is absent leaves the map unchanged.
         target.headers.remove("Content-Type");
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.as(" + ')');
      }

   }

   public void setQualityFull(Chunk type, byte guard) {
      try {
         this.putQualityChecked(type, 1.0F, -1249394228);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.ar(" + ')');
      }
   }

   public void removeContentType() {
      this.headers.remove("Content-Type");
   }

   public void setFullQualityTo(Chunk type) {
      this.putQualityChecked(type, 1.0F, 1295424848);
   }

   /**
    * The same live map as getHeadersChecked. Editing Accept through it is undone by the next
    * quality change.
    */
   public Map getHeaders() {
      return this.headers;
   }

   void storeQuality(Chunk type, float quality) {
      this.qualities.put(type, Float.valueOf(Math.max(0.0F, Math.min(1.0F, quality))));
      refreshAcceptStatic(this, -1389332873);
   }

   void storeQualityAlt(Chunk type, float quality) {
      this.qualities.put(type, Float.valueOf(Math.max(0.0F, Math.min(1.0F, quality))));
      refreshAcceptStatic(this, -97894378);
   }

   public void setAuthorizationRaw(String credentials, int guard) {
      try {
         setAuthorizationStatic(this, AuthScheme.BEARER, credentials, 602689305);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.aw(" + ')');
      }
   }

   void refreshAcceptHeader() {
      // Removes Accept first, so an empty quality map leaves no stale Accept header behind.
      this.headers.remove("Accept");
      if(!this.qualities.isEmpty()) {
         this.headers.put("Accept", this.buildAcceptValue(-1195680930));
      }

   }

   /**
    * Builds the same string as buildAcceptValue, but with no guard check and no exception
    * wrapping.
    */
   String buildQualityValue() {
      List entries = new ArrayList(this.qualities.entrySet());
      Collections.sort(entries, new QualityComparator(this));
      StringBuilder builder = new StringBuilder();

      for(Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry)iterator.next();
         if(builder.length() > 0) {
            builder.append(",");
         }

         builder.append(((Chunk)entry.getKey()).toHeaderValue(-1442469949));
         float quality = ((Float)entry.getValue()).floatValue();
         if(quality < 1.0F) {
            String formatted = this.qualityFormat.format((double)quality);
            builder.append(";q=").append(formatted);
         }
      }

      return builder.toString();
   }

   public static void setContentTypeStatic(RequestHeaders target, Chunk type) {
      target.headers.put("Content-Type", type.toHeaderValue(-1442469949));
   }

   /**
    * Identical output to buildQualityValue; an empty quality map gives "".
    */
   String buildQualityList() {
      List entries = new ArrayList(this.qualities.entrySet());
      Collections.sort(entries, new QualityComparator(this));
      StringBuilder builder = new StringBuilder();

      for(Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
         Map.Entry entry = (Map.Entry)iterator.next();
         if(builder.length() > 0) {
            builder.append(",");
         }

         builder.append(((Chunk)entry.getKey()).toHeaderValue(-1442469949));
         float quality = ((Float)entry.getValue()).floatValue();
         if(quality < 1.0F) {
            String formatted = this.qualityFormat.format((double)quality);
            builder.append(";q=").append(formatted);
         }
      }

      return builder.toString();
   }

   /**
    * The Accept value is rebuilt from every stored quality each time, not patched. The guard
    * passed on is the one buildAcceptValue requires.
    */
   public static void refreshAcceptStatic(RequestHeaders target, int guard) {
      if(target == null) {
         target.refreshAccept(guard);
      }

      try {
         target.headers.remove("Accept");
         if(!target.qualities.isEmpty()) {
            target.headers.put("Accept", target.buildAcceptValue(-1195680930));
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.al(" + ')');
      }
   }

   /**
    * Nothing is stored unless the guard is exactly 96. A null or empty name also returns without
    * storing.
    */
   public void putHeaderWithByte(String name, String value, byte guard) {
      try {
         if(name == null) {
            return;
         }

         if(guard != 96) {
            return;
         }

         if(name.isEmpty()) {
            return;
         }

         if(guard != 96) {
            return;
         }

         String stored;
         if(null != value) {
            if(guard != 96) {
               throw new IllegalStateException();
            }

            stored = value;
         } else {
            stored = "";
         }

         this.headers.put(name, stored);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.az(" + ')');
      }

   }

   public void setAuthorizationLegacy(String credentials, byte guard) {
      try {
         setAuthorizationStatic(this, AuthScheme.BEARER, credentials, 1385298460);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.ah(" + ')');
      }
   }

   /**
    * Same formatting as setAuthorizationStatic. The scheme's name comes from schemeName, and the
    * credentials are placed after a single space.
    */
   void setSchemeAuth(AuthScheme scheme, String credentials, int guard) {
      try {
         putHeaderOnto(this, "Authorization", String.format("%s %s", new Object[]{scheme.schemeName((byte)-88), credentials}), (byte)96);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.ae(" + ')');
      }
   }

   /**
    * Same rules as putHeaderWithByte, applied to the given target: the guard must be 96, null or
    * empty names are skipped, and a null value is stored as "".
    */
   public static void putHeaderOnto(RequestHeaders target, String name, String value, byte guard) {
      if(target == null) {
         target.putHeaderWithByte(name, name, guard);
      }

      try {
         if(name == null) {
            return;
         }

         if(guard != 96) {
            return;
         }

         if(name.isEmpty()) {
            return;
         }

         if(guard != 96) {
            return;
         }

         String stored;
         if(null != value) {
            if(guard != 96) {
               throw new IllegalStateException();
            }

            stored = value;
         } else {
            stored = "";
         }

         target.headers.put(name, stored);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.az(" + ')');
      }

   }

   /**
    * Like removeContentType, but any RuntimeException is rethrown wrapped with a label.
    */
   public void removeContentType(int guard) {
      try {
         this.headers.remove("Content-Type");
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.as(" + ')');
      }
   }

   /**
    * The wrapped form of refreshAcceptHeader. Any failure while building the value, such as a
    * non-Float quality, is rethrown with its own label.
    */
   void refreshAccept(int guard) {
      try {
         this.headers.remove("Accept");
         if(!this.qualities.isEmpty()) {
            this.headers.put("Accept", this.buildAcceptValue(-1195680930));
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qt.al(" + ')');
      }
   }
}
