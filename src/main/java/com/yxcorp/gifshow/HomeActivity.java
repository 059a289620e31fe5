package com.yxcorp.gifshow;

import com.yxcorp.gifshow.activity.GifshowActivity;
import android.os.Bundle;

import com.smile.gifmaker.R;

/**
 * The launcher Activity: shows the home screen (the nasa home, its bottom tabs; or the slide-play home
 * when the server says so) in its container.
 */
public class HomeActivity extends GifshowActivity {

    private static HomeActivity sInstance;

    /** The home's top and bottom tabs as the logs report them. */
    public final app.core.main.home.inittab.state.TopTabInfo topTabInfo = new app.core.main.home.inittab.state.TopTabInfo();
    public final app.core.main.home.inittab.state.TopTabInfo tabLogInfo = topTabInfo;

    public static HomeActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        setContentView(R.layout.home_activity);
        // Back reaches the home shown (an open side menu closes first), after what its pages register;
        // the app leaves only when the home doesn't take the press.
        addBackPressInterceptor(() -> ((app.feed.exposure.HomeTabPage) getSupportFragmentManager()
                .findFragmentById(R.id.home_container)).onBackPressed());
        // The users the signed-in user follows, for the pages that show follow states.
        social.follow.cache.FollowingCacheManager.instance.refreshFollowingCache("home");
        if (savedInstanceState == null) {
            // The server's "thanosHomeType" (startup config) makes the home the slide-play one.
            androidx.fragment.app.Fragment home = app.config.RemoteConfig.getInt("thanosHomeType", 0) > 0
                    ? new app.home.slide.SlideHomeTabHostFragment() : new app.featured.NasaHomeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.home_container, home).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
