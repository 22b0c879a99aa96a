// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

/**
 * Projection helpers. SINE and COSINE hold one turn in 2048 steps, scaled by 65536.
 */
public final class Perspective
{
	public static final int[] SINE = new int[2048];
	public static final int[] COSINE = new int[2048];

	static
	{
		for (int i = 0; i < 2048; i++)
		{
			SINE[i] = (int) (65536.0D * Math.sin(i * Math.PI / 1024.0D));
			COSINE[i] = (int) (65536.0D * Math.cos(i * Math.PI / 1024.0D));
		}
	}

	private Perspective()
	{
	}

	/**
	 * Writes a point per vertex into outX/outY. The host's camera is not part of this stand-in, so
	 * each point is the vertex seen from above, moved to (x, y): the model's footprint, in local
	 * units. z and hash are not used.
	 */
	public static void modelToCanvas(Object client, Object scene, int count, int x, int y, int z, int hash,
		float[] verticesX, float[] verticesZ, float[] verticesY, int[] outX, int[] outY)
	{
		for (int i = 0; i < count; i++)
		{
			outX[i] = x + (int) verticesX[i];
			outY[i] = y + (int) verticesZ[i];
		}
	}
}
