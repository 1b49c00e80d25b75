/*
 * Exposes a ModelOrbitingRods by part name: createHandle makes the model, createEntry maps a name
 * to its head or one of its rods, and createScaledEntry wraps a model in an
 * EntityTypeMinorRenderer at the given scale.
 */
package unnamed;

/** Adapter of the orbiting-rods model for custom models: its head and rods by name, and the renderer drawing it. */
public class OrbitingRodsModelAdapter extends ContentFactory {
	/**
	 * Order matters: index 0 is the head, and index i maps to rods[i - 1] in createEntry.
	 */
	private static final String[] PARTS = { "head", "rod1", "rod2", "rod3", "rod4", "rod5", "rod6", "rod7", "rod8" };

	public OrbitingRodsModelAdapter() {
		super(EntityTypeMinor.class, "orbiting_rods", 0.7F);
	}

	@Override
	public String[] getNames() {
		return PARTS;
	}

	@Override
	public ArmorModel createHandle() {
		return new ModelOrbitingRods();
	}

	@Override
	public ModelRenderer2 createEntry(ArmorModel handle, String name) {
		ModelOrbitingRods model = (ModelOrbitingRods) handle;
		if (name.equals(PARTS[0])) {
			return model.head;
		}
		// For example, rod3 sits at index 3 and returns rods[2]; a name not in PARTS falls through
		// and returns null.
		for (int i = 1; i < PARTS.length; i++) {
			if (name.equals(PARTS[i])) {
				return model.rods[i - 1];
			}
		}
		return null;
	}

	@Override
	public Renderer createScaledEntry(ArmorModel handle, float scale) {
		return new EntityTypeMinorRenderer(GameClient.getInstance().getRenderManager(), handle, scale);
	}
}
