/*
 * Steers a walking mob along a path built by a PathFinder over walk nodes, measuring from the
 * mob's mid-height. Each trimPath pass may skip ahead to a later node that a clear ray can reach,
 * then runs the stuck check. It flips the shared PathNavigation debug flag whenever Entity2's
 * counter is nonzero, so the next pass takes the other branch.
 */
package unnamed;

public class GroundPathNavigator extends PathNavigation {
   public GroundPathNavigator(Mob3 entity, World world) {
      super(entity, world);
   }

   @Override
   protected PathFinder createPathFinder() {
      return new PathFinder(new WalkNodeProcessor());
   }

   @Override
   protected boolean canUpdatePath() {
      // Path updates are allowed only while the navigator reports the mob in liquid.
      return this.isInLiquid();
   }

   @Override
   protected Vec3 getEntityPos() {
      return new Vec3(this.entity.posX, this.entity.posY + this.entity.height * 0.5, this.entity.posZ);
   }

   @Override
   protected void trimPath() {
      boolean debug = PathNavigation.isDebug();
      Vec3 entityPos = this.getEntityPos();
      float widthSq = this.entity.width * this.entity.width;
      int lookAhead = 6;
      // The node counts as reached when its squared distance is below the squared width; a width
      // of 0.6 gives 0.36, so the mob must be within 0.6 units.
      double distanceSq = entityPos.squareDistanceTo(this.path.getPosition(this.entity, this.path.getIndex()));
      int start;
      if (debug) {
         if (distanceSq < widthSq) {
            this.path.advance();
         }

         // Search starts up to six nodes ahead, clamped to the last node: index 3 of 5 nodes gives
         // min(9, 4) = 4.
         start = Math.min(this.path.getIndex() + lookAhead, this.path.getNodeCount() - 1);
      } else {
         // Here start is only -1, 0 or 1, so the loop below runs at most once, and a run skips the
         // stuck check.
         start = distanceSq < widthSq ? -1 : (distanceSq == widthSq ? 0 : 1);
      }

      boolean skipStuckCheck = false;
      // Jump ahead to the farthest nearby point that can be reached directly
      for (int index = start; index > this.path.getIndex(); index--) {
         Vec3 target = this.path.getPosition(this.entity, index);
         if (!debug) {
            skipStuckCheck = true;
            break;
         }

         // Scanning backward, the first match is the farthest node within 6 units (36 squared)
         // with a clear line, so nearer nodes are passed over.
         if (target.squareDistanceTo(entityPos) <= 36.0 && this.isSafeToStep(entityPos, target, 0, 0, 0)) {
            this.path.setIndex(index);
            break;
         }
      }

      if (!skipStuckCheck) {
         this.checkStuck(entityPos);
      }

      if (Entity2.getCounter() == 0) {
         return;
      }

      PathNavigation.setDebug(!debug);
   }

   @Override
   protected void onPathUpdate() {
      super.onPathUpdate();
   }

   @Override
   protected boolean isSafeToStep(Vec3 from, Vec3 to, int sizeX, int sizeY, int sizeZ) {
      // The target is raised by half the mob's height to match the mid-height start point.
      HitResult hit = this.world.rayTraceBlocks(from, new Vec3(to.x, to.y + this.entity.height * 0.5, to.z), false, true, false);
      if (hit == null) {
         return true;
      }

      return hit.type == HitResult.HitType.MISS;
   }
}
