/*
 * Loads PAGE objects from the Observable that createRequest builds, and applies each page to the
 * items via onPageLoaded. loadMore and reload enter startLoad. For a refresh with usesCache, it
 * pairs a cached page, read on the shared scheduler, with the network result in one of three ways
 * chosen by isConcurrent and shouldDelay. Otherwise only the request runs. Results and errors are
 * observed on ThreadPools.trivialScheduler and go to applyResult or applyError. These update
 * currentPage, hasMorePages and the loading and reloadRequested flags that decide whether another
 * load may start, then notify the tracker.
 */
package j.a.a.paging;

import android.annotation.SuppressLint;

import androidx.annotation.UiThread;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

import net.jaldazo.ExecutorProvider;
import net.jaldazo.ThreadPools;
import app.util.CommonUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 基于 Observable 分页加载 PAGE 的列表。
 */
public abstract class NetworkPagedList<PAGE, MODEL> extends BasePagedList<PAGE, MODEL> {
  /**
   * 读取缓存页使用的调度器。
   */
  public static final Scheduler scheduler =
      Schedulers.from(ExecutorProvider.createExecutor("retrofit-page-list"));
  public boolean lastFromCache;
  public Observable<PAGE> pendingObservable;
  public PAGE currentPage; // 当前页面。
  /**
   * Starts true so the first loadMore runs. It is reset from hasMoreItems after each applied page,
   * and set false when createRequest returns null.
   */
  public boolean hasMorePages = true;
  /**
   * Makes isRefreshing true even with a current page, so the next applied page counts as a first
   * page. It is cleared when a load finishes or fails.
   */
  public boolean reloadRequested; // 标志指定重新加载。
  public Disposable disposable;
  public boolean loading;
  /**
   * True only for loads started on the cache path.
   */
  public boolean initialLoad;

  /**
   * 创建请求源。
   */
  public abstract Observable<PAGE> createRequest();

  /**
   * Reads the cache off the caller's thread. With the default getCachedPage, the emitted
   * PageResult holds a null value.
   */
  public Observable<PageResult<PAGE>> createPageSource() {
    return Observable.fromCallable(this::getCachedResult)
        .subscribeOn(scheduler);
  }

  public Observable<PageResult<PAGE>> createDelayedPageSource() {
    // Holds the cached result back two seconds, so a network result arriving sooner is applied
    // first.
    return createPageSource().delay(2L, TimeUnit.SECONDS);
  }

  public final Observable<PageResult<PAGE>> createResultSource() {
    return createRequest().flatMap(page -> Observable.just(new PageResult<PAGE>(page, false)));
  }

  public boolean isConcurrent() {
    return false;
  }

  public boolean shouldDelay() {
    return false;
  }

  public final boolean isRefreshing() {
    // A null currentPage means nothing has been applied yet, so every load before the first
    // success counts as a refresh.
    return currentPage == null || reloadRequested;
  }

  public final boolean isLoading() {
    return loading;
  }

  public boolean usesCache() {
    return false;
  }

  /** Whether the next page may load before the list's end is reached. */
  public boolean isPreloadEnabled() {
    return true;
  }

  /** Whether a load shows the loading tip (an empty list does). */
  public boolean shouldShowLoading() {
    return isEmpty();
  }

  @Override
  @SuppressLint("RxJavaEmptyErrorConsumer")
  public final void loadMore() {
    if (loading) {
      return;
    }
    // A list with no more pages still loads when a reload was requested.
    if (!hasMorePages && !reloadRequested) {
      return;
    }
    startLoad();
  }

  /** Loads the next page (the first when empty): loadMore under the name some callers use. */
  public void load() {
    loadMore();
  }

  public final void startLoad() {
    loading = true;
    // The cache path is used only for a refresh; next pages always go straight to the network.
    if (isRefreshing() && usesCache()) {
      initialLoad = true;
      tracker.notifyPendingState(isRefreshing(), true);
      if (isConcurrent()) {
        if (shouldDelay()) {
          // Both sources run at once and every result goes to applyResult in arrival order.
          // delayError in observeOn keeps one source's result from being dropped when the other
          // fails.
          disposable = Observable.mergeDelayError(
              createDelayedPageSource(),
              createResultSource()
          )
              .observeOn(ThreadPools.trivialScheduler, true)
              .subscribe(
                  this::applyResult,
                  this::applyError
              );
        } else {
          // Subscribes to both at once but emits the cached result first. handleResult disposes
          // the stream once the network result arrives.
          disposable = Observable.concatArrayEager(createPageSource(), createResultSource())
              .observeOn(ThreadPools.trivialScheduler)
              .subscribe(
                  this::handleResult,
                  this::handleError);
        }
      } else {
        // Sequential: the request is subscribed only when the cached value is null. firstOrError
        // keeps the first non-null page, so a cache hit skips the network, and a request
        // completing without a page fails with NoSuchElementException.
        disposable = Observable.concat(createPageSource(), createResultSource())
            .filter(result -> result.value != null)
            .firstOrError()
            .observeOn(ThreadPools.trivialScheduler)
            .subscribe(
                this::handleResult,
                this::handleError);
      }
    } else {
      // A null request means no further pages. The flags are reset without notifying the tracker.
      pendingObservable = createRequest();
      if (pendingObservable == null) {
        hasMorePages = false;
        loading = false;
        reloadRequested = false;
        return;
      }
      initialLoad = false;
      tracker.notifyPendingState(isRefreshing(), false);
      disposable = pendingObservable.map(page -> new PageResult<PAGE>(page, false))
          .observeOn(ThreadPools.trivialScheduler)
          .subscribe(
              this::handleResult,
              this::handleError);
    }
  }

  /**
   * 替换某一项。
   */
  @Override
  public void replaceAt(int index, MODEL item) {
    // Out-of-range indexes are ignored, and unlike set, no change is reported to the tracker.
    if (index >= 0 && getCount() > index) {
      getItemList().remove(index);
      getItemList().add(index, item);
    }
  }

  /**
   * 成功获取PAGE，即可对 PAGE 进行处理，比如分页显示
   */
  public void handleResult(PageResult<PAGE> pageResult) throws Exception {
    // Only a network result ends the subscription; a cached one leaves it open for the network
    // result that follows.
    if (!pageResult.fromCache) {
      disposable.dispose();
    }
    applyResult(pageResult);
  }

  /**
   * 处理 PAGE。
   *
   * @param data 每一页的数据。
   */
  public abstract void onPageLoaded(PAGE data, List<MODEL> all);

  public void handleError(Throwable error) throws Exception {
    // Replaces a CompositeException by CommonUtils.firstOrDefault over its inner errors, with an
    // IOException as the fallback.
    if (error instanceof CompositeException) {
      error = CommonUtils.firstOrDefault(((CompositeException) error).getExceptions(),
          new IOException("Network error"));
    }
    applyError(error);
  }

  /**
   * 收到一页结果后调用，用于更新一些状态。
   * 这是在 {@link #onPageLoaded(Object, List)} 之后调用的。
   */
  public void onLoadStateChanged(boolean fromCache) {

  }

  /**
   * 如果这个返回 true，表示将继续加载下一页，如果为 false，这不再加载。
   */
  public abstract boolean hasMoreItems(PAGE data);

  @Override
  public void reload() {
    // A reload already in progress makes a second one a no-op.
    if (loading && reloadRequested) {
      return;
    }
    // A running next-page load is disposed so the reload can start at once.
    if (loading && disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      loading = false;
    }
    reloadRequested = true;
    startLoad();
  }

  public boolean shouldApplyPage(PAGE data) {
    return true;
  }

  @UiThread
  public void applyResult(PageResult<PAGE> result) {
    // A cached result ends the load only on the sequential path and only with a page. For example,
    // concurrent with a cache hit gives fromCache true and isConcurrent true, so finished is false
    // and loading stays true until the network result arrives.
    boolean finished = !result.fromCache || (!isConcurrent() && result.value != null);
    // Captured before currentPage changes, so listeners learn whether this was a first-page load.
    boolean old = isRefreshing();
    if (result.value != null) {
      // A page refused by shouldApplyPage still notifies listeners but changes neither the items
      // nor hasMorePages; a null value notifies nobody.
      if (shouldApplyPage(result.value)) {
        hasMorePages = hasMoreItems(result.value);
        onPageLoaded(result.value, items);
        lastFromCache = result.fromCache;
        currentPage = result.value;
      }
      onLoadStateChanged(result.fromCache);
      tracker.notifyStateChanged(old, result.fromCache);
    }
    if (finished) {
      loading = false;
      reloadRequested = false;
      pendingObservable = null;
    }
  }

  public void applyError(Throwable error) {
    // Captured before the flags reset, so listeners know whether the failed load was a refresh.
    boolean old = isRefreshing();
    onLoadError(error);
    loading = false;
    reloadRequested = false;
    pendingObservable = null;
    tracker.notifyError(old, error);
  }

  public void onLoadError(Throwable error) {

  }

  @Override
  public final PAGE getCurrentPage() {
    return currentPage;
  }

  @Override
  public final boolean hasMore() {
    return hasMorePages;
  }

  @Override
  public final MODEL getItem(int location) {
    return items.get(location);
  }

  @Override public final void setPendingLoad() {
    reloadRequested = true;
  }

  @Override
  public List<MODEL> getItemList() {
    return items;
  }

  /**
   * Clears listeners first, so nothing hears the cancel. The load is disposed only while
   * pendingObservable is set, which happens only on the network-only path.
   */
  public final void cancelAll() {
    tracker.listeners.clear();
    if (pendingObservable != null && disposable != null) {
      pendingObservable.unsubscribeOn(ThreadPools.trivialScheduler);
      disposable.dispose();
    }
  }

  @Override
  public final void release() {
    // Disposes any running load; BasePagedList calls this when its last observer is removed.
    if (pendingObservable != null && disposable != null) {
      pendingObservable.unsubscribeOn(ThreadPools.trivialScheduler);
    }
    if (disposable != null) {
      disposable.dispose();
    }
  }

  public PageResult<PAGE> getCachedResult() throws Exception {
    return new PageResult<>(getCachedPage(), true);
  }

  /**
   * 表示当前内存中的PAGE
   */
  public PAGE getCachedPage() {
    // No cache by default; override together with usesCache to supply a first page.
    return null;
  }
}
