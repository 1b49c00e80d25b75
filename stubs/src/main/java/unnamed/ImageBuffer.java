// Stand-in for the game engine's skin image filter: images pass unchanged.
package unnamed;

public class ImageBuffer {
}
