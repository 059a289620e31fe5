package j.a.b.a.l1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smile.gifmaker.R;

import app.config.RemoteConfig;
import app.runtime.AppConfig;
import app.scene.SearchSceneSource;
import app.search.SearchFilterData;

/** What search pages show by their scene and filter. */
public final class LinkHelper {
    private LinkHelper() {
    }

    /** The input's hint of a vertical search page: what it searches. */
    public static String getDefaultHint(SearchSceneSource scene) {
        int hint = scene == SearchSceneSource.TAG ? R.string.search_hint_tag
                : scene == SearchSceneSource.LIVE_STREAM ? R.string.search_hint_live : R.string.search_hint_default;
        return AppConfig.getApplication().getString(hint);
    }

    /**
     * A follow control as it stands: followed shows its text alone, not followed the follow icon
     * (the drawable) before it.
     */
    public static void updateFollowButton(View container, ImageView icon, TextView text, int style, int iconRes, boolean following) {
        container.setSelected(following);
        if (following) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        }
    }

    /** Whether the result header offers to clear its keyword: the server's switch "searchResultClearButton". */
    public static boolean shouldShowClear() {
        return RemoteConfig.getBoolean("searchResultClearButton", false);
    }

    /** Pages of photos and live streams, shown as feeds. */
    public static boolean isFeedPage(SearchFilterData filter) {
        return filter == SearchFilterData.PHOTO || filter == SearchFilterData.LIVE || filter == SearchFilterData.SEEN;
    }

    /** Pages shown in a grid of cards. */
    public static boolean isGridPage(SearchFilterData filter) {
        return filter == SearchFilterData.VERTICAL_TAG || filter == SearchFilterData.TAG || filter == SearchFilterData.COMMODITY;
    }
}
