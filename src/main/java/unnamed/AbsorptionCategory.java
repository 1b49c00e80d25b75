package unnamed;

/** A potion effect that gives the entity it is on extra health that is lost first. */
public class AbsorptionCategory extends Category
{
	public AbsorptionCategory(int id, ResourceLocation name, boolean reversed, int color)
	{
		super(id, name, reversed, color);
	}
}
