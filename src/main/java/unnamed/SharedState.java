package unnamed;

/**
 * The type of ClanChatSettings.sharedState, a static nothing reads or writes yet.
 */
public class SharedState {
}
