package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChunkedStreamTest {

	@Test
	void aLineThatFailsIsClosedAndTriedAgainTwoSecondsLater() {
		int[] stalls = {0};
		ChunkedStream stream = new ChunkedStream() {
			@Override
			protected int availableBytes(byte guard) throws Exception {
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
		stream.fillBuffer(0);
		assertEquals(1, stalls[0]);
	}
}
