/*
 * Builds a player-shaped model on top of the humanoid model, adding an overlay layer that wraps
 * the legs, arms and body 0.25 units wider than the base parts, plus a separate cape and ear. The
 * constructor picks 3-wide or 4-wide arms from smallArms. setRotationAngles copies each base
 * part's angles onto its overlay, so render draws the overlays in whatever pose was copied last.
 * render draws the base parts through super, then the overlays inside a pushed matrix. The cape
 * and ear are drawn only through renderCape and renderEar.
 */
package unnamed;

public class PlayerModel extends HumanoidModel {
	/**
	 * Each overlay matches a base part's box but is inflated by an extra 0.25, so it sits just
	 * outside that part.
	 */
	public ModelRenderer2 rightLegOverlay,
			leftLegOverlay,
			bodyOverlay,
			rightSleeve,
			leftSleeve;

	/* Stores if used slim(Alex) model. */
	private boolean smallArms;

	/**
	 * Not drawn by render; only renderCape draws it.
	 */
	private ModelRenderer2 cape;

	private ModelRenderer2 ear;

	public PlayerModel(float scale, boolean smallArms) {
		// The base parts map against a 64×64 texture.
		super(scale, 0.0F, 64, 64);

		this.smallArms = smallArms;

		ear = new ModelRenderer2(this, 24, 0);
		ear.addInflatedBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, scale);

		cape = new ModelRenderer2(this, 0, 0);
		// The cape alone maps against a 64×32 texture.
		cape.setTextureSize(64, 32);
		cape.addInflatedBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, scale);

		// Slim arms are 3 units wide instead of 4 and pivot at Y 2.5 instead of 2.0.
		if (smallArms) {
			this.rightArm = new ModelRenderer2(this, 32, 48);
			this.rightArm.addInflatedBox(-1.0F, -2.0F, -2.0F, 3, 12, 4, scale);
			this.rightArm.setRotationPoint(5.0F, 2.5F, 0.0F);

			this.leftArm = new ModelRenderer2(this, 40, 16);
			this.leftArm.addInflatedBox(-2.0F, -2.0F, -2.0F, 3, 12, 4, scale);
			this.leftArm.setRotationPoint(-5.0F, 2.5F, 0.0F);

			rightSleeve = new ModelRenderer2(this, 48, 48);
			// With scale 0 the sleeve is inflated by 0.25, so it encloses the arm box.
			rightSleeve.addInflatedBox(-1.0F, -2.0F, -2.0F, 3, 12, 4, scale + 0.25F);
			rightSleeve.setRotationPoint(5.0F, 2.5F, 0.0F);

			leftSleeve = new ModelRenderer2(this, 40, 32);
			leftSleeve.addInflatedBox(-2.0F, -2.0F, -2.0F, 3, 12, 4, scale + 0.25F);
			leftSleeve.setRotationPoint(-5.0F, 2.5F, 10.0F);
		} else {
			this.rightArm = new ModelRenderer2(this, 32, 48);
			this.rightArm.addInflatedBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, scale);
			this.rightArm.setRotationPoint(5.0F, 2.0F, 0.0F);

			rightSleeve = new ModelRenderer2(this, 48, 48);
			rightSleeve.addInflatedBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, scale + 0.25F);
			rightSleeve.setRotationPoint(5.0F, 2.0F, 0.0F);

			leftSleeve = new ModelRenderer2(this, 40, 32);
			// Starting at -3 with width 4, the box spans X -3 to 1, mirroring the right sleeve's
			// span of -1 to 3.
			leftSleeve.addInflatedBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, scale + 0.25F);
			leftSleeve.setRotationPoint(-5.0F, 2.0F, 10.0F);
		}

		this.rightLeg = new ModelRenderer2(this, 16, 48);
		this.rightLeg.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
		this.rightLeg.setRotationPoint(1.9F, 12.0F, 0.0F);

		rightLegOverlay = new ModelRenderer2(this, 0, 48);
		rightLegOverlay.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale + 0.25F);
		rightLegOverlay.setRotationPoint(1.9F, 12.0F, 0.0F);

		leftLegOverlay = new ModelRenderer2(this, 0, 32);
		leftLegOverlay.addInflatedBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale + 0.25F);
		leftLegOverlay.setRotationPoint(-1.9F, 12.0F, 0.0F);

		bodyOverlay = new ModelRenderer2(this, 16, 32);
		bodyOverlay.addInflatedBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale + 0.25F);
		bodyOverlay.setRotationPoint(0.0F, 0.0F, 0.0F);
	}

	@Override
	public void render(Entity2 entity, float renderTick, float limbSwing, float swingAmount, float ticks, float yaw, float partialTicks) {
		// The base parts are drawn first, so the overlays land on top of them.
		super.render(entity, renderTick, limbSwing, swingAmount, ticks, yaw, partialTicks);

		// The child scale and the sneak offset stay inside this push and are undone by the pop
		// below.
		GlStateManager.pushMatrix();

		if (this.isChild) {
			// Child branch halves every axis, then shifts on Y by 24 units of the scale passed as
			// partialTicks, e.g. 24 × 0.0625 = 1.5.
			float f4 = 2.0F;
			GlStateManager.scale(1.0F / f4, 1.0F / f4, 1.0F / f4);
			GlStateManager.translate(0.0F, 24.0F * partialTicks, 0.0F);
			rightLegOverlay.render(partialTicks);
			leftLegOverlay.render(partialTicks);
			rightSleeve.render(partialTicks);
			leftSleeve.render(partialTicks);
			bodyOverlay.render(partialTicks);
		} else {
			if (entity.isSneaking()) {
				// Legs pivot at Y 12 below the body at 0, so a positive Y offset moves the
				// overlays down while sneaking.
				GlStateManager.translate(0.0F, 0.2F, 0.0F);
			}

			rightLegOverlay.render(partialTicks);
			leftLegOverlay.render(partialTicks);
			rightSleeve.render(partialTicks);
			leftSleeve.render(partialTicks);
			bodyOverlay.render(partialTicks);
		}

		GlStateManager.popMatrix();
	}

	public void renderEar(float scale) {
		// The ear takes the head's angles, but its pivot is reset to the origin.
		this.copyModelAngles(this.head, this.ear);
		this.ear.rotationPointX = 0.0F;
		this.ear.rotationPointY = 0.0F;
		this.ear.render(scale);
	}


	/**
	 * Renders the cape pictured in this player model.
	 */
	public void renderCape(float scale) {
		this.cape.render(scale);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity2 entityIn) {
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
		// This runs after super, so the overlays copy base angles that were just computed.
		copyModelAngles(this.rightLeg, this.rightLegOverlay);
		copyModelAngles(this.leftLeg, this.leftLegOverlay);
		copyModelAngles(this.rightArm, this.rightSleeve);
		copyModelAngles(this.leftArm, this.leftSleeve);
		copyModelAngles(this.body, this.bodyOverlay);
	}

	public void renderLeftArm() {
		// The fixed scale is 1/16 per model unit.
		this.leftArm.render(0.0625F);
		this.leftSleeve.render(0.0625F);
	}

	public void renderRightArm() {
		this.rightArm.render(0.0625F);
		this.rightSleeve.render(0.0625F);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		rightSleeve.visible = visible;
		leftSleeve.visible = visible;
		rightLegOverlay.visible = visible;
		leftLegOverlay.visible = visible;
		bodyOverlay.visible = visible;
		cape.visible = visible;

		ear.visible = visible;
	}

	@Override
	public void postRenderArm(float mcScale) {
		if (this.smallArms) {
			// The pivot shifts by 1 only for the postRender call, then goes back, so later renders
			// keep the original pivot.
			this.leftArm.rotationPointX += 1.0F;
			this.leftArm.postRender(mcScale);
			this.leftArm.rotationPointX -= 1.0F;
		} else this.leftArm.postRender(mcScale);
	}
}
