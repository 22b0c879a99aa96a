package unnamed;

/**
 * Context of a scene build that SceneState keeps in a static field; nothing reads any member of it
 * yet.
 */
public class SceneContext {
}
