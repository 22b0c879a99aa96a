/*
 * Abstract map icon that decides whether a point (x, y) falls on it, using two kinds of bounds.
 * One is a box of getSizeX by getSizeY placed on baseX and baseY according to a
 * MapElementDefinition's displayMode and anchor. The other is a footprint built from the
 * lowerBound and upperBound of the ValidatedField returned by getDefinition. The box applies only
 * when isIndexed finds a non-negative getInfoId, and isInside, canMoveTo, canAttack and canStep
 * fall back to the footprint when the box misses. Subclasses supply sizes, ids and definitions,
 * and the WorldMapIcon methods report the info id as the type and base as the coordinate.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.worldmap.WorldMapIcon;

public abstract class WorldMapObject implements WorldMapIcon
{
	/**
	 * Returned by getBase; getCoordinate turns its sceneX, sceneY and plane into a WorldPoint.
	 */
	public final Coordinate base;

	/**
	 * Read as a product, mostly 1665745171 * baseX, to give the x origin for both the box test and
	 * the footprint test.
	 */
	int baseX;

	static int sharedCounter;

	/**
	 * Likewise read as 90492281 * baseY to give the y origin.
	 */
	int baseY;

	public static final int SIZE_LIMIT = 131072;

	public final Coordinate position;

	abstract int getSizeY(int guard);

	/**
	 * The box is tried first and the footprint second; byte 32 clears isInsideFootprint's check >
	 * 1 guard, so neither call throws on its guard.
	 */
	boolean isInside(int x, int y)
	{
		if (coversTile(this, x, y, -1046050596))
			return true;
		else
			return isInsideFootprint(x, y, (byte)32);
	}

	public abstract int getInfoId(int guard);

	WorldMapObject(Coordinate position, Coordinate base)
	{
		this.position = position;
		this.base = base;
	}

	abstract int getSizeX(int guard);

	/**
	 * Static box test on obj. guard must be -1046050596, because several bounds checks throw on
	 * any other value once the point has passed them.
	 */
	public static boolean coversTile(WorldMapObject obj, int x, int y, int guard)
	{
		if (obj == null)
		{
			return obj.coversArea(x, x, x);
		}
		else
		{
			try
			{
				// An object whose info id is negative is never looked up in MapElementDefinition,
				// so with the expected guard the point counts as outside.
				if (obj.isIndexed((byte)15))
				{
					MapElementDefinition mapDef = Trig.getCachedPc(obj.getInfoId(-1623272956), -782435123);

					int sizeX = obj.getSizeX(-439138433);
					int sizeY = obj.getSizeY(-2048804544);

					// displayMode places sizeX on the x origin: 0 centres it with both ends
					// inclusive, 1 runs right from the origin and excludes the far end, and 2 runs
					// left and ends on the origin. Other codes leave x unbounded. Example with
					// origin 100 and sizeX 10: mode 0 accepts 95..105, mode 1 accepts 100..109 and
					// mode 2 accepts 91..100.
					switch (-1817025895 * mapDef.displayMode.code)
					{
						case 0:
							// Halving truncates, so an odd sizeX of 5 gives 98..102, while an even
							// sizeX of 10 gives 11 columns.
							if (x < obj.baseX * 1665745171 - sizeX / 2 || x > 1665745171 * obj.baseX + sizeX / 2)
								return false;
							break;
						case 1:
							if (x < obj.baseX * 1665745171)
								return false;

							if (guard != -1046050596)
								throw new IllegalStateException();

							if (x >= 1665745171 * obj.baseX + sizeX)
								return false;
							break;
						case 2:
							if (x <= 1665745171 * obj.baseX - sizeX)
								return false;

							if (guard != -1046050596)
								throw new IllegalStateException();

							if (x > obj.baseX * 1665745171)
								return false;
							break;
						default:
							break;
					}

					// anchor does the same for y: 0 runs up from the origin and excludes origin +
					// sizeY, 1 centres it inclusive, and 2 runs down and ends on the origin. Other
					// indexes leave y unbounded.
					switch (mapDef.anchor.index * 1567188249)
					{
						case 0:
							if (y < obj.baseY * 90492281)
								return false;

							if (guard != -1046050596)
								throw new IllegalStateException();

							if (y >= obj.baseY * 90492281 + sizeY)
								return false;
							break;
						case 1:
							if (y < 90492281 * obj.baseY - sizeY / 2)
								return false;

							if (y > sizeY / 2 + obj.baseY * 90492281)
								if (guard == -1046050596)
									return false;
								else
									throw new IllegalStateException();
							break;
						case 2:
							if (y <= obj.baseY * 90492281 - sizeY)
								return false;

							if (guard != -1046050596)
								throw new IllegalStateException();

							if (y > 90492281 * obj.baseY)
								return false;
							break;
						default:
							break;
					}

					// Reached only when both axes have passed, which includes the unbounded
					// default cases.
					return true;
				}
				else
				{
					if (guard == -1046050596)
						return false;
					else
						throw new IllegalStateException();
				}
			}
			catch (RuntimeException e)
			{
				// Runtime failures, such as a guard throw, are rethrown wrapped with a fixed tag.
				throw ErrorHelper.wrapException(e, new StringBuilder().append("hr.am(").append(')').toString());
			}
		}
	}

	/**
	 * entries goes through ActorList.resetIterator before it is returned. The same object comes
	 * back on every call, so callers share it.
	 */
	public static Iterator iterateList(ActorList list)
	{
		ActorList.resetIterator(list.entries);
		return list.entries;
	}

	abstract int getFootprint();

	/**
	 * True exactly when getInfoId is non-negative. On that path check must be positive, or it throws.
	 */
	boolean isIndexed(byte check)
	{
		try
		{
			boolean value;

			if (getInfoId(-1725868710) >= 0)
			{
				if (check <= 0)
					throw new IllegalStateException();

				value = true;
			}
			else
				value = false;

			return value;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hr.aq(").append(')').toString());
		}
	}

	abstract ValidatedField getModelDef();

	public abstract int getPlane();

	public Coordinate getBase()
	{
		return base;
	}

	public abstract int getOrientation();

	abstract ValidatedField getDefinitionAlt();

	/**
	 * Returns false without a definition. x is centred on base x with half the lowerBound-derived
	 * width each side, and y runs up from base y. check must exceed 1, or the missing-definition and
	 * past-left-edge paths throw.
	 */
	boolean isInsideFootprint(int x, int y, byte check)
	{
		try
		{
			ValidatedField field = getDefinition(2123249281);

			if (null == field)
			{
				if (check <= 1)
					throw new IllegalStateException();

				return false;
			}

			// Example: an x origin of 100 and a width product of 6 give half width 3, so x 97..103
			// is accepted. A y origin of 50 with a height product of 4 accepts y 50..54, with both
			// ends inclusive.
			if (x < 1665745171 * baseX - 403560097 * field.lowerBound / 2)
				return false;

			if (check <= 1)
				throw new IllegalStateException();

			if (x > 403560097 * field.lowerBound / 2 + 1665745171 * baseX)
				return false;

			return y < 90492281 * baseY ? false : y <= 90492281 * baseY + field.upperBound * -1352122419;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hr.ad(").append(')').toString());
		}
	}

	abstract ValidatedField getObjectDef();

	public static void removeFromList(PlayerList list, Actor actor)
	{
		list.players.remove(actor);
	}

	abstract int getFlags();

	abstract int getDirection();

	boolean isIdValid()
	{
		// Same test as isIndexed but without its guard or wrapping; isIdPresent and isIdSet do
		// exactly the same.
		return getInfoId(33109692) >= 0;
	}

	boolean isInArea(int x, int y)
	{
		// Same footprint test as isInsideFootprint, but a missing definition simply returns false
		// and no guard can throw.
		ValidatedField field = getDefinition(849367028);

		if (null == field)
			return false;

		if (x < 1665745171 * baseX - 403560097 * field.lowerBound / 2)
			return false;

		return x > 403560097 * field.lowerBound / 2 + 1665745171 * baseX ? false : y >= 90492281 * baseY && y <= 90492281 * baseY + field.upperBound * -1352122419;
	}

	@Override
	public WorldPoint getCoordinate()
	{
		// sceneX, sceneY and plane are each multiplied by a fixed constant before the WorldPoint
		// is built; a null base throws NullPointerException here.
		Coordinate coord = getBase();
		return new WorldPoint(coord.sceneX * -621797759, coord.sceneY * 1479124089, coord.plane * 1846813669);
	}

	public static void queueAction(ModelData2 model, SlotArray slots, int x)
	{
		if (model == null)
			model.renderModel(slots, x);

		model.applyBoneTransform(slots, x);
	}

	boolean canMoveTo(int x, int y)
	{
		// Same result as isInside; byte 38 also clears the footprint guard.
		if (coversTile(this, x, y, -1046050596))
			return true;
		else
			return isInsideFootprint(x, y, (byte)38);
	}

	boolean canAttack(int x, int y)
	{
		// Same result again, with byte 5, which still exceeds 1.
		if (coversTile(this, x, y, -1046050596))
			return true;
		else
		{
			return isInsideFootprint(x, y, (byte)5);
		}
	}

	boolean isInRange(int x, int y)
	{
		ValidatedField field = getDefinition(1863916950);

		if (null == field)
			return false;

		if (x < 1665745171 * baseX - -1576457555 * field.lowerBound / 2)
		{
			return false;
		}
		else if (x <= 1665745171 * baseX + 247406820 * field.lowerBound / 2)
			return y >= 90492281 * baseY && y <= 90492281 * baseY + field.upperBound * 1904107378;
		else
			return false;
	}

	boolean isIdPresent()
	{
		return getInfoId(1025986789) >= 0;
	}

	abstract ValidatedField getDefinition(int guard);

	boolean canFit(int x, int y)
	{
		// Without a non-negative info id there is no MapElementDefinition to place a box with, so
		// the point is outside.
		if (!isIndexed((byte)91))
			return false;
		else
		{
			MapElementDefinition mapDef = Trig.getCachedPc(getInfoId(1352234420), -112073227);

			int sizeX = getSizeX(1380159699);
			int sizeY = getSizeY(-2045721724);

			switch (-1817025895 * mapDef.displayMode.code)
			{
				case 0:
					if (x < baseX * -1263480745 - sizeX / 2)
						return false;

					if (x > 2124049418 * baseX + sizeX / 2)
						return false;
					break;
				case 1:
					if (x < baseX * 1665745171 || x >= -2073996173 * baseX + sizeX)
						return false;
					break;
				case 2:
					if (x <= 1405646960 * baseX - sizeX)
						return false;

					if (x > baseX * 1340873644)
						return false;
					break;
				default:
					break;
			}

			switch (mapDef.anchor.index * 1567188249)
			{
				case 0:
					if (y < baseY * 432451990 || y >= baseY * 90492281 + sizeY)
						return false;
					break;
				case 1:
					if (y < -1664844819 * baseY - sizeY / 2)
						return false;

					if (y > sizeY / 2 + baseY * 2045576535)
						return false;
					break;
				case 2:
					if (y <= baseY * 253982210 - sizeY)
						return false;

					if (y > 90492281 * baseY)
						return false;
					break;
				default:
					break;
			}

			return true;
		}
	}

	boolean isNearby(int x, int y)
	{
		// Identical footprint test to isInArea.
		ValidatedField field = getDefinition(727951656);

		if (null == field)
			return false;

		if (x < 1665745171 * baseX - 403560097 * field.lowerBound / 2)
		{
			return false;
		}
		else if (x <= 1665745171 * baseX + 403560097 * field.lowerBound / 2)
			return y >= 90492281 * baseY && y <= 90492281 * baseY + field.upperBound * -1352122419;
		else
			return false;
	}

	boolean isAdjacent(int x, int y)
	{
		// Identical footprint test to isInArea.
		ValidatedField field = getDefinition(627104774);

		if (null == field)
			return false;

		if (x < 1665745171 * baseX - 403560097 * field.lowerBound / 2)
		{
			return false;
		}
		else if (x <= 1665745171 * baseX + 403560097 * field.lowerBound / 2)
			return y >= 90492281 * baseY && y <= 90492281 * baseY + field.upperBound * -1352122419;
		else
			return false;
	}

	/**
	 * check must be negative. A hit with check >= 0 throws rather than returning true, while a miss
	 * returns false for any check.
	 */
	boolean canStep(int x, int y, byte check)
	{
		try
		{
			if (coversTile(this, x, y, -1046050596))
			{
				if (check >= 0)
					throw new IllegalStateException();

				return true;
			}
			else
			{
				// Byte 74 clears isInsideFootprint's guard, so on the footprint path only this
				// method's own check can throw.
				if (isInsideFootprint(x, y, (byte)74))
				{
					if (check >= 0)
						throw new IllegalStateException();

					return true;
				}

				return false;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hr.ai(").append(')').toString());
		}
	}

	boolean isIdSet()
	{
		return getInfoId(-870109537) >= 0;
	}

	public static String readString(ByteBuffer buffer, byte check)
	{
		try
		{
			// The buffer and 32767 are passed straight through. check is unused.
			return SessionComparator.readString(buffer, 32767, -1684678759);
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hr.ag(").append(')').toString());
		}
	}

	@Override
	public int getType()
	{
		// The icon type is the raw info id, so a negative value here is the same case that
		// isIndexed rejects.
		return getInfoId(1458166108);
	}

	boolean coversArea(int x, int y, int guard)
	{
		try
		{
			// An unindexed object gives false with guard -1046050596; any other guard throws, and
			// the throw is wrapped below.
			if (!isIndexed((byte)15))
			{
				if (guard == -1046050596)
					return false;
				else
					throw new IllegalStateException();
			}
			else
			{
				MapElementDefinition mapDef = Trig.getCachedPc(getInfoId(-1623272956), -782435123);

				int sizeY = getSizeY(-439138433);
				int sizeY2 = getSizeY(-2048804544);

				switch (-1817025895 * mapDef.displayMode.code)
				{
					case 0:
						if (x < baseY * 1665745171 - sizeY / 2 || x > 1665745171 * baseY + sizeY / 2)
							return false;
						break;
					case 1:
						if (x < baseY * 1665745171)
							return false;

						if (guard != -1046050596)
							throw new IllegalStateException();

						if (x >= 1665745171 * baseX + sizeY)
							return false;
						break;
					case 2:
						if (x <= 1665745171 * baseX - sizeY)
							return false;

						if (guard != -1046050596)
							throw new IllegalStateException();

						if (x > baseX * 1665745171)
							return false;
						break;
					default:
						break;
				}

				switch (mapDef.anchor.index * 1567188249)
				{
					case 0:
						if (y < baseY * 90492281)
							return false;

						if (guard != -1046050596)
							throw new IllegalStateException();

						if (y >= baseY * 90492281 + sizeY2)
							return false;
						break;
					case 1:
						if (y < 90492281 * baseY - sizeY2 / 2)
							return false;

						if (y > sizeY2 / 2 + baseX * 90492281)
							if (guard == -1046050596)
								return false;
							else
								throw new IllegalStateException();
						break;
					case 2:
						if (y <= baseX * 90492281 - sizeY2)
							return false;

						if (guard != -1046050596)
							throw new IllegalStateException();

						if (y > 90492281 * baseY)
							return false;
						break;
					default:
						break;
				}

				return true;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, new StringBuilder().append("hr.am(").append(')').toString());
		}
	}
}
