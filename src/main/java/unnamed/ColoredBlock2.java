/*
 * A translucent brick-material block that carries a dye colour and four side flags. Only the
 * colour is saved in metadata and item damage, and the colour also sets the map colour.
 * getStateFromMeta and getMetaFromState convert in both directions through the colour's metadata,
 * so side flags never survive that round trip. Placing or breaking the block calls
 * GlassBlock.breakGlassBelow, but when WoodType.getFlags() is null it first returns early on
 * remote worlds. COLOR is built once in the static initializer, before any instance can read it.
 */
package unnamed;

import unnamed.BlockPlanks.WoodType;

import java.util.List;

public class ColoredBlock2 extends AbstractColoredBlock
{
    /**
     * Holds the block's DyeColor; its property name is worked out in the static block at the end
     * of the class.
     */
    public static final EnumLookup<DyeColor> COLOR;

    public ColoredBlock2() {
        super(Material.BRICK, false);
        // The default state has no side set and the colour white, so a state built from metadata
        // starts from these side values.
        setDefaultState(this.blockState.getBaseState().withProperty(ColoredBlock2.NORTH, false).withProperty(ColoredBlock2.EAST, false).withProperty(ColoredBlock2.SOUTH, false).withProperty(ColoredBlock2.WEST, false).withProperty(ColoredBlock2.COLOR, DyeColor.WHITE));
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public int getMetaFromState(final BlockState state) {
        // The side flags are not encoded here, so a red block with north set gives the same number
        // as a red block with no sides.
        return state.getValue(ColoredBlock2.COLOR).getMetadata();
    }

    @Override
    public void getSubBlocks(final Item item, final CreativeTabs tab, final List<ItemStack> list) {
        // When flags is null the loop adds one stack per DyeColor value with damage 0, 1, 2 and so
        // on; when it is non-null the loop stops after adding only damage 0.
        final int[] flags = WoodType.getFlags();
        int i = 0;
        while (i < DyeColor.values().length) {
            list.add(new ItemStack(item, 1, i));
            ++i;
            if (flags != null) {
                break;
            }
        }
    }

    @Override
    public MapColor getMapColor(final BlockState state) {
        return state.getValue(ColoredBlock2.COLOR).getMapColor();
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return BlockRenderLayer.TRANSLUCENT;
    }

    @Override
    public BlockState getStateFromMeta(final int id) {
        // This is the inverse of getMetaFromState: it keeps the default side flags (all false) and
        // replaces only the colour.
        return this.getDefaultState().withProperty(ColoredBlock2.COLOR, DyeColor.byMetadata(id));
    }

    @Override
    public int getDamageValue(final BlockState state) {
        // The item damage matches the colour metadata, so the dropped stack has the same damage
        // value as the matching getSubBlocks entry.
        return state.getValue(ColoredBlock2.COLOR).getMetadata();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // Every property used in the default state is listed here, including the four inherited
        // side flags.
        return new BlockStateContainer(this, ColoredBlock2.NORTH, ColoredBlock2.EAST, ColoredBlock2.WEST, ColoredBlock2.SOUTH, ColoredBlock2.COLOR);
    }

    @Override
    public void onPlace(final World world, final BlockPos pos, final BlockState state) {
        final int[] flags = WoodType.getFlags();
        World target = world;
        // The remote check runs only when flags is null, so in that case only the non-remote world
        // breaks glass below; otherwise the call is always made.
        if (flags == null) {
            try {
                target = world;
                if (target.isRemote) {
                    return;
                }
            }
            catch (WrappedException ex) {
                // rethrow gives back the same exception object, and it is thrown from here.
                throw rethrow(ex);
            }
            target = world;
        }
        GlassBlock.breakGlassBelow(target, pos);
    }

    @Override
    public void breakBlock(final World world, final BlockPos pos, final BlockState state) {
        final int[] flags = WoodType.getFlags();
        World target = world;
        // The gate is the same as in onPlace, so breaking and placing have the same effect on the
        // glass below.
        if (flags == null) {
            try {
                target = world;
                if (target.isRemote) {
                    return;
                }
            }
            catch (WrappedException ex) {
                throw rethrow(ex);
            }
            target = world;
        }
        GlassBlock.breakGlassBelow(target, pos);
    }

    private static WrappedException rethrow(final WrappedException ex) {
        return ex;
    }

    static {
        // the property name is stored encoded
        final char[] chars = "".toCharArray();
        // Each character is XORed with 103 combined with a mask chosen by its position modulo 7,
        // giving a cycle of seven masks; the guard skips the loop for a zero-length array.
        int i = 0;
        if (i < chars.length)
        do {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 88;
                    break;
                }
                case 1: {
                    mask = 60;
                    break;
                }
                case 2: {
                    mask = 100;
                    break;
                }
                case 3: {
                    mask = 1;
                    break;
                }
                case 4: {
                    mask = 20;
                    break;
                }
                case 5: {
                    mask = 114;
                    break;
                }
                default: {
                    mask = 93;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (103 ^ mask));
            i++;
        } while (i < chars.length);
        // The name is interned before the property is built, so COLOR is set exactly once when the
        // class loads.
        COLOR = EnumLookup.of(new String(chars).intern(), DyeColor.class);
    }
}
