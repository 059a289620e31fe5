/*
 * Static helpers that wrap a SearchFeedItem in a QPhoto and store or read SearchParams on the
 * photo's entity under one fixed extra key.
 */
package app.search.util;

import com.kuaishou.android.model.feed.SearchParams;
import com.yxcorp.gifshow.entity.QPhoto;

import app.search.model.item.base.SearchFeedItem;

/**
 * Turns search results into photos that the detail page opens, with where they were found.
 */
public final class SearchPhotoHelper {
    private static final String KEY_SEARCH_PARAMS = "search_params";

    private SearchPhotoHelper() {
    }

    public static QPhoto toPhoto(SearchFeedItem item) {
        // A null item gives a null photo instead of an exception.
        return item == null ? null : new QPhoto(item);
    }

    /**
     * The item must not be null here.
     */
    public static int getSourceType(SearchFeedItem item) {
        return item.mSourceType;
    }

    /**
     * getSearchParams reads back through the same key, so both must keep using it.
     */
    public static void attachSearchParams(QPhoto photo, SearchParams params) {
        photo.mEntity.putTransientExtra(KEY_SEARCH_PARAMS, params);
    }

    public static SearchParams getSearchParams(QPhoto photo) {
        return photo.mEntity.getExtra(KEY_SEARCH_PARAMS);
    }
}
