/*
 * Holds friends-chat channel state for RuneLite's FriendsChatManager: a list of FriendsChatNode
 * members (the base list is built with 500), plus the channel name, owner, kick rank and a rank
 * copied from whichever member's name matches nameSource. Whole-channel packets go through
 * loadChatData or readChatData. These normalize the owner and channel name by packing them into
 * base 37 and unpacking again, then replace the member list. Single-member packets
 * (readMemberUpdate and its siblings) add, update or remove one entry, keyed by name and checked
 * against its world. Any member that is added or updated gets a value derived from the shared
 * counter and a rank, then passes through updateOwnRank. Join and leave callbacks from the base
 * list become RuneLite events.
 */
package unnamed;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

public class FriendsChat extends NamedEntryList implements FriendsChatManager
{

	/**
	 * The base list is given the literal 500, the same value as CAPACITY. Name and owner start
	 * null until a channel packet normalizes them. The counter starts at a fixed value that every
	 * member update then advances.
	 */
	public FriendsChat(Mode4 loginType, ScriptSource nameSource)
	{
		super(500);
		this.name = null;
		this.owner = null;
		this.counter = -1853487359;
		this.loginType = loginType;
		this.nameSource = nameSource;
	}

	@Override
	public FriendsChatRank getMyRank()
	{
		// getRankValue scales the stored rank field by a constant before FriendsChatRank.valueOf
		// maps it.
		return FriendsChatRank.valueOf(getRankValue());
	}

	// Normalizes the owner name by packing it into base 37 and decoding it again.
	final void encodeOwner(String s, int check)
	{
		try
		{
			long v = 0L;
			int n = s.length();
			int i = 0;
			while(i < n)
			{
				// The check guards throw only when check is at most 145841401; both callers in
				// this class pass larger values (1808173465 and 950427643).
				if(check <= 145841401)
					throw new IllegalStateException();
				// Each character becomes one base-37 digit: A-Z and a-z both map to 1-26, so case
				// is folded. For example, "Ab" gives 1, then 1*37+2 = 39.
				v *= 37L;
				char c = s.charAt(i);
				charCheck:
				{
					if(c >= 65)
					{
						if(check <= 145841401)
							throw new IllegalStateException();
						if(c <= 90)
						{
							if(check <= 145841401)
								throw new IllegalStateException();
							v += (long)(c + 1 - 65);
							break charCheck;
						}
					}
					if(c >= 97)
					{
						if(check <= 145841401)
							throw new IllegalStateException();
						if(c <= 122)
						{
							if(check <= 145841401)
								throw new IllegalStateException();
							v += (long)(c + 1 - 97);
							break charCheck;
						}
					}
					// Digits 0-9 map to 27-36. Any other character adds nothing and so acts as
					// digit zero; it survives only if a later nonzero digit follows it.
					if(c >= 48)
					{
						if(check <= 145841401)
							return;
						if(c <= 57)
						{
							if(check <= 145841401)
								throw new IllegalStateException();
							v += (long)(c + 27 - 48);
						}
					}
				}
				// 177917621779460413 is 37^11. Packing stops once the value reaches it, which caps
				// a name at twelve significant base-37 digits and keeps the long from overflowing
				// on the next multiply.
				if(v < 177917621779460413L)
				{
					++i;
					continue;
				}
				if(check <= 145841401)
					throw new IllegalStateException();
				break;
			}
			// Strips trailing zero digits, so trailing unmapped characters vanish. For example,
			// "ab " packs to 39*37 = 1443, and one division brings it back to 39 ("ab").
			for(; v % 37L == 0L; v /= 37L)
			{
				if(check <= 145841401)
					throw new IllegalStateException();
				// The zero test is needed because 0 % 37 is 0, so an all-unmapped or empty name
				// would otherwise never leave the loop.
				if(v == 0L)
					break;
				if(check <= 145841401)
					throw new IllegalStateException();
			}
			String decodedName = TickScheduler.decodeName(v);
			if(decodedName == null)
			{
				if(check <= 145841401)
					throw new IllegalStateException();
				// When TickScheduler.decodeName returns null, the owner becomes the empty string,
				// never null.
				decodedName = "";
			}
			this.owner = decodedName;
		}
		catch(RuntimeException e)
		{
			// Any RuntimeException is rethrown through ErrorHelper.wrapException with a fixed tag
			// string.
			throw ErrorHelper.wrapException(e, "rb.al(" + ')');
		}
	}

	public final void updateAllMembers()
	{
		// getCount is read again on every pass, so the bound follows the list's current size; an
		// empty list does nothing.
		for(int slot = 0; slot < getCount(-1440239599); ++slot)
		{
			FriendsChatNode node = (FriendsChatNode) getByIndex(slot, -1971799124);
			FriendsChatNode.resetFlags(node, 678568415);
		}
	}

	@Override
	NameableEntity[] newMemberArray(int count, int dummy)
	{
		try
		{
			// Every array factory in this class returns FriendsChatNode arrays, which keeps the
			// casts to FriendsChatNode on getByIndex results consistent. A negative count throws
			// NegativeArraySizeException, and this method rethrows it wrapped.
			return new FriendsChatNode[count];
		}
		catch(RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rb.ag(" + ')');
		}
	}

	// Normalizes the channel name by packing it into base 37 and decoding it again.
	final void setNameEncoded(String s, int check)
	{
		try
		{
			long v = 0L;
			int length = s.length();
			for(int i = 0; length > i; ++i)
			{
				// These guards throw, or return, only when check is at least -802528384; both
				// callers in this class pass lower values (-1999755964 and -1943651412).
				if(check >= -802528384)
					throw new IllegalStateException();
				v *= 37L;
				char c = s.charAt(i);
				charCheck:
				{
					if(c >= 65)
					{
						if(check >= -802528384)
							return;
						if(c <= 90)
						{
							if(check >= -802528384)
								throw new IllegalStateException();
							v += (long)(c + 1 - 65);
							break charCheck;
						}
					}
					// This uses the same mapping as encodeOwner: letters become 1-26 regardless of
					// case, digits become 27-36, and other characters add zero.
					if(c >= 97 && c <= 122)
					{
						v += (long)(c + 1 - 97);
					}
					else if(c >= 48)
					{
						if(check >= -802528384)
							throw new IllegalStateException();
						if(c <= 57)
						{
							if(check >= -802528384)
								throw new IllegalStateException();
							v += (long)(c + 27 - 48);
						}
					}
				}
				// The loop stops at 37^11, the same twelve-digit cap as the owner packing.
				if(v >= 177917621779460413L)
					break;
			}
			for(; v % 37L == 0L; v /= 37L)
			{
				if(check >= -802528384)
					throw new IllegalStateException();
				if(v == 0L)
					break;
				if(check >= -802528384)
					throw new IllegalStateException();
			}
			String str = TickScheduler.decodeName(v);
			if(str == null)
			{
				if(check >= -802528384)
					return;
				str = "";
			}
			// Only the channel name field is written here; the owner is set separately by the
			// encodeOwner variants.
			name = str;
		}
		catch(RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rb.az(" + ')');
		}
	}

	public static long decodeLong(IntArrayHolder holder, int offset, long fallback)
	{
		// Reads from the holder's data array through RegionCollision.readCachedLong, passing
		// offset and fallback through unchanged.
		return RegionCollision.readCachedLong(holder.data, offset, fallback);
	}

	public final void resetMembers(byte check)
	{
		try
		{
			for(int i = 0; i < getCount(-1440239599); ++i)
			{
				FriendsChatNode node = (FriendsChatNode) getByIndex(i, -2100438239);
				// Same per-member flag reset as updateAllMembers, wrapped so failures carry this
				// method's tag.
				FriendsChatNode.resetFlags(node, -1345752389);
			}
		}
		catch(RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rb.aa(" + ')');
		}
	}

	static void processJoin(CurveHelper curve, Camera camera, boolean dummy2, byte check)
	{
		try
		{
			int canInteract;
			// canInteract is 1 only when the definition is clickable and dummy2 is false; in every
			// other case it is 0.
			if(camera.definition.clickable)
			{
				if(check == 6)
					throw new IllegalStateException();
				if(!dummy2)
				{
					if(check == 6)
						throw new IllegalStateException();
					canInteract = 1;
				}
				else
					canInteract = 0;
			}
			else
				canInteract = 0;

			long turnSpeed = 0L;
			boolean isMe;
			// isMe compares the scaled view id with the scaled client entity index; the result
			// chooses which face resolveFace returns.
			if(1674941469 * camera.view.viewId == 848761555 * client.entityIndex)
			{
				if(check == 6)
					throw new IllegalStateException();
				isMe = true;
			}
			else
				isMe = false;

			ArrayJoiner face = camera.resolveFace(isMe, -2090888340);
			// Face THREE always gets a tag from fixed arguments. Otherwise a tag is computed only
			// when canInteract is set and the face is not ONE. If neither holds, turnSpeed stays
			// 0.
			if(ArrayJoiner.THREE == face)
				turnSpeed = ClientSettings.computeTag(0, 0, 0, 5, false, 0, 0, (byte) 10);
			else if(canInteract != 0)
			{
				if(check == 6)
					throw new IllegalStateException();
				if(ArrayJoiner.ONE != face)
				{
					if(check == 6)
						return;
					boolean isZero;
					// Face ZERO clears the boolean flag passed to computeTag; every other face sets
					// it.
					if(face == ArrayJoiner.ZERO)
					{
						if(check == 6)
							return;
						isZero = true;
					}
					else
						isZero = false;
					// The tag combines the slot, the local X and Y converted to tile coordinates,
					// the flag inverted from isZero, the scaled type id and the curve's scaled
					// view id.
					turnSpeed = ClientSettings.computeTag(camera.getSlot(-2065911971),
							Coordinate.tileFromLocal(camera.getLocalX(-1101844172), -1684678759),
							Coordinate.tileFromLocal(camera.getLocalY(189745805), -1684678759), 4,
							!isZero, camera.typeId * -1930088645, curve.viewId * 1674941469, (byte) 13);
				}
			}

			// The Y position is recomputed from the curve and local coordinates before the entity
			// is added, so addEntity sees the updated placement.
			camera.position.setY(RenderMode2.computeIndex(curve, camera.getLocalX(1631658729), camera.getLocalY(189745805),
					-457350413 * curve.plane, (byte) -114), 1020297113);
			camera.view.scene.setCycle(-1675823537 * client.cycle);
			Camera.prepare(camera, dummy2, -751402843);

			// The follow-up updates run only when addEntity reports success and dummy2 is false.
			if(curve.scene.addEntity(curve.plane * -457350413, camera.getLocalX(483526315), camera.getLocalY(189745805),
					Camera.computeHeight(camera, -576143203), 60, camera.view.scene,
					Camera.getOrientation(camera, 575532640), turnSpeed, false))
			{
				if(check == 6)
					throw new IllegalStateException();
				if(!dummy2)
				{
					if(client.renderSelf)
					{
						if(check == 6)
							throw new IllegalStateException();
						// When client.renderSelf is set, the local player index is refreshed
						// first, then the target player if that index is non-negative and present
						// in the view's players.
						MoveMode.updateEntityMovement(camera.view, 750844961 * client.localPlayerIndex, false, (byte) -61);
					}

					if(1808338927 * client.targetPlayerIndex >= 0)
					{
						if(check == 6)
							throw new IllegalStateException();
						if(camera.view.players.get(1808338927 * client.targetPlayerIndex) != null)
						{
							if(check == 6)
								throw new IllegalStateException();
							MoveMode.updateEntityMovement(camera.view, client.targetPlayerIndex * 1808338927, false, (byte) 13);
						}
					}

					// The three applyToScene passes and the entity refresh run in this fixed
					// order, with pending component tasks processed last.
					RsaHelper.applyToScene(camera.view, SceneFlags.KIND_X, -433702046);
					CollisionMap3.refreshNearbyEntities(camera.view, -2119820701);
					RsaHelper.applyToScene(camera.view, SceneFlags.KIND_Y, -394707938);
					RsaHelper.applyToScene(camera.view, SceneFlags.KIND_Z, -757862531);
					ComponentTasks.processPending(camera.view, (byte) 77);
				}
			}
		}
		catch(RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rb.cz(" + ')');
		}
	}

	final void encodeOwnerLenient(String s)
	{
		long v = 0L;
		int n = s.length();

		for(int i = 0; n > i; ++i)
		{
			v *= 37L;
			char c = s.charAt(i);
			// Each range test here compares against a fixed bound; a character that matches no
			// branch adds zero, as in encodeOwner.
			if(c >= -1966170267 && c <= -798593402)
				v += (long)(c + 1 - -157312737);
			else if(c >= -1283529279 && c <= -1872244008)
				v += (long)(c + 1 - -1855076728);
			else if(c >= '0' && c <= 852096753)
				v += (long)(c + 27 - 48);

			if(v >= 177917621779460413L)
			{
				break;
			}
		}

		// The v != 0 test ends the stripping loop for an empty or all-zero result, since 0 % 37 is
		// 0.
		while(v % 37L == 0L && v != 0L)
		{
			v /= 37L;
		}

		String decodedName = TickScheduler.decodeName(v);
		if(decodedName == null)
			decodedName = "";

		this.owner = decodedName;
	}

	public final void notifyMembers(int check)
	{
		try
		{
			for(int slot = 0; slot < getCount(-1440239599); ++slot)
			{
				// Returns on the first pass when check is at most 144931585, so no member is
				// invalidated in that case.
				if(check <= 144931585)
					return;

				FriendsChatNode node = (FriendsChatNode) getByIndex(slot, -1685999850);
				// Calls invalidate on each member in index order.
				node.invalidate((byte) 8);
			}
		}
		catch(RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rb.an(" + ')');
		}
	}

	public static void readMemberList(FriendsChat chat, ByteBuffer buf)
	{
		if(chat == null)
			chat.resetMemberList();


		// Record layout: owner name string, world as an unsigned short, rank byte, and, for
		// non-removal records only, one more string that is read and ignored.
		DisplayName owner = new DisplayName(ByteBuffer.readCStringStatic2(buf, -1974486485), chat.loginType);
		int userId = buf.readUShort(674503582);
		byte rawRank = buf.readByteRaw(882847705);
		// A rank byte of -128 marks the member as removed rather than updated.
		boolean isRemoved = rawRank == -128;
		if(isRemoved)
		{
			if(chat.getCount(-1440239599) == 0)
				return;

			FriendsChatNode node = (FriendsChatNode) chat.getByName(owner, (byte) -13);
			// A member is removed only if the stored world matches the world in the record, so a
			// leave for the same name on another world is ignored.
			if(null != node && node.getWorld(-677493741) == userId)
				chat.remove(node, 1159633868);
		}
		else
		{
			ByteBuffer.readCStringStatic2(buf, -530377479);
			FriendsChatNode node2 = (FriendsChatNode) chat.getByName(owner, (byte) -118);
			if(null == node2)
			{
				// A new name is added only while the count does not exceed the scaled maxSize;
				// otherwise the record is dropped.
				if(chat.getCount(-1440239599) > 556586179 * chat.maxSize)
					return;

				node2 = (FriendsChatNode) chat.addByName(owner, -163757184);
			}

			// Each update first advances the shared counter by a fixed step and passes a value
			// derived from it to setWorld along with the world.
			node2.setWorld(userId, (chat.counter -= 1853487359) * 1806366977 - 1, 1848106603);
			node2.rank = rawRank * 1208986923;
			// updateOwnRank runs after the rank is stored, so the chat's own rank reflects this
			// record.
			chat.updateOwnRank(node2, (byte) 38);
		}
	}

	public int getRankValue()
	{
		// The stored field is multiplied by a constant before it is returned; callers such as
		// getMyRank use this value, not the raw field.
		return rank * 1114562991;
	}

	NameableEntity[] newMemberArrayAlt(int count)
	{
		return new FriendsChatNode[count];
	}

	final void updateOwnRank(FriendsChatNode entry, byte check)
	{
		try
		{
			// The member's name is compared with the name nameSource yields. Only on a match is
			// this.rank overwritten with a scaled copy of the member's rank.
			if(entry.getNameRef(-1939318074).equals(nameSource.nextScript((byte) -21)))
			{
				// check is 80 on none of the calls in this class, so this throw does not fire from
				// them.
				if(check == 80)
					throw new IllegalStateException();
				this.rank = -1603137939 * entry.rank;
			}
		}
		catch(RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rb.ai(" + ')');
		}
	}

	@Override
	public String getName()
	{
		return name;
	}

	NameableEntity newMember()
	{
		return new FriendsChatNode();
	}

	NameableEntity[] newMemberArrayB(int count)
	{
		return new FriendsChatNode[count];
	}

	NameableEntity[] newMemberArrayC(int count)
	{
		return new FriendsChatNode[count];
	}

	public final void clearMembers()
	{
		for(int slot = 0; slot < getCount(-1440239599); ++slot)
		{
			FriendsChatNode node = (FriendsChatNode) getByIndex(slot, -1849674587);
			// Invalidates each member in turn; like the other loops, it re-reads the count on
			// every pass.
			node.invalidate((byte) 8);
		}

	}

	NameableEntity[] newMemberArrayD(int count)
	{
		return new FriendsChatNode[count];
	}

	NameableEntity[] newMemberArrayE(int count)
	{
		return new FriendsChatNode[count];
	}

	final void encodeOwnerAlt(String s)
	{
		long v = 0L;
		int n = s.length();

		for(int i = 0; n > i; ++i)
		{
			v *= 37L;
			char c = s.charAt(i);
			if(c >= 65 && c <= -1298543888)
				v += (long)(c + 1 - 65);
			else if(c >= 1440601833 && c <= 'z')
				v += (long)(c + 1 - 97);
			else if(c >= 1261775081 && c <= '9')
				v += (long)(c + 27 - 48);

			if(v >= 177917621779460413L)
			{
				break;
			}
		}

		// As in the other packers, the v != 0 test is what stops this loop when nothing was
		// packed.
		while(v % 37L == 0L && v != 0L)
		{
			v /= 37L;
		}

		String decodedName = TickScheduler.decodeName(v);
		if(decodedName == null)
			decodedName = "";

		this.owner = decodedName;
	}

	final void encodeOwnerAlt2(String s)
	{
		long v = 0L;
		int n = s.length();

		for(int i = 0; n > i; ++i)
		{
			v *= 37L;
			char c = s.charAt(i);
			if(c >= 310845080 && c <= 580708524)
				v += (long)(c + 1 - 65);
			else if(c >= 'a' && c <= 'z')
				v += (long)(c + 1 - -1573132506);
			else if(c >= 1146047113 && c <= '9')
				v += (long)(c + 27 - -1854328618);

			if(v >= 177917621779460413L)
			{
				break;
			}
		}

		// Strips trailing zero digits; it ends at zero for the same reason as the other packers.
		while(v % 37L == 0L && v != 0L)
		{
			v /= 37L;
		}

		String decodedName = TickScheduler.decodeName(v);
		if(decodedName == null)
		{
			decodedName = "";
		}

		this.owner = decodedName;
	}

	public final void flushMembers()
	{
		for(int slot = 0; slot < getCount(-1440239599); ++slot)
		{
			FriendsChatNode node = (FriendsChatNode) getByIndex(slot, -1623916484);
			// Has the same per-member invalidate loop as clearMembers and resetMemberList.
			node.invalidate((byte) 8);
		}

	}

	public final void readChatHeader(ByteBuffer buf)
	{
		DisplayName owner = new DisplayName(ByteBuffer.readCStringStatic2(buf, -1898843187), loginType);
		int userId = buf.readUShort(760056997);
		byte rawRank = buf.readByteRaw(-555715234);
		boolean isRemoved = rawRank == -1463261169;
		FriendsChatNode node;
		if(isRemoved)
		{
			if(getCount(-1440239599) == 0)
				return;

			node = (FriendsChatNode) getByName(owner, (byte) -21);
			if(null != node && node.getWorld(190627172) == userId)
				remove(node, -1407499067);
		}
		else
		{
			// The extra string in update records is consumed to keep the buffer aligned and is
			// then discarded.
			ByteBuffer.readCStringStatic2(buf, -589379328);
			node = (FriendsChatNode) getByName(owner, (byte) -103);
			if(null == node)
			{
				// New names are refused once the count exceeds the scaled maxSize; existing names
				// are still updated.
				if(getCount(-1440239599) > 556586179 * maxSize)
					return;

				node = (FriendsChatNode) addByName(owner, -1608165875);
			}

			// Advances the counter, derives a value from it for setWorld, then stores the scaled
			// rank and calls updateOwnRank.
			node.setWorld(userId, (counter -= 1853487359) * 1806366977 - 1, -1748050332);
			node.rank = rawRank * 1208986923;
			updateOwnRank(node, (byte) -57);
		}
	}

	public final void loadChatData(ByteBuffer buf)
	{
		// The owner arrives as a plain string; encodeOwner folds its case and drops unmapped
		// trailing characters.
		encodeOwner(ByteBuffer.readCStringStatic2(buf, 835717485), 1808173465);
		long encodedName = buf.readLong(119389206);
		String decodedName;
		// The channel name arrives packed in base 37.
		if(encodedName > 0L && encodedName < 6582952005840035281L)
		{
			if(0L == encodedName % 37L)
			{
				decodedName = null;
			}
			else
			{
				int len = 0;
				// Counts the base-37 digits first, so the StringBuilder starts at the exact
				// length.
				for(long remaining = encodedName; 0L != remaining; remaining /= 37L)
				{
					++len;
				}
				StringBuilder builder = new StringBuilder(len);
				while(0L != encodedName)
				{
					long previous = encodedName;
					encodedName /= 37L;
					// The remainder selects the character for the lowest digit. For example, 39
					// yields index 2, then index 1, and the reverse call puts them in order.
					builder.append(WidgetB.BASE37_CHARS[(int)(previous - 37L * encodedName)]);
				}
				decodedName = builder.reverse().toString();
			}
		}
		else
		{
			decodedName = null;
		}
		// The decoded string is packed again by setNameEncoded, which applies the same case
		// folding and trailing-zero stripping.
		setNameEncoded(decodedName, -1999755964);
		this.kickRank = buf.readByteRaw(1479425841);
		int memberCount = ByteBuffer.readSmartStatic3(buf, -2112106528);
		// A member count of -1 leaves the existing list untouched. Any other count clears the list
		// first, so a count of 0 empties it.
		if(memberCount == -1)
			return;

		clear((byte) 0);
		for(int i = 0; i < memberCount; ++i)
		{
			// Per-member layout: name, world as an unsigned short, rank byte and one ignored
			// string.
			FriendsChatNode newMember = (FriendsChatNode) addByName(new DisplayName(ByteBuffer.readCStringStatic2(buf, -416913698), loginType), 869040231);
			newMember.setWorld(buf.readUShort(1558076819), (counter -= 1853487359) * 1806366977 - 1, 1649461350);
			newMember.rank = buf.readByteRaw(-116328715) * 1208986923;
			ByteBuffer.readCStringStatic2(buf, -1262628619);
			updateOwnRank(newMember, (byte) 12);
		}
	}

	public final void readMemberUpdate(ByteBuffer buf)
	{
		DisplayName owner = new DisplayName(ByteBuffer.readCStringStatic2(buf, -871016775), loginType);
		int userId = buf.readUShort(1740492696);
		byte rawRank = buf.readByteRaw(-1279680058);
		// Follows the same record rules as readMemberList: -128 removes, the world must match for
		// a removal, and a new name is added only within the size limit.
		boolean isRemoved = rawRank == -128;
		FriendsChatNode node;
		if(isRemoved)
		{
			if(getCount(-1440239599) == 0)
				return;

			node = (FriendsChatNode) getByName(owner, (byte) -63);
			if(null != node && node.getWorld(-890620073) == userId)
				remove(node, 652862117);
		}
		else
		{
			ByteBuffer.readCStringStatic2(buf, 1333344187);
			node = (FriendsChatNode) getByName(owner, (byte) -1);
			if(null == node)
			{
				if(getCount(-1440239599) > 556586179 * maxSize)
					return;

				node = (FriendsChatNode) addByName(owner, 1259620663);
			}

			node.setWorld(userId, (counter -= 1853487359) * 1806366977 - 1, 604712834);
			node.rank = rawRank * 1208986923;
			updateOwnRank(node, (byte) 23);
		}
	}

	public final void resetMemberFlags()
	{
		for(int slot = 0; slot < getCount(-1440239599); ++slot)
		{
			FriendsChatNode node = (FriendsChatNode) getByIndex(slot, -2127330505);
			// Resets the flags of every member; this loop matches updateAllMembers and
			// resetMemberStates.
			FriendsChatNode.resetFlags(node, -579205412);
		}
	}

	public final void applyMemberUpdate(ByteBuffer buf)
	{
		DisplayName owner = new DisplayName(ByteBuffer.readCStringStatic2(buf, -219278422), loginType);
		int userId = buf.readUShort(2018463435);
		byte rawRank = buf.readByteRaw(92057297);
		// This method handles the same record format as readMemberUpdate, with identical removal,
		// size-limit and rank handling.
		boolean isRemoved = rawRank == -128;
		FriendsChatNode node;
		if(isRemoved)
		{
			if(getCount(-1440239599) == 0)
				return;

			node = (FriendsChatNode) getByName(owner, (byte) -110);
			if(null != node && node.getWorld(-817265344) == userId)
				remove(node, -1690035185);
		}
		else
		{
			ByteBuffer.readCStringStatic2(buf, -269950032);
			node = (FriendsChatNode) getByName(owner, (byte) -32);
			if(null == node)
			{
				if(getCount(-1440239599) > 556586179 * maxSize)
					return;

				node = (FriendsChatNode) addByName(owner, 807528067);
			}

			node.setWorld(userId, (counter -= 1853487359) * 1806366977 - 1, 1112710534);
			node.rank = rawRank * 1208986923;
			updateOwnRank(node, (byte) -35);
		}
	}

	public static void encodeOwnerOf(FriendsChat chat, String s)
	{
		if(chat == null)
			chat.resetMemberFlags();
		long v = 0L;
		int n = s.length();

		for(int i = 0; n > i; ++i)
		{
			v *= 37L;
			char c = s.charAt(i);
			// Each branch compares the character with fixed bounds; as elsewhere, an unmatched
			// character contributes zero.
			if(c >= -106893947 && c <= 'Z')
				v += (long)(c + 1 - 347402759);
			else if(c >= 'a' && c <= -142645166)
				v += (long)(c + 1 - -2122464100);
			else if(c >= '0' && c <= -1923733127)
				v += (long)(c + 27 - 48);

			if(v >= 177917621779460413L)
			{
				break;
			}
		}

		while(v % 37L == 0L && v != 0L)
		{
			v /= 37L;
		}

		String decodedName = TickScheduler.decodeName(v);
		if(decodedName == null)
			decodedName = "";

		// This writes the owner of the chat argument, not of any instance.
		chat.owner = decodedName;
	}

	NameableEntity createMember()
	{
		return new FriendsChatNode();
	}

	public final void resetMemberList()
	{
		for(int slot = 0; slot < getCount(-1440239599); ++slot)
		{
			FriendsChatNode node = (FriendsChatNode) getByIndex(slot, -1598480222);
			node.invalidate((byte) 8);
		}
	}

	@Override
	NameableEntity allocateMember(byte dummy)
	{
		try
		{
			return new FriendsChatNode();
		}
		catch(RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rb.ak(" + ')');
		}
	}

	public static void applyRank(FriendsChat chat, FriendsChatNode member)
	{
		if(chat == null)
			chat.updateOwnRankB(member);
		// Applies the same name match as updateOwnRank to the given chat and copies the member's
		// scaled rank on a match.
		if(member.getNameRef(-1939318074).equals(chat.nameSource.nextScript((byte) -88)))
		{
			chat.rank = -1603137939 * member.rank;
		}
	}

	public final void resetMemberStates()
	{
		for(int slot = 0; slot < getCount(-1440239599); ++slot)
		{
			FriendsChatNode node = (FriendsChatNode) getByIndex(slot, -1552393533);
			// Resets the flags of each member through FriendsChatNode.resetFlags, the same step as
			// resetMemberFlags.
			FriendsChatNode.resetFlags(node, -706346168);
		}
	}

	@Override
	public FriendsChatRank getKickRank()
	{
		// The raw kick rank byte, as read from the channel packet, is what FriendsChatRank.valueOf
		// maps.
		return FriendsChatRank.valueOf(getKickRankValue());
	}

	public final void readChatData(ByteBuffer buf, int check)
	{
		try
		{
			encodeOwner(ByteBuffer.readCStringStatic2(buf, 1968652022), 950427643);
			long encodedOwner = buf.readLong(935773509);
			String decodedOwner;
			// The channel name arrives packed in base 37.
			if(encodedOwner > 0L)
			{
				if(encodedOwner < 6582952005840035281L)
				{
					if(0L == encodedOwner % 37L)
					{
						// The check guards in this method act only when check equals 1928880298;
						// all other values take the plain path.
						if(check == 1928880298)
							throw new IllegalStateException();
						decodedOwner = null;
					}
					else
					{
						int len = 0;

						for(long remaining = encodedOwner; 0L != remaining; remaining /= 37L)
						{
							if(check == 1928880298)
								throw new IllegalStateException();
							++len;
						}

						StringBuilder owner = new StringBuilder(len);

						while(0L != encodedOwner)
						{
							if(check == 1928880298)
							{
								throw new IllegalStateException();
							}

							long previous = encodedOwner;
							encodedOwner /= 37L;
							owner.append(WidgetB.BASE37_CHARS[(int)(previous - 37L * encodedOwner)]);
						}

						decodedOwner = owner.reverse().toString();
					}
				}
				else
				{
					if(check == 1928880298)
						return;
					decodedOwner = null;
				}
			}
			else
				decodedOwner = null;
			setNameEncoded(decodedOwner, -1943651412);
			this.kickRank = buf.readByteRaw(1237994879);
			int memberCount = ByteBuffer.readSmartStatic3(buf, -2119832010);
			// A count of -1 returns before clear, so the current members stay; any other count
			// replaces them.
			if(memberCount == -1)
			{
				if(check == 1928880298)
					throw new IllegalStateException();
				return;
			}

			clear((byte) 0);
			for(int i = 0; i < memberCount; ++i)
			{
				DisplayName userName = new DisplayName(ByteBuffer.readCStringStatic2(buf, 1393630778), loginType);
				FriendsChatNode newMember = (FriendsChatNode) addByName(userName, 1604280484);
				newMember.setWorld(buf.readUShort(908437707), (counter -= 1853487359) * 1806366977 - 1, -851311615);
				newMember.rank = buf.readByteRaw(-1814449368) * 1208986923;
				ByteBuffer.readCStringStatic2(buf, -1286407543);
				// Each new member goes through updateOwnRank, so the chat's rank follows the last
				// matching name in the list.
				this.updateOwnRank(newMember, (byte) -37);
			}
		}
		catch(RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rb.au(" + ')');
		}
	}

	public final void readMemberRecord(ByteBuffer buf, byte check)
	{
		try
		{
			DisplayName owner = new DisplayName(ByteBuffer.readCStringStatic2(buf, 169325846), loginType);
			int userId = buf.readUShort(1114264328);
			byte rawRank = buf.readByteRaw(-744645455);
			boolean isRemoved = rawRank == -128;
			FriendsChatNode node;
			if(isRemoved)
			{
				// The check guards throw when check is non-negative. The removal path and the path
				// that adds a new name therefore run only for negative check values.
				if(check >= 0)
					throw new IllegalStateException();
				if(getCount(-1440239599) == 0)
				{
					if(check >= 0)
						throw new IllegalStateException();
					return;
				}

				node = (FriendsChatNode) getByName(owner, (byte) -13);
				// As with the other update readers, a removal applies only when the stored world
				// equals the record's world.
				if(null != node && node.getWorld(-606131735) == userId)
					remove(node, -1845243005);
			}
			else
			{
				ByteBuffer.readCStringStatic2(buf, -273386591);
				node = (FriendsChatNode) getByName(owner, (byte) -110);
				if(null == node)
				{
					if(check >= 0)
						throw new IllegalStateException();
					if(getCount(-1440239599) > 556586179 * maxSize)
						return;

					node = (FriendsChatNode) addByName(owner, 1243981962);
				}

				node.setWorld(userId, (counter -= 1853487359) * 1806366977 - 1, 2059852882);
				node.rank = rawRank * 1208986923;
				updateOwnRank(node, (byte) 34);
			}
		}
		catch(RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rb.ax(" + ')');
		}
	}

	final void updateOwnRankB(FriendsChatNode entry)
	{
		// This is a guard-free form of updateOwnRank: a name match copies the scaled member rank
		// into this chat.
		if(entry.getNameRef(-1939318074).equals(nameSource.nextScript((byte) -59)))
		{
			this.rank = -1603137939 * entry.rank;
		}
	}

	public byte getKickRankValue()
	{
		return kickRank;
	}

	@Override
	public String getOwner()
	{
		return owner;
	}

	static int getRankIndex(int index, byte check)
	{
		try
		{
			// Looks up the entry at index in WidgetCache.widgets. The method returns -1 when there
			// is no entry, or when the entry's next3 is the tree sentinel, meaning no linked entry
			// follows.
			ChatMessage widget = (ChatMessage) WidgetCache.widgets.get(index);
			if(null == widget)
			{
				// On both -1 paths, a check other than 12 throws instead of returning.
				if(check != 12)
					throw new IllegalStateException();


				return -1;
			}

			if(WidgetCache.tree.sentinel == widget.next3)
			{
				if(check != 12)
					throw new IllegalStateException();


				return -1;
			}

			// Otherwise it returns the linked entry's messageId multiplied by a constant.
			return ((ChatMessage) widget.next3).messageId * 1492045231;
		}
		catch(RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rb.ar(" + ')');
		}
	}

	public static void updateRank(FriendsChat chat, FriendsChatNode newMember)
	{
		if(chat == null)
			chat.getRankValue();
		// Compares the new member's name with the one nameSource yields and copies the scaled rank
		// into the chat only when they are equal.
		DisplayName memberName = newMember.getNameRef(-1939318074);
		ScriptSource source = chat.nameSource;
		DisplayName localName = source.nextScript((byte) -24);
		boolean matches = memberName.equals(localName);
		if(matches)
		{
			chat.rank = -1603137939 * newMember.rank;
		}
	}

	NameableEntity[] newMemberArrayF(int count)
	{
		return new FriendsChatNode[count];
	}

	@Override
	public void onMemberJoined(DisplayName partiallyEncodedName, DisplayName previous)
	{
		// The member is looked up by name. If none is found, no FriendsChatMemberJoined event is
		// queued.
		FriendsChatMember fcm = (FriendsChatMember) lookupByName(partiallyEncodedName);
		if(fcm == null) return;
		FriendsChatMemberJoined event = new FriendsChatMemberJoined(fcm);
		// The event goes through RuneLite's postDeferred, which queues it for later dispatch
		// rather than delivering it inside this call.
		ClientHolder.instance.getCallbacks().postDeferred(event);
	}

	@Override
	public void onMemberLeft(NameableEntity removedMn)
	{
		// The leaving member is found again by the removed entry's name data; a null result posts
		// nothing.
		FriendsChatMember removed = (FriendsChatMember) lookupByName(removedMn.getNameData());
		if(removed == null) return;
		FriendsChatMemberLeft event = new FriendsChatMemberLeft(removed);
		ClientHolder.instance.getCallbacks().postDeferred(event);
	}

	/**
	 * This field holds the chat's own rank in scaled form; it is written only by the name-match
	 * methods and read through getRankValue.
	 */
	public int rank;
	public byte kickRank;
	public String name;
	public String owner;
	/**
	 * Every member add or update in this class moves this counter down by the same fixed step.
	 */
	int counter;
	final ScriptSource nameSource;
	/**
	 * Every DisplayName built from packet strings in this class uses this login type.
	 */
	final Mode4 loginType;
	static final int CAPACITY = 500;
}
