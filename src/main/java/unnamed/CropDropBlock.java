package unnamed;

public class CropDropBlock extends CropBlock {
    @Override
    protected Item getSeedBlock() {
        return Items.potato;
    }

    @Override
    protected Item getFruitBlock() {
        return Items.potato;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
        if (!world.isRemote) {
            if (state.get(AGE) >= 7) {
                if (world.rand.nextInt(50) == 0) {
                    spawnAsEntity(world, pos, new ItemStack(Items.poisonousPotato));
                }
            }
        }
    }
}
