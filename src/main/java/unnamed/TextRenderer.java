package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

/**
 * Holds three glyph arrays that the constructor fills once; after that, drawing only binds the
 * existing textures and never creates new ones, so drawing cost does not depend on how often a
 * character appears.
 */
public class TextRenderer {

    /**
     * Read only while glyph images are drawn in createGlyphs; changing it afterwards would not
     * affect textures already uploaded.
     */
    private final boolean antiAliased;
    private final Font font;
    /**
     * Used only as the fractional-metrics hint inside createGlyphs, and only when antiAliased is
     * true; the constructor sets it to true before any glyph is built.
     */
    private boolean fractionalMetrics;

    /**
     * When false and the GUI scale factor is above 2, renderString hands the text to a renderer
     * for the scaled font size instead of shrinking this one's glyphs.
     */
    private boolean shadow;

    /**
     * Indexed directly by char code, so glyphsRegular[ch] is the glyph for ch; entries exist for
     * codes 0 up to maxGlyphs minus one.
     */
    private final Glyph[] glyphsRegular;
    private final Glyph[] glyphsBold;
    private final Glyph[] glyphsItalic;
    /**
     * A character with this code starts a two-character formatting code; the character after it
     * chooses the effect and is never drawn.
     */
    private static final char SECTION_SIGN = '\u00A7';
    /**
     * Entries 0 to 15 hold the normal code colours as 0xRRGGBB; entries 16 to 31 hold the same
     * colours at a quarter brightness for shadow passes.
     */
    private final int[] colorTable = new int[32];

    /**
     * Uses the 256-glyph default, which covers every char code up to 0xFF that renderString will
     * draw.
     */
    public TextRenderer(Font font) {
        this(font, false);
    }

    public TextRenderer(Font font, boolean antiAliased) {
        this(font, 256, antiAliased);
    }

    /**
     * The boolean given here is stored in the shadow field, and anti-aliasing is always turned on
     * along this path.
     */
    public TextRenderer(Font font, int maxGlyphs, boolean antiAliased) {
        this(font, maxGlyphs, antiAliased, true);
    }

    /**
     * Builds all three glyph sets at once, so the cost is 3 × maxGlyphs texture uploads; with the
     * default 256 that is 768 textures.
     */
    public TextRenderer(Font font, int maxGlyphs, boolean shadow, boolean aa) {
        this.shadow = shadow;
        this.font = font;
        this.fractionalMetrics = true;
        this.antiAliased = aa;

        /* Cache characters into textures. */

        glyphsRegular = this.createGlyphs(new Glyph[maxGlyphs], Font.PLAIN);
        // Each style gets its own Font derived from the same base font, so bold and italic glyphs
        // can differ in width and height from regular ones; the measure methods follow this by
        // switching arrays.
        glyphsBold = this.createGlyphs(new Glyph[maxGlyphs], Font.BOLD);
        glyphsItalic = this.createGlyphs(new Glyph[maxGlyphs], Font.ITALIC);
    }

    /**
     * Fills the given array in place and returns it. For each index the character is measured,
     * drawn white onto its own ARGB image and uploaded as a separate GL texture whose id is kept
     * in the Glyph.
     */
    private Glyph[] createGlyphs(Glyph[] charset, int fontStyle) {
        // This runs once per style, so the colour table is rebuilt three times with the same
        // values; the result does not depend on the style.
        this.initColorTable();
        Font font = this.font.deriveFont(fontStyle);
        // The 1×1 image is only a drawing context used to get FontMetrics for the derived font;
        // nothing is drawn into it.
        Graphics2D g = (Graphics2D) new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).getGraphics();
        g.setFont(font);

        FontMetrics fontMetrics = g.getFontMetrics();

        for (int i = 0; i < charset.length; i++) {
            char ch = (char) i;

            // Measuring one character at a time gives each glyph its own advance; kerning between
            // pairs of characters is not captured.
            Rectangle2D bounds = fontMetrics.getStringBounds(String.valueOf(ch), g);
            // Adds 4 pixels on each side to leave room for overhang; renderString and
            // getStringWidth subtract this 8 again. For example, a measured width of 9.3 gives
            // 17.3, an image 18 pixels wide, and an advance of 10.
            float charWidth = (float) bounds.getWidth() + 8;
            float charHeight = (float) bounds.getHeight();

            /* Create image for glyph. */
            BufferedImage img = new BufferedImage(ceilToInt(charWidth), ceilToInt(charHeight), BufferedImage.TYPE_INT_ARGB);
            // A fresh Graphics2D per glyph; hints set on it apply only to this one image.
            final Graphics2D imgGraphics = (Graphics2D) img.getGraphics();
            imgGraphics.setFont(font);
            // The image starts fully transparent, so after upload only the drawn strokes carry
            // alpha.
            imgGraphics.setColor(new Color(255, 255, 255, 0));
            imgGraphics.fillRect(0, 0, img.getWidth(), img.getHeight());
            imgGraphics.setColor(Color.WHITE);

            // Without anti-aliasing every pixel is either fully white or fully transparent, and
            // the fractional-metrics setting is never applied.
            if (this.antiAliased) {
                imgGraphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                imgGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                imgGraphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
                imgGraphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, this.fractionalMetrics ? RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
            }

            // Drawn at x = 4 to match the left padding, with the baseline at the ascent so the
            // tallest ascender touches the top edge of the image.
            imgGraphics.drawString(String.valueOf(ch), 4, fontMetrics.getAscent());

            // One GL texture per character, made and filled here; they live as long as the GL
            // context, since nothing in this class deletes them.
            int textureId = GL11.glGenTextures();
            this.uploadTexture(textureId, img);

            // Width and height are the image's integer pixel size, not the measured float bounds,
            // so later layout uses the rounded-up size.
            charset[i] = new Glyph(ch, img.getWidth(), img.getHeight(), textureId);
        }

        return charset;
    }

    /**
     * Rounds up to the nearest int: 17.2 gives res 17, and since 17.2 > 17 the result is 18; 18.0
     * stays 18. For negative input the cast truncates toward zero, which is already the ceiling,
     * so -1.5 gives -1.
     */
    public int ceilToInt(double d) {
        int res = (int) d;
        return d > res ? res + 1 : res;
    }

    /**
     * Uploads specified buffered image to OpenGL and binds the
     * generated texture.
     *
     * @param textureId ID of texture to use
     * @param img       Image to upload
     */
    private void uploadTexture(int textureId, BufferedImage img) {
        // getRGB returns packed ARGB ints in row-major order with a stride of the image width,
        // which the loop below indexes as y * width + x.
        int[] pixels = new int[img.getWidth() * img.getHeight()];
        img.getRGB(0, 0, img.getWidth(), img.getHeight(), pixels, 0, img.getWidth());

        // Four bytes per pixel, to match the GL_RGBA / GL_UNSIGNED_BYTE layout given to
        // glTexImage2D.
        ByteBuffer buffer = BufferUtils.createByteBuffer(img.getWidth() * img.getHeight() * 4);

        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                // Pixels are rewritten from ARGB int order into R, G, B, A bytes, because GL reads
                // the buffer byte by byte in the order the format names.
                int pixel = pixels[y * img.getWidth() + x];
                buffer.put((byte) ((pixel >> 16) & 0xFF)); // Red component
                buffer.put((byte) ((pixel >> 8) & 0xFF)); // Green component
                buffer.put((byte) (pixel & 0xFF)); // Blue component
                buffer.put((byte) ((pixel >> 24) & 0xFF)); // Alpha component.
            }
        }

        // The puts above left the position at the end of the buffer; flip moves it back to 0 with
        // the limit at the data length, so GL reads from the first byte.
        buffer.flip();

        // Bind texture.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        // Nearest filtering keeps glyph pixels sharp when the quads are drawn scaled.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        // The texture stays bound after this returns; renderString binds each glyph's own texture
        // before drawing, so this binding does not leak into text drawing.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, img.getWidth(), img.getHeight(), 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
    }

    /**
     * Draws a rainbow text
     *
     * @param text Text to render on screen.
     * @param x    X location on screen.
     * @param y    Y location on screen.
     */

    public void drawRainbowString(String text, float x, float y) {
        // The offset is an int, so each float width added to it is truncated: two characters 5.5
        // wide place the second at 5 and a third at 10, not 11.
        int offset = 0;
        int i = 0;
        // Splitting on the empty pattern yields single-character strings, so each character is
        // drawn by its own call; a section sign and its code letter end up in separate calls and
        // are not read as a format code.
        for (final String s : text.split("")) {
            // The second argument to ColorUtil.fade grows by 50 per character, so each character
            // gets a different colour from the same base.
            drawString(s, x + offset, y, ColorUtil.fade(0xFF6C5CE7, i * 50));
            // getStringWidth adds its trailing 2 for every single-character piece, so spacing here
            // is wider than drawing the whole string at once.
            offset += getStringWidth(s);
            i++;
        }
    }

    /**
     * Draws a shaded text
     *
     * @param text  Text to render on screen.
     * @param x     X location on screen.
     * @param y     Y location on screen.
     * @param color base color of text
     */

    public void drawShadedString(String text, float x, float y, int color) {
        // Lays out the text one character at a time, like drawRainbowString, with the same int
        // truncation of offsets.
        int offset = 0;
        int i = 0;
        for (final String s : text.split("")) {
            // java.awt.Color(int) ignores the alpha byte and darker() scales the RGB channels by
            // 0.7, so every character is drawn fully opaque, whatever the alpha in color.
            drawString(s, x + offset, y,
                    new Color(ColorUtil.fade(color, i * 50)).darker().getRGB()
            );
            offset += getStringWidth(s);
            i++;
        }
    }

    /**
     * Draws centered text
     *
     * @param text  Text to render on screen.
     * @param x     X location of the center on screen.
     * @param y     Y location on screen.
     * @param color color of text
     */

    public void drawCenteredString(String text, float x, float y, int color) {
        // Shifts the start left by half the measured width, so a string 40 wide centred at x = 100
        // starts at 79.9.
        drawString(text, x - getStringWidth(text) / 2f - .1, y, color);
    }

    /**
     * Draws centered shadowed text
     *
     * @param text  Text to render on screen.
     * @param x     X location of the center on screen.
     * @param y     Y location on screen.
     * @param color color of text
     */

    public void drawCenteredShadowString(String text, float x, float y, int color) {
        // Uses the same centring as drawCenteredString but draws the shadow pass as well.
        drawShadowString(text, x - getStringWidth(text) / 2f - .1, y, color);
    }

    /**
     * Draws a shadowed string on the screen at given position.
     *
     * @param text  Text to render on screen.
     * @param x     X location on screen.
     * @param y     Y location on screen.
     * @param color color of text
     */
    public void drawShadowString(String text, double x, double y, int color) {
        // Render a base shadow to mask the normal text rendering.
        GL11.glTranslated(0.5, 0.5, 0);
        // The shadow pass goes first, offset by half a unit down and right in the current matrix,
        // so the main text drawn after it covers all but the offset edge.
        this.renderString(text, (float) x, (float) y, color, true);
        // Undoing the translation before the main pass keeps the visible text at the requested
        // position and leaves the caller's matrix as it was.
        GL11.glTranslated(-0.5, -0.5, 0);
        this.renderString(text, (float) x, (float) y, color, false);
    }

    /**
     * Draws a string on the screen at given position.
     *
     * @param text  Text to render on screen.
     * @param x     X location on screen.
     * @param y     Y location on screen.
     * @param color color of text
     */
    public void drawString(String text, double x, double y, int color) {
        // A single non-shadow pass, at full colour brightness.
        this.renderString(text, (float) x, (float) y, color, false);
    }

    /**
     * Renders a string on the screen at specified location.
     *
     * @param text   Text to render on screen.
     * @param x      The X location on screen.
     * @param y      The Y location on screen.
     * @param color  Color to render text in.
     * @param shadow Whether or not this pass represents a shadow pass.
     */
    private void renderString(String text, float x, float y, int color, boolean shadow) {
        // Empty text returns before any GL state is pushed or changed.
        if (text == "" || text.length() == 0)
            return;
        /* Apply special fixes and transformations for scaled font rendering. */

        int scale = new ScaledResolution(GameClient.getInstance()).getScaleFactor();

        // Used to undo the GUI scale, so glyph pixels map one to one onto framebuffer pixels
        // instead of being enlarged.
        final float invertedScale = 1f / scale;

        // Scale factors of 1 and 2 draw the glyphs as they are; only larger factors take the
        // rescaling or delegating paths below.
        boolean applyTransformations = scale > 2;

        // Hand the text to a renderer built for the scaled font size.
        if (applyTransformations && !this.shadow) {
            // The call goes to another instance built for font size times scale factor, with the
            // same text, position, colour and shadow flag; this method then returns without
            // touching the matrix stack.
            FontLoader.getFont(this.font.getName(), this.font.getSize() * scale, true).renderString(text, x, y, color, shadow);
            return;
        }

        // Every matrix change below is undone by the matching glPopMatrix at the end, so callers
        // keep their transform.
        GL11.glPushMatrix();

        // Shrinking the matrix by 1/scale and growing x and y by scale keeps the text at the same
        // screen position; only glyph geometry is drawn at framebuffer resolution.
        if (applyTransformations) {
            GlStateManager.scale(invertedScale, invertedScale, invertedScale);
            x *= scale;
            y *= scale;
        }

        // Glyph coordinates are doubled below, so draw at half scale.
        GlStateManager.scale(0.5, 0.5, 1.0);

        // Alpha blending is needed because glyph edges and the padding are transparent in the
        // textures.
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        /* Push text down and right to create room for glyphs to draw. */
        x -= 2;
        // Together these lines map x to 2x − 3 in the doubled coordinates, for example x = 10
        // becomes 17, which the half scale shows at 8.5; this offsets the 4-pixel glyph padding.
        y -= 2;
        x += 0.5f;
        y += 0.5f;
        x *= 2;
        y *= 2;

        // Drawing starts in the regular style; bold and italic codes switch this reference until a
        // colour or reset code switches it back.
        Glyph[] glyphs = this.glyphsRegular;

        /* Draw actual text. */
        boolean underlined = false;
        boolean striken = false;
        boolean obfuscated = false;
        // Kept so that colour codes can keep the alpha of the caller's colour; the table entries
        // hold only RGB.
        int color2 = color;
        int length = text.length();
        // A shadow pass divides the RGB channels by 1020 instead of 255, giving a quarter of the
        // brightness, while alpha is still divided by 255 and stays unchanged.
        double colorDivFactor = 255 * (shadow ? 4 : 1);

        {
            // Sets the starting colour before the loop; format codes later replace it with
            // glColor4d calls of their own.
            Color clr = new Color(color2);
            GL11.glColor4d(clr.getRed() / colorDivFactor, clr.getGreen() / colorDivFactor,
                    clr.getBlue() / colorDivFactor, (color2 >> 24 & 255) / 255d);
        }

        // Loops over UTF-16 chars, so characters outside the Basic Multilingual Plane are seen as
        // two surrogates; both are above 0xFF and get skipped.
        for (int i = 0; i < length; ++i) {
            char character = text.charAt(i);
            char previous = (i > 0) ? text.charAt(i - 1) : '.';

            // Skips the code letter that follows a section sign. With "§§a" the second section
            // sign is skipped here, and the 'a' after it is then drawn as a normal character.
            if (previous == SECTION_SIGN)
                continue;

            /* Apply formatting codes. */
            if (character == SECTION_SIGN && i + 1 < length) {
                // The code letter is lowercased with the English locale before the lookup, so
                // upper and lower case select the same code; indexOf returns -1 for a letter not
                // in the string.
                int index = decodeString(20309, 11236).indexOf(text.toLowerCase(Locale.ENGLISH).charAt(i + 1));

                /* Apply color-code. */
                if (index < 16) {
                    // Any colour code also clears every style and goes back to the regular glyphs,
                    // so a style must be given after the colour to take effect.
                    obfuscated = false;
                    striken = false;
                    underlined = false;
                    glyphs = this.glyphsRegular;

                    // An unknown code letter is treated as colour entry 15.
                    if (index < 0) {
                        index = 15;
                    }

                    // Moves to the quarter-brightness half of the table, so the shadow pass draws
                    // entry 15 from entry 31.
                    if (shadow) {
                        index += 16;
                    }

                    // The table stores 0xRRGGBB with the top byte zero, so shifting right by 16
                    // below gives red without a mask.
                    int colorcode = this.colorTable[index];

                    // Uses the alpha of the caller's colour, so a colour code changes the hue but
                    // not the transparency.
                    GL11.glColor4d((colorcode >> 16) / 255d, (colorcode >> 8 & 255) / 255d, (colorcode & 255) / 255d, (color2 >> 24 & 255) / 255d);
                }

                else if (index == 16)
                    obfuscated = true;
                else if (index == 17) {
                    glyphs = this.glyphsBold;
                } else if (index == 18)
                    striken = true;
                else if (index == 19)
                    underlined = true;
                else if (index == 20) {
                    // Italic replaces bold rather than combining with it, since only one glyph
                    // array is used at a time.
                    glyphs = this.glyphsItalic;
                } else if (index == 21) {
                    // The reset code clears all styles and goes back to white; in a shadow pass
                    // that white is dimmed to a quarter, and alpha is set to 1 rather than taken
                    // from the caller's colour.
                    obfuscated = false;
                    striken = false;
                    underlined = false;
                    glyphs = this.glyphsRegular;
                    GL11.glColor4d(1 * (shadow ? 0.25 : 1), 1 * (shadow ? 0.25 : 1), 1 * (shadow ? 0.25 : 1), 1D);
                }

                // Every code, known or not, advances the pen by nothing; the next iteration skips
                // the code letter.
                continue;
            }

            // Only codes up to 0xFF have glyphs drawn here; higher characters are dropped and take
            // up no space.
            if (character > 0xff)
                continue;

            if (obfuscated && character + charOffset <= 0xff)
                character += charOffset;
            // Both the quad and the advance below use the same glyph array, so spacing follows the
            // active style.
            this.drawGlyph(character, glyphs, x, y);
            Glyph glyph = glyphs[character];

            // Strike-through is drawn at half the glyph image height, across the full padded
            // width, 3 pixels thick.
            if (striken)
                this.drawLine(new Vector2f(x, y + glyph.height / 2), new Vector2f(x + glyph.width - 0, y + glyph.height / 2), 3);
            // The underline sits 15 units above the image bottom in doubled coordinates.
            if (underlined)
                this.drawLine(new Vector2f(x, y + glyph.height - 15), new Vector2f(x + glyph.width - 0, y + glyph.height - 15), 3);

            // Advances by the image width less the 8 pixels of padding, so neighbouring glyphs
            // overlap only in their transparent borders.
            x += glyph.width - 8f;
        }

        // Reverses the 1/scale shrink; the pop below would restore the matrix anyway.
        if (applyTransformations)
            GlStateManager.scale((float) scale, (float) scale, (float) scale);
        GlStateManager.disableBlend();
        GL11.glPopMatrix();
        // Leaves no glyph texture bound for whatever is drawn next.
        GlStateManager.bindTexture(0);

        // Resets the current colour to opaque white, so later untextured or textured drawing is
        // not tinted by the last code colour.
        GL11.glColor4d(1, 1, 1, 1);
    }

    /**
     * Gets the width of a specified string.
     *
     * @param str Text to get width of.
     * @return The width of the specified string.
     */
    public float getStringWidth(String str) {
        // Replays the style switching of renderString without drawing anything. Colour codes do
        // not reset the glyph array here as they do when drawing, so widths can differ after a
        // bold code followed by a colour code.
        float len = 0;
        Glyph[] glyphs = this.glyphsRegular;
        int l = str.length();
        for (int i = 0; i < l; i++) {
            char ch = str.charAt(i);
            // The same skip of code letters after a section sign as in renderString, so code
            // letters never add width.
            char prevChar = (i > 0) ? str.charAt(i - 1) : '.';
            if (prevChar == SECTION_SIGN) {
                continue;
            }

            if (ch == SECTION_SIGN && i + 1 < l) {
                int index = decodeString(20309, 11236).indexOf(str.toLowerCase(Locale.ENGLISH).charAt(i + 1));
                if (index == 17) {
                    glyphs = glyphsBold;
                } else if (index == 20) {
                    glyphs = glyphsItalic;
                } else if (index == 21) {
                    glyphs = glyphsRegular;
                }
                continue;
            }
            // Characters without a glyph add no width, matching renderString, which skips them.
            if (ch > 0xff) {
                continue;
            }

            // Glyphs have padding on each side of the character.
            len += (glyphs[ch].width - 8f) / 2f;
        }

        // Pad on last character.
        len += 2;

        // Returns the width in screen units, since drawing happens at half scale: glyph images 18
        // and 20 wide give (10 + 12) / 2 + 2 = 13.
        return len;
    }

    /**
     * Gets the height of a specified string.
     *
     * @param str Text to get height of.
     * @return The height of the specified string.
     */
    public float getStringHeight(String str) {
        // Uses the tallest glyph in the string; characters after a section sign and characters
        // above 0xFF do not count.
        float height = 0;
        Glyph[] glyphs = this.glyphsRegular;
        for (int i = 0, l = str.length(); i < l; i++) {
            char ch = str.charAt(i);
            char prevChar = (i > 0) ? str.charAt(i - 1) : '.';
            if (prevChar == SECTION_SIGN) {
                continue;
            }
            if (ch == SECTION_SIGN && i + 1 < l) {
                int index = decodeString(20308, 32724).indexOf(str.toLowerCase(Locale.ENGLISH).charAt(i + 1));
                if (index == 17) {
                    glyphs = glyphsBold;
                } else if (index == 20) {
                    glyphs = glyphsItalic;
                } else if (index == 21) {
                    glyphs = glyphsRegular;
                }
                continue;
            }
            if (ch > 0xff) {
                continue;
            }
            // Glyph heights come from the font's string bounds, so every character of one style
            // usually has the same height.
            height = Math.max(height, glyphs[ch].height);
        }
        // Halved for the half-scale drawing and reduced by 2; an empty string gives 0 / 2 − 2 =
        // −2.
        return (height / 2f) - 2;
    }

    /**
     * Draws specified glyph at given position.
     *
     * @param ch     Character to draw to screen.
     * @param glyphs The array of glyphs to use.
     * @param x      X location on screen.
     * @param y      Y location on screen.
     */
    private void drawGlyph(char ch, Glyph[] glyphs, float x, float y) {
        // The caller must pass a char below the array length; renderString ensures this by
        // skipping characters above 0xFF.
        Glyph glyph = glyphs[ch];
        glyph.bind();
        // Texture coordinates cover the whole image, so the quad shows the glyph with its padding
        // at the image's pixel size in doubled coordinates.
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0, 0);
        GL11.glVertex2d(x, y);
        GL11.glTexCoord2f(0, 1);
        GL11.glVertex2d(x, y + glyph.height);
        GL11.glTexCoord2f(1, 1);
        GL11.glVertex2d(x + glyph.width, y + glyph.height);
        GL11.glTexCoord2f(1, 0);
        GL11.glVertex2d(x + glyph.width, y);
        GL11.glEnd();
    }

    /**
     * Initializes the color-code table for standard formatting colors.
     */
    private void initColorTable() {
        // Bit 3 of the index adds 85 to every channel, and bits 2, 1 and 0 add 170 to red, green
        // and blue; the variables g, b and a hold red, green and blue. For example, i = 12 gives
        // 85, 85 + 170 = 255, 85 and 85, so 0xFF5555.
        for (int i = 0; i < 32; i++) {
            int r = (i >> 3 & 1) * 85;
            int g = (i >> 2 & 1) * 170 + r;
            int b = (i >> 1 & 1) * 170 + r;
            int a = (i >> 0 & 1) * 170 + r;

            // Entry 6 alone gets an extra 85 of red: it has 170 red, 170 green and 0 blue, and
            // ends as 0xFFAA00.
            if (i == 6)
                g += 85;
            // The second half repeats the first at a quarter brightness, with integer division:
            // entry 28 copies 12 as 255/4 = 63 and 85/4 = 21, so 0x3F1515.
            if (i >= 16) {
                g /= 4;
                b /= 4;
                a /= 4;
            }

            // Packs the channels as 0xRRGGBB with no alpha byte; renderString supplies alpha
            // separately.
            this.colorTable[i] = ((g & 255) << 16) | ((b & 255) << 8) | (a & 255);
        }
    }

    /**
     * Draws a line on the screen at the specified location.
     *
     * @param start Start point of the line.
     * @param end   End point of the line.
     * @param width Width of the line.
     */
    private void drawLine(Vector2f start, Vector2f end, float width) {
        // Texturing is turned off so the line is drawn in the current colour only, not sampled
        // from the bound glyph texture.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glLineWidth(width);
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2f(start.x, start.y);
        GL11.glVertex2f(end.x, end.y);
        GL11.glEnd();
        // Texturing is turned back on because the next drawGlyph call depends on it.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    public Font getFont() {
        return font;
    }

    private static int charOffset = 1;

    /**
     * Represents a single character rendered using OpenGL.
     *
     */
    class Glyph {
        /**
         * The character, width and height are set once in createGlyphs and read during drawing and
         * measuring; width and height are the padded image size in pixels.
         */
        public char character;
        public float width;
        public float height;
        /**
         * The GL texture holding this glyph's image, made by createGlyphs.
         */
        private final int textureId;

        /**
         * Constructs a new glyph for the given character.
         *
         * @param character The character to draw onscreen.
         * @param width     Width of the specified character.
         * @param height    Height of the specified character.
         * @param textureId TextureID of the character to render.
         */
        public Glyph(char character, float width, float height, int textureId) {
            this.character = character;
            this.width = width;
            this.height = height;
            this.textureId = textureId;
        }

        /**
         * Binds the texture containing the character.
         */
        public void bind() {
            // Binding is the only GL work a glyph does; the caller emits the quad.
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        }

    }

    // Encoded string table
    private static Entity2[] guard;
    /**
     * Filled once by the static initializer; a null entry makes decodeString return an empty
     * string.
     */
    private static final String[] encodedStrings;
    /**
     * Starts all null and fills lazily per index, so each entry is deciphered at most once.
     */
    private static final String[] decodedStrings;

    static {
        // Room for two entries; a packed table with more chunks than that would overflow this
        // array.
        String[] strings = new String[2];
        int count = 0;
        // Runs before the table is unpacked, so the guard array exists before any other static
        // state is filled.
        setGuard(new Entity2[1]);
        String packed = "";
        int packedLength = packed.length();
        // Length of the first chunk; each later chunk's length is read from the character just
        // before it.
        char chunkLength = '\u0016';
        // Starts at −1 because the loop increments first; later the increment steps over the
        // length character.
        int pos = -1;
        if (packedLength > 0)
        while (true) {
            pos++;
            // Takes exactly chunkLength characters from just after the current position.
            char[] chunk = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chunk.length; j++) {
                int key;
                // The key cycles with period 7 over chunk positions, restarting at position 0 for
                // each chunk.
                switch (j % 7) {
                    case 0:
                        key = 48;
                        break;
                    case 1:
                        key = 98;
                        break;
                    case 2:
                        key = 64;
                        break;
                    case 3:
                        key = 115;
                        break;
                    case 4:
                        key = 71;
                        break;
                    case 5:
                        key = 63;
                        break;
                    default:
                        key = 107;
                        break;
                }
                // Each character is XORed with 62 ^ key, so a second pass with the same key would
                // restore it.
                chunk[j] = (char) (chunk[j] ^ (62 ^ key));
            }
            // Interning makes equal entries share one String instance.
            strings[count++] = new String(chunk).intern();
            // Each following chunk is preceded by its length.
            if ((pos += chunkLength) < packedLength) {
                // The character at the new position is the next chunk's length, and the pos++ at
                // the top of the loop then skips over it.
                chunkLength = packed.charAt(pos);
                continue;
            }
            break;
        }
        // Both arrays have the same length, so an index valid for one is valid for the other.
        encodedStrings = strings;
        decodedStrings = new String[2];
    }

    /**
     * Replaces the static array for every instance; the initializer sets it to a new one-element
     * array.
     */
    public static void setGuard(Entity2[] g) {
        guard = g;
    }

    public static Entity2[] getGuard() {
        return guard;
    }

    /**
     * Maps id to a table index and deciphers that entry with the two bytes of key, caching the
     * result. Later calls with the same id return the cached string, even if they pass a different
     * key.
     */
    private static String decodeString(int id, int key) {
        // XOR with a fixed constant turns the caller's id into the table index; the mask keeps it
        // within 16 bits.
        int i = (id ^ 0x4F54) & 0xffff;
        // Entries that were never unpacked give an empty string, so callers' indexOf then returns
        // -1.
        if (encodedStrings[i] == null) return "";
        if (decodedStrings[i] == null) {
            char[] data = encodedStrings[i].toCharArray();
            int x = 152;
            // The starting offset depends only on the low byte of the entry's first character; a
            // low byte of 255 has no case and keeps the default 152.
            switch (data[0] & 0xff) {
                case 0:
                    x = 158;
                    break;
                case 1:
                    x = 137;
                    break;
                case 2:
                    x = 37;
                    break;
                case 3:
                    x = 155;
                    break;
                case 4:
                    x = 38;
                    break;
                case 5:
                    x = 204;
                    break;
                case 6:
                    x = 154;
                    break;
                case 7:
                    x = 58;
                    break;
                case 8:
                    x = 145;
                    break;
                case 9:
                    x = 121;
                    break;
                case 10:
                    x = 165;
                    break;
                case 11:
                    x = 233;
                    break;
                case 12:
                    x = 176;
                    break;
                case 13:
                    x = 254;
                    break;
                case 14:
                    x = 128;
                    break;
                case 15:
                    x = 44;
                    break;
                case 16:
                    x = 160;
                    break;
                case 17:
                    x = 239;
                    break;
                case 18:
                    x = 14;
                    break;
                case 19:
                    x = 242;
                    break;
                case 20:
                    x = 39;
                    break;
                case 21:
                    x = 62;
                    break;
                case 22:
                    x = 80;
                    break;
                case 23:
                    x = 190;
                    break;
                case 24:
                    x = 238;
                    break;
                case 25:
                    x = 51;
                    break;
                case 26:
                    x = 33;
                    break;
                case 27:
                    x = 56;
                    break;
                case 28:
                    x = 72;
                    break;
                case 29:
                    x = 132;
                    break;
                case 30:
                    x = 16;
                    break;
                case 31:
                    x = 216;
                    break;
                case 32:
                    x = 199;
                    break;
                case 33:
                    x = 91;
                    break;
                case 34:
                    x = 55;
                    break;
                case 35:
                    x = 53;
                    break;
                case 36:
                    x = 15;
                    break;
                case 37:
                    x = 175;
                    break;
                case 38:
                    x = 185;
                    break;
                case 39:
                    x = 2;
                    break;
                case 40:
                    x = 187;
                    break;
                case 41:
                    x = 197;
                    break;
                case 42:
                    x = 195;
                    break;
                case 43:
                    x = 173;
                    break;
                case 44:
                    x = 150;
                    break;
                case 45:
                    x = 0;
                    break;
                case 46:
                    x = 122;
                    break;
                case 47:
                    x = 201;
                    break;
                case 48:
                    x = 138;
                    break;
                case 49:
                    x = 127;
                    break;
                case 50:
                    x = 28;
                    break;
                case 51:
                    x = 92;
                    break;
                case 52:
                    x = 83;
                    break;
                case 53:
                    x = 200;
                    break;
                case 54:
                    x = 120;
                    break;
                case 55:
                    x = 253;
                    break;
                case 56:
                    x = 220;
                    break;
                case 57:
                    x = 45;
                    break;
                case 58:
                    x = 206;
                    break;
                case 59:
                    x = 119;
                    break;
                case 60:
                    x = 52;
                    break;
                case 61:
                    x = 250;
                    break;
                case 62:
                    x = 193;
                    break;
                case 63:
                    x = 183;
                    break;
                case 64:
                    x = 219;
                    break;
                case 65:
                    x = 11;
                    break;
                case 66:
                    x = 162;
                    break;
                case 67:
                    x = 202;
                    break;
                case 68:
                    x = 40;
                    break;
                case 69:
                    x = 18;
                    break;
                case 70:
                    x = 131;
                    break;
                case 71:
                    x = 237;
                    break;
                case 72:
                    x = 147;
                    break;
                case 73:
                    x = 77;
                    break;
                case 74:
                    x = 24;
                    break;
                case 75:
                    x = 89;
                    break;
                case 76:
                    x = 184;
                    break;
                case 77:
                    x = 29;
                    break;
                case 78:
                    x = 103;
                    break;
                case 79:
                    x = 151;
                    break;
                case 80:
                    x = 109;
                    break;
                case 81:
                    x = 255;
                    break;
                case 82:
                    x = 143;
                    break;
                case 83:
                    x = 20;
                    break;
                case 84:
                    x = 129;
                    break;
                case 85:
                    x = 42;
                    break;
                case 86:
                    x = 67;
                    break;
                case 87:
                    x = 230;
                    break;
                case 88:
                    x = 84;
                    break;
                case 89:
                    x = 211;
                    break;
                case 90:
                    x = 85;
                    break;
                case 91:
                    x = 217;
                    break;
                case 92:
                    x = 236;
                    break;
                case 93:
                    x = 26;
                    break;
                case 94:
                    x = 66;
                    break;
                case 95:
                    x = 124;
                    break;
                case 96:
                    x = 60;
                    break;
                case 97:
                    x = 107;
                    break;
                case 98:
                    x = 65;
                    break;
                case 99:
                    x = 240;
                    break;
                case 100:
                    x = 144;
                    break;
                case 101:
                    x = 99;
                    break;
                case 102:
                    x = 245;
                    break;
                case 103:
                    x = 196;
                    break;
                case 104:
                    x = 43;
                    break;
                case 105:
                    x = 153;
                    break;
                case 106:
                    x = 180;
                    break;
                case 107:
                    x = 139;
                    break;
                case 108:
                    x = 64;
                    break;
                case 109:
                    x = 22;
                    break;
                case 110:
                    x = 207;
                    break;
                case 111:
                    x = 146;
                    break;
                case 112:
                    x = 25;
                    break;
                case 113:
                    x = 136;
                    break;
                case 114:
                    x = 7;
                    break;
                case 115:
                    x = 47;
                    break;
                case 116:
                    x = 74;
                    break;
                case 117:
                    x = 198;
                    break;
                case 118:
                    x = 126;
                    break;
                case 119:
                    x = 192;
                    break;
                case 120:
                    x = 164;
                    break;
                case 121:
                    x = 82;
                    break;
                case 122:
                    x = 186;
                    break;
                case 123:
                    x = 222;
                    break;
                case 124:
                    x = 75;
                    break;
                case 125:
                    x = 105;
                    break;
                case 126:
                    x = 188;
                    break;
                case 127:
                    x = 19;
                    break;
                case 128:
                    x = 172;
                    break;
                case 129:
                    x = 78;
                    break;
                case 130:
                    x = 113;
                    break;
                case 131:
                    x = 148;
                    break;
                case 132:
                    x = 110;
                    break;
                case 133:
                    x = 81;
                    break;
                case 134:
                    x = 235;
                    break;
                case 135:
                    x = 95;
                    break;
                case 136:
                    x = 170;
                    break;
                case 137:
                    x = 125;
                    break;
                case 138:
                    x = 178;
                    break;
                case 139:
                    x = 159;
                    break;
                case 140:
                    x = 130;
                    break;
                case 141:
                    x = 116;
                    break;
                case 142:
                    x = 96;
                    break;
                case 143:
                    x = 1;
                    break;
                case 144:
                    x = 134;
                    break;
                case 145:
                    x = 181;
                    break;
                case 146:
                    x = 248;
                    break;
                case 147:
                    x = 177;
                    break;
                case 148:
                    x = 5;
                    break;
                case 149:
                    x = 30;
                    break;
                case 150:
                    x = 100;
                    break;
                case 151:
                    x = 161;
                    break;
                case 152:
                    x = 10;
                    break;
                case 153:
                    x = 21;
                    break;
                case 154:
                    x = 156;
                    break;
                case 155:
                    x = 247;
                    break;
                case 156:
                    x = 108;
                    break;
                case 157:
                    x = 241;
                    break;
                case 158:
                    x = 203;
                    break;
                case 159:
                    x = 214;
                    break;
                case 160:
                    x = 94;
                    break;
                case 161:
                    x = 140;
                    break;
                case 162:
                    x = 88;
                    break;
                case 163:
                    x = 68;
                    break;
                case 164:
                    x = 111;
                    break;
                case 165:
                    x = 101;
                    break;
                case 166:
                    x = 163;
                    break;
                case 167:
                    x = 123;
                    break;
                case 168:
                    x = 243;
                    break;
                case 169:
                    x = 98;
                    break;
                case 170:
                    x = 48;
                    break;
                case 171:
                    x = 227;
                    break;
                case 172:
                    x = 228;
                    break;
                case 173:
                    x = 69;
                    break;
                case 174:
                    x = 224;
                    break;
                case 175:
                    x = 57;
                    break;
                case 176:
                    x = 209;
                    break;
                case 177:
                    x = 208;
                    break;
                case 178:
                    x = 104;
                    break;
                case 179:
                    x = 174;
                    break;
                case 180:
                    x = 12;
                    break;
                case 181:
                    x = 34;
                    break;
                case 182:
                    x = 189;
                    break;
                case 183:
                    x = 191;
                    break;
                case 184:
                    x = 6;
                    break;
                case 185:
                    x = 142;
                    break;
                case 186:
                    x = 213;
                    break;
                case 187:
                    x = 118;
                    break;
                case 188:
                    x = 61;
                    break;
                case 189:
                    x = 215;
                    break;
                case 190:
                    x = 171;
                    break;
                case 191:
                    x = 246;
                    break;
                case 192:
                    x = 179;
                    break;
                case 193:
                    x = 70;
                    break;
                case 194:
                    x = 86;
                    break;
                case 195:
                    x = 212;
                    break;
                case 196:
                    x = 9;
                    break;
                case 197:
                    x = 117;
                    break;
                case 198:
                    x = 182;
                    break;
                case 199:
                    x = 8;
                    break;
                case 200:
                    x = 205;
                    break;
                case 201:
                    x = 251;
                    break;
                case 202:
                    x = 27;
                    break;
                case 203:
                    x = 50;
                    break;
                case 204:
                    x = 234;
                    break;
                case 205:
                    x = 76;
                    break;
                case 206:
                    x = 141;
                    break;
                case 207:
                    x = 166;
                    break;
                case 208:
                    x = 221;
                    break;
                case 209:
                    x = 73;
                    break;
                case 210:
                    x = 133;
                    break;
                case 211:
                    x = 114;
                    break;
                case 212:
                    x = 231;
                    break;
                case 213:
                    x = 167;
                    break;
                case 214:
                    x = 90;
                    break;
                case 215:
                    x = 168;
                    break;
                case 216:
                    x = 97;
                    break;
                case 217:
                    x = 13;
                    break;
                case 218:
                    x = 218;
                    break;
                case 219:
                    x = 35;
                    break;
                case 220:
                    x = 102;
                    break;
                case 221:
                    x = 135;
                    break;
                case 222:
                    x = 157;
                    break;
                case 223:
                    x = 41;
                    break;
                case 224:
                    x = 63;
                    break;
                case 225:
                    x = 93;
                    break;
                case 226:
                    x = 225;
                    break;
                case 227:
                    x = 194;
                    break;
                case 228:
                    x = 223;
                    break;
                case 229:
                    x = 32;
                    break;
                case 230:
                    x = 49;
                    break;
                case 231:
                    x = 59;
                    break;
                case 232:
                    x = 31;
                    break;
                case 233:
                    x = 79;
                    break;
                case 234:
                    x = 4;
                    break;
                case 235:
                    x = 232;
                    break;
                case 236:
                    x = 3;
                    break;
                case 237:
                    x = 249;
                    break;
                case 238:
                    x = 71;
                    break;
                case 239:
                    x = 23;
                    break;
                case 240:
                    x = 229;
                    break;
                case 241:
                    x = 149;
                    break;
                case 242:
                    x = 46;
                    break;
                case 243:
                    x = 106;
                    break;
                case 244:
                    x = 17;
                    break;
                case 245:
                    x = 36;
                    break;
                case 246:
                    x = 54;
                    break;
                case 247:
                    x = 244;
                    break;
                case 248:
                    x = 112;
                    break;
                case 249:
                    x = 169;
                    break;
                case 250:
                    x = 87;
                    break;
                case 251:
                    x = 115;
                    break;
                case 252:
                    x = 210;
                    break;
                case 253:
                    x = 252;
                    break;
                case 254:
                    x = 226;
                    break;
            }
            // The low byte and the high byte of key each seed one of the two running keys. For
            // example, key 0x1234 gives 0x34 and 0x12.
            int av = key & 0xff;
            int bv = (key & 0xffff) >>> 8;
            // Subtracts modulo 256: with 0x34 and an offset of 0x40 the difference is −12, which
            // becomes 244.
            int ck0 = av - x;
            if (ck0 < 0)
                ck0 += 0x100;
            int ck1 = bv - x;
            if (ck1 < 0)
                ck1 += 0x100;
            // Even positions use the first running key and odd positions the second, so the two
            // sequences are interleaved.
            for (int j = 0, l = data.length; j < l; j++) {
                switch (j % 2) {
                    case 0:
                        data[j] = (char) (data[j] ^ ck0);
                        // Rotates the 8-bit key right by 3 and XORs in the deciphered character,
                        // so each result depends on every character before it at the same parity;
                        // the mask drops bits above 8.
                        ck0 = (ck0 >>> 3 | ck0 << 5) ^ data[j];
                        ck0 = ck0 & 0xff;
                        break;
                    default:
                        data[j] = (char) (data[j] ^ ck1);
                        ck1 = (ck1 >>> 3 | ck1 << 5) ^ data[j];
                        ck1 = ck1 & 0xff;
                }
            }
            // Stored so this index is never deciphered again, and interned like the encoded table.
            decodedStrings[i] = new String(data).intern();
        }
        // Returns the cached string, so repeated format-code lookups during drawing and measuring
        // cost one array read after the first call.
        return decodedStrings[i];
    }

}
