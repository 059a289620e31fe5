package app.game.subscribe;

/**
 * Whether the user subscribes to a game.
 */
public enum SubscribeStatus {
    subscribed,
    unSubscribed
}
