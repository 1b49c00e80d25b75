package unnamed;

import java.util.Random;

public class RandomDropBlock extends Block2 {

    @Override
    public Item getItemDrop(final BlockState state, final Random rand, int fortune) {
        int roll = fortune;
        if (BlockPlanks.WoodType.lookupTable() == null) {
            if (fortune > 3) {
                fortune = 3;
            }
            roll = rand.nextInt(10 - fortune * 3);
        }
        return roll == 0 ? Items.RARE_ITEM : Item.getItemFromBlock(this);
    }

    @Override
    public MapColor getDropMeta(BlockState state) {
        return MapColor.MAP_COLOR_11;
    }

}
