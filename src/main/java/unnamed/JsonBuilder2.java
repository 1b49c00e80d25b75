/*
 * Parses a JSON string into a root object and walks it with a stack of elements: enter pushes a
 * named child object, exit pops it, and find, array and the put methods act on the top. A second
 * stack holds lists given to pushList. Each forEach method takes one of these lists and, for each
 * element, may derive a key, enter that child, run the callback and exit again. Calls must
 * balance: every enter needs a matching exit, and each list-consuming call needs an earlier
 * pushList.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Optional;
import java.util.Stack;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public class JsonBuilder2 {
    private static final String path = "";
    private final JsonObject root;
    /**
     * Starts with the root, so the first enter resolves its key against the root object.
     */
    private final Stack<JsonElement> elements = new Stack();
    private final Stack<List<?>> lists = new Stack();

    private JsonBuilder2(String input) {
        this.root = (new JsonParser()).parse(input).getAsJsonObject();
        this.elements.add(this.root);
    }

    public static JsonBuilder2 parse2(String input) {
        return new JsonBuilder2(input);
    }

    public JsonBuilder2 enter(String index) {
        // The child must already exist in the parsed JSON as an object; nothing is created here.
        this.elements.add(this.current().getAsJsonObject(index));
        return this;
    }

    private JsonObject current() {
        Object top;
        // A non-null JsonBuilder.getStateArray() skips the type check. Otherwise the top must be a
        // JsonObject, or an UnsupportedOperationException with an empty message is thrown.
        if (JsonBuilder.getStateArray() != null || this.elements.peek() instanceof JsonObject) {
            top = this.elements.peek();
        } else {
            throw new UnsupportedOperationException(path);
        }

        return (JsonObject)top;
    }

    public <T> JsonBuilder2 forEachEntry(Function<T, String> keyFormat, BiConsumer<T, JsonBuilder2> valueBuilder) {
        // The list is popped up front, so lists pushed for nested calls are consumed in last-in,
        // first-out order.
        List<T> list = (List)this.lists.pop();
        list.forEach((element) -> {
            this.enter(keyFormat.apply(element));
            valueBuilder.accept(element, this);
            this.exit();
        });
        return this;
    }

    public <T> JsonBuilder2 forEachItem(Function<T, String> keyFormat, BiConsumer<T, JsonBuilder2> valueBuilder) {
        List<T> list = (List)this.lists.pop();
        // keyFormat is never applied and the current object is not changed, so valueBuilder writes
        // straight into the object on top.
        list.forEach((element) -> {
            valueBuilder.accept(element, this);
        });
        return this;
    }

    public JsonBuilder2 array(String key, Consumer<JsonArray> consumer) {
        consumer.accept(this.current().getAsJsonArray(key));
        return this;
    }

    public JsonBuilder2 exit() {
        this.elements.pop();
        return this;
    }

    public <T> JsonBuilder2 pushList(List<T> list) {
        this.lists.add(list);
        return this;
    }

    public Optional<JsonElement> find(String key) {
        return Optional.ofNullable(this.current().get(key));
    }

    public <T> JsonBuilder2 forEachKeyed(Function<T, String> nameGetter, BiConsumer<T, JsonBuilder2> builder) {
        // The list is only peeked here and popped after the loop, so each builder call must leave
        // the list stack as it found it.
        List<T> list = (List)this.lists.peek();
        list.forEach((key) -> {
            this.enter(nameGetter.apply(key));
            builder.accept(key, this);
            this.exit();
        });
        this.lists.pop();
        return this;
    }

    public <T> JsonBuilder2 putEntries(Function<T, Pair2<String, JsonElement>> entryBuilder) {
        // The list is only peeked, so it stays on the stack for a later call to consume.
        List<T> list = (List)this.lists.peek();
        list.forEach((element) -> {
            this.putPair((Pair2)entryBuilder.apply(element));
        });
        return this;
    }

    public <T> JsonBuilder2 each(List<T> list, Consumer<T> mutator) {
        list.forEach(mutator);
        return this;
    }

    public JsonBuilder2 putPair(Pair2<String, JsonElement> element) {
        // JsonObject.add replaces any existing member with the same key.
        this.current().add(element.getFirst(), element.getSecond());
        return this;
    }

    public JsonBuilder2 putElement(String key, JsonElement element) {
        this.current().add(key, element);
        return this;
    }
}
