package unnamed;

public class Tile {

  public static Archive3 archive;

  /**
   * ZERO is built inline; ONE through FOUR are built in the static block.
   */
  static final Tile ONE;

  static final Tile ZERO = new Tile(0);

  static final Tile THREE;

  static final Tile FOUR;

  static final int MASK = 16748608;

  static final Tile TWO;

  public static Layer getMode(Actor2 actor) {
    return actor.mode;
  }

  // Unlinks the first matching item from the pile at the given tile, then redraws the tile.
  static void removeItem(CurveHelper scene, int plane, int x, int y, int id, int key, byte check) {
    try {
      LinkedQueue queue = scene.groundItems[plane][x][y];
      if (queue != null) {
        // When the tile has items, a check of 4 or less throws before the search. A tile with no
        // items returns without a redraw.
        if (check <= 4) {
          throw new IllegalStateException();
        } else {
          for (GroundItem item = (GroundItem) queue.first(); null != item; item = (GroundItem) LinkedQueue.next(queue)) {
            // Only the first item whose id and key both match has its model key cleared.
            if (id == 500879017 * item.itemIndex) {
              if (check <= 4) {
                throw new IllegalStateException();
              }

              if (key == item.countIndex * -1736653849) {
                item.clearModelKey(-1795549268);
                break;
              }
            }
          }

          // The redraw is queued even when no item matched.
          Opcode2.queueDrawCall(plane, x, y, 1724939649);
        }
      }
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "od.dn(" + ')');
    }
  }

  static {
    ONE = new Tile(1);
    TWO = new Tile(2);
    THREE = new Tile(3);
    FOUR = new Tile(4);
  }

  Tile(int index) {
  }
}
