package app.live.tab.session;

import app.share.builder.ShareBuilder;
import app.share.ShareTarget;

import io.reactivex.Observable;

public interface SessionRequester {
    void addListener(ShareState listener);

    Observable<ShareBuilder> buildRequest(ShareTarget target, ShareBuilder builder);

    void removeListener(ShareState listener);

    /** Told as a share's state changes: its target picked, its request sent. */
    default void onShareStateChanged(ShareState state) {
    }

    /** Told once a share's target has its share. */
    default void onShareStateCompleted(ShareState state) {
    }

    /**
     * The listener methods do nothing and buildRequest returns null, so callers must handle a null
     * result.
     */
    class NoOpRequester implements SessionRequester {
        @Override
        public Observable<ShareBuilder> buildRequest(ShareTarget target, ShareBuilder builder) {
            return null;
        }

        @Override
        public void addListener(ShareState listener) {

        }

        @Override
        public void removeListener(ShareState listener) {

        }
    }

}
