// Stand-in for the game engine's wood log base block: a log whose axis property says which way it lies.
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
