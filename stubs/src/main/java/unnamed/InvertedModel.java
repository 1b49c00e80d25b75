// Stand-in for the game engine's spider model: the engine's part layout is not rebuilt, so it has no parts.
package unnamed;

public class InvertedModel extends ArmorModel {
}
