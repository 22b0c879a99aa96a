/*
 * Walks a LinkedQueue whose nodes form a ring closed by the queue's sentinel. nextNode is the
 * cursor and currentNode is the node last returned, which the remove methods unlink. The forward
 * methods step through next and return null once the sentinel is reached, after which hasNext is
 * false; previousElement steps backward through previous. Attaching a list resets the cursor to
 * the node after the sentinel.
 */
package unnamed;

import java.util.Iterator;

public class NodeListIterator implements Iterator {
  LinkedQueue list;
  LinkedNode2 currentNode = null;
  LinkedNode2 nextNode;

  public void removeCurrent() {
    if (this.currentNode == null) {
      throw new IllegalStateException();
    } else {
      this.currentNode.unlink();
      this.currentNode = null;
    }
  }

  @Override
  public Object next() {
    // The successor is read before the node is returned, so unlinking the returned node through
    // remove does not break the walk.
    LinkedNode2 result = this.nextNode;
    // Reaching the sentinel returns null and sets nextNode to null, so hasNext reports false from
    // then on.
    if (result == this.list.sentinel) {
      result = null;
      this.nextNode = null;
    } else {
      this.nextNode = result.next;
    }

    this.currentNode = result;
    return result;
  }

  void resetIterator() {
    // A null list leaves no cursor, so hasNext is false.
    this.nextNode = list != null ? this.list.sentinel.next : null;
    this.currentNode = null;
  }

  public static void removeCurrentStatic(NodeListIterator iterator) {
    if (iterator.currentNode == null) {
      throw new IllegalStateException();
    } else {
      iterator.currentNode.unlink();
      iterator.currentNode = null;
    }
  }

  @Override
  public void remove() {
    // Clearing currentNode makes a second remove without an intervening next throw
    // IllegalStateException.
    if (this.currentNode == null) {
      throw new IllegalStateException();
    } else {
      this.currentNode.unlink();
      this.currentNode = null;
    }
  }

  public static Object nextStatic(NodeListIterator iterator) {

    if (iterator == null) {
      return iterator.previousElement();
    } else {
      LinkedNode2 result = iterator.nextNode;
      if (result == iterator.list.sentinel) {
        result = null;
        iterator.nextNode = null;
      } else {
        iterator.nextNode = result.next;
      }

      iterator.currentNode = result;
      return result;
    }

  }

  @Override
  public boolean hasNext() {
    // Both the sentinel and a null cursor end the walk.
    return this.nextNode != this.list.sentinel && this.nextNode != null;
  }

  void setList(LinkedQueue list) {
    this.list = list;
    this.resetIterator();
  }

  NodeListIterator(LinkedQueue list) {
    this.attachList(list);
  }

  void setListAlt(LinkedQueue list) {
    this.list = list;
    this.resetIterator();
  }

  void setListTwo(LinkedQueue list) {
    this.list = list;
    this.resetIterator();
  }

  void resetCursor() {
    this.nextNode = list != null ? this.list.sentinel.next : null;
    this.currentNode = null;
  }

  public Object nextElement() {
    LinkedNode2 result = this.nextNode;
    if (result == this.list.sentinel) {
      result = null;
      this.nextNode = null;
    } else {
      this.nextNode = result.next;
    }

    this.currentNode = result;
    return result;
  }

  public boolean hasMoreElements() {
    return this.nextNode != this.list.sentinel && this.nextNode != null;
  }

  public void removeCurrentElement() {
    if (this.currentNode == null) {
      throw new IllegalStateException();
    } else {
      this.currentNode.unlink();
      this.currentNode = null;
    }
  }

  public void removeCurrentNode() {
    if (this.currentNode == null) {
      throw new IllegalStateException();
    } else {
      this.currentNode.unlink();
      this.currentNode = null;
    }
  }

  void attachList(LinkedQueue list) {
    this.list = list;
    this.resetIterator();
  }

  public static void removeCurrentChecked(NodeListIterator iterator) {

    if (iterator == null) {
      iterator.deleteCurrent();
      return;
    }
    if (iterator.currentNode == null) {
      throw new IllegalStateException();
    } else {
      iterator.currentNode.unlink();
      iterator.currentNode = null;
    }


  }

  public Object previousElement() {
    LinkedNode2 node = this.nextNode;
    if (node == this.list.sentinel) {
      node = null;
      this.nextNode = null;
    } else {
      this.nextNode = node.previous;
    }

    this.currentNode = node;
    return node;
  }

  public void deleteCurrent() {
    // Unlike remove, this detaches the node the cursor points at, not the one last returned, and
    // still clears currentNode.
    if (this.nextNode == null) {
      throw new IllegalStateException();
    } else {
      this.nextNode.detachSafe();
      this.currentNode = null;
    }
  }
}
