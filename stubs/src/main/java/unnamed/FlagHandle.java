// Stand-in for the game engine's entities that wear a colour (a tamed wolf's collar): whether they wear it, and its colour.
package unnamed;

public interface FlagHandle {
    boolean isActive();

    DyeColor getColor();
}
