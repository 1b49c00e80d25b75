// Stand-in for the game engine's painting entity: a picture hung on a block face.
package unnamed;

public class Painting extends HangingEntity {
    /** The picture's size and its place on the paintings texture, in pixels; the smallest picture until one is chosen. */
    public Bounds bounds = new Bounds(16, 16, 0, 0);

    public Painting(World world, BlockPos pos, Direction side) {
        super(world, pos, side);
    }

    public static class Bounds {
        public final int sizeX;
        public final int sizeY;
        public final int offsetX;
        public final int offsetY;

        public Bounds(int sizeX, int sizeY, int offsetX, int offsetY) {
            this.sizeX = sizeX;
            this.sizeY = sizeY;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }
}
