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

    /** Live stream cards (1), which have no photo meta to share, apart from the photo cards (0). */
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        return item instanceof com.yxcorp.gifshow.entity.QPhoto && ((com.yxcorp.gifshow.entity.QPhoto) item).isLiveStream() ? 1 : 0;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        PresenterManager card = new PresenterManager();
        card.add(new HomeFeedCardPresenter());
        if (viewType == 0) {
            card.add(new feed.share.card.SharePresenter());
        }
        return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.home_feed_card), card);
    }

    /** A photo card's share also gets the photo's meta and author, its log context and the page's objects. */
    @Override
    public java.util.ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        Object item = getItem(position);
        if (!(item instanceof com.yxcorp.gifshow.entity.QPhoto) || holder.pagerConfig.pageHost == null) {
            return null;
        }
        com.yxcorp.gifshow.entity.QPhoto photo = (com.yxcorp.gifshow.entity.QPhoto) item;
        java.util.ArrayList<Object> extras = new java.util.ArrayList<>();
        androidx.fragment.app.Fragment fragment = holder.pagerConfig.pageHost.asFragment();
        if (fragment instanceof app.follow.feeds.FollowFeedsFragment) {
            extras.add(((app.follow.feeds.FollowFeedsFragment) fragment).feedsEnv);
        }
        extras.add(new app.inject.TaggedObject("FRAGMENT", fragment));
        extras.add(new app.inject.TaggedObject("FOLLOW_FEEDS_LOGGER_CARD", new app.follow.log.card.CardLogContext(photo.mEntity, position)));
        extras.add(photo.getPhotoMeta());
        extras.add(photo.getUser());
        return extras;
    }
}
