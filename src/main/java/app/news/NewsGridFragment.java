/*
 * Reuses the list page's providers and adapter, but lays the works out in a two-column vertical
 * staggered grid, loads them through the plain page list, and attaches only the like and
 * staggered-slide presenters.
 */
package app.news;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.news.data.NewsPageList;
import app.news.data.item.NewsItem;
import app.news.like.NewsLikePresenter;
import app.news.slide.NewsStaggeredSlidePresenter;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/** The friends' news as a grid of their works (kwai://news/grid), two columns. */
public class NewsGridFragment extends NewsListFragment {
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    /**
     * The plain NewsPageList adds only work rows, with no friend group rows before them.
     */
    @Override
    public PagedList<?, NewsItem> onCreatePageList() {
        return new NewsPageList();
    }

    /**
     * super is not called, so only these two presenters run here, without the delete and
     * linear-slide presenters the list page adds.
     */
    @Override
    public PresenterManager createPresenters() {
        PresenterManager presenter = new PresenterManager();
        presenter.add(new NewsLikePresenter());
        presenter.add(new NewsStaggeredSlidePresenter());
        return presenter;
    }
}
