/*
 * A rail block whose single enum property holds the track shape, defaulting to NORTH_SOUTH and
 * stored in metadata through RailShape's own meta codes. When a neighbour that can provide power
 * changes and WoodType.getCounts() returns null, a ShapeUpdater recomputes the layout around this
 * position, and a result of 3 makes the block refresh its state.
 */
package unnamed;

import unnamed.BlockPlanks.WoodType;

public class AxisBlock extends RailBlock
{
    /**
     * Built once when the class loads; getShapeProperty hands RailBlock this same instance and
     * createBlockState registers it, so every state lookup and write must go through it.
     */
    public static final EnumLookup<RailShape> SHAPE = EnumLookup.of(decode(""), RailShape.class);

    protected AxisBlock()
    {
        super(false);
        this.setDefaultState(this.blockState.getBaseState().withProperty(SHAPE, RailShape.NORTH_SOUTH));
    }

    @Override
    protected void handleNeighborChange(World world, BlockPos pos, BlockState state, Block3 neighbor)
    {
        int[] counts = WoodType.getCounts();
        boolean powered = neighbor.canProvidePower();

        // Nothing is updated while a counts table is present
        if (counts == null && powered)
        {
            // Only an update() result of 3 leads to updateState; any other result leaves the
            // stored state as it is.
            if (new ShapeUpdater(world, pos, state).update() == 3)
            {
                this.updateState(world, pos, state, false);
            }
        }
    }

    @Override
    public OptionType<RailShape> getShapeProperty()
    {
        return SHAPE;
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // The metadata value goes straight through RailShape.fromMeta, so this and
        // getMetaFromState invert each other as long as fromMeta and getMeta do.
        return this.getDefaultState().withProperty(SHAPE, RailShape.fromMeta(meta));
    }
    
    @Override
    public int getMetaFromState(BlockState state)
    {
        return state.getValue(SHAPE).getMeta();
    }
    
    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, SHAPE);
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

            // The mask repeats with period 7, so characters seven positions apart are XORed with
            // the same key.
            switch (index % 7)
            {
                case 0:
                    mask = 82;
                    break;
                case 1:
                    mask = 38;
                    break;
                case 2:
                    mask = 67;
                    break;
                case 3:
                    mask = 42;
                    break;
                case 4:
                    mask = 7;
                    break;
                case 5:
                    mask = 35;
                    break;
                default:
                    mask = 113;
                    break;
            }

            chars[index] = (char) (chars[index] ^ (37 ^ mask));
            index++;
        }
        while (index < chars.length);

        // Interning returns the pooled instance, so equal decoded names share one String object.
        return new String(chars).intern();
    }
}
