/*
 * Holds a name, description, icon, parts and weight that are set only in the constructor. getParts
 * returns the stored array itself, so callers can change its elements.
 */
package unnamed;

public class SlotDescriptor
{
	private String name = null;
	private String description = null;
	private ResourceLocation icon = null;
	private Part[] parts = null;
	private float weight = 0.0F;

	public SlotDescriptor(String name, String description, ResourceLocation icon, Part[] parts, float weight)
	{
		this.name = name;
		this.description = description;
		this.icon = icon;
		this.parts = parts;
		this.weight = weight;
	}

	public String getName()
	{
		return this.name;
	}

	public String getDescription()
	{
		return this.description;
	}

	public ResourceLocation getIcon()
	{
		return this.icon;
	}

	public Part[] getParts()
	{
		return this.parts;
	}

	public float getWeight()
	{
		return this.weight;
	}
}
