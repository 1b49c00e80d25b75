// Stand-in for the game engine's ray-trace hit result.
package unnamed;

public class HitResult {
    public HitType type;
    public Vec3 hitVec;
    public Direction sideHit;
    public Entity2 entityHit;
    private final BlockPos blockPos;

    public HitResult(HitType type, Vec3 hitVec, Direction sideHit, BlockPos blockPos) {
        this.type = type;
        this.hitVec = hitVec;
        this.sideHit = sideHit;
        this.blockPos = blockPos;
    }

    public HitResult(Entity2 entityHit, Vec3 hitVec) {
        this(HitType.ENTITY, hitVec, null, null);
        this.entityHit = entityHit;
    }

    public HitResult(Entity2 entityHit) {
        this(entityHit, new Vec3(entityHit.posX, entityHit.posY, entityHit.posZ));
    }

    public BlockPos getBlockPos() {
        return blockPos;
    }

    public enum HitType {
        MISS,
        BLOCK,
        ENTITY
    }
}
