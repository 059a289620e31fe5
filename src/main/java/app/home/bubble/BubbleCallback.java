package app.home.bubble;

/**
 * Hears a home post bubble go away.
 */
public interface BubbleCallback {
    void onDismissed(HomePostBubble bubble);
}
