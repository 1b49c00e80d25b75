// Stand-in for the game engine's ravine carver: rare tall, narrow cuts through the stone, carved as the caves are.
package unnamed;

public class CaveGen extends MapGen {
    @Override
    protected int chance() {
        return 50;
    }

    @Override
    protected double stretch() {
        return 4.0D;
    }
}
