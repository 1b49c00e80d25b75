package unnamed;

/** One part of a custom entity model: the model part it replaces or adds to, its parsed boxes and its animation rules. */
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
        return this.partName;
    }

    /** Whether the part is added to the entity's own part rather than replacing its boxes. */
    public boolean isAppend() {
        return this.append;
    }

    public ModelRenderer2 getModel() {
        return this.model;
    }

    public RuleChain getRuleChain() {
        return this.ruleChain;
    }
}
