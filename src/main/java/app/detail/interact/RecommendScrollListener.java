package app.detail.interact;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps how far the list under the article has scrolled (the page's "long_text_scroll_distance"). */
public class RecommendScrollListener extends RecyclerView.OnScrollListener {
    private final ArticleRecommendPresenter presenter;

    public RecommendScrollListener(ArticleRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Integer distance = presenter.scrollDistance.get();
        presenter.scrollDistance.set((distance == null ? 0 : distance) + dy);
    }
}
