/*
 * Runs a single-consumer FIFO of SyncNode requests: callers enqueue a request to open a socket to
 * host:port, start a thread at a given priority, or open a URL stream, and get the node back at
 * once. A daemon worker started by the constructor takes nodes off the head, does the work, stores
 * the result in payload and sets status to 1 on success or 2 on failure. The head/tail list and
 * the stopped flag are shared state guarded by the instance monitor: enqueuers notify, consumers
 * wait. Several public loop methods repeat the worker loop on the caller's thread. Stopping sets
 * the flag, wakes all waiters and joins the worker.
 */
package unnamed;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.util.Iterator;

public class AsyncLoader2 implements Runnable {

   static final int TYPE_SOCKET = 1;
   static final int TYPE_THREAD = 2;
   /**
    * Front of the request list. Head and tail are both null when the list is empty and both set
    * otherwise, and they change only while this object's monitor is held.
    */
   SyncNode head = null;
   /**
    * Every consumer loop tests this before taking the head, so requests still queued when it
    * becomes true are never processed and keep their status.
    */
   boolean stopped;
   SyncNode tail = null;
   Thread worker;
   /**
    * Static, so each new instance overwrites vendor and version for all of them.
    */
   public static FriendManager friendSystem;
   public static String vendor;
   public static String version;


   public AsyncLoader2() {
      this.stopped = false;
      vendor = "Unknown";
      version = "1.6";
      // If a property is missing, getProperty returns null and that null replaces the default. A
      // SecurityException leaves the defaults in place.
      try {
         vendor = System.getProperty("java.vendor");
         version = System.getProperty("java.version");
      } catch (Exception e) {
         ;
      }

      this.stopped = false;
      this.worker = new Thread(this);
      // Priority 10 is Thread.MAX_PRIORITY. As a daemon, the worker does not keep the JVM alive.
      this.worker.setPriority(10);
      this.worker.setDaemon(true);
      this.worker.start();
   }

   @Override
   public final void run() {
      try {
         while (true) {
            SyncNode request;
            synchronized (this) {
               label148: {
                  while (true) {
                     if (this.stopped) {
                        return;
                     }

                     if (null != this.head) {
                        request = this.head;
                        // Clearing tail when the last node leaves keeps the invariant, so the next
                        // enqueue sees tail == null and starts a fresh list.
                        this.head = this.head.next;
                        if (this.head == null) {
                           this.tail = null;
                        }
                        break label148;
                     }

                     try {
                        // wait releases the monitor until an enqueue's notify or a stop's
                        // notifyAll. Interrupts are ignored and the loop rechecks stopped and
                        // head.
                        this.wait();
                     } catch (InterruptedException e) {
                        ;
                     }
                  }
               }
            }

            label118:
            {
               // The work runs outside the lock, so enqueuers are not blocked while a socket
               // connects or a stream opens.
               try {
                  // The sequence field is multiplied by a fixed constant and compared with the
                  // type codes. A result matching none of them sets no payload, yet the request
                  // still gets status 1.
                  int type = request.sequence * -2106519475;
                  if (TYPE_SOCKET == type) {
                     // For sockets, owner is the host name and count is the port. Resolving and
                     // connecting block this consumer until they finish or fail.
                     request.payload = new Socket(InetAddress.getByName((String) request.owner), request.count);
                  } else if (TYPE_THREAD == type) {
                     Thread thread = new Thread((Runnable) request.owner);
                     thread.setDaemon(true);
                     thread.start();
                     // The priority is set only after start. A value outside Thread's 1..10 range
                     // throws, so the request gets status 2 while the started thread keeps
                     // running.
                     thread.setPriority(request.count);
                     request.payload = thread;
                  } else if (type == 4) {
                     request.payload = new DataInputStream(((URL) request.owner).openStream());
                  }

                  request.status = 1;
                  break label118;
               } catch (ThreadDeath death) {
                  throw death;
               } catch (Throwable e) {
                  request.status = 2;
               }
               continue;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "la.run(" + ')');
      }
   }

   /**
    * Builds a node and appends it at the tail under the monitor. Every caller in this class passes
    * a check above -776631127, so the throw is never reached from here.
    */
   final SyncNode enqueue(int type, int value, int unused, Object target, int check) {
      try {
         SyncNode node = new SyncNode();
         node.sequence = type * -221206395;
         node.count = value;
         node.owner = target;
         synchronized (this) {
            if (this.tail != null) {
               if (check <= -776631127) {
                  throw new IllegalStateException();
               }

               this.tail.next = node;
               this.tail = node;
            } else {
               this.head = node;
               this.tail = node;
            }

            // notify wakes only one waiter. With the worker and a caller-thread loop both waiting,
            // either may take the node.
            this.notify();
         }

         // The node is returned before any work happens. Payload and status are written later by a
         // consumer on another thread, so callers poll status.
         return node;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "la.ah(" + ')');
      }
   }

   public final SyncNode requestSocketChecked(String host, int port, int dummy) {
      try {
         return this.enqueue(TYPE_SOCKET, port, 0, host, 565251711);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "la.aw(" + ')');
      }
   }

   public final SyncNode requestSocket(String host, int port) {
      return this.enqueue(TYPE_SOCKET, port, 0, host, 1327423686);
   }

   public final SyncNode requestThread(Runnable runnable, int priority) {
      return this.enqueue(TYPE_THREAD, priority, 0, runnable, 399864608);
   }

   /**
    * Visits slots 0 to group.count-1 and updates those that are inactive in the static
    * SlotGroup.active array shared by all groups. That array must hold at least count entries.
    */
   public static void updateInactiveSlots(SlotGroup group) {
      // A null argument fails here with a NullPointerException
      if (group == null) {
         group.clear();
      }

      for (int slot = 0; slot < group.count; slot++) {
         if (!SlotGroup.active[slot]) {
            group.update(slot);
         }
      }
   }

   public final SyncNode requestTask(Runnable runnable, int priority, byte dummy) {
      try {
         return this.enqueue(TYPE_THREAD, priority, 0, runnable, 585526511);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "la.ay(" + ')');
      }
   }

   /**
    * requestData, requestFile and requestLink enqueue the same socket request as requestSocket;
    * only the check value passed differs.
    */
   public final SyncNode requestData(String host, int port) {
      return this.enqueue(TYPE_SOCKET, port, 0, host, 965641958);
   }

   public final SyncNode requestFile(String host, int port) {
      return this.enqueue(TYPE_SOCKET, port, 0, host, -627303707);
   }

   public final SyncNode requestLink(String host, int port) {
      return this.enqueue(TYPE_SOCKET, port, 0, host, -265996175);
   }

   /**
    * After join, the worker is done unless the join was interrupted, which returns early with the
    * worker possibly still running.
    */
   public final void stop(int dummy) {
      try {
         synchronized (this) {
            this.stopped = true;
            this.notifyAll();
         }

         try {
            this.worker.join();
         } catch (InterruptedException e) {
            ;
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "la.ae(" + ')');
      }
   }

   /**
    * Same append as enqueue, but without the check guard or exception wrapping.
    */
   final SyncNode enqueueLocal(int type, int value, int unused, Object target) {
      SyncNode node = new SyncNode();
      node.sequence = type * -221206395;
      node.count = value;
      node.owner = target;
      synchronized (this) {
         if (this.tail != null) {
            this.tail.next = node;
            this.tail = node;
         } else {
            this.head = node;
            this.tail = node;
         }

         this.notify();
      }

      return node;
   }

   final SyncNode enqueueInternal(int type, int value, int unused, Object target) {
      SyncNode node = new SyncNode();
      node.sequence = type * -221206395;
      node.count = value;
      node.owner = target;
      synchronized (this) {
         if (this.tail != null) {
            this.tail.next = node;
            this.tail = node;
         } else {
            this.head = node;
            this.tail = node;
         }

         this.notify();
      }

      return node;
   }

   /**
    * Static form of the append, locking and notifying the given loader rather than this.
    */
   public static SyncNode enqueueOn(AsyncLoader2 loader, int type, int value, int unused, Object target) {
      // A null loader fails here with a NullPointerException
      if (loader == null) {
         loader.enqueueInternal(type, type, type, target);
      }

      SyncNode node = new SyncNode();
      node.sequence = type * -221206395;
      node.count = value;
      node.owner = target;
      synchronized (loader) {
         if (loader.tail != null) {
            loader.tail.next = node;
            loader.tail = node;
         } else {
            loader.head = node;
            loader.tail = node;
         }

         loader.notify();
      }

      return node;
   }

   /**
    * Calls resetIgnoreState on every element of WidgetCache.widgets. An element that is not a
    * ChatMessage throws ClassCastException, which is wrapped. A check of 3 throws on the first
    * element, so it has no effect on an empty collection.
    */
   static void notifyListeners(byte check) {
      try {
         Iterator iterator = WidgetCache.widgets.iterator();

         while (iterator.hasNext()) {
            if (check == 3) {
               throw new IllegalStateException();
            }

            ChatMessage message = (ChatMessage) iterator.next();
            message.resetIgnoreState(-506688532);
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "la.ay(" + ')');
      }
   }

   /**
    * Same sequence as stop on the given loader: set the flag and notifyAll under its monitor, then
    * join its worker.
    */
   public static void shutdown(AsyncLoader2 loader) {
      // A null loader fails here with a NullPointerException
      if (null == loader) {
         loader.run();
      }

      synchronized (loader) {
         loader.stopped = true;
         loader.notifyAll();
      }

      try {
         loader.worker.join();
      } catch (InterruptedException e) {
         ;
      }

   }

   /**
    * Runs the worker loop on the calling thread and returns only once stopped is set. Running it
    * alongside the worker means two consumers share the queue, with each node taken by exactly
    * one. Unlike run, runtime exceptions here are not wrapped.
    */
   public final void drainQueue() {
      while (true) {
         SyncNode request;
         synchronized (this) {
            label130:
            {
               while (true) {
                  if (this.stopped) {
                     return;
                  }

                  if (null != this.head) {
                     request = this.head;
                     this.head = this.head.next;
                     if (this.head == null) {
                        this.tail = null;
                     }
                     break label130;
                  }

                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
               }
            }
         }

         label100: {
            try {
               int type = request.sequence * -2106519475;
               if (TYPE_SOCKET == type) {
                  request.payload = new Socket(InetAddress.getByName((String) request.owner), request.count);
               } else if (TYPE_THREAD == type) {
                  Thread thread = new Thread((Runnable) request.owner);
                  thread.setDaemon(true);
                  thread.start();
                  thread.setPriority(request.count);
                  request.payload = thread;
               } else if (type == 4) {
                  request.payload = new DataInputStream(((URL) request.owner).openStream());
               }

               request.status = 1;
               break label100;
            } catch (ThreadDeath death) {
               throw death;
            } catch (Throwable e) {
               request.status = 2;
            }
            continue;
         }

         ;
      }
   }

   /**
    * Same loop as drainQueue.
    */
   public final void processRequests() {
      while (true) {
         SyncNode request;
         synchronized (this) {
            label130:
            {
               while (true) {
                  if (this.stopped) {
                     return;
                  }

                  if (null != this.head) {
                     request = this.head;
                     this.head = this.head.next;
                     if (this.head == null) {
                        this.tail = null;
                     }
                     break label130;
                  }

                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
               }
            }
         }

         label100: {
            try {
               int type = request.sequence * -2106519475;
               if (TYPE_SOCKET == type) {
                  request.payload = new Socket(InetAddress.getByName((String) request.owner), request.count);
               } else if (TYPE_THREAD == type) {
                  Thread thread = new Thread((Runnable) request.owner);
                  thread.setDaemon(true);
                  thread.start();
                  thread.setPriority(request.count);
                  request.payload = thread;
               } else if (type == 4) {
                  request.payload = new DataInputStream(((URL) request.owner).openStream());
               }

               request.status = 1;
               break label100;
            } catch (ThreadDeath death) {
               throw death;
            } catch (Throwable e) {
               request.status = 2;
            }
            continue;
         }

         ;
      }
   }

   /**
    * Flushes the shared SpriteRenderer.cache, wrapping any runtime exception.
    */
   public static void flushPending(int dummy) {
      try {
         SpriteRenderer.cache.flushCache();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "la.ak(" + ')');
      }
   }

   /**
    * Same loop as drainQueue.
    */
   public final void pumpQueue() {
      while (true) {
         SyncNode request;
         synchronized (this) {
            label130:
            {
               while (true) {
                  if (this.stopped) {
                     return;
                  }

                  if (null != this.head) {
                     request = this.head;
                     this.head = this.head.next;
                     if (this.head == null) {
                        this.tail = null;
                     }
                     break label130;
                  }

                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
               }
            }
         }

         label100: {
            try {
               int type = request.sequence * -2106519475;
               if (TYPE_SOCKET == type) {
                  request.payload = new Socket(InetAddress.getByName((String) request.owner), request.count);
               } else if (TYPE_THREAD == type) {
                  Thread thread = new Thread((Runnable) request.owner);
                  thread.setDaemon(true);
                  thread.start();
                  thread.setPriority(request.count);
                  request.payload = thread;
               } else if (type == 4) {
                  request.payload = new DataInputStream(((URL) request.owner).openStream());
               }

               request.status = 1;
               break label100;
            } catch (ThreadDeath death) {
               throw death;
            } catch (Throwable e) {
               request.status = 2;
            }
            continue;
         }

         ;
      }
   }

   /**
    * Same loop as drainQueue.
    */
   public final void runWorkerLoop() {
      while (true) {
         SyncNode request;
         synchronized (this) {
            label130:
            {
               while (true) {
                  if (this.stopped) {
                     return;
                  }

                  if (null != this.head) {
                     request = this.head;
                     this.head = this.head.next;
                     if (this.head == null) {
                        this.tail = null;
                     }
                     break label130;
                  }

                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
               }
            }
         }

         label100: {
            try {
               int type = request.sequence * -2106519475;
               if (TYPE_SOCKET == type) {
                  request.payload = new Socket(InetAddress.getByName((String) request.owner), request.count);
               } else if (TYPE_THREAD == type) {
                  Thread thread = new Thread((Runnable) request.owner);
                  thread.setDaemon(true);
                  thread.start();
                  thread.setPriority(request.count);
                  request.payload = thread;
               } else if (type == 4) {
                  request.payload = new DataInputStream(((URL) request.owner).openStream());
               }

               request.status = 1;
               break label100;
            } catch (ThreadDeath death) {
               throw death;
            } catch (Throwable e) {
               request.status = 2;
            }
            continue;
         }

         ;
      }
   }

   /**
    * Same as stop without the wrapper; an interrupted join returns before the worker ends.
    */
   public final void stopAndJoin() {
      synchronized (this) {
         this.stopped = true;
         this.notifyAll();
      }

      try {
         this.worker.join();
      } catch (InterruptedException e) {
         ;
      }

   }
}
