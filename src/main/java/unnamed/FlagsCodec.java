/*
 * Holds an enabled flag and four bytes read from a ByteBuffer, and copies them into a
 * ClanChatSettings as enabled, chatRank, kickRank, banRank and talkRank. Each of the four read
 * methods calls readUByte once and then readByteRaw four times in the same order. Each of the four
 * apply methods writes the same five fields, so any reader can be paired with any writer. Until a
 * read runs, an apply copies the defaults false and 0. The static updateAngle uses no instance
 * state: each call eases FlagsCodec.counter and SoundEngine.sampleCount toward targets.
 */
package unnamed;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.security.cert.X509Certificate;

public class FlagsCodec extends CodecBase
{
	/**
	 * Set from the first value read and copied to settings.enabled by every apply method.
	 */
	boolean enabled;

	/**
	 * Every apply method maps this byte and the next three, in order, to chatRank, kickRank,
	 * banRank and talkRank.
	 */
	byte firstByte;

	byte secondByte;

	byte thirdByte;

	byte fourthByte;

	final ClanSyncState owner;

	static final int MAGIC_A = 1076101603;

	static final int MAGIC_B = 79;

	/**
	 * updateAngle stores its eased value here multiplied by -535892387 and reads it back
	 * multiplied by -70953483.
	 */
	static int counter;

	static Bitmap leftBackground;

	FlagsCodec(ClanSyncState owner)
	{
		super();

		this.owner = owner;
	}

	@Override
	void readVersioned(ByteBuffer buffer, int check)
	{
		try
		{
			boolean value;

			// Only a byte of exactly 1 enables; any other value disables. When it is 1, check
			// must be below 1870278714, or it throws.
			if (buffer.readUByte((byte)80) == 1)
			{
				if (check >= 1870278714)
					throw new IllegalStateException();

				value = true;
			}
			else
				value = false;

			// This is assigned only after the guard passes, so a throw leaves enabled unchanged
			// even though the flag byte has already been read.
			enabled = value;
			firstByte = buffer.readByteRaw(-1961259440);
			secondByte = buffer.readByteRaw(604706521);
			thirdByte = buffer.readByteRaw(666873428);
			fourthByte = buffer.readByteRaw(-1308060419);
		}
		catch (RuntimeException e)
		{
			// Any runtime failure, including the IllegalStateException from the guard, is rethrown
			// through ErrorHelper.wrapException with a fixed tag string.
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hu.ak(").append(')').toString());
		}
	}

	@Override
	void readLegacy(ByteBuffer buffer)
	{
		// These are the same five reads as readVersioned but with no guard and no wrapping, so
		// failures propagate as they are.
		enabled = buffer.readUByte((byte)9) == 1;
		firstByte = buffer.readByteRaw(705582686);
		secondByte = buffer.readByteRaw(-347759385);
		thirdByte = buffer.readByteRaw(532993964);
		fourthByte = buffer.readByteRaw(-761993049);
	}

	@Override
	void readState(ByteBuffer buffer)
	{
		// Identical to readLegacy; only the constant arguments to the reads differ.
		enabled = buffer.readUByte((byte)74) == 1;
		firstByte = buffer.readByteRaw(384547486);
		secondByte = buffer.readByteRaw(648341475);
		thirdByte = buffer.readByteRaw(-1349750416);
		fourthByte = buffer.readByteRaw(-1083172097);
	}

	@Override
	void applyState(ClanChatSettings settings)
	{
		// Writes the same five fields as applyTo, copyTo and copyFields; a null settings throws
		// NullPointerException unwrapped.
		settings.enabled = enabled;
		settings.chatRank = firstByte;
		settings.kickRank = secondByte;
		settings.banRank = thirdByte;
		settings.talkRank = fourthByte;
	}

	@Override
	void readCompact(ByteBuffer buffer)
	{
		// Also identical to readLegacy apart from the constant arguments.
		enabled = buffer.readUByte((byte)12) == 1;
		firstByte = buffer.readByteRaw(687806846);
		secondByte = buffer.readByteRaw(-521485600);
		thirdByte = buffer.readByteRaw(84405502);
		fourthByte = buffer.readByteRaw(1210179112);
	}

	public static X509Certificate[] getPeerCerts(NetworkSocket socket) throws SSLPeerUnverifiedException
	{
		if (socket == null)
			socket.getPeerPort();

		return null;
	}

	@Override
	void applyTo(ClanChatSettings settings)
	{
		settings.enabled = enabled;
		settings.chatRank = firstByte;
		settings.kickRank = secondByte;
		settings.banRank = thirdByte;
		settings.talkRank = fourthByte;
	}

	@Override
	void copyTo(ClanChatSettings settings, int check)
	{
		try
		{
			// check is ignored; a null settings raises NullPointerException here, which is then
			// wrapped with a fixed tag.
			settings.enabled = enabled;
			settings.chatRank = firstByte;
			settings.kickRank = secondByte;
			settings.banRank = thirdByte;
			settings.talkRank = fourthByte;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hu.ag(").append(')').toString());
		}
	}

	@Override
	void copyFields(ClanChatSettings settings)
	{
		settings.enabled = enabled;
		settings.chatRank = firstByte;
		settings.kickRank = secondByte;
		settings.banRank = thirdByte;
		settings.talkRank = fourthByte;
	}

	/**
	 * Each call moves two values toward their targets. FlagsCodec.current moves toward the clamped
	 * minAngle, and SoundEngine.sampleCount moves toward maxAngle on a 2048-unit circle. Each step
	 * is baseSpeed plus factor thousandths of the remaining distance. check must be -233689290.
	 */
	static final void updateAngle(int minAngle, int maxAngle, int check) {
		try {
			// The eased value heads for minAngle as returned by BitUtil.clampViewport, not for
			// minAngle itself.
			int target = BitUtil.clampViewport(minAngle, 1529756147);
			// Ease the current value toward the target
			if (-70953483 * FlagsCodec.counter < target) {
				if (check != -233689290) {
					throw new IllegalStateException();
				}
				// Example: value 100, target 600, baseSpeed term 2 and factor term 100 give a step
				// of 2 + 500 * 100 / 1000 = 52, so the value becomes 152.
				FlagsCodec.counter += (331481291 * FrameGroup.baseSpeed + (target - FlagsCodec.counter * -70953483) * (901000787 * SpotAnimation.factor) / 1000) * -535892387;
				// A step that passes target is clamped to it, so the value stops exactly on target
				// instead of swinging past it.
				if (FlagsCodec.counter * -70953483 > target) {
					if (check != -233689290) {
						throw new IllegalStateException();
					}
					FlagsCodec.counter = -535892387 * target;
				}
			} else if (FlagsCodec.counter * -70953483 > target) {
				if (check != -233689290) {
					throw new IllegalStateException();
				}
				// This mirrors the rising case: the step shrinks as the gap closes, and the
				// baseSpeed term keeps it moving even when factor is 0.
				FlagsCodec.counter -= (331481291 * FrameGroup.baseSpeed + SpotAnimation.factor * 901000787 * (FlagsCodec.counter * -70953483 - target) / 1000) * -535892387;
				if (FlagsCodec.counter * -70953483 < target) {
					if (check != -233689290) {
						throw new IllegalStateException();
					}
					FlagsCodec.counter = -535892387 * target;
				}
			}
			// Masking with 2047 wraps any int into 0..2047, so -1 becomes 2047 and 2048 becomes 0.
			int angle = maxAngle & 2047;
			// Wrap the angle difference into [-1024, 1024]
			int delta = angle - SoundEngine.sampleCount * -334119141;
			// Example: angle 100 and current 2000 give delta -1900, which the next branch turns
			// into 148, so the value turns forward through 0 instead of back by 1900.
			if (delta > 1024) {
				if (check != -233689290) {
					// With a wrong check this branch returns without moving sampleCount, while the
					// matching branch below throws.
					return;
				}
				delta -= 2048;
			} else if (delta < -1024) {
				if (check != -233689290) {
					throw new IllegalStateException();
				}
				delta += 2048;
			}
			if (delta > 0) {
				if (check != -233689290) {
					throw new IllegalStateException();
				}
				// After the step, masking keeps sampleCount inside 0..2047, so 2040 + 20 becomes
				// 12.
				SoundEngine.sampleCount += 1850245907 * (delta * (901000787 * SpotAnimation.factor) / 1000 + FrameGroup.baseSpeed * 331481291);
				SoundEngine.sampleCount = 1850245907 * (SoundEngine.sampleCount * -334119141 & 2047);
			} else if (delta < 0) {
				if (check != -233689290) {
					return;
				}
				SoundEngine.sampleCount -= 1850245907 * (-delta * (901000787 * SpotAnimation.factor) / 1000 + 331481291 * FrameGroup.baseSpeed);
				SoundEngine.sampleCount = 1850245907 * (SoundEngine.sampleCount * -334119141 & 2047);
			}
			// remainingDelta is the wrapped gap after the step; a sign opposite to delta means the
			// step went past angle.
			int remainingDelta = angle - -334119141 * SoundEngine.sampleCount;
			if (remainingDelta > 1024) {
				if (check != -233689290) {
					return;
				}
				remainingDelta -= 2048;
			} else if (remainingDelta < -1024) {
				if (check != -233689290) {
					throw new IllegalStateException();
				}
				remainingDelta += 2048;
			}
			// Snap to the target when the step overshot it
			if (remainingDelta < 0) {
				if (check != -233689290) {
					throw new IllegalStateException();
				}
				if (delta > 0) {
					// The forward step overshot, so sampleCount is set exactly to angle.
					SoundEngine.sampleCount = angle * 1850245907;
					return;
				}
				if (check != -233689290) {
					throw new IllegalStateException();
				}
			}
			// Here remainingDelta is zero, or negative after a step that was not forward, so there
			// is nothing to correct.
			if (remainingDelta <= 0) {
				return;
			}
			if (check != -233689290) {
				throw new IllegalStateException();
			}
			if (delta >= 0) {
				return;
			}
			if (check != -233689290) {
				throw new IllegalStateException();
			}
			// The backward step overshot into a positive gap, so sampleCount snaps to angle as
			// well.
			SoundEngine.sampleCount = angle * 1850245907;
		} catch (RuntimeException e) {
			// Any runtime failure, including a guard throw, is rethrown wrapped with a fixed tag.
			throw ErrorHelper.wrapException(e,
					new StringBuilder().append("mk.bi(").append(')').toString());
		}
	}
}
