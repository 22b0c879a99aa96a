/*
 * Places a point on a circular arc through three given points and blends an int value along the
 * same path, both driven by a progress t that each getter reads from the inherited getValue(byte).
 * The constructor fits the circle once and stores the center, radius and start and end angles.
 * Each coordinate getter then maps t linearly to an angle between those two and returns the
 * rounded point on the circle. The value getters all share one linear blend of startValue and
 * endValue.
 */
package unnamed;

public class ArcPath extends PathSegment2 {
	double startAngle;
	static GameCanvas sprite;
	double centerX;
	double centerY;
	double radius;
	int endValue;
	double endAngle;
	int startValue;

	@Override
	public int getX() {
		double t = getValue((byte) 18);
		double angle = startAngle + t * (endAngle - startAngle);
		return (int) Math.round(centerX + radius * Math.cos(angle));
	}

	@Override
	public int getXAlt(int check) {
		try {
			double t = getValue((byte) 69);
			double angle = startAngle + t * (endAngle - startAngle);
			return (int) Math.round(centerX + radius * Math.cos(angle));
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "vn.ak(" + ')');
		}
	}

	@Override
	public int getY(int check) {
		try {
			double t = getValue((byte) 4);
			double angle = startAngle + t * (endAngle - startAngle);
			return (int) Math.round(centerY + radius * Math.sin(angle));
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "vn.ag(" + ')');
		}
	}

	/**
	 * Point (x1, y1) starts the arc, (x2, y2) ends it and (x3, y3) is a point the arc must pass
	 * through; first and second go to the superclass unchanged.
	 */
	public ArcPath(int x1, int y1, int startIn, int x2, int y2, int endIn, int x3, int y3, int first, int second) {
		super(first, second);
		this.startValue = 0;
		this.endValue = 0;
		this.centerX = 0.0;
		this.centerY = 0.0;
		this.radius = 0.0;
		this.startAngle = 0.0;
		this.endAngle = 0.0;
		this.startValue = startIn * -834403865;
		this.endValue = endIn * 60447145;
		// Cross-multiplied slope test: equal products mean the three points are collinear, so no
		// circle exists; the center becomes the end point and radius stays 0, so every coordinate
		// getter returns (x2, y2).
		if ((y2 - y3) * (x3 - x1) == (y3 - y1) * (x2 - x3)) {
			this.centerX = x2;
			this.centerY = y2;
			return;
		}
		double midX1 = (float) (x1 + x3) / 2.0;
		double midY1 = (float) (y3 + y1) / 2.0;
		double midX2 = (float) (x3 + x2) / 2.0;
		double midY2 = (float) (y3 + y2) / 2.0;
		// Slopes of the perpendicular bisectors of chords 1-3 and 3-2; a horizontal chord divides
		// by zero and gives an infinite slope, which the branches below avoid using.
		double slope1 = (x3 - x1) * -1.0 / (y3 - y1);
		double slope2 = (x2 - x3) * -1.0 / (y2 - y3);
		// A horizontal chord 1-3 has a vertical bisector, so the center lies at x = midX1 and y
		// comes from the other bisector; likewise y2 == y3 fixes x at midX2.
		if (y3 == y1) {
			this.centerX = midX1;
			this.centerY = midY2 + slope2 * (this.centerX - midX2);
		} else {
			this.centerX = y2 == y3 ? midX2 : (slope1 * midX1 - slope2 * midX2 + midY2 - midY1) / (slope1 - slope2);
			this.centerY = midY1 + slope1 * (this.centerX - midX1);
		}
		this.radius = Math.sqrt(Math.pow(this.centerX - x1, 2.0) + Math.pow(this.centerY - y1, 2.0));
		this.startAngle = Math.atan2(y1 - this.centerY, x1 - this.centerX);
		double atan2 = Math.atan2(y3 - this.centerY, x3 - this.centerX);
		this.endAngle = Math.atan2(y2 - this.centerY, x2 - this.centerX);
		// atan2 returns angles in (-π, π], so the direct sweep from start to end may miss the
		// middle point; then endAngle moves by 2π the other way. Example: start 0, end π/2, middle
		// π; π is outside [0, π/2] and start minus end is negative, so endAngle becomes −3π/2 and
		// the sweep passes −π, which is the middle point.
		if ((this.startAngle <= atan2 && atan2 <= this.endAngle || this.endAngle <= atan2 && atan2 <= this.startAngle ? 1 : 0) == 0) {
			this.endAngle += 3.141592653589793 * (this.startAngle - this.endAngle > 0.0 ? 2 : -2);
		}
	}

	@Override
	public int getXMid() {
		double t = getValue((byte) 123);
		double angle = startAngle + t * (endAngle - startAngle);
		return (int) Math.round(centerX + radius * Math.cos(angle));
	}

	@Override
	public int getValue() {
		// The factor on t weighs endValue against startValue and the constant term uses startValue
		// alone, so t = 0 returns just that startValue term.
		double t = getValue((byte) 9);
		return (int) Math.round((-297575783 * endValue - startValue * -586448425) * t + -586448425 * startValue);
	}

	@Override
	public int getValueAlt(int check) {
		try {
			double t = getValue((byte) 70);
			return (int) Math.round((-297575783 * endValue - startValue * -586448425) * t + -586448425 * startValue);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "vn.az(" + ')');
		}
	}

	@Override
	public int getYEnd() {
		double t = getValue((byte) 44);
		double angle = startAngle + t * (endAngle - startAngle);
		return (int) Math.round(centerY + radius * Math.sin(angle));
	}

	@Override
	public int getYMid() {
		double t = getValue((byte) -67);
		double angle = startAngle + t * (endAngle - startAngle);
		return (int) Math.round(centerY + radius * Math.sin(angle));
	}

	@Override
	public int getX2() {
		double t = getValue((byte) -14);
		double angle = startAngle + t * (endAngle - startAngle);
		return (int) Math.round(centerX + radius * Math.cos(angle));
	}

	@Override
	public int getValueMid() {
		double t = getValue((byte) -28);
		return (int) Math.round((-297575783 * endValue - startValue * -586448425) * t + -586448425 * startValue);
	}

	@Override
	public int getValueEnd() {
		double t = getValue((byte) 84);
		return (int) Math.round((-297575783 * endValue - startValue * -586448425) * t + -586448425 * startValue);
	}
}
