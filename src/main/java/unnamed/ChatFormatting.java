package unnamed;

/** Colour and format codes of chat text; each prints as the section sign followed by its code. */
public enum ChatFormatting {
    BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
    DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
    OBFUSCATED('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    private final String code;

    ChatFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    /** The lower-case name, such as "dark_red". */
    public String getName() {
        return this.name().toLowerCase();
    }

    /** 0 to 15 for the colours, -1 for the formats. */
    public int getIndex() {
        return this.ordinal() < 16 ? this.ordinal() : -1;
    }

    /** The colour of that index, RESET for -1, or null. */
    public static ChatFormatting byIndex(int index) {
        return index < 0 ? RESET : index < 16 ? values()[index] : null;
    }

    /** The code of that name, or null. */
    public static ChatFormatting byName(String name) {
        for (ChatFormatting formatting : values()) {
            if (formatting.getName().equals(name)) {
                return formatting;
            }
        }
        return null;
    }

    /** The text without its colour and format codes. */
    public static String stripColors(String text) {
        return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }

    @Override
    public String toString() {
        return this.code;
    }
}
