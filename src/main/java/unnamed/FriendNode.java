package unnamed;

import net.runelite.api.Friend;

public class FriendNode extends Component2 implements Friend {
}
