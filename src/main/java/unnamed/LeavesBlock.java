/*
 * Defines a block with two state properties, a wood-type variant and an axis, packed into a
 * four-bit metadata value. Bits 0 and 1 hold the variant and bits 2 and 3 hold the axis.
 * getStateFromMeta and getMetaFromState encode and decode this layout, and createBlockState
 * registers both properties. The item stack, drops and creative list carry only the variant, so
 * the axis is lost when the block becomes an item. Map colour depends on both properties.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.List;

public class LeavesBlock extends AxisBlockBase {

    public static final EnumLookup<BlockPlanks.WoodType> VARIANT;

    static {
        // The predicate admits only wood types whose metadata is below 4, which keeps each allowed
        // variant within the two low metadata bits.
        VARIANT = EnumLookup.of(decrypt(""), BlockPlanks.WoodType.class,
                new Predicate<BlockPlanks.WoodType>() {
                    @Override
                    public boolean apply(BlockPlanks.WoodType woodType) {
                        return woodType.getMetadata() < 4;
                    }
                }
        );
    }

    public LeavesBlock() {

        super();
        // The default state is OAK on the Y axis, which encodes with both axis bits clear.
        setDefaultState(this.blockState.getBaseState()
                .withProperty(VARIANT, BlockPlanks.WoodType.OAK)
                .withProperty(AXIS, AxisBlockBase.Axis.Y));
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        BlockPlanks.WoodType woodType = state.getValue(VARIANT);
        // Y-axis blocks use the wood's own colour. Every other axis, NONE included, uses a
        // substitute: OAK and any type not listed, such as JUNGLE, get the SPRUCE colour, SPRUCE
        // gets the DARK_OAK colour and BIRCH gets MAP_COLOR_2.
        switch (state.getValue(AXIS)) {
            case Y:
                return woodType.getMapColor();
            case X:
            case Z:
            case NONE:
            default:
                switch (woodType) {
                    case OAK:
                    default:
                        return BlockPlanks.WoodType.SPRUCE.getMapColor();
                    case SPRUCE:
                        return BlockPlanks.WoodType.DARK_OAK.getMapColor();
                    case BIRCH:
                        return MapColor.MAP_COLOR_2;
                }
        }
    }

    @Override
    public void getSubBlocks(Item item, CreativeTabs tab, List<ItemStack> list) {
        // Lists the four variants, one stack each, with the variant metadata as the damage value.
        list.add(new ItemStack(item, 1, BlockPlanks.WoodType.OAK.getMetadata()));
        list.add(new ItemStack(item, 1, BlockPlanks.WoodType.SPRUCE.getMetadata()));
        list.add(new ItemStack(item, 1, BlockPlanks.WoodType.BIRCH.getMetadata()));
        list.add(new ItemStack(item, 1, BlockPlanks.WoodType.JUNGLE.getMetadata()));
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        BlockState state = getDefaultState()
                .withProperty(VARIANT, BlockPlanks.WoodType.byMetadata((meta & 3) % 4));
        // Example: meta 6 gives variant index 2 from 6 & 3 and axis X from 6 & 12, which is 4; the
        // value 12 is the only one that reaches NONE.
        switch (meta & 12) {
            case 0:
                state = state.withProperty(AXIS, AxisBlockBase.Axis.Y);
                break;
            case 4:
                state = state.withProperty(AXIS, AxisBlockBase.Axis.X);
                break;
            case 8:
                state = state.withProperty(AXIS, AxisBlockBase.Axis.Z);
                break;
            default:
                state = state.withProperty(AXIS, AxisBlockBase.Axis.NONE);
        }

        return state;
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = 0;
        meta |= state.getValue(VARIANT).getMetadata();
        // Y adds no bits and needs no case, matching case 0 in getStateFromMeta.
        switch (state.getValue(AXIS)) {
            case X:
                meta |= 4;
                break;
            case Z:
                meta |= 8;
                break;
            case NONE:
                meta |= 12;
        }

        return meta;
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, VARIANT, AXIS);
    }

    @Override
    protected ItemStack createItemStack(BlockState state) {
        // Only the variant is kept as damage, so the axis does not survive in the stack.
        return new ItemStack(Item.getItemFromBlock(this), 1, state.getValue(VARIANT).getMetadata());
    }

    @Override
    public int damageDropped(BlockState state) {
        return state.getValue(VARIANT).getMetadata();
    }

    // Decodes an obfuscated string literal.
    private static String decrypt(String encrypted) {
        // Each character is XORed with 102 combined with a key chosen by its position modulo 7, so
        // the seven keys repeat in a cycle. The result is interned so that equal results share one
        // String instance.
        char[] chars = encrypted.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 95;
                    break;
                case 3:
                    key = 2;
                    break;
                case 4:
                    key = 81;
                    break;
                case 5:
                    key = 61;
                    break;
                default:
                    key = 113;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (102 ^ key));
        }
        return new String(chars).intern();
    }
}
