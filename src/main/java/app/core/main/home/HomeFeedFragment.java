package app.core.main.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.entity.QPhoto;

import org.greenrobot.eventbus.EventBus;

import app.core.main.feed.FeedLoadedEvent;
import app.core.main.feed.UserInteractEvent;
import app.page.tab.RecyclerFragment;
import app.platform.base.feed.load.FirstPageLoadedEvent;

/**
 * A home feed page: tells the app of each page of feeds it loaded while it is shown (the first one
 * apart), keeps the count of the videos the server picked, and tells of the user moving its list.
 */
public abstract class HomeFeedFragment extends RecyclerFragment<QPhoto> {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().post(new UserInteractEvent());
                }
            }
        });
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        super.onFinishLoading(firstPage, fromCache);
        // the page shown tells of its loads; the others load unseen
        if (isPageSelect()) {
            if (firstPage) {
                EventBus.getDefault().post(new FirstPageLoadedEvent(fromCache));
                if (!fromCache) {
                    EventBus.getDefault().post(new app.home.load.HomeLoadEvent());
                }
            }
            EventBus.getDefault().post(new FeedLoadedEvent(fromCache));
            // the videos the server picked for the user this load, told of at the page's next showing
            Object page = getPageList() == null ? null : getPageList().getCurrentPage();
            if (!fromCache && page instanceof app.model.paging.PagedItems && ((app.model.paging.PagedItems<?>) page).getItems() != null) {
                app.prefs.provider.FilterPreferences.setRecoCount(((app.model.paging.PagedItems<?>) page).getItems().size());
            }
        }
        // After the list laid the loaded cards out, the ones on screen are looked at.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new app.ExposureCheckEvent()));
    }
}
