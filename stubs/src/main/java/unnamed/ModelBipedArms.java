// Stand-in for the game engine's zombie model: a humanoid model (its arms held out are not rebuilt).
package unnamed;

public class ModelBipedArms extends HumanoidModel {
    public ModelBipedArms() {
        this(0.0F, false);
    }

    public ModelBipedArms(float scale, boolean armor) {
        super(scale);
    }
}
