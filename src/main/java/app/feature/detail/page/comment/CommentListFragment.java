package app.feature.detail.page.comment;

import androidx.recyclerview.widget.RecyclerView;

import app.page.RecyclerPageAdapter;

/** A page listing a photo's comments: its list and the adapter that shows them. */
public interface CommentListFragment {
    RecyclerView getRecyclerView();

    RecyclerPageAdapter<?> getListAdapter();
}
