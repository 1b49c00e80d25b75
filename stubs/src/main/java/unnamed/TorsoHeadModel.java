// Stand-in for the game engine's sheep model: the engine's part layout is not rebuilt, so it has no parts.
package unnamed;

public class TorsoHeadModel extends ArmorModel {
}
