/*
 * Fragment for the follow feed on the home screen. onCreate builds a FeedsEnv that the rest
 * shares: the page list, adapter presenter, recycled view pool, multi-window subject, refresh
 * signal and active and content state all come from it, so none of that code may run before
 * onCreate. The view is driven by a fixed list of presenters plus optional ones. Refresh comes
 * from the pull-to-refresh listener, tab reselection, page selection and bus events, and load
 * start, failure and finish are reported to a FollowFeedsMonitor. onDestroyView undoes the
 * listener and subscription set up for the view.
 */
package app.follow.feeds;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.refresh.RefreshLayout;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.autoplay.widget.FeedsLayoutManager;
import com.yxcorp.gifshow.nasa.NasaPlugin;

import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.provider.tag.api.TaggedView;
import app.play.autoplay.AutoPlayCardPresenter;
import app.play.dispatch.AutoPlayDispatchPresenter;
import app.post.helper.v1.AppHelper;
import app.main.client.config.feature.FeatureSwitch;
import app.main.client.follow.feeds.adapter.FeedsAdapter;
import app.main.client.follow.feeds.adapter.FeedsDataSource;
import app.main.client.follow.feeds.adapter.FeedsPresenter;
import app.main.client.follow.feeds.data.FeedsEnv;
import app.main.client.follow.feeds.data.FollowPageList;
import app.main.client.follow.feeds.footer.FeedsFooterPresenter;
import app.main.client.follow.feeds.log.exposure.ExposurePresenter;
import app.main.client.follow.feeds.log.exposure.ExposureTrackPresenter;
import app.share.ShareCallback;
import app.main.client.follow.feeds.presenter.FeedsAdPresenter;
import app.main.client.follow.feeds.presenter.FeedsEventPresenter;
import app.main.client.follow.feeds.presenter.FeedsExtraPresenter;
import app.main.client.follow.feeds.presenter.FeedsLayoutPresenter;
import app.main.client.follow.feeds.presenter.FeedsPagePresenter;
import app.main.client.follow.feeds.presenter.FeedsPlayPresenter;
import app.main.client.follow.feeds.presenter.FeedsPlayerStatePresenter;
import app.main.client.follow.feeds.presenter.FeedsRefreshPresenter;
import app.main.client.follow.feeds.presenter.FeedsReportPresenter;
import app.main.client.follow.feeds.presenter.FeedsScrollPresenter;
import app.main.client.follow.feeds.presenter.FeedsStatePresenter;
import app.main.client.follow.feeds.presenter.FeedsSwipePresenter;
import app.main.client.follow.feeds.presenter.FeedsTipPresenter;
import app.main.client.follow.feeds.presenter.FeedsVideoPresenter;
import app.feed.presenter.LoginStatePresenter;
import app.feed.presenter.ScrollToTopPresenter;
import app.main.client.follow.feeds.presenter.nasa.NasaEnvPresenter;
import feed.share.contract.ShareContract;
import app.main.client.follow.feeds.share.ShareRegistration;
import app.main.client.follow.shared.subscribe.FeedsSubscriber;
import app.main.client.helper.ActiveStateListener;
import app.post.EventBusHelper;
import app.main.client.helper.FollowHelper;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabClickable;
import app.feed.exposure.HomeUiModeManager;
import app.main.client.home.monitor.FollowFeedsMonitor;
import app.main.client.home.presenter.HomeRefreshPresenter;
import app.main.client.home.presenter.HomeTabPresenter;
import app.fragment.FollowSelectListener;
import j.a.a.bridge.Bridgeable;
import j.a.a.bridge.CallbackManager;
import j.a.a.bridge.DefaultCallbackManager;
import app.main.client.nasa.NasaEnv;
import app.main.client.nasa.NasaSwitch;
import app.paging.PageList;
import app.main.client.recycler.presenter.BasePagePresenter;
import app.main.client.recycler.presenter.DefaultPresenterManager;
import app.main.client.recycler.presenter.FragmentPresenter;
import app.main.client.relation.FollowEvents;
import app.gamezone.event.TabRefreshEvent;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.helper.CommonHelper;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import com.google.common.collect.Lists;

public class FollowFeedsFragment extends BaseFeedsFragment implements FollowSelectListener, ActiveStateListener,
        HomeTabClickable, ShareContract, InjectorProvider {
    public FollowHelper followHelper;
    public RefreshLayout.OnRefreshListener refreshListener;

    @Provider(doAdditionalFetch = true)
    public FeedsEnv feedsEnv;

    /**
     * Handed out by getCallbackManager, and only for ShareContract.
     */
    public final CallbackManager<ShareRegistration> eventRegistry = new DefaultCallbackManager<>();

    @Override
    public int getLayoutResId() {
        // Ui mode 2 picks the first layout; any other mode picks the second.
        boolean enabledStyle2 = (HomeUiModeManager.getInstance().getCurrentHomeUiMode(this) == 2);
        return enabledStyle2 ? 2131497397 : 2131493651;
    }

    @NonNull
    @Override
    public PresenterManager createPresenters() {
        // Presenters are added in a fixed order: 24 always, then at most two more that depend on a
        // feature switch and on Nasa mode.
        PresenterManager presenter = new DefaultPresenterManager();

        presenter.add(new FragmentPresenter(this, true));
        presenter.add(new BasePagePresenter());
        presenter.add(new FeedsStatePresenter());
        presenter.add(new FeedsRefreshPresenter());
        presenter.add(new FeedsPlayPresenter());
        presenter.add(new AutoPlayDispatchPresenter());
        presenter.add(new ExposurePresenter());
        presenter.add(new FeedsLayoutPresenter());
        presenter.add(new FeedsSwipePresenter());
        presenter.add(new FeedsPagePresenter());
        presenter.add(new ExposureTrackPresenter());
        presenter.add(new AutoPlayCardPresenter());
        presenter.add(new FeedsScrollPresenter());
        presenter.add(new FeedsPlayerStatePresenter());
        presenter.add(new FeedsEventPresenter(this));
        presenter.add(new FeedsAdPresenter());
        presenter.add(new LoginStatePresenter());
        presenter.add(new FeedsReportPresenter());
        presenter.add(new FeedsTipPresenter());
        presenter.add(new FeedsFooterPresenter());
        presenter.add(new FeedsVideoPresenter());
        presenter.add(new ScrollToTopPresenter());
        presenter.add(new HomeRefreshPresenter());
        presenter.add(new HomeTabPresenter());

        if (FeatureSwitch.isEnabled()) {
            presenter.add(new FeedsExtraPresenter());
        }
        NasaPlugin nasaPlugin = PluginManager.get(NasaPlugin.class);
        // The Nasa presenter needs both the fragment to be in Nasa mode and NasaSwitch to be
        // enabled; the env is fetched before the switch is checked.
        if (nasaPlugin.checkFragmentInNasaMode(this)) {
            NasaEnv nasaEnv = nasaPlugin.getNasaEnv(this);
            if (NasaSwitch.isEnabled()) {
                // 如果在星芒模式, 就把星芒 presenter 添加进去
                presenter.add(new NasaEnvPresenter(nasaEnv));
            }
        }

        return presenter;
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        RecyclerView recyclerView = getRecyclerView();
        // The pool is taken from feedsEnv rather than made for this list, which needs feedsEnv to
        // be set by onCreate.
        recyclerView.setRecycledViewPool(feedsEnv.sharedViewPool);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public j.a.a.paging.PagedList<?, Object> onCreatePageList() {
        return new FollowPageList(feedsEnv);
    }

    @NonNull
    @Override
    public FeedsAdapter onCreateAdapter() {
        // The presenter gets the feeds repository and refresh signal from feedsEnv; onDestroyView
        // later reaches it through the adapter to unsubscribe it.
        return new FeedsAdapter(
                new FeedsPresenter(
                        feedsEnv.feedsContext.feedsRepository,
                        feedsEnv.refreshSignal),
                new FeedsDataSource(),
                null);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new FeedsLayoutManager(getContext());
    }

    @Override
    public int getCategory() {
        return 2;
    }

    @Override
    public int getPageId() {
        return 16;
    }

    @Override
    public String getPageParams() {
        StringBuilder stringBuilder =
                CommonHelper.newBuilderFromString("browse_type=4,distribution_model=feed,has_bottom=");
        NasaPlugin nasaPlugin = PluginManager.get(NasaPlugin.class);
        // Example: in Nasa mode the params read
        // browse_type=4,distribution_model=feed,has_bottom=1; otherwise the last digit is 0.
        stringBuilder.append(nasaPlugin.checkFragmentInNasaMode(this) ? "1" : "0");
        String str = stringBuilder.toString();
        return str;
    }

    @Override
    public int getPage() {
        return 2;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // tag must not be null. Each call builds a new accessor, so callers do not share one
        // instance.
        if (tag.equals("provider")) {
            return new FollowFeedsFragmentAccessor();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = super.getObjectsByTag(tag);
        // Under "provider" this class maps to a fresh accessor; for any other tag its key is still
        // present with a null value, as in the base.
        if (tag.equals("provider")) {
            map.put(FollowFeedsFragment.class, new FollowFeedsFragmentAccessor());
            return map;
        }
        map.put(FollowFeedsFragment.class, null);
        return map;
    }

    @NotNull
    @Override
    public String getUrl() {
        StringBuilder stringBuilder = CommonHelper.newBuilderFromString("ks://home/");
        // The link is the fixed prefix followed by the follow tab's id.
        stringBuilder.append(HomeTab.FOLLOW.mTabId);
        return stringBuilder.toString();
    }

    @Override
    public HomeTab getTab() {
        return HomeTab.FOLLOW;
    }

    @Override
    public ShareCallback getPlayer() {
        // Null until onCreate has made feedsEnv.
        return feedsEnv == null ? null : feedsEnv.feedsContext.shareCallback;
    }

    @Override
    public CallbackManager getCallbackManager(Class<? extends Bridgeable> target) {
        // Compared by identity, so only the exact ShareContract class gets the registry; any other
        // target, including a subtype, gets null.
        if (target == ShareContract.class) {
            return eventRegistry;
        }
        return null;
    }

    @Override
    public void onLoadStart(boolean force, boolean empty) {
        super.onLoadStart(force, empty);
        // The flag records whether the list was empty when this load started.
        SingletonRegistry.get(FollowFeedsMonitor.class).setFlag("followFeedsLoad", empty);
    }

    @Override
    public void onLoadFailed(boolean force, Throwable e) {
        super.onLoadFailed(force, e);
        // A failed load sets the flag to false, whatever the list held.
        SingletonRegistry.get(FollowFeedsMonitor.class).setFlag("followFeedsLoad", false);
    }

    @Override
    public void onLoadFinished(boolean force, boolean empty) {
        super.onLoadFinished(force, empty);
        // The load trace is ended here, on finish only.
        SingletonRegistry.get(FollowFeedsMonitor.class).endTrace("followFeedsLoad");
    }

    @Override
    public void onCreate(Bundle arg) {
        // The init trace starts before super.onCreate so it also covers the base setup.
        SingletonRegistry.get(FollowFeedsMonitor.class).beginTrace("followFeedsInit");
        super.onCreate(arg);
        EventBusHelper.register(this);
        // feedsEnv and followHelper are made before the view exists; onViewCreated later attaches
        // the helper to feedsEnv and other objects.
        feedsEnv = new FeedsEnv(this);
        followHelper = new FollowHelper(this, new FollowHelperCallback());
    }

    @Override
    public void onDestroy() {
        // Leaves the bus before the base teardown, which also unregisters from the default
        // EventBus and clears FeedCache.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the same listener instance that onViewCreated stored, so a view made again does
        // not keep the old one.
        refreshLayout.removeRefreshListener(refreshListener);
        // 解绑订阅
        FeedsPresenter presenter = ((FeedsAdapter) adapter).presenter;
        // The presenter may be null; when present, its subscriber is unregistered first and then
        // detached from it.
        if (presenter != null) {
            presenter.registry.unregister(presenter.subscriber);
            presenter.subscriber.detach(presenter);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isMultiWindow) {
        super.onMultiWindowModeChanged(isMultiWindow);
        // Each change is pushed to the subject in feedsEnv for whatever observes it.
        feedsEnv.multiWindowSubject.onNext(isMultiWindow);
    }

    @Override
    public boolean onScrollTop() {
        // Always reports the request as handled.
        scrollToTopAndRefresh();
        return true;
    }

    public final void scrollToTopAndRefresh() {
        // Scrolls to the top when content is shown, then always starts a refresh and reload.
        boolean hasContent = feedsEnv.contentState.hasContent();
        if (hasContent) {
            getRecyclerView().scrollToPosition(0);
        }
        // Shows the refresh indicator, then reloads from the first page.
        refreshLayout.setRefreshing(true);
        reload();
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // 刷新并滚动到顶部
        if (feedsEnv.refreshSignal.pending != null && !isLoading()) {
            scrollToTopAndRefresh();
        }

        // Active is set on every selection, whether or not a refresh started.
        feedsEnv.activeState.setActive(true);
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        feedsEnv.activeState.setActive(false);
    }

    /**
     * Called from FollowTabDelegate.isLoaded; it checks for content, may start a load, and answers
     * true either way.
     */
    @Override
    public boolean isActive() {
        // 刷新并滚动到顶部
        if (!feedsEnv.contentState.hasContent()) {
            getRecyclerView().scrollToPosition(0);
            refreshLayout.setRefreshing(true);
            reload();
            // Reported only on this empty-feed path; with content nothing runs here.
            feedsEnv.feedsContext.analytics.report(4);
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowEvents event) {
        // The event's value is posted to the refresh signal that onPageSelect reads.
        feedsEnv.refreshSignal.post(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabRefreshEvent event) {
        // Reloads and scrolls the view to the top.
        reload();
        // Unlike scrollToTopAndRefresh, this does not show the refresh indicator, and it scrolls
        // whatever the content state.
        AppHelper.scrollViewToTop(getView());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(2131100876));

        // A new listener is made for each view and kept in a field so onDestroyView can remove
        // that same one.
        refreshListener = new FollowRefreshListener(this);

        refreshLayout.addRefreshListener(refreshListener);
        // The helper gets feedsEnv, a follow callback and the recycler view under a name tag, so
        // this must run after the recycler view exists.
        followHelper.attach(Lists.newArrayList(new Object[]{
                feedsEnv,
                new FollowCallback(this),
                new TaggedView("FOLLOW_FEEDS_RECYCLER_VIEW", getRecyclerView())}));
    }
}
