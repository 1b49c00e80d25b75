/*
 * Finds a field by counting the owner's declared fields whose type is exactly fieldType until the
 * count reaches index. It returns null for a missing owner type, a null field type, a negative
 * index or too few matching fields.
 */
package unnamed;

import java.lang.reflect.Field;

/** The index-th field (counted from 0, in declaration order) of a given type declared by a class. */
public class IndexedFieldSource implements FieldSource {
    private final TypeRef owner;
    private final Class<?> fieldType;
    private final int index;

    public IndexedFieldSource(TypeRef owner, Class<?> fieldType, int index) {
        this.owner = owner;
        this.fieldType = fieldType;
        this.index = index;
    }

    @Override
    public Field findField() {
        Class<?> type = this.owner.getType();
        if (type == null || this.fieldType == null || this.index < 0) {
            return null;
        }
        int seen = 0;
        for (Field field : type.getDeclaredFields()) {
            // Types must be identical, so a field declared as a subtype of fieldType is not
            // counted; seen is compared before it is incremented.
            if (field.getType() == this.fieldType && seen++ == this.index) {
                return field;
            }
        }
        return null;
    }
}
