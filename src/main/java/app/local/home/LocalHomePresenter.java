/*
 * Ties the local home feed's page list to its NearbyLogger, tab tracking and EventBus events.
 * onCreate builds the logger. onBind registers on the EventBus and adds a list listener. If the
 * fragment is already shown, it also records an enter timestamp. It then links the logger to a
 * refreshable page and its live status listener and subscribes to follow-state changes; onUnbind
 * undoes the EventBus, list and live-status registrations. onCreate must run before onBind,
 * because onBind dereferences nearbyLogger. Visibility changes store enter or leave timestamps in
 * RoamingPrefs, and photo-block and feed-update events edit the page's items in place.
 */
package app.local.home;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;

import app.feed.util.FeedHelper;
import app.feedupdate.FeedUpdateEvent;
import app.core.main.log.FollowStateSource;
import app.home.feed.BaseFeedPage;
import app.home.feed.RefreshablePage;
import app.home.tracker.HomeTabTracker;
import app.event.LogoutEvent;
import app.nearby.NearbyLogger;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.ListStateListener;
import app.photo.event.PhotoBlockEvent;
import app.post.EventBusHelper;

import base.account.AccountService;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalHomePresenter extends PresenterManager implements InjectorProvider {
    @Inject("FRAGMENT")
    public RecyclerFragment fragment;
    @Inject("PAGE_LIST")
    public BaseFeedPage pageList;
    public NearbyLogger nearbyLogger;
    /**
     * Added to pageList in onBind and removed in onUnbind; the same instance must be passed to
     * both for the removal to match.
     */
    public ListStateListener liveListener = new LocalListStateListener(this);

    @Override
    public void onCreate() {
        nearbyLogger = new NearbyLogger("Nearby");
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        pageList.addListener(liveListener);
        // Counts as an entry only when the page is already visible at bind time; the visible
        // branch of onLocalVisibilityChanged records the same timestamp and report.
        if (fragment.isFragmentShown()) {
            long now = System.currentTimeMillis();
            CommonHelper
                    .savePrefLong(RoamingPrefs.prefs, "home_local_page_last_enter_timestamp", now);
            HomeTabTracker.instance.report();
        }
        NearbyLogger nearbyLogger = this.nearbyLogger;
        BaseFeedPage pageList = this.pageList;
        // The logger gets the page only if the list supports refreshing; otherwise its page field
        // is left unchanged.
        if (pageList instanceof RefreshablePage) {
            nearbyLogger.page = (RefreshablePage)pageList;
        }
        NearbyLogger logger = this.nearbyLogger;
        if (logger != null) {
            // Registered here and unregistered in onUnbind through the same logger's listener, so
            // nearbyLogger must not be replaced between bind and unbind.
            PluginManager.get(LivePlugin.class).registerLiveStatusListener(logger.liveStatusListener);
            disposables.add(new FollowStateSource(this.fragment).observe().subscribe(new LocalFollowConsumer(this)));
            return;
        }
        throw null;
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        pageList.removeListener(liveListener);
        NearbyLogger nearbyLogger = this.nearbyLogger;
        if (nearbyLogger != null) {
            PluginManager.get(LivePlugin.class)
                    .unregisterLiveStatusListener(nearbyLogger.liveStatusListener);
            return;
        }
        throw null;
    }

    /**
     * Visible: report the tab, stamp the enter time and log the current items; hidden: stamp only
     * the leave time, under a separate key.
     */
    public void onLocalVisibilityChanged(Boolean visible) throws Exception {
        if (visible) {
            HomeTabTracker.instance.report();
            long now = System.currentTimeMillis();
            CommonHelper
                    .savePrefLong(RoamingPrefs.prefs, "home_local_page_last_enter_timestamp", now);
            nearbyLogger.logItems(pageList.getItems());
            return;
        }
        long now = System.currentTimeMillis();
        CommonHelper
                .savePrefLong(RoamingPrefs.prefs, "home_local_page_last_leave_timestamp", now);
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new LocalHomeInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> objects = new HashMap<>();
        if (str.equals("injector")) {
            objects.put(LocalHomePresenter.class, new LocalHomeInjector());
        } else {
            objects.put(LocalHomePresenter.class, null);
        }
        return objects;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoBlockEvent event) {
        // Treats every item as a QPhoto; an item of another type would throw ClassCastException
        // when read from the iterator.
        Iterator<QPhoto> it = ((List<QPhoto>) (List) pageList.getItems()).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            QPhoto next = it.next();
            // Only the first item with a matching photo id is removed, and the loop exits before
            // the iterator advances over a list that has just changed.
            if (event.photoId.equals(next.getPhotoId())) {
                pageList.remove(next);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedUpdateEvent event) {
        // Hands the updated feed id, the live item list and this fragment's source tag to
        // FeedHelper, which applies the change.
        FeedHelper.applyFeedUpdate(event.feedId, pageList.getItems(), fragment.sourceTag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        if (!SingletonRegistry
                .get(AccountService.class)
                .isLogin()) {
        }
    }

}
