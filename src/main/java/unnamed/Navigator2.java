package unnamed;

import java.util.Random;

/** Picks random positions for a mob to walk to: anywhere near it, or on the side toward a point. */
public class Navigator2 {

    /** A random position within xz blocks across and y blocks up or down of the mob, or null if none fits. */
    public static Vec3 findRandomPos(Mob mob, int xz, int y) {
        return findPosition(mob, xz, y, null);
    }

    /** A random position as in findRandomPos, on the side of the mob that faces the target. */
    public static Vec3 randomPositionTowards(Mob mob, int xz, int y, Vec3 target) {
        return findPosition(mob, xz, y, new Vec3(target.x - mob.posX, target.y - mob.posY, target.z - mob.posZ));
    }

    /**
     * Tries ten random offsets and keeps the one whose block the mob weighs highest (Mob.getSpeedAt).
     * A mob with a home range keeps to it, unless it is outside already; a direction, when given,
     * excludes the offsets that lead away from it.
     */
    private static Vec3 findPosition(Mob mob, int xz, int y, Vec3 direction) {
        Random random = mob.getRandom();
        boolean keepInRange = mob.hasRange() && mob.isInRange();
        boolean found = false;
        float best = -Float.MAX_VALUE;
        int bestX = 0, bestY = 0, bestZ = 0;
        for (int i = 0; i < 10; ++i) {
            int dx = random.nextInt(2 * xz + 1) - xz;
            int dy = random.nextInt(2 * y + 1) - y;
            int dz = random.nextInt(2 * xz + 1) - xz;
            if (direction != null && dx * direction.x + dz * direction.z < 0.0D) {
                continue;
            }
            BlockPos pos = new BlockPos(mob.posX + dx, mob.posY + dy, mob.posZ + dz);
            if (keepInRange && !mob.isWithinRange(pos)) {
                continue;
            }
            float weight = mob.getSpeedAt(pos);
            if (weight > best) {
                best = weight;
                bestX = pos.getX();
                bestY = pos.getY();
                bestZ = pos.getZ();
                found = true;
            }
        }
        return found ? new Vec3(bestX, bestY, bestZ) : null;
    }
}
