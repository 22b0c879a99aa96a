/*
 * Presents the entries of a CurveHelper's collection as an IndexedObjectSet of the CurveHelper
 * held in each entry, which is cast to Camera, both when iterating and when looking up by index.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

class ObjectSetAdapter implements IndexedObjectSet {
	public final CurveHelper source;

	@Override
	public Iterator iterator() {
		// Iterators.transform gives a lazy view, so each entry is cast and unwrapped only when the
		// iterator reaches it.
		return Iterators.transform(this.source.entries.iterator(), (cacheable) -> ((Camera) cacheable).curveHelper);
	}

	@Override
	public CurveHelper byIndex(int index) {
		Camera node = (Camera) this.source.entries.byIndex(index);
		// An index with no entry yields null rather than an exception.
		return node == null ? null : node.curveHelper;
	}

	public ObjectSetAdapter(CurveHelper source) {
		this.source = source;
	}
}
