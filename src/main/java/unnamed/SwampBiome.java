/*
 * Configures a biome's decorator counts, colour and slime spawns, and returns noise-chosen or
 * fixed values from its overrides. Surface generation may flood the top block of a column at
 * height 62 before the shared terrain step runs.
 */
package unnamed;

import java.util.Random;

public class SwampBiome extends Display2
{
	protected SwampBiome(int biomeIdAs)
	{
		super(biomeIdAs);
		
		this.decorator.treesPerChunk = 2;
		this.decorator.lavaSpringCount = 1;
		this.decorator.grassPerChunk = 1;
		this.decorator.ironOreCount = 8;
		this.decorator.emeraldCount = 10;
		this.decorator.mushroomCount = 1;
		this.decorator.deadBushCount = 4;
		this.decorator.goldOreCount = 0;
		this.decorator.dirtOreCount = 0;
		this.decorator.lapisCount = 5;

		this.color = 14745518;
		this.spawnableMonsterList.add(new SpawnEntry(SlimeEntity.class, 1, 1, 1));
	}

	@Override
	public FeatureSpawner pickSpawner(Random random)
	{
		return this.surfaceBuilder;
	}

	@Override
	public int getLightOpacity(BlockPos blockPosAs)
	{
		// Coarse 0.0225 noise scale makes large patches; noise below -0.1 selects the first value.
		double d0 = noiseGenerator.noise((double)blockPosAs.getX() * 0.0225D, (double)blockPosAs.getZ() * 0.0225D);
		return d0 < -0.1D ? 5011004 : 6975545;
	}
	
	@Override
	public int getFoliageColor(BlockPos blockPosAs)
	{
		return 6975545;
	}
	
	@Override
	public Biome.BiomeBuilder getRandomFlower(Random random, BlockPos blockPosAs)
	{
		return Biome.BiomeBuilder.BLUE_ORCHID;
	}
	
	@Override
	public void generateSurface(World worldIn, Random random, ChunkData chunkPrimerIn, int x, int z, double noiseVal)
	{
		double d0 = noiseGenerator.noise((double)x * 0.25D, (double)z * 0.25D);

		if (d0 > 0.0D)
		{
			// Low four bits give the in-chunk column, 0 to 15; the local z is passed first to the
			// chunk accessors.
			int i = x & 15;
			int j = z & 15;

			// Only the topmost non-empty block of the column is considered
			for (int k = 255; k >= 0; --k)
			{
				if (chunkPrimerIn.getBlockState(j, k, i).getBlock().getMaterial() != Material.AIR)
				{
					// Only a top block at height 62 that isn't water is replaced; any other height
					// just ends the scan.
					if (k == 62 && chunkPrimerIn.getBlockState(j, k, i).getBlock() != Blocks.WATER)
					{
						chunkPrimerIn.setBlockState(j, k, i, Blocks.WATER.getDefaultState());

						// With noise 0.05 the column gets water plus a lily pad; 0.3 gives water
						// alone.
						if (d0 < 0.12D)
							chunkPrimerIn.setBlockState(j, k + 1, i, Blocks.LILY_PAD.getDefaultState());
					}

					break;
				}
			}
		}

		this.generateTerrain(worldIn, random, chunkPrimerIn, x, z, noiseVal);
	}
}
