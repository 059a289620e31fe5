package ui.home.guide;

/** Shows the click guide once the hot feed's first page has settled. */
public class HotGuideShowRunnable implements Runnable {
    public final HomeHotNoviceGuidePresenter presenter;

    public HotGuideShowRunnable(HomeHotNoviceGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.showClickGuide();
    }
}
