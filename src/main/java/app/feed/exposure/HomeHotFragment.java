package app.feed.exposure;

import com.yxcorp.gifshow.entity.QPhoto;

import app.model.PresenterSet;
import app.page.RecyclerPageAdapter;

/**
 * The home page's hot tab: the hot feed's cards in a grid.
 */
public class HomeHotFragment extends HomeItemFragment {
    @Override
    public HomeTab getTab() {
        return HomeTab.HOT;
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
