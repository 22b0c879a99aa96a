package unnamed;

public class FriendList extends NamedEntryList {
	FriendList(Mode4 session) {
		super(400);
	}

	NameableEntity allocateMember(byte guard) {
		return new FriendNode();
	}

	NameableEntity[] newMemberArray(int count, int guard) {
		return new FriendNode[count];
	}
}
