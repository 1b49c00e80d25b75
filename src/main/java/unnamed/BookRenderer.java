/*
 * Draws an animated book above an enchanting-table entity. render centres the model on the block,
 * bobs it with a sine of the tick time, turns it by an interpolated rotation, binds the static
 * texture, derives two page-flip values and an openness from previous and current entity fields,
 * then passes them to the model.
 */
package unnamed;

public class BookRenderer extends AbstractRenderer<EnchantingTableEntity> {
	private static final ResourceLocation texture;
	private PlayerModelRenderer bookModel = null;

	static {
		// the texture location is stored XOR-encoded
		char[] chars = "".toCharArray();
		int[] keys = {124, 110, 102, 54, 96, 42, 72};
		int i = 0;
		if (i < chars.length)
		do {
			// Each character is XORed with 2 ^ keys[i % 7], so the seven keys repeat along the
			// string.
			chars[i] = (char) (chars[i] ^ (2 ^ keys[i % 7]));
			i++;
		} while (i < chars.length);
		texture = new ResourceLocation(new String(chars).intern());
	}

	public BookRenderer() {
		bookModel = new PlayerModelRenderer();
	}

	@Override
	public void render(EnchantingTableEntity bookTileEntity, double par2, double par4, double par6, float par8, int par9) {
		GlStateManager.pushMatrix();
		// shared control-flow flags
		final int[] flags = AbstractRenderer.getTable();
		GlStateManager.translate((float) par2 + 0.5F, (float) par4 + 0.75F, (float) par6 + 0.5F);
		// par8 is the fraction of a tick, so time advances smoothly between whole ticks.
		float time = par8 + bookTileEntity.ticks;
		
		GlStateManager.translate(0.0F, 0.1F + MathUtil.sin(time * 0.1F) * 0.01F, 0.0F);

		float rotationDelta = bookTileEntity.rotation - bookTileEntity.prevRotation;
		// Wraps the rotation change toward [-π, π] so the turn takes the shorter way, e.g. 5.0
		// becomes 5.0 - 6.283 = -1.283.
		while (rotationDelta >= 3.1415927F) {
			rotationDelta -= 6.2831855F;
			if (flags != null) {
				break;
			}
		}
		float rotation;
		if (flags != null && rotationDelta < -3.1415927F) {
			rotation = rotationDelta + 6.2831855F;
		} else {
			while (rotationDelta < -3.1415927F) {
				rotationDelta += 6.2831855F;
			}
			rotation = bookTileEntity.prevRotation + rotationDelta * par8;
		}
		
		GlStateManager.rotate(-rotation * 180.0F / (float) Math.PI, 0.0F, 1.0F, 0.0F);
		
		GlStateManager.rotate(80.0F, 0.0F, 0.0F, 1.0F);
		this.submit(texture);

		// The two flips sit half a cycle apart, so the two pages move out of step.
		float flipLeft = bookTileEntity.prevPageFlip + (bookTileEntity.pageFlip - bookTileEntity.prevPageFlip) * par8 + 0.25F;
		float flipRight = bookTileEntity.prevPageFlip + (bookTileEntity.pageFlip - bookTileEntity.prevPageFlip) * par8
				+ 0.75F;

		// The fractional part times 1.6 minus 0.3 spans [-0.3, 1.3), e.g. 0.5 gives 0.5; the
		// checks below clamp it to [0, 1].
		float pageLeft = (flipLeft - MathUtil.floor((double) flipLeft)) * 1.6F - 0.3F;
		float pageRight = (flipRight - MathUtil.floor((double) flipRight)) * 1.6F - 0.3F;

		if (flags == null && pageLeft < 0.0F) {
			pageLeft = 0.0F;
		}
		if (flags == null && pageRight < 0.0F) {
			pageRight = 0.0F;
		}
		if (flags == null && pageLeft > 1.0F) {
			pageLeft = 1.0F;
		}
		if (flags == null && pageRight > 1.0F) {
			pageRight = 1.0F;
		}
		if (flags != null && !(pageLeft <= 0.0F)) {
			pageRight = 1.0F;
		}

		float openness = bookTileEntity.prevOpenness + (bookTileEntity.openness - bookTileEntity.prevOpenness) * par8;

		GlStateManager.enableCull();
		this.bookModel.render((Entity2) null, time, pageLeft, pageRight, openness,
				0.0F, 0.0625F);
		GlStateManager.popMatrix();
	}
}
