/*
 * Decorates one chunk of a world with ore and stone veins, plants, trees, springs and mushrooms.
 * Counts in its fields and sizes and height ranges parsed from the world's generator options
 * control how much it places. populate stores the world, random source and chunk origin in fields,
 * builds the vein features from the parsed settings, runs generateFeatures, then clears world and
 * random. generateFeatures calls generateStandardOres first and then runs a fixed series of
 * placement loops. Every placement draws from the shared Random in a fixed order, so for a given
 * seed, reordering steps or adding a draw changes everything placed after it.
 */
package unnamed;

import java.util.Random;

public class BiomeDecorator {
   /**
    * Non-null only while populate runs, and it also serves as the guard that refuses a second call
    * made before the first has finished.
    */
   protected World world;
   protected Random random;
   /**
    * The corner that placement offsets are added to. Most loops add 8 to 23 on x and z, while the
    * ore methods add 0 to 15.
    */
   protected BlockPos chunkOrigin;
   protected ChunkGeneratorSettings settings;
   protected Feature2 grassPatches = new TallGrassFeature(4);
   protected Feature2 flowerPatches = new FlowerFeature(Blocks.FLOWER, 7);
   protected Feature2 mushroomPatches = new FlowerFeature(Blocks.MUSHROOM, 6);
   /**
    * The vein fields from here to lapisOres stay null until populate builds them from the current
    * settings, so generateStandardOres only works after that.
    */
   protected Feature2 dirtVeins;
   protected Feature2 gravelVeins;
   protected Feature2 graniteVeins;
   protected Feature2 dioriteVeins;
   protected Feature2 andesiteVeins;
   protected Feature2 clayPatches;
   protected Feature2 coalOres;
   protected Feature2 ironOres;
   protected Feature2 goldOres;
   protected Feature2 redstoneOres;
   protected Feature2 lapisOres;
   protected DoublePlantFeature dandelionPatches = new DoublePlantFeature(Blocks.DOUBLE_PLANT, Biome.BiomeBuilder.DANDELION);
   protected Feature2 cactusPatches = new SimpleBlockFeature(Blocks.CACTUS);
   protected Feature2 reedPatches = new SimpleBlockFeature(Blocks.REEDS);
   protected Feature2 pumpkinPatches = new SandFeature();
   protected Feature2 deadBushPatches = new ReedFeature();
   protected Feature2 sugarCanePatches = new CactusFeature();
   protected Feature2 waterSprings = new WaterSpringFeature();
   /**
    * Loop counts read by generateFeatures. Each loop there notes which feature its count drives.
    */
   protected int dirtOreCount;
   protected int treesPerChunk;
   protected int lavaSpringCount = 2;
   protected int grassPerChunk = 1;
   protected int goldOreCount;
   protected int lapisCount;
   protected int ironOreCount;
   protected int emeraldCount;
   protected int mushroomCount = 1;
   protected int flowerCount = 3;
   protected int grassCount = 1;
   protected int deadBushCount;
   /**
    * When false, generateFeatures skips its final 50 placements of surface mushrooms and 20
    * placements of cave mushrooms.
    */
   public boolean generateExtras = true;

   public void populate(World world, Random random, Display2 biomeData, BlockPos chunkOrigin) {
      // A non-null world means a decoration is already in progress, so this call is refused with
      // an exception.
      if (this.world != null) {
         throw new RuntimeException("");
      } else {
         this.world = world;
         String options = world.getWorldInfo().getGeneratorOptions();
         // Null generator options are parsed as an empty string, so settings is always built.
         this.settings = ChunkGeneratorSettings.Factory.parse(options != null ? options : "").build();
         this.random = random;
         this.chunkOrigin = chunkOrigin;
         // The vein features are rebuilt on each call because their sizes come from the settings
         // just parsed.
         this.clayPatches = new OreFeature(Blocks.CLAY.getDefaultState(), this.settings.claySize);
         this.dirtVeins = new OreFeature(Blocks.DIRT.getDefaultState(), this.settings.dirtSize);
         this.graniteVeins = new OreFeature(Blocks.STONE.getDefaultState().withProperty(StoneBlock.VARIANT, StoneBlock.Variant.GRANITE), this.settings.graniteSize);
         this.dioriteVeins = new OreFeature(Blocks.STONE.getDefaultState().withProperty(StoneBlock.VARIANT, StoneBlock.Variant.DIORITE), this.settings.dioriteSize);
         this.andesiteVeins = new OreFeature(Blocks.STONE.getDefaultState().withProperty(StoneBlock.VARIANT, StoneBlock.Variant.ANDESITE), this.settings.andesiteSize);
         this.gravelVeins = new OreFeature(Blocks.GRAVEL.getDefaultState(), this.settings.gravelSize);
         this.coalOres = new OreFeature(Blocks.COAL_ORE.getDefaultState(), this.settings.coalSize);
         this.ironOres = new OreFeature(Blocks.IRON_ORE.getDefaultState(), this.settings.ironSize);
         this.goldOres = new OreFeature(Blocks.GOLD_ORE.getDefaultState(), this.settings.goldSize);
         this.redstoneOres = new OreFeature(Blocks.REDSTONE_ORE.getDefaultState(), this.settings.redstoneSize);
         this.lapisOres = new OreFeature(Blocks.LAPIS_ORE.getDefaultState(), this.settings.lapisSize);
         this.generateFeatures(biomeData);
         // Clearing world and random reopens the guard above, while chunkOrigin and settings keep
         // their last values.
         this.world = null;
         this.random = null;
      }
   }

   protected void generateFeatures(Display2 biomeData) {
      // Ores run before any surface decoration, so every later draw from random comes after all
      // the ore draws.
      this.generateStandardOres();

      int biomeX;
      int biomeZ;
      for(biomeX = 0; biomeX < this.flowerCount; ++biomeX) {
         // biomeZ holds the x offset here. The x and z offsets are 8 to 23 inclusive, and each
         // patch is placed on the top block of that column.
         biomeZ = this.random.nextInt(16) + 8;
         int z = this.random.nextInt(16) + 8;
         this.flowerPatches.generate(this.world, this.random, this.world.getTopBlock(this.chunkOrigin.add(biomeZ, 0, z)));
      }

      for(biomeX = 0; biomeX < this.grassCount; ++biomeX) {
         biomeZ = this.random.nextInt(16) + 8;
         int z = this.random.nextInt(16) + 8;
         this.grassPatches.generate(this.world, this.random, this.world.getTopBlock(this.chunkOrigin.add(biomeZ, 0, z)));
      }

      for(biomeX = 0; biomeX < this.mushroomCount; ++biomeX) {
         biomeZ = this.random.nextInt(16) + 8;
         int z = this.random.nextInt(16) + 8;
         this.mushroomPatches.generate(this.world, this.random, this.world.getTopBlock(this.chunkOrigin.add(biomeZ, 0, z)));
      }

      // biomeX is reused to hold the tree count, which is treesPerChunk plus one with a 1-in-10
      // chance. For example, a treesPerChunk of 3 gives 4 trees in about one chunk in ten.
      biomeX = this.treesPerChunk;
      if (this.random.nextInt(10) == 0) {
         ++biomeX;
      }

      for(biomeZ = 0; biomeZ < biomeX; ++biomeZ) {
         int z = this.random.nextInt(16) + 8;
         int d = this.random.nextInt(16) + 8;
         // A fresh spawner is picked for each tree. prepare is called before generate, and
         // afterGenerate runs only when generate reports success.
         FeatureSpawner worldGeneratorTrees = biomeData.pickSpawner(this.random);
         worldGeneratorTrees.prepare();
         BlockPos blockPos = this.world.getTopBlock(this.chunkOrigin.add(z, 0, d));
         if (worldGeneratorTrees.generate(this.world, this.random, blockPos)) {
            worldGeneratorTrees.afterGenerate(this.world, this.random, blockPos);
         }
      }

      // deadBushCount drives placements of pumpkinPatches on the top block.
      for(biomeZ = 0; biomeZ < this.deadBushCount; ++biomeZ) {
         int z = this.random.nextInt(16) + 8;
         int d = this.random.nextInt(16) + 8;
         this.pumpkinPatches.generate(this.world, this.random, this.world.getTopBlock(this.chunkOrigin.add(z, 0, d)));
      }

      int biome;
      int pos;
      int by;
      for(biomeZ = 0; biomeZ < this.lavaSpringCount; ++biomeZ) {
         biome = this.random.nextInt(16) + 8;
         pos = this.random.nextInt(16) + 8;
         by = this.world.getTopBlock(this.chunkOrigin.add(biome, 0, pos)).getY() + 32;
         // The bound is the top height plus 32, so a top of 64 gives y from 0 to 95. The check
         // keeps nextInt from receiving a bound of zero or less, which would throw.
         if (by > 0) {
            int y = this.random.nextInt(by);
            BlockPos pos2 = this.chunkOrigin.add(biome, y, pos);
            // Each position asks biomeData for an entry, and the placement is skipped when the
            // material of its type's biome is air.
            Biome.BiomeBuilder entry = biomeData.getRandomFlower(this.random, pos2);
            Biome refBiome = entry.getType().getBiome();
            if (refBiome.getMaterial() != Material.AIR) {
               // dandelionPatches is a single shared instance, so its variant must be set before
               // every generate.
               this.dandelionPatches.setVariant(refBiome, entry);
               this.dandelionPatches.generate(this.world, this.random, pos2);
            }
         }
      }

      int x;
      for(biomeZ = 0; biomeZ < this.grassPerChunk; ++biomeZ) {
         biome = this.random.nextInt(16) + 8;
         pos = this.random.nextInt(16) + 8;
         by = this.world.getTopBlock(this.chunkOrigin.add(biome, 0, pos)).getY() * 2;
         // The bound is twice the top height, so a top of 64 gives y from 0 to 127. A bound of
         // zero or less skips the placement.
         if (by > 0) {
            x = this.random.nextInt(by);
            // grassPerChunk drives placements of a feature that biomeData picks anew for each one.
            biomeData.pickFeature(this.random).generate(this.world, this.random, this.chunkOrigin.add(biome, x, pos));
         }
      }

      // goldOreCount drives placements of PlantFeature, with a new instance created each time.
      for(biomeZ = 0; biomeZ < this.goldOreCount; ++biomeZ) {
         biome = this.random.nextInt(16) + 8;
         pos = this.random.nextInt(16) + 8;
         by = this.world.getTopBlock(this.chunkOrigin.add(biome, 0, pos)).getY() * 2;
         if (by > 0) {
            x = this.random.nextInt(by);
            (new PlantFeature()).generate(this.world, this.random, this.chunkOrigin.add(biome, x, pos));
         }
      }

      // dirtOreCount drives placements of waterSprings.
      for(biomeZ = 0; biomeZ < this.dirtOreCount; ++biomeZ) {
         biome = this.random.nextInt(16) + 8;
         pos = this.random.nextInt(16) + 8;
         by = this.world.getTopBlock(this.chunkOrigin.add(biome, 0, pos)).getY() * 2;
         if (by > 0) {
            x = this.random.nextInt(by);

            // Sink down through air until the block below is solid
            BlockPos blockPos2;
            // The walk stops at the first position whose block below is not air, or at y 0. A
            // start already resting on a non-air block is used unchanged.
            for(blockPos2 = this.chunkOrigin.add(biome, x, pos); blockPos2.getY() > 0; blockPos2 = blockPos2.down()) {
               if (!this.world.isAirBlock(blockPos2.down())) {
                  break;
               }
            }

            this.waterSprings.generate(this.world, this.random, blockPos2);
         }
      }

      // Each of the lapisCount rounds tries cactusPatches on the surface with a 1-in-4 chance,
      // then reedPatches at a random height with a 1-in-8 chance. Each chance check consumes a
      // draw even when it fails.
      for(biomeZ = 0; biomeZ < this.lapisCount; ++biomeZ) {
         if (this.random.nextInt(4) == 0) {
            biome = this.random.nextInt(16) + 8;
            pos = this.random.nextInt(16) + 8;
            BlockPos blockPos3 = this.world.getTopBlock(this.chunkOrigin.add(biome, 0, pos));
            this.cactusPatches.generate(this.world, this.random, blockPos3);
         }

         if (this.random.nextInt(8) == 0) {
            biome = this.random.nextInt(16) + 8;
            pos = this.random.nextInt(16) + 8;
            by = this.world.getTopBlock(this.chunkOrigin.add(biome, 0, pos)).getY() * 2;
            if (by > 0) {
               x = this.random.nextInt(by);
               BlockPos blockPos4 = this.chunkOrigin.add(biome, x, pos);
               this.reedPatches.generate(this.world, this.random, blockPos4);
            }
         }
      }

      // One more cactusPatches try and one more reedPatches try run after the loop, even when
      // lapisCount is zero.
      if (this.random.nextInt(4) == 0) {
         biomeZ = this.random.nextInt(16) + 8;
         pos = this.random.nextInt(16) + 8;
         by = this.world.getTopBlock(this.chunkOrigin.add(biomeZ, 0, pos)).getY() * 2;
         if (by > 0) {
            this.cactusPatches.generate(this.world, this.random, this.chunkOrigin.add(biomeZ, this.random.nextInt(by), pos));
         }
      }

      if (this.random.nextInt(8) == 0) {
         biomeZ = this.random.nextInt(16) + 8;
         pos = this.random.nextInt(16) + 8;
         by = this.world.getTopBlock(this.chunkOrigin.add(biomeZ, 0, pos)).getY() * 2;
         if (by > 0) {
            this.reedPatches.generate(this.world, this.random, this.chunkOrigin.add(biomeZ, this.random.nextInt(by), pos));
         }
      }

      // ironOreCount drives placements of deadBushPatches.
      for(biomeZ = 0; biomeZ < this.ironOreCount; ++biomeZ) {
         biome = this.random.nextInt(16) + 8;
         pos = this.random.nextInt(16) + 8;
         by = this.world.getTopBlock(this.chunkOrigin.add(biome, 0, pos)).getY() * 2;
         if (by > 0) {
            x = this.random.nextInt(by);
            this.deadBushPatches.generate(this.world, this.random, this.chunkOrigin.add(biome, x, pos));
         }
      }

      // Ten further deadBushPatches placements run in every chunk, regardless of the counts.
      for(biomeZ = 0; biomeZ < 10; ++biomeZ) {
         biome = this.random.nextInt(16) + 8;
         pos = this.random.nextInt(16) + 8;
         by = this.world.getTopBlock(this.chunkOrigin.add(biome, 0, pos)).getY() * 2;
         if (by > 0) {
            x = this.random.nextInt(by);
            this.deadBushPatches.generate(this.world, this.random, this.chunkOrigin.add(biome, x, pos));
         }
      }

      // A SpringFeature is placed in about one chunk in 32.
      if (this.random.nextInt(32) == 0) {
         biomeZ = this.random.nextInt(16) + 8;
         pos = this.random.nextInt(16) + 8;
         by = this.world.getTopBlock(this.chunkOrigin.add(biomeZ, 0, pos)).getY() * 2;
         if (by > 0) {
            x = this.random.nextInt(by);
            (new SpringFeature()).generate(this.world, this.random, this.chunkOrigin.add(biomeZ, x, pos));
         }
      }

      // emeraldCount drives placements of sugarCanePatches.
      for(biomeZ = 0; biomeZ < this.emeraldCount; ++biomeZ) {
         biome = this.random.nextInt(16) + 8;
         pos = this.random.nextInt(16) + 8;
         by = this.world.getTopBlock(this.chunkOrigin.add(biome, 0, pos)).getY() * 2;
         if (by > 0) {
            x = this.random.nextInt(by);
            this.sugarCanePatches.generate(this.world, this.random, this.chunkOrigin.add(biome, x, pos));
         }
      }

      if (this.generateExtras) {
         for(biomeZ = 0; biomeZ < 50; ++biomeZ) {
            biome = this.random.nextInt(16) + 8;
            pos = this.random.nextInt(16) + 8;
            by = this.random.nextInt(248) + 8;
            // by ranges from 8 to 255 here, so this check always passes and y ranges from 0 to
            // 254.
            if (by > 0) {
               x = this.random.nextInt(by);
               BlockPos blockPos5 = this.chunkOrigin.add(biome, x, pos);
               (new MushroomFeature(Blocks.SURFACE_MUSHROOM)).generate(this.world, this.random, blockPos5);
            }
         }

         // The nested draws give y from 0 to 253, weighted heavily toward low values because each
         // bound is itself random. The inner draw gives 8 to 247, the middle draw gives a bound of
         // 8 to 254, and y is drawn below that bound.
         for(biomeZ = 0; biomeZ < 20; ++biomeZ) {
            biome = this.random.nextInt(16) + 8;
            pos = this.random.nextInt(16) + 8;
            by = this.random.nextInt(this.random.nextInt(this.random.nextInt(240) + 8) + 8);
            BlockPos blockPos6 = this.chunkOrigin.add(biome, by, pos);
            (new MushroomFeature(Blocks.CAVE_MUSHROOM)).generate(this.world, this.random, blockPos6);
         }
      }

   }

   /**
    * Places perChunk copies of generator at x and z offsets of 0 to 15 from chunkOrigin. y is
    * drawn uniformly from minHeight inclusive to maxHeight exclusive.
    */
   protected void generateOres(int perChunk, Feature2 generator, int minHeight, int maxHeight) {
      // Normalise the height range so it is ordered and never empty
      if (maxHeight < minHeight) {
         // Reversed bounds are swapped, so 40 and 20 give y from 20 to 39.
         int temp = minHeight;
         minHeight = maxHeight;
         maxHeight = temp;
      } else if (maxHeight == minHeight) {
         // Equal bounds are widened by one so that nextInt gets a positive bound. For example, 10
         // and 10 become 10 to 11, giving y 10, and 255 and 255 become 254 to 255, giving y 254.
         if (minHeight < 255) {
            ++maxHeight;
         } else {
            --minHeight;
         }
      }

      // A perChunk of zero or less places nothing. The draw order of x, then y, then z is part of
      // the seeded output.
      for(int i = 0; i < perChunk; ++i) {
         BlockPos blockPos = this.chunkOrigin.add(this.random.nextInt(16), this.random.nextInt(maxHeight - minHeight) + minHeight, this.random.nextInt(16));
         generator.generate(this.world, this.random, blockPos);
      }

   }

   /**
    * Adds two uniform draws so that y clusters around baseHeight. For example, a spread of 16 with
    * a base of 16 gives y from 0 to 30, most often 15 and least often 0 or 30. spread must be
    * positive or nextInt throws.
    */
   protected void generateTriangularOres(int count, Feature2 generator, int baseHeight, int spread) {
      for(int i = 0; i < count; ++i) {
         BlockPos blockPos = this.chunkOrigin.add(this.random.nextInt(16), this.random.nextInt(spread) + this.random.nextInt(spread) + baseHeight - spread, this.random.nextInt(16));
         generator.generate(this.world, this.random, blockPos);
      }

   }

   /**
    * Runs the ten uniform-range kinds in a fixed order, each taking its count, vein feature and
    * height range from settings, then lapis with its triangular spread. Changing this order
    * changes every later draw.
    */
   protected void generateStandardOres() {
      this.generateOres(this.settings.clayCount, this.clayPatches, this.settings.clayMinHeight, this.settings.clayMaxHeight);
      this.generateOres(this.settings.dirtCount, this.dirtVeins, this.settings.dirtMinHeight, this.settings.dirtMaxHeight);
      this.generateOres(this.settings.dioriteCount, this.dioriteVeins, this.settings.dioriteMinHeight, this.settings.dioriteMaxHeight);
      this.generateOres(this.settings.graniteCount, this.graniteVeins, this.settings.graniteMinHeight, this.settings.graniteMaxHeight);
      this.generateOres(this.settings.andesiteCount, this.andesiteVeins, this.settings.andesiteMinHeight, this.settings.andesiteMaxHeight);
      this.generateOres(this.settings.gravelCount, this.gravelVeins, this.settings.gravelMinHeight, this.settings.gravelMaxHeight);
      this.generateOres(this.settings.coalCount, this.coalOres, this.settings.coalMinHeight, this.settings.coalMaxHeight);
      this.generateOres(this.settings.ironCount, this.ironOres, this.settings.ironMinHeight, this.settings.ironMaxHeight);
      this.generateOres(this.settings.goldCount, this.goldOres, this.settings.goldMinHeight, this.settings.goldMaxHeight);
      this.generateOres(this.settings.redstoneCount, this.redstoneOres, this.settings.redstoneMinHeight, this.settings.redstoneMaxHeight);
      this.generateTriangularOres(this.settings.lapisCount, this.lapisOres, this.settings.lapisBaseHeight, this.settings.lapisSpread);
   }
}
