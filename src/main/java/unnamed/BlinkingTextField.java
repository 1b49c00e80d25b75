/*
 * A settings widget that shows a text field's text in an 84-pixel-wide dark box, with an underline
 * and a blinking caret after the visible text while the widget is hovered. Each render copies the
 * text into the parent TextValue. render also stores the origin that mouseClicked hit-tests
 * against, so a click can only land correctly after a render. keyTyped passes keys on only when
 * the widget is hovered and no context window is open.
 */
package unnamed;

import java.awt.Color;

public class BlinkingTextField extends SettingWidget {

	/**
	 * The field is used as a text buffer with a scroll offset; its own position and size are zero,
	 * and StateHolder draws its text.
	 */
	private final GuiTextField textField = new GuiTextField(69420, GameClient.getInstance().fontRenderer, 0, 0, 0, 0);

	private boolean hovered = false;

	/**
	 * Set by each render and read by mouseClicked for the hit test.
	 */
	private double originX, originY;

	private final TextValue parent;

	private static final String string;

	public BlinkingTextField(TextValue parent) {
		super(parent);
		this.parent = parent;
	}

	@Override
	public void render(double originX, double originY, int mouseX, int mouseY) {
		this.originX = originX;
		this.originY = originY;

		final boolean enabled = SettingWidget.isEnabled();

		FontLoader.getFont(string, 12);
		Gui.drawRect(originX + 0.5, originY, originX + 84.5, originY + getHeight(), 0xFF1C1C1C);

		// The text is measured from the scroll offset onward, so the caret lands right after the
		// visible part.
		float width = StateHolder.measureText(textField.getText().substring(textField.lineScrollOffset));

		if (enabled) {
			if (hovered) {
				// millis % 1000 is 0..999 and / 500 gives 0 or 1, so the caret shows in the second
				// half of each second: 1750 gives 750, then 1 (shown); 1250 gives 250, then 0
				// (hidden).
				boolean blink = System.currentTimeMillis() % 1000 / 500 > 0L;
				if (blink)
					Gui.drawRect(originX + width, originY + 1, originX + 1 + width, originY + 9, 0xFFFFFFFF);
			}

			Gui.drawRect(originX + 2, originY + 10, originX + 83, originY + 11, new Color(0xFF6C5CE7).darker().getRGB());

			StateHolder.drawString(textField.getText(), originX + 2, originY + 2, 0xFFFFFFFF);
		}

		// This runs whether or not the widget is enabled, so the value follows every edit.
		this.parent.setValue(textField.getText());

		if (CacheEntry.getCount() != 0)
			return;

		// The shared flag is inverted only when CacheEntry.getCount() is zero, so in that state it
		// flips on every render.
		SettingWidget.setEnabled(!enabled);
	}

	@Override
	public boolean mouseClicked(int mouseX, int mouseY, int button) {
		return this.hovered = BoundsChecks.isInRangeDouble(mouseX, mouseY, originX, originY, 85, 12);
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY, int button) {}

	@Override
	public void keyTyped(char typedChar, int eventCharacter) {
		boolean contextWindowOpen = SettingWidget.isContextWindowOpen();

		// Focus is set before the early return, so even an ignored key focuses the field.
		textField.setFocused(true);

		if (contextWindowOpen || !this.hovered)
			return;

		textField.textboxKeyTyped(typedChar, eventCharacter);
	}

	@Override
	public double getHeight() {
		return 13;
	}

	static {
		char[] table = ("").toCharArray();

		// each char is xored with 84 and a key chosen by its position modulo 7
		for (int i = 0, keyCount = 84, l = table.length; i < l; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 46;
					break;
				case 1:
					key = 44;
					break;
				case 2:
					key = 63;
					break;
				case 3:
					key = 113;
					break;
				case 4:
					key = 117;
					break;
				case 5:
					key = 9;
					break;
				default:
					key = 31;
					break;
			}
			table[i] ^= keyCount ^ key;
		}

		string = new String(table).intern();
	}

}
