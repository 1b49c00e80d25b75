// Stand-in for the game engine's bitmap font renderer: a fixed-width glyph metric, line wrapping, and each glyph drawn as a plain block over LWJGL's GL11 (no font art).
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
    /** Width of every glyph, its one-pixel gap included. */
    public static final int CHAR_WIDTH = 6;
    /** Starts a formatting code: the code and its next character take no room. */
    public static final char FORMAT_CHAR = '\u00a7';
    public int fontHeight = 9;

    /** Width of a single character: formatting codes are drawn as nothing. */
    public int getCharWidth(char c) {
        return c == FORMAT_CHAR || c == '\n' ? 0 : CHAR_WIDTH;
    }

    /** Width of the text in pixels; a formatting code and the character after it count nothing. */
    public int getStringWidth(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (c == FORMAT_CHAR) {
                ++i;
            } else {
                width += this.getCharWidth(c);
            }
        }
        return width;
    }

    /** The longest start of the text not wider than the width (or the longest end of it, reversed). */
    public String trimToWidth(String text, int width, boolean reverse) {
        StringBuilder out = new StringBuilder();
        int used = 0;
        int step = reverse ? -1 : 1;
        for (int i = reverse ? text.length() - 1 : 0; i >= 0 && i < text.length(); i += step) {
            char c = text.charAt(i);
            int next = reverse ? i - 1 : i + 1;
            boolean code = c == FORMAT_CHAR || (reverse && next >= 0 && text.charAt(next) == FORMAT_CHAR);
            if (!code) {
                used += this.getCharWidth(c);
                if (used > width) {
                    break;
                }
            }
            if (reverse) {
                out.insert(0, c);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Breaks the text into lines no wider than the width: at a newline, else at the last space that fits
     * (the space is dropped), else inside the word. The formatting codes in force at a break start the next line.
     */
    public List<String> wrapText(String text, int width) {
        List<String> lines = new ArrayList<>();
        String rest = text;
        while (true) {
            int end = this.breakIndex(rest, width);
            if (end >= rest.length()) {
                lines.add(rest);
                return lines;
            }
            String line = rest.substring(0, end);
            char at = rest.charAt(end);
            boolean skip = at == ' ' || at == '\n';
            lines.add(line);
            rest = formatCodes(line) + rest.substring(skip ? end + 1 : end);
        }
    }

    /** Index where a line of at most the width ends in the text. */
    private int breakIndex(String text, int width) {
        int used = 0;
        int lastSpace = -1;
        int i = 0;
        for (; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (c == '\n') {
                return i;
            }
            if (c == FORMAT_CHAR && i + 1 < text.length()) {
                ++i;
                continue;
            }
            if (c == ' ') {
                lastSpace = i;
            }
            used += this.getCharWidth(c);
            if (used > width) {
                break;
            }
        }
        return i < text.length() && lastSpace > 0 ? lastSpace : Math.max(i, 1);
    }

    /** The formatting codes still in force at the end of the text: the last colour (or reset) and the styles after it. */
    public static String formatCodes(String text) {
        StringBuilder codes = new StringBuilder();
        for (int i = text.indexOf(FORMAT_CHAR); i >= 0 && i + 1 < text.length(); i = text.indexOf(FORMAT_CHAR, i + 2)) {
            char code = Character.toLowerCase(text.charAt(i + 1));
            boolean color = "0123456789abcdef".indexOf(code) >= 0;
            if (color || code == 'r') {
                codes.setLength(0);
            }
            if (code != 'r') {
                codes.append(FORMAT_CHAR).append(code);
            }
        }
        return codes.toString();
    }

    public int drawString(String text, double x, double y, int color) {
        return this.drawText(text, (float) x, (float) y, color, false);
    }

    /** Draws the text wrapped to lines of at most wrapWidth, one under another. */
    public void drawString(String text, int x, int y, int wrapWidth, int color) {
        for (String line : this.wrapText(text, wrapWidth)) {
            this.drawString(line, x, y, color);
            y += this.fontHeight;
        }
    }

    public int drawStringWithShadow(String text, double x, double y, int color) {
        return this.drawText(text, (float) x, (float) y, color, true);
    }

    /** Draws the text (first its shadow, one pixel down and right, when asked); answers the x after it. */
    public int drawText(String text, float x, float y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        if (shadow) {
            this.renderText(text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        }
        return (int) this.renderText(text, x, y, color);
    }

    public void drawCenteredText(String text, float x, float y, int color) {
        this.drawString(text, x - this.getStringWidth(text) / 2.0F, y, color);
    }

    /** One block per glyph in the colour; a colour code switches to its colour. */
    private float renderText(String text, float x, float y, int color) {
        if (text == null) {
            return x;
        }
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        setColor(color);
        GL11.glBegin(GL11.GL_QUADS);
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (c == FORMAT_CHAR && i + 1 < text.length()) {
                int index = "0123456789abcdef".indexOf(Character.toLowerCase(text.charAt(++i)));
                if (index >= 0) {
                    int bright = (index & 8) != 0 ? 0x55 : 0;
                    setColor(color & 0xFF000000 | ((index >> 2 & 1) * 0xAA + bright) << 16 | ((index >> 1 & 1) * 0xAA + bright) << 8 | (index & 1) * 0xAA + bright);
                }
                continue;
            }
            if (!Character.isWhitespace(c)) {
                GL11.glVertex2f(x, y + this.fontHeight - 2);
                GL11.glVertex2f(x + CHAR_WIDTH - 1, y + this.fontHeight - 2);
                GL11.glVertex2f(x + CHAR_WIDTH - 1, y);
                GL11.glVertex2f(x, y);
            }
            x += this.getCharWidth(c);
        }
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        return x;
    }

    private static void setColor(int color) {
        GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >>> 24) / 255.0F);
    }
}
