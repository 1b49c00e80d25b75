/*
 * Builds a Gson JsonObject tree through chained calls, keeping the object currently being filled
 * on top of elementStack, with the root at the bottom. putElement and beginObject add a child and
 * push it, so later properties go into that child until endObject pops it. pushList stacks a list
 * that forEachEntry or putEntries then walk; forEachEntry turns each item into a named child
 * object. toJson2 renders the root with pretty printing. A static Entity2 array shared by all
 * instances changes how currentObject checks the top element.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Stack;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public class JsonBuilder
{
    private final JsonObject root = new JsonObject();
    private final Stack<JsonElement> elementStack = new Stack<>();
    private final Stack<List<?>> listStack = new Stack<>();
    private static Entity2[] stateArray;

    /**
     * Fills errorMessage by XORing each character of a literal with 21 and a key chosen by its
     * position modulo 7, then interning the result.
     */
    static
    {
        if (getStateArray() != null)
        {
            setStateArray(new Entity2[4]);
        }

        // Decodes the string in place
        char[] chars = "".toCharArray();
        int length = chars.length;
        int mask = 21;
        int i = 0;
        if (i < length)
        do
        {
            chars[i] ^= mask
                    ^ ((i % 7) == 0 ? 12 : ((i % 7) == 1 ? 97 : ((i % 7) == 2 ? 10 : ((i % 7) == 3 ? 63 : ((i % 7) == 4 ? 61 : ((i % 7) == 5 ? 34 : 90))))));
            i++;
        }
        while (i < length);

        errorMessage = new String(chars).intern();
    }
    
    private JsonBuilder()
    {
        // The root sits at the bottom so top-level properties go straight into it. Calling
        // endObject more often than objects were begun pops it, and later peeks throw
        // EmptyStackException.
        this.elementStack.add(this.root);
    }
    
    public static JsonBuilder create2()
    {
        return new JsonBuilder();
    }
    
    public JsonBuilder beginObject(String name)
    {
    	JsonObject obj = new JsonObject();
    	this.putElement(name, obj);
    	return this;
    }
    
    /**
     * Adds el under name to the current object and also pushes it, so it must be closed with
     * endObject. If el is not an object, the next currentObject call fails while it is on top.
     */
    public JsonBuilder putElement(String name, JsonElement el)
    {
        this.currentObject().add(name, el);
        this.elementStack.add(el);
        return this;
    }

    /**
     * With the shared array set, the top element is cast directly, which throws ClassCastException
     * for a non-object. Otherwise a non-object throws UnsupportedOperationException carrying
     * errorMessage.
     */
    private JsonObject currentObject() {
        // Check the element stack
        Entity2[] arrayCheck = getStateArray();
        JsonElement element = this.elementStack.peek();
        if (arrayCheck != null)
        {
            return (JsonObject) element;
        }

        // Check if the current element is an object
        if (element instanceof JsonObject)
        {
            element = elementStack.peek();
            return (JsonObject) element;
        }

        throw new UnsupportedOperationException(errorMessage);
    }
    
    public JsonBuilder endObject()
    {
    	this.elementStack.pop();
    	return this;
    }
    
    /**
     * Wraps each string in a JsonPrimitive inside a new array added to the current object. The
     * array is not pushed, so no endObject is needed. With the shared array set, this also raises
     * Entity2's flag by one.
     */
    public <T> JsonBuilder putStringArray(String name, List<String> list)
    {
    	JsonArray arr = new JsonArray();
        Entity2[] arrayCheck = getStateArray();
        list.stream().map(JsonPrimitive::new).forEach(arr::add);
        this.currentObject().add(name, arr);
        if (arrayCheck != null)
        {
            int i = Entity2.getFlag();
            ++i;
            Entity2.setFlag(i);
        }
    	return this;
    }
    
    public <T> JsonBuilder pushList(List<T> list)
    {
    	this.listStack.add(list);
    	return this;
    }
    
    /**
     * Needs a prior pushList. Each item becomes a child object named by nameGetter, which
     * elementFactory fills through this builder between the begin and end calls. The list is
     * popped afterwards, so each pushList pairs with one forEachEntry.
     */
    public <T> JsonBuilder forEachEntry(Function<T, String> nameGetter, BiConsumer<T, JsonBuilder> elementFactory)
    {
        Entity2[] arrayCheck = getStateArray();
        this.listStack.peek().forEach(obj -> {
            this.beginObject(nameGetter.apply((T) obj));
            elementFactory.accept((T) obj, this);
            this.endObject();
        });
        try
        {
            this.listStack.pop();
            if (Entity2.getFlag() == 0)
            {
                JsonBuilder.setStateArray(new Entity2[2]);
            }
        }
        catch (UnsupportedOperationException unsupportedOperationException)
        {
            throw unsupportedOperationException;
        }
    	return this;
    }
    
    /**
     * Adds each item's name and value pair from the top list to the current object without pushing
     * anything, and leaves the list on listStack.
     */
    public <T> JsonBuilder putEntries(Function<T, Pair2<String, JsonElement>> entryFactory)
    {
    	this.listStack.peek().forEach(obj -> this.putEntry(entryFactory.apply((T) obj)));
    	return this;
    }
    
    /**
     * Only runs consumer on each item and touches neither stack.
     */
    public <T> JsonBuilder forEachItem(List<T> list, Consumer<T> consumer)
    {
    	list.forEach(consumer);
    	return this;
    }
    
    public JsonBuilder putEntry(Pair2<String, JsonElement> entry)
    {
    	this.currentObject().add(entry.getFirst(), entry.getSecond());
    	return this;
    }
    
    public JsonBuilder putProperty(String name, JsonElement element)
    {
    	this.currentObject().add(name, element);
    	return this;
    }
    
    public JsonObject getRoot()
    {
    	return this.root;
    }

    private static final String errorMessage;

    /**
     * Builds a new pretty-printing Gson on each call; toString returns the same text.
     */
    public String toJson2()
    {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this.root);
    }

    @Override
    public String toString() {
        return toJson2();
    }

    public static void setStateArray(Entity2[] stateArray)
    {
        JsonBuilder.stateArray = stateArray;
    }

    public static Entity2[] getStateArray()
    {
        return stateArray;
    }
}
