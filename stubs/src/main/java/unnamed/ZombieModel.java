// Stand-in for the game engine's zombie model of the giant: the engine's part layout is not rebuilt, so it has no parts.
package unnamed;

public class ZombieModel extends ArmorModel {
}
