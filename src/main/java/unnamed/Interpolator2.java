/*
 * Produces an eased value that moves from a start toward a limit, one advance call at a time. The
 * constructor stores the duration as the limit, fixes the easing kind and computes the value at
 * step zero. Each advance variant then raises step while it is below the limit and recomputes
 * value with Easing.ease, always using the same Easing.BY_INDEX entry. Once step reaches the
 * limit, further calls leave value unchanged. step, limit and index are stored multiplied by fixed
 * keys and are multiplied by matching keys on every read, so any new access must reuse those same
 * pairs.
 */
package unnamed;

/**
 * Value that advances one step at a time toward a limit, computed from the
 * current step, the limit and an entry of Easing.BY_INDEX chosen at construction.
 */
public abstract class Interpolator2
{
	static final int DEFAULT_KIND = 22;
	static final int MAX_KIND = 27;


	/**
	 * Last result of Easing.ease; every getter returns it as stored and none of them recomputes
	 * it.
	 */
	double value;

	int step;

	int index;

	int limit;

	{
		limit = 0;
	}

	double getValue(byte check)
	{
		try {
			return this.value;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vx.au(" + ')');
		}
	}

	double getCachedValue()
	{
		return this.value;
	}

	public void advance()
	{
		// The strict less-than means the final advance lands exactly on the limit and no call goes
		// past it.
		if (this.step * 1076816293 < -751100539 * this.limit)
		{
			this.step += 165533229;
			int current = 1076816293 * this.step;
			int end = -751100539 * this.limit;
			int easingIndex = 17728559 * this.index;
			this.value = Easing.ease(current, end, Easing.BY_INDEX[easingIndex]);
		}
	}

	double getRawValue()
	{
		return this.value;
	}

	public static void advanceStatic(Interpolator2 target, byte check)
	{
		if (target == null)
			target.advanceChecked(check);

		try {
			if(1076816293 * target.step < target.limit * -751100539)
			{
				target.step += 165533229;
				int current = 1076816293 * target.step;
				int end = -751100539 * target.limit;
				int easingIndex = target.index * 17728559;
				target.value = Easing.ease(current, end, Easing.BY_INDEX[easingIndex]);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vx.al(" + ')');
		}
	}

	Interpolator2(int duration, int kind)
	{
		this.step = 0;
		this.value = 0.0D;
		this.index = 0;
		this.limit = -538029235 * duration;
		this.step = 0;
		// kinds outside 0..MAX_KIND fall back to 0
		this.index = (kind >= 0 && kind <= MAX_KIND ? kind : 0) * -1929297201;
		// Computing the step-zero value here lets the getters return a start value before the
		// first advance.
		int start = 1076816293 * this.step;
		int end = this.limit * -751100539;
		int easingIndex = this.index * 17728559;
		this.value = Easing.ease(start, end, Easing.BY_INDEX[easingIndex]);
	}

	double getCurrentValue()
	{
		return this.value;
	}

	public void advanceChecked(byte check)
	{
		try {
			if(this.step * 1076816293 < -751100539 * this.limit)
			{
				this.step += 165533229;
				int current = this.step * 1076816293;
				int end = -751100539 * this.limit;
				int easingIndex = this.index * 17728559;
				this.value = Easing.ease(current, end, Easing.BY_INDEX[easingIndex]);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "vx.al(" + ')');
		}
	}

	public static void advanceQuiet(Interpolator2 target)
	{
		if (target == null)
		{
			target.advanceUnchecked();
			return;
		}

		if(1076816293 * target.step < -751100539 * target.limit)
		{
			target.step += 165533229;
			int current = 1076816293 * target.step;
			int end = -751100539 * target.limit;
			int easingIndex = target.index * 17728559;
			target.value = Easing.ease(current, end, Easing.BY_INDEX[easingIndex]);
		}
	}

	public void advanceUnchecked()
	{
		if(this.step * 1076816293 < this.limit * -751100539)
		{
			this.step += 165533229;
			int current = 1076816293 * this.step;
			int end = -751100539 * this.limit;
			int easingIndex = this.index * 17728559;
			this.value = Easing.ease(current, end, Easing.BY_INDEX[easingIndex]);
		}
	}
}
