/*
 * Callback contract receiving hover, scroll, release and tap events for an AnimationDef component.
 */
package unnamed;

public interface ResponseListener {

	void onHover(AnimationDef component, int mouseX);

	void onScroll(AnimationDef component, int type, int check);

	void onRelease(AnimationDef component, int mouseX);
	
	void onTap(AnimationDef component, int mouseX);
}
