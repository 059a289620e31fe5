/*
 * Exercises the live room's comment sending end to end. open writes a temporary data file with
 * stream 7001, the room JSON each test passes and, when signed in, a currentUser. It then resets
 * the data store and the room server, signs the viewer in, starts LivePlayActivity from the
 * stream's link, idles, and returns the room fragment. type drives the comment button, the input
 * and the send button as a user would. Assertions read both the fragment's comment feed service
 * and the messages the room server recorded. tearDown undoes every global a test may have touched.
 */
package app.live.audience.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import api.server.DataStore;
import api.server.LiveRoomServer;
import app.config.RemoteConfig;
import app.live.core.message.notice.NoticeFeed;
import app.live.core.show.common.message.LiveCommentMessage;
import app.live.core.show.context.fragment.LiveBaseFragment;
import start.Wait;

/**
 * The live room's comment sender: a comment typed and sent comes back to the room's comment list;
 * nothing is sent signed out or while the room forbids comments; a comment the room repeats is
 * offered as the combo comment, and a tap sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAudienceCommentPresenterTest {
    /**
     * The same JSON is written into the data file as currentUser and parsed into the User that is
     * logged in, so the server and the client agree on who the viewer is.
     */
    private static final String VIEWER = "{\"user_id\":\"1009\",\"user_name\":\"Ada\"}";
    private ActivityController<LivePlayActivity> page;

    private LiveBaseFragment open(boolean signedIn, String room) throws Exception {
        File file = File.createTempFile("room", ".json");
        file.deleteOnExit();
        // When signed out the file simply has no currentUser. The room argument is spliced in
        // unchanged, so each test must pass valid JSON for it, such as {} for an empty room.
        Files.write(file.toPath(), ((signedIn ? "{\"currentUser\":" + VIEWER + "," : "{")
                + "\"liveStreams\":[{\"user\":{\"user_id\":\"1003\","
                + "\"user_name\":\"Juno\"},\"live\":{\"liveStreamId\":\"7001\"},\"room\":" + room + "}]}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        // Both resets come after the property is set, so the store and the room server start from
        // this file.
        LiveRoomServer.reset();
        if (signedIn) {
            // The viewer is signed in before the activity is built, so the room starts with the
            // viewer already known.
            QCurrentUser.ME.login(new Gson().fromJson(VIEWER, User.class), "t", "t");
        }
        page = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup();
        idle();
        return (LiveBaseFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.live_play_container);
    }

    private static void idle() throws InterruptedException {
        // Each round runs what is queued on the main looper, then sleeps a little in real time so
        // work on other threads can post back for the next round to run. Ten rounds of 20 ms give
        // about 200 ms in all.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        QCurrentUser.ME.logout();
        RemoteConfig.put("enableAddComboComment", null);
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    private static void type(LiveBaseFragment room, String text) throws InterruptedException {
        View view = room.getView();
        // The steps follow a user's order: open the editor, fill the input, press send, then idle
        // so the results of the send land before the caller checks them.
        view.findViewById(R.id.live_comment_button).performClick();
        ((EditText) view.findViewById(R.id.live_comment_input)).setText(text);
        view.findViewById(R.id.live_comment_send).performClick();
        idle();
    }

    private static LiveCommentMessage lastComment(LiveBaseFragment room) {
        List<Object> feeds = room.commentFeedService.feeds;
        // The newest feed is the last one. The cast assumes that entry is a comment and not a
        // notice.
        return (LiveCommentMessage) feeds.get(feeds.size() - 1);
    }

    @Test
    public void aTypedCommentIsSentAndComesBackToTheRoomsCommentList() throws Exception {
        LiveBaseFragment room = open(true, "{\"comments\":[{\"content\":\"hi\",\"user\":{\"user_id\":\"1003\"}}]}");
        RecyclerView list = room.getView().findViewById(R.id.live_comments_view);
        // The room's single seeded comment must arrive before typing, so the count of 2 afterwards
        // is that seed plus the sent comment.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        type(room, "Great show");
        // Waits for all three effects of a send: the list shows it, the server holds both the
        // seeded and the sent comment, and the editor has closed.
        Wait.until(() -> list.getAdapter().getItemCount() == 2 && LiveRoomServer.get().messages("7001", "comment").size() == 2
                && room.getView().findViewById(R.id.live_comment_editor).getVisibility() == View.GONE);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Great show", lastComment(room).mContent);
        // The echoed comment carries the signed-in viewer's name, taken from the currentUser JSON.
        assertEquals("Ada", lastComment(room).mUser.mName);
        // the editor closes empty once the comment is sent
        assertEquals(View.GONE, room.getView().findViewById(R.id.live_comment_editor).getVisibility());
        assertEquals(2, LiveRoomServer.get().messages("7001", "comment").size());
    }

    @Test
    public void nothingIsSentSignedOutOrWhileTheRoomForbidsComments() throws Exception {
        // {} is a room with no comments and no comment config, so only the signed-out state can
        // stop this send.
        LiveBaseFragment room = open(false, "{}");
        type(room, "Hello");
        assertTrue(LiveRoomServer.get().messages("7001", "comment").isEmpty());
        // Called by hand to destroy the first room and clear all globals before the second open.
        // The @After run later destroys the second page, which open stored in page.
        tearDown();
        room = open(true, "{\"commentConfig\":{\"forbidCommentStatus\":{\"isForbidden\":true,\"reason\":\"Muted\"}}}");
        // the room tells the viewer in its comment area
        LiveBaseFragment muted = room;
        Wait.until(() -> !muted.commentFeedService.feeds.isEmpty());
        // The notice is the first feed because this room has no seeded comments, and it carries
        // the reason from the forbid config.
        assertEquals("Muted", ((NoticeFeed) room.commentFeedService.feeds.get(0)).mContent);
        type(room, "Hello");
        assertTrue(LiveRoomServer.get().messages("7001", "comment").isEmpty());
        // The editor stays VISIBLE, unlike after an accepted send, where it goes GONE.
        assertEquals(View.VISIBLE, room.getView().findViewById(R.id.live_comment_editor).getVisibility());
    }

    @Test
    public void aRepeatedCommentIsOfferedAsTheComboAndATapSendsIt() throws Exception {
        // The combo offer depends on this remote flag. tearDown puts null back.
        RemoteConfig.put("enableAddComboComment", "true");
        // Two different users send the same text, which is what makes it a repeated comment here.
        LiveBaseFragment room = open(true, "{\"comments\":[{\"content\":\"Encore!\",\"user\":{\"user_id\":\"1003\"}},"
                + "{\"content\":\"Encore!\",\"user\":{\"user_id\":\"1002\"}}]}");
        View combo = room.getView().findViewById(R.id.live_combo_comment);
        Wait.until(() -> combo.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, combo.getVisibility());
        combo.performClick();
        // Besides the flag, the wait checks that the last feed is a comment from the viewer, so
        // the assertions below read the echoed combo and not a seeded one.
        Wait.until(() -> room.liveContext.comboCommentSent
                && room.commentFeedService.feeds.get(room.commentFeedService.feeds.size() - 1) instanceof LiveCommentMessage
                && lastComment(room).mUser != null && "Ada".equals(lastComment(room).mUser.mName));
        assertEquals("Ada", lastComment(room).mUser.mName);
        assertEquals("Encore!", lastComment(room).mContent);
        assertTrue(room.liveContext.comboCommentSent);
    }
}
