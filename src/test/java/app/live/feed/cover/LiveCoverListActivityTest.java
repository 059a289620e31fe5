/*
 * Checks that the live cover list shows only streams whose rooms are live, and that tapping a
 * cover starts the room's player activity. The test writes a two-stream data file, points
 * start.data at it, resets both servers and launches LiveCoverListActivity. Every controller built
 * goes through track, so tearDown can destroy it and then restore the data property and servers.
 */
package app.live.feed.cover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import api.server.LiveRoomServer;

@RunWith(RobolectricTestRunner.class)
public class LiveCoverListActivityTest {
    /**
     * Stream 7001 is live with a caption. Stream 7002's room is marked ended, so the list leaves
     * it out.
     */
    private static final String DATA = "{\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},"
            + "\"live\":{\"liveStreamId\":\"7001\",\"audienceCount\":\"12\"},\"common\":{\"caption\":\"Evening songs\"}},"
            + "{\"user\":{\"user_id\":\"1004\"},\"live\":{\"liveStreamId\":\"7002\"},\"room\":{\"ended\":true}}]}";

    /**
     * Holds controllers in launch order; tearDown pauses, stops and destroys each one.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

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
        LiveRoomServer.reset();
    }

    @Test
    public void aTapOnALiveCoverOpensItsRoom() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        LiveCoverListActivity activity = track(Robolectric.buildActivity(LiveCoverListActivity.class).setup()).get();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        CoverFragment fragment = (CoverFragment) activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
        RecyclerView list = fragment.getRecyclerView();
        // The list is measured and laid out at exactly 1080 by 1920 pixels so it binds and
        // attaches its rows before getChildAt reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the header, then the one stream whose room has not ended
        assertEquals(2, fragment.getPageList().getItems().size());
        // Child 0 is the header, so child 1 is the live stream's cover.
        View cover = list.getChildAt(1);
        assertNotNull(cover);
        // LiveUserPresenter's anchor strip
        assertEquals("Juno", ((android.widget.TextView) cover.findViewById(R.id.live_name)).getText().toString());
        View image = cover.findViewById(R.id.img);
        assertTrue(image.performClick());
        // The shadow records the activity the click started, and that intent must name
        // LivePlayActivity.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), next.getComponent().getClassName());
    }
}
