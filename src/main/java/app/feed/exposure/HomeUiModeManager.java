package app.feed.exposure;

import android.app.Activity;

import com.yxcorp.gifshow.HomeActivity;

/**
 * What the home page's look depends on.
 */
public final class HomeUiModeManager {
    private static final HomeUiModeManager INSTANCE = new HomeUiModeManager();

    private HomeUiModeManager() {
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
