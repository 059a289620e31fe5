package app.detail.share;

import app.detail.attach.DetailAttachListener;

/** The page stops being the one on screen: a guide still waiting is dropped with its timer. */
public class ShareGuideBasePresenter$AttachListener implements DetailAttachListener {
    public final ShareGuideBasePresenter presenter;

    public ShareGuideBasePresenter$AttachListener(ShareGuideBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageDetached() {
        presenter.disposeSubscriptions();
    }
}
