// Stand-in for the game engine's fence gate block: fences and panes connect to it.
package unnamed;

public class FenceBlock extends Block3 {
    public FenceBlock(Material material) {
        super(material);
    }
}
