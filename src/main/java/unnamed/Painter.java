/*
 * Declares one draw callback that takes a position, a rotation and a partial-tick fraction.
 */
package unnamed;

public interface Painter {

   void draw(double x, double y, double z, float rotation, float partialTicks);

}
