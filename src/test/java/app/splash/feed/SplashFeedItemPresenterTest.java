/*
 * Checks that a hot-feed card whose ad was also the splash gets the ad's action bar. Setup loads
 * example data and adds an ad JSON to the first photo, giving it an app download url, an app name
 * and splash info holding the bar's text. openHot opens the home page, selects its first tab and
 * then the hot tab, and waits until the hot list has a first child. One test taps the bar and
 * polls the download task store for a task with the ad's url. The other puts the same-city guide
 * setting on that card, expects no bar, then posts a SplashFeedActionEvent and waits until the bar
 * is visible. Teardown closes the page and resets the guide setting and the data.
 */
package app.splash.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.base.feature.splash.GuideFeedItem;
import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeHotFragment;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHostFragment;
import app.home.event.SplashFeedActionEvent;
import app.main.core.splash.SameCityGuideSetting;
import app.singleton.SingletonRegistry;
import start.Wait;

/** A hot feed card whose ad was also the splash shows the ad's action bar, at once or once the splash ends. */
@RunWith(RobolectricTestRunner.class)
public class SplashFeedItemPresenterTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        // The ad is added before any page opens, so the hot list's first card carries it when it
        // binds.
        DataStore.get().list("photos").get(0).getAsJsonObject().add("ad", JsonParser.parseString(
                "{\"url\":\"http://localhost/apps/trail.apk\",\"appName\":\"Trail\",\"adData\":{\"splashInfo\":{\"splashAdMaterialType\":1,\"splashAdFeedActionBarContent\":\"Get the trail app\"}}}"));
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        SameCityGuideSetting setting = SingletonRegistry.get(SameCityGuideSetting.class);
        // The guide setting comes from a registry singleton, and one test changes its state and
        // item; both are put back so they do not leak into later home pages.
        setting.state = SameCityGuideSetting.STATE_NONE;
        setting.currentItem = null;
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private HomeHotFragment openHot() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        NasaHomeFragment home = (NasaHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        // The first tab is selected and the looper idled so that the current fragment is the tab
        // host before it is cast.
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        HomeTabHostFragment host = (HomeTabHostFragment) home.getCurrentFragment();
        host.selectTabByName(HomeTab.HOT.mTabId, null);
        HomeHotFragment hot = null;
        // The hot fragment is picked from the host's children by its type and by its tab being
        // HOT. If several match, the last one wins.
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeHotFragment && ((HomeHotFragment) fragment).getTab() == HomeTab.HOT) {
                hot = (HomeHotFragment) fragment;
            }
        }
        // Copied into a new local because hot is reassigned in the loop and the lambda needs an
        // effectively final variable.
        HomeHotFragment loaded = hot;
        Wait.until(() -> loaded.getRecyclerView().getChildAt(0) != null);
        return hot;
    }

    @Test
    public void theCardOfTheSplashsAdShowsItsActionBar() throws Exception {
        View card = openHot().getRecyclerView().getChildAt(0);
        View bar = card.findViewById(R.id.ad_action_bar_layout_id);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Get the trail app", ((TextView) bar.findViewById(R.id.photo_ad_text_view)).getText().toString());

        // a tap downloads the ad's app, kept with the app's downloads
        bar.performClick();
        app.apk.task.DownloadTaskStore.DownloadTask2 task = null;
        // The task can appear after the click returns, so the store is polled up to 1000 times, 10
        // ms apart. A null task after that fails at the field read below.
        for (int i = 0; i < 1000 && task == null; i++) {
            Thread.sleep(10);
            task = app.apk.task.DownloadTaskStore.getInstance().getTaskByUrl("http://localhost/apps/trail.apk");
        }
        assertEquals("Trail", task.mTaskInfo.mAppName);
    }

    @Test
    public void whileTheSplashGuidesToTheCardTheBarWaitsForItsEnd() throws Exception {
        SameCityGuideSetting setting = SingletonRegistry.get(SameCityGuideSetting.class);
        setting.state = 2;
        // The item's getId reads the first photo's id from the data, so the guide points at the
        // card shown first.
        setting.currentItem = new GuideFeedItem(new com.kuaishou.android.model.feed.VideoFeed() {
            @Override
            public String getId() {
                return DataStore.get().list("photos").get(0).getAsJsonObject().getAsJsonObject("photo").get("photo_id").getAsString();
            }
        });
        View card = openHot().getRecyclerView().getChildAt(0);
        // While the guide is on, the bar view is not in the card at all, rather than just hidden.
        assertNull(card.findViewById(R.id.ad_action_bar_layout_id));

        EventBus.getDefault().post(new SplashFeedActionEvent(4));
        // the bar slides in half a second later
        Wait.until(20, () -> card.findViewById(R.id.ad_action_bar_layout_id) != null
                && card.findViewById(R.id.ad_action_bar_layout_id).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ad_action_bar_layout_id).getVisibility());
    }
}
