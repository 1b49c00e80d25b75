// Stand-in for the game engine's dispenser behaviour: what a dispenser does with the stack it fires.
package unnamed;

public interface DispenseBehavior {
    /** Fires the stack from the source; answers what is left of it. */
    ItemStack dispense(Bounded source, ItemStack stack);
}
