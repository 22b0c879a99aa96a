/*
 * Decodes a list of ComparableEntry objects from a ByteBuffer and sorts it in place. Sorting is
 * ascending with the given comparator, or descending through Collections.reverseOrder. The static
 * block creates the shared comparators once when the class loads. decodeList separately fills a
 * LinkedLookup with typed values read from a buffer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortedOfferList {
  public static Comparator defaultComparator;
  public static Comparator indexComparator;
  public static Comparator priceComparator;
  static final int ENTRY_LIMIT = 5;
  public static Comparator idComparator;

  static final int PRICE_LIMIT = 145;
  public static final int TABLE_SIZE = 21;


  public final List offers;

  static {
    defaultComparator = new DefaultOfferComparator();
    new NodeKeyComparator();
    priceComparator = new OfferPriceComparator();
    indexComparator = new OfferIndexComparator();
    idComparator = new CostComparator();
  }

  public static void sortOffersStatic(SortedOfferList offerList, Comparator comparator, boolean ascending, int check) {

    if (offerList == null) {
      offerList.sortOffersOrdered(comparator, ascending, check);
      return;
    }

    try {
      if (ascending) {
        // Collections.sort is stable, so entries that compare equal keep their decoded order in
        // either direction.
        Collections.sort(offerList.offers, comparator);
      } else {
        Collections.sort(offerList.offers, Collections.reverseOrder(comparator));
      }
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nc.ak(" + ')');
    }


  }

  static final LinkedLookup decodeList(ByteBuffer buffer, LinkedLookup table, byte guard) {
    try {
      int count = buffer.readUByte((byte) 84);
      // A caller may pass an existing table to add to; only a null table is replaced by a new one
      // sized from count through MathUtils.capacityFor.
      if (null == table) {
        int capacity = MathUtils.capacityFor(count, -747112584);
        table = new LinkedLookup(capacity);
      }

      for (int i = 0; i < count; ++i) {
        // With count 0 the loop never runs, so the guard is checked only when an entry is read; a
        // guard at or below 100 then throws.
        if (guard <= 100) {
          throw new IllegalStateException();
        }

        // 1 = string, 2 = long, anything else = int
        int type = buffer.readUByte((byte) 47);
        int key = ByteBuffer.readMediumStatic4(buffer, -1188338001);
        LinkedNode2 node;
        if (type == 1) {
          if (guard <= 100) {
            throw new IllegalStateException();
          }

          node = new ValueHolder2(ByteBuffer.readCStringStatic2(buffer, 1369579673));
        } else if (2 == type) {
          node = new LongNode(buffer.readLong(-582268727));
        } else {
          node = new IntegerValueNode(buffer.readInt((byte) -72));
        }

        table.put(node, key);
      }

      return table;
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nc.ak(" + ')');
    }
  }

  public static int toUnsignedByte(int value, int value2) {
    try {
      // Keeps the low eight bits, so 300 gives 44 and -1 gives 255; value2 is not read.
      return value & 255;
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nc.az(" + ')');
    }
  }

  public void sortOffers(Comparator comparator, boolean ascending) {

    if (ascending) {
      Collections.sort(this.offers, comparator);
    } else {
      Collections.sort(this.offers, Collections.reverseOrder(comparator));
    }

  }

  public void sortOffersWith(Comparator comparator, boolean ascending) {
    if (ascending) {
      Collections.sort(this.offers, comparator);
    } else {
      Collections.sort(this.offers, Collections.reverseOrder(comparator));
    }

  }

  public static CurveHelper assignWidgetLayer(WorldViewManager manager, int index, int width, int height) {

    if (manager == null) {
      manager.removeViewAt(index);
    }

    // Replaces mainView with a new view at index, created with Mode.ON, and returns that same
    // view.
    manager.mainView = WorldViewManager.createViewStatic(manager, 0, index, width, height, Mode.ON, (byte) 30);
    return manager.mainView;


  }

  public SortedOfferList(ByteBuffer buffer, boolean unused) {
    // The header unsigned short goes to every entry, then a byte where only 1 counts as true, then
    // an unsigned short entry count that also presizes the list.
    int header = buffer.readUShort(2005475518);
    boolean flag = buffer.readUByte((byte) -45) == 1;
    int count = buffer.readUShort(1687771254);
    this.offers = new ArrayList(count);

    for (int i = 0; i < count; ++i) {
      this.offers.add(new ComparableEntry(buffer, (byte) (flag ? 1 : 0), header));
    }

  }

  public void sortOffersOrdered(Comparator comparator, boolean ascending, int check) {
    try {
      if (ascending) {
        Collections.sort(this.offers, comparator);
      } else {
        Collections.sort(this.offers, Collections.reverseOrder(comparator));
      }
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nc.ak(" + ')');
    }

  }
}
