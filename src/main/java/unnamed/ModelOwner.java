package unnamed;

import net.runelite.api.Model;

/**
 * Something that carries a built model, which ConnectionHolder.getModel hands out.
 */
public class ModelOwner {
	/**
	 * This class neither builds nor copies the model; it only holds it.
	 */
	Model model;
}
