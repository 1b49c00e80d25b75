package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class FireBlock extends Block3
{
    public static final IntegerProperty AGE;
    public static final BooleanProperty FLIP;
    public static final BooleanProperty ALT;
    public static final BooleanProperty NORTH;
    public static final BooleanProperty EAST;
    public static final BooleanProperty SOUTH;
    public static final BooleanProperty WEST;
    public static final IntegerProperty UPPER;
    private final Map<Block3, Integer> encouragements = Maps.newIdentityHashMap();
    private final Map<Block3, Integer> flammabilities = Maps.newIdentityHashMap();

    @Override
    public BlockState getActualState(BlockState state, World worldIn, BlockPos pos)
    {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        return !World.doesBlockHaveSolidTopSurface(worldIn, pos.down()) && !Blocks.fire.isFlammable(worldIn, pos.down())
                ? state.withProperty(NORTH, Boolean.valueOf(this.isFlammable(worldIn, pos.north())))
                        .withProperty(EAST, Boolean.valueOf(this.isFlammable(worldIn, pos.east())))
                        .withProperty(SOUTH, Boolean.valueOf(this.isFlammable(worldIn, pos.south())))
                        .withProperty(WEST, Boolean.valueOf(this.isFlammable(worldIn, pos.west())))
                        .withProperty(UPPER, Integer.valueOf(this.isFlammable(worldIn, pos.up()) ? ((x + y + z & 1) == 1 ? 1 : 2) : 0))
                        .withProperty(FLIP, Boolean.valueOf((x / 2 + y / 2 + z / 2 & 1) == 1))
                        .withProperty(ALT, Boolean.valueOf((x + y + z & 1) == 1))
                : this.getDefaultState();
    }

    protected FireBlock()
    {
        super(Material.fire);
        this.setDefaultState(this.blockState.getBaseState().withProperty(AGE, Integer.valueOf(0)).withProperty(FLIP, Boolean.valueOf(false)).withProperty(ALT, Boolean.valueOf(false)).withProperty(NORTH, Boolean.valueOf(false)).withProperty(EAST, Boolean.valueOf(false)).withProperty(SOUTH, Boolean.valueOf(false)).withProperty(WEST, Boolean.valueOf(false)).withProperty(UPPER, Integer.valueOf(0)));
        this.setTickRandomly(true);
    }

    public static void initFireSettings()
    {
        Blocks.fire.setFireInfo(Blocks.PLANKS, 5, 20);
        Blocks.fire.setFireInfo(Blocks.double_wooden_slab, 5, 20);
        Blocks.fire.setFireInfo(Blocks.WOODEN_SLAB, 5, 20);
        Blocks.fire.setFireInfo(Blocks.oak_fence_gate, 5, 20);
        Blocks.fire.setFireInfo(Blocks.spruce_fence_gate, 5, 20);
        Blocks.fire.setFireInfo(Blocks.birch_fence_gate, 5, 20);
        Blocks.fire.setFireInfo(Blocks.jungle_fence_gate, 5, 20);
        Blocks.fire.setFireInfo(Blocks.dark_oak_fence_gate, 5, 20);
        Blocks.fire.setFireInfo(Blocks.acacia_fence_gate, 5, 20);
        Blocks.fire.setFireInfo(Blocks.oak_fence, 5, 20);
        Blocks.fire.setFireInfo(Blocks.spruce_fence, 5, 20);
        Blocks.fire.setFireInfo(Blocks.birch_fence, 5, 20);
        Blocks.fire.setFireInfo(Blocks.jungle_fence, 5, 20);
        Blocks.fire.setFireInfo(Blocks.dark_oak_fence, 5, 20);
        Blocks.fire.setFireInfo(Blocks.acacia_fence, 5, 20);
        Blocks.fire.setFireInfo(Blocks.oak_stairs, 5, 20);
        Blocks.fire.setFireInfo(Blocks.birch_stairs, 5, 20);
        Blocks.fire.setFireInfo(Blocks.spruce_stairs, 5, 20);
        Blocks.fire.setFireInfo(Blocks.jungle_stairs, 5, 20);
        Blocks.fire.setFireInfo(Blocks.LOG, 5, 5);
        Blocks.fire.setFireInfo(Blocks.LOG2, 5, 5);
        Blocks.fire.setFireInfo(Blocks.LEAVES, 30, 60);
        Blocks.fire.setFireInfo(Blocks.leaves2, 30, 60);
        Blocks.fire.setFireInfo(Blocks.BOOKSHELF, 30, 20);
        Blocks.fire.setFireInfo(Blocks.tnt, 15, 100);
        Blocks.fire.setFireInfo(Blocks.TALL_GRASS, 60, 100);
        Blocks.fire.setFireInfo(Blocks.DOUBLE_PLANT, 60, 100);
        Blocks.fire.setFireInfo(Blocks.yellow_flower, 60, 100);
        Blocks.fire.setFireInfo(Blocks.red_flower, 60, 100);
        Blocks.fire.setFireInfo(Blocks.DEADBUSH, 60, 100);
        Blocks.fire.setFireInfo(Blocks.WOOL, 30, 60);
        Blocks.fire.setFireInfo(Blocks.vine, 15, 100);
        Blocks.fire.setFireInfo(Blocks.COAL_BLOCK, 5, 5);
        Blocks.fire.setFireInfo(Blocks.hay_block, 60, 20);
        Blocks.fire.setFireInfo(Blocks.carpet, 60, 20);
    }

    public void setFireInfo(Block3 block, int encouragement, int flammability)
    {
        this.encouragements.put(block, encouragement);
        this.flammabilities.put(block, flammability);
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World worldIn, BlockPos pos, BlockState state)
    {
        return null;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }

    @Override
    public int tickRate(World worldIn)
    {
        return 30;
    }

    @Override
    public void updateTick(World worldIn, BlockPos pos, BlockState state, Random rand)
    {
        if (worldIn.getGameRules().getBoolean(decodeString(32102, 24110)))
        {
            if (!this.canCatchFire(worldIn, pos))
            {
                worldIn.setBlockToAir(pos);
            }

            Block3 blockBelow = worldIn.getBlockState(pos.down()).getBlock();
            boolean burnsForever = blockBelow == Blocks.netherrack;

            if (worldIn.provider instanceof PlayerEntity && blockBelow == Blocks.bedrock)
            {
                burnsForever = true;
            }

            if (!burnsForever && worldIn.isRaining() && this.isRainingAround(worldIn, pos))
            {
                worldIn.setBlockToAir(pos);
            }
            else
            {
                int age = state.getValue(AGE).intValue();

                if (age < 15)
                {
                    state = state.withProperty(AGE, Integer.valueOf(age + rand.nextInt(3) / 2));
                    worldIn.setBlockState(pos, state, 4);
                }

                worldIn.scheduleUpdate(pos, this, this.tickRate(worldIn) + rand.nextInt(10));

                if (!burnsForever)
                {
                    if (!this.hasFlammableNeighbour(worldIn, pos))
                    {
                        if (!World.doesBlockHaveSolidTopSurface(worldIn, pos.down()) || age > 3)
                        {
                            worldIn.setBlockToAir(pos);
                        }

                        return;
                    }

                    if (!this.isFlammable(worldIn, pos.down()) && age == 15 && rand.nextInt(4) == 0)
                    {
                        worldIn.setBlockToAir(pos);
                        return;
                    }
                }

                boolean humid = worldIn.isBlockinHighHumidity(pos);
                byte chanceReduction = 0;

                if (humid)
                {
                    chanceReduction = -50;
                }

                this.spreadFire(worldIn, pos.east(), 300 + chanceReduction, rand, age);
                this.spreadFire(worldIn, pos.west(), 300 + chanceReduction, rand, age);
                this.spreadFire(worldIn, pos.down(), 250 + chanceReduction, rand, age);
                this.spreadFire(worldIn, pos.up(), 250 + chanceReduction, rand, age);
                this.spreadFire(worldIn, pos.north(), 300 + chanceReduction, rand, age);
                this.spreadFire(worldIn, pos.south(), 300 + chanceReduction, rand, age);

                for (int dx = -1; dx <= 1; ++dx)
                {
                    for (int dz = -1; dz <= 1; ++dz)
                    {
                        for (int dy = -1; dy <= 4; ++dy)
                        {
                            if (dx != 0 || dy != 0 || dz != 0)
                            {
                                int chanceBound = 100;

                                if (dy > 1)
                                {
                                    chanceBound += (dy - 1) * 100;
                                }

                                BlockPos target = pos.add(dx, dy, dz);
                                int spreadChance = this.getFireSpreadChance(worldIn, target);

                                if (spreadChance > 0)
                                {
                                    int adjustedChance = (spreadChance + 40 + worldIn.getDifficulty().getDifficultyId() * 7) / (age + 30);

                                    if (humid)
                                    {
                                        adjustedChance /= 2;
                                    }

                                    if (adjustedChance > 0 && rand.nextInt(chanceBound) <= adjustedChance && (!worldIn.isRaining() || !this.isRainingAround(worldIn, target)))
                                    {
                                        int newAge = age + rand.nextInt(5) / 4;

                                        if (newAge > 15)
                                        {
                                            newAge = 15;
                                        }

                                        worldIn.setBlockState(target, state.withProperty(AGE, Integer.valueOf(newAge)), 3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Whether rain falls on this position or on one of its horizontal neighbours.
     */
    protected boolean isRainingAround(World world, BlockPos pos)
    {
        return world.isRainingAt(pos) || (world.isRainingAt(pos.west()) || world.isRainingAt(pos.east()) || world.isRainingAt(pos.north()) || world.isRainingAt(pos.south()));
    }

    @Override
    public boolean isCollidable()
    {
        return false;
    }

    private int getFlammability(Block3 block)
    {
        Integer value = this.flammabilities.get(block);
        return value == null ? 0 : value.intValue();
    }

    private int getEncouragement(Block3 block)
    {
        Integer value = this.encouragements.get(block);
        return value == null ? 0 : value.intValue();
    }

    private void spreadFire(World worldIn, BlockPos pos, int chance, Random rand, int age)
    {
        int flammability = this.getFlammability(worldIn.getBlockState(pos).getBlock());

        if (rand.nextInt(chance) < flammability)
        {
            BlockState previous = worldIn.getBlockState(pos);

            if (rand.nextInt(age + 10) < 5 && !worldIn.isRainingAt(pos))
            {
                int newAge = age + rand.nextInt(5) / 4;

                if (newAge > 15)
                {
                    newAge = 15;
                }

                worldIn.setBlockState(pos, this.getDefaultState().withProperty(AGE, Integer.valueOf(newAge)), 3);
            }
            else
            {
                worldIn.setBlockToAir(pos);
            }

            if (previous.getBlock() == Blocks.tnt)
            {
                Blocks.tnt.onBlockDestroyedByPlayer(worldIn, pos, previous.withProperty(TntBlock.EXPLODE, Boolean.valueOf(true)));
            }
        }
    }

    private boolean hasFlammableNeighbour(World worldIn, BlockPos pos)
    {
        for (Direction direction : Direction.values())
        {
            if (this.isFlammable(worldIn, pos.offset(direction)))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the highest encouragement of the blocks around an air position, or 0 if the position is not air.
     */
    private int getFireSpreadChance(World worldIn, BlockPos pos)
    {
        int highest = 0;

        if (worldIn.isAirBlock(pos))
        {
            for (Direction direction : Direction.values())
            {
                int encouragement = this.getEncouragement(worldIn.getBlockState(pos.offset(direction)).getBlock());

                if (encouragement > highest)
                {
                    highest = encouragement;
                }
            }
        }

        return highest;
    }

    @Override
    public boolean requiresUpdates()
    {
        return false;
    }

    /**
     * Whether the block at the given position can catch fire.
     */
    public boolean isFlammable(World worldIn, BlockPos pos)
    {
        return this.getEncouragement(worldIn.getBlockState(pos).getBlock()) > 0;
    }

    @Override
    public boolean canCatchFire(World worldIn, BlockPos pos)
    {
        return World.doesBlockHaveSolidTopSurface(worldIn, pos.down()) || this.hasFlammableNeighbour(worldIn, pos);
    }

    /**
     * Removes the fire once it has neither support below nor anything flammable around it.
     */
    @Override
    public void onNeighborBlockChange(World worldIn, BlockPos pos, BlockState state, Block3 neighborBlock)
    {
        if (!World.doesBlockHaveSolidTopSurface(worldIn, pos.down()) && !this.hasFlammableNeighbour(worldIn, pos))
        {
            worldIn.setBlockToAir(pos);
        }
    }

    /**
     * Called when the fire is placed; tries to light a portal, otherwise removes or schedules the fire.
     */
    @Override
    public void onBlockAdded(World worldIn, BlockPos pos, BlockState state)
    {
        if (worldIn.provider.getDimensionId() > 0 || !Blocks.portal.trySpawnPortal(worldIn, pos))
        {
            if (!World.doesBlockHaveSolidTopSurface(worldIn, pos.down()) && !this.hasFlammableNeighbour(worldIn, pos))
            {
                worldIn.setBlockToAir(pos);
            }
            else
            {
                worldIn.scheduleUpdate(pos, this, this.tickRate(worldIn) + worldIn.rand.nextInt(10));
            }
        }
    }

    @Override
    public void randomDisplayTick(World worldIn, BlockPos pos, BlockState stateIn, Random rand)
    {
        if (rand.nextInt(24) == 0)
        {
            worldIn.playSound((double)((float)pos.getX() + 0.5F), (double)((float)pos.getY() + 0.5F), (double)((float)pos.getZ() + 0.5F), decodeString(32099, 19970), 1.0F + rand.nextFloat(), rand.nextFloat() * 0.7F + 0.3F, false);
        }

        if (!World.doesBlockHaveSolidTopSurface(worldIn, pos.down()) && !Blocks.fire.isFlammable(worldIn, pos.down()))
        {
            if (Blocks.fire.isFlammable(worldIn, pos.west()))
            {
                for (int i = 0; i < 2; ++i)
                {
                    double particleX = (double)pos.getX() + rand.nextDouble() * 0.10000000149011612D;
                    double particleY = (double)pos.getY() + rand.nextDouble();
                    double particleZ = (double)pos.getZ() + rand.nextDouble();
                    worldIn.spawnParticle(ParticleType.SMOKE_LARGE, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (Blocks.fire.isFlammable(worldIn, pos.east()))
            {
                for (int i = 0; i < 2; ++i)
                {
                    double particleX = (double)(pos.getX() + 1) - rand.nextDouble() * 0.10000000149011612D;
                    double particleY = (double)pos.getY() + rand.nextDouble();
                    double particleZ = (double)pos.getZ() + rand.nextDouble();
                    worldIn.spawnParticle(ParticleType.SMOKE_LARGE, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (Blocks.fire.isFlammable(worldIn, pos.north()))
            {
                for (int i = 0; i < 2; ++i)
                {
                    double particleX = (double)pos.getX() + rand.nextDouble();
                    double particleY = (double)pos.getY() + rand.nextDouble();
                    double particleZ = (double)pos.getZ() + rand.nextDouble() * 0.10000000149011612D;
                    worldIn.spawnParticle(ParticleType.SMOKE_LARGE, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (Blocks.fire.isFlammable(worldIn, pos.south()))
            {
                for (int i = 0; i < 2; ++i)
                {
                    double particleX = (double)pos.getX() + rand.nextDouble();
                    double particleY = (double)pos.getY() + rand.nextDouble();
                    double particleZ = (double)(pos.getZ() + 1) - rand.nextDouble() * 0.10000000149011612D;
                    worldIn.spawnParticle(ParticleType.SMOKE_LARGE, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (Blocks.fire.isFlammable(worldIn, pos.up()))
            {
                for (int i = 0; i < 2; ++i)
                {
                    double particleX = (double)pos.getX() + rand.nextDouble();
                    double particleY = (double)(pos.getY() + 1) - rand.nextDouble() * 0.10000000149011612D;
                    double particleZ = (double)pos.getZ() + rand.nextDouble();
                    worldIn.spawnParticle(ParticleType.SMOKE_LARGE, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }
        }
        else
        {
            for (int i = 0; i < 3; ++i)
            {
                double particleX = (double)pos.getX() + rand.nextDouble();
                double particleY = (double)pos.getY() + rand.nextDouble() * 0.5D + 0.5D;
                double particleZ = (double)pos.getZ() + rand.nextDouble();
                worldIn.spawnParticle(ParticleType.SMOKE_LARGE, particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }
    }

    /**
     * Returns the mappingColor of provide blockState for rendering on maps
     */
    @Override
    public MapColor getMapColor(BlockState state)
    {
        return MapColor.MAP_COLOR_4;
    }

    /**
     * The render layer this block is drawn in
     */
    @Override
    public BlockRenderLayer getRenderLayer()
    {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(AGE, Integer.valueOf(meta));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(BlockState state)
    {
        return state.getValue(AGE).intValue();
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, AGE, NORTH, EAST, SOUTH, WEST, UPPER, FLIP, ALT);
    }

    private static final String[] encodedStrings;

    private static final String[] decodedStrings;

    // Unpacks the length-prefixed, encrypted string table in two batches, then creates the properties.
    static {
        String[] strings = new String[10];
        int stored = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\t';
        int position = -1;
        int key = 109;
        boolean lastBatch = false;

        if (packedLength > 0)
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int k = 0;
            do {
                int mask;
                switch (k % 7) {
                    case 0:
                        mask = 27;
                        break;
                    case 1:
                        mask = 103;
                        break;
                    case 2:
                        mask = 72;
                        break;
                    case 3:
                        mask = 16;
                        break;
                    case 4:
                        mask = 64;
                        break;
                    case 5:
                        mask = 57;
                        break;
                    default:
                        mask = 118;
                        break;
                }
                chars[k] = (char) (chars[k] ^ (key ^ mask));
                k++;
            } while (k < chars.length);
            strings[stored++] = new String(chars).intern();

            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBatch) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0005';
            position = -1;
            key = 106;
            lastBatch = true;
        }

        encodedStrings = strings;
        decodedStrings = new String[10];
        AGE = IntegerProperty.create(decodeString(32096, -321), 0, 15);
        FLIP = BooleanProperty.create(decodeString(32101, -20183));
        ALT = BooleanProperty.create(decodeString(32106, -19496));
        NORTH = BooleanProperty.create(decodeString(32107, 24825));
        EAST = BooleanProperty.create(decodeString(32097, -14066));
        SOUTH = BooleanProperty.create(decodeString(32100, 18525));
        WEST = BooleanProperty.create(decodeString(32103, 8521));
        UPPER = IntegerProperty.create(decodeString(32098, 19626), 0, 2);
    }

    /**
     * Decrypts one entry of the string table and caches the result.
     */
    private static String decodeString(int key1, int key2) {
        int index = (key1 ^ 0x7d63) & 0xffff;
        if (encodedStrings[index] == null) return "";
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int seed;
            switch (chars[0] & 255) {
                case 0:
                    seed = 169;
                    break;
                case 1:
                    seed = 144;
                    break;
                case 2:
                    seed = 88;
                    break;
                case 3:
                    seed = 135;
                    break;
                case 4:
                    seed = 157;
                    break;
                case 5:
                    seed = 34;
                    break;
                case 6:
                    seed = 46;
                    break;
                case 7:
                    seed = 131;
                    break;
                case 8:
                    seed = 204;
                    break;
                case 9:
                    seed = 239;
                    break;
                case 10:
                    seed = 72;
                    break;
                case 11:
                    seed = 69;
                    break;
                case 12:
                    seed = 6;
                    break;
                case 13:
                    seed = 155;
                    break;
                case 14:
                    seed = 208;
                    break;
                case 15:
                    seed = 67;
                    break;
                case 16:
                    seed = 195;
                    break;
                case 17:
                    seed = 237;
                    break;
                case 18:
                    seed = 123;
                    break;
                case 19:
                    seed = 75;
                    break;
                case 20:
                    seed = 41;
                    break;
                case 21:
                    seed = 234;
                    break;
                case 22:
                    seed = 133;
                    break;
                case 23:
                    seed = 82;
                    break;
                case 24:
                    seed = 12;
                    break;
                case 25:
                    seed = 70;
                    break;
                case 26:
                    seed = 96;
                    break;
                case 27:
                    seed = 32;
                    break;
                case 28:
                    seed = 254;
                    break;
                case 29:
                    seed = 5;
                    break;
                case 30:
                    seed = 240;
                    break;
                case 31:
                    seed = 136;
                    break;
                case 32:
                    seed = 98;
                    break;
                case 33:
                    seed = 37;
                    break;
                case 34:
                    seed = 230;
                    break;
                case 35:
                    seed = 80;
                    break;
                case 36:
                    seed = 132;
                    break;
                case 37:
                    seed = 213;
                    break;
                case 38:
                    seed = 120;
                    break;
                case 39:
                    seed = 242;
                    break;
                case 40:
                    seed = 73;
                    break;
                case 41:
                    seed = 249;
                    break;
                case 42:
                    seed = 233;
                    break;
                case 43:
                    seed = 224;
                    break;
                case 44:
                    seed = 220;
                    break;
                case 45:
                    seed = 56;
                    break;
                case 46:
                    seed = 116;
                    break;
                case 47:
                    seed = 173;
                    break;
                case 48:
                    seed = 175;
                    break;
                case 49:
                    seed = 130;
                    break;
                case 50:
                    seed = 165;
                    break;
                case 51:
                    seed = 218;
                    break;
                case 52:
                    seed = 222;
                    break;
                case 53:
                    seed = 31;
                    break;
                case 54:
                    seed = 225;
                    break;
                case 55:
                    seed = 212;
                    break;
                case 56:
                    seed = 17;
                    break;
                case 57:
                    seed = 178;
                    break;
                case 58:
                    seed = 54;
                    break;
                case 59:
                    seed = 197;
                    break;
                case 60:
                    seed = 93;
                    break;
                case 61:
                    seed = 90;
                    break;
                case 62:
                    seed = 47;
                    break;
                case 63:
                    seed = 114;
                    break;
                case 64:
                    seed = 183;
                    break;
                case 65:
                    seed = 142;
                    break;
                case 66:
                    seed = 108;
                    break;
                case 67:
                    seed = 137;
                    break;
                case 68:
                    seed = 99;
                    break;
                case 69:
                    seed = 113;
                    break;
                case 70:
                    seed = 206;
                    break;
                case 71:
                    seed = 61;
                    break;
                case 72:
                    seed = 105;
                    break;
                case 73:
                    seed = 14;
                    break;
                case 74:
                    seed = 207;
                    break;
                case 75:
                    seed = 39;
                    break;
                case 76:
                    seed = 11;
                    break;
                case 77:
                    seed = 217;
                    break;
                case 78:
                    seed = 62;
                    break;
                case 79:
                    seed = 171;
                    break;
                case 80:
                    seed = 255;
                    break;
                case 81:
                    seed = 190;
                    break;
                case 82:
                    seed = 36;
                    break;
                case 83:
                    seed = 122;
                    break;
                case 84:
                    seed = 29;
                    break;
                case 85:
                    seed = 43;
                    break;
                case 86:
                    seed = 59;
                    break;
                case 87:
                    seed = 182;
                    break;
                case 88:
                    seed = 64;
                    break;
                case 89:
                    seed = 28;
                    break;
                case 90:
                    seed = 187;
                    break;
                case 91:
                    seed = 191;
                    break;
                case 92:
                    seed = 44;
                    break;
                case 93:
                    seed = 15;
                    break;
                case 94:
                    seed = 49;
                    break;
                case 95:
                    seed = 86;
                    break;
                case 96:
                    seed = 48;
                    break;
                case 97:
                    seed = 38;
                    break;
                case 98:
                    seed = 243;
                    break;
                case 99:
                    seed = 85;
                    break;
                case 100:
                    seed = 66;
                    break;
                case 101:
                    seed = 22;
                    break;
                case 102:
                    seed = 63;
                    break;
                case 103:
                    seed = 158;
                    break;
                case 104:
                    seed = 170;
                    break;
                case 105:
                    seed = 200;
                    break;
                case 106:
                    seed = 112;
                    break;
                case 107:
                    seed = 115;
                    break;
                case 108:
                    seed = 124;
                    break;
                case 109:
                    seed = 252;
                    break;
                case 110:
                    seed = 118;
                    break;
                case 111:
                    seed = 95;
                    break;
                case 112:
                    seed = 106;
                    break;
                case 113:
                    seed = 162;
                    break;
                case 114:
                    seed = 110;
                    break;
                case 115:
                    seed = 174;
                    break;
                case 116:
                    seed = 13;
                    break;
                case 117:
                    seed = 35;
                    break;
                case 118:
                    seed = 156;
                    break;
                case 119:
                    seed = 81;
                    break;
                case 120:
                    seed = 186;
                    break;
                case 121:
                    seed = 192;
                    break;
                case 122:
                    seed = 247;
                    break;
                case 123:
                    seed = 79;
                    break;
                case 124:
                    seed = 74;
                    break;
                case 125:
                    seed = 117;
                    break;
                case 126:
                    seed = 50;
                    break;
                case 127:
                    seed = 232;
                    break;
                case 128:
                    seed = 168;
                    break;
                case 129:
                    seed = 145;
                    break;
                case 130:
                    seed = 84;
                    break;
                case 131:
                    seed = 40;
                    break;
                case 132:
                    seed = 198;
                    break;
                case 133:
                    seed = 76;
                    break;
                case 134:
                    seed = 87;
                    break;
                case 135:
                    seed = 16;
                    break;
                case 136:
                    seed = 20;
                    break;
                case 137:
                    seed = 226;
                    break;
                case 138:
                    seed = 24;
                    break;
                case 139:
                    seed = 68;
                    break;
                case 140:
                    seed = 107;
                    break;
                case 141:
                    seed = 227;
                    break;
                case 142:
                    seed = 7;
                    break;
                case 143:
                    seed = 236;
                    break;
                case 144:
                    seed = 45;
                    break;
                case 145:
                    seed = 219;
                    break;
                case 146:
                    seed = 188;
                    break;
                case 147:
                    seed = 138;
                    break;
                case 148:
                    seed = 1;
                    break;
                case 149:
                    seed = 125;
                    break;
                case 150:
                    seed = 214;
                    break;
                case 151:
                    seed = 51;
                    break;
                case 152:
                    seed = 52;
                    break;
                case 153:
                    seed = 89;
                    break;
                case 154:
                    seed = 129;
                    break;
                case 155:
                    seed = 26;
                    break;
                case 156:
                    seed = 221;
                    break;
                case 157:
                    seed = 166;
                    break;
                case 158:
                    seed = 251;
                    break;
                case 159:
                    seed = 150;
                    break;
                case 160:
                    seed = 211;
                    break;
                case 161:
                    seed = 177;
                    break;
                case 162:
                    seed = 30;
                    break;
                case 163:
                    seed = 196;
                    break;
                case 164:
                    seed = 180;
                    break;
                case 165:
                    seed = 71;
                    break;
                case 166:
                    seed = 148;
                    break;
                case 167:
                    seed = 231;
                    break;
                case 168:
                    seed = 210;
                    break;
                case 169:
                    seed = 121;
                    break;
                case 170:
                    seed = 60;
                    break;
                case 171:
                    seed = 245;
                    break;
                case 172:
                    seed = 134;
                    break;
                case 173:
                    seed = 143;
                    break;
                case 174:
                    seed = 248;
                    break;
                case 175:
                    seed = 215;
                    break;
                case 176:
                    seed = 92;
                    break;
                case 177:
                    seed = 185;
                    break;
                case 178:
                    seed = 152;
                    break;
                case 179:
                    seed = 127;
                    break;
                case 180:
                    seed = 0;
                    break;
                case 181:
                    seed = 77;
                    break;
                case 182:
                    seed = 229;
                    break;
                case 183:
                    seed = 91;
                    break;
                case 184:
                    seed = 151;
                    break;
                case 185:
                    seed = 253;
                    break;
                case 186:
                    seed = 27;
                    break;
                case 187:
                    seed = 223;
                    break;
                case 188:
                    seed = 205;
                    break;
                case 189:
                    seed = 235;
                    break;
                case 190:
                    seed = 103;
                    break;
                case 191:
                    seed = 202;
                    break;
                case 192:
                    seed = 160;
                    break;
                case 193:
                    seed = 102;
                    break;
                case 194:
                    seed = 4;
                    break;
                case 195:
                    seed = 128;
                    break;
                case 196:
                    seed = 94;
                    break;
                case 197:
                    seed = 167;
                    break;
                case 198:
                    seed = 172;
                    break;
                case 199:
                    seed = 23;
                    break;
                case 200:
                    seed = 104;
                    break;
                case 201:
                    seed = 65;
                    break;
                case 202:
                    seed = 164;
                    break;
                case 203:
                    seed = 57;
                    break;
                case 204:
                    seed = 194;
                    break;
                case 205:
                    seed = 3;
                    break;
                case 206:
                    seed = 154;
                    break;
                case 207:
                    seed = 18;
                    break;
                case 208:
                    seed = 8;
                    break;
                case 209:
                    seed = 159;
                    break;
                case 210:
                    seed = 101;
                    break;
                case 211:
                    seed = 10;
                    break;
                case 212:
                    seed = 9;
                    break;
                case 213:
                    seed = 146;
                    break;
                case 214:
                    seed = 163;
                    break;
                case 215:
                    seed = 228;
                    break;
                case 216:
                    seed = 241;
                    break;
                case 217:
                    seed = 161;
                    break;
                case 218:
                    seed = 2;
                    break;
                case 219:
                    seed = 42;
                    break;
                case 220:
                    seed = 126;
                    break;
                case 221:
                    seed = 149;
                    break;
                case 222:
                    seed = 176;
                    break;
                case 223:
                    seed = 181;
                    break;
                case 224:
                    seed = 250;
                    break;
                case 225:
                    seed = 21;
                    break;
                case 226:
                    seed = 53;
                    break;
                case 227:
                    seed = 199;
                    break;
                case 228:
                    seed = 83;
                    break;
                case 229:
                    seed = 147;
                    break;
                case 230:
                    seed = 78;
                    break;
                case 231:
                    seed = 25;
                    break;
                case 232:
                    seed = 184;
                    break;
                case 233:
                    seed = 216;
                    break;
                case 234:
                    seed = 19;
                    break;
                case 235:
                    seed = 111;
                    break;
                case 236:
                    seed = 58;
                    break;
                case 237:
                    seed = 244;
                    break;
                case 238:
                    seed = 189;
                    break;
                case 239:
                    seed = 201;
                    break;
                case 240:
                    seed = 209;
                    break;
                case 241:
                    seed = 140;
                    break;
                case 242:
                    seed = 246;
                    break;
                case 243:
                    seed = 100;
                    break;
                case 244:
                    seed = 55;
                    break;
                case 245:
                    seed = 203;
                    break;
                case 246:
                    seed = 153;
                    break;
                case 247:
                    seed = 238;
                    break;
                case 248:
                    seed = 33;
                    break;
                case 249:
                    seed = 179;
                    break;
                case 250:
                    seed = 141;
                    break;
                case 251:
                    seed = 109;
                    break;
                case 252:
                    seed = 97;
                    break;
                case 253:
                    seed = 193;
                    break;
                case 254:
                    seed = 139;
                    break;
                default:
                    seed = 119;
                    break;
            }

            int base = seed;
            int evenKey = (key2 & 255) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((key2 & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
                }
            }

            decodedStrings[index] = new String(chars).intern();
        }

        return decodedStrings[index];
    }
}
