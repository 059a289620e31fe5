package app.detail.interact;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps how far the article's page has scrolled, which moves its pictures up the screen. */
public class PreviewScrollListener extends RecyclerView.OnScrollListener {
    private final ArticleImagePreviewPresenter presenter;

    public PreviewScrollListener(ArticleImagePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        presenter.topOffset += dy;
    }
}
