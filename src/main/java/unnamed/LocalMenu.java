package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class LocalMenu extends EntryStore implements DataHolder
{
    private String name2;
    private Map<Integer, Integer> values = Maps.newHashMap();

    public LocalMenu(String name2, TreeNode parent, int introTime)
    {
        super(parent, introTime);
        this.name2 = name2;
    }

    @Override
    public int getOffset(int id)
    {
        return values.containsKey(id) ? values.get(Integer.valueOf(id)) : 0;
    }

    @Override
    public void setOffset(int id, int value)
    {
        values.put(id, value);
    }

    @Override
    public int getFlags()
    {
        return values.size();
    }

    @Override
    public boolean isMutable()
    {
        return false;
    }

    @Override
    public void setData(Material custom)
    {
    }

    @Override
    public Material getType()
    {
        return Material.EMPTY;
    }

    @Override
    public String getName2()
    {
        return name2;
    }

    @Override
    public SlotContainer2 createContainer(PlayerInventory inventoryPlayer, EntityPlayer player)
    {
        throw new UnsupportedOperationException();
    }
}
