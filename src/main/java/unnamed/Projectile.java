package unnamed;

/**
 * A projectile in flight. EntityUpdater.updateEntities unlinks it after its end cycle and, from
 * its start cycle on, advances it and adds it to the scene at its x, y and height.
 */
public final class Projectile extends ModelBase {

	/** Read as plane * 407711893. */
	int plane;
	/** Read as startCycle * 811418409. */
	int startCycle;
	/** Read as endCycle * 1949208217. */
	int endCycle;
	double x;
	double y;
	double height;
	double speedX;
	double speedY;
	double speedZ;
	/** Read as orientation * -812781125, written as value * 264645491 (0..2047). */
	int orientation;

	/**
	 * A projectile on plane from (x, y, height) to (targetX, targetY, targetHeight), local units,
	 * flying from startCycle to endCycle: its speeds cover the distance in that many cycles (at
	 * least one), and its heading is set as advance sets it.
	 */
	Projectile(int plane, int x, int y, int height, int targetX, int targetY, int targetHeight, int startCycle, int endCycle) {
		this.plane = plane * 1858345661;
		this.startCycle = startCycle * -1136129767;
		this.endCycle = endCycle * -1619139159;
		this.x = x;
		this.y = y;
		this.height = height;
		double cycles = Math.max(1, endCycle - startCycle);
		this.speedX = (targetX - x) / cycles;
		this.speedY = (targetY - y) / cycles;
		this.speedZ = (targetHeight - height) / cycles;
		this.advance(plane, startCycle, 0, (byte) 42);
	}

	final void advance(int plane, int cycle, int ticks, byte check) {
		// Moves along the current velocity for the ticks elapsed; the heading follows the velocity.
		this.x += this.speedX * ticks;
		this.y += this.speedY * ticks;
		this.height += this.speedZ * ticks;
		this.orientation = ((int) (Math.atan2(this.speedX, this.speedY) * 325.949) + 1024 & 2047) * 264645491;
	}
}
