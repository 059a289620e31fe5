package app.home.tab.view;

/**
 * After the delay, the operation tab's animation view is set up.
 */
public class ShowDelayTask implements Runnable {
    public final ActivityTabPresenter presenter;

    public ShowDelayTask(ActivityTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.ensureLottieView();
    }
}
