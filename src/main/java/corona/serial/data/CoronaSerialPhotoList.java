/*
 * Holds the episode-sorted photos of one serial and pages them from the serial API in two
 * directions. Each response is merged into the flat photo list and into the per-page lists of
 * pageLists. loadPrevious and loadNext each guard with their own in-flight flag (refreshing or
 * loading) and stop once hasCursor or hasPrevious turns false. Each computes an episode cursor
 * from a boundary photo, filters the response off the API thread, merges it, then notifies
 * page-list observers and SerialPhotoListeners. resetPhotos rebuilds all state from a base photo
 * and cancels pending requests; release unregisters from the event bus and disposes both requests.
 */
package corona.serial.data;

import android.os.SystemClock;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.kuaishou.android.model.mix.CoronaSerialInfo;
import com.yxcorp.gifshow.corona.data.CoronaApiService;
import com.yxcorp.gifshow.corona.data.model.CoronaSerialResponse;
import com.yxcorp.gifshow.corona.detail.serial.data.CoronaSerialPageLists;
import com.yxcorp.gifshow.entity.QPhoto;

import app.capture.SerialPhotoUtils;
import app.feed.util.FeedInfo;
import app.helper.CommonHelper;
import app.post.EventBusHelper;
import app.post.FeedLlsidUtils;
import app.post.PostUtils;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;
import app.utility.StringUtils2;
import corona.serial.SerialCollectEvent;
import net.jaldazo.ThreadPools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import com.google.common.collect.Lists;

public class CoronaSerialPhotoList implements SerialPhotoList {

  /**
   * 当前Serial所有作品列表结果集，上拉和下拉会在这里累积
   */
  public final List<QPhoto> photos;

  public final SerialPageState pageState;

  public final Comparator<QPhoto> photoComparator;
  /**
   * 当前滑动窗口的所有数据，负责管理各个Sequence对应的数据结果集列表
   */
  public CoronaSerialPageLists pageLists;

  public QPhoto currentPhoto;

  public final List<SerialPhotoListener> listeners;

  public String serialId;

  public Disposable refreshDisposable;
  public Disposable loadMoreDisposable;
  public volatile boolean loading;// 拉取下一页的网络请求状态
  public volatile boolean refreshing;// 拉取上一页的网络请求状态
  public boolean hasCursor;// 是否还有可继续上拉的游标
  public boolean hasPrevious;// 是否还有更早的剧集
  public boolean firstLoad = true; // 首次加载完成后置为 false

  public CoronaSerialPhotoList(CoronaSerialPageLists pageLists, QPhoto basePhoto) {
    // photos starts with basePhoto, but resetPhotos clears it and re-adds the photo only when it
    // has a series id.
    this.photos = Lists.newArrayList(basePhoto);
    this.pageState = new SerialPageState();
    this.pageLists = pageLists;
    resetPhotos(basePhoto);
    this.listeners = new ArrayList<>();
    this.photoComparator = CoronaSerialPhotoList::compareEpisode;

    // Registered for the lifetime of the list; release does the matching unregister.
    EventBusHelper.register(this);
  }

  /**
   * Orders by episode number ascending. For example, episodes 3 and 7 give -4, so 3 sorts first.
   * Both photos must carry serial info, or this throws NullPointerException.
   */
  public static int compareEpisode(QPhoto p1, QPhoto p2) {
    CoronaSerialInfo serialPhoto1 = FeedInfo.getMeta(p1.mEntity).mCoronaSerialInfo;
    CoronaSerialInfo serialPhoto2 = FeedInfo.getMeta(p2.mEntity).mCoronaSerialInfo;
    return serialPhoto1.mEpisodeInfo.mNumber - serialPhoto2.mEpisodeInfo.mNumber;
  }

  /**
   * Stamps the response llsid onto its items and returns the same response, so it can serve as a
   * map step.
   */
  public static CoronaSerialResponse syncSerialItems(CoronaSerialResponse response)
      throws Exception {
    FeedLlsidUtils.setLlsid(response.getItems(), response.mLlsid);
    return response;
  }

  /**
   * Drops photos without serial info from every per-page response and then from the main response,
   * mutating them in place. The llsid is bound to each page's photos after filtering, whereas
   * filterResponsesBackward binds it before filtering.
   */
  public static void filterResponsesForward(Pair<CoronaSerialResponse, SparseArray<CoronaSerialResponse>> prevPage) throws Exception {
    for (int i = 0; i < prevPage.second.size(); ++i) {
      CoronaSerialResponse response = prevPage.second.valueAt(i);
      Iterator<QPhoto> iterator = response.mPhotos.iterator();
      while (iterator.hasNext()) {
        if (!hasSerialInfoOfPrev(iterator.next())) {
          iterator.remove();
        }
      }
      SerialPhotoUtils.bindLlsid(response.mLlsid, response.mPhotos);
    }
    Iterator<QPhoto> iterator = prevPage.first.mPhotos.iterator();
    while (iterator.hasNext()) {
      if (!hasSerialInfoOfNext(iterator.next())) {
        iterator.remove();
      }
    }
  }

  /**
   * This check and the three directional variants below all apply the same null test on the serial
   * info.
   */
  public static boolean hasSerialInfo(QPhoto photo) {
    if (FeedInfo.getMeta(photo.mEntity).mCoronaSerialInfo != null) {
      return true;
    }
    return false;
  }

  public static void filterResponsesBackward(Pair<CoronaSerialResponse, SparseArray<CoronaSerialResponse>> nextPage) throws Exception {
    for (int i = 0; i < nextPage.second.size(); ++i) {
      CoronaSerialResponse response = nextPage.second.valueAt(i);
      SerialPhotoUtils.bindLlsid(response.mLlsid, response.mPhotos);
      Iterator<QPhoto> iterator = response.mPhotos.iterator();
      while (iterator.hasNext()) {
        if (!hasSerialInfoOfLast(iterator.next())) {
          iterator.remove();
        }
      }
    }
    Iterator<QPhoto> iterator = nextPage.first.mPhotos.iterator();
    while (iterator.hasNext()) {
      if (!hasSerialInfo(iterator.next())) {
        iterator.remove();
      }
    }
  }

  public static boolean hasSerialInfoOfPrev(QPhoto prevPhoto) {
    if (FeedInfo.getMeta(prevPhoto.mEntity).mCoronaSerialInfo != null) {
      return true;
    }
    return false;
  }

  public static boolean hasSerialInfoOfNext(QPhoto nextPhoto) {
    if (FeedInfo.getMeta(nextPhoto.mEntity).mCoronaSerialInfo != null) {
      return true;
    }
    return false;
  }

  public static boolean hasSerialInfoOfLast(QPhoto last) {
    if (FeedInfo.getMeta(last.mEntity).mCoronaSerialInfo != null) {
      return true;
    }
    return false;
  }

  public Pair<CoronaSerialResponse, SparseArray<CoronaSerialResponse>> toPairResult(CoronaSerialResponse response) throws Exception {
    return this.pageLists.toPair(response);
  }

  /**
   * Returns the episode to request from as a string, floored at 1, or null when no photos are
   * held. With one photo it backs off five episodes: episode 12 gives "7" and episode 3 gives "1".
   * Otherwise, forward reads the first photo and backs off eleven, so first episode 20 gives "9".
   * Backward reads the last photo and steps one past it, so last episode 20 gives "21".
   */
  public final String computeCursor(boolean forward) {
    if (CommonUtils.isEmptyCollection(photos)) {
      return null;
    }
    // 只有一集时，从它前面几集开始拉取
    if (photos.size() == 1) {
      return String.valueOf(Math.max(1, this.getEpisodeNumber(photos.get(0)) - 5));
    }
    QPhoto boundaryPhoto = forward ? CommonUtils.firstOrDefault(photos, null)
        : CommonUtils.getLastOrDefault(photos, null);
    if (boundaryPhoto == null) {
      return null;
    }

    int boundaryEpisodeNum = this.getEpisodeNumber(boundaryPhoto);
    int nextCursor = forward ? boundaryEpisodeNum - 10 - 1 : boundaryEpisodeNum + 1;
    return String.valueOf(Math.max(1, nextCursor));
  }

  @Override
  public void loadPrevious() {
    // Returns early while this direction's request is running or after the server has signalled no
    // further cursor.
    if (this.refreshing || !this.hasCursor) {
      return;
    }
    this.refreshing = true;
    this.notifyLoading(false);
    String cursor = computeCursor(false);
    // A cursor of "1" starts at the first episode, so hasPrevious is cleared before the request is
    // sent.
    if ("1".equals(cursor)) {
      this.hasPrevious = false;
    }

    // The request runs on the API scheduler. Filtering, merging and listener notification happen
    // on the trivial scheduler chosen by observeOn.
    this.refreshDisposable = CommonHelper.<CoronaSerialResponse>transform(SingletonRegistry.get(CoronaApiService.class)
        .getSerialPhotos(pageLists.source, this.serialId, cursor))
        .map(CoronaSerialPhotoList::syncSerialItems)
        .map(this::toPairResult)
        .subscribeOn(ThreadPools.apiScheduler)
        .observeOn(ThreadPools.trivialScheduler)
        .doOnNext(CoronaSerialPhotoList::filterResponsesForward)
        .subscribe(this::onNextPageLoaded, this::onNextError);
  }

  /**
   * 将新的数据集更新到当前列表
   */
  public final void mergePages(Pair<CoronaSerialResponse, SparseArray<CoronaSerialResponse>> response) {
    SystemClock.elapsedRealtime();
    // removeAll uses QPhoto.equals to drop photos already held, so overlapping pages add no
    // duplicates. The response lists themselves are modified.
    response.first.mPhotos.removeAll(photos);
    photos.addAll(response.first.mPhotos);

    Collections.sort(photos, photoComparator);
    // Each per-page response is merged the same way into the item list of the page with its id,
    // re-sorted, and written back through setItems.
    for (int i = 0; i < response.second.size(); ++i) {
      int pageId = response.second.keyAt(i);
      CoronaSerialResponse resp = response.second.valueAt(i);
      List<QPhoto> items = pageLists.getPageList(pageId).getItems();
      resp.mPhotos.removeAll(items);
      items.addAll(resp.mPhotos);
      Collections.sort(items, photoComparator);
      pageLists.lists.get(pageId).setItems(items);
    }
    SystemClock.elapsedRealtime();
  }

  /**
   * Clears the photo list and the page lists, cancels any in-flight request, and re-derives all
   * paging state from basePhoto.
   */
  public final void resetPhotos(QPhoto basePhoto) {
    this.currentPhoto = basePhoto;
    this.photos.clear();

    this.pageLists.clear();
    this.pageState.currentId = null;
    this.pageState.updateCount = 0;
    this.pageState.series = null;

    this.loading = false;
    // Only a photo with a series id is kept. Earlier episodes are then assumed unless its episode
    // number is 0.
    if (!StringUtils2.isEmpty((CharSequence)SerialPhotoUtils.getSeriesId(basePhoto))) {
      this.hasPrevious = this.getEpisodeNumber(basePhoto) != 0;
      this.photos.add(basePhoto);
    } else {
      this.hasPrevious = false;
    }

    PostUtils.disposeQuietly(this.loadMoreDisposable);

    this.refreshing = false;
    this.hasCursor = true;
    PostUtils.disposeQuietly(this.refreshDisposable);

    this.pageState.currentId = SerialPhotoUtils.getPhotoId(basePhoto);
    // updateCount falls back to 0, and serialId to null, when the photo has no serial info.
    this.pageState.updateCount =
        FeedInfo.getMeta(basePhoto.mEntity).mCoronaSerialInfo == null ? 0 :
            FeedInfo.getMeta(basePhoto.mEntity).mCoronaSerialInfo.mEpisodeCount;

    this.pageState.series = SerialPhotoUtils.getSeriesId(basePhoto);
    this.serialId = FeedInfo.getMeta(basePhoto.mEntity).mCoronaSerialInfo == null ? null
        : FeedInfo.getMeta(basePhoto.mEntity).mCoronaSerialInfo.mId;
  }

  @Override
  public boolean isLoading() {
    // Reports only the loadPrevious request; the loading flag used by loadNext is not reflected
    // here.
    return refreshing;
  }

  @NonNull
  @Override
  public SerialPageState getPageState() {
    return pageState;
  }

  @Override
  public int getCount() {
    return photos.size();
  }

  @Override
  public boolean hasPrevious() {
    return hasPrevious;
  }

  @Override
  public void setCurrentPhoto(QPhoto photo) {
    // A photo from the same series keeps the accumulated list untouched. A different series
    // restarts paging from that photo.
    if (StringUtils2.isEqual((CharSequence)SerialPhotoUtils.getSeriesId(photo),
        (CharSequence)SerialPhotoUtils.getSeriesId(this.currentPhoto))) {
      return;
    }

    this.pageLists.clear();
    this.pageState.currentId = null;
    this.pageState.updateCount = 0;
    this.pageState.series = null;
    this.resetPhotos(photo);
  }

  @Override
  public void addListener(SerialPhotoListener listener) {
    this.listeners.add(listener);
  }

  @Override
  public void removeListener(SerialPhotoListener listener) {
    this.listeners.remove(listener);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSerialCollectEvent(SerialCollectEvent event) {
    throw null;
  }

  @Override
  public void loadNext() {
    // Gated by hasPrevious rather than hasCursor. The cursor comes from the first held photo.
    if (this.loading || !this.hasPrevious) {
      return;
    }
    this.loading = true;
    this.notifyLoading(true);

    String cursor = computeCursor(true);
    if ("1".equals(cursor)) {
      this.hasPrevious = false;
    }
    this.loadMoreDisposable = CommonHelper.<CoronaSerialResponse>transform(SingletonRegistry.get(CoronaApiService.class)
        .getSerialPhotos(pageLists.source, this.serialId, cursor))
        .map(this::toPairResultNext)
        .subscribeOn(ThreadPools.apiScheduler)
        .observeOn(ThreadPools.trivialScheduler)
        .doOnNext(CoronaSerialPhotoList::filterResponsesBackward)
        .subscribe(this::onPrevPageLoaded, this::onPrevError);
  }

  public Pair<CoronaSerialResponse, SparseArray<CoronaSerialResponse>> toPairResultNext(
      CoronaSerialResponse response) throws Exception {
    return this.pageLists.toPair(response);
  }

  /**
   * Throws NullPointerException for a photo without serial info.
   */
  public final int getEpisodeNumber(QPhoto photo) {
    return FeedInfo.getMeta(photo.mEntity).mCoronaSerialInfo
        .mEpisodeInfo.mNumber;
  }

  @Override
  public void release() {
    // Disposing both requests keeps their callbacks from touching the list after release.
    EventBusHelper.unregister(this);
    PostUtils.disposeQuietly(this.loadMoreDisposable);
    PostUtils.disposeQuietly(this.refreshDisposable);
  }

  public void onNextPageLoaded(Pair<CoronaSerialResponse, SparseArray<CoronaSerialResponse>> response) throws Exception {
    // Only the first completed load in either direction sets serialCollected, taken from the first
    // returned photo. An empty response or missing serial info counts as not collected.
    if (firstLoad) {
      // 根据首个作品同步剧集收藏状态
      boolean collected = !response.first.mPhotos.isEmpty()
          && FeedInfo.getMeta(response.first.mPhotos.get(0).mEntity).mCoronaSerialInfo != null
          && FeedInfo.getMeta(response.first.mPhotos.get(0).mEntity).mCoronaSerialInfo.mCollected;
      pageState.serialCollected = collected;
    }
    CoronaSerialResponse pageResponse = response.first;
    this.refreshing = false;
    // hasCursor follows each response's cursor, so a later page can turn this direction back on.
    this.hasCursor = CommonUtils.hasMoreData(pageResponse.mCursor);
    this.mergePages(response);
    this.notifyLoaded(false, pageResponse);
  }

  public void onPrevPageLoaded(Pair<CoronaSerialResponse, SparseArray<CoronaSerialResponse>> response) throws Exception {
    if (firstLoad) {
      // 根据首个作品同步剧集收藏状态
      boolean collected = !response.first.mPhotos.isEmpty()
          && FeedInfo.getMeta(response.first.mPhotos.get(0).mEntity).mCoronaSerialInfo != null
          && FeedInfo.getMeta(response.first.mPhotos.get(0).mEntity).mCoronaSerialInfo.mCollected;
      pageState.serialCollected = collected;
    }
    CoronaSerialResponse pageResponse = response.first;
    // An empty page ends backward paging without merging anything. Otherwise paging continues
    // unless the first returned photo is episode 1.
    if (CommonUtils.isEmptyCollection(pageResponse.mPhotos)) {
      this.hasPrevious = false;
    } else {
      this.hasPrevious = this.getEpisodeNumber(pageResponse.mPhotos.get(0)) != 1;
      this.mergePages(response);
    }
    // Unlike onNextPageLoaded, this path can only clear hasCursor, never set it.
    if (!CommonUtils.hasMoreData(pageResponse.mCursor)) {
      this.hasCursor = false;
    }
    this.notifyLoaded(true, pageResponse);
    // loading is cleared only after the listeners run, so a loadNext call made from inside
    // onLoadFinished returns early.
    this.loading = false;
  }

  /**
   * Each error handler clears the flag for its own direction before notifying, so a later call can
   * retry.
   */
  public void onPrevError(Throwable t) throws Exception {
    this.loading = false;
    this.notifyError(true, t);
  }

  public void onNextError(Throwable t) throws Exception {
    this.refreshing = false;
    this.notifyError(false, t);
  }

  /**
   * Marks the first load as done for either direction. singlePhoto tells page observers whether at
   * most one photo is held. Listeners are walked from the end, so one can remove itself during its
   * callback without others being skipped.
   */
  public final void notifyLoaded(boolean prev, CoronaSerialResponse response) {
    firstLoad = false;
    boolean singlePhoto = photos.size() <= 1;
    for (int i = 0; i < pageLists.lists.size(); ++i) {
      pageLists.lists.valueAt(i).observers.onFinishLoading(singlePhoto, false);
    }

    for (int i = listeners.size() - 1; i >= 0; --i) {
      listeners.get(i).onLoadFinished(prev, response);
    }
  }

  public final void notifyError(boolean prev, Throwable t) {
    boolean singlePhoto = photos.size() <= 1;
    for (int i = 0; i < pageLists.lists.size(); ++i) {
      pageLists.lists.valueAt(i).observers.onError(singlePhoto, t);
    }
    for (int i = listeners.size() - 1; i >= 0; --i) {
      listeners.get(i).onLoadError(prev, t);
    }
  }

  public final void notifyLoading(boolean prev) {
    boolean singlePhoto = photos.size() <= 1;
    for (int i = 0; i < pageLists.lists.size(); ++i) {
      pageLists.lists.valueAt(i).observers.onStartLoading(singlePhoto, false);
    }
    for (int i = listeners.size() - 1; i >= 0; --i) {
      listeners.get(i).onLoadStarted(prev);
    }
  }

  @Override
  public boolean hasMoreCursor() {
    return hasCursor;
  }
}
