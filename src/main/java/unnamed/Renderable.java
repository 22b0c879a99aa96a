package unnamed;

/**
 * The name some copies of the lit model use for ModelBase, the drawable base class. It adds
 * nothing: everything lives in ModelBase, so a class may extend either name.
 */
public abstract class Renderable extends ModelBase {
}
