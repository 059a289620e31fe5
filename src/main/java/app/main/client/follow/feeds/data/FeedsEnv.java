package app.main.client.follow.feeds.data;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.log.ClientLogger;
import app.share.ShareCallback;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The follow feeds page's shared state, handed to its presenters: its data context (repository,
 * share counts, analytics), the refresh it owes, the card view pool, its multi-window changes,
 * whether it shows content and whether it is the active page; and the cards' autoplay host (its
 * player manager, play states, strategy).
 */
public class FeedsEnv {
    public final Fragment fragment;
    @Provider
    public final FeedsContext feedsContext = new FeedsContext();
    @Provider
    public final RefreshSignal refreshSignal = new RefreshSignal();
    public final RecyclerView.RecycledViewPool sharedViewPool = new RecyclerView.RecycledViewPool();
    @Provider("FOLLOW_FEEDS_MULTI_WINDOW")
    public final PublishSubject<Boolean> multiWindowSubject = PublishSubject.create();
    /** The cards acted on (shared...), which the page keeps at the top; the viewer; the cards' tap logs. */
    @Provider("FOLLOW_FEEDS_TOPPING_ACTION")
    public final app.follow.feeds.presenter.ToppingAction toppingAction = new app.follow.feeds.presenter.ToppingAction();
    @Provider("FOLLOW_FEEDS_LAZY_DATA")
    public final app.follow.feeds.data.FollowFeedsLazyData lazyData = new app.follow.feeds.data.FollowFeedsLazyData();
    @Provider("FOLLOW_FEEDS_LOGGER_CARD_CLICK")
    public final com.yxcorp.gifshow.follow.feeds.log.FollowFeedLogger cardClickLogger = new com.yxcorp.gifshow.follow.feeds.log.FollowFeedLogger();
    @Provider
    public final ContentState contentState = new ContentState();
    @Provider
    public final ActiveState activeState = new ActiveState();

    /** The feed cards' autoplay: its player manager and the page's play states. */
    @Provider("AUTO_PLAY_MANAGER_WRAPPER")
    public final app.play.autoplay.AutoPlayManagerWrapper autoPlayManager =
            new app.play.autoplay.AutoPlayManagerWrapper(new com.yxcorp.gifshow.autoplay.player.AutoPlayCardPlayerManager());
    @Provider("HOST_PLAY_STATE_RESUME")
    public final app.play.state.ResumeState resumeState = new app.play.state.ResumeState();
    @Provider("HOST_PLAY_STATE_SELECT")
    public final app.play.state.SelectState selectState = new app.play.state.SelectState();
    @Provider("HOST_PLAY_STATE_MENU_SLIDE")
    public final com.yxcorp.gifshow.autoplay.state.MenuSlideState menuSlideState;
    @Provider("HOST_PLAY_STATE_PLAY")
    public final app.play.state.PlayState playState = new app.play.state.PlayState();
    @Provider("PLAY_STATE_POST_STATE")
    public final app.play.state.PostState postState = new app.play.state.PostState();
    @Provider("AUTO_PLAY_DISPATCH_FOCUS_STATE")
    public final app.play.state.FocusDispatchState focusState;
    /** The card view the autoplay plays in. */
    @Provider("AUTO_PLAYER_VIEW_ID")
    public final int playerViewId = com.smile.gifmaker.R.id.play_layout;
    @Provider("AUTO_PLAY_STRATEGY")
    public final com.yxcorp.gifshow.autoplay.dispatch.AutoPlayStrategy strategy = new com.yxcorp.gifshow.autoplay.dispatch.AutoPlayStrategy();
    @Provider("PLAY_LEAVE_ACTION")
    public final app.play.action.LeaveAction leaveAction = new app.play.action.LeaveAction();
    @Provider("HOST_PLAY_SWITCH_INTERCEPTOR")
    public final app.inject.core.Reference<app.play.callback.PlaySwitchInterceptor> switchInterceptor = new app.inject.core.Reference<>(null);
    @Provider("HOST_PLAY_UPDATE_STATE")
    public final app.play.state.PlayUpdateState updateState;
    @Provider("PLAY_PLAYER_INTERCEPT")
    public final PublishSubject<String> playIntercept = PublishSubject.create();
    @Provider("HOST_PLAY_BACK_FROM_DETAIL")
    public final app.play.autoplay.BackFromDetailState backFromDetail = new app.play.autoplay.BackFromDetailState();
    @Provider("FRAGMENT")
    public final Fragment fragmentHost;

    public FeedsEnv(Fragment fragment) {
        this.fragment = fragment;
        this.fragmentHost = fragment;
        this.menuSlideState = new com.yxcorp.gifshow.autoplay.state.MenuSlideState(fragment);
        this.focusState = new app.play.state.FocusDispatchState(fragment);
        this.updateState = new app.play.state.PlayUpdateState(fragment);
    }

    /** The page's list, once its view is made. */
    @Provider
    public RecyclerView getRecyclerView() {
        return fragment instanceof app.page.tab.RecyclerFragment ? ((app.page.tab.RecyclerFragment<?>) fragment).getRecyclerView() : null;
    }

    /** The page's refresh layout, once its view is made. */
    @Provider
    public com.kwai.library.widget.refresh.RefreshLayout getRefreshLayout() {
        return fragment instanceof app.page.tab.RecyclerFragment ? ((app.page.tab.RecyclerFragment<?>) fragment).refreshLayout : null;
    }

    /** The feeds' data and what is counted of them. */
    public static class FeedsContext {
        public final FeedsRepository feedsRepository = new FeedsRepository();
        public final ShareCallback shareCallback = new ShareCallback();
        public final Analytics analytics = new Analytics();
    }

    /** The follow feeds' reports. */
    public static class Analytics {
        public void report(int code) {
            ClientLogger.logClickEvent("FOLLOW_FEEDS_REPORT", code);
        }
    }

    /** Whether the page shows feeds. */
    public static class ContentState {
        public boolean hasContent;

        public boolean hasContent() {
            return hasContent;
        }
    }

    /** Whether the page is the active (selected) one. */
    public static class ActiveState {
        public final BehaviorSubject<Boolean> active = BehaviorSubject.createDefault(false);

        public void setActive(boolean isActive) {
            active.onNext(isActive);
        }

        public boolean isActive() {
            return active.getValue();
        }
    }
}
