// Stand-in for the game engine's enchanting book model: the open book drawn over the enchanting table and
// on its screen; it has no model parts here, so the model base's blank block box stands in for it.
package unnamed;

public class PlayerModelRenderer extends ArmorModel {
}
