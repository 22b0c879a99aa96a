/*
 * Abstract base for the typed records that FrameGroup builds from kind bytes, fills with readData
 * and later runs through onFrame. It also holds two static helpers: a listener registration and a
 * CacheResource factory.
 */
package unnamed;

public abstract class FrameHandler extends LinkedNode2 {
	
	/**
	 * Adds the sink only when absent, so a listener is never registered twice. When adding, check
	 * must be 602330914.
	 */
	public static void addToList(EventSink sink, int check) {
		try {
			if (!MidiManager.listeners.contains(sink)) {
				if (check != 602330914)
					throw new IllegalStateException();
				MidiManager.listeners.add(sink);
			}
		} catch (RuntimeException ce) {
			throw ErrorHelper.wrapException(ce, "ho.ak(" + ')');
		}
	}
	
	FrameHandler() {}
	
	abstract void readPayload(ByteBuffer buffer);
	abstract void onFrameStart(ClanChannelData channel);
	abstract void onUpdate(ClanChannelData channel);
	abstract void onFrameEnd(ClanChannelData channel);
	abstract void onFrame(ClanChannelData channel, byte check);
	
	public static final int priority = 70;

	abstract void readExtra(ByteBuffer buffer);
	abstract void readHeader(ByteBuffer buffer);
	abstract void readData(ByteBuffer buffer, int guard);
	

	/**
	 * Passes an EntryStore over Bisector.dataFile for resId only when that file is set, otherwise
	 * null. A set file with guard 785346813 throws.
	 */
	static CacheResource createSprite(int resId, boolean type, boolean preload, boolean keepPacked, boolean verify, int guard) {
		try {
			EntryStore entryIndex = null;
			if (Bisector.dataFile != null) {
				if (guard == 785346813)
					throw new IllegalStateException();
				entryIndex = new EntryStore(resId, Bisector.dataFile, ObjectFactory2.pool[resId], 1000000);
			}
			return new CacheResource(entryIndex, TimedNode.indexStore, Counter.streamer, resId, type, preload, keepPacked, verify, false);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ho.am(" + ')');
		}
	}
}
