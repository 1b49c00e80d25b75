// Stand-in for the game engine's tessellator: one shared vertex buffer; draw() hands the built vertices to GL (the engine's drawing).
package unnamed;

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

    public void draw() {
        this.buffer.finishBuild();
        this.buffer.reset();
    }
}
