package unnamed;

import org.lwjgl.util.vector.Matrix4f;

/** A model rotation as the face baker applies it: to facings, to vertex slots, and as a matrix. */
public interface UvTransform {
    Direction mapDirection(Direction facing);

    /** The slot a face's vertex takes once the face is turned. */
    int mapUv(Direction facing, int vertexIndex);

    Matrix4f getOffset();
}
