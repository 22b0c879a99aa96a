package unnamed;

/**
 * The world views the client is drawing: scene is the view the camera is in and rootView the
 * top-level map that holds every world entity.
 */
public class Scene {
	static CurveHelper scene;
	static CurveHelper rootView;
	static int loginCount;

	Scene() throws Throwable {
		throw new Error();
	}

	static void onObjectAdded(CurveHelper view, int plane, int x, int y, FieldVisitor def, int rotation, int check) {
		// Keyed by plane and tile, so a second loc on the same tile replaces the first. rotation
		// is not stored.
		view.registeredLocs.put(CurveHelper.tileKey(plane, x, y), def);
	}
}
