// Stand-in for the stream SDK's broadcast controller (tv.twitch): whether a broadcast runs, its viewers, and
// whether it is paused or muted, and the stream chat's channel. No broadcast SDK runs here, so no broadcast
// starts, the state stays idle and no channel is joined; chat lines sent are kept.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChatHandler {
    private final List<String> sentChat = new ArrayList<>();
    private String channelName;
    private boolean nameHidden;
    private boolean streaming;
    private boolean paused;
    private boolean muted;
    private int viewers;

    /** Whether the controller is set up; this stand-in is from the start. */
    public boolean isEnabled() {
        return true;
    }

    /** Whether the controller is signed in to the broadcast service; this stand-in needs no sign-in. */
    public boolean enable() {
        return true;
    }

    public boolean isStreaming() {
        return this.streaming;
    }

    /** The broadcast's viewer count. */
    public int getViewerCount() {
        return this.viewers;
    }

    /** Whether the broadcast is paused. */
    public boolean isPaused() {
        return this.paused;
    }

    /** Whether the microphone is muted. */
    public boolean isMuted() {
        return this.muted;
    }

    /** The stream chat's channel, or null when none is joined. */
    public String getChannelName() {
        return this.channelName;
    }

    /** Whether the channel's name is kept from the chat user screens. */
    public boolean isNameHidden() {
        return this.nameHidden;
    }

    public void sendChatMessage(String message) {
        this.sentChat.add(message);
    }

    /** Whether the SDK is set up to broadcast: no broadcast SDK runs here, so it is not. */
    public boolean isReady() {
        return false;
    }

    /** The ingest servers the SDK found to broadcast to: none here. */
    public String[] getServers() {
        return new String[0];
    }

    public boolean isLoadingServers() {
        return false;
    }

    /** Hands the volume options to the broadcast; none runs here to take them. */
    public void updateVolume() {
    }
}
