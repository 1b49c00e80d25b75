// Stand-in for the game engine's item registry constants.
package unnamed;

public class Items {
}
