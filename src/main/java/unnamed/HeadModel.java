package unnamed;

public class HeadModel extends ArmorModel {
	public HeadModel(int skinRegion) {
		super();
        String token = getToken();
		this.head = new ModelRenderer2(this, 0, skinRegion);
		this.head.addBox(-4.0F, 16.0F, -4.0F, 8, 8, 8);
		// Without a token the smaller pieces are skipped and only the nose box is added
		if (token != null) {
			// With a token and a skinRegion of zero or less, only the 8-unit head is built, with
			// no ears or nose.
			if (skinRegion <= 0)
				return;
			// Replaces the 8-unit head with a 6-unit cube on the same centre: y spans 17 to 23
			// inside 16 to 24.
			this.head = new ModelRenderer2(this, 0, skinRegion);
			this.head.addBox(-3.0F, 17.0F, -3.0F, 6, 6, 6);
			this.leftEar = new ModelRenderer2(this, 32, 0);
			this.leftEar.addBox(-3.25F, 18.0F, -3.5F, 2, 2, 2);
			this.rightEar = new ModelRenderer2(this, 32, 4);
			this.rightEar.addBox(1.25F, 18.0F, -3.5F, 2, 2, 2);
			this.nose = new ModelRenderer2(this, 32, 8);
		}
		this.nose.addBox(0.0F, 21.0F, -3.5F, 1, 1, 1);
	}

	ModelRenderer2 head;
	ModelRenderer2 leftEar;
	ModelRenderer2 rightEar;
	ModelRenderer2 nose;

	@Override
	public void render(Entity2 e, float f, float f1, float f2, float f3, float f4, float f5) {
		setRotationAngles(f, f1, f2, f3, f4, f5, e);
        String token = getToken();
		this.head.render(f5);
        ModelRenderer2 renderer2 = this.leftEar;
		// Without a token only the left ear is rendered after the head
		if (token != null) {
			// With a token, nothing after the head is drawn when leftEar is null.
			if (renderer2 == null)
				return;
			this.leftEar.render(f5);
			this.rightEar.render(f5);
			renderer2 = this.nose;
		}
		renderer2.render(f5);
	}
}
