package unnamed;

/**
 * One part of a custom entity model: the name of the model part it goes on, whether it is added to that
 * part or replaces it, its model and the animation rules that move it.
 */
public class Part {
    private final String partName;
    private final boolean append;
    private final ModelRenderer2 model;
    private final RuleChain ruleChain;

    public Part(String partName, boolean append, ModelRenderer2 model, RuleChain ruleChain) {
        this.partName = partName;
        this.append = append;
        this.model = model;
        this.ruleChain = ruleChain;
    }

    public String getPartName() {
        return partName;
    }

    public boolean isAppend() {
        return append;
    }

    public ModelRenderer2 getModel() {
        return model;
    }

    public RuleChain getRuleChain() {
        return ruleChain;
    }
}
