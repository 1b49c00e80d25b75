/*
 * Abstract base for factories that keep a type, name, scale and optional aliases, and build
 * ModelRenderer2 entries for an ArmorModel. createEntries asks the subclass for its names through
 * getNames, calls createEntry once per name, drops null results and returns the rest as an array.
 * It returns an empty array when the static shared table is null. The static block sets that table
 * to a new five-element int array when the class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ContentFactory
{
	private Class type;
	
	private String name;
	
	private String[] aliases;
	
	private float scale;
	
	/**
	 * Aliases stay null with this constructor, so getAliases returns null.
	 */
	public ContentFactory(Class type, String name, float scale)
	{
		this.type = type;
		this.name = name;
		this.scale = scale;
	}
	
	public ContentFactory(Class type, String name, float scale, String[] aliases)
	{
		this.type = type;
		this.name = name;
		this.scale = scale;
		this.aliases = aliases;
	}
	
	public Class getType()
	{
		return type;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String[] getAliases()
	{
		return aliases;
	}
	
	public abstract String[] getNames();
	
	public float getScale()
	{
		return scale;
	}
	
	public abstract Renderer createScaledEntry(ArmorModel q, float scale);
	
	public abstract ModelRenderer2 createEntry(ArmorModel q, String name);
	
	public ModelRenderer2[] createEntries(ArmorModel q)
	{
		int[] storage = getSharedTable();
		String[] references = getNames();
		List list = new ArrayList();
		int index = 0;
		
		// The null check on the shared table is made once, before the loop, so a null table gives
		// zero iterations.
		while (index < references.length && storage != null)
		{
			ModelRenderer2 entry = createEntry(q, references[index]);
			if (storage != null)
			{
				if (entry != null)
				{
					list.add(entry);
				}
				index++;
			}
			
			if (storage == null)
			{
				break;
			}
		}
		ModelRenderer2[] array = (ModelRenderer2[])list.toArray(new ModelRenderer2[list.size()]);
		
		return array;
	}
	
	public abstract ArmorModel createHandle();

	private static int[] sharedTable;

	static
	{
		if (getSharedTable() == null)
		{
			setSharedTable(new int[5]);
		}
	}

	public static void setSharedTable(int[] sharedTable)
	{
		ContentFactory.sharedTable = sharedTable;
	}

	public static int[] getSharedTable()
	{
		return sharedTable;
	}
}
