package unnamed;

/**
 * Closes the sub-interfaces opened inside widgets (the EntityDef entries of
 * NodeTable.interfaceParents).
 */
public class InterfaceCloser {

	/**
	 * Unlinks the entry from the table's interfaceParents and, when unload is set, drops the
	 * entry's interface group from the table.
	 */
	void remove(EntityDef entry, boolean unload, NodeTable table, int check) {
		// Unlinked first, so the entry leaves interfaceParents even when its group is kept.
		entry.unlink();
		if (unload) {
			// interfaceId is stored scaled; multiplying by -1786860027 gives the group id.
			ArchiveCache.clearGroupOf(table, entry.interfaceId * -1786860027, (byte) 58);
		}
	}
}
