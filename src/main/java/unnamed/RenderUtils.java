/*
 * Static OpenGL drawing helpers for a game client's screens and world view: filled and layered
 * boxes, a segmented multicolor outline, half-scale text, filled, outlined and two-color rounded
 * rectangles, a wireframe unit cube, a paired overlay state setup and teardown, scissor setup, and
 * four-pass framebuffer blurs. The static initializer captures the game client and its font
 * renderer and fills a 14-slot string pool. lookupString turns pool entries into the shader
 * uniform names on demand and caches them. Each blur pass method uses a shader field that only its
 * matching apply method creates, so an apply method must run before its pass method is called
 * directly. Several helpers shrink the matrix by 0.5 and later grow it by 2.0 instead of pushing
 * and popping, so the current matrix must not change between those two calls.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

/**
 * The class has no instance state; every member is static, and all drawing goes straight to the
 * current GL context, so these methods belong on the render thread.
 */
@SuppressWarnings("all")
public class RenderUtils {
    /**
     * Captured once in the static initializer. The blur passes read its display size and
     * renderFramebufferForEach writes its settings.
     */
    private static final GameClient gameClient;
    /**
     * Taken from gameClient during class initialization, so it is whichever font renderer the
     * client held at that moment.
     */
    private static final FontRenderer fontRenderer;
    private static FrameBuffer framebuffer;
    /**
     * Null until applyVerticalBlur first builds it. verticalBlurPass calls it with no null check.
     */
    private static GlBuffer verticalShader;
    /**
     * Null until applyHorizontalBlur first builds it. horizontalBlurPass uses it with no null
     * check.
     */
    private static GlBuffer horizontalShader;
    private static float blurRadius;
    private static int frameCounter;
    /**
     * Fourteen slots filled by the static initializer. A slot left null makes lookupString return
     * "" for every index that maps to it.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings, also 14 long. Slot n holds the decoded form of
     * encodedStrings[n] after the first lookup of n.
     */
    private static final String[] decodedStrings;


    /**
     * Fills with a fixed translucent color, then draws the segmented outline on top, passing the
     * same four numbers to both calls, so the outline lands on the fill's border.
     */
    public static void drawBox(double x, double y, double w, double h) {
        Gui.drawRect(x, y, w, h, -1442840576);
        RenderUtils.drawGradientOutline(x, y, w, h);
    }

    /**
     * drawSmallText renders at half scale, so the drawn width is half of getStringWidth. Shifting
     * left by a quarter of the full width therefore centers the text on x. For a 40-unit string
     * the drawn width is 20 and drawing starts at x - 10.
     */
    public static void drawCenteredText(String text, double x, double y, int color) {
        drawSmallText(text, x - fontRenderer.getStringWidth(text) / 4.0f, y, color);
    }

    /**
     * Coordinates are multiplied by about 2 so that, under the 0.5 scale, the text starts at the
     * caller's point but at half size. The following glScaled(2) undoes the shrink for later
     * drawing.
     */
    public static void drawSmallText(String text, double x, double y, int color) {
        GL11.glScaled(0.5, 0.5, 0.5);
        fontRenderer.drawString(text, x * 2.000001, y * 2.000001, color);
        GL11.glScaled(2.0, 2.0, 2.0);
    }

    /**
     * Binds and enables the framebuffer, turns lighting off and clears hideGui, then hands each
     * list element to the consumer in list order. Nothing is unbound or restored afterward, so the
     * caller resets the framebuffer and lighting. An empty list still applies every state change.
     */
    public static void renderFramebufferForEach(FrameBuffer framebuffer, List<?> list, Consumer<Object> elementRenderer) {
        framebuffer.bind();
        framebuffer.setEnabled(true);
        GlStateManager.disableLighting();
        gameClient.settings.hideGui = false;
        list.forEach(elementRenderer);
    }

    /**
     * The action runs with the framebuffer bound, and it stays bound afterward. If the action
     * throws, the exception propagates with the binding left in place.
     */
    public static void renderInFramebuffer(FrameBuffer framebuffer, Runnable renderAction) {
        framebuffer.bind();
        framebuffer.setEnabled(true);
        renderAction.run();
    }

    /**
     * The method takes blurSteps before blurRadius, but the pass method expects the opposite
     * order; the calls below swap them back, and the int radius widens to float. Nothing is drawn,
     * and the shader is not created, when ColorUtil.getStrings() returns non-null.
     */
    public static void applyHorizontalBlur(FrameBuffer sourceFbo, FrameBuffer blurFbo1, FrameBuffer blurFbo2, int blurSteps, int blurRadius) {
        String[] str = ColorUtil.getStrings();
        try {
            if (str != null) {
                return;
            }
            if (horizontalShader == null) {
                // Built only on the first call that reaches here. Later calls reuse the same
                // program.
                horizontalShader = new GlBuffer(lookupString(25920, -32324), lookupString(25930, -21964));
            }
        } catch (WrappedException openGLException) {
            throw openGLException;
        }
        // The passes ping-pong: the first reads sourceFbo, then each later pass reads the buffer
        // the previous pass touched (blurFbo1, blurFbo2, blurFbo1). setEnabled(false) is called on
        // the buffer before each pass and once more at the end.
        blurFbo1.setEnabled(false);
        // The four direction vectors are (1,0), (0,1), (1,1) and (-1,1): one horizontal, one
        // vertical and two diagonals.
        horizontalBlurPass(sourceFbo.texture, 1.0f, 0.0f, blurRadius, blurSteps);
        blurFbo2.setEnabled(false);
        horizontalBlurPass(blurFbo1.texture, 0.0f, 1.0f, blurRadius, blurSteps);
        blurFbo1.setEnabled(false);
        horizontalBlurPass(blurFbo2.texture, 1.0f, 1.0f, blurRadius, blurSteps);
        blurFbo2.setEnabled(false);
        horizontalBlurPass(blurFbo1.texture, -1.0f, 1.0f, blurRadius, blurSteps);
        blurFbo1.setEnabled(false);
    }

    /**
     * Binds the input texture to unit 0 and sets a white color so the quad is not tinted. It then
     * loads five uniforms: the sampler unit 0, the radius, the direction vector, 1/displayWidth,
     * and the display size divided by blurSteps. It finishes by drawing one textured quad and
     * releasing the shader.
     */
    public static void horizontalBlurPass(int textureId, float radiusX, float radiusY, float blurRadius, int blurSteps) {
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);

        horizontalShader.use();
        // Every uniform name comes from lookupString, and each index pair used here and in
        // verticalBlurPass maps to a different pool slot. For example, 25920 ^ 0x6542 gives slot
        // 2.
        horizontalShader.setUniform(lookupString(25923, 9206), 0);
        horizontalShader.setUniform(lookupString(25924, -24190), blurRadius);
        horizontalShader.setUniform(lookupString(25931, -2484), radiusX, radiusY);
        horizontalShader.setUniform(lookupString(25929, -26334), 1.0f / gameClient.displayWidth);
        // With a 1920x1080 display and blurSteps 4, this uniform receives 480 and 270.
        horizontalShader.setUniform(lookupString(25935, 32366), gameClient.displayWidth / blurSteps, gameClient.displayHeight / blurSteps);

        // The quad spans half the display width and height starting at the origin. For 1920x1080
        // that is a 960x540 quad.
        RenderUtils.drawTexturedQuad(0.0f, 0.0f, gameClient.displayWidth / 2.0f, gameClient.displayHeight / 2.0f);
        horizontalShader.release();
    }

    /**
     * Same structure as applyHorizontalBlur, using verticalShader and its own uniform-name slots.
     * Its fourth direction is (-1,-1) instead of (-1,1).
     */
    public static void applyVerticalBlur(FrameBuffer sourceFbo, FrameBuffer blurFbo1, FrameBuffer blurFbo2, int blurSteps, int blurRadius) {
        String[] str = ColorUtil.getStrings();
        try {
            if (str != null) {
                return;
            }
            if (verticalShader == null) {
                // Built only the first time execution reaches here; if the constructor throws, the
                // field stays null and the next call retries.
                verticalShader = new GlBuffer(lookupString(25921, 12290), lookupString(25922, -759));
            }
        } catch (WrappedException openGLException) {
            throw openGLException;
        }
        blurFbo1.setEnabled(false);
        verticalBlurPass(sourceFbo.texture, 1.0f, 0.0f, blurRadius, blurSteps);
        blurFbo2.setEnabled(false);
        verticalBlurPass(blurFbo1.texture, 0.0f, 1.0f, blurRadius, blurSteps);
        blurFbo1.setEnabled(false);
        verticalBlurPass(blurFbo2.texture, 1.0f, 1.0f, blurRadius, blurSteps);
        blurFbo2.setEnabled(false);
        // This final diagonal points along (-1,-1). After the second diagonal pass, blurFbo1 is
        // switched off again.
        verticalBlurPass(blurFbo1.texture, -1.0f, -1.0f, blurRadius, blurSteps);
        blurFbo1.setEnabled(false);
    }

    /**
     * Binds the texture to unit 0, forces white color, fills verticalShader's five uniforms in the
     * same roles as horizontalBlurPass, draws the half-display quad and releases the program.
     * verticalShader must already exist, which applyVerticalBlur guarantees.
     */
    public static void verticalBlurPass(int textureId, float radiusX, float radiusY, float blurRadius, int blurSteps) {
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);

        verticalShader.use();
        verticalShader.setUniform(lookupString(25926, -17448), 0);
        verticalShader.setUniform(lookupString(25927, 18402), blurRadius);
        verticalShader.setUniform(lookupString(25934, -22379), radiusX, radiusY);
        verticalShader.setUniform(lookupString(25928, 29397), 1.0f / gameClient.displayWidth);
        // The step size divides each display dimension by blurSteps, so blurSteps 2 on a 1280x720
        // display gives 640 and 360.
        verticalShader.setUniform(lookupString(25925, 20829), gameClient.displayWidth / blurSteps, gameClient.displayHeight / blurSteps);

        RenderUtils.drawTexturedQuad(0.0f, 0.0f, gameClient.displayWidth / 2.0f, gameClient.displayHeight / 2.0f);
        verticalShader.release();
    }

    public static void drawPlaceholder(double x, double y, double color, int radius) {
        // Does nothing
    }

    /**
     * Immediate-mode quad. Texture coordinate v=1 goes on the vertex at y and v=0 on the vertex at
     * y + height, so the image is flipped vertically relative to the vertex y direction. The
     * caller binds the texture and sets the shader and color first.
     */
    public static void drawTexturedQuad(float x, float y, float width, float height) {
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(0.0f, 1.0f);
        GL11.glVertex2d(x, y);
        GL11.glTexCoord2f(0.0f, 0.0f);
        GL11.glVertex2d(x, y + height);
        GL11.glTexCoord2f(1.0f, 0.0f);
        GL11.glVertex2d(x + width, y + height);
        GL11.glTexCoord2f(1.0f, 1.0f);
        GL11.glVertex2d(x + width, y);
        GL11.glEnd();
    }

    /**
     * Walks the box's edge clockwise in 7-unit steps: top edge left to right, right edge downward,
     * bottom edge right to left, left edge upward. Each edge is one unit thick and lies just
     * inside the box. index keeps counting across corners, so each segment's hue argument is index
     * * 100 and the color sequence runs on around the whole outline. While ColorUtil.getStrings()
     * returns null, every loop runs its full range.
     */
    public static void drawGradientOutline(double x1, double y1, double x2, double y2) {
        int index = 0;
        String[] strs = ColorUtil.getStrings();
        // pos is an int, so fractional start coordinates are truncated. With x1 = 3.7 the first
        // segment starts at 3.
        int pos = (int)x1;
        try {
            block5: {
                while (pos < x2) {
                    // The clamp cuts the last segment short at x2. With x1 = 0 and x2 = 20, the
                    // segments are 0-7, 7-14 and 14-20.
                    Gui.drawRect(pos, y1, MathUtil.clamp(pos + 7, 0.0, x2), y1 + 1.0, ColorUtil.hsbColor(index * 100, 1.0f, 0.8f));
                    pos += 7;
                    ++index;
                    if (strs == null) {
                        continue;
                    }
                    break block5;
                }
                // pos is reused for the next edge and is reset only when the top loop finishes on
                // its own.
                pos = (int)y1;
            }
        } catch (WrappedException openGLException) {
            throw openGLException;
        }
        try {
            block6: {
                while (pos < y2) {
                    // The right edge occupies x2 - 1 to x2. The clamp stops the final segment at
                    // y2.
                    Gui.drawRect(x2 - 1.0, pos, x2, MathUtil.clamp(pos + 7, 0.0, y2), ColorUtil.hsbColor(index * 100, 1.0f, 0.8f));
                    pos += 7;
                    ++index;
                    try {
                        if (strs == null) continue;
                    } catch (WrappedException openGLException2) {
                        throw openGLException2;
                    }
                    break block6;
                }
                // The bottom edge walks leftward from x2, so pos restarts there.
                pos = (int)x2;
            }
        } catch (WrappedException openGLException) {
            throw openGLException;
        }
        try {
            block7: {
                while (pos > x1) {
                    // Walking leftward, the clamp keeps each segment's far end at or above x1; the
                    // 10000 upper bound never bites for ordinary screen coordinates.
                    Gui.drawRect(pos, y2, MathUtil.clamp(pos - 7, x1, 10000.0), y2 - 1.0, ColorUtil.hsbColor(index * 100, 1.0f, 0.8f));
                    pos -= 7;
                    ++index;
                    if (strs == null) {
                        continue;
                    }
                    break block7;
                }
                // The left edge climbs from y2 back toward y1.
                pos = (int)y2;
            }
        } catch (WrappedException openGLException) {
            throw openGLException;
        }
        try {
            while (pos > y1) {
                // The final segment is clamped at y1, which closes the loop at the starting
                // corner.
                Gui.drawRect(x1, pos, x1 + 1.0, MathUtil.clamp(pos - 7, y1, 10000.0), ColorUtil.hsbColor(index * 100, 1.0f, 0.8f));
                pos -= 7;
                ++index;
                if (strs == null) continue;
                break;
            }
        } catch (WrappedException openGLException) {
            throw openGLException;
        }
    }

    /**
     * Five nested rectangles inset by 0, 0.5, 1, 2 and 2.5 units, each painted over the last,
     * produce a bevelled frame around the innermost fill. Both width and height must exceed 5 for
     * the innermost rectangle to have positive size.
     */
    public static void drawLayeredBox(double x, double y, double w, double h) {
        Gui.drawRect(x, y, x + w, y + h, -16777216);
        Gui.drawRect(x + 0.5, y + 0.5, x + w - 0.5, y + h - 0.5, -12829636);
        Gui.drawRect(x + 1.0, y + 1.0, x + w - 1.0, y + h - 1.0, -14145496);
        Gui.drawRect(x + 2.0, y + 2.0, x + w - 2.0, y + h - 2.0, -12829636);
        Gui.drawRect(x + 2.5, y + 2.5, x + w - 2.5, y + h - 2.5, -15527149);
    }

    public static void resetState() {
    }

    /**
     * Mode 3 is GL_LINE_STRIP. The single strip of 16 vertices covers all 12 edges of the unit
     * cube at (x, y, z): the bottom square first, then the top edges, with three of the vertical
     * edges traced twice so the strip never has to break. Line width is set to 1 and not restored.
     */
    public static void drawCubeOutline(double x, double y, double z) {
        GL11.glLineWidth(1.0f);
        GL11.glBegin(3);
        GL11.glVertex3d(x, y, z);
        GL11.glVertex3d(x + 1.0, y, z);
        GL11.glVertex3d(x + 1.0, y, z + 1.0);
        GL11.glVertex3d(x, y, z + 1.0);
        GL11.glVertex3d(x, y, z);
        GL11.glVertex3d(x, y + 1.0, z);
        GL11.glVertex3d(x + 1.0, y + 1.0, z);
        GL11.glVertex3d(x + 1.0, y, z);
        GL11.glVertex3d(x + 1.0, y + 1.0, z);
        GL11.glVertex3d(x + 1.0, y + 1.0, z + 1.0);
        GL11.glVertex3d(x + 1.0, y, z + 1.0);
        GL11.glVertex3d(x + 1.0, y + 1.0, z + 1.0);
        GL11.glVertex3d(x, y + 1.0, z + 1.0);
        GL11.glVertex3d(x, y, z + 1.0);
        GL11.glVertex3d(x, y + 1.0, z + 1.0);
        GL11.glVertex3d(x, y + 1.0, z);
        GL11.glEnd();
    }

    /**
     * Pushes the matrix, then sets up state for untextured, see-through drawing. It enables
     * GL_BLEND with SRC_ALPHA / ONE_MINUS_SRC_ALPHA and sets smooth shading. It disables
     * GL_TEXTURE_2D, GL_DEPTH_TEST and GL_LIGHTING, enables GL_LINE_SMOOTH with the GL_NICEST
     * hint, and turns off depth writes. Every call needs a matching endOverlay, or the matrix
     * stack grows.
     */
    public static void beginOverlay() {
        GL11.glPushMatrix();
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glShadeModel(7425);
        GL11.glDisable(3553);
        GL11.glEnable(2848);
        GL11.glDisable(2929);
        GL11.glDisable(2896);
        GL11.glDepthMask(false);
        GL11.glHint(3154, 4354);
    }

    /**
     * Restores depth writes and depth test, turns off line smoothing and blending, re-enables
     * texturing and pops the matrix pushed by beginOverlay. Lighting and the shade model are left
     * as beginOverlay set them.
     */
    public static void endOverlay() {
        GL11.glDepthMask(true);
        GL11.glEnable(2929);
        GL11.glDisable(2848);
        GL11.glEnable(3553);
        GL11.glDisable(3042);
        GL11.glPopMatrix();
    }

    /**
     * Converts scaled GUI coordinates to framebuffer pixels by multiplying by the scale factor. It
     * flips the vertical axis because glScissor counts from the bottom of the window. With scale
     * 2, scaled height 270, left 10, right 110, bottom 20 and top 60, the box is x 20, y
     * (270-60)*2 = 420, width 200, height 80. Only the rectangle is set here; GL_SCISSOR_TEST is
     * not enabled.
     */
    public static void setScissor(double left, double bottom, double right, double top) {
        ScaledResolution sr = new ScaledResolution(GameClient.getInstance());
        int scaleFactor = sr.getScaleFactor();
        GL11.glScissor((int)(left * (float)scaleFactor), (int)(((float)sr.getScaledHeight() - top) * (float)scaleFactor), (int)((right - left) * (float)scaleFactor), (int)((top - bottom) * (float)scaleFactor));
    }


    /**
     * Draws one GL_POLYGON (mode 9) made of four 91-vertex arcs at one-degree steps, in the order
     * top-left, bottom-left, bottom-right, top-right. Under the 0.5 scale the coordinates are
     * doubled but radius is not, so the on-screen corner radius is radius / 2. width and height
     * are used as the right and bottom edge positions (width - radius, height - radius), not as
     * sizes.
     */
    public static void drawRoundedRect(double x, double y, double width, double height, double radius, int color) {
        String[] str = ColorUtil.getStrings();
        GL11.glScaled(0.5, 0.5, 0.5);
        x *= 2.0;
        y *= 2.0;
        width *= 2.0;
        height *= 2.0;
        GL11.glDisable(3553);
        GlStateManager.enableSmooth();
        GlStateManager.enableBlend();
        // The color must be set before glBegin, because it stays fixed for the whole polygon.
        setColor(color);
        GL11.glBegin(9);
        try {
            int i = 0;
            block6: {
                while (i <= 90) {
                    // Center (x + r, y + r) with negated sin and cos. Degree 0 gives (x + r, y),
                    // the top edge, and degree 90 gives (x, y + r), the left edge.
                    GL11.glVertex2d(x + radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f, y + radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f);
                    ++i;
                    if (str != null) {
                        break block6;
                    }
                    if (str == null) continue;
                }
                // The first loop leaves i at 91, so i is reset to 90 so that the next arc starts
                // exactly where this one ended.
                i = 90;
            }
            block7: {
                while (i <= 180) {
                    // Center (x + r, height - r). Degree 90 gives (x, height - r) and degree 180
                    // gives (x + r, height), the bottom-left corner.
                    GL11.glVertex2d(x + radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f, height - radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f);
                    ++i;
                    if (str != null) {
                        break block7;
                    }
                    if (str == null) continue;
                }
                i = 0;
            }
            block8: {
                while (i <= 90) {
                    // Signs are positive here, and the center is (width - r, height - r). Degree 0
                    // gives (width - r, height) and degree 90 gives (width, height - r).
                    GL11.glVertex2d(width - radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius, height - radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius);
                    ++i;
                    if (str != null) {
                        break block8;
                    }
                    if (str == null) continue;
                }
                i = 90;
            }
            while (i <= 180) {
                // Center (width - r, y + r). Degrees 90 to 180 run from (width, y + r) up to
                // (width - r, y), and the polygon closes back to the first vertex.
                GL11.glVertex2d(width - radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius, y + radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius);
                ++i;
                if (str == null) continue;
                return;
            }
        } catch (WrappedException openGLException) {
            throw openGLException;
        }
        // After the polygon ends, texturing is re-enabled, the scale is undone, and the color is
        // reset to opaque white so later drawing is not tinted.
        GL11.glEnd();
        GL11.glEnable(3553);
        GL11.glScaled(2.0, 2.0, 2.0);
        GL11.glColor4d(1.0, 1.0, 1.0, 1.0);
    }
    /**
     * Outline with the default line width of 3.
     */
    public static void drawRoundedRectOutline(double x, double y, double width, double height, double radius, int color) {
        RenderUtils.drawRoundedRectOutlineWidth(x, y, width, height, radius, color, 3);
    }

    /**
     * Traces the same four arcs as drawRoundedRect as a GL_LINE_STRIP, then adds a fifth run to
     * close the shape. Line smoothing is switched on, and both it and the chosen line width are
     * still in effect when the method returns.
     */
    public static void drawRoundedRectOutlineWidth(double x, double y, double width, double height, double radius, int color, int lineWidth) {
        GL11.glScaled(0.5, 0.5, 0.5);
        String[] str = ColorUtil.getStrings();
        x *= 2.0;
        y *= 2.0;
        width *= 2.0;
        height *= 2.0;
        GL11.glDisable(3553);
        GL11.glLineWidth(lineWidth);
        GL11.glEnable(2848);
        GlStateManager.enableSmooth();
        GlStateManager.enableBlend();
        setColor(color);
        GL11.glEnable(2848);
        GL11.glBegin(3);
        try {
            int i = 0;
            block6: {
                while (i <= 90) {
                    GL11.glVertex2d(x + radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f, y + radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f);
                    ++i;
                    if (str != null) {
                        break block6;
                    }
                    if (str == null) continue;
                }
                i = 90;
            }
            block7: {
                while (i <= 180) {
                    GL11.glVertex2d(x + radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f, height - radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f);
                    ++i;
                    if (str != null) {
                        break block7;
                    }
                    if (str == null) continue;
                }
                i = 0;
            }
            block8: {
                while (i <= 90) {
                    GL11.glVertex2d(width - radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius, height - radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius);
                    ++i;
                    if (str != null) {
                        break block8;
                    }
                    if (str == null) continue;
                }
                i = 90;
            }
            block10: {
                while (i <= 180) {
                    GL11.glVertex2d(width - radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius, y + radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius);
                    ++i;
                    if (str != null) {
                        break block10;
                    }
                    if (str == null) continue;
                }
                i = 90;
            }
            while (i <= 180) {
                // The fifth run stays on the top edge. Degree 90 gives x + 2r and degree 180 gives
                // x + r, so the strip joins from the last arc's end (width - r, y) back to the
                // first arc's start (x + r, y), closing the outline.
                GL11.glVertex2d(x + radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius, y);
                ++i;
                if (str == null) continue;
                return;
            }
        } catch (WrappedException openGLException) {
            throw openGLException;
        }
        GL11.glEnd();
        GL11.glEnable(3553);
        GL11.glScaled(2.0, 2.0, 2.0);
        GL11.glColor4d(1.0, 1.0, 1.0, 1.0);
    }

    /**
     * Draws a filled rounded polygon and then an outline strip along the same path, both in
     * doubled coordinates under a 0.5 scale. Each shape uses startColor for its first three arcs
     * and endColor for the top-right arc. With smooth shading (7425 is GL_SMOOTH), the fill and
     * the outline fade between the two colors.
     */
    public static void drawRoundedRectGradient(double x, double y, double width, double height, double radius, int startColor, int endColor) {
        GL11.glScaled(0.5, 0.5, 0.5);
        x *= 2.0;
        y *= 2.0;
        width *= 2.0;
        height *= 2.0;
        GL11.glDisable(3553);
        GL11.glLineWidth(1.0f);
        GlStateManager.enableSmooth();
        String[] str = ColorUtil.getStrings();
        GlStateManager.enableBlend();
        GlStateManager.shadeModel(7425);
        // startColor applies to the top-left, bottom-left and bottom-right arcs. Vertices take the
        // current color when they are emitted, which makes the color change in the middle of the
        // polygon work.
        setColor(startColor);
        GL11.glBegin(9);
        try {
            int i = 0;
            block10: {
                while (i <= 90) {
                    GL11.glVertex2d(x + radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f, y + radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f);
                    ++i;
                    if (str != null) {
                        break block10;
                    }
                    if (str == null) continue;
                }
                i = 90;
            }
            block11: {
                while (i <= 180) {
                    GL11.glVertex2d(x + radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f, height - radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f);
                    ++i;
                    if (str != null) {
                        break block11;
                    }
                    if (str == null) continue;
                }
                i = 0;
            }
            block16: {
                while (i <= 90) {
                    GL11.glVertex2d(width - radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius, height - radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius);
                    ++i;
                    if (str == null) continue;
                    break block16;
                }
                // The color switches only if the bottom-right loop finishes normally, so that
                // every vertex of the top-right arc gets endColor.
                setColor(endColor);
            }
        } catch (WrappedException openGLException) {
            throw openGLException;
        }
        int i = 90;
        block12: {
            while (i <= 180) {
                GL11.glVertex2d(width - radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius, y + radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius);
                ++i;
                if (str != null) {
                    break block12;
                }
                if (str == null) continue;
            }
            // The filled polygon is complete. Color returns to startColor, line smoothing turns
            // on, and a line strip starts for the border, drawn at the 1.0 width set above.
            GL11.glEnd();
            setColor(startColor);
            GL11.glEnable(2848);
            GL11.glBegin(3);
        }
        i = 0;
        try {
            block13: {
                while (i <= 90) {
                    // The border repeats the fill's arc path vertex for vertex, so its edge lines
                    // up with the polygon edge.
                    GL11.glVertex2d(x + radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f, y + radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f);
                    ++i;
                    if (str != null) {
                        break block13;
                    }
                    if (str == null) continue;
                }
                i = 90;
            }
            block14: {
                while (i <= 180) {
                    GL11.glVertex2d(x + radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f, height - radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius * (double)-1.0f);
                    ++i;
                    if (str != null) {
                        break block14;
                    }
                    if (str == null) continue;
                }
                i = 0;
            }
            block17: {
                while (i <= 90) {
                    GL11.glVertex2d(width - radius + Math.sin((double)i * 3.141592653589793 / 180.0) * radius, height - radius + Math.cos((double)i * 3.141592653589793 / 180.0) * radius);
                    ++i;
                    if (str == null) continue;
                    break block17;
                }
                // endColor again for the border's top-right arc, matching the fill's color layout.
                setColor(endColor);
            }
        } catch (WrappedException openGLException) {
            throw openGLException;
        }
        int i2 = 90;
        block15: {
            while (i2 <= 180) {
                GL11.glVertex2d(width - radius + Math.sin((double)i2 * 3.141592653589793 / 180.0) * radius, y + radius + Math.cos((double)i2 * 3.141592653589793 / 180.0) * radius);
                ++i2;
                if (str != null) {
                    break block15;
                }
                if (str == null) continue;
            }
            i2 = 90;
        }
        try {
            block18: {
                while (i2 <= 180) {
                    // As in drawRoundedRectOutlineWidth, this top-edge run from x + 2r back to x +
                    // r closes the border strip at its starting vertex.
                    GL11.glVertex2d(x + radius + Math.sin((double)i2 * 3.141592653589793 / 180.0) * radius, y);
                    ++i2;
                    if (str == null) continue;
                    break block18;
                }
                // Ends the strip, re-enables texturing, undoes the 0.5 scale and resets the color
                // to white. GL_LINE_SMOOTH stays enabled.
                GL11.glEnd();
                GlStateManager.shadeModel(7425);
                GL11.glEnable(3553);
                GL11.glScaled(2.0, 2.0, 2.0);
                GL11.glColor4d(1.0, 1.0, 1.0, 1.0);
            }
        } catch (WrappedException openGLException) {
            throw openGLException;
        }
        try {
            if (Entity2.getCounter() != 0) {
                ColorUtil.setStrings(new String[4]);
            }
        } catch (WrappedException openGLException) {
            throw openGLException;
        }
    }

    /**
     * Unpacks an ARGB int: alpha is bits 24-31, red 16-23, green 8-15 and blue 0-7, each divided
     * by 255. Masking with 255 after the shift drops sign extension, so negative ints (alpha of
     * 128 or more) still decode correctly. For example, 0x80FF0000 gives r 1, g 0, b 0 and a
     * 128/255, about 0.502.
     */
    public static void setColor(int i) {
        GL11.glColor4f((float)(i >> 16 & 255) / 255.0f, (float)(i >> 8 & 255) / 255.0f, (float)(i & 255) / 255.0f, (float)(i >> 24 & 255) / 255.0f);
    }

    // Decodes an entry of the string pool on first use and caches it
    private static String lookupString(int encodedIndex, int key) {
        // Maps the call-site number to a pool slot. For example, 25935 ^ 0x6542 = 13. The slot
        // must be below 14, or the array access throws.
        int stringIndex = (encodedIndex ^ 0x6542) & 0xFFFF;
        // A null pool entry yields "" and is never cached, so each later lookup of that slot
        // returns "" again.
        if (encodedStrings[stringIndex] == null) return "";
        // Decodes each slot only once. After that, the interned result is returned straight from
        // the cache.
        if (decodedStrings[stringIndex] == null) {
            char[] charArray = encodedStrings[stringIndex].toCharArray();
            int keyBase = 0;
            // The starting key byte is taken from a fixed 256-entry table, indexed by the low byte
            // of the first encoded char. A non-null entry must therefore have at least one char,
            // or charArray[0] throws.
            switch (charArray[0] & 255) {
                case 0:
                    keyBase = 47;
                    break;
                case 1:
                    keyBase = 82;
                    break;
                case 2:
                    keyBase = 154;
                    break;
                case 3:
                    keyBase = 224;
                    break;
                case 4:
                    keyBase = 171;
                    break;
                case 5:
                    keyBase = 133;
                    break;
                case 6:
                    keyBase = 20;
                    break;
                case 7:
                    keyBase = 227;
                    break;
                case 8:
                    keyBase = 249;
                    break;
                case 9:
                    keyBase = 121;
                    break;
                case 10:
                    keyBase = 176;
                    break;
                case 11:
                    keyBase = 180;
                    break;
                case 12:
                    keyBase = 202;
                    break;
                case 13:
                    keyBase = 57;
                    break;
                case 14:
                    keyBase = 245;
                    break;
                case 15:
                    keyBase = 207;
                    break;
                case 16:
                    keyBase = 37;
                    break;
                case 17:
                    keyBase = 235;
                    break;
                case 18:
                    keyBase = 187;
                    break;
                case 19:
                    keyBase = 11;
                    break;
                case 20:
                    keyBase = 56;
                    break;
                case 21:
                    keyBase = 166;
                    break;
                case 22:
                    keyBase = 1;
                    break;
                case 23:
                    keyBase = 80;
                    break;
                case 24:
                    keyBase = 204;
                    break;
                case 25:
                    keyBase = 241;
                    break;
                case 26:
                    keyBase = 66;
                    break;
                case 27:
                    keyBase = 44;
                    break;
                case 28:
                    keyBase = 203;
                    break;
                case 29:
                    keyBase = 76;
                    break;
                case 30:
                    keyBase = 18;
                    break;
                case 31:
                    keyBase = 237;
                    break;
                case 32:
                    keyBase = 191;
                    break;
                case 33:
                    keyBase = 68;
                    break;
                case 34:
                    keyBase = 196;
                    break;
                case 35:
                    keyBase = 218;
                    break;
                case 36:
                    keyBase = 124;
                    break;
                case 37:
                    keyBase = 59;
                    break;
                case 38:
                    keyBase = 107;
                    break;
                case 39:
                    keyBase = 240;
                    break;
                case 40:
                    keyBase = 201;
                    break;
                case 41:
                    keyBase = 243;
                    break;
                case 42:
                    keyBase = 115;
                    break;
                case 43:
                    keyBase = 128;
                    break;
                case 44:
                    keyBase = 31;
                    break;
                case 45:
                    keyBase = 61;
                    break;
                case 46:
                    keyBase = 205;
                    break;
                case 47:
                    keyBase = 159;
                    break;
                case 48:
                    keyBase = 83;
                    break;
                case 49:
                    keyBase = 236;
                    break;
                case 50:
                    keyBase = 148;
                    break;
                case 51:
                    keyBase = 167;
                    break;
                case 52:
                    keyBase = 212;
                    break;
                case 53:
                    keyBase = 116;
                    break;
                case 54:
                    keyBase = 131;
                    break;
                case 55:
                    keyBase = 216;
                    break;
                case 56:
                    keyBase = 14;
                    break;
                case 57:
                    keyBase = 184;
                    break;
                case 58:
                    keyBase = 16;
                    break;
                case 59:
                    keyBase = 178;
                    break;
                case 60:
                    keyBase = 95;
                    break;
                case 61:
                    keyBase = 17;
                    break;
                case 62:
                    keyBase = 188;
                    break;
                case 63:
                    keyBase = 108;
                    break;
                case 64:
                    keyBase = 62;
                    break;
                case 65:
                    keyBase = 120;
                    break;
                case 66:
                    keyBase = 49;
                    break;
                case 67:
                    keyBase = 85;
                    break;
                case 68:
                    keyBase = 127;
                    break;
                case 69:
                    keyBase = 93;
                    break;
                case 70:
                    keyBase = 217;
                    break;
                case 71:
                    keyBase = 0;
                    break;
                case 72:
                    keyBase = 151;
                    break;
                case 73:
                    keyBase = 103;
                    break;
                case 74:
                    keyBase = 156;
                    break;
                case 75:
                    keyBase = 164;
                    break;
                case 76:
                    keyBase = 26;
                    break;
                case 77:
                    keyBase = 141;
                    break;
                case 78:
                    keyBase = 192;
                    break;
                case 79:
                    keyBase = 118;
                    break;
                case 80:
                    keyBase = 183;
                    break;
                case 81:
                    keyBase = 142;
                    break;
                case 82:
                    keyBase = 64;
                    break;
                case 83:
                    keyBase = 53;
                    break;
                case 84:
                    keyBase = 199;
                    break;
                case 85:
                    keyBase = 220;
                    break;
                case 86:
                    keyBase = 162;
                    break;
                case 87:
                    keyBase = 54;
                    break;
                case 88:
                    keyBase = 70;
                    break;
                case 89:
                    keyBase = 19;
                    break;
                case 90:
                    keyBase = 253;
                    break;
                case 91:
                    keyBase = 48;
                    break;
                case 92:
                    keyBase = 12;
                    break;
                case 93:
                    keyBase = 119;
                    break;
                case 94:
                    keyBase = 7;
                    break;
                case 95:
                    keyBase = 145;
                    break;
                case 96:
                    keyBase = 104;
                    break;
                case 97:
                    keyBase = 134;
                    break;
                case 98:
                    keyBase = 174;
                    break;
                case 99:
                    keyBase = 215;
                    break;
                case 100:
                    keyBase = 88;
                    break;
                case 101:
                    keyBase = 250;
                    break;
                case 102:
                    keyBase = 72;
                    break;
                case 103:
                    keyBase = 67;
                    break;
                case 104:
                    keyBase = 209;
                    break;
                case 105:
                    keyBase = 228;
                    break;
                case 106:
                    keyBase = 135;
                    break;
                case 107:
                    keyBase = 211;
                    break;
                case 108:
                    keyBase = 161;
                    break;
                case 109:
                    keyBase = 35;
                    break;
                case 110:
                    keyBase = 33;
                    break;
                case 111:
                    keyBase = 98;
                    break;
                case 112:
                    keyBase = 170;
                    break;
                case 113:
                    keyBase = 149;
                    break;
                case 114:
                    keyBase = 55;
                    break;
                case 115:
                    keyBase = 36;
                    break;
                case 116:
                    keyBase = 150;
                    break;
                case 117:
                    keyBase = 91;
                    break;
                case 118:
                    keyBase = 185;
                    break;
                case 119:
                    keyBase = 175;
                    break;
                case 120:
                    keyBase = 100;
                    break;
                case 121:
                    keyBase = 106;
                    break;
                case 122:
                    keyBase = 197;
                    break;
                case 123:
                    keyBase = 52;
                    break;
                case 124:
                    keyBase = 230;
                    break;
                case 125:
                    keyBase = 122;
                    break;
                case 126:
                    keyBase = 177;
                    break;
                case 127:
                    keyBase = 114;
                    break;
                case 128:
                    keyBase = 79;
                    break;
                case 129:
                    keyBase = 226;
                    break;
                case 130:
                    keyBase = 58;
                    break;
                case 131:
                    keyBase = 40;
                    break;
                case 132:
                    keyBase = 200;
                    break;
                case 133:
                    keyBase = 255;
                    break;
                case 134:
                    keyBase = 123;
                    break;
                case 135:
                    keyBase = 221;
                    break;
                case 136:
                    keyBase = 143;
                    break;
                case 137:
                    keyBase = 73;
                    break;
                case 138:
                    keyBase = 13;
                    break;
                case 139:
                    keyBase = 24;
                    break;
                case 140:
                    keyBase = 74;
                    break;
                case 141:
                    keyBase = 168;
                    break;
                case 142:
                    keyBase = 234;
                    break;
                case 143:
                    keyBase = 30;
                    break;
                case 144:
                    keyBase = 179;
                    break;
                case 145:
                    keyBase = 232;
                    break;
                case 146:
                    keyBase = 15;
                    break;
                case 147:
                    keyBase = 45;
                    break;
                case 148:
                    keyBase = 136;
                    break;
                case 149:
                    keyBase = 28;
                    break;
                case 150:
                    keyBase = 190;
                    break;
                case 151:
                    keyBase = 173;
                    break;
                case 152:
                    keyBase = 117;
                    break;
                case 153:
                    keyBase = 86;
                    break;
                case 154:
                    keyBase = 137;
                    break;
                case 155:
                    keyBase = 158;
                    break;
                case 156:
                    keyBase = 233;
                    break;
                case 157:
                    keyBase = 84;
                    break;
                case 158:
                    keyBase = 34;
                    break;
                case 159:
                    keyBase = 244;
                    break;
                case 160:
                    keyBase = 132;
                    break;
                case 161:
                    keyBase = 4;
                    break;
                case 162:
                    keyBase = 89;
                    break;
                case 163:
                    keyBase = 71;
                    break;
                case 164:
                    keyBase = 109;
                    break;
                case 165:
                    keyBase = 125;
                    break;
                case 166:
                    keyBase = 29;
                    break;
                case 167:
                    keyBase = 92;
                    break;
                case 168:
                    keyBase = 32;
                    break;
                case 169:
                    keyBase = 105;
                    break;
                case 170:
                    keyBase = 38;
                    break;
                case 171:
                    keyBase = 5;
                    break;
                case 172:
                    keyBase = 129;
                    break;
                case 173:
                    keyBase = 172;
                    break;
                case 174:
                    keyBase = 195;
                    break;
                case 175:
                    keyBase = 78;
                    break;
                case 176:
                    keyBase = 252;
                    break;
                case 177:
                    keyBase = 23;
                    break;
                case 178:
                    keyBase = 2;
                    break;
                case 179:
                    keyBase = 65;
                    break;
                case 180:
                    keyBase = 238;
                    break;
                case 181:
                    keyBase = 198;
                    break;
                case 182:
                    keyBase = 146;
                    break;
                case 183:
                    keyBase = 21;
                    break;
                case 184:
                    keyBase = 213;
                    break;
                case 185:
                    keyBase = 231;
                    break;
                case 186:
                    keyBase = 25;
                    break;
                case 187:
                    keyBase = 239;
                    break;
                case 188:
                    keyBase = 22;
                    break;
                case 189:
                    keyBase = 223;
                    break;
                case 190:
                    keyBase = 126;
                    break;
                case 191:
                    keyBase = 27;
                    break;
                case 192:
                    keyBase = 110;
                    break;
                case 193:
                    keyBase = 130;
                    break;
                case 194:
                    keyBase = 94;
                    break;
                case 195:
                    keyBase = 206;
                    break;
                case 196:
                    keyBase = 9;
                    break;
                case 197:
                    keyBase = 113;
                    break;
                case 198:
                    keyBase = 138;
                    break;
                case 199:
                    keyBase = 81;
                    break;
                case 200:
                    keyBase = 186;
                    break;
                case 201:
                    keyBase = 63;
                    break;
                case 202:
                    keyBase = 189;
                    break;
                case 203:
                    keyBase = 46;
                    break;
                case 204:
                    keyBase = 97;
                    break;
                case 205:
                    keyBase = 39;
                    break;
                case 206:
                    keyBase = 225;
                    break;
                case 207:
                    keyBase = 90;
                    break;
                case 208:
                    keyBase = 60;
                    break;
                case 209:
                    keyBase = 102;
                    break;
                case 210:
                    keyBase = 251;
                    break;
                case 211:
                    keyBase = 87;
                    break;
                case 212:
                    keyBase = 160;
                    break;
                case 213:
                    keyBase = 153;
                    break;
                case 214:
                    keyBase = 77;
                    break;
                case 215:
                    keyBase = 152;
                    break;
                case 216:
                    keyBase = 41;
                    break;
                case 217:
                    keyBase = 51;
                    break;
                case 218:
                    keyBase = 242;
                    break;
                case 219:
                    keyBase = 210;
                    break;
                case 220:
                    keyBase = 10;
                    break;
                case 221:
                    keyBase = 246;
                    break;
                case 222:
                    keyBase = 165;
                    break;
                case 223:
                    keyBase = 144;
                    break;
                case 224:
                    keyBase = 219;
                    break;
                case 225:
                    keyBase = 194;
                    break;
                case 226:
                    keyBase = 147;
                    break;
                case 227:
                    keyBase = 43;
                    break;
                case 228:
                    keyBase = 157;
                    break;
                case 229:
                    keyBase = 75;
                    break;
                case 230:
                    keyBase = 247;
                    break;
                case 231:
                    keyBase = 139;
                    break;
                case 232:
                    keyBase = 101;
                    break;
                case 233:
                    keyBase = 155;
                    break;
                case 234:
                    keyBase = 42;
                    break;
                case 235:
                    keyBase = 163;
                    break;
                case 236:
                    keyBase = 229;
                    break;
                case 237:
                    keyBase = 96;
                    break;
                case 238:
                    keyBase = 3;
                    break;
                case 239:
                    keyBase = 112;
                    break;
                case 240:
                    keyBase = 169;
                    break;
                case 241:
                    keyBase = 222;
                    break;
                case 242:
                    keyBase = 69;
                    break;
                case 243:
                    keyBase = 140;
                    break;
                case 244:
                    keyBase = 8;
                    break;
                case 245:
                    keyBase = 50;
                    break;
                case 246:
                    keyBase = 208;
                    break;
                case 247:
                    keyBase = 214;
                    break;
                case 248:
                    keyBase = 111;
                    break;
                case 249:
                    keyBase = 181;
                    break;
                case 250:
                    keyBase = 254;
                    break;
                case 251:
                    keyBase = 182;
                    break;
                case 252:
                    keyBase = 193;
                    break;
                case 253:
                    keyBase = 6;
                    break;
                case 254:
                    keyBase = 248;
                    break;
                case 255:
                    keyBase = 99;
                    break;
            }
            // Two running keys are derived from the call's key argument. key2 is its low byte
            // minus keyBase, and key3 is its second byte minus keyBase, both wrapped into 0-255.
            // With key -32324 (0x81BC as 16 bits) and keyBase 47 (the table entry for a first-char
            // low byte of 0), key2 is 188 - 47 = 141 and key3 is 129 - 47 = 82.
            int key1 = keyBase;
            int key2 = (key & 255) - key1;
            if (key2 < 0) {
                key2 += 256;
            }
            int key3 = ((key & 65535) >>> 8) - key1;
            if (key3 < 0) {
                key3 += 256;
            }
            // Chars at even positions are XORed with key2 and chars at odd positions with key3.
            // Each key is then rotated right by 3 within 8 bits and mixed with the char just
            // decoded, so every key depends on the earlier decoded chars of the same parity. For
            // example, rotating 244 (11110100) gives 158 (10011110). Because the keys stay within
            // 0-255, only the low byte of each char changes.
            for (int i = 0; i < charArray.length; ++i) {
                if (i % 2 == 0) {
                    charArray[i] = (char)(charArray[i] ^ key2);
                    key2 = ((key2 >>> 3 | key2 << 5) ^ charArray[i]) & 255;
                    continue;
                }
                charArray[i] = (char)(charArray[i] ^ key3);
                key3 = ((key3 >>> 3 | key3 << 5) ^ charArray[i]) & 255;
            }
            // Interning makes repeated lookups of one slot return the same String instance as
            // equal interned literals.
            decodedStrings[stringIndex] = new String(charArray).intern();
        }
        return decodedStrings[stringIndex];
    }

    private static WrappedException unwrapException(WrappedException exception) {
        return exception;
    }

    // Fills the encoded string pool from two length-prefixed sections, each XOR-ed with its own key
    static {
        // Builds the encoded pool from two data strings, each split into sections whose length is
        // given by the char just before the section. The first section of each string has a fixed
        // length: 15 for the first string and 7 for the second. Every section is unmasked with a
        // 7-entry repeating mask XORed with a seed: 68 for the first string and 106 for the
        // second. Sections are stored in order into 14 slots; any slots left over stay null, and
        // more than 14 sections would overflow the array.
        String[] stringPool = new String[14];
        int stringCount = 0;
        String str = "";
        int nLength = "".length();
        char partLength = 15;
        int offset = -1;
        // The section loop runs only when the first data string has at least one char.
        if (nLength > 0)
        block0: while (true) {
            int keySeed = 68;
            offset++;
            // offset has just moved past the previous length char, so the section starts right
            // after it. A length that runs past the end of the string makes substring throw.
            String section = str.substring(offset, offset + partLength);
            int stage = -1;
            while (true) {
                char[] charArray = section.toCharArray();
                int index = 0;
                do {
                    int mask;
                    // The mask repeats every 7 chars, so index 7 reuses the mask for index 0.
                    switch (index % 7) {
                        case 0:
                            mask = 121;
                            break;
                        case 1:
                            mask = 3;
                            break;
                        case 2:
                            mask = 61;
                            break;
                        case 3:
                            mask = 11;
                            break;
                        case 4:
                            mask = 91;
                            break;
                        case 5:
                            mask = 33;
                            break;
                        default:
                            mask = 119;
                            break;
                    }
                    // Each char is XORed with keySeed ^ mask. At index 0 with seed 68, that value
                    // is 68 ^ 121 = 61.
                    charArray[index] = (char)(charArray[index] ^ (keySeed ^ mask));
                    index++;
                } while (index < charArray.length);
                String finalString = new String(charArray).intern();
                // stage -1 marks sections of the first data string and stage 0 marks sections of
                // the second; both store the result, and they differ only in what happens when
                // their data string runs out.
                switch (stage) {
                    case 0:
                        stringPool[stringCount++] = finalString;
                        // offset now points at the next section's length char. Once it reaches the
                        // end of the second string, the whole load stops.
                        if ((offset += partLength) >= nLength) {
                            break block0;
                        }
                        partLength = str.charAt(offset);
                        break;
                    default:
                        stringPool[stringCount++] = finalString;
                        // More sections in the first string restart the outer loop, which resets
                        // the seed to 68.
                        if ((offset += partLength) < nLength) {
                            partLength = str.charAt(offset);
                            continue block0;
                        }
                        // The first string is used up. Loading switches to the second string, with
                        // a first-section length of 7 and offset -1, so the following increment
                        // starts at index 0.
                        str = "";
                        nLength = "".length();
                        partLength = 7;
                        offset = -1;
                        break;
                }
                // Every section of the second string is unmasked with seed 106.
                keySeed = 106;
                offset++;
                section = str.substring(offset, offset + partLength);
                stage = 0;
            }
        }
        encodedStrings = stringPool;
        // The cache is sized to match the pool, so each pool slot has its own cache slot.
        decodedStrings = new String[14];
        // gameClient must be assigned before fontRenderer, which reads from it. If getInstance
        // returns null at class-load time, the next line throws and class initialization fails.
        gameClient = GameClient.getInstance();
        fontRenderer = gameClient.fontRenderer;
    }
}
