package app.detail.presenter;

/** A tap on the special-focus icon: the author becomes a special focus. */
public class SpecialFocusClickAction implements Runnable {
    private final PhotoFollowPresenter presenter;

    public SpecialFocusClickAction(PhotoFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.addFavorite();
    }
}
