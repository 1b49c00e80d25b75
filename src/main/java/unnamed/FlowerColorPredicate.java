/*
 * Matches biome builders whose getType equals the colour given at construction.
 */
package unnamed;

import com.google.common.base.Predicate;

final class FlowerColorPredicate implements Predicate<Biome.BiomeBuilder>
{
    final Biome.Color flowerColor;

    FlowerColorPredicate(Biome.Color flowerColor)
    {
        this.flowerColor = flowerColor;
    }

    @Override
    public boolean apply(Biome.BiomeBuilder builder)
    {
        return builder.getType() == this.flowerColor;
    }
}
