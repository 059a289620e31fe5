/*
 * Each test points the start.data property at the example JSON and resets the data store, both
 * before and after, so that no test inherits another's file. Each test then opens the launcher
 * through launch() and drives the tab layout by index. Results are read from the text views found
 * by a recursive walk of the view tree, and started activities from the intents the shadow
 * records. The follow and reduce tests log a user in and out around their steps, because the
 * current user is shared state.
 */
package app.featured;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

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
import app.featured.page.FeaturedFragment;
import app.feed.exposure.HomeTabHostFragment;
import app.main.core.prompt.dialog.state.PermissionState;
import app.singleton.SingletonRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import start.Wait;

/**
 * The home screen as the launcher shows it: the nasa home's home tab lists the data file's photos,
 * its featured tab shows them one a page, and a tap on a card opens the photo's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class NasaHomeFragmentTest {
    @Before
    public void setUp() {
        // The store is reset after the property is set, so both start this test from the example
        // file.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        // Cleared and reset again so the next test does not inherit this file or the data read
        // from it.
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /** The launcher, on its home tab (the tab it opens on is the one last selected). */
    private HomeActivity launch() throws InterruptedException {
        // setup() takes the activity to resumed, and idling the main looper then runs whatever it
        // posted while starting.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // The first tab is selected explicitly because the launcher opens on the last tab
        // selected, which an earlier test may have changed.
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        // the home feed's first page comes through the page list's cache reader
        app.page.tab.RecyclerFragment<?> page = (app.page.tab.RecyclerFragment<?>) ((HomeTabHostFragment) home.getCurrentFragment()).getCurrentFragment();
        Wait.untilLoaded(page);
        // Being loaded is not enough, because the captions appear only once cards are bound, so
        // the wait also requires at least one caption.
        Wait.until(() -> !texts(page.getView(), R.id.home_feed_caption).isEmpty());
        return activity;
    }

    /**
     * Returns the text of every TextView with the given id under root, in depth-first child order,
     * or an empty list if there is none.
     */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // Both the id and the type must match, and a view that fails the match is still searched
        // for matching children.
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void homeTabListsFeedsAndCardOpensDetail() throws Exception {
        HomeActivity activity = launch();
        NasaHomeFragment home = (NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // There are three tabs, which the tests below select as indexes 0, 1 and 2.
        assertEquals(3, home.tabLayout.getTabCount());
        assertTrue(home.getCurrentFragment() instanceof HomeTabHostFragment);
        View root = activity.getWindow().getDecorView();
        assertTrue(texts(root, R.id.home_feed_caption).contains("Sunrise over the ridge"));

        // findViewById returns the first caption in tree order, and its parent is clicked as the
        // card.
        View caption = root.findViewById(R.id.home_feed_caption);
        ((View) caption.getParent()).performClick();
        // Robolectric starts no real activity here, so the intent is read from the shadow's record
        // of started activities.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void featuredTabShowsPhotosOnePerPage() throws Exception {
        HomeActivity activity = launch();
        NasaHomeFragment home = (NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        home.tabLayout.getTabAt(1).select();
        // Waits until the featured fragment is current, its page list holds data and its pager has
        // created at least one page view, all three at once.
        Wait.until(() -> home.getCurrentFragment() instanceof FeaturedFragment && !((FeaturedFragment) home.getCurrentFragment()).pageList.isEmpty()
                && ((FeaturedFragment) home.getCurrentFragment()).viewPager.getChildCount() > 0);
        Fragment current = home.getCurrentFragment();
        assertTrue(current instanceof FeaturedFragment);
        FeaturedFragment featured = (FeaturedFragment) current;
        assertFalse(featured.pageList.isEmpty());
        assertEquals("Sunrise over the ridge",
                ((TextView) featured.viewPager.getChildAt(0).findViewById(R.id.featured_caption)).getText().toString());
    }

    @Test
    public void followTabAsksForLoginThenListsTheFollowedUsersWorks() throws Exception {
        HomeActivity activity = launch();
        NasaHomeFragment home = (NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // With no user logged in, selecting the follow tab does not bring up the follow feed.
        home.tabLayout.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertFalse(home.getCurrentFragment() instanceof app.follow.feeds.FollowFeedsFragment);

        com.kwai.framework.model.user.User me = new com.kwai.framework.model.user.User();
        me.mId = "9000";
        com.kwai.framework.model.user.QCurrentUser.ME.login(me, "token", "api");
        // The tab is selected again after login, since the first selection did not switch to it.
        home.tabLayout.getTabAt(2).select();
        // The wait ends only when the end-of-list text is present, so the captions read next are
        // the full list.
        Wait.until(() -> home.getCurrentFragment() instanceof app.follow.feeds.FollowFeedsFragment
                && !texts(home.getCurrentFragment().getView(), R.id.follow_feeds_no_more).isEmpty());
        Fragment follow = home.getCurrentFragment();
        assertTrue("current " + home.viewPager.getCurrentItem() + " " + follow, follow instanceof app.follow.feeds.FollowFeedsFragment);
        List<String> captions = texts(follow.getView(), R.id.home_feed_caption);
        assertEquals(java.util.Collections.singletonList("Dumplings at the night market"), captions);
        // All the followed users' works are in: the list's end says so.
        assertEquals(java.util.Collections.singletonList("No more works"), texts(follow.getView(), R.id.follow_feeds_no_more));
        // Its cards may play while the page is resumed and selected, not once another tab is.
        app.main.client.follow.feeds.data.FeedsEnv env = ((app.follow.feeds.FollowFeedsFragment) follow).feedsEnv;
        assertTrue(env.resumeState.isResumed() && env.selectState.isSelected());
        // Going back to the home tab must clear the follow page's selected state.
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        assertFalse(env.selectState.isSelected());
        // Logged out so the current user does not carry into later tests.
        com.kwai.framework.model.user.QCurrentUser.ME.logout();
    }

    @Test
    public void reducePanelTakesThePhotoOffTheFeed() throws Exception {
        // Here the user logs in before launch, unlike the follow test, so the feed is loaded as
        // that user.
        com.kwai.framework.model.user.User me = new com.kwai.framework.model.user.User();
        me.mId = "9000";
        com.kwai.framework.model.user.QCurrentUser.ME.login(me, "token", "api");
        HomeActivity activity = launch();
        NasaHomeFragment home = (NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        View root = ((HomeTabHostFragment) home.getCurrentFragment()).getCurrentFragment().getView();
        assertTrue(texts(root, R.id.home_feed_caption).contains("Sunrise over the ridge"));

        // The first more button in tree order belongs to the first card, whose caption is "Sunrise
        // over the ridge".
        root.findViewById(R.id.more_btn).performClick();
        android.app.AlertDialog panel = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the most recent alert dialog is clicked as the reduce action.
        shadowOf(panel).clickOnItem(0);
        Wait.until(() -> !texts(root, R.id.home_feed_caption).contains("Sunrise over the ridge"));
        assertFalse(texts(root, R.id.home_feed_caption).contains("Sunrise over the ridge"));
        com.kwai.framework.model.user.QCurrentUser.ME.logout();
    }

    @Test
    public void permissionPromptShowsOnlyWhileNotGranted() throws Exception {
        launch();
        // On a first launch neither permission is granted, so the prompt is shown.
        assertTrue(SingletonRegistry.get(PermissionState.class).isShown());

        // The shown flag is cleared by hand, so that after the second launch it is true only if
        // that launch shows the prompt again.
        SingletonRegistry.get(PermissionState.class).setShown(false);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        launch();
        assertFalse(SingletonRegistry.get(PermissionState.class).isShown());
    }
}
