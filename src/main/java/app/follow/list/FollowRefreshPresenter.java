package app.follow.list;

import com.yxcorp.gifshow.follow.stagger.HomeFollowFragment;
import com.yxcorp.gifshow.homepage.presenter.HomeItemRefreshPresenter;

import org.greenrobot.eventbus.EventBus;

import j.a.a.paging.ListStateListener;

/**
 * The follow page's refresh spinner (as any home feed page's), and the news that its list was
 * loaded again from the top (HomeItemRefreshSuccessEvent), so the follow tab's red point may show
 * anew.
 */
public class FollowRefreshPresenter extends HomeItemRefreshPresenter {
    public final ListStateListener refreshSuccessListener = new ListStateListener() {
        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            if (includingFirst && !fromCache) {
                EventBus.getDefault().post(new HomeFollowFragment.HomeItemRefreshSuccessEvent());
            }
        }
    };

    @Override
    public void onBind() {
        super.onBind();
        fragment.getFeedPage().addObserver(refreshSuccessListener);
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        fragment.getFeedPage().removeObserver(refreshSuccessListener);
    }
}
