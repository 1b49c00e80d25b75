package unnamed;

/**
 * The node evaluator of walking mobs: a point is a place where the mob's box fits in blocks it can pass,
 * standing on ground. From a point the mob steps to the four sides, one block up when there is head room,
 * and falls at most three blocks. Flags set by its navigator and the goals: whether the mob enters doors
 * ("locked"), breaks doors ("snap"), keeps out of water ("highlight") and swims ("shown").
 */
public class WalkNodeProcessor extends NodeEvaluator {
    private static final int MAX_FALL = 3;
    private boolean locked;
    private boolean snap;
    private boolean highlight;
    private boolean shown;

    @Override
    public Path2 getStartNode(Entity2 entity) {
        int y = MathUtil.floor(entity.getBoundingBox().minY + 0.5D);
        if (this.shown && entity.isInWater()) {
            // a swimmer starts from the water's surface
            y = (int)entity.getBoundingBox().minY;
            while (this.materialAt(MathUtil.floor(entity.posX), y, MathUtil.floor(entity.posZ)).isLiquid()) {
                ++y;
            }
        }
        return this.openPoint(MathUtil.floor(entity.getBoundingBox().minX), y, MathUtil.floor(entity.getBoundingBox().minZ));
    }

    @Override
    public Path2 getTargetNode(Entity2 entity, double x, double y, double z) {
        return this.openPoint(MathUtil.floor(x - entity.width / 2.0F), MathUtil.floor(y), MathUtil.floor(z - entity.width / 2.0F));
    }

    @Override
    public int getNeighbors(Path2[] neighbors, Entity2 entity, Path2 current, Path2 end, float maxDistance) {
        int count = 0;
        int stepUp = this.fits(current.x, current.y + 1, current.z) ? 1 : 0;
        int[][] sides = {{0, 1}, {-1, 0}, {1, 0}, {0, -1}};
        for (int[] side : sides) {
            Path2 point = this.getSafePoint(current.x + side[0], current.y, current.z + side[1], stepUp);
            if (point != null && !point.visited && point.estimateTo(end) < maxDistance) {
                neighbors[count++] = point;
            }
        }
        return count;
    }

    /** The point the mob reaches walking into the column at x, z from height y, or null. */
    private Path2 getSafePoint(int x, int y, int z, int stepUp) {
        if (!this.fits(x, y, z)) {
            if (stepUp <= 0 || !this.fits(x, y + 1, z)) {
                return null;
            }
            ++y;
        }
        if (this.shown && this.materialAt(x, y, z) == Material.WATER) {
            return this.openPoint(x, y, z);
        }
        int fall = 0;
        while (y > 0 && this.fits(x, y - 1, z)) {
            if (++fall > MAX_FALL) {
                return null;
            }
            --y;
        }
        return this.openPoint(x, y, z);
    }

    /** Whether the mob's box at the point holds only blocks it may pass. */
    private boolean fits(int x, int y, int z) {
        for (int dx = 0; dx < this.sizeX; ++dx) {
            for (int dy = 0; dy < this.sizeY; ++dy) {
                for (int dz = 0; dz < this.sizeZ; ++dz) {
                    Material material = this.materialAt(x + dx, y + dy, z + dz);
                    if (material.isSolid() || material == Material.LAVA) {
                        return false;
                    }
                    if (material == Material.WATER && this.highlight) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private Material materialAt(int x, int y, int z) {
        return this.access.getDescriptor(new BlockPos(x, y, z)).getBlock().getMaterial();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public boolean isHighlight() {
        return this.highlight;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return this.shown;
    }
}
