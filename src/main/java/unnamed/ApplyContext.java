package unnamed;

/**
 * Name context of a custom model's animation while it is put in an entity model: "part.field" names resolve to
 * the custom part being applied (or one of its children), the model part it goes on, the entity model's parts
 * by the names its adapter gives them, and the file's other custom parts.
 */
public class ApplyContext extends Rule {
	private final ContentFactory factory;
	private final ArmorModel handle;
	private final Part[] parts;
	private ModelRenderer2 currentModel;
	private ModelRenderer2 targetPart;

	public ApplyContext(ContentFactory factory, ArmorModel handle, Part[] parts) {
		super(null);
		this.factory = factory;
		this.handle = handle;
		this.parts = parts;
	}

	public void setCurrentModel(ModelRenderer2 currentModel) {
		this.currentModel = currentModel;
	}

	public void setTargetPart(ModelRenderer2 targetPart) {
		this.targetPart = targetPart;
	}

	@Override
	public ModelRenderer2 findPart(String name) {
		int dot = name.lastIndexOf('.');
		if (dot <= 0) {
			return null;
		}
		String partName = name.substring(0, dot);
		ModelRenderer2 found = find(currentModel, partName);
		if (found == null) {
			found = find(targetPart, partName);
		}
		if (found == null) {
			found = factory.createEntry(handle, partName);
		}
		for (int i = 0; found == null && i < parts.length; i++) {
			found = find(parts[i].getModel(), partName);
		}
		return found;
	}
}
