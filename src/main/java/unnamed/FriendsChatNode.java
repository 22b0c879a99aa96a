package unnamed;

import net.runelite.api.FriendsChatMember;

/**
 * One friends-chat member. Whether the member is on the local friend list (mode) or ignore list
 * (state) is looked up on first use: leftInstance means not yet looked up, rightInstance a match
 * and defaultInstance no match.
 */
public class FriendsChatNode extends Component2 implements FriendsChatMember {
	InputDispatcher mode;
	InputDispatcher state;

	FriendsChatNode() {
		// Both start as not yet looked up, so the first query does the lookup.
		this.mode = InputDispatcher.leftInstance;
		this.state = InputDispatcher.leftInstance;
	}

	public final boolean isOnline(short check) {
		if (InputDispatcher.leftInstance == this.mode) {
			// Looked up only once. invalidate puts it back to unknown for the next call.
			ScriptSource.updateVisibility(this);
		}

		return InputDispatcher.rightInstance == this.mode;
	}

	public final boolean isMuted(byte check) {
		if (InputDispatcher.leftInstance == this.state) {
			QueueWorker.applyState(this);
		}

		return InputDispatcher.rightInstance == this.state;
	}

	final void invalidate(byte check) {
		// Only the friend-list lookup is reset here; resetFlags resets the ignore-list one.
		this.mode = InputDispatcher.leftInstance;
	}

	public static void resetFlags(FriendsChatNode node, int check) {
		node.state = InputDispatcher.leftInstance;
	}
}
