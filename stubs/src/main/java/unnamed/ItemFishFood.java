// Stand-in for the game engine's raw fish item: the kinds of fish, each kept under its own metadata.
package unnamed;

public class ItemFishFood {
    public enum FishType {
        COD,
        SALMON,
        CLOWNFISH,
        PUFFERFISH;

        public int getMetadata() {
            return this.ordinal();
        }
    }
}
