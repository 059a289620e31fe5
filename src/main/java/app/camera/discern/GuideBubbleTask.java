package app.camera.discern;

/**
 * Shows the identification guide once the page is set up, when it is due.
 */
public class GuideBubbleTask implements Runnable {
    public final IntelligentIdentifyPresenter presenter;

    public GuideBubbleTask(IntelligentIdentifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.shouldShowGuide()) {
            presenter.showBubble();
        }
    }
}
