package app.feed.exposure;

import com.yxcorp.gifshow.entity.QPhoto;

import app.model.PresenterSet;
import app.page.RecyclerPageAdapter;

/**
 * The home page's hot tab: the hot feed's cards in a grid (a hot channel's tab: the channel's feed).
 */
public class HomeHotFragment extends HomeItemFragment {
    @Override
    public HomeTab getTab() {
        return HomeTab.HOT;
    }

    /** A hot channel's tab (its arguments' "channel_id") pages through that channel's feed. */
    @Override
    public j.a.a.paging.PagedList<?, QPhoto> onCreatePageList() {
        String channelId = getArguments() == null ? null : getArguments().getString("channel_id");
        if (channelId == null) {
            return super.onCreatePageList();
        }
        com.kuaishou.android.model.feed.HotChannel channel = new com.kuaishou.android.model.feed.HotChannel();
        channel.mId = channelId;
        return new app.home.feed.HotChannelFeedPage(channel);
    }

    @Override
    public RecyclerPageAdapter<QPhoto> onCreateAdapter() {
        return new HomeFeedAdapter(this);
    }

    @Override
    public void initPresenters() {
        super.initPresenters();
        presenterManager.add(new app.home.presenter.HomeTabItemPresenter());
        presenterManager.add(new app.checkin.CheckInBannerPresenter());
    }

    @Override
    public PresenterSet createPresenterSet() {
        return new PresenterSet(getTab().getRecoId());
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public void reset() {
        scrollToTop();
    }

    @Override
    public int getPageId() {
        return 7;
    }
}
