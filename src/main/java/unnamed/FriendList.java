package unnamed;

/**
 * The friend list (at most 400). Updates read from the server rename, add and move friends
 * between worlds; a friend logging in or out after the list was first filled leaves a
 * TimedEntry in pendingChanges for the notice.
 */
public class FriendList extends NamedEntryList {
	final Mode4 loginType;
	final LinkedQueue pendingChanges;
	int counter;

	FriendList(Mode4 loginType) {
		// Capacity 400. Records for new friends past it are skipped, while friends already listed
		// still update.
		super(400);
		// Starts at 1 and rises with each new or moved friend, so a larger sortKey means a later
		// change.
		this.counter = 1;
		this.pendingChanges = new LinkedQueue();
		this.loginType = loginType;
	}

	NameableEntity allocateMember(byte guard) {
		return new FriendNode();
	}

	NameableEntity[] newMemberArray(int count, int guard) {
		return new FriendNode[count];
	}

	/**
	 * Each record: a flag byte (1 while the list is first sent), the name, the previous name, the
	 * world as an unsigned short, the rank byte, and the world's activity text when the world is
	 * not 0.
	 */
	public void read(ByteBuffer buffer, int end, int check) {
		try {
			// offset is kept multiplied. Records are read until the decoded offset reaches end.
			while (-661977895 * buffer.offset < end) {
				boolean initial = buffer.readUByte((byte) 1) == 1;
				DisplayName name = new DisplayName(ByteBuffer.readString(buffer, -1278077725), this.loginType);
				DisplayName previous = new DisplayName(ByteBuffer.readString(buffer, -1278077725), this.loginType);
				int world = buffer.readUShort(2005475518);
				int rank = buffer.readUByte((byte) 1);
				// The activity text is only present for a world above 0. It is read to keep the
				// buffer aligned, then dropped.
				if (world > 0) {
					ByteBuffer.readString(buffer, -1278077725);
				}

				// One record without a valid name aborts the whole read.
				if (!name.isValid(1004146027)) {
					throw new IllegalStateException();
				}

				FriendNode friend = (FriendNode) this.getByName(name, (byte) 0);
				// Not found by the current name means a rename, so look up the previous name.
				if (null == friend && previous.isValid(1004146027)) {
					friend = (FriendNode) this.getByName(previous, (byte) 0);
				}

				if (null != friend) {
					this.rename(friend, name, previous, 0);
					if (world != 1107825689 * friend.world) {
						friend.sortKey = (this.counter++) * -967505865;
						// The first fill sends flag 1, so worlds seen then raise no notice.
						if (!initial) {
							LinkedQueue.addLast(this.pendingChanges, new TimedEntry(name.getText(), world));
						}
					}
				} else {
					if (this.isFull((byte) 0)) {
						// The whole record has already been read, so skipping it keeps the buffer
						// aligned.
						continue;
					}

					friend = (FriendNode) this.addEntry(name, previous, (byte) 0);
					friend.sortKey = (this.counter++) * -967505865;
				}

				friend.world = world * -1355544535;
				friend.rank = rank * 1208986923;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "rx.ak(" + ')');
		}
	}
}
