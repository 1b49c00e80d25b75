// Stand-in for the game engine's crash-report exception.
package unnamed;

public class WrappedException extends RuntimeException {
}
