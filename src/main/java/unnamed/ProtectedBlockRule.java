/*
 * A Weapon built with 1.0 and a fixed set of ten ground blocks (clay, dirt, sand, snow, etc.).
 * canHarvest, however, accepts only the two snow blocks.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class ProtectedBlockRule extends Weapon
{
    private static final Set<Block3> PROTECTED_BLOCKS = Sets.newHashSet(new Block3[] {Blocks.CLAY, Blocks.DIRT, Blocks.FARMLAND, Blocks.GRASS, Blocks.GRAVEL, Blocks.MYCELIUM, Blocks.SAND, Blocks.SNOW, Blocks.SNOW_LAYER, Blocks.SOUL_SAND});

    public ProtectedBlockRule(Item.ToolMaterial material)
    {
        super(1.0F, material, PROTECTED_BLOCKS);
    }

    @Override
    public boolean canHarvest(Block3 block)
    {
        return block == Blocks.SNOW_LAYER || block == Blocks.SNOW;
    }
}
