/*
 * Holds one exchange offer as a packed state byte plus item, price, total quantity, quantity sold
 * and amount spent. The constructor decodes each field from a ByteBuffer and stores it multiplied
 * by one constant, and the matching getter multiplies the field by another. The low three bits of
 * state hold a status code and bit value 8 marks a sell offer; each setter rewrites one of these
 * while keeping the other. getState combines both flags with the sold and total quantities to pick
 * a GrandExchangeOfferState.
 */
package unnamed;

import net.runelite.api.GrandExchangeOffer;
import net.runelite.api.GrandExchangeOfferState;

public class GrandExchangeOfferImpl implements GrandExchangeOffer {
  /**
   * Bits 0-2 hold the status returned by getStatus, and value 4 among them is read by getState as
   * finished. Value 8 is the sell flag, and a state of 0 means an empty slot.
   */
  byte state;

  public int itemId;
  public int price;
  public int quantitySold;
  public int spent;

  public int totalQuantity;

  void clearSpentMarker(Integer value) {
  }

  void finishRead(Integer slotValue, byte guard) {
    try {
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nb.ak(" + ')');
    }

  }

  public int getStatus() {
    // Masks to the low three bits, so a state of 0x0D (sell flag plus status 5) gives 5.
    return state & 7;
  }

  public static void setHolder(Timer timer, Widget2 val) {

    if (timer == null) {
      timer.setCurrentAlt2(val);
    }

    timer.target = val;


  }

  public int getStatusFor(int check) {
    try {
      return this.state & 7;
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nb.ag(" + ')');
    }
  }

  @Override
  public int getItemId() {
    return -2082911 * itemId;
  }

  public int getSellBit(byte guard) {
    try {
      int sellBit;
      // With the sell flag set, any guard other than 83 throws instead of returning 1; with the
      // flag clear the result is 0 whatever the guard.
      if ((8 & this.state) == 8) {
        if (guard != 83) {
          throw new IllegalStateException();
        }

        sellBit = 1;
      } else {
        sellBit = 0;
      }

      return sellBit;
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nb.av(" + ')');
    }
  }

  public GrandExchangeOfferImpl() {
  }

  /**
   * Stream order is the state byte, an unsigned short item id, then ints for price, total
   * quantity, quantity sold and spent; withSlots adds the trailing marker block parsed below.
   */
  public GrandExchangeOfferImpl(ByteBuffer buffer, boolean withSlots) {
    this.state = buffer.readByteRaw(-448318265);
    this.itemId = buffer.readUShort(1183463577) * 800287841;
    this.price = buffer.readInt((byte) -8) * 413408701;
    this.totalQuantity = buffer.readInt((byte) -128) * 1417703469;
    this.quantitySold = buffer.readInt((byte) -59) * -253314921;
    this.spent = buffer.readInt((byte) -84) * -550225459;
    if (withSlots) {
      int slotValue = 0;
      boolean hasSlotValue = false;

      // Trailing records: 0 opens a group, 255 ends it; a second 255 ends the whole block
      while (true) {
        int marker = buffer.readUByte((byte) 10);
        if (marker == 255) {
          // With no grouped record read, finishRead gets null rather than 0, so a missing value
          // stays distinct from a stored zero.
          this.finishRead(hasSlotValue ? slotValue : null, (byte) -33);
          return;
        }

        if (marker != 0) {
          throw new IllegalStateException("");
        }

        // Each record in a group is a byte that must not be 255, read again after buffer.offset is
        // adjusted as an unsigned short that must be 0, then one int. A second such record
        // anywhere in the block throws because hasSlotValue is already set.
        do {
          marker = buffer.readUByte((byte) 1);
          if (marker == 255) {
            break;
          }

          buffer.offset -= 228932457;
          marker = buffer.readUShort(1078368666);
          if (marker != 0) {
            throw new IllegalStateException("");
          }

          if (hasSlotValue) {
            throw new IllegalStateException("");
          }

          slotValue = buffer.readInt((byte) 2);
          hasSlotValue = true;
        } while (marker != 1);
      }
    }

  }

  public byte getStateByte() {
    return this.state;
  }

  void clearSlot(Integer unused) {
  }

  public int getStatusValue() {
    return this.state & 7;
  }

  public static void setSellFlag(GrandExchangeOfferImpl obj, int flag) {
    if (obj == null) {
      obj.getStatus();
    }

    // The mask is cast to byte together with the state, so only its low byte takes effect; a flag
    // of 1 then sets the sell bit and any other flag leaves it clear.
    obj.state = (byte) (obj.state & 0x556bc2e5);
    if (1 == flag) {
      obj.state = (byte) (obj.state | 8);
    }

  }

  void setStateLow(int value) {
    this.state = (byte) (this.state & 0x335e7a01);
    this.state = (byte) (this.state | value & 7);
  }

  @Override
  public int getPrice() {
    return -220330603 * price;
  }

  void setStatusBits(int value) {
    // -8 clears only the low three bits, so the sell flag survives. For example, state 0x0A with
    // value 12 becomes 0x08 | 4 = 0x0C.
    this.state &= -8;
    this.state |= value & 7;
  }


  @Override
  public int getTotalQuantity() {
    return 626220965 * totalQuantity;
  }

  void setProgress(int value) {
    // After the byte cast only the mask's low byte matters; it clears the low three bits before
    // the new status is merged in.
    this.state = (byte) (this.state & 0xcb785168);
    this.state |= value & 7;
  }

  void setPhase(int value) {
    this.state &= -8;
    this.state |= value & 7;
  }

  void setStateBits(int value, int unused) {
    try {
      state &= -8;
      state |= value & 7;
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nb.az(" + ')');
    }
  }

  void setLowBits(int value) {
    state &= -8;
    state |= value & 7;
  }

  public static void storeAndNotify(Buffer buffer, int index, int value) {
    buffer.values[index] = value;
    buffer.markDirty((short) 4229);
  }

  public int getSellBitAlt() {
    return (8 & this.state) == 8 ? 1 : 0;
  }

  @Override
  public GrandExchangeOfferState getState() {
    // Checks run in a fixed order: empty, then cancelled, then sell or buy progress. State 0x0C
    // with 5 of 10 sold gives CANCELLED_SELL, 10 of 10 sold gives SOLD, and state 0x02 gives
    // BUYING.
    byte stateMask = this.getStateByte();
    int sellFlag = (stateMask & 8) == 8 ? 1 : 0;
    int finishedFlag = (stateMask & 4) == 4 ? 1 : 0;

    if (stateMask == 0) {
      return GrandExchangeOfferState.EMPTY;
    }
    // A finished offer counts as cancelled only while fewer units were sold than ordered, with
    // both quantities taken through their getters rather than the raw fields.
    if (finishedFlag != 0 && this.getQuantitySold() < this.getTotalQuantity()) {
      return (sellFlag != 0) ? GrandExchangeOfferState.CANCELLED_SELL : GrandExchangeOfferState.CANCELLED_BUY;
    }
    if (sellFlag != 0) {
      return (finishedFlag != 0) ? GrandExchangeOfferState.SOLD : GrandExchangeOfferState.SELLING;
    }
    return (finishedFlag != 0) ? GrandExchangeOfferState.BOUGHT : GrandExchangeOfferState.BUYING;
  }

  public int getSellBitAlt2() {
    return (8 & this.state) == 8 ? 1 : 0;
  }

  @Override
  public int getSpent() {
    return spent * -701801723;
  }

  public static void setSellFlagFrom(GrandExchangeOfferImpl item, int flag, int unused) {
    if (item == null) {
      item.setSellFlagValue(flag, flag);
    } else {
      try {
        item.state &= -9;

        if (1 == flag) {
          item.state |= 8;
        }

      } catch (RuntimeException e) {
        throw ErrorHelper.wrapException(e, "nb.ae(" + ')');
      }
    }
  }

  static final boolean isSeparatorChar(char c, int check) {
    try {
      // True for no-break space (160), space, underscore and hyphen. For every character except
      // 160, a check at or below 1647528853 throws before the test.
      if (c != 160) {
        if (check <= 1647528853) {
          throw new IllegalStateException();
        }

        if (' ' != c) {
          if (check <= 1647528853) {
            throw new IllegalStateException();
          }

          if (c != '_') {
            if (check <= 1647528853) {
              throw new IllegalStateException();
            }

            if ('-' != c) {
              return false;
            }

            if (check <= 1647528853) {
              throw new IllegalStateException();
            }
          }
        }
      }

      return true;
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nb.az(" + ')');
    }
  }

  /**
   * A negative index always throws. Otherwise a guard at or below 48 returns without a size check,
   * and a larger guard returns only when index is below getSize; index 5 with size 5 and guard 100
   * throws, wrapped by ErrorHelper.
   */
  static void checkRange(IntLongObjArray obj, int index, byte guard) {
    try {
      if (index >= 0) {
        if (guard <= 48) {
          return;
        }

        if (index < obj.getSize(-834157162)) {
          return;
        }

        if (guard <= 48) {
          throw new IllegalStateException();
        }
      }

      throw new RuntimeException();
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nb.ae(" + ')');
    }
  }

  public static boolean hasLoadedModel(IntSource sequenceData) {
    return null != sequenceData.owner.data; // its song data is loaded
  }

  public int getSellBitAlt3() {
    return (8 & this.state) == 8 ? 1 : 0;
  }

  @Override
  public int getQuantitySold() {
    return quantitySold * -1164425433;
  }

  void setSellFlagValue(int val, int x) {
    try {
      this.state = (byte) (this.state & -9);
      if (1 == val) {
        this.state = (byte) (this.state | 8);
      }

    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nb.ae(" + ')');
    }
  }
}
