// Stand-in for the game engine's error that ends a loading step when the game stops while it runs.
package unnamed;

public class AbortException extends RuntimeException {
}
