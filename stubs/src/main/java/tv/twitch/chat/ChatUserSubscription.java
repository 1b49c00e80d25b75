// Stand-in for the stream-chat SDK's user subscriptions: what a chat user pays for.
package tv.twitch.chat;

public enum ChatUserSubscription {
    TTV_CHAT_USERSUB_SUBSCRIBER, TTV_CHAT_USERSUB_TURBO
}
