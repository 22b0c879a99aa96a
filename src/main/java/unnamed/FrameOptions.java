package unnamed;

/**
 * Options of a frame lookup (AnimationDef.getFrameIndex). The tree sets none, so it holds no
 * fields.
 */
public class FrameOptions {
}
