package unnamed;

/** The three GL textures of one texture under the shader pipeline: its colours, its normals and its specular map. */
public class PacketHandler {
    public final int baseId;
    public final int normalId;
    public final int specularId;

    public PacketHandler(int baseId, int normalId, int specularId) {
        this.baseId = baseId;
        this.normalId = normalId;
        this.specularId = specularId;
    }
}
