package app.detail.slideplay.comment;

/**
 * Two seconds after the blocked-photo tip shows, sliding is allowed again and the pager moves on
 * past the blocked photo.
 */
public class TipRunnable implements Runnable {
    private final PhotoCommentPresenter presenter;

    public TipRunnable(PhotoCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.resumeSlide();
        if (presenter.viewPager != null) {
            presenter.viewPager.slideToNext(true);
        }
    }
}
