/*
 * Tracks the follow tab's red point and sends a FOLLOW_NEW_REDPOINT show log at most once for each
 * new red-point feed. The FollowEvents handler picks the selected or default feed and may change
 * its type. It then updates the sub-tab and main-tab badges, posts a SwitchEvent in nasa mode, and
 * stores the feed in the static sharedFeed. Next it starts saving the author id, and finally calls
 * tryShowRedPoint. onCreate registers the event bus and the app-wide lifecycle callbacks, plus Rx
 * subscriptions on load and menu-slide state; onDestroy undoes the event bus, lifecycle and
 * menu-slide registrations. A refresh event clears lastRedPointFeed so the current feed can be
 * logged again, and logout clears the tab badge.
 */
package app.follow.bubble;

import com.kwai.library.widget.textview.IconifyRadioButtonNew;
import com.kwai.library.widget.textview.IconifyTextViewNew;
import com.yxcorp.gifshow.autoplay.state.MenuSlideState;
import com.yxcorp.gifshow.follow.stagger.HomeFollowFragment;
import com.yxcorp.gifshow.nasa.NasaPlugin;

import app.availability.PluginManager;
import app.main.client.relation.FollowEvents;
import app.event.LogoutEvent;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HostEnvInfo;
import app.feed.exposure.events.SwitchEvent;
import app.follow.common.FollowSelectorErrorHandler;
import app.follow.config.FollowExperiments;
import app.follow.redpoint.RedPointHelper;
import app.follow.selector.mode.FollowSelectorUtils;
import app.follow.state.FollowTabState;
import app.lifecycle.LifecycleCallbacks;
import app.log.ShowLogEvent;
import app.model.RedPointFeed;
import mvps.presenter.PresenterManager;
import app.page.tab.FollowObservable;
import app.page.tab.TabPagerFragment;
import app.post.EventBusHelper;
import app.post.ViewPaddingUtils;
import app.runtime.AppConfig;
import app.singleton.SingletonRegistry;
import app.user.AuthorIdHolder;
import app.view.util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowRedPointPresenter extends PresenterManager {
    /**
     * Static, so every instance shares it. Written at the end of the FollowEvents handler and read
     * by tryShowRedPoint.
     */
    public static RedPointFeed sharedFeed;
    /**
     * Feed for which the show log was last sent. tryShowRedPoint compares it against sharedFeed to
     * avoid repeat logs, and a home refresh resets it to null.
     */
    public RedPointFeed lastRedPointFeed;
    public TabPagerFragment fragment;
    public HostEnvInfo tabHost;
    public boolean inNasaMode;
    public FollowObservable feedRequester;
    public MenuSlideState menuSlideState;
    /**
     * Set true in onCreate. ready gates the non-nasa branch of tryShowRedPoint, and active gates
     * updateRedPoint.
     */
    public boolean ready;
    public boolean active;
    public LifecycleCallbacks lifecycleCallbacks = null;

    public FollowRedPointPresenter(TabPagerFragment fragment, HostEnvInfo host) {
        this.fragment = fragment;
        this.tabHost = host;
    }

    /**
     * Returns null when there is no tab host; otherwise it casts the follow tab's view.
     */
    public final IconifyRadioButtonNew getFollowRadioButton() {
        if (tabHost == null) {
            return null;
        }

        return (IconifyRadioButtonNew) tabHost.getTab(HomeTab.FOLLOW).getTabView();
    }

    @Override
    public void onBind() {

    }

    @Override
    public void onCreate() {
        // 注册 eventbus
        EventBusHelper.register(this);

        this.active = true;
        this.ready = true;

        // Nasa mode is decided once here and is not re-checked later.
        inNasaMode = PluginManager.get(NasaPlugin.class).checkFragmentInNasaMode(fragment);

        this.lifecycleCallbacks = new RedPointLifecycleCallbacks(this);
        // Registered on the whole application, so onDestroy must unregister it or the callbacks
        // outlive the presenter.
        AppConfig.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        if (inNasaMode) {
            // feedRequester is created only in nasa mode and stays null otherwise; tryShowRedPoint
            // checks for that.
            feedRequester = new FollowObservable(this.fragment);
            disposables.add(feedRequester.observeLoaded().filter(TrueFilter.INSTANCE).subscribe(new StateChangeConsumer(this), FollowSelectorErrorHandler.errorHandler));
        }

        if (fragment != null) {
            // menuSlideState is created only when a fragment exists. tryShowRedPoint reads it to
            // require the menu to be hidden, and onDestroy releases it.
            menuSlideState = new MenuSlideState(this.fragment);
            disposables.add(menuSlideState.observeSlideState().filter(NegatePredicate.INSTANCE).subscribe(
                    new StateResumedConsumer(this), FollowSelectorErrorHandler.errorHandler
            ));
        }
    }

    /**
     * Saves the feed's mAuthorId together with the given id as a string, then remembers mAuthorId
     * as RedPointHelper.lastAuthorId.
     */
    public static void saveAuthorId(RedPointFeed redPointFeed, Long authorId) throws Exception {
        RedPointHelper.saveAuthor(redPointFeed.mUserInfo.mAuthorId, String.valueOf(authorId));
        RedPointHelper.lastAuthorId = redPointFeed.mUserInfo.mAuthorId;
    }

    public static boolean negate(Boolean value) throws Exception {
        return !value;
    }

    /**
     * Both state callbacks ignore the value and re-run the same show check.
     */
    public void onFeedLoadedChanged(Boolean value) throws Exception {
        tryShowRedPoint();
    }

    public void onMenuSlideChanged(Boolean value) throws Exception {
        tryShowRedPoint();
    }

    /**
     * Emits the id at once if the holder has one. Otherwise it registers an AuthorIdCallback with
     * the emitter so the id can arrive later; the emitter is never completed here.
     */
    public void emitAuthorId(ObservableEmitter<Long> emitter) throws Exception {
        Long authorId = SingletonRegistry.get(AuthorIdHolder.class).get();
        if (authorId != null) {
            emitter.onNext(authorId);
            return;
        }
        // 暂无数据时等待回调
        SingletonRegistry.get(AuthorIdHolder.class).observe(new AuthorIdCallback(this, emitter));
    }

    public void tryShowRedPoint() {
        synchronized (FollowRedPointPresenter.this) {
            // 是否有新的小红点
            boolean hasNewRedPoint = sharedFeed != null &&
                    !AppUtils.equalsSafe(lastRedPointFeed, sharedFeed);
            // nasa 模式下，加载完成新数据
            boolean nasaHasNewData = inNasaMode && feedRequester != null && feedRequester.isLoaded();
            // 非 nasa 模式，这个条件是为了和上面的条件互斥

            boolean fragmentResumed = !inNasaMode && ready;

            // Example: non-nasa mode, ready is true, sharedFeed is A, lastRedPointFeed is null and
            // the menu is hidden. The log is sent and last becomes A. Later calls with A do
            // nothing until a refresh clears last or a different feed arrives.
            if (hasNewRedPoint && menuSlideState.isMenuHidden() && (nasaHasNewData || fragmentResumed)) {
                lastRedPointFeed = sharedFeed;
                String log = FollowRedPointPresenter.sharedFeed.toString();
                ShowLogEvent clickLogEvent = new ShowLogEvent("2506630", "FOLLOW_NEW_REDPOINT");
                clickLogEvent.type = 6;
                clickLogEvent.extra = log;
                clickLogEvent.log();
            }
        }
    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        AppConfig.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        if (menuSlideState != null) {
            menuSlideState.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeFollowFragment.HomeItemRefreshSuccessEvent event) {
        // Clearing the record lets tryShowRedPoint log the current sharedFeed again after a
        // refresh.
        lastRedPointFeed = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvents event) {
        // The tab counts as selected only when the pager's current child is a HomeFollowFragment.
        boolean isTabSelected = fragment != null && fragment.getCurrentFragment() instanceof HomeFollowFragment;
        // 关注页被选中且选中态红点有效时使用选中态红点
        RedPointFeed sharedFeed;
        if (isTabSelected && event.selectedFeed != null && event.selectedFeed.valid()) {
            sharedFeed = event.selectedFeed;
        } else {
            sharedFeed = event.defaultFeed;
        }

        // 满足条件时转换红点类型
        boolean isMoment = sharedFeed != null && sharedFeed.mType == 3;
        // A type-3 feed becomes type 5 only when the selector utility allows it. This changes the
        // event's feed object itself.
        if (isMoment && FollowSelectorUtils.shouldConvertRedPointType()) {
            sharedFeed.mType = 5;
        }

        // 更新小tab小红点信息
        RedPointHelper.updateSubTabRedPoint(fragment, sharedFeed);

        // When the strategy value is non-zero, the tab is selected and a feed exists, the main-tab
        // badge and redPointShown are left unchanged.
        boolean isFollowSelectorTabClick =
                ((Number) FollowExperiments.redPointStrategy.getValue()).intValue() != 0 && isTabSelected && sharedFeed != null;
        if (!isFollowSelectorTabClick) {
            // 更新大 tab 小红点
            if (fragment != null) {
                IconifyRadioButtonNew v = getFollowRadioButton();
                if (v != null) {
                    RedPointHelper.updateTabRedPoint(v, sharedFeed);
                    // Set whenever the button exists, even when sharedFeed is null and the badge
                    // is updated with null.
                    FollowTabState.redPointShown = true;
                }
            }
        }

        boolean isMomentRedPoint = (sharedFeed != null) && (sharedFeed.mType == 4);
        // The red line is hidden for any non-null feed whose type is not 4, but never in
        // slide-play mode.
        boolean isHideRedLine = (sharedFeed != null) && !isMomentRedPoint;

        if (ViewPaddingUtils.isSlidePlayMode()) {
            isHideRedLine = false;
        }

        if (PluginManager.get(NasaPlugin.class).isNasaModeOn()) {
            boolean showSwitchMask = false;
            // The mask is shown only for a type-4 feed outside slide-play mode.
            if (!ViewPaddingUtils.isSlidePlayMode() && isMomentRedPoint) {
                showSwitchMask = true;
            }
            EventBus.getDefault().post(new SwitchEvent(isHideRedLine ? 1 : 0, showSwitchMask, sharedFeed));
        }

        // The static must be set before updateRedPoint and tryShowRedPoint, because
        // tryShowRedPoint reads it.
        FollowRedPointPresenter.sharedFeed = sharedFeed;

        updateRedPoint(sharedFeed);

        // 置为此方法结尾，保证在sharedFeed重新赋值后再执行
        tryShowRedPoint();
    }

    public void updateRedPoint(RedPointFeed redPointFeed) {
        // Nothing is saved when there is no feed, no user info, or the presenter is inactive. Each
        // call adds one more subscription to disposables.
        if (redPointFeed != null && redPointFeed.mUserInfo != null && active) {
            disposables.add(Observable.create(new AuthorIdOnSubscribe(this)).subscribe(new SaveAuthorIdConsumer(redPointFeed), FollowSelectorErrorHandler.errorHandler));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        // Logout is ignored when the follow tab is disabled; in that case redPointShown is also
        // left as it was.
        if (!ViewPaddingUtils.isFollowTabEnabled()) {
            return;
        }
        if (fragment != null) {
            IconifyTextViewNew v = getFollowRadioButton();
            if (v != null) {
                v.hideRedDot();
                v.clearBadgeText();
                v.hideBadgeIcon();
            }
        }

        if (PluginManager.get(NasaPlugin.class).isNasaModeOn()) {
            // Resets the switch state with 0 and no mask.
            EventBus.getDefault().post(new SwitchEvent(0, false));
        }

        FollowTabState.redPointShown = false;
    }
}
