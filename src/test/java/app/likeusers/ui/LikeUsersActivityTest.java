/*
 * Drives the likes-and-reads screen under Robolectric, opened from a deep link that names a
 * message sequence id, a target and a photo, with the data store read from the example JSON file.
 * setUp points the store at that file and resets it before any activity exists. open builds and
 * sets up the activity, then waits until both tab fragments show an answer. tab finds each
 * fragment by its container id, and shown decides whether a tab has finished. The tests then read
 * the title, each tab's adapter and rows, and its empty text.
 */
package app.likeusers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import api.server.DataStore;
import start.Wait;

/** Who liked and who read a shared photo's message (kwai://likeusers): a tab each, their counts in the title. */
@RunWith(RobolectricTestRunner.class)
public class LikeUsersActivityTest {
    private ActivityController<LikeUsersActivity> controller;

    @Before
    public void setUp() {
        // The data file is named through this system property, and the reset that follows makes
        // the store start over from it. tearDown clears the property and resets again, so the next
        // test class does not inherit this file.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        // The controller is only assigned in open, so every test here must call open before it
        // ends, or this line throws a NullPointerException.
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * The sequence id picks which message's likes and reads the screen asks for. By the assertions
     * below, 11 has users in both tabs and 12 has no likes. setup() only drives the lifecycle and
     * the tabs may fill later, so open waits until both of them report shown.
     */
    private LikeUsersActivity open(long seqId) throws InterruptedException {
        controller = Robolectric.buildActivity(LikeUsersActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("kwai://likeusers?seqId=" + seqId + "&targetId=1002&targetType=0&photoId=5001&photoType=1"))).setup();
        Wait.until(() -> shown(tab(controller.get(), R.id.like_users_likes)) && shown(tab(controller.get(), R.id.like_users_reads)));
        return controller.get();
    }

    /** Whether the tab shows its answer: its users, or its empty text. */
    private static boolean shown(LikeUserDetailsFragment tab) {
        // A tab counts as shown once its view exists and either the adapter has items and the
        // RecyclerView has laid out at least one child, or the empty view is visible. Because
        // laid-out children are required, a test can call getChildAt(0) as soon as open returns.
        return tab != null && tab.getView() != null
                && (tab.adapter != null && tab.adapter.getItemCount() > 0 && tab.recyclerView.getChildCount() > 0 || tab.emptyView.getVisibility() == View.VISIBLE);
    }

    private static LikeUserDetailsFragment tab(LikeUsersActivity activity, int container) {
        // Each tab is a fragment placed in its own container, so looking it up by the container id
        // returns that tab. The cast assumes nothing else occupies the container.
        return (LikeUserDetailsFragment) activity.getSupportFragmentManager().findFragmentById(container);
    }

    @Test
    public void eachTabListsItsUsersAndTheTitleCountsThem() throws Exception {
        LikeUsersActivity activity = open(11);
        // For message 11 the title carries both counts: one like and two reads.
        assertEquals("Liked (1) · Read (2)", activity.titleView.getText().toString());
        LikeUserDetailsFragment likes = tab(activity, R.id.like_users_likes);
        // a dialog fragment added into a container shows in it, not in a dialog of its own
        assertSame(activity.findViewById(R.id.like_users_likes), likes.getView().getParent());
        // Each list row is a plain TextView holding one user's name, so the first child's text is
        // the first liker.
        assertEquals("Mira Stone", ((TextView) likes.recyclerView.getChildAt(0)).getText().toString());
        LikeUserDetailsFragment reads = tab(activity, R.id.like_users_reads);
        assertEquals(2, reads.adapter.getItemCount());
        // items is the adapter's data list, so index 1 is the second reader whether or not its row
        // has been laid out.
        assertEquals("Juno Park", reads.adapter.items.get(1).mName);
    }

    @Test
    public void aMessageNobodyLikedShowsTheEmptyText() throws Exception {
        LikeUsersActivity activity = open(12);
        LikeUserDetailsFragment likes = tab(activity, R.id.like_users_likes);
        // For message 12 the likes tab has no users, so shown() was satisfied by the empty view.
        // Each tab also sets its own empty string resource.
        assertEquals(View.VISIBLE, likes.emptyView.getVisibility());
        assertEquals(activity.getString(R.string.message_ugc_like_user_empty_like_text), likes.emptyText.getText().toString());
        assertEquals(activity.getString(R.string.message_ugc_like_user_empty_share_text),
                tab(activity, R.id.like_users_reads).emptyText.getText().toString());
    }
}
