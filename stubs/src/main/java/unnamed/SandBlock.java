// Stand-in for the game engine's sand block: the class by which a rule tells sand from other blocks.
package unnamed;

public class SandBlock extends Block3 {
    public SandBlock() {
        super(Material.SAND);
    }
}
