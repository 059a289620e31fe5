package j.a.a.paging;

public interface ListStateListener {
  default void onStateChanged(boolean loading, boolean fromCache) {
  }

  default void onDataChanged(boolean includingFirst, boolean fromCache) {
  }

  default void onError(boolean includingFirst, Throwable error) {
  }

  default void onLoadingChanged(boolean loading) {
  }

  /** The list's items changed; isEmpty tells whether none are left. */
  default void onItemUpdated(boolean isEmpty) {
  }

  /** A page of the list came. */
  default void onListLoaded() {
  }
}
