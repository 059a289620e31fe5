package app.live.core.client.audience.comment.notice;

/**
 * Told when a share highlight was clicked.
 */
public interface HighlightListener {
    void onShareClicked(String channel);
}
