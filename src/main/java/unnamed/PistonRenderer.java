/*
 * Draws a door tile entity as a chest-style model with a hinged lid, bracketed by PRE and POST
 * events posted on the module event bus on every call, even when nothing is drawn. A static
 * initializer decodes six texture paths into resource locations. The constructor records once
 * whether the current date is in the holiday window. The one-block or the wide model is chosen by
 * whether neighbour C or D is set. The texture is chosen by break stage, then by holiday, then by
 * facing.
 */
package unnamed;

import java.util.Calendar;

import org.lwjgl.opengl.GL11;

public class PistonRenderer extends AbstractRenderer<Door> {

	private final static ResourceLocation tex_upper, tex_base, tex_lower,
	                                      tex_outer, tex_side, tex_pulse;

	static {
		String[] paths = new String[6];
		java.util.Arrays.fill(paths, "");
		// The second call continues at the index the first one returns, so both fill one shared
		// array. Its six slots must hold every segment the two calls produce.
		int count = decode("", 42, 80, paths, 0);
		decode("", 32, 121, paths, count);

		tex_upper = new ResourceLocation(paths[2]);
		tex_base = new ResourceLocation(paths[0]);
		tex_lower = new ResourceLocation(paths[1]);
		tex_outer = new ResourceLocation(paths[5]);
		tex_side = new ResourceLocation(paths[3]);
		tex_pulse = new ResourceLocation(paths[4]);
	}

	private ChestModel primaryModel = new ChestModel(); // Used when there is no neighbour
	private ChestModel secondaryModel = new ModelRendererTextured(); // Used with a neighbour on side C or D

	private boolean isHoliday;

	public PistonRenderer() {
		Calendar calendar = Calendar.getInstance();

		// The holiday textures are used from December 24 to 26.
		if (calendar.get(Calendar.MONTH) + 1 == 12)
			isHoliday = calendar.get(Calendar.DAY_OF_MONTH) >= 24 &&
			            calendar.get(Calendar.DAY_OF_MONTH) <= 26;
	}

	/**
	 * Decodes the segments of a packed string into {@code out}, starting at {@code count}.
	 * Every segment after the first is preceded by a char holding its length.
	 *
	 * @return the index after the last decoded segment
	 */
	private static int decode(String data, int length, int key, String[] out, int count) {
		// With no data, nothing is written and the starting index is returned unchanged.
		if (data.isEmpty())
			return count;
		// Starting at -1 makes the first increment land on index 0. Later increments step past the
		// length char read at the end of the previous pass.
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + length).toCharArray();
			int index = 0;
			do {
				// Each char is XORed with the key and a position mask that repeats every 7 chars.
				// Applying the same XOR twice gives back the original char.
				chars[index] ^= key ^ mask(index);
				index++;
			} while (index < chars.length);
			out[count++] = new String(chars).intern();

			// After a segment, pos points at the next length char. Decoding ends once pos reaches
			// or passes the end of the data.
			pos += length;
			if (pos >= data.length())
				return count;
			length = data.charAt(pos);
		}
	}

	/**
	 * The mask cycles with period 7, so index 9 gets the same value as index 2.
	 */
	private static int mask(int index) {
		switch (index % 7) {
			case 0:
				return 108;
			case 1:
				return 125;
			case 2:
				return 80;
			case 3:
				return 107;
			case 4:
				return 57;
			case 5:
				return 83;
			default:
				return 3;
		}
	}

	@Override
	public void render(Door door, double x, double y, double z, float partialTicks, int stage) {
		// Ensure GL state is correct.
		GlStateManager.enableDepth();

		GlStateManager.depthFunc(GL11.GL_LEQUAL);
		GlStateManager.depthMask(true);

		// Initialize the render event.
		EntityEvent event = new EntityEvent(null);

		{
			event.setPhase(Event.Phase.PRE);
			ModuleManager.getInstance().getEventBus().post(event);
		}

		int metadata;

		if (door.isOpen()) {
			Block3 block = door.getBlock();
			metadata = door.getMetadata();

			// A pane block with metadata 0 updates its connections first.
			if (block instanceof BlockStateProvider && metadata == 0) {
				((BlockStateProvider) block).updateConnections(door.getWorld(), door.getPos(), door.getWorld().getBlockState(door.getPos()));
				metadata = door.getMetadata();
			}

			door.markUpdate();
		} else {
			// A door that is not open uses metadata 0, which leaves the rotation angle at 0.
			metadata = 0;
		}

		// Only render when there is no neighbour on side A or B.
		if (door.neighborA == null && door.neighborB == null) {
			ChestModel model;

			if (door.neighborC == null && door.neighborD == null) {
				model = primaryModel;

				// A non-negative stage uses that stage's break texture and stretches the texture
				// matrix 4 by 4. The pushed texture matrix is popped after the model renders.
				if (stage >= 0) {
					submit(models[stage]);
					GlStateManager.matrixMode(GL11.GL_TEXTURE);
					GlStateManager.pushMatrix();
					GlStateManager.scale(4, 4, 1);
					GlStateManager.translate(1 / 16F, 1 / 16F, 1 / 16F);
					GlStateManager.matrixMode(GL11.GL_MODELVIEW);
				} else if (isHoliday) {
					submit(tex_side);
				} else if (door.getFacing() == 1) {
					submit(tex_outer);
				} else {
					submit(tex_pulse);
				}
			} else {
				model = secondaryModel;

				if (stage >= 0) {
					submit(models[stage]);
					GlStateManager.matrixMode(GL11.GL_TEXTURE);
					GlStateManager.pushMatrix();
					// The wide model stretches the texture 8 by 4, twice as wide as the one-block
					// case.
					GlStateManager.scale(8, 4, 1);
					GlStateManager.translate(1 / 16F, 1 / 16F, 1 / 16F);
					GlStateManager.matrixMode(GL11.GL_MODELVIEW);
				} else if (isHoliday) {
					submit(tex_base);
				} else if (door.getFacing() == 1) {
					submit(tex_upper);
				} else {
					submit(tex_lower);
				}
			}

			// Set up rotation transformations.
			GlStateManager.pushMatrix();
			GlStateManager.enableRescaleNormal();

			if (stage < 0)
				GlStateManager.color(1, 1, 1, 1);

			// The Y and Z axes are mirrored. The +1 offsets on y and z keep the mirrored model
			// inside the block's space.
			GlStateManager.translate((float) x, (float) y + 1, (float) z + 1);
			GlStateManager.scale(1, -1, -1);
			GlStateManager.translate(0.5f, 0.5f, 0.5f);

			// Metadata 2, 3, 4 and 5 map to 180, 0, 90 and -90 degrees. Any other value keeps 0.
			int angle = 0;

			if (metadata == 2)
				angle = 180;
			if (metadata == 3)
				angle = 0;
			if (metadata == 4)
				angle = 90;
			if (metadata == 5)
				angle = -90;

			if (metadata == 2 && door.neighborC != null)
				GlStateManager.translate(1, 0, 0);
			if (metadata == 5 && door.neighborD != null)
				GlStateManager.translate(0, 0, -1);

			GlStateManager.rotate(angle, 0, 1, 0);
			GlStateManager.translate(-0.5f, -0.5f, -0.5f);

			// Calculate the current open progress.
			float progress = door.prevAngle + (door.angle - door.prevAngle) * partialTicks;

			// Find the max progress.
			if (door.neighborA != null) {
				float deltaTime = door.neighborA.prevAngle + (door.neighborA.angle - door.neighborA.prevAngle) * partialTicks;
				progress = deltaTime > progress ? deltaTime : progress;
			}
			if (door.neighborB != null) {
				float deltaTime = door.neighborB.prevAngle + (door.neighborB.angle - door.neighborB.prevAngle) * partialTicks;
				progress = deltaTime > progress ? deltaTime : progress;
			}

			// Ease the progress.
			progress = 1 - progress;
			// This is a cubic ease-out: 0.5 becomes 1 - 0.5³ = 0.875, so the lid moves fast at
			// first and slows near full open.
			progress = 1 - progress * progress * progress;

			// The lid turns by -π/2 times progress, reaching 90 degrees at progress 1.
			model.lid.rotateAngleX = -(progress * (float) Math.PI / 2);
			model.renderAll();

			GlStateManager.disableRescaleNormal();
			GlStateManager.popMatrix();
			GlStateManager.color(1, 1, 1, 1);

			// Revert the texture matrix.
			if (stage >= 0) {
				GlStateManager.matrixMode(GL11.GL_TEXTURE);
				GlStateManager.popMatrix();
				GlStateManager.matrixMode(GL11.GL_MODELVIEW);
			}
		}

		// POST is posted whether or not the model was drawn, so it always pairs with the PRE
		// event.
		event.setPhase(Event.Phase.POST);
		ModuleManager.getInstance().getEventBus().post(event);
	}

}
