/*
 * Doubly linked list nodes, linked through next4 and prev2, each holding a long key.
 */
package unnamed;

public class LinkNode extends LinkedNode {
    public long key;
    
    public static void unlinkNode(LinkNode node) {
        // A null prev2 means the node is already unlinked, so a second call does nothing;
        // otherwise next4 must be set too.
        if (node.prev2 != null) {
            node.prev2.next4 = node.next4;
            node.next4.prev2 = node.prev2;
            node.next4 = null;
            node.prev2 = null;
        }
    }

    public void unlink2() {
        if (this.prev2 != null) {
            this.prev2.next4 = this.next4;
            this.next4.prev2 = this.prev2;
            this.next4 = null;
            this.prev2 = null;
        }
    }

    public LinkNode next4;
    public LinkNode prev2;
}
