// Stand-in for the stream-chat SDK's user record: a chat user's display name, modes and subscriptions.
package tv.twitch.chat;

import java.util.HashSet;
import java.util.Set;

public class ChatUserInfo {
    public String displayName;
    public Set<ChatUserMode> modes = new HashSet<>();
    public Set<ChatUserSubscription> subscriptions = new HashSet<>();
}
