// Stand-in for the game engine's dye colours.
package unnamed;

public enum DyeColor implements NamedEnum {
    WHITE("white"),
    ORANGE("orange"),
    MAGENTA("magenta"),
    LIGHT_BLUE("light_blue"),
    YELLOW("yellow"),
    LIME("lime"),
    PINK("pink"),
    GRAY("gray"),
    SILVER("silver"),
    CYAN("cyan"),
    PURPLE("purple"),
    BLUE("blue"),
    BROWN("brown"),
    GREEN("green"),
    RED("red"),
    BLACK("black");

    private final String name;

    DyeColor(String name) {
        this.name = name;
    }

    /** The colour of a block's metadata value; out-of-range values wrap into the sixteen colours. */
    public static DyeColor byMetadata(int meta) {
        DyeColor[] values = values();
        return values[(meta % values.length + values.length) % values.length];
    }

    /** The block metadata value of this colour. */
    public int getMetadata() {
        return this.ordinal();
    }

    /** The damage value of this colour's dye item. */
    public int getDyeDamage() {
        return values().length - 1 - this.ordinal();
    }

    /** The map colour of blocks dyed this colour: white's, then the palette's run of dye colours (15 to 29). */
    public MapColor getMapColor() {
        return this == WHITE ? MapColor.MAP_COLOR_8 : MapColor.VALUES[14 + this.ordinal()];
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
