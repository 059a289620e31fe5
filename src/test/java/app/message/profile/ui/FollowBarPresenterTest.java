/*
 * Tests the follow bar in a chat session that is opened by its link. User 1003 is signed in twice:
 * on the client through QCurrentUser, and in the data store's currentUser, which the server side
 * reads. open waits until the follow stub exists and is visible, then returns it. Tests either tap
 * the stub or post FollowEvents on the default EventBus, then check the bar's visibility and the
 * stored follow_status. tearDown destroys the session, signs out and resets the store, so no login
 * leaks into the next test.
 */
package app.message.profile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import api.server.DataStore;
import app.reco.tag.follow.FollowEvent;
import start.Wait;

/** A chat session's follow bar (kwai://message/chat/<userId>): shown for a user not followed, gone once followed. */
@RunWith(RobolectricTestRunner.class)
public class FollowBarPresenterTest {
    private ActivityController<ChatSessionActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        QCurrentUser.ME.login(new User("1003", "Juno Park", "F", null, null), "token", "api");
        // The store's currentUser is set separately from the client login, so the signed-out test
        // has to clear both.
        DataStore.get().put("currentUser", com.google.gson.JsonParser.parseString("{\"user_id\":\"1003\",\"user_name\":\"Juno Park\"}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private View open(String userId) throws InterruptedException {
        controller = Robolectric.buildActivity(ChatSessionActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://message/chat/" + userId))).setup();
        // findViewById returns null while the stub is not in the layout, so the null check comes
        // before the visibility is read.
        Wait.until(() -> controller.get().findViewById(R.id.follow_stub) != null
                && controller.get().findViewById(R.id.follow_stub).getVisibility() == View.VISIBLE);
        return controller.get().findViewById(R.id.follow_stub);
    }

    /**
     * Twenty rounds of a 20 ms sleep, each followed by running the main looper, for checks that a
     * state did not change.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void tappingTheBarFollowsTheSessionsUser() throws Exception {
        View bar = open("1001");
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.performClick();
        Wait.until(() -> bar.getVisibility() == View.GONE
                && "\"FOLLOWING\"".equals(String.valueOf(DataStore.get().findUser("1001").get("follow_status"))));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("FOLLOWING", DataStore.get().findUser("1001").get("follow_status").getAsString());
        // The tap must also have logged a client entry under the ClientLogger tag that contains
        // action 30071.
        assertTrue("the bar's click log", ShadowLog.getLogsForTag("ClientLogger").stream().anyMatch(log -> log.msg.contains("\"action\":30071")));
    }

    @Test
    public void signedOutARefusedFollowIsToldAndTheBarStays() throws Exception {
        QCurrentUser.ME.logout();
        // Both sign-ins are undone, the client's and the store's, so the server refuses the
        // follow.
        DataStore.get().put("currentUser", null);
        View bar = open("1001");
        start.Finger.tap(bar);
        idle();
        // The refusal is shown as a toast reading "not signed in", and the bar stays visible.
        assertEquals("not signed in", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void onlyAFollowOfTheSessionsUserHidesTheBar() throws Exception {
        View bar = open("1001");
        User other = new User("1002", "Otto Varga", "M", null, null);
        other.mFollowStatus = User.FollowStatus.FOLLOWING;
        // This follow event is for user 1002, not the session's user 1001, so the bar must stay
        // visible after the idle window.
        EventBus.getDefault().post(new FollowEvent(other, true, null));
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        User same = new User("1001", "Mira Stone", "F", null, null);
        same.mFollowStatus = User.FollowStatus.FOLLOWING;
        EventBus.getDefault().post(new FollowEvent(same, true, null));
        // Only a follow event whose user id matches the session's user hides the bar.
        Wait.until(() -> bar.getVisibility() == View.GONE);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
