// Stand-in for the game engine's marker of living mobs (an entity that is spawned by a mob-spawn packet).
package unnamed;

public interface Base {
}
