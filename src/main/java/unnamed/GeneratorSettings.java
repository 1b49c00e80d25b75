package unnamed;

import com.google.gson.Gson;

/** The options of a customized world: the zoom counts of the biome and river layers and a biome that fills the world. */
public class GeneratorSettings {
    public final int biomeSize;
    public final int riverSize;
    /** A biome id that fills every cell, or -1 for the usual mix. */
    public final int fixedBiomeId;
    /** The terrain generator's noise scales, biome weights, sea level, carvers, lakes and dungeons. */
    public final float coordinateScale, heightScale, mainNoiseScaleX, mainNoiseScaleY, mainNoiseScaleZ, depthNoiseScaleX, depthNoiseScaleZ, depthNoiseScaleExponent, baseSize, stretchY, lowerLimitScale, upperLimitScale, biomeDepthOffset, biomeDepthWeight, biomeScaleOffset, biomeScaleWeight;
    public final boolean useCaveGen, useMapGen, useFeatureGen, useRavineGen, useVillageGen, useDungeonGen, useMineshaftGen, useWaterLakes, useLavaLakes, useDungeons, useLavaOceans;
    public final int seaLevel, waterLakeChance, lavaLakeChance, dungeonCount;

    private GeneratorSettings(Factory factory) {
        this.biomeSize = factory.biomeSize;
        this.riverSize = factory.riverSize;
        this.fixedBiomeId = factory.fixedBiome;
        this.coordinateScale = factory.coordinateScale;
        this.heightScale = factory.heightScale;
        this.mainNoiseScaleX = factory.mainNoiseScaleX;
        this.mainNoiseScaleY = factory.mainNoiseScaleY;
        this.mainNoiseScaleZ = factory.mainNoiseScaleZ;
        this.depthNoiseScaleX = factory.depthNoiseScaleX;
        this.depthNoiseScaleZ = factory.depthNoiseScaleZ;
        this.depthNoiseScaleExponent = factory.depthNoiseScaleExponent;
        this.baseSize = factory.baseSize;
        this.stretchY = factory.stretchY;
        this.lowerLimitScale = factory.lowerLimitScale;
        this.upperLimitScale = factory.upperLimitScale;
        this.biomeDepthOffset = factory.biomeDepthOffset;
        this.biomeDepthWeight = factory.biomeDepthWeight;
        this.biomeScaleOffset = factory.biomeScaleOffset;
        this.biomeScaleWeight = factory.biomeScaleWeight;
        this.useCaveGen = factory.useCaveGen;
        this.useMapGen = factory.useMapGen;
        this.useFeatureGen = factory.useFeatureGen;
        this.useRavineGen = factory.useRavineGen;
        this.useVillageGen = factory.useVillageGen;
        this.useDungeonGen = factory.useDungeonGen;
        this.useMineshaftGen = factory.useMineshaftGen;
        this.useWaterLakes = factory.useWaterLakes;
        this.useLavaLakes = factory.useLavaLakes;
        this.useDungeons = factory.useDungeons;
        this.useLavaOceans = factory.useLavaOceans;
        this.seaLevel = factory.seaLevel;
        this.waterLakeChance = factory.waterLakeChance;
        this.lavaLakeChance = factory.lavaLakeChance;
        this.dungeonCount = factory.dungeonCount;
    }

    /** The options as read from a world's JSON options string; absent keys keep their defaults. */
    public static class Factory {
        public int biomeSize = 4;
        public int riverSize = 4;
        public int fixedBiome = -1;
        public float coordinateScale = 600.0F;
        public float heightScale = 600.0F;
        public float mainNoiseScaleX = 80.0F;
        public float mainNoiseScaleY = 160.0F;
        public float mainNoiseScaleZ = 80.0F;
        public float depthNoiseScaleX = 200.0F;
        public float depthNoiseScaleZ = 200.0F;
        public float depthNoiseScaleExponent = 0.5F;
        public float baseSize = 8.0F;
        public float stretchY = 12.0F;
        public float lowerLimitScale = 512.0F;
        public float upperLimitScale = 512.0F;
        public float biomeDepthOffset = 0.0F;
        public float biomeDepthWeight = 1.0F;
        public float biomeScaleOffset = 0.0F;
        public float biomeScaleWeight = 1.0F;
        public boolean useCaveGen = true;
        public boolean useMapGen = true;
        public boolean useFeatureGen = true;
        public boolean useRavineGen = true;
        public boolean useVillageGen = true;
        public boolean useDungeonGen = true;
        public boolean useMineshaftGen = true;
        public boolean useWaterLakes = true;
        public boolean useLavaLakes = true;
        public boolean useDungeons = true;
        public boolean useLavaOceans = false;
        public int seaLevel = 63;
        public int waterLakeChance = 4;
        public int lavaLakeChance = 80;
        public int dungeonCount = 8;

        public static Factory fromJson(String json) {
            Factory factory = json == null || json.isEmpty() ? null : new Gson().fromJson(json, Factory.class);
            return factory == null ? new Factory() : factory;
        }

        public GeneratorSettings build() {
            return new GeneratorSettings(this);
        }
    }
}
