// Stand-in for the game engine's block render dispatcher: puts the faces of a block into a chunk layer's vertex
// builder. Block models and their art are the engine's; here each block is a cube in its map colour, each face
// shaded by its side, drawn where the neighbour, neither opaque nor the same block, does not hide it.
package unnamed;

public class BlockRenderDispatcher {
    private final BlockModelShapes modelShapes = new BlockModelShapes();

    public BlockModelShapes getModelShapes() {
        return this.modelShapes;
    }

    /** The corners of each face, by direction index (down, up, north, south, west, east), counter-clockwise seen from outside. */
    private static final int[][][] CORNERS = {
        {{0, 0, 0}, {1, 0, 0}, {1, 0, 1}, {0, 0, 1}},
        {{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}},
        {{0, 0, 0}, {0, 1, 0}, {1, 1, 0}, {1, 0, 0}},
        {{0, 0, 1}, {1, 0, 1}, {1, 1, 1}, {0, 1, 1}},
        {{0, 0, 0}, {0, 0, 1}, {0, 1, 1}, {0, 1, 0}},
        {{1, 0, 0}, {1, 1, 0}, {1, 1, 1}, {1, 0, 1}}
    };
    private static final float[] SHADE = {0.5F, 1.0F, 0.8F, 0.8F, 0.6F, 0.6F};

    public boolean renderBlock(BlockState state, BlockPos pos, RegionCache cache, VertexBuilder builder) {
        Block3 block = state.getBlock();
        if (block.getMaterial() == Material.AIR || block.getRenderType() == -1) {
            return false;
        }
        // the map colour where the block has one, else white, tinted as the block tints it
        int mapColor = block.getMapColor(state).argb;
        int color = MathUtil.multiplyColor(mapColor != 0 ? mapColor : 0xFFFFFF, block.getRenderColor(state));
        boolean drawn = false;
        for (Direction side : Direction.VALUES) {
            BlockPos next = pos.offset(side);
            Block3 neighbour = cache.getBlockState(next).getBlock();
            if (neighbour.isOpaqueCube() || neighbour == block) {
                continue;
            }
            float shade = SHADE[side.getIndex()];
            int red = (int) ((color >> 16 & 255) * shade);
            int green = (int) ((color >> 8 & 255) * shade);
            int blue = (int) ((color & 255) * shade);
            for (int[] corner : CORNERS[side.getIndex()]) {
                builder.setPosition(pos.getX() + corner[0], pos.getY() + corner[1], pos.getZ() + corner[2]);
                builder.setColorBytes(red, green, blue, 255);
                builder.tex(0.0D, 0.0D);
                builder.texCoord(240, 240);
                builder.nextVertex();
            }
            drawn = true;
        }
        return drawn;
    }
}
