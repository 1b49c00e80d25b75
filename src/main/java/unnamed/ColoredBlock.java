/*
 * Defines a translucent block whose only state is a dye color, which drives its metadata, item
 * damage, creative sub-items and map color. getStateFromMeta and getMetaFromState map the color
 * through DyeColor metadata in both directions, and createBlockState registers the COLOR property,
 * which the static initializer builds before any instance is constructed. The block drops nothing,
 * and on the server both placement and removal call GlassBlock.breakGlassBelow at its position.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ColoredBlock extends ConnectableBlock {
    /**
     * Color property shared by every instance; its name comes from the static initializer at the
     * end of the class.
     */
    public static final EnumLookup<DyeColor> COLOR;
    
    public ColoredBlock(final Material block) {
        super(block, false);
        // White is the default, so a state built without an explicit color reads as white.
        this.setDefaultState(this.blockState.getBaseState().withProperty(ColoredBlock.COLOR, DyeColor.WHITE));
        this.setCreativeTab(CreativeTabs.BLOCKS);
    }
    
    @Override
    public int getDamageValue(final BlockState blockState) {
        // An item stack of this block carries its color as the damage value, the same number
        // getMetaFromState stores.
        return blockState.getValue(ColoredBlock.COLOR).getMetadata();
    }
    
    @Override
    public void getSubBlocks(final Item item, final CreativeTabs creativeTabs, final List<ItemStack> list) {
        // One stack per dye color, with that color's metadata as damage, so the creative tab lists
        // every color.
        for (final DyeColor enumDyeColor : DyeColor.values()) {
            list.add(new ItemStack(item, 1, enumDyeColor.getMetadata()));
        }
    }
    
    @Override
    public MapColor getMapColor(final BlockState blockState) {
        return blockState.getValue(ColoredBlock.COLOR).getMapColor();
    }
    
    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.TRANSLUCENT;
    }
    
    @Override
    public int quantityDropped(final Random random) {
        // Breaking the block yields no item, whatever the random roll.
        return 0;
    }
    
    @Override
    protected boolean isSolidFull() {
        return true;
    }
    
    @Override
    public boolean isOpaque() {
        return false;
    }
    
    @Override
    public BlockState getStateFromMeta(final int n) {
        return this.getDefaultState().withProperty(ColoredBlock.COLOR, DyeColor.byMetadata(n));
    }
    
    @Override
    public void onBlockAdded(final World world, final BlockPos blockPos, final BlockState blockState) {
        // Remote (client) worlds skip this, so only the server changes the blocks around it.
        if (!world.isRemote) {
            GlassBlock.breakGlassBelow(world, blockPos);
        }
    }
    
    @Override
    public void breakBlock(final World world, final BlockPos blockPos, final BlockState blockState) {
        // Removal makes the same call as placement.
        if (!world.isRemote) {
            GlassBlock.breakGlassBelow(world, blockPos);
        }
    }
    
    @Override
    public int getMetaFromState(final BlockState blockState) {
        return blockState.getValue(ColoredBlock.COLOR).getMetadata();
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, ColoredBlock.COLOR);
    }
    
    static {
        // The property name is stored XOR-encoded
        final char[] chars = "".toCharArray();
        // Each character is XORed with 76 XOR a key chosen by its index modulo 7, so the key
        // pattern repeats every seven characters; for index 8, 8 % 7 = 1 selects 97.
        for (int i = 0; i < chars.length; i++) {
            final int mask;
            switch (i % 7) {
                case 0:
                    mask = 90;
                    break;
                case 1:
                    mask = 97;
                    break;
                case 2:
                    mask = 39;
                    break;
                case 3:
                    mask = 17;
                    break;
                case 4:
                    mask = 106;
                    break;
                case 5:
                    mask = 46;
                    break;
                default:
                    mask = 37;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (76 ^ mask));
        }
        // The resulting text is interned and becomes the property name, with DyeColor as the value
        // type.
        COLOR = EnumLookup.of(new String(chars).intern(), DyeColor.class);
    }
}
