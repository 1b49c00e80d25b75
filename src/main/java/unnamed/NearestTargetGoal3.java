/*
 * Lets a young animal pick the nearest other young animal that is not in love within 6 blocks and
 * follow it for 1000 ticks. With no such partner, it wanders between random positions instead.
 * shouldExecute starts the goal only for animals with negative age, and only on about one call in
 * 400. startExecuting turns on the following flag when a partner exists, and resetTask turns it
 * off and forgets the partner.
 */
package unnamed;

import java.util.List;

public class NearestTargetGoal3 extends Task {
    private Animal mob;
    private LivingEntity target;
    private double speed;
    private int cooldown;

    public NearestTargetGoal3(Animal mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        setMutexBits(1);
    }

    @Override
    public boolean shouldExecute() {
        // Only negative ages pass; age 0 or more never starts.
        if(mob.getAge() >= 0) {
            return false;
        }
        if(mob.getRandom().nextInt(400) != 0)
            return false;

        List<Animal> entities = mob.world.getEntitiesOfClass(Animal.class, mob.getBoundingBox().expand(6D, 3D, 6D));
        // Starting at MAX_VALUE accepts the first candidate; with <= a later animal at an equal
        // distance replaces an earlier one.
        double nearest = Double.MAX_VALUE;
        for(Animal animal : entities) {
            if(animal == mob)
                continue;
            if(!animal.isInLove() && animal.getAge() < 0) {
                double dist = animal.getDistanceSq((Entity2) mob);
                if(dist <= nearest) {
                    nearest = dist;
                    target = animal;
                }
            }
        }

        if(target != null)
            return true;
        else
            return Navigator2.findRandomPos(mob, 16, 3) != null;
    }

    @Override
    public boolean continueExecuting() {
        return cooldown > 0;
    }

    @Override
    public void startExecuting() {
        if(target != null) {
            mob.setFollowing(true);
        }
        // The goal lasts 1000 updateTask calls, since continueExecuting only checks this
        // countdown.
        cooldown = 1000;
    }

    @Override
    public void resetTask() {
        mob.setFollowing(false);
        target = null;
    }

    @Override
    public void updateTask() {
        cooldown--;
        if(target != null) {
            // The mob moves only while more than 2 blocks (squared 4) from its partner.
            if(!(mob.getDistanceSq((Entity2) target) > 4D))
                return;
            mob.getNavigator().moveToEntity(target, speed);
        } else {
            // A new wander point is chosen only after the current path finishes.
            if(!mob.getNavigator().isPathDone()) {
                return;
            }
            Vec3 vec3d = Navigator2.findRandomPos(mob, 16, 3);
            if(vec3d == null) {
                return;
            }
            mob.getNavigator().moveTo(vec3d.x, vec3d.y, vec3d.z, speed);
        }
    }
}
