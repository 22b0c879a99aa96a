package unnamed;

/**
 * Item notifications, each handed the packet buffer it came with. onItemEvent also takes a code.
 */
public interface ItemListener {

   void onItemEvent(PacketBuffer4 buffer, int code);

   void onItemAdded(PacketBuffer4 buffer);

   void onItemRemoved(PacketBuffer4 buffer);

   void onItemChanged(PacketBuffer4 buffer);
}
