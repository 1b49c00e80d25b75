package unnamed;

/** One part tree of a custom model and how it joins the entity's model (its attach mode). */
public class ModelLayer {
    private final int mode;
    private final ModelRenderer2 root;

    public ModelLayer(int mode, ModelRenderer2 root) {
        this.mode = mode;
        this.root = root;
    }
}
