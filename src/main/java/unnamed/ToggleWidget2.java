/*
 * Draws a 100 by 20 row for a boolean setting, with a small rounded indicator and the setting's
 * name, and flips the setting on click. render records the position it drew at, and mouseClicked
 * hit-tests against that position, so a click counts only where the row was last rendered.
 */
package unnamed;

public class ToggleWidget2 extends Widget2 {
    /**
     * Top-left corner from the last render call, used for click hit-testing. Both stay 0 until
     * render runs.
     */
    private double x;
    private double y;

    public ToggleWidget2(BooleanSetting setting) {
        this.setting = setting;
    }

    @Override
    public void render(double mouseX, double mouseY, int width, int height) {
        String[] entries = FlagStore.getFlags();

        x = mouseX;
        y = mouseY;

        // label names the font, loaded at size 20 to match the row height.
        TextRenderer renderer = FontLoader.getFont(label, 20);
        Gui.drawRect(mouseX, mouseY, mouseX + 100, mouseY + 20, 0xFF0F0F0F);
        Gui.drawRect(mouseX + 3, mouseY, mouseX + 4, mouseY + 20, 0xFF4C7C9C);

        // A black 10 by 10 rounded box forms the indicator border. The fill drawn next is inset
        // one pixel on each side, from +8 to +16.
        RenderUtils.drawRoundedRect(mouseX + 7, mouseY + 5, mouseX + 17, mouseY + 15, 4, 0xFF000000);

        // When there are no flags, the fill is green for true and red for false.
        RenderUtils.drawRoundedRect(mouseX + 8, mouseY + 6, mouseX + 16, mouseY + 14, 4, entries == null ? ((Boolean) setting.getValue() ? 0xFF2ECC71 : 0xFFC0392B) : ((Boolean) setting.getValue() ? 1 : 0));

        renderer.drawShadowString(setting.getName(), mouseX + 18, mouseY + 5, 0xFFFFFFFF);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY) {
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        String[] entries = FlagStore.getFlags();
        // When there are no flags, only button 0 inside the 100 by 20 rectangle at the last drawn
        // position toggles the setting.
        if (entries != null ? button != 0 : (button == 0 && BoundsChecks.isInRangeDouble((double) mouseX, (double) mouseY, x, y, 100.0, 20.0))) {
            ((BooleanSetting) setting).toggle();
        }
    }

    @Override
    public float getHeight() {
        // Matches the 20-pixel height drawn in render.
        return 20;
    }

    private static final String label;

    // Decodes the string constant at class load.
    static {
        char[] chars = "".toCharArray();
        int k = 84;
        int idx = 0;
        if (idx < chars.length)
        do {
            int mask;
            switch (idx % 7) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 65;
                    break;
                case 2:
                    mask = 126;
                    break;
                case 3:
                    mask = 122;
                    break;
                case 4:
                    mask = 98;
                    break;
                case 5:
                    mask = 64;
                    break;
                default:
                    mask = 78;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ (k ^ mask));
            idx++;
        } while (idx < chars.length);
        label = new String(chars).intern();
    }
}
