package app.main.plugin.tag.detail.presenter;

import app.log.ClientLogger;

/** Before a tag's share goes to its task: logs the share's id. */
public class ShareTaskPrepareCallback implements Runnable {
    public final TagSharePresenter presenter;

    public ShareTaskPrepareCallback(TagSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ClientLogger.logEvent("TAG_SHARE_TASK", presenter.getShareId());
    }
}
