package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mvps.presenter.PresenterManager;

/**
 * A list item's view and the presenter group created on it, which binds the item.
 */
public class PresenterViewHolder extends RecyclerView.ViewHolder {
    public final PresenterManager presenter;

    public PresenterViewHolder(View itemView, PresenterManager presenter) {
        super(itemView);
        this.presenter = presenter;
        presenter.create(itemView);
    }
}
