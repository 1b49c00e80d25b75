// Stand-in for the game engine's enderman model: a humanoid model that knows whether its entity carries a block and whether it is attacking.
package unnamed;

public class ModelPlayer extends HumanoidModel {
    public boolean sneaking;
    public boolean aiming;

    public ModelPlayer(float scale) {
        super(scale);
    }
}
