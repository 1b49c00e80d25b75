// Stand-in for the game engine's drawing base of screens and HUD overlays: flat and textured rectangles over LWJGL's GL11.
package unnamed;

import org.lwjgl.opengl.GL11;

public class Gui {
    public static final ResourceLocation icons = new ResourceLocation("icons");
    /** The depth the hotbar is drawn at while it is drawn. */
    public static float vignetteRotationBackup;

    public static void drawRectF(double left, double top, double right, double bottom, int color) {
        drawRect(left, top, right, bottom, color);
    }

    public void drawTexturedModalRectF(double x, double y, int u, int v, int width, int height) {
        this.drawTexturedModalRect((float) x, (float) y, u, v, width, height);
    }

    private static int[] flagArray = new int[0];
    /** The tile drawn behind lists and option screens. */
    public static final ResourceLocation backgroundTexture = new ResourceLocation("backgroundTexture");
    public float zLevel;

    /** The flag array that scrambled callers test before a step; set (non-null) while the game runs. */
    public static int[] getFlags() {
        return flagArray;
    }

    public static void setFlags(int[] flags) {
        flagArray = flags;
    }

    /** Draws the text with its shadow, centred on x. */
    public void drawCenteredString(FontRenderer fontRenderer, String text, float x, float y, int color) {
        fontRenderer.drawStringWithShadow(text, x - fontRenderer.getStringWidth(text) / 2, y, color);
    }

    /** Draws the text with its shadow, starting at x. */
    public void drawString(FontRenderer fontRenderer, String text, float x, float y, int color) {
        fontRenderer.drawStringWithShadow(text, x, y, color);
    }

    /** Fills the rectangle with a 0xAARRGGBB colour; the corners may come in either order. */
    public static void drawRect(int left, int top, int right, int bottom, int color) {
        if (left > right) {
            int t = left;
            left = right;
            right = t;
        }
        if (top > bottom) {
            int t = top;
            top = bottom;
            bottom = t;
        }
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >>> 24) / 255.0F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2i(left, bottom);
        GL11.glVertex2i(right, bottom);
        GL11.glVertex2i(right, top);
        GL11.glVertex2i(left, top);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /** Fills the rectangle given in fractional pixels with a 0xAARRGGBB colour; the corners may come in either order. */
    public static void drawRect(double left, double top, double right, double bottom, int color) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >>> 24) / 255.0F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2d(left, bottom);
        GL11.glVertex2d(right, bottom);
        GL11.glVertex2d(right, top);
        GL11.glVertex2d(left, top);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /** Fills the rectangle with a gradient from startColor at the top to endColor at the bottom (0xAARRGGBB). */
    public static void drawGradientRect(double left, double top, double right, double bottom, int startColor, int endColor) {
        drawGradient(left, top, right, bottom, startColor, startColor, endColor, endColor);
    }

    /** Fills the rectangle with a gradient from startColor on the left to endColor on the right (0xAARRGGBB). */
    public static void drawHorizontalGradient(double left, double top, double right, double bottom, int startColor, int endColor) {
        drawGradient(left, top, right, bottom, startColor, endColor, endColor, startColor);
    }

    private static void drawGradient(double left, double top, double right, double bottom, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_QUADS);
        vertex(left, bottom, bottomLeft);
        vertex(right, bottom, bottomRight);
        vertex(right, top, topRight);
        vertex(left, top, topLeft);
        GL11.glEnd();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    private static void vertex(double x, double y, int color) {
        GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >>> 24) / 255.0F);
        GL11.glVertex2d(x, y);
    }

    /** Fills the rectangle with one quad in the current colour and shader, at depth z. */
    public static void drawQuad(double x, double y, int width, int height, int z) {
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex3d(x, y + height, z);
        GL11.glVertex3d(x + width, y + height, z);
        GL11.glVertex3d(x + width, y, z);
        GL11.glVertex3d(x, y, z);
        GL11.glEnd();
    }

    /** Draws the region of uWidth x vHeight at (u, v) of the bound texture of tileWidth x tileHeight, stretched to width x height. */
    public static void drawScaledTexture(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight) {
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(u / tileWidth, (v + vHeight) / tileHeight);
        GL11.glVertex2i(x, y + height);
        GL11.glTexCoord2f((u + uWidth) / tileWidth, (v + vHeight) / tileHeight);
        GL11.glVertex2i(x + width, y + height);
        GL11.glTexCoord2f((u + uWidth) / tileWidth, v / tileHeight);
        GL11.glVertex2i(x + width, y);
        GL11.glTexCoord2f(u / tileWidth, v / tileHeight);
        GL11.glVertex2i(x, y);
        GL11.glEnd();
    }

    /** Draws the bound texture of textureWidth x textureHeight: (u, v) its corner there, width and height the same on screen. */
    public static void drawTexture(double x, double y, double u, double v, double width, double height, double textureWidth, double textureHeight) {
        double fu = 1.0D / textureWidth;
        double fv = 1.0D / textureHeight;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2d(u * fu, (v + height) * fv);
        GL11.glVertex2d(x, y + height);
        GL11.glTexCoord2d((u + width) * fu, (v + height) * fv);
        GL11.glVertex2d(x + width, y + height);
        GL11.glTexCoord2d((u + width) * fu, v * fv);
        GL11.glVertex2d(x + width, y);
        GL11.glTexCoord2d(u * fu, v * fv);
        GL11.glVertex2d(x, y);
        GL11.glEnd();
    }

    /** Draws a part of the bound 256x256 texture at a fractional screen position. */
    public void drawTexturedModalRect(float x, float y, int u, int v, int width, int height) {
        GL11.glPushMatrix();
        GL11.glTranslatef(x - (int) x, y - (int) y, 0.0F);
        drawTexturedModalRect((int) x, (int) y, u, v, width, height);
        GL11.glPopMatrix();
    }

    /** Draws a part of the bound 256x256 texture: (u, v) its corner there, width and height the same on screen. */
    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
        float f = 1.0F / 256.0F;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(u * f, (v + height) * f);
        GL11.glVertex3f(x, y + height, this.zLevel);
        GL11.glTexCoord2f((u + width) * f, (v + height) * f);
        GL11.glVertex3f(x + width, y + height, this.zLevel);
        GL11.glTexCoord2f((u + width) * f, v * f);
        GL11.glVertex3f(x + width, y, this.zLevel);
        GL11.glTexCoord2f(u * f, v * f);
        GL11.glVertex3f(x, y, this.zLevel);
        GL11.glEnd();
    }
}
