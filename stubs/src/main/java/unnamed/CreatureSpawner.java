// Stand-in for the game engine's creature spawner: the animals a new chunk starts with, picked by weight from its biome.
package unnamed;

import java.util.List;
import java.util.Random;

public class CreatureSpawner {
    /** One group of the biome's creatures, in one of ten chunks, on the ground of the area from (x, z): none lands on water or a plant. */
    public static void spawnInitialCreatures(World world, Display2 biome, int x, int z, int width, int depth, Random random) {
        List<Display2.SpawnEntry> entries = biome.getSpawnList(EnumCreatureType.CREATURE);
        if (entries.isEmpty() || random.nextInt(10) != 0) {
            return;
        }
        int total = 0;
        for (Display2.SpawnEntry entry : entries) {
            total += entry.weight;
        }
        int pick = random.nextInt(Math.max(total, 1));
        Display2.SpawnEntry chosen = entries.get(0);
        for (Display2.SpawnEntry entry : entries) {
            if ((pick -= entry.weight) < 0) {
                chosen = entry;
                break;
            }
        }
        EntityData data = null; // what each creature's first spawn hands on to the next of its group
        int count = chosen.minGroupCount + random.nextInt(1 + chosen.maxGroupCount - chosen.minGroupCount);
        for (int i = 0; i < count; ++i) {
            BlockPos pos = world.getTopBlock(new BlockPos(x + random.nextInt(width), 0, z + random.nextInt(depth)));
            if (!world.getBlockState(pos.down()).getBlock().getMaterial().isSolid()) {
                continue; // not on the ground: on water or a plant
            }
            try {
                Entity2 entity = chosen.entityClass.getConstructor(World.class).newInstance(world);
                entity.setLocationAndAngles(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, random.nextFloat() * 360.0F, 0.0F);
                if (entity instanceof Mob3 mob) {
                    data = mob.onInitialSpawn(world.getDifficultyForLocation(pos), data);
                }
                world.spawnEntity(entity);
            } catch (ReflectiveOperationException e) {
                return;
            }
        }
    }
}
