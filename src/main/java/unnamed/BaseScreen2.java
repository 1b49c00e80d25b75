package unnamed;

import java.io.IOException;

/** A screen whose buttons also take a right click: the enabled button under the cursor goes to onEntryAction. */
public class BaseScreen2 extends BaseScreen {
    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        Button button = findButton(mouseX, mouseY, this.buttonList);
        if (mouseButton == 1 && button != null && button.enabled) {
            this.onEntryAction(button);
        }
    }

    protected void onEntryAction(Button button) {
    }
}
