/*
 * Resolves a named field on the owner's class on each call, answering null when the class or the
 * name is missing or nothing matches.
 */
package unnamed;

import java.lang.reflect.Field;

/** The field of the given name declared by a class. */
public class NamedFieldSource implements FieldSource {
    private final TypeRef owner;
    private final String name;

    public NamedFieldSource(TypeRef owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public Field findField() {
        Class<?> type = this.owner.getType();
        if (type == null || this.name == null) {
            return null;
        }
        try {
            // Finds only fields declared by this class itself, of any access; inherited fields are
            // not found.
            return type.getDeclaredField(this.name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
