package unnamed;

import com.google.common.base.Predicate;

final class FlowerColorPredicate implements Predicate<Biome.BiomeBuilder>
{
    final Biome.FlowerColor flowerColor;

    FlowerColorPredicate(Biome.FlowerColor flowerColor)
    {
        this.flowerColor = flowerColor;
    }

    @Override
    public boolean apply(Biome.BiomeBuilder builder)
    {
        return builder.getFlowerColor() == this.flowerColor;
    }
}
