// Stand-in for the game engine's villager-like model of the dispatcher's LivingEntity2: the engine's part layout is not rebuilt, so it has no parts.
package unnamed;

public class HumanoidHeadModel extends ArmorModel {
}
