/*
 * A named EntryStore that also acts as a DataHolder backed by an integer map; it is never ready,
 * exposes Material.EMPTY as its options, ignores attach and cannot create a container.
 */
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
    public int getData(int id)
    {
        // Ids never set read as 0, and the field count is the number of distinct ids set, not the
        // highest id.
        return values.containsKey(id) ? values.get(Integer.valueOf(id)) : 0;
    }

    @Override
    public void setData(int id, int value)
    {
        values.put(id, value);
    }

    @Override
    public int getFieldCount()
    {
        return values.size();
    }

    @Override
    public boolean isReady()
    {
        return false;
    }

    @Override
    public void attach(Material custom)
    {
    }

    @Override
    public Material getOptions()
    {
        return Material.EMPTY;
    }

    @Override
    public String getName2()
    {
        return name2;
    }

    @Override
    public AbstractContainerMenu createContainer(PlayerInventory inventoryPlayer, EntityPlayer player)
    {
        throw new UnsupportedOperationException();
    }
}
