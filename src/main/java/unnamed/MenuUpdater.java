/*
 * Copies the npc's current definition's fifteen pose animations onto it: the first three become
 * Actor2's turn sequences, the fourth to fourteenth its own pose fields.
 */
package unnamed;

/**
 * Applies an npc's new definition (the npc update, mask bit 1): the pose animations fall back to
 * the definition's, read with the same encodings as the update's pose override block.
 */
public class MenuUpdater {

	/**
	 * Reads menu.definition as already set, so it runs after Menu.setDefinition; a null definition
	 * (an npc leaving) throws NullPointerException here.
	 */
	static void applyDefinition(Menu menu, byte check) {
		IntArrayHolder definition = menu.definition;
		// Each line multiplies by its own pair of constants; changing either one alone changes the
		// value stored.
		menu.turnLeftSequence = 336258841 * definition.firstPoseAnimation * 390804923;
		menu.turnRightSequence = -1478906749 * definition.secondPoseAnimation * -1735001215;
		menu.turnSequence = -1091792243 * definition.thirdPoseAnimation * 1736627783;
		menu.fourthPoseAnimation = definition.fourthPoseAnimation * -1851976721 * -906384375;
		menu.fifthPoseAnimation = definition.fifthPoseAnimation * 210253519 * 302068843;
		menu.sixthPoseAnimation = definition.sixthPoseAnimation * -475101711 * 1430908963;
		menu.seventhPoseAnimation = definition.seventhPoseAnimation * -255667527 * -1064017983;
		menu.eighthPoseAnimation = -1499633401 * definition.eighthPoseAnimation * -723732983;
		menu.ninthPoseAnimation = definition.ninthPoseAnimation * 1388456395 * 1891294377;
		menu.tenthPoseAnimation = 1464675467 * definition.tenthPoseAnimation * 2026858021;
		menu.eleventhPoseAnimation = definition.eleventhPoseAnimation * 2060519443 * 1193412131;
		menu.twelfthPoseAnimation = 741240633 * definition.twelfthPoseAnimation * -1154485879;
		menu.thirteenthPoseAnimation = 1075284735 * definition.thirteenthPoseAnimation * 1351494141;
		menu.fourteenthPoseAnimation = 927763251 * definition.fourteenthPoseAnimation * 1841939653;
		// The fifteenth pose becomes the idle animation.
		menu.idleAnimId = -1339705085 * definition.fifteenthPoseAnimation * -1804501961;
	}
}
