package app.common.core.corona.profile;

/** After the list went back to its top, the bar's alpha follows. */
public class AvatarClickRunnable implements Runnable {
    private final CoronaFollowBarPresenter presenter;

    public AvatarClickRunnable(CoronaFollowBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.updateAlpha();
    }
}
