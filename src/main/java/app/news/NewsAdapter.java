package app.news;

import android.view.ViewGroup;

import com.smile.gifmaker.R;

import app.home.permission.ViewInflater;
import app.news.data.item.NewsItem;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import mvps.presenter.PresenterManager;

/** The news page's rows: a friend's, or one of their works with its like button. */
public class NewsAdapter extends RecyclerPageAdapter<NewsItem> {
    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        PresenterManager presenter = new PresenterManager();
        presenter.add(new NewsItemPresenter());
        return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.news_item), presenter);
    }
}
