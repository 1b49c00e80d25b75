// Stand-in for the game engine's model box: the eight corners of a (possibly inflated, mirrored) box and the texture rectangle of each face, drawn as quads.
package unnamed;

public class ModelBox {
    public final float posX1;
    public final float posY1;
    public final float posZ1;
    public final float posX2;
    public final float posY2;
    public final float posZ2;
    /** Texture rectangle {u1, v1, u2, v2} in texels of each face (down, up, north, south, west, east); null faces are not drawn. */
    private final int[][] faceUvs;
    private final float textureWidth;
    private final float textureHeight;
    public String boxName;

    public ModelBox(ModelRenderer2 renderer, int texU, int texV, float x, float y, float z, int width, int height, int depth, float delta) {
        this(renderer, texU, texV, x, y, z, width, height, depth, delta, renderer.mirror);
    }

    public ModelBox(ModelRenderer2 renderer, int texU, int texV, float x, float y, float z, int width, int height, int depth, float delta, boolean mirror) {
        this(renderer, new int[][] {
            {texU + depth + width, texV, texU + depth + width + width, texV + depth},
            {texU + depth, texV, texU + depth + width, texV + depth},
            {texU + depth, texV + depth, texU + depth + width, texV + depth + height},
            {texU + depth + width + depth, texV + depth, texU + depth + width + depth + width, texV + depth + height},
            {texU + depth + width, texV + depth, texU + depth + width + depth, texV + depth + height},
            {texU, texV + depth, texU + depth, texV + depth + height}
        }, x, y, z, width, height, depth, delta, mirror);
    }

    public ModelBox(ModelRenderer2 renderer, int[][] uvMapping, float x, float y, float z, float width, float height, float depth, float delta, boolean mirror) {
        float x1 = x - delta;
        float x2 = x + width + delta;
        // Mirroring here only swaps the two x edges, so each face keeps the corner order of the
        // faces table; the engine's model box also reverses each face's vertex order when
        // mirrored.
        if (mirror) {
            float swap = x1;
            x1 = x2;
            x2 = swap;
        }
        this.posX1 = x1;
        this.posX2 = x2;
        this.posY1 = y - delta;
        this.posY2 = y + height + delta;
        this.posZ1 = z - delta;
        this.posZ2 = z + depth + delta;
        this.faceUvs = uvMapping;
        this.textureWidth = renderer.textureWidth;
        this.textureHeight = renderer.textureHeight;
    }

    public ModelBox setBoxName(String name) {
        this.boxName = name;
        return this;
    }

    public void render(VertexBuilder buffer, float scale) {
        float[][] corners = {
            {posX1, posY1, posZ1}, {posX2, posY1, posZ1}, {posX2, posY1, posZ2}, {posX1, posY1, posZ2},
            {posX1, posY2, posZ1}, {posX2, posY2, posZ1}, {posX2, posY2, posZ2}, {posX1, posY2, posZ2}
        };
        int[][] faces = {{3, 2, 1, 0}, {4, 5, 6, 7}, {0, 1, 5, 4}, {2, 3, 7, 6}, {3, 0, 4, 7}, {1, 2, 6, 5}};
        for (int face = 0; face < faces.length; ++face) {
            int[] uv = face < this.faceUvs.length ? this.faceUvs[face] : null;
            if (uv == null) {
                continue;
            }
            float[][] texCoords = {{uv[0], uv[3]}, {uv[2], uv[3]}, {uv[2], uv[1]}, {uv[0], uv[1]}};
            buffer.begin(7, RenderState.particleMesh);
            for (int i = 0; i < 4; ++i) {
                float[] corner = corners[faces[face][i]];
                // Each vertex gets only a position and texture coordinates here; the engine's
                // model faces also give every vertex a face normal.
                buffer.setPosition(corner[0] * scale, corner[1] * scale, corner[2] * scale)
                    .tex(texCoords[i][0] / this.textureWidth, texCoords[i][1] / this.textureHeight).nextVertex();
            }
            Tessellator.getInstance().draw();
        }
    }
}
