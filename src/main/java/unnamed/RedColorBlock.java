/*
 * A biome whose getColor override always reports Biome.Color.RED.
 */
package unnamed;

public class RedColorBlock extends Biome
{
    @Override
    public Biome.Color getColor()
    {
        return Biome.Color.RED;
    }
}
