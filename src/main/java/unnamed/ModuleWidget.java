/*
 * Draws one module as a clickable header with an expandable list of setting widgets built from the
 * module's settings. render draws the header and records its coordinates in x and y, and
 * mouseClicked hit-tests against them, so it relies on render having run first. While open,
 * visible children are stacked below the header, and clicks and releases are passed to them.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class ModuleWidget {
	GameClient game;
	FontRenderer fontRenderer;
	public Module module;
	ColorScheme colors;
	int x, y;
	boolean open;
	List<Widget2> children;
	
	private final TextRenderer textRenderer;
	
	/**
	 * Resolved once when the class loads; each constructor then asks FontLoader for this font at
	 * size 18.
	 */
	private static final String FONT_NAME = decodeString("");
	
	public ModuleWidget(Module m) {
		game = GameClient.getInstance();
		fontRenderer = game.fontRenderer;
		colors = new ColorScheme(new Color(-1));
		children = new ArrayList<>();
		textRenderer = FontLoader.getFont(FONT_NAME, 18);
		this.module = m;
		List<Setting> settings = m.getSettings();
		if(settings.isEmpty())
			return;
		
		// Children are grouped by type: all mode combos first, then boolean buttons, then value
		// sliders. render lays them out in this order.
		Setting.ofType(m, Setting.SettingType.MODE).forEach((setting) -> {
			children.add(new ComboWidget((OptionSetting) setting));
		});
		Setting.ofType(m, Setting.SettingType.BOOLEAN).forEach((setting) -> {
			children.add(new ButtonWidget((BooleanSetting) setting));
		});
		Setting.ofType(m, Setting.SettingType.VALUE).forEach((setting) -> {
			children.add(new ValueSlider((NumberSetting) setting));
		});
	}
	
	// Decodes an obfuscated string constant
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		if (i < chars.length)
		do {
			int key;
			switch (i % 7) {
			case 0:
				key = 125;
				break;
			case 1:
				key = 48;
				break;
			case 2:
				key = 63;
				break;
			case 3:
				key = 28;
				break;
			case 4:
				key = 114;
				break;
			case 5:
				key = 7;
				break;
			default:
				key = 27;
				break;
			}
			// Each character is XORed with 108 XOR a key picked by its index modulo 7, so the key
			// pattern repeats every seven characters; the result is interned.
			chars[i] = (char)(chars[i] ^ (108 ^ key));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
	
	public boolean isSettingHidden(Widget2 setting) {
		// A setting with no parent is always shown. Under a BooleanSetting it shows only while
		// that toggle is true. Under an OptionSetting it shows only while that option equals the
		// setting's required value, and it also hides when the option itself needs a value its own
		// parent mode lacks.
		if(setting.getHolder().getParent() == null)
			return false;
		
		// Hidden while the parent toggle is off
		if(setting.getHolder().getParent() instanceof BooleanSetting)
			return ((boolean)setting.getHolder().getParent().getValue()) ? false : true;
		
		if(!(setting.getHolder().getParent() instanceof OptionSetting))
			return false;
		
		// Hidden when the parent mode itself depends on a mode that is not selected
		Setting parent = setting.getHolder().getParent();
		if(parent != null && parent.getParent() != null && parent.getParent() instanceof OptionSetting
				&& !((OptionSetting) parent.getParent()).getValue().equals(parent.getRequiredValue()))
			return true;
		
		// Hidden while the parent mode is not the required one
		return !setting.getHolder().getParent().getValue().equals(setting.getHolder().getRequiredValue());
	}
	
	public float getTotalHeight() {
		float settingHeight = 1.0F;
		
		for (Widget2 iwidget : children) {
			if (isSettingHidden(iwidget))
				continue;
			if (iwidget instanceof ButtonWidget) {
				settingHeight += 0.75F;
			}
			if(iwidget instanceof ValueSlider) {
				settingHeight += 0.75F;
			}
			if(iwidget instanceof ComboWidget) {
				settingHeight += 0.75F;
			}

		}
		// Closed, the widget is one unit tall. Open with two visible buttons and one slider, it is
		// 1 + 3 × 0.75 = 3.25 units, the same units render multiplies by 22.
		return open ? settingHeight : 1.0F;
	}
	
	public float getSettingHeight(Widget2 iwidget) {
		float newHeight = 0.0F;
		if(iwidget instanceof ButtonWidget) {
			newHeight += 0.75F;
		}
		if(iwidget instanceof ValueSlider) {
			newHeight += 0.75F;
		}
		if(iwidget instanceof ComboWidget) {
			newHeight += 0.75F;
		}
		return newHeight;
	}
	
	public void render(int mouseX, int mouseY, int posX, int posY) {
		x = mouseX;
		y = mouseY;
		Gui.drawRect((double) mouseX, (double) (mouseY+2), (double) (mouseX + 100), (double) (mouseY + 25), DraggablePanel.isActive() ? -1 : -13882324);
		
		
		colors.setColor(new Color(module.isEnabled() ? -12813140 : (DraggablePanel.isActive() ? -1250068 : -12829636)));
		
		// The second rectangle covers all but the bottom two rows of the first, leaving a darker
		// strip under the header.
		Gui.drawRect(mouseX + 3, mouseY + 4, mouseX + 97, mouseY + 23, this.colors.getColor().darker().getRGB());
		Gui.drawRect(mouseX + 3, mouseY + 4, mouseX + 97, mouseY + 21, colors.getBorderColor());
		
		textRenderer.drawCenteredShadowString(module.getName(), (float) (mouseX + 50), (float) (mouseY + 10), (DraggablePanel.isActive() ? -11184811 : -4473925));
		if(open) {
			float settingHeight = 1.0F;
			
			for (Widget2 iwidget : children) {
				if(!isSettingHidden(iwidget)) {
					// Child offsets are settingHeight × 22 + 2 below mouseY. With mouseY 0, the
					// first visible child sits at 24 and the next at (int)(1.75 × 22 + 2) = 40.
					iwidget.render(mouseX, (int) (mouseY + settingHeight*22 + 2), posX, posY);
					settingHeight += getSettingHeight(iwidget);
				}
			}
		}
	}
	
	public void mouseClicked(int mouseX, int mouseY, int button) {
		children.forEach((setting)->{
			if(!isSettingHidden(setting))
				if(open)
					setting.mouseClicked(mouseX, mouseY, button);
		});
		
		switch (button) {
		case 0:
			// The hit area x+3, y+4, 94 by 19 matches the header rectangle drawn in render; other
			// buttons change nothing here.
			if(!BoundsChecks.isInRangeX(mouseX, mouseY, x+3, y+4, 94, 19))
				return;
			
			this.module.toggle();
			break;
		case 1:
			if(!BoundsChecks.isInRangeX(mouseX, mouseY, x+3, y+4, 94, 19))
				return;
			
			this.open = !this.open;
			break;
		}
	}

	public void mouseReleased(int mouseX, int mouseY) {
		children.forEach((setting)->{
			if(!isSettingHidden(setting))
				if(open)
					setting.mouseReleased(mouseX, mouseY);
		});
	}
}
