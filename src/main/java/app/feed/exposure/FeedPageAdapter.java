package app.feed.exposure;

import com.yxcorp.gifshow.entity.QPhoto;

import app.page.RecyclerPageAdapter;
import app.page.source.PageDataSource;

/** The adapter of a page of feed cards: its show logs say how many cards the page holds. */
public abstract class FeedPageAdapter extends RecyclerPageAdapter<QPhoto> {
    public FeedPageAdapter(PageDataSource<QPhoto> dataSource) {
        super(dataSource);
    }
}
