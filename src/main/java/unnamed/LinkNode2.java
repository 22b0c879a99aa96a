/*
 * Doubly linked node whose detach methods splice a node out through its neighbours and then clear
 * its links. A null prev marks a node as unlinked, so detaching it again does nothing. buildWidget
 * returns a copy of base posed for one frame of seq.
 */
package unnamed;

public class LinkNode2 {

	public static ModelData2 buildWidget(AnimationDef seq, ModelData2 base, int frameIdx) {
		if (seq == null)
			seq.getDuration();
		if (!seq.isSkinned(81749609)) {
			// A frame id carries a group in its high 16 bits and an index in its low 16; for
			// example, 0x30005 gives group 3 and index 5.
			int frameVal = seq.frameIds[frameIdx];
			FlagTable skin = AnimationDef.getFrameGroup(frameVal >> 16);
			int boneIdx = frameVal & 65535;
			if (null == skin)
				return base.copyModel(true);
			else {
				ModelData2 r = base.copyModel(!skin.isFlagSet(boneIdx, -390465608));
				r.applyFrame(skin, boneIdx);
				return r;
			}
		} else {
			// Skinned sequences load their animation by sequence id instead; when nothing loads,
			// an unposed copy is returned.
			MayaAnimation am = MidiManager.loadSample(184352143 * seq.sequenceId, 189130512);
			if (am == null)
				return base.copyModel(true);
			else {
				ModelData2 r = base.copyModel(!am.isAnimated((byte) 40));
				r.decodeModel(am, frameIdx);
				return r;
			}
		}
	}

	public LinkNode2 next;

	public LinkNode2 prev;

	public LinkNode2 getNext() {
		return next;
	}

	public void remove() {
		unlink(this);
	}

	public LinkNode2 getPrev() {
		return prev;
	}

	public void removeNode() {
		if (prev == null)
			return;
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}

	public static void unlink(LinkNode2 o) {
		if (o == null) {
			o.resetLinks();
		}
		if (o.prev == null)
			return;
		o.prev.next = o.next;
		o.next.prev = o.prev;
		o.next = null;
		o.prev = null;
	}

	public void detach() {
		if (prev == null)
			return;
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}

	public void resetLinks() {
		if (prev == null)
			return;
		prev.prev = prev;
		next.next = prev;
		prev = null;
		prev = null;
	}

}
