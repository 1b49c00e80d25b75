package unnamed;

/** Adapter of the slime's head model for custom models: its parts by name, and the slime renderer drawing it. */
public class SlimeModelAdapter extends ContentFactory {
	private static final String[] PARTS = { "head", "left_ear", "right_ear", "nose" };

	public SlimeModelAdapter() {
		super(SlimeEntity.class, "slime", 0.25F);
	}

	@Override
	public String[] getNames() {
		return PARTS;
	}

	@Override
	public ArmorModel createHandle() {
		return new HeadModel(16);
	}

	@Override
	public ModelRenderer2 createEntry(ArmorModel handle, String name) {
		HeadModel model = (HeadModel) handle;
		if (name.equals(PARTS[0])) {
			return model.head;
		} else if (name.equals(PARTS[1])) {
			return model.leftEar;
		} else if (name.equals(PARTS[2])) {
			return model.rightEar;
		} else if (name.equals(PARTS[3])) {
			return model.nose;
		}
		return null;
	}

	@Override
	public Renderer createScaledEntry(ArmorModel handle, float scale) {
		return new SlimeEntityRenderer(GameClient.getInstance().getRenderManager(), handle, scale);
	}
}
