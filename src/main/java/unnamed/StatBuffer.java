/*
 * Collects timing and count statistics and serialises them as a fixed record. A start call stores
 * Clock.nowMillis in resetTick or pendingTick, and the matching stop call stores the elapsed time
 * in lastTick or primaryValue and writes back the same idle value the constructor sets. Commit
 * calls advance flagsB and set dirty, and each write method emits lastTick and then six 16-bit
 * values. Many methods repeat one another and differ only in a check argument or in whether
 * failures are wrapped.
 */
package unnamed;

public class StatBuffer {

    int flagsC;
    int flagsB;
    /**
     * Set by every commit; clearDirty, resetState and clearState clear it and also zero counter.
     */
    public boolean dirty;
    long secondaryValue;
    int flagsA;
    /**
     * Start time from startTimer, restartTimer or setTimers; updateTimer and advanceTimer turn it
     * into lastTick.
     */
    long resetTick;
    int counter;
    long lastTick;
    long primaryValue;
    /**
     * Start time from setAux, setAuxB, setAuxC or initTimers; commits turn it into primaryValue.
     */
    long pendingTick;
    static boolean sharedFlag;

    /**
     * For a non-null stat, starts the pending timer and stores first in flagsA, as setAux does.
     */
    public static void initTimers(StatBuffer stat, int first, int check) {
        if (stat == null) {
            stat.setTimers(first, first);
        } else {
            try {
                stat.pendingTick = Clock.nowMillis((short) 134) * 2064498456969692845L;
                stat.flagsA = first * -228946773;
            } catch (RuntimeException runtimeexception) {
                throw ErrorHelper.wrapException(runtimeexception, "lj.av(" + ')');
            }
        }
    }

    /**
     * Stops the reset timer: if one is running, stores the elapsed time in lastTick and returns
     * resetTick to idle; with no timer running lastTick keeps its old value.
     */
    public void updateTimer(int check) {
        try {
            if (resetTick * 9026076030962052689L != -1L) {
                // While a start time is held, check must be exactly 1761845536 or this throws.
                if (check != 1761845536)
                    throw new IllegalStateException();
                lastTick = (Clock.nowMillis((short) 134) - 9026076030962052689L * resetTick) * -4895804554884092225L;
                resetTick = 5440310270008829263L;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lj.az(" + ')');
        }
    }

    public void clearDirty() {
        dirty = false;
        counter = 0;
    }

    /**
     * If a pending timer is running, its elapsed time goes to primaryValue and the timer returns
     * to idle; flagsB advances and dirty is set either way, so commits count even without a timer.
     */
    public void commitPending(int check) {
        try {
            if (pendingTick * -8575027818403066587L != -1L) {
                // Every caller in this class passes a check above 1282323069, so none of them
                // throws here.
                if (check <= 1282323069)
                    throw new IllegalStateException();
                primaryValue = (Clock.nowMillis((short) 134) - pendingTick * -8575027818403066587L) * 2222554583287855459L;
                pendingTick = -2064498456969692845L;
            }
            flagsB += 1038634759;
            dirty = true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lj.ae(" + ')');
        }
    }

    /**
     * Starts the reset timer by recording the current time.
     */
    public void startTimer(int token) {
        try {
            resetTick = Clock.nowMillis((short) 134) * -5440310270008829263L;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lj.ag(" + ')');
        }
    }

    public void resetState(byte flag) {
        try {
            dirty = false;
            counter = 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lj.ah(" + ')');
        }
    }

    /**
     * Writes lastTick through ConnectionHolder.setDelay, then six shorts: primary and secondary
     * divided by 10 and clamped to 0..65535, then flagsA, counter, flagsB and flagsC; a primary of
     * 700000 becomes 70000 and is clamped to 65535.
     */
    public void writeState(ByteBuffer buffer, int check) {
        try {
            ConnectionHolder.setDelay(buffer, lastTick * 1288670881276854591L);
            // Division truncates toward zero, so -1 to -9 already give 0 and only -10 or less
            // reach the clamp.
            long primary = 1759021013247938635L * primaryValue / 10L;
            if (primary < 0L)
                primary = 0L;
            else if (primary > 65535L) {
                // With check 557893028, a clamp to the upper limit throws instead of writing
                // 65535.
                if (check == 557893028)
                    throw new IllegalStateException();
                primary = 65535L;
            }
            ByteBuffer.writeShortStatic(buffer, (int) primary, -981100029);
            long secondary = 645258989969664211L * secondaryValue / 10L;
            if (secondary < 0L) {
                // Unlike the primary, a negative secondary also throws with that check.
                if (check == 557893028)
                    throw new IllegalStateException();
                secondary = 0L;
            } else if (secondary > 65535L) {
                if (check == 557893028)
                    throw new IllegalStateException();
                secondary = 65535L;
            }
            ByteBuffer.writeShortStatic(buffer, (int) secondary, 862997686);
            ByteBuffer.writeShortStatic(buffer, flagsA * 297602563, 1240623939);
            ByteBuffer.writeShortStatic(buffer, -1072646233 * counter, 1076857582);
            ByteBuffer.writeShortStatic(buffer, flagsB * -904794441, 935547786);
            ByteBuffer.writeShortStatic(buffer, flagsC * -490521747, -1230221200);
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lj.ay(" + ')');
        }
    }

    /**
     * Same divide-and-clamp for one value: 123456 writes 12345 and 999999 writes 65535.
     */
    static void writeScaled(ByteBuffer buffer, long value) {
        long scaled = value / 10L;
        if (scaled < 0L) {
            scaled = 0L;
        } else if (scaled > 65535L) {
            scaled = 65535L;
        }
        ByteBuffer.writeShortStatic(buffer, (int) scaled, -511804747);
    }

    public void restartTimer() {
        resetTick = Clock.nowMillis((short) 134) * -5440310270008829263L;
    }

    public void setAux(int value) {
        pendingTick = Clock.nowMillis((short) 134) * 2064498456969692845L;
        flagsA = value * -228946773;
    }

    public void advanceTimer() {
        if (resetTick * 9026076030962052689L != -1L) {
            lastTick = (Clock.nowMillis((short) 134) - 9026076030962052689L * resetTick) * -4895804554884092225L;
            resetTick = 5440310270008829263L;
        }
    }

    /**
     * Static form of commitPending with no check and no wrapping.
     */
    public static void commitState(StatBuffer stat) {
        if (stat.pendingTick * -8575027818403066587L != -1L) {
            stat.primaryValue = (Clock.nowMillis((short) 134) - stat.pendingTick * -8575027818403066587L) * 2222554583287855459L;
            stat.pendingTick = -2064498456969692845L;
        }
        stat.flagsB += 1038634759;
        stat.dirty = true;
    }

    public void setAuxB(int value) {
        pendingTick = Clock.nowMillis((short) 134) * 2064498456969692845L;
        flagsA = value * -228946773;
    }

    /**
     * Same record order as writeState, with no check-driven throws.
     */
    public static void writeAll(StatBuffer stat, ByteBuffer buffer) {
        ConnectionHolder.setDelay(buffer, stat.lastTick * 1288670881276854591L);
        long primary = 1759021013247938635L * stat.primaryValue / 10L;
        if (primary < 0L)
            primary = 0L;
        else if (primary > 65535L)
            primary = 65535L;
        ByteBuffer.writeShortStatic(buffer, (int) primary, 1174920583);
        long secondary = 645258989969664211L * stat.secondaryValue / 10L;
        if (secondary < 0L)
            secondary = 0L;
        else if (secondary > 65535L)
            secondary = 65535L;
        ByteBuffer.writeShortStatic(buffer, (int) secondary, 547964803);
        ByteBuffer.writeShortStatic(buffer, stat.flagsA * 297602563, 371251801);
        ByteBuffer.writeShortStatic(buffer, 1994229541 * stat.counter, 216541078);
        ByteBuffer.writeShortStatic(buffer, stat.flagsB * -904794441, 964596927);
        ByteBuffer.writeShortStatic(buffer, stat.flagsC * -490521747, -7587907);
    }

    public void setAuxC(int value) {
        pendingTick = Clock.nowMillis((short) 134) * 2064498456969692845L;
        flagsA = value * -228946773;
    }

    /**
     * Both timer fields start idle, so a stop or commit before any start records no elapsed time.
     */
    public StatBuffer() {
        resetTick = 5440310270008829263L;
        pendingTick = -2064498456969692845L;
        primaryValue = 0L;
        lastTick = 0L;
        secondaryValue = 0L;
        flagsA = 0;
        counter = 0;
        flagsB = 0;
        flagsC = 0;
    }

    public void commitDelayed(int value) {
        try {
            commitPending(1945239349);
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lj.aw(" + ')');
        }
    }

    public void commitNow() {
        commitPending(1864764526);
    }

    public void writeFields(ByteBuffer buffer) {
        ConnectionHolder.setDelay(buffer, lastTick * 1288670881276854591L);
        long primary = 1759021013247938635L * primaryValue / 10L;
        if (primary < 0L)
            primary = 0L;
        else if (primary > 65535L)
            primary = 65535L;
        ByteBuffer.writeShortStatic(buffer, (int) primary, 2082387917);
        long secondary = 645258989969664211L * secondaryValue / 10L;
        if (secondary < 0L)
            secondary = 0L;
        else if (secondary > 65535L)
            secondary = 65535L;
        ByteBuffer.writeShortStatic(buffer, (int) secondary, 993792389);
        ByteBuffer.writeShortStatic(buffer, flagsA * 297602563, 1795269481);
        ByteBuffer.writeShortStatic(buffer, -1072646233 * counter, 333054399);
        ByteBuffer.writeShortStatic(buffer, flagsB * -904794441, 1068823172);
        ByteBuffer.writeShortStatic(buffer, flagsC * -490521747, 2128028961);
    }

    public void commitLater() {
        commitPending(1545052764);
    }

    public void clearState() {
        dirty = false;
        counter = 0;
    }

    /**
     * Same record order as writeAll, written for this instance.
     */
    public void writeSnapshot(ByteBuffer buffer) {
        ConnectionHolder.setDelay(buffer, lastTick * 1288670881276854591L);
        long primary = 1759021013247938635L * primaryValue / 10L;
        if (primary < 0L)
            primary = 0L;
        else if (primary > 65535L)
            primary = 65535L;
        ByteBuffer.writeShortStatic(buffer, (int) primary, -481524440);
        long secondary = 645258989969664211L * secondaryValue / 10L;
        if (secondary < 0L)
            secondary = 0L;
        else if (secondary > 65535L)
            secondary = 65535L;
        ByteBuffer.writeShortStatic(buffer, (int) secondary, 1842238531);
        ByteBuffer.writeShortStatic(buffer, flagsA * 297602563, 1692267013);
        ByteBuffer.writeShortStatic(buffer, 169196067 * counter, 196195122);
        ByteBuffer.writeShortStatic(buffer, flagsB * -904794441, -1268920975);
        ByteBuffer.writeShortStatic(buffer, flagsC * -490521747, -658325412);
    }

    public void commitSoon() {
        commitPending(1565057889);
    }

    public void commitLazy() {
        commitPending(1739717095);
    }

    /**
     * Replaces ReflectionRegistry.store with a new empty LinkedQueue.
     */
    public static void initHelper(byte check) {
        try {
            ReflectionRegistry.store = new LinkedQueue();
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lj.ak(" + ')');
        }
    }

    /**
     * Reverses the low amount bits of value: 0b0011 with amount 4 gives 0b1100; an amount of 0 or
     * less returns 0 without looking at check.
     */
    public static int reverseBits(int value, int amount, byte check) {
        try {
            int count = amount;
            int result = 0;
            for (; count > 0; count--) {
                // check must be 1 whenever at least one bit is processed.
                if (check != 1)
                    throw new IllegalStateException();
                result = result << 1 | value & 1;
                value >>>= 1;
            }

            return result;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lj.ar(" + ')');
        }
    }

    /**
     * Starts the reset timer and stores first in flagsC.
     */
    public void setTimers(int first, int second) {
        try {
            resetTick = Clock.nowMillis((short) 134) * -5440310270008829263L;
            flagsC = first * 1640564325;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lj.av(" + ')');
        }
    }
}
