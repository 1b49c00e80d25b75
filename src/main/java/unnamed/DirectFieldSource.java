/*
 * Wraps a reflected Field given up front, and findField returns it as is with no lookup.
 */
package unnamed;

import java.lang.reflect.Field;

/** A field already in hand. */
public class DirectFieldSource implements FieldSource {
    private final Field field;

    public DirectFieldSource(Field field) {
        this.field = field;
    }

    @Override
    public Field findField() {
        return this.field;
    }
}
