// Stand-in for the game engine's biped armour layer: a humanoid model for the leggings and a larger one for the rest, showing only the parts of the slot being drawn.
package unnamed;

public class BipedArmorLayer extends ArmorLayer<HumanoidModel> {
    public BipedArmorLayer(LivingRenderer<?> renderer) {
        super(renderer);
    }

    @Override
    protected void initModels() {
        this.primaryModel = new HumanoidModel(0.5F);
        this.secondaryModel = new HumanoidModel(1.0F);
    }

    /** Slot 4 is the head, 3 the chest, 2 the legs and 1 the feet. */
    @Override
    protected void applyModelSlot(HumanoidModel model, int slot) {
        model.setVisible(false);
        switch (slot) {
            case 1:
                model.rightLeg.visible = true;
                model.leftLeg.visible = true;
                break;
            case 2:
                model.body.visible = true;
                model.rightLeg.visible = true;
                model.leftLeg.visible = true;
                break;
            case 3:
                model.body.visible = true;
                model.rightArm.visible = true;
                model.leftArm.visible = true;
                break;
            case 4:
                model.head.visible = true;
                break;
            default:
                break;
        }
    }
}
