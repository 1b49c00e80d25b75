/*
 * Picks the living entity of a given class nearest to the mob and makes it the mob's attack
 * target. shouldExecute rolls a random gate, collects candidates in a box around the mob, filters
 * them through targetPredicate, sorts them by distance and keeps the nearest in the target field.
 * startExecuting then hands that stored entity to the mob, so it relies on shouldExecute having
 * returned true just before.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NearestTargetGoal2<T extends LivingEntity> extends AbstractTargetGoal {

  protected final Class<T> targetClass;
  private final int randomChance;
  protected final DistanceComparator sorter;
  protected Predicate<? super T> targetPredicate;
  protected LivingEntity target;

  public NearestTargetGoal2(Mob mob, Class<T> targetClass, boolean checkSight) {
    this(mob, targetClass, checkSight, false);
  }

  public NearestTargetGoal2(Mob mob, Class<T> targetClass, boolean checkSight, boolean nearbyOnly) {
    // Uses a random chance of 10, so the search runs on about one call in ten; a null selector
    // leaves only the built-in distance and continue-target checks.
    this(mob, targetClass, 10, checkSight, nearbyOnly, (Predicate<? super T>)null);
  }

  public NearestTargetGoal2(Mob mob, Class<T> targetClass, int randomChance, boolean checkSight, boolean nearbyOnly, Predicate<? super T> targetSelector) {
    super(mob, checkSight, nearbyOnly);
    this.targetClass = targetClass;
    this.randomChance = randomChance;
    this.sorter = new DistanceComparator(mob);
    this.setMutexBits(1);
    this.targetPredicate = new Predicate<T>() {
      public boolean apply(T entity) {
        if (targetSelector != null && !targetSelector.apply(entity)) {
          return false;
        } else {
          if (entity instanceof EntityPlayer) {
            // Players are noticed from a shorter distance when sneaking or invisible
            double followDist = NearestTargetGoal2.this.getFollowDistance();
            if (entity.isSneaking()) {
              // Sneaking shrinks the range, for example a follow distance of 16 becomes about
              // 12.8.
              followDist *= 0.800000011920929D;
            }

            if (entity.isInvisible()) {
              float visibility = ((EntityPlayer)entity).getVisibility();
              // The floor of 0.1 keeps an invisible player detectable at close range: 16 * 0.7 *
              // 0.1 gives about 1.12 blocks.
              if (visibility < 0.1F) {
                visibility = 0.1F;
              }

              followDist *= (double)(0.7F * visibility);
            }

            // The mob is compared against plain distance here, while the sorter uses squared
            // distance.
            if (entity.getDistanceTo(NearestTargetGoal2.this.mob) > followDist) {
              return false;
            }
          }

          return NearestTargetGoal2.this.canContinueTarget(entity, false);
        }
      }
    };
  }

  @Override
  public boolean shouldExecute() {
    // A chance of zero or less skips the roll, so the search runs on every call.
    if (this.randomChance > 0 && mob.getRandom().nextInt(this.randomChance) != 0) {
      return false;
    } else {
      double searchRange = this.getFollowDistance();
      // The box grows by the follow distance horizontally but by a fixed 4 blocks vertically.
      List<T> list = mob.world.getEntitiesOfClass(this.targetClass, mob.getBoundingBox().expand(searchRange, 4.0D, searchRange),
        Predicates.and(this.targetPredicate, EntityPredicates.NOT_SPECTATING));
      // Ascending order puts the nearest candidate at index 0.
      Collections.sort(list, this.sorter);
      if (list.isEmpty()) {
        return false;
      } else {
        this.target = list.get(0);
        return true;
      }
    }
  }

  @Override
  public void startExecuting() {
    mob.setTarget(this.target);
    super.startExecuting();
  }

  public static class DistanceComparator implements Comparator<Entity2> {
    private final Entity2 origin;

    public DistanceComparator(Entity2 source) {
      this.origin = source;
    }

    public int compare(Entity2 first, Entity2 second) {
      double distSelf = this.origin.getDistanceSq(first);
      double distOther = this.origin.getDistanceSq(second);
      // Squared distances keep the same order as real distances, and equal distances compare as 0.
      return distSelf < distOther ? -1 : (distSelf > distOther ? 1 : 0);
    }
  }
}
