/*
 * BaseBlock variant that stores a HEIGHT from 0 to 15 as its age and breaks itself, dropping
 * items, once the block below is no longer solid. withAge and getAge map the shared age methods
 * onto HEIGHT.
 */
package unnamed;

public class SugarCaneBlock extends BaseBlock {
    public static final IntegerProperty HEIGHT;

    static {
        // The property name comes from decodeName applied to a packed char array.
        HEIGHT = IntegerProperty.create(decodeName("".toCharArray()), 0, 15);
    }

    private static String decodeName(char[] chars) {
        int index = 0;
        // The if guards the do-while, which would otherwise write chars[0] on an empty array.
        if (index < chars.length)
        do {
            // Each char is XORed with 113 XOR the key that keyAt picks for its position, and the
            // key repeats every seven chars.
            chars[index] = (char) (chars[index] ^ (113 ^ keyAt(index)));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    private static int keyAt(int index) {
        switch (index % 7) {
            case 0:
                return 56;
            case 1:
                return 108;
            case 2:
                return 86;
            case 3:
                return 5;
            case 4:
                return 98;
            case 5:
                return 98;
            default:
                return 2;
        }
    }

    public SugarCaneBlock() {
        setDefaultState(this.blockState.getBaseState().withProperty(HEIGHT, 0));
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block3 neighbor) {
        // When the block below is not of solid material, the cane drops its items and is cleared;
        // super runs afterwards in either case.
        if (!world.getBlockState(pos.down()).getBlock().getMaterial().isSolid()) {
            dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
        super.onNeighborBlockChange(world, pos, state, neighbor);
    }

    @Override
    public BlockState withAge(int age) {
        return getDefaultState().withProperty(HEIGHT, age);
    }

    @Override
    public int getAge(BlockState state) {
        return state.getValue(HEIGHT);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, HEIGHT);
    }
}
