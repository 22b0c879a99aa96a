// Stand-in for the host program's side of net.runelite.api.hooks.Callbacks: the host is not
// available, so this keeps what the client hands over and prints it.
package host;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.runelite.api.events.ClientTick;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;

/**
 * Keeps every event the client posts, in order, and prints one line per event: its type and its
 * fields; ClientTick, posted every game cycle, is counted instead, a line every 250th with the
 * count. There are no subscribers, so a deferred event is kept and printed at once, marked as
 * deferred. Errors are printed with their stack trace. The item widgets reported for overlays
 * are not kept: they come every frame and the host's overlays are not part of this stand-in.
 */
public class LoggingCallbacks implements Callbacks
{
	private final List<Object> events = new ArrayList<>();
	private final PrintStream out;
	private int ticks;

	public LoggingCallbacks()
	{
		this(System.out);
	}

	public LoggingCallbacks(PrintStream out)
	{
		this.out = out;
	}

	@Override
	public void post(Object event)
	{
		record(event, "");
	}

	@Override
	public void postDeferred(Object event)
	{
		record(event, " (deferred)");
	}

	@Override
	public void error(String message, Throwable error)
	{
		out.println("[host] error: " + message);
		if (error != null)
		{
			error.printStackTrace(out);
		}
	}

	/**
	 * Both draw hooks do nothing here. RuneLite's own implementation renders its overlays after
	 * the interface or layer at these calls.
	 */
	@Override
	public void drawInterface(int interfaceId, List<WidgetItem> widgetItems)
	{
	}

	@Override
	public void drawLayer(Widget layer, List<WidgetItem> widgetItems)
	{
	}

	/**
	 * The events posted so far, oldest first.
	 */
	public synchronized List<Object> getEvents()
	{
		return Collections.unmodifiableList(new ArrayList<>(events));
	}

	private void record(Object event, String mark)
	{
		synchronized (this)
		{
			events.add(event);
		}
		if (event instanceof ClientTick)
		{
			if (++ticks % 250 == 0)
			{
				out.println("[host] ClientTick ticks=" + ticks + mark);
			}
			return;
		}
		out.println("[host] " + describe(event) + mark);
	}

	/**
	 * "Type field=value ..." over the event's own instance fields, superclasses included.
	 */
	public static String describe(Object event)
	{
		if (event == null)
		{
			return "null";
		}
		StringBuilder line = new StringBuilder(event.getClass().getSimpleName());
		List<Class<?>> chain = new ArrayList<>();
		for (Class<?> c = event.getClass(); c != null && c != Object.class; c = c.getSuperclass())
		{
			chain.add(0, c);
		}
		for (Class<?> c : chain)
		{
			for (Field field : c.getDeclaredFields())
			{
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic())
				{
					continue;
				}
				line.append(' ').append(field.getName()).append('=');
				try
				{
					field.setAccessible(true);
					line.append(valueOf(field.get(event)));
				}
				catch (ReflectiveOperationException | RuntimeException e)
				{
					line.append('?');
				}
			}
		}
		return line.toString();
	}

	private static String valueOf(Object value)
	{
		if (value == null || value instanceof Number || value instanceof Boolean || value instanceof Character
			|| value instanceof CharSequence || value instanceof Enum)
		{
			return String.valueOf(value);
		}
		// Objects of the client are named by type only: their own toString may be anything.
		Class<?> type = value.getClass();
		if (type.getPackageName().startsWith("net.runelite.api"))
		{
			return String.valueOf(value);
		}
		return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(value));
	}
}
