/*
 * Implements a stem crop that ages from 0 to 7 on farmland, bends toward an adjacent fruit block
 * and, once mature, tries to place that fruit block on a neighbouring cell. The fruit block is
 * passed in as material, and it drives the facing, the fruit spreading and which seeds drop.
 * Random ticks and the FeaturePlacer methods both raise AGE, and AGE in turn sets the selection
 * height, the tint and the seed drop odds. The static block must build AGE and FACING before any
 * instance exists, because the constructor and createBlockState use them.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Random;

public class StemBlock extends SupportedBlock implements FeaturePlacer {
    /**
     * Growth stage from 0 to 7, where 7 means mature.
     */
    public static final IntegerProperty AGE;
    /**
     * Side the stem bends toward; the predicate in the static block admits every direction except
     * DOWN.
     */
    public static final DirectionLookup FACING;
    /**
     * Fruit block that this stem grows and looks for next to itself.
     */
    private final Block3 material;

    static {
        // Property names are packed one after another; the first has length 6,
        // every following one is prefixed by a char holding its length.
        String packed = "";
        String[] names = new String[2];
        java.util.Arrays.fill(names, "");
        int count = 0;
        int index = 0;
        int length = 6;
        if (!packed.isEmpty())
        while (true) {
            // Each decoded segment fills the next names slot, and names[0] later names FACING
            // while names[1] names AGE, so the packed order matters.
            names[count++] = decodeName(packed.substring(index, index + length).toCharArray());
            index += length;
            if (index >= packed.length()) {
                break;
            }
            // The char after a segment gives the next length as its numeric value, and index then
            // skips past it.
            length = packed.charAt(index);
            index++;
        }
        AGE = IntegerProperty.create(names[1], 0, 7);
        FACING = DirectionLookup.of(names[0], new Predicate<Direction>() {
            @Override
            public boolean apply(Direction side) {
                return side != Direction.DOWN;
            }
        });
    }

    private static String decodeName(char[] chars) {
        if (chars.length == 0) return "";
        int index = 0;
        do {
            // Each char is XORed with 81 XOR the key for its position, and because XOR undoes
            // itself, the same key applied twice restores the input.
            chars[index] = (char) (chars[index] ^ (81 ^ keyAt(index)));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    private static int keyAt(int index) {
        // Keys repeat every seven positions; for example, index 9 takes the key for 2, which is
        // 23.
        switch (index % 7) {
            case 0:
                return 57;
            case 1:
                return 55;
            case 2:
                return 23;
            case 3:
                return 83;
            case 4:
                return 69;
            case 5:
                return 47;
            default:
                return 107;
        }
    }

    protected StemBlock(Block3 material) {
        setDefaultState(this.blockState.getBaseState().withProperty(AGE, 0).withProperty(FACING, Direction.UP));
        this.material = material;
        setTickRandomly(true);
        float border = 0.125F;
        // The starting box is the centre quarter on x and z (0.375 to 0.625) and 0.25 high, the
        // same as setDefaultBounds.
        setBlockBounds(0.5F - border, 0.0F, 0.5F - border, 0.5F + border, 0.25F, 0.5F + border);
        setCreativeTab((CreativeTabs) null);
    }

    @Override
    public BlockState getActualState(BlockState state, World world, BlockPos pos) {
        // FACING is reset to UP first, so a stem whose fruit is gone straightens again. The first
        // horizontal neighbour holding material wins, in HORIZONTAL's iteration order.
        state = state.withProperty(FACING, Direction.UP);

        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockState current = world.getBlockState(pos.offset(dir));

            if (current.getBlock() == material) {
                state = state.withProperty(FACING, dir);
                break;
            }
        }

        return state;
    }

    @Override
    protected boolean canSustainBlock(Block3 block) {
        return block == Blocks.FARMLAND;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        super.updateTick(world, pos, state, rand);

        // Growth needs a light level of 9 or more in the cell above.
        if (world.getLight(pos.up()) >= 9) {
            float growth = IconBlock.getGrowthChance(this, world, pos);

            // There is one chance in (int)(25 / growth) + 1 per tick; for example, a growth of 5
            // gives nextInt(6) == 0, a 1 in 6 chance.
            if (rand.nextInt((int) (25.0F / growth) + 1) == 0) {
                int age = state.getValue(AGE);

                if (age < 7) {
                    world.setBlockState(pos, state.withProperty(AGE, age + 1), 2);
                } else {
                    // A mature stem that already has its fruit on any horizontal side does nothing
                    // more.
                    for (Direction dir : Direction.Plane.HORIZONTAL) {
                        if (world.getBlockState(pos.offset(dir)).getBlock() == material) {
                            return;
                        }
                    }

                    // One random horizontal neighbour is tried. The fruit goes there only if that
                    // cell is air above farmland, dirt or grass, so a failed try just waits for a
                    // later tick.
                    pos = pos.offset(Direction.Plane.HORIZONTAL.randomDirection(rand));
                    Block3 block1 = world.getBlockState(pos.down()).getBlock();
                    Block3 block2 = world.getBlockState(pos).getBlock();

                    if (block2.material == Material.AIR && (block1 == Blocks.FARMLAND || block1 == Blocks.DIRT || block1 == Blocks.GRASS)) {
                        world.setBlockState(pos, material.getDefaultState());
                    }
                }
            }
        }
    }

    public void grow(World world, BlockPos pos, BlockState state) {
        // Adds a value from MathUtil.randomInt(world.rand, 2, 5) and caps the result at 7; for
        // example, AGE 4 plus 5 becomes 7.
        int age = state.getValue(AGE) + MathUtil.randomInt(world.rand, 2, 5);
        world.setBlockState(pos, state.withProperty(AGE, Math.min(7, age)), 2);
    }

    @Override
    public int getRenderColor(BlockState state) {
        if (state.getBlock() != this) {
            return super.getRenderColor(state);
        } else {
            int age = state.getValue(AGE);
            // Packs red age*32, green 255-age*8 and blue age*4 into RGB, so AGE 0 gives 0x00FF00
            // and AGE 7 gives red 224, green 199 and blue 28.
            return age * 32 << 16 | 255 - age * 8 << 8 | age * 4;
        }
    }

    @Override
    public int getColorMultiplier(World world, BlockPos pos, int tintIndex) {
        return getRenderColor(world.getBlockState(pos));
    }

    @Override
    public void setDefaultBounds() {
        float border = 0.125F;
        setBlockBounds(0.5F - border, 0.0F, 0.5F - border, 0.5F + border, 0.25F, 0.5F + border);
    }

    @Override
    public void updateHeightBounds(World world, BlockPos pos) {
        // Height grows by two sixteenths per stage, starting from 2/16, so AGE 0 gives 0.125 and
        // AGE 7 gives 1.0.
        double height = (world.getBlockState(pos).getValue(AGE) * 2 + 2) / 16.0F;
        float border = 0.125F;
        setBlockBounds(0.5F - border, 0.0F, 0.5F - border, 0.5F + border, (float) height, 0.5F + border);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);

        if (!world.isRemote) {
            Item item = getSeedItem();

            if (item != null) {
                int age = state.getValue(AGE);

                // There are three independent tries, each passing when nextInt(15) <= AGE, which
                // is (AGE + 1)/15; AGE 0 gives 1/15 and AGE 7 gives 8/15 per try.
                for (int i = 0; i < 3; ++i) {
                    if (world.rand.nextInt(15) <= age) {
                        spawnAsEntity(world, pos, new ItemStack(item));
                    }
                }
            }
        }
    }

    protected Item getSeedItem() {
        // Pumpkin stems yield pumpkin seeds and melon stems melon seeds; any other fruit yields
        // null, which also turns off seed drops.
        return material == Blocks.pumpkin ? Items.pumpkinSeeds : (material == Blocks.melonBlock ? Items.melonSeeds : null);
    }

    @Override
    public Item getItemDropped(BlockState state, Random rand, int fortune) {
        return null;
    }

    @Override
    public Item getDropItem(World world, BlockPos pos) {
        Item item = this.getSeedItem();
        return item != null ? item : null;
    }

    @Override
    public boolean canPlace(World world, BlockPos pos, BlockState state, boolean flag) {
        // A mature stem reports that it cannot be advanced further.
        return state.getValue(AGE) != 7;
    }

    @Override
    public boolean tryPlace(World world, Random rand, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void place(World world, Random rand, BlockPos pos, BlockState state) {
        grow(world, pos, state);
    }

    @Override
    public BlockState withAge(int age) {
        return getDefaultState().withProperty(AGE, age);
    }

    @Override
    public int getAge(BlockState state) {
        return state.getValue(AGE);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        // Both properties must be registered here, or withProperty on AGE or FACING will not work
        // for this block's states.
        return new BlockStateContainer(this, AGE, FACING);
    }
}
