/*
 * A block that can provide redstone power and reports weak power 15 toward every side, whatever
 * its world, position or state.
 */
package unnamed;

public class LightEmittingBlock extends Block3 {

   public LightEmittingBlock(Material materialIn, MapColor color) {
      super(materialIn, color);
   }

   @Override
   public boolean canProvidePower() {
      return true;
   }

   @Override
   public int getWeakPower(World world, BlockPos pos,
                              BlockState state, Direction side) {
      return 15;
   }

}
