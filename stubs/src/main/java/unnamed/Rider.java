// Stand-in for the game engine's kind of mob that rides a mount (path navigation still plans for it while it rides one).
package unnamed;

public interface Rider {
}
