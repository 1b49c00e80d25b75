package unnamed;

/** The adapters of the entity models that a resource pack's custom model files can replace, by model name. */
public class ContentFactories {
	private static final ContentFactory[] FACTORIES = { new SlimeModelAdapter(), new OrbitingRodsModelAdapter() };

	/** The model names that a custom model file may be named for. */
	public static String[] getNames() {
		String[] names = new String[FACTORIES.length];
		for (int i = 0; i < FACTORIES.length; i++) {
			names[i] = FACTORIES[i].getName();
		}
		return names;
	}

	/** The adapter of the model with this name, or null. */
	public static ContentFactory byName(String name) {
		for (ContentFactory factory : FACTORIES) {
			if (factory.getName().equals(name)) {
				return factory;
			}
		}
		return null;
	}
}
