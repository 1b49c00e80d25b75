/*
 * A block type whose states carry two boolean flags, DECAYABLE and CHECK_DECAY, that removes
 * itself when no supporting block is close. When one is broken, breakBlock sets CHECK_DECAY on
 * each nearby block of LOG material. A later random tick on a flagged, decayable block fills the
 * shared distances grid for a 9x9x9 cube and spreads step counts out from LOG and LOG2 blocks for
 * four passes. The block then either clears its flag or drops items and turns to air. Drop odds
 * narrow with fortune, and setTransparent switches opacity, light opacity and render layer
 * together.
 */
package unnamed;

import java.util.Random;

public abstract class FluidBlock extends FlagBlock {
    /**
     * Both are built in the static block below. A random tick does its decay scan only when
     * CHECK_DECAY and DECAYABLE are both true.
     */
    public static final BooleanProperty DECAYABLE;
    public static final BooleanProperty CHECK_DECAY;
    /**
     * A 32x32x32 scratch grid, allocated on the first tick and reused by later ticks of this
     * instance. A cell at offset (dx, dy, dz) is stored at (dx+16)*1024 + (dy+16)*32 + (dz+16).
     */
    int[] distances;
    protected int lightOpacity;
    protected boolean transparent;

    // Decodes the two property names from their packed form.
    static {
        String[] decoded = new String[2];
        java.util.Arrays.fill(decoded, "");
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first chunk is 9 chars long. After each chunk, the char that follows it gives the
        // next chunk's length. The loop stops once the offset reaches the end of the packed
        // string.
        char chunkLength = '\t';
        int offset = -1;
        if (packedLength > 0)
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 52;
                        break;
                    case 1:
                        key = 126;
                        break;
                    case 2:
                        key = 56;
                        break;
                    case 3:
                        key = 123;
                        break;
                    case 4:
                        key = 10;
                        break;
                    case 5:
                        key = 84;
                        break;
                    default:
                        key = 127;
                        break;
                }
                // The XOR key is picked by position mod 7, so the seven-key cycle restarts at the
                // start of each chunk.
                chars[pos] = (char) (chars[pos] ^ (87 ^ key));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        DECAYABLE = BooleanProperty.create(decoded[0]);
        CHECK_DECAY = BooleanProperty.create(decoded[1]);
    }

    public FluidBlock() {
        super(Material.LOG, false);
        // Random ticks are what drive updateTick and its decay check.
        setTickRandomly(true);
        setSoundType(SoundType.PLANT);
        setHardness(0.2F);
        setLightOpacity(1);
        setCreativeTab(creativeTab);
    }

    @Override
    public int getDefaultColor() {
        return BiomeColors.getColor(0.5, 1.0);
    }

    @Override
    public int getRenderColor(BlockState state) {
        return BiomeColors.getFoliageColor();
    }

    @Override
    public int getColorMultiplier(World access, BlockPos pos, int pass) {
        return LightEngine.getColorAt(access, pos);
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state) {
        int range = 1;
        int margin = range + 1;
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        // Nothing is marked unless every block within two of pos is loaded, so the one-block loop
        // below reads only loaded positions.
        if (!world.isAreaLoaded(new BlockPos(x - margin, y - margin, z - margin), new BlockPos(x + margin, y + margin, z + margin))) {
            return;
        }
        // Mark the surrounding leaves for a decay check.
        for (int dx = -range; dx <= range; dx++) {
            for (int dy = -range; dy <= range; dy++) {
                for (int dz = -range; dz <= range; dz++) {
                    BlockPos neighbor = pos.add(dx, dy, dz);
                    BlockState neighborState = world.getBlockState(neighbor);
                    // Neighbours that are already flagged are skipped, which avoids rewriting a
                    // state that would not change.
                    if (neighborState.getBlock().getMaterial() == Material.LOG && !neighborState.getValue(CHECK_DECAY).booleanValue()) {
                        world.setBlockState(neighbor, neighborState.withProperty(CHECK_DECAY, Boolean.valueOf(true)), 4);
                    }
                }
            }
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        if (world.isRemote) {
            return;
        }
        if (!state.getValue(CHECK_DECAY).booleanValue()) {
            return;
        }
        if (!state.getValue(DECAYABLE).booleanValue()) {
            return;
        }
        int radius = 4;
        int margin = radius + 1;
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        // With size 32 and centre 16, offsets -4..4 map to 12..20, and the ±1 reads in the
        // spreading loop reach 11..21, all inside 0..31. Example: dx=1, dy=0, dz=-1 gives 17*1024
        // + 16*32 + 15 = 17935.
        int size = 32;
        int area = size * size;
        int center = size / 2;
        if (distances == null) {
            distances = new int[size * size * size];
        }
        if (world.isAreaLoaded(new BlockPos(x - margin, y - margin, z - margin), new BlockPos(x + margin, y + margin, z + margin))) {
            BlockPosCache mutable = new BlockPosCache(0, 0, 0);
            // 0 = supporting block, -2 = leaves, -1 = anything else
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        Block3 block = world.getBlockState(mutable.withPosition(x + dx, y + dy, z + dz)).getBlock();
                        // LOG and LOG2 blocks are checked before the material test, so they count
                        // as supports (0) even if their material is also LOG.
                        if (block != Blocks.LOG && block != Blocks.LOG2) {
                            if (block.getMaterial() == Material.LOG) {
                                distances[(dx + center) * area + (dy + center) * size + dz + center] = -2;
                            } else {
                                distances[(dx + center) * area + (dy + center) * size + dz + center] = -1;
                            }
                        } else {
                            distances[(dx + center) * area + (dy + center) * size + dz + center] = 0;
                        }
                    }
                }
            }
            // Spread the distance from the supporting blocks through the leaves.
            for (int pass = 1; pass <= 4; pass++) {
                for (int dx = -radius; dx <= radius; dx++) {
                    for (int dy = -radius; dy <= radius; dy++) {
                        for (int dz = -radius; dz <= radius; dz++) {
                            if (distances[(dx + center) * area + (dy + center) * size + dz + center] != pass - 1) {
                                continue;
                            }
                            if (distances[(dx + center - 1) * area + (dy + center) * size + dz + center] == -2) {
                                distances[(dx + center - 1) * area + (dy + center) * size + dz + center] = pass;
                            }
                            if (distances[(dx + center + 1) * area + (dy + center) * size + dz + center] == -2) {
                                distances[(dx + center + 1) * area + (dy + center) * size + dz + center] = pass;
                            }
                            if (distances[(dx + center) * area + (dy + center - 1) * size + dz + center] == -2) {
                                distances[(dx + center) * area + (dy + center - 1) * size + dz + center] = pass;
                            }
                            if (distances[(dx + center) * area + (dy + center + 1) * size + dz + center] == -2) {
                                distances[(dx + center) * area + (dy + center + 1) * size + dz + center] = pass;
                            }
                            if (distances[(dx + center) * area + (dy + center) * size + (dz + center - 1)] == -2) {
                                distances[(dx + center) * area + (dy + center) * size + (dz + center - 1)] = pass;
                            }
                            if (distances[(dx + center) * area + (dy + center) * size + dz + center + 1] == -2) {
                                distances[(dx + center) * area + (dy + center) * size + dz + center + 1] = pass;
                            }
                        }
                    }
                }
            }
        }
        // The centre cell is this block itself. Any value of 0 or more means a support was reached
        // within four face steps.
        int distance = distances[center * area + center * size + center];
        if (distance >= 0) {
            // Clearing the flag makes later random ticks return early, until a nearby breakBlock
            // sets it again.
            world.setBlockState(pos, state.withProperty(CHECK_DECAY, Boolean.valueOf(false)), 4);
            return;
        }
        // A negative centre value means no support was found, so the block drops its items and
        // becomes air.
        breakBlock(world, pos);
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
        if (!world.isRainingAt(pos.up())) {
            return;
        }
        // Drips are only shown when the block below has no solid top surface.
        if (World.doesBlockHaveSolidTopSurface(world, pos.down())) {
            return;
        }
        // This gives a 1 in 15 chance on each display tick that got past the rain and surface
        // checks.
        if (random.nextInt(15) != 1) {
            return;
        }
        double x = pos.getX() + random.nextFloat();
        // The drip spawns at a random x and z just below the bottom face.
        double y = pos.getY() - 0.05;
        double z = pos.getZ() + random.nextFloat();
        world.spawnParticle(ParticleType.DRIP_WATER, x, y, z, 0.0, 0.0, 0.0, new int[0]);
    }

    /**
     * This is the two-argument helper used by decay. It drops items with fortune 0 from the
     * current state, then sets the position to air.
     */
    private void breakBlock(World world, BlockPos pos) {
        dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
        world.setBlockToAir(pos);
    }

    @Override
    public int quantityDropped(Random random) {
        // One item on 1 roll in 20, otherwise none.
        return random.nextInt(20) == 0 ? 1 : 0;
    }

    @Override
    public Item getDrop(BlockState state, Random random, int fortune) {
        return Item.getItemFromBlock(Blocks.SAPLING);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        if (world.isRemote) {
            return;
        }
        // The base is 1 in 20. Fortune subtracts 2 << fortune, with a floor of 10. Fortune 1 gives
        // 20-4=16, fortune 2 gives 12, and fortune 3 gives 20-16=4, which is raised to 10.
        int dropChance = getBaseDropChance(state);
        if (fortune > 0) {
            dropChance -= 2 << fortune;
            if (dropChance < 10) {
                dropChance = 10;
            }
        }
        if (world.rand.nextInt(dropChance) == 0) {
            Item item = getDrop(state, world.rand, fortune);
            spawnAsEntity(world, pos, new ItemStack(item, 1, damageDropped(state)));
        }
        // The extra-drop odds start at 1 in 200 and lose 10 << fortune, with a floor of 40.
        // Fortune 1 gives 180, fortune 3 gives 120, and fortune 5 would give -120, which is raised
        // to 40.
        dropChance = 200;
        if (fortune > 0) {
            dropChance -= 10 << fortune;
            if (dropChance < 40) {
                dropChance = 40;
            }
        }
        dropExtra(world, pos, state, dropChance);
    }

    /**
     * This is a hook that does nothing here. Subclasses receive the 1-in-chance odds computed
     * above.
     */
    protected void dropExtra(World world, BlockPos pos, BlockState state, int chance) {
    }

    /**
     * Subclasses can override this to change the base odds before fortune is applied.
     */
    protected int getBaseDropChance(BlockState state) {
        return 20;
    }

    @Override
    public boolean isOpaque() {
        return !inverted;
    }

    /**
     * This keeps three things in step: inverted, which isOpaque negates, light opacity (0 when
     * transparent, 1 when not) and the cutout or solid layer that getRenderLayer picks.
     */
    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
        this.inverted = transparent;
        this.lightOpacity = transparent ? 0 : 1;
    }

    @Override
    public BlockRenderLayer getRenderLayer() {
        return this.transparent ? BlockRenderLayer.CUTOUT_MIPPED : BlockRenderLayer.SOLID;
    }

    @Override
    public boolean isVisuallyOpaque() {
        return false;
    }

    /**
     * Subclasses map a metadata value to a wood variant.
     */
    public abstract BlockPlanks.WoodType getVariant(int meta);
}
