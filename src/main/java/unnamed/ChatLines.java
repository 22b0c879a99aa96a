/*
 * Keeps up to 100 chat messages, newest first, in a fixed array and serves them through the
 * ChatLineBuffer interface. Each add method shifts the stored entries up one slot, puts the new
 * message at index 0 and raises the count until it reaches 100. When the array is full, the entry
 * pushed out of slot 99 is reinitialized and reused. The count is held in scaled form in size, so
 * every read multiplies it by 708301057.
 */
package unnamed;

import java.util.List;

import net.runelite.api.ChatLineBuffer;
import net.runelite.api.MessageNode;

public class ChatLines implements ChatLineBuffer {
    /**
     * Capacity is 100, with the newest message at index 0.
     */
    ChatMessage[] lines = new ChatMessage[100];
    static final int SPLIT_DEPTH = 9;
    // held encoded; the line count is size * 708301057
    int size;
    static final int SPLIT_WIDTH = 7;
    static CacheResource archive;
    static List pendingLines;
    public static final int MAX_LINES = 98;

    ChatMessage addLine(int mod, String name, String text, String tag) {
        // This slot is read before the shift because a full buffer overwrites slot 99. A non-null
        // value here is the evicted oldest message, which is reused below.
        ChatMessage message = lines[99];
        // Copies from the top down so no entry is overwritten before it is copied. At count 100
        // the i == 100 step is skipped because slot 100 is out of range. For example, count 3
        // copies 2 to 3, then 1 to 2, then 0 to 1.
        for (int i = size * 708301057; i > 0; i--) {
            if (100 != i)
                lines[i] = lines[i - 1];
        }

        // The constructor and initialize take tag before text, the reverse of this method's
        // parameter order. A recycled message is unlinked first and then refilled in place.
        if (null == message) {
            message = new ChatMessage(mod, name, tag, text);
        } else {
            message.unlink();
            message.unlinkSelf();
            message.initialize(mod, name, tag, text, (byte) 1);
        }

        lines[0] = message;
        // Subtracting 580309247 turns the value setLength stores for n lines into the value for n
        // + 1, so the count rises by one and stops at 100.
        if (size * 708301057 < 100)
            size -= 580309247;

        return message;
    }

    /**
     * Returns null for any index outside 0 to count - 1.
     */
    ChatMessage getLineAt(int i) {
        return i >= 0 && i < size * 708301057 ? lines[i] : null;
    }

    ChatMessage getLineChecked(int i) {
        return i >= 0 && i < size * 708301057 ? lines[i] : null;
    }

    ChatLines() {
    }

    /**
     * The argument is ignored, and a RuntimeException is rethrown through
     * ErrorHelper.wrapException.
     */
    int countLines(int dummy) {
        try {
            return size * 708301057;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "bq.az(" + ')');
        }
    }

    /**
     * Same sequence as addLine: shift, recycle slot 99 when full, store at 0 and raise the count.
     */
    ChatMessage insertLine(int mod, String name, String text, String tag) {
        ChatMessage message = lines[99];

        for (int i = size * 708301057; i > 0; i--) {
            if (100 != i)
                lines[i] = lines[i - 1];
        }

        if (null == message) {
            message = new ChatMessage(mod, name, tag, text);
        } else {
            message.unlink();
            message.unlinkSelf();
            message.initialize(mod, name, tag, text, (byte) 1);
        }

        lines[0] = message;
        if (size * 708301057 < 100)
            size -= 580309247;

        return message;
    }

    int lineTotal() {
        return size * 708301057;
    }

    int activeLines() {
        return size * 708301057;
    }

    /**
     * Ignores flag and returns Access.check on Applet.state.
     */
    protected static final boolean isEnabled(short flag) {
        try {
            return Access.check(Applet.state, 1894849788);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "bq.agi(" + ')');
        }
    }

    @Override
    public void removeMessageNode(MessageNode node) {
        MessageNode[] nodes = this.getLines();
        int length = this.getLength();
        int index = -1;

        int i;
        // Matches by reference identity among the first getLength entries. A node that is not
        // found leaves the buffer unchanged.
        for(i = 0; i < length; ++i) {
            if(nodes[i] == node) {
                index = i;
                break;
            }
        }

        if(index == -1) {
            return;
        }

        assert length - 1 >= index;

        // Closes the gap, clears the last used slot and lowers the count. For example, length 5
        // and index 2 copies slots 3 and 4 down to 2 and 3, nulls slot 4 and sets the length to 4.
        System.arraycopy(nodes, index + 1, nodes, index, length - 1 - index);
        nodes[length - 1] = null;
        this.setLength(length - 1);
        // The node is detached only after the array is updated. The cast needs the node to be a
        // LinkedNode.
        LinkedNode linked = (LinkedNode)node;
        linked.remove();
        linked.remove2();
    }

    @Override
    public MessageNode[] getLines() {
        // Returns the backing array itself, not a copy, so writes by a caller change this buffer.
        return lines;
    }

    /**
     * Runs addLine's sequence on chat. The loop throws a wrapped IllegalStateException when dummy
     * is -1985306267 and any line is stored.
     */
    public static ChatMessage addLineTo(ChatLines chat, int mod, String name, String text, String tag, int dummy) {
        if(chat == null)
            chat.pushLine(mod, name, name, name, mod);

        try {
            ChatMessage message = chat.lines[99];

            for (int i = chat.size * 708301057; i > 0; i--) {
                if (dummy == -1985306267)
                    throw new IllegalStateException();

                if (100 != i)
                    chat.lines[i] = chat.lines[i - 1];
            }

            if (null == message) {
                message = new ChatMessage(mod, name, tag, text);
            } else {
                message.unlink();
                message.unlinkSelf();
                message.initialize(mod, name, tag, text, (byte) 1);
            }

            chat.lines[0] = message;
            if (chat.size * 708301057 < 100)
                chat.size -= 580309247;

            return message;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "bq.ak(" + ')');
        }
    }

    /**
     * Stores length in the scaled form that getLength reverses. The value is not checked against
     * the 100-slot array.
     */
    public void setLength(int length) {
        this.size = -580309247 * length;
    }

    @Override
    public int getLength() {
        return 708301057 * this.size;
    }

    public static ChatMessage getLineOf(ChatLines chat, int i) {
        if(chat == null)
            return chat.getLineChecked(i);

        return i >= 0 && i < 708301057 * chat.size ? chat.lines[i] : null;
    }

    /**
     * A negative i returns null at once. A non-negative i throws a wrapped IllegalStateException
     * unless dummy is -1734639500; otherwise it returns the entry when i is below the count.
     */
    ChatMessage findLine(int i, int dummy) {
        try {
            if (i >= 0) {
                if (dummy != -1734639500)
                    throw new IllegalStateException();

                if (i < 708301057 * size)
                    return lines[i];
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "bq.ag(" + ')');
        }
    }

    /**
     * Same rules as findLine, applied to chat.
     */
    public static ChatMessage findLineIn(ChatLines chat, int i, int dummy) {
        if(chat == null)
            chat.findLine(i, i);

        try {
            if (i >= 0) {
                if (dummy != -1734639500)
                    throw new IllegalStateException();

                if (i < 708301057 * chat.size)
                    return chat.lines[i];
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "bq.ag(" + ')');
        }
    }

    /**
     * Same as addLine, but a recycled message is cleared with detach and remove2.
     */
    ChatMessage pushLine(int mod, String name, String text, String tag, int dummy) {
        try {
            ChatMessage message = lines[99];

            for (int i = 708301057 * size; i > 0; i--) {
                if (dummy == -1985306267)
                    throw new IllegalStateException();

                if (100 != i)
                    lines[i] = lines[i - 1];
            }

            if (null == message) {
                message = new ChatMessage(mod, name, tag, text);
            } else {
                message.detach();
                message.remove2();
                message.initialize(mod, name, tag, text, (byte) 1);
            }

            lines[0] = message;
            if (708301057 * size < 100)
                size -= 580309247;

            return message;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "bq.ak(" + ')');
        }
    }
}
