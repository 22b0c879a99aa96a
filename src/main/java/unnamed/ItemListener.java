/*
 * Callback interface for item events, each delivered with a ByteBuffer.
 */
package unnamed;

public interface ItemListener {

   void onItemEvent(ByteBuffer buffer, int check);

   void onItemAdded(ByteBuffer buffer);

   void onItemRemoved(ByteBuffer buffer);

   void onItemChanged(ByteBuffer buffer);
}
