/*
 * Potato-iconed crop block that keeps its normal drops and, when broken fully grown on the server,
 * may add one poisonous potato.
 */
package unnamed;

public class CropDropBlock extends IconBlock {
    @Override
    protected Item getTopIcon() {
        return Items.potato;
    }

    @Override
    protected Item getSideIcon() {
        return Items.potato;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
        if (!world.isRemote) {
            if (state.getValue(AGE) >= 7) {
                // This runs only at AGE 7 or above, with a 1 in 50 chance, since nextInt(50) must
                // return 0.
                if (world.rand.nextInt(50) == 0) {
                    spawnAsEntity(world, pos, new ItemStack(Items.poisonousPotato));
                }
            }
        }
    }
}
