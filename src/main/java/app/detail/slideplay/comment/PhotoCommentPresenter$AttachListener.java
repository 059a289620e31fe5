package app.detail.slideplay.comment;

import app.detail.attach.DetailAttachListener;

/**
 * When its page comes into view, a photo the server has blocked shows its tip.
 */
public class PhotoCommentPresenter$AttachListener implements DetailAttachListener {
    private final PhotoCommentPresenter presenter;

    public PhotoCommentPresenter$AttachListener(PhotoCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageAttached() {
        if (presenter.photoMeta != null && presenter.photoMeta.mFilterStatus == 2) {
            presenter.showTip();
        }
    }
}
