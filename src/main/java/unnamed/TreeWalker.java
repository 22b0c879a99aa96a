package unnamed;

import java.util.Arrays;

/**
 * The {@code TreeWalker} class provides a means to walk over a tree of {@link Widget2}.
 */
public class TreeWalker
{
	/**
	 * <p>The stack holding values that have been pushed, and which can be popped for further processing.</p>
	 *
	 * <p>It gets resized when needed by {@link #pushValue(int, byte)}.</p>
	 */
	int[] stack;

	/**
	 * The pop position for pop-operations, as a number of elements.
	 */
	int cursor;

	/**
	 * The push position for push-operations, as a number of elements.
	 */
	int size;

	/**
	 * The root node under which {@link TreeWalker} instances operate.
	 */
	Widget2 root;

	/**
	 * Mode constant with value {@value}.
	 */
	static final int MODE_SELF = 1;

	/**
	 * Mode constant with value {@value}.
	 */
	public static final int MODE_SIBLING = 1;

	/**
	 * Mode constant with value {@value}.
	 */
	static final int MODE_ROOT = 0;

	/**
	 * Mode constant with value {@value}.
	 */
	static final int MODE_LIMIT = 3;

	/**
	 * {@code SCALE = }{@value}.
	 */
	static final float SCALE = 325.949f;

	/**
	 * A spare stack that gets swapped with the primary stack when the stack is filtered.
	 */
	int[] spareStack;

	/**
	 * Constructs a {@link TreeWalker} instance.
	 */
	public TreeWalker()
	{
		// Both arrays start at 32 slots and must be separate objects, because the filters swap
		// them and read one while writing the other.
		stack = new int[32];
		spareStack = new int[32];
		cursor = 0;
	}//Constructor

	/**
	 * Get the next value on the {@link #stack}.
	 *
	 * @param check a dummy parameter
	 *
	 * @return the next value on the {@link #stack}, or -1 if there are no more values left
	 *
	 */
	public int nextInt(int check)
	{
		try
		{
			if( cursor * -754881057 >= size * 384561597 )
			{
				// Only this argument turns an exhausted stack into -1. Any other value makes an
				// empty read throw IllegalStateException, which leaves wrapped. Every caller shown
				// passes this value.
				if( check == -887081298 )
					return -1;
				else
					throw new IllegalStateException();
			}
			else
				return stack[ (cursor -= 1335980513) * -754881057 - 1 ];
		}//try
		catch (RuntimeException ex)
		{
			// Every RuntimeException leaves through ErrorWrapper with a tag for this method, the
			// internal IllegalStateException included.
			throw ErrorHelper.wrapException( ex, new StringBuilder().append("le.ah(").append(')').toString());
		}
	}//nextInt

	/**
	 * Get the next value on the {@link #stack}.
	 *
	 * @return the next value on the {@link #stack}, or -1 if there are no more values left
	 */
	public int advance()
	{
		if( cursor * -754881057 >= size * 384561597 )
			return -1;

		return stack[ (cursor -= 1335980513) * -754881057 - 1 ];
	}//advance

	/**
	 * Push the children of the given widget so they are traversed later on.
	 *
	 * @param self the walker to push onto
	 * @param widget the parent node whose children get pushed
	 * @param withDescendants whether to add the descendants of the children as well
	 *
	 */
	public static void pushChildren(TreeWalker self, Widget2 widget, boolean withDescendants)
	{
		// This is the same scan as pushSubtree, without its byte guard or error wrapping. The root
		// uses its whole array, and other groups use their childStart..childEnd range.
		int start = (self.root == widget) ? 0 : widget.childStart * 545998793;
		int end = (widget == self.root) ? widget.children.length - 1 : widget.childEnd * -324157087;
		for (int index = start; index <= end; ++index )
		{
			Widget2 tempWidget = self.root.children[ index ];

			if ((null != tempWidget) && ((widget.id * -2140649577) == (tempWidget.parentId * -1661012943)))
			{
				self.pushValue( tempWidget.id * -2140649577, (byte) -17 );
				if ((withDescendants) && ((tempWidget.childStart * 545998793) <= (tempWidget.childEnd * -324157087)))
					self.pushSubtree( tempWidget, true, (byte) -85 );
			}//if

		}//for

	}//pushChildren

	/**
	 * Pop the next index and get the matching child of the root.
	 *
	 * @param object the walker to pop from
	 *
	 * @return the child at the popped index, or null if nothing was left
	 *
	 */
	public static Widget2 currentChild(TreeWalker object)
	{
		if( object == null )
			object.toArray();

		int index = object.nextInt( -887081298 );
		// Null is returned both when nothing is left and when the slot at the popped index is
		// empty.
		return index >= 0 ? object.root.children[ index ] : null;
	}//currentChild

	/**
	 * Get the size of the {@link #stack}.
	 *
	 * @param check a dummy parameter
	 *
	 * @return the size of the {@link #stack}
	 *
	 */
	public int size(byte check)
	{
		try
		{
			return this.size * 384561597;
		}//try
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException( ex, new StringBuilder().append("le.av(").append(')').toString());
		}//catch
	}//size

	/**
	 * Reset the walker to the given root and push the nodes selected by the mode.
	 *
	 * @param context the walker to reset
	 * @param j the mode, from 0 up to but excluding 3
	 * @param node the root node
	 * @param index the index of the child to start from, or -1 for the root itself
	 * @param check a dummy parameter
	 *
	 */
	public static void initMode(TreeWalker context, int j, Widget2 node, int index, int check)
	{
		if( context == null )
			context.setScopeRoot( j, node, j, j );

		try
		{
			context.root = node;
			context.size = 0;
			context.cursor = 0;

			if( j >= 0 )
			{
				// Callers must pass check above 1567222380. Otherwise any mode from 0 upward
				// throws IllegalStateException after the walker has already been reset.
				if( check <= 1567222380 )
					throw new IllegalStateException();

				if( j < 3 )
				{
					rootCheck:
					{
						if( node != null )
						{
							if( node.id * -2140649577 == -1 )
							{
								if( check <= 1567222380 )
									throw new IllegalStateException();

								if( node.type * 1404198381 == 0 )
									break rootCheck;

								if( check <= 1567222380 )
									throw new IllegalStateException();
							}//if

							throw new RuntimeException("");
						}//if
					}//rootCheck

					if( null != node )
					{
						if( check <= 1567222380 )
							throw new IllegalStateException();

						if( null != node.children )
						{
							if( 0 == j )
							{
								if( check <= 1567222380 )
									throw new IllegalStateException();

								Widget2[] children = node.children;

								for (int childIndex = 0; childIndex < children.length; ++childIndex )
								{
									Widget2 child = children[ childIndex ];
									if( null != child )
										context.pushValue( child.id * -2140649577, (byte) -9 );
								}//for
							}//if
							else
							{
								boolean withDescendants = 1 != j;

								if( -1 == index )
								{
									if( check <= 1567222380 )
										throw new IllegalStateException();

									context.pushSubtree( node, withDescendants, (byte) -74 );
								}//if
								else if( index >= 0 )
								{
									if( check <= 1567222380 )
										throw new IllegalStateException();

									if( index < node.children.length )
									{
										if( check <= 1567222380 )
											throw new IllegalStateException();

										if( node.children[ index ] != null )
											context.pushSubtree( node.children[ index ], withDescendants, (byte) -71 );
									}//if
								}//else
							}//else

							return;
						}//if

						if( check <= 1567222380 )
							throw new IllegalStateException();
					}//if

					return;
				}//if

				if( check <= 1567222380 )
					return;
			}//if

			// Reached for any mode below 0 or from 3 upward. The RuntimeException is then wrapped.
			throw new RuntimeException("");
		}//try
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException( ex, new StringBuilder().append("le.ak(").append(')').toString());
		}//catch

	}//initMode

	/**
	 * Get a copy of the {@link #stack}.
	 *
	 * @param context the walker whose stack gets copied
	 * @param active a dummy parameter
	 *
	 * @return a copy of the {@link #stack}
	 *
	 */
	public static int[] copyStack(TreeWalker context, byte active)
	{
		if( context == null )
			return context.copyStackValues( active );

		try
		{
			// Copies only the first size slots, so spare capacity and stale entries beyond size
			// are left out.
			return Arrays.copyOf( context.stack, context.size * 384561597 );
		}//try
		catch(RuntimeException ex)
		{
			throw ErrorHelper.wrapException( ex, new StringBuilder().append("le.aw(").append(')').toString());
		}//catch

	}//copyStack

	/**
	 * Filter stack values based on given parameters.
	 *
	 * @param i the parameter key looked up on each widget
	 * @param compareVal A comparison Object
	 * @param arg the default Object for the lookup
	 */

	public void filterStackValues(int i, Object compareVal, Object arg)
	{

		// The primary and spare arrays are swapped so the filter can read the old entries while it
		// writes the survivors into the other array, with no allocation. This needs stack and
		// spareStack to be distinct arrays.
		final int[] oldStack = this.stack;
		// The old length is taken before size is cleared. Entries that were already read are
		// filtered as well, because the loop starts at slot 0.
		final int oldSize = this.size * 384561597;
		this.stack = this.spareStack;
		// The pop position is not reset. If it is at or past the new size, later reads find
		// nothing left.
		this.size = 0;
		this.spareStack = oldStack;

		for (int index = 0; index < oldSize; ++index)
		{
			// Each stored value is used as an index into root.children, so every id pushed by the
			// scope and push methods must equal that widget's position in the array. A value
			// outside it raises ArrayIndexOutOfBoundsException here.
			Widget2 tempWidget = this.root.children[oldStack[index]];

			if (null != tempWidget)
			{
				final Object value = Widget2.getParam( tempWidget, i, arg, -2088286089);

				// A match is either the same reference, which covers both values being null, or
				// value.equals(compareVal).
				if (compareVal == value || (null != value && value.equals(compareVal)))
				{
					this.pushValue(oldStack[index], (byte)-94);

				}//if
			}//if

		}//for

	}//filterStackValues

	/**
	 * This method adds children of a given group node.
	 *
	 * @param group the pivotal group
	 * @param withDescendants whether to add the nested children as well
	 * @param check a dummy parameter
	 */

	final void pushSubtree(Widget2 group, boolean withDescendants, byte check)
	{

		try
		{
			final int start = (this.root == group) ? 0 : group.childStart * 545998793;
			int end;
			if(group == this.root)
			{
				// Every caller passes a byte below -70. At -70 or more, the root case returns with
				// nothing pushed and the other paths return or throw.
				if(check >= -70)
					return;

				// The root has no range of its own, so all of its slots are scanned. Only entries
				// whose parentId equals the root's id are taken.
				end = group.children.length - 1;
			}//if
			else
			{
				end = group.childEnd * -324157087;
			}//else

			for (int index = start; index <= end; ++index)
			{
				if(check >= -70)
					throw new IllegalStateException();

				// For a group other than the root, only root.children[childStart..childEnd] is
				// scanned. A group's children must therefore lie inside that range of the root's
				// flat array. The parentId test drops entries in the range that belong to another
				// group.
				Widget2 child = this.root.children[index];
				if(null != child)
				{
					if(check >= -70)
						return;

					if((group.id * -2140649577) == (child.parentId * -1661012943))
					{
						if(check >= -70)
							throw new IllegalStateException();

						// Each child is pushed before its own descendants, which gives depth-first
						// pre-order. For example, group A with child B, where B holds C, yields B,
						// then C, then A's next child.
						this.pushValue(child.id * -2140649577, (byte) -67);
						if(withDescendants)
						{
							if(check >= -70)
								throw new IllegalStateException();

							// A child whose childStart exceeds childEnd has an empty range and is
							// not descended into.
							if((child.childStart * 545998793) <= (child.childEnd * -324157087))
								this.pushSubtree(child, true, (byte) -71);
						}//if
					}//if
				}//if
			}//for

		}//try
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException( ex, new StringBuilder().append("le.az(").append(')').toString());
		}//catch
	}//pushSubtree

	/**
	 * Pop the next index and get the matching child of the root.
	 *
	 * @return the child at the popped index, or null if nothing was left
	 *
	 */
	public Widget2 getSelected()
	{
		int index = this.nextInt(-887081298);
		return (index >= 0) ? this.root.children[index] : null;
	}//getSelected

	/**
	 * Pop the next index and get the matching child of the root.
	 *
	 * @return the child at the popped index, or null if nothing was left
	 */
	public Widget2 getTarget()
	{
		int index = this.nextInt(-887081298);
		return (index >= 0) ? this.root.children[index] : null;
	}//getTarget

	/**
	 * Reset the walker to the given root and push the nodes selected by the mode.
	 *
	 * @param context the walker to reset
	 * @param j the mode, from 0 up to but excluding 3
	 * @param node the root node
	 * @param index the index of the child to start from, or -1 for the root itself
	 *
	 */
	public static void initScope(TreeWalker context, int j, Widget2 node, int index)
	{
		if(context == null)
			context.pushFirst(j);

		// The walker is reset before the mode and root checks. A rejected call still leaves the
		// new root and an empty stack behind.
		context.root = node;
		context.size = 0;
		context.cursor = 0;

		if(j >= 0 && j < 3)
		{
			// The scope root must have id -1 and depth 0, and any other non-null node throws. A
			// null node passes and leaves the walker empty.
			if(node != null && (node.id * -2140649577 != -1 || node.type * 1404198381 != 0))
			{
				throw new RuntimeException("");
			}//if

			if(null != node && null != node.children)
			{
				if(0 == j)
				{
					// Mode 0 pushes every non-null slot of node.children in array order with no
					// parentId test. Nested entries are therefore included at their array
					// position.
					Widget2[] children = node.children;

                    for (Widget2 child : children) {

                        if (child != null)
                            context.pushValue(child.id * -2140649577, (byte) -127);
                    }//for

				}//if
				else
				{
					// Mode 1 pushes direct children only, and mode 2 adds all of their
					// descendants.
					boolean withDescendants = 1 != j;
					// Index -1 starts from the node itself. An index outside node.children, or one
					// pointing at a null slot, pushes nothing.
					if(-1 == index)
						context.pushSubtree(node, withDescendants, (byte)-108);
					else if(index >= 0 && index < node.children.length && node.children[index] != null)
						context.pushSubtree(node.children[index], withDescendants, (byte)-127);
				}//else

			}//if
		}//if
		else
		{
			throw new RuntimeException("");
		}//else

	}//initScope

	/**
	 * Push a value onto the top of the stack, growing the stack when it is full.
	 *
	 * @param value the value to be pushed on the stack
	 * @param check a dummy parameter
	 *
	 */
	final void pushValue(int value, byte check)
	{
		try
		{
			if((this.size * 384561597) == (this.stack.length))
			{
				// Callers pass negative bytes. A value of 2 or more throws, and only when the
				// array is full.
				if(check >= 2)
					throw new IllegalStateException();

				// Capacity doubles when the array is full; for example, the 33rd push grows 32
				// slots to 64. The write index is taken after growth, so it always fits.
				this.stack = Arrays.copyOf( this.stack, this.stack.length * 2 );
			}//if

			this.stack[ (this.size -= 131739243) * 384561597 - 1 ] = value;
		}//try
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException( ex, new StringBuilder().append("le.ag(").append(')').toString());
		}//catch

	}//pushValue

	/**
	 * Pop the next index and get the matching child of the root.
	 *
	 * @param check a dummy parameter
	 *
	 * @return the child at the popped index, or null if nothing was left
	 *
	 */
	public Widget2 getSelectedChild(byte check)
	{
		try
		{
			int index = this.nextInt(-887081298);
			Widget2 child;
			if(index >= 0)
			{
				if(check == 12)
					throw new IllegalStateException();

				child = this.root.children[index];
			}//if
			else
			{
				child = null;
			}//else

			return child;
		}//try
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException( ex, new StringBuilder().append("le.ae(").append(')').toString());
		}//catch
	}//getSelectedChild

	/**
	 * Get the {@link #stack} as an array.
	 *
	 * @return the {@link #stack} as an array
	 *
	 */
	public int[] toArray()
	{
		return Arrays.copyOf( this.stack, this.size * 384561597 );
	}//toArray

	/**
	 * Get the {@link #stack} as an array.
	 *
	 * @return the {@link #stack} as an array
	 *
	 */
	public int[] toArrayAll()
	{
		return Arrays.copyOf( this.stack, this.size * 384561597 );
	}//toArrayAll

	/**
	 * Filter stack values based on given parameters
	 *
	 * @param walker the walker whose stack gets filtered
	 * @param i Filter parameter
	 * @param compareVal A comparison Object
	 * @param arg the default Object for the lookup
	 */

	public static void filterStackStatic(TreeWalker walker, int i, Object compareVal, Object arg)
			 {
		final int[] oldStack = walker.stack;
		final int oldSize = walker.size * 384561597;
		walker.stack = walker.spareStack;
		walker.size = 0;
		walker.spareStack = oldStack;

		for (int index = 0; index < oldSize; ++index)
		{
			Widget2 tempWidget = walker.root.children[oldStack[index]];

			if (null != tempWidget)
			{
				final Object value = Widget2.getParam( tempWidget, i, arg, -1866731953);

				if (compareVal == value || (null != value && value.equals(compareVal)))
				{
					walker.pushValue(oldStack[index], (byte)-50);

				}//if
			}//if

		}//for

	}//filterStackStatic

	/**
	 * Filter stack values based on given parameters
	 *
	 * @param walker the walker whose stack gets filtered
	 * @param i Filter parameter
	 * @param compareVal A comparison Object
	 * @param arg the default Object for the lookup
	 */

	public static void filterStackStatic2(TreeWalker walker, int i, Object compareVal, Object arg)
	{
		final int[] oldStack = walker.stack;
		final int oldSize = walker.size * 384561597;
		walker.stack = walker.spareStack;
		walker.size = 0;
		walker.spareStack = oldStack;

		for (int index = 0; index < oldSize; ++index)
		{
			Widget2 tempWidget = walker.root.children[oldStack[index]];

			if (null != tempWidget)
			{
				final Object value = Widget2.getParam( tempWidget, i, arg, -2091685662);

				if (compareVal == value || (null != value && value.equals(compareVal)))
				{
					walker.pushValue(oldStack[index], (byte)-99);

				}//if
			}//if

		}//for

	}//filterStackStatic2

	/**
	 * Filter stack values based on given parameters
	 *
	 * @param i Filter parameter
	 * @param compareVal A comparison Object
	 * @param arg the default Object for the lookup
	 * @param check A dummy parameter
	 */

	public void filterStackChecked(int i, Object compareVal, Object arg, int check)
	{
		try {
			final int[] oldStack = this.stack;
			final int oldSize = this.size * 384561597;
			this.stack = this.spareStack;
			this.size = 0;
			this.spareStack = oldStack;

            for (int index = 0; index < oldSize; ++index) {
                Widget2 tempWidget = this.root.children[oldStack[index]];

                if (null != tempWidget) {
                    // Callers must pass check below -719799976. Otherwise the first non-null
                    // entry throws after the stack has already been swapped and emptied, and the
                    // unread entries then remain only in spareStack.
                    if (check >= -719799976)
                        throw new IllegalStateException();

                    Object value = Widget2.getParam(tempWidget, i, arg, -2103136889);

                    // A match is either the same reference, which covers both values being null,
                    // or value.equals(compareVal).
                    if (compareVal != value) {
                        if (check >= -719799976)
                            throw new IllegalStateException();

                        if (null == value || !value.equals(compareVal))
                            continue;

                        if (check >= -719799976)
                            return;
                    }//if

                    this.pushValue(oldStack[index], (byte) -53);
                }//if
            }//for
		}//try
		catch(RuntimeException ex)
		{
			throw ErrorHelper.wrapException( ex, new StringBuilder().append("le.ay(").append(')').toString());
		}//catch

	}//filterStackChecked

	/**
	 * Filter stack values based on given parameters
	 *
	 * @param i Filter parameter
	 * @param compareVal A comparison Object
	 * @param arg the default Object for the lookup
	 */

	public void filterStackMatching(int i, Object compareVal, Object arg)
	{
		final int[] oldStack = this.stack;
		final int oldSize = this.size * 384561597;
		this.stack = this.spareStack;
		this.size = 0;
		this.spareStack = oldStack;

		for (int index = 0; index < oldSize; ++index)
		{
			Widget2 tempWidget = this.root.children[oldStack[index]];

			if (null != tempWidget)
			{
				final Object value = Widget2.getParam( tempWidget, i, arg, -1868988452);

				if (compareVal == value || (null != value && value.equals(compareVal)))
				{
					this.pushValue(oldStack[index], (byte)-100);

				}//if
			}//if

		}//for

	}//filterStackMatching

	/**
	 * Filter stack values based on given parameters
	 *
	 * @param i Filter parameter
	 * @param compareVal A comparison Object
	 * @param arg the default Object for the lookup
	 */

	public void filterStackKeep(int i, Object compareVal, Object arg)
	{
		final int[] oldStack = this.stack;
		final int oldSize = this.size * 384561597;
		this.stack = this.spareStack;
		this.size = 0;
		this.spareStack = oldStack;

		for (int index = 0; index < oldSize; ++index)
		{
			Widget2 tempWidget = this.root.children[oldStack[index]];

			if (null != tempWidget)
			{
				final Object value = Widget2.getParam( tempWidget, i, arg, -1945462547);

				if (compareVal == value || (null != value && value.equals(compareVal)))
				{
					this.pushValue(oldStack[index], (byte)-33);

				}//if
			}//if

		}//for

	}//filterStackKeep

	/**
	 * This method pushes the children of a given group.
	 *
	 * @param parentWidget the pivotal group
	 * @param withDescendants to traverse the group recursively or not
	 *
	 */
	final void pushChildrenOf(Widget2 parentWidget, boolean withDescendants)
	{
		int minChild = (root == parentWidget) ? 0 : parentWidget.childStart * 545998793;
		int maxChild = (parentWidget == root) ? parentWidget.children.length - 1 : parentWidget.childEnd * 1336640089;

		for (int current = minChild; current <= maxChild; ++current )
		{
			Widget2 tempWidget = root.children[ current ];

			if ((null != tempWidget) && ((parentWidget.id * -2140649577) == (tempWidget.parentId * -1661012943)))
			{
				pushValue( tempWidget.id * -2140649577, (byte) -27 );
				if ((withDescendants) && ((tempWidget.childStart * 545998793) <= (tempWidget.childEnd * -324157087)))
					pushSubtree( tempWidget, true, (byte) -71 );
			}//if

		}//for

	}//pushChildrenOf

	/**
	 * Push a value onto the {@link #stack}, growing it when it is full.
	 *
	 * @param value the value to be pushed
	 *
	 */
	final void pushInt(int value)
	{
		if( 384561597 * size == stack.length )
			stack = Arrays.copyOf( stack, stack.length * 2 );

		stack[ (size -= 131739243) * 384561597 - 1 ] = value;
	}//pushInt

	/**
	 * Push a value onto the {@link #stack}, growing it when it is full.
	 *
	 * @param value the value to be pushed
	 *
	 */
	final void pushFirst(int value)
	{
		if( 384561597 * size == stack.length )
			stack = Arrays.copyOf(stack, stack.length * 2);

		stack[ (size -= 131739243) * 384561597 - 1 ] = value;
	}//pushFirst

	/**
	 * Push a value onto the {@link #stack}, growing it when it is full.
	 *
	 * @param value the value to be pushed
	 *
	 */
	final void pushSecond(int value)
	{
		if( 384561597 * size == stack.length )
			stack = Arrays.copyOf(stack, stack.length * 2);

		stack[ (size -= 131739243) * 384561597 - 1 ] = value;
	}//pushSecond

	/**
	 * Push a value onto the {@link #stack}, growing it when it is full.
	 *
	 * @param value the value to be pushed
	 *
	 */
	final void pushThird(int value)
	{
		if( 384561597 * size == stack.length )
			stack = Arrays.copyOf(stack, stack.length * 2);

		stack[ (size -= 131739243) * 384561597 - 1 ] = value;
	}//pushThird

	/**
	 * Push a value onto the {@link #stack}, growing it when it is full.
	 *
	 * @param value the value to be pushed
	 *
	 */
	final void pushGrow(int value)
	{
		if( 384561597 * size == stack.length )
			stack = Arrays.copyOf(stack, stack.length * 2);

		stack[ (size -= 131739243) * 384561597 - 1 ] = value;
	}//pushGrow

	/**
	 * Reset the walker to the given root and push the nodes selected by the mode.
	 *
	 * @param j the mode, from 0 up to but excluding 3
	 * @param node the root node
	 * @param index the index of the child to start from, or -1 for the root itself
	 *
	 */
	public void setScope(int j, Widget2 node, int index)
	{
		root = node;
		size = 0;
		cursor = 0;

		// The mode is checked only after the reset. A mode outside 0 to 2 leaves an empty walker
		// on the new root and throws.
		if((j < 0) || (j >= 3))
			throw new RuntimeException("" );

		if(node != null && (node.id * -2140649577 != -1 || node.type * 1404198381 != 0))
		{
			throw new RuntimeException("");
		}//if

		if(null != node && null != node.children)
		{
			if(0 == j)
			{
				Widget2[] children = node.children;

				for (int childIndex = 0; childIndex < children.length; ++childIndex )
				{
					Widget2 child = children[ childIndex ];
					if(null != child)
						pushValue( child.id * -2140649577, (byte) -126 );
				}//for

			}//if
			else
			{
				// Mode 1 pushes direct children only, and mode 2 adds all of their descendants.
				boolean withDescendants = 1 != j;
				if(-1 == index)
					pushSubtree( node, withDescendants, (byte)-93 );
				else if(index >= 0 && index < node.children.length && node.children[ index ] != null)
					pushSubtree( node.children[ index ], withDescendants, (byte)-84 );
			}//else

		}//if

	}//setScope

	/**
	 * Reset the walker to the given root and push the nodes selected by the mode.
	 *
	 * @param j the mode, from 0 up to but excluding 3
	 * @param node the root node
	 * @param index the index of the child to start from, or -1 for the root itself
	 *
	 */
	public void setScopeAlt(int j, Widget2 node, int index)
	{
		root = node;
		size = 0;
		cursor = 0;

		if((j < 0) || (j >= 3))
			throw new RuntimeException("" );

		if(node != null && (node.id * -249980360 != -1 || node.type * -844806703 != 0))
		{
			throw new RuntimeException("");
		}//if

		if(null != node && null != node.children)
		{
			if(0 == j)
			{
				Widget2[] children = node.children;

				for (int childIndex = 0; childIndex < children.length; ++childIndex )
				{
					Widget2 child = children[ childIndex ];
					if(null != child)
						pushValue( child.id * -2140649577, (byte) -21 );
				}//for

			}//if
			else
			{
				boolean withDescendants = 1 != j;
				if(-1 == index)
					pushSubtree( node, withDescendants, (byte)-108 );
				else if(index >= 0 && index < node.children.length && node.children[ index ] != null)
					pushSubtree( node.children[ index ], withDescendants, (byte)-110 );
			}//else

		}//if

	}//setScopeAlt

	/**
	 * Get the next value on the {@link #stack}.
	 *
	 * @param walker the walker to pop from
	 *
	 * @return the next value, or -1 if there are no more values left
	 */
	public static int popInt(TreeWalker walker)
	{
		return walker.cursor * -754881057 >= walker.size * 384561597 ? -1 : walker.stack[ (walker.cursor -= 1335980513) * -754881057 - 1 ];
	}//popInt

	/**
	 * Reset the walker to the given root and push the nodes selected by the mode.
	 *
	 * @param j the mode, from 0 up to but excluding 3
	 * @param node the root node
	 * @param index the index of the child to start from, or -1 for the root itself
	 *
	 */
	public void setScopeLimited(int j, Widget2 node, int index)
	{
		root = node;
		size = 0;
		cursor = 0;

		if((j < 0) || (j >= 3))
			throw new RuntimeException("" );

		if(node != null && (node.id * -2140649577 != -1 || node.type * 544864620 != 0))
		{
			throw new RuntimeException("");
		}//if

		if(null != node && null != node.children)
		{
			if(0 == j)
			{
				Widget2[] children = node.children;

				for (int childIndex = 0; childIndex < children.length; ++childIndex )
				{
					Widget2 child = children[ childIndex ];
					if(null != child)
						pushValue( child.id * -2140649577, (byte) -51 );
				}//for

			}//if
			else
			{
				boolean withDescendants = 1 != j;
				if(-1 == index)
					pushSubtree( node, withDescendants, (byte)-96 );
				else if(index >= 0 && index < node.children.length && node.children[ index ] != null)
					pushSubtree( node.children[ index ], withDescendants, (byte)-74 );
			}//else

		}//if

	}//setScopeLimited

	/**
	 * Reset the walker to the given root and push the nodes selected by the mode.
	 *
	 * @param j the mode, from 0 up to but excluding 3
	 * @param node the root node
	 * @param index the index of the child to start from, or -1 for the root itself
	 *
	 */

	public void setScopeChecked(int j, Widget2 node, int index)
	{
		root = node;
		size = 0;
		cursor = 0;

		if((j < 0) || (j >= 3))
			throw new RuntimeException("" );

		if(node != null && (node.id * -2140649577 != -1 || node.type * 1404198381 != 0))
		{
			throw new RuntimeException("");
		}//if

		if(null != node && null != node.children)
		{
			if(0 == j)
			{
				Widget2[] children = node.children;

				for (int childIndex = 0; childIndex < children.length; ++childIndex)
				{
					Widget2 child = children[ childIndex ];
					if(null != child)
						pushValue( child.id * -2140649577, (byte) -106 );
				}//for

			}//if
			else
			{
				boolean withDescendants = 1 != j;
				if(-1 == index)
					pushSubtree( node, withDescendants, (byte)-79 );
				else if(index >= 0 && (index < node.children.length && node.children[ index ] != null))
					pushSubtree( node.children[ index ], withDescendants, (byte)-97 );
			}//else

		}//if

	}//setScopeChecked

	/**
	 * Get the next value on the {@link #stack}.
	 *
	 * @param context the walker to pop from
	 *
	 * @return the next value, or -1 if there are no more values left
	 */
	public static int popValue(TreeWalker context)
	{
		return context.cursor * -754881057 >= context.size * 384561597 ? -1 : context.stack[ (context.cursor -= 1335980513) * -754881057 - 1 ];
	}//popValue

	/**
	 * Reset the walker to the given root and push the nodes selected by the mode.
	 * The pop position is left as it is.
	 *
	 * @param j the mode, from 0 up to but excluding 3
	 * @param node the root node
	 * @param index the index of the child to start from, or -1 for the root itself
	 * @param dummyInt a dummy parameter
	 */
	public void setScopeRoot(int j, Widget2 node, int index, int dummyInt)
	{
		try
		{
            // With size at 0 and the cursor kept, nothing can be read until enough values have
            // been pushed to pass the old pop position.
            root = node;
            size = 0;
            size = 0;

			if( j >= 0 )
			{
				if( dummyInt <= 1567222380 )
					throw new IllegalStateException();

				if( j < 3 )
				{
					rootCheck:
					{
						if( node != null )
						{
							if( node.groupId * -2140649577 == -1 )
							{
								if( dummyInt <= 1567222380 )
									throw new IllegalStateException();

								if( node.type * 1404198381 == 0 )
									break rootCheck;

								if( dummyInt <= 1567222380 )
									throw new IllegalStateException();
							}//if

							throw new RuntimeException("");
						}//if
					}//rootCheck

					if( null != node )
					{
						if( dummyInt <= 1567222380 )
							throw new IllegalStateException();

						if( null != node.children )
						{
							if( 0 == j )
							{
								if( dummyInt <= 1567222380 )
									throw new IllegalStateException();

								Widget2[] children = node.children;

								for (int childIndex = 0; childIndex < children.length; ++childIndex )
								{
									Widget2 child = children[ childIndex ];
									if( null != child )
										pushValue( child.entryId * -2140649577, (byte) -9 );
								}//for
							}//if
							else
							{
								boolean withDescendants = 1 != j;

								if( -1 == index )
								{
									if( dummyInt <= 1567222380 )
										throw new IllegalStateException();

									pushSubtree( node, withDescendants, (byte) -74 );
								}//if
								else if( index >= 0 )
								{
									if( dummyInt <= 1567222380 )
										throw new IllegalStateException();

									if( index < node.children.length )
									{
										if( dummyInt <= 1567222380 )
											throw new IllegalStateException();

										if( node.children[ index ] != null )
											pushSubtree( node.children[ index ], withDescendants, (byte) -71 );
									}//if
								}//else
							}//else

							return;
						}//if

						if( dummyInt <= 1567222380 )
							throw new IllegalStateException();
					}//if

					return;
				}//if

				if( dummyInt <= 1567222380 )
					return;
			}//if

			throw new RuntimeException("");
		}//try
		catch (RuntimeException ex)
		{
			// This tag is the same as the one used by initMode, so the wrapped error does not tell
			// the two methods apart.
			throw ErrorHelper.wrapException( ex, new StringBuilder().append("le.ak(").append(')').toString());
		}//catch

	}//setScopeRoot

	/**
	 * Get a copy of the {@link #stack} up to the pop position.
	 *
	 * @param dummyByte A dummy parameter
	 *
	 * @return a copy of the {@link #stack} up to the pop position
	 *
	 */
	public int[] copyStackValues(byte dummyByte)
	{
		try
		{
			// Copies only the values already read, that is, slots 0 up to the pop position.
			return Arrays.copyOf( stack, cursor * -754881057 );
		}//try
		catch(RuntimeException ex)
		{
			// This tag is shared with copyStack.
			throw ErrorHelper.wrapException( ex, new StringBuilder().append("le.aw(").append(')').toString());
		}//catch

	}//copyStackValues

	/**
	 * Execute a script opcode from 4200 up to 4222 that reads a definition.
	 *
	 * @param type the opcode
	 * @param context the script context
	 * @param active unused
	 * @param check a dummy parameter
	 *
	 * @return 1 if the opcode was handled, else 2
	 */
	static int executeOpcode(int type, DefinitionCache context, boolean active, int check)
	{
		try
		{

            int id;
            int optionIndex;
            ItemDefinition definition;
            int subIndex;
            // Each handled opcode writes exactly one result and returns 1.
            if (4200 == type)
            {
                if(check <= -736171253)
                    throw new IllegalStateException();

                int definitionId = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
                definition = LazyRef.loadModel( definitionId, -1752383175 );

                ScriptStack.objectStack[ (Counter.objectStackSize -= 211521517) * -836183525 - 1 ] = definition.name;
                return 1;
            }//if
            else if(4201 == type)
            {
				if(check <= -736171253)
					throw new IllegalStateException();

				StackPointer.intStackSize -= 925609778;
				id = ScriptStack.intStack[ StackPointer.intStackSize * -776631127 ];
				// The id sits in the lower slot and the option index in the slot above it.
				optionIndex = ScriptStack.intStack[ StackPointer.intStackSize * -776631127 + 1 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				// Option indexes are 1-based from 1 to 5 and map to slots 0 to 4; for example,
				// option 1 reads slot 0. Any other index, or an absent option, yields "".
				if(optionIndex >= 1)
				{
					if(check <= -736171253)
						throw new IllegalStateException();

					if(optionIndex <= 5)
					{
						if(check <= -736171253)
							throw new IllegalStateException();

						// This reads through the definition's option set rather than the options
						// array used by 4202. It falls back to Constants2.defaultOption.
						if(ItemDefinition.getOptionSet( definition, -2139788883 ).hasOption( optionIndex - 1, -1107383279 ))
						{
							if(check <= -736171253)
								throw new IllegalStateException();

							ScriptStack.objectStack[ (Counter.objectStackSize -= 211521517) * -836183525 - 1 ] =
									ItemDefinition.getOptionSet( definition, -2139788883 ).getOption( optionIndex - 1, Constants2.defaultOption, 1899227782 );

							return 1;
						}//if
					}//if
				}//if

				ScriptStack.objectStack[ (Counter.objectStackSize -= 211521517) * -836183525 - 1 ] = "";
				return 1;
			}//if
			else if(4202 == type)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				StackPointer.intStackSize -= 925609778;
				id = ScriptStack.intStack[ StackPointer.intStackSize * -776631127 ];
				optionIndex = ScriptStack.intStack[ -776631127 * StackPointer.intStackSize + 1 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				if(optionIndex >= 1)
				{
					if(check <= -736171253)
						throw new IllegalStateException();

                    if(optionIndex <= 5) {
                        if (check <= -736171253)
                            throw new IllegalStateException();

                        // A null slot in options gives "" rather than null.
                        if (null != definition.options[optionIndex - 1]) {
                            if (check <= -736171253)
                                throw new IllegalStateException();

                            ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = definition.options[optionIndex - 1];
                            return 1;
                        }//if
                    }//if
                }//if

				ScriptStack.objectStack[ (Counter.objectStackSize -= 211521517) * -836183525 - 1 ] = "";
				return 1;
			}//if
			else if(4222 == type)
			{
				// Three adjacent int slots are read, in this order: id, option index, then
				// sub-option index.
				StackPointer.intStackSize -= -759068981;
				id = ScriptStack.intStack[ -776631127 * StackPointer.intStackSize ];
				optionIndex = ScriptStack.intStack[ 1 + -776631127 * StackPointer.intStackSize ];
				subIndex = ScriptStack.intStack[ 2 + -776631127 * StackPointer.intStackSize ];
				definition = LazyRef.loadModel( id, -1752383175 );
				String text = null;

                if (optionIndex >= 1) {
                    if (check <= -736171253)
                        throw new IllegalStateException();

                    if (optionIndex <= 5) {
                        if (check <= -736171253)
                            throw new IllegalStateException();

                        if (null != definition.options[optionIndex - 1]) {
                            if (check <= -736171253)
                                throw new IllegalStateException();

                            if (definition.subOptions != null) {
                                if (check <= -736171253)
                                    throw new IllegalStateException();

                                if (null != definition.subOptions[optionIndex - 1]) {
                                    if (check <= -736171253)
                                        throw new IllegalStateException();

                                    // The sub-option index is also 1-based; for example, option 2
                                    // with sub-option 3 reads subOptions[1][2]. Any missing level
                                    // leaves text null, which is written out as "".
                                    if (subIndex >= 1) {
                                        if (check <= -736171253)
                                            throw new IllegalStateException();

                                        if (subIndex <= definition.subOptions[optionIndex - 1].length) {
                                            text = definition.subOptions[optionIndex - 1][subIndex - 1];
                                        }//if
                                    }//if
                                }//if
                            }//if
                        }//if
                    }//if
                }//if

                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = null != text ? text : "";
                return 1;

			}//if
			else if(4203 == type)
			{
				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = definition.baseValue * -1489673433;
				return 1;
			}//if
			else if(4204 == type)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				// Pushes 1 only when stackType reads as exactly 1, and 0 otherwise. Both inner
				// ternaries give the same number either way.
				ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] =
						1*(definition.stackable * -2061559521) == 1 ? (check <= -736171253 ? (1) : (1)) : (check <= -736171253 ? (0) : (0));
				return 1;
			}//if
			else if(4205 == type)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				// With a template id of -1 and a linked id of 0 or more, the linked id is
				// returned. Otherwise the input id is echoed back.
				if(-1 == definition.noteTemplateId * -1756350359 && definition.noteLinkedId * -279611401 >= 0)
				{
					if(check <= -736171253)
						throw new IllegalStateException();

					ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = definition.noteLinkedId * -279611401;
					return 1;
				}//if

				ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = id;
				return 1;
			}//if
			else if(4206 == type)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				// Here both the template id and the linked id must be 0 or more. Otherwise the
				// input id is echoed back.
				if(definition.noteTemplateId * -1756350359 >= 0 && definition.noteLinkedId * -279611401 >= 0)
				{
					if(check <= -736171253)
						throw new IllegalStateException();

					ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = definition.noteLinkedId * -279611401;
					return 1;
				}//if

				ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = id;
				return 1;
			}//if
			else if(type == 4207)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] =
						definition.restricted ? (check <= -736171253 ? (1) : (1)) : (check <= -736171253 ? (0) : (0));

				return 1;
			}//if
			else if(type == 4208)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );
				// This uses the same rule as 4205, applied to the alternate template and linked
				// fields.
				if(-1 == (definition.underlayTemplateId * -446176385) && definition.underlayLinkedId * 261173237 >= 0)
				{
					ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = definition.underlayLinkedId * 261173237;
					return 1;
				}//if
				else
				{
					ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = id;
					return 1;
				}//else

			}//if
			else if(4209 == type)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				// This uses the same rule as 4206, applied to the alternate template and linked
				// fields.
				if(definition.underlayTemplateId * -446176385 >= 0 && definition.underlayLinkedId * 261173237 >= 0)
				{
					if(check <= -736171253)
						throw new IllegalStateException();

					ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = definition.underlayLinkedId * 261173237;
					return 1;
				}//if
				else
				{
					ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = id;
					return 1;
				}//else

			}//if
			else if(type == 4210)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				// The query string is taken from the object stack before the flag is taken from
				// the int stack.
				String query = (String) ScriptStack.objectStack[ (Counter.objectStackSize -= -211521517) * -836183525 ];
				// The guard above has already thrown for check at or below the limit, so the
				// second operand is false here. The flag is true only when the int read equals 1.
				boolean flag = 1 == ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ] | (check <= -736171253);

				Client2.findMatches( query, flag, 607494731 );
				ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = Settings.matchCount * -1121909987;
				return 1;
			}//if
			else if(type == 4211)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				// Each call returns the next match result while the match cursor is below the
				// match count. After that, or when there is no result array, the result is -1.
				if(null != Settings.matchResults && (Settings.matchCursor * 1924770775 < Settings.matchCount * -1121909987))
				{
					if(check <= -736171253)
						throw new IllegalStateException();

					// The mask keeps the low 16 bits as an unsigned number, so a stored -1 comes
					// out as 65535.
					ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] =
							Settings.matchResults[ (Settings.matchCursor -= 1770817561) * 1924770775 - 1 ] & '\uffff';

					return 1;
				}//if
				else
				{
					if(check <= -736171253)
						throw new IllegalStateException();

					ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = -1;
					return 1;
				}//else

			}//if
			else if(type == 4212)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				// Restarts the 4211 iteration from the first result.
				Settings.matchCursor = 0;
				return 1;
			}//if
			else if(type == 4213)
			{
				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );
				// A selection of -1 is passed through unchanged, and any other selection becomes
				// 1-based; for example, 0 becomes 1.
				int selected = definition.getSelectedOption( -1180259883 );
				if(-1 == selected)
				{
					if(check <= -736171253)
						throw new IllegalStateException();

					ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = selected;
				}//if
				else
				{
					ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = selected + 1;
				}//else

				return 1;
			}//if
			else if(type == 4214)
			{
				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = definition.category * -616953337;
				return 1;
			}//if
			else if(type == 4215)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = definition.modelId * 681741211;
				return 1;
			}//if
			else if(type == 4216)
			{
				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = definition.rank * -1990169435;
				return 1;
			}//if
			else if(type == 4217)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = 779960943 * definition.displayIndex;
				return 1;
			}//if
			else if(4218 == type)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );
				ScriptStack.objectStack[ (Counter.objectStackSize -= 211521517) * -836183525 - 1 ] = definition.description;
				return 1;
			}//if
			else if(4219 == type)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = definition.weight * 622243963;
				return 1;
			}//if
			else if(type == 4220)
			{
				if(check <= -736171253)
					throw new IllegalStateException();

				id = ScriptStack.intStack[ (StackPointer.intStackSize -= -1684678759) * -776631127 ];
				definition = LazyRef.loadModel( id, -1752383175 );

				// The boolean is written as 1 or 0.
				ScriptStack.intStack[ (StackPointer.intStackSize -= 1684678759) * -776631127 - 1 ] = definition.enabled ? 1 : 0;
				return 1;
			}//if
			else
			{
				// Any opcode not listed returns 2 and leaves both script stacks untouched.
				int temp = 2;
				return temp;
			}//else

		}//try
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException( ex, new StringBuilder().append("le.bv(").append(')').toString());
		}//catch

	}//executeOpcode

}//TreeWalker
