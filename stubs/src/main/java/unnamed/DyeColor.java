// Stand-in for the game engine's dye colours.
package unnamed;

public enum DyeColor {
}
