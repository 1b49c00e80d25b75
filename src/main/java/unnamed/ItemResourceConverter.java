/*
 * Turns a resource location into an item by looking up its string form.
 */
package unnamed;

public class ItemResourceConverter implements ResourceConverter {

    @Override
    public Object convert(ResourceLocation value) {
        return Item.getByName(value.toString());
    }
}
