/*
 * Holds one clan channel member for the RuneLite ClanChannelMember interface: a DisplayName, a
 * scaled world number and a rank byte, which the record handlers fill in and the getters unwrap or
 * convert. Ranks go through client.toClanRank. The class also carries unrelated static helpers for
 * model array allocation, pending-request handling and a fixed-point lookup.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.clan.ClanRank;

public class ClanMemberInfo implements ClanChannelMember {
	static final int FORTY_FIVE;

	public static final int FOUR;

	static final String bouncyCastleProperty;

	static final int TWO;

	public DisplayName nameHolder;

	/**
	 * Stored scaled; getWorld multiplies by a constant to return the world number.
	 */
	public int worldId;

	public byte rankIndex;

	ClanMemberInfo() {
	}

	@Override
	public String getName() {
		DisplayName nameHolder = this.getNameHolder();
		if (null == nameHolder) {
			return null;
		} else {
			// A null holder and a null raw name both yield null.
			String name = nameHolder.getRawName();
			// non-breaking spaces become plain spaces
			return null == name ? null : name.replace('\u00a0', ' ');
		}
	}

	public DisplayName getNameHolder() {
		return this.nameHolder;
	}

	public static void allocateArrays(ModelData2 model, int vertexCount, int faceCount, int textureFaceCount) {
		if (model == null) {
			model.allocate3(vertexCount, vertexCount, vertexCount);
		} else {
			// Position arrays get vertexCount entries and face arrays faceCount; the three
			// texture-face arrays are replaced only when textureFaceCount is positive, otherwise
			// they keep what they held.
			model.allocateTextureFaces(vertexCount, faceCount, textureFaceCount);
			model.verticesX = new float[vertexCount];
			model.verticesY = new float[vertexCount];
			model.verticesZ = new float[vertexCount];
			model.faceVertexA = new int[faceCount];
			model.faceVertexB = new int[faceCount];
			model.faceVertexC = new int[faceCount];
			model.faceColor = new int[faceCount];
			model.faceColors2 = new int[faceCount];
			model.faceTypes = new int[faceCount];
			if (textureFaceCount > 0) {
				model.faceBones = new int[textureFaceCount];
				model.texIndices2 = new int[textureFaceCount];
				model.faceGroups2 = new int[textureFaceCount];
			}

		}
	}

	@Override
	public int getWorld() {
		return this.worldId * 1878330377;
	}

	public byte getRankIndex() {
		return this.rankIndex;
	}

	static void refreshClanChannel(int primary, int secondary, int check) {
		try {
			// With a pending request that ClientHolder.instance does not accept, the request is
			// flushed only if the menu has options, and the method returns without calling
			// process.
			if (null != ScriptStack.pendingInfo) {
				if (check >= -1408527220) {
					throw new IllegalStateException();
				}
				if (!ClientHolder.instance.accepts(ScriptStack.pendingInfo.third * -1750158063, ScriptStack.pendingInfo.entryData, -676770198)) {
					if (client.menu.optionCount * -930898849 > 0) {
						if (check >= -1408527220) {
							throw new IllegalStateException();
						}
						ItemActionHandler.flushPendingRequest(primary, secondary, (short) 128);
					}
					return;
				}
				if (check >= -1408527220) {
					throw new IllegalStateException();
				}
			}
			ClientHolder.instance.process(primary, secondary, 2021900374);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hx.fm(" + ')');
		}
	}

	@Override
	public String getPrevName() {
		return null;
	}

	@Override
	public ClanRank getRank() {
		return client.toClanRank(this.getRankIndex());
	}

	@Override
	public int compareTo(Nameable other) {
		// Throws NullPointerException when this member's name is null, since the comparison starts
		// from it.
		return this.getName().compareTo(other.getName());
	}

	// the looked-up value is in 16.16 fixed point
	public static double fixedToDouble(int value, byte check) {
		try {
			// For example, a looked-up value of 98304 gives 1.5.
			return (double) IndexedPriorityQueue.tableLookup(value, 353695891) / 65536.0D;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "hx.av(" + ')');
		}
	}

	static {
		FORTY_FIVE = 45;
		TWO = 2;
		bouncyCastleProperty = "jagex.disableBouncyCastle";
		FOUR = 4;
	}
}
