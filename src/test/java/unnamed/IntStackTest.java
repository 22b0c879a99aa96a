/*
 * Checks that IntStack returns ids in push order and empties on clearTo, and that overflowing its
 * capacity fails as a ClientException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class IntStackTest {

	@Test
	void pushedIdsAreReadBackInPushOrderUntilCleared() {
		IntStack ids = new IntStack(4);
		ids.push(7, (byte) 93);
		ids.push(3, (byte) 93);
		assertEquals(2, ids.getSize((byte) 5));
		assertEquals(7, IntStack.getChecked(ids, 0, (byte) 53));
		assertEquals(3, IntStack.getChecked(ids, 1, (byte) 53));
		ids.clearTo(1043200134);
		assertEquals(0, ids.getSize((byte) 5));
	}

	@Test
	void pushPastCapacityFailsAsClientExceptionKeepingTheCause() {
		IntStack ids = new IntStack(1);
		ids.push(1, (byte) 93);
		// With capacity 1 the second push runs past the array; the out-of-bounds error is kept as
		// the cause.
		ClientException e = assertThrows(ClientException.class, () -> ids.push(2, (byte) 93));
		assertInstanceOf(ArrayIndexOutOfBoundsException.class, e.cause);
		// Wrapping an existing ClientException returns that same object rather than nesting it.
		assertSame(e, ErrorHelper.wrapException(e, "xx.yy()"));
	}
}
