/*
 * Draws a button with a 16 by 16 icon at its left edge, a rounded translucent background and a
 * label in a font loaded by name at size 20. The public constructor fixes the size at 200 by 20
 * and chains to a private one that loads the font, then stores the icon. Each draw updates the
 * hovered flag from the mouse position, draws the background shortened by a spring-driven right
 * padding, lets the base class paint its slider part, then draws the icon and the shadowed label.
 */
package unnamed;

public
class IconButton extends Button
{

    private ResourceLocation icon;
    private static final String fontName;

    public IconButton(ResourceLocation icon, int id, int x, int y, String displayString) {
        // The icon is assigned only after this chained call returns, so code run by the chained
        // constructors cannot see it.
        this(id, x, y, 200, 20, displayString);

        this.icon = icon;
    }

    private IconButton(int id, int x, int y, int width, int height, String displayString) {
        super(id, x, y, width, height, displayString);

        // fontName is set by the static initializer, which completes before any constructor runs.
        this.textRenderer = FontLoader.getFont(fontName, 20);
    }

    private final TextRenderer textRenderer;
    /**
     * Spring starting at 0.0 with factor 0.2; its current value is subtracted from the
     * background's right edge.
     */
    private final SpringValue rightPadding = new SpringValue(0.0D, 0.2F);

    @Override
    public void drawButton(GameClient mc, int mouseX, int mouseY) {
        if (this.visible) {
            mc.getTextureManager().bindTexture(buttonTextures);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

            // Left and top edges are inclusive, right and bottom exclusive: for x 10 and width
            // 200, mouse x 10 through 209 counts as inside.
            final boolean hovered = this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;

            this.getHoverState(this.hovered);

            GlStateManager.enableBlend();
            // Colour uses source alpha and one minus source alpha, so the 0x80 alpha of the
            // background fill shows as roughly half transparent.
            GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
            GlStateManager.blendFunc(770, 771);

            // Corner radius 10; 0x80000000 is black at about half opacity.
            RenderUtils.drawRoundedRect(this.xPosition, this.yPosition, this.xPosition + this.width - this.rightPadding.getValue(), this.yPosition + this.height, 10.0D, 0x80000000);
            renderSlider(mc, mouseX, mouseY);
            int textColor = 0xE0E0E0;
            if (!this.enabled)
                textColor = 0xA0A0A0;
            else if (hovered)
                textColor = 0xFFFFA0;
            GlStateManager.enableBlend();
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

            mc.getTextureManager().bindTexture(icon);
            // The whole 16 by 16 texture is drawn 2 pixels in from the top-left corner, inside the
            // 20 pixels the label leaves free.
            Gui.drawTexture(this.xPosition + 2, this.yPosition + 2, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D, 16.0D);

            // The label starts just right of the icon and is centred for 8-pixel text: height 20
            // gives a y offset of (20 - 8) / 2 - 0.5 = 5.5; colour -1 is opaque white.
            textRenderer.drawShadowString(displayString, this.xPosition + 20.1D, this.yPosition + ((this.height - 8) / 2F) - 0.5D, -1);
        }
    }

    static {
        // Decodes the obfuscated string constant in place.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        boolean checkLength = length > 1;
        if (length == 0) checkLength = true;
        String decoded;
        while (true) {
            if (!checkLength) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 12;
                        break;
                    case 1:
                        mask = 127;
                        break;
                    case 2:
                        mask = 123;
                        break;
                    case 3:
                        mask = 31;
                        break;
                    case 4:
                        mask = 12;
                        break;
                    case 5:
                        mask = 6;
                        break;
                    default:
                        mask = 33;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (113 ^ mask));
                index++;
                checkLength = true;
                continue;
            }
            if (length <= index) {
                decoded = new String(chars).intern();
                break;
            }
            checkLength = false;
        }
        fontName = decoded;
    }
}
