// Stand-in for the game engine's texture-map loading context, handed along while the atlas is allocated.
package unnamed;

public class RenderContext3 {
}
