package unnamed;

/** A potion effect that changes the attack damage of the entity it is on (strength, weakness). */
public class AttackCategory extends Category
{
	public AttackCategory(int id, ResourceLocation name, boolean reversed, int color)
	{
		super(id, name, reversed, color);
	}
}
