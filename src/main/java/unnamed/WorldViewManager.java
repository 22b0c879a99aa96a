/*
 * Tracks a set of views stored in viewList under their ids, a running view count, a main view, and
 * two per-key maps whose lookups fall back to shared default entries. Tile lookups walk viewList
 * in its iteration order, skip discarded views and return the first view whose rectangle holds the
 * tile, or the main view when none does. Every create path builds a view, stores it under its id
 * and raises the count. The removal paths drop the id from both maps, mark the view deleted,
 * unlink it and lower the count, and removeWorldView first posts unload events. reset and its
 * copies remove every listed view, clear the maps, restore the default fallbacks and re-list the
 * main view under key 0.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.WorldEntityDespawned;
import net.runelite.api.events.WorldViewUnloaded;
import net.runelite.api.hooks.Callbacks;

public class WorldViewManager implements Iterable {
	/**
	 * Returned by the primary lookups for any key that is missing from entryMap or mapped to null;
	 * reset sets it to TextEffect.EFFECT_ONE.
	 */
	TextEffect fallbackEntry;
	/**
	 * The put methods fill this map and secondaryMap under the same key, and the view removal
	 * paths drop a view's id from both.
	 */
	final HashMap entryMap;
	final HashMap secondaryMap;
	/**
	 * Views keyed by id; iteration order here decides which view wins when rectangles overlap in
	 * the tile lookups.
	 */
	final LinkedLookup viewList = new LinkedLookup(16);
	StateFlags fallbackSecondary;
	CurveHelper mainView;
	/**
	 * Read back only through getters that multiply it by 1189633661. Each add raises it by
	 * 532843221 and each removal lowers it by the same amount, so one add from zero stores
	 * 532843221, the value reset writes when the main view is re-listed.
	 */
	int viewCount;
	static GameSettings settings;

	/**
	 * A view matches when the tile lies in the half-open rectangle from its origin to origin plus
	 * size, each being a field times its constant. For example, origin (10,20) with size 8 by 8
	 * covers tiles 10..17 by 20..27, so (17,27) matches and (18,20) does not. Discarded views are
	 * skipped, and the main view is returned when nothing matches.
	 */
	public static CurveHelper findViewAtPosition(WorldViewManager manager, int tileX, int tileY) {
		if (manager == null) {
			manager.viewIterator();
		}
		for (CurveHelper curveHelper : (Iterable<CurveHelper>) manager) {
			if (!((curveHelper.isDiscarded((-787091592)))) && (tileX >= (curveHelper.originX * -106081977)) && (tileY >= (curveHelper.originY * -1497807591)) && (tileX < (curveHelper.originX * -106081977) + (curveHelper.sizeX * -1334495393)) && (tileY < (curveHelper.originY * -1497807591) + (curveHelper.sizeY * 930798681))) {
				return curveHelper;
			}
		}
		return manager.mainView;
	}

	/**
	 * Drops the view's id from both maps, marks it deleted, unlinks it from viewList and lowers
	 * the count by one add's worth. Unlike removeWorldView it posts no unload events. A null view
	 * is ignored.
	 */
	void removeView(CurveHelper view) {
		if (null != view) {
			entryMap.remove(((view.id * 1674941469)));
			secondaryMap.remove(((view.id * 1674941469)));
			view.setDeleted((-1506359563));
			view.unlinkNode();
			this.viewCount -= (532843221);
		}
	}

	// Makes a loaded view the main one (SceneState.loadRegion, once the region is read).
	void attach(CurveHelper view, int check) {
		this.mainView = view;
	}

	/**
	 * Creates a Mode.ON view under id 0 and makes it the main view. The same view is also listed,
	 * so it takes part in tile scans and is removed and re-listed by reset.
	 */
	CurveHelper createViewOnLayer(int width, int tileSize, int caller, int ignored) {
		CurveHelper worldView;
		try {
			worldView = createViewStatic(this, 0, width, tileSize, caller, Mode.ON, (byte) 112);
			this.mainView = worldView;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.ak(" + ')'));
		}
		return worldView;
	}

	void removeWorldView(CurveHelper view, int check) {
		// Runs before the unlink below because notifyViewUnloaded posts WorldViewUnloaded only
		// while the view is still linked; unlinking first would suppress that event.
		notifyViewUnloaded(view);
		try {
			if (null != view) {
				if (check >= (877720998))
					throw new IllegalStateException();
				// Map keys are the view id times 1674941469, the same form every removal path
				// uses.
				this.entryMap.remove(((view.id * 1674941469)));
				this.secondaryMap.remove(((view.id * 1674941469)));
				view.setDeleted((-1504480606));
				view.unlinkNode();
				this.viewCount -= (532843221);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.av(" + ')'));
		}
	}

	/**
	 * Delegates to Tier2.findMatching with the key and this manager; what counts as a match is
	 * decided there.
	 */
	public static CurveHelper lookupView(int z, WorldViewManager managerA) {
		return Tier2.findMatching(z, managerA, 2119205898);
	}

	/**
	 * Stores both entries under one key and replaces earlier ones. A null entry still occupies the
	 * key, but lookups then return the fallback because they test the value for null.
	 */
	void putEntries(int key, TextEffect primaryEntry, StateFlags secondaryEntry, byte z) {
		try {
			this.entryMap.put(key, primaryEntry);
			this.secondaryMap.put(key, secondaryEntry);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.af(" + ')'));
		}
	}

	/**
	 * Keeps the first matching view that is not discarded, else returns mainView, which is null
	 * until a create path or attach sets it. check must be below -1907714409, or the loop throws
	 * on the first element.
	 */
	CurveHelper findViewAtArea(int tileX, int tileY, int check) {
		try {
			CurveHelper curveHelper = null;
			Iterator iterator = iterator();
			for (; iterator.hasNext(); ) {
				if (check >= (-1907714409))
					throw new IllegalStateException();
				CurveHelper candidate = ((CurveHelper) iterator.next());
				if (!((candidate.isDiscarded((-787091592)))) && (tileX >= (candidate.originX * -106081977)) && (tileY >= (candidate.originY * -1497807591)) && (tileX < (candidate.originX * -106081977) + (candidate.sizeX * -1334495393)) && (tileY < (candidate.originY * -1497807591) + (candidate.sizeY * 930798681))) {
					if (check >= (-1907714409))
						throw new IllegalStateException();
					curveHelper = candidate;
					break;
				}
			}
			return null != curveHelper ? curveHelper : mainView;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.aw(" + ')'));
		}
	}

	CurveHelper findViewAtTile(int tileX, int tileY) {
		// Enhanced-for form of the same scan: returns at the first hit, otherwise mainView.
		for (CurveHelper curveHelper : (Iterable<CurveHelper>) this) {
			if (!((curveHelper.isDiscarded((-787091592)))) && (tileX >= (curveHelper.originX * -106081977)) && (tileY >= (curveHelper.originY * -1497807591)) && (tileX < (curveHelper.originX * -106081977) + (curveHelper.sizeX * -1334495393)) && (tileY < (curveHelper.originY * -1497807591) + (curveHelper.sizeY * 930798681))) {
				return curveHelper;
			}
		}
		return mainView;
	}

	// The world entity that carries the view of that id: null for the main view or an unknown id.
	Camera getCameraFor(int viewId, byte check) {
		return null == mainView ? null : (Camera) mainView.worldEntities.get(viewId);
	}

	/**
	 * Returns the mapped entry, or fallbackEntry when the key is absent or mapped to null. A found
	 * entry with guard at or below -421281208 throws; getEntryByKey passes 366728155.
	 */
	TextEffect getEntry(int key, int guard) {
		try {
			TextEffect primaryEntry = ((TextEffect) this.entryMap.get(key));
			if (null != primaryEntry) {
				if (guard <= (-421281208))
					throw new IllegalStateException();
			} else {
				primaryEntry = this.fallbackEntry;
			}
			return primaryEntry;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.au(" + ')'));
		}
	}

	/**
	 * Takes the node at index from the main view's worldEntities, so it requires a main view.
	 */
	public Camera getWorldEntity(int index) {
		return (Camera) this.getMainViewOf(this, -225377813).worldEntities.getNode(index);
	}

	/**
	 * The stored count multiplied by 1189633661.
	 */
	public static int getViewSize(WorldViewManager manager, byte inverted) {
		if (null == manager) {
			return manager.sizeOf(inverted);
		}
		int viewCount;
		try {
			viewCount = manager.viewCount * (1189633661);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.as(" + ')'));
		}
		return viewCount;
	}

	WorldViewManager() {
		// The maps are built before reset because reset clears them. With no main view yet, reset
		// leaves the list empty, the count at zero and the fallbacks at their defaults.
		entryMap = new HashMap(16);
		secondaryMap = new HashMap(16);
		viewCount = 0;
		reset((byte) 43);
	}

	/**
	 * Passes a check value below findViewAtArea's threshold, so its guard does not throw.
	 */
	public CurveHelper getViewAt(int tileX, int tileY) {
		return findViewAtArea(tileX, tileY, -2017518756);
	}

	/**
	 * Replaces both fallbacks; lookups of missing keys return these until reset restores the
	 * defaults.
	 */
	void setFallbacks(TextEffect entry, StateFlags secondary, byte z) {
		try {
			this.fallbackEntry = entry;
			this.fallbackSecondary = secondary;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.ar(" + ')'));
		}
	}

	/**
	 * Secondary-map counterpart of getEntry: a found entry with guard 0 or above throws, and a
	 * miss returns fallbackSecondary.
	 */
	StateFlags getSbOrDefault(int key, byte guard) {
		try {
			StateFlags secondaryEntry = ((StateFlags) this.secondaryMap.get(key));
			if (null != secondaryEntry) {
				if (guard >= (0))
					throw new IllegalStateException();
			} else {
				secondaryEntry = this.fallbackSecondary;
			}
			return secondaryEntry;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.ax(" + ')'));
		}
	}

	/**
	 * Removes the key from both maps; later lookups of that key return the fallbacks.
	 */
	public static void removeEntries(WorldViewManager manager, int key, byte guard) {
		if (manager == null) {
			manager.removeEntryKey(key, guard);
			return;
		}
		try {
			manager.entryMap.remove(((key)));
			manager.secondaryMap.remove(((key)));
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.al(" + ')'));
		}
	}

	/**
	 * Returns a WorldView from the list.
	 */
	public CurveHelper getViewByIndex(int index, byte guard) {
		CurveHelper view;
		try {
			// index is the key given at put time, which is the view id, not a list position.
			view = ((CurveHelper) this.viewList.get(index));
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.ae(" + ')'));
		}
		return view;
	}

	/**
	 * Builds a Mode.ON view under id 0, lists it and makes it main, without the exception wrapping
	 * of createViewOnLayer.
	 */
	CurveHelper createLayerView(int width, int tileSize, int caller) {
		this.mainView = createViewStatic(this, 0, width, tileSize, caller, Mode.ON, (byte) 52);
		return this.mainView;
	}

	/**
	 * Same steps as createLayerView; only the byte handed to createViewStatic differs.
	 */
	CurveHelper createTopView(int width, int tileSize, int caller) {
		this.mainView = createViewStatic(this, 0, width, tileSize, caller, Mode.ON, (byte) 77);
		return this.mainView;
	}

	/**
	 * Static copy of reset for the given manager. The loop also removes the main view because it
	 * is listed; the closing block then empties it, re-lists it under key 0 and sets the count to
	 * one add's worth.
	 */
	public static void clearAll(WorldViewManager manager) {
		for (CurveHelper curveHelper : (Iterable<CurveHelper>) manager.viewList) {
			manager.removeWorldView(curveHelper, (-886050072));
		}
		LinkedLookup.clear(manager.viewList);
		manager.viewCount = 0;
		manager.entryMap.clear();
		manager.secondaryMap.clear();
		manager.fallbackEntry = TextEffect.EFFECT_ONE;
		manager.fallbackSecondary = StateFlags.PRIMARY;
		if (manager.mainView != null) {
			manager.mainView.clearContents((-1187084379));
			manager.viewList.put(manager.mainView, 0L);
			manager.viewCount = 532843221;
		}
	}

	/**
	 * Same steps as createLayerView; only the byte argument differs.
	 */
	CurveHelper createSubView(int width, int tileSize, int caller) {
		this.mainView = createViewStatic(this, 0, width, tileSize, caller, Mode.ON, (byte) 58);
		return this.mainView;
	}

	/**
	 * Same steps as removeView: no events are posted, and a null view is ignored.
	 */
	void removeViewSilently(CurveHelper view) {
		if (null != view) {
			this.entryMap.remove(((view.id * 1674941469)));
			this.secondaryMap.remove(((view.id * 1674941469)));
			view.setDeleted((-1350239050));
			view.unlinkNode();
			this.viewCount -= (532843221);
		}
	}

	/**
	 * Builds a view, lists it under its id and raises the count; mainView is left unchanged.
	 */
	CurveHelper addView(int id, int width, int tileSize, int caller, Mode mode) {
		CurveHelper view = new CurveHelper(id, width, tileSize, caller, mode);
		this.viewList.put(view, id);
		this.viewCount += (532843221);
		return view;
	}

	/**
	 * Same steps as addView.
	 */
	CurveHelper appendView(int id, int width, int tileSize, int caller, Mode inverted) {
		CurveHelper view = new CurveHelper(id, width, tileSize, caller, inverted);
		this.viewList.put(view, id);
		this.viewCount += (532843221);
		return view;
	}

	void removeViewAt(int id) {
		// An unknown id yields null, which notifyViewUnloaded and the removal both ignore.
		removeWorldView((CurveHelper) this.viewList.get(id), -1187201370);
	}

	/**
	 * Public creation path; unlike the create*View methods it leaves mainView unchanged.
	 */
	public CurveHelper newView(int id, int width, int tileSize, int caller, Mode mode) {
		return createViewStatic(this, id, width, tileSize, caller, mode, (byte) 112);
	}

	/**
	 * Views are removed with their events before the list is cleared. Then the count and maps are
	 * reset and the fallbacks are restored to EFFECT_ONE and PRIMARY.
	 */
	void reset(byte guard) {
		try {
			for (CurveHelper view : (Iterable<CurveHelper>) this.viewList) {
				this.removeWorldView(view, (-460298726));
			}
			LinkedLookup.clear(this.viewList);
			this.viewCount = 0;
			this.entryMap.clear();
			this.secondaryMap.clear();
			this.fallbackEntry = TextEffect.EFFECT_ONE;
			this.fallbackSecondary = StateFlags.PRIMARY;
			// The loop also removed the main view, so it is emptied and re-listed under key 0 to
			// survive the reset. With a main view present, guard must be positive or this throws.
			if (null != this.mainView) {
				if (guard <= 0)
					throw new IllegalStateException();
				this.mainView.clearContents((-1187084379));
				this.viewList.put(this.mainView, 0L);
				this.viewCount = 532843221;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.an(" + ')'));
		}
	}

	void discardView(CurveHelper view) {
		if (null != view) {
			this.entryMap.remove(((view.id * 1674941469)));
			this.secondaryMap.remove(((view.id * 1674941469)));
			view.setDeleted((-1403286262));
			view.unlinkNode();
			this.viewCount -= (532843221);
		}
	}

	/**
	 * Delegates to IndexedPriorityQueue.findMatch; the matching rule is defined there.
	 */
	public static CurveHelper resolveView(int z, WorldViewManager managerA) {
		return IndexedPriorityQueue.findMatch(z, managerA, -360461026);
	}

	void putEntry(int key, TextEffect primaryEntry, StateFlags secondaryEntry) {
		this.entryMap.put(key, primaryEntry);
		this.secondaryMap.put(key, secondaryEntry);
	}

	/**
	 * Returns the owner of heap slot 0 without removing it, or null when the count times
	 * 1478362993 is zero.
	 */
	public static Object readFirst(IndexedPriorityQueue queue) {
		if (1478362993 * queue.count == 0) {
			return null;
		}
		return queue.heap[0].owner;
	}

	void detachView(CurveHelper view) {
		if (null != view) {
			this.entryMap.remove(((view.id * 1674941469)));
			this.secondaryMap.remove(((view.id * 1674941469)));
			view.setDeleted((-1420324143));
			view.unlinkNode();
			this.viewCount -= (532843221);
		}
	}

	/**
	 * Posts one NpcDespawned through the client callbacks for each NPC of the view with that id;
	 * an unknown id posts nothing.
	 */
	public void despawnNpcs(int id) {
		CurveHelper view = this.getViewById(id);
		if (view != null) {
			Callbacks callbacks = ClientHolder.instance.getCallbacks();
			for (final Menu npc : (IndexedObjectSet<Menu>) view.npcs()) {
				callbacks.post(new NpcDespawned(npc));
			}
		}
	}

	void unlinkView(CurveHelper view) {
		if (null != view) {
			this.entryMap.remove(1674941469 * view.id);
			this.secondaryMap.remove(1674941469 * view.id);
			view.setDeleted((-772792383));
			view.unlinkNode();
			this.viewCount -= (532843221);
		}
	}

	public CurveHelper getViewAtIndex(int index) {
		return (CurveHelper) this.viewList.get(index);
	}

	/**
	 * Returns mainView unchanged, null until a create path or attach sets it.
	 */
	public CurveHelper getRootView() {
		return this.mainView;
	}

	void assignFallbacks(TextEffect entry, StateFlags secondary) {
		this.fallbackEntry = entry;
		this.fallbackSecondary = secondary;
	}

	/**
	 * Static form of getEntryOrDefault for the given manager.
	 */
	public static TextEffect getEntryOrFallback(WorldViewManager manager, int playerId) {
		TextEffect primaryEntryA = ((TextEffect) manager.entryMap.get(playerId));
		return (null != primaryEntryA) ? primaryEntryA : manager.fallbackEntry;
	}

	/**
	 * Same scan as findViewAtTile, with the discarded test split out as a continue.
	 */
	CurveHelper findViewAtTileAlt(int tileX, int tileY) {
		CurveHelper curveHelper = null;
		for (Iterator iterator = this.iterator(); iterator.hasNext();) {
			CurveHelper candidate = (CurveHelper) iterator.next();
			if (candidate.isDiscarded((-787091592)))
				continue;
			if ((tileX >= (candidate.originX * -106081977)) && (tileY >= (candidate.originY * -1497807591)) && (tileX < (candidate.originX * -106081977) + (candidate.sizeX * -1334495393)) && (tileY < (candidate.originY * -1497807591) + (candidate.sizeY * 930798681))) {
				curveHelper = candidate;
				break;
			}
		}
		return (null != curveHelper) ? curveHelper : mainView;
	}

	public static int countViews(WorldViewManager manager) {
		int viewCount;
		viewCount = manager.viewCount * (1189633661);
		return viewCount;
	}

	/**
	 * Plain iterator over viewList, without the wrapping that iterator() adds.
	 */
	public Iterator iterateViews() {
		return this.viewList.iterator();
	}

	/**
	 * Looks the view up by its id key in viewList.
	 */
	public CurveHelper getViewById(int viewId) {
		return this.getViewByIndex(viewId, (byte) -109);
	}

	public void notifyViewUnloaded(CurveHelper view) {
		// drawCallbacks, when set, are told to despawn the view whether or not it is still linked;
		// only the WorldViewUnloaded event depends on the link.
		if (view != null) {
			if (view.isLinked()) {
				ClientHolder.instance.getCallbacks().post(new WorldViewUnloaded(view));
			}
			if (client.drawCallbacks != null) {
				client.drawCallbacks.despawnWorldView((view));
			}
		}
	}

	public CurveHelper getCurrentView() {
		return this.mainView;
	}

	public Camera getEntity(int index) {
		return (Camera) this.getMainViewOf(this, -225377813).worldEntities.getNode(index);
	}

	/**
	 * Returns the main view, which is null until a create path or attach sets it.
	 */
	public static CurveHelper getMainViewOf(WorldViewManager self, int guard) {
		if (null == self) {
			return self.getActiveView(guard);
		}
		CurveHelper model = null;
		try {
			model = self.mainView;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.ah(" + ')'));
		}
		return model;
	}

	/**
	 * Looks up the primary entry for a key, or returns the fallback entry if not found.
	 * @param playerId The key to look up.
	 */
	public TextEffect getEntryByKey(int playerId) {
		return this.getEntry(playerId, 366728155);
	}

	public Camera findEntity(int index) {
		return (Camera) this.getMainViewOf(this, -225377813).worldEntities.getNode(index);
	}

	@Override
	public Iterator iterator() {
		Iterator iterator;
		try {
			iterator = this.viewList.iterator();
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.iterator(" + ')'));
		}
		return iterator;
	}

	int getCount() {
		return ((this.viewCount) * (1189633661));
	}

	void storeEntry(int key, TextEffect primaryEntry, StateFlags secondaryEntry) {
		this.entryMap.put(key, primaryEntry);
		this.secondaryMap.put(key, secondaryEntry);
	}

	void removeEntry(int key) {
		this.entryMap.remove(((key)));
		this.secondaryMap.remove(((key)));
	}

	TextEffect getEntryOrDefault(int playerId) {
		TextEffect primaryEntryA = ((TextEffect) this.entryMap.get(playerId));
		return (null != primaryEntryA) ? primaryEntryA : this.fallbackEntry;
	}

	StateFlags getSbOrFallback(int key) {
		StateFlags secondaryEntry = ((StateFlags) this.secondaryMap.get(key));
		return (null != secondaryEntry) ? secondaryEntry : this.fallbackSecondary;
	}

	/**
	 * Looks the id up in the worldEntities of SecureRandomLoader.scene, not of this manager's main
	 * view. When found, it logs the id (field times -1930088645) and posts WorldEntityDespawned;
	 * otherwise it does nothing.
	 */
	public void onWorldEntityDespawn(int entityId) {
		Camera worldEntity = (Camera) SecureRandomLoader.scene.worldEntities.get(entityId);
		if (worldEntity != null) {
			client.logger.debug("WorldEntity despawn: {}", worldEntity.id * (-1930088645));

			WorldEntityDespawned event = new WorldEntityDespawned((worldEntity));
			ClientHolder.instance.getCallbacks().post((event));
		}
	}

	/**
	 * Finds the first non-discarded view whose bounds contain the given point, or the main view.
	 */
	public static CurveHelper locateView(WorldViewManager manager, int tileX, int tileY) {
		if (manager == null) {
			manager.despawnNpcs(tileX);
		}
		CurveHelper worldView = null;
		Iterator iterator = manager.iterator();
		/**
		 * Cycle through views.
		 */
		for (; iterator.hasNext(); ) {
			/**
			 * Acquire current view.
			 */
			worldView = ((CurveHelper) iterator.next());

			/**
			 * Skip discarded views.
			 */
			if (worldView.isDiscarded((-787091592))) {
				continue;
			}
			/**
			 * Check if the point is within the view bounds.
			 */
			if ((tileX >= (worldView.originX * -106081977)) && (tileY >= (worldView.originY * -1497807591)) && (tileX < (worldView.originX * -106081977) + (worldView.sizeX * -1334495393)) && (tileY < (worldView.originY * -1497807591) + (worldView.sizeY * 930798681))) {
				return worldView;
			}
		}
		// A miss returns mainView, not the last view examined.
		return manager.mainView;
	}

	/**
	 * Returns the secondary entry, or fallbackSecondary for a missing or null key; fetchSb and
	 * getSbOrFallback do the same.
	 */
	StateFlags findSb(int key) {
		StateFlags secondaryEntry = ((StateFlags) this.secondaryMap.get(key));
		return (null != secondaryEntry) ? secondaryEntry : this.fallbackSecondary;
	}

	StateFlags fetchSb(int key) {
		StateFlags secondaryEntry = ((StateFlags) this.secondaryMap.get(key));
		return (null != secondaryEntry) ? secondaryEntry : this.fallbackSecondary;
	}

	/**
	 * Same lookup as getWorldEntity, with the exception wrapped.
	 */
	public Camera getWorldEntityAt(int index, byte guard) {
		Camera worldEntity;
		try {
			worldEntity = (Camera) this.getMainViewOf(this, -225377813).worldEntities.getNode(index);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.ay(" + ')'));
		}
		return worldEntity;
	}

	/**
	 * Static form of removeViewAndNotify for the given manager.
	 */
	public static void removeViewStatic(WorldViewManager manager, int id, int check) {
		if (manager == null) {
			manager.removeViewAndNotify(id, id);
			return;
		}
		manager.despawnNpcs(id);
		try {
			manager.removeWorldView(((CurveHelper) manager.viewList.get(id)), -1004161645);
			manager.onWorldEntityDespawn(id);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.az(" + ')'));
		}
	}

	public Iterator viewIterator() {
		return this.viewList.iterator();
	}

	/**
	 * Unwrapped copy of reset, including re-listing the main view under key 0.
	 */
	void clearEverything() {
		for (CurveHelper view : (Iterable<CurveHelper>) this.viewList) {
			this.removeWorldView(view, 567044835);
		}
		LinkedLookup.clear(this.viewList);
		this.viewCount = 0;
		this.entryMap.clear();
		this.secondaryMap.clear();
		this.fallbackEntry = TextEffect.EFFECT_ONE;
		this.fallbackSecondary = StateFlags.PRIMARY;
		if (null != this.mainView) {
			this.mainView.clearContents((-1187084379));
			this.viewList.put(this.mainView, 0L);
			this.viewCount = 532843221;
		}
	}

	void setEntryPair(int key, TextEffect primaryEntry, StateFlags secondaryEntry) {
		this.entryMap.put(key, primaryEntry);
		this.secondaryMap.put(key, secondaryEntry);
	}

	public static int getViewCountOf(WorldViewManager manager) {
		int viewCount;
		viewCount = manager.viewCount * (1189633661);
		return viewCount;
	}

	/**
	 * Finds the i-th child, counting from zero, among wi.children, starting just after parent's
	 * index. Because && stops early, count++ runs only for non-null children whose parent index
	 * matches, so with i = 1 the second matching child is returned. Returns null when fewer than i
	 * + 1 children match. check must be 67, or the loop throws.
	 */
	static Widget2 findNthChild(int i, Widget2 wi, Widget2 parent, byte check) {
		int count;
		try {
			count = 0;
			Widget2 childWidget = null;
			for (int index = (-2140649577 * parent.index) + 1; index < wi.children.length; ++index) {
				if (check != 67)
					throw new IllegalStateException();
				Widget2 child = wi.children[index];
				if (null != child && ((child.parentIndex * -1661012943) == (-2140649577 * parent.index)) && i == count++) {
					if (check != 67)
						throw new IllegalStateException();
					childWidget = child;
					break;
				}
			}
			return childWidget;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.ar(" + ')'));
		}
	}

	/**
	 * Builds a view, lists it under its id and raises the count; mainView is left unchanged.
	 */
	CurveHelper createViewInternal(int id, int width, int tileSize, int caller, Mode mode, byte guard) {
		CurveHelper view;
		try {
			view = new CurveHelper(id, width, tileSize, caller, mode);
			this.viewList.put(view, id);
			this.viewCount += (532843221);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.ag(" + ')'));
		}
		return view;
	}

	/**
	 * NPC despawns are posted first because despawnNpcs finds the view in viewList, which
	 * removeWorldView then unlinks. The world entity event comes last and reads the scene, not the
	 * list.
	 */
	void removeViewAndNotify(int id, int ignored) {
		despawnNpcs(id);
		try {
			removeWorldView(((CurveHelper) this.viewList.get(id)), -1004161645);
			onWorldEntityDespawn(id);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.az(" + ')'));
		}
	}

	public CurveHelper getActiveView(int guard) {
		CurveHelper activeView;
		try {
			activeView = this.mainView;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.ah(" + ')'));
		}
		return activeView;
	}

	void removeEntryKey(int key, byte guard) {
		try {
			this.entryMap.remove(((key)));
			this.secondaryMap.remove(((key)));
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.al(" + ')'));
		}
	}

	/**
	 * Shared creation step: builds the view, lists it under its id and raises the count by one
	 * add's worth.
	 */
	public static CurveHelper createViewStatic(WorldViewManager manager, int id, int width, int tileSize, int caller, Mode mode, byte guard) {
		if (null == manager) {
			return manager.createViewInternal(id, id, id, id, mode, guard);
		}
		CurveHelper view;
		try {
			view = new CurveHelper(id, width, tileSize, caller, mode);
			manager.viewList.put(view, id);
			manager.viewCount += (532843221);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.ag(" + ')'));
		}
		return view;
	}

	/**
	 * The stored count times 1189633661, with the exception wrapped.
	 */
	int sizeOf(byte guard) {
		int viewCount;
		try {
			viewCount = this.viewCount * (1189633661);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, ("cx.as(" + ')'));
		}
		return viewCount;
	}
}
