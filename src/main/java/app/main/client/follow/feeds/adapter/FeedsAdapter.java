package app.main.client.follow.feeds.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.smile.gifmaker.R;

import app.feed.exposure.HomeFeedCardPresenter;
import app.home.permission.ViewInflater;
import app.main.client.list.ItemAdapter;
import app.page.PresenterViewHolder;
import mvps.presenter.PresenterManager;

/**
 * The follow feeds' cards: each photo as a feed card (cover, caption, author, likes; a tap opens
 * its detail page), driven by the feeds presenter.
 */
public class FeedsAdapter extends ItemAdapter {
    public final FeedsPresenter presenter;
    @Nullable
    public final Object extra;

    public FeedsAdapter(FeedsPresenter presenter, FeedsDataSource dataSource, @Nullable Object extra) {
        super(dataSource);
        this.presenter = presenter;
        this.extra = extra;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        PresenterManager card = new PresenterManager();
        card.add(new HomeFeedCardPresenter());
        return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.home_feed_card), card);
    }
}
