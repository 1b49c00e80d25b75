/*
 * A block-state property with exactly the two Boolean values, each named by its toString form,
 * "true" or "false".
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

/** Block-state property that is true or false. */
public class BooleanProperty extends LookupBase<Boolean> {

    /**
     * The same immutable two-element set is returned on every call to values().
     */
    private final ImmutableSet<Boolean> values = ImmutableSet.of(true, false);

    protected BooleanProperty(String name) {
        super(name, Boolean.class);
    }

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }

    @Override
    public Collection<Boolean> values() {
        return values;
    }

    @Override
    public String getName(Boolean value) {
        return value.toString();
    }

}
