package unnamed;

/**
 * The queue SceneView hands out through getQueue/getQueueDefault/getQueueAlt; no caller uses a
 * member of it yet.
 */
public class FrameSetQueue {
}
