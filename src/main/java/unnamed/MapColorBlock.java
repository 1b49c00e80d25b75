/*
 * A grass-material block in the building blocks tab that shows as MAP_COLOR_35 on maps whatever
 * its state.
 */
package unnamed;

public class MapColorBlock extends Block3
{
    public MapColorBlock() {
        super(Material.GRASS);
        setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
    }

    @Override
    public MapColor getMapColor(final BlockState state) {
        return MapColor.MAP_COLOR_35;
    }
}
