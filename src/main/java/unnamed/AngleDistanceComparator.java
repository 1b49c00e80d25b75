/*
 * Orders grid coordinates by a weight that grows with squared distance from the origin and with
 * squared angular deviation from a target angle.
 */
package unnamed;

import java.util.Comparator;

public class AngleDistanceComparator implements Comparator<GridCoord> {

   private int originX;
   private int originZ;
   private double angle;
   private double falloff;


   public AngleDistanceComparator(int originX, int originZ, double angle, double falloff) {
      this.originX = originX;
      this.originZ = originZ;
      this.angle = angle;
      // Maps |falloff| over 0..π/2 onto 1..0: a falloff of π/4 gives 0.5, and π/2 or more gives 0,
      // which makes every weight zero.
      this.falloff = 1.0D - MathUtil.clamp(Math.abs(falloff) / 1.5707963267948966D, 0.0D, 1.0D);
   }

   @Override
   public int compare(GridCoord o1, GridCoord o2) {
      return this.weightedDistance(o1) - this.weightedDistance(o2);
   }

   private int weightedDistance(GridCoord coord) {
      int x = coord.slotX - this.originX;
      String[] state = ReflectionGuard.getState();
      int z = coord.slotY - this.originZ;
      int distanceSquared = x * x + z * z;
      double angle = Math.abs(MathUtil.atan2((double)z, (double)x) - this.angle);
      if(state == null) {
         // Without state the weight collapses to -1, 0 or 1, judged only by the raw angle
         // difference.
         return angle > 3.141592653589793D ? 1 : (angle == 3.141592653589793D ? 0 : -1);
      }

      // use the shorter way around the circle
      if(angle > 3.141592653589793D) {
         angle = 6.283185307179586D - angle;
      }

      return (int)(distanceSquared * 1000.0D * this.falloff * angle * angle);
   }
}
