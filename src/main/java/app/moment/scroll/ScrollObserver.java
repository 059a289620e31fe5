/*
 * Forwards whole-list changes, inserts and removals to the presenter's refreshScrollSize. Moves
 * and item-range changes keep the observer's empty defaults, so they trigger no measurement.
 */
package app.moment.scroll;

import androidx.recyclerview.widget.RecyclerView;

/** A change of the moments list's items: its visible bottom is measured again. */
public class ScrollObserver extends RecyclerView.AdapterDataObserver {
    public final MomentScrollPresenter presenter;

    public ScrollObserver(MomentScrollPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onChanged() {
        presenter.refreshScrollSize();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        presenter.refreshScrollSize();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        presenter.refreshScrollSize();
    }
}
