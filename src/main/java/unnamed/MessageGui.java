/*
 * Shows a title and a word-wrapped message above one button that reopens the parent screen.
 * setUpdateCounter disables every button, and updateScreen counts down once per tick and enables
 * them again when the counter reaches zero.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class MessageGui extends BaseScreen {
	private BaseScreen parent;
	private String title;
	private String message;
	private final List lines = Lists.newArrayList();
	protected String buttonLabel;
	private int updateCounter;

	private static final String buttonLabelKey;
	static {
		// every character is XORed with the key and a mask chosen by its position
		char[] chars = "".toCharArray();
		int index = 0;
		if (index < chars.length)
		do {
			int mask;
			switch (index % 7) {
			case 0:
				mask = 57;
				break;
			case 1:
				mask = 86;
				break;
			case 2:
				mask = 27;
				break;
			case 3:
				mask = 47;
				break;
			case 4:
				mask = 114;
				break;
			case 5:
				mask = 38;
				break;
			default:
				mask = 10;
				break;
			}
			chars[index] = (char) (chars[index] ^ (56 ^ mask));
			index++;
		} while (index < chars.length);
		buttonLabelKey = new String(chars).intern();
	}

	public MessageGui(BaseScreen parent, String s, String ss) {
		this.parent = parent;
		title = s;
		message = ss;
		// The label is resolved from the translation key once, when the screen is created.
		buttonLabel = TextUtil.format(buttonLabelKey);
	}

	@Override
	public void initGui() {
		buttonList.add(new GuiLabel(0, width / 2 - 74, height / 6 + 96, buttonLabel));
		// The lines are cleared and rewrapped to the width minus 50 on each init, so a new screen
		// width gives new wrapping.
		lines.clear();
		lines.addAll(fontRenderer.wrapText(message, width - 50));
	}

	/**
	 * Returns to the parent screen.
	 */
	@Override
	protected void actionPerformed(Button button) throws IOException {
		mc.displayGuiScreen(parent);
	}

	@Override
	public void drawScreen(int i, int j, float f) {
		drawDefaultBackground();
		drawCenteredString(fontRenderer, title, width / 2, 70.0F, 0xffffff);
		int y = 90;

		// Lines start at y = 90, just below the title at 70, and each later line moves down one
		// font height.
		for (Iterator iterator = lines.iterator(); iterator.hasNext(); y += fontRenderer.fontHeight) {
			String s = (String) iterator.next();
			drawCenteredString(fontRenderer, s, (float) (width / 2), (float) y, 0xffffff);
		}

		super.drawScreen(i, j, f);
	}

	public void setUpdateCounter(int updateCounter) {
		this.updateCounter = updateCounter;
		for (Iterator iterator = buttonList.iterator(); iterator.hasNext();) {
			((Button) iterator.next()).enabled = false;
		}
	}

	@Override
	public void updateScreen() {
		super.updateScreen();
		// The counter is decremented before the test, so a value of 3 re-enables the buttons on
		// the third update. A counter set to zero or below keeps falling and never equals zero, so
		// the buttons stay disabled.
		if (--updateCounter == 0) {
			for (Iterator iterator = buttonList.iterator(); iterator.hasNext();) {
				((Button) iterator.next()).enabled = true;
			}

		}
	}
}
