package unnamed;

/** A potion effect that gives the entity it is on extra health that is lost first. */
public class AbsorptionCategory extends Category
{
	public AbsorptionCategory(int id, ResourceLocation name, boolean reversed, int color)
	{
		super(id, name, reversed, color);
	}

	/** Started, it gives 4 extra health a level, as the health boost gives max health. */
	@Override
	public void refreshEntries(Entity2 entity, Registry registry, int amplifier)
	{
		((LivingEntity) entity).setAbsorptionAmount(4F * (amplifier + 1));
	}

	/** Ended, it takes back what is left of what it gave. */
	@Override
	public void syncEntries(Entity2 entity, Registry registry, int amplifier)
	{
		LivingEntity living = (LivingEntity) entity;
		living.setAbsorptionAmount(Math.max(0F, living.getAbsorptionAmount() - 4F * (amplifier + 1)));
	}
}
