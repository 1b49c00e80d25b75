// Stand-in for the graphics add-on's render settings: the switches model parts read before binding their own textures.
package unnamed;

import org.lwjgl.opengl.GL11;

public class RenderSettings {
    public boolean ignoreTextures;
    public boolean skipTexturedParts;

    public static void drawBoundingBox(BoundingBox box, int red, int green, int blue, int alpha) {
        GL11.glColor4ub((byte) red, (byte) green, (byte) blue, (byte) alpha);
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(box.minX, box.minY, box.minZ);
        GL11.glVertex3d(box.maxX, box.minY, box.minZ);
        GL11.glVertex3d(box.maxX, box.minY, box.maxZ);
        GL11.glVertex3d(box.minX, box.minY, box.maxZ);
        GL11.glVertex3d(box.minX, box.minY, box.minZ);
        GL11.glVertex3d(box.minX, box.maxY, box.minZ);
        GL11.glVertex3d(box.maxX, box.maxY, box.minZ);
        GL11.glVertex3d(box.maxX, box.maxY, box.maxZ);
        GL11.glVertex3d(box.minX, box.maxY, box.maxZ);
        GL11.glVertex3d(box.minX, box.maxY, box.minZ);
        GL11.glEnd();
    }
}
