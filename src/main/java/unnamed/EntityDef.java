package unnamed;

/**
 * A sub-interface opened inside a widget: kept in NodeTable.interfaceParents under the widget's id,
 * it names the interface group drawn there.
 */
public class EntityDef extends LinkedNode2 {
	/**
	 * The group drawn inside the parent widget, keyed by that widget's id.
	 */
	int interfaceId;
}
