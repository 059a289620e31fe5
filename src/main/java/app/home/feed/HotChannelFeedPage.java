/*
 * Feed page for one hot channel. It builds the hot-channel request from the channel id, optional
 * sub-channel and current cursor, records exposure state around each fetch, and keeps the latest
 * page's banners, sub-entrances and sub-tags for display. It registers with EventBusHelper when
 * constructed, so a PhotoBlockEvent removes the blocked photo from its list on the main thread.
 */
package app.home.feed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.android.model.feed.HotChannel;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import app.business.KtvMusicUtil;
import lib.base.app.reduce.helper.CityMapper;
import app.feed.model.Banner;
import app.feed.model.SubEntrance;
import app.feed.model.SubTag;
import app.home.log.ExposureLogger;
import app.home.log.cache.ExposureCache;
import app.home.log.cache.ExposureEntry;
import app.photo.event.PhotoBlockEvent;
import app.post.EventBusHelper;
import app.post.FeedListHelper;
import kit.rx.ObservableHelper;
import app.network.response.ApiResult;
import platform.live.config.LiveConfig;
import app.singleton.SingletonRegistry;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class HotChannelFeedPage extends HomePageList {

  public HotChannel hotChannel;

  @Nullable
  public List<Banner> banners;
  @Nullable
  public List<SubEntrance> subEntrances;
  @Nullable
  public List<SubTag> subTags;

  public HotChannelFeedPage(HotChannel hotChannel) {
    this.hotChannel = hotChannel;
    EventBusHelper.register(this);
  }

  @Override
  public Observable<HomeFeedResponse> createRequest() {
    // The super call records the launch-trace start; a fresh LoadStat is started before the real
    // request is built.
    super.createRequest();
    startLoadStat(32063);
    return createRequest2();
  }

  @Override
  public String getCacheKey() {
    return "home_channel_list_" + hotChannel.mId;
  }

  @Override
  public int getPageType() {
    return 3;
  }

  @Override
  public int getChannel() {
    return 7;
  }

  @Override
  public String getTabId() {
    return "HOT_CHANNEL";
  }

  @Override
  public Observable<HomeFeedResponse> createRequest2() {
    // Exposure entries are read before the request and written back by SaveCacheConsumer when a
    // response arrives.
    String cacheKey = CityMapper.toCacheKey(this.hotChannel);
    ExposureEntry currentEntry = SingletonRegistry.get(ExposureCache.class).getEntry(cacheKey);
    ExposureEntry lastEntry = SingletonRegistry.get(ExposureCache.class)
        .getFallbackEntry(cacheKey);
    // getAndSet reads and clears the live flag in one step, so only the first request after it is
    // set forces a refresh.
    boolean forceRefresh =
        SingletonRegistry.get(LiveConfig.class).getFlag().getAndSet(false);

    HotChannel hotChannel = this.hotChannel;
    String id = hotChannel.mId;
    String channelId = hotChannel.mSubChannelId;
    boolean isLive = hotChannel.mIsLive;
    // Refreshes and the first page send an empty cursor; later pages continue from the last page's
    // cursor.
    String cursor = isRefreshing() || currentPage == null ? "" : currentPage.mCursor;
    String llsid = EventBusHelper.buildRequestKey(currentEntry, lastEntry,
        refreshReason,
        false);
    Observable<ApiResult<HomeFeedResponse>> apiObservable;
    // An empty sub-channel id selects the plain channel call, otherwise the sub-channel call; both
    // ask for 20 items.
    if (TextUtils.isEmpty(channelId)) {
      apiObservable = KtvMusicUtil.getInstance()
          .getHotChannel(forceRefresh, id, isLive, cursor, 20,
              llsid);
    } else {
      apiObservable = KtvMusicUtil.getInstance()
          .getHotChannelBySub(forceRefresh, id, channelId, isLive, cursor,
              20, llsid);
    }

    Observable<ApiResult<HomeFeedResponse>> itemsObservable =
        apiObservable
            .doOnSubscribe(new FetchStartConsumer(this))
            .doOnNext(new SaveCacheConsumer(this, cacheKey, currentEntry, lastEntry))
            .doOnError(new FetchErrorConsumer(this));
    return ObservableHelper.mapObservable(itemsObservable);
  }

  @Override
  public void onPageLoaded(HomeFeedResponse page, List<QPhoto> items) {
    super.onPageLoaded(page, items);
    // page must be non-null here, since its fields are read without a check.
    banners = page.mBanners;
    subEntrances = page.mSubEntrances;
    subTags = page.mSubTags;
    if (subTags != null) {
      // Sub-tags get 1-based positions in list order; three tags get 1, 2 and 3.
      for (int i = 0; i < subTags.size(); i++) {
        subTags.get(i).index = i + 1;
      }
    }
    FeedListHelper.attachChannelId(items, hotChannel.mId);
  }

  /**
   * Saves the exposure entries read before the request and sets the HOT_CHANNEL exposure flag to
   * true.
   */
  public void saveHotChannelCache(String cacheKey, ExposureEntry currentEntry,
      ExposureEntry lastEntry, ApiResult<HomeFeedResponse> page) throws Exception {
    SingletonRegistry.get(ExposureCache.class).putEntry(cacheKey, currentEntry);
    SingletonRegistry.get(ExposureCache.class).putFallbackEntry(cacheKey, lastEntry);
    SingletonRegistry.get(ExposureLogger.class).setFlag("HOT_CHANNEL", true);
  }


  public void onFetchStart(Disposable disposable) throws Exception {
    SingletonRegistry.get(ExposureLogger.class).markFetchStart("HOT_CHANNEL");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PhotoBlockEvent event) {
    // Removes only the first item with the blocked photo id, and stops iterating right after the
    // removal, so the loop never continues over the changed list.
    for (QPhoto qPhoto : items) {
      String photoId = qPhoto.getPhotoId();
      if (TextUtils.equals(event.photoId, photoId)) {
        remove(qPhoto);
        break;
      }
    }
  }

  /**
   * Resets the HOT_CHANNEL exposure flag that saveHotChannelCache sets on success.
   */
  public void onFetchError(Throwable throwable) throws Exception {
    SingletonRegistry.get(ExposureLogger.class).setFlag("HOT_CHANNEL", false);
  }

}
