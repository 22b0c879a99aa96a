/*
 * Keeps a registry of chat entries in three shared static structures: a group per entry type in
 * groups, a lookup keyed by a scaled message id in widgets, and the tree list in the order entries
 * were added. Each add method gets or creates the type's group, adds the line to it through
 * ChatLines.addLineTo, then registers the returned entry in both widgets and tree before sending a
 * change notice. The neighbour lookups find an entry by key and read its prev or next3 link,
 * treating the tree sentinel as the end. The other methods walk every stored entry to reset its
 * state or to build text.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class WidgetCache {

    static final int NULL_INDEX = -2;
    /**
     * Add methods store each entry under its messageId multiplied by 1492045231, so reads must
     * pass that scaled value as the key.
     */
    static final LinkedLookup widgets = new LinkedLookup(1024);
    static ProfileConfig lastSelected = null;
    static int seed = 0;
    static final String loginUrl = "m=accountappeal/login.ws";
    static int pendingCount = 0;
    /**
     * Raw map from entry type to its ChatLines, filled lazily by the add methods, so each read
     * casts the value.
     */
    static final Map groups = new HashMap();
    /**
     * Gets every new entry appended, and its sentinel is what the neighbour lookups compare
     * against to detect an end.
     */
    static final NodeList tree = new NodeList();

    // Advances the seed and returns a scrambled value derived from it.
    static int nextSeed() {
        // The seed is shared with nextHash and nextToken, so a call to any of them changes what
        // the others return next; the int arithmetic wraps on overflow.
        return ((seed -= 1373160227) * 916942728 - 1);
    }

    /**
     * Returns -1 when the key is absent or the entry's prev is the sentinel; otherwise the
     * previous entry's id, scaled the same way as stored keys.
     */
    static int getParentId(int id) {
        ChatMessage entry = (ChatMessage) widgets.get(id);

        if (entry == null) {
            return -1;
        } else {
            return tree.sentinel == entry.prev ? -1 : ((ChatMessage) entry.prev).messageId * 1492045231;
        }
    }

    static int nextHash() {
        // Same formula as nextToken, but repeated calls still differ because each one moves the
        // shared seed first.
        return ((seed -= 1373160227) * 846166901 - 1);
    }

    static int nextToken() {
        return ((seed -= 1373160227) * 846166901 - 1);
    }

    static int getVarValue(int id) {
        // A type that was never added has no group, so the result is 0 rather than an error.
        ChatLines ln = (ChatLines) groups.get(id);
        return ln == null ? 0 : ln.countLines(1843875182);
    }

    static void sendMessage(int type, String sender, String text) {
        addEntry(type, sender, text, null);
    }

    static void resetAll() {
        for (ChatMessage c : (Iterable<ChatMessage>) widgets)
        {
            c.resetIgnoreState(-959234730);
        }
    }

    /**
     * Always throws, so the class is used only through its static members.
     */
    WidgetCache() throws Throwable {
        throw new Error();
    }

    static int getVarValueAt(int id) {
        ChatLines ln = (ChatLines) groups.get(id);
        return ln == null ? 0 : ln.countLines(1620806196);
    }

    static ChatMessage getComponent(int parentId, int index) {
        // The group may be null for an unknown type, and it is passed on to findLineIn unchecked.
        return ChatLines.findLineIn((ChatLines) groups.get(parentId), index, -1734639500);
    }

    static ChatMessage getWidget(int id) {
        return (ChatMessage) widgets.get(id);
    }

    static int getSetting(int id) {
        ChatLines ln = (ChatLines) groups.get(id);
        return ln == null ? 0 : ln.countLines(1829630159);
    }

    static void sendAlert(int type, String sender, String text) {
        addEntry(type, sender, text, null);
    }

    /**
     * The group must exist before addLineTo, and the entry's key is read only after the line is
     * returned; the change notice comes last, once both widgets and tree hold the entry.
     */
    static void addEntry(int type, String sender, String text, String extra) {
        ChatLines ln = (ChatLines) groups.get(type);
        if (null == ln) {
            ln = new ChatLines();
            groups.put(type, ln);
        }

        ChatMessage nln = ChatLines.addLineTo(ln, type, sender, text, extra, 731125247);
        widgets.put(nln, nln.messageId * 1492045231);
        tree.append(nln);
        TextureBank.notifyChanged(client.chatState, 1432304497);
    }

    static void updateAll() {
        for (ChatMessage t : (Iterable<ChatMessage>) widgets)
        {
            t.resetFriendState(-114594914);
        }
    }

    /**
     * The check argument is unused, and any RuntimeException from the flush is rethrown wrapped
     * with a fixed tag.
     */
    public static void processQueue(int check) {
        try {
            ObjectDefinitionLoader.flushDefinitionCache();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cz.ak(" + ')');
        }
    }

    static void clearAll() {
        for (ChatMessage t : (Iterable<ChatMessage>) widgets)
        {
            t.resetIgnoreState(-1946682931);
        }
    }

    static void reloadAll() {
        for (ChatMessage c : (Iterable<ChatMessage>) widgets)
        {
            c.resetIgnoreState(-1503856818);
        }

    }

    /**
     * Follows the same sequence as addEntry.
     */
    static void addNamedEntry(int type, String sender, String text, String extra) {
        ChatLines ln = (ChatLines) groups.get(type);
        if (null == ln) {
            ln = new ChatLines();
            groups.put(type, ln);
        }

        ChatMessage nln = ChatLines.addLineTo(ln, type, sender, text, extra, -424755973);
        widgets.put(nln, nln.messageId * 1492045231);
        tree.append(nln);
        TextureBank.notifyChanged(client.chatState, -802964037);
    }

    static void refreshAll() {
        for (ChatMessage t : (Iterable<ChatMessage>) widgets)
        {
            t.resetFriendState(-114594914);
        }
    }

    static int getParentUid(int id) {
        ChatMessage entry = (ChatMessage) widgets.get(id);

        if (entry == null) {
            return -1;
        } else {
            return tree.sentinel == entry.prev ? -1 : ((ChatMessage) entry.prev).messageId * 1492045231;
        }
    }

    static int getParentKey(int id) {
        ChatMessage entry = (ChatMessage) widgets.get(id);

        if (entry == null) {
            return -1;
        } else {
            return tree.sentinel == entry.prev ? -1 : ((ChatMessage) entry.prev).messageId * 1492045231;
        }
    }

    /**
     * Uses a different multiplier from the stored keys, so for the same entry it returns a
     * different number than getParentId.
     */
    static int getParentHash(int id) {
        ChatMessage entry = (ChatMessage) widgets.get(id);

        if (entry == null) {
            return -1;
        } else {
            return tree.sentinel == entry.prev ? -1 : ((ChatMessage) entry.prev).messageId * -2135775475;
        }
    }

    static int getParentFallbackId(int id) {
        ChatMessage entry = (ChatMessage) widgets.get(id);
        if (null == entry) {
            return -1;
        } else {
            // Reads the next3 link instead of prev, again giving -1 at the sentinel or when the
            // key is missing.
            return tree.sentinel == entry.next3 ? -1 : ((ChatMessage) entry.next3).messageId * 1492045231;

        }
    }

    /**
     * One line per entry; a non-null, non-empty name is followed by the integer constant, then the
     * value and a newline.
     */
    static String buildSummaryString() {
        StringBuilder sb = new StringBuilder();

        for (ChatMessage c : (Iterable<ChatMessage>) widgets)
        {
            if (null != c.name && !c.name.isEmpty()) {
                sb.append(c.name).append(376523910);
            }

            sb.append(c.value).append('\n');
        }

        return sb.toString();
    }

    /**
     * Gives "name:value" lines, or just the value when the name is null or empty; with no entries
     * the result is an empty string.
     */
    static String buildDebugString() {
        StringBuilder sb = new StringBuilder();

        for (ChatMessage c : (Iterable<ChatMessage>) widgets)
        {
            if (null != c.name && !c.name.isEmpty()) {
                sb.append(c.name).append(':');
            }

            sb.append(c.value).append('\n');
        }

        return sb.toString();
    }

    /**
     * Same steps as addEntry.
     */
    static void addPendingEntry(int type, String sender, String text, String extra) {
        ChatLines ln = (ChatLines) groups.get(type);
        if (null == ln) {
            ln = new ChatLines();
            groups.put(type, ln);
        }

        ChatMessage nln = ChatLines.addLineTo(ln, type, sender, text, extra, 1919854407);
        widgets.put(nln, nln.messageId * 1492045231);
        tree.append(nln);
        TextureBank.notifyChanged(client.chatState, 1217960286);
    }

}
