package unnamed;

/** Sets the vertex pointers for a region buffer's draw, once the buffer is bound. */
public interface Writer {
    void apply();
}
