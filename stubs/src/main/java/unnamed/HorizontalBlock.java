// Stand-in for the game engine's horizontally facing block base: a block that faces one of the four sides.
package unnamed;

public abstract class HorizontalBlock extends Block3 {
    public static final DirectionLookup FACING = DirectionLookup.of("facing", Direction.Plane.HORIZONTAL);

    protected HorizontalBlock(Material material) {
        super(material);
    }
}
