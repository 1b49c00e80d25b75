package unnamed;

/** While this module is on, the auto-potion module throws nothing: the player uses its potions by hand. */
@ModuleInfo(name = "itempotion", category = Module.Category.COMBAT)
public class ItemPotion extends Module {
}
