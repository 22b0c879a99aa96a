/*
 * Paces a loop in time: baseTime holds the next frame deadline, and each wait method sleeps until
 * it, but never less than a minimum interval. It then advances the deadline one step per due
 * frame, at least once and at most 10 times, and returns that count. compute takes waitFixed
 * unless FPS is unlocked and the scaled gameState is 25 or more, when waitLimited also paces a
 * second, fixed-step deadline pair and publishes the interpolation fraction in progress. reset,
 * flush, release and applyFrame restart the deadline at the current time.
 */
package unnamed;

public class FrameLimiter extends Renderer {

	public static double progress;
	public long nextDeadline;
	public long lastDeadline;
	public static boolean throttled;
	// Kept multiplied by an encoding constant; 472907172249662241L decodes it to nanoseconds.
	long baseTime;

	FrameLimiter() {
		// Starting at construction time means the first wait sleeps only the minimum interval.
		this.baseTime = System.nanoTime() * 1979190057806090465L;
	}

	@Override
	public int measure(int elapsed, int returnOval) {
		long targetTime = (long) returnOval * 1000000L;
		long t = 472907172249662241L * this.baseTime - System.nanoTime();
		if (t < targetTime) {
			t = targetTime;
		}
		ScreenRect.pulse(t / 1000000L);
		long now = System.nanoTime();

		int result;
		for (result = 0; result < 10 && (result < 1 || this.baseTime * 472907172249662241L < now); ++result) {
			this.baseTime += (long) elapsed * 1992649645253016128L;
		}

		// Ten steps that still leave the deadline behind make it jump to now, dropping the
		// backlog.
		if (this.baseTime * 472907172249662241L < now) {
			this.baseTime = now * 1979190057806090465L;
		}

		return result;
	}

	@Override
	public int compute(int step, int minSleep, int check) {
		return !client.unlockedFps ? this.waitFixed(step, minSleep) : (client.gameState * -2109904285 < 25 ? this.waitFixed(step, minSleep) : this.waitLimited(step, minSleep));
	}

	@Override
	public int computeWith(int elapsedMillis, int speed) {
		return this.compute(elapsedMillis, speed, 1099094056);
	}

	@Override
	public int project(int elapsed, int returnOval) {
		long targetTime = (long) returnOval * 1000000L;
		long t = 472907172249662241L * this.baseTime - System.nanoTime();
		if (t < targetTime) {
			t = targetTime;
		}
		ScreenRect.pulse(t / 1000000L);
		long now = System.nanoTime();

		int result;
		for (result = 0; result < 10 && (result < 1 || this.baseTime * 472907172249662241L < now); ++result) {
			this.baseTime += (long) elapsed * 1992649645253016128L;
		}

		if (this.baseTime * 472907172249662241L < now) {
			this.baseTime = now * 1979190057806090465L;
		}

		return result;
	}

	/**
	 * Like measure, but sleeps with sleepMillis, advances the decoded deadline by target ms per
	 * frame, and sets throttled. With the deadline 5 ms ahead and interval 1 it sleeps 5 ms, moves
	 * on 20 ms for target 20 and returns 1. Waking 250 ms late, ten steps cover only 200 ms, so
	 * the deadline resets to now and 10 is returned.
	 */
	public int waitFixed(int target, int interval) {
		long targetTime = (long) interval * 1000000L;
		long t = this.baseTime * 472907172249662241L - System.nanoTime();
		if (t < targetTime) {
			t = targetTime;
		}
		FrameLimiter.sleepMillis(t / 1000000L);
		long now = System.nanoTime();

		int result;
		for (result = 0; result < 10 && (result < 1 || this.baseTime * 472907172249662241L < now); ++result) {
			this.baseTime = (this.baseTime * 472907172249662241L + (long) target * 1000000L) * 1979190057806090465L;
		}

		if (this.baseTime * 472907172249662241L < now) {
			this.baseTime = now * 1979190057806090465L;
		}

		throttled = true;
		return result;
	}

	public int waitLimited(int target, int interval) {
		long now = System.nanoTime();
		throttled = true;
		// With a positive frame interval it sleeps until the frame or step deadline, whichever
		// comes first. throttled goes false only when it woke for a step before the frame
		// deadline; otherwise the frame deadline advances by frameIntervalNanos, clamped to now.
		if (client.frameIntervalNanos > 0L) {
			long nextFrame = this.baseTime * 472907172249662241L - now;
			long nextAvailable = this.nextDeadline - now;
			FrameLimiter.sleepMillis(Math.min(nextFrame, nextAvailable) / 1000000L);
			now = System.nanoTime();
			if (now < this.baseTime * 472907172249662241L && nextFrame > nextAvailable) {
				throttled = false;
			} else {
				this.baseTime = (this.baseTime * 472907172249662241L + client.frameIntervalNanos) * 1979190057806090465L;
				if (this.baseTime * 472907172249662241L < now) {
					this.baseTime = now * 1979190057806090465L;
				}
			}
		}

		long interval2 = (long) target * 1000000L;

		int fixedFrames;
		// A false throttled forces at least one fixed step; otherwise steps run only while
		// nextDeadline is overdue, at most 10.
		for (fixedFrames = 0; fixedFrames < 10 && (fixedFrames < 1 && !throttled || this.nextDeadline < now); ++fixedFrames) {
			this.lastDeadline = this.nextDeadline;
			this.nextDeadline += interval2;
		}

		if (this.nextDeadline < now) {
			this.nextDeadline = now;
		}

		// Fraction of the current step since lastDeadline, capped at 1: 10 ms into a 20 ms step
		// gives 0.5.
		progress = (double) Math.min(now - this.lastDeadline, interval2) / (double) interval2;
		return fixedFrames;
	}

	/**
	 * Zero or negative values do not sleep. Multiples of 10 ms sleep as millis-1 then 1 ms; an
	 * interrupt is swallowed and the remaining sleep still runs.
	 */
	public static void sleepMillis(long millis) {
		if (millis > 0L) {
			if (millis % 10L == 0L) {
				try {
					Thread.sleep(millis - 1L);
				} catch (InterruptedException interruptedexception) {
					;
				}

				try {
					Thread.sleep(1L);
				} catch (InterruptedException interruptedexception2) {
					;
				}
			} else {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException interruptedexception3) {
					;
				}
			}
		}
	}

	@Override
	public void applyFrame(byte check) {
		try {
			this.baseTime = System.nanoTime() * 1979190057806090465L;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "mt.ak(" + ')');
		}
	}

	public static void syncFrame(SoundTrack frame) {
		// Both levels come from the target volume and pan, not the previous currentVolume.
		frame.currentVolume = frame.volume;
		frame.leftLevel = SoundTrack.leftGain(frame.volume, frame.pan);
		frame.rightLevel = SoundTrack.rightGain(frame.volume, frame.pan);
	}

	@Override
	public void reset() {
		this.baseTime = System.nanoTime() * 1979190057806090465L;
	}

	@Override
	public void flush() {
		this.baseTime = System.nanoTime() * 1979190057806090465L;
	}

	@Override
	public int clip(int step, int realHeight) {
		long targetTime = (long) realHeight * 1000000L;
		long t = 472907172249662241L * this.baseTime - System.nanoTime();
		if (t < targetTime) {
			t = targetTime;
		}
		ScreenRect.pulse(t / 1000000L);
		long now = System.nanoTime();

		int result;
		for (result = 0; result < 10 && (result < 1 || this.baseTime * 472907172249662241L < now); ++result) {
			this.baseTime += (long) step * 1992649645253016128L;
		}

		if (this.baseTime * 472907172249662241L < now) {
			this.baseTime = now * 1979190057806090465L;
		}

		return result;
	}

	@Override
	public void release() {
		this.baseTime = System.nanoTime() * 1979190057806090465L;
	}

	@Override
	public int transform(int elapsed, int yield) {
		long targetTime = (long) yield * 1000000L;
		long t = 472907172249662241L * this.baseTime - System.nanoTime();
		if (t < targetTime) {
			t = targetTime;
		}
		ScreenRect.pulse(t / 1000000L);
		long now = System.nanoTime();

		int result;
		for (result = 0; result < 10 && (result < 1 || this.baseTime * 472907172249662241L < now); ++result) {
			this.baseTime += (long) elapsed * 1992649645253016128L;
		}

		if (this.baseTime * 472907172249662241L < now) {
			this.baseTime = now * 1979190057806090465L;
		}

		return result;
	}
}
