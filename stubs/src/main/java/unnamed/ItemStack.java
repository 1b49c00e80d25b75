// Stand-in for the game engine's item stack.
package unnamed;

public final class ItemStack {
}
