// Stand-in for the game engine's sand block: the first commit's falling block, under the class by which a rule tells sand from other blocks.
package unnamed;

public class SandBlock extends FallingBlock {
    public SandBlock() {
        super(Material.SAND);
    }
}
