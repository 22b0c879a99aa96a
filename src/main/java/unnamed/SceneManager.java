/*
 * Keeps four LinkedQueue lists, entities, pendingEntities and removedEntities of FlagHolder and
 * layers of Slot, plus an ArrayDeque of entries. Most methods are aliases that append an item to
 * one queue or take one from it. Scan methods walk a queue with head() and next() and unlink
 * entries that FlagHolder.isFlagged accepts, some only when the entry key matches its owner's
 * primaryKey or secondaryKey; resetEntities and hideEntities also mark the owner inactive and then
 * unlink every layer. Some methods take a check number and throw IllegalStateException when it
 * differs from an expected constant.
 */
package unnamed;

public class SceneManager {
    final static int INITIAL_CAPACITY = 4;

    /**
     * Every scan over layers unlinks all of its items without any test.
     */
    LinkedQueue layers;

    /**
     * Pending entries are only appended and taken; no scan in this class walks this queue.
     */
    LinkedQueue pendingEntities;

    LinkedQueue entities = new LinkedQueue();

    public final static int DEFAULT_PRIORITY = 74;

    /**
     * Walked only by processRemovedEntities; the other entity scans walk entities.
     */
    LinkedQueue removedEntities = new LinkedQueue();
    /** Scene entries in the order added; VarpStore.resolveEntry takes the last. */
    java.util.ArrayDeque entries = new java.util.ArrayDeque();

    /**
     * The check argument is unused. Any RuntimeException is rethrown through
     * ErrorHelper.wrapException with a per-method label, and the other wrapped methods here follow
     * the same pattern.
     */
    public void addEntity(FlagHolder entry, int check) {
        try {
            LinkedQueue.append(entities, entry);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.ak(" + ')');
        }
    }
    // client.scriptEventQueue's name for addEntity.
    public void add(FlagHolder entry, int check) {
        this.addEntity(entry, check);
    }
    /**
     * Unlinks each entry for which FlagHolder.isFlagged(entry, 30) is true and whose key equals
     * its owner's primaryKey; unlike processActiveEntities it takes no check argument.
     */
    void processEntities() {
        for (FlagHolder entry = (FlagHolder)this.entities.head(); entry != null; entry = (FlagHolder)this.entities.next()) {
            if (FlagHolder.isFlagged(entry, (byte) 30) && entry.getKey(1697120891) == entry.getOwner((short) 9079).primaryKey) {
                entry.unlink();
            }
        }
    }
    void addPendingEntity(FlagHolder entry, int tag) {
        try {
            LinkedQueue.append(this.pendingEntities, entry);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.az(" + ')');
        }
    }
    void addLayer(Slot layer, short index) {
        try {
            LinkedQueue.append(this.layers, layer);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.av(" + ')');
        }
    }
    /**
     * firstEntity, takeEntity, getEntity, fetchEntity and readEntity all call entities.take(), so
     * they differ only in the exception wrapping here.
     */
    FlagHolder firstEntity(byte check) {
        try {
            return (FlagHolder)this.entities.take();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.ae(" + ')');
        }
    }
    FlagHolder pollPendingEntity(byte flag) {
        try {
            return (FlagHolder)this.pendingEntities.take();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.aw(" + ')');
        }
    }
    Slot pollLayer(int tag) {
        try {
            return (Slot)this.layers.take();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.ay(" + ')');
        }
    }
    /**
     * When the list is empty, check is never compared. When the list has any entry, a check other
     * than 0 throws on the first pass. Unlinked entries also clear active on their owner, and then
     * every layer is unlinked through updateLayers.
     */
    void resetEntities(byte check) {
        try {
            for (FlagHolder entry = (FlagHolder)this.entities.head(); entry != null; entry = (FlagHolder)this.entities.next()) {
                if (check != 0) {
                    throw new IllegalStateException();
                }
                // The entry is unlinked before its owner is marked inactive; entries the flag test
                // rejects stay in the list.
                if (FlagHolder.isFlagged(entry, (byte) 127)) {
                    entry.unlink();
                    entry.getOwner((short) 13605).active = false;
                }
            }
            // Passes -205837677, the one check updateLayers accepts, so clearing the layers here
            // never fails on the check.
            updateLayers(this, -205837677);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.as(" + ')');
        }
    }
    void queuePendingEntity(FlagHolder entry) {
        LinkedQueue.append(this.pendingEntities, entry);
    }
    /**
     * addEntity, add, addEntityTo and addEntityNow all append to entities; the pending and removed
     * queues likewise each have several equivalent append methods.
     */
    public static void addEntityTo(SceneManager manager, FlagHolder entry) {
        LinkedQueue.append(manager.entities, entry);
    }
    public static void updateLayers(SceneManager manager, int check) {
        if (manager == null) {
            manager.processRemovedEntities(check);
        }
        try {
            // The check is compared once per layer, so an empty layer list accepts any check.
            for (Slot layer = (Slot)manager.layers.head(); layer != null; layer = (Slot)manager.layers.next()) {
                if (check != -205837677) {
                    throw new IllegalStateException();
                }
                layer.unlink();
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.ar(" + ')');
        }
    }
    void addRemovedEntity(FlagHolder entry) {
        LinkedQueue.append(this.removedEntities, entry);
    }
    void queueLayer(Slot layer) {
        LinkedQueue.append(this.layers, layer);
    }
    public void addEntityNow(FlagHolder entry) {
        LinkedQueue.append(this.entities, entry);
    }
    void scheduleRemoval(FlagHolder entry) {
        LinkedQueue.append(this.removedEntities, entry);
    }
    void queueRemoval(FlagHolder entry) {
        LinkedQueue.append(this.removedEntities, entry);
    }
    /**
     * Same as resetEntities but with flag value 82 and no check argument, so it never throws on a
     * check.
     */
    void hideEntities() {
        for (FlagHolder entry = (FlagHolder)this.entities.head(); entry != null; entry = (FlagHolder)this.entities.next()) {
            if (FlagHolder.isFlagged(entry, (byte) 82)) {
                entry.unlink();
                entry.getOwner((short) -16736).active = false;
            }
        }
        updateLayers(this, -205837677);
    }
    void deferPendingEntity(FlagHolder entry) {
        LinkedQueue.append(this.pendingEntities, entry);
    }
    void addRemovalEntry(FlagHolder entry, int tag) {
        try {
            LinkedQueue.append(this.removedEntities, entry);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.ag(" + ')');
        }
    }
    FlagHolder takeEntity() {
        return (FlagHolder)this.entities.take();
    }
    FlagHolder getEntity() {
        return (FlagHolder)this.entities.take();
    }
    FlagHolder fetchEntity() {
        return (FlagHolder)this.entities.take();
    }
    FlagHolder readEntity() {
        return (FlagHolder)this.entities.take();
    }
    FlagHolder takeRemoved() {
        return (FlagHolder)this.removedEntities.take();
    }
    /**
     * peekRemoved and peekPending call take() just as takeRemoved and takePending do, so each pair
     * behaves identically.
     */
    FlagHolder peekRemoved() {
        return (FlagHolder)this.removedEntities.take();
    }
    FlagHolder takePending() {
        return (FlagHolder)this.pendingEntities.take();
    }
    FlagHolder peekPending() {
        return (FlagHolder)this.pendingEntities.take();
    }
    /**
     * For a non-null manager this is the static form of takeRemoved, with exception wrapping.
     */
    public static FlagHolder takeRemovedFrom(SceneManager manager, byte flag) {
        if (manager == null) {
            return manager.takeLastLayer(flag);
        }
        try {
            return (FlagHolder)manager.removedEntities.take();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.ah(" + ')');
        }
    }
    FlagHolder takePendingEntity() {
        return (FlagHolder)this.pendingEntities.take();
    }
    Slot takeLayer() {
        return (Slot)this.layers.take();
    }
    /**
     * layers and pendingEntities are created here and entities and removedEntities at their
     * declarations, so all four queues exist once construction ends.
     */
    public SceneManager() {
        this.pendingEntities = new LinkedQueue();
        this.layers = new LinkedQueue();
    }
    /**
     * updateAllLayers, disposeLayers and updateLayers all unlink every layer; only updateLayers
     * checks a number, and only while a layer remains.
     */
    void updateAllLayers() {
        for (Slot layer = (Slot)this.layers.head(); layer != null; layer = (Slot)this.layers.next()) {
            layer.unlink();
        }
    }
    /**
     * Every entry, matching or not, requires the check to be 900130878, so any other check throws as
     * soon as the list has one entry. An entry is removed only when it is flagged for 112 and its
     * key equals its owner's primaryKey.
     */
    void processActiveEntities(int check) {
        try {
            for (FlagHolder entry = (FlagHolder)this.entities.head(); entry != null; entry = (FlagHolder)this.entities.next()) {
                if (check != 900130878) {
                    throw new IllegalStateException();
                }

                if (FlagHolder.isFlagged(entry, (byte) 112)) {
                    if (check != 900130878) {
                        throw new IllegalStateException();
                    }

                    if (entry.getKey(1697120891) == entry.getOwner((short) -12018).primaryKey) {
                        if (check != 900130878) {
                            break;
                        }

                        entry.unlink();
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.af(" + ')');
        }
    }
    /**
     * Takes from layers through takeLast rather than take, unlike pollLayer and takeLayer.
     */
    FlagHolder takeLastLayer(byte flag) {
        try {
            return (FlagHolder)this.layers.takeLast();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.ah(" + ')');
        }
    }
    public void enqueuePendingEntity(FlagHolder entry) {
        LinkedQueue.append(this.pendingEntities, entry);
    }
    public static void disposeLayers(SceneManager manager) {
        for (Slot layer = (Slot)manager.layers.head(); layer != null; layer = (Slot)manager.layers.next()) {
            layer.unlink();
        }
    }
    /**
     * Mirrors processActiveEntities over removedEntities, but matches each entry's key against its
     * owner's secondaryKey and removes it with detach rather than unlink. Any check other than
     * 900130878 throws on the first entry.
     */
    void processRemovedEntities(int check) {
        try {
            for (FlagHolder entry = (FlagHolder)this.removedEntities.head(); entry != null; entry = (FlagHolder)this.removedEntities.next()) {
                if (check != 900130878) {
                    throw new IllegalStateException();
                }

                if (FlagHolder.isFlagged(entry, (byte) 112)) {
                    if (check != 900130878) {
                        throw new IllegalStateException();
                    }

                    if (entry.getKey(1697120891) == entry.getOwner((short) -12018).secondaryKey) {
                        if (check != 900130878) {
                            break;
                        }

                        entry.detach();
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "qg.af(" + ')');
        }
    }
}
