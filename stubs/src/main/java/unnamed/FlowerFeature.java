// Stand-in for the game engine's small-plant feature: patches of one plant block (flowers, mushrooms) on the ground.
package unnamed;

public class FlowerFeature extends ScatterFeature {
    public FlowerFeature(Block3 block, int meta) {
        super(block.getStateFromMeta(meta));
    }
}
