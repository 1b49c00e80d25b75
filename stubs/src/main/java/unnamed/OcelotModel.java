// Stand-in for the game engine's ocelot model: the engine's part layout is not rebuilt, so it has no parts.
package unnamed;

public class OcelotModel extends ArmorModel {
}
