// Stand-in for the game engine's wood log base block: a log whose axis property says which way it lies, and whose breaking marks the leaves round it for their decay check.
package unnamed;

public abstract class AxisBlockBase extends Block3 {
    public static final EnumLookup<Axis> AXIS = EnumLookup.of("axis", Axis.class);

    protected AxisBlockBase() {
        super(Material.WOOD);
    }

    /** A placed log lies along the axis of the side it was placed against. */
    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        Axis axis = side.getAxis() == Direction.Axis.X ? Axis.X : side.getAxis() == Direction.Axis.Z ? Axis.Z : Axis.Y;
        return this.getStateFromMeta(meta).withProperty(AXIS, axis);
    }

    /** A log broken marks the leaves within its reach for their decay check. */
    @Override
    public void breakBlock(World world, BlockPos pos, BlockState state) {
        for (Object each : BlockPosCache.getAllInBox(pos.add(-4, -4, -4), pos.add(4, 4, 4))) {
            BlockPos at = ((BlockPosCache) each).toBlockPos();
            BlockState leaf = world.getBlockState(at);
            if (leaf.getBlock().getMaterial() == Material.LOG && !leaf.getValue(FluidBlock.CHECK_DECAY)) {
                world.setBlockState(at, leaf.withProperty(FluidBlock.CHECK_DECAY, true), 4);
            }
        }
    }

    /** The way a log lies: along an axis, or none (bark on every side). */
    public enum Axis implements NamedEnum {
        X("x"), Y("y"), Z("z"), NONE("none");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return this.name;
        }
    }
}
