// Stand-in for the game's door block (villages count the doors of wood in them).
package unnamed;

public class Sensor extends Block3 {
    public Sensor(Material material) {
        super(material);
    }
}
