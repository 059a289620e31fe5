package app.live.core.client.audience.comment.notice;

/**
 * Whether the comment area's share highlight may show now.
 */
public interface HighlightItemService {
    boolean canShowHighlight();

    void onHighlightShown();
}
