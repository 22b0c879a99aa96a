package unnamed;

/**
 * Type of the shared state MoveMode keeps in a static field; nothing reads any member of it yet.
 */
public class AppearanceDef {
}
