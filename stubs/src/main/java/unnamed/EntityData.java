// Stand-in for the game engine's spawn group data: what a mob spawned first hands on to the mobs spawned with it.
package unnamed;

public interface EntityData {
}
