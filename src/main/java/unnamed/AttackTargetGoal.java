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
        if(owner.e_8() >= 0) {
            return false;
        }
        
        if (!owner.D.m()) {
            return false;
        }
        List<IronGolemEntity> list = owner.D.a(IronGolemEntity.class, owner.g_3().a(6.0D, 2.0D, 6.0D));
        if (list.isEmpty()) {
            return false;
        }
        for(IronGolemEntity golem : list) {
            if (golem.e_8() > 0) {
                target = golem;
                return true;
            }
        }
        return target != null;
	}
	
	@Override
	public boolean continueExecuting() {
        return target.e_8() > 0;
	}
	
	@Override
	public void startExecuting() {
        cooldown = owner.A_3().nextInt(320);
        wasAttacking = false;
        target.M_4().h();
	}
	
	@Override
	public void resetTask() {
        target = null;
        owner.M_4().h();
	}
	
	@Override
	public void updateTask() {
        owner.T_3().a(target, 30.0F, 30.0F);

        if (target.e_8() == cooldown) {
            owner.M_4().a(target, 0.5D);
            wasAttacking = true;
        }

        if (!wasAttacking) {
            return;
        } 

        if (owner.b(target) >= 4.0D) {
            return;
        } else {
            target.l(false);
            owner.M_4().h();
        }
		
	}
	
	
	
	
}
