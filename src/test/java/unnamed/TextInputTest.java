package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TextInputTest {

	@Test
	void typedTextIsEditedByWordMovesSelectionAndDeletes() {
		TextEditor editor = new TextEditor();
		// A font of 6-pixel glyphs, 12-pixel lines (256 advances, then the line height).
		byte[] metrics = new byte[257];
		java.util.Arrays.fill(metrics, (byte) 6);
		metrics[256] = 12;
		TextEditor.replaceContent(editor, new Cache3(metrics), 0);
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
}
