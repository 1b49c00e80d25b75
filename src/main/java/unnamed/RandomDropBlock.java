/*
 * Defines a falling block whose drop is either flint or its own item, with higher fortune making
 * flint more likely.
 */
package unnamed;

import java.util.Random;

public class RandomDropBlock extends FallingBlock {
    public RandomDropBlock(Material material) { super(material); }

    @Override
    public Item getItemDropped(final BlockState state, final Random rand, int fortune) {
        int roll = fortune;
        if (BlockPlanks.WoodType.lookupTable() == null) {
            if (fortune > 3) {
                fortune = 3;
            }
            // Fortune is capped at 3, so the bound runs from 10 down to 1; fortune 0 gives flint 1
            // time in 10, and fortune 3 gives nextInt(1), which is always 0 and so always flint.
            // When the lookup table is non-null, roll stays as the raw fortune, and only fortune 0
            // yields flint.
            roll = rand.nextInt(10 - fortune * 3);
        }
        return roll == 0 ? Items.FLINT : Item.getItemFromBlock(this);
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.MAP_COLOR_11;
    }

}
