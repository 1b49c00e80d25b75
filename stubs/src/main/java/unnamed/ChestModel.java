// Stand-in for the game engine's chest model: its lid, which the chest renderer turns open about x, drawn with the rest by renderAll(); the boxes are the engine's, so the model base's blank block box stands in for them.
package unnamed;

public class ChestModel extends ArmorModel {
    public ModelRenderer2 lid = new ModelRenderer2(this, 0, 0);

    public void renderAll() {
        this.lid.render(0.0625F);
        this.renderPlaceholder(null, 0.0625F);
    }
}
