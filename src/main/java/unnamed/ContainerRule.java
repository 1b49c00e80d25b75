/*
 * Reads one container texture rule from a properties file and checks it against a container and
 * position. The constructor reads the container kind, makes the texture path relative to the rule
 * file, and parses optional height ranges while noting whether they could be read. isValid reports
 * what is wrong, the match methods compare kind and height, and replaceTexture gives the texture
 * to draw.
 */
package unnamed;

import java.util.Locale;
import java.util.Properties;

/** One rule file of the container screen textures: which container it is for, where it applies and the texture it draws. */
public class ContainerRule {
    public enum Kind {
        ANVIL, BEACON, BREWING_STAND, CHEST, CRAFTING, CREATIVE, DISPENSER, ENCHANTMENT, FURNACE, HOPPER, HORSE,
        INVENTORY, VILLAGER;

        public static final Kind[] VALUES = values();

        /**
         * Only exact lowercase names match, so "chest" gives CHEST but "Chest" gives null, which
         * isValid then reports as an unknown container.
         */
        static Kind parse(String text) {
            for (Kind kind : VALUES) {
                if (kind.name().toLowerCase(Locale.ROOT).equals(text)) {
                    return kind;
                }
            }
            return null;
        }
    }

    private final String containerName;
    private final Kind kind;
    private final String texture;
    private final RangeList heights;
    private final boolean heightsValid;

    public ContainerRule(Properties properties, String path) {
        ConfigFactory factory = new ConfigFactory(path);
        this.containerName = properties.getProperty("container");
        this.kind = this.containerName == null ? null : Kind.parse(this.containerName.trim());
        String name = properties.getProperty("texture");
        // A bare name such as "gui" in a rule at "a/b/x.properties" becomes "a/b/gui.png"; a name
        // with a folder or a namespace is kept as written.
        if (name != null && name.indexOf('/') < 0 && name.indexOf(':') < 0) {
            name = factory.getBasePath(path) + name;
        }
        if (name != null && !name.endsWith(".png")) {
            name = name + ".png";
        }
        this.texture = name;
        String heightText = properties.getProperty("heights");
        this.heights = factory.parseRanges(heightText);
        // False only when heights were given but could not be read, such as "5-2"; when the line
        // is missing, heights stays null and any height matches.
        this.heightsValid = heightText == null || this.heights != null;
    }

    /** Whether the rule can be used; what is wrong with it is reported. */
    public boolean isValid(String path) {
        if (this.kind == null) {
            ArrayUtils2.warn(path + ": unknown container " + this.containerName);
            return false;
        }
        if (this.texture == null) {
            ArrayUtils2.warn(path + ": no texture");
            return false;
        }
        return this.heightsValid;
    }

    public Kind getKind() {
        return this.kind;
    }

    public boolean matchesBlock(Kind kind, BlockPos pos, PropertyAccess context, BaseScreen screen) {
        // With heights "0-63", a block at y 70 does not match even when the kind does.
        return kind == this.kind && (this.heights == null || this.heights.contains(pos.getY()));
    }

    public boolean matchesEntity(Kind kind, Entity2 entity, PropertyAccess context) {
        return kind == this.kind && (this.heights == null || this.heights.contains(entity.getPosition().getY()));
    }

    /**
     * Ignores the given location and always builds one from this rule's texture.
     */
    public ResourceLocation replaceTexture(ResourceLocation location) {
        return new ResourceLocation(this.texture);
    }
}
