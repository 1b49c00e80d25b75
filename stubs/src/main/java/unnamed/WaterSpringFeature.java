// Stand-in for the game engine's water spring feature: a water source set into stone where one side is open.
package unnamed;

public class WaterSpringFeature extends SpringFeature {
    @Override
    protected Block3 liquid() {
        return Blocks.WATER;
    }
}
