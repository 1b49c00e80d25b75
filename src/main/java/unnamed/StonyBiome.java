/*
 * Defines a stone-themed biome that chooses surface blocks from terrain noise and a mode field,
 * then adds grass and ore during decoration. The constructor sets alternateMode and three trees
 * per chunk for persistent biomes. Only copySettingsFrom sets chainedMode; createVariant uses it
 * to build a variant that copies this biome's color, name with a suffix, climate and height.
 * pickSpawner usually returns a fern feature and otherwise defers to the superclass.
 * generateSurface sets topBlock and fillerBlock before calling generateTerrain.
 */
package unnamed;

import java.util.Random;

public class StonyBiome extends Display2 {
	
	/**
	 * Built from the plain stone variant with the number 9, and run seven times in decorate's
	 * second loop.
	 */
	private OreFeature oreFeature = new OreFeature(Blocks.STONE.getDefaultState().withProperty(StoneBlock.VARIANT, StoneBlock.Variant.STONE), 9);
	private FernFeature fallbackFeature = new FernFeature(false);
	
	/**
	 * Appended to the base biome's name in copySettingsFrom.
	 */
	private static final String nameSuffix;
	
	static {
		// The suffix is stored XOR-encoded and decoded once at class load.
		char[] chars = "".toCharArray();
		int index = 0;
		if (index < chars.length)
		do {
			int key;
			switch (index % 7) {
			case 0:
				key = 109;
				break;
			case 1:
				key = 39;
				break;
			case 2:
				key = 38;
				break;
			case 3:
				key = 85;
				break;
			case 4:
				key = 77;
				break;
			case 5:
				key = 118;
				break;
			default:
				key = 5;
				break;
			}
			chars[index] = (char) (chars[index] ^ (114 ^ key));
			index++;
		} while (index < chars.length);
		nameSuffix = new String(chars).intern();
	}
	
	private int standardMode = 0;
	private int alternateMode = 1;
	private int chainedMode = 2;
	/**
	 * Every biome starts in standard mode; only the constructor and copySettingsFrom change it.
	 */
	private int mode = standardMode;
	
	protected StonyBiome(int id, boolean persistent) {
		super(id);
		if (persistent) {
			this.decorator.treesPerChunk = 3;
			mode = alternateMode;
		}
	}
	
	@Override
	public FeatureSpawner pickSpawner(Random rand) {
		int limit = 3;
		int bound = 0;
		// nextInt(3) gives 0, 1 or 2, so the fern feature comes back about two times in three
		// (values 1 and 2).
		if (rand.nextInt(limit) > bound)
		{
			return fallbackFeature;
		}
		return super.pickSpawner(rand);
	}

	@Override
	public void decorate(World world, Random generator, BlockPos blockPos) {
		
		int i;
		int scale;
		int offset;
		int[] marker = Utils.scratchIds();
		super.decorate(world, generator, blockPos);
		// Between 3 and 8 attempts, since nextInt(6) yields 0 to 5.
		int count = 3 + generator.nextInt(6);
		int idx = 0;
		while (idx < count) {
			i = generator.nextInt(16);
			// Height 4 to 31 above blockPos; the x and z offsets span 0 to 15.
			scale = generator.nextInt(28) + 4;
			offset = generator.nextInt(16);
			BlockPos blockPos2 = blockPos.add(i, scale, offset);
			if (marker != null) {
				break;
			}
			Block3 randBlock = world.getBlockState(blockPos2).getBlock();
			// Only air is replaced, so blocks already placed stay.
			if (randBlock == Blocks.AIR) {
				world.setBlockState(blockPos2, Blocks.GRASS.getDefaultState(), 2);
			}
			idx++;
		}
		int count2 = 7;
		int i2 = 0;
		while (i2 < count2) {
			i = generator.nextInt(16);
			// Ore positions reach 0 to 63 above blockPos.
			scale = generator.nextInt(64);
			offset = generator.nextInt(16);
			BlockPos blockPos3 = blockPos.add(i, scale, offset);
			oreFeature.generate(world, generator, blockPos3);
			i2++;
			if (marker != null) {
				break;
			}
		}
	}

	@Override
	public void generateSurface(World world, Random generator, ChunkData chunk, int chunkX, int chunkZ, double noiseVal) {
		int[] marker = Utils.scratchIds();
		// Cobblestone over dirt is the default; the branches below may override it.
		this.topBlock = Blocks.COBBLESTONE.getDefaultState();
		this.fillerBlock = Blocks.DIRT.getDefaultState();
		if (marker != null) {
			// Compares the noise against -1 and checks that result against alternateMode.
			int comparison = noiseVal < -1.0 ? -1 : noiseVal == -1.0 ? 0 : 1;
			// Only noise above -1 gives 1, which equals alternateMode; for example -1.0 gives 0
			// and turns both layers to air.
			if (comparison != alternateMode) {
				this.topBlock = Blocks.AIR.getDefaultState();
				this.fillerBlock = Blocks.AIR.getDefaultState();
			}
		} else {
			int thresholdLow = -1;
			int thresholdHigh = 2;
			// Chained mode gets the chained surface only outside -1 to 2, for example noise 2.5.
			if ((noiseVal < thresholdLow
					|| noiseVal > thresholdHigh) && mode == chainedMode) {
				this.topBlock = Blocks.CHAINED_SURFACE.getDefaultState();
				this.fillerBlock = Blocks.CHAINED_SURFACE.getDefaultState();
			} else if (noiseVal > 1.0 && mode != alternateMode) {
				this.topBlock = Blocks.STONE.getDefaultState();
				Block3 block = Blocks.STONE;
				this.fillerBlock = block.getDefaultState();
			}
		}
		// Runs last, once topBlock and fillerBlock are fixed for this call.
		this.generateTerrain(world, generator, chunk, chunkX, chunkZ, noiseVal);
	}
	
	private StonyBiome copySettingsFrom(Display2 baseBiome) {
		this.mode = chainedMode;
		int depth = baseBiome.color;
		boolean surfaceBased = true;
		this.setColor(depth, surfaceBased);
		this.setBiomeName(baseBiome.name+nameSuffix);
		this.setClimate(new Display2.Climate(baseBiome.temperature, baseBiome.humidity));
		this.setHeight(baseBiome.baseHeight, baseBiome.heightVariation);
		return this;
	}
	
	@Override
	protected Display2 createVariant(int i){
		// Created non-persistent, so treesPerChunk is left unchanged, and then put in chained
		// mode.
		return new StonyBiome(i, false).copySettingsFrom(this);
	}
}
