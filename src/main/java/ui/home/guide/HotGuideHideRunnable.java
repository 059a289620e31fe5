package ui.home.guide;

/** Takes down an unanswered click guide, and the slide guide follows it. */
public class HotGuideHideRunnable implements Runnable {
    public final HomeHotNoviceGuidePresenter presenter;

    public HotGuideHideRunnable(HomeHotNoviceGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.clickGuideHelper != null && presenter.clickGuideHelper.isShowing()) {
            presenter.clickGuideHelper.dismiss();
            presenter.showSlideGuide();
        }
    }
}
