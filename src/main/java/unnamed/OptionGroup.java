/*
 * Draws a collapsible panel for one module: a header with the module's name and an on/off switch
 * and, when expanded, one row per visible setting stacked beneath it. The constructor makes a row
 * for each boolean, number or option setting; other setting types get none. Drawing stores the
 * header position that click handling then hit-tests against, so a draw must come before clicks.
 * Height, drawing and click forwarding all skip the same hidden rows.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class OptionGroup extends AbstractWidget {

    public Module module;
    public boolean expanded;

    private final RotationVector rotation;
    private final List<AbstractShape> entries;

    public OptionGroup(Module module) {
        rotation = new RotationVector(0.0, 0.0, 1.0f);
        entries = new ArrayList<>();
        this.module = module;

        for (Setting s : module.getSettings()) {
            if (s instanceof BooleanSetting)
                entries.add(new ToggleButton2((BooleanSetting) s));
            if (s instanceof NumberSetting)
                entries.add(new NumberEntry((NumberSetting) s));
            if (s instanceof OptionSetting) {
                entries.add(new ModeEntry2((OptionSetting) s));
            }
        }
    }


    public float getHeight() {
        float base = 25.0f;
        // Only visible rows count; for example, two visible rows 12 high add 24, so an expanded
        // group is 49 tall and a collapsed one stays 25.
        float add = (float) entries.stream().filter(this::isVisible).mapToDouble(AbstractShape::getRowHeight).sum();
        if (expanded)
            base += add;
        return base;
    }


    private boolean isVisible(AbstractShape entry) {
        return !isHidden(entry);
    }

    // An entry is hidden while the setting it depends on does not hold the value it requires.
    public boolean isHidden(AbstractShape entry) {
        Setting parent = entry.createModel().getParent();
        if (parent == null)
            return false;
        if (parent instanceof BooleanSetting)
            return !(Boolean) parent.getValue();
        if (!(parent instanceof OptionSetting))
            return false;
        // When the parent option itself sits under another option that doesn't hold the parent's
        // required value, the entry stays hidden whatever the parent holds.
        if (parent.getParent() != null && parent.getParent() instanceof OptionSetting
                && !((OptionSetting) parent.getParent()).getValue().equals(parent.getRequiredValue()))
            return true;
        return !parent.getValue().equals(entry.createModel().getRequiredValue());
    }

    
    @Override
    public void onLayoutFloat(int mouseX, int mouseY, float x, float y) {
        this.x = x;
        this.y = y;
        Gui.drawRect(x - 40, y - 10, x + 40, y + 20, new Color(0x2D2D2D).getRGB());
        RenderUtils.drawRoundedRect(x - 37.5, y - 5, x + 37.5, y + 15, 5, new Color(0x454545).getRGB());
        RenderUtils.drawRoundedRect(x - 35, y, x - 17.5, y + 10, 5, new Color(0x2F2F2F).getRGB());
        if (module.isEnabled()) {
            // Green fills the left end of the switch track while enabled, red the right end while
            // disabled.
            RenderUtils.drawRoundedRect(x - 35, y, x - 27.5, y + 10, 5, new Color(0x83DC6A).getRGB());
        } else {
            RenderUtils.drawRoundedRect(x - 17.5 - 7.5, y, x - 17.5, y + 10, 5, new Color(0xE74B4B).getRGB());
        }
        StateHolder.drawString(module.getName(), x - 15, y + 1.5, -1);

        if (expanded) {
            // Rows start 25 below the header, matching the base height in getHeight, and only
            // visible rows move the offset down.
            int offset = 25;
            for (AbstractShape entry : entries) {
                if (!isHidden(entry)) {
                    entry.drawScaled(mouseX, mouseY, x, y + offset);
                    offset += entry.getRowHeight();
                }
            }
        }
    }

    @Override
    public void onLayoutInt(int mouseX, int mouseY, int mouseButton) {
        // A left click on the switch toggles the module. A right click anywhere in the header,
        // switch included, flips expansion, since it fails the button check and falls through.
        if (BoundsChecks.isInRangeMixed(mouseX, mouseY, x - 35, y, x - 17.5, y + 10) && mouseButton == 0) {
            module.toggle();
        } else {
            if (BoundsChecks.isInRangeMixed(mouseX, mouseY, x - 37.5, y - 5, x + 37.5, y + 15)) {
                if (mouseButton == 1) {
                    expanded = !expanded;
                }
            }
        }

        // Hidden rows receive no clicks.
        entries.forEach(entry -> {
            if (!isHidden(entry)) {
                entry.drawLine(mouseX, mouseY, mouseButton);
            }
        });
        if (RenderCounter.getCount() == 0)
            AbstractWidget.setMarker("epZNyb");
    }

    @Override
    public void onUpdateInt(int mouseX, int mouseY, int mouseButton) {
        // Every row gets this call, hidden ones included.
        entries.forEach(entry -> entry.fillRect(mouseX, mouseY, mouseButton));
    }


}
