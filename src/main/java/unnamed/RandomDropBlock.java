package unnamed;

import java.util.Random;

public class RandomDropBlock extends Block3 {
    public RandomDropBlock(Material material) { super(material); }

    @Override
    public Item getItemDropped(final BlockState state, final Random rand, int fortune) {
        int roll = fortune;
        if (BlockPlanks.WoodType.lookupTable() == null) {
            if (fortune > 3) {
                fortune = 3;
            }
            roll = rand.nextInt(10 - fortune * 3);
        }
        return roll == 0 ? Items.rareItem : Item.getItemFromBlock(this);
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.MAP_COLOR_11;
    }

}
