package unnamed;

import net.runelite.api.Friend;

/**
 * One friend: online while on a world (world not 0).
 */
public class FriendNode extends Component2 implements Friend {
	FriendNode() {
	}

	public boolean isOnline(int check) {
		// world is kept multiplied. Any decoded world above 0 counts as online.
		return 1107825689 * this.world > 0;
	}

	public String getDisplayName(byte check) {
		return NameableEntity.getNameOf(this);
	}
}
