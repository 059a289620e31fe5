/*
 * Copies each scroll state change of the list into the presenter's scrollState field for other
 * presenter code to read.
 */
package app.play.dispatch;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps the list's scroll state. */
public class DispatchScrollListener extends RecyclerView.OnScrollListener {
    private final AutoPlayDispatchPresenter presenter;

    public DispatchScrollListener(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // newState is one of RecyclerView's SCROLL_STATE_ constants: idle, dragging or settling.
        presenter.scrollState = newState;
    }
}
