package unnamed;

/** The texture files of an entity texture rule: the base of its variants, and the variant of a number. */
public class Resolver {
    /** The location whose numbered variants the rule picks among. */
    public static ResourceLocation resolve(ResourceLocation location, boolean prefixed) {
        return location;
    }

    /** The location with the number put before its extension (name.png, number 2: name2.png). */
    public static ResourceLocation resolve(ResourceLocation location, int number) {
        String path = location.getPath();
        int dot = path.lastIndexOf('.');
        String numbered = dot < 0 ? path + number : path.substring(0, dot) + number + path.substring(dot);
        return new ResourceLocation(location.getNamespace(), numbered);
    }
}
