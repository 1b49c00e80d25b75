// Stand-in for the game engine's item base.
package unnamed;

public class Item {
}
