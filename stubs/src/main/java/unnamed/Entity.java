// Stand-in for the game engine's resource metadata section marker (a texture's animation data is one).
package unnamed;

public interface Entity {
}
