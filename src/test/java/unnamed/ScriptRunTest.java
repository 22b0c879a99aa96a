/*
 * Builds scripts as raw archive bytes, caches them by id, and runs them either directly through
 * IntArrayFactory.process or from the client's script event queue. load writes each instruction as
 * a short opcode followed by its operand, then the footer. event wraps a script id and its
 * arguments. runQueued drains the queue the way a game cycle does. The tests cover a varp write, a
 * widget load listener fired by an interface-open packet, and two scripts that must be refused.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class ScriptRunTest {

	/** Script bytes as the archive holds them: null name, code, footer, no switch tables. */
	static void load(int id, int... code) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		for (int i = 0; i < code.length; i += 2) {
			out.writeShort(code[i]);
			// Opcode 21 and opcodes of 100 or more take a one-byte operand, and the rest a
			// four-byte int. For example, the pair (4001, 0) writes a short and one byte, while
			// (0, 5) writes a short and an int.
			if (code[i] == 21 || code[i] >= 100) {
				out.writeByte(code[i + 1]);
			} else {
				out.writeInt(code[i + 1]);
			}
		}
		// The instruction count is half the number of values passed, so ten values give 5.
		out.writeInt(code.length / 2);
		out.writeShort(1); // int locals
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(1); // int arguments
		out.writeShort(0);
		out.writeShort(0);
		out.writeByte(0); // switch tables
		out.writeShort(1);
		// Caches the decoded script under the given id so an event naming that id finds it.
		DefinitionCache.cache.put(Opcode2.decodeDefinition(bytes.toByteArray(), (byte) 120), id);
	}

	static FlagHolder event(Object... args) {
		FlagHolder event = new FlagHolder();
		event.args = args;
		return event;
	}

	/** The widget's bytes with a load listener running the script: no other listener, no trigger. */
	static byte[] withLoadListener(byte[] widget, int script) throws IOException {
		ByteArrayOutputStream listened = new ByteArrayOutputStream();
		listened.write(widget, 0, widget.length - 1);
		// The widget's last byte is dropped and the listener bytes are appended in its place, with
		// the script id in the last two as a big-endian pair.
		listened.write(new byte[] {1, 1, 0, 0, 0, (byte) (script >> 8), (byte) script});
		listened.write(new byte[16 + 3]);
		return listened.toByteArray();
	}

	/** Runs the script events queued so far, as the game loop does each cycle. */
	static void runQueued() {
		// Fetches the first entity afresh on each pass and stops once the queue returns null.
		for (FlagHolder event = client.scriptEventQueue.firstEntity((byte) 0); event != null; event = client.scriptEventQueue.firstEntity((byte) 0)) {
			Dispatcher.dispatch(event, 0);
		}
	}

	@Test
	void scriptSubtractsItsArgumentAndSetsAVarp() throws IOException {
		// Allocates varp storage before the script writes varp 3.
		PackedBitSet.allocateStorage(8);
		// varp 3 = arg - 5, then return.
		load(9001, 33, 0, 0, 5, 4001, 0, 2, 3, 21, 0);
		// The argument 7 minus 5 gives 2, which is stored in varp 3, and the int stack is left
		// empty.
		IntArrayFactory.process(event(9001, 7), 100, 0, 0);
		assertEquals(2, SortableEntry.indexTable[3]);
		assertEquals(0, StackPointer.intStackSize);
	}

	@Test
	void openingAnInterfaceRunsItsWidgetsLoadScriptNextCycle() throws IOException {
		// Widget 0:1's colour = 0xff8000 (2101 on the popped widget id 1), then return.
		load(9004, 0, 0xff8000, 0, 1, 2101, 0, 21, 0);
		byte[] box = WidgetLayoutTest.widget(3, 0, 0, 10, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0);
		NodeTable saved = InterfaceCache.cache;
		SharedCache2 savedFrame = client.frame;
		try {
			InterfaceCache.cache = new NodeTable(WidgetLayoutTest.group(WidgetLayoutTest.widget(0, 0, 0, 0, 0, 1, 1, 0, 0, 65535, 0, 0, 0, 0, 0), withLoadListener(box, 9004)), null, null, null, null);
			client.frame = new SharedCache2();
			client.dispatchServerPacket(127, new PacketBuffer2(2), 2);
			// The load script is only queued by the packet, so the colour is still 0 until the
			// queue runs.
			assertEquals(0, InterfaceCache.cache.entries[0][1].color);
			runQueued();
			assertEquals(0xff8000, InterfaceCache.cache.entries[0][1].color * 681955997);
		} finally {
			// Restores the shared interface cache and frame so other tests see them unchanged.
			InterfaceCache.cache = saved;
			client.frame = savedFrame;
		}
	}

	@Test
	void unknownOpcodesAndRunawayScriptsAreRefused() throws IOException {
		// Opcode 99 is unknown, so running the script throws.
		load(9002, 99, 0);
		assertThrows(RuntimeException.class, () -> IntArrayFactory.process(event(9002), 100, 0, 0));
		// Script 9003 never reaches a return, so the interpreter must abort it with a
		// RuntimeException instead of running on.
		load(9003, 6, -1);
		assertThrows(RuntimeException.class, () -> IntArrayFactory.process(event(9003), 100, 0, 0));
	}
}
