// Stand-in for the host program's API, which is not available here: only the members this client
// calls, implements or overrides.
package net.runelite.api;

public interface FloatProjection
{
	float[] project(float x, float y, float z);
	float[] project(float x, float y, float z, float[] out);
	float[] getProjection();
}
