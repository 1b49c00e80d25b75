/*
 * Block whose variants are the dye colours, held in the COLOR property and packed into block
 * metadata. The colour's metadata value serves as state meta, as dropped item damage and as
 * creative-menu item damage. Each colour therefore round-trips between item, block state and saved
 * meta, while the map colour follows the dye.
 */
package unnamed;

import java.util.List;

public class ColorBlock extends Block3
{
    public static final EnumLookup<DyeColor> COLOR = EnumLookup.of("", DyeColor.class);

    public ColorBlock(final Material block)
    {
        super(block);
        this.setDefaultState(this.blockState.getBaseState().withProperty(ColorBlock.COLOR, DyeColor.WHITE));
        this.setCreativeTab(CreativeTabs.BLOCKS);
    }

    @Override
    public int damageDropped(final BlockState state) {
        // Dropping the colour's metadata as damage makes the dropped stack keep the block's
        // colour.
        return state.getValue(ColorBlock.COLOR).getMetadata();
    }

    @Override
    public void getSubBlocks(final Item item, final CreativeTabs tab, final List<ItemStack> list) {
        for (final DyeColor enumdyecolor : DyeColor.values()) {
            list.add(new ItemStack(item, 1, enumdyecolor.getMetadata()));
        }
    }

    @Override
    public MapColor getMapColor(final BlockState state) {
        return state.getValue(ColorBlock.COLOR).getMapColor();
    }

    @Override
    public BlockState getStateFromMeta(final int meta) {
        return this.getDefaultState().withProperty(ColorBlock.COLOR, DyeColor.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(final BlockState state) {
        return state.getValue(ColorBlock.COLOR).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, ColorBlock.COLOR);
    }
}
