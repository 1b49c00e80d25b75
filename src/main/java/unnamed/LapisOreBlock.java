/*
 * Supplies drop, quantity and experience rules for several ore blocks by comparing this instance
 * against the Blocks constants for coal, diamond, lapis, redstone and nether quartz ore.
 * getItemDropped chooses the mineral item, quantityDropped and quantityDroppedWithBonus size the
 * stack, and dropBlockAsItemWithChance adds experience only when the drop is not the ore block
 * itself.
 */
package unnamed;

import java.util.Random;

public class LapisOreBlock extends Block3
{
    public LapisOreBlock()
    {
        // Delegates to the color constructor, passing the value from Material.STONE.getMaterial().
        this(Material.STONE.getMaterial());
    }

    public LapisOreBlock(MapColor color)
    {
        super(Material.STONE, color);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    /**
     * Get the Item that this Block drops when harvested.
     *
     * @param fortune the level of the Fortune enchantment on the player's tool
     */
    @Override
    public Item getItemDropped(BlockState state, Random rand, int fortune)
    {

        // Identity checks against the shared block instances decide which ore this is; any
        // unlisted block drops itself.
        if (this == Blocks.COAL_ORE)
        {
            return Items.COAL;
        }
        else if (this == Blocks.DIAMOND_ORE)
        {
            return Items.DIAMOND;
        }
        else if (this == Blocks.LAPIS_ORE)
        {
            return Items.DYE;
        }
        else if (this == Blocks.REDSTONE_ORE)
        {
            return Items.REDSTONE;
        }
        return this == Blocks.NETHER_QUARTZ_ORE ? Items.QUARTZ : Item.getItemFromBlock(this);
    }

    /**
     * Get the quantity dropped
     */
    @Override
    public int quantityDropped(Random rand)
    {
        // Lapis drops 4 to 8 items (4 plus 0..4); every other ore drops one.
        return this == Blocks.LAPIS_ORE ? 4 + rand.nextInt(5) : 1;
    }

    /**
     * Get the quantity dropped based on the given fortune level
     */
    @Override
    public int quantityDroppedWithBonus(int fortune, Random random)
    {
        // Fortune counts only when the block drops something other than itself, judged from its
        // first valid state.
        if (fortune > 0 && Item.getItemFromBlock(this) != this.getItemDropped(getBlockState().getValidStates().iterator().next(), random, fortune))
        {
            // With fortune 3, nextInt(5) gives -1..3, clamped to 0..3, so the multiplier is 1 to
            // 4, and rolls of 0 and 1 both give no bonus.
            int i = random.nextInt(fortune + 2) - 1;

            if (i < 0)
            {
                i = 0;
            }

            return this.quantityDropped(random) * (i + 1);
        }
        return this.quantityDropped(random);
    }

    /**
     * Drop XP, if present, for the Block
     */
    @Override
    public void dropBlockAsItemWithChance(World worldIn, BlockPos pos, BlockState state, float chance, int fortune)
    {
        super.dropBlockAsItemWithChance(worldIn, pos, state, chance, fortune);

        // Ores that drop themselves give no experience.
        if (this.getItemDropped(state, worldIn.rand, fortune) != Item.getItemFromBlock(this))
        {
            int i = 0;

            if (this == Blocks.COAL_ORE)
            {
                i = MathUtil.randomInt(worldIn.rand, 0, 2);
            }
            else if (this == Blocks.DIAMOND_ORE)
            {
                i = MathUtil.randomInt(worldIn.rand, 3, 7);
            }
            else if (this == Blocks.REDSTONE_ORE)
            {
                i = MathUtil.randomInt(worldIn.rand, 3, 7);
            }
            else if (this == Blocks.LAPIS_ORE)
            {
                i = MathUtil.randomInt(worldIn.rand, 2, 5);
            }
            else if (this == Blocks.NETHER_QUARTZ_ORE)
            {
                i = MathUtil.randomInt(worldIn.rand, 2, 5);
            }

            // i stays 0 for any block not listed above.
            this.dropExperience(worldIn, pos, i);
        }
    }

    @Override
    public int getExpDrop(World worldIn, BlockPos pos)
    {
        // Experience comes from dropBlockAsItemWithChance, so this reports none.
        return 0;
    }

    /**
     * Gets the damage value of the item this Block drops.
     */
    @Override
    public int damageDropped(BlockState state)
    {
        // Lapis drops the DYE item, so this damage value makes it the blue dye; other ores use 0.
        return this == Blocks.LAPIS_ORE ? DyeColor.BLUE.getDyeDamage() : 0;
    }
}
