// Stand-in for the game engine's block state.
package unnamed;

import com.google.common.collect.ImmutableMap;

public interface BlockState {
    Block3 getBlock();

    /** The values of this state's properties, by property. */
    ImmutableMap<OptionType, Comparable> getProperties();

    <T extends Comparable<T>> T getValue(OptionType<T> property);

    /** The state of the same block with the property set to the value. */
    <T extends Comparable<T>, V extends T> BlockState withProperty(OptionType<T> property, V value);

    /** The state of the same block with the property moved on to its next value. */
    <T extends Comparable<T>> BlockState cycleProperty(OptionType<T> property);

    /** Whether the state's block is of a solid material. */
    default boolean isSolid() {
        return this.getBlock().getMaterial().isSolid();
    }
}
