package app.home.presenter;

import io.reactivex.functions.Consumer;

/** A home page that comes into view with a refresh pending from the background refreshes. */
public class RefreshSubscriber implements Consumer<Boolean> {
    public final HomeItemPresenter presenter;

    public RefreshSubscriber(HomeItemPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean selected) {
        if (selected) {
            presenter.refreshOnForeground();
        }
    }
}
