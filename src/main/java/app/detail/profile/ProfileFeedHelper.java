package app.detail.profile;

import com.kwai.framework.model.feed.BaseFeed;

import j.a.a.paging.PagedList;

import java.util.ArrayList;
import java.util.List;

/** The author's feeds that a photo's page shows beside it, cached until reloaded. */
public class ProfileFeedHelper {
    public final List<BaseFeed> feedCache = new ArrayList<>();
    /** The same cache, under the name some pages use. */
    public final List<BaseFeed> cachedFeeds = feedCache;
    public final PagedList<?, ?> pageList;

    public ProfileFeedHelper(PagedList<?, ?> pageList) {
        this.pageList = pageList;
    }

    /** Loads the author's feeds; a forced load starts from the first page. */
    public void load(Object cursor, boolean force) {
        if (pageList == null) {
            return;
        }
        if (force || pageList.getCount() == 0) {
            pageList.reload();
        } else {
            pageList.loadMore();
        }
    }

    public void reload(Object cursor, boolean force) {
        feedCache.clear();
        load(cursor, true);
    }
}
