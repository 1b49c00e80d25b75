// Stand-in for the game engine's item use action: the animation played while an item is in use.
package unnamed;

public enum EnumAction {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW
}
