/*
 * A Gson factory that handles enum types only. It writes each constant as a lower-case key and
 * reads strings back through a map built from the same keys. create scans the enum constants once,
 * and the returned adapter reuses that map and keyOf, so reading and writing share one key rule.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

public class LowercaseEnumAdapterFactory
        implements TypeAdapterFactory {
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        final Entity2[] flags = EventPriority.getEntities();
        Class<? super T> rawType = typeToken.getRawType();
        try {
            if (!rawType.isEnum()) {
                // Returning null tells Gson this factory does not handle the type, so Gson tries
                // the next factory.
                return null;
            }
        } catch (WrappedException propagate) {
            throw rethrow(propagate);
        }
        final Map<String, Object> map = Maps.newHashMap();
        // Keys come from keyOf, so a constant FOO_BAR is stored under foo_bar; when the entities
        // array is non-null, only the first constant is added.
        for (final Object constant : rawType.getEnumConstants()) {
            map.put(this.keyOf(constant), constant);
            if (flags != null) {
                break;
            }
        }
        return new TypeAdapter<T>() {
            public void write(final JsonWriter jsonWriter, final T t) throws IOException {
                Entity2[] flags = EventPriority.getEntities();
                try {
                    // A null value is written as JSON null only when the entities array is null.
                    if (flags == null && t == null) {
                        jsonWriter.nullValue();
                        return;
                    }
                    jsonWriter.value(LowercaseEnumAdapterFactory.this.keyOf(t));
                } catch (IOException ex) {
                    throw rethrow(ex);
                }
            }

            @SuppressWarnings("unchecked")
            public T read(final JsonReader jsonReader) throws IOException {
                Entity2[] flags = EventPriority.getEntities();
                Object token;
                try {
                    token = jsonReader.peek();
                    if (flags != null) {
                        return (T) token;
                    }
                    if (token == JsonToken.NULL) {
                        jsonReader.nextNull();
                        return null;
                    }
                } catch (IOException ex) {
                    throw rethrow(ex);
                }
                // An unknown string maps to null, because HashMap.get returns null for a missing
                // key.
                return (T) map.get(jsonReader.nextString());
            }

            private IOException rethrow(IOException ex) {
                return ex;
            }
        };
    }

    private String keyOf(Object o) {
        Entity2[] flags = EventPriority.getEntities();
        try {
            if (flags == null && o instanceof Enum) {
                return ((Enum<?>) o).name().toLowerCase(Locale.US);
            }
        } catch (WrappedException propagate) {
            throw rethrow(propagate);
        }
        return o.toString().toLowerCase(Locale.US);
    }

    private static WrappedException rethrow(WrappedException ex) {
        return ex;
    }
}
