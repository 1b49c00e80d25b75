/*
 * Models redstone ore with an unlit and a lit form, told apart by identity against
 * Blocks.REDSTONE_ORE and Blocks.litRedstoneOre. A player or entity collision, or an activation,
 * spawns particles and swaps the unlit ore for the lit one. A tick on the lit form swaps it back.
 * Breaking the block drops redstone in a fortune-scaled amount, and it can also drop experience.
 */
package unnamed;

import java.util.Random;

public class RedstoneOreBlock extends Block3 {

    /**
     * True only for the instance built with flag true while the lookup table is null; it gates
     * particles in randomDisplayTick.
     */
    private boolean lit;

    public RedstoneOreBlock(boolean flag) {
        super(Material.GRASS);
        // A non-null lookup table skips random ticking and leaves lit false.
        if (BlockPlanks.WoodType.lookupTable() != null) {
            return;
        }
        if (flag) {
            this.setTickRandomly(true);
        }

        this.lit = flag;
    }

    @Override
    public int getTickRate(World world) {
        return 30;
    }

    @Override
    public void onEntityCollided(World world, BlockPos pos, EntityPlayer player) {
        notifyRedstoneNeighbors(world, pos);
        super.onEntityCollided(world, pos, player);
    }

    @Override
    public void onEntityCollided(World world, BlockPos pos, Entity2 entity) {
        notifyRedstoneNeighbors(world, pos);
        super.onEntityCollided(world, pos, entity);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction facing, float hitX, float hitY, float hitZ) {
        notifyRedstoneNeighbors(world, pos);
        return super.onBlockActivated(world, pos, state, player, facing, hitX, hitY, hitZ);
    }

    /**
     * Both instances spawn particles here, but only the unlit ore changes its state, so touching
     * lit ore does not replace it.
     */
    private void notifyRedstoneNeighbors(World world, BlockPos pos) {
        spawnRedstoneParticles(world, pos);
        if (this == Blocks.REDSTONE_ORE) {
            world.setBlockState(pos, Blocks.litRedstoneOre.getDefaultState());
        }

    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        // Only the lit instance reverts; a tick on the unlit ore has no effect.
        if (this == Blocks.litRedstoneOre) {
            world.setBlockState(pos, Blocks.REDSTONE_ORE.getDefaultState());
        }

    }

    @Override
    public Item getItemDropped(final BlockState state, final Random rand, final int fortune) {
        return Items.REDSTONE;
    }

    @Override
    public int quantityDroppedWithBonus(final int fortune, final Random rand) {
        // The base drop is 4 or 5, plus 0 to fortune extra, so fortune 2 yields 4 to 7. A negative
        // fortune below -1 gives a non-positive bound, and Random.nextInt throws.
        return quantityDropped(rand) + rand.nextInt(fortune + 1);
    }

    @Override
    public int quantityDropped(final Random rand) {
        return 4 + rand.nextInt(2);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float fallDistance, int fortune) {
        super.dropBlockAsItemWithChance(world, pos, state, fallDistance, fortune);
        // Experience of 1 to 5 (nextInt(5) plus 1) is added only when the dropped item is not this
        // block's own item.
        if (this.getItemDropped(state, world.rand, fortune) != Item.getItemFromBlock(this)) {
            dropExperience(world, pos, 1 + world.rand.nextInt(5));
        }

    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random rand) {
        // Particles show for the lit form, or for any instance when the lookup table is non-null.
        if (BlockPlanks.WoodType.lookupTable() != null || lit) {
            spawnRedstoneParticles(world, pos);
        }

    }

    private void spawnRedstoneParticles(World world, BlockPos pos) {
        int[] flags = BlockPlanks.WoodType.lookupTable();
        Random rand = world.rand;
        double offset = 0.0625D;

        // Each of the six passes handles one face in this order: up, down, south, north, east,
        // west. A pass pushes one coordinate 0.0625 past that face, but only when the neighbor
        // there is not an opaque cube.
        for(int order = 0; order < 6; ++order) {
            double px = pos.getX() + rand.nextFloat();
            double py = pos.getY() + rand.nextFloat();
            double pz = pos.getZ() + rand.nextFloat();
            // With a non-null table, at most one particle spawns, on the first pass, and the loop
            // then ends.
            if (flags != null) {
                if (px > pos.getX()) {
                    world.spawnParticle(ParticleType.REDSTONE, px, py, pz, 0.0D, 0.0D, 0.0D, new int[0]);
                }
                break;
            }

            if (order == 0 && !world.getBlockState(pos.up()).getBlock().isOpaqueCube()) {
                py = pos.getY() + offset + 1.0D;
            }

            if (order == 1 && !world.getBlockState(pos.down()).getBlock().isOpaqueCube()) {
                py = pos.getY() - offset;
            }

            if (order == 2 && !world.getBlockState(pos.south()).getBlock().isOpaqueCube()) {
                pz = pos.getZ() + offset + 1.0D;
            }

            if (order == 3 && !world.getBlockState(pos.north()).getBlock().isOpaqueCube()) {
                pz = pos.getZ() - offset;
            }

            if (order == 4 && !world.getBlockState(pos.east()).getBlock().isOpaqueCube()) {
                px = pos.getX() + offset + 1.0D;
            }

            if (order == 5 && !world.getBlockState(pos.west()).getBlock().isOpaqueCube()) {
                px = pos.getX() - offset;
            }

            // Points left inside the block are skipped. For example, on pass 0 with a non-opaque
            // block above, py becomes y + 1.0625, which exceeds y + 1, so the particle spawns.
            if (px < pos.getX() || px > pos.getX() + 1 || py < 0.0D || py > pos.getY() + 1 || pz < pos.getZ() || pz > pos.getZ() + 1) {
                world.spawnParticle(ParticleType.REDSTONE, px, py, pz, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }

    }

    @Override
    protected ItemStack createTileEntity(final BlockState state) {
        // The created stack is always unlit REDSTONE_ORE, even for the lit instance.
        return new ItemStack(Blocks.REDSTONE_ORE);
    }

}
