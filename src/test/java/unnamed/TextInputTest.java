package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class TextInputTest {

	// A font of 6-pixel glyphs, 12-pixel lines (256 advances, then the line height).
	static Cache3 font() {
		byte[] metrics = new byte[257];
		java.util.Arrays.fill(metrics, (byte) 6);
		metrics[256] = 12;
		return new Cache3(metrics);
	}

	@Test
	void typedTextIsEditedByWordMovesSelectionAndDeletes() {
		TextEditor editor = new TextEditor();
		// The font must be set before typing, because it sets the glyph widths that scrolling and
		// the caret use.
		TextEditor.replaceContent(editor, font(), 0);
		for (char c : "foo bar baz".toCharArray()) {
			editor.typeChar(c, -1901330082);
		}
		// Eleven characters typed, so the caret sits at the end.
		assertEquals(11, editor.cursor * 640340333);
		// Ctrl+Left twice, the second with shift: "bar " is selected from 8 back to 4.
		editor.moveWordLeft(false, -1285887263);
		assertEquals(8, editor.cursor * 640340333);
		editor.moveWordLeft(true, -1285887263);
		assertEquals(4, editor.cursor * 640340333);
		assertEquals(8, editor.selectionStart * -2043137107);
		// Typing replaces the selection.
		editor.typeChar('X', -1901330082);
		// The selection 4..8 ("bar ") gives way to 'X', which leaves the caret at 5.
		assertEquals("foo Xbaz", editor.buffer.getString(-622235076));
		// Ctrl+Right from 5 goes to the end of "Xbaz"; Ctrl+Backspace deletes that word.
		editor.moveWordRight(false, -642656167);
		assertEquals(8, editor.cursor * 640340333);
		// Deleting the word back from 8 removes "Xbaz" down to 4.
		editor.deleteWordBackward(-938226791);
		assertEquals("foo ", editor.buffer.getString(-622235076));
		// Only the trailing space is left to remove.
		editor.backspace((byte) -38);
		assertEquals("foo", editor.buffer.getString(-622235076));
		assertEquals(3, editor.cursor * 640340333);
	}

	@Test
	void copyingTheSelectionPutsItsTextOnTheClipboard() throws Exception {
		TextEditor editor = new TextEditor();
		TextEditor.replaceContent(editor, font(), 0);
		for (char c : "foo bar".toCharArray()) {
			editor.typeChar(c, -1901330082);
		}
		// With shift held, moving from 7 back to 4 selects "bar".
		editor.moveWordLeft(true, -1285887263);
		java.awt.datatransfer.Clipboard clipboard = new java.awt.datatransfer.Clipboard("test");
		editor.copySelectionAlt(clipboard);
		assertEquals("bar", clipboard.getData(java.awt.datatransfer.DataFlavor.stringFlavor));
	}

	@Test
	void aFieldResizedByItsLayoutScrollsToKeepTheCaretInView() {
		TextEditor editor = new TextEditor();
		TextEditor.replaceContent(editor, font(), 0);
		// The view is 80 by 20 pixels, which is narrower than the 120 pixels the typed text needs.
		editor.setContentSize(80, 20);
		for (char c : "abcdefghijklmnopqrst".toCharArray()) {
			editor.typeChar(c, -1901330082);
		}
		// 20 glyphs of 6 pixels: the caret at 120 stays in the 80-pixel view, scrolled as far as the text allows.
		assertEquals(42, editor.scrollX * 923206363);
	}

	@Test
	void keysOfACycleEditTheFocusedInputFieldAndEnterSubmitsIt() {
		Widget2 field = new Widget2();
		field.type = 12 * 1817348069;
		TextEditor editor = Widget2.getTextEditor(field, 0);
		TextEditor.replaceContent(editor, font(), 0);
		Object[] submit = {9100};
		// The submit listener's args array is expected on the queued script event as the same
		// object.
		field.getTask((byte) 0).onSubmitListener = submit;
		client.focusTracker.focus(field, 114546440);
		for (char c : "hi".toCharArray()) {
			// Event type 3 carries a typed character, and type 1 a key code.
			KeyInput.instance.push(3, c);
		}
		// Enter's key code (KeyTable.keyCodes) is 84.
		KeyInput.instance.push(1, 84);
		// One dispatch handles all the queued keys. Enter queues the submit event and then drops
		// focus.
		client.dispatchKeys();
		assertEquals("hi", editor.buffer.getString(-622235076));
		assertSame(submit, client.scriptEventQueue.firstEntity((byte) 0).args);
		assertNull(client.focusTracker.getTarget(0));
	}

	@Test
	void theCaretIsDrawnAfterTheTextOnItsLine() {
		TextEditor editor = new TextEditor();
		Cache3 font = font();
		TextEditor.replaceContent(editor, font, 0);
		editor.typeChar('a', -1901330082);
		editor.typeChar('b', -1901330082);
		int[] pixels = new int[100 * 40];
		Draw2D.setRaster(pixels, 100, 40);
		// A field at (10, 5), 80 by 20, the caret at 2 with no selection, drawn white (as WidgetRenderer does).
		WidgetLayout layout = new WidgetLayout();
		layout.setLayoutWithFlags(10, 5, 80, 20, 0, 0, 2, 2, true, 2081872195);
		layout.setColors(0xffffff, -1, 0, 0, 0);
		layout.drawChecked(editor.buffer, font, (byte) 77);
		// Two 6-pixel glyphs in: x 22, from the baseline (5 + ascent 12) up.
		assertEquals(0xffffff, pixels[16 * 100 + 22]);
		// Row 8 is white as well, so the caret spans the line rather than a single row.
		assertEquals(0xffffff, pixels[8 * 100 + 22]);
	}

	@Test
	void keysTypedBeforeAnyFrameEditTheFieldTheLoadScriptFocused() throws IOException {
		// Script 9006 focuses widget 0:1 (push 1, push its id, 2140); the field's load listener runs it.
		ScriptRunTest.load(9006, 0, 1, 0, 1, 2140, 0, 21, 0);
		byte[] field = WidgetLayoutTest.widget(12, 0, 0, 200, 20, 0, 0, 0, 0, 0);
		NodeTable saved = InterfaceCache.cache;
		SharedCache2 savedFrame = client.frame;
		try {
			// The group holds a full-size root layer and the type 12 field as widget 1, which
			// carries load listener 9006.
			InterfaceCache.cache = new NodeTable(WidgetLayoutTest.group(WidgetLayoutTest.widget(0, 0, 0, 0, 0, 1, 1, 0, 0, 65535, 0, 0, 0, 0, 0), ScriptRunTest.withLoadListener(field, 9006)), null, null, null, null);
			// Font 0, the field's, is in the interface cache's fonts.
			InterfaceCache.cache.indexBuffers.put(font(), 0);
			client.frame = new SharedCache2();
			// A zero short opens group 0, and that queues the field's load listener.
			client.dispatchServerPacket(127, new PacketBuffer2(2), 2);
			// The script runs here and focuses the field before any frame has been drawn.
			ScriptRunTest.runQueued();
			KeyInput.instance.push(3, 'a');
			client.dispatchKeys();
			assertEquals("a", Widget2.getTextEditor(InterfaceCache.cache.entries[0][1], 0).buffer.getString(-622235076));
			// The interface dropped (group 65535, none), its field holds the keyboard no more.
			PacketBuffer2 none = new PacketBuffer2(2);
			// Bytes -1, -1 read as the unsigned short 65535.
			none.data = new byte[] {-1, -1};
			client.dispatchServerPacket(127, none, 2);
			assertNull(client.focusTracker.getTarget(0));
		} finally {
			// Focus is static, so it is cleared in case an assertion failed before the interface
			// dropped.
			client.focusTracker.clear(-960124588);
			InterfaceCache.cache = saved;
			client.frame = savedFrame;
		}
	}
}
