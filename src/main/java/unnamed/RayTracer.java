/*
 * Ground path navigation that checks a straight-line shortcut by walking the grid cells between
 * two points. Each cell needs passable space above it and ground below that is not air, lava, or
 * water unless the entity is already in water. The node processor is created and locked in
 * createPathFinder, and the flag setters and getters delegate to it, so they need that method to
 * have run. When stopped is set and the entity is not under open sky, each path update cuts the
 * path before the first node under open sky. When the entity is in water and the shown flag is on,
 * its path height comes from the water surface.
 */
package unnamed;

import java.util.Iterator;

public class RayTracer extends PathNavigation {
    protected WalkNodeProcessor settings;
    private boolean stopped;

    public RayTracer(final Mob3 entitylivingIn, final World worldIn) {
        super(entitylivingIn, worldIn);
    }

    @Override
    protected PathFinder createPathFinder() {
        this.settings = new WalkNodeProcessor();
        // The processor starts locked, and setLocked can change this later.
        this.settings.setLocked(true);
        return new PathFinder(this.settings);
    }

    @Override
    protected boolean canUpdatePath() {
        // The path updates on the ground, when in liquid with the shown flag on, or when a Rider
        // is riding a Mount.
        return this.entity.onGround
                || this.isShown() && this.isInLiquid()
                || this.entity.isRiding() && this.entity instanceof Rider && this.entity.ridingEntity instanceof Mount;
    }

    @Override
    protected Vec3 getEntityPos() {
        return new Vec3(this.entity.posX, this.measureRange(), this.entity.posZ);
    }

    private int measureRange() {
        if (!this.entity.isInWater() || !this.isShown()) {
            // Adding 0.5 before truncating rounds the foot height, so minY 64.6 gives 65.
            return (int)(this.entity.getBoundingBox().minY + 0.5);
        }
        int y = (int)this.entity.getBoundingBox().minY;
        Block3 block = this.world.getBlockState(new BlockPos(MathUtil.floor(this.entity.posX), y, MathUtil.floor(this.entity.posZ))).getBlock();
        int steps = 0;
        // Rises through water blocks, at most 16 of them, to find the surface
        do {
            if (block != Blocks.WATER && block != Blocks.FLOWING_WATER) {
                return y;
            }
            y++;
            block = this.world.getBlockState(new BlockPos(MathUtil.floor(this.entity.posX), y, MathUtil.floor(this.entity.posZ))).getBlock();
        } while (++steps <= 16);
        return (int)this.entity.getBoundingBox().minY;
    }

    @Override
    protected void onPathUpdate() {
        super.onPathUpdate();
        // Truncation only applies after setStopped(true).
        if (!this.stopped) {
            return;
        }
        if (this.world.canSeeSky(new BlockPos(MathUtil.floor(this.entity.posX), (int)(this.entity.getBoundingBox().minY + 0.5), MathUtil.floor(this.entity.posZ)))) {
            return;
        }
        // Cuts the path before the first point under open sky
        for (int i = 0; i < this.path.getNodeCount(); i++) {
            final Path2 point = this.path.getNode(i);
            if (this.world.canSeeSky(new BlockPos(point.x, point.y, point.z))) {
                // If node 3 is the first under open sky, the count becomes 2, keeping nodes 0 and
                // 1.
                this.path.setNodeCount(i - 1);
                return;
            }
        }
    }

    @Override
    protected boolean isSafeToStep(final Vec3 start, final Vec3 end, final int sizeX, final int sizeY, final int sizeZ) {
        int blockX = MathUtil.floor(start.x);
        int blockZ = MathUtil.floor(start.z);
        final double dx = end.x - start.x;
        final double dz = end.z - start.z;
        final double lengthSq = dx * dx + dz * dz;
        // Points closer than 1.0E-4 apart give no direction to walk, so the step is refused.
        if (lengthSq < 1.0E-8) {
            return false;
        }
        final double scale = 1.0 / Math.sqrt(lengthSq);
        final double dirX = dx * scale;
        final double dirZ = dz * scale;
        // The starting cell is checked with a margin of two blocks
        if (!this.isClearOf(blockX, (int)start.y, blockZ, sizeX + 2, sizeY, sizeZ + 2, start, dirX, dirZ)) {
            return false;
        }
        // stepX is the distance along the unit direction between two x boundaries. When dirX is 0
        // it becomes infinite, and so does nextX, so the walk moves only in z.
        final double stepX = 1.0 / Math.abs(dirX);
        final double stepZ = 1.0 / Math.abs(dirZ);
        // nextX is the distance along the ray to the first x boundary. For start.x 2.3 going +x it
        // is 0.7 / dirX, and going -x it is 0.3 / |dirX|.
        double nextX = blockX - start.x;
        double nextZ = blockZ - start.z;
        if (dirX >= 0.0) {
            nextX += 1.0;
        }
        if (dirZ >= 0.0) {
            nextZ += 1.0;
        }
        nextX /= dirX;
        nextZ /= dirZ;
        final int signX = dirX < 0.0 ? -1 : 1;
        final int signZ = dirZ < 0.0 ? -1 : 1;
        final int endX = MathUtil.floor(end.x);
        final int endZ = MathUtil.floor(end.z);
        int remainingX = endX - blockX;
        int remainingZ = endZ - blockZ;
        // Walks the grid cells crossed by the line up to the end point
        while (remainingX * signX > 0 || remainingZ * signZ > 0) {
            // The walk enters the cell whose boundary the ray crosses first. This is a standard
            // grid traversal that visits every column the line passes through.
            if (nextX < nextZ) {
                nextX += stepX;
                blockX += signX;
                remainingX = endX - blockX;
            }
            else {
                nextZ += stepZ;
                blockZ += signZ;
                remainingZ = endZ - blockZ;
            }
            if (!this.isClearOf(blockX, (int)start.y, blockZ, sizeX, sizeY, sizeZ, start, dirX, dirZ)) {
                return false;
            }
        }
        return true;
    }

    private boolean isClearOf(final int x, final int y, final int z, final int sizeX, final int sizeY, final int sizeZ, final Vec3 origin, final double dirX, final double dirZ) {
        // Integer division centers the box on the cell. sizeX 3 gives startX = x-1, covering x-1
        // to x+1, while an even size leans toward the negative side.
        final int startX = x - sizeX / 2;
        final int startZ = z - sizeZ / 2;
        if (!this.isAreaClear(startX, y, startZ, sizeX, sizeY, sizeZ, origin, dirX, dirZ)) {
            return false;
        }
        for (int blockX = startX; blockX < startX + sizeX; blockX++) {
            for (int blockZ = startZ; blockZ < startZ + sizeZ; blockZ++) {
                final double offsetX = blockX + 0.5 - origin.x;
                final double offsetZ = blockZ + 0.5 - origin.z;
                // Only the ground ahead of the origin is checked
                if (offsetX * dirX + offsetZ * dirZ >= 0.0) {
                    // Ground is read one block below the given y, under each column of the box.
                    final Material material = this.world.getBlockState(new BlockPos(blockX, y - 1, blockZ)).getBlock().getMaterial();
                    if (material == Material.AIR) {
                        return false;
                    }
                    if (material == Material.WATER && !this.entity.isInWater()) {
                        return false;
                    }
                    if (material == Material.LAVA) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean isAreaClear(final int x, final int y, final int z, final int sizeX, final int sizeY, final int sizeZ, final Vec3 origin, final double dirX, final double dirZ) {
        // The box corners are inclusive, so this visits sizeX by sizeY by sizeZ positions.
        final Iterator iterator = BlockPosCache.getAllInBox(new BlockPos(x, y, z), new BlockPos(x + sizeX - 1, y + sizeY - 1, z + sizeZ - 1)).iterator();
        while (iterator.hasNext()) {
            final BlockPos blockPos = (BlockPos)iterator.next();
            final double offsetX = blockPos.getX() + 0.5 - origin.x;
            final double offsetZ = blockPos.getZ() + 0.5 - origin.z;
            // A dot product of zero or more keeps cells ahead of the origin or level with it
            // sideways. Cells behind the origin may be blocked without failing the check.
            if (offsetX * dirX + offsetZ * dirZ >= 0.0) {
                final Block3 block = this.world.getBlockState(blockPos).getBlock();
                if (!block.isPassable(this.world, blockPos)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setHighlight(final boolean b) {
        // This and the flag methods below dereference settings, which is null until
        // createPathFinder has run.
        this.settings.setHighlight(b);
    }

    public boolean isHighlight() {
        return this.settings.isHighlight();
    }

    public void setSnap(final boolean b) {
        this.settings.setSnap(b);
    }

    public void setLocked(final boolean b) {
        this.settings.setLocked(b);
    }

    public boolean isLocked() {
        return this.settings.isLocked();
    }

    public void setShown(final boolean show) {
        this.settings.setShown(show);
    }

    public boolean isShown() {
        return this.settings.isShown();
    }

    public void setStopped(final boolean stopped) {
        this.stopped = stopped;
    }
}
