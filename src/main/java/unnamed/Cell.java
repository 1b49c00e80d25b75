package unnamed;

/** One decoration drawn on a map: its icon type, its place on the map and its rotation (0-15). */
public class Cell {
    private final byte type;
    private final byte x;
    private final byte y;
    private final byte rotation;

    public Cell(byte type, byte x, byte y, byte rotation) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.rotation = rotation;
    }

    public byte getType() {
        return this.type;
    }

    public byte getX() {
        return this.x;
    }

    public byte getY() {
        return this.y;
    }

    public byte getRotation() {
        return this.rotation;
    }
}
