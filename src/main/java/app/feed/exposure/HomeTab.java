package app.feed.exposure;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.smile.gifmaker.R;

import java.util.Collection;

import app.post.ResourceHelper;

/**
 * The tabs of the home screen: the top tabs of the home page (follow, hot, local) and the bottom
 * tabs of the nasa home (featured, home, reminder, me, ...). A tab has an id that links name it
 * by ("kwai://home/following", "kwai://following"), the id the recommendation log knows it by,
 * and a title.
 */
public enum HomeTab {
    // The home page decides which top tabs to hide by ordinal: 1 follow, 2 hot, 3 local, 4 the
    // operation tab.
    HOME("home", 1, R.string.home_tab_home),
    FOLLOW("following", 6, R.string.home_tab_follow),
    HOT("hot", 7, R.string.home_tab_hot),
    LOCAL("local", 10, R.string.home_tab_local),
    OPERATION("activity", 15, R.string.home_tab_operation),
    FEATURED("featured", 16, R.string.home_tab_featured),
    REMINDER("reminder", 2, R.string.home_tab_reminder),
    ME("me", 3, R.string.home_tab_me),
    CORONA("corona", 17, R.string.home_tab_corona);

    public final String mTabId;
    public final int mRecoId;
    public final int mTitleRes;
    private app.featured.NasaExt nasaExt;

    HomeTab(String tabId, int recoId, int titleRes) {
        mTabId = tabId;
        mRecoId = recoId;
        mTitleRes = titleRes;
    }

    /** What the nasa home knows of this tab (made on first use). */
    public app.featured.NasaExt nasaExt() {
        if (nasaExt == null) {
            nasaExt = app.featured.NasaExt.of(this);
        }
        return nasaExt;
    }

    public int getRecoId() {
        return mRecoId;
    }

    public String getTabId() {
        return mTabId;
    }

    /**
     * The tab's title. Beside an operation tab the hot tab is named by its short title.
     */
    public String getTitle(boolean withOperationTab) {
        if (withOperationTab && this == HOT) {
            return ResourceHelper.getString(R.string.home_tab_hot_short);
        }
        return ResourceHelper.getString(mTitleRes);
    }

    public CharSequence getTitleWithOutNet(boolean withOperationTab) {
        return getTitle(withOperationTab);
    }

    /** The bottom tabs over a full-screen video page draw their bar dark. */
    public boolean tabUseDarkColor() {
        return this == FEATURED;
    }

    /**
     * Whether the link names this tab: "kwai://&lt;tab id&gt;" or "kwai://home/&lt;tab id&gt;".
     */
    public boolean handleLink(@Nullable Uri uri) {
        if (uri == null || uri.getHost() == null) {
            return false;
        }
        if (mTabId.equals(uri.getHost())) {
            return true;
        }
        return "home".equals(uri.getHost()) && mTabId.equals(uri.getLastPathSegment());
    }

    /** The first of the tabs that the link names, or null. */
    @Nullable
    public static HomeTab parseUriTargetTab(@Nullable Uri uri, Collection<HomeTab> tabs) {
        for (HomeTab tab : tabs) {
            if (tab.handleLink(uri)) {
                return tab;
            }
        }
        return null;
    }

    @Nullable
    public static HomeTab fromTabId(@Nullable String tabId) {
        for (HomeTab tab : values()) {
            if (tab.mTabId.equals(tabId)) {
                return tab;
            }
        }
        return null;
    }

    @Nullable
    public static HomeTab fromRecoId(int recoId) {
        for (HomeTab tab : values()) {
            if (tab.mRecoId == recoId) {
                return tab;
            }
        }
        return null;
    }
}
