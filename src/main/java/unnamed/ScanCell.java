package unnamed;

public class ScanCell extends RayTracer {
	
	private BlockPos bounds;

	public ScanCell(Mob3 mob, World world) {
		super(mob, world);
	}
	
	@Override
	public PathNavigation2 getPathToPos(BlockPos pos){
		this.bounds = pos;
		return super.getPathToPos(pos);
	}
	
	@Override
	public PathNavigation2 getPathToEntity(Entity2 bounds){
		this.bounds = new BlockPos(bounds);
		return super.getPathToEntity(bounds);
	}
	
	/**
	 * With no path, the target is still recorded and true returned, so updateNavigation steers
	 * straight at it.
	 */
	@Override
	public boolean moveToEntity(Entity2 bounds, double speed){
		PathNavigation2 pathentity = this.getPathToEntity(bounds);
		if(pathentity != null){
			return this.setPath(pathentity, speed);
		}else{
			this.bounds = new BlockPos(bounds);
			this.speed = speed;
			return true;
		}
	}
	
	@Override
	public void updateNavigation(){
		if(!this.isPathDone()){
			super.updateNavigation();
		}else if(this.bounds != null){
			// Reach radius squared, e.g. width 0.6 gives 0.36. When the mob is above the target,
			// the distance is measured at the mob's own height.
			double d0 = this.entity.width * this.entity.width;
			// move directly toward the target while it is still out of reach
			if((this.entity.getDistanceSq(this.bounds) >= d0) && 
					(this.entity.posY <= this.bounds.getY() ||
							(this.entity.getDistanceSq(new BlockPos(this.bounds.getX(), MathUtil.floor(this.entity.posY), this.bounds.getZ())) >= d0))){
				this.entity.getMoveHelper().setMoveTo(this.bounds.getX(), this.bounds.getY(), this.bounds.getZ(), this.speed);
			}else{
				this.bounds = null;
			}
		}
	}

}
