package unnamed;

import java.lang.reflect.Field;

/** Finds the field that a {@link LazyFieldAccessor} reads and writes; null when there is none. */
public interface FieldSource {
    Field findField();
}
