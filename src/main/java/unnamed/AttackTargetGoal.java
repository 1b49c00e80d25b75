/*
 * Makes the owner walk to a nearby iron golem holding a rose and take it, but only while the
 * owner's age is negative and it is daytime. shouldExecute picks the golem, startExecuting rolls a
 * random tick and halts the golem, and updateTask starts the approach when the golem's rose tick
 * equals that roll.
 */
package unnamed;

import java.util.List;

public class AttackTargetGoal extends Task {

	private Animal owner;
	private IronGolemEntity target;
	private int cooldown;
	private boolean wasAttacking;
	
	public AttackTargetGoal(Animal owner) {
		this.owner = owner;
		this.setMutexBits(3);
	}
	
	@Override
	public boolean shouldExecute() {
        if(owner.getAge() >= 0) {
            return false;
        }
        
        if (!owner.world.isDaytime()) {
            return false;
        }
        // The search box grows by 6 on each horizontal axis but only 2 vertically.
        List<IronGolemEntity> list = owner.world.getEntitiesOfClass(IronGolemEntity.class, owner.getBoundingBox().expand(6.0D, 2.0D, 6.0D));
        if (list.isEmpty()) {
            return false;
        }
        for(IronGolemEntity golem : list) {
            if (golem.getHoldRoseTick() > 0) {
                target = golem;
                return true;
            }
        }
        return target != null;
	}
	
	@Override
	public boolean continueExecuting() {
        return target.getHoldRoseTick() > 0;
	}
	
	@Override
	public void startExecuting() {
        // A roll in 0 to 319; a roll of 100, for example, starts the walk on the tick the rose
        // timer reads exactly 100.
        cooldown = owner.getRandom().nextInt(320);
        wasAttacking = false;
        target.getNavigator().stop();
	}
	
	@Override
	public void resetTask() {
        target = null;
        owner.getNavigator().stop();
	}
	
	@Override
	public void updateTask() {
        owner.getLookHelper().setLookPositionWithEntity(target, 30.0F, 30.0F);

        if (target.getHoldRoseTick() == cooldown) {
            owner.getNavigator().moveToEntity(target, 0.5D);
            wasAttacking = true;
        }

        // Until the roll has matched, the owner only watches the golem.
        if (!wasAttacking) {
            return;
        } 

        // A squared distance under 4.0 means closer than 2; only then is the rose taken and the
        // owner stopped.
        if (owner.getDistanceSq(target) >= 4.0D) {
            return;
        } else {
            target.setHoldingRose(false);
            owner.getNavigator().stop();
        }
		
	}
	
	
	
	
}
