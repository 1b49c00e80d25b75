// Stand-in for the game engine's block state definition: a block's properties and its base state.
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public class BlockStateContainer {
    private final Block3 block;
    private final ImmutableList<OptionType<?>> properties;
    private final BlockState baseState;

    /** The base state has every property at its first value. */
    public BlockStateContainer(Block3 block, OptionType<?>... properties) {
        this.block = block;
        this.properties = ImmutableList.copyOf(properties);
        ImmutableMap.Builder<OptionType, Comparable> values = ImmutableMap.builder();
        for (OptionType<?> property : properties) {
            values.put(property, property.getValues().iterator().next());
        }
        this.baseState = Block3.State.shared(new Block3.State(block, values.build()));
    }

    private static boolean strict = true;

    /** A control-flow switch of the first commit's callers. */
    public static void setStrict(boolean value) {
        strict = value;
    }

    public Block3 getBlock() {
        return this.block;
    }

    public ImmutableList<OptionType<?>> getProperties() {
        return this.properties;
    }

    public BlockState getBaseState() {
        return this.baseState;
    }

    /** Every state of the block, one for each combination of its properties' values, the base state first. */
    public ImmutableList<BlockState> getValidStates() {
        java.util.List<BlockState> states = new java.util.ArrayList<>();
        states.add(this.baseState);
        for (OptionType<?> property : this.properties) {
            java.util.List<BlockState> next = new java.util.ArrayList<>();
            for (BlockState state : states) {
                for (Object value : property.getValues()) {
                    next.add(state.withProperty((OptionType) property, (Comparable) value));
                }
            }
            states = next;
        }
        return ImmutableList.copyOf(states);
    }
}
