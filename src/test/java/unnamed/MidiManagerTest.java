/*
 * Checks that a queued task whose frame throws is marked failed and that the command queue ends up
 * empty.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MidiManagerTest {

	@Test
	void aTaskWhoseFrameThrowsFailsAndEmptiesTheQueue() {
		BaseTask broken = new BaseTask(null) {
			@Override
			public boolean advance() {
				throw new ArrayIndexOutOfBoundsException();
			}

			@Override
			public boolean runFrame(short token) {
				return this.advance();
			}
		};
		// The queue is static, so entries left by other tests are cleared first.
		MidiManager.commandQueue.clear();
		MidiManager.commandQueue.add(broken);
		MidiManager.commandQueue.add(new WidgetSeparator(null));
		// Two passes are run; afterwards neither the broken task nor the task queued behind it is
		// left.
		MidiManager.processCommandQueue();
		MidiManager.processCommandQueue();
		assertTrue(broken.hasFailed((byte) 0));
		assertTrue(MidiManager.commandQueue.isEmpty());
	}
}
