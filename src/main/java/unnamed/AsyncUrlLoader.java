/*
 * A background worker thread, started by the constructor, takes URL requests from a shared queue
 * and passes each one to the abstract processRequest that subclasses implement. Callers add
 * requests through the enqueue methods, which wake the worker. The stop-style methods set the
 * volatile stopped flag, wake the worker and join its thread. In the shown code, all queue access
 * and every wait or notify call synchronize on the loader instance. The helpers below set timeouts
 * and headers on a URLConnection, read its HTTP status, and read its body into a request's data
 * and revision fields. resetMapBlock separately clears and re-edges an 8x8 block of a
 * three-dimensional int grid.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

public abstract class AsyncUrlLoader implements Runnable {
   /**
    * Worker thread, created and started in the constructor; the stop methods join it.
    */
   final Thread thread;
   /**
    * FIFO of UrlDataLoader requests waiting for the worker. In the shown code it is read and
    * written only while holding this loader's monitor.
    */
   Queue pendingRequests = new LinkedList();
   /**
    * volatile, so a value set by a stop method on another thread is seen by the worker's loop test
    * without locking.
    */
   volatile boolean stopped;
   /**
    * Multiplied by a constant in the constructor and multiplied again when it is placed in the
    * User-Agent header.
    */
   int clientVersion;
   public static Archive3 configArchive;
   static final int REQUEST_KIND = 45;

   /**
    * Static form of configureConnection for a given loader. It sets connect and read timeouts of 5
    * seconds, turns caching off, sends a Connection: close header, and builds the User-Agent from
    * the loader's clientVersion.
    */
   public static void configureConnection(AsyncUrlLoader loader, URLConnection connection) {
      if(loader == null) {
         loader.terminate();
      } else {
         // Timeouts are in milliseconds. A stalled server makes connect or read throw after 5
         // seconds instead of blocking the calling thread indefinitely.
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         connection.setUseCaches(false);
         // Asks the server to close the connection after the response instead of keeping it alive
         // for reuse.
         connection.setRequestProperty("Connection", "close");
         connection.setRequestProperty("User-Agent", new StringBuilder().append("OldSchoolRuneScape/").append(loader.clientVersion * -780344679).toString());
      }

   }

   /**
    * Instance form with the same settings, using this loader's clientVersion.
    */
   void configureConnection(URLConnection connection) {
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      connection.setUseCaches(false);
      connection.setRequestProperty("Connection", "close");
      connection.setRequestProperty("User-Agent", new StringBuilder().append("OldSchoolRuneScape/").append(this.clientVersion * -780344679).toString());
   }

   /**
    * Same settings again. Any RuntimeException, such as the IllegalStateException URLConnection
    * throws when it is already connected, is wrapped by ErrorHelper with a location tag.
    */
   void configureConnection(URLConnection connection, int check) {
      try {
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         connection.setUseCaches(false);
         connection.setRequestProperty("Connection", "close");
         connection.setRequestProperty("User-Agent", new StringBuilder().append("OldSchoolRuneScape/").append(this.clientVersion * -780344679).toString());
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("de.aw(").append(')').toString());
      }
   }

   /**
    * Returns the status code when connection is an HttpURLConnection; getResponseCode may itself
    * return -1 for a response it cannot parse. For null, for a non-HTTP connection or on any
    * IOException, it returns the default derived from UrlDataLoader.sharedRevision.
    */
   int readStatusCodeAlt(URLConnection connection) {
      int statusCode = -47020521 * UrlDataLoader.sharedRevision;
      if(null != connection) {
         try {
            if(connection instanceof HttpURLConnection) {
               statusCode = ((HttpURLConnection)connection).getResponseCode();
            }
         } catch (IOException ioException) {
            ;
         }

      }
      return statusCode;
   }

   /**
    * Same as the other status readers, except that a non-null connection needs a check above 16.
    * Otherwise it throws IllegalStateException, which the outer catch wraps. Every caller in this
    * class passes a check above 16.
    */
   int getResponseCode2(URLConnection connection, byte check) {
      try {
         int statusCode = -47020521 * UrlDataLoader.sharedRevision;
         if(null != connection) {
            if(check <= 16) {
               throw new IllegalStateException();
            }

            try {
               if(connection instanceof HttpURLConnection) {
                  if(check <= 16) {
                     throw new IllegalStateException();
                  }

                  statusCode = ((HttpURLConnection)connection).getResponseCode();
               }
            } catch (IOException ioException) {
               ;
            }
         }

         return statusCode;
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("de.ah(").append(')').toString());
      }
   }

   /**
    * Same logic as readStatusCodeAlt: the status from an HTTP connection, otherwise the
    * sharedRevision-derived default.
    */
   int readStatusCodeDefault(URLConnection connection) {
      int statusCode = -47020521 * UrlDataLoader.sharedRevision;
      if(null != connection) {
         try {
            if(connection instanceof HttpURLConnection) {
               statusCode = ((HttpURLConnection)connection).getResponseCode();
            }
         } catch (IOException ioException) {
            ;
         }

      }
      return statusCode;
   }

   /**
    * Same logic as readStatusCodeAlt.
    */
   int readStatusCodeFallback(URLConnection connection) {
      int statusCode = -47020521 * UrlDataLoader.sharedRevision;
      if(null != connection) {
         try {
            if(connection instanceof HttpURLConnection) {
               statusCode = ((HttpURLConnection)connection).getResponseCode();
            }
         } catch (IOException ioException) {
            ;
         }

      }
      return statusCode;
   }

   /**
    * Fills request.data with the whole response body and request.revision with the status from
    * getResponseCode2. A known Content-Length is read in one readFully call, and an unknown one is
    * read chunk by chunk until end of stream. Any IOException leaves data null, which callers can
    * tell apart from an empty body, since that gives a zero-length array.
    */
   void readBody(URLConnection connection, UrlDataLoader request) {
      DataInputStream in = null;

      try {
         try {
            // getContentLength is -1 when the server sends no length. A declared length of 0
            // produces an empty array.
            int length = connection.getContentLength();
            in = new DataInputStream(connection.getInputStream());
            byte[] data;
            if(length >= 0) {
               data = new byte[length];
               // readFully throws EOFException, an IOException, if the stream ends before length
               // bytes have arrived; the catch below then sets data to null.
               in.readFully(data);
            } else {
               data = new byte[0];
               // Scratch read buffer from RecordBuffer.loadBytes; it is passed to
               // PackingUtil.queueBuffer once the loop ends.
               byte[] buffer = RecordBuffer.loadBytes(1116660694, 1987896383);

               int read;
               // Each chunk is appended by allocating a new array and copying both parts. For
               // example, chunks of 4 and 3 bytes grow data from length 0 to 4 to 7.
               for(read = in.read(buffer); read > -1; read = in.read(buffer)) {
                  byte[] newData = new byte[read + data.length];
                  System.arraycopy(data, 0, newData, 0, data.length);
                  System.arraycopy(buffer, 0, newData, data.length, read);
                  data = newData;
               }

               // Reached only when the stream is drained; an IOException inside the loop jumps
               // straight to the catch.
               PackingUtil.queueBuffer(buffer, (short)-28814);
            }

            request.data = data;
         } catch (IOException ioException) {
            request.data = null;
         }
      } catch (Throwable throwable) {
         // For any throwable other than IOException, the status is still stored before the
         // throwable is rethrown.
         request.revision = getResponseCode2(connection, (byte)119) * -497484341;
         throw throwable;
      }
      // Normal path: the status is stored after the body step, whether data was filled or set to
      // null.
      request.revision = getResponseCode2(connection, (byte)64) * -497484341;
      if(null != in) {
         try {
            // Close failures are ignored because data and revision are already set.
            in.close();
         } catch (IOException ioException) {
            ;
         }
      }
   }

   /**
    * The finally block records the status whether the read succeeded, failed with IOException, or
    * threw something else. check must be below 491 whenever the unknown-length loop runs at least
    * once or a stream has to be closed. Otherwise IllegalStateException is thrown and wrapped by
    * the outer catch.
    */
   void readBodyWithStatus(URLConnection connection, UrlDataLoader request, short check) {
      try {
         DataInputStream in = null;

         try {
            int length = connection.getContentLength();
            in = new DataInputStream(connection.getInputStream());
            byte[] data;
            if(length >= 0) {
               data = new byte[length];
               in.readFully(data);
            } else {
               data = new byte[0];
               // Unknown length: the body is read through a buffer from RecordBuffer.loadBytes,
               // growing data by one copy per chunk as in readBody.
               byte[] buffer = RecordBuffer.loadBytes(5000, 1987896383);
               int read = in.read(buffer);

               while(read > -1) {
                  if(check >= 491) {
                     throw new IllegalStateException();
                  }

                  byte[] newData = new byte[read + data.length];
                  System.arraycopy(data, 0, newData, 0, data.length);
                  System.arraycopy(buffer, 0, newData, data.length, read);
                  data = newData;
                  read = in.read(buffer);
               }

               PackingUtil.queueBuffer(buffer, (short)-7195);
            }

            request.data = data;
         } catch (IOException ioException) {
            request.data = null;
         } finally {
            request.revision = getResponseCode2(connection, (byte)89) * -497484341;
         }
         if(null != in) {
            try {
               if(check >= 491) {
                  throw new IllegalStateException();
               }

               in.close();
            } catch (IOException ioException) {
               ;
            }
         }

      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("de.ay(").append(')').toString());
      }
   }

   /**
    * Same flow as readBody, with a different scratch request.
    */
   void readBodyInto(URLConnection connection, UrlDataLoader request) {
      DataInputStream in = null;

      try {
         try {
            int length = connection.getContentLength();
            in = new DataInputStream(connection.getInputStream());
            byte[] data;
            if(length >= 0) {
               data = new byte[length];
               in.readFully(data);
            } else {
               data = new byte[0];
               byte[] buffer = RecordBuffer.loadBytes(617150454, 1987896383);

               int read;
               for(read = in.read(buffer); read > -1; read = in.read(buffer)) {
                  byte[] newData = new byte[read + data.length];
                  System.arraycopy(data, 0, newData, 0, data.length);
                  System.arraycopy(buffer, 0, newData, data.length, read);
                  data = newData;
               }

               PackingUtil.queueBuffer(buffer, (short)-14278);
            }

            request.data = data;
         } catch (IOException ioException) {
            request.data = null;
         }
      } catch (Throwable throwable) {
         request.revision = getResponseCode2(connection, (byte)127) * -497484341;
         throw throwable;
      }
      request.revision = getResponseCode2(connection, (byte)78) * -497484341;
      if(null != in) {
         try {
            in.close();
         } catch (IOException ioException) {
            ;
         }
      }
   }

   /**
    * Static counterpart of readBodyWithStatus acting on loader, with the same rule on check. loader
    * is dereferenced in the finally block, so it must be non-null.
    */
   public static void readResponse(AsyncUrlLoader loader, URLConnection connection, UrlDataLoader request, short check) {
      if(loader == null) {
         loader.readBodyWithStatus(connection, request, check);
      }
      try {
         DataInputStream in = null;

         try {
            int length = connection.getContentLength();
            in = new DataInputStream(connection.getInputStream());
            byte[] data;
            if(length >= 0) {
               data = new byte[length];
               in.readFully(data);
            } else {
               data = new byte[0];
               byte[] buffer = RecordBuffer.loadBytes(5000, 1987896383);
               int read = in.read(buffer);

               while(read > -1) {
                  if(check >= 491) {
                     throw new IllegalStateException();
                  }

                  byte[] newData = new byte[read + data.length];
                  System.arraycopy(data, 0, newData, 0, data.length);
                  System.arraycopy(buffer, 0, newData, data.length, read);
                  data = newData;
                  read = in.read(buffer);
               }

               PackingUtil.queueBuffer(buffer, (short)-7195);
            }

            request.data = data;
         } catch (IOException ioException) {
            request.data = null;
         } finally {
            // loader supplies only the status reader; the body itself is read here.
            request.revision = loader.getResponseCode2(connection, (byte)89) * -497484341;
         }
         if(null != in) {
            try {
               if(check >= 491) {
                  throw new IllegalStateException();
               }

               in.close();
            } catch (IOException ioException) {
               ;
            }
         }

      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("de.ay(").append(')').toString());
      }
   }

   /**
    * Static counterpart of readBodyInto, with the same known-length and chunked reads. The status
    * is taken through loader.getResponseCode2 on both the normal and the throwable path, so loader
    * must be non-null.
    */
   public static void readResponseFrom(AsyncUrlLoader loader, URLConnection connection, UrlDataLoader request) {
      if(loader == null) {
         loader.readBodyInto(connection, request);
      }

      DataInputStream in = null;

      try {
         try {
            int length = connection.getContentLength();
            in = new DataInputStream(connection.getInputStream());
            byte[] data;
            if(length >= 0) {
               data = new byte[length];
               in.readFully(data);
            } else {
               data = new byte[0];
               byte[] buffer = RecordBuffer.loadBytes(617150454, 1987896383);

               int read;
               for(read = in.read(buffer); read > -1; read = in.read(buffer)) {
                  byte[] newData = new byte[read + data.length];
                  System.arraycopy(data, 0, newData, 0, data.length);
                  System.arraycopy(buffer, 0, newData, data.length, read);
                  data = newData;
               }

               PackingUtil.queueBuffer(buffer, (short)-14278);
            }

            request.data = data;
         } catch (IOException ioException) {
            request.data = null;
         }
      } catch (Throwable throwable) {
         request.revision = loader.getResponseCode2(connection, (byte)127) * -497484341;
         throw throwable;
      }
      request.revision = loader.getResponseCode2(connection, (byte)78) * -497484341;
      if(null != in) {
         try {
            in.close();
         } catch (IOException ioException) {
            ;
         }
      }

   }

   /**
    * Reads the body like readBody but has no outer Throwable handler. Instead, the finally block
    * stores the status on every exit, including when something other than an IOException escapes.
    */
   public static void readResponseInto(AsyncUrlLoader loader, URLConnection connection, UrlDataLoader request) {
      if(loader == null) {
         loader.processQueue3();
      }
      DataInputStream in = null;

      try {
         int length = connection.getContentLength();
         in = new DataInputStream(connection.getInputStream());
         byte[] data;
         if(length >= 0) {
            data = new byte[length];
            in.readFully(data);
         } else {
            data = new byte[0];
            byte[] buffer = RecordBuffer.loadBytes(5000, 1987896383);

            int read;
            for(read = in.read(buffer); read > -1; read = in.read(buffer)) {
               byte[] newData = new byte[read + data.length];
               System.arraycopy(data, 0, newData, 0, data.length);
               System.arraycopy(buffer, 0, newData, data.length, read);
               data = newData;
            }

            PackingUtil.queueBuffer(buffer, (short)-31754);
         }

         request.data = data;
      } catch (IOException ioException) {
         request.data = null;
      } finally {
         request.revision = loader.getResponseCode2(connection, (byte)62) * -497484341;
      }
      // The stream is closed only after normal completion or an IOException; any other throwable
      // leaves the method from the finally block.
      if(null != in) {
         try {
            in.close();
         } catch (IOException ioException) {
            ;
         }
      }

   }

   /**
    * Wraps url in a new UrlDataLoader, appends it to the queue and wakes the worker. The returned
    * object is the same instance the worker later passes to processRequest.
    */
   public UrlDataLoader enqueue2(URL url) {
      UrlDataLoader request = new UrlDataLoader(url);
      // notify must be called while holding this monitor, or it throws
      // IllegalMonitorStateException. Holding the monitor also keeps the add atomic with respect
      // to the worker's poll.
      synchronized (this) {
         this.pendingRequests.add(request);
         this.notify();
         return request;
      }
   }

   /**
    * Same steps as enqueue2.
    */
   public UrlDataLoader enqueue(URL url) {
      UrlDataLoader request = new UrlDataLoader(url);
      synchronized (this) {
         this.pendingRequests.add(request);
         this.notify();
         return request;
      }
   }

   /**
    * Same steps as enqueue2, with any RuntimeException wrapped by ErrorHelper.
    */
   public UrlDataLoader enqueue(URL url, byte check) {
      try {
         UrlDataLoader request = new UrlDataLoader(url);
         synchronized (this) {
            this.pendingRequests.add(request);
            this.notify();
            return request;
         }
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("de.as(").append(')').toString());
      }
   }

   abstract void handleFirstPhase(UrlDataLoader request) throws IOException;

   abstract void handleSecondPhase(UrlDataLoader request) throws IOException;

   abstract void handleThirdPhase(UrlDataLoader request) throws IOException;

   /**
    * Subclass hook that performs one request. The worker loops call it outside the monitor, so
    * enqueue is not blocked while a request runs. Any Exception it throws is logged, and the loop
    * moves on.
    */
   abstract void processRequest(UrlDataLoader request, byte check) throws IOException;

   /**
    * Asks the worker to finish and waits for it. stopped is set before notify, so a worker woken
    * from wait sees the flag on its next loop test. An InterruptedException during join is
    * swallowed, so stop can return while the worker is still inside its current request.
    */
   public void stop() {
      this.stopped = true;
      try {
         synchronized (this) {
            this.notify();
         }

         this.thread.join();
      } catch (InterruptedException interruptedException) {
         ;
      }

   }

   /**
    * Same shutdown sequence as stop.
    */
   public void terminate() {
      this.stopped = true;

      try {
         synchronized (this) {
            this.notify();
         }

         this.thread.join();
      } catch (InterruptedException interruptedException) {
         ;
      }

   }

   /**
    * Same shutdown sequence as stop.
    */
   public void dispose() {
      this.stopped = true;
      try {
         synchronized (this) {
            this.notify();
         }

         this.thread.join();
      } catch (InterruptedException interruptedException) {
         ;
      }

   }

   /**
    * Same shutdown sequence as stop, with any RuntimeException wrapped by ErrorHelper.
    */
   public void shutdown(byte check) {
      try {
         this.stopped = true;

         try {
            synchronized (this) {
               this.notify();
            }

            this.thread.join();
         } catch (InterruptedException interruptedException) {
            ;
         }

      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("de.ar(").append(')').toString());
      }
   }

   /**
    * Runs a worker loop on the calling thread. It polls under the monitor, waits while the queue
    * is empty, then processes the request outside the lock. Any Exception from processRequest is
    * logged through ClientUtil2.logClientError, and the loop continues.
    */
   public void processQueue() {
      while(!this.stopped) {
         try {
            UrlDataLoader recieved;
            synchronized (this) {
               recieved = (UrlDataLoader)this.pendingRequests.poll();
               if(recieved == null) {
                  try {
                     this.wait();
                  } catch (InterruptedException interruptedException) {
                     ;
                  }
                  // continue re-tests stopped and re-polls after a wake-up. A wake-up from enqueue
                  // finds the new request, and one from a stop method ends the loop.
                  continue;
               }
            }

            this.processRequest(recieved, (byte)-117);
         } catch (Exception exception) {
            ClientUtil2.logClientError((String)null, exception, 1919579403);
         }
      }

   }

   /**
    * Same loop as processQueue.
    */
   public void processQueue4() {
      while(!this.stopped) {
         try {
            UrlDataLoader recieved;
            synchronized (this) {
               recieved = (UrlDataLoader)this.pendingRequests.poll();
               if(recieved == null) {
                  try {
                     this.wait();
                  } catch (InterruptedException interruptedException) {
                     ;
                  }
                  continue;
               }
            }
            this.processRequest(recieved, (byte)-40);
         } catch (Exception exception) {
            ClientUtil2.logClientError((String)null, exception, 1853272788);
         }
      }

   }

   /**
    * Same loop as processQueue.
    */
   public void processQueue2() {
      while(!this.stopped) {
         try {
            UrlDataLoader recieved;
            synchronized (this) {
               recieved = (UrlDataLoader)this.pendingRequests.poll();
               if(recieved == null) {
                  try {
                     this.wait();
                  } catch (InterruptedException interruptedException) {
                     ;
                  }
                  continue;
               }
            }

            this.processRequest(recieved, (byte)-122);
         } catch (Exception exception) {
            ClientUtil2.logClientError((String)null, exception, 1547756579);
         }
      }

   }

   /**
    * Same loop as processQueue.
    */
   public void processQueue3() {
      while(!this.stopped) {
         try {
            UrlDataLoader recieved;
            synchronized (this) {
               recieved = (UrlDataLoader)this.pendingRequests.poll();
               if(recieved == null) {
                  try {
                     this.wait();
                  } catch (InterruptedException interruptedException) {
                     ;
                  }
                  continue;
               }
            }

            this.processRequest(recieved, (byte)-96);
         } catch (Exception exception) {
            ClientUtil2.logClientError((String)null, exception, 1864740991);
         }
      }

   }

   /**
    * Starts the worker immediately at priority 1, which is Thread.MIN_PRIORITY, so it yields to
    * higher-priority threads. The new thread runs this object's run method.
    */
   AsyncUrlLoader(int clientVersion) {
      this.thread = new Thread(this);
      this.thread.setPriority(1);
      this.thread.start();
      this.clientVersion = -583249495 * clientVersion;
   }

   /**
    * Worker loop: takes one request at a time, in FIFO order, until stopped is set.
    */
   @Override
   public void run() {
      try {
         while(!this.stopped) {
            try {
               UrlDataLoader e;
               synchronized (this) {
                  e = (UrlDataLoader)this.pendingRequests.poll();
                  if(e == null) {
                     try {
                        // Testing stopped under the monitor before waiting prevents a lost
                        // wake-up. A stop method sets the flag and then needs the monitor to
                        // notify, so either the worker sees the flag here or it is already waiting
                        // when notify arrives.
                        if(!this.stopped) {
                           this.wait();
                        }
                     } catch (InterruptedException interruptedException) {
                        ;
                     }
                     continue;
                  }
               }

               // Runs outside the synchronized block, so enqueue callers are not blocked while a
               // request is handled.
               this.processRequest(e, (byte)-128);
            } catch (Exception exception) {
               // Logging and continuing means one failing request does not end the worker.
               ClientUtil2.logClientError((String)null, exception, 1851393572);
            }
         }

      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("de.run(").append(')').toString());
      }
   }

   /**
    * Clears the 8x8 block of map[plane] at second index x..x+7 and third index z..z+7, then
    * refills its edges from outside neighbours. x+7 and z+7 must be in range. check must be
    * 1690863576; any other value throws before anything is written. For example, with x=8 and
    * z=16, cells [8..15][16..23] are zeroed, then [8][17..23] copy from [7][17..23].
    */
   static final void resetMapBlock(int[][][] map, int plane, int x, int z, int check) {
      try {
         int dx;
         int dy;
         // Zeroes all 64 cells of the block.
         for(dx = 0; dx < 8; ++dx) {
            if(check != 1690863576) {
               throw new IllegalStateException();
            }
            for(dy = 0; dy < 8; ++dy) {
               if(check != 1690863576) {
                  return;
               }

               map[plane][dx + x][dy + z] = 0;
            }
         }
         // Edge at second index x: cells [x][z+1..z+7] copy their neighbours at x-1. This is
         // skipped when x is 0, where no such neighbour exists.
         if(x > 0) {
            if(check != 1690863576) {
               return;
            }
            for(dx = 1; dx < 8; ++dx) {
               if(check != 1690863576) {
                  return;
               }
               map[plane][x][z + dx] = map[plane][x - 1][z + dx];
            }
         }
         // Edge at third index z: cells [x+1..x+7][z] copy their neighbours at z-1, and this is
         // skipped when z is 0.
         if(z > 0) {
            if(check != 1690863576) {
               throw new IllegalStateException();
            }
            for(dx = 1; dx < 8; ++dx) {
               if(check != 1690863576) {
                  throw new IllegalStateException();
               }
               map[plane][x + dx][z] = map[plane][dx + x][z - 1];
            }
         }
         // Corner [x][z] takes the first non-zero value of [x-1][z], [x][z-1] and [x-1][z-1], in
         // that order; if all are zero or out of range, it stays 0. For example, with [x-1][z]=0
         // and [x][z-1]=5, the corner becomes 5.
         if(x > 0) {
            if(check != 1690863576) {
               throw new IllegalStateException();
            }
            if(0 != map[plane][x - 1][z]) {
               if(check != 1690863576) {
                  throw new IllegalStateException();
               }
               map[plane][x][z] = map[plane][x - 1][z];
               return;
            }
         }
         if(z > 0) {
            if(check != 1690863576) {
               throw new IllegalStateException();
            }
            if(0 != map[plane][x][z - 1]) {
               if(check != 1690863576) {
                  throw new IllegalStateException();
               }
               map[plane][x][z] = map[plane][x][z - 1];
               return;
            }
         }
         if(x > 0 && z > 0 && map[plane][x - 1][z - 1] != 0) {
            if(check != 1690863576) {
               throw new IllegalStateException();
            }

            map[plane][x][z] = map[plane][x - 1][z - 1];
         }
      } catch (RuntimeException runtimeException) {
         throw ErrorHelper.wrapException(runtimeException, new StringBuilder().append("de.ah(").append(')').toString());
      }
   }

}
