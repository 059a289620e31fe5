/*
 * Drops repeated copies of a feed from the home follow list when a FollowFeedEvent arrives on the
 * main thread. The presenter registers with the event bus in onBind and unregisters in onUnbind,
 * so events are handled only while it is bound. The tag methods supply a FeedPresenterInjector for
 * the "injector" tag.
 */
package app.follow.bubble;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.follow.stagger.HomeFollowFragment;

import app.follow.event.FollowFeedEvent;
import app.follow.list.FollowFeedPageList;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import j.a.a.paging.BasePagedList;
import app.post.EventBusHelper;
import app.utility.StringUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedRemovePresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public HomeFollowFragment homeFragment;

    @Override
    public void onBind() {
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    @Override
    public Object getObjectByTag(String tagName) {
        if (tagName.equals("injector")) {
            return new FeedPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tagName) {
        Map<Class, Object> filedMap = new HashMap<>();
        if (tagName.equals("injector")) {
            filedMap.put(FeedRemovePresenter.class, new FeedPresenterInjector());
        } else {
            filedMap.put(FeedRemovePresenter.class, null);
        }
        return filedMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowFeedEvent event) {
        // Ignores events with a non-positive count, no feed, a live-stream feed or a negative
        // position.
        if (event.count <= 0 || event.feed == null || event.feed instanceof LiveStreamFeed || event.position < 0) {
            return;
        }
        FollowFeedPageList adapter = homeFragment.getPageList();
        List mDataList = ((BasePagedList) adapter).items;
        // The scan starts one past event.position, so the entry at that position is kept. Only
        // later entries with the same id that are not flagged as coming from the previous page are
        // removed, and observers are notified after each removal.
        for (int i = event.position + 1; i < mDataList.size(); i++) {
            QPhoto photo = (QPhoto) mDataList.get(i);
            if (StringUtils2.equals((CharSequence) photo.mEntity.getId(), (CharSequence) event.feed.getId())
                && !photo.isFromPrePage()) {
                if (((BasePagedList) adapter).items.remove(i) != null) {
                    ((BasePagedList) adapter).observers.notifyChanged(false);
                }
                // After a removal the next item shifts down into index i, so i is stepped back to
                // check it again. For example, copies at 5 and 6 are both removed: 5 goes, 6
                // becomes 5, and 5 is checked again.
                i--;
            }
        }
    }
}
