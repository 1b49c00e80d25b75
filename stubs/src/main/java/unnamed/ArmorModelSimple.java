// Stand-in for the game engine's ender-crystal model: the engine's part layout is not rebuilt, so it has no parts.
package unnamed;

public class ArmorModelSimple extends ArmorModel {
    public ArmorModelSimple(float scale, boolean withBase) {
    }
}
