package app.main.plugin.tag.detail.presenter;

import app.log.ClientLogger;

/** After a tag's share reached its task: logs the share's link. */
public class ShareTaskResultCallback implements Runnable {
    public final TagSharePresenter presenter;

    public ShareTaskResultCallback(TagSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ClientLogger.logEvent("TAG_SHARE_TASK_DONE", presenter.getShareUrl());
    }
}
