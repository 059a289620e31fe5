package app.follow.bubble;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.business.KtvMusicUtil;
import app.core.main.home.TabHolder;
import app.core.main.login.LoginEvent;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHostFragment;
import app.follow.common.FollowPreferences;
import app.follow.common.FollowSelectorErrorHandler;
import app.home.slide.SlideHomeTabHostFragment;
import app.main.client.relation.FollowEvents;
import app.model.RedPointFeed;
import io.reactivex.disposables.Disposables;
import kit.rx.ObservableHelper;
import mvps.presenter.PresenterManager;

/**
 * The follow tab's news: asks the server for the newest work of the users followed when the home
 * opens and on login, and tells the follow tab (FollowEvents) while it is not one already seen; once
 * the follow tab is selected the news counts as seen and the tab is told there is none.
 */
public class FollowTabNotifyPresenter extends PresenterManager {
    private static final String KEY_SEEN_PHOTO = "follow_red_point_seen_photo";
    /** The home the follow tab is on: the plain home or the slide home. */
    @Nullable
    public final Fragment host;
    @Nullable
    public RedPointFeed current;

    public FollowTabNotifyPresenter(@Nullable Fragment host) {
        this.host = host;
    }

    @Override
    public void onBind() {
        EventBus.getDefault().register(this);
        if (host instanceof HomeTabHostFragment) {
            disposables.add(((HomeTabHostFragment) host).tabManager.tabSubject.subscribe(this::onTabSelected, FollowSelectorErrorHandler.INSTANCE));
        } else if (host instanceof SlideHomeTabHostFragment) {
            // The slide home's tab is the page its pager shows.
            SlideHomeTabHostFragment slideHome = (SlideHomeTabHostFragment) host;
            ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    onTabSelected(slideHome.tabHostHelper.getTab(slideHome.tabAt(position)));
                }
            };
            slideHome.viewPager.addOnPageChangeListener(listener);
            disposables.add(Disposables.fromAction(() -> slideHome.viewPager.removeOnPageChangeListener(listener)));
        }
        request();
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
    }

    public void request() {
        if (!com.kwai.framework.model.user.QCurrentUser.ME.isLogined()) {
            return;
        }
        String seen = FollowPreferences.preferences.getString(KEY_SEEN_PHOTO, "");
        disposables.add(ObservableHelper.mapObservable(KtvMusicUtil.getInstance().getFollowRedPoint(seen))
                .subscribe(response -> {
                    if (response.mRedPoint != null && response.mRedPoint.valid()) {
                        current = response.mRedPoint;
                        post(current);
                    }
                }, FollowSelectorErrorHandler.INSTANCE));
    }

    public void onTabSelected(TabHolder tab) {
        if (current != null && TabHolder.isTab(tab, HomeTab.FOLLOW)) {
            FollowPreferences.preferences.edit().putString(KEY_SEEN_PHOTO, current.mPhotoId).apply();
            current = null;
            post(null);
        }
    }

    private static void post(@Nullable RedPointFeed feed) {
        FollowEvents event = new FollowEvents(null);
        event.defaultFeed = feed;
        event.selectedFeed = feed;
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        request();
    }
}
