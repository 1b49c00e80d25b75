/*
 * A lamp-material block with slipperiness 0.98 that drops nothing, since quantityDropped returns
 * zero.
 */
package unnamed;

import java.util.Random;

public class SlipperyBlock extends Block3
{
    public SlipperyBlock()
    {
        super(Material.LAMP);
        this.slipperiness = 0.98F;
        this.setCreativeTab(CreativeTabs.BLOCKS);
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }
}
