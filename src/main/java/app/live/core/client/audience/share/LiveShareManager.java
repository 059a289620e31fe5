package app.live.core.client.audience.share;

/**
 * Sharing the live room.
 */
public final class LiveShareManager {
    private LiveShareManager() {
    }

    /** Shares the room to a channel. */
    public interface ShareService {
        void share(String channel);

        void share(app.share.builder.ShareRequest request);
    }
}
