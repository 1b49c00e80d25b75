/*
 * A Gson deserializer for an Entity subtype that also reports a type name.
 */
package unnamed;

import com.google.gson.JsonDeserializer;

public interface TypedDeserializer<T extends Entity> extends JsonDeserializer<T> {
    String getTypeName();
}
