package app.feed.exposure;

import android.app.Activity;

import com.yxcorp.gifshow.HomeActivity;

/**
 * What the home page's look depends on.
 */
public final class HomeUiModeManager {
    private static final HomeUiModeManager INSTANCE = new HomeUiModeManager();

    /** The launcher's home page's tabs, once that page has set them up. */
    @androidx.annotation.Nullable
    public app.home.tab2.TabManager homeTabStore;

    private HomeUiModeManager() {
    }

    @androidx.annotation.Nullable
    public app.home.tab2.TabManager getHomeTabStore() {
        return homeTabStore;
    }

    public static HomeUiModeManager getInstance() {
        return INSTANCE;
    }

    public static HomeUiModeManager get() {
        return INSTANCE;
    }

    public boolean isHomeActivity(Activity activity) {
        return activity instanceof HomeActivity;
    }
}
