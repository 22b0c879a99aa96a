package unnamed;

/**
 * Whether an entry's key is currently held active by the input dispatcher
 * (ConnectionHolder.updateState sets it afresh on every call).
 */
public enum EntryState {
	ACTIVE,
	INACTIVE;
}
