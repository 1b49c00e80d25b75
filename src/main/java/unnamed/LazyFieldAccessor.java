/*
 * Defers the reflective lookup of a field until first use and caches the outcome. Each constructor
 * wraps its arguments in a FieldSource and registers the instance with FieldRegistry. getField
 * resolves only once, and execute lets a registry-driven update force that resolution early.
 */
package unnamed;

import java.lang.reflect.Field;

public class LazyFieldAccessor
implements Updatable {
    private Field field = null;
    private boolean resolved = false;
    private FieldSource accessor = null;

    public LazyFieldAccessor(TypeRef typeRef, String string) {
        this(new NamedFieldSource(typeRef, string));
    }

    public LazyFieldAccessor(TypeRef typeRef, Class<?> clazz) {
        this(typeRef, clazz, 0);
    }

    public LazyFieldAccessor(TypeRef typeRef, Class<?> clazz, int n) {
        this(new IndexedFieldSource(typeRef, clazz, n));
    }

    public LazyFieldAccessor(Field field) {
        this(new DirectFieldSource(field));
    }

    public LazyFieldAccessor(FieldSource fieldSource) {
        this.accessor = fieldSource;
        FieldRegistry.register(this);
    }

    public Field getField() {
        if (this.resolved) {
            return this.field;
        }
        // The flag is set before the lookup, so a null result or a thrown lookup is never retried.
        this.resolved = true;
        this.field = this.accessor.findField();
        if (this.field != null) {
            this.field.setAccessible(true);
        }
        return this.field;
    }

    public Object getValue() {
        // A null target reads the field statically; the two-argument setValue supplies an instance
        // instead.
        return FieldAccess.get(null, this);
    }

    public void setValue(Object object) {
        FieldAccess.set(null, this, object);
    }

    public void setValue(Object object, Object object2) {
        FieldAccess.set(object, this, object2);
    }

    public boolean hasField() {
        return this.getField() != null;
    }

    @Override
    public void execute() {
        this.getField();
    }
}
