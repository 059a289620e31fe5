/*
 * Hosts the hot slide-play tab. onCreate builds the page list (the V2 type when
 * AnimatorUtils.isEnabled() is true), optionally attaches a sticky observer and refreshes, and
 * registers for EventBus events. createParams hands that list to the base class, and onDestroy
 * detaches the observer and unregisters. Safe-lock and local-tab-hide events clear the shared hot
 * list cache, while home load-data events refresh the current list from a stored cursor, or when
 * the list is empty and every PageSelectable ancestor is selected. Selecting the page starts FPS
 * recording and unselecting stops it. getPageParams appends the tab parameters only once.
 */
package app.home.slide;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gifshow.kuaishou.thanos.home.ThanosFindFPSRecorder;
import com.gifshow.kuaishou.thanos.home.presenter.ThanosReturnHotRefreshPresenter;
import com.gifshow.kuaishou.thanos.home.utils.StickyPageListObserver;
import com.kuaishou.perf.frame.metrics.FrameMetricMonitor;
import com.yxcorp.gifshow.childlock.SafeLockEvent;
import com.yxcorp.gifshow.commercial.CommercialPlugin;
import com.yxcorp.gifshow.homepage.helper.HomeLoadDataHelper;

import j.a.a.l3.a.AnimatorUtils;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.availability.PluginManager;
import app.detail.slide.SlidePlayFlags;
import app.event.LocalTabHideEvent;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabProvider;
import app.home.data.HomeLoadDataEvent;
import app.fragment.PageSelectable;
import app.framework.pagelist.PageListHelper;
import app.home.feed.CachedFeedPage;
import app.home.refresh.HomeFeedRefreshTracker;
import mvps.presenter.PresenterManager;
import j.a.a.paging.BasePagedList;
import j.a.a.paging.PagedList;
import app.perf.PerfMonitorManager;
import app.prefs.provider.FilterPreferences;
import app.preload.ViewPreloader;
import app.singleton.SingletonRegistry;
import app.slideplay.ThanosPageListConfig;
import app.slideplay.feed.SlidePlayDefaultPresenter;
import app.slideplay.feed.SlidePlayFeaturePresenter;
import app.slideplay.feed.SlidePlayStatPresenter;
import app.slideplay.pagelist.ThanosHotPageList;
import app.slideplay.pagelist.ThanosHotPageListV2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 慢刷页发现Tab底层容器
 */
public class ThanosHotFragment extends ThanosSlidePlayFragment implements HomeTabProvider {

    /**
     * One-shot flag: getPageParams clears it after the first append.
     */
    public boolean pageParamsAppended = true;
	/**
	 * Shared by the page list built in onCreate and by SlidePlayStatPresenter.
	 */
	public PageListHelper pageListHelper = new PageListHelper("thanosHot", new ThanosPageListConfig());
    /**
     * Set only when stickyPageListEnabled is on; it is null otherwise and after onDestroy.
     */
    public StickyPageListObserver stickyObserver;
    /**
     * The page list built in onCreate. It stays null until then, so createParams passes null if
     * called earlier.
     */
    public ThanosHotPageList hotPresenter;

    @Override
    public PresenterManager createPresenters() {
        // Presenters are added after the base ones in a fixed order: feature, stat, commercial,
        // return-refresh, then default last.
        PresenterManager presenterManager = super.createPresenters();
        if (SlidePlayFlags.featurePresenterEnabled) {
            presenterManager.add(new SlidePlayFeaturePresenter());
        }
        if (pageListHelper.isEnabled()) {
            presenterManager.add(new SlidePlayStatPresenter(pageListHelper));
        }

        CommercialPlugin commercialPlugin = PluginManager.get(CommercialPlugin.class);
        commercialPlugin.appendHotFragmentPresenter(presenterManager);
        presenterManager.add(new ThanosReturnHotRefreshPresenter());
        if (!SlidePlayFlags.skipDefaultPresenter) {
            presenterManager.add(new SlidePlayDefaultPresenter());
        }
        return presenterManager;
    }

    @Override
    public int getLayoutResId() {
        return 2131497054;
    }

    @Override
    public ThanosFragmentParams createParams() {
        ThanosFragmentParams thanosFragmentParams = super.createParams();
        thanosFragmentParams.pageList = hotPresenter;
        return thanosFragmentParams;
    }

    @Override
    public int getPageId() {
        return 82;
    }

    @Override
    public String getPageParams() {
        // Only the first call under a SlideHomeTabHostFragment parent appends the HOT tab params.
        // For example, the first call returns the base params plus the tab params, and later calls
        // return the base params alone.
        if (getParentFragment() instanceof SlideHomeTabHostFragment && pageParamsAppended) {
            SlideHomeTabHostFragment parent = (SlideHomeTabHostFragment) getParentFragment();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(super.getPageParams());
            parent.appendTabParams(HomeTab.HOT, stringBuilder);
            pageParamsAppended = false;
            return stringBuilder.toString();
        }
        return super.getPageParams();
    }

    @Override
    public String getUrl() {
        String url = getCurrentSlideFragment() != null ? getCurrentSlideFragment().getUrl() : "";
        if (StringUtils2.isEmpty((CharSequence) url)) {
            url = "ks://photo";
        }
        return url;
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks between the two page list types.
        if (AnimatorUtils.isEnabled()) {
            hotPresenter = new ThanosHotPageListV2(pageListHelper, getPage());
        } else {
            hotPresenter = new ThanosHotPageList(pageListHelper, getPage());
        }
        // The observer is attached before the refresh, so it sees the results of that first load.
        if (SlidePlayFlags.stickyPageListEnabled) {
            stickyObserver = new StickyPageListObserver(hotPresenter, null);
            ((BasePagedList) hotPresenter).addObserver(stickyObserver);
            ((CachedFeedPage) hotPresenter).refresh();
        }
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The stored counter is set back to zero once it reaches 4 or more.
        if (FilterPreferences.getCounter() >= 4) {
            FilterPreferences.setCounter(0);
        }
    }

    @Override
    public void onDestroy() {
        // The observer is removed from the list, and the cache entry for its page list is dropped
        // only when the observer has no delegate.
        if (stickyObserver != null) {
            ((BasePagedList) hotPresenter).removeObserver(stickyObserver);
            if (stickyObserver.delegate == null) {
                StickyPageListObserver.sCache.remove(stickyObserver.pageList);
            }
            stickyObserver = null;
        }
        // Unregistering here ends event delivery before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SafeLockEvent event) {
        // Only status 1 clears the cache; other statuses are ignored.
        if (event.status == 1) {
            ThanosHotPageList.resetCache();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeLoadDataEvent event) {
        // Type 1 applies only when a cursor is stored for the HOT tab. Refresh is disabled and the
        // cursor is set on the list before refresh is called.
        if (event.type == 1 &&
            SingletonRegistry.get(HomeLoadDataHelper.class).hasCursor(HomeTab.HOT.mTabId)) {
            PagedList pagedList = getCurrentPresenter();
            if (pagedList != null && pagedList instanceof CachedFeedPage) {
                ((CachedFeedPage)pagedList).disableRefresh();
                String cursor = SingletonRegistry.get(HomeLoadDataHelper.class)
                    .getCursor(HomeTab.HOT.mTabId);
                ((CachedFeedPage)pagedList).pendingCursor = cursor;
                ((CachedFeedPage)pagedList).refresh();
                Logger.info("JalraTraHotFragment", "feed " + "tab = " + event.tabId + " refresh");
            }
        } else if (event.type == 2) {
            Logger.info("JalraTraHotFragment", "feed tab = " + event.tabId);
            int tab = event.tabId;
            // A fixed value that is only logged.
            int serverTab = 3; // 这里取出来的是3。
            Logger.info("JalraTraHotFragment", "processFeedTab tab = " + tab
                + " getMappedServerHomeType = " + serverTab);
            // PageList没有数据
            Fragment fragment = this;
            // Walks from this fragment up through its parents; any PageSelectable ancestor that is
            // not selected counts as hidden.
            boolean visible = true;
            while (fragment != null) {
                if (fragment instanceof PageSelectable && !((PageSelectable)fragment).isPageSelect()) {
                    visible = false;
                    break;
                }
                fragment = fragment.getParentFragment();
            }
            // A server refresh is wanted only when the page is visible and the current list exists
            // and is empty.
            boolean doServerRefresh = visible && getCurrentPresenter() != null &&
                getCurrentPresenter().isEmpty();
            if (!doServerRefresh) {
                Logger.info("JalraTraHotFragment", "processFeedTab pageList not empty");
                return;
            }
            HomeFeedRefreshTracker.Companion companion = HomeFeedRefreshTracker.Companion;
            // If the shared tracker has already consumed an event, nothing is refreshed.
            if (HomeFeedRefreshTracker.instance.hasConsumedEvent) {
                Logger.info("JalraTraHotFragment", "processFeedTab mHasConsumedEvent return");
                return;
            }
            // Of the event tabs, only 3 and 0 trigger the refresh.
            if (tab == 3 || tab == 0) {
                Logger.info("JalraTraHotFragment", "processFeedTab refresh");
                PagedList pagedList = getCurrentPresenter();
                if (pagedList != null) {
                    pagedList.refresh();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent evt) {
        // Every local tab hide event clears the cache, whatever its content.
        ThanosHotPageList.resetCache();
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // Recording restarts on every select, and in onViewCreated while the page is selected.
        SingletonRegistry.get(ThanosFindFPSRecorder.class).start(this,
            "THANOS_FIND");
    }

    @Override
    public void onPageUnSelect() {
        super.onPageUnSelect();
        ThanosFindFPSRecorder recorder = SingletonRegistry.get(ThanosFindFPSRecorder.class);
        // Stopping applies only when the frame monitor is a FrameMetricMonitor; otherwise
        // recording is left running.
        if (!((Object) PerfMonitorManager.getInstance().frameMonitor instanceof FrameMetricMonitor)) {
            return;
        }
        FrameMetricMonitor monitor = (FrameMetricMonitor) (Object) PerfMonitorManager.Holder.INSTANCE.frameMonitor;
        // Stops the same "THANOS_FIND" key that the start calls use and detaches the recorder's
        // listener.
        monitor.stop("THANOS_FIND", getActivity());
        monitor.removeFrameMetricListener(recorder.frameMetricListener);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Covers a view created while the page is already selected, where onPageSelect may not run
        // again.
        if (isPageSelect()) {
            SingletonRegistry.get(ThanosFindFPSRecorder.class).start(this,
                "THANOS_FIND");
        }
    }

    @Override
    public View inflateCustomView(int layoutResId) {
        // Views come from the shared preloader instead of being inflated directly.
        return SingletonRegistry.get(ViewPreloader.class).obtainView(layoutResId);
    }

    @Override
    public HomeTab getTab() {
        return HomeTab.HOT;
    }

}
