/*
 * Draws one module's header row in a settings menu and, below it, a list of setting widgets that
 * is built once in the constructor, with one widget per setting, grouped as mode, boolean, value,
 * colour, then text. The header shows the name, an on/off dot, and the module description when
 * hovered. A left click inside the 100 by 20 header toggles the module, and a right click flips
 * `visible`, which opens or closes the list. Each frame, drawRect stacks the shown entries by
 * adding up their heights and sends the total to a spring, so the reported height eases between 20
 * and 20 plus the list height.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class OptionPanel extends ScreenComponent {
    private final Module module;
    /**
     * Entries are kept in draw order. An entry rejected by isEntryHidden is skipped entirely, so
     * it takes no vertical space and the entries below it move up.
     */
    private final List<Widget2> entries = new ArrayList<>();
    /**
     * Holds the animated list height in pixels, starting closed at 0. Its value sets
     * getPreferredHeight and keeps entries drawing while the list collapses.
     */
    private final SpringValue scrollAnimator = new SpringValue(0.0, 0.5f);
    /**
     * Only set through setExpanded. When true, drawRect paints an extra 100-wide header fill.
     */
    private boolean expanded = false;
    private static final String label = decode("");

    // Strings are stored XOR-masked and unmasked when the class loads.
    private static String decode(final String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 88;
                    break;
                case 4:
                    key = 71;
                    break;
                case 5:
                    key = 100;
                    break;
                default:
                    key = 96;
                    break;
            }
            // Each char is XORed with 105 ^ key, where key cycles through seven values by index %
            // 7, so running the same method on the result restores the input.
            chars[index] = (char) (chars[index] ^ (105 ^ key));
        }
        return new String(chars).intern();
    }

    public OptionPanel(final Module module) {
        this.module = module;
        List<?> settings = module.getSettings();

        // A module with no settings gets no entries, and drawRect also forces `visible` false, so
        // its panel never opens.
        if (!settings.isEmpty()) {
            Setting.ofType(module, Setting.SettingType.MODE)
                    .forEach(it -> entries.add(new ComboWidget((OptionSetting) it)));
            Setting.ofType(module, Setting.SettingType.BOOLEAN)
                    .forEach(it -> entries.add(new ToggleWidget2((BooleanSetting) it)));
            Setting.ofType(module, Setting.SettingType.VALUE)
                    .forEach(it -> entries.add(new ValueSlider((NumberSetting) it)));
            Setting.ofType(module, Setting.SettingType.COLOUR)
                    .forEach(it -> entries.add(new ColorPicker((ColourSetting) it)));
            Setting.ofType(module, Setting.SettingType.TEXT)
                    .forEach(it -> entries.add(new ToggleButton((TextValue) it)));
        }
    }

    // Decides whether an entry is left out of drawing and clicks.
    public boolean isEntryHidden(final Widget2 component) {
        // An entry with no parent setting, or whose parent is neither boolean nor option, is
        // always shown.
        if (component.getHolder().getParent() == null) {
            return false;
        }
        // A boolean parent shows its children only while it is true.
        if (component.getHolder().getParent() instanceof BooleanSetting) {
            return !((Boolean) component.getHolder().getParent().getValue());
        }
        if (!(component.getHolder().getParent() instanceof OptionSetting)) {
            return false;
        }

        // This handles two levels of nesting: if the parent option itself depends on an option
        // grandparent that is not set to the parent's required value, the entry is hidden
        // regardless of the parent's value.
        if (component.getHolder().getParent().getParent() != null
                && component.getHolder().getParent().getParent() instanceof OptionSetting
                && !((OptionSetting) component.getHolder().getParent().getParent()).getValue().equals(component.getHolder().getParent().getRequiredValue())) {
            return true;
        }

        // An entry is shown only while its parent option equals the entry's required value. For
        // example, if the parent is "Fast" and the entry requires "Fast", the entry is shown;
        // switching the parent to "Slow" hides it.
        return !component.getHolder().getParent().getValue().equals(component.getHolder().getRequiredValue());
    }

    @Override
    public void drawRect(double x, double y, int mouseX, int mouseY) {
        setPosition(x, y);
        TextRenderer font = FontLoader.getFont(label, 20);
        Gui.drawRect(x, y, x + 99.5, y + 20, 0xFF0C0C0C);

        if (this.expanded) {
            Gui.drawRect(x, y, x + 100, y + 20, 0xFF0C0C0C);
        }
        font.drawShadowString(module.getName(), x + 14, y + 5, -1);
        if (!module.getSettings().isEmpty()) {
            font.drawShadowString(this.visible ? "" : "", x + 90, y + 5, -1);
        }

        // This draws a 10 px black rounded square with an 8 px fill inside it, green when the
        // module is enabled and red otherwise.
        RenderUtils.drawRoundedRect(x + 2, y + 5, x + 12, y + 15, 4, 0xFF000000);
        RenderUtils.drawRoundedRect(x + 3, y + 6, x + 11, y + 14, 4, module.isEnabled() ? 0xFF2ECC71 : 0xFFC0392B);

        // Starts at 20 so the first entry sits just under the header. For example, two shown
        // entries 15 and 25 high leave offset at 60, which gives a spring target of 40.
        int offset = 20;
        {
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
            if ((y + scrollAnimator.getValue() + 20.5) < width && y > this.height) {
                // The clip runs from the header top to the spring's current height plus the
                // header, so the list is revealed as the spring grows.
                RenderUtils.setScissor(x - 100, y, x + 200, y + scrollAnimator.getValue() + 20.5);
            }
        }

        for (Widget2 component : entries) {
            if (isEntryHidden(component)) continue;
            // Entries keep rendering while the spring is still above 0 after closing, so they stay
            // visible during the collapse.
            if (this.visible || scrollAnimator.getValue() > 0) {
                if ((offset + scrollOffset) < 240 && velocityY < y + offset) {
                    component.render(x, y + offset, mouseX, mouseY);
                }
            }
            // Height is added for every non-hidden entry whether drawn or not, so the spring
            // target always reflects the full open list.
            offset = (int) (offset + component.getHeight());
        }

        // Clipping is switched off before the tooltip so the description is not cut to the list
        // area.
        GL11.glDisable(GL11.GL_SCISSOR_TEST);

        boolean hovered = BoundsChecks.isInRangeDouble(
                mouseX,
                mouseY,
                x, y, 100, 20
        );

        {
            GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
            GL11.glPolygonOffset(0, -1.1E9F);

            if (hovered) {
                // The backing box matches the description's measured width and height and sits 5
                // px right of and 1 px below the cursor.
                Gui.drawRect(mouseX + 5, mouseY + 1, mouseX + 5 + font.getStringWidth(module.getDescription()), mouseY + 1 + font.getStringHeight(module.getDescription()), 0xFF010101);
                font.drawShadowString(module.getDescription(), mouseX + 5, mouseY + 1, -0x333334);
            }
            GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
            GL11.glPolygonOffset(0, 1.1E9F);
        }
        if (module.getSettings().isEmpty()) this.visible = false;
        // The target is the list height without the 20 px header while open, and 0 while closed.
        scrollAnimator.update(
                this.visible ? offset - 20 : 0
        );
    }

    @Override
    public void drawHLine(int mouseX, int mouseY, final int button) {
        // Open panels pass the click to shown entries before the header hit test runs.
        if (this.visible) {
            entries.stream()
                    .filter(it -> !isEntryHidden(it))
                    .forEach(it -> {
                        it.mouseClicked(mouseX, mouseY, button);
                    });
        }
        // Button 0 is the left button and button 1 the right; other buttons only reach the
        // entries.
        switch (button) {
            case 0:
                boolean inBound = BoundsChecks.isInRangeDouble(
                        mouseX,
                        mouseY,
                        posX,
                        posY,
                        100, 20
                );
                // The hit test covers the header row only, so clicks on entries never toggle the
                // module.
                if (!inBound) return;
                module.toggle();
                break;
            case 1:
                boolean inRange = BoundsChecks.isInRangeDouble(
                        mouseX,
                        mouseY,
                        posX,
                        posY,
                        100, 20
                );
                if (!inRange) return;
                this.visible = !this.visible;
                break;
        }
    }

    @Override
    public void drawVLine(int mouseX, int mouseY, final int state) {
        // Releases go to every entry, hidden ones included, but only while the panel is open.
        if (!this.visible) return;
        entries.forEach(it -> it.mouseReleased(mouseX, mouseY));
    }

    @Override
    public int getPreferredHeight() {
        // Header plus animated list, truncated to an int; for example, a spring value of 39.7
        // gives 59.
        return (int) (20 + scrollAnimator.getValue());
    }

    @Override
    public void keyTyped(char typedChar, int key) {
        // Keys reach every entry, even when the panel is closed or the entry is hidden.
        entries.forEach(it -> it.keyTyped(typedChar, key));
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
