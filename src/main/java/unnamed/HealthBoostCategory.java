package unnamed;

/** A potion effect that raises the maximum health of the entity it is on. */
public class HealthBoostCategory extends Category
{
	public HealthBoostCategory(int id, ResourceLocation name, boolean reversed, int color)
	{
		super(id, name, reversed, color);
	}
}
