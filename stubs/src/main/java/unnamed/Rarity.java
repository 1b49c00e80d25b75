// Stand-in for the game engine's item rarity, which colours an item's name.
package unnamed;

public enum Rarity {
    COMMON,
    RARE,
    EPIC
}
