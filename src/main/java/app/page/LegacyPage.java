package app.page;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.arch.mvp.presenter.legacy.ItemCache;
import app.page.tab.BaseFragment;

@Deprecated
public class LegacyPage<T> extends ItemCache<T> {
    @Override
    public GifshowActivity getActivity() {
        return (GifshowActivity) getBoundActivity();
    }

    /**
     * Both accessors cast callerContext to PagerConfig, so any other context throws
     * ClassCastException.
     */
    public <R extends BaseFragment> R getPageHolder() {
        return (R) ((PresenterViewHolder.PagerConfig) callerContext).pageHost;
    }
    public int getPageIndex() {
        return ((PresenterViewHolder.PagerConfig) callerContext).position;
    }
}
