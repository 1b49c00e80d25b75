// Stand-in for the game engine's block state.
package unnamed;

public interface BlockState {
}
