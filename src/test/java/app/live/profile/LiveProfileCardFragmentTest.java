/*
 * Opens a viewer's profile card inside a live room against a JSON fixture and checks its name,
 * relation line and wealth text. The test writes the fixture, publishes its path under
 * "start.data", resets DataStore and only then hosts the card on a bare FragmentActivity. Every
 * controller passed through track is destroyed in tearDown, which also clears the property and
 * resets the store.
 */
package app.live.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;

@RunWith(RobolectricTestRunner.class)
public class LiveProfileCardFragmentTest {
    /**
     * User 1001 is marked FOLLOWING, is listed as an admin of stream 7001's room, and has a wealth
     * value of 250. The card below is shown for that user in that room.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"1001\",\"user_name\":\"Mira\",\"follow_status\":\"FOLLOWING\"},"
            + "{\"user_id\":\"1003\",\"user_name\":\"Juno\"}],\"wealth\":{\"1001\":250},"
            + "\"liveStreams\":[{\"user\":{\"user_id\":\"1003\"},\"live\":{\"liveStreamId\":\"7001\"},\"room\":{\"admins\":[\"1001\"]}}]}";

    /**
     * Every activity built through track lands here, so tearDown can destroy each one in turn.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Returns its argument unchanged, so calls can wrap buildActivity(...).setup() in place.
     */
    private <A extends android.app.Activity> org.robolectric.android.controller.ActivityController<A> track(
            org.robolectric.android.controller.ActivityController<A> controller) {
        opened.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aViewersCardShowsTheirFollowStateRoleAndWealthGrade() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        // Reset after the property is set, so the store is reset with this fixture's path already
        // published.
        DataStore.reset();
        FragmentActivity activity = track(Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        UserInfo user = new UserInfo();
        user.mId = "1001";
        user.mName = "Mira";
        User anchor = new User();
        anchor.mId = "1003";
        // The card is shown for viewer 1001 in room 7001, with 1003, the stream's anchor, passed
        // as the anchor.
        LiveProfileCardFragment card = LiveProfileCardFragment.show(activity.getSupportFragmentManager(), user, "7001", anchor);
        // Five passes of the main looper let posted work run before the views are read.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Mira", card.nameView.getText().toString());
        // The follow state and the room role are joined with a middle dot: FOLLOWING and admin of
        // 7001 give "Following · Admin".
        assertEquals("Following · Admin", card.relationView.getText().toString());
        // Only the end of the text is checked: for wealth 250 the expected text ends in "2".
        assertTrue(card.extraView.getText().toString().endsWith("2"));
    }
}
