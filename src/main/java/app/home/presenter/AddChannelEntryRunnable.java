package app.home.presenter;

/**
 * Once the channel tabs are laid out, the add-channel entry's showing is logged.
 */
public class AddChannelEntryRunnable implements Runnable {
    public final TopChannelTabPresenter presenter;

    public AddChannelEntryRunnable(TopChannelTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.logAddChannelShow();
    }
}
