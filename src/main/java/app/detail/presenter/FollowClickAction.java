package app.detail.presenter;

/** A tap on the plus icon: the author is followed. */
public class FollowClickAction implements Runnable {
    private final PhotoFollowPresenter presenter;

    public FollowClickAction(PhotoFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.onFollowClick();
    }
}
