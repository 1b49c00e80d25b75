/*
 * Routes text drawing and measuring either to a custom TextRenderer chosen by the HUD module's
 * hintSet setting or to the client's built-in FontRenderer. Every public draw or measure call
 * first runs checkInitialized, which looks up the renderer for the current setting in the handlers
 * map built at class load and stores it in current. A lookup that finds nothing sets pending, and
 * from then on calls go to backend. Only setPending can clear pending, so later setting changes
 * are not used until it does.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

public class StateHolder {
	/**
	 * While true, every draw and measure call uses backend; checkInitialized can set it but never
	 * clears it.
	 */
	private static boolean pending;
	private static FontRenderer backend;
	private static TextRenderer current;
	
	/**
	 * Maps hintSet values to 20-point fonts loaded once when the class initializes.
	 */
	private static final ImmutableMap<String, TextRenderer> handlers;
	
	/**
	 * Runs before each call, so a changed HUD setting takes effect on the next draw; a value with
	 * no entry leaves current null.
	 */
	private static void checkInitialized() {
		HudRenderer hudRenderer = ModuleManager.getInstance().getModule(HudRenderer.class);
		
		setCurrent(handlers.get(hudRenderer.hintSet.getValue()));
		
		if (current == null) {
			pending = true;
		}
	}
	
	public static void drawString(String string, double x, double y, int color) {
		checkInitialized();
		
		// The custom renderer receives the coordinates cast to float.
		if (pending)
			backend.drawString(string, x, y, color);
		else
			current.drawString(string, (float) x, (float) y, color);
	}
	
	/**
	 * Shadowed counterpart of drawString with the same selection rule.
	 */
	public static void sendAtStatic(String string, double x, double y, int color) {
		checkInitialized();
		
		if (pending)
			backend.drawStringWithShadow(string, x, y, color);
		else
			current.drawShadowString(string, (float) x, (float) y, color);
	}
	
	public static float measureText(String string) {
		checkInitialized();
		
		if (pending)
			return backend.getStringWidth(string);
		else
			return current.getStringWidth(string);
	}
	
	/**
	 * With backend the font's fixed line height is returned whatever the string; the custom
	 * renderer measures the given string.
	 */
	public static float readLength(String string) {
		checkInitialized();
		
		if (pending)
			return backend.fontHeight;
		else
			return current.getStringHeight(string);
	}
	
	static {
		String[] inputArray = new String[8];
		java.util.Arrays.fill(inputArray, "");
		int arrayIndex = 0;
		String base = "";
		int height = base.length();
		int width = 9;
		int limitHeight = -1;
		int mask = 72;
		boolean lastTable = false;
		
		// Decode the two string tables chunk by chunk; the length of each following chunk is stored in front of it
		if (height > 0)
		while (true) {
			// Pre-incrementing skips the length character stored in front of each chunk; the first
			// chunk starts at index 0 because limitHeight begins at -1.
			char[] charArray = base.substring(++limitHeight, limitHeight + width).toCharArray();
			for (int charArrayIndex = 0; charArrayIndex < charArray.length; charArrayIndex++) {
				int acceptCh;
				switch (charArrayIndex % 7) {
					case 0:
						acceptCh = 34;
						break;
					case 1:
						acceptCh = 105;
						break;
					case 2:
						acceptCh = 85;
						break;
					case 3:
						acceptCh = 116;
						break;
					case 4:
						acceptCh = 93;
						break;
					case 5:
						acceptCh = 117;
						break;
					default:
						acceptCh = 102;
				}
				// Each character is XORed with the table mask combined with a key chosen by its
				// position modulo 7.
				charArray[charArrayIndex] = (char) (charArray[charArrayIndex] ^ (mask ^ acceptCh));
			}
			inputArray[arrayIndex++] = new String(charArray).intern();
			
			limitHeight += width;
			if (limitHeight < height) {
				width = base.charAt(limitHeight);
				continue;
			}
			// After the first table is used up, the state is reset for the second one, and the
			// loop ends once that is used up too.
			if (lastTable) {
				break;
			}
			base = "";
			height = base.length();
			width = 21;
			limitHeight = -1;
			mask = 81;
			lastTable = true;
		}
		
		pending = false;
		// The client's font renderer is captured once here, so a later replacement of it on the
		// client is not seen.
		backend = GameClient.getInstance().fontRenderer;
		
		// buildKeepingLast keeps the last value for a repeated key instead of throwing, as build
		// would.
		handlers = new ImmutableMap.Builder<String, TextRenderer>()
				.put(inputArray[5], FontLoader.getFont(inputArray[3], 20))
				.put(inputArray[0], FontLoader.getFont(inputArray[6], 20))
				.put(inputArray[1], FontLoader.getFont(inputArray[2], 20))
				.put(inputArray[7], FontLoader.getFont(inputArray[4], 20))
				.buildKeepingLast();
	}

	public static boolean getPending() {
		return pending;
	}

	public static void setPending(boolean pending) {
		StateHolder.pending = pending;
	}

	public static TextRenderer getCurrent() {
		return current;
	}

	public static void setCurrent(TextRenderer current) {
		StateHolder.current = current;
	}
	
	
}
