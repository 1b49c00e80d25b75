// Stand-in for the game engine's zombie-villager model: a humanoid model (its villager head is not rebuilt).
package unnamed;

public class Damper extends HumanoidModel {
    public Damper() {
        super(0.0F);
    }
}
