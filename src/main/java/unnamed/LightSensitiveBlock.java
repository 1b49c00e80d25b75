/*
 * A randomly ticking block that melts under strong light: on a tick where block light exceeds 11
 * and WoodType.getCounts() returns null, it drops four snowballs and becomes air.
 */
package unnamed;

import unnamed.BlockPlanks.WoodType;

import java.util.Random;

public class LightSensitiveBlock extends Block3
{
    protected LightSensitiveBlock()
    {
        super(Material.LIGHT_SENSITIVE);
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.BLOCKS);
    }

    @Override
    public Item getItemDropped(BlockState state, Random rand, int fortune)
    {
        return Items.SNOWBALL;
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 4;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random)
    {
        int[] counts = WoodType.getCounts();
        int light = world.getLightFor(LightType.BLOCK, pos);

        // A block light of exactly 11 keeps the block; 12 or more removes it.
        if (counts != null || light <= 11)
        {
            return;
        }

        this.dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
        world.setBlockToAir(pos);
    }
}
