/*
 * Checks the gift sender top box in the live room under Robolectric, with native graphics so views
 * really draw into bitmaps. data builds a room in which Ana gave 2 gifts and Otto 3, with the
 * viewer set by id. open writes that JSON to a temp file and points "start.data" at it. It then
 * resets both stores, logs the viewer in as QCurrentUser from the store's currentUser, starts
 * LivePlayActivity and returns the room fragment's view. One test follows and gives as a plain
 * viewer; the other reopens as each sender to check the hint. tearDown destroys the activity and
 * logs the user out so the next test starts signed out.
 */
package live.voiceparty.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import api.server.LiveRoomServer;
import app.live.core.show.context.fragment.LiveBaseFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftSenderTopPresenterTest {
    private ActivityController<LivePlayActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    /**
     * Five idles, so tasks posted by tasks also run before assertions.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Otto gave 3 of the room's gifts, Ana 2; the viewer is the user of the given id. */
    private static String data(String viewerId) {
        return "{\"currentUser\":{\"user_id\":\"" + viewerId + "\",\"user_name\":\"Viewer\"},"
                + "\"users\":[{\"user_id\":\"1002\",\"user_name\":\"Otto\"},{\"user_id\":\"1004\",\"user_name\":\"Ana\"}],"
                + "\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},\"live\":{\"liveStreamId\":\"7001\"},"
                + "\"room\":{\"gifts\":[{\"id\":\"g1\",\"user\":{\"user_id\":\"1004\",\"user_name\":\"Ana\"},\"giftId\":1,\"count\":2},"
                + "{\"id\":\"g2\",\"user\":{\"user_id\":\"1002\",\"user_name\":\"Otto\"},\"giftId\":1,\"count\":3}]}}]}";
    }

    private View open(String data) throws Exception {
        // A second open in one test first destroys the earlier activity, so only one room is live
        // at a time.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        // Runs after the resets, so the viewer is read from the freshly written data; the same
        // store then backs the activity.
        QCurrentUser.ME.login(new Gson().fromJson(DataStore.get().getObject("currentUser"), User.class), "t", "t");
        controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup();
        idle();
        // Returns the view of the fragment in the play container, which holds the box's views.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.live_play_container).getView();
    }

    /** The colour a view draws at its top left corner. */
    private static int drawnCorner(View view) {
        // The bitmap takes the view's laid-out size. A view with zero width or height would make
        // createBitmap throw, so the view must have been laid out.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(1, 1);
    }

    @Test
    public void theBoxShowsTheRoomsTopSenderToFollowAndAsksTheViewerToGive() throws Exception {
        View view = open(data("1001"));
        LiveBaseFragment room = (LiveBaseFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.live_play_container);

        // Otto's 3 gifts beat Ana's 2, so he is the top sender.
        assertEquals("Otto", ((TextView) view.findViewById(R.id.bangyi_user_name_text)).getText().toString());
        // Viewer 1001 has given nothing, and Otto leads with 3. One more than that gap is 3 − 0 +
        // 1 = 4.
        assertEquals("4 gifts take the lead", ((TextView) view.findViewById(R.id.me_hint_text)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.me_follow_container).getVisibility());
        TextView follow = view.findViewById(R.id.bangyi_user_follow_icon);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The click is followed by an idle so the follow request settles. Both the button text and
        // Otto's stored follow_status are then read.
        follow.performClick();
        idle();
        assertEquals("Followed", follow.getText().toString());
        assertEquals("FOLLOWING", DataStore.get().findUser("1002").get("follow_status").getAsString());

        // Tapping the hint opens the gift box with the top sender, Otto (1002), as receiver.
        view.findViewById(R.id.me_follow_container).performClick();
        idle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.live_audience_gift_box_view).getVisibility());
        assertEquals("1002", room.giftBox.receiverUser.mProfile.mId);
        // the sender strip wraps its lines: the box's gifts stay on screen under it
        assertTrue(view.findViewById(R.id.live_gift_center_panel_normal_viewPager).getGlobalVisibleRect(new Rect()));
        // the top sender's avatar, a tap on which opens the sender, shows apart from the header's picture under it
        assertNotEquals(drawnCorner(view.findViewById(R.id.gift_top_user_privilege_bg)),
                drawnCorner(view.findViewById(R.id.user_privilege_banner)));
    }

    @Test
    public void theTopSenderIsNotAskedToTakeTheLeadAndAnotherSenderIsToldHowManyMoreGiftsDo() throws Exception {
        // The viewer is Otto himself, so the box still names him but hides the hint container.
        View view = open(data("1002"));
        assertEquals("Otto", ((TextView) view.findViewById(R.id.bangyi_user_name_text)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.me_follow_container).getVisibility());

        // Reopens as Ana, who gave 2 against Otto's 3: 3 − 2 + 1 = 2.
        view = open(data("1004"));
        assertEquals("2 gifts take the lead", ((TextView) view.findViewById(R.id.me_hint_text)).getText().toString());
    }
}
