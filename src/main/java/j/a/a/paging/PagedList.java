package j.a.a.paging;

import app.paging.PageList;

import androidx.annotation.MainThread;

import java.util.List;

public interface PagedList<PAGE, MODEL> extends ListLifecycle, PageList<MODEL> {
  PAGE getCurrentPage();

  /** Adds the items at the end of the list (items that came from elsewhere than its pages). */
  default void appendItems(java.util.List<MODEL> items) {
    appendAll(items);
  }

  /** The page loaded last. */
  default PAGE getLatestPage() {
    return getCurrentPage();
  }

  List<MODEL> getItems();

  boolean hasMore();

  @MainThread boolean removeAll(List<MODEL> objects);

  @MainThread void clear();

  @MainThread void replaceAll(List<MODEL> data);

  int getCount();

  MODEL getItem(int location);

  @MainThread void add(int i, MODEL object);

  boolean isEmpty();

  /**
   * 加载更多。
   */
  void loadMore();

  /**
   * 重新加载。
   */
  void reload();

  /**
   * In NetworkPagedList this makes the next loadMore a refresh, even when no more pages are
   * reported.
   */
  void setPendingLoad();

  List<MODEL> getItemList();

  void release();

  @MainThread void insertAll(int i, List<MODEL> objects);

  @MainThread void set(int i, MODEL item);

  /**
   * In NetworkPagedList an index out of range is ignored, while set throws.
   */
  void replaceAt(int index, MODEL item);

  @MainThread boolean remove(MODEL model);

  @MainThread void appendAll(List<MODEL> objects);

  @MainThread void add(MODEL object);

  /** Loads the list again from its first page. */
  default void refresh() {
    reload();
  }

  /** Hears this list's loading state (loading, then idle). */
  default void addListener(app.paging.ListStateListener listener) {
    addObserver(app.paging.ListStateAdapter.of(listener));
  }

  default void removeListener(app.paging.ListStateListener listener) {
    removeObserver(app.paging.ListStateAdapter.of(listener));
  }

  /** Hears this list's pages, as its observers do. */
  default void addListener(ListStateListener listener) {
    addObserver(listener);
  }

  default void removeListener(ListStateListener listener) {
    removeObserver(listener);
  }
}
