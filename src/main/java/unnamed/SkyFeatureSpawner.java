/*
 * Decorates a chunk with standard ores, an occasional feature block and possibly a Shard entity at
 * the world origin.
 */
package unnamed;

public class SkyFeatureSpawner extends BiomeDecorator {
    protected Feature2 featureGenerator = new BlockFeature(Blocks.featureBlock);

    @Override
    protected void generateFeatures(Display2 display2) {
        int[] arrn = Utils.getFlags();
        this.generateStandardOres();
        int roll = this.random.nextInt(5);
        // With no flags, a 1-in-5 roll places the feature 8 to 23 blocks in. Roll is then reused
        // so the Shard spawns only in chunk (0, 0). With flags, the same 1-in-5 roll decides.
        if (arrn == null) {
            if (roll == 0) {
                int n = this.random.nextInt(16) + 8;
                int n2 = this.random.nextInt(16) + 8;
                this.featureGenerator.generate(this.world, this.random, this.world.getTopBlock(this.chunkOrigin.add(n, 0, n2)));
            }
            roll = this.chunkOrigin.getX();
            if (roll != 0) {
                return;
            }
            roll = this.chunkOrigin.getZ();
        }
        if (roll == 0) {
            Shard shard = new Shard(this.world);
            shard.setLocationAndAngles(0.0, 128.0, 0.0, this.random.nextFloat() * 360.0f, 0.0f);
            this.world.spawnEntity(shard);
        }
    }
}
