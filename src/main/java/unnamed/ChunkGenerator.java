/*
 * Builds terrain chunks from seeded noise and biome data, then decorates them in a later pass.
 * getCell seeds the shared Random from the chunk coordinates and calls fillTerrain, which has
 * computeBiomeNoise fill a coarse 5x5x33 density lattice and then interpolates it into stone and
 * fluid. getCell then paints biome surfaces, runs the carver and structure generators on the
 * primer, and copies biome ids into the chunk. moveTo is the population pass: it reseeds Random
 * from the world seed and places structures, lakes, dungeons, decorations, creatures, ice and
 * snow. Every method shares random, chunkColumns and the noise buffers, and settings is assigned
 * only when a preset string is given.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ChunkGenerator implements Workspace{
   /**
    * Shared by every pass. It is reseeded per chunk in getCell and per population in moveTo, so
    * the order of draws after each reseed fixes the output.
    */
   private Random random;
   private OctaveNoise depthNoise;
   private OctaveNoise mainNoise;
   private OctaveNoise surfaceNoise;
   /**
    * Supplies the per-column surface noise that paintSurface hands to each biome.
    */
   private PerlinNoise octaveNoise;
   public OctaveNoise caveNoiseA;
   public OctaveNoise caveNoiseB;
   public OctaveNoise lavaNoise;
   private World world;
   private final boolean structuresEnabled;
   private WorldTypes terrainType;
   /**
    * Density lattice of 5 x 5 x 33 = 825 samples, written by computeBiomeNoise in index order
    * (xCell * 5 + zCell) * 33 + ySample and read back by fillTerrain using the same layout.
    */
   private final double[] noiseBuffer;
   /**
    * Fixed 5x5 blending kernel, built in the constructor, that gives nearer biome columns more
    * weight.
    */
   private final float[] biomeWeights;
   private ChunkGeneratorSettings settings;
   /**
    * Fluid placed below sea level where density is not positive: water by default, lava when the
    * preset asks for it.
    */
   private Block3 biome;
   /**
    * 16x16 surface noise values for one chunk, indexed z + x * 16.
    */
   private double[] heightCache;
   private ChunkGenerator3 mapGen;
   private StrongholdGenerator villageGen;
   private CaveGenerator ravineGen;
   private VillageGenerator featureGen;
   private RavineGenerator dungeonGen;
   private ChunkGenerator3 caveGen;
   private MineshaftGenerator mineshaftGen;
   /**
    * Reused biome array. fillTerrain fills it as a 10x10 grid at quarter-block resolution for
    * computeBiomeNoise, then getCell overwrites it with 16x16 block-resolution biomes before
    * painting, so the two calls must stay in that order.
    */
   private Display2[] chunkColumns;
   double[] depthBuffer;
   double[] coverageBuffer;
   double[] densityBuffer;
   double[] noiseTerm;
   /**
    * Strings unpacked by the static block, one per slot; decryptString reads them by slot.
    */
   private static final String[] ENCRYPTED_STRINGS;
   /**
    * Lazily filled results of decryptString, with the same slot count as ENCRYPTED_STRINGS.
    */
   private static final String[] STRING_CACHE;

   /**
    * Unpacks the packed text into ENCRYPTED_STRINGS. The first chunk has a fixed length of 17,
    * each later chunk is preceded by one character that gives its length, and each chunk's
    * characters are XORed with a seven-entry key cycle.
    */
   static
   {
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      char chunkLength = '\u0011';
      int offset = -1;

      // Without this guard, no chunk could be read from an empty text, because substring would
      // throw.
      if (!packed.isEmpty())
      while (true)
      {
         // Starting at -1 makes the first chunk begin at 0. For later chunks, this increment steps
         // past the length character read at the end of the previous pass.
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         int pos = 0;

         // each character is xored with 4 and a key picked by its position
         if (pos < chars.length)
         do
         {
            int key;

            switch (pos % 7)
            {
               case 0: key = 109; break;
               case 1: key = 31; break;
               case 2: key = 126; break;
               case 3: key = 38; break;
               case 4: key = 95; break;
               case 5: key = 15; break;
               default: key = 115; break;
            }

            // XOR is its own inverse, so the same step both packs and unpacks a character.
            chars[pos] = (char)(chars[pos] ^ (4 ^ key));
            ++pos;
         }
         while (pos < chars.length);

         decoded[count++] = new String(chars).intern();

         // Moves to the character after the chunk. If any text remains, that character is the
         // length of the next chunk.
         if ((offset += chunkLength) < packedLength)
         {
            chunkLength = packed.charAt(offset);
         }
         else
         {
            break;
         }
      }

      ENCRYPTED_STRINGS = decoded;
      STRING_CACHE = new String[2];
   }

   /**
    * The shared Random is seeded once here, and each noise generator draws its setup from it in
    * this fixed order. Reordering these lines or inserting a draw changes every generated world
    * for a given seed.
    */
   public ChunkGenerator(World worldIn, long seed, boolean structuresEnabledIn, String terrainPreset)
   {
      this.biome = Blocks.WATER;
      this.heightCache = new double[256];
      this.mapGen = new MapGen();
      this.villageGen = new StrongholdGenerator();
      this.ravineGen = new CaveGenerator();
      this.featureGen = new VillageGenerator();
      this.dungeonGen = new RavineGenerator();
      this.caveGen = new CaveGen();
      this.mineshaftGen = new MineshaftGenerator();
      this.world = worldIn;
      this.structuresEnabled = structuresEnabledIn;
      this.terrainType = worldIn.getWorldInfo().getTerrainType();
      this.random = new Random(seed);
      this.depthNoise = new OctaveNoise(this.random, 16);
      this.mainNoise = new OctaveNoise(this.random, 16);
      this.surfaceNoise = new OctaveNoise(this.random, 8);
      this.octaveNoise = new PerlinNoise(this.random, 4);
      this.caveNoiseA = new OctaveNoise(this.random, 10);
      this.caveNoiseB = new OctaveNoise(this.random, 16);
      this.lavaNoise = new OctaveNoise(this.random, 8);
      // 5 columns in x, 5 in z and 33 vertical samples give 825.
      this.noiseBuffer = new double[825];
      this.biomeWeights = new float[25];

      for (int i = -2; i <= 2; ++i)
      {
         for (int j = -2; j <= 2; ++j)
         {
            // Weight falls with distance from the kernel centre: the centre gets 10 / sqrt(0.2) ≈
            // 22.36, a direct neighbour 10 / sqrt(1.2) ≈ 9.13 and a corner 10 / sqrt(8.2) ≈ 3.49.
            // The 0.2 keeps the centre from dividing by zero.
            float f = 10.0F / MathUtil.sqrt((float)(i * i + j * j) + 0.2F);
            this.biomeWeights[i + 2 + (j + 2) * 5] = f;
         }
      }

      // Only this branch assigns settings and moves the world's sea level to the preset value. The
      // generation methods read settings directly.
      if (terrainPreset != null)
      {
         this.settings = ChunkGeneratorSettings.Factory.parse(terrainPreset).build();
         this.biome = this.settings.useLavaOceans ? Blocks.LAVA : Blocks.WATER;
         worldIn.setSeaLevel(this.settings.seaLevel);
      }
   }

   public void fillTerrain(int i, int j, ChunkData primer)
   {
      // Fetches a 10x10 biome grid at quarter-block resolution, starting two cells before the
      // chunk's quarter coordinate. The two-cell margin on each side lets the 5x5 blending kernel
      // run for each of the 5x5 lattice columns.
      this.chunkColumns = this.world.getBiomeProvider().fillBlocks(this.chunkColumns, i * 4 - 2, j * 4 - 2, 10, 10);

      // Fills noiseBuffer for the lattice whose origin is the chunk's quarter coordinate, so
      // lattice columns 0..4 span the chunk's 16 blocks plus the first column of the next chunk.
      this.computeBiomeNoise(i * 4, 0, j * 4);

      // interpolates the coarse density grid into blocks
      for (int k = 0; k < 4; ++k)
      {
         // l and i1 are the buffer row starts for x cells k and k+1. Each row holds 5 z columns.
         int l = k * 5;
         int i1 = (k + 1) * 5;

         for (int j1 = 0; j1 < 4; ++j1)
         {
            // Offsets of the four lattice columns at the corners of this 4x4 block cell: (x, z),
            // (x, z+1), (x+1, z) and (x+1, z+1).
            int k1 = (l + j1) * 33;
            int l1 = (l + j1 + 1) * 33;
            int i2 = (i1 + j1) * 33;
            int j2 = (i1 + j1 + 1) * 33;

            // There are 32 vertical cells of 8 blocks each. Each cell reads samples k2 and k2 + 1,
            // so all 33 samples are used.
            for (int k2 = 0; k2 < 32; ++k2)
            {
               double d0 = 0.125D;
               double d1 = this.noiseBuffer[k1 + k2];
               double d2 = this.noiseBuffer[l1 + k2];
               double d3 = this.noiseBuffer[i2 + k2];
               double d4 = this.noiseBuffer[j2 + k2];
               // Per-block vertical step for each corner: one eighth of the gap between this
               // sample and the one above it.
               double d5 = (this.noiseBuffer[k1 + k2 + 1] - d1) * d0;
               double d6 = (this.noiseBuffer[l1 + k2 + 1] - d2) * d0;
               double d7 = (this.noiseBuffer[i2 + k2 + 1] - d3) * d0;
               double d8 = (this.noiseBuffer[j2 + k2 + 1] - d4) * d0;

               for (int l2 = 0; l2 < 8; ++l2)
               {
                  double d9 = 0.25D;
                  double d10 = d1;
                  double d11 = d2;
                  // Step along x for the bottom corners, spread over the 4 blocks of the cell.
                  double d12 = (d3 - d1) * d9;
                  double d13 = (d4 - d2) * d9;

                  for (int i3 = 0; i3 < 4; ++i3)
                  {
                     // Step along z. d15 starts one step early because the test below adds the
                     // step before comparing, so the first block gets d10 exactly.
                     double d14 = (d11 - d10) * 0.25D;
                     double d15 = d10 - d14;

                     for (int j3 = 0; j3 < 4; ++j3)
                     {
                        // Positive interpolated density becomes stone. Otherwise, a block below
                        // sea level becomes the fluid and anything above is left as air. For
                        // example, with k2 = 7 and l2 = 3 the block is at y = 59, which is below a
                        // sea level of 63.
                        if ((d15 += d14) > 0.0D)
                        {
                           primer.setBlockState(k * 4 + i3, k2 * 8 + l2, j1 * 4 + j3, Blocks.STONE.getDefaultState());
                        }
                        else if (k2 * 8 + l2 < this.settings.seaLevel)
                        {
                           primer.setBlockState(k * 4 + i3, k2 * 8 + l2, j1 * 4 + j3, this.biome.getDefaultState());
                        }
                     }

                     // Moves both z-edge values one block along x before the next row of z blocks.
                     d10 += d12;
                     d11 += d13;
                  }

                  // Moves all four corners up one block for the next l2 layer.
                  d1 += d5;
                  d2 += d6;
                  d3 += d7;
                  d4 += d8;
               }
            }
         }
      }
   }

   public void paintSurface(int x, int z, ChunkData primer, Display2[] biomesIn)
   {
      double d0 = 0.03125D;
      // Samples the surface noise at 0.0625 per block across the chunk's 16x16 columns, writing
      // into and returning the reused heightCache.
      this.heightCache = this.octaveNoise.getRegion(this.heightCache, x * 16, z * 16, 16, 16, d0 * 2.0D, d0 * 2.0D, 1.0D);

      for (int i = 0; i < 16; ++i)
      {
         for (int j = 0; j < 16; ++j)
         {
            // i is the x offset and j the z offset. biomesIn must be at block resolution in z + x
            // * 16 order, which is what getCell passes.
            Display2 biome = biomesIn[j + i * 16];
            biome.generateSurface(this.world, this.random, primer, x * 16 + i, z * 16 + j, this.heightCache[j + i * 16]);
         }
      }
   }

   @Override
   public Chunk getCell(int x, int z)
   {
      // Seeding from the chunk coordinates alone makes a chunk come out the same whatever was
      // generated before it. The surface painting below draws from this seed.
      this.random.setSeed((long)x * 341873128712L + (long)z * 132897987541L);
      ChunkData chunkprimer = new ChunkData();
      this.fillTerrain(x, z, chunkprimer);
      // Replaces the quarter-resolution grid from fillTerrain with the chunk's own 16x16 biomes.
      // paintSurface and the biome-id copy below need this block resolution.
      this.chunkColumns = this.world.getBiomeProvider().getBiomes(this.chunkColumns, x * 16, z * 16, 16, 16);
      this.paintSurface(x, z, chunkprimer, this.chunkColumns);

      // The first two generators are gated only by their settings flags. The later ones also
      // require structuresEnabled. All of them work on the primer before the Chunk is built.
      if (this.settings.useMapGen)
      {
         this.mapGen.generate(this, this.world, x, z, chunkprimer);
      }

      if (this.settings.useCaveGen)
      {
         this.caveGen.generate(this, this.world, x, z, chunkprimer);
      }

      if (this.settings.useFeatureGen && this.structuresEnabled)
      {
         this.featureGen.generate(this, this.world, x, z, chunkprimer);
      }

      if (this.settings.useRavineGen && this.structuresEnabled)
      {
         this.ravineGen.generate(this, this.world, x, z, chunkprimer);
      }

      if (this.settings.useVillageGen && this.structuresEnabled)
      {
         this.villageGen.generate(this, this.world, x, z, chunkprimer);
      }

      if (this.settings.useDungeonGen && this.structuresEnabled)
      {
         this.dungeonGen.generate(this, this.world, x, z, chunkprimer);
      }

      if (this.settings.useMineshaftGen && this.structuresEnabled)
      {
         this.mineshaftGen.generate(this, this.world, x, z, chunkprimer);
      }

      Chunk chunk = new Chunk(this.world, chunkprimer, x, z);
      byte[] abyte = chunk.getBiomeArray();

      // Copies each block column's biome id into the chunk. This relies on chunkColumns being at
      // least as long as the chunk's biome array, which the 16x16 fetch above provides for a
      // 256-entry array.
      for (int i = 0; i < abyte.length; ++i)
      {
         abyte[i] = (byte)this.chunkColumns[i].id;
      }

      chunk.generateSkylightMap();
      return chunk;
   }

   private void computeBiomeNoise(int x, int y, int z)
   {
      // One 2D noise value for each of the 5x5 lattice columns, read in order through j below. It
      // later nudges the blended depth.
      this.noiseTerm = this.caveNoiseB.generateNoise2D(this.noiseTerm, x, z, 5, 5, (double)this.settings.depthNoiseScaleX, (double)this.settings.depthNoiseScaleZ, (double)this.settings.depthNoiseScaleExponent);
      float f = this.settings.coordinateScale;
      float f1 = this.settings.heightScale;
      // Three 3D noise fields over the 5x33x5 lattice. depthBuffer chooses how much each of the
      // other two contributes at each sample.
      this.depthBuffer = this.surfaceNoise.generateNoise(this.depthBuffer, x, y, z, 5, 33, 5, (double)(f / this.settings.mainNoiseScaleX), (double)(f1 / this.settings.mainNoiseScaleY), (double)(f / this.settings.mainNoiseScaleZ));
      this.coverageBuffer = this.depthNoise.generateNoise(this.coverageBuffer, x, y, z, 5, 33, 5, (double)f, (double)f1, (double)f);
      this.densityBuffer = this.mainNoise.generateNoise(this.densityBuffer, x, y, z, 5, 33, 5, (double)f, (double)f1, (double)f);
      boolean flag = false;
      boolean flag1 = false;
      // i walks the 825 samples of the 3D buffers and noiseBuffer in step. j walks the 25 entries
      // of the 2D noise.
      int i = 0;
      int j = 0;

      for (int k = 0; k < 5; ++k)
      {
         for (int l = 0; l < 5; ++l)
         {
            float f2 = 0.0F;
            float f3 = 0.0F;
            float f4 = 0.0F;
            int i1 = 2;
            // The centre biome for lattice column (k, l). The +2 skips the margin fetched in
            // fillTerrain, and the row width is 10.
            Display2 biome = this.chunkColumns[k + 2 + (l + 2) * 10];

            for (int j1 = -i1; j1 <= i1; ++j1)
            {
               for (int k1 = -i1; k1 <= i1; ++k1)
               {
                  Display2 biome1 = this.chunkColumns[k + j1 + 2 + (l + k1 + 2) * 10];
                  // f5 is the neighbour's depth and f6 its height variation, each mapped through
                  // the preset's offset and weight.
                  float f5 = this.settings.biomeDepthOffset + biome1.baseHeight * this.settings.biomeDepthWeight;
                  float f6 = this.settings.biomeScaleOffset + biome1.heightVariation * this.settings.biomeScaleWeight;

                  // Amplified terrain only stretches biomes with positive depth. For example,
                  // depth 0.5 becomes 2.0 and scale 0.2 becomes 1.8.
                  if (this.terrainType == WorldTypes.AMPLIFIED && f5 > 0.0F)
                  {
                     f5 = 1.0F + f5 * 2.0F;
                     f6 = 1.0F + f6 * 4.0F;
                  }

                  // Deeper biomes count for less: the centre weight 22.36 with depth 0.1 becomes
                  // 22.36 / 2.1 ≈ 10.65.
                  float f7 = this.biomeWeights[j1 + 2 + (k1 + 2) * 5] / (f5 + 2.0F);

                  // A neighbour higher than the centre is halved again, so raised biomes pull less
                  // on their lower neighbours.
                  if (biome1.baseHeight > biome.baseHeight)
                  {
                     f7 /= 2.0F;
                  }

                  f2 += f6 * f7;
                  f3 += f5 * f7;
                  f4 += f7;
               }
            }

            // Divides by the total weight to turn the sums into weighted averages of scale and
            // depth.
            f2 = f2 / f4;
            f3 = f3 / f4;
            // Keeps the scale at 0.1 or more when the average is non-negative. For example, 0.2
            // maps to 0.28, and 0 maps to 0.1, which the division in d0 relies on.
            f2 = f2 * 0.9F + 0.1F;
            // Recentres the depth. For example, an average of 0.1 becomes (0.4 - 1) / 8 = -0.075.
            f3 = (f3 * 4.0F - 1.0F) / 8.0F;
            // Folds the 2D noise into a small depth offset. Negative inputs are mirrored at 0.3
            // strength, and the result after *3 - 2 is clamped and scaled to about -0.357..0.125.
            // For example, 4000 gives 0.5, then -0.5, then -0.25, then about -0.089.
            double d5 = this.noiseTerm[j] / 8000.0D;

            if (d5 < 0.0D)
            {
               d5 = -d5 * 0.3D;
            }

            d5 = d5 * 3.0D - 2.0D;

            if (d5 < 0.0D)
            {
               d5 = d5 / 2.0D;

               if (d5 < -1.0D)
               {
                  d5 = -1.0D;
               }

               d5 = d5 / 1.4D;
               d5 = d5 / 2.0D;
            }
            else
            {
               if (d5 > 1.0D)
               {
                  d5 = 1.0D;
               }

               d5 = d5 / 8.0D;
            }

            ++j;
            double d6 = (double)f3;
            double d7 = (double)f2;
            // Adds the noise offset to the depth and scales it by baseSize / 8. d4 is then the
            // lattice height where density changes sign; for example, with baseSize 8.5 and d6 0,
            // d4 = 8.5.
            d6 = d6 + d5 * 0.2D;
            d6 = d6 * (double)this.settings.baseSize / 8.0D;
            double d4 = (double)this.settings.baseSize + d6 * 4.0D;

            for (int l1 = 0; l1 < 33; ++l1)
            {
               // Distance of this sample from d4, scaled by stretchY and divided by the blended
               // scale, so a larger scale makes gentler slopes. Samples below d4 give negative
               // values, four times steeper, and subtracting them makes underground density
               // strongly positive.
               double d0 = ((double)l1 - d4) * (double)this.settings.stretchY * 128.0D / 256.0D / d7;

               if (d0 < 0.0D)
               {
                  d0 *= 4.0D;
               }

               // The two limit noises are divided by their preset scales. d3 maps depth noise from
               // -10..10 onto 0..1 and is not clamped here; MathUtil.lerp blends d1 and d2 by it.
               double d1 = this.coverageBuffer[i] / (double)this.settings.lowerLimitScale;
               double d2 = this.densityBuffer[i] / (double)this.settings.upperLimitScale;
               double d3 = (this.depthBuffer[i] / 10.0D + 1.0D) / 2.0D;
               double d8 = MathUtil.lerp(d1, d2, d3) - d0;

               // fades the top layers towards a fixed low density
               if (l1 > 29)
               {
                  // For the top three samples (30, 31, 32), d9 is 1/3, 2/3 and 1, which pulls
                  // density toward -10. The top sample is exactly -10, so the lattice ends in
                  // non-stone.
                  double d9 = (double)((float)(l1 - 29) / 3.0F);
                  d8 = d8 * (1.0D - d9) + -10.0D * d9;
               }

               this.noiseBuffer[i] = d8;
               ++i;
            }
         }
      }
   }

   @Override
   public boolean contains(int x, int z)
   {
      return true;
   }

   /**
     * Populates the chunk with structures, lakes, dungeons, biome decorations, ice and snow
     */
   @Override
   public void moveTo(Workspace chunkProviderIn, int x, int z)
   {
      // Set for the whole pass so that blocks placed during population do not stay pending as
      // falling entities. It is cleared at the end of the method.
      FallingBlock.instantFall = true;
      int i = x * 16;
      int j = z * 16;
      BlockPos blockpos = new BlockPos(i, 0, j);
      // The biome is sampled at +16, +16 from the chunk corner, and that one biome drives the
      // decoration and spawning below.
      Display2 biome = this.world.getBiome(blockpos.add(16, 0, 16));
      this.random.setSeed(this.world.getSeed());
      // The world seed always yields the same two longs, and / 2 * 2 + 1 makes them odd. The chunk
      // seed is then (x * k + z * l) XOR worldSeed, so each chunk's population is repeatable.
      long k = this.random.nextLong() / 2L * 2L + 1L;
      long l = this.random.nextLong() / 2L * 2L + 1L;
      this.random.setSeed((long)x * k + (long)z * l ^ this.world.getSeed());
      boolean flag = false;
      GridCoord chunkpos = new GridCoord(x, z);

      if (this.settings.useFeatureGen && this.structuresEnabled)
      {
         this.featureGen.generateStructure(this.world, this.random, chunkpos);
      }

      if (this.settings.useRavineGen && this.structuresEnabled)
      {
         // Only this generator's result is kept. When it reports true, both lake kinds are skipped
         // for this chunk.
         flag = this.ravineGen.generateStructure(this.world, this.random, chunkpos);
      }

      if (this.settings.useVillageGen && this.structuresEnabled)
      {
         this.villageGen.generateStructure(this.world, this.random, chunkpos);
      }

      if (this.settings.useDungeonGen && this.structuresEnabled)
      {
         this.dungeonGen.generateStructure(this.world, this.random, chunkpos);
      }

      if (this.settings.useMineshaftGen && this.structuresEnabled)
      {
         this.mineshaftGen.generateStructure(this.world, this.random, chunkpos);
      }

      // Short-circuiting means the lake draw uses a Random value only when the biome, setting and
      // flag checks pass. waterLakeChance must be positive for nextInt.
      if (biome != Display2.GROUP_1_MAIN && biome != Display2.DESERT_HILLS && this.settings.useWaterLakes && !flag && this.random.nextInt(this.settings.waterLakeChance) == 0)
      {
         // Adding 8 places features from the chunk's middle out into its neighbours, within
         // offsets 8..23.
         int i1 = this.random.nextInt(16) + 8;
         int l5 = this.random.nextInt(256);
         int l1 = this.random.nextInt(16) + 8;
         (new WorldGenLakes(Blocks.WATER)).generate(this.world, this.random, blockpos.add(i1, l5, l1));
      }

      // This draw comes before the useLavaLakes check, so it uses a Random value even when lava
      // lakes are off. lavaLakeChance / 10 must be at least 1.
      if (!flag && this.random.nextInt(this.settings.lavaLakeChance / 10) == 0 && this.settings.useLavaLakes)
      {
         int i1 = this.random.nextInt(16) + 8;
         // The nested bound of 8..255 skews heights toward low values. For example, an inner draw
         // of 0 limits the height to 0..7.
         int i6 = this.random.nextInt(this.random.nextInt(248) + 8);
         int i2 = this.random.nextInt(16) + 8;

         // Lava lakes below sea level are always placed. Higher ones need a further
         // 1-in-(lavaLakeChance / 8) draw.
         if (i6 < this.world.getSeaLevel() || this.random.nextInt(this.settings.lavaLakeChance / 8) == 0)
         {
            (new WorldGenLakes(Blocks.LAVA)).generate(this.world, this.random, blockpos.add(i1, i6, i2));
         }
      }

      if (this.settings.useDungeons)
      {
         for (int j7 = 0; j7 < this.settings.dungeonCount; ++j7)
         {
            int k3 = this.random.nextInt(16) + 8;
            int l6 = this.random.nextInt(256);
            int j3 = this.random.nextInt(16) + 8;
            (new WorldGenFeature()).generate(this.world, this.random, blockpos.add(k3, l6, j3));
         }
      }

      // Decoration receives the chunk corner. Spawning below covers a 16x16 area starting 8 blocks
      // in.
      biome.decorate(this.world, this.random, new BlockPos(i, 0, j));
      CreatureSpawner.spawnInitialCreatures(this.world, biome, i + 8, j + 8, 16, 16, this.random);
      // Shifts the ice and snow pass by 8 to the same 16x16 area that spawning used.
      blockpos = blockpos.add(8, 0, 8);

      for (int i5 = 0; i5 < 16; ++i5)
      {
         for (int k5 = 0; k5 < 16; ++k5)
         {
            // Ice goes on the block just below the precipitation height, and snow on the
            // precipitation-height block itself, each only if the world allows it there.
            BlockPos blockpos1 = this.world.getPrecipitationHeight(blockpos.add(i5, 0, k5));
            BlockPos blockpos2 = blockpos1.down();

            if (this.world.canFreezeAt(blockpos2))
            {
               this.world.setBlockState(blockpos2, Blocks.ICE.getDefaultState(), 2);
            }

            if (this.world.canSnowAt(blockpos1, true))
            {
               this.world.setBlockState(blockpos1, Blocks.SNOW_LAYER.getDefaultState(), 2);
            }
         }
      }

      FallingBlock.instantFall = false;
   }

   /**
     * Regenerates the mineshaft structure for chunks inhabited for less than 3600 ticks
     */
   @Override
   public boolean tryMove(Workspace chunkProviderIn, Chunk chunkIn, int x, int z)
   {
      boolean flag = false;

      // Only the generator used last in getCell is rerun, and only for chunks with less than 3600
      // inhabited time. The result reports whether it placed anything.
      if (this.settings.useMineshaftGen && this.structuresEnabled && chunkIn.getInhabitedTime() < 3600L)
      {
         flag |= this.mineshaftGen.generateStructure(this.world, this.random, new GridCoord(x, z));
      }

      return flag;
   }

   @Override
   public boolean applyFlag(boolean all, TextListener progressCallback)
   {
      return true;
   }

   @Override
   public void clear()
   {
   }

   @Override
   public boolean isEmpty2()
   {
      return false;
   }

   @Override
   public boolean isFull()
   {
      return true;
   }

   @Override
   public String getName()
   {
      // Returns the string stored in the slot that these arguments select in decryptString.
      return decryptString(-20494, 28481);
   }

   @Override
   public List<Display2.SpawnEntry> listItems(EnumCreatureType creatureType, BlockPos pos)
   {
      Display2 biome = this.world.getBiome(pos);
      // Monster requests first use the dungeon-generator list inside its spawn area, then the
      // mineshaft-generator list inside its structure when that generator is enabled. Anything
      // else gets the biome's own list for the creature type.
      return this.structuresEnabled && creatureType == EnumCreatureType.MONSTER && this.dungeonGen.isSpawnArea(pos) ? this.dungeonGen.getMonsterSpawnList() : (this.structuresEnabled && creatureType == EnumCreatureType.MONSTER && this.settings.useMineshaftGen && this.mineshaftGen.isPositionInStructure(this.world, pos) ? this.mineshaftGen.getSpawnList() : biome.getSpawnList(creatureType));
   }

   /**
     * Returns a structure position for the given structure name, or null if the name does not match.
     */
   @Override
   public BlockPos resolve(World worldIn, String structureName, BlockPos position)
   {
      // Only one structure name is recognised. It is compared with a string from decryptString,
      // and villageGen locates the position from the caller's position.
      return decryptString(-20493, -30808).equals(structureName) && this.villageGen != null ? this.villageGen.locate(worldIn, position) : null;
   }

   @Override
   public int size()
   {
      return 0;
   }

   @Override
   public void place(Chunk chunkIn, int x, int z)
   {
      // Reruns the structure generators without a primer, in the same order as getCell. The two
      // carvers are not rerun.
      if (this.settings.useFeatureGen && this.structuresEnabled)
      {
         this.featureGen.generate(this, this.world, x, z, (ChunkData)null);
      }

      if (this.settings.useRavineGen && this.structuresEnabled)
      {
         this.ravineGen.generate(this, this.world, x, z, (ChunkData)null);
      }

      if (this.settings.useVillageGen && this.structuresEnabled)
      {
         this.villageGen.generate(this, this.world, x, z, (ChunkData)null);
      }

      if (this.settings.useDungeonGen && this.structuresEnabled)
      {
         this.dungeonGen.generate(this, this.world, x, z, (ChunkData)null);
      }

      if (this.settings.useMineshaftGen && this.structuresEnabled)
      {
         this.mineshaftGen.generate(this, this.world, x, z, (ChunkData)null);
      }
   }

   @Override
   public Chunk getCellByKey(BlockPos key) {
      // Shifting right by 4 turns block coordinates into chunk coordinates and rounds down for
      // negatives, so block -1 maps to chunk -1. A new chunk is generated on every call.
      return getCell(key.getX()>>4,key.getZ()>>4);
   }

   private static String decryptString(int index, int seed)
   {
      // Maps the index to a slot in the two string arrays. The XOR constant and mask fix which
      // slot each call site reads.
      int slot = (index ^ 0xffffaff2) & 0xffff;
      // A slot with no unpacked string yields an empty string instead of being decoded.
      if (ENCRYPTED_STRINGS[slot] == null) return "";

      // Each slot is decoded on first use and then served from STRING_CACHE. Later calls for that
      // slot reuse the first result whatever seed they pass.
      if (STRING_CACHE[slot] == null)
      {
         char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
         int key;

         // The base key comes from this table, indexed by the low byte of the first stored
         // character.
         switch (chars[0] & 0xff)
         {
            case 0: key = 253; break;
            case 1: key = 120; break;
            case 2: key = 110; break;
            case 3: key = 177; break;
            case 4: key = 105; break;
            case 5: key = 32; break;
            case 6: key = 41; break;
            case 7: key = 194; break;
            case 8: key = 231; break;
            case 9: key = 7; break;
            case 10: key = 49; break;
            case 11: key = 180; break;
            case 12: key = 71; break;
            case 13: key = 116; break;
            case 14: key = 158; break;
            case 15: key = 211; break;
            case 16: key = 38; break;
            case 17: key = 27; break;
            case 18: key = 99; break;
            case 19: key = 72; break;
            case 20: key = 1; break;
            case 21: key = 79; break;
            case 22: key = 124; break;
            case 23: key = 143; break;
            case 24: key = 136; break;
            case 25: key = 140; break;
            case 26: key = 29; break;
            case 27: key = 23; break;
            case 28: key = 90; break;
            case 29: key = 242; break;
            case 30: key = 63; break;
            case 31: key = 127; break;
            case 32: key = 144; break;
            case 33: key = 215; break;
            case 34: key = 15; break;
            case 35: key = 188; break;
            case 36: key = 62; break;
            case 37: key = 152; break;
            case 38: key = 76; break;
            case 39: key = 200; break;
            case 40: key = 151; break;
            case 41: key = 57; break;
            case 42: key = 118; break;
            case 43: key = 114; break;
            case 44: key = 221; break;
            case 45: key = 39; break;
            case 46: key = 109; break;
            case 47: key = 4; break;
            case 48: key = 196; break;
            case 49: key = 190; break;
            case 50: key = 122; break;
            case 51: key = 25; break;
            case 52: key = 82; break;
            case 53: key = 65; break;
            case 54: key = 78; break;
            case 55: key = 28; break;
            case 56: key = 30; break;
            case 57: key = 123; break;
            case 58: key = 21; break;
            case 59: key = 249; break;
            case 60: key = 13; break;
            case 61: key = 113; break;
            case 62: key = 130; break;
            case 63: key = 186; break;
            case 64: key = 74; break;
            case 65: key = 224; break;
            case 66: key = 55; break;
            case 67: key = 73; break;
            case 68: key = 138; break;
            case 69: key = 241; break;
            case 70: key = 193; break;
            case 71: key = 85; break;
            case 72: key = 88; break;
            case 73: key = 37; break;
            case 74: key = 142; break;
            case 75: key = 147; break;
            case 76: key = 54; break;
            case 77: key = 108; break;
            case 78: key = 246; break;
            case 79: key = 84; break;
            case 80: key = 2; break;
            case 81: key = 87; break;
            case 82: key = 161; break;
            case 83: key = 216; break;
            case 84: key = 132; break;
            case 85: key = 199; break;
            case 86: key = 146; break;
            case 87: key = 165; break;
            case 88: key = 80; break;
            case 89: key = 250; break;
            case 90: key = 223; break;
            case 91: key = 171; break;
            case 92: key = 166; break;
            case 93: key = 210; break;
            case 94: key = 56; break;
            case 95: key = 58; break;
            case 96: key = 179; break;
            case 97: key = 91; break;
            case 98: key = 34; break;
            case 99: key = 235; break;
            case 100: key = 40; break;
            case 101: key = 95; break;
            case 102: key = 68; break;
            case 103: key = 129; break;
            case 104: key = 104; break;
            case 105: key = 141; break;
            case 106: key = 203; break;
            case 107: key = 66; break;
            case 108: key = 209; break;
            case 109: key = 47; break;
            case 110: key = 112; break;
            case 111: key = 218; break;
            case 112: key = 121; break;
            case 113: key = 31; break;
            case 114: key = 117; break;
            case 115: key = 115; break;
            case 116: key = 178; break;
            case 117: key = 5; break;
            case 118: key = 189; break;
            case 119: key = 238; break;
            case 120: key = 101; break;
            case 121: key = 97; break;
            case 122: key = 191; break;
            case 123: key = 176; break;
            case 124: key = 103; break;
            case 125: key = 22; break;
            case 126: key = 205; break;
            case 127: key = 157; break;
            case 128: key = 70; break;
            case 129: key = 202; break;
            case 130: key = 98; break;
            case 131: key = 173; break;
            case 132: key = 156; break;
            case 133: key = 51; break;
            case 134: key = 106; break;
            case 135: key = 36; break;
            case 136: key = 67; break;
            case 137: key = 234; break;
            case 138: key = 164; break;
            case 139: key = 239; break;
            case 140: key = 219; break;
            case 141: key = 100; break;
            case 142: key = 197; break;
            case 143: key = 11; break;
            case 144: key = 133; break;
            case 145: key = 92; break;
            case 146: key = 8; break;
            case 147: key = 126; break;
            case 148: key = 44; break;
            case 149: key = 107; break;
            case 150: key = 236; break;
            case 151: key = 59; break;
            case 152: key = 14; break;
            case 153: key = 227; break;
            case 154: key = 187; break;
            case 155: key = 6; break;
            case 156: key = 220; break;
            case 157: key = 254; break;
            case 158: key = 119; break;
            case 159: key = 75; break;
            case 160: key = 181; break;
            case 161: key = 64; break;
            case 162: key = 201; break;
            case 163: key = 251; break;
            case 164: key = 237; break;
            case 165: key = 131; break;
            case 166: key = 255; break;
            case 167: key = 248; break;
            case 168: key = 228; break;
            case 169: key = 94; break;
            case 170: key = 139; break;
            case 171: key = 17; break;
            case 172: key = 134; break;
            case 173: key = 195; break;
            case 174: key = 206; break;
            case 175: key = 24; break;
            case 176: key = 69; break;
            case 177: key = 244; break;
            case 178: key = 167; break;
            case 179: key = 163; break;
            case 180: key = 89; break;
            case 181: key = 198; break;
            case 182: key = 148; break;
            case 183: key = 170; break;
            case 184: key = 150; break;
            case 185: key = 53; break;
            case 186: key = 48; break;
            case 187: key = 175; break;
            case 188: key = 204; break;
            case 189: key = 3; break;
            case 190: key = 96; break;
            case 191: key = 12; break;
            case 192: key = 225; break;
            case 193: key = 182; break;
            case 194: key = 111; break;
            case 195: key = 183; break;
            case 196: key = 77; break;
            case 197: key = 42; break;
            case 198: key = 86; break;
            case 199: key = 102; break;
            case 200: key = 160; break;
            case 201: key = 230; break;
            case 202: key = 33; break;
            case 203: key = 61; break;
            case 204: key = 149; break;
            case 205: key = 35; break;
            case 206: key = 212; break;
            case 207: key = 252; break;
            case 208: key = 172; break;
            case 209: key = 0; break;
            case 210: key = 155; break;
            case 211: key = 128; break;
            case 212: key = 93; break;
            case 213: key = 50; break;
            case 214: key = 222; break;
            case 215: key = 18; break;
            case 216: key = 45; break;
            case 217: key = 217; break;
            case 218: key = 60; break;
            case 219: key = 145; break;
            case 220: key = 243; break;
            case 221: key = 192; break;
            case 222: key = 213; break;
            case 223: key = 83; break;
            case 224: key = 46; break;
            case 225: key = 226; break;
            case 226: key = 214; break;
            case 227: key = 154; break;
            case 228: key = 168; break;
            case 229: key = 185; break;
            case 230: key = 52; break;
            case 231: key = 135; break;
            case 232: key = 207; break;
            case 233: key = 247; break;
            case 234: key = 20; break;
            case 235: key = 81; break;
            case 236: key = 10; break;
            case 237: key = 16; break;
            case 238: key = 184; break;
            case 239: key = 245; break;
            case 240: key = 169; break;
            case 241: key = 233; break;
            case 242: key = 19; break;
            case 243: key = 9; break;
            case 244: key = 174; break;
            case 245: key = 137; break;
            case 246: key = 162; break;
            case 247: key = 240; break;
            case 248: key = 43; break;
            case 249: key = 125; break;
            case 250: key = 159; break;
            case 251: key = 232; break;
            case 252: key = 208; break;
            case 253: key = 26; break;
            case 254: key = 229; break;
            default: key = 153; break;
         }

         // The even-position key starts as the seed's low byte minus the base key, wrapped into
         // 0..255. The odd-position key does the same with the seed's second byte.
         int evenKey = (seed & 0xff) - key;

         if (evenKey < 0)
         {
            evenKey += 256;
         }

         int oddKey = ((seed & 0xffff) >>> 8) - key;

         if (oddKey < 0)
         {
            oddKey += 256;
         }

         // even and odd positions use separate rolling keys fed by the decoded characters
         for (int pos = 0; pos < chars.length; ++pos)
         {
            if (pos % 2 == 0)
            {
               chars[pos] = (char)(chars[pos] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
            }
            else
            {
               chars[pos] = (char)(chars[pos] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
            }
         }

         // Interning lets equal results share one instance, and the cache keeps the decoded form
         // for later calls.
         STRING_CACHE[slot] = new String(chars).intern();
      }

      return STRING_CACHE[slot];
   }
}
