/*
 * A base task that starts when a mob on a locked path is about to pass a wooden Sensor block, and
 * ends once the mob has gone past it. shouldExecute looks one block above nearby path nodes and
 * falls back to the block above the mob, storing the position in target and the block in
 * steerNode. startExecuting records the horizontal offset to that block's center. updateTask sets
 * done when that offset reverses direction.
 */
package unnamed;

public abstract class SteeringTask extends Task {

    protected Mob3 owner;

    protected BlockPos target  = BlockPos.ORIGIN;

    protected Sensor steerNode;

    boolean done;

    float offsetX;
    float offsetZ;

    public SteeringTask(Mob3 owner) {
        this.owner = owner;

        // Construction fails fast unless the navigator is a RayTracer, since shouldExecute casts
        // it without checking.
        if(!(owner.getNavigator() instanceof RayTracer)) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    @Override
    public boolean shouldExecute() {
        if(!owner.hasPath) {
            return false;
        }

        RayTracer pathMixin = (RayTracer) owner.getNavigator();

        PathNavigation2 navigator = pathMixin.getPath();

        if(navigator == null || navigator.isFinished() || !pathMixin.isLocked()) {
            return false;
        }

        // Scans from the first node up to two past the current index, capped at the node count.
        // For example, index 3 of 10 nodes checks nodes 0 to 4.
        for(int i = 0; i < Math.min(navigator.getIndex() + 2, navigator.getNodeCount()); i++) {

            Path2 point = navigator.getNode(i);
            target = new BlockPos(point.x, point.y + 1, point.z);

            // Passes the owner's own Y, so only horizontal distance counts. A 1.5-block radius
            // gives a squared limit of 2.25.
            double distance = owner.getDistanceSq(target.getX(), owner.posY, target.getZ());

            // only nodes close to the owner are checked
            if(distance <= 1.5f * 1.5f) {
                steerNode = findSteerNode(target);

                if(steerNode != null) {
                    return true;
                }
            }

        }

        // No nearby node qualified, so the block above the owner's own position is tried instead.
        target = new BlockPos(owner).up();

        steerNode = findSteerNode(target);

        return steerNode != null;
    }

    @Override
    public boolean continueExecuting() {
        return !done;
    }

    @Override
    public void startExecuting() {
        done = false;
        offsetX = (float) (target.getX() + 0.5f - owner.posX);
        offsetZ = (float) (target.getZ() + 0.5f - owner.posZ);
    }

    @Override
    public void updateTask() {
        float newOffsetX = (float) (target.getX() + 0.5f - owner.posX);
        float newOffsetZ = (float) (target.getZ() + 0.5f - owner.posZ);
        // Example: a start offset of (1, 0) and a current offset of (-0.2, 0) give dot -0.2, which
        // sets done.
        float dot = offsetX * newOffsetX + offsetZ * newOffsetZ;

        // the owner has passed the target once the offset direction flips
        if(dot < 0.0f) {
            done = true;
        }

    }

    private Sensor findSteerNode(BlockPos pos) {
        Block3 block = owner.world.getBlockState(pos).getBlock();

        if(!(block  instanceof Sensor)) {
            return null;
        }

        // Only a Sensor made of Material.WOOD counts. Anything else yields null.
        if(block.getMaterial() != Material.WOOD) {
            return null;
        }

        return (Sensor) block;
    }

    private static final String errorMessage;

    static
    {
        String key = "";
        char[] data = key.toCharArray();
        int i = 0;
        while (i < data.length)
        {
            char c = data[i];
            switch (i % 7) {
                case 0: c ^= 83; break;
                case 1: c ^= 59; break;
                case 2: c ^= 113; break;
                case 3: c ^= 47; break;
                case 4: c ^= 50; break;
                case 5: c ^= 88; break;
                default: c ^= 6; break;
            }
            data[i] = (char) (c ^ 108);
            i++;
        }
        errorMessage = new String(data).intern();
    }
}
