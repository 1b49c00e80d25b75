/*
 * A nearest-target goal for a MobBase that never starts while its owner is tamed. Otherwise the
 * parent goal's own shouldExecute decides.
 */
package unnamed;

import com.google.common.base.Predicate;

public class TargetFinder<T extends LivingEntity> extends NearestTargetGoal2 {

    private MobBase owner;

    public TargetFinder(MobBase owner, Class<T> targetClass, boolean checkSight, Predicate<? super T> targetPredicate) {
        super(owner, targetClass, 10, checkSight, false, targetPredicate);
        this.owner = owner;
    }

    @Override
    public boolean shouldExecute() {
        return !owner.isTamed() && super.shouldExecute();
    }
}
