package unnamed;

import org.lwjgl.opengl.GL11;

/** The shader pipeline's texture settings: whether it is on, which extra maps it keeps, the atlas size it was told, and its filters. */
public class ShaderSettings {
    public static boolean active;
    public static boolean normalMapEnabled;
    public static boolean specularMapEnabled;
    public static int atlasWidth;
    public static int atlasHeight;
    public static final UniformVec2iArray atlasSizeUniform = new UniformVec2iArray("atlasSize");
    public static final int[] minFilterModes = {GL11.GL_NEAREST, GL11.GL_NEAREST_MIPMAP_NEAREST, GL11.GL_NEAREST_MIPMAP_LINEAR};
    public static final int[] magFilterModes = {GL11.GL_NEAREST, GL11.GL_LINEAR};
    public static int baseMinFilter;
    public static int baseMagFilter;
    public static int normalMinFilter;
    public static int normalMagFilter;
    public static int specularMinFilter;
    public static int specularMagFilter;
}
