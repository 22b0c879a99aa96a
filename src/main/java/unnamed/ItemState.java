/*
 * Named entry owned by a ScriptHost that carries index, count, level and bits values; the host
 * goes to the superclass and is also kept here.
 */
package unnamed;

public class ItemState extends OwnedName {

  int count;

  int level;

  int bits;

  static VarpStore varpStore;

  final ScriptHost host;

  public static int counter;
  static int cameraY;

  int index;

  static int nextId;
  static GrandExchangeOfferImpl activeItem;

  /**
   * Each number is stored multiplied by its own constant, so reading a field back gives the
   * product, not the argument.
   */
  ItemState(ScriptHost host, String name, int index, int count, int level, int bits) {
    super(host, name);
    this.host = host;
    this.index = index * 821310735;
    this.count = count * 1424898439;
    this.level = level * -498645753;
    this.bits = bits * 1691177673;
  }
}
