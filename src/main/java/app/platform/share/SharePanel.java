package app.platform.share;

import app.share.builder.ShareRequest;

/** A panel that lets the viewer pick the share's channel, then dispatches to it. */
public interface SharePanel {
    void show(ShareDispatcher dispatcher, ShareRequest request);

    /** Told when the panel shows and when it goes. */
    interface Listener {
        void onShow();

        void onDismiss();
    }
}
