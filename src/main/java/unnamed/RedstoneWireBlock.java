/*
 * Defines a block whose POWER state, from 0 to 15, comes from how many Entity2 instances lie in
 * its search area relative to maxPower. The base class hooks overridden here read, write and
 * create that single property.
 */
package unnamed;

public class RedstoneWireBlock extends Block4
{
    public static final IntegerProperty POWER = IntegerProperty.create(decode(""), 0, 15);
    private final int maxPower;

    protected RedstoneWireBlock(Material block, int maxPower)
    {
        // The map colour is taken from the material's getMaterial() result.
        this(block, maxPower, block.getMaterial());
    }

    protected RedstoneWireBlock(Material block, int maxPower, MapColor mapColor)
    {
        super(block, mapColor);
        this.setDefaultState(this.blockState.getBaseState().withProperty(POWER, Integer.valueOf(0)));
        this.maxPower = maxPower;
    }

    /**
     * XOR-decodes the stored property name.
     */
    private static String decode(String encoded)
    {
        // XOR with the same key undoes itself, so this one routine both encodes and decodes. The
        // key cycles every 7 characters, and the result is interned.
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            int key;

            switch (i % 7)
            {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 34;
                    break;
                case 4:
                    key = 93;
                    break;
                case 5:
                    key = 70;
                    break;
                default:
                    key = 17;
                    break;
            }

            chars[i] = (char) (chars[i] ^ (98 ^ key));
        }

        return new String(chars).intern();
    }

    /**
     * Power scales with the number of entities in the search area, capped at maxPower.
     */
    @Override
    protected int calculatePower(World world, BlockPos pos)
    {
        // With maxPower 0, the count is capped to 0 and the method returns 0 before any division.
        int var3 = Math.min(world.getEntitiesOfClass(Entity2.class, this.getSearchArea(pos)).size(), this.maxPower);

        if (var3 <= 0)
        {
            return 0;
        }
        else
        {
            // Example: maxPower 10 with 3 entities gives 0.3 times 15 = 4.5, rounded up to 5. Any
            // nonzero count gives at least 1.
            float var4 = (float) Math.min(this.maxPower, var3) / (float) this.maxPower;
            return MathUtil.ceil(var4 * 15.0F);
        }
    }

    @Override
    protected int getPowerValue(BlockState state)
    {
        return state.getValue(POWER).intValue();
    }

    @Override
    protected BlockState withPower(BlockState state, int power)
    {
        return state.withProperty(POWER, Integer.valueOf(power));
    }

    @Override
    public int getTickDelay(World world)
    {
        return 10;
    }

    @Override
    public BlockState getStateForPower(int power)
    {
        return this.getDefaultState().withProperty(POWER, Integer.valueOf(power));
    }

    @Override
    public int getPowerFromState(BlockState state)
    {
        return state.getValue(POWER).intValue();
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, POWER);
    }
}
