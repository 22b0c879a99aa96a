/*
 * Stores a KeyframeCurve into a MayaAnimation track table, and also holds several unrelated static
 * helpers. A CellAssignTask keeps the animation, curve, mode, indexer and slot given at
 * construction. Its call, assignCell and the static runAssign each initialize the curve's samples,
 * choose a track table and write the curve at the slot and indexer position. The helpers process
 * and then clear scene menus, alpha-blend a bitmap clipped to Bitmap's clip rectangle, look up an
 * int parameter, and test bit 23 of a flag word. They also run script opcodes numbered 6600 to
 * 6699, which read operands from and write results to the shared ScriptStack arrays, mostly
 * against the LogSink that Clock.getWorldMap returns.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.Callable;

/**
 * Declared as a raw Callable, so call returns Object; every assign path returns null once the
 * curve is stored.
 */
public class CellAssignTask implements Callable
{
	/**
	 * Compared against TileDecor.WALL to choose primaryTracks; any other value, null included,
	 * selects secondaryTracks.
	 */
	final TileDecor mode;

	/**
	 * The menus of each scene are cleared only after its iterator is exhausted, so processing
	 * never sees the collection change while iterating. Any check other than 2048 returns at once
	 * and leaves the remaining menus in place. Null menus are skipped but are still cleared with
	 * the rest.
	 */
	static final void flushPending(short check)
	{
		try
		{
			// Scenes are visited in the iteration order of client.worldViews, and each one is
			// fully processed and cleared before the next begins.
			for (CurveHelper scene : (Iterable<CurveHelper>) client.worldViews)
			{
				Iterator iterator = scene.menus.iterator();
				while (iterator.hasNext())
				{
					if (check != 2048)
						return;

					Menu menuStack = (Menu) iterator.next();
					if (menuStack != null)
					{
						if (check != 2048)
							return;

						// Each non-null menu is handed to processPlayerTick together with its
						// scene and the size read from its definition.
						RevisionOrderComparator.processPlayerTick(scene, menuStack, menuStack.definition.size, -1348971303);
					}
				}
				scene.clearMenus((byte) -79);
			}

		}
		catch (RuntimeException e)
		{
			// A RuntimeException from processing or clearing is rethrown through
			// ErrorHelper.wrapException with this method's label, which ends the loop, so the
			// scene in progress and later scenes keep their menus.
			throw ErrorHelper.wrapException(e, "sg.ba(" + ')');
		}
	}

	/**
	 * Does the same sample initialization and table write as call for the given task, but does not
	 * wrap a RuntimeException.
	 */
	public static Object runAssign(CellAssignTask task)
	{
		if (task == null)
		{
			return task.call();
		}
		else
		{
			KeyframeCurve.initSamples(task.cell, 1050096440);
			KeyframeCurve[][] tracks;
			if (task.mode == TileDecor.WALL)
			{
				tracks = task.animation.primaryTracks;
			}
			else
			{
				tracks = task.animation.secondaryTracks;
			}

			// The outer index comes from the stored slot times a constant and the inner index from
			// indexer.getSlotValue; either index out of range throws
			// ArrayIndexOutOfBoundsException, and any curve already in that cell is overwritten.
			tracks[task.slot * -1321988711][task.indexer.getSlotValue(652368023)] = task.cell;
			return null;
		}
	}

	// Draws the bitmap at (x, y), clipped to the current clip rectangle.
	public static void drawClipped(Bitmap bitmap, int x, int y, int alpha)
	{
		if (bitmap == null)
		{
			bitmap.prepare();
		}

		// The bitmap's own offsets shift the requested point before any clipping is applied.
		int drawX = x + bitmap.offsetX;
		int drawY = y + bitmap.offsetY;
		// pixelPos is a row-major index into Bitmap.destPixels, with rows Bitmap.stride apart;
		// e.g. stride 100, drawX 5 and drawY 2 give 205.
		int pixelPos = drawX + drawY * Bitmap.stride;
		int sourcePos = 0;
		int height = bitmap.height;
		int width = bitmap.width;
		// After each row of width pixels, destStep moves the destination to the start of the next
		// row; sourceStep starts at 0 because source rows lie exactly width apart while no columns
		// are clipped.
		int destStep = Bitmap.stride - width;
		int sourceStep = 0;
		int temp;

		// Top clipping has to run before the horizontal clips, because it skips whole source rows
		// using the full bitmap width; e.g. drawY -2, clipTop 0 and width 10 drop 2 rows and start
		// sourcePos at 20.
		if (drawY < Bitmap.clipTop)
		{
			temp = Bitmap.clipTop - drawY;
			height -= temp;
			drawY = Bitmap.clipTop;
			sourcePos += temp * width;
			pixelPos += temp * Bitmap.stride;
		}

		// Bottom clipping only shortens height, since the rows below are never reached; e.g. drawY
		// 95, height 10 and clipBottom 100 leave 5 rows.
		if (drawY + height > Bitmap.clipBottom)
		{
			height -= drawY + height - Bitmap.clipBottom;
		}

		// Left clipping drops the first temp columns of each row. E.g. width 10, stride 100, drawX
		// -3, drawY 0 and clipLeft 0 make width 7, sourcePos 3 and pixelPos 0, and both steps grow
		// by 3, so a row advances 7 + 3 = 10 in the source and 7 + 93 = 100 in the destination.
		if (drawX < Bitmap.clipLeft)
		{
			temp = Bitmap.clipLeft - drawX;
			width -= temp;
			drawX = Bitmap.clipLeft;
			sourcePos += temp;
			pixelPos += temp;
			sourceStep += temp;
			destStep += temp;
		}

		// Right clipping trims the tail of each row; the trimmed count goes into both steps so the
		// next row still starts at the right place, and the start positions stay unchanged.
		if (drawX + width > Bitmap.clipRight)
		{
			temp = drawX + width - Bitmap.clipRight;
			width -= temp;
			sourceStep += temp;
			destStep += temp;
		}

		// A bitmap wholly outside the clip ends with width or height at or below zero, and nothing
		// is drawn; blendAlpha receives the start positions, the clipped size and the per-row
		// steps.
		if (width > 0 && height > 0)
		{
			Bitmap.blendAlpha(Bitmap.destPixels, bitmap.pixels, 0, sourcePos, pixelPos, width, height, destStep, sourceStep, alpha);
		}
	}

	/**
	 * Stores the references as given; slot is the only argument transformed, and it is kept
	 * multiplied by a constant.
	 */
	CellAssignTask(MayaAnimation animation, KeyframeCurve cell, TileDecor mode, Tier3 indexer, int slot)
	{
		this.animation = animation;
		this.cell = cell;
		this.mode = mode;
		this.indexer = indexer;
		// All three assign paths multiply slot by a second constant before using it as the outer
		// index, so this factor and those three reads have to be changed together.
		this.slot = slot * 56817321;
	}

	/**
	 * Holds the primaryTracks and secondaryTracks tables that the curve is written into.
	 */
	final MayaAnimation animation;

	/**
	 * Supplies the inner array index through getSlotValue, read afresh at each write.
	 */
	final Tier3 indexer;

	final int slot;

	public static final int NONE = 0;

	/**
	 * The curve whose samples are initialized and which is then placed in the chosen table.
	 */
	final KeyframeCurve cell;

	/**
	 * Delegates to Archive2.lookupInt, passing the params of the given buffer along with key and
	 * other unchanged.
	 */
	public static int lookupValue(FieldVisitor buffer, int key, int other)
	{
		return Archive2.lookupInt(buffer.params, key, other, (byte) -32);
	}

	/**
	 * Same steps as call, without wrapping a RuntimeException.
	 */
	public Object assignCell()
	{
		// initSamples runs before the store, so the curve is initialized before it is placed in
		// the track table.
		KeyframeCurve.initSamples(this.cell, -779751261);
		KeyframeCurve[][] tracks;
		if (this.mode == TileDecor.WALL)
		{
			tracks = this.animation.primaryTracks;
		}
		else
		{
			tracks = this.animation.secondaryTracks;
		}

		tracks[this.slot * -1321988711][this.indexer.getSlotValue(-1888093635)] = this.cell;
		return null;
	}

	@Override
	public Object call()
	{
		// Any failure, such as a bad index or a null field, is rethrown through
		// ErrorHelper.wrapException with this method's label; the table is written only as the
		// final step.
		try
		{
			KeyframeCurve.initSamples(this.cell, -494812860);
			KeyframeCurve[][] tracks;
			if (this.mode == TileDecor.WALL)
			{
				tracks = this.animation.primaryTracks;
			} else
			{
				tracks = this.animation.secondaryTracks;
			}

			tracks[this.slot * -1321988711][this.indexer.getSlotValue(717585164)] = this.cell;
			return null;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "sg.call(" + ')');
		}
	}

	/**
	 * Tests bit 23 of flags. For example, 0x800000 gives true and 0x7FFFFF gives false. When the
	 * bit is set and check is 1, this throws instead of returning.
	 */
	public static boolean isFlagSet(int flags, byte check)
	{
		try
		{
			boolean set;
			// The shift moves bit 23 down to bit 0 and the mask keeps only that bit, so 0x1000000
			// gives false while -1 gives true, because the arithmetic shift keeps the sign bits.
			if ((flags >> 23 & 1) != 0)
			{
				if (check == 1)
					throw new IllegalStateException();

				set = true;
			}
			else
			{
				set = false;
			}

			return set;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "sg.av(" + ')');
		}
	}

	// Runs one script opcode of the 6600-6699 range; returns 1 if handled, 2 otherwise.
	static int executeCommand(int opcode, DefinitionCache script, boolean scriptFlag, int check)
	{
		// Each IllegalStateException raised for a check other than 1944756900 is thrown inside
		// this try, so it leaves the method wrapped by ErrorHelper.wrapException like any other
		// RuntimeException.
		try
		{
			// The LogSink is fetched once before dispatch, so Clock.getWorldMap runs for every
			// opcode, including those that never use it and those that return 2.
			LogSink logSink = Clock.getWorldMap((byte) 1);
			Coordinate position;
			WorldMapRegion2 region;
			int areaId;
			Coordinate target;
			// Each case adjusts StackPointer.intStackSize by fixed constants. A read uses the
			// adjusted size directly as the index, and a write stores one below it. Returning 1
			// marks the opcode as handled.
			if (opcode == 6600)
			{
				if (check != 1944756900)
				{
					throw new IllegalStateException();
				}

				position = ScriptSlot.createEntry(745566223);
				// The jump happens only when the entry from ScriptSlot.createEntry reports itself
				// valid; an invalid entry still counts as handled.
				if (position.isValid(1009111296))
				{
					if (check != 1944756900)
					{
						throw new IllegalStateException();
					}

					// Coordinate fields are multiplied by one fixed factor per field wherever this
					// method reads them (plane, sceneX, sceneY); a new case must use the same
					// factors.
					logSink.jumpToPosition(1846813669 * position.plane, position.sceneX * -621797759, position.sceneY * 1479124089, true, (byte) 61);
				}

				return 1;
			}
			else if (opcode == 6601)
			{
				if (check != 1944756900)
				{
					throw new IllegalStateException();
				}

				// Reads one area id; when getRegionById finds nothing, the empty string is written
				// to the object stack in place of a title.
				areaId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				String label = "";
				region = logSink.getRegionById(areaId, 1251632292);
				if (region != null)
				{
					if (check != 1944756900)
					{
						throw new IllegalStateException();
					}

					label = WorldMapRegion2.getTitleOf(region, (byte) 12);
				}

				// String results go to ScriptStack.objectStack, and Counter.objectStackSize is
				// adjusted in the same write form used for the int stack.
				ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = label;
				return 1;
			}
			else if (6602 == opcode)
			{
				if (check != 1944756900)
				{
					throw new IllegalStateException();
				}

				LogSink.selectRegionById(logSink, ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte) -101);
				return 1;
			}
			else if (6603 == opcode)
			{
				if (check != 1944756900)
				{
					throw new IllegalStateException();
				}

				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = logSink.getSelectedRegionId(-1720821429);
				return 1;
			}
			else if (opcode == 6604)
			{
				if (check != 1944756900)
				{
					throw new IllegalStateException();
				}

				LogSink.setZoom(logSink, ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte) 77);
				return 1;
			}
			else if (6605 == opcode)
			{
				if (check != 1944756900)
				{
					throw new IllegalStateException();
				}

				// Writes 1 when isActive reports true and 0 otherwise.
				int[] stack = ScriptStack.intStack;
				int index = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int value;
				if (logSink.isActive(-863030602))
				{
					if (check != 1944756900)
					{
						throw new IllegalStateException();
					}

					value = 1;
				}
				else
				{
					value = 0;
				}

				stack[index] = value;
				return 1;
			}
			else if (6606 == opcode)
			{
				if (check != 1944756900)
				{
					throw new IllegalStateException();
				}

				// Opcodes 6606 to 6609 each read one int and build a Coordinate from it; 6606 and
				// 6607 pass only sceneX and sceneY, while 6608 and 6609 also pass the plane.
				position = new Coordinate(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
				logSink.centerOn(position.sceneX * -621797759, position.sceneY * 1479124089, (byte) -36);
				return 1;
			}
			else if (6607 == opcode)
			{
				if (check != 1944756900)
				{
					throw new IllegalStateException();
				}

				position = new Coordinate(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
				logSink.scrollTo(position.sceneX * -621797759, 1479124089 * position.sceneY, 2053706738);
				return 1;
			}
			else if (6608 == opcode)
			{
				if (check != 1944756900)
				{
					throw new IllegalStateException();
				}

				position = new Coordinate(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
				logSink.centerOnPosition(1846813669 * position.plane, -621797759 * position.sceneX, position.sceneY * 1479124089, (short) 483);
				return 1;
			}
			else if (opcode == 6609)
			{
				position = new Coordinate(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
				logSink.scrollToPosition(position.plane * 1846813669, -621797759 * position.sceneX, 1479124089 * position.sceneY, -30168030);
				return 1;
			}
			else if (opcode == 6610)
			{
				if (check != 1944756900)
				{
					throw new IllegalStateException();
				}

				// Two results are written in order: the view X first, then the view Y.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = LogSink.getViewX(logSink, (byte) 25);
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = logSink.getViewY(-242392307);
				return 1;
			}
			else
			{
				if (opcode == 6611)
				{
					if (check != 1944756900)
					{
						throw new IllegalStateException();
					}

					// Writes 0 when no region has this id, otherwise the packHash of a copy of the
					// region's bounds.
					WorldMapRegion2 region2 = logSink.getRegionById(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], 1140332905);
					if (null == region2)
					{
						if (check != 1944756900)
						{
							throw new IllegalStateException();
						}

						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					}
					else
					{
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = region2.getBoundsCopy(62388830).packHash(494296251);
					}

					return 1;
				}
				else if (6612 == opcode)
				{
					region = logSink.getRegionById(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], 79261042);
					if (null == region)
					{
						if (check != 1944756900)
						{
							throw new IllegalStateException();
						}

						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					}
					else
					{
						// Writes the width and then the height as the inclusive span of area
						// indices times 64; e.g. minX 10 and maxX 12 give (12 - 10 + 1) * 64 =
						// 192. A missing region gives 0 for both.
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = (region.getAreaMaxX(48463796) - region.getAreaMinX(2082878053) + 1) * 64;
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = (WorldMapRegion2.getAreaMaxYOf(region, 2121428206) - region.getAreaMinY(-1460613325) + 1) * 64;
					}

					return 1;
				}
				else if (6613 == opcode)
				{
					if (check != 1944756900)
					{
						throw new IllegalStateException();
					}

					region = logSink.getRegionById(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], -139564121);
					if (null == region)
					{
						if (check != 1944756900)
						{
							throw new IllegalStateException();
						}

						// A missing region writes four zeros, so the script still receives four
						// values.
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					}
					else
					{
						// Writes minX, minY, maxX and maxY scaled by 64, with 63 added to each
						// max, so max - min + 1 matches the 6612 width; e.g. minX 10 gives 640 and
						// maxX 12 gives 831, and 831 - 640 + 1 = 192.
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = region.getAreaMinX(1385945715) * 64;
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = region.getAreaMinY(-1613554727) * 64;
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = region.getAreaMaxX(-417143990) * 64 + 64 - 1;
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = WorldMapRegion2.getAreaMaxYOf(region, 1494087625) * 64 + 64 - 1;
					}

					return 1;
				}
				else
				{
					if (6614 == opcode)
					{
						region = logSink.getRegionById(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], 986569968);
						if (region == null)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							// Writes -1 when the id has no region, otherwise the raw visibility
							// flag.
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
						}
						else
						{
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = region.getVisibilityFlagRaw(981736215);
						}

						return 1;
					}
					else if (6615 == opcode)
					{
						if (check != 1944756900)
						{
							throw new IllegalStateException();
						}

						// With no center, both coordinates are written as -1.
						target = LogSink.getCenter(logSink, (byte) 115);
						if (null == target)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
						}
						else
						{
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = target.sceneX * -621797759;
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1479124089 * target.sceneY;
						}

						return 1;
					}
					else if (6616 == opcode)
					{
						if (check != 1944756900)
						{
							throw new IllegalStateException();
						}

						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = logSink.getZoom(-128892199);
						return 1;
					}
					else if (6617 == opcode)
					{
						if (check != 1944756900)
						{
							throw new IllegalStateException();
						}

						// Reads a packed coordinate and asks the current region for its decoration
						// colors at that plane and scene position. The first two array entries are
						// written, or -1 twice when either the region or the colors are missing.
						Coordinate packed = new Coordinate(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
						WorldMapRegion2 region3 = logSink.getCurrentRegion(-1681734564);
						if (null == region3)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
						}
						else
						{
							int[] color = region3.getDecorationColors(1846813669 * packed.plane, -621797759 * packed.sceneX, packed.sceneY * 1479124089, 2081577648);
							if (color == null)
							{
								if (check != 1944756900)
								{
									throw new IllegalStateException();
								}

								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
							}
							else
							{
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = color[0];
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = color[1];
							}
						}

						return 1;
					}
					else if (6618 == opcode)
					{
						if (check != 1944756900)
						{
							throw new IllegalStateException();
						}

						position = new Coordinate(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
						region = logSink.getCurrentRegion(1699906630);
						if (region == null)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
							return 1;
						}
						else
						{
							// getBoundsAt receives only sceneX and sceneY; the plane of the
							// coordinate is not passed.
							target = region.getBoundsAt(position.sceneX * -621797759, 1479124089 * position.sceneY, (byte) -17);
							if (target == null)
							{
								if (check != 1944756900)
								{
									throw new IllegalStateException();
								}

								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
							}
							else
							{
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = target.packHash(-856375719);
							}

							return 1;
						}
					}
					else if (6619 == opcode)
					{
						if (check != 1944756900)
						{
							throw new IllegalStateException();
						}

						// One adjustment covers two operands in adjacent slots: the lower slot
						// holds the id and the next one the packed coordinate. 6619 and 6620
						// differ only in the boolean passed to Vector3.send, false here and true
						// in 6620.
						StackPointer.intStackSize -= 925609778;
						Vector3.send(ScriptStack.intStack[StackPointer.intStackSize * -776631127], new Coordinate(ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127]), false, -1158096148);
						return 1;
					}
					else if (opcode == 6620)
					{
						if (check != 1944756900)
						{
							throw new IllegalStateException();
						}

						StackPointer.intStackSize -= 925609778;
						Vector3.send(ScriptStack.intStack[-776631127 * StackPointer.intStackSize], new Coordinate(ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127]), true, -728430409);
						return 1;
					}
					else
					{
						if (6621 == opcode)
						{
							// Reads an area id and a packed coordinate, then writes 1 if that
							// region has a decoration at the coordinate; it writes 0 if not, or if
							// no region has the id.
							StackPointer.intStackSize -= 925609778;
							areaId = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
							position = new Coordinate(ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1]);
							region = logSink.getRegionById(areaId, 2063780656);
							if (region == null)
							{
								if (check != 1944756900)
								{
									throw new IllegalStateException();
								}

								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
								return 1;
							}
							else
							{
								int[] stack = ScriptStack.intStack;
								int index = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
								int value;
								if (WorldMapRegion2.isDecorationAtOf(region, 1846813669 * position.plane, -621797759 * position.sceneX, position.sceneY * 1479124089, (byte) 50))
								{
									if (check != 1944756900)
									{
										throw new IllegalStateException();
									}

									value = 1;
								}
								else
								{
									value = 0;
								}

								stack[index] = value;
								return 1;
							}
						}
						else if (6622 == opcode)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							// Writes the display width first, then the height.
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = logSink.getDisplayWidth(1637518692);
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = LogSink.getDisplayHeight(logSink, (byte) 3);
							return 1;
						}
						else if (opcode == 6623)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							Coordinate areaPosition = new Coordinate(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
							// Unlike opcodes 6611 to 6614, the region here is found by position
							// through getRegionAt, not by id; -1 is written when getRegionAt
							// returns null.
							WorldMapRegion2 areaRegion = logSink.getRegionAt(areaPosition.plane * 1846813669, -621797759 * areaPosition.sceneX, 1479124089 * areaPosition.sceneY, 1475555422);
							if (areaRegion == null)
							{
								if (check != 1944756900)
								{
									throw new IllegalStateException();
								}

								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
							}
							else
							{
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = areaRegion.getRevisionRaw(-143778459);
							}

							return 1;
						}
						else if (opcode == 6624)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							// Opcodes 6624 to 6634 only change selection, toggle or enabled state
							// on the LogSink and write no results.
							logSink.selectElement(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte) 40);
							return 1;
						}
						else if (opcode == 6625)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							LogSink.clearSelection(logSink, 1586677548);
							return 1;
						}
						else if (6626 == opcode)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							LogSink.selectCategory(logSink, ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], -1429085863);
							return 1;
						}
						else if (6627 == opcode)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							LogSink.clearCategorySelection(logSink, (short) 207);
							return 1;
						}
						else if (opcode == 6628)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							// Only an operand equal to 1 enables; 0, 2 or -1 all give false.
							logSink.setElementsVisible(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1, 877494853);
							return 1;
						}
						else if (6629 == opcode)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							LogSink.toggleElement(logSink, ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], 1614905560);
							return 1;
						}
						else if (opcode == 6630)
						{
							LogSink.toggleCategory(logSink, ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], -683256599);
							return 1;
						}
						else if (opcode == 6631)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							logSink.resetToggles(570489266);
							return 1;
						}
						else if (6632 == opcode)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							boolean flag = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127] == 1;
							if (flag)
							{
								if (check != 1944756900)
								{
									throw new IllegalStateException();
								}
							}
							else
							{
								flag = false;
							}

							LogSink.setAllElementsEnabled(logSink, flag, 1669274356);
							return 1;
						}
						else if (6633 == opcode)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							StackPointer.intStackSize -= 925609778;
							// Two operands: the element id in the lower slot and its enabled flag,
							// true only when the next slot holds 1.
							LogSink.setElementEnabled(logSink, ScriptStack.intStack[StackPointer.intStackSize * -776631127], 1 == ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127], -1663809985);
							return 1;
						}
						else if (opcode == 6634)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							StackPointer.intStackSize -= 925609778;
							areaId = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
							boolean flag = ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127] == 1;
							if (flag)
							{
								if (check != 1944756900)
								{
									throw new IllegalStateException();
								}
							}
							else
							{
								flag = false;
							}

							logSink.setCategoryEnabled(areaId, flag, (byte) -14);
							return 1;
						}
						else if (opcode == 6635)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							// Opcodes 6635 to 6637 write a boolean result as 1 or 0.
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = logSink.areAllElementsEnabled((byte) 2) ? 1 : 0;
							return 1;
						}
						else if (6636 == opcode)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							areaId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = LogSink.isElementEnabled(logSink, areaId, -321172862) ? 1 : 0;
							return 1;
						}
						else if (opcode == 6637)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							areaId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = LogSink.isCategoryEnabled(logSink, areaId, 1401253702) ? 1 : 0;
							return 1;
						}
						else if (opcode == 6638)
						{
							StackPointer.intStackSize -= 925609778;
							// Looks up an element by the id and packed coordinate operands, then
							// writes the packHash of the result, or -1 when findElement returns
							// null.
							target = LogSink.findElement(logSink, ScriptStack.intStack[StackPointer.intStackSize * -776631127], new Coordinate(ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1]), (byte) -50);
							if (null == target)
							{
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
							}
							else
							{
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = target.packHash(855572879);
							}

							return 1;
						}
						else if (6639 == opcode)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							// 6639 and 6640 write the same pair, info id first and packed position
							// second, for the element from firstElement and nextElement
							// respectively, or -1 twice when that call returns null.
							WorldMapObject element = logSink.firstElement((short) 18873);
							if (element == null)
							{
								if (check != 1944756900)
								{
									throw new IllegalStateException();
								}

								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
							}
							else
							{
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = element.getInfoId(680600194);
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = element.position.packHash(413041505);
							}

							return 1;
						}
						else if (6640 == opcode)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							WorldMapObject element = logSink.nextElement((byte) -113);
							if (element == null)
							{
								if (check != 1944756900)
								{
									throw new IllegalStateException();
								}

								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
							}
							else
							{
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = element.getInfoId(824520164);
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = element.position.packHash(449786532);
							}

							return 1;
						}
						else if (opcode == 6693)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							// Opcodes 6693 to 6696 read a definition id and report one field of
							// the MapElementDefinition from Trig.getCachedPc; here the name goes
							// to the object stack, with the empty string for a null name.
							MapElementDefinition definition = Trig.getCachedPc(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], -314047779);
							if (definition.name == null)
							{
								ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
							}
							else
							{
								ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = definition.name;
							}

							return 1;
						}
						else if (opcode == 6694)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							MapElementDefinition definition = Trig.getCachedPc(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], 485152423);
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 2075360011 * definition.zoom;
							return 1;
						}
						else if (opcode == 6695)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							MapElementDefinition definition = Trig.getCachedPc(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], 2136288113);
							if (null == definition)
							{
								if (check != 1944756900)
								{
									throw new IllegalStateException();
								}

								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
							}
							else
							{
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = definition.category * -1108351195;
							}

							return 1;
						}
						else if (opcode == 6696)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							MapElementDefinition definition = Trig.getCachedPc(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], 163883670);
							if (null == definition)
							{
								if (check != 1944756900)
								{
									throw new IllegalStateException();
								}

								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
							}
							else
							{
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 335071679 * definition.spriteId;
							}

							return 1;
						}
						else if (6697 == opcode)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							// Opcodes 6697 to 6699 take no operands and read from
							// ImageRenderer.image: its scaled length, the packHash of its end, and
							// the packHash of its start.
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1407372575 * ImageRenderer.image.length;
							return 1;
						}
						else if (opcode == 6698)
						{
							if (check != 1944756900)
							{
								throw new IllegalStateException();
							}

							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ImageRenderer.image.end.packHash(-1621414345);
							return 1;
						}
						else if (6699 == opcode)
						{
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ImageRenderer.image.start.packHash(1129090019);
							return 1;
						}
						else
						{
							// Opcodes 6641 to 6692 have no case and land here, along with any
							// opcode outside 6600 to 6699.
							return 2;
						}
					}
				}
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "sg.bb(" + ')');
		}
	}
}
