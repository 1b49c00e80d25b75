package unnamed;

import java.util.Collection;

/** Base of the block-state properties: a name, a value class, and the values with their names. */
public abstract class LookupBase<T extends Comparable<T>> implements OptionType<T> {

    private final String name;
    private final Class<T> valueClass;

    protected LookupBase(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public abstract Collection<T> values();

    public abstract String getName(T value);

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Collection<T> getValues() {
        return values();
    }

    @Override
    public Class<T> getValueClass() {
        return valueClass;
    }

    @Override
    public String format(T value) {
        return getName(value);
    }

}
