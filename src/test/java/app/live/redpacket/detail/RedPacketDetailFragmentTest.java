/*
 * Opens live room 7001, whose fixture holds a single red packet from the anchor, and reaches the
 * red packet detail list from that packet's line in the comments. The first test checks the
 * detail's rows and counts. The second test checks that the system Back key closes the detail
 * before it leaves the room, both after a Back and after the close button. openRoom writes the
 * fixture, resets both stores and starts the play activity on a view intent, and tearDown resets
 * them again.
 */
package app.live.redpacket.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;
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
import api.server.LiveRoomServer;
import app.live.core.show.context.fragment.LiveBaseFragment;

@RunWith(RobolectricTestRunner.class)
public class RedPacketDetailFragmentTest {
    /**
     * One packet, rp1, from the anchor: 10 coins split into 2 shares, none grabbed yet.
     */
    private static final String DATA = "{\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},"
            + "\"live\":{\"liveStreamId\":\"7001\"},\"room\":{"
            + "\"redPacks\":[{\"id\":\"rp1\",\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},\"coins\":10,\"count\":2}]}}]}";

    /**
     * Set by openRoom; stays null if a test fails before opening a room, hence the check in
     * tearDown.
     */
    private ActivityController<LivePlayActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    /**
     * Five passes of the main looper, enough for the room's posted work in these tests.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens stream 7001's room. */
    private LiveBaseFragment openRoom() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        // The view intent for stream 7001 opens that stream's room; the container fragment is read
        // only after idling.
        controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup();
        idle();
        return (LiveBaseFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.live_play_container);
    }

    @Test
    public void aTapOnTheRoomsRedPacketLineListsTheRoomsRedPackets() throws Exception {
        LiveBaseFragment room = openRoom();
        // The comments list is measured and laid out so its holder at position 0 exists.
        RecyclerView comments = room.getView().findViewById(R.id.live_comments_view);
        comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 600);
        // the only line: the anchor sent a red packet
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling lets the click's fragment transaction commit before the detail is looked up by
        // its tag.
        idle();

        RedPacketDetailFragment detail = (RedPacketDetailFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("RED_PACKET_DETAIL");
        assertNotNull(detail);
        // The detail's bizId is the stream id of the room it was opened from.
        assertEquals("7001", detail.bizId);
        RecyclerView list = detail.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Juno", ((TextView) row.findViewById(R.id.red_packet_detail_sender)).getText().toString());
        // Built from the fixture's packet: 10 coins and 0 of its 2 shares grabbed.
        assertEquals("10 coins, 0/2 grabbed", ((TextView) row.findViewById(R.id.red_packet_detail_coins)).getText().toString());
        // The summary counts packets (1) and shares grabbed out of the total shares (0 of 2).
        assertEquals("Red packets: 1, shares grabbed: 0 of 2", detail.countView.getText().toString());
    }

    /** Like the room's panels, the red packets over the room take the system Back first; after their close the next Back leaves. */
    @Test
    public void backTakesTheRedPacketsOffTheRoomAndTheNextBackLeaves() throws Exception {
        LiveBaseFragment room = openRoom();
        RecyclerView comments = room.getView().findViewById(R.id.live_comments_view);
        // Taps through start.Finger instead of performClick, as a finger would.
        start.Finger.tap(comments.findViewHolderForAdapterPosition(0).itemView);
        idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("RED_PACKET_DETAIL"));
        back();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("RED_PACKET_DETAIL"));
        // The first Back is expected to close the detail and leave the activity running.
        assertFalse(controller.get().isFinishing());
        // opened again and closed by its close button, the next Back leaves the room
        start.Finger.tap(comments.findViewHolderForAdapterPosition(0).itemView);
        idle();
        // The second close goes through the detail's own close button instead of Back.
        start.Finger.tap(controller.get().findViewById(R.id.red_packet_detail_close));
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("RED_PACKET_DETAIL"));
        back();
        // With the detail gone, a single Back is expected to finish the activity.
        assertTrue(controller.get().isFinishing());
    }

    /** The system Back key, down and up. */
    private void back() {
        // Idles afterwards so the Back's effects apply before the caller asserts.
        start.Finger.back(controller.get());
        idle();
    }
}
