package unnamed;

/**
 * The seven body parts of a player's look (hair, jaw, torso, arms, hands, legs, feet, in
 * StatType's order), each with the appearance slot its kit fills. StatType.fillStatValues copies
 * the slots into its table.
 */
public class AngleColor {

	static final AngleColor stat0 = new AngleColor(8);

	static final AngleColor stat1 = new AngleColor(11);

	static final AngleColor stat2 = new AngleColor(4);

	static final AngleColor stat3 = new AngleColor(6);

	static final AngleColor stat4 = new AngleColor(9);

	static final AngleColor stat5 = new AngleColor(7);

	static final AngleColor stat6 = new AngleColor(10);

	final int baseValue;

	AngleColor(int slot) {
		// The slot is stored scaled; fillStatValues reads it from here.
		this.baseValue = slot * -439900227;
	}
}
