/*
 * Static readers for members of a JSON object and for fixed-length arrays. An absent member or
 * array gives the caller's default. An array that is present must hold exactly the requested
 * number of elements, otherwise toArray throws JsonParseException, so a wrong length is an error
 * rather than a default.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

/** Reads the members of custom model files: absent members give the default, arrays must have their length. */
public class JsonUtil {
    public static String getString(JsonObject obj, String field) {
        return getString(obj, field, null);
    }

    public static String getString(JsonObject obj, String field, String def) {
        JsonElement element = obj.get(field);
        // Only a missing key falls back to def. A member holding JSON null is present, so
        // getAsString is called on it.
        return element == null ? def : element.getAsString();
    }

    public static float getFloat(JsonObject obj, String field, float def) {
        JsonElement element = obj.get(field);
        return element == null ? def : element.getAsFloat();
    }

    public static boolean getBoolean(JsonObject obj, String field, boolean def) {
        JsonElement element = obj.get(field);
        return element == null ? def : element.getAsBoolean();
    }

    /** The numbers of an array of the given length; null when there is no array. */
    public static int[] parseIntArray(JsonElement element, int length) {
        JsonArray array = toArray(element, length);
        if (array == null) {
            return null;
        }
        int[] values = new int[length];
        for (int i = 0; i < length; ++i) {
            // Each element is converted with getAsInt, so an element that is not numeric throws
            // instead of being skipped.
            values[i] = array.get(i).getAsInt();
        }
        return values;
    }

    public static float[] parseFloatArray(JsonElement element, int length) {
        return parseFloatArray(element, length, null);
    }

    public static float[] parseFloatArray(JsonElement element, int length, float[] def) {
        JsonArray array = toArray(element, length);
        if (array == null) {
            return def;
        }
        float[] values = new float[length];
        for (int i = 0; i < length; ++i) {
            values[i] = array.get(i).getAsFloat();
        }
        return values;
    }

    private static JsonArray toArray(JsonElement element, int length) {
        // A null element, or one that is not an array such as a number, counts as absent rather
        // than as an error.
        if (element == null || !element.isJsonArray()) {
            return null;
        }
        JsonArray array = element.getAsJsonArray();
        // For example, three elements where length is 4 throws, and the message gives both counts
        // and the array.
        if (array.size() != length) {
            throw new JsonParseException("Wrong array length: " + array.size() + ", should be: " + length + ", array: " + array);
        }
        return array;
    }
}
