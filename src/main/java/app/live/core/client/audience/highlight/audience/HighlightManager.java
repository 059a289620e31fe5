package app.live.core.client.audience.highlight.audience;

import app.live.core.client.audience.comment.notice.HighlightListener;

/**
 * The live room's share highlights.
 */
public final class HighlightManager {
    private HighlightManager() {
    }

    /** Shows the highlights and tells their listeners of clicks. */
    public interface HighlightService {
        void addListener(HighlightListener listener);

        void removeListener(HighlightListener listener);
    }
}
