// Stand-in for the game engine's item that places a block.
package unnamed;

public class ItemBlock extends Item {
    protected final Block3 block;

    public ItemBlock(Block3 block) {
        this.block = block;
    }
}
