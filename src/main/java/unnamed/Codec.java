package unnamed;

/** A codec that a feature needs; UnsupportedCodec stands where none is available. */
public interface Codec {
}
