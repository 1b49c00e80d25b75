/*
 * Draws a labeled toggle box for a BooleanSetting in a 100 by 20 area and flips the setting when
 * that area is clicked with action 0. render records the position it draws at, and mouseClicked
 * tests against that last position, so before the first render the tested area sits at the origin.
 * Colors switch on DraggablePanel.isActive() and on the setting's value.
 */
package unnamed;

public class ButtonWidget extends Widget2
{
    private double posX;
    private double posY;
    private final BooleanSetting renderer;
    private final TextRenderer fontRenderer;
    private static final String label;
    
    public ButtonWidget(final BooleanSetting renderer) {
        this.fontRenderer = FontLoader.getFont(ButtonWidget.label, 18);
        this.renderer = renderer;
        // The same object also fills the inherited setting field.
        this.setting = renderer;
    }
    
    @Override
    public void render(final double x, final double y, final int mouseX, final int mouseY) {
        this.posX = x;
        this.posY = y;
        Gui.drawRect(x, y, x + 100.0, y + 20.0, DraggablePanel.isActive() ? -1 : -13882324);
        // The inner box is filled by the setting's current value, and when the setting is off its
        // fill follows the panel's active state.
        Gui.drawRect(x + 2.5, y + 5.5, x + 11.5, y + 14.5, renderer.getValue() ? -12813140 : (DraggablePanel.isActive() ? -1250068 : -11776948));
        fontRenderer.drawString(renderer.getName(), x + 15.0, y + 5.0, DraggablePanel.isActive() ? -11184811 : -4473925);
    }
    
    @Override
    public void mouseClicked(final int mouseX, final int mouseY, final int action) {
        if (action != 0) {
            return;
        }
        // Hit-tests the 100 by 20 area at the last rendered position, matching the outer rectangle
        // drawn in render.
        if (BoundsChecks.isInRangeDouble(mouseX, mouseY, posX, posY, 100.0, 20.0)) {
            renderer.toggle();
        }
    }
    
    @Override
    public void mouseReleased(final int mouseX, final int mouseY) {
    }
    
    static {
        // Decodes the label in place when the class loads.
        final char[] chars = "".toCharArray();
        final int length = chars.length;
        int index = 0;
        if (index < length)
        do {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 103;
                    break;
                }
                case 1: {
                    key = 46;
                    break;
                }
                case 2: {
                    key = 22;
                    break;
                }
                case 3: {
                    key = 57;
                    break;
                }
                case 4: {
                    key = 65;
                    break;
                }
                case 5: {
                    key = 60;
                    break;
                }
                default: {
                    key = 116;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ (115 ^ key));
            ++index;
        } while (index < length);
        label = new String(chars).intern();
    }
}
