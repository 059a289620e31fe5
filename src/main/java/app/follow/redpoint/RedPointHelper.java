package app.follow.redpoint;

import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.library.widget.textview.IconifyRadioButtonNew;

import app.follow.common.FollowPreferences;
import app.model.RedPointFeed;
import app.page.tab.TabPagerFragment;

/**
 * Shows the follow tab's red point news: a dot on the home's follow tab, the count on the follow
 * page's sub tab; remembers, for each signed-in user, the author whose news was shown last.
 */
public final class RedPointHelper {
    /** The author of the last red point news shown. */
    @Nullable
    public static String lastAuthorId;

    private RedPointHelper() {
    }

    /** Remembers the red point's author for the user. */
    public static void saveAuthor(String authorId, String userId) {
        FollowPreferences.preferences.edit().putString("red_point_author_" + userId, authorId).apply();
    }

    @Nullable
    public static String getSavedAuthor(String userId) {
        return FollowPreferences.preferences.getString("red_point_author_" + userId, null);
    }

    /** The follow tab shows a dot while there is news, none without. */
    public static void updateTabRedPoint(IconifyRadioButtonNew tab, @Nullable RedPointFeed feed) {
        if (feed != null && feed.valid()) {
            tab.showRedPoint();
        } else {
            tab.hideRedDot();
        }
    }

    /** The follow selector's latest-works tab, where the host shows it, shows the news too. */
    public static void updateSubTabRedPoint(@Nullable TabPagerFragment host, @Nullable RedPointFeed feed) {
        if (host == null || host.getView() == null) {
            return;
        }
        View subTab = host.getView().findViewById(com.smile.gifmaker.R.id.selector_tab_second_btn);
        if (subTab instanceof IconifyRadioButtonNew) {
            updateTabRedPoint((IconifyRadioButtonNew) subTab, feed);
        }
    }
}
