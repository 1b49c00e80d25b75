/*
 * Factory.parse reads a world's options text into a mutable Factory with Gson, and build copies
 * each of its fields into an immutable ChunkGeneratorSettings. The constructor is private, so
 * settings can only be made through the Factory. Keys in the JSON text must match the Factory's
 * field names, so the biome override is read from the key fixedBiome even though the built field
 * is fixedBiomeId. Values are copied exactly as read, and neither class cross-checks them, so a
 * vein's minimum height can exceed its maximum.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** The options of a customized world: the zoom counts of the biome and river layers and a biome that fills the world. */
public class ChunkGeneratorSettings {
    /**
     * Two zoom counts, 4 each by default; they are copied without any range check, so a count of 0
     * or a negative count is kept.
     */
    public final int biomeSize;
    public final int riverSize;
    /** A biome id that fills every cell, or -1 for the usual mix. */
    public final int fixedBiomeId;
    /** The terrain generator's noise scales, biome weights, sea level, carvers, lakes and dungeons. */
    public final float coordinateScale, heightScale, mainNoiseScaleX, mainNoiseScaleY, mainNoiseScaleZ, depthNoiseScaleX, depthNoiseScaleZ, depthNoiseScaleExponent, baseSize, stretchY, lowerLimitScale, upperLimitScale, biomeDepthOffset, biomeDepthWeight, biomeScaleOffset, biomeScaleWeight;
    public final boolean useCaveGen, useMapGen, useFeatureGen, useRavineGen, useVillageGen, useDungeonGen, useMineshaftGen, useWaterLakes, useLavaLakes, useDungeons, useLavaOceans;
    public final int seaLevel, waterLakeChance, lavaLakeChance, dungeonCount;
    /** The ore and stone veins of the biome decorator: vein size, veins a chunk and height range (lapis: centre and spread). */
    public final int claySize, clayCount, clayMinHeight, clayMaxHeight, dirtSize, dirtCount, dirtMinHeight, dirtMaxHeight, gravelSize, gravelCount, gravelMinHeight, gravelMaxHeight, graniteSize, graniteCount, graniteMinHeight, graniteMaxHeight, dioriteSize, dioriteCount, dioriteMinHeight, dioriteMaxHeight, andesiteSize, andesiteCount, andesiteMinHeight, andesiteMaxHeight, coalSize, coalCount, coalMinHeight, coalMaxHeight, ironSize, ironCount, ironMinHeight, ironMaxHeight, goldSize, goldCount, goldMinHeight, goldMaxHeight, redstoneSize, redstoneCount, redstoneMinHeight, redstoneMaxHeight, lapisSize, lapisCount, lapisBaseHeight, lapisSpread;

    /**
     * Copies every Factory field one for one. All of them are primitives, so editing the Factory
     * after build leaves the built settings unchanged, and one Factory can build several
     * independent settings objects.
     */
    private ChunkGeneratorSettings(Factory factory) {
        // Every final field must be assigned in this constructor, so a field added to the lists
        // above needs a line here and a matching Factory field; otherwise the class does not
        // compile.
        this.biomeSize = factory.biomeSize;
        this.riverSize = factory.riverSize;
        // The only field whose name differs from its Factory source: fixedBiome becomes
        // fixedBiomeId.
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
        this.claySize = factory.claySize;
        this.clayCount = factory.clayCount;
        this.clayMinHeight = factory.clayMinHeight;
        this.clayMaxHeight = factory.clayMaxHeight;
        this.dirtSize = factory.dirtSize;
        this.dirtCount = factory.dirtCount;
        this.dirtMinHeight = factory.dirtMinHeight;
        this.dirtMaxHeight = factory.dirtMaxHeight;
        this.gravelSize = factory.gravelSize;
        this.gravelCount = factory.gravelCount;
        this.gravelMinHeight = factory.gravelMinHeight;
        this.gravelMaxHeight = factory.gravelMaxHeight;
        this.graniteSize = factory.graniteSize;
        this.graniteCount = factory.graniteCount;
        this.graniteMinHeight = factory.graniteMinHeight;
        this.graniteMaxHeight = factory.graniteMaxHeight;
        this.dioriteSize = factory.dioriteSize;
        this.dioriteCount = factory.dioriteCount;
        this.dioriteMinHeight = factory.dioriteMinHeight;
        this.dioriteMaxHeight = factory.dioriteMaxHeight;
        this.andesiteSize = factory.andesiteSize;
        this.andesiteCount = factory.andesiteCount;
        this.andesiteMinHeight = factory.andesiteMinHeight;
        this.andesiteMaxHeight = factory.andesiteMaxHeight;
        this.coalSize = factory.coalSize;
        this.coalCount = factory.coalCount;
        this.coalMinHeight = factory.coalMinHeight;
        this.coalMaxHeight = factory.coalMaxHeight;
        this.ironSize = factory.ironSize;
        this.ironCount = factory.ironCount;
        this.ironMinHeight = factory.ironMinHeight;
        this.ironMaxHeight = factory.ironMaxHeight;
        this.goldSize = factory.goldSize;
        this.goldCount = factory.goldCount;
        this.goldMinHeight = factory.goldMinHeight;
        this.goldMaxHeight = factory.goldMaxHeight;
        this.redstoneSize = factory.redstoneSize;
        this.redstoneCount = factory.redstoneCount;
        this.redstoneMinHeight = factory.redstoneMinHeight;
        this.redstoneMaxHeight = factory.redstoneMaxHeight;
        this.lapisSize = factory.lapisSize;
        this.lapisCount = factory.lapisCount;
        this.lapisBaseHeight = factory.lapisBaseHeight;
        this.lapisSpread = factory.lapisSpread;
    }

    /** The options as read from a world's JSON options string; absent keys keep their defaults. */
    public static class Factory {
        /**
         * The field initializers are the defaults. Gson builds a Factory through its implicit
         * no-argument constructor, which runs them, and then overwrites only the fields whose keys
         * appear in the JSON.
         */
        public int biomeSize = 4;
        public int riverSize = 4;
        /**
         * Read from the JSON key fixedBiome, because Gson matches keys to these field names; the
         * default -1 selects no fixed biome.
         */
        public int fixedBiome = -1;
        /**
         * Gson reads any JSON number into these float fields, narrowing it to float.
         */
        public float coordinateScale = 600.0F;
        public float heightScale = 600.0F;
        public float mainNoiseScaleX = 80.0F;
        public float mainNoiseScaleY = 160.0F;
        public float mainNoiseScaleZ = 80.0F;
        public float depthNoiseScaleX = 200.0F;
        public float depthNoiseScaleZ = 200.0F;
        public float depthNoiseScaleExponent = 0.5F;
        public float baseSize = 8.4F;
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
        /**
         * The only switch that defaults to false, so JSON must set it to turn it on.
         */
        public boolean useLavaOceans = false;
        public int seaLevel = 63;
        public int waterLakeChance = 4;
        public int lavaLakeChance = 80;
        public int dungeonCount = 8;
        /**
         * Each ore or stone has four values in the same order: size, count, minimum height and
         * maximum height. All of them are 8, 8, 0 and 64 by default.
         */
        public int claySize = 8;
        public int clayCount = 8;
        public int clayMinHeight = 0;
        public int clayMaxHeight = 64;
        public int dirtSize = 8;
        public int dirtCount = 8;
        public int dirtMinHeight = 0;
        public int dirtMaxHeight = 64;
        public int gravelSize = 8;
        public int gravelCount = 8;
        public int gravelMinHeight = 0;
        public int gravelMaxHeight = 64;
        public int graniteSize = 8;
        public int graniteCount = 8;
        public int graniteMinHeight = 0;
        public int graniteMaxHeight = 64;
        public int dioriteSize = 8;
        public int dioriteCount = 8;
        public int dioriteMinHeight = 0;
        public int dioriteMaxHeight = 64;
        public int andesiteSize = 8;
        public int andesiteCount = 8;
        public int andesiteMinHeight = 0;
        public int andesiteMaxHeight = 64;
        public int coalSize = 8;
        public int coalCount = 8;
        public int coalMinHeight = 0;
        public int coalMaxHeight = 64;
        public int ironSize = 8;
        public int ironCount = 8;
        public int ironMinHeight = 0;
        public int ironMaxHeight = 64;
        public int goldSize = 8;
        public int goldCount = 8;
        public int goldMinHeight = 0;
        public int goldMaxHeight = 64;
        public int redstoneSize = 8;
        public int redstoneCount = 8;
        public int redstoneMinHeight = 0;
        public int redstoneMaxHeight = 64;
        /**
         * Lapis breaks the pattern: one vein by default instead of 8, and a base height and a
         * spread of 16 each in place of a minimum and a maximum.
         */
        public int lapisSize = 8;
        public int lapisCount = 1;
        public int lapisBaseHeight = 16;
        public int lapisSpread = 16;

        /** The settings the JSON text gives; empty text, or text that is not settings JSON (a flat world's preset), gives the defaults. */
        public static Factory parse(String json) {
            // Starts as null so that both the empty-text case and a failed parse fall through to
            // the defaults at the return.
            Factory factory = null;
            try {
                // Null or empty text skips Gson entirely, and text holding only the JSON literal
                // null makes Gson return null; both end in the defaults. Keys that name no field
                // are ignored. Malformed text, or a key whose value Gson cannot read into its
                // field's type, throws a JsonParseException subtype, and then the whole object is
                // dropped, not just the bad key.
                factory = json == null || json.isEmpty() ? null : new Gson().fromJson(json, Factory.class);
            } catch (JsonParseException e) {
                // the defaults below
            }
            // Each call without usable text returns a fresh Factory, so callers may edit it
            // without affecting any other Factory.
            return factory == null ? new Factory() : factory;
        }

        /**
         * Can be called more than once; each call snapshots the Factory's current values into a
         * new settings object.
         */
        public ChunkGeneratorSettings build() {
            return new ChunkGeneratorSettings(this);
        }
    }
}
