package unnamed;

import net.runelite.api.FriendsChatMember;

public class FriendsChatNode extends Component2 implements FriendsChatMember {
}
