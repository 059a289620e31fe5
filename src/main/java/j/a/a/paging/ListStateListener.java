package j.a.a.paging;

public interface ListStateListener {
  void onStateChanged(boolean loading, boolean fromCache);

  void onDataChanged(boolean includingFirst, boolean fromCache);

  void onError(boolean includingFirst, Throwable error);

  void onLoadingChanged(boolean loading);
}
