package app.detail.presenter;

/** The follow animation is over: taps count again and the icon shows the new state. */
public class FollowAnimationEndAction implements Runnable {
    private final PhotoFollowPresenter presenter;

    public FollowAnimationEndAction(PhotoFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.animationStarted = false;
        presenter.updateFollowView();
    }
}
