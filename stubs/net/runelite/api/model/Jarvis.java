// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api.model;

import java.awt.Polygon;
import java.awt.Shape;

/**
 * Convex hull of a point set by gift wrapping.
 */
public final class Jarvis
{
	private Jarvis()
	{
	}

	/**
	 * The hull of the points (xs[i], ys[i]), counter-clockwise in screen terms, or null when there
	 * are no points.
	 */
	public static Shape convexHull(int[] xs, int[] ys)
	{
		int n = Math.min(xs.length, ys.length);
		if (n == 0)
		{
			return null;
		}
		int start = 0;
		for (int i = 1; i < n; i++)
		{
			if (xs[i] < xs[start] || xs[i] == xs[start] && ys[i] < ys[start])
			{
				start = i;
			}
		}
		Polygon hull = new Polygon();
		int current = start;
		do
		{
			hull.addPoint(xs[current], ys[current]);
			int next = -1;
			for (int i = 0; i < n; i++)
			{
				if (xs[i] == xs[current] && ys[i] == ys[current])
				{
					continue;
				}
				if (next == -1)
				{
					next = i;
					continue;
				}
				long cross = (long) (xs[next] - xs[current]) * (ys[i] - ys[current])
					- (long) (ys[next] - ys[current]) * (xs[i] - xs[current]);
				// take i when it lies to the right of current->next, or on that line but further away
				if (cross < 0 || cross == 0 && dist(xs, ys, current, i) > dist(xs, ys, current, next))
				{
					next = i;
				}
			}
			if (next == -1)
			{
				// every point is the same point
				break;
			}
			current = next;
		}
		while ((xs[current] != xs[start] || ys[current] != ys[start]) && hull.npoints <= n);
		return hull;
	}

	private static long dist(int[] xs, int[] ys, int a, int b)
	{
		long dx = xs[b] - xs[a];
		long dy = ys[b] - ys[a];
		return dx * dx + dy * dy;
	}
}
