/*
 * A block-state property allowing each int from min to max inclusive, held in an immutable set in
 * ascending order. A value's name is its decimal string.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

/** Block-state property over the whole numbers from a minimum to a maximum. */
public class IntegerProperty extends LookupBase<Integer> {

    private final ImmutableSet<Integer> values;

    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        ImmutableSet.Builder<Integer> builder = ImmutableSet.builder();
        // Inclusive of max: min 0 and max 3 give 0, 1, 2, 3. A min above max gives an empty set.
        for (int i = min; i <= max; ++i) {
            builder.add(i);
        }
        this.values = builder.build();
    }

    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public Collection<Integer> values() {
        return values;
    }

    @Override
    public String getName(Integer value) {
        return value.toString();
    }

}
