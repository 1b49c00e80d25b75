/*
 * An IconBlock that shows Items.SIMPLE_RENDER_ITEM as both its top and side icon.
 */
package unnamed;

public class SimpleRenderBlock extends IconBlock
{
    @Override
    protected Item getTopIcon()
    {
        return Items.SIMPLE_RENDER_ITEM;
    }

    @Override
    protected Item getSideIcon()
    {
        return Items.SIMPLE_RENDER_ITEM;
    }
}
