package app.home.feed;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import j.a.a.paging.PagedListLoader;

public abstract class BaseFeedPage extends PagedListLoader<HomeFeedResponse, QPhoto> {

  public int pageIndex = 1;
  /**
   * Process-wide flag: after the first successful fetch on any page, FeedReadyEvent is never
   * posted again.
   */
  public static boolean sFirstFeedReported = false;

  /** The page stopped taking new pages (its host closed it). */
  public boolean closed;

  /** Locked while a page loads. */
  public boolean isLocked() {
    return isLoading();
  }

  public void resetState() {

  }
}
