package unnamed;

/**
 * The kill aura module: while it is on, each tick the nearest living entity within the player's reach is its target
 * and is hit as the attack button hits. The first-person hand reads its fourth setting, the block mode, and shows the
 * held item's use pose while there is a target.
 */
@ModuleInfo(
    name = "killaura",
    category = Module.Category.COMBAT
)
public class KillAura extends Module
{
    public KillAura()
    {
        this.addSettings(new Setting[] {new BooleanSetting(""), new BooleanSetting(""), new BooleanSetting(""), new OptionSetting("", "", "")});
    }

    @Override
    public void onEvent(Event event) {
        if (!(event instanceof MoveEvent) || !event.isPre()) {
            return;
        }
        ClientPlayer player = this.game.player;
        this.target = null;
        for (Entity2 entity : this.game.world.getLoadedEntities()) {
            if (entity instanceof LivingEntity && entity != player && ((LivingEntity) entity).getHealth() > 0.0F
                    && player.getDistanceTo(entity) <= this.game.playerController.getReachDistance()
                    && (this.target == null || player.getDistanceTo(entity) < player.getDistanceTo(this.target))) {
                this.target = (LivingEntity) entity;
            }
        }
        if (this.target != null) {
            this.game.attackEntity(this.target);
        }
    }

    /** The entity being attacked, or null. */
    private LivingEntity target;

    public LivingEntity getTarget() {
        return this.target;
    }
}
