/*
 * Tracks keyboard state for key codes 0 to 111 and keeps a 128-slot ring of typed entries that a
 * consumer reads one at a time. The CharPredicate callbacks do the writing. Key-change callbacks
 * update three per-key flag arrays and append codes to bounded event lists; the down-type ones
 * also push the code into the ring. Character callbacks push a character with code -1. Poll
 * methods copy one ring entry into lastKeyCode and lastChar, stopping at a mark that reset or
 * swapMarks moves up to the write position. Those two calls also empty the event lists and clear
 * the latched and pressed flags.
 */
package unnamed;

import java.util.Arrays;

public class InputBuffer implements CharPredicate {

    /**
     * Holds codes passed to checkInt, matchesInt and acceptsPair, at most 128; pressCount counts
     * them in scaled form, so every read multiplies it by a fixed constant.
     */
    int[] pressEvents;
    int pressCount;
    /**
     * charBuffer and codeBuffer are parallel 128-slot rings. An entry holds either a key code with
     * '\0' or the code -1 with a typed character.
     */
    char[] charBuffer;
    int[] codeBuffer;
    /**
     * readPos, writePos and markWrite each keep their own scaling, so they are only compared after
     * each is multiplied out. One slot always stays unused, so equal positions mean empty rather
     * than full.
     */
    int readPos;
    int writePos;
    int markWrite;
    /**
     * Each flag array covers key codes 0 to 111. The query methods return false outside that
     * range, while the setters index the arrays directly.
     */
    boolean[] keyHeld;
    boolean[] keyLatched;
    boolean[] keyPressed;
    /**
     * releaseEvents and recordedEvents use plain unscaled counters, unlike keyEvents and
     * pressEvents.
     */
    public int[] releaseEvents;
    public int releaseCount;
    public int[] recordedEvents;
    public int recordedCount;
    public int lastKeyCode;
    public char lastChar;
    public int[] keyEvents;
    public int eventCount;

    public static int sharedCounter;

    public InputBuffer() {
        this.keyEvents = new int[128];
        this.eventCount = 0;
        this.pressEvents = new int[128];
        this.pressCount = 0;
        this.charBuffer = new char[128];
        this.codeBuffer = new int[128];
        readPos = 0;
        this.writePos = 0;
        this.markWrite = 0;
        this.keyHeld = new boolean[112];
        this.keyLatched = new boolean[112];
        this.keyPressed = new boolean[112];
        // allocateBuffers sizes the two secondary lists from keyEvents and pressEvents, so it must
        // run after those arrays exist.
        allocateBuffers();
    }

    static final int BUFFER_SIZE = 128;
    public static final int SIZE_LIMIT = 16;

    public void allocateBuffers() {
        this.recordedEvents = new int[this.keyEvents.length];
        this.releaseEvents = new int[this.pressEvents.length];
    }

    public boolean isKeyHeldNow(int key) {
        // Passes 10, the only check value isKeyDown accepts without throwing.
        return isKeyDown(key, (byte) 10);
    }

    public boolean isTyped(int keyCode) {
        if (keyCode < 0 || keyCode >= 112) return false;
        return this.keyLatched[keyCode];
    }

    /**
     * Returns the latched flag for the key; a check of 6 throws IllegalStateException, which the
     * catch rethrows through ErrorHelper.wrapException with a tag.
     */
    public boolean isKeyPressed(int key, byte check) {
        try {
            if (key < 0) return false;
            else if (check == 6) throw new IllegalStateException();
            else if (key >= 112) return false;
            else return keyLatched[key];
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "fi.ay(" + ')');
        }
    }

    /**
     * Any check other than 10 throws, but a negative key returns false before the check is looked
     * at.
     */
    public boolean isKeyDown(int key, byte check) {
        try {
            if (key < 0) return false;
            else if (check != 10) throw new IllegalStateException();
            else if (key >= 112) return false;
            else return keyHeld[key];
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "fi.as(" + ')');
        }
    }

    public boolean isPressed(int keyCode) {
        if (keyCode < 0 || keyCode >= 112) return false;
        return this.keyPressed[keyCode];
    }

    public boolean[] getHeldFlags() {
        return this.keyHeld;
    }

    /**
     * Returns a new array sized to the current unscaled event count and filled with those
     * keyEvents entries; after reset or swapMarks it is empty.
     */
    public int[] copyEvents() {
        int[] events = new int[eventCount * 1509281207];
        for (int i = 0; 1509281207 * this.eventCount > i; i++) events[i] = keyEvents[i];
        return events;
    }

    public int[] copyEventsAll() {
        int[] events = new int[this.eventCount * 1509281207];
        for (int i = 0; this.eventCount * 1509281207 > i; i++) events[i] = keyEvents[i];
        return events;
    }

    /**
     * The argument is not used; the copy length is the plain recordedCount.
     */
    public int[] copyRecorded(int ignored) {
        int[] events = new int[this.recordedCount];
        for (int i = 0; i < this.recordedCount; i++) events[i] = recordedEvents[i];
        return events;
    }

    public int[] copyReleased(int scancode) {
        int[] events = new int[releaseCount];
        for (int i = 0; i < releaseCount; i++) events[i] = releaseEvents[i];
        return events;
    }

    /**
     * Same copy as copyPressEvents, taking the buffer as an argument.
     */
    public static int[] copyPressedStatic(InputBuffer buffer) {
        int[] events = new int[buffer.pressCount * -1398458967];
        for (int i = 0; i < buffer.pressCount * -1398458967; i++) events[i] = buffer.pressEvents[i];
        return events;
    }

    public int[] copyReleaseEvents() {
        int[] events = new int[releaseCount];
        for (int i = 0; releaseCount > i; i++) events[i] = releaseEvents[i];
        return events;
    }

    public int[] copyEventsB() {
        int[] events = new int[1509281207 * eventCount];
        for (int i = 0; 1509281207 * this.eventCount > i; i++) events[i] = keyEvents[i];
        return events;
    }

    public int[] copyEventsC() {
        int[] events = new int[this.eventCount * 1509281207];
        for (int i = 0; 1509281207 * this.eventCount > i; i++) events[i] = keyEvents[i];
        return events;
    }

    public static int[] copyEventsStatic(InputBuffer buffer) {
        if (buffer == null) buffer.copyReleaseEvents();
        int[] events = new int[1509281207 * buffer.eventCount];
        for (int i = 0; 1509281207 * buffer.eventCount > i; i++) events[i] = buffer.keyEvents[i];
        return events;
    }

    public int[] copyPressEvents() {
        int[] events = new int[pressCount * -1398458967];
        for (int i = 0; pressCount * -1398458967 > i; i++) events[i] = pressEvents[i];
        return events;
    }

    /**
     * Only zeroes the counters; the old entries stay in the arrays until later appends overwrite
     * them.
     */
    public void resetCounts() {
        this.recordedCount = 0;
        this.releaseCount = 0;
    }

    public final boolean pollEvent(int check) {
        try {
            // Stops at markWrite, not writePos, so entries written after the last reset or
            // swapMarks wait until the next one moves the mark.
            if (markWrite * 2022334937 == readPos * -51953095) return false;
            // lastKeyCode is kept scaled like the counters, so it is multiplied on the way in.
            lastKeyCode = codeBuffer[readPos * -51953095] * 1163775085;
            lastChar = charBuffer[readPos * -51953095];
            // The mask wraps the advanced index into 0 to 127; for example slot 127 plus one gives
            // 128, which masks to 0.
            readPos = -1696330743 * (readPos * -51953095 + 1 & 0x7f);
            return true;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "fi.az(" + ')');
        }
    }

    /**
     * Performs the same read and advance as pollEvent, without the exception wrapper.
     */
    public final boolean advanceRead() {
        if (markWrite * 2022334937 == readPos * -51953095) return false;
        else {
            lastKeyCode = codeBuffer[readPos * -51953095] * 1163775085;
            lastChar = charBuffer[readPos * -51953095];
            readPos = -1696330743 * (readPos * -51953095 + 1 & 0x7f);
            return true;
        }
    }

    public final boolean advanceReadBr() {
        if (markWrite * 2022334937 == readPos * -51953095) return false;
        else {
            lastKeyCode = codeBuffer[readPos * -51953095] * 1163775085;
            lastChar = charBuffer[readPos * -51953095];
            readPos = -1696330743 * (readPos * -51953095 + 1 & 0x7f);
            return true;
        }
    }

    /**
     * Static form of the same poll for a given buffer.
     */
    public static boolean pollStatic(InputBuffer buffer) {
        if (buffer == null) return buffer.pollReleased();
        else if (buffer.markWrite * 2022334937 == -51953095 * buffer.readPos) return false;
        else {
            buffer.lastKeyCode = buffer.codeBuffer[-51953095 * buffer.readPos] * 1163775085;
            buffer.lastChar = buffer.charBuffer[buffer.readPos * -51953095];
            buffer.readPos = -1696330743 * (-51953095 * buffer.readPos + 1 & 0x7f);
            return true;
        }
    }

    /**
     * Static poll, identical in steps to pollStatic once the buffer is non-null.
     */
    public static boolean pollStaticAlt(InputBuffer inbuf) {
        if (inbuf.markWrite * 2022334937 == inbuf.readPos * -51953095) return false;
        else {
            inbuf.lastKeyCode = inbuf.codeBuffer[-51953095 * inbuf.readPos] * 1163775085;
            inbuf.lastChar = inbuf.charBuffer[inbuf.readPos * -51953095];
            inbuf.readPos = -1696330743 * (-51953095 * inbuf.readPos + 1 & 0x7f);
            return true;
        }
    }

    /**
     * Performs the same poll again; despite the name it reads the shared ring, not releaseEvents.
     */
    public final boolean pollReleased() {
        if (markWrite * 2022334937 == readPos * -51953095) return false;
        else {
            lastKeyCode = 1163775085 * codeBuffer[readPos * -51953095];
            lastChar = charBuffer[-51953095 * readPos];
            readPos = -1696330743 * (-51953095 * readPos + 1 & 0x7f);
            return true;
        }
    }

    // Queues a key code with no character unless the ring buffer is full
    void pushCode(int code, short check) {
        try {
            // Computes the slot after the write position; if it equals the read position the ring
            // is full and the code is dropped without notice.
            int i = (-2043860685 * writePos + 1) & 0x7f;
            if (-51953095 * readPos != i) {
                // A check of 3302 returns without writing; matchesCode and matchesRange pass other
                // values, so their codes are queued.
                if (check == 3302) return;
                codeBuffer[-2043860685 * writePos] = code;
                charBuffer[-2043860685 * writePos] = '\0';
                writePos = i * -2067596805;
            }
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "fi.ak(" + ')');
        }
    }

    /**
     * Performs the same push as pushCode without the check argument or exception wrapper.
     */
    void pushCodeNull(int code) {
        int i = (-2043860685 * writePos + 1) & 0x7f;
        if (-51953095 * readPos != i) {
            codeBuffer[-2043860685 * writePos] = code;
            charBuffer[-2043860685 * writePos] = '\0';
            writePos = i * -2067596805;
        }
    }

    void pushCodeDown(int keyCode) {
        int i = (-2043860685 * writePos + 1) & 0x7f;
        if (-51953095 * readPos != i) {
            codeBuffer[-2043860685 * writePos] = keyCode;
            charBuffer[writePos * -2043860685] = '\0';
            writePos = i * -2067596805;
        }
    }

    void pushCodeAlt(int keyCode) {
        int i = (-2043860685 * writePos + 1) & 0x7f;
        if (-51953095 * readPos != i) {
            codeBuffer[-2043860685 * writePos] = keyCode;
            charBuffer[writePos * -2043860685] = '\0';
            writePos = i * -2067596805;
        }
    }

    /**
     * The boolean-argument predicate methods always answer false and change no state.
     */
    @Override
    public boolean acceptsFlagged(boolean flags, int check) {
        return false;
    }

    @Override
    public boolean testBool(boolean flags) {
        return false;
    }

    @Override
    public boolean testFlag(boolean flags) {
        return false;
    }

    /**
     * Reads the pressed flag. The check must be below -756467437 or IllegalStateException is
     * thrown and then wrapped, although a negative key returns false first.
     */
    public static boolean checkKeyStatic(InputBuffer buffer, int key, int check) {
        if (buffer == null) return buffer.isHeldChecked(key, key);
        try {
            if (key < 0) return false;
            if (check >= -756467437) throw new IllegalStateException();
            if (key >= 112) {
                if (check >= -756467437) throw new IllegalStateException();
                return false;
            }
            return buffer.keyPressed[key];
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "fi.ar(" + ')');
        }
    }

    /**
     * Applies the same key and check rules as checkKeyStatic, but reads keyHeld.
     */
    public boolean isHeldChecked(int key, int check) {
        try {
            if (key < 0) return false;
            else if (check >= -756467437) throw new IllegalStateException();
            else if (key >= 112) {
                if (check >= -756467437) throw new IllegalStateException();
                return false;
            } else return this.keyHeld[key];
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "fi.ar(" + ')');
        }

    }

    /**
     * Performs the same bounded read of keyPressed as isPressed.
     */
    public boolean isPressedAlt2(int code) {
        if (code < 0 || code >= 112) return false;
        else return this.keyPressed[code];
    }

    public boolean isPressedAlt(int code) {
        if (code < 0 || code >= 112) return false;
        else return keyPressed[code];
    }

    /**
     * Clears the recorded and release counts, then moves read to the old mark and the mark to the
     * current write position. For example, with mark 5 and write 9, later polls yield slots 5 to 8
     * and then false. Entries not polled before this call are skipped. Held flags are kept, so
     * keys still down stay reported.
     */
    public void reset(int ignored) {
        resetCounts();
        try {
            this.readPos = 1756863649 * markWrite;
            this.markWrite = writePos * 1829941227;
            this.eventCount = 0;
            this.pressCount = 0;
            Arrays.fill(keyLatched, false);
            Arrays.fill(keyPressed, false);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "fi.ag(" + ')');
        }
    }

    /**
     * Does what reset does, except that recordedCount and releaseCount are left untouched.
     */
    public void swapMarks() {
        this.readPos = 1756863649 * markWrite;
        this.markWrite = writePos * 1829941227;
        this.eventCount = 0;
        this.pressCount = 0;
        Arrays.fill(keyLatched, false);
        Arrays.fill(keyPressed, false);
    }

    @Override
    public boolean checkChar(char c) {
        // The character callbacks queue c with code -1 when the ring has room, and always return
        // false.
        int x = writePos * -2043860685 + 1 & 0x7F;
        if (-51953095 * readPos != x) {
            codeBuffer[writePos * -2043860685] = -1;
            charBuffer[-2043860685 * writePos] = c;
            writePos = -2067596805 * x;
        }
        return false;
    }

    @Override
    public boolean testChar(char c) {
        int x = writePos * -2043860685 + 1 & 0x7F;
        if (-51953095 * readPos != x) {
            codeBuffer[-2043860685 * writePos] = -1;
            charBuffer[-2043860685 * writePos] = c;
            writePos = -2067596805 * x;
        }
        return false;
    }

    @Override
    public boolean testCharAlt(char c) {
        int x = writePos * -2043860685 + 1 & 0x7F;
        if (-51953095 * readPos != x) {
            codeBuffer[-2043860685 * writePos] = -1;
            charBuffer[-2043860685 * writePos] = c;
            writePos = -2067596805 * x;
        }
        return false;
    }

    @Override
    public boolean acceptsChar(char c) {
        int x = writePos * -2043860685 + 1 & 0x7F;
        if (-51953095 * readPos != x) {
            codeBuffer[-2043860685 * writePos] = -1;
            charBuffer[-2043860685 * writePos] = c;
            writePos = -2067596805 * x;
        }
        return false;
    }

    @Override
    public boolean matchesChar(char c) {
        int x = writePos * -2043860685 + 1 & 0x7F;
        if (-51953095 * readPos != x) {
            codeBuffer[-2043860685 * writePos] = -1;
            charBuffer[-2043860685 * writePos] = c;
            writePos = -2067596805 * x;
        }
        return false;
    }

    @Override
    public boolean testCharShort(char c, short check) {
        // While ModeHandler.active is set, this returns true without queuing the character.
        if (ModeHandler.active) return true;
        try {
            int x = writePos * -2043860685 + 1 & 0x7F;
            if (-51953095 * readPos != x) {
                codeBuffer[-2043860685 * writePos] = -1;
                charBuffer[-2043860685 * writePos] = c;
                writePos = -2067596805 * x;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "fi.ah(" + ')');
        }
        return true;
    }

    @Override
    public boolean checkInt(int code) {
        // The code must be 0 to 111, or Java throws ArrayIndexOutOfBoundsException. Held and
        // latched are cleared, pressed is set, and the code is appended to pressEvents while fewer
        // than 128 are stored.
        this.keyHeld[code] = false;
        this.keyLatched[code] = false;
        this.keyPressed[code] = true;
        // The compound update advances the stored count inside the index, and subtracting 1 gives
        // the slot just claimed.
        if (pressCount * -1398458967 < BUFFER_SIZE) this.pressEvents[-1398458967 * (pressCount -= 1096532327) - 1] = code;
        return true;
    }

    @Override
    public boolean matchesInt(int code) {
        // Makes the same state change as checkInt.
        this.keyHeld[code] = false;
        this.keyLatched[code] = false;
        this.keyPressed[code] = true;
        if (pressCount * -1398458967 < BUFFER_SIZE)
            this.pressEvents[-1398458967 * (pressCount -= 1096532327) - 1] = code;
        return true;
    }

    @Override
    public boolean matchesCode(int code) {
        // The check passed is not 3302, so the code is always offered to the ring, subject to
        // space.
        pushCode(code, (short) -11236);
        keyHeld[code] = true;
        keyLatched[code] = true;
        keyPressed[code] = false;
        // Appends to keyEvents while fewer than 128 are stored, using the same claim-then-subtract
        // indexing as pressEvents.
        if (eventCount * 1509281207 < BUFFER_SIZE) keyEvents[(eventCount -= 2081185785) * 1509281207 - 1] = code;
        return true;
    }

    @Override
    public boolean acceptsPair(int code, int check) {
        // While ModeHandler.active is set, only the code list grows, with an explicit index and
        // increment bounded by the array length; no flags change.
        if (ModeHandler.active) {
            if (pressCount * -1398458967 < pressEvents.length) {
                int index = pressCount * -1398458967;
                pressCount = (index + 1) * -1096532327;
                pressEvents[index] = code;
            }
        } else {
            try {
                keyHeld[code] = false;
                keyLatched[code] = false;
                keyPressed[code] = true;
                if (-1398458967 * pressCount < BUFFER_SIZE) pressEvents[(pressCount -= 1096532327) * -1398458967 - 1] = code;
            } catch (RuntimeException e) {
                throw ErrorHelper.wrapException(e, "fi.ae(" + ')');
            }
            // Outside that mode the code is also appended to releaseEvents, which reset clears.
            if (releaseCount < this.releaseEvents.length) this.releaseEvents[this.releaseCount++] = code;
        }
        return true;
    }

    @Override
    public boolean matchesRange(int code, int check) {
        // Outside ModeHandler.active this queues the code, sets held and latched, clears pressed
        // and logs the code to keyEvents and recordedEvents. Inside that mode it only appends to
        // keyEvents.
        if (!ModeHandler.active) {
            try {
                pushCode(code, (short) -13119);
                keyHeld[code] = true;
                keyLatched[code] = true;
                keyPressed[code] = false;
                if (eventCount * 1509281207 < BUFFER_SIZE) keyEvents[(eventCount -= 2081185785) * 1509281207 - 1] = code;
            } catch (RuntimeException e) {
                throw ErrorHelper.wrapException(e, "fi.av(" + ')');
            }
            if (recordedCount < recordedEvents.length) recordedEvents[recordedCount++] = code;
        } else {
            if (eventCount * 1509281207 < keyEvents.length) {
                int index = eventCount * 1509281207;
                eventCount = (index + 1) * -2081185785;
                keyEvents[index] = code;
            }
        }
        return true;
    }

    /**
     * Forwards the key change to the client's keyListener; this touches no state of this buffer.
     */
    public static void sendToClient(EntityEffects client, int keyCode, boolean keyDown) {
        client.keyListener.onKey(keyCode, keyDown, 1834151424);
    }

}
