// Stand-in for the game engine's cow model: the engine's part layout is not rebuilt, so it has no parts.
package unnamed;

public class CowModel extends ArmorModel {
}
