/*
 * Holds a current and a previous display name for a RuneLite Nameable and orders entities by their
 * current names. setNames stores both names and then posts a NameableNameChanged event through the
 * client callbacks; assignNames stores them without posting. Several accessors give an empty
 * string for a missing name. The class also carries static helpers for animation sequences,
 * mirroring model geometry and answering widget property script opcodes.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

public class NameableEntity implements Comparable, Nameable
{
	static int counter;

	/**
	 * May be null; the string accessors then return an empty string, except getPrevName, which
	 * returns null.
	 */
	DisplayName previousName;
	DisplayName currentName;

	public String getPrevNameString()
	{
		return previousName == null ? "" : previousName.lookup(1794767247);
	}

	public String getPrevNameKey()
	{
		return previousName == null ? "" : previousName.lookup(1069230467);
	}

	public String getNameOrEmpty(byte check)
	{
		try
		{
			// With no current name, only check value 1 yields an empty string. Any other value
			// throws, and the catch below wraps it with a location tag.
			if (this.currentName == null)
			{
				if (check != 1)
					throw new IllegalStateException();
				else
					return "";
			}
			else
			{
				return this.currentName.lookup(-731976535);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rl.at(" + ')');
		}
	}

	public int compareObject(Object o)
	{
		return compareNames((NameableEntity) o, -618401172);
	}

	public int compareNames(NameableEntity other, int check)
	{
		try
		{
			// Ordering depends only on the current names; previous names play no part.
			return this.currentName.compareWith(other.currentName, -1063100849);
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rl.ad(" + ')');
		}
	}

	public DisplayName getNameRef(int check)
	{
		try
		{
			return this.currentName;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rl.ap(" + ')');
		}
	}

	@Override
	public int compareTo(Object o)
	{
		try
		{
			// A failed cast to NameableEntity is a RuntimeException too, so it is rethrown wrapped
			// like any other failure.
			return this.compareNames((NameableEntity) o, -1740762231);
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rl.compareTo(" + ')');
		}
	}

	public int compareCurrentNames(NameableEntity other)
	{
		return this.currentName.compareWith(other.currentName, -943028671);
	}

	public static String previousNameOf(NameableEntity entity, byte check)
	{
		if (entity == null)
		{
			entity.getSafeName(check);
		}

		try
		{
			// Follows the same rule as getNameOrEmpty, applied to the previous name: only check 1
			// turns a missing name into an empty string.
			if (entity.previousName == null)
			{
				if (check != 1)
					throw new IllegalStateException();
				else
					return "";
			}
			else
			{
				return entity.previousName.lookup(-184799862);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rl.ac(" + ')');
		}
	}

	public DisplayName getPrevNameObj()
	{
		return previousName;
	}

	@Override
	public String getName()
	{
		// Returns the text of the current name object, not the lookup string that getNameString
		// returns.
		return getNameData().getText();
	}

	public static void setSequenceId(AnimationController animator, int sequenceId)
	{
		if (animator == null)
		{
			animator.getFrameGroupAt(sequenceId);
		}

		// A non-negative id that differs from the stored one loads its animation and restarts the
		// cycle time, while an equal id leaves playback running. A negative id clears the
		// sequence.
		if (sequenceId >= 0)
		{
			if (animator.animId * 163458875 != sequenceId)
			{
				animator.animId = sequenceId * -1457597965;
				animator.sequence = FrameGroup.loadAnimation(sequenceId, -1886085009);
				animator.cycleTime = 0;
				// Only a frame group that reads as unset is reset to 0, so an existing group
				// survives a change of sequence.
				if (-1 == 249909987 * animator.frameGroup)
				{
					animator.frameGroup = 0;
				}
			}
		}
		else
		{
			animator.animId = 1457597965;
			animator.sequence = null;
			animator.frameGroup = -1085309643;
		}

	}

	public DisplayName getNameHandle()
	{
		return currentName;
    }

	public DisplayName getNameObject()
	{
		return currentName;
	}

	public int compareToNode(NameableEntity other)
	{
		return currentName.compareWith(other.currentName, -722325624);
	}
	
	/**
	 * A null current name is rejected: check 3 throws IllegalStateException, anything else
	 * throws NullPointerException, and both are wrapped. The previous name may be null.
	 */
	void setNames(DisplayName current, DisplayName previous, byte check)
	{
		try
		{
			if (null == current)
			{
				if (check == 3)
					throw new IllegalStateException();
				else
					throw new NullPointerException();
			}
			else
			{
				this.currentName = current;
				this.previousName = previous;
				// The event is posted after both fields are set, so listeners see the new names.
				this.fireNameChanged(-1);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rl.aj(" + ')');
		}
	}

	NameableEntity()
	{
	}

	void assignNames(DisplayName current, DisplayName previous)
	{
		// Stores the names like setNames, but posts no event and does not wrap the exception.
		if (null == current)
		{
			throw new NullPointerException();
		}
		else
		{
			this.currentName = current;
			this.previousName = previous;
		}
	}

	public void fireNameChanged(int check)
	{
		NameableNameChanged event = new NameableNameChanged(this);
		// Requires ClientHolder.instance to be set before any name change is announced.
		ClientHolder.instance.getCallbacks().post(event);
	}

	public DisplayName getNameData()
	{
		return currentName;
	}

	public DisplayName getNameValue()
	{
		return currentName;
	}

	public String getNameString()
	{
		return currentName == null ? "" : currentName.lookup(860364259);
	}

	public static void flipTable(ModelGeometry model)
	{
		if (model == null)
		{
			model.copyModelShared();
		}

		// Negating each z mirrors the model. Swapping each face's first and third vertex then
		// restores the winding order that the mirror reversed.
		for (int vertex = 0; vertex < model.vertexCount; ++vertex)
		{
			model.vertexZ[vertex] = -((int) model.vertexZ[vertex]);
		}

		for (int face = 0; face < model.faceCount; ++face)
		{
			int temp = model.faceVertexA[face];
			model.faceVertexA[face] = model.faceVertexC[face];
			model.faceVertexC[face] = temp;
		}

		// The cached normals no longer match the mirrored geometry, so they are discarded.
		model.clearCachedNormals();
	}

	public static int getIndex(TileSize size)
	{
		return size.tileCount * 1863655475 * (84124847 * size.pixelSize);
	}

	// Widget property lookups for script opcodes 2500-2506
	static int executeIntOp(int op, DefinitionCache dests, boolean secure, int check)
	{
		try
		{
			// The widget id is read from the int stack first. Each op handled below stores one
			// widget property at the stack top and returns 1; any other op returns 2. Ops 2501 to
			// 2506 throw, wrapped, when check is 1965801875 or lower.
			Widget2 widget = InterfaceCache.cache.getEntry(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte) 23);

			if (2500 == op)
			{
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.x * -450643537;
				return 1;
			}
			else if (2501 == op)
			{
				if (check <= 1965801875)
					throw new IllegalStateException();
				else
				{
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 214412161 * widget.y;
					return 1;
				}
			}
			else if (2502 == op)
			{
				if (check <= 1965801875)
					throw new IllegalStateException();
				else
				{
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1223437005 * widget.width;
					return 1;
				}
			}
			else if (2503 == op)
			{
				if (check <= 1965801875)
					throw new IllegalStateException();
				else
				{
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.height * 124430729;
					return 1;
				}
			}
			else if (2504 == op)
			{
				if (check <= 1965801875)
					throw new IllegalStateException();
				else
				{
					int[] stack = ScriptStack.intStack;
					int top = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
					int value;
					// A hidden widget yields 1 and a visible one yields 0.
					if (widget.hidden)
					{
						if (check <= 1965801875)
							throw new IllegalStateException();

						value = 1;
					}
					else
					{
						value = 0;
					}

					stack[top] = value;
					return 1;
				}
			}
			else if (2505 == op)
			{
				if (check <= 1965801875)
					throw new IllegalStateException();
				else
				{
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.itemId * 694320263;
					return 1;
				}
			}
			else if (2506 == op)
			{
				if (check <= 1965801875)
					throw new IllegalStateException();
				else
				{
					int value = 694320263 * widget.itemId;
					// For item id -1, interfaceParents is searched for an entity whose id equals
					// the high 16 bits of itemIndex, and its hash is pushed. If nothing matches,
					// -1 is pushed.
					if (-1 == value)
					{
						if (check <= 1965801875)
							throw new IllegalStateException();

						NodeTable menu = InterfaceCache.cache;
						for (EntityDef entity = (EntityDef) menu.interfaceParents.first(); entity != null; entity = (EntityDef) menu.interfaceParents.next())
						{
							if (check <= 1965801875)
								throw new IllegalStateException();

							if (1461045985 * widget.id >> 16 == entity.interfaceId * -1786860027)
							{
								if (check <= 1965801875)
									throw new IllegalStateException();

								value = (int) entity.hash;
								break;
							}
						}
					}

					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value;
					return 1;
				}
			}
			else
			{
				return 2;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rl.bd(" + ')');
		}
	}

	public String getSafeName(byte check)
	{
		// Behaves exactly like getNameOrEmpty, including the check-1 rule and the same wrap tag.
		try
		{
			if (this.currentName == null)
			{
				if (check != 1)
					throw new IllegalStateException();
				else
					return "";
			}
			else
			{
				return this.currentName.lookup(-731976535);
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "rl.at(" + ')');
		}
	}

	@Override
	public String getPrevName()
	{
		DisplayName name = getPrevNameObj();
		// Unlike getPrevNameString, a missing previous name gives null here, not an empty string.
		return name == null ? null : name.getText();
	}

	public static String getNameOf(NameableEntity entity)
	{
		if (entity == null)
		{
			entity.getPrevNameValue();
		}

		// Static counterpart of getNameString; a missing current name gives an empty string.
		return entity.currentName == null ? "" : entity.currentName.lookup(1188621342);
	}

	public String getPrevNameValue()
	{
		return this.previousName == null ? "" : this.previousName.lookup(1188621342);
	}
}
