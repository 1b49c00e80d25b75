/*
 * A grass-material block that drops the item form of Blocks.DROPPED_BLOCK rather than itself and
 * shows MAP_COLOR_29 on maps.
 */
package unnamed;

import java.util.Random;

public class SimpleDropBlock extends Block3
{
    public SimpleDropBlock()
    {
        super(Material.GRASS);
        this.setCreativeTab(CreativeTabs.BLOCKS);
    }

    @Override
    public Item getItemDropped(BlockState state, Random rand, int fortune)
    {
        return Item.getItemFromBlock(Blocks.DROPPED_BLOCK);
    }

    @Override
    public MapColor getMapColor(BlockState state)
    {
        return MapColor.MAP_COLOR_29;
    }
}
