/*
 * Abstract home-feed tab fragment that shows a paged photo list, builds its presenters and routes
 * user and page events to a PageEventHandler. createSelectionListener creates that handler and
 * stores it in tabListener. initOnce, which runs once per instance, attaches pageEventSubject and
 * copies tabListener into it, so the listener should exist first or the subject gets no handler.
 * Each onViewCreated builds a fresh PresenterManager, adds tab-specific presenters, creates them
 * on the view and binds the subject, the fragment and a tagged fragment object. onDestroyView
 * destroys that manager. Back presses, tab clicks and bottom-tab clicks are posted to tabListener,
 * while the dispatch methods call its handleEvent directly.
 */
package app.feed.exposure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.commercial.CommercialPlugin;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.homepage.log.fps.FragmentFpsMonitorHelper;
import com.yxcorp.gifshow.homepage.presenter.HomeItemRefreshPresenter;
import com.yxcorp.gifshow.mediaprefetch.ForceStopEvent;
import com.yxcorp.gifshow.plugin.HomeFollowPlugin;
import com.yxcorp.gifshow.widget.HomeItemLayoutManager;

import app.post.helper.v1.AppHelper;
import app.detail.config.FeedStyleConfig;
import app.home.feed.CachedFeedPage;
import app.feed.exposure.page.FeedPageList;
import app.home.presenter.AdBannerPresenter;
import app.feed.exposure.presenter.HomeExposurePresenter;
import app.feed.exposure.presenter.HomeFragmentPresenter;
import app.home.presenter.HomeItemPresenter2;
import app.feed.exposure.presenter.HomeItemStatePresenter;
import app.feed.exposure.presenter.HomeListPresenter;
import app.feed.exposure.presenter.HomeLoadingPresenter;
import app.feed.exposure.presenter.HomePagePresenter;
import app.feed.exposure.presenter.HomeStylePresenter;
import app.feed.exposure.presenter.HomeTabPresenter;
import app.home.permission.ViewInflater;
import app.home.tab.state.TabStateHolder;
import app.feed.exposure.state.TabStateHolderHelper;
import app.user.helper.PresenterListFactory;
import app.list.DefaultPageList;
import app.list.PageHost;
import j.a.a.bridge.Bridgeable;
import j.a.a.bridge.CallbackManager;
import j.a.a.listeners.SelectionListener;
import app.model.PresenterSet;
import app.paging.PageList;
import app.page.source.PageDataSource;
import app.page.presenter.PageListPresenter;
import app.core.main.recycler.RecyclerPresenter;
import app.page.presenter.RefreshPresenter;
import app.page.presenter.TipsPresenter;
import app.page.tab.BaseFragment;
import app.page.tab.CurrentFragmentProvider;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.Stateful;
import app.post.PhotoCache;
import app.post.PostObserver;
import app.prefetch.PrefetchController;
import app.prefetch.PrefetchItem;
import app.prefetch.PrefetchSource;
import app.prefetch.Prefetchable;
import app.prefetch.PrefetchableHelper;
import app.preload.ViewPreloader;
import app.core.utility.Logger;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import app.inject.TaggedObject;
import mvps.presenter.PresenterManager;
import app.helper.CommonHelper;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class HomeItemFragment extends app.core.main.home.HomeFeedFragment implements PageHost, PostObserver, BackPressHandler, Prefetchable, Stateful, HomeTabClickable, PageEventSource, TabStateHolder, InjectorProvider {
    public final PageDataSource<QPhoto> photoCache = new PhotoCache();
    /**
     * Shared event hub for presenters: bindFragmentEvent and getInjectObjects both hand it out,
     * and it receives multi-window mode changes.
     */
    public final PageEventSubject pageEventSubject = new PageEventSubject();
    /**
     * Null until the first view is created; replaced on every onViewCreated and destroyed in
     * onDestroyView.
     */
    public PresenterManager presenterManager;

    @NonNull
    public final PrefetchController pageLifecycle;

    /**
     * Set only by createSelectionListener, so it can be null before that; most posting and
     * dispatching methods check for null first.
     */
    public PageEventHandler tabListener;
    /**
     * Guards initOnce so it runs once per fragment instance, even though views can be recreated
     * and getInjectObjects may also trigger it.
     */
    public boolean initialized = false;

    public HomeItemFragment() {
        this.pageLifecycle = new PrefetchController(this);
    }

    @Override
    public boolean canGoForward() {
        // Forward navigation is allowed only while the feed page is not locked.
        return !getFeedPage().isLocked();
    }

    @Override
    public boolean canGoUp() {
        // True only while this page is the selected one; onScrollTop also uses it to decide on the
        // delayed follow-up.
        return ((BaseFragment) this).isPageSelect();
    }

    @Override
    public boolean handleBackPress() {
        // Posts BACK_CLICK when a listener exists and reports the press as consumed in every case,
        // even with no listener.
        PageEventHandler pageEventHandler = this.tabListener;
        if (pageEventHandler != null) {
            pageEventHandler.postEvent(PageEvent.BACK_CLICK);
        }
        return true;
    }

    @Override
    public PresenterManager createPresenters() {
        // List-level presenters in a fixed order: recycler, page list, refresh, optional tips,
        // toast, then exposure.
        PresenterManager manager = new PresenterManager();
        manager.add(new RecyclerPresenter());
        manager.add(new PageListPresenter(this));
        // The refresh presenter drives the superclass refresh layout, and its listener and handler
        // are both built around this fragment.
        RefreshPresenter refreshPresenter = new RefreshPresenter(super.refreshLayout, true, false);
        refreshPresenter.refreshListener = createRefreshListener();
        refreshPresenter.refreshHandler = new HomeItemRefreshHandler(this);
        manager.add(refreshPresenter);
        // isStaticPageEnabled returns true here, so tips are added unless a subclass overrides it.
        if (isStaticPageEnabled()) {
            manager.add(new TipsPresenter());
        }
        manager.add(new app.home.presenter.RecoToastPresenter(this));
        PhotoExposurePresenter exposure = new PhotoExposurePresenter(getRecyclerView(), getAdapter());
        // The exposure presenter reports back to this fragment as its page listener.
        exposure.pageListener = this;
        manager.add(exposure);
        return manager;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Prefer a view that was inflated ahead of time for this layout.
        View view = SingletonRegistry.get(ViewPreloader.class).getView(getLayoutResId());
        // Falls back to normal inflation when no preloaded view is available, without attaching to
        // the container.
        if (view != null) {
            return view;
        }
        return ViewInflater.inflate(layoutInflater, getLayoutResId(), viewGroup, false);
    }

    @Override
    public CallbackManager getCallbackManager(Class<? extends Bridgeable> cls) {
        return TabStateHolderHelper.getCallbackManager(this, cls);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs initOnce only on the first view creation; later recreated views skip it but still
        // get new presenters.
        if (!this.initialized) {
            this.initialized = true;
            initOnce();
        }
        Logger.info("HomeItemFragment", CommonHelper.stringBuilderWithText("onViewCreated:").append(getTab().mTabId).toString());
        // A new manager per view, because the previous one was destroyed in onDestroyView.
        this.presenterManager = new PresenterManager();
        initPresenters();
        PresenterManager manager = this.presenterManager;
        // Presenters must be added before create(view), and binding comes after creation so the
        // subject and fragment reach presenters that already exist.
        manager.create(view);
        bindFragmentEvent();
        // A new FPS monitor is started for each created view.
        new FragmentFpsMonitorHelper(this).start();
    }

    @Override
    public void dispatchEvent(PageEvent pageEvent) {
        // Handles the event synchronously with the flag fixed to false; nothing happens without a
        // listener.
        PageEventHandler pageEventHandler = this.tabListener;
        if (pageEventHandler != null) {
            pageEventHandler.handleEvent(pageEvent, false);
        }
    }

    @Override
    public void dispatchEventWithFlag(PageEvent pageEvent, boolean flag) {
        // Same as dispatchEvent but passes the caller's flag through to handleEvent.
        PageEventHandler pageEventHandler = this.tabListener;
        if (pageEventHandler != null) {
            pageEventHandler.handleEvent(pageEvent, flag);
        }
    }

    public boolean onPullDown(SelectionListener selectionListener) {
        // Ignores its argument and returns the handler's result for PULL_DOWN with the flag set to
        // true.
        return this.tabListener.handleEvent(PageEvent.PULL_DOWN, true);
    }

    @Override
    public boolean canClose() {
        // Closing is allowed only while feed style is off.
        return !FeedStyleConfig.isEnabled();
    }

    @Override
    @Nullable
    public Observable<ForceStopEvent> getForceStopEvents() {
        // The controller is always set, so this returns null.
        if (this.pageLifecycle != null) {
            return null;
        }
        throw null;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Layout manager for the photo grid; it also keeps a reference to the recycler view before
        // being returned.
        HomeItemLayoutManager homeItemLayoutManager = new HomeItemLayoutManager(2, 1);
        homeItemLayoutManager.setGapStrategy(2);
        homeItemLayoutManager.recyclerView = getRecyclerView();
        return homeItemLayoutManager;
    }

    @Override
    @Deprecated
    public void refresh() {
        // After the superclass refresh, logs the refresh together with the tab id.
        super.refresh();
        StringBuilder builder = new StringBuilder();
        builder.append("refresh:");
        CommonHelper.appendAndLog(builder, getTab().mTabId, "HomeItemFragment");
    }

    @Override
    @Deprecated
    public boolean isActive() {
        // Posts BOTTOM_TAB_CLICK when a listener exists and reports true in every case.
        PageEventHandler pageEventHandler = this.tabListener;
        if (pageEventHandler != null) {
            pageEventHandler.postEvent(PageEvent.BOTTOM_TAB_CLICK);
        }
        return true;
    }

    @Override
    public boolean isClosed() {
        // Reads the closed flag straight from the cached feed page.
        return getFeedPage().closed;
    }

    @Override
    public SelectionListener createSelectionListener() {
        // Wraps the superclass listener; storing it in tabListener is what the posting and
        // dispatching methods rely on. pageEventSubject only copies the handler in initOnce, so a
        // later replacement does not reach the subject.
        PageEventHandler pageEventHandler = new PageEventHandler(super.createSelectionListener(), this, getFeedPage());
        this.tabListener = pageEventHandler;
        return pageEventHandler;
    }

    @Override
    public j.a.a.paging.PagedList<?, QPhoto> onCreatePageList() {
        // The list type follows the feed-style flag. getFeedPage casts the stored page list to
        // CachedFeedPage, so the stored list has to be one.
        if (FeedStyleConfig.isEnabled()) {
            return new FeedPageList(this);
        }
        return new DefaultPageList(this);
    }

    @Override
    public CachedFeedPage getFeedPage() {
        // The cast throws if the superclass page list is not a CachedFeedPage.
        return (CachedFeedPage) super.pageList;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public boolean allowPullToRefresh() {
        return true;
    }

    /**
     * Overridable hook that controls whether createPresenters adds TipsPresenter; here it is
     * always enabled.
     */
    public boolean isStaticPageEnabled() {
        return true;
    }

    @Override
    public int getCategory() {
        return 2;
    }

    @Override
    public int getLayoutResId() {
        // The layout resource depends on the feed-style flag; onCreateView uses the same id for
        // the preloaded-view lookup and for inflation, so both stay consistent.
        return FeedStyleConfig.isEnabled() ? 2131497398 : 2131494050;
    }

    @Override
    public Object getObjectByTag(String str) {
        // No object is provided for any tag at this level.
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Registers this class with a null value in the superclass map; the cast assumes that map
        // is a HashMap.
        Map<Class, Object> objectsByTag = super.getObjectsByTag(str);
        ((HashMap) objectsByTag).put(HomeItemFragment.class, null);
        return objectsByTag;
    }

    @Override
    @NotNull
    public String getUrl() {
        // The page URL is a fixed prefix followed by the tab id.
        return CommonHelper.stringBuilderWithText("ks://home/").append(getTab().mTabId).toString();
    }

    @Override
    public boolean onScrollTop() {
        // Without feed style, reports the scroll-to-top request as not handled.
        if (!FeedStyleConfig.isEnabled()) {
            return false;
        }
        RecyclerView recyclerView = getRecyclerView();
        // Jumps to the top only when the scroll state is not -1. A follow-up runs 500 ms later,
        // but only if this page is selected and its view exists. With feed style on, the method
        // returns true even when no scroll happened.
        if (AppHelper.getRecyclerScrollState(recyclerView) != -1) {
            recyclerView.scrollToPosition(0);
            if (canGoUp() && getView() != null) {
                getView().postDelayed(new ScrollTopRunnable(this), 500);
            }
        }
        return true;
    }

    public void bindFragmentEvent() {
        PresenterManager manager = this.presenterManager;
        PageEventSubject subject = this.pageEventSubject;
        TaggedObject taggedObject = new TaggedObject("FRAGMENT", this);
        // All three objects are bound in one call; the fragment is also supplied under the
        // "FRAGMENT" tag.
        manager.bind(new Object[]{subject, this, taggedObject});
    }

    public void initPresenters() {
        // Order is common presenters, then tab-specific ones, then feed style, then commercial
        // ones last. Example: for HOT with feed style off, the presenters after
        // PhotoRemovePresenter are HomeItemRefreshPresenter, the novice guide, then the commercial
        // presenters. For FOLLOW they are the follow plugin's refresh presenter,
        // AdBannerPresenter, then the commercial presenters.
        this.presenterManager.add(new HomeItemStatePresenter());
        HomeTab tab = getTab();
        this.presenterManager.add(new HomeTabPresenter(tab));
        this.presenterManager.add(new HomeItemPresenter2(tab.getRecoId()));
        this.presenterManager.add(new HomePagePresenter(((BaseFragment) this).getPage()));
        this.presenterManager.add(new HomeFragmentPresenter(this, false));
        this.presenterManager.add(new HomeListPresenter());
        this.presenterManager.add(new HomeExposurePresenter());
        this.presenterManager.add(new HomeLoadingPresenter());
        this.presenterManager.add(new app.home.presenter.PhotoRemovePresenter());
        if (getTab() == HomeTab.FOLLOW) {
            this.presenterManager.add(PluginManager.get(HomeFollowPlugin.class).createHomeFollowRefreshPresenter());
        } else {
            this.presenterManager.add(new HomeItemRefreshPresenter());
        }
        if (getTab() != HomeTab.HOT) {
            // Only non-HOT tabs call createPresenterSet, for the ad banner.
            this.presenterManager.add(new AdBannerPresenter(createPresenterSet()));
        } else {
            this.presenterManager.add(new ui.home.guide.HomeHotNoviceGuidePresenter());
        }
        if (FeedStyleConfig.isEnabled()) {
            this.presenterManager.add(new HomeStylePresenter());
        }
        PluginManager.get(CommercialPlugin.class).addOrderedAppPresenter(this.presenterManager, false);
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    @Nullable
    public Observable<List<PrefetchItem>> getPrefetchItems() {
        // Exposes the prefetch controller's item stream by viewing it as a PrefetchSource.
        return ((PrefetchSource) this.pageLifecycle).items;
    }

    /**
     * Subclasses supply the presenter set used by the ad banner.
     */
    public abstract PresenterSet createPresenterSet();

    public RefreshPresenter.Listener createRefreshListener() {
        return new HomeItemRefreshListener(this);
    }

    @CallSuper
    public void initOnce() {
        this.pageEventSubject.attach(this);
        this.pageEventSubject.eventHandler = this.tabListener;
    }

    public boolean isNotRetainFirstPage() {
        // True unless the last event the handler saw was RETAIN_FIRST_PAGE.
        return this.tabListener.lastEvent != PageEvent.RETAIN_FIRST_PAGE;
    }

    public void onTabClick() {
        PageEventHandler pageEventHandler = this.tabListener;
        if (pageEventHandler != null) {
            pageEventHandler.postEvent(PageEvent.TAB_CLICK);
        }
    }

    @Override
    public void onDestroyView() {
        PresenterManager manager = this.presenterManager;
        // The null check covers a fragment whose view was never created; presenters are torn down
        // before the superclass view teardown.
        if (manager != null) {
            manager.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Pushes each mode change into the subject's stream after the superclass has handled it.
        this.pageEventSubject.multiWindowModeChanges.onNext(Boolean.valueOf(isInMultiWindowMode));
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        CommonHelper.appendAndLog(CommonHelper.stringBuilderWithText("onPageSelect:"), getTab().mTabId, "HomeItemFragment");
    }

    @Override
    public boolean isBackBlocked() {
        return BackPressHelper.isBackBlocked(this);
    }

    @Override
    public boolean isCurrentFragment() {
        // When hosted in a tab container, the container is the fragment the provider tracks.
        Fragment parentFragment = getParentFragment();
        Fragment container = parentFragment;
        Fragment current = this;
        // Example: this fragment sits in a TabContainerFragment C whose parent P provides the
        // current fragment; the result is whether P's current fragment is C. With no provider
        // above, the result is true.
        if (parentFragment instanceof TabContainerFragment) {
            container = parentFragment.getParentFragment();
            current = parentFragment;
        }
        if (container instanceof CurrentFragmentProvider) {
            if (((CurrentFragmentProvider) container).getCurrentFragment() != current) {
                return false;
            }
        }
        return true;
    }

    @Override
    public List<Object> getInjectObjects() {
        // Injection can happen before onViewCreated, so initOnce may run here first.
        if (!this.initialized) {
            this.initialized = true;
            initOnce();
        }
        List<Object> list = PresenterListFactory.create(this);
        ((ArrayList) list).add(this.pageEventSubject);
        return list;
    }

    @Override
    @Nullable
    public Observable<List<Prefetchable>> getChildPrefetchables() {
        return PrefetchableHelper.childrenOf(this);
    }

    /** A page event the page's own presenters raise: handled (and reloaded for) now. */
    public void onPageEvent(PageEvent event) {
        this.tabListener.handle(event);
    }
}
