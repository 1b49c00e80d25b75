/*
 * Biome whose single override reports Biome.Color.YELLOW as its colour.
 */
package unnamed;

public class YellowGlazedBlock extends Biome {
    @Override
    public Biome.Color getColor() {
        return Biome.Color.YELLOW;
    }
}
