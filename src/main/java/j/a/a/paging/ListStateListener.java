package j.a.a.paging;

/**
 * Hears a paged list: a load starts (onStateChanged), a page arrived (onDataChanged), a load
 * failed (onError), the items changed in place (onLoadingChanged). Listeners written against the
 * older names override those instead: onLoading, onLoaded / onFinishLoading, onFailed.
 */
public interface ListStateListener<MODEL> {
  default void onStateChanged(boolean loading, boolean fromCache) {
    onLoading(loading);
  }

  default void onDataChanged(boolean includingFirst, boolean fromCache) {
    onFinishLoading(includingFirst, fromCache);
    onLoaded(null, includingFirst);
  }

  default void onError(boolean includingFirst, Throwable error) {
    onFailed(error, includingFirst);
  }

  default void onLoadingChanged(boolean loading) {
  }

  /** The list's items changed; isEmpty tells whether none are left. */
  default void onItemUpdated(boolean isEmpty) {
  }

  /** A page of the list came. */
  default void onListLoaded() {
  }

  /** A load of the first page (or a next one) starts. */
  default void onLoading(boolean firstPage) {
  }

  /** A page arrived and was applied (the list itself is not handed over here). */
  default void onLoaded(PagedList<?, MODEL> list, boolean firstPage) {
  }

  default void onFinishLoading(boolean firstPage, boolean fromCache) {
  }

  default void onFailed(Throwable error, boolean firstPage) {
  }
}
