package app.base.gifshow.post.share.intent;

import app.core.gifshow.post.share.model.ShareAssetRequest;

/**
 * A share into a new post: what the publish screen is opened with.
 */
public class ShareIntentHelper$ShareInfo {
    public final ShareAssetRequest request;

    public ShareIntentHelper$ShareInfo(ShareAssetRequest request) {
        this.request = request;
    }

    public ShareAssetRequest getShareParams() {
        return request;
    }
}
