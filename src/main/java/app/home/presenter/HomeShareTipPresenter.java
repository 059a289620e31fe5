/*
 * Shows a share-opened tip on the home page in response to notification events. onBind and
 * onUnbind add and remove this presenter's own slide and visibility listeners in injected shared
 * lists, while onCreate and onDestroy register it on the default EventBus. For each NotifyEvent it
 * checks a following-moment count threshold and builds the tip helper from a ViewStub on first
 * need. It then requires a logged-in user, an added fragment and an elapsed interval since the
 * last token toast before requesting share-open details, whose result goes to a consumer holding
 * the helper. Dismiss events, scroll events and the slide becoming hidden all route to
 * hideShareTip.
 */
package app.home.presenter;

import com.smile.gifmaker.R;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.homepage.helper.HomeShareTipHelper;
import com.yxcorp.gifshow.notify.NotifyEvent;

import app.business.KtvMusicUtil;
import app.prefs.AppPrefs;
import app.detail.slide.event.SearchScrollEvent;
import app.event.DismissTipEvent;
import app.feed.exposure.UserVisibleHintHelper;
import app.feed.exposure.sharetip.ShareOpenedConsumer;
import app.feed.exposure.sharetip.TrafficShareOpenedConsumer;
import app.helper.CommonHelper;
import app.notify.NotifyCategory;
import app.notify.count.NotifyCounter;
import app.page.tab.TabPagerFragment;
import app.inject.InjectorProvider;
import app.runtime.AppConfig;
import mvps.presenter.PresenterManager;
import prefs.PreferenceProvider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.internal.functions.Functions;

@WholeView(2131428464)
public class HomeShareTipPresenter extends PresenterManager implements InjectorProvider {

    /**
     * These lists are shared with other presenters; the same final listener instance added in
     * onBind must be the one removed in onUnbind, or the list keeps a stale listener.
     */
    @Inject("HOME_PANEL_SLIDE_LISTENERS")
    public List<SlidingPaneLayout.PanelSlideListener> slidePanelListeners;
    @Inject("FRAGMENT_USER_VISIBLE_HINT_CHANGE_LISTENER")
    public List<UserVisibleHintHelper.Listener> visibleHintListeners;
    @Inject("FRAGMENT")
    public TabPagerFragment slideFragment;

    /**
     * Created once per presenter and given this presenter, so the identity used for add and remove
     * never changes between bind cycles.
     */
    public final SlidingPaneLayout.PanelSlideListener slidePanelListener = new ShareTipPanelSlideListener(this);
    public final UserVisibleHintHelper.Listener visibleHintListener = new ShareTipVisibleHintListener(this);
    /**
     * Stays null until a NotifyEvent passes the follow-count check, so hideShareTip must tolerate
     * null.
     */
    public HomeShareTipHelper shareTipHelper;

    @Override
    public void onBind() {
        slidePanelListeners.add(slidePanelListener);
        visibleHintListeners.add(visibleHintListener);
    }

    @Override
    public void onCreate() {
        // Paired with unregister in onDestroy rather than onUnbind, so events are delivered for
        // the whole create-to-destroy span, including while unbound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        slidePanelListeners.remove(slidePanelListener);
        visibleHintListeners.remove(visibleHintListener);
    }

    /**
     * 隐藏分享文案
     */
    public void hideShareTip() {
        if (shareTipHelper != null) {
            shareTipHelper.dismiss(-1);
        }
    }

    /**
     * Only hiding is handled here; becoming visible again does not reshow the tip.
     */
    public void onSlideVisibilityChanged(boolean visible) {
        if (!visible) {
            hideShareTip();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyEvent event) {
        // With the default threshold of 2, a count of 2 or more returns early, while a count of 1
        // lets the event continue.
        int followCount = NotifyCounter.getCount(NotifyCategory.NEW_MOMENT_FOLLOWING);
        int configCount = AppPrefs.preferences.getInt("minFollowMomentCount", 2);
        if (followCount >= configCount) {
            return;
        }

        // The helper is built before the login check, so it can exist for a logged-out user even
        // though the tip is never requested for one.
        if (shareTipHelper == null) {
            shareTipHelper = new HomeShareTipHelper(getContext(), (ViewStub) findView(R.id.home_share_tip_text), slideFragment);
        }
        HomeShareTipHelper helper = shareTipHelper;
        if (!QCurrentUser.ME.isLogined()) {
            return;
        }
        Fragment fragment = helper.fragment;
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        // 距上次口令提示未超过间隔时不处理
        if (helper.getCurrentTime() - PreferenceProvider.getPreferences(AppConfig.getAppContext(), "share_tip", 0).getLong("KwaiTokenLastToast", 0L)
                <= AppPrefs.preferences.getLong("ShareTokenToastInterval", 1800L) * 1000L) {
            // The interval preference is multiplied by 1000 before comparison, so with the default
            // 1800 the elapsed value must exceed 1,800,000 in getCurrentTime units. A missing
            // timestamp defaults to 0.
            return;
        }
        // Only action 1 notices trigger a request. The plain share-opened type is checked first
        // and returns, and request errors go to an empty consumer, so failures are dropped.
        if (event != null && event.action == 1 && event.notice.type == NotifyCategory.NEW_SHARE_OPENED) {
            CommonHelper.wrapObservable((Observable) KtvMusicUtil.get().requestShareOpened(event.notice.data))
                    .subscribe(new ShareOpenedConsumer(helper), Functions.emptyConsumer());
            return;
        }
        if (event != null && event.action == 1
                && (event.notice.type == NotifyCategory.NEW_TRAFFIC_SHARE_OPENED_SHARER
                || event.notice.type == NotifyCategory.NEW_TRAFFIC_SHARE_OPENED_AUTHOR)) {
            // A sharer notice sends source 251, and the author variant sends 252.
            int source = event.notice.type == NotifyCategory.NEW_TRAFFIC_SHARE_OPENED_SHARER ? 251 : 252;
            CommonHelper.wrapObservable((Observable) KtvMusicUtil.get().requestTrafficShareOpened(event.notice.data, source))
                    .subscribe(new TrafficShareOpenedConsumer(helper), Functions.emptyConsumer());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DismissTipEvent event) {
        hideShareTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlidePlayPositionChangeEvent(SearchScrollEvent event) {
        hideShareTip();
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any tag other than "injector" yields null.
        return tag.equals("injector") ? new HomeShareTipPresenterInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always has exactly one entry keyed by this class; its value is null for any tag
        // other than "injector".
        Map<Class, Object> objMap = new HashMap<>();
        if (tag.equals("injector")) {
            objMap.put(HomeShareTipPresenter.class, new HomeShareTipPresenterInjector());
        } else {
            objMap.put(HomeShareTipPresenter.class, null);
        }
        return objMap;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

    }
}
