/*
 * Tests of the lucky star panel a viewer opens in a live room. openPanel writes a fixture whose
 * one stream carries a draw of the given type, logs in the fixture's viewer, launches
 * LivePlayActivity on stream 7001 and clicks the room's lucky star entry. Each test picks a type,
 * taps the panel's participate button and checks where that leads: the gift box, a follow of the
 * anchor, the share panel or the comment editor. Two others check Back and the panel's opaque
 * ground. tearDown logs out and resets the property and both stores, since each run of openPanel
 * sets them all.
 */
package live.luckystar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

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

import api.server.DataStore;
import app.core.main.share.panel.ShareDialog;
import app.share.ShareModel;
import app.share.forward.WechatForward;
import sdk.share.platform.wechat.WechatFriendPlatform;
import api.server.LiveRoomServer;
import app.live.core.show.context.fragment.LiveBaseFragment;

@RunWith(RobolectricTestRunner.class)
public class LuckyStarPanelPresenterTest {
    /**
     * Assigned by openPanel; tearDown dereferences it, which holds because every test here calls
     * openPanel first.
     */
    private ActivityController<LivePlayActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // openPanel logged the fixture's viewer in; logging out keeps that user from carrying into
        // later tests.
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens the room of a stream with the lucky star draw of the type, and its panel. */
    private View openPanel(int type) throws Exception {
        // drawTime is set 90 s past now so the draw is still pending and a countdown can show. The
        // viewer is 1001 and the anchor 1003 starts as UNFOLLOW, so the follow test can see the
        // status change.
        String data = "{\"currentUser\":{\"user_id\":\"1001\",\"user_name\":\"Mira\"},"
                + "\"users\":[{\"user_id\":\"1003\",\"user_name\":\"Juno\",\"follow_status\":\"UNFOLLOW\"}],"
                + "\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},\"live\":{\"liveStreamId\":\"7001\"},"
                + "\"common\":{\"caption\":\"Juno sings\",\"exp_tag\":\"e1\"},\"cover\":{\"cover_thumbnail_url\":\"http://localhost/covers/7001.jpg\"},"
                + "\"luckyStar\":{\"id\":\"ls1\",\"type\":" + type + ",\"title\":\"Lucky star\",\"description\":\"Three win a badge\","
                + "\"luckyUserCount\":3,\"displayParticipantCount\":\"12 taking part\",\"displayParticipantWithTips\":\"You and 12 more\","
                + "\"drawTime\":" + (System.currentTimeMillis() + 90_000) + ","
                + "\"extraInfo\":{\"commentText\":\"Good luck Juno\"},"
                + "\"userParticipateInfo\":{\"displayAction\":\"Take part\",\"displayStyle\":1}}}]}";
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        // The viewer is read back from the freshly reset DataStore, so the property and reset must
        // come first. Logging in before the activity is built means the room opens for a signed-in
        // viewer.
        QCurrentUser.ME.login(new Gson().fromJson(DataStore.get().getObject("currentUser"), User.class), "t", "t");
        controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup();
        idle();
        View room = ((LiveBaseFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.live_play_container)).getView();
        View entry = room.findViewById(R.id.live_lucky_star_entry);
        // Failing here, before the click, tells a missing entry apart from a panel that did not
        // open.
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        idle();
        return room;
    }

    private static String text(View room, int id) {
        // A missing id makes findViewById return null and the cast text call throws, failing the
        // test at that lookup.
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    @Test
    public void theRoomsLuckyStarPanelShowsTheDrawAndAGiftDrawsButtonOpensTheGiftBox() throws Exception {
        View room = openPanel(3);
        assertEquals("Lucky star", text(room, R.id.live_audience_lucky_star_title));
        assertEquals("Three win a badge", text(room, R.id.live_audience_lucky_star_description));
        // luckyUserCount 3 from the fixture shows as the text "3".
        assertEquals("3", text(room, R.id.live_audience_lucky_star_participate_count));
        assertEquals("12 taking part", text(room, R.id.live_audience_lucky_star_participants_count));
        // the panel's ground is opaque: the room's comments under it do not show through its title
        View panel = (View) room.findViewById(R.id.live_audience_lucky_star_main_container).getParent();
        // Alpha 255 on the ColorDrawable means fully opaque.
        assertEquals(255, ((android.graphics.drawable.ColorDrawable) panel.getBackground()).getAlpha());
        room.findViewById(R.id.live_audience_lucky_star_participate_button).performClick();
        idle();
        // After the tap, a null title shows the panel is no longer in the room's view tree, while
        // the gift box is shown in its place.
        assertEquals(null, room.findViewById(R.id.live_audience_lucky_star_title));
        assertEquals(View.VISIBLE, room.findViewById(R.id.live_audience_gift_box_view).getVisibility());
    }

    @Test
    public void aFollowDrawIsJoinedByFollowingTheAnchorAndThenCountsDown() throws Exception {
        View room = openPanel(6);
        View button = room.findViewById(R.id.live_audience_lucky_star_participate_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idle();
        // The follow is checked in DataStore, where the anchor's follow_status went from UNFOLLOW
        // to FOLLOWING.
        assertEquals("FOLLOWING", DataStore.get().findUser("1003").get("follow_status").getAsString());
        assertEquals(View.GONE, button.getVisibility());
        // Once joined, the participant line switches from displayParticipantCount to
        // displayParticipantWithTips.
        assertEquals("You and 12 more", text(room, R.id.live_audience_lucky_star_participants_count));
        assertEquals(View.VISIBLE, room.findViewById(R.id.live_audience_lucky_star_countdown).getVisibility());
    }

    @Test
    public void aShareDrawsButtonOpensTheRoomsSharePanelAndThePickedPlatformGetsTheRoomsCard() throws Exception {
        View room = openPanel(5);
        start.Finger.tap(room.findViewById(R.id.live_audience_lucky_star_participate_button));
        idle();
        assertEquals(null, room.findViewById(R.id.live_audience_lucky_star_title));
        ShareDialog panel = (ShareDialog) controller.get().getSupportFragmentManager().findFragmentByTag("share_guide");
        // The share request's id is the stream id, 7001.
        assertEquals("7001", panel.request.shareId);
        start.Finger.tap(panel.getView().findViewWithTag("wechat"));
        WechatForward wechat = (WechatForward) panel.dispatcher.handlers.get("wechat");
        // The first item the picked platform got is the room's card.
        ShareModel.PicCallback card = (ShareModel.PicCallback) ((WechatFriendPlatform) wechat.platform).shared.get(0);
        // The link's parts come from the fixture: et from exp_tag e1, userId from the anchor 1003,
        // fid from the viewer 1001.
        assertEquals("http://www.share.example/fw/live/1003?et=e1&userId=1003&fid=1001&cc=DEFAULT", card.mShareUrl);
        // Title and cover come from the stream's caption and cover_thumbnail_url.
        assertEquals("Juno sings", card.mTitle);
        assertEquals("http://localhost/covers/7001.jpg", card.mCoverPath);
    }

    @Test
    public void aCommentDrawsButtonOpensTheRoomsEditorWithTheDrawsTextWhichSendSends() throws Exception {
        View room = openPanel(1);
        start.Finger.tap(room.findViewById(R.id.live_audience_lucky_star_participate_button));
        assertEquals(View.VISIBLE, room.findViewById(R.id.live_comment_editor).getVisibility());
        // The editor's input is pre-filled with extraInfo.commentText from the draw.
        assertEquals("Good luck Juno", text(room, R.id.live_comment_input));
        start.Finger.tap(room.findViewById(R.id.live_comment_send));
        // Rather than a fixed number of looper passes, the test waits until the server holds
        // exactly one comment for stream 7001, then checks that the editor has closed.
        start.Wait.until(() -> LiveRoomServer.get().messages("7001", "comment").size() == 1);
        assertEquals(View.GONE, room.findViewById(R.id.live_comment_editor).getVisibility());
    }

    @Test
    public void backClosesThePanelFirstAndTheNextBackLeavesTheRoom() throws Exception {
        View room = openPanel(3);
        // The first Back closes the panel and removes its title from the tree while the activity
        // stays; the second Back finishes it.
        back();
        assertEquals(null, room.findViewById(R.id.live_audience_lucky_star_title));
        assertFalse(controller.get().isFinishing());
        back();
        assertTrue(controller.get().isFinishing());
    }

    /** The system Back key, down and up. */
    private void back() {
        start.Finger.back(controller.get());
        idle();
    }
}
