package unnamed;

import com.google.gson.Gson;

/** The options of a customized world: the zoom counts of the biome and river layers and a biome that fills the world. */
public class GeneratorSettings {
    public final int biomeSize;
    public final int riverSize;
    /** A biome id that fills every cell, or -1 for the usual mix. */
    public final int fixedBiomeId;

    private GeneratorSettings(Factory factory) {
        this.biomeSize = factory.biomeSize;
        this.riverSize = factory.riverSize;
        this.fixedBiomeId = factory.fixedBiome;
    }

    /** The options as read from a world's JSON options string; absent keys keep their defaults. */
    public static class Factory {
        public int biomeSize = 4;
        public int riverSize = 4;
        public int fixedBiome = -1;

        public static Factory fromJson(String json) {
            Factory factory = json == null || json.isEmpty() ? null : new Gson().fromJson(json, Factory.class);
            return factory == null ? new Factory() : factory;
        }

        public GeneratorSettings build() {
            return new GeneratorSettings(this);
        }
    }
}
