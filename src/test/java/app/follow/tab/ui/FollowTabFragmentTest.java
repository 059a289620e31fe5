/*
 * Checks the follow tab screen for user 7, opened the way the relation plugin starts it. Setup
 * writes three users to a temp data file. User 7 follows 8 and 9, and only 9 follows 7 back, so
 * followings has two entries and friends has one. `open` captures the intent the plugin starts
 * from a plain host activity and builds the tab activity from it. The tests then switch pages on
 * the view pager and read the current page's user list, row views or badge.
 */
package app.follow.tab.ui;

import android.app.Activity;
import android.content.Intent;

import com.kwai.framework.model.user.User;
import com.kwai.library.widget.textview.IconifyRadioButtonNew;
import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import app.ad.log.ExpTagHelper;
import app.availability.PluginManager;
import app.config.RemoteConfig;
import app.profile.fragment.SearchUserFragment;
import com.yxcorp.gifshow.plugin.impl.relation.RelationPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The follow tab page, as the profile's counts open it: a user's fans, followings and friends under their tabs. */
@RunWith(RobolectricTestRunner.class)
public class FollowTabFragmentTest {
    private ActivityController<FollowTabActivity> controller;

    @Before
    public void setUp() throws Exception {
        // User 8 carries `follow_status` FOLLOWING; user 9 lists 7 among its followings, which
        // makes Kim the one mutual friend.
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"users\":[{\"user_id\":\"7\",\"user_name\":\"Mira\",\"followings\":[\"8\",\"9\"]},"
                + "{\"user_id\":\"8\",\"user_name\":\"Leo\",\"follow_status\":\"FOLLOWING\"},{\"user_id\":\"9\",\"user_name\":\"Kim\",\"followings\":[\"7\"]}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * The plugin is asked to start the screen from a throwaway host; Robolectric records the
     * intent instead of launching it. That intent is then used to build `FollowTabActivity`, so
     * the test sees the same extras the app would pass.
     */
    private FollowTabFragment open(String type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager.get(RelationPlugin.class).startFollowingFriendActivity(host, type, "7", "PROFILE_FOLLOWING");
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(FollowTabActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return (FollowTabFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
    }

    /**
     * Reads the names from the current page's loaded items, so it reflects whichever tab the pager
     * currently shows.
     */
    private static List<String> names(FollowTabFragment page) {
        List<String> out = new ArrayList<>();
        for (User user : ((SearchUserFragment) page.getCurrentFragment()).getPageList().getItems()) {
            out.add(user.getName());
        }
        return out;
    }

    @Test
    public void opensOnTheFollowingsTabAndListsTheFriendsOnTheirs() {
        // "following_in_group" opens on the followings tab, where user 7's two followings, Leo and
        // Kim, are listed.
        FollowTabFragment page = open("following_in_group");
        assertEquals("TAB_ID_FOLLOWLIST", page.selectedTabId);
        assertTrue(page.getCurrentFragment() instanceof FollowListFragment);
        assertEquals(2, names(page).size());

        // Page index 2 is the friends tab. The `false` argument skips the smooth scroll so the
        // switch happens within the looper idle that follows.
        page.viewPager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals("TAB_ID_FRIEND", page.selectedTabId);
        List<String> friends = names(page);
        assertEquals(1, friends.size());
        assertEquals("Kim", friends.get(0));
    }

    @Test
    public void aRowsSpecialFollowToggleShowsItsWholeText() {
        FollowTabFragment page = open("following_in_group");
        // Takes the toggle from the first bound row of the followings list.
        android.widget.TextView toggle = ((SearchUserFragment) page.getCurrentFragment()).getRecyclerView().getChildAt(0).findViewById(R.id.toggle);
        assertEquals(android.view.View.VISIBLE, toggle.getVisibility());
        assertTrue(toggle.getText().toString().endsWith("Special follow"));
        // The text layout's height must fit within the view height minus its top and bottom
        // padding. Otherwise part of "Special follow" would be cut off.
        assertTrue(toggle.getLayout().getHeight() <= toggle.getHeight() - toggle.getTotalPaddingTop() - toggle.getTotalPaddingBottom());
    }

    @Test
    public void fansTabShowsTheNewFansUntilItIsSelected() {
        // The new-fans count is put into remote config before the screen opens, so the fans tab is
        // built with a badge of "3".
        RemoteConfig.put(ExpTagHelper.KEY_NEW_FANS, "3");
        FollowTabFragment page = open("following_in_group");
        IconifyRadioButtonNew fansTab = (IconifyRadioButtonNew) page.fansTab.getTab().tabView;
        assertEquals("3", fansTab.badgeText);

        // Index 0 is the fans tab; selecting it must clear the stored new-fans count to 0 and
        // remove the badge text.
        page.viewPager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper();
        assertEquals(0, ExpTagHelper.getNewFansCount());
        assertEquals(null, fansTab.badgeText);
    }
}
