/*
 * Checks, under Robolectric, how the pendant area of the live room handles two pendants whose
 * ranks differ. The test writes a JSON room holding two pendants to a temp file and points the
 * "start.data" property at it. It then resets DataStore and LiveRoomServer, opens LivePlayActivity
 * on the room's deep link and inspects the views in the pendant container before and after the
 * auto-closing pendant's duration runs out. The pendant helper builds each pendant's JSON and DATA
 * nests both in the stream's room. Each built controller is passed through track so tearDown can
 * close it, then clear the property and reset both stores.
 */
package live.scorerank.pendant;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.smile.gifmaker.R;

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
import java.time.Duration;

import api.server.DataStore;
import api.server.LiveRoomServer;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityPendantPresenterTest {
    /**
     * Builds one pendant object as JSON text. endShowTime is set 3,600,000 ms (an hour) past the
     * current time, so the pendant is still within its show time while the test runs. durationTime
     * is fixed at 5000 ms. The lines argument is spliced raw into the displayKv array, so callers
     * pass comma-separated JSON objects.
     */
    private static String pendant(String id, int type, int rank, boolean autoClose, String title, String lines) {
        return "{\"pendantId\":\"" + id + "\",\"type\":" + type + ",\"rank\":" + rank + ",\"displayStyle\":{\"endShowTime\":"
                + (System.currentTimeMillis() + 3600000L) + ",\"canAutoClose\":" + autoClose + ",\"durationTime\":5000},"
                + "\"displayInfo\":{\"title\":\"" + title + "\",\"displayKv\":[" + lines + "]}}";
    }

    /**
     * p1 has rank 1 and does not auto-close; p2 has rank 5 and does. Each of p1's lines carries a
     * frontStyle that is itself a JSON string holding a rank. The Java \\\" becomes \" in the JSON
     * text, a quote inside that string. Rank is listed first with frontStyle rank 2, and Score
     * second with rank 1.
     */
    private static final String DATA = "{\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},"
            + "\"live\":{\"liveStreamId\":\"7001\"},\"room\":{\"pendants\":["
            + pendant("p1", 1, 1, false, "Weekly rank",
                    "{\"key\":\"Rank\",\"value\":\"12\",\"frontStyle\":\"{\\\"rank\\\":2}\"},"
                    + "{\"key\":\"Score\",\"value\":\"880\",\"frontStyle\":\"{\\\"rank\\\":1}\"}") + ","
            + pendant("p2", 2, 5, true, "Star night", "{\"key\":\"\",\"value\":\"Vote now\",\"frontStyle\":\"\"}")
            + "]}}]}";

    /**
     * Every controller a test builds through track, kept so tearDown can destroy each one.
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
            // Steps each activity down through the lifecycle in order, so its presenters and
            // pending posts are torn down before the next test.
            controller.pause().stop().destroy();
        }
        // The property is cleared before the resets, so neither store is left holding this test's
        // room.
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    @Test
    public void theHigherRankedPendantTakesOverAndTheWaitingOneReturnsWhenItClosesByItself() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        // Sets the property to the temp file, then resets both stores so nothing loaded earlier is
        // kept when the activity opens.
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        // The deep link carries stream id 7001, matching the liveStreamId in DATA.
        LivePlayActivity activity = track(Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup()).get();
        // Idles the main looper five times, so tasks posted while earlier tasks ran also get their
        // turn.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        ViewGroup area = activity.findViewById(R.id.live_pendant_container);
        // p2 outranks p1 and becomes the current pendant; p1 waits, its view still in the area
        assertEquals(2, area.getChildCount());
        // The second child is the one asserted to be p2, the pendant on show.
        LivePendantView shown = (LivePendantView) area.getChildAt(1);
        assertEquals("Star night", shown.titleView.getText().toString());
        // p2 closes by itself after its duration; p1 shows, its lines in their rank order
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // With p2 closed, only p1's view is left in the area.
        assertEquals(1, area.getChildCount());
        shown = (LivePendantView) area.getChildAt(0);
        assertEquals("Weekly rank", shown.titleView.getText().toString());
        // Score comes first because its frontStyle rank is 1, even though it is listed after Rank.
        // Each line shows its key and value joined by a space.
        assertEquals("Score 880", ((TextView) shown.lineView.getChildAt(0)).getText().toString());
        assertEquals("Rank 12", ((TextView) shown.lineView.getChildAt(1)).getText().toString());
    }
}
