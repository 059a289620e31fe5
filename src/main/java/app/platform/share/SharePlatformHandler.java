package app.platform.share;

import app.share.builder.ShareRequest;

/** A channel's handler that a dispatcher hands the share to once the channel is picked. */
public interface SharePlatformHandler {
    void share(ShareRequest request);
}
