package unnamed;

/** How a custom sky layer is blended over what is drawn: 0 mixes by its alpha, 1 (the default) adds to it. */
public class BlendParser {
    public static int parseBlend(String text) {
        if (text == null) {
            return 1;
        }
        int mode = ArrayUtils2.parseInt(text, -1);
        if (mode < 0 || mode > 1) {
            ArrayUtils2.warn("unknown blend " + text);
            return 1;
        }
        return mode;
    }

    public static void setupBlend(int mode, float alpha) {
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, mode == 0 ? 771 : 1);
        GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
    }
}
