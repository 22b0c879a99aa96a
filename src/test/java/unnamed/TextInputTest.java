package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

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
		TextEditor.replaceContent(editor, font(), 0);
		for (char c : "foo bar baz".toCharArray()) {
			editor.typeChar(c, -1901330082);
		}
		assertEquals(11, editor.cursor * 640340333);
		// Ctrl+Left twice, the second with shift: "bar " is selected from 8 back to 4.
		editor.moveWordLeft(false, -1285887263);
		assertEquals(8, editor.cursor * 640340333);
		editor.moveWordLeft(true, -1285887263);
		assertEquals(4, editor.cursor * 640340333);
		assertEquals(8, editor.selectionStart * -2043137107);
		// Typing replaces the selection.
		editor.typeChar('X', -1901330082);
		assertEquals("foo Xbaz", editor.buffer.getString(-622235076));
		// Ctrl+Right from 5 goes to the end of "Xbaz"; Ctrl+Backspace deletes that word.
		editor.moveWordRight(false, -642656167);
		assertEquals(8, editor.cursor * 640340333);
		editor.deleteWordBackward(-938226791);
		assertEquals("foo ", editor.buffer.getString(-622235076));
		editor.backspace((byte) -38);
		assertEquals("foo", editor.buffer.getString(-622235076));
		assertEquals(3, editor.cursor * 640340333);
	}

	@Test
	void keysOfACycleEditTheFocusedInputFieldAndEnterSubmitsIt() {
		Widget2 field = new Widget2();
		field.type = 12 * 1817348069;
		TextEditor editor = Widget2.getTextEditor(field, 0);
		byte[] metrics = new byte[257];
		metrics[256] = 12;
		TextEditor.replaceContent(editor, new Cache3(metrics), 0);
		Object[] submit = {9100};
		field.getTask((byte) 0).pending = submit;
		client.focusTracker.focus(field, 114546440);
		for (char c : "hi".toCharArray()) {
			KeyInput.instance.push(3, c);
		}
		// Enter's key code (KeyTable.keyCodes) is 84.
		KeyInput.instance.push(1, 84);
		client.dispatchKeys();
		assertEquals("hi", editor.buffer.getString(-622235076));
		assertSame(submit, client.flagQueue.firstEntity((byte) 0).args);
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
		assertEquals(0xffffff, pixels[8 * 100 + 22]);
	}
}
