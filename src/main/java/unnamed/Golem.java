/*
 * Scales an inherited mob six times, with a matching eye height, strong base attributes and a
 * position weight taken from the world light.
 */
package unnamed;

public class Golem extends Mob2 {
	public Golem(World world) {
		super(world);
		this.setSize(width * 6, height * 6);
	}

	@Override
	public float getEyeHeight() { return 1.74F * 6; }

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
		this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5);
		this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(50);
	}

	@Override
	public float getSpeedAt(BlockPos pos) {
		// Negative only where light is below 0.5.
		return this.world.getLight(pos) - 0.5F;
	}
}
