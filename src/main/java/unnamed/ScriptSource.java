/*
 * Declares accessors for a script source's names, plus a helper that sets a friends-chat node's
 * mode from friend-list membership.
 */
package unnamed;

public interface ScriptSource {
	static void updateVisibility(FriendsChatNode node) {
		node.mode = AsyncLoader2.friendSystem.friendList.contains(node.currentName, 41443888) ? InputDispatcher.rightInstance : InputDispatcher.defaultInstance;
	}

	DisplayName currentScript();

	DisplayName nextScript(byte check);

	DisplayName lastScript();
}
