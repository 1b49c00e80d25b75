// Stand-in for the game engine's piston head block: its facing, and whether it belongs to a sticky piston.
package unnamed;

public class PistonExtensionBlock extends Block3 {
    public static final DirectionLookup FACING = DirectionLookup.of("facing");
    public static final EnumLookup<PistonType> TYPE = EnumLookup.of("type", PistonType.class);

    public PistonExtensionBlock() {
        super(Material.STONE);
    }

    /** The facing kept in the low three bits of the metadata. */
    public static Direction getFacing(int meta) {
        return Direction.byIndex(meta & 7);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, FACING, TYPE);
    }

    public enum PistonType implements NamedEnum {
        DEFAULT("normal"), STICKY("sticky");

        private final String name;

        PistonType(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return this.name;
        }
    }
}
