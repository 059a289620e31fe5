package app.notice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.notice.data.model.Notice;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import api.server.DataStore;
import app.reco.tag.follow.FollowEvent;
import start.Finger;
import start.Wait;

/** The notices (kwai://notice): a sender followed from their notice, the others kept as they were. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListFragmentTest {
    /**
     * Set only by open(); tearDown calls methods on it, so every test must call open() or tearDown
     * fails on null.
     */
    private ActivityController<NoticeActivity> controller;

    @Before
    public void setUp() {
        // The property is set before DataStore.reset() so that the store is rebuilt with the file
        // path already in place.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        // Appends an aggregated notice with canFollowStatus 2 after the file's notices. The first
        // test reads it back as item 1 to show that a follow elsewhere leaves it unchanged.
        DataStore.get().list("notices").add(JsonParser.parseString(
                "{\"id\":\"n2\",\"text\":\"and 3 others liked your work\",\"aggregate\":true,\"fromUsers\":[{\"user_id\":\"1001\"}],\"canFollowStatus\":2}"));
        // The viewer is logged in twice with the same id, once in the session and once as the
        // store's currentUser entry. The signed-out test undoes both.
        QCurrentUser.ME.login(new User("1003", "Juno Park", "F", null, null), "token", "api");
        DataStore.get().put("currentUser", JsonParser.parseString("{\"user_id\":\"1003\",\"user_name\":\"Juno Park\"}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        // Steps the activity back through pause, stop and destroy in that order before the session
        // and the store are cleared.
        controller.pause().stop().destroy();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private NoticeListFragment open() throws InterruptedException {
        // setup() runs create, start and resume, so the fragment is attached by the time it is
        // looked up in page_container.
        controller = Robolectric.buildActivity(NoticeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://notice"))).setup();
        NoticeListFragment fragment = (NoticeListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
        // Waiting for the load alone is not enough, because rows may not be bound yet. The second
        // wait makes sure getChildAt(0) is not null.
        Wait.untilLoaded(fragment);
        Wait.until(() -> fragment.recyclerView.getChildCount() > 0);
        return fragment;
    }

    /**
     * Twenty rounds of a 20 ms sleep followed by draining the main looper, about 400 ms in all.
     * This lets background work post its results and gives any extra toast or button change the
     * chance to show.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * The row is a child index of the RecyclerView, so it counts only rows that are laid out, not
     * adapter positions.
     */
    private static String text(NoticeListFragment fragment, int row, int id) {
        return ((TextView) fragment.recyclerView.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void followingTheSenderFromTheNoticeTurnsItsButton() throws Exception {
        NoticeListFragment fragment = open();
        assertEquals("Mira Stone followed you", text(fragment, 0, R.id.notice_text));
        assertEquals("Follow", text(fragment, 0, R.id.notice_follow));

        // The click is followed by a wait on the label, because the follow result reaches the row
        // asynchronously.
        fragment.recyclerView.getChildAt(0).findViewById(R.id.notice_follow).performClick();
        Wait.until(() -> "Following".equals(text(fragment, 0, R.id.notice_follow)));
        assertEquals("Following", text(fragment, 0, R.id.notice_follow));
        Notice notice = fragment.getPageList().getItem(0);
        // The follow also changes the sender's status in the data model, not only the button
        // label.
        assertEquals(User.FollowStatus.FOLLOWING, notice.mFromUsers[0].getFollowStatus());
        // a notice gathering several is left as it was
        assertEquals(2, fragment.getPageList().getItem(1).mCanFollowStatus);
    }

    @Test
    public void aFailedFollowLeavesTheNoticesAsTheyWere() throws Exception {
        NoticeListFragment fragment = open();
        User sender = new User("1001", "Mira Stone", "F", null, null);
        sender.setFollowStatus(User.FollowStatus.FOLLOWING);
        // The event carries a following sender and an error together. The notice must ignore the
        // status because of the error, so canFollowStatus stays 2 and the label stays Follow.
        EventBus.getDefault().post(new FollowEvent(sender, true, new RuntimeException("refused")));
        idle();
        assertEquals(2, fragment.getPageList().getItem(0).mCanFollowStatus);
        assertEquals("Follow", text(fragment, 0, R.id.notice_follow));
    }

    @Test
    public void signedOutAFingersTapOnFollowIsRefusedAndTold() throws Exception {
        // Logging out and resetting the store removes both the session user and the currentUser
        // entry that setUp put in.
        QCurrentUser.ME.logout();
        DataStore.reset();
        NoticeListFragment fragment = open();
        // Finger.tap sends a touch rather than calling performClick.
        Finger.tap(fragment.recyclerView.getChildAt(0).findViewById(R.id.notice_follow));
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        // Settling again after the first toast makes sure that exactly one toast is shown and that
        // the button does not change later.
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Follow", text(fragment, 0, R.id.notice_follow));
    }
}
