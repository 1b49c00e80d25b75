// Stand-in for the game engine's iron golem model: only its body part, whose turn the held-flower layer follows.
package unnamed;

public class StandModel extends ArmorModel {
    public ModelRenderer2 body = new ModelRenderer2(this);
}
