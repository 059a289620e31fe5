package app.main.plugin.tag.detail.presenter;

import app.share.ShareCallback;

/** Counts the tag page's shares. */
public class ShareExecutorCallback extends ShareCallback {
    public ShareExecutorCallback(TagSharePresenter presenter) {
        super(presenter);
    }
}
