/*
 * Defines a stationary 2x2 entity that places a fire block at its own block position on each
 * update, and removes itself with an explosion when damaged on the server. Both onUpdate and
 * attackEntityFrom first read Hooks.state.flags(). A null result makes onUpdate place fire without
 * further checks, and makes attackEntityFrom only report invulnerability.
 */
package unnamed;

public class Mob4 extends Entity2 {
   public int ticks;
   public int variant;

   public Mob4(World world) {
      super(world);
      this.preventSpawning = true;
      this.setSize(2.0F, 2.0F);
      this.variant = 5;
      this.ticks = this.random.nextInt(100000);
   }

   public Mob4(World world, double x, double y, double z) {
      this(world);
      this.setPosition(x, y, z);
   }

   @Override
   protected boolean canTriggerWalking() {
      return false;
   }

   @Override
   protected void entityInit() {
      // Registers watcher slot 8 so that the updateObject call in onUpdate has an existing entry
      // to overwrite each tick.
      this.dataWatcher.addObject(8, Integer.valueOf(this.variant));
   }

   @Override
   public void onUpdate() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      int[] flags = Hooks.state.flags();
      ++this.ticks;
      this.dataWatcher.updateObject(8, Integer.valueOf(this.variant));
      // Flooring maps coordinates to block indices, so a posX of -0.5 becomes -1 rather than 0.
      int i = MathUtil.floor(this.posX);
      int j = MathUtil.floor(this.posY);
      int k = MathUtil.floor(this.posZ);
      if(flags != null) {
         if(!(this.world.provider instanceof PlayerEntity)) {
            return;
         }
      }

      World world = this.world;
      BlockPos pos = new BlockPos(i, j, k);
      if(flags != null) {
         // When flags are present, the write is skipped if fire is already there, so the block is
         // not reset each tick.
         if(world.getBlockState(pos).getBlock() == Blocks.fire) {
            return;
         }

         world = this.world;
         pos = new BlockPos(i, j, k);
      }

      world.setBlockState(pos, Blocks.fire.getDefaultState());
   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
   }

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
   }

   @Override
   public boolean canBeCollidedWith() {
      return true;
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float f) {
      int[] flags = Hooks.state.flags();
      boolean flag = this.isInvulnerableTo(source);
      if(flags == null) {
         return flag;
      }

      if(flag) {
         return false;
      }

      if(this.isDead) {
         return true;
      }

      if(this.world.isRemote) {
         return true;
      }

      this.variant = 0;
      if(this.variant > 0) {
         return true;
      }

      this.setDead();
      if(this.world.isRemote) {
         return true;
      }

      // The explosion has no source entity and strength 6.
      this.world.createExplosion((Entity2)null, this.posX, this.posY, this.posZ, 6.0F, true);
      return true;
   }
}
