/*
 * Acts only on data changes of the paged list, asking the presenter to recompute the play state.
 * The loading, state and error callbacks are left empty.
 */
package app.play.dispatch;

import j.a.a.paging.ListStateListener;

/** New items in the list: whether cards may play is worked out again. */
public class DispatchListStateListener implements ListStateListener {
    private final AutoPlayDispatchPresenter presenter;

    public DispatchListStateListener(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(boolean loading, boolean fromCache) {
    }

    @Override
    public void onDataChanged(boolean includingFirst, boolean fromCache) {
        // Both flags are ignored, so cached or fresh data, on the first page or a later one,
        // triggers the same recompute.
        presenter.updatePlayState();
    }

    @Override
    public void onError(boolean includingFirst, Throwable error) {
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }
}
