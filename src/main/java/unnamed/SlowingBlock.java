/*
 * Solid block whose collision box stops an eighth short of the top and which slows entities
 * touching it horizontally.
 */
package unnamed;

public class SlowingBlock extends Block3 {
   public SlowingBlock() {
      super(Material.FURNACE, MapColor.MAP_COLOR_26);
      this.setSoundType(SoundType.SLOWING_BLOCK);
   }

   @Override
   public BoundingBox getCollisionBoundingBox(World world, BlockPos pos, BlockState state) {
      // The top sits at y + 0.875, e.g. 64.875 for a block at y 64.
      return new BoundingBox(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1 - 0.125F, pos.getZ() + 1);
   }

   @Override
   public void onEntityCollision(World world, BlockPos pos, BlockState state, Entity2 entity) {
      // Each call keeps 40% of horizontal speed, so 0.5 becomes 0.2; vertical motion is unchanged.
      entity.motionX *= 0.4;
      entity.motionZ *= 0.4;
   }
}
