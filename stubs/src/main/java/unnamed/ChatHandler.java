// Stand-in for the stream SDK's broadcast controller (tv.twitch): whether a broadcast runs, its viewers, and
// whether it is paused or muted. No broadcast SDK runs here, so no broadcast starts and the state stays idle.
package unnamed;

public class ChatHandler {
    private boolean streaming;
    private boolean paused;
    private boolean muted;
    private int viewers;

    public boolean isStreaming() {
        return this.streaming;
    }

    /** The broadcast's viewer count. */
    public int q() {
        return this.viewers;
    }

    /** Whether the broadcast is paused. */
    public boolean d_3() {
        return this.paused;
    }

    /** Whether the microphone is muted. */
    public boolean l() {
        return this.muted;
    }
}
