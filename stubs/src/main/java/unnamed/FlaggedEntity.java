// Stand-in for the game engine's villager as texture rules see it: its profession.
package unnamed;

public interface FlaggedEntity {
    int getFlags();
}
