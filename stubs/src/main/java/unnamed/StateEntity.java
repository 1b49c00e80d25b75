// Stand-in for the game engine's entities that can be angry at the player, as texture rules see them.
package unnamed;

public interface StateEntity {
    boolean isHostile();
}
