package unnamed;

/**
 * A texture of the shader pipeline: its GL target, id and mipmap level, and its release. The textures
 * name each of these in one of two ways; either name answers for the other.
 */
public interface Texture {
    default int getGlTarget() { return this.getTarget(); }

    default int getTarget() { return this.getGlTarget(); }

    default int getGlId() { return this.getTextureId(); }

    default int getTextureId() { return this.getGlId(); }

    default int getMaxLevel() { return this.getMipLevel(); }

    default int getMipLevel() { return this.getMaxLevel(); }

    default void release() { this.delete(); }

    default void delete() { this.release(); }
}
