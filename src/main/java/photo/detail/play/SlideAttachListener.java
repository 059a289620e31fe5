package photo.detail.play;

import app.detail.attach.DetailAttachListener;

/**
 * A blocked photo that the pager brings on screen shows its hint again.
 */
public class SlideAttachListener implements DetailAttachListener {
    private final SlidePlayHintPresenter presenter;

    public SlideAttachListener(SlidePlayHintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void becomesAttachedOnPageSelected() {
        if (presenter.photoMeta != null && presenter.photoMeta.mFilterStatus == 2) {
            presenter.showHintIfNeeded();
        }
    }
}
