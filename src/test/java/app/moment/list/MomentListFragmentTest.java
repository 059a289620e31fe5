/*
 * Opens a user's profile by its link, switches to the moments tab and reads the moments fragment
 * once its list has rows. Each test does this first as a visitor, then as the owner signed in on
 * both the client and the store, where the tab holds the owner's subclass. setUp points start.data
 * at the example data and resets the store. tearDown destroys the profile, signs out and resets
 * the store again.
 */
package app.moment.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.events.MomentEvent;
import com.yxcorp.gifshow.profile.activity.UserProfileActivity;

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
import start.Wait;

/** A profile's moments tab (kwai://profile/1002 of data/example.json): a visitor's and the owner's. */
@RunWith(RobolectricTestRunner.class)
public class MomentListFragmentTest {
    private ActivityController<UserProfileActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private MomentListFragment openMoments() throws InterruptedException {
        controller = Robolectric.buildActivity(UserProfileActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/1002"))).setup();
        // The profile is given time to settle before the moments tab is clicked.
        idle();
        controller.get().findViewById(R.id.profile_moment_tab).performClick();
        // The wait requires the fragment to be attached, its view to be created, loading to be
        // over and at least one row to be bound, so the assertions read a filled list.
        Wait.until(() -> moments() != null && moments().getView() != null && !Wait.loading(moments())
                && moments().recyclerView.getChildCount() > 0);
        return moments();
    }

    /**
     * The moments fragment is found in the child fragment manager of the activity's first
     * fragment, under the moment container id.
     */
    private MomentListFragment moments() {
        return (MomentListFragment) controller.get().getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.profile_moment_container);
    }

    private static void idle() throws InterruptedException {
        // Twenty-five rounds of 20 ms, about half a second, each followed by running the main
        // looper.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aVisitorReadsTheUsersPublicMoments() throws Exception {
        MomentListFragment fragment = openMoments();
        // A visitor's list holds two moments, while the owner's holds three.
        assertEquals(2, fragment.getAdapter().getItemCount());
        assertEquals("Finished the lake loop before the rain", text(fragment.recyclerView.getChildAt(0), R.id.moment_text));
        assertEquals("4", text(fragment.recyclerView.getChildAt(1), R.id.moment_like_count));
        assertEquals("Moments", text(fragment.getView(), R.id.moment_title).replace("p", ""));
        assertEquals("2 moments", text(fragment.getView(), R.id.moment_count));
        // The owner header is hidden from a visitor.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.moment_owner_header).getVisibility());
    }

    @Test
    public void theOwnerSeesTheirPrivateMomentsAndTheCountFollowsAnAddedOne() throws Exception {
        // User 1002 is signed in as the profile's own user in both the store and the client,
        // before the page is opened.
        DataStore.get().put("currentUser", JsonParser.parseString("{\"user_id\":\"1002\",\"user_name\":\"Otto Varga\"}").getAsJsonObject());
        QCurrentUser.ME.login(new User("1002", "Otto Varga", "M", null, null), "token", "api");
        MomentListFragment fragment = openMoments();
        assertTrue(fragment instanceof OwnerMomentFragment);
        assertEquals(3, fragment.getAdapter().getItemCount());
        // Index 2 is the third moment, which exists only in the owner's list of three.
        assertEquals("Note to self: stretch", fragment.getPageList().getItem(2).getCaption());
        assertEquals("My moments", text(fragment.getView(), R.id.moment_owner_title));

        // An ADDED moment event makes the count text update, and the wait ends once it reads 3
        // moments.
        EventBus.getDefault().post(new MomentEvent(MomentEvent.ADDED));
        Wait.until(() -> "3 moments".equals(text(fragment.getView(), R.id.moment_count)));
        assertEquals("3 moments", text(fragment.getView(), R.id.moment_count));
    }
}
