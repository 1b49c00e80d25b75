// Stand-in for the stream-chat SDK's user modes: what a chat user is in a channel.
package tv.twitch.chat;

public enum ChatUserMode {
    TTV_CHAT_USERMODE_ADMINSTRATOR, TTV_CHAT_USERMODE_BANNED, TTV_CHAT_USERMODE_BROADCASTER, TTV_CHAT_USERMODE_MODERATOR,
    TTV_CHAT_USERMODE_STAFF
}
