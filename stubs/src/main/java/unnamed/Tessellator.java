// Stand-in for the game engine's tessellator: one shared vertex buffer; draw() hands the built vertices to GL (the engine's drawing).
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator(2097152);
    private final VertexBuilder buffer;

    public Tessellator(int bufferSize) {
        this.buffer = new VertexBuilder(bufferSize);
    }

    public static Tessellator getInstance() {
        return INSTANCE;
    }

    public VertexBuilder getBuffer() {
        return this.buffer;
    }

    /** Ends the buffer, points GL's arrays at each element of its format, draws its vertices in its mode and starts it anew. */
    public void draw() {
        this.buffer.finishBuild();
        if (this.buffer.vertexCount > 0) {
            VertexAttributes format = this.buffer.getFormat();
            ByteBuffer data = this.buffer.getBuffer();
            for (int i = 0; i < format.getElementCount(); ++i) {
                this.pointArray(format.getElement(i), format.getStride(), data.position(format.getOffset(i)), true);
            }
            data.position(0);
            if (this.buffer.hasVertices()) {
                this.buffer.updateTextureUsage();
            } else {
                GL11.glDrawArrays(this.buffer.drawMode, 0, this.buffer.vertexCount);
            }
            for (int i = 0; i < format.getElementCount(); ++i) {
                this.pointArray(format.getElement(i), format.getStride(), data, false);
            }
        }
        this.buffer.reset();
    }

    /** Missing art: draws the built vertices as draw() does, untextured, unlit and from both sides. */
    public void drawBlank() {
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        this.draw();
        GL11.glPopAttrib();
    }

    /** Points (or, when done, no longer points) the GL array of the element's usage at the data. */
    private void pointArray(VertexAttribute element, int stride, ByteBuffer data, boolean on) {
        int type = glType(element.getDataType());
        int array;
        switch (element.getUsage()) {
            case POSITION:
                array = GL11.GL_VERTEX_ARRAY;
                if (on) {
                    GL11.glVertexPointer(element.getCount(), type, stride, data);
                }
                break;
            // Turning the color array off here does no color reset, unlike the engine, which
            // resets the GL color when it disables this array.
            case COLOR:
                array = GL11.GL_COLOR_ARRAY;
                if (on) {
                    GL11.glColorPointer(element.getCount(), type, stride, data);
                }
                break;
            case NORMAL:
                array = GL11.GL_NORMAL_ARRAY;
                if (on) {
                    GL11.glNormalPointer(type, stride, data);
                }
                break;
            case UV:
                array = GL11.GL_TEXTURE_COORD_ARRAY;
                GL13.glClientActiveTexture(GL13.GL_TEXTURE0 + element.getIndex());
                if (on) {
                    GL11.glTexCoordPointer(element.getCount(), type, stride, data);
                }
                break;
            default:
                return;
        }
        if (on) {
            GL11.glEnableClientState(array);
        } else {
            GL11.glDisableClientState(array);
        }
        if (element.getUsage() == VertexAttribute.Usage.UV) {
            GL13.glClientActiveTexture(GL13.GL_TEXTURE0);
        }
    }

    private static int glType(VertexAttribute.DataType type) {
        switch (type) {
            case FLOAT:
                return GL11.GL_FLOAT;
            case UBYTE:
                return GL11.GL_UNSIGNED_BYTE;
            case BYTE:
                return GL11.GL_BYTE;
            case USHORT:
                return GL11.GL_UNSIGNED_SHORT;
            case SHORT:
                return GL11.GL_SHORT;
            case UINT:
                return GL11.GL_UNSIGNED_INT;
            default:
                return GL11.GL_INT;
        }
    }
}
