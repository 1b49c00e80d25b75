/*
 * Places a fixed-size tooltip box near the right side of the screen and moves it lower when the
 * cursor is near the top. It also supplies the label lines for a button. Tooltip subjects use a
 * fixed lookup key, option sources use the key of their handle, and any other button gets null.
 */
package unnamed;

import java.awt.Rectangle;

public class TooltipRenderer implements BoundsProvider {

    @Override
    public Rectangle getBounds(BaseScreen screen, int mouseX, int mouseY) {
        int x = screen.width - 450;
        int y = 35;
        int width = 150;
        int height = 84;
        // On a screen 400 wide, x would be -50, so it is clamped to 10.
        if(x<10) x = 10;
        // shift down while the cursor is in the top area
        if(mouseY <= y + height + 10) y += 100;
        // The size arguments reduce to twice the width and the height plus 10, so the box is
        // always 300 by 94.
        return new Rectangle(x, y, x + width + width - x, y + height + 10 - y);
    }

    @Override
    public boolean isReady() {
        return true;
    }
    
    @Override
    public String[] getLabels(Button button, int arg1) {
        if(button instanceof ItemTooltipSubject) {
            return TooltipLines.loadLines(lookupKey);
        }
        if(button instanceof OptionSource) {
            return this.getLines(((OptionSource)button).getSource());
        }
        // Buttons of neither kind get null, not an empty array.
        return null;
    }
    
    private String[] getLines(GameContext.Handle itemData) {
        return TooltipLines.loadLines(itemData.getKey());
    }

    private static final String lookupKey = "".intern();
}
