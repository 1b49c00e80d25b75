package unnamed;

/**
 * The slime module: while it is on, the bouncy slime-like block neither bounces nor slows the player, who walks on
 * it as on any other block (the block reads this module's state).
 */
@ModuleInfo(name = "slime", category = Module.Category.MOVEMENT)
public class SlimeModule extends Module {
}
