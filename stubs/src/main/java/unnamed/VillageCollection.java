// Stand-in for the game engine's list of a world's villages: the villages kept in it, and the nearest one to a place.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class VillageCollection {
    private final List<Village> villages = new ArrayList<>();

    public List<Village> getVillageList() {
        return this.villages;
    }

    /** The village whose centre is nearest to pos, among those that reach within radius of it; null for none. */
    public Village getNearestVillage(BlockPos pos, int radius) {
        Village nearest = null;
        double best = Double.MAX_VALUE;
        for (Village village : this.villages) {
            double distance = village.getCenter().distanceSq(pos.getX(), pos.getY(), pos.getZ());
            double reach = village.getRadius() + radius;
            if (distance < best && distance <= reach * reach) {
                nearest = village;
                best = distance;
            }
        }
        return nearest;
    }
}
