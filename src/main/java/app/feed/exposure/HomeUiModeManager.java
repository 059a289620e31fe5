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

    /** The home activity while it is alive (on screen or under others), else null. */
    public Activity obtainAliveInstance() {
        for (Activity activity : com.kwai.framework.activitycontext.ActivityContext.instance.getActivities()) {
            if (isHomeActivity(activity) && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** The home page the nasa home's home tab shows. */
    public androidx.fragment.app.Fragment newHomeTabHostFragment() {
        return new HomeTabHostFragment();
    }

    /** The bubble over the nasa home's shoot button (the view anchorId names). */
    public mvps.presenter.PresenterManager newNasaHomePostBubblePresenter(androidx.fragment.app.Fragment fragment, int anchorId) {
        return new app.core.feed.exposure.presenter.bubble.BubblePresenter(fragment, anchorId, 3);
    }

    /** The home's look for the page: 1 the classic one (2 would be the second style). */
    public int getCurrentHomeUiMode(androidx.fragment.app.Fragment fragment) {
        return 1;
    }

    public boolean isHomeActivity(Activity activity) {
        return activity instanceof HomeActivity;
    }
}
