// Stand-in for the game engine's list of a world's villages: those the doors near villagers make, ticked with the world, and the nearest one to a place.
package unnamed;

import com.google.common.base.Predicates;

import java.util.ArrayList;
import java.util.List;

public class VillageCollection {
    private final List<Village> villages = new ArrayList<>();

    /**
     * One tick of the world's villages: once a second each villager sees the wooden doors near it, and each door joins the
     * village it stands in, or makes a new one; then each village ticks, and one with no doors left is gone.
     */
    public void tick(World world) {
        int time = (int) world.getTotalWorldTime();
        if (time % 20 == 0) {
            for (Villager villager : world.getEntities(Villager.class, Predicates.alwaysTrue())) {
                this.addDoorsNear(world, new BlockPos(villager), time);
            }
        }
        for (Village village : new ArrayList<>(this.villages)) {
            village.tick(time);
            if (village.hasNoDoors()) {
                this.villages.remove(village);
            }
        }
    }

    /** The wooden doors within 16 blocks across and 4 up or down of the position: seen now, or added to a village. */
    private void addDoorsNear(World world, BlockPos pos, int time) {
        for (int x = -16; x <= 16; ++x) {
            for (int y = -4; y <= 4; ++y) {
                for (int z = -16; z <= 16; ++z) {
                    BlockPos door = pos.add(x, y, z);
                    Block3 block = world.getBlockState(door).getBlock();
                    if (block instanceof Sensor && block.getMaterial() == Material.WOOD) {
                        Village village = this.getNearestVillage(door, 0);
                        Cursor2 info = village == null ? null : village.getDoorAt(door);
                        if (info != null) {
                            info.setTimestamp(time);
                        } else {
                            if (village == null) {
                                village = new Village(world);
                                this.villages.add(village);
                            }
                            village.addDoorInfo(new Cursor2(door, 0, 0, time));
                        }
                    }
                }
            }
        }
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
