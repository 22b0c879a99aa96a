package unnamed;

/**
 * The local player's team, for the minimap's team markers.
 */
public class TeamInfo {

	/**
	 * The team of the local player, or 0 (no team) while there is none.
	 */
	static int getLocalTeam(int guard) {
		try {
			Actor player = PlayerList.localPlayer;
			// team is stored multiplied; the factor gives the plain team number.
			return player == null ? 0 : 1123602841 * player.team;
		} catch (RuntimeException ex) {
			// Rethrown wrapped with this method's tag for the error report.
			throw ErrorHelper.wrapException(ex, "ti.ar(" + ')');
		}
	}
}
