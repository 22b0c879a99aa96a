/*
 * Holds one object reference, fixed at construction, in a LinkedNode2 subclass.
 */
package unnamed;

public class ValueHolder2 extends LinkedNode2 {
    public final Object value;

    public Object getValue() {
        return this.value;
    }

    public ValueHolder2(Object value) {
        this.value = value;
    }
}
