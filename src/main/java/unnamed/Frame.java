package unnamed;

/** One frame of a texture animation: the index of its picture in the strip, how many ticks it shows, and the ticks shown so far. */
public class Frame {
    public final int index;
    public final int duration;
    public int counter;

    public Frame(int index, int duration) {
        this.index = index;
        this.duration = duration;
    }
}
