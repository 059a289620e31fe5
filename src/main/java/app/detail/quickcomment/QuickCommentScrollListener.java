package app.detail.quickcomment;

import androidx.recyclerview.widget.RecyclerView;

import app.detail.DetailScrollListener;

/** Keeps how far the page's list scrolled, for the card and the page's other parts. */
public class QuickCommentScrollListener extends RecyclerView.OnScrollListener implements DetailScrollListener {
    private final QuickCommentPresenter presenter;

    public QuickCommentScrollListener(QuickCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Integer distance = presenter.scrollDistance.get();
        presenter.scrollDistance.set((distance == null ? 0 : distance) + dy);
    }
}
