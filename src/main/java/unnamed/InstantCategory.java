package unnamed;

/** A potion effect that acts all at once when applied (healing, harming, saturation), on every tick it lasts. */
public class InstantCategory extends Category
{
	public InstantCategory(int id, ResourceLocation name, boolean reversed, int color)
	{
		super(id, name, reversed, color);
	}

	@Override
	public boolean allowsBlocking()
	{
		return true;
	}

	@Override
	public boolean shouldTick(int duration, int amplifier)
	{
		return duration >= 1;
	}
}
