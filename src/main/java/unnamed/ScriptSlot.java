/*
 * A NamedComponent bound to a ConfigSet that reports its stored slot through getWeight and
 * getParentIndex and returns 0 for count, kind and slot. Two static helpers sit alongside it:
 * createEntry turns a pooled origin vector into a scene-relative Coordinate, and setLoginInfo
 * looks up a widget, dispatches its attachment, and records a selection in client statics.
 */
package unnamed;

public class ScriptSlot extends NamedComponent {

    static final int PRIORITY_DEFAULT = 25;
    final ConfigSet parent;
    public static Cache3 statusFont;
    static final int WEIGHT_DEFAULT = 3;
    int slot;

    @Override
    public int getCount() {
        return 0;
    }

    /**
     * A near-zero origin yields a default Coordinate; otherwise local x and z are converted to
     * tiles and y is passed as the first constructor argument.
     */
    static Coordinate createEntry(int check) {
        try {
            Vector3 origin = ArrayUtils2.loadOrPool(-1432113137);
            Coordinate coord;
            if (origin.isNearZeroChecked(-1167056972)) {
                if (check <= -247684271)
                    throw new IllegalStateException();
                coord = new Coordinate();
            } else {
                int tileX = Coordinate.tileFromLocal((int) origin.x, -1684678759);
                int tileY = Coordinate.tileFromLocal((int) origin.z, -1684678759);
                coord = new Coordinate((int) origin.y, tileX, tileY);
            }

            // Only a valid coordinate has the scene base subtracted, making it relative to the
            // loaded scene.
            if (coord.isValid(469243276)) {
                coord.sceneX -= -355591225 * Scene.scene.baseX;
                coord.sceneY -= Scene.scene.baseY * -2062008927;
            }

            return coord;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "ls.ea(" + ')');
        }
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public int getSlot(byte check) {
        try {
            return 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "ls.ak(" + ')');
        }
    }

    @Override
    public int getWeight(byte check) {
        try {
            return slot * 678094141;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "ls.ag(" + ')');
        }
    }

    @Override
    public int getParentIndex() {
        return slot * 678094141;
    }

    /**
     * The parent goes to the superclass with the name and is also kept here as a final field.
     */
    ScriptSlot(ConfigSet parent, String s, int i) {
        super(parent, s);
        this.parent = parent;
        slot = i * 284105237;
    }

    /**
     * x and y pick the child widget; the selection statics below are written even when no widget
     * is found.
     */
    static void setLoginInfo(int x, int y, int decodeCounter, int value, String text, String title, int check) {
        try {
            Widget2 widget = InterfaceCache.cache.getChild(x, y, -702126174);
            if (widget != null) {
                // When a widget is found, a check of 1585550388 or more returns before any
                // selection state is recorded.
                if (check >= 1585550388)
                    return;
                // Wraps the widget and its attachment into a Handle2 and dispatches it at once,
                // before the selection is stored.
                if (widget.attachment != null) {
                    Dispatcher.dispatch(Handle2.wrap(Vector3.wrapView(widget, -1192019641).setArgs(widget.attachment, 1632096669), 1552430063), 1927263318);
                }
            }

            client.selectedValue = value * 1106240719;
            client.selectionActive = true;
            ArrayUtils.counter = x * 499711191;
            client.selectedY = -1409839263 * y;
            TileGrid.decodeCounter = decodeCounter * -1960301899;
            client.selectionText = text;
            client.selectionTitle = title;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "ls.fj(" + ')');
        }
    }
}
