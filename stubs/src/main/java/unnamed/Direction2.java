// Stand-in for the game engine's bed block: the facing, the part (foot or head) and whether it is occupied.
package unnamed;

public class Direction2 extends Block3 {
    public static final BooleanProperty OCCUPIED = BooleanProperty.create("occupied");
    public static final DirectionLookup FACING = DirectionLookup.of("facing", Direction.Plane.HORIZONTAL);
    public static final EnumLookup<Part> PART = EnumLookup.of("part", Part.class);

    public Direction2() {
        super(Material.WOOD);
        this.setDefaultState(this.blockState.getBaseState().withProperty(PART, Part.FOOT).withProperty(OCCUPIED, false));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, FACING, PART, OCCUPIED);
    }

    public enum Part implements NamedEnum {
        HEAD,
        FOOT;

        @Override
        public String getName() {
            return this.name().toLowerCase();
        }
    }
}
