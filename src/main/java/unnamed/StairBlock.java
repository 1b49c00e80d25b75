/*
 * Ticking material with a given map color that is not replaceable, has no opaque sides and does
 * not collide.
 */
package unnamed;

public class StairBlock extends Material {

    public StairBlock(MapColor color) {
        super(color);
        setTickable();
    }

    @Override
    public boolean isReplaceable() {
        return false;
    }

    @Override
    public boolean isOpaqueSide() {
        return false;
    }

    @Override
    public boolean isCollidable() {
        return false;
    }
}
