package unnamed;

/**
 * An interface component: one node of a widget group, decoded from the interface archive and
 * drawn by WidgetRenderer.
 */
public class Widget2 extends LinkedNode {
}
