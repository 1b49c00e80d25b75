/*
 * Provides a base for renderers typed by a tile class. A static block unpacks a set of names and
 * builds a shared array of ten resource locations from them. Subclasses implement the abstract
 * render method and use the helpers submit, getSettings and getRenderState. All three helpers read
 * the context injected by setContext, so that call must come first. A static int table is shared
 * by every renderer through setTable and getTable, and submit consults it. The type and model
 * fields are plain per-instance properties of the Renderer interface.
 */
package unnamed;

public abstract class AbstractRenderer<T extends TileEntity> implements Renderer {

    /**
     * Filled once in the static block in a fixed permutation of the unpacked names. Index 0 takes
     * the sixth unpacked name, index 1 the second, and so on.
     */
    protected static final ResourceLocation[] models;

    /**
     * Shared by all subclasses and instances, and null until setTable is called.
     */
    private static int[] table = null;

    static {
        // unpacks the length-prefixed, xor-encoded names
        String[] names = new String[10];
        // Keeps every slot non-null when fewer than ten names are unpacked.
        java.util.Arrays.fill(names, "");
        int count = 0;
        String[] packed = {"", ""};
        // One key per packed part, combined with the positional mask for every character of that
        // part.
        int[] keys = {106, 65};
        for (int part = 0; part < packed.length; part++) {
            String source = packed[part];
            // An empty part yields no names and leaves count unchanged.
            if (source.isEmpty()) {
                continue;
            }
            // The first segment of each part has a fixed length of 35. Each later segment is
            // preceded by one character whose code gives its length.
            int length = 35;
            int pos = 0;
            while (true) {
                char[] chars = source.substring(pos, pos + length).toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    int mask;
                    // The mask cycles with period seven over the character's position inside its
                    // segment and restarts at 0 for each new segment.
                    switch (j % 7) {
                        case 0:
                            mask = 68;
                            break;
                        case 1:
                            mask = 87;
                            break;
                        case 2:
                            mask = 14;
                            break;
                        case 3:
                            mask = 10;
                            break;
                        case 4:
                            mask = 54;
                            break;
                        case 5:
                            mask = 18;
                            break;
                        default:
                            mask = 42;
                            break;
                    }
                    // XOR is its own inverse, so the same step turns a packed character back into
                    // its plain form.
                    chars[j] = (char) (chars[j] ^ (keys[part] ^ mask));
                }
                // At most ten segments may be packed in total, since names has ten slots.
                names[count++] = new String(chars).intern();
                pos += length;
                // The loop stops when a segment ends at or past the string's end. Otherwise the
                // next character is read as the following segment's length and then skipped.
                if (pos >= source.length()) {
                    break;
                }
                length = source.charAt(pos);
                pos++;
            }
        }
        models = new ResourceLocation[] {
                new ResourceLocation(names[5]), new ResourceLocation(names[1]), new ResourceLocation(names[0]),
                new ResourceLocation(names[3]), new ResourceLocation(names[7]), new ResourceLocation(names[9]),
                new ResourceLocation(names[8]), new ResourceLocation(names[6]), new ResourceLocation(names[4]),
                new ResourceLocation(names[2]) };
    }

    /**
     * The only abstract member; the overload taking a VertexBuilder is an empty default.
     */
    public abstract void render(T tile, double x, double y, double z, float partialTicks, int damage);

    /**
     * Binds the texture through the context's checker, returning early only when both the shared
     * table and the checker are null.
     */
    protected void submit(ResourceLocation path) {
        int[] currentTable = getTable();
        if (currentTable == null && context.checker == null) {
            return;
        }
        context.checker.bindTexture(path);
    }

    /**
     * Dereferences context, so it throws NullPointerException if setContext has not been called.
     */
    protected World getSettings() {
        return context.world;
    }

    protected Registry4 context;

    public void setContext(Registry4 context) {
        this.context = context;
    }

    public FontRenderer getRenderState() {
        return context.getFontRenderer();
    }

    /**
     * Always false here; subclasses may override it.
     */
    public boolean needsRedraw() {
        return false;
    }

    private Class type = null;
    private ResourceLocation model = null;

    /**
     * Empty default for subclasses that draw through a VertexBuilder.
     */
    public void render(T tileEntity, double x, double y, double z, float partialTicks, int destroyStage,
                       VertexBuilder builder) {

    }

    @Override
    public Class getType() {
        return type;
    }

    @Override
    public void setType(Class type) {
        this.type = type;
    }

    @Override
    public ResourceLocation getModel() {
        return model;
    }

    @Override
    public void setModel(ResourceLocation model) {
        this.model = model;
    }

    /**
     * Static, so replacing the table changes submit for every renderer at once.
     */
    public static void setTable(int[] table) {
        AbstractRenderer.table = table;
    }

    public static int[] getTable() {
        return table;
    }

}
