/*
 * Home feed page loader that decides whether a refresh may start, serves a first page from memory
 * or the disk cache during launch, and post-processes every fetched page before it is shown.
 * reload first takes any handed-over cursor, then checks the splash and realtime-tab gates in
 * shouldBlockRefresh before delegating to the parent loader. Subclasses build the network request
 * in createRequest2. Responses pass through collectNewItems for filtering and tagging, then
 * through onPageLoaded, which logs heavy discards, merges items and advances requestPage. loading2
 * is cleared by the first load result or error, so cache-first and launch-skip behaviour apply
 * only to the first load.
 */
package app.home.feed;

import android.os.SystemClock;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.kwai.framework.cache.CacheManager;
import com.yxcorp.gifshow.LaunchTracker;
import com.yxcorp.gifshow.commercial.AdRankPlugin;
import com.yxcorp.gifshow.commercial.SplashPlugin;
import com.yxcorp.gifshow.entity.Channel;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.homepage.helper.HomeLoadDataHelper;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeUiModeManager;
import app.feed.exposure.PageEvent;
import app.home.log.ExposureLogger;
import app.home.stat.LoadStat;
import app.home.tab2.TabHolder;
import app.home.tab2.TabInfo;
import app.home.tab2.TabManager;
import app.log.ClientLogger;
import app.post.FeedFilters;
import app.post.FeedListHelper;
import app.post.FeedTrackHelper;
import app.post.ParamsBuilder;
import app.realtime.RealtimeRegistry;
import app.realtime.RealtimeStartupTask;
import app.realtime.RealtimeTabTask;
import app.trace.LaunchTraceRecorder;
import app.util.CommonUtils;
import base.config.ConfigStore;
import net.jaldazo.ExecutorProvider;
import framework.base.event.feed.FeedReadyEvent;
import platform.core.perf.boot.feed.FeedLaunchOptimizer;
import app.core.utility.Logger;
import base.utility.StringUtil;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import org.greenrobot.eventbus.EventBus;

public abstract class CachedFeedPage extends BaseFeedPage {

  /**
   * Cleared by disableRefresh when reload takes a handed-over cursor, and set back in
   * onDataFetched; while false, usesCache reports false.
   */
  public boolean refreshAllowed = true;
  /**
   * Cursor taken from HomeLoadDataHelper in reload; takePendingCursor hands it out once and leaves
   * an empty string behind.
   */
  public String pendingCursor;

  /**
   * Preloaded response waiting for subscribeData to emit it; it counts only until expireTime
   * (wall-clock millis) and is set to null once emitted.
   */
  public volatile HomeFeedResponse pendingResponse;
  public long expireTime;
  /**
   * Page number stamped on items by applyPageIndex; startLoadStat resets it to 1 on a refresh and
   * onPageLoaded increments it after each page.
   */
  public int requestPage;
  public PageEvent refreshReason;
  /**
   * In-memory response that getCachedPage and hasCacheData check before falling back to
   * CacheManager.
   */
  public volatile HomeFeedResponse cachedResponse;

  /**
   * True until the first load result or error arrives; gates shouldSkipForLaunch and
   * shouldUseCacheFirst.
   */
  public boolean loading2 = true;

  @Override
  public boolean shouldDelay() {
    return true;
  }

  @Override
  public boolean isPreloadEnabled() {
    return false;
  }

  @Override
  public void reload() {
    final HomeLoadDataHelper loadDataHelper = SingletonRegistry.get(HomeLoadDataHelper.class);
    // The pending cursor is consumed before the block check, so it is taken and refresh is
    // disabled even when this refresh is then blocked.
    if (getTabId() != null && loadDataHelper.hasPendingCursor(getTabId())) {
      disableRefresh();
      pendingCursor = loadDataHelper.takeCursor(getTabId());
    }
    if (shouldBlockRefresh()) {
      Logger.log("feed_request_tag", getClass().getSimpleName() + "-> block feed刷新");
      return;
    }
    Logger.log("feed_request_tag", getClass().getSimpleName() + "-> 不block feed刷新");
    super.reload();
  }

  /**
   * Checks in order: block when a ready realtime splash request exists and home must wait for it;
   * allow when this page is the initial tab; block when a ready realtime tab task exists and
   * shouldIgnoreTabBlock returns true; otherwise release RealtimeTabTask's feed blocker and allow.
   */
  public boolean shouldBlockRefresh() {
    SplashPlugin splashPlugin = PluginManager.get(SplashPlugin.class);
    RealtimeStartupTask realtimeStartupTask =
        splashPlugin.findValidRealtimeStartupRequestTask();
    if (realtimeStartupTask != null && realtimeStartupTask.isReady() &&
        realtimeStartupTask.isAvailable() && splashPlugin.shouldHomeWaitRealTimeSplash()) {
      Logger.log("feed_request_tag",
          getClass().getSimpleName() + "block,需要等待splash加载完毕才能刷新");
      return true;
    }

    // Returning false for the initial tab skips everything below, including the blocker release.
    final TabManager tabStore = HomeUiModeManager.getInstance().getHomeTabStore();
    if (tabStore != null) {
      TabHolder activeTabHolder = tabStore.getInitialTabHolder();
      if (activeTabHolder != null) {
        TabInfo activeTabInfo = activeTabHolder.info;
        if (activeTabInfo != null && activeTabInfo.isValid()) {
          HomeTab homeTab = activeTabInfo.tab;
          if (homeTab.mTabId.equals(getTabId())) {
            Logger.log("feed_request_tag",
                getClass().getSimpleName() + "-> 处于最终的tab中，不block feed刷新 : " + getTabId());
            return false;
          }
        }
      }
    }

    boolean ignoreRealtimeTask = false;
    final RealtimeTabTask realtimeTabTask =
        SingletonRegistry.get(RealtimeRegistry.class).get(RealtimeTabTask.class);
    if (realtimeTabTask != null && realtimeTabTask.isReady() && realtimeTabTask.isAvailable() &&
        shouldIgnoreTabBlock(tabStore)) {
      Logger.log("feed_request_tag",
          getClass().getSimpleName() + "block,需要等待实时tab加载完毕才能刷新");
      ignoreRealtimeTask = true;
    }

    if (ignoreRealtimeTask) {
      return true;
    }
    Logger.log("feed_request_tag", getClass().getSimpleName() + "刷新不需要被block");
    if (RealtimeTabTask.sInstance != null) {
      RealtimeTabTask.sFeedBlocker.release();
      return false;
    }
    throw null;
  }

  @Override
  public void onLoadStateChanged(boolean b) {
    loading2 = false;
    final LaunchTracker trace = SingletonRegistry.get(LaunchTracker.class);
    if (trace != null) {
      trace.getLaunchTrace().recordLoadResult(getTabId(), b);
    }
  }

  /**
   * Returns true, which makes shouldBlockRefresh block, whenever the config switch is off. With
   * the switch on it returns true only when this page is not the initial tab; tabManager is
   * dereferenced only in that case. Example: switch on and initial tab id equal to getTabId()
   * gives false, so the realtime task does not block this tab.
   */
  public boolean shouldIgnoreTabBlock(TabManager tabManager) {
    ConfigStore config = ConfigStore.Holder.INSTANCE;
    boolean b = config.getBoolean("ignore_realtime_tab_block_feed_request", false);
    if (!b) {
      return true;
    }
    final TabHolder active = tabManager.getInitialTabHolder();
    HomeTab activeTab;
    boolean isActiveTab = active != null && (activeTab = active.getTab()) != null &&
        activeTab.mTabId.equals(getTabId());
    return !isActiveTab;
  }

  @Override
  public boolean usesCache() {
    return isEmpty() && refreshAllowed;
  }

  @Override
  public boolean shouldShowLoading() {
    return isEmpty() && !shouldSkipForLaunch();
  }

  @CallSuper
  public void disableRefresh() {
    refreshAllowed = false;
  }

  /**
   * Serves cache only for refresh loads, preferring cachedResponse and falling back to
   * CacheManager under getCacheKey. The launch trace records the cache load as started and
   * successful even when the lookup yields null.
   */
  @Override
  public HomeFeedResponse getCachedPage() {
    if (!isRefreshing()) {
      return null;
    }
    final LaunchTracker trace = SingletonRegistry.get(LaunchTracker.class);
    if (trace != null) {
      trace.getLaunchTrace().recordLoadStart(getTabId(), true);
    }

    HomeFeedResponse response = cachedResponse;
    if (response == null) {
      CacheManager cache = SingletonRegistry.get(CacheManager.class);
      response = cache.get(getCacheKey(), HomeFeedResponse.class);
    }
    if (trace != null) {
      trace.getLaunchTrace().recordLoadResult(getTabId(), true);
    }
    return response;
  }

  public boolean hasCacheData() {
    return isRefreshing() && (cachedResponse != null || SingletonRegistry.get(CacheManager.class)
        .contains(getCacheKey()));
  }

  public final String getRefreshReasonText() {
    PageEvent refreshReason = this.refreshReason;
    if (refreshReason == null) {
      return "unkown";
    }
    String s;
    // Labels follow the enum position, so reordering PageEvent constants changes them; positions
    // other than 6, 7, 8, 9 and 13 give "unkown", as does a null reason.
    switch (refreshReason.ordinal()) {
      case 6:
        s = "click_bottom";
        break;
      case 7:
        s = "click_tab";
        break;
      case 8:
        s = "pull";
        break;
      case 9:
        s = "click_back";
        break;
      case 13:
        s = "returnRefresh";
        break;
      default:
        s = "unkown";
        break;
    }
    return s;
  }

  public boolean isBackClick() {
    return refreshReason == PageEvent.BACK_CLICK;
  }

  public LoadStat loadStat;

  /**
   * Only records the load start in the launch trace and returns null; a subclass calls super first
   * and then returns its own request, as HotChannelFeedPage does through createRequest2.
   */
  @Override
  @CallSuper
  public Observable<HomeFeedResponse> createRequest() {
    final LaunchTracker loadTracker = SingletonRegistry.get(LaunchTracker.class);
    if (loadTracker != null) {
      loadTracker.getLaunchTrace().recordLoadStart(getTabId(), false);
    }
    return null;
  }

  public abstract Observable<HomeFeedResponse> createRequest2();

  public Observable<HomeFeedResponse> fetchPreloadedResponse() {
    return SingletonRegistry.get(HomeLoadDataHelper.class).observeResponse(getPageType());
  }

  /**
   * Observable.create runs the CreateSourceTask body once for each subscription.
   */
  public final Observable<HomeFeedResponse> createSource() {
    return Observable.create(new CreateSourceTask(this));
  }

  public final boolean shouldSkipForLaunch() {
    return loading2 && FeedLaunchOptimizer.isEnabled();
  }

  /**
   * Compares wall-clock time with the expiry set in cacheFetchedResponse; a response with no items
   * also counts as absent.
   */
  public boolean hasPendingResponse() {
    return pendingResponse != null &&
        !CommonUtils.isEmptyCollection(pendingResponse.getItems()) &&
        System.currentTimeMillis() < expireTime;
  }

  public boolean canLoadFromCache() {
    return hasCacheData();
  }

  /**
   * All three must hold: an empty list with refresh allowed, the first load still running, and
   * cached data in memory or CacheManager during a refresh.
   */
  public final boolean shouldUseCacheFirst() {
    return usesCache() && loading2 && canLoadFromCache();
  }

  public Observable<HomeFeedResponse> createEmptySource(boolean isCached) {
    return Observable.empty();
  }

  /**
   * Re-enables refresh and posts FeedReadyEvent once per process, because the flag is static on
   * BaseFeedPage. The response is saved on the executor only when startLoadStat has created a load
   * stat.
   */
  public void onDataFetched(HomeFeedResponse response) {
    refreshAllowed = true;
    if (!sFirstFeedReported) {
      sFirstFeedReported = true;
      EventBus.getDefault().post(new FeedReadyEvent());
    }
    if (loadStat != null) {
      ExecutorProvider.execute(new SaveCacheTask(this, response));
    }
  }

  public final void saveLlsid(HomeFeedResponse response) {
    SingletonRegistry.get(HomeLoadDataHelper.class).setLlsid(getPageType(), response.mLlsid);
  }

  /**
   * Stores the live-stream-filtered copy under getCacheKey, expiring 365 days
   * (TimeUnit.DAYS.toMillis) after the current time.
   */
  public void saveToCache(HomeFeedResponse response) {
    SingletonRegistry.get(CacheManager.class).put(getCacheKey(), filterLiveStream(response),
        HomeFeedResponse.class,
        System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365));
  }

  /**
   * Returns the input itself when it has no photos; otherwise a clone whose mQPhotos is a new list
   * of only the non-live items. Example: photos [A, live B, C] give a clone holding [A, C].
   */
  public HomeFeedResponse filterLiveStream(HomeFeedResponse response) {
    if (CommonUtils.isEmptyCollection(response.mQPhotos)) {
      return response;
    }
    HomeFeedResponse filtered = response.clone();
    List<QPhoto> photos = new ArrayList<>();
    filtered.mQPhotos = photos;
    for (QPhoto photo : response.mQPhotos) {
      if (!photo.isLiveStream()) {
        photos.add(photo);
      }
    }
    return filtered;
  }

  @Override
  public void onLoadError(Throwable throwable) {
    loading2 = false;
    final LaunchTracker trace = SingletonRegistry.get(LaunchTracker.class);
    if (trace != null) {
      // The exposure log line is written only when a LaunchTracker is registered.
      trace.getLaunchTrace().recordLoadError(getTabId(), throwable);
      SingletonRegistry.get(ExposureLogger.class)
          .log("onDataFetchFailed HomeBasePageList tab: " + getTabId());
    }
  }

  /**
   * Filters in a fixed order: invalid, empty, item processor, ad processor; then tags channel,
   * llsid and data source, and passes both the raw and the filtered list to onResponseFiltered.
   */
  @Nullable
  @Override
  public List<QPhoto> collectNewItems(HomeFeedResponse response, List<QPhoto> models) {
    List<QPhoto> loadedModels = super.collectNewItems(response, models);
    if (loadedModels != null) {
      FeedFilters.removeInvalid(loadedModels);
      FeedFilters.removeEmpty(loadedModels);
      FeedFilters.applyProcessors(loadedModels, new FeedFilters.ItemFilter());
      FeedFilters.applyProcessors(loadedModels, new FeedFilters.AdFilter());
      FeedListHelper.attachChannel(loadedModels, getChannel(), response.mLlsid);
      FeedListHelper.attachDataSource(loadedModels, getDataSourceType());
      onResponseFiltered(response, models, loadedModels);

      // When ad-rank filtering is on, the plugin filters the list, and the cache flag and page
      // index stamps are not applied.
      if (shouldFilterAdByRank()) {
        AdRankPlugin adRankPlugin = PluginManager.get(AdRankPlugin.class);
        // The cast requires the list from super.collectNewItems to be an ArrayList.
        adRankPlugin.filterAdByRank((ArrayList<QPhoto>) loadedModels, isRefreshing());
        return loadedModels;
      }
      FeedFilters.applyCacheFlag(loadedModels, isRefreshing());
      FeedFilters.applyPageIndex(loadedModels, requestPage);
    }

    return loadedModels;
  }

  public boolean shouldFilterAdByRank() {
    return false;
  }

  @Override
  public void onPageLoaded(HomeFeedResponse page, List<QPhoto> items) {
    // The copy is taken before super runs; on refresh an empty list is passed to mergeInto in its
    // place.
    List<QPhoto> loadedItems = new ArrayList<>(items);
    super.onPageLoaded(page, items);
    if (page != null && page.getItems() != null && items != null) {
      int size = page.getItems().size();
      int discardCount = 0;
      // Counts response items whose photo id matches no kept item, comparing every pair of the two
      // lists.
      for (QPhoto photo : page.getItems()) {
        boolean kept = false;
        for (QPhoto item : items) {
          if (StringUtil.equals(item.getPhotoId(), photo.getPhotoId())) {
            kept = true;
            break;
          }
        }
        if (!kept) {
          discardCount++;
        }
      }
      // report when more than half of the response items were dropped
      if (discardCount * 2 > size) {
        // Example: 20 response items with 11 missing gives 22 > 20, so the event is sent; 10
        // missing gives 20, which is not sent.
        ParamsBuilder params = new ParamsBuilder();
        params.map.put("llsid", StringUtil.parseLong(page.mLlsid));
        params.map.put("discardCount", discardCount);
        params.map.put("type", getChannel());
        String cacheKey = getCacheKey();
        // A null cache key is logged as the encoding of an empty string.
        if (cacheKey == null) {
          cacheKey = "";
        }
        params.map.put("apiCacheKey", StringUtil.encode(cacheKey));
        params.map.put("page", requestPage);
        ClientLogger.logCustomEvent("home_page_list_discard_event", params.build());
      }
    }
    FeedListHelper.mergeInto(isRefreshing() ? Collections.emptyList() : loadedItems,
        items);
    FeedTrackHelper.markTracked(items);
    // The next collectNewItems stamps the following page number.
    requestPage++;
  }

  public void onResponseFiltered(HomeFeedResponse response, List<QPhoto> fullyItems,
      List<QPhoto> filteredItems) {
  }

  /**
   * Keeps the response with an expiry of the helper's duration from now, then clears the helper's
   * stored response for this page type.
   */
  public final void cacheFetchedResponse(HomeFeedResponse response) {
    if (response != null) {
      pendingResponse = response;
      long currentTimeMillis = System.currentTimeMillis();
      expireTime = SingletonRegistry.get(HomeLoadDataHelper.class).getExpireDuration()
          + currentTimeMillis;
      SingletonRegistry.get(HomeLoadDataHelper.class).clearResponse(getPageType());
    }
  }

  /**
   * Polls a preloaded response and stashes it only if it has items; then emits pendingResponse
   * once if it has not expired, clears it and completes. Without a usable response the stream
   * completes empty. loadStat must be non-null whenever a pending response is emitted.
   */
  public void subscribeData(ObservableEmitter<HomeFeedResponse> emitter) throws Exception {
    HomeFeedResponse cacheFetchedResponse = SingletonRegistry.get(HomeLoadDataHelper.class)
        .pollResponse(getPageType());
    if (cacheFetchedResponse != null &&
        !CommonUtils.isEmptyCollection(cacheFetchedResponse.getItems())) {
      cacheFetchedResponse(cacheFetchedResponse);
    }
    if (hasPendingResponse()) {
      loadStat.responseTime = SystemClock.elapsedRealtime();
      emitter.onNext(pendingResponse);
      pendingResponse = null;
      emitter.onComplete();
      return;
    }
    emitter.onComplete();
  }

  /**
   * 记录load结束
   */
  public final void recordLoadEnd() {
    if (loadStat != null) {
      loadStat.endTime = SystemClock.elapsedRealtime();
      loadStat.markStage(8);
    }
  }

  public void markLoadSuccess(HomeFeedResponse response) {
    // startLoadStat must have run first, since loadStat is used without a null check.
    loadStat.llsid = response.mLlsid;
    loadStat.endTime = SystemClock.elapsedRealtime();
    loadStat.markStage(7);
  }

  /**
   * Replaces any earlier stat; on a refresh it resets requestPage to 1 and marks the stat as
   * cached.
   */
  public final void startLoadStat(int source) {
    loadStat = new LoadStat(source);
    loadStat.startTime = SystemClock.elapsedRealtime();
    if (isRefreshing()) {
      requestPage = 1;
      loadStat.cached = true;
    }
  }

  public abstract int getPageType();

  @Channel
  public abstract int getChannel();

  /**
   * Subclasses that override this key, as HotChannelFeedPage does with the channel id, move both
   * the cache read and the cache write.
   */
  public String getCacheKey() {
    return "home_feed_list_" + getChannel();
  }

  public int getDataSourceType() {
    return 0;
  }

  public String takePendingCursor() {
    final String cursor = pendingCursor;
    pendingCursor = "";
    return cursor;
  }

  public abstract String getTabId();

}
