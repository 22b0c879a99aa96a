/*
 * Declares index-based storage and lookup operations on an iterable collection, plus a static hash
 * of an editor's selection start.
 */
package unnamed;

public interface ObjectCollection extends Iterable {

	void set(int index, Object value);

	void add(int index, Object value);

	void put(int index, Object value, int check);

	int get(int index);

	void insert(int index, Object value);

	int indexOf(int key, byte check);

	static int hashOf(TextEditor editor) {
		return editor.selectionStart * -2043137107;
	}


}
