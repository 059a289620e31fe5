package search.util;

import com.kwai.framework.model.user.User;
import com.kuaishou.android.model.feed.SearchParams;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.follow.FollowStateChecker;
import app.log.ClientLogger;

/**
 * Logs of the search result pages that corrected a typo, and the search params a result photo
 * carries into its detail page.
 */
public final class SearchTypoLogger {
    private SearchTypoLogger() {
    }

    /** A result page searched a corrected keyword when its arguments say so. */
    public static boolean isTypoPage(androidx.fragment.app.Fragment page) {
        return page != null && page.getArguments() != null && page.getArguments().getBoolean("typo_page", false);
    }

    /** The item's log context: its section and session. */
    public static String getLogContext(SearchItem item) {
        return item == null ? "" : (item.mSection != null ? item.mSection.name() : "") + ":" + item.mSessionId;
    }

    public static SearchParams buildSearchParams(SearchItem item, String logContext, int position) {
        SearchParams params = new SearchParams(position, logContext, item != null ? item.mSessionId : null);
        return params;
    }

    public static void search(Object host, Object contextType, Object source, String ussid) {
        ClientLogger.logEvent("search_typo", contextType, source, ussid);
    }

    public static void log(Object host, Object action, Object value, Object extra) {
        ClientLogger.logEvent("search_module", action, value, extra);
    }

    /** No follow for the viewer themselves, nor for a user already followed. */
    public static boolean shouldSkipFollow(User user) {
        return user == null || FollowStateChecker.isSelf(user) || FollowStateChecker.isFollowing(user);
    }

    public static boolean shouldBlockFollow(User user) {
        return user == null || FollowStateChecker.isSelf(user) || user.isBlocked();
    }
}
