/*
 * Defines a grass block that reports a snowy state when snow sits above it, decays to dirt under
 * dark, light-blocking cover, and spreads onto nearby plain dirt in bright light during random
 * ticks. As a feature placer, place runs 128 random walks over the grass surface, starting from
 * the block above the target, and puts tall grass or occasional biome flowers on air. When dug it
 * drops what plain dirt drops.
 */
package unnamed;

import java.util.Random;

public class GrassBlock extends Block3 implements FeaturePlacer
{
    /**
     * Only property of this block; getActualState recomputes it from the block above, while the
     * default state keeps it false.
     */
    public static final BooleanProperty SNOWY = BooleanProperty.create("");

    protected GrassBlock()
    {
        super(Material.GRASS);
        this.setDefaultState(this.blockState.getBaseState().withProperty(SNOWY, false));
        // Random ticks are what drive updateTick's decay and spreading.
        this.setTickRandomly(true);
        this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    /**
     * Get the actual Block state of this Block at the given position. This applies properties not visible in the
     * metadata, such as fence connections.
     */
    @Override
    public BlockState getActualState(BlockState state, World worldIn, BlockPos pos)
    {
        Block3 aboveBlock = worldIn.getBlockState(pos.up()).getBlock();
        // True for either a full snow block or a snow layer above.
        return state.withProperty(SNOWY, aboveBlock == Blocks.SNOW_BLOCK | aboveBlock == Blocks.SNOW);
    }

    @Override
    public int getTickRate()
    {
        return RandomRanges.between(0.5, 1);
    }

    @Override
    public int getTickRate(BlockState state)
    {
        return this.getTickRate();
    }

    @Override
    public int getLightOpacity(World worldIn, BlockPos pos, int level)
    {
        return Lighting.getBlockLight(worldIn, pos);
    }

    @Override
    public void updateTick(World worldIn, BlockPos pos, BlockState state, Random rand)
    {
        // Decay and spread run only in the server world.
        if (worldIn.isRemote)
        {
            return;
        }

        // Decays only when both hold: light above is under 4 and the block above has opacity over
        // 2.
        if (worldIn.getLight(pos.up()) < 4 && worldIn.getBlockState(pos.up()).getBlock().getLightOpacity() > 2)
        {
            worldIn.setBlockState(pos, Blocks.DIRT.getDefaultState());
            return;
        }

        // Spreading needs light 9 or more, so at light 4 to 8 the block neither decays nor
        // spreads.
        if (worldIn.getLight(pos.up()) >= 9)
        {
            for (int i = 0; i < 4; ++i)
            {
                // x and z offsets are -1..1 and the y offset is -3..1, e.g. nextInt(5) returning 0
                // gives three blocks down.
                BlockPos newGrassPos = pos.add(rand.nextInt(3) - 1, rand.nextInt(5) - 3, rand.nextInt(3) - 1);
                Block3 aboveNew = worldIn.getBlockState(newGrassPos.up()).getBlock();
                BlockState newPos = worldIn.getBlockState(newGrassPos);

                // Only the plain DIRT variant converts; other dirt variants stay as they are.
                if (newPos.getBlock() == Blocks.DIRT && newPos.getValue(DirtBlock.VARIANT) == DirtBlock.Variant.DIRT)
                {
                    // These are the decay thresholds inverted, so fresh grass is not placed where
                    // it would immediately decay.
                    if (worldIn.getLight(newGrassPos.up()) >= 4 && aboveNew.getLightOpacity() <= 2)
                    {
                        worldIn.setBlockState(newGrassPos, Blocks.GRASS.getDefaultState());
                    }
                }
            }

        }
    }

    @Override
    public Item getItemDropped(BlockState state, Random rand, int fortune)
    {
        // Asks dirt in its plain variant, so grass drops like ordinary dirt.
        return Blocks.DIRT.getItemDropped(Blocks.DIRT.getDefaultState().withProperty(DirtBlock.VARIANT, DirtBlock.Variant.DIRT), rand, fortune);
    }

    @Override
    public boolean canPlace(World world, BlockPos pos, BlockState state, boolean wetLand)
    {
        return true;
    }

    @Override
    public boolean tryPlace(World world, Random rand, BlockPos pos, BlockState state)
    {
        return true;
    }

    @Override
    public void place(World world, Random random, BlockPos pos, BlockState state)
    {
        int grassAttempts = 0;
        // Every exit from the inner loop increments grassAttempts once, giving exactly 128
        // attempts.
        while (grassAttempts < 128)
        {
            BlockPos grassPos = pos.up();
            int currentGrassAttempts = 0;
            do
            {
                // Each attempt walks grassAttempts / 16 steps before placing: attempt 0 places
                // straight above pos, attempt 40 after 2 steps, and attempt 127 after 7, so later
                // attempts reach further out.
                if (currentGrassAttempts >= grassAttempts / 16)
                {
                    if (world.getBlockState(grassPos).getBlock().material != Material.AIR)
                    {
                        grassAttempts++;
                        break;
                    }

                    Biome feature;
                    BlockState updatedPlant;
                    // One attempt in eight tries a flower chosen by the biome at that spot instead
                    // of tall grass.
                    if (random.nextInt(8) == 0)
                    {
                        Biome.BiomeBuilder biome = world.getBiome(grassPos).getRandomFlower(random, grassPos);
                        feature = biome.getType().getBiome();
                        updatedPlant = feature.getDefaultState().withProperty(feature.getProperty(), biome);

                        if (feature.canSurvive(world, grassPos, updatedPlant))
                        {
                            world.setBlockState(grassPos, updatedPlant, 3);
                        }
                        grassAttempts++;
                        break;
                    }

                    updatedPlant = Blocks.TALL_GRASS.getDefaultState().withProperty(GrassType.TYPE, GrassType.Type.GRASS);
                    // A plant that cannot survive here is not placed, but the attempt is still
                    // spent.
                    if (Blocks.TALL_GRASS.canSurvive(world, grassPos, updatedPlant))
                    {
                        world.setBlockState(grassPos, updatedPlant, 3);
                    }
                    grassAttempts++;
                    break;
                }

                // Vertical step is (nextInt(3)-1)*nextInt(3)/2 with integer division: -1*2/2 = -1
                // and 1*2/2 = 1, while a second roll of 0 or 1 gives 0, so the walk goes up or
                // down with a 1/9 chance each.
                grassPos = grassPos.add(random.nextInt(3) - 1, (random.nextInt(3) - 1) * random.nextInt(3) / 2, random.nextInt(3) - 1);

                // Only keep wandering while standing on this block with a free space above
                Block3 blockUnderNew = world.getBlockState(grassPos.down()).getBlock();
                // A failed step ends the attempt without placing anything.
                if (blockUnderNew != Blocks.GRASS || world.getBlockState(grassPos).getBlock().isOpaqueCube())
                {
                    grassAttempts++;
                    break;
                }

                ++currentGrassAttempts;
            }
            while (true);
        }
    }

    @Override
    public BlockRenderLayer getRenderLayer()
    {
        return BlockRenderLayer.CUTOUT_MIPPED;
    }

    @Override
    public int getWeakPower(BlockState state)
    {
        return 0;
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, SNOWY);
    }
}
