/*
 * Draws a quad on a collision map from start and end fine coordinates, plane, color and id.
 */
package unnamed;

public interface RegionRenderer {

    void drawQuad(CollisionMap collisionMap, int startFineX, int startFineZ, int endFineX,
                  int endFineZ, int plane, int color, int uId);
}
