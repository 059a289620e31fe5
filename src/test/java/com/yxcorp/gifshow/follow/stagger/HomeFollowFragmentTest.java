/*
 * Robolectric tests of the home page's follow tab, using data/example.json, followSelector enabled
 * in RemoteConfig, cleared follow preferences and selector, and logged-in user 9000. homePage
 * builds HomeActivity, selects the first tab, waits for the current recycler fragment to load and
 * returns the tab host; captions gathers home_feed_caption texts in tree order. The first test
 * checks the red point, the order of the followed works, and the selector reloading in the mode it
 * marks. The second checks that repeated works show only once.
 */
package com.yxcorp.gifshow.follow.stagger;

import android.view.View;
import android.widget.TextView;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.kwai.library.widget.textview.IconifyRadioButtonNew;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHostFragment;
import app.follow.selector.mode.FollowSelectorMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import start.Wait;

/**
 * The home page's follow tab: the followed users' works under the follow selector, and the follow
 * tab's red point for their newest work.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFollowFragmentTest {
    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        // The selector flag must be set before the home page is built.
        RemoteConfig.put("followSelector", "true");
        // The red point news seen and the mode chosen are kept across starts: start from none.
        app.follow.common.FollowPreferences.preferences.edit().clear().commit();
        app.follow.selector.mode.FollowSelectorUtils.resetSelector();
        // The viewer has only an id; it is logged in so the follow tab has a user to load for.
        User me = new User();
        me.mId = "9000";
        QCurrentUser.ME.login(me, "token", "api");
    }

    @After
    public void tearDown() {
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private static HomeTabHostFragment homePage() throws InterruptedException {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Tab 0 is selected explicitly and the looper is idled, so the fragment switch is
        // committed before the lookup.
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        // The home fragment's current fragment is the tab host, and the host's current fragment is
        // the RecyclerFragment whose load is awaited.
        Wait.untilLoaded((app.page.tab.RecyclerFragment<?>) ((HomeTabHostFragment) home.getCurrentFragment()).getCurrentFragment());
        return (HomeTabHostFragment) home.getCurrentFragment();
    }

    /**
     * A matching view needs both the caption id and the TextView type; the walk goes on into
     * children either way, in child order.
     */
    private static List<String> captions(View root) {
        List<String> out = new ArrayList<>();
        if (root.getId() == R.id.home_feed_caption && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.addAll(captions(((android.view.ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void followTabListsFollowedWorksAndSelectorReloadsInItsMode() throws Exception {
        // Mira Stone's works are followed too: the latest first is another order.
        DataStore.get().findUser("1001").addProperty("follow_status", "FOLLOWING");
        HomeTabHostFragment host = homePage();
        View followTab = host.tabFilter.getTab(HomeTab.FOLLOW).getView();
        // The newest work of a followed user puts a red point on the follow tab.
        assertTrue(((IconifyRadioButtonNew) followTab).redDotShown);

        // A click on the unselected follow tab switches to it; opening it clears the red point, as
        // checked below.
        followTab.performClick();
        ShadowLooper.idleMainLooper();
        HomeFollowFragment follow = (HomeFollowFragment) host.getCurrentFragment();
        Wait.untilLoaded(follow);
        assertEquals(java.util.Arrays.asList("Sunrise over the ridge", "Dumplings at the night market",
                "Three views of the valley #Rainy Song"), captions(follow.getView()));
        assertFalse(((IconifyRadioButtonNew) followTab).redDotShown);

        // A tap on the selected follow tab opens the selector; "Latest" reloads in that mode.
        followTab.performClick();
        ShadowLooper.idleMainLooper();
        View panel = follow.getView().findViewById(R.id.selector_tabs);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The second selector button picks the timeline order; the list reloads, the panel hides
        // and the order reverses.
        panel.findViewById(R.id.selector_tab_second_btn).performClick();
        Wait.untilLoaded(follow);
        assertEquals(FollowSelectorMode.TIMELINE_RANK, follow.currentSelectedTab.value);
        assertEquals(View.GONE, panel.getVisibility());
        // the mode chosen is the one marked
        int marked = ((TextView) panel.findViewById(R.id.selector_tab_second_btn)).getCurrentTextColor();
        assertTrue(marked != ((TextView) panel.findViewById(R.id.selector_tab_first_btn)).getCurrentTextColor());
        assertEquals(java.util.Arrays.asList("Three views of the valley #Rainy Song", "Dumplings at the night market",
                "Sunrise over the ridge"), captions(follow.getView()));
    }

    @Test
    public void worksTheFeedBringsAgainAreShownOnce() throws Exception {
        DataStore.get().findUser("1001").addProperty("follow_status", "FOLLOWING");
        // The server's list moved on: its first two works come again, the first one twice.
        com.google.gson.JsonArray photos = DataStore.get().list("photos");
        photos.add(photos.get(0).deepCopy());
        photos.add(photos.get(0).deepCopy());
        photos.add(photos.get(1).deepCopy());
        HomeTabHostFragment host = homePage();
        host.tabFilter.getTab(HomeTab.FOLLOW).getView().performClick();
        ShadowLooper.idleMainLooper();
        HomeFollowFragment follow = (HomeFollowFragment) host.getCurrentFragment();
        Wait.untilLoaded(follow);
        ShadowLooper.idleMainLooper();
        List<String> shown = new ArrayList<>();
        for (Object photo : follow.getPageList().getItems()) {
            shown.add(((com.yxcorp.gifshow.entity.QPhoto) photo).getPhotoId());
        }
        assertEquals(java.util.Arrays.asList("5001", "5002", "5003"), shown);
    }
}
