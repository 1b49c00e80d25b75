// Stand-in for the game engine's cave spider: a smaller spider, drawn by its own renderer.
package unnamed;

public class CaveSpider extends Spider {
    public CaveSpider(World world) {
        super(world);
    }
}
