package unnamed;

/** Which way a world border's size is moving. */
public enum ZoomDirection {
    GROWING,
    SHRINKING,
    STATIONARY
}
