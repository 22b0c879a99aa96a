/*
 * Keeps a circular doubly linked list of LinkedNode around a sentinel whose next3 is the head and
 * whose prev is the tail; the list is empty when the sentinel links to itself. Insertion methods
 * first unlink a node whose prev is set, then splice it into place. cursor holds the next node to
 * hand out: advance and its copies start a walk from the head or from a given node, and
 * nextElement, cursorAdvance and moveCursor continue it, returning null on reaching the sentinel.
 * iterator and its copies wrap the list in a NodeIterator.
 */
package unnamed;

import java.util.Iterator;

public class NodeList implements Iterable {
   /**
    * The next node a walk will return; it becomes null once a walk reaches the sentinel.
    */
   LinkedNode cursor;
   /**
    * Marks both ends of the circle and is never returned as an element.
    */
   public LinkedNode sentinel;

   public LinkedNode getHead() {
      return this.advance(null);
   }

   /**
    * Puts node between anchor and anchor.next3. node's own links must be set before its
    * neighbours' links, because node.next3 is read from anchor.next3, which the third assignment
    * overwrites.
    */
   public static void insertAfter(LinkedNode node, LinkedNode anchor) {
      if (node.prev != null) {
         node.unlinkSelf();
      }

      node.prev = anchor;
      node.next3 = anchor.next3;
      node.prev.next3 = node;
      node.next3.prev = node;
   }

   public LinkedNode popFirst() {
      // Removes and returns the head, or returns null when the sentinel links to itself.
      LinkedNode node = this.sentinel.next3;
      if (node == this.sentinel) {
         return null;
      }
      node.unlinkSelf();
      return node;
   }

   public LinkedNode popHead() {
      LinkedNode node = this.sentinel.next3;
      if (node == this.sentinel) {
         return null;
      }
      node.unlinkSelf();
      return node;
   }

   /**
    * A null start begins at the head. The method stores the following node in cursor, so a later
    * nextElement continues from it. For list A, B: advance(null) returns A; nextElement returns B;
    * the next call returns null and clears cursor.
    */
   LinkedNode advance(LinkedNode start) {
      LinkedNode node;
      if (start == null) {
         node = this.sentinel.next3;
      } else {
         node = start;
      }

      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next3;
         return node;
      }
   }

   LinkedNode stepNext(LinkedNode start) {
      LinkedNode node;
      if (start == null) {
         node = this.sentinel.next3;
      } else {
         node = start;
      }

      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next3;
         return node;
      }
   }

   public Iterator newIteratorCopy() {
      return new NodeIterator(this);
   }

   public Iterator newIterator() {
      return new NodeIterator(this);
   }

   /**
    * Has the same body as insertAfter, so it also places node directly after anchor.
    */
   public static void insertBefore(LinkedNode node, LinkedNode anchor) {
      if (node.prev != null) {
         node.unlinkSelf();
      }

      node.prev = anchor;
      node.next3 = anchor.next3;
      node.prev.next3 = node;
      node.next3.prev = node;
   }

   public LinkedNode firstNode() {
      return this.advance(null);
   }

   public LinkedNode takeHead() {
      LinkedNode node = this.sentinel.next3;
      if (node == this.sentinel) {
         return null;
      }
      node.unlinkSelf();
      return node;
   }

   public static void linkAfter(LinkedNode node, LinkedNode anchor) {
      if (node.prev != null) {
         node.unlinkSelf();
      }

      node.prev = anchor;
      node.next3 = anchor.next3;
      node.prev.next3 = node;
      node.next3.prev = node;
   }

   public static void addToList(NodeList list, LinkedNode node) {
      if (list == null) {
         list.pushBack(node);
      } else {
         if (node.prev != null) {
            node.unlinkSelf();
         }

         // For a non-null list, adds node at the tail between sentinel.prev and the sentinel.
         node.prev = list.sentinel.prev;
         node.next3 = list.sentinel;
         node.prev.next3 = node;
         node.next3.prev = node;
      }
   }

   public LinkedNode removeNextNode() {
      LinkedNode node = this.sentinel.next3;
      if (node == this.sentinel) {
         return null;
      }
      node.unlinkSelf();
      return node;
   }

   public LinkedNode startNode() {
       return this.advance(null);
   }

   /**
    * Tail insert: node's prev becomes the old tail and its next3 becomes the sentinel, and then
    * both neighbours are pointed at node.
    */
   public void addLast(LinkedNode node) {
      if (node.prev != null) {
         node.unlinkSelf();
      }

      node.prev = this.sentinel.prev;
           node.next3 = this.sentinel;
      node.prev.next3 = node;
      node.next3.prev = node;
   }

   public void pushBack(LinkedNode node) {
      this.append(node);
   }

   public LinkedNode headNode() {
      return this.advance(null);
   }

   public static LinkedNode nextNodeOf(NodeList list) {
      if (list == null) {
         return list.moveCursor();
      } else {
         LinkedNode node = list.cursor;
         if (node == list.sentinel) {
            list.cursor = null;
            return null;
         }
         list.cursor = node.next3;
         return node;
      }
   }

   public Iterator iterator() {
      return new NodeIterator(this);
   }

   public LinkedNode firstOrNull() {
      return this.advance(null);
   }

   public LinkedNode nextElement() {
      // cursor must already have been set by one of the start methods such as advance or
      // firstNode.
      LinkedNode node = this.cursor;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      }
      this.cursor = node.next3;
      return node;
   }

   LinkedNode stepFrom(LinkedNode start) {
      LinkedNode node;
      if (start == null) {
         node = this.sentinel.next3;
      } else {
         node = start;
      }

      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next3;
         return node;
      }
   }

   public NodeList() {
      // A sentinel that links to itself in both directions is the empty list.
      this.sentinel = new LinkedNode();
      this.sentinel.next3 = this.sentinel;
      this.sentinel.prev = this.sentinel;
   }

   LinkedNode stepForward(LinkedNode start) {
      LinkedNode node;
      if (start == null) {
         node = this.sentinel.next3;
      } else {
         node = start;
      }

      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next3;
         return node;
      }
   }

   LinkedNode stepBack(LinkedNode start) {
      LinkedNode node;
      if (start == null) {
         node = this.sentinel.next3;
      } else {
         node = start;
      }

      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = node.next3;
         return node;
      }
   }

   public LinkedNode cursorAdvance() {
      LinkedNode node = this.cursor;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      }
      this.cursor = node.next3;
      return node;
   }

   public void append(LinkedNode node) {
      if (node.prev != null) {
         node.unlinkSelf();
      }

      node.prev = this.sentinel.prev;
      node.next3 = this.sentinel;
      node.prev.next3 = node;
      node.next3.prev = node;
   }

   public void clear() {
      // Repeatedly unlinks the node at sentinel.prev; the loop ends only once the sentinel's next3
      // points back to itself.
      while(this.sentinel.next3 != this.sentinel) {
         this.sentinel.prev.unlinkFromList();
      }
   }

   public LinkedNode moveCursor() {
      // Continues the walk that advance started, with the same result as nextElement.
      LinkedNode node = this.cursor;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      }
      this.cursor = node.next3;
      return node;
   }
}
