/*
 * A log block with a wood-type property and an axis property, listing ACACIA and DARK_OAK in the
 * creative tab. Its metadata puts the wood type's meta minus 4 in the low two bits and the axis in
 * bits 2 and 3 (Y 0, X 4, Z 8, NONE 12), and getStateFromMeta and getMetaFromState read that
 * layout back and forth. The creative listing, the picked stack and the dropped item all use the
 * same meta-minus-4 damage value, so they return the same type when placed. While
 * WoodType.getCounts() returns a table, axis decoding, axis encoding and map colour take separate
 * branches.
 */
package unnamed;

import com.google.common.base.Predicate;
import unnamed.BlockPlanks.WoodType;

import java.util.List;

public class WoodLogBlock extends AxisBlockBase
{
    /**
     * The predicate limits which WoodType values the property accepts: with getCounts() null, meta
     * 4 or more becomes 1 and anything lower becomes 0, so meta 5 passes and meta 2 fails;
     * otherwise the low bit of the raw meta decides.
     */
    public static final EnumLookup<WoodType> WOOD_TYPE = EnumLookup.of(decode(""), WoodType.class, new Predicate<WoodType>()
    {
        @Override
        public boolean apply(WoodType woodType)
        {
            int[] counts = WoodType.getCounts();
            int meta = woodType.getMeta();

            if (counts == null)
            {
                meta = meta >= 4 ? 1 : 0;
            }

            return (meta & 1) != 0;
        }
    });
    
    public WoodLogBlock()
    {
        // New blocks start as upright acacia.
        this.setDefaultState(this.blockState.getBaseState().withProperty(WOOD_TYPE, WoodType.ACACIA).withProperty(AXIS, Axis.Y));
    }
    
    @Override
    public MapColor getMapColor(BlockState state)
    {
        int[] counts = WoodType.getCounts();
        WoodType woodtype = state.getValue(WOOD_TYPE);
        Axis axis = state.getValue(AXIS);

        if (counts != null)
        {
            return axis == Axis.Z ? WoodType.DARK_OAK.getMapColor() : MapColor.MAP_COLOR_11;
        }

        // Upright (Y) logs show their wood type's own colour; X, Z and NONE logs show DARK_OAK's
        // colour for dark oak and MAP_COLOR_11 for any other type.
        switch (axis)
        {
            case Y:
                return woodtype.getMapColor();

            default:
                switch (woodtype)
                {
                    case DARK_OAK:
                        return WoodType.DARK_OAK.getMapColor();

                    default:
                        return MapColor.MAP_COLOR_11;
                }
        }
    }

    @Override
    public void getSubBlocks(Item itemIn, CreativeTabs tab, List<ItemStack> list)
    {
        // Damage is the type's meta minus 4, the same value damageDropped and createItemStack
        // give, so these stacks place back as the same type.
        list.add(new ItemStack(itemIn, 1, WoodType.ACACIA.getMeta() - 4));
        list.add(new ItemStack(itemIn, 1, WoodType.DARK_OAK.getMeta() - 4));
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        int[] counts = WoodType.getCounts();
        // Adding 4 to the low two bits undoes the minus-4 offset: meta 9 has low bits 1 and gives
        // type meta 5.
        BlockState iblockstate = this.getDefaultState().withProperty(WOOD_TYPE, WoodType.fromMeta((meta & 3) + 4));

        if (counts != null)
        {
            return iblockstate.withProperty(AXIS, Axis.NONE);
        }

        // Bits 2 and 3 select the axis: meta 9 masked with 12 gives 8, so Z.
        switch (meta & 12)
        {
            case 0:
                iblockstate = iblockstate.withProperty(AXIS, Axis.Y);
                break;
            case 4:
                iblockstate = iblockstate.withProperty(AXIS, Axis.X);
                break;
            case 8:
                iblockstate = iblockstate.withProperty(AXIS, Axis.Z);
                break;
            default:
                iblockstate = iblockstate.withProperty(AXIS, Axis.NONE);
        }

        return iblockstate;
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        int[] counts = WoodType.getCounts();
        int i = 0;
        // Types with meta 4 to 7 give 0 to 3, the range getStateFromMeta reads back with meta & 3.
        i = i | state.getValue(WOOD_TYPE).getMeta() - 4;
        Axis axis = state.getValue(AXIS);

        if (counts != null)
        {
            // Position of the axis in the lookup order X, Z, NONE, Y
            switch (axis)
            {
                case X:
                    return 1;
                case Z:
                    return 2;
                case NONE:
                    return 3;
                case Y:
                    return 4;
                default:
                    return 0;
            }
        }

        // Y adds nothing, so type meta 5 on Z gives 1 | 8 = 9, the same value decoded in
        // getStateFromMeta.
        switch (axis)
        {
            case X:
                i |= 4;
                break;
            case Z:
                i |= 8;
                break;
            case NONE:
                i |= 12;
        }

        return i;
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        // Both properties must be registered here for withProperty and getValue on AXIS and
        // WOOD_TYPE to work on this block's states.
        return new BlockStateContainer(this, WOOD_TYPE, AXIS);
    }

    @Override
    protected ItemStack createItemStack(BlockState state)
    {
        return new ItemStack(Item.getItemFromBlock(this), 1, state.getValue(WOOD_TYPE).getMeta() - 4);
    }

    @Override
    public int damageDropped(BlockState state)
    {
        // Matches the damage used by getSubBlocks and createItemStack, so a dropped log stacks
        // with creative and picked ones.
        return state.getValue(WOOD_TYPE).getMeta() - 4;
    }

    // Reverses the XOR encoding of a string constant
    private static String decode(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length == 0) return "";
        int index = 0;

        do
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 85;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 120;
                    break;
                case 3:
                    mask = 16;
                    break;
                case 4:
                    mask = 16;
                    break;
                case 5:
                    mask = 55;
                    break;
                default:
                    mask = 64;
                    break;
            }

            // Since XOR undoes itself, running a string through this routine twice returns it
            // unchanged.
            chars[index] = (char) (chars[index] ^ (39 ^ mask));
            index++;
        }
        while (index < chars.length);

        return new String(chars).intern();
    }
}
