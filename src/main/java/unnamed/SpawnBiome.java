/*
 * Clears all four inherited spawn lists, then adds pig, skeleton and creeper entries; the first
 * number differs (50, 100, 1) and the other two are 4 for each.
 */
package unnamed;

public class SpawnBiome extends Display2 {

	public SpawnBiome(int i) {super(i);

	this.spawnableCreatureList.clear();
	this.spawnableMonsterList.clear();
	this.spawnableWaterCreatureList.clear();
	this.spawnableCaveCreatureList.clear();
	
	this.spawnableCreatureList.add(new Display2.SpawnEntry(EntityPig.class, 50, 4, 4));
	this.spawnableCreatureList.add(new Display2.SpawnEntry(EntitySkeleton.class, 100, 4, 4));
	this.spawnableCreatureList.add(new Display2.SpawnEntry(Creeper.class, 1, 4, 4));
	}
}
