/*
 * Shows a centred title above a block of text wrapped to the screen width, with one button below
 * that returns to the parent screen. initGui wraps the text, measures the block height and places
 * the button; drawScreen uses that height to centre the title and lines vertically. Until initGui
 * runs, no lines are drawn and the title is placed as if the block had zero height.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public
class WrappedTextScreen extends BaseScreen
{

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
                        mask = 55;
                        break;
                    case 1:
                        mask = 111;
                        break;
                    case 2:
                        mask = 94;
                        break;
                    case 3:
                        mask = 110;
                        break;
                    case 4:
                        mask = 33;
                        break;
                    case 5:
                        mask = 111;
                        break;
                    default:
                        mask = 123;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (75 ^ mask));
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
        doneLabel = decoded;
    }

    private static final String doneLabel;

    private TreeNode source;
    private final BaseScreen parentScreen;
    private String title;
    private int totalHeight;

    public WrappedTextScreen(BaseScreen parent, String title, TreeNode source) {
        this.parentScreen = parent;
        // The title is formatted once here, while the button label is formatted on every initGui
        // call.
        this.title = TextUtil.format(title);
        this.source = source;
    }

    @Override
    protected void keyTyped(char charTyped, int keyTyped) throws IOException {

    }

    private List<String> wrappedLines;

    @Override
    public void initGui() {
        // Clearing first means repeated initGui calls leave a single button rather than stacking
        // copies.
        this.buttonList.clear();
        // Wraps the text from source.getType() to the screen width minus 50, leaving 25 pixels per
        // side for the widest centred line.
        this.wrappedLines = this.fontRenderer.wrapText(source.getType(), this.width - 50);
        this.totalHeight = this.wrappedLines.size() * this.fontRenderer.fontHeight;
        // Id 0 is the one actionPerformed handles; the button sits one line below the block, e.g.
        // height 240 with four 9-pixel lines gives 120 + 18 + 9 = 147.
        this.buttonList.add(new Button(0, this.width / 2 - 100, this.height / 2 + this.totalHeight / 2 + this.fontRenderer.fontHeight, TextUtil.format(doneLabel)));
    }

    @Override
    protected void actionPerformed(Button button) throws IOException {
        if (button.id == 0)
            this.mc.displayGuiScreen(this.parentScreen);
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float ticks) {
        this.drawDefaultBackground();
        // The title sits two line heights above the block, in grey 0xAAAAAA.
        this.drawCenteredString(this.fontRenderer, this.title, (float)(this.width / 2), (float)(this.height / 2 - this.totalHeight / 2 - this.fontRenderer.fontHeight * 2), 11184810);
        // Top of the block so it is centred on the middle; height 240 and total height 36 give
        // 102.
        int y = this.height / 2 - this.totalHeight / 2;
        if (this.wrappedLines != null) {
            final Iterator<String> iterator = this.wrappedLines.iterator();

            while(iterator.hasNext()) {
                final String text = iterator.next();
                // 16777215 is opaque white, 0xFFFFFF.
                this.drawCenteredString(this.fontRenderer, text, (float)(this.width / 2), (float)y, 16777215);
                y += this.fontRenderer.fontHeight;
            }
        }

        // The parent draws after the text, so the button is painted last.
        super.drawScreen(mouseX, mouseY, ticks);
    }
}
