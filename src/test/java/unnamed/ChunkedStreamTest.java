/*
 * Checks how a mixing stream fills its line: a failing line stalls once and waits two seconds
 * before the next try, and a working line is filled in 512-byte blocks up to a level.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChunkedStreamTest {

	@Test
	void aLineThatFailsIsClosedAndTriedAgainTwoSecondsLater() {
		// A one-slot array lets the anonymous subclass count stalls, since it can only capture
		// effectively final locals.
		int[] stalls = {0};
		ChunkedStream stream = new ChunkedStream() {
			@Override
			protected int availableBytes(byte guard) throws Exception {
				// Throwing here stands for a line that cannot be queried.
				throw new javax.sound.sampled.LineUnavailableException();
			}

			@Override
			protected void onStall(int guard) {
				stalls[0]++;
			}
		};
		stream.buffer = new int[512];
		stream.capacity = 2048 * -693090371;
		long before = Clock.nowMillis((short) 134);
		stream.fillBuffer(0);
		assertEquals(1, stalls[0]);
		assertTrue(stream.retryDeadline * -6611141581354215707L >= before + 2000L);
		// This second fill falls inside the two-second wait, so no new attempt is made and the
		// stall count stays at 1.
		stream.fillBuffer(0);
		assertEquals(1, stalls[0]);
	}

	@Test
	void aLineIsMixedUpToItsLevelInBlocksOf512() {
		int[] queued = {0};
		ChunkedStream stream = new ChunkedStream() {
			@Override
			protected int availableBytes(byte guard) {
				return queued[0];
			}

			@Override
			protected void onBlockWritten() {
				queued[0] += 512;
			}
		};
		stream.buffer = new int[512];
		stream.capacity = 2048 * -693090371;
		// With 1000 as the level, blocks go in while fewer bytes are queued: 0 and 512 are below
		// it, 1024 is not, so exactly two blocks are written.
		stream.readPos = 1000 * 168011737;
		stream.setOwner(new SoundMixer(), 0);
		stream.fillBuffer(0);
		assertEquals(1024, queued[0]);
	}
}
