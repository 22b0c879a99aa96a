package unnamed;

/**
 * An item container of the client, kept in the client's item container table under its id
 * (EventBuffer looks containers up there to post their changes).
 */
public class ClientItemContainer extends LinkedNode2 {
}
