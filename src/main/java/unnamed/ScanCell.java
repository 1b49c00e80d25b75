/*
 * Extends RayTracer navigation so a mob keeps heading for its goal: each path request records the
 * target block, and once the path is done or none was found the mob is steered straight at it.
 */
package unnamed;

public class ScanCell extends RayTracer {
	
	private BlockPos targetPos;

	public ScanCell(Mob3 mob, World world) {
		super(mob, world);
	}
	
	@Override
	public PathNavigation2 getPathToPos(BlockPos pos){
		this.targetPos = pos;
		return super.getPathToPos(pos);
	}
	
	@Override
	public PathNavigation2 getPathToEntity(Entity2 target){
		this.targetPos = new BlockPos(target);
		return super.getPathToEntity(target);
	}
	
	@Override
	public boolean moveToEntity(Entity2 target, double speed){
		PathNavigation2 pathentity = this.getPathToEntity(target);
		if(pathentity != null){
			return this.setPath(pathentity, speed);
		}else{
			// With no path, the target and speed are kept and success is reported so
			// updateNavigation can steer directly.
			this.targetPos = new BlockPos(target);
			this.speed = speed;
			return true;
		}
	}
	
	@Override
	public void updateNavigation(){
		if(!this.isPathDone()){
			super.updateNavigation();
		}else if(this.targetPos != null){
			// Steering goes on while the squared distance is at least width squared (width 0.6
			// gives 0.36) and the mob is not above the target or is still that far away at its own
			// height.
			double d0 = this.entity.width * this.entity.width;
			// move directly toward the target while it is still out of reach
			if((this.entity.getDistanceSq(this.targetPos) >= d0) && 
					(this.entity.posY <= this.targetPos.getY() ||
							(this.entity.getDistanceSq(new BlockPos(this.targetPos.getX(), MathUtil.floor(this.entity.posY), this.targetPos.getZ())) >= d0))){
				this.entity.getMoveHelper().setMoveTo(this.targetPos.getX(), this.targetPos.getY(), this.targetPos.getZ(), this.speed);
			}else{
				this.targetPos = null;
			}
		}
	}

}
